/*
 * Shows the full text of a law entry. The entry arrives as a LawBook_list_Dto_Item in the "result"
 * intent extra. Its id is posted as regulationsId through LoadDialog, and the JSON reply is parsed
 * into dto_result. When BaseToll.CheckJson accepts the reply code, the data is tagged with curType
 * "law", and its name and HTML content are shown in the title and the WebView. The mail button in
 * the menu reads the same dto_result, so it does nothing until a reply has been parsed
 * successfully.
 */
package com.velnezo.redhatlaw.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Text_book_detail_Dto;
import com.velnezo.redhatlaw.result_dto.LawBook_list_Dto_Item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Text_Show_Law_PageActivity extends BaseActivity {
	WebView text_content;
	TextView text_title;
	/**
	 * Written by the request callback and read by SetSHow and the mail click listener.
	 */
	Text_book_detail_Dto dto_result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_text_show_page);
		init();
		GetIntent();
	}

	private void init() {
		// Enables the right menu icon whose click is wired up just below.
		setMenuText(true, "详情", true, R.drawable.icon_mail);
		text_content = (WebView)  findViewById(R.id.text_content);
		text_title = (TextView) findViewById(R.id.text_title);
		SetRightClisck(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// dto_result stays null until the request succeeds; there is nothing to mail before.
				if (dto_result == null || dto_result.getData() == null) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", dto_result.getData());
				ToIntent(Mail_Send_Activity.class, bundle, false);
			}
		});
	}

	private void GetIntent() {
		// The caller must supply this extra; a missing one makes item null, and GetData then
		// throws on item.getId().
		LawBook_list_Dto_Item item = (LawBook_list_Dto_Item) getIntent()
				.getSerializableExtra("result");
		GetData(item);
	}

	private void GetData(LawBook_list_Dto_Item item) {
		ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();

		nameValuePairs
				.add(new BasicNameValuePair("regulationsId", item.getId()));
		LoadDialog dialog = new LoadDialog(this, true,
				"regulations/loadRegualtionsDetail.json");
		dialog.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String result) {

				if (result != null) {
					try {
						JSONObject json = new JSONObject(result);
						Log.i("===", "" + result);
						Gson gson = GetGson();
						
						// Assigned before the code check, so a failed reply still leaves a
						// non-null dto_result; the click listener then relies on its getData
						// check.
						dto_result = gson.fromJson(json.toString(), Text_book_detail_Dto.class);
						// An accepted code renders the page; any other code shows the server's
						// message instead.
						if (BaseToll.CheckJson(dto_result.getCode())) {
							// Tags the record as "law" so later screens that receive it can tell
							// it apart from the "book" records set by the book screen.
							dto_result.getData().setCurType("law");
							SetSHow();
						} else {
							ShowToast(dto_result.getMsg());
						}
						// Skips the network toast below; that toast runs only for a null reply or
						// one that throws while being parsed.
						return;
					} catch (Exception e) {

						e.printStackTrace();
					}

				}
				ShowToast("请检查网络 ");
			}
		}, nameValuePairs, null, null);
	}

	private void SetSHow() {
		text_title.setText(dto_result.getData().getName());
		// JavaScript is switched on for the loaded HTML, and SINGLE_COLUMN reflows the text to fit
		// the screen width.
		text_content.getSettings().setJavaScriptEnabled(true);
		text_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); 
		text_content.getSettings().setLoadWithOverviewMode(true);
		// Appending "" turns a null content into the text "null" rather than passing null to
		// loadData.
		text_content.loadData(dto_result.getData().getContent()+"", "text/html; charset=UTF-8", "utf-8");
	}

	/**
	 * Loads each image source as a local file path and sizes it to its intrinsic width and height.
	 */
	Html.ImageGetter imgGetter = new Html.ImageGetter() {

		public Drawable getDrawable(String source) {
			Drawable drawable = null;

			drawable = Drawable.createFromPath(source);

			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),

			drawable.getIntrinsicHeight());

			return drawable;

		}

	};

	@Override
	protected void onDestroy() {
	
		super.onDestroy();
		// Frees the WebView when the screen closes.
		text_content.destroy();
	}
}
