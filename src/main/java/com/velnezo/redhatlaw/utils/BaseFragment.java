package com.velnezo.redhatlaw.utils;

import android.support.v4.app.Fragment;
import android.view.View;

import com.blueware.agent.android.api.v2.TraceFieldInterface;
import com.blueware.agent.android.background.ApplicationStateMonitor;
import com.blueware.agent.android.instrumentation.Instrumented;

/**
 *  Fragment基类
 */
@Instrumented
public class BaseFragment extends Fragment implements View.OnClickListener, TraceFieldInterface {
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    public void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
