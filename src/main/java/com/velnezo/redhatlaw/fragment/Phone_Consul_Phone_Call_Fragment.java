/*
 * Shows the consultant for a phone order, asks the server to start the call, and after a delay
 * moves the hosting Phone_consul_NormalActivity to its rating step. Show fills avatar, rating and
 * name from the activity's data_item and, by its is_redhat flag, runs either Call_redhat or
 * Call_law. Each of those posts the user's phone and the order code through LoadDialog. Whatever
 * the request returns, IntentToEva then sleeps 30 seconds on a background thread and posts message
 * 1 to myHandler, which sets the activity's progress to 3 and its title.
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

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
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

public class Phone_Consul_Phone_Call_Fragment extends BaseFragment {
    Phone_consul_NormalActivity mactivity;
    View view;
    @ViewInject(R.id.image_head)
    CircleImageView image_head;
    @ViewInject(R.id.text_name)
    TextView text_name;
    @ViewInject(R.id.ratingbar)
    RatingBar ratingbar;
    @ViewInject(R.id.text_god)
    TextView text_god;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_phone_call, container, false);
        ViewUtils.inject(this,view);
        init();
        Show();
        return view;
    }

    private void init(){
        mactivity = (Phone_consul_NormalActivity) getActivity();
    }

    private void Show(){
        // data_item must already be set on the activity, and its appraise level must parse as a
        // float such as "4.5", or parseFloat throws out of onCreateView.
        BaseToll.SetXutilBitmap(mactivity).display(image_head,mactivity.data_item.getLawyerHead());
        ratingbar.setRating(Float.parseFloat(mactivity.data_item.getAppraiseLevel()));
        // True shows the bare name, hides text_god and runs Call_redhat; false appends the lawyer
        // suffix, shows the lawyer's expertise and runs Call_law.
        if(mactivity.data_item.getIs_redhat()){//红猫来电
            text_name.setText(mactivity.data_item.getFirstName());
            text_god.setVisibility(View.GONE);
            Call_redhat();
        }else{//接通律师
            text_name.setText(mactivity.data_item.getFirstName()+"律师");
            text_god.setText(mactivity.data_item.getGoodAt());
            text_god.setVisibility(View.VISIBLE);
            Call_law();
        }
    }
    //接入红猫
    private void Call_redhat(){
        List<BasicNameValuePair> pair =new ArrayList<>();
        pair.add(new BasicNameValuePair("userPhone", Public.dto_person.getData().getPhone()));
        pair.add(new BasicNameValuePair("orderType","3"));
        pair.add(new BasicNameValuePair("orderNo",mactivity.GetCode()));
       LoadDialog dialog = new LoadDialog(mactivity,true,"user/callVelneZo.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String result) {
                if(result!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.i("=============", "" + result);
                        // 转成dto
                        Base_Request_result_Header header = mactivity.GetGson().fromJson(jsonObject.toString(), Base_Request_result_Header.class);
                        // 判断并执行
                        if (BaseToll.CheckJson(header.getCode())) {
                            // On success the flag is written as true, the value it already had for
                            // this branch to run.
                            mactivity.data_item.setIs_redhat(true);
                            IntentToEva();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("------------", "" + e);
                    }
                    // A non-null result that fails CheckJson or throws also moves on here, with no
                    // toast, unlike Call_law.
                    IntentToEva();
                    return;
                }
                // A success returns early; any other result moves to rating once.
                IntentToEva();
            }
        },pair,null,null);
    }
    //接入律师
    private void Call_law(){
        List<BasicNameValuePair> pair =new ArrayList<>();
        // Sends both the lawyer's and the user's phone numbers with the order code.
        pair.add(new BasicNameValuePair("lawyerPhone", mactivity.data_item.getPhone()));
        pair.add(new BasicNameValuePair("userPhone",Public.dto_person.getData().getPhone()));
        pair.add(new BasicNameValuePair("orderNo",mactivity.GetCode()));
        LoadDialog dialog = new LoadDialog(mactivity,true,"user/userIvrCallBack.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String result) {
                if(result!=null){
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.i("=============", "" + result);
                        // 转成dto
                        Base_Request_result_Header header = mactivity.GetGson().fromJson(jsonObject.toString(), Base_Request_result_Header.class);
                        // 判断并执行
                        if (BaseToll.CheckJson(header.getCode())) {
                            // Success writes false into the flag and returns, which skips the
                            // toast below.
                            mactivity.data_item.setIs_redhat(false);
                            IntentToEva();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("------------", "" + e);
                    }
                }
                // Null results, failing codes and exceptions all arrive here: rating is still
                // scheduled and the network toast shows, whatever the actual cause.
                IntentToEva();
                mactivity.ShowToast("请检查网络 ");
            }
        },pair,null,null);
    }
    /**
     * A Handler built without a looper binds to the looper of the thread that constructs the
     * fragment, so handleMessage runs on that thread, not on the worker that sends the message.
     */
    Handler myHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Only message 1 is handled, setting progress step 3 and the rating title; any
                // other value just reaches the base handler.
                case 1:
                    mactivity.SetProgress(3);
                    mactivity.WriteTitle("评价服务");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    //延迟接入评价
    private void IntentToEva() {
        // Each call starts its own thread, and the 30000 ms sleep keeps the call screen showing
        // for 30 seconds before the switch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // prepare gives the worker a looper of its own, which the quitSafely and loop
                    // calls below need.
                    Looper.prepare();
                    Thread.sleep(30000);
                    myHandler.sendEmptyMessage(1);// 发送消息
                    // the handler is the main thread's, so this thread's looper is quit at once
                    Looper.myLooper().quitSafely();
                    Looper.loop(); // 进入循环
                } catch (Exception e) {
                    // An interrupted sleep lands here before the message is sent, so the rating
                    // step is never reached.
                    Log.i("999", "" + e);
                }
            }
        }).start();
    }
}
