/*
 * Shows a full-screen popup holding one wheel picker over the texts of a LawType_List_Dto, and
 * writes the picked text into a TextView when the confirm button is pressed. The constructor
 * builds the popup, binds its buttons, then inflates the wheel into it; SetShowData later points
 * the same popup at a new view and list and shows it. A finished scroll records the item under the
 * wheel into text_select after a short delay, and the button falls back to the first item when
 * nothing was recorded.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.NumericWheelAdapter;
import com.velnezo.redhatlaw.dto.LawType_List_Dto;
import com.belvovel.redhatlaw.weight.OnWheelScrollListener;
import com.belvovel.redhatlaw.weight.WheelView;

public class Bottom_Roller {
    Activity mactivity;
    TextView mtextview;
    LawType_List_Dto mdto_now;
    PopupWindow popupWindow;
    View vPopWindow;
    View view;
    LinearLayout ll;
    RelativeLayout layout_click;
    Button btn_get;
    String text_select;
    private LayoutInflater inflater = null;
    WheelView wheel;
    NumericWheelAdapter numericWheelAdapter;

    public Bottom_Roller(Activity activity, TextView text_view, LawType_List_Dto mdto_now) {
        super();
        mactivity = activity;
        this.mtextview = text_view;
        this.mdto_now = mdto_now;
        // Order matters: init looks up views inside the view initpop inflates, and CreatRoller
        // adds the wheel to ll, which init finds.
        initpop();
        init();
        CreatRoller();
    }


    /**
     * 弹出框
     */
    private void initpop() {
        LayoutInflater inflater = (LayoutInflater) mactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        vPopWindow = inflater.inflate(R.layout.layout_bottom_roller, null,
                false);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(vPopWindow, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setFocusable(true);
        // A non-null background lets a PopupWindow react to outside touches and the back key on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
    }

    private void init() {
        btn_get = (Button) vPopWindow.findViewById(R.id.btn_get);
        ll = (LinearLayout) vPopWindow.findViewById(R.id.ll);
        layout_click = (RelativeLayout) vPopWindow
                .findViewById(R.id.layout_click);
        btn_get.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // 未滚动选择时默认取第一项
                if ("".equals(text_select) || text_select == null) {
                    // Throws if the list is empty, since get(0) has no element to return.
                    text_select = mdto_now.getDto().get(0).getText();
                }
                mtextview.setText(text_select);
                popupWindow.dismiss();
            }
        });
        layout_click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });
    }

    public void SetShowData(TextView text_view, LawType_List_Dto mdto_now) {
        this.mtextview = text_view;
        this.mdto_now = mdto_now;
        // a pick from the previous list is not one of this list's
        text_select = "";
        // Rebuilds the adapter so the wheel shows the new list and the indices read on scroll
        // match mdto_now again.
        CreateAdapter();
        showPopWindow();

    }

    public void showPopWindow() {
        // The TextView only supplies the window token; Gravity.BOTTOM with zero offsets places the
        // popup at the bottom of the screen.
        popupWindow.showAtLocation(mtextview, Gravity.BOTTOM, 0, 0);
    }

    private void CreatRoller() {
        inflater = (LayoutInflater) mactivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ll.addView(getDataPick());
        CreateAdapter();
    }

    public void CreateAdapter() {
        // Built from the same mdto_now that scrollListener indexes, so wheel position n maps to
        // getDto().get(n).
        numericWheelAdapter = new NumericWheelAdapter(mactivity, mdto_now);
        numericWheelAdapter.setLabel("");
        wheel.setViewAdapter(numericWheelAdapter);
        wheel.setCyclic(false);
        // Each call adds scrollListener again on top of the one from getDataPick; since the
        // listener only stores a text, repeated calls still end with the same text_select.
        wheel.addScrollingListener(scrollListener);

        wheel.setVisibleItems(7);
    }

    private View getDataPick() {

        view = inflater.inflate(R.layout.wheel_date_picker, null);

        wheel = (WheelView) view.findViewById(R.id.year);
        wheel.setCyclic(false);
        wheel.addScrollingListener(scrollListener);

        wheel.setVisibleItems(7);
        return view;
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Example: stopping on the third row gives current 2, so getDto().get(2).getText()
            // becomes the pending selection.
            int current = wheel.getCurrentItem();
            String select = mdto_now.getDto().get(current).getText();
            Settext(select);
        }
    };

    private void Settext(final String text) {
        // Handler() binds to the looper of the calling thread, so the update runs on the thread
        // that ran the scroll callback.
        Handler handler = new Handler();
        // Because of the 100 ms delay, a confirm tap within that window still uses the previous
        // text_select, or the first item if none was stored.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                text_select = text;
            }
        }, 100);
    }
}
