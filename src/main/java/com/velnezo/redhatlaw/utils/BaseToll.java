/*
 * Static helpers for the screens: SharedPreferences storage under one file name, a logged-out user
 * placeholder, starting pages, toasts, date parsing and formatting, input checks, phone masking,
 * JSON-to-map conversion, Chinese first-letter conversion, screen and resource sizes, bitmap
 * encoding and contact insertion. Both date formatters go through StringTOData, and the height
 * helpers build on GetPhonePX. Apart from what is written to SharedPreferences and
 * Public.dto_person, no state survives between calls.
 */
package com.velnezo.redhatlaw.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.ContactsContract;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.velnezo.redhatlaw.dto.Login_Request_result_Dto;
import com.velnezo.redhatlaw.dto.PhoneScreen;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Login_Request_result_Dto_item;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * 静态工具：存储、登录状态、返回码、日期、校验、屏幕尺寸、资源
 */
public class BaseToll {

	/** 后台返回成功时的 code */
	public static final String SUCCESS_CODE = "200";
	private static final String SHARE_NAME = "redhatlaw";
	private static final String USE_NUM = "use_num";

	public static boolean CheckJson(String code) {
		// The constant comes first, so a null code gives false instead of throwing.
		return SUCCESS_CODE.equals(code);
	}

