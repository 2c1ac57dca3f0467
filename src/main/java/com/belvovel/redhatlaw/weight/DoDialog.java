package com.belvovel.redhatlaw.weight;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;

public class DoDialog extends ProgressDialog {
	String title = "";
	String message = "请稍候";
	Context mcontext;
	/**
	 * The mess argument is never used; the text shown is always the message field.
	 */
	public DoDialog(Context context, String mess) {
		super(context);
		this.initdialog();
	}

	private void initdialog() {
		// The feature must be asked for before any content is set. Showing first creates the
		// window so setContentView and findViewById can work; the dialog is already visible once
		// the constructor returns.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.show();
		this.setContentView(R.layout.view_tips_loading);
		TextView tips_loading_msg = (TextView) this
				.findViewById(R.id.tips_loading_msg);
		tips_loading_msg.setText(message);
		this.setMessage(message);
		// Not cancelable, so the back key cannot close it; the caller must dismiss it.
		this.setCancelable(false);
	}
}
