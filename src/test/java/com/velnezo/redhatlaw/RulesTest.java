/*
 * Checks the helpers that the flows rely on: BaseToll's validators, masks, date formats and pinyin
 * initials, the city comparator, URL encoding, the DES3 request header, the null and refusal
 * results of failed requests, and dialog styling. Most checks call static helpers directly; the
 * failure and dialog tests start MainActivity to have an activity to work in.
 */
package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.graphics.drawable.GradientDrawable;
import android.util.Base64;
import android.view.View;

import com.belvovel.redhatlaw.weight.Dialog_Image;
import com.belvovel.redhatlaw.weight.DoDialog;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.velnezo.redhatlaw.result_dto.City_List_Dto_item;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.BaseUrl;
import com.velnezo.redhatlaw.utils.CharTools;
import com.velnezo.redhatlaw.utils.DES3;
import com.velnezo.redhatlaw.utils.HttpUtil;
import com.velnezo.redhatlaw.utils.PinyinComparator;

import io.simi.norm.LEVEL;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

/** The rules the jobs rest on: validators, masks, dates, initials, codes, the request header, failures. */
public class RulesTest extends AppTest {

    @Test
    public void validatorsAcceptOnlyWellFormedInput() {
        // An email needs a dotted domain, so "a@b" fails and so does an address with a space; a
        // mobile number needs 11 digits starting with 1.
        assertTrue(BaseToll.isEmail("a.b@example.com"));
        assertFalse(BaseToll.isEmail("a@b"));
        assertFalse(BaseToll.isEmail("no at.com"));
        assertTrue(BaseToll.isMobileNO("13912345678"));
        assertFalse(BaseToll.isMobileNO("1391234567"));
        assertFalse(BaseToll.isMobileNO("23912345678"));
        // A full-width question mark passes the special-character check, while a space or "$" is
        // flagged.
        assertFalse(BaseToll.isConSpeCharacters("公司拖欠工资怎么办？"));
        assertTrue(BaseToll.isConSpeCharacters("工资 怎么办"));
        assertTrue(BaseToll.isConSpeCharacters("工资$"));
        // Whitespace-only text counts as empty, and CheckJson accepts only the code "200",
        // returning false for null.
        assertTrue(BaseToll.isNullOrEmpty("  "));
        assertTrue(BaseToll.CheckJson("200"));
        assertFalse(BaseToll.CheckJson("500"));
        assertFalse(BaseToll.CheckJson(null));
    }

    @Test
    public void displayedTextIsMaskedFormattedAndIndexed() {
        // The mask keeps the first 3 and last 4 digits.
        assertEquals("139****5678", BaseToll.PhtoAddPass("13912345678"));
        // The literal text "null" and null both become an empty string.
        assertEquals("", BaseToll.CountString("null"));
        assertEquals("", BaseToll.CountString(null));
        // The offset at the epoch is taken away from one day of milliseconds; in UTC+8 that gives
        // 86400000 − 28800000 = 57600000, which is 00:00 on 1970-01-02 local time.
        long day = java.util.TimeZone.getDefault().getOffset(0) * -1L + 86400000L;
        assertEquals("1970-01-02", BaseToll.strToDate(String.valueOf(day)));
        assertEquals("1970-01-02 00:00", BaseToll.GetTime(String.valueOf(day)));
        assertTrue(BaseToll.StringTOData("2000").after(BaseToll.StringTOData("1000")));
        // The initial is the upper-case first letter of the pinyin; non-Chinese input comes back
        // unchanged.
        assertEquals("B", BaseToll.cn2FirstSpell("北"));
        assertEquals("C", BaseToll.cn2FirstSpell("成"));
        assertEquals("S", BaseToll.cn2FirstSpell("上"));
        assertEquals("a", BaseToll.cn2FirstSpell("a"));
        City_List_Dto_item one = new City_List_Dto_item(), other = new City_List_Dto_item();
        one.setPin("#");
        other.setPin("#");
        assertEquals(0, new PinyinComparator().compare(one, other));
        // Only the non-ASCII characters are percent-encoded, as UTF-8 bytes, while ":", "/", "?",
        // "=" and "&" stay as they are.
        assertEquals("http://h/sms?content=%E4%BD%A0%E5%A5%BD&m=1", CharTools.URLEncode("http://h/sms?content=你好&m=1"));
    }

    @Test
    public void requestHeaderIsTripleDesOfTheSiteUnderTheProtocolKey() throws Exception {
        String key = "PLACEHOLDER_3DES_KEY_24B";
        String header = DES3.encrypt3DES("www.app.example", key);
        // Decrypting with standard DESede/ECB/PKCS5Padding after a Base64 decode proves the header
        // format; DESedeKeySpec takes the first 24 bytes of the key and throws if there are fewer.
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes("UTF-8"))));
        assertEquals("www.app.example", new String(cipher.doFinal(Base64.decode(header, Base64.DEFAULT)), "UTF-8"));
    }

    @Test
    public void requestsGiveTheBackendsRefusalOrNullWhenTheyFail() throws Exception {
        List<NameValuePair> none = new ArrayList<NameValuePair>();
        // With its parameters missing the request still returns the backend's refusal text, code
        // "500" and "缺少参数", not null.
        String refused = HttpUtil.doQuery("user/praise.json", none, null, null);
        assertTrue(refused.contains("\"code\":\"500\""));
        assertTrue(refused.contains("缺少参数"));
        MainActivity main = start(MainActivity.class, null);
        // The one-element array lets the callback write a result, and "unset" tells "never called"
        // apart from "called with null".
        final String[] result = {"unset"};
        String online = BaseUrl.baseurl;
        BaseUrl.baseurl = OFFLINE;
        try {
            new LoadDialog(main, false, "user/getQuestionList.json").execute(new LoadDialog.CallBack() {
                @Override
                public void getResult(String r) {
                    result[0] = r;
                }
            }, new ArrayList<BasicNameValuePair>(), null, null);
            settle();
        } finally {
            BaseUrl.baseurl = online;
        }
        assertNull(result[0]);
        // An unreachable address makes DownFile return null.
        assertNull(HttpUtil.DownFile("http://127.0.0.1:1/none", "none"));
    }

    @Test
    public void dialogsShowTheirTitleAndButton() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // DoDialog is already showing after construction, with no show() call.
        assertTrue(new DoDialog(main, "").isShowing());
        new Dialog_Image(main, LEVEL.INFO, "标题", "内容", "确定").show();
        settle();
        // Dialog_Image is found as a fragment tagged with the activity's local class name.
        View root = ((DialogFragment) main.getFragmentManager().findFragmentByTag(main.getLocalClassName())).getDialog().getWindow().getDecorView();
        for (String text : new String[] {"标题", "确定"}) {
            ArrayList<View> found = new ArrayList<View>();
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // The first view holding each text must have a fully opaque background: the alpha
            // byte, color >>> 24, equals 0xFF.
            assertEquals(0xFF, ((GradientDrawable) found.get(0).getBackground()).getColor().getDefaultColor() >>> 24);
        }
    }
}
