/*
 * Hosts four bottom tabs that swap fragments into one container, plus a slide-out side menu and
 * several startup tasks. onCreate binds views into static arrays and fields, selects tab 0 by
 * simulating a click, then starts a one-shot location request, an update check and an ad download.
 * Tab clicks go through onClick: it first closes an open side menu, then skips the tab already
 * shown (num_click), and otherwise recolors the bar, swaps the fragment and rewires the title
 * bar's right button. Static fields let the static helpers act on the latest instance, and the
 * location listener writes City, which the lawyer tab shows.
 */
package com.velnezo.redhatlaw.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.ADPage_Dto;
import com.velnezo.redhatlaw.dto.PhoneScreen;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.fragment.Advisory_Fragment;
import com.velnezo.redhatlaw.fragment.Book_source_Fragment;
import com.velnezo.redhatlaw.fragment.Consultation_Fragment;
import com.velnezo.redhatlaw.fragment.Law_List_Fragment;
import com.velnezo.redhatlaw.receiver.PushDemoReceiver;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.UpdateUtils;
import com.belvovel.redhatlaw.weight.ADPageDialog;
import com.belvovel.redhatlaw.weight.CircleImageView;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.belvovel.redhatlaw.weight.SlideMenu;
import com.lidroid.xutils.BitmapUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

	// 其他控件
	CircleImageView image_head;
	LinearLayout layout_head;
	// 布局
	static SlideMenu slide_menu;
	RelativeLayout silde_layout_order, silde_layout_ask, silde_layout_setting,
			layout_main;
	LinearLayout linearLayout_bottom;
	TextView text_name, text_phone;
	// 布局ID
	int[] R_Linea = { R.id.layout_Consu, R.id.layout_Mine, R.id.layout_Book,
			R.id.layout_Lawyer };
	/**
	 * The three id arrays and the three static view arrays share one slot order: 0 consult, 1
	 * mine, 2 book, 3 lawyer. init looks up R_Linea[i], R_image[i] and R_text[i] into slot i of
	 * list_Linea, list_image and list_text.
	 */
	int[] R_image = { R.id.image_Consu, R.id.image_Mine, R.id.image_Book,
			R.id.image_Lawyer };
	int[] R_text = { R.id.text_Consu, R.id.text_Mine, R.id.text_Book,
			R.id.text_Lawyer };
	// 菜单布局
	static RelativeLayout layout_Rbtn_m;
	static TextView menu_title_m, Text_Rbtn_m;
	static ImageButton menu_Lbtn_m;
	static ImageView menu_Rbtn_m;

	static LinearLayout include_menu_layout_m;
	// 布局
	static LinearLayout layout_Consu, layout_Mine, layout_Book, layout_Lawyer;
	static ImageView image_Consu, image_Mine, image_Book, image_Lawyer;
	static TextView text_Consu, text_Mine, text_Book, text_Lawyer;

	// 当前页
	static MainActivity activity;
	static FragmentManager fragmentManager;
	/**
	 * Each SetFrgment call begins a new transaction, stores it here and commits it at once.
	 */
	static FragmentTransaction transaction;

	// 当前是否进过
	public static int num_click = 99900;

	// 显示4页内容
	static Consultation_Fragment fragment_con;
	static Book_source_Fragment fragment_book;
	static Law_List_Fragment fragment_list;
	static Advisory_Fragment fragment_advi;
	/**
	 * Built while the static fragment fields are still null, so every slot starts null; SetFrgment
	 * fills slot num with a new fragment, not through these fields.
	 */
	static Fragment[] list_fragment = { fragment_con, fragment_advi,
			fragment_book, fragment_list };
	// 下面对话框组
	static LinearLayout[] list_Linea = { layout_Consu, layout_Mine,
			layout_Book, layout_Lawyer };
	/**
	 * Like list_Linea, these arrays are created with null slots and hold views only after init has
	 * run; SetColor, SetPic and ClearColor index them directly.
	 */
	static ImageView[] list_image = { image_Consu, image_Mine, image_Book,
			image_Lawyer };
	static TextView[] list_text = { text_Consu, text_Mine, text_Book,
			text_Lawyer };

	// 当前城市
	public static String City = "";
	// 退出程序

	private static Boolean isExit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);

		// 主界面菜单消失
		MenuGone();
		// 初始化
		init();
		// 清楚下面底栏颜色
		ClearColor();
		// 清除下面底栏图片
		ClearPic();
		// 点击第一个 (a new screen has no current tab, whatever an earlier one left in num_click)
		num_click = 99900;
		// performClick needs the listeners set in init. With num_click at the sentinel, the tab 0
		// branch of onClick passes its repeat guard and builds the first page.
		list_Linea[0].performClick();

		SetUmeng();

		// The client must exist before GetAdress starts it; results arrive later in
		// MyLocationListener and only update City.
		CreatAdressToll();
		GetAdress();
		Public.activity_base = this;
		BaseToll.SaveNum(activity);
		// 检测更新
		StartCheck();
		// 获得广告
		GetADPage();
		// 取得内容高度
		GetHeight();

	}

	/**
	 * Computed once at startup and stored in Public.Base_Height for other code to read.
	 */
	private void GetHeight() {
		Public.Base_Height = GetHeightNOBarAndTitle();

	}

	/**
	 * Hands the title-bar views bound in init to the base class. onResume and SetFragmentAdv call
	 * it again so the title helpers act on this screen's views.
	 */
	private static void setTitle() {
		// 设置标题，两边的滑动键
		SetTitleByOwn(menu_title_m, menu_Lbtn_m, menu_Rbtn_m, layout_Rbtn_m,
				Text_Rbtn_m, include_menu_layout_m);
	}

	/**
	 * Links the slide menu to the left title button and fills the side-menu header from
	 * Public.dto_person. The name is the nickname when it is non-empty and not the text "null";
	 * otherwise it is the phone passed through BaseToll.PhtoAddPass for "phone" logins; if neither
	 * holds, it keeps its old text.
	 */
	private void InitSildmenu() {
		// 添加滑动项
		slide_menu.SetSwitch(menu_Lbtn_m);
		// 初始化右上角信息
		BitmapUtils util = BaseToll.SetXutilBitmap(activity);
		image_head.setBorderColorResource(R.color.Red_Main_Title);
		image_head.setBorderWidth(3);

		util.display(image_head, Public.dto_person.getData().getHeadUrl());
		try {
			if (!"".equals(Public.dto_person.getData().getNickname())
					&& Public.dto_person.getData().getNickname() != null
					&& !Public.dto_person.getData().getNickname().equals("null")) {
				text_name.setText(Public.dto_person.getData().getNickname()
						+ "");
			} else if (!"".equals(Public.dto_person.getData().getPhone())
					&& Public.dto_person.getData().getLoginType()
							.equals("phone")) {
				text_name.setText(BaseToll.PhtoAddPass(Public.dto_person
						.getData().getPhone()));
			}
			if (!"".equals(Public.dto_person.getData().getPhone())) {

				text_phone.setText(Public.dto_person.getData().getPhone());
			}
		} catch (Exception e) {
			Log.i("666", "" + e);
			text_name.setText("请登录");
			text_phone.setText("");
		}

	}

	private void init() {
		// Must run before anything touches the static arrays; it also sets activity, which the
		// static helpers and listeners use.
		activity = this;
		for (int i = 0; i < list_Linea.length; i++) {
			list_Linea[i] = (LinearLayout) findViewById(R_Linea[i]);
			list_image[i] = (ImageView) findViewById(R_image[i]);
			list_text[i] = (TextView) findViewById(R_text[i]);
			// All four tabs share this activity's onClick, which tells them apart by object
			// identity.
			list_Linea[i].setOnClickListener(this);
		}
		slide_menu = (SlideMenu) findViewById(R.id.slide_menu);
		// 侧边栏东东
		silde_layout_order = (RelativeLayout) findViewById(R.id.silde_layout_order);
		silde_layout_ask = (RelativeLayout) findViewById(R.id.silde_layout_ask);
		silde_layout_setting = (RelativeLayout) findViewById(R.id.silde_layout_setting);
		layout_head = (LinearLayout) findViewById(R.id.layout_head);
		text_name = (TextView) findViewById(R.id.text_name);
		text_phone = (TextView) findViewById(R.id.text_phone);
		image_head = (CircleImageView) findViewById(R.id.image_head);
		silde_layout_order.setOnClickListener(this);
		silde_layout_ask.setOnClickListener(this);
		silde_layout_setting.setOnClickListener(this);
		layout_head.setOnClickListener(this);

		layout_main = (RelativeLayout) findViewById(R.id.layout_main);
		// 标题栏位置，默认必须在最开始
		menu_title_m = (TextView) findViewById(R.id.menu_title_m);
		menu_Lbtn_m = (ImageButton) findViewById(R.id.menu_Lbtn_m);
		menu_Rbtn_m = (ImageView) findViewById(R.id.menu_Rbtn_m);
		layout_Rbtn_m = (RelativeLayout) findViewById(R.id.layout_RtBtn_m);
		Text_Rbtn_m = (TextView) findViewById(R.id.text_right_text_m);
		include_menu_layout_m = (LinearLayout) findViewById(R.id.include_menu_layout_m);
		// 设置标题
		setTitle();
		fragmentManager = getSupportFragmentManager();

		linearLayout_bottom = (LinearLayout) findViewById(R.id.linearLayout_bottom);
		// 左键显示，文字
		setMenuText(false, "红帽法律", false, 0);
		// 设置用户
		SetLeftImage(R.drawable.mine_silde);
		SetLeftVisible();
		// The left title button toggles the slide menu, and any tap on the main layout closes it.
		SetLeftClick(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Slide_control();

			}
		});
		layout_main.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Close_silde();

			}
		});
	}

	private static void ClearColor() {
		for (int i = 0; i < list_text.length; i++) {
			list_text[i].setTextColor(BaseToll.GetColor(
					R.color.Gray_btn_nor, activity));
		}

	}

	/**
	 * Resets all four labels to the normal color, then marks slot num; a num outside 0 to 3 throws
	 * on the array index.
	 */
	public static void SetColor(int num) {

		ClearColor();
		list_text[num].setTextColor(BaseToll.GetColor(R.color.Gray_btn_pre,
				activity));
	};

	private static void ClearPic() {

		list_image[0].setImageResource(R.drawable.ask_btn_nor);
		list_image[2].setImageResource(R.drawable.library_btn_nor);
		list_image[3].setImageResource(R.drawable.lawyer_btn_nor);
		list_image[1].setImageResource(R.drawable.comments_btn_nor);
	}

	/**
	 * Each slot has its own normal and pressed image, so clearing first leaves only slot num
	 * pressed; a num outside 0 to 3 leaves all four normal.
	 */
	public static void SetPic(int num) {
		ClearPic();
		if (num == 0) {
			list_image[0].setImageResource(R.drawable.ask_btn_pre);
		} else if (num == 2) {
			list_image[2].setImageResource(R.drawable.library_btn_pre);
		} else if (num == 3) {
			list_image[3].setImageResource(R.drawable.lawyer_btn_pre);
		} else if (num == 1) {
			list_image[1].setImageResource(R.drawable.comments_btn_pre);
		}
	}

	/**
	 * A fresh fragment is created on every call and replaces whatever is in fragment_layout, so a
	 * tab's earlier page state is not kept. commitAllowingStateLoss lets the commit go through
	 * after the activity state has been saved, where commit would throw. A num outside 0 to 3
	 * throws on the array index.
	 */
	public static void SetFrgment(int num) {

		transaction = fragmentManager.beginTransaction();
		if (num == 0) {
			list_fragment[num] = new Consultation_Fragment();
		} else if (num == 2) {
			list_fragment[num] = new Book_source_Fragment();
		} else if (num == 3) {
			list_fragment[num] = new Law_List_Fragment();
		} else if (num == 1) {
			list_fragment[num] = new Advisory_Fragment();
		}
		transaction.replace(R.id.fragment_layout, list_fragment[num]);
		transaction.commitAllowingStateLoss();
	}

	// 隐藏fragment
	private void hideFragments() {

		transaction = fragmentManager.beginTransaction();

		for (int i = 0; i < list_fragment.length; i++) {
			if (list_fragment[i] != null) {
				transaction.hide(list_fragment[i]);
			}
		}
	}

	/**
	 * Toggles the menu: it closes when the main screen is not showing and opens otherwise.
	 */
	private void Slide_control() {
		if (!slide_menu.isMainScreenShowing()) {
			slide_menu.closeMenu();
		} else {
			slide_menu.openMenu();
		}

	};

	/**
	 * Returns true only when it actually closed an open menu, so in onClick the first tap while
	 * the menu is open does nothing but close it.
	 */
	public static Boolean Close_silde() {
		Boolean b = false;
		if (!slide_menu.isMainScreenShowing()) {
			slide_menu.closeMenu();
			b = true;
		}
		return b;
	}

	@Override
	public void onClick(View v) {

		// The base class sees the click first. The branches below compare v by identity with views
		// bound in init; each is a separate if, but at most one can match.
		super.onClick(v);
		// 第一栏
		if (v == list_Linea[0]) {
			if (Close_silde()) {
				return;
			}
			// num_click holds the tab now shown, so clicking it again keeps the page instead of
			// rebuilding it. Example: on tab 2, tapping tab 2 returns at its guard, while tapping
			// tab 0 rebuilds page 0 and sets num_click to 0.
			if (num_click == 0) {
				return;
			}

			WriteTitle("红帽法律");
			// Every tab reuses the one right title button, so its normal look is restored before
			// this tab sets its own image and click handler.
			SetRightImage_Normal();
			SetColor(0);
			SetPic(0);

			SetFrgment(0);

			SetRightImage(R.drawable.messsage_changtai_03);
			SetRightClisck(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Opens the message center for a logged-in user, otherwise the login screen
					// with the "bol" flag.
					if (!"".equals(Public.dto_person.getData().getIsLogin())
							&& Public.dto_person.getData().getIsLogin()) {
						activity.ToIntent(Message_CenterActivity.class, null,
								false);
					} else {
						Bundle bundle = new Bundle();
						bundle.putBoolean("bol", true);
						activity.ToIntent(LoginActivity.class, bundle, false);
					}
				}
			});

			num_click = 0;
		}
		// 第二栏
		if (v == list_Linea[2]) {
			if (Close_silde()) {
				return;
			}
			if (num_click == 2) {
				return;
			}
			SetRightImage_Normal();
			SetFrgment(2);
			SetColor(2);
			SetPic(2);
			WriteTitle("文库");
			SetRightImage(R.drawable.source_book_icon);
			SetRightClisck(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					ToIntent(LawBookActivity.class, null, false);
				}
			});
			num_click = 2;

		}
		if (v == list_Linea[3]) {
			if (Close_silde()) {
				return;
			}
			if (num_click == 3) {
				return;
			}

			// 右边按钮点击
			SetRightImage_Normal();
			SetRightImage(R.drawable.icon_coor);
			SetRightClisck(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					activity.ToIntent(City_List_Activity.class, null, false);
				}
			});
			// City comes from String.valueOf(location.getCity()), which yields the text "null"
			// when no city came back. That text, an empty string and null all fall back to 成都; the
			// "".equals test and the null test run before City.equals.
			if ("".equals(City) || City == null || City.equals("null")) {
				City = "成都";
			}
			// The city appears as the right-side title text, and its button opens
			// City_List_Activity.
			SetRight_Text(City);
			SetFrgment(3);
			SetColor(3);
			SetPic(3);
			WriteTitle("律师");
			num_click = 3;
		}
		if (v == list_Linea[1]) {
			if (Close_silde()) {
				return;
			}
			if (num_click == 1) {
				return;
			}
			// Unlike the other tabs, tab 1 opens only for a logged-in user; otherwise the login
			// screen opens and num_click and the bar stay as they were.
			if (Public.dto_person.getData().getIsLogin()) {

				SetFragmentAdv();
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("bol", true);
				BaseToll.GetIntent(activity, LoginActivity.class, null, false);
			}

		}
		// Each side-menu entry and the header close the menu first, then open their screen, or the
		// login screen when the user is not logged in.
		if (v == silde_layout_order) {
			Close_silde();
			if (Public.dto_person.getData().getIsLogin()) {

				activity.ToIntent(My_Order_Activity.class, null, false);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("bol", true);
				BaseToll.GetIntent(activity, LoginActivity.class, null, false);
			}
		}
		if (v == silde_layout_ask) {
			Close_silde();
			if (Public.dto_person.getData().getIsLogin()) {

				activity.ToIntent(Advisory_square_Mine_Activity.class, null,
						false);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("bol", true);
				BaseToll.GetIntent(activity, LoginActivity.class, null, false);
			}
		}
		if (v == silde_layout_setting) {
			Close_silde();
			if (Public.dto_person.getData().getIsLogin()) {

				activity.ToIntent(Setting_Activity.class, null, false);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("bol", true);
				BaseToll.GetIntent(activity, LoginActivity.class, null, false);
			}
		}
		if (v == layout_head) {
			Close_silde();
			if (Public.dto_person.getData().getIsLogin()) {

				activity.ToIntent(FixMine_Activity.class, null, false);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("bol", true);
				BaseToll.GetIntent(activity, LoginActivity.class, null, false);
			}
		}
	}

	/**
	 * Static form of the tab 1 setup. It rebinds the title bar first; its right button opens
	 * Advisory_square_Mine_Activity, or login with intent_code 3 when logged out. It then marks
	 * tab 1 as current.
	 */
	public static void SetFragmentAdv() {
		setTitle();
		SetRightImage(R.drawable.icon_myconsul_btn);
		SetRightClisck(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (Public.dto_person.getData().getIsLogin()) {
					BaseToll.GetIntent(activity,
							Advisory_square_Mine_Activity.class, null, false);
				} else {
					Bundle bundle = new Bundle();
					bundle.putBoolean("bol", true);
					bundle.putInt("intent_code", 3);
					BaseToll.GetIntent(activity, LoginActivity.class, bundle,
							false);
				}
			}

		});
		SetFrgment(1);
		SetColor(1);
		SetPic(1);
		WriteTitle("咨询广场");
		num_click = 1;
	}

	// 进入登录化页面
	private void Tologin() {
		if (Public.dto_person.getData().getIsLogin()) {

		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("bol", true);
			BaseToll.GetIntent(activity, LoginActivity.class, null, false);
		}
	}

	/**
	 * Screen height minus status bar, title bar and bottom tab bar. The tab bar is measured with
	 * UNSPECIFIED specs so it reports its wanted height even before layout. Example: 1920 − 72 −
	 * 144 − 150 = 1554 pixels.
	 */
	public int GetFragmentNum() {

		int bar_height = BaseToll.getStatusBarHeight(activity);
		int title_height = GetTitleHeight();
		PhoneScreen phone = BaseToll.GetPhonePX(activity);
		int w = View.MeasureSpec.makeMeasureSpec(0,

		View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		// 计算控件的高度，宽度
		linearLayout_bottom.measure(w, h);
		int bottm = linearLayout_bottom.getMeasuredHeight();
		int fragment_height = phone.getSc_height() - bar_height - title_height
				- bottm;
		return fragment_height;
	}

	/**
	 * ****************** 友盟分享
	 **************************************
	 **/
	private void SetUmeng() {

		// Sets share text and an image on the controller fetched by this key; it only configures
		// the controller and opens no share screen.
		UMSocialService mController = UMServiceFactory
				.getUMSocialService("com.umeng.share");

		// 设置分享内容
		mController.setShareContent("友盟社会化组件（SDK）让移动应用快速整合社交分享功能，http://www.umeng.com/social");

		// 设置分享图片, 参数2为图片的url地址
		mController.setShareMedia(new UMImage(this,
				"http://www.umeng.com/images/pic/banner_module_social.png"));
	}

	/**
	 * Rebuilds tab 0 the way its onClick branch does, but without the side-menu check, the repeat
	 * guard or the title text, then marks tab 0 as current.
	 */
	public static void SetFragment_ne() {

		SetRightImage_Normal();
		SetColor(0);
		SetPic(0);

		SetFrgment(0);

		SetRightImage(R.drawable.messsage_changtai_03);
		SetRightClisck(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!"".equals(Public.dto_person.getData().getIsLogin())
						&& Public.dto_person.getData().getIsLogin()) {
					activity.ToIntent(Message_CenterActivity.class, null,
							false);
				} else {
					Bundle bundle = new Bundle();
					bundle.putBoolean("bol", true);
					activity.ToIntent(LoginActivity.class, bundle, false);
				}

			}
		});

		num_click = 0;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 监听器退出按键
			exitBy2Click();
		}
		// Returning false without calling super leaves the back key to exitBy2Click: the default
		// handling that would close the screen starts only in super.onKeyDown.
		return false;

	}

	/*
	 * "再按一次退出程序
	 */
	private void exitBy2Click() {
		// isExit is static and a Timer resets it after 2000 ms, so a second back press inside that
		// window finishes the activity and ends the process. Example: presses at 0 s and 1.5 s
		// exit; presses at 0 s and 2.5 s show the toast twice.
		Timer tExit = null;
		if (isExit == false) {
			isExit = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000);
		} else {

			finish();
			System.exit(0);

		}
	}

	/*******************************************************************
	 * 定位初始*******************************************************************
	 * *
	 */
	public LocationClient mLocationClient = null;
	/**
	 * Created with the instance; CreatAdressToll registers it and onDestroy unregisters it.
	 */
	public BDLocationListener myListener = new MyLocationListener();

	/**
	 * Builds the client on the application context, registers the listener and applies the options
	 * before GetAdress calls start.
	 */
	private void CreatAdressToll() {
		mLocationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		this.initLocation();
	}

	private void initLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("gcj02");// 可选，默认gcj02，设置返回的定位结果坐标系
		int span = 0;
		option.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(false);// 可选，默认false,设置是否使用gps
		option.setLocationNotify(true);// 可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
		option.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认杀死
		option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
		option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤gps仿真结果，默认需要
		mLocationClient.setLocOption(option);
	}

	private void GetAdress() {
		mLocationClient.start();
	}

	/**
	 * Stops location updates tied to this instance and empties the receiver's shared payload
	 * buffer in place.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mLocationClient.unRegisterLocationListener(myListener);
		mLocationClient.stop();
		PushDemoReceiver.payloadData.delete(0,
				PushDemoReceiver.payloadData.length());

	}

	/**
	 * Only City is kept from each result. The StringBuffer collects per-type details for the log
	 * and is then discarded. City is overwritten on every callback, and a null city becomes the
	 * text "null".
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			StringBuffer sb = new StringBuffer(256);
			City = new StringBuilder(String.valueOf(location.getCity())).toString();
			if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
				sb.append("\nspeed : ");
				sb.append(location.getSpeed());// 单位：公里每小时
				sb.append("\nsatellite : ");
				sb.append(location.getSatelliteNumber());
				sb.append("\nheight : ");
				sb.append(location.getAltitude());// 单位：米
				sb.append("\ndirection : ");
				sb.append(location.getDirection());// 单位度
				sb.append("\naddr : ");
				sb.append(location.getAddrStr());
				sb.append("\ndescribe : ");
				sb.append("gps定位成功");

			} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
			} else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
				sb.append("\ndescribe : ");
				sb.append("离线定位成功，离线定位结果也是有效的");
			} else if (location.getLocType() == BDLocation.TypeServerError) {
				sb.append("\ndescribe : ");
				sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
			} else if (location.getLocType() == BDLocation.TypeNetWorkException) {
				sb.append("\ndescribe : ");
				sb.append("网络不同导致定位失败，请检查网络是否通畅");
			} else if (location.getLocType() == BDLocation.TypeCriteriaException) {
				sb.append("\ndescribe : ");
				sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
			}
			location.getPoiList();// POI数据
			Log.i("BaiduLocationApiDem", sb.toString());
		}

	}

	/**************************************
	 * 升级
	 **************************************/
	private void StartCheck() {
		UpdateUtils utils = new UpdateUtils();
		// Starts the update check with this screen and the flag true; the result is handled inside
		// UpdateUtils.
		utils.initUtils(activity, true);
	}

	/**************************************
	 * 广告页面
	 **************************************/
	private void GetADPage() {

		// 获得广告信息

		ArrayList<BasicNameValuePair> para = new ArrayList<BasicNameValuePair>();
		// Requests the ad data path with an empty parameter list; the callback receives the
		// response string.
		LoadDialog load = new LoadDialog(activity, true,
				"indeximg/indexNews.json");
		load.execute(new LoadDialog.CallBack() {

			@Override
			public void getResult(String s) {
				// A null response is ignored. The string must parse as a JSONObject, so any other
				// reply throws and is only printed. Gson then maps it to ADPage_Dto, and
				// BaseToll.CheckJson on its code chooses between the ad dialog and a toast with
				// msg.
				if (s != null) {
					try {
						JSONObject json = new JSONObject(s);
						Gson gson = GetGson();
						ADPage_Dto dto_result = (ADPage_Dto) gson.fromJson(
								json.toString(), ADPage_Dto.class);
						if (BaseToll.CheckJson(dto_result.getCode())) {
							ShowADPage(dto_result);
						} else {
							activity.ShowToast(dto_result.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}, para, null, null);

	}

	private void ShowADPage(ADPage_Dto dto_result) {
		// The dialog gets the whole parsed ad result and is shown over the current tab.
		ADPageDialog dialog = new ADPageDialog(activity, "", null, dto_result);
		dialog.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to this screen, so the title-bar views are rebound and the side-menu
		// header is refreshed from Public.dto_person, which may have changed while another screen
		// was open.
		setTitle();
		// The city chosen on City_List_Activity was written while that screen's title bar was
		// current, so the lawyers tab shows City again here.
		if (num_click == 3) {
			SetRight_Text(City);
		}
		// 侧边栏初始化
		InitSildmenu();
	};
}