	// ---------- 存储 ----------
	public static String GetShare(Activity activity, String key) {
		// A missing key yields "", so an absent value can't be told apart from a saved empty one.
		return activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void SavaShare(Activity activity, String value, String key) {
		// Value comes before key here; commit writes synchronously before returning.
		activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static int GetUseNum(Activity activity) {
		return activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE).getInt(USE_NUM, 0);
	}

	public static void SaveNum(Activity activity) {
		SharedPreferences share = activity.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
		// Reads the stored count and writes it back plus one: the first call stores 1, the next 2.
		share.edit().putInt(USE_NUM, share.getInt(USE_NUM, 0) + 1).commit();
	}

	/** 未登录的用户 */
	public static void NewLogin() {
		// Replaces the user object held in Public.dto_person with a blank one whose isLogin is
		// false, so code reading its strings gets "" rather than null.
		Login_Request_result_Dto dto = new Login_Request_result_Dto();
		Login_Request_result_Dto_item item = new Login_Request_result_Dto_item();
		item.setIsLogin(false);
		item.setId("");
		item.setPhone("");
		item.setNickname("");
		item.setHeadUrl("");
		item.setEmail("");
		item.setLoginType("");
		item.setAccount("");
		item.setUserType("1");
		dto.setData(item);
		Public.dto_person = dto;
	}

	// ---------- 页面 ----------
	public static void GetIntent(Activity activity, Class<?> cls, Bundle bundle, boolean finish) {
		Intent intent = new Intent(activity, cls);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		// Finishing comes after startActivity, so the new page is already launched when this one
		// closes.
		if (finish) {
			activity.finish();
		}
	}

	public static BitmapUtils SetXutilBitmap(Activity activity) {
		return new BitmapUtils(activity);
	}

	public static void showToast(Activity activity, String text) {
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	/** 顶部提示 */
	public static void ShowTopMessage(Activity activity, String text) {
		Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
		// 48 dp converted to pixels; at a density of 3.0 the toast sits 144 px below the top.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DipToPixels(activity, 48));
		toast.show();
	}

	// ---------- 日期 ----------
	public static Date StringTOData(String time) {
		try {
			// First attempt treats the text as epoch milliseconds.
			return new Date(Long.parseLong(time.trim()));
		} catch (Exception e) {
			try {
				// Fallback for text in yyyy-MM-dd HH:mm:ss form.
				return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
			} catch (Exception e1) {
				// Any other input, null included, becomes epoch zero instead of an exception, so
				// callers always get a Date.
				return new Date(0);
			}
		}
	}

	public static String GetTime(String time) {
		// Parses as StringTOData does and shows the result to the minute; unparsable input prints
		// the epoch-zero moment in the device time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(StringTOData(time));
	}

	public static String strToDate(String time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(StringTOData(time));
	}

	// ---------- 校验 ----------
	public static boolean isNullOrEmpty(String text) {
		// Whitespace-only text counts as empty: "  " gives true.
		return text == null || text.trim().length() == 0;
	}

	public static boolean isMobileNO(String text) {
		// Exactly 11 digits, the first 1 and the second 3 to 9, with no trimming: "13812345678"
		// passes, while "12812345678" and " 13812345678" fail.
		return text != null && Pattern.matches("^1[3-9]\\d{9}$", text);
	}

	public static boolean isEmail(String text) {
		// Trims first, so surrounding spaces are accepted; the domain needs a dot followed by at
		// least two letters at the end.
		return text != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[a-zA-Z]{2,}$", text.trim());
	}

	/** 含特殊字符或空格时为 true */
	public static boolean isConSpeCharacters(String text) {
		// The pattern whitelists word characters, CJK ideographs and the listed punctuation; "a b"
		// gives true, and "" gives false because * allows zero characters.
		return !Pattern.matches("^[\\w\\u4e00-\\u9fa5，。？！、；：“”‘’（）,.?!;:()]*$", text);
	}

	public static String CountString(String text) {
		// The four-letter text "null" is treated like a real null.
		if (text == null || "null".equals(text)) {
			return "";
		}
		return text;
	}

	/** 138****5678 */
	public static String PhtoAddPass(String phone) {
		// Shorter input, null included, is returned as is; longer input keeps its first three and
		// last four characters: "123456789012" gives "123****9012".
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	public static int CreatRadonMun(int max) {
		// nextInt gives 0 to max-1, and the +1 shifts that to 1 to max; max 6 yields 1 to 6.
		return new Random().nextInt(max) + 1;
	}

	public static Map<String, Object> getMapForJson(String json) {
		// LinkedHashMap keeps keys in the order the JSONObject iterator returns them.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		try {
			JSONObject object = new JSONObject(json);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				// Values stay as org.json types: a nested object remains a JSONObject, and null
				// remains JSONObject.NULL.
				map.put(key, object.get(key));
			}
		} catch (JSONException e) {
			// Invalid JSON fails in the constructor, so the trace is logged and an empty map is
			// returned instead of an exception.
			e.printStackTrace();
		}
		return map;
	}

	/** 汉字拼音首字母（GB2312 区位），其他字符原样返回 */
	private static final int[] SPELL_CODE = { 1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106,
			3212, 3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590 };
	private static final String SPELL_LETTER = "ABCDEFGHJKLMNOPQRSTWXYZ";

	public static String cn2FirstSpell(String text) {
		StringBuilder builder = new StringBuilder();
		for (char c : text.toCharArray()) {
			byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
			// Characters that encode to a single byte are appended unchanged.
			if (bytes.length < 2) {
				builder.append(c);
				continue;
			}
			// Each byte minus 160, combined as first*100+second: bytes 0xB0 and 0xA1 give 16*100+1
			// = 1601.
			int code = ((bytes[0] & 0xff) - 160) * 100 + (bytes[1] & 0xff) - 160;
			char letter = c;
			for (int i = 0; i < SPELL_LETTER.length(); i++) {
				// SPELL_CODE has one more entry than SPELL_LETTER, so i+1 stays in range; letter i
				// covers [SPELL_CODE[i], SPELL_CODE[i+1]), so 1601 maps to 'A', and codes outside
				// the whole table keep the original character.
				if (code >= SPELL_CODE[i] && code < SPELL_CODE[i + 1]) {
					letter = SPELL_LETTER.charAt(i);
				}
			}
			builder.append(letter);
		}
		return builder.toString();
	}

	// ---------- 屏幕与资源 ----------
	public static PhoneScreen GetPhonePX(Activity activity) {
		// Pixels for the current orientation, so width and height swap when the device rotates.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		PhoneScreen screen = new PhoneScreen();
		screen.setSc_width(metrics.widthPixels);
		screen.setSc_height(metrics.heightPixels);
		return screen;
	}

	public static int getStatusBarHeight(Activity activity) {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// Returns 0 when the platform resource is not found.
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int DipToPixels(Activity activity, int dip) {
		// The cast truncates: a density of 1.5 with 15 dp gives 22 px, not 23.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				activity.getResources().getDisplayMetrics());
	}

	public static void SetList_itemHeight_int(int height, View view, Activity activity) {
		// The view must already have layout params, for example from being inflated into or added
		// to a parent.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = height;
		view.setLayoutParams(params);
	}

	/** 高度为屏幕高度的 1/num */
	public static void SetList_itemHeight(int num, View view, Activity activity) {
		// Integer division: a 1920 px screen with num 4 gives 480, and num 0 throws
		// ArithmeticException.
		SetList_itemHeight_int(GetPhonePX(activity).getSc_height() / num, view, activity);
	}

	@SuppressWarnings("deprecation")
	public static int GetColor(int color, Activity activity) {
		return activity.getResources().getColor(color);
	}

	@SuppressWarnings("deprecation")
	public static Drawable GetDrawableFromColor(int drawable, Activity activity) {
		return activity.getResources().getDrawable(drawable);
	}

	public static Bitmap readBitMap(Activity activity, int resId) {
		return BitmapFactory.decodeResource(activity.getResources(), resId);
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value 100 has no effect; NO_WRAP keeps the Base64 output
		// on one line.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	public static boolean hasSdcard() {
		// True only when external storage is mounted read-write; a read-only mount gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getOSVersionName(Activity activity) {
		try {
			// Returns the versionName of this app's own package, or "" if the lookup fails.
			return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 通讯录中没有该号码时添加联系人 */
	public static void insert(Activity activity, String name, String phone) {
		try {
			// Looks the number up first; if any contact already has it, nothing is inserted.
			Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
			Cursor cursor = activity.getContentResolver().query(lookup, null, null, null, null);
			// A null cursor skips the check and goes on to insert.
			if (cursor != null) {
				boolean found = cursor.getCount() > 0;
				cursor.close();
				if (found) {
					return;
				}
			}
			ContentValues values = new ContentValues();
			// An empty raw contact is created first, and the id from its returned URI links the
			// name and phone rows inserted next.
			Uri raw = activity.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values);
			long id = Long.parseLong(raw.getLastPathSegment());
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
			values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
			activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			values.clear();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, id);
			values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.Phone.NUMBER, phone);
			activity.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		} catch (Exception e) {
			// Any failure, such as a missing contacts permission, is only logged, and rows already
			// inserted are not undone.
			e.printStackTrace();
		}
	}
}
