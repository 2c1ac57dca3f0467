/*
 * Offers a popup with camera, gallery and cancel choices and starts the matching system activities
 * through the owning activity, using the request codes below so its onActivityResult can tell the
 * results apart. The popup is built once in the constructor and shown at the bottom of the given
 * layout by showPopWindow; a picked or captured image can then go to startPhotoZoom for cropping,
 * and the crop result to getImageToView, which turns the returned bitmap into a base64 string.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.velnezo.redhatlaw.R;

import java.io.File;

public class Photo_Create_Tool {

	public static final int CODE_USER_REQUEST = 3;

	public static final int CODE_CAMERA_REQUEST = 2;// 调用系统相机请求码

	public static final int CODE_GALLERY_REQUEST = 1;// 从图库获取照片回调

	public static final int CODE_COPY_REQUEST = 4;// 剪裁回调

	/**
	 * The camera writes its full-size shot to this name at the external storage root, replacing
	 * the previous one.
	 */
	public static final String IMAGE_FILE_NAME = "image.jpg";

	RelativeLayout mLayout;

	/**
	 * Holds the bitmap last read by getImageToView.
	 */
	Bitmap bitmap;

	PopupWindow popupWindow;

	Activity mactivity;

	public Photo_Create_Tool(Activity activity, RelativeLayout layout_head) {
		super();
		mactivity = activity;
		mLayout = layout_head;
		Popinit();
	}

	/**
	 * 选择图片
	 */
	private void Popinit() {
		View vPopWindow = ((LayoutInflater) mactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_popwindow_create_photo, null, false);
		// Fills the whole screen and takes focus; taps on layout_dis, handled below, dismiss it.
		popupWindow = new PopupWindow(vPopWindow, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchable(true);
		popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);

		Button btn_takepic = (Button) vPopWindow.findViewById(R.id.btn_takepic);
		btn_takepic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				// The permission is checked before the storage state; when it is missing
				// HasPremiss shows its own toast and nothing is launched.
				if (HasPremiss()) {
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断SD卡是否存在
						choseHeadImageFromCameraCapture();
					} else {
						BaseToll.showToast(mactivity, "请确认已经插入SD卡");
					}
				}
			}

		});
		Button btn_chooicepic = (Button) vPopWindow.findViewById(R.id.btn_chooicepic);
		btn_chooicepic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				selectPicFromLocal();

			}

		});

		Button btn_change_cancle = (Button) vPopWindow.findViewById(R.id.btn_change_cancle);
		btn_change_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}

		});


		RelativeLayout layout_dis = (RelativeLayout) vPopWindow.findViewById(R.id.layout_dis);
		layout_dis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 显示选择框
	 */
	public void showPopWindow() {

		popupWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
	}

	/*
	 * 从相机获取
	 */
	private void choseHeadImageFromCameraCapture() {
		Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the result's data
		// extra.
		if (BaseToll.hasSdcard()) {
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
		}
		mactivity.startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
	}

	/*
	 * 从图库获取
	 */
	public void selectPicFromLocal() {
		Intent intent;
		// Below KitKat (API 19) the generic content picker filtered to images is used; from 19 on,
		// ACTION_PICK on the external image store.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		mactivity.startActivityForResult(intent, CODE_GALLERY_REQUEST);
	}

	/**
	 * 图片剪切 把uri传过去进行剪切
	 */
	public void startPhotoZoom(Uri uri) {
		System.out.println("剪裁了");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// The selection box keeps a 3:2 ratio while the output is requested at 320 by 320; with
		// return-data true the cropped bitmap comes back in the "data" extra that getImageToView
		// reads.
		intent.putExtra("aspectX", 3);
		intent.putExtra("aspectY", 2);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);
		intent.putExtra("return-data", true);

		intent.putExtra("url", uri);

		System.out.println("剪裁了完了");

		mactivity.startActivityForResult(intent, CODE_COPY_REQUEST);
	}

	public String getImageToView(Intent data) {
		String base64 = null;
		// data must be non-null; without extras the method returns null and bitmap keeps its
		// earlier value.
		Bundle extras = data.getExtras();
		if (extras != null) {
			bitmap = extras.getParcelable("data");
			base64 = BaseToll.bitmapToBase64(bitmap);

		}

		return base64;
	}

	private Boolean HasPremiss() {
		boolean result = false;
		// Asks the package manager about the CAMERA permission for the package named here;
		// anything but PERMISSION_GRANTED gives false after a toast.
		int permission = mactivity.getPackageManager().checkPermission("android.permission.CAMERA",
				"com.velnezo.redhatlaw");
		// 是否有CAMERA权限
		result = permission == PackageManager.PERMISSION_GRANTED;
		if (!result) {
			result = false;
			BaseToll.showToast(mactivity, "您已关闭相册权限了哦");
		} else {
			result = true;
		}

		return result;
	}

}
