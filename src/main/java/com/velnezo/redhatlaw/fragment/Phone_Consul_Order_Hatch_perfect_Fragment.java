/*
 * Collects a startup user's contact details plus a chosen incubation platform and service need,
 * then posts them for the order held by the hosting Phone_consul_HatchActivity. onCreateView
 * injects views, wires the submit button, prefills the name from the logged-in user and builds
 * both pick lists in CreateData, which also creates the shared Bottom_Roller. Tapping either
 * choice row hands that row's TextView and list to the roller. Submit checks that the four text
 * fields are non-empty and sends all eight values via LoadDialog. A passing code opens
 * Phone_Consul_Order_Success_Activity with the order number; any other outcome shows a toast.
 */
package com.velnezo.redhatlaw.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Phone_Consul_Order_Success_Activity;
import com.velnezo.redhatlaw.activity.Phone_consul_HatchActivity;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.LawType_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.LawType_Dto_item;
import com.velnezo.redhatlaw.result_dto.My_Order_Result_Dto_item;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.Bottom_Roller;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Phone_Consul_Order_Hatch_perfect_Fragment extends BaseFragment {
    View view;
    @ViewInject(R.id.ll)
    LinearLayout ll;
    @ViewInject(R.id.text_name)
    EditText text_name;
    @ViewInject(R.id.text_company)
    EditText text_company;
    @ViewInject(R.id.text_position)
    EditText text_position;
    @ViewInject(R.id.text_email)
    EditText text_email;
    @ViewInject(R.id.layout_praflam)
    RelativeLayout layout_praflam;
    @ViewInject(R.id.uiedit_plafrom)
    TextView uiedit_plafrom;
    @ViewInject(R.id.layout_service)
    RelativeLayout layout_service;
    @ViewInject(R.id.uiedit_service)
    TextView uiedit_service;
    /**
     * Not injected like the fields above: init finds it by id and routes its clicks to this
     * fragment's onClick.
     */
    Button btn_submit;
    Bottom_Roller rollor;
    Phone_consul_HatchActivity activity;
    /**
     * Option lists for the platform and service rows, built once in CreateData and handed to the
     * roller when a row is tapped.
     */
    LawType_List_Dto dto_platform, dto_service;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_fragment_order_perfect, container, false);
        ViewUtils.inject(this, view);
        init();
        CreateData();
        return view;
    }


    private void init() {
        activity = (Phone_consul_HatchActivity) getActivity();
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        // Only a prefill; the field stays editable, and an empty nickname left unedited makes the
        // submit check reject the form.
        text_name.setText(Public.dto_person.getData().getNickname());
    }

    @Override
    public void onClick(View view) {
        // The base class handling runs first; only the submit button is acted on here.
        super.onClick(view);
        if (view == btn_submit) {
            // All four free-text fields must be non-empty, and whitespace counts as filled. The
            // platform and service labels need no check, since CreateData sets both to their first
            // option.
            if (text_name.getText().length() == 0 || text_company.getText().length() == 0 || text_position.getText().length() == 0 || text_email.getText().length() == 0) {
                activity.ShowToast("请填写完成!");
            } else {
                SendData();
            }
        }
    }

    private void SendData() {
        List<BasicNameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("orderNo", activity.GetCode()));
        pairs.add(new BasicNameValuePair("userId", Public.dto_person.getData().getId()));
        // Appending "" turns the Editable into its current text.
        pairs.add(new BasicNameValuePair("userName", text_name.getText() + ""));
        pairs.add(new BasicNameValuePair("compName", text_company.getText() + ""));
        pairs.add(new BasicNameValuePair("jobPost", text_position.getText() + ""));
        pairs.add(new BasicNameValuePair("email", text_email.getText() + ""));
        // The displayed labels, not the ids built in CreateData, are what is sent for the platform
        // and needs.
        pairs.add(new BasicNameValuePair("incName", uiedit_plafrom.getText() + ""));
        pairs.add(new BasicNameValuePair("needs", uiedit_service.getText() + ""));
        LoadDialog dialog = new LoadDialog(activity, true, "user/addIncUserInfo.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String result) {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        Log.i("=============", "" + result);
                        Base_Request_result_Header header = activity.GetGson().fromJson(jsonObject.toString(), Base_Request_result_Header.class);
                        // A failing code shows the server's own message, while a null result or
                        // any exception shows the network toast.
                        if (BaseToll.CheckJson(header.getCode())) {
                            ToLShare();
                        }else {
                            activity.ShowToast(header.getMsg());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        activity.ShowToast("请检查网络 ");
                    }

                } else {
                    activity.ShowToast("请检查网络 ");
                }
            }
        }, pairs, null, null);
    }

    private void ToLShare() {
        Bundle bundle = new Bundle();
        My_Order_Result_Dto_item dto_item = new My_Order_Result_Dto_item();
        // Only the order number is carried to the success screen, under the key "data".
        dto_item.setOrderNo(activity.GetCode());
        bundle.putSerializable("data", dto_item);
        activity.ToIntent(Phone_Consul_Order_Success_Activity.class, bundle, true);
    }

    @OnClick(R.id.layout_praflam)
    private void clci_praflam(View view) {
        // Both rows share one roller; each tap passes in the TextView to fill and the list to
        // show.
        rollor.SetShowData(uiedit_plafrom, dto_platform);
    }

    @OnClick(R.id.layout_service)
    private void clci_service(View view) {
        rollor.SetShowData(uiedit_service, dto_service);
    }

    private void CreateData() {
        dto_platform = new LawType_List_Dto();
        List<LawType_Dto_item> items_platfom = new ArrayList<>();
        dto_service = new LawType_List_Dto();
        List<LawType_Dto_item> items_service = new ArrayList<>();
        String[] s = {"十分咖啡", "成都光谷咖啡", "天府新区经发局", "猎创科技 ", "抱团创投 ", "next空间", "E创空间", "创客坊", "大邑科技服务中心", "侠客岛 ", "南岸区微型企业孵化基地",
                "重庆云商众创", "重庆感知孵化器 ", "重庆中智联孵化园 ", "重庆众创齐达创客空间 ", "鼎峰动力港", "重庆智酷沙龙 ", "子圈孵化器 ", "成都东创科技企业孵化器 ", "创客邦 ",
                "working联合办公室 ", "成都华友汇孵化器 ", "澳新国际企业孵化器"};
        // Ids are one-based strings in list order: the first platform gets "1" and the 23rd, last
        // one gets "23".
        for (int i = 0; i < s.length; i++) {
            LawType_Dto_item item = new LawType_Dto_item();
            item.setText(s[i]);
            item.setId((i + 1) + "");
            items_platfom.add(item);
        }
        String[] av = {"天使融资", "企业法务", "创业辅导", "股权设计", "技术支持", "寻求伙伴"};
        // The six service needs are numbered the same way, "1" to "6".
        for (int i = 0; i < av.length; i++) {
            LawType_Dto_item item = new LawType_Dto_item();
            item.setText(av[i]);
            item.setId((i + 1) + "");
            items_service.add(item);
        }
        dto_service.setDto(items_service);
        dto_platform.setDto(items_platfom);
        //初始化选择栏的内容
        uiedit_plafrom.setText(dto_platform.getDto().get(0).getText());
        uiedit_service.setText(dto_service.getDto().get(0).getText());
        // The roller is created with the platform row and list; later taps pass the row and list
        // to use through SetShowData, which needs rollor set, and that holds because CreateData
        // runs in onCreateView.
        rollor = new Bottom_Roller(activity, uiedit_plafrom, dto_platform);
    }
}
