/*
 * Shows the assigned lawyer's photo, rating, name with the "律师" suffix and good-at text, all read
 * from dto_item_get.getData() of the host Phone_consul_ToLawActivity. As soon as the view is
 * built, Show starts a 30-second wait. After it, myHandler moves the activity to step 2 with the
 * title "评价服务". The wait runs on a throwaway worker thread that posts message 1 to myHandler, so
 * the step change happens on the handler's thread.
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
import com.velnezo.redhatlaw.activity.Phone_consul_ToLawActivity;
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
public class Phone_Consul_Phone_Call_Tolaw_Fragment extends BaseFragment {

    @ViewInject(R.id.image_head)
    CircleImageView image_head;

    @ViewInject(R.id.text_name)
    TextView text_name;

    @ViewInject(R.id.text_god)
    TextView text_god;

    @ViewInject(R.id.ratingbar)
    RatingBar ratingbar;

    /**
     * Set in init and read by Show and myHandler, so the host must be a Phone_consul_ToLawActivity
     * or the cast throws.
     */
    Phone_consul_ToLawActivity mactivity;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_phone_call, container, false);
        // Injection has to come before Show, which writes to the injected views.
        ViewUtils.inject(this, view);
        init();
        Show();
        return view;
    }

    private void init() {
        mactivity = (Phone_consul_ToLawActivity) getActivity();
    }

    private void Show() {
        BaseToll.SetXutilBitmap(mactivity).display(image_head, mactivity.dto_item_get.getData().getLawyerHeadUrl());
        // The level must be numeric text, such as "3" for three stars; anything else makes
        // parseFloat throw out of onCreateView.
        ratingbar.setRating(Float.parseFloat(mactivity.dto_item_get.getData().getLawyerAppraiseLevel()));
        // Unlike the hatch variant, the good-at line is always visible here.
        text_god.setVisibility(View.VISIBLE);
        text_name.setText(mactivity.dto_item_get.getData().getLawyerFirstName() + "律师");
        text_god.setText(mactivity.dto_item_get.getData().getLawyerGoodAt());
        // Called on every onCreateView, so recreating the view starts another timer and another
        // step change.
        IntentToEva();
    }

    private void Call_Law() {
        List<BasicNameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("lawyerPhone", mactivity.dto_item_get.getData().getLawyerPhone()));
        data.add(new BasicNameValuePair("userPhone", Public.dto_person.getData().getPhone()));
        data.add(new BasicNameValuePair("orderNo", mactivity.GetCode()));
        LoadDialog dialog = new LoadDialog(mactivity, true, "user/userIvrCallBack.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String str) {
                if (str != null) {
                    try {
                        JSONObject json = new JSONObject(str);
                        Log.i("=============", "" + str);
                        Gson gson = Phone_consul_ToLawActivity.GetGson();
                        Base_Request_result_Header result_header = gson.fromJson(json.toString(), Base_Request_result_Header.class);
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
        // Each call starts its own thread, which sleeps 30 000 ms, i.e. 30 seconds, before
        // posting.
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
                    // An interrupted sleep ends up here, and the message is never sent.
                    Log.i("999", "" + e);
                }
            }
        }).start();
    }

    /**
     * Built with no explicit looper, so it binds to the looper of the thread that creates the
     * fragment; the worker threads only post to it.
     */
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 is the only code acted on; other codes fall through to the base
                    // handler.
                    mactivity.SetProgress(2);
                    Phone_consul_ToLawActivity.WriteTitle("评价服务");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
