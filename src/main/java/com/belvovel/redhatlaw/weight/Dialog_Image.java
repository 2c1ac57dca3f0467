/*
 * Builds a dialog fragment entirely in code: a title bar, a large icon, centered content text, a
 * button and a white bottom strip. They stack in a RelativeLayout through BELOW rules on generated
 * ids. The level given to the constructor picks the icon glyph and circle color. setCustomerType
 * can override both, and SetImage can replace them with a drawable. These setters must run before
 * the view is created, because createView reads the fields once. show() attaches the fragment
 * through the host's fragment manager, so the context must be an Activity.
 */
package com.belvovel.redhatlaw.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.simi.graphics.Image;
import io.simi.listener.OnDismissListener;
import io.simi.norm.FONT_AWESOME;
import io.simi.norm.LEVEL;
import io.simi.utils.FontAwesome;
import io.simi.utils.Unit;

@SuppressLint({"ValidFragment", "NewApi"})
public class Dialog_Image extends DialogFragment {



    // Stored context that show() casts to Activity.
    private Context mContext;

    private String titleText;

    private String contentText;

    private String buttonText;

    // ARGB background color of the icon circle; an unhandled level leaves it dark gray.
    private int color;

    // Glyph drawn in the icon view; it stays null for a level outside the four handled cases
    // unless setCustomerType sets it.
    private FONT_AWESOME icon;

    private int DP;

    // Called by the button just before the dialog dismisses; it may be null.
    private OnDismissListener onDismissListener;
    
    private Drawable image;

    public Dialog_Image(Context context, LEVEL type, String titleText, String contentText, String buttonText) {
        super();

        mContext = context;
        this.titleText = titleText;
        this.contentText = contentText;
        this.buttonText = buttonText;

        // DP is Unit.dp2px(context, 1) and scales each size below; for example, the title bar is
        // DP*50 tall.
        DP = Unit.dp2px(mContext, 1);

        // Each of the four named levels sets both icon and color, and any other level sets only
        // the gray color.
        switch (type) {
            case VERBOSE:
                this.icon = FONT_AWESOME.FA_ELLIPSIS_H;
                this.color = 0xFF009EFC;
                break;
            case INFO:
                this.icon = FONT_AWESOME.FA_CHECK;
                this.color = 0xFF00B27D;
                break;
            case WARNING:
                this.icon = FONT_AWESOME.FA_EXCLAMATION;
                this.color = 0xFFFD9E06;
                break;
            case ERROR:
                this.icon = FONT_AWESOME.FA_CLOSE;
                this.color = 0xFFF3456D;
                break;
            default:
                this.color = 0xFF434343;
                break;
        }
    }

    // Same as the five-argument constructor, plus a listener that the button calls before
    // dismissing.
    public Dialog_Image(Context context, LEVEL type, String titleText, String contentText, String buttonText, OnDismissListener onDismissListener) {
        this(context, type, titleText, contentText, buttonText);
        this.onDismissListener = onDismissListener;
    }

    // Replaces the level's glyph and color; this has an effect only if it is called before the
    // view is built.
    public void setCustomerType(FONT_AWESOME icon, int color) {
        this.icon = icon;
        this.color = color;
    }
    // A non-null drawable replaces the colored circle and glyph in createView, and the listener
    // given here overwrites one from the constructor.
    public void SetImage(Drawable ima,OnDismissListener onDismissListener)
    {
    	this.image=ima;
    	this.onDismissListener = onDismissListener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is removed before the content view is returned, and outside touches do
        // not close the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        return createView();
    }

    private View createView() {
        RelativeLayout rootView = new RelativeLayout(mContext);
        rootView.setBackgroundDrawable(Image.createDrawable(Color.WHITE, DP));
        // The BELOW rules refer to sibling ids, so each view gets its own generated id.
        int iconId = Unit.generateViewId(), titleId = Unit.generateViewId(), contentId = Unit.generateViewId(), buttonId = Unit.generateViewId();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DP * 50);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView mWarningTitle = new TextView(mContext);
        // The title color is fixed and does not follow the level color.
        mWarningTitle.setBackgroundDrawable(Image.createDrawable(0xFFF09549, DP));
        mWarningTitle.setId(titleId);
        mWarningTitle.setLayoutParams(params);
        mWarningTitle.setGravity(Gravity.CENTER);
        mWarningTitle.setTextColor(Color.WHITE);
        mWarningTitle.setText(titleText);
        mWarningTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);


        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The icon sits under the title, 20 units lower.
        params1.addRule(RelativeLayout.BELOW, titleId);
        params1.setMargins(0, DP * 20, 0, 0);
        TextView mWarningIcon = new TextView(mContext);
        mWarningIcon.setId(iconId);
        mWarningIcon.setLayoutParams(params1);
        mWarningIcon.setGravity(Gravity.CENTER);
        mWarningIcon.setTextColor(Color.WHITE);
        mWarningIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 42);
        // An image from SetImage wins. Otherwise the level or custom color fills the background,
        // and the glyph is set as text.
        if(image!=null)
        {
        	mWarningIcon.setBackgroundDrawable(image);
        }
        else
        {
            mWarningIcon.setBackgroundDrawable(Image.createDrawable(color, DP * 36));
            FontAwesome.getInstance(mContext).setText(mWarningIcon, icon);
        }

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Content sits under the icon with 5-unit side margins and 20-unit vertical margins.
        params2.addRule(RelativeLayout.BELOW, iconId);
        params2.setMargins(DP * 5, DP * 20, DP * 5, DP * 20);
        TextView mWarningContent = new TextView(mContext);
        mWarningContent.setId(contentId);
        mWarningContent.setLayoutParams(params2);
        mWarningContent.setGravity(Gravity.CENTER);
        mWarningContent.setTextColor(Color.parseColor("#404040"));
        mWarningContent.setText(contentText);
        mWarningContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);


        // The button is 40 units tall, sits under the content, and has 10-unit side margins.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DP * 40);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params3.addRule(RelativeLayout.BELOW, contentId);
        params3.setMargins(DP * 10, 0, DP * 10, 0);
        TextView mWarningButton = new TextView(mContext);
        mWarningButton.setBackgroundDrawable(Image.createDrawable(0xFF75BC56, DP));
        mWarningButton.setLayoutParams(params3);
        mWarningButton.setId(buttonId);
        mWarningButton.setGravity(Gravity.CENTER);
        mWarningButton.setTextColor(Color.WHITE);
        mWarningButton.setText(buttonText);
        mWarningButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mWarningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Waits 320 ms so the tap can be seen; the listener runs before dismiss, once.
                v.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check lets the dialog work without any listener.
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss();
                        }
                        dismiss();
                    }
                }, 320);
            }
        });

        // A 10-unit white strip under the button gives the dialog bottom spacing.
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DP * 10);
        params4.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        params4.addRule(RelativeLayout.BELOW, buttonId);
        TextView bottom_view = new TextView(mContext);
        bottom_view.setBackgroundDrawable(Image.createDrawable(Color.WHITE, DP));
        bottom_view.setLayoutParams(params4);

        rootView.addView(mWarningTitle);
        rootView.addView(mWarningIcon);
        rootView.addView(mWarningContent);
        rootView.addView(mWarningButton);
        rootView.addView(bottom_view);

        return rootView;
    }

    public void show() {
        // The activity's local class name is used as the fragment tag; the cast throws
        // ClassCastException if the context is not an Activity.
        show(((Activity) mContext).getFragmentManager(), ((Activity) mContext).getLocalClassName());
    }

}
