/*
 * Order-submit step of Phone_consul_HatchActivity, with a three-image banner above the submit
 * button. The banner data is built locally from asset paths and handed to AdBannerView with
 * mHandler, whose case for the banner's click flag does nothing. Submitting follows the normal
 * flow: a login type other than "phone" opens LoginActivity, and otherwise the order goes to
 * user/recvUserOrder.json. An accepted code stores the returned data with SetCode and moves to
 * step 1, titled "等待呼入". A rejected code shows the server message, and a null or unparsable
 * response shows the network toast.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_HatchActivity;
import com.velnezo.redhatlaw.dto.Main_Activity_Banner_Dto;
import com.velnezo.redhatlaw.dto.Main_Activity_Banner_Dto_item;
import com.velnezo.redhatlaw.dto.Phone_Submit_Order_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.AdBannerView;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 提交订单
 * 红帽爱心律师
 */
public class Phone_Consul_Submit_Order_Hatch_Fragment extends BaseFragment {

    View view;

    Phone_consul_HatchActivity activity;

    Button btn_submit;
    @ViewInject(R.id.adBannerView)
    AdBannerView adBannerView;

    /**
     * Given to setClickFlag and matched in mHandler, so both sides share this one value.
     */
    private static final int AD_ONCLICK = 0x44;

    Main_Activity_Banner_Dto dto_banner;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_phone_order_hatch, container, false);
        // Must run before CreatDto, since ShowBanner calls into adBannerView, which is null until
        // injected.
        ViewUtils.inject(this, view);
        init();
        CreatDto();
        return view;
    }

    private void init() {
        activity = (Phone_consul_HatchActivity) getActivity();
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
    }

    private void ShowBanner() {
        adBannerView.setClickFlag(AD_ONCLICK);
        // dto_banner must already hold its items, and CreatDto ensures that by calling this last.
        adBannerView.init(mHandler, dto_banner, BaseToll.SetXutilBitmap(activity), activity);
    }

    private void CreatDto() {
        dto_banner = new Main_Activity_Banner_Dto();
        List<Main_Activity_Banner_Dto_item> data = new ArrayList<>();
        // Local asset paths, passed through the same SetXutilBitmap loader that the call step uses
        // for the lawyer photo.
        String[] list = new String[]{"assets/icon_hatch_1.png",
                "assets/icon_hatch_2.png",
                "assets/icon_hatch_3.png"};
        // One item per path in array order, so the banner gets exactly three items with only
        // imgUrl set.
        for (int i = 0; i < list.length; i++) {
            Main_Activity_Banner_Dto_item item = new Main_Activity_Banner_Dto_item();
            item.setImgUrl(list[i]);
            data.add(item);
        }
        dto_banner.setData(data);
        ShowBanner();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_submit) {
            // Same gate as the normal flow: only the "phone" login type may submit.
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
        data.add(new BasicNameValuePair("phone", Public.dto_person.getData().getPhone() + ""));
        data.add(new BasicNameValuePair("lawType", activity.text_select_grid));
        data.add(new BasicNameValuePair("orderType", activity.order_Type + ""));
        data.add(new BasicNameValuePair("account", Public.dto_person.getData().getAccount() + ""));
        data.add(new BasicNameValuePair("userType", Public.dto_person.getData().getUserType() + ""));
        data.add(new BasicNameValuePair("deviceType", "android"));
        // Fixed city value, identical to the normal flow.
        data.add(new BasicNameValuePair("cityId", "269"));
        LoadDialog dialog = new LoadDialog(activity, true, "user/recvUserOrder.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String str) {
                if (str != null) {
                    try {
                        JSONObject json = new JSONObject(str);
                        Log.i("=============", "" + str);
                        Gson gson = Phone_consul_HatchActivity.GetGson();
                        Phone_Submit_Order_Dto dto = gson.fromJson(json.toString(), Phone_Submit_Order_Dto.class);
                        if (BaseToll.CheckJson(dto.getCode())) {
                            // The phone-call step of this activity sends GetCode as orderNo, so
                            // the order data is stored before the step changes.
                            activity.SetCode(dto.getData());
                            ToLaw();
                            return;
                        } else {
                            activity.ShowToast(dto.getMsg());
                            return;
                        }
                    } catch (Exception e) {
                        // Malformed JSON is swallowed here and ends in the network toast.
                        e.printStackTrace();
                    }
                }
                activity.ShowToast("请检查网络 ");
            }
        }, data, null, null);
    }

    private void ToLaw() {
        activity.SetProgress(1);
        activity.SetLeftGone();
        Phone_consul_HatchActivity.WriteTitle("等待呼入");
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // Banner click messages carrying this flag are received, but nothing is done with
                // them.
                case AD_ONCLICK:
                    break;
            }
        }
    };

}
