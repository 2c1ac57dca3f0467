/*
 * Profile editing screen for the signed-in user held in Public.dto_person. onResume redraws the
 * fields through ShowLayout each time the screen returns, which picks up changes made on the
 * email, nickname or phone screens it opens. The head row hands picture choice to
 * Photo_Create_Tool, and gallery, camera and crop results come back through onActivityResult.
 * SendImage uploads the cropped bitmap as Base64, and a successful upload stores the new URL and
 * redraws the page through handler. Which rows react depends on the login type and phone stored in
 * Public.dto_person.
 */
package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Icon_fix_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.Photo_Create_Tool;
import com.belvovel.redhatlaw.weight.CircleImageView;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FixMine_Activity extends BaseActivity {

	@ViewInject(R.id.layout_head)
	RelativeLayout layout_head;
	@ViewInject(R.id.layout_phone)
	RelativeLayout layout_phone;
	@ViewInject(R.id.layout_email)
	RelativeLayout layout_email;
	@ViewInject(R.id.layout_nickname)
	RelativeLayout layout_nickname;

	@ViewInject(R.id.image_head)
	CircleImageView image_head;
	@ViewInject(R.id.image_phone)
	ImageView image_phone;

	@ViewInject(R.id.text_phone)
	TextView text_phone;
	@ViewInject(R.id.text_email)
	TextView text_email;
	@ViewInject(R.id.text_nickname)
	TextView text_nickname;

	/**
	 * Request codes matched in onActivityResult; CODE_USER_REQUEST has no case there, so a result
	 * with that code does nothing.
	 */
	public static final int CODE_GALLERY_REQUEST = 1;
	public static final int CODE_CAMERA_REQUEST = 2;
	public static final int CODE_USER_REQUEST = 3;
	public static final int CODE_COPY_REQUEST = 4;

	Photo_Create_Tool photo_tool;

	Activity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_fix_mine);
		ViewUtils.inject(this);
		init();
	}

	/**
	 * Message 1 redraws the page; SendImage sends it so that ShowLayout runs on the thread that
	 * created this handler.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				ShowLayout();
			}
		};
	};

	private void init() {
		activity = FixMine_Activity.this;

		setMenuText(true, "修改资料", false, 0);
		// Created once per activity and shared by the head click and by the zoom steps in
		// onActivityResult.
		photo_tool = new Photo_Create_Tool(FixMine_Activity.this, layout_head);
	}

	private void ShowLayout() {
		Log.i("=================", "页面加载");

		BaseToll.SetXutilBitmap(FixMine_Activity.this).display(image_head,
				Public.dto_person.getData().getHeadUrl());
		text_phone.setText(Public.dto_person.getData().getPhone() + "");
		text_email.setText(BaseToll.CountString(Public.dto_person.getData()
				.getEmail() + ""));
		text_nickname.setText(Public.dto_person.getData().getNickname());

		// An empty phone or a non-phone login leaves the phone row clickable for binding and
		// disables the head row. A phone login with a number locks the phone row, hides
		// image_phone and enables the head row.
		if (("").equals(Public.dto_person.getData().getPhone())
				|| !Public.dto_person.getData().getLoginType()
						.equals("phone")) {
			layout_phone.setClickable(true);
			layout_head.setClickable(false);
		} else {
			layout_phone.setClickable(false);
			image_phone.setVisibility(View.INVISIBLE);
			layout_head.setClickable(true);
		}
	}

	@OnClick(R.id.layout_head)
	private void click_head(View v) {
		// The picture popup, like the nickname screen below, opens only for phone logins.
		if (Public.dto_person.getData().getLoginType().equals("phone")) {
			photo_tool.showPopWindow();
		}
	}

	@OnClick(R.id.layout_phone)
	private void click_phone(View v) {
		Bundle bundle = new Bundle();
		// Opens LoginActivity with bol set to false and the binding title and button labels.
		bundle.putBoolean("bol", false);
		bundle.putString("Title", "绑定手机");
		bundle.putString("Button", "验证并绑定");
		BaseToll.GetIntent(activity, LoginActivity.class, bundle, false);
	}

	@OnClick(R.id.layout_email)
	private void click_email(View v) {
		ToIntent(Email_Fix_Activity.class, null, false);
	}

	@OnClick(R.id.layout_nickname)
	private void click_nickname(View v) {
		if (Public.dto_person.getData().getLoginType().equals("phone")) {
			ToIntent(NickName_Fix_Activity.class, null, false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or crop returns early, so data is only read after a non-cancelled
		// result.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case CODE_GALLERY_REQUEST:
			Uri selectedImage = data.getData(); // 获取系统返回的照片的Uri
			System.out.println("selectedImage" + selectedImage);
			photo_tool.startPhotoZoom(selectedImage); // 开始对图片进行裁剪处理
			break;
		case CODE_CAMERA_REQUEST:
			// The camera case reads image.jpg from the external storage root instead of the
			// returned intent, so the capture must already be saved there.
			File temp = new File(Environment.getExternalStorageDirectory(),
					"image.jpg");
			System.out.println("temp" + temp);
			photo_tool.startPhotoZoom(Uri.fromFile(temp));
			break;
		case CODE_COPY_REQUEST:
			// The crop result carries the bitmap under data; it is encoded to Base64 and recycled
			// before the upload, so it must not be touched afterwards.
			Bundle extras = data.getExtras();
			Bitmap bitmap = extras.getParcelable("data");
			String base = BaseToll.bitmapToBase64(bitmap);
			bitmap.recycle();
			SendImage(base);
			break;
		}

	}

	private void SendImage(String base) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		list.add(new BasicNameValuePair("userId", Public.dto_person
				.getData().getId()));
		list.add(new BasicNameValuePair("headPicStr", base));
		// picSuffix is fixed to .png for every upload.
		list.add(new BasicNameValuePair("picSuffix", ".png"));
		list.add(new BasicNameValuePair("loginType", Public.dto_person
				.getData().getLoginType()));

		LoadDialog loaddialog = new LoadDialog(this, true,
				"user/updateUserHeadPic.json");
		loaddialog.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject con = new JSONObject(result);
						Log.i("=============", "" + result);
						Gson GSON = GetGson();
						Icon_fix_Dto dto = GSON.fromJson(con.toString(),
								Icon_fix_Dto.class);
						if (BaseToll.CheckJson(dto.getCode())) {
							// On success the server's data string becomes the new head URL; a
							// failing code returns silently with no toast.
							Public.dto_person.getData().setHeadUrl(
									dto.getData());
							handler.sendEmptyMessage(1);
						}
						return;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				ShowToast("请检查网络 ");
			}
		}, list, null, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws on every resume, including the first, which is how the page is first filled and
		// how edits from Email_Fix_Activity show up.
		ShowLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
