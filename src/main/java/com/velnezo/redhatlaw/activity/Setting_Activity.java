/*
 * Runs the settings screen: it shows the app's version name, opens a share popup from the share
 * row, sets up social sharing, and logs the user out from the submit button. onCreate injects the
 * views and then runs init, CreateShare and SetShareContent in that order. The last two both work
 * on mController: handlers are registered first, and then content is set for each platform.
 * Logging out resets the login state, saves it, clears the two stored lists, stops the push
 * service and closes the screen.
 */
package com.velnezo.redhatlaw.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.dto.Version_Dto;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.BaseUrl;
import com.velnezo.redhatlaw.utils.Share_Popwindows;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.igexin.sdk.PushManager;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Setting_Activity extends BaseActivity {
    /**
     * Holds this activity and is assigned in init; it serves as the Context for the BaseToll calls
     * and for the share image.
     */
    Activity activity;
    Share_Popwindows popwindows;
    UMImage Share_image;
    /**
     * Used as the title of the WeChat Moments and QZone content; ShareContent is the body text for
     * all three platforms.
     */
    String ShareTitle = "我有私人法律顾问，你有吗？";
    String ShareContent = "法律问题一网打尽，在线咨询有问必答，百万律师等你来约哟";

    @ViewInject(R.id.layout_share)
    RelativeLayout layout_share;

    @ViewInject(R.id.btn_submit)
    Button btn_submit;

    @ViewInject(R.id.text_edition)
    TextView text_edition;

    @ViewInject(R.id.layout_edition)
    RelativeLayout layout_edition;


    /**
     * Obtained once per screen with the descriptor "com.umeng.share"; the handlers and share media
     * below are all set on this instance.
     */
    private final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_setting);
        // Must run before init, because @ViewInject fields stay null until injection, and init
        // reads text_edition and layout_share.
        ViewUtils.inject(this);
        init();
        CreateShare();
        SetShareContent();
    }

    private void init() {
        activity = this;
        setMenuText(true, "系统设置", false, 0);
        // The popup is built around layout_share here, so click_share only has to show it.
        popwindows = new Share_Popwindows(this, layout_share);
        text_edition.setText(BaseToll.getOSVersionName(activity));

    }

    @OnClick(R.id.layout_edition)
    private void Click_edition(View view) {
    }

    @OnClick(R.id.layout_share)
    private void click_share(View view) {
        popwindows.showPopWindow();
    }


    @OnClick(R.id.btn_submit)
    private void click_btn(View view) {
        // Order matters: NewLogin runs first, so the JSON saved two lines later is whatever state
        // it leaves in Public.dto_person.
        BaseToll.NewLogin();
        // Simulates a tap on element 0 of MainActivity's static list_Linea, so MainActivity's own
        // click handling for it runs before this screen finishes.
        MainActivity.list_Linea[0].performClick();
        BaseToll.SavaShare(activity, new Gson().toJson(Public.dto_person), "login_infomation");
        ShowToast("注销完成");
        // Both push steps run after the login record is saved: ClearPush blanks the stored lists,
        // and ClosePush then stops the push SDK service.
        ClearPush();
        ClosePush();
        finish();
    }

    private void ClearPush() {
        // Empty strings are written under the same keys instead of removing the keys.
        BaseToll.SavaShare(activity, "", "list_law");
        BaseToll.SavaShare(activity, "", "list_service");
    }

    private void ClosePush() {
        // The application context is passed rather than this activity, so the call does not depend
        // on the screen that is about to finish.
        PushManager.getInstance().stopService(getApplicationContext());
    }

    private void CreateShare() {
        mController.getConfig().setSsoHandler(new SinaSsoHandler());// 设置新浪SSO handler
        // setToCircle(true) points this WeChat handler at Moments; a handler is registered with
        // the SDK only when addToSocialSDK is called.
        UMWXHandler wxCircleHandler = new UMWXHandler(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");// 支持微信朋友圈
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();// 添加微信平台到SDK
        // 设置QQ空间
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();
    }

    private void SetShareContent() {
        // One image object is shared by the Moments and QZone content.
        Share_image = new UMImage(activity, R.drawable.icon_redhat);
        // 支持微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(ShareContent);
        circleMedia.setTitle(ShareTitle);
        circleMedia.setShareImage(Share_image);
        circleMedia.setTargetUrl(BaseUrl.ShareUrl);
        // Every platform gets its own content object with the same text and BaseUrl.ShareUrl as
        // its target, and each object is handed to mController separately.
        mController.setShareMedia(circleMedia);
        // QQ空间
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(ShareContent);
        qzone.setTargetUrl(BaseUrl.ShareUrl);
        qzone.setShareImage(Share_image);
        qzone.setTitle(ShareTitle);
        mController.setShareMedia(qzone);
        // 新浪
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareContent(ShareContent);
        sinaContent.setShareImage(Share_image);
        sinaContent.setTargetUrl(BaseUrl.ShareUrl);
        sinaContent.setShareImage(new UMImage(this, R.drawable.actionbar_back_indicator));
        mController.setShareMedia(sinaContent);
    }
      private void GetData() {
          List<NameValuePair> params=new ArrayList<NameValuePair>();
          params.add(new BasicNameValuePair("appType","2"));
          params.add(new BasicNameValuePair("type","user"));
          LoadDialog dialog = new LoadDialog(this,true,"appversion/isVersionUpdate.json");
          dialog.execute(new LoadDialog.CallBack() {
              @Override
              public void getResult(String result) {
                  if (result != null) {
                      try {
                          JSONObject json = new JSONObject(result);
                          Log.i("=============", result + "");
                          Version_Dto dto = GetGson().fromJson(json.toString(), Version_Dto.class);
                          if (BaseToll.CheckJson(dto.getCode())) {
                              if(!dto.getData().getVersionNo().equals(BaseToll.getOSVersionName(activity))){
                                  GetUpVersion();
                              }
                          } else {
                              ShowToast(dto.getMsg());
                          }
                          return;
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
                  ShowToast("请检查网络 ");
              }
          },params,null,null);
      }

    private void GetUpVersion() {
    }

}
