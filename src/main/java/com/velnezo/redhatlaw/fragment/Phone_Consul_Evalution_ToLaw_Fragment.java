/*
 * Lets the user grade the lawyer after a phone consultation and posts that grade for the current
 * order. Everything it sends besides the grade comes from the hosting Phone_consul_ToLawActivity
 * and the logged-in user in Public. Checking a radio button stores a grade in select_num, and the
 * evalu_now button sends order number, user id, grade and lawyer id through LoadDialog. If the
 * server's code passes BaseToll.CheckJson, the activity moves to Evluation_Success_Activity with
 * the order number; evalu_after just finishes the activity.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Evluation_Success_Activity;
import com.velnezo.redhatlaw.activity.Phone_consul_ToLawActivity;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.ChoseLaw_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Phone_Consul_Evalution_ToLaw_Fragment extends BaseFragment {

    View view;
    @ViewInject(R.id.radio0)
    RadioButton radio0;
    @ViewInject(R.id.radio1)
    RadioButton radio1;
    @ViewInject(R.id.radio2)
    RadioButton radio2;
    @ViewInject(R.id.radioGroup1)
    RadioGroup radioGroup;
    @ViewInject(R.id.evalu_after)
    Button evalu_after;
    @ViewInject(R.id.evalu_now)
    Button evalu_now;

    Phone_consul_ToLawActivity mactivity;
    /**
     * Grade sent to the server: 0 until a radio button is checked, then 1, 2 or 3 for radio0,
     * radio1 and radio2, so pressing evalu_now with nothing checked sends grade 0.
     */
    int select_num = 0;

   @OnClick(R.id.evalu_after)
    private void Click_after(View view) {
        // Leaves without sending any grade.
        mactivity.finish();
    }
    @OnClick(R.id.evalu_now)
    private void Click_now(View view){
        DoEvalution();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_evalution, container, false);
        // Injection must come before init and GetNum, because GetNum dereferences the injected
        // radioGroup and radio buttons.
        ViewUtils.inject(this, view);
        init();
        GetNum();
        return view;
    }

    private void init() {
        // The cast ties this fragment to Phone_consul_ToLawActivity; attached to any other
        // activity it throws ClassCastException.
        mactivity = (Phone_consul_ToLawActivity) getActivity();
    }

    private void GetNum() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int buttonid) {
                // Ids are compared in turn, e.g. checking radio1 sets select_num to 2; an id
                // matching none of the three leaves the previous grade.
                if(buttonid==radio0.getId()){
                    select_num=1;
                }else if(buttonid==radio1.getId()){
                    select_num=2;
                }else if(buttonid==radio2.getId()){
                    select_num=3;
                }
            }
        });
    }

    private void DoEvalution(){
        List<BasicNameValuePair> pair = new ArrayList<>();
        // dto_item_get and Public.dto_person must already hold data when the button is pressed, or
        // building these pairs fails before any request starts.
        pair.add(new BasicNameValuePair("orderNo",mactivity.GetCode()));
        pair.add(new BasicNameValuePair("userId",Public.dto_person.getData().getId()));
        pair.add(new BasicNameValuePair("grade",String.valueOf(select_num)));
        pair.add(new BasicNameValuePair("lawyerId",mactivity.dto_item_get.getData().getLawyerId()));
        LoadDialog dialog = new LoadDialog(mactivity,true,"user/userApraiseLawyer.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String result) {
                try {
                    // A null result, a parse error or a failing code all end silently here, with
                    // no toast, leaving the user on the grading screen.
                    if(result!=null){
                        JSONObject jsonObject = new JSONObject(result);
                        Log.i("=============", "" + result);
                        // 转成dto
                        Base_Request_result_Header header = mactivity.GetGson().fromJson(jsonObject.toString(), Base_Request_result_Header.class);
                        // 判断并执行
                        if (BaseToll.CheckJson(header.getCode())) {
                            InitentTo();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("------------", "" + e);
                }
            }
        },pair,null,null);
    }
    private void InitentTo(){
        // Only the order number is filled in, and it reaches the success screen under the key
        // "data".
        ChoseLaw_List_Dto_item dto_item = new ChoseLaw_List_Dto_item();
        dto_item.setOrder_No(mactivity.GetCode());
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",dto_item);
        mactivity.ToIntent(Evluation_Success_Activity.class,bundle,true);
    }
}
