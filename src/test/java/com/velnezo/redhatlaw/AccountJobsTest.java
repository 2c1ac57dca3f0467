/*
 * Drives the account screens as a user would and checks the results in Public.dto_person, the
 * shared preferences, the push service and the backend's records. Phone log-in reads the code from
 * the SMS the backend recorded. It checks that the code is tied to the number it was sent to and
 * that log-in finishes on the screen chosen by intent_code. Other tests cover social log-in, the
 * agreement page, and profile changes to picture, nickname and email, each with a rejected input
 * first. The last two cover binding a phone and the settings screen's share and log-out. Tests
 * that need a logged-in user call login() first.
 */
package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.igexin.sdk.PushManager;
import com.velnezo.redhatlaw.activity.Advisory_squareActivity;
import com.velnezo.redhatlaw.activity.Email_Fix_Activity;
import com.velnezo.redhatlaw.activity.FixMine_Activity;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.NickName_Fix_Activity;
import com.velnezo.redhatlaw.activity.Setting_Activity;
import com.velnezo.redhatlaw.activity.User_protocolActivity;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.wxapi.WXEntryActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** log in, social log-in, user agreement, profile, settings. */
public class AccountJobsTest extends AppTest {

    /**
     * The popup most recently shown anywhere in the app, such as the picture menu or the share
     * panel.
     */
    private PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    @Test
    public void phoneLogInSendsACodeAndReturnsToTheScreenThatAsked() throws Exception {
        Bundle extras = new Bundle();
        // With intent_code 3 the finished log-in is expected to open Advisory_squareActivity.
        extras.putInt("intent_code", 3);
        LoginActivity login = start(LoginActivity.class, extras);
        // Asking for a code with an empty phone field is refused before any SMS.
        click(login, R.id.bnt_code);
        assertEquals("请输入手机号", toast());
        type(login, R.id.editText_phone, "13911112222");
        click(login, R.id.bnt_code);
        assertEquals("发送成功", toast());
        // The newest SMS record; its content is reduced to digits to recover the six-digit code.
        Map<String, String> sms = backend.sms.get(backend.sms.size() - 1);
        assertEquals("13911112222", sms.get("mobile"));
        String code = sms.get("content").replaceAll("\\D", "");
        assertEquals(6, code.length());
        // After sending, the button shows a countdown ending in "秒后获取".
        assertTrue(text(login, R.id.bnt_code).endsWith("秒后获取"));
        type(login, R.id.editext_code, code);
        ((CheckBox) login.findViewById(R.id.check)).setChecked(false);
        click(login, R.id.btn_login);
        // Even with a valid code, log-in is refused while the agreement box is unchecked.
        assertEquals("请同意用户协议", toast());
        ((CheckBox) login.findViewById(R.id.check)).setChecked(true);
        type(login, R.id.editext_code, code + "0");
        click(login, R.id.btn_login);
        assertEquals("验证码错误", toast());
        // The right code sent to another number is also refused, so a code only works with the
        // phone that received it.
        type(login, R.id.editText_phone, "13911113333");
        type(login, R.id.editext_code, code);
        click(login, R.id.btn_login);
        assertEquals("验证码错误", toast());
        type(login, R.id.editText_phone, "13911112222");
        click(login, R.id.btn_login);
        assertEquals("登录成功", toast());
        // Success marks the user logged in as "phone", stores the profile in shared preferences,
        // starts push and sets a client id.
        assertTrue(Public.dto_person.getData().getIsLogin());
        assertEquals("phone", Public.dto_person.getData().getLoginType());
        assertTrue(BaseToll.GetShare(login, "login_infomation").contains("13911112222"));
        assertTrue(PushManager.getInstance().isRunning());
        assertEquals(Advisory_squareActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(Public.APP_Cid.isEmpty());
    }

    @Test
    public void socialLogInPostsThePlatformsAccount() throws Exception {
        // No extras, so log-in returns to no particular screen.
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.image_weixin);
        assertEquals("登录成功", toast());
        assertEquals("wx", Public.dto_person.getData().getLoginType());
        assertEquals("weixin用户", Public.dto_person.getData().getNickname());
        assertTrue(Public.dto_person.getData().getAccount().startsWith("weixin_"));
        // The WeChat callback activity stays open after setup.
        Activity callback = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertFalse(callback.isFinishing());
    }

