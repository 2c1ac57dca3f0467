/*
 * Drives the lawyer-matching step of a phone consultation. It shows a loading animation with a
 * random count of viewing lawyers, then after a timed delay fetches the order's lawyer list and
 * shows it, or shows an error state. Background threads and the request callback pass control to
 * myHandler by message code, so every view change runs in handleMessage. Message 1 sets the cancel
 * button and 2 grays it, 6 starts the fetch, 4 shows the list area, 8 fills the list and 7 shows
 * the error state. Once the list shows, a ten-second countdown picks the first lawyer unless the
 * advisor button cancels it first.
 */
package com.velnezo.redhatlaw.fragment;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
import com.velnezo.redhatlaw.adapter.Select_law_Adapter;
import com.velnezo.redhatlaw.dto.ChoseLaw_List_Dto;
import com.velnezo.redhatlaw.utils.BaseFragment;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import io.simi.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Phone_Consul_Chose_Lawer_Fragment extends BaseFragment {
	@ViewInject(R.id.btn_submit)
	Button btn_submit;
	@ViewInject(R.id.layout_erro)
	RelativeLayout layout_erro;
	@ViewInject(R.id.layout_gif)
	RelativeLayout layout_gif;
	@ViewInject(R.id.gifview)
	ImageView gifview;
	@ViewInject(R.id.text_toast)
	TextView text_toast;
	@ViewInject(R.id.layout_list)
	RelativeLayout layout_list;
	@ViewInject(R.id.layout_list_out)
	RelativeLayout layout_list_out;
	@ViewInject(R.id.law_list)
	RecyclerView law_list;
	Select_law_Adapter adapter;
	AnimationDrawable anim;
	View view;

	Phone_consul_NormalActivity mactivity;

	ChoseLaw_List_Dto dto;

	/**
	 * Measured height of layout_list that is handed to the adapter; it stays 0 until a pre-draw
	 * pass runs after GetListHeight registers its listener.
	 */
	int height_list = 0;

	Boolean is_getData = false;
	Boolean hasMeasured = false;
	@ViewInject(R.id.layout_show)
	LinearLayout layout_show;
	@ViewInject(R.id.layout_text_radom)
	RelativeLayout layout_text_radom;
	@ViewInject(R.id.layout_text_select)
	LinearLayout layout_text_select;
	@ViewInject(R.id.text_num)
	TextView text_num;

	/**
	 * Static, so every instance of this fragment shares the one countdown; it is null until a list
	 * has loaded, which is why click_ToRedhat checks it before cancelling.
	 */
	public static MyCount mc;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_fragment_chose, container, false);
		// Injection must come before init, since init uses law_list and text_toast.
		ViewUtils.inject(this, view);
		init();
		SetButtonStar();
		ShowGif();
		return view;
	}

	/**
	 * 设置按钮初始状态，2秒后置灰并开始计时
	 */
	private void SetButtonStar() {
		// The message is queued, so handleMessage sets the enabled cancel button; the thread below
		// grays it again 2 seconds later.
		myHandler.sendEmptyMessage(1);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					// 取消按钮置灰，不可点击
					myHandler.sendEmptyMessage(2);
					// TimeCreate starts its own thread, so the fetch begins about 12 seconds after
					// the view is created: 2 s here plus 10 s there.
					TimeCreate();
				} catch (Exception e) {
					Log.i("999", e + "");
				}

			}
		}).start();

	}

	/**
	 * 延时后测量列表高度并开始获取数据
	 */
	private void TimeCreate() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(10000);
					// This call only registers a pre-draw listener; the height is recorded later,
					// on a draw pass, not by this call itself.
					GetListHeight();
					myHandler.sendEmptyMessage(6);
				} catch (Exception e) {
					Log.i("999", e + "");
				}

			}
		}).start();
	}

	/**
	 * 动画读取
	 */
	private void ShowGif() {
		try {
			// Each call gives the image a fresh background from the animation resource, and its
			// running state decides the toggle below; anim is kept so click_ToRedhat can stop it.
			gifview.setBackgroundResource(R.anim.anim_round_list);
			anim = (AnimationDrawable) gifview.getBackground();
			if (anim.isRunning()) {
				anim.stop();
			} else {
				anim.start();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 获取数据
	 */
	private void GetData() {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		list = new ArrayList<BasicNameValuePair>();
		// The order code from the activity is the only request parameter.
		list.add(new BasicNameValuePair("orderNo", mactivity.GetCode()));
		// The response arrives in getResult; a parsed code that passes CheckJson with lawyers to
		// choose from sends 8, and every other outcome sends 7 once.
		LoadDialog loagDailog = new LoadDialog(mactivity, true, "user/getServiceLawyerList.json");
		loagDailog.execute(new LoadDialog.CallBack() {
			@Override
			public void getResult(String result) {
				if (result != null) {

					try {
						JSONObject jb = new JSONObject(result);
						Log.i("=============", String.valueOf(result));
						// dto is the field and not a local, because handler case 8 and ChangePage
						// read it after this callback has returned.
						dto = Phone_consul_NormalActivity.GetGson().fromJson(jb.toString(), ChoseLaw_List_Dto.class);
						if (BaseToll.CheckJson(dto.getCode()) && dto.getData().size() > 0) {
							Log.i("---", "判定正确");
							myHandler.sendEmptyMessage(8);
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("------------", e + "");
					}
					myHandler.sendEmptyMessage(7);
					return;
				}
				myHandler.sendEmptyMessage(7);
			}
		}, list, null, null);
	}

	/**
	 * 显示列表区域并获取数据
	 */
	private void GetdataSuccess() {
		try {
			// Message 4 swaps the animation area for the list area before the request is sent, so
			// the list frame is already showing while the request loads.
			myHandler.sendEmptyMessage(4);
			GetData();
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		mactivity = (Phone_consul_NormalActivity) getActivity();
		law_list.setLayoutManager(new LinearLayoutManager(mactivity));
		text_toast.setText(BaseToll.CreatRadonMun(3) + "位律师正在查看订单，匹配中.....");
	}

	/**
	 * 获取list高度
	 */
	private void GetListHeight() {
		ViewTreeObserver vto = layout_list.getViewTreeObserver();
		vto.addOnPreDrawListener(new OnPreDrawListener() {

			@Override
			public boolean onPreDraw() {
				// Only the first pre-draw pass records the height; later passes change nothing,
				// because hasMeasured stays true. Returning true lets each draw go ahead.
				if (!hasMeasured) {
					int height = layout_list.getMeasuredHeight();
					int width = layout_list.getMeasuredWidth();
					height_list = height;
					hasMeasured = true;
					Log.i("====", height_list + "");
				}
				return true;
			}
		});
	}

	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that creates
	 * the fragment; the worker threads use it to run their steps on that thread.
	 */
	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// a cancelled order's screen takes no more steps, nor starts the lawyers' request
			if (mactivity.isFinishing()) {
				return;
			}
			switch (msg.what) {
			case 1:
				// 可点击的取消订单按钮
				SetButtonType("取消订单", R.color.White_Main_Text, R.drawable.cor_main_btn, true, click_cancleorder);
				break;
			case 2:
				// 取消订单按钮置灰，不可点击
				SetButtonType("取消订单", R.color.White_Main_Text, R.drawable.cor_main_btn_gray, false, click_No);
				break;
			case 3:
				// 错误信息显示
				ViewShow(false);
				break;
			case 4:
				ViewShow(true);
				break;
			case 5:
				// Reached only from case 8: once lawyers are listed, the button offers the advisor
				// path instead of cancelling the order.
				SetButtonType("没有满意的?", R.color.Btn_login_Code_nor, R.drawable.cor_no_god, true, click_ToRedhat);
				break;
			case 6:
				// 代表第一个状态已经完成
				GetdataSuccess();
				break;
			case 7:
				SetButtonType("咨询红帽", R.color.White_Main_Text, R.drawable.cor_main_btn, true, click_ToRedhat);
				// The error layout replaces both the animation and the list, and the button set
				// just above now leads to the advisor.
				ViewShow(false);
				mactivity.SetLeftNormal();
				break;
			case 8:
				// The adapter gets whatever height the pre-draw listener has recorded so far, or 0
				// if no draw pass has run since GetListHeight.
				adapter = new Select_law_Adapter(height_list, dto, mactivity);
				law_list.setAdapter(adapter);
				// 代表列表加载结束，
				myHandler.sendEmptyMessage(5);
				RadomTextShow();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * 计时文字显示
	 */
	private void RadomTextShow() {
		// Swaps the random-count text for the countdown text that MyCount updates.
		layout_text_radom.setVisibility(View.GONE);
		layout_text_select.setVisibility(View.VISIBLE);
		// 总共10秒的倒计时，每隔一秒执行一次onTick()
		mc = new MyCount(10000, 1000);
		mc.start();
	}

	/**
	 * 按钮点击事件
	 */
	OnClickListener click_cancleorder = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// 取消订单
			mactivity.ShowToast("取消订单");
			mactivity.finish();
		}
	};

	/**
	 * 空点击
	 */
	OnClickListener click_No = new OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/**
	 * 跳转红帽界面
	 */
	OnClickListener click_ToRedhat = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (anim.isRunning()) {
				anim.stop();
			}
			// the advisor replaces the countdown's pick, as a lawyer's own button does
			if (mc != null) {
				mc.cancel();
			}
			// Moves the activity to step 2 without setting data_item, unlike ChangePage.
			mactivity.SetProgress(2);
			Phone_consul_NormalActivity.WriteTitle("等待呼入");
		}
	};

	/**
	 * 设置按钮显示属性
	 * 
	 * @param text 文字内容
	 */
	private void SetButtonType(String text, int text_color, int back_drawable, Boolean click_able,
			OnClickListener click) {
		this.btn_submit.setText(text);
		// 文字颜色
		btn_submit.setTextColor(BaseToll.GetColor(text_color, mactivity));
		// 背景颜色
		btn_submit.setBackgroundDrawable(BaseToll.GetDrawableFromColor(back_drawable, mactivity));
		// 是否可点击、
		btn_submit.setClickable(click_able);
		btn_submit.setOnClickListener(click);
	}

	/**
	 * 规定显示状态
	 * 
	 * @param b 是否
	 */
	private void ViewShow(Boolean b) {
		// Every area is hidden first, so only one of the list area or the error area ends up
		// visible, and the animation area stays hidden either way.
		ViewGone();
		if (b) {
			layout_gif.setVisibility(View.GONE);
			layout_list_out.setVisibility(View.VISIBLE);
		} else {
			layout_erro.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 全部隐藏
	 */
	private void ViewGone() {
		// 错误信息区域
		layout_erro.setVisibility(View.GONE);
		// 动画及文字区
		layout_gif.setVisibility(View.GONE);
		// 加载相同布局区域
		layout_list_out.setVisibility(View.GONE);
	}

	public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Runs only when the full 10 seconds pass; calling cancel on mc from click_ToRedhat
			// stops it from running.
			ChangePage();

		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Seconds come from integer division, so a tick with 9400 ms left reads 9.
			text_num.setText("(如未选，将随机为您选择下列律师  " + millisUntilFinished / 1000 + ")");

		}
	}

	/**
	 * 跳转界面，针对逻辑判定
	 */
	private void ChangePage() {
		// Picks the first entry automatically when the countdown runs out; GetData only starts the
		// countdown over a non-empty list.
		mactivity.data_item = dto.getData().get(0);
		// The chosen entry has its redhat flag cleared before the activity moves to step 2.
		mactivity.data_item.setIs_redhat(false);
		mactivity.SetProgress(2);
		Phone_consul_NormalActivity.WriteTitle("等待呼入");
	}
}
