/*
 * Lets the user write a question with a title, a law type and a body, and post it to the server.
 * On creation it fetches the law-type lists and turns the one picked by Public.Select_num into a
 * LawType_List_Dto. It then builds a Bottom_Roller picker bound to the type field. A click on the
 * type row opens that picker once it exists. A click on send validates the fields in order and
 * then calls SendData, which closes the screen when the server reports success.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.LawType_List_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.LawType_Dto_item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.Bottom_Roller;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.belvovel.redhatlaw.weight.UIEditText;
import com.belvovel.redhatlaw.weight.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Question_To_LawerActivity extends BaseActivity {
	Activity activity;
	UIEditText uedit_title;
	TextView uedit_type;
	UIEditText uedit_content;
	RelativeLayout layout_type;
	TextView text_send;

	/**
	 * Null until the law types have loaded with Select_num equal to 1 or 2; onClick checks for
	 * that before using it.
	 */
	Bottom_Roller rollor;
	private WheelView year;
	private LayoutInflater inflater = null;
	LinearLayout ll;
	View view = null;
	/**
	 * Last parsed type list, handed to the picker each time it opens.
	 */
	LawType_List_Dto dto;
	Boolean is_show = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_question_to_lawer);
		init();
		// Starts right after the views are bound, because the callback builds the picker around
		// uedit_type.
		GetLaw_Type();
	}

	private void init() {
		activity = this;
		setMenuText(true, "我要问律师", false, 0);
		uedit_title = (UIEditText) findViewById(R.id.uedit_title);
		uedit_type = (TextView) findViewById(R.id.uedit_type);
		uedit_content = (UIEditText) findViewById(R.id.uedit_content);
		layout_type = (RelativeLayout) findViewById(R.id.layout_type);
		layout_type.setOnClickListener(this);
		text_send = (TextView) findViewById(R.id.text_send);
		text_send.setOnClickListener(this);
	}

	private void SendData() {
		ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		// Appending "" turns each editable's text into a String. lawType is whatever text
		// uedit_type shows, not a type id.
		list.add(new BasicNameValuePair("content", uedit_content.getText() + ""));
		list.add(new BasicNameValuePair("lawType", uedit_type.getText() + ""));
		// The same Select_num that chose between the qiye and geren lists.
		list.add(new BasicNameValuePair("userType", Public.Select_num+""));
		// Public.dto_person and its data must be non-null, or this throws before the request
		// starts.
		list.add(new BasicNameValuePair("userId", Public.dto_person.getData()
				.getId()));
		list.add(new BasicNameValuePair("title", uedit_title.getText() + ""));
		LoadDialog load = new LoadDialog(Question_To_LawerActivity.this,
				true, "user/addUserQuestion.json");
		load.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				// A null result or any parse failure ends at the network toast. A parsed reply
				// whose code fails CheckJson returns silently and leaves the form open.
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						Log.i("=============", result + "");
						Gson gson = GetGson();
						Base_Request_result_Header item = gson.fromJson(
								json.toString(), Base_Request_result_Header.class);
						if (BaseToll.CheckJson(item.getCode())) 
						{
							ShowToast("发布成功");
							Question_To_LawerActivity.this.finish();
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

	private void GetLaw_Type() {
		ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		LoadDialog load = new LoadDialog(Question_To_LawerActivity.this,
				true, "lawdoc/getLawType.json");
		load.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						Log.i("=============", result + "");
						// Only 1 or 2 pick a list. Any other value leaves dto and rollor null and
						// shows no message.
						if (Public.Select_num == 1) {
							dto = DoList(json, "qiye");
							rollor = new Bottom_Roller(activity, uedit_type,
									dto);
							System.err.println("");
						} else if (Public.Select_num == 2) {
							dto = DoList(json, "geren");
							rollor = new Bottom_Roller(activity, uedit_type,
									dto);
							System.err.println("");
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

	/**
	 * Each key of the tag's object becomes an item id, and its value's string form becomes the
	 * text. For example, {"3":"Labour"} under the tag gives one item with id 3 and text Labour. A
	 * missing tag is caught and yields an empty list. Item order follows the map's key set.
	 */
	private LawType_List_Dto DoList(JSONObject json, String tag) {
		LawType_List_Dto dto = new LawType_List_Dto();
		List<LawType_Dto_item> list_item = new ArrayList<LawType_Dto_item>();
		try {
			JSONObject qiye = json.getJSONObject(tag);
			Map<String, Object> map_value = BaseToll.getMapForJson(qiye
					.toString());
			Set<String> set = map_value.keySet();
			for (String string : set) {
				LawType_Dto_item item = new LawType_Dto_item();
				item.setId(string);
				item.setText(map_value.get(string).toString());
				list_item.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dto.setDto(list_item);
		return dto;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// the type picker only exists once the law types have loaded
		if (v == layout_type && rollor != null) {
			rollor.SetShowData(uedit_type,dto);
		}
		// Checks stop at the first failure, each with its own toast, in this order: blank title,
		// title rejected by isConSpeCharacters, blank content, content rejected, then an unchosen
		// type.
		if (v == text_send) {
			// trim makes a title of only spaces count as empty.
			if (uedit_title.getText().toString().trim().isEmpty()) {
				ShowToast("请输入标题");
				return;
			}
			if(BaseToll.isConSpeCharacters(uedit_title.getText().toString())){
				ShowToast("标题请勿包括特殊字符或空格");
				return;
			}
			if (uedit_content.getText().toString().trim().isEmpty()) {
				ShowToast("请输入内容");
				return;
			}
			if(BaseToll.isConSpeCharacters(uedit_content.getText().toString())){
				ShowToast("内容请勿包括特殊字符或空格");
				return;
			}
			// Only this exact prompt text counts as no type chosen; any other text passes.
			if (uedit_type.getText().toString().equals("请选择问题类型")) {
				ShowToast("请选择问题类型");
				return;
			}
			// Reached only when every check above has passed.
			SendData();
		}
	}

}
