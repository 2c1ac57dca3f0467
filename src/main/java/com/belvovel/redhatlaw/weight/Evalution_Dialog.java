/*
 * Collects a score from 1 to 3 through a three-option radio group and passes it to the order
 * details screen. The layout is inflated and the views are wired only in onCreate, so the view
 * fields stay null until the dialog is first shown. The checked-change listener keeps select_num
 * in step with the selection. The submit button passes whatever value select_num holds at that
 * moment to Order_details_Activity.DoEvalution.
 */
package com.belvovel.redhatlaw.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Order_details_Activity;

public class Evalution_Dialog extends Dialog implements View.OnClickListener {
    Order_details_Activity mactivity;
    Button btn_click;
    RadioButton radio0, radio1, radio2;
    RadioGroup radioGroup;
    ImageView image_close;
    //评价分数值
    int select_num = 3;

    public Evalution_Dialog(Order_details_Activity activity) {
        super(activity, R.style.Theme_Transparent);
        mactivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_evalution);
        init();
    }

    private void init() {
        btn_click = (Button) findViewById(R.id.btn_click);
        radio0 = (RadioButton) findViewById(R.id.radio0);
        radio1 = (RadioButton) findViewById(R.id.radio1);
        radio2 = (RadioButton) findViewById(R.id.radio2);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
        image_close = (ImageView) findViewById(R.id.imageView_close);

        btn_click.setOnClickListener(this);
        image_close.setOnClickListener(this);
        //点击其他无效
        setCanceledOnTouchOutside(false);
        GetNum();
    }

    /**
     * Maps the checked button to a score: radio0 gives 1, radio1 gives 2 and radio2 gives 3. Any
     * other id leaves select_num unchanged, so with no selection made the submitted score stays at
     * its default of 3.
     */
    private void GetNum() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == radio0.getId()) {
                    select_num = 1;
                } else if (checkedId == radio1.getId()) {
                    select_num = 2;
                } else if (checkedId == radio2.getId()) {
                    select_num = 3;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the submit button sends the score, and this branch does not dismiss the dialog
        // itself.
        if (v == btn_click) {
            Order_details_Activity.DoEvalution(select_num);
        }
        if (v == image_close) {
            dismiss();
        }
    }


}
