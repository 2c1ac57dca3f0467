/*
 * First step of the normal phone-consult flow: one submit button that either sends the user to
 * LoginActivity or places an order. Only a login type equal to "phone" lets the order go to
 * user/recvUserOrder.json, carrying user, law-type, order-type and device fields. An accepted code
 * hands the returned data to the activity's SetCode and moves to step 1. A rejected code shows the
 * server message, and a missing or unparsable response shows the network toast.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
import com.velnezo.redhatlaw.dto.Phone_Submit_Order_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class Phone_Consul_Submit_Order_Fragment extends BaseFragment {

    View view;

    Phone_consul_NormalActivity activity;

    /**
     * Looked up by id in init rather than injected; onClick matches it by reference.
     */
    Button btn_submit;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_phone_order, container, false);
        init();
        return view;
    }

    private void init() {
        activity = (Phone_consul_NormalActivity) getActivity();
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_submit) {
            // Any login type other than "phone", empty included, opens LoginActivity with bol
            // false; nothing here resubmits after that login.
            if ("".equals(Public.dto_person.getData().getLoginType()) || !Public.dto_person.getData().getLoginType().equals("phone")) {
                Bundle bundle_login = new Bundle();
                bundle_login.putBoolean("bol", false);
                activity.ToIntent(LoginActivity.class, bundle_login, false);
            } else {
                SendData();
            }
        }
    }

    private void SendData() {
        List<BasicNameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("userId", Public.dto_person.getData().getId()));
        // Appending "" makes a String, so a null phone would be sent as the text "null".
        data.add(new BasicNameValuePair("phone", Public.dto_person.getData().getPhone() + ""));
        data.add(new BasicNameValuePair("lawType", activity.text_select_grid));
        data.add(new BasicNameValuePair("orderType", activity.Order_Type + ""));
        data.add(new BasicNameValuePair("account", Public.dto_person.getData().getAccount() + ""));
        data.add(new BasicNameValuePair("userType", Public.dto_person.getData().getUserType() + ""));
        data.add(new BasicNameValuePair("deviceType", "android"));
        // A fixed city value, not taken from the user or the activity.
        data.add(new BasicNameValuePair("cityId", "269"));
        LoadDialog dialog = new LoadDialog(activity, true, "user/recvUserOrder.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String str) {
                if (str != null) {
                    try {
                        JSONObject json = new JSONObject(str);
                        Log.i("=============", "" + str);
                        Gson gson = Phone_consul_NormalActivity.GetGson();
                        Phone_Submit_Order_Dto dto = gson.fromJson(json.toString(), Phone_Submit_Order_Dto.class);
                        if (BaseToll.CheckJson(dto.getCode())) {

                            // The response data is kept on the activity before ToLaw switches the
                            // step.
                            activity.SetCode(dto.getData());
                            ToLaw();
                            return;
                        } else {
                            // Returns so that the network toast below shows only for a null or
                            // unparsable response.
                            activity.ShowToast(dto.getMsg());
                            return;
                        }
                    } catch (Exception e) {
                        // Malformed JSON lands here and falls through to the network toast.
                        e.printStackTrace();
                    }
                }
                activity.ShowToast("请检查网络 ");
            }
        }, data, null, null);
    }

    private void ToLaw() {
        // Moves to step 1, the lawyer choice titled "选择律师".
        activity.SetProgress(1);
        activity.SetLeftGone();
        Phone_consul_NormalActivity.WriteTitle("选择律师");
    }
}
