/*
 * Fragment base whose empty onClick lets subclasses act as click listeners and override the
 * handling.
 */
package com.velnezo.redhatlaw.utils;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 *  Fragment基类
 */
public class BaseFragment extends Fragment implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