    @Test
    public void agreementLinkShowsTheUserProtocol() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.text_user_pro);
        User_protocolActivity protocol = follow(User_protocolActivity.class);
        WebView page = (WebView) protocol.findViewById(R.id.text_content);
        // The protocol page's HTML is loaded straight into the WebView, not by URL.
        assertTrue(shadowOf(page).getLastLoadData().data.contains("用户协议"));
    }

    @Test
    public void profileChangesTheHeadPictureNicknameAndEmail() throws Exception {
        login();
        FixMine_Activity profile = start(FixMine_Activity.class, null);
        assertEquals("示例用户", text(profile, R.id.text_nickname));
        assertEquals("13900000001", text(profile, R.id.text_phone));
        // Tapping the head row opens a popup; its gallery button starts ACTION_PICK for a result.
        click(profile, R.id.layout_head);
        assertTrue(popup().isShowing());
        click(popup().getContentView(), R.id.btn_chooicepic);
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image's uri is fed back, which should start a crop request.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // An 8×8 bitmap is enough to act as the cropped picture returned in the "data" extra.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        // The upload runs as a request, so settle waits for its reply before the head URL is
        // checked.
        settle();
        assertTrue(Public.dto_person.getData().getHeadUrl().startsWith(backend.baseUrl() + "upload/head_1_"));

        click(profile, R.id.layout_nickname);
        NickName_Fix_Activity nickname = follow(NickName_Fix_Activity.class);
        // Two characters are below the nickname's minimum length.
        type(nickname, R.id.eidt_fix_text, "ab");
        click(nickname, R.id.layout_RtBtn);
        assertEquals("昵称长度不够哦", toast());
        type(nickname, R.id.eidt_fix_text, "法律达人");
        click(nickname, R.id.layout_RtBtn);
        assertTrue(nickname.isFinishing());
        assertEquals("法律达人", Public.dto_person.getData().getNickname());

        click(profile, R.id.layout_email);
        Email_Fix_Activity email = follow(Email_Fix_Activity.class);
        // A value without an email's shape is refused with a toast and the screen stays open.
        type(email, R.id.eidt_fix_text, "not-an-email");
        click(email, R.id.layout_RtBtn);
        assertEquals("请输入正确的邮箱!", toast());
        type(email, R.id.eidt_fix_text, "new@example.com");
        click(email, R.id.layout_RtBtn);
        assertTrue(email.isFinishing());
        assertEquals("new@example.com", Public.dto_person.getData().getEmail());
        // The new email is also written to the saved log-in information, not only to memory.
        assertTrue(BaseToll.GetShare(email, "login_infomation").contains("new@example.com"));
    }

    @Test
    public void bindPhoneOpensTheLogInScreenTitledForBinding() throws Exception {
        LoginActivity social = start(LoginActivity.class, null);
        // A QQ log-in leaves the profile without a phone, which the binding screen then asks for.
        click(social, R.id.image_QQ);
        FixMine_Activity profile = start(FixMine_Activity.class, null);
        click(profile, R.id.layout_phone);
        LoginActivity bind = follow(LoginActivity.class);
        assertEquals("绑定手机", text(bind, R.id.menu_title));
        assertEquals("验证并绑定", text(bind, R.id.btn_login));
        // The binding version of the log-in screen hides the social log-in row.
        assertFalse(bind.findViewById(R.id.layout_login_other).isShown());
    }

    @Test
    public void settingsShareTheAppAndLogOut() throws Exception {
        login();
        // Push is started here so that the log-out below can be shown to stop it.
        PushManager.getInstance().initialize(app());
        start(MainActivity.class, null);
        Setting_Activity settings = start(Setting_Activity.class, null);
        // The screen shows the installed version name.
        assertEquals("1.0", text(settings, R.id.text_edition));
        click(settings, R.id.layout_share);
        click(popup().getContentView(), R.id.share_sina);
        assertEquals("SINA平台分享成功", toast());
        // Log-out clears the login flag, the saved lawyer list and the saved phone, stops push and
        // closes settings.
        click(settings, R.id.btn_submit);
        assertEquals("注销完成", toast());
        assertFalse(Public.dto_person.getData().getIsLogin());
        assertEquals("", BaseToll.GetShare(settings, "list_law"));
        assertFalse(BaseToll.GetShare(settings, "login_infomation").contains("13900000001"));
        assertFalse(PushManager.getInstance().isRunning());
        assertTrue(settings.isFinishing());
    }
}
