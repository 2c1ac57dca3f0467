/*
 * Shows the chosen lawyer's photo, rating and name for the phone-consult step of
 * Phone_consul_HatchActivity, reading everything from the activity's data_item. For a red-hat
 * entry it also posts the user's phone, order type 3 and the activity's order code to
 * user/callVelneZo.json. Then, whatever comes back, it moves the activity to step 2 thirty seconds
 * later. Other entries only display, and nothing here schedules the step change for them. The wait
 * runs on a throwaway worker thread that posts to myHandler, so the activity is updated on the
 * handler's thread.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Phone_consul_HatchActivity;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.CircleImageView;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 打电话咨询
 */
public class Phone_Consul_Phone_Call_Hatch_Fragment extends BaseFragment {

    @ViewInject(R.id.image_head)
    CircleImageView image_head;

    @ViewInject(R.id.text_name)
    TextView text_name;

    @ViewInject(R.id.text_god)
    TextView text_god;

    @ViewInject(R.id.ratingbar)
    RatingBar ratingbar;

    /**
     * Set in init and read by Show, by the request and by myHandler, so the host must be a
     * Phone_consul_HatchActivity or the cast throws.
     */
    Phone_consul_HatchActivity mactivity;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_phone_call, container, false);
        // Fills the @ViewInject fields, so it must run before Show writes to them, just as init
        // must run before Show reads mactivity.
        ViewUtils.inject(this, view);
        init();
        Show();
        return view;
    }

    private void init() {
        mactivity = (Phone_consul_HatchActivity) getActivity();
    }

    private void Show() {
        BaseToll.SetXutilBitmap(mactivity).display(image_head, mactivity.data_item.getLawyerHead());
        // The level must be a numeric string: "4.5" gives four and a half stars, and a non-number
        // makes parseFloat throw out of onCreateView.
        ratingbar.setRating(Float.parseFloat(mactivity.data_item.getAppraiseLevel()));
        if (mactivity.data_item.getIs_redhat()) {
            text_name.setText(mactivity.data_item.getFirstName());
            text_god.setVisibility(View.GONE);
            Call_redhat();
        } else {
            text_name.setText(mactivity.data_item.getFirstName() + "律师");
            text_god.setText(mactivity.data_item.getGoodAt());
            text_god.setVisibility(View.VISIBLE);
        }
    }

    private void Call_redhat() {
        List<BasicNameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("userPhone", Public.dto_person.getData().getPhone()));
        data.add(new BasicNameValuePair("orderType", "3"));
        data.add(new BasicNameValuePair("orderNo", mactivity.GetCode()));
        LoadDialog dialog = new LoadDialog(mactivity, false, "user/callVelneZo.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String str) {
                // Any response, null included, reaches one IntentToEva, so the screen always
                // advances.
                if (str != null) {
                    try {
                        // Parsing into a JSONObject first means a body that is not a JSON object
                        // throws into the catch below.
                        JSONObject json = new JSONObject(str);
                        Log.i("=============", "" + str);
                        Gson gson = Phone_consul_HatchActivity.GetGson();
                        Base_Request_result_Header result_header = gson.fromJson(json.toString(), Base_Request_result_Header.class);
                        // CheckJson's verdict changes nothing that follows; it only picks which
                        // IntentToEva line runs.
                        if (BaseToll.CheckJson(result_header.getCode())) {
                            IntentToEva();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("------------", e + "");
                    }
                    IntentToEva();
                    return;
                }
                IntentToEva();
            }
        }, data, null, null);
    }

    private void IntentToEva() {
        // Each call starts its own thread, which switches to step 2 after 30 seconds.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Looper.prepare();
                    Thread.sleep(30000);
                    myHandler.sendEmptyMessage(1);
                    // The handler is the main thread's; this thread's looper is quit at once, so
                    // Looper.loop returns and the thread ends.
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                } catch (Exception e) {
                    // An interrupted sleep lands here, so the message is never sent and the step
                    // never changes.
                    Log.i("999", "" + e);
                }
            }
        }).start();
    }

    /**
     * Built with no explicit looper, so it binds to the looper of the thread that creates the
     * fragment.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Runs once per IntentToEva call, setting step 2 and the title "需求完善".
                    mactivity.SetProgress(2);
                    Phone_consul_HatchActivity.WriteTitle("需求完善");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
