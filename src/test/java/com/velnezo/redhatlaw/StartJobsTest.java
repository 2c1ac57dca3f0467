/*
 * Robolectric tests that walk the app from the splash screen through the guide to the main screen,
 * then cover the main tabs, the side menu, the ad dialog, the city title, the update offer and the
 * double-back exit. Each test launches an activity with start, reads the next launched intent with
 * next or follow, and checks views and dialogs through the Robolectric shadows. The backend and
 * host objects come from AppTest. Tests that change process-wide state (a system property,
 * backend.version, the security manager) put it back in a finally block, so later tests start from
 * the same values.
 */
package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.belvovel.redhatlaw.weight.ADPageDialog;
import com.belvovel.redhatlaw.weight.Chose_Service_Dialog;
import com.velnezo.redhatlaw.activity.Guide_Activity;
import com.velnezo.redhatlaw.activity.LawBookActivity;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
import com.velnezo.redhatlaw.activity.Start_Activity;
import com.velnezo.redhatlaw.activity.WebShow_Activity;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.fragment.Consultation_Fragment;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** start, guide, main screen, home tab, ad page, location, version check, exit. */
public class StartJobsTest extends AppTest {

    @Test
    public void splashRestoresTheLoginAndOpensTheGuideOnFirstRunThenTheMainScreen() throws Exception {
        // This first launch has no saved login. Settling lets the splash run, and next takes its
        // intent, so the later next calls see only the second launch.
        Start_Activity splash = start(Start_Activity.class, null);
        StartApp_settle(2500);
        next();
        login();
        // The logged-in person is saved as JSON under "login_infomation" and then cleared with
        // NewLogin. The second splash can therefore get id "1" only by reading that saved login
        // back.
        BaseToll.SavaShare(splash, BaseActivity.GetGson().toJson(Public.dto_person), "login_infomation");
        BaseToll.NewLogin();
        splash = start(Start_Activity.class, null);
        assertEquals("1", Public.dto_person.getData().getId());
        // The login is restored at once, but no activity is launched until the splash settles, so
        // next is still empty here.
        assertNull(next());
        StartApp_settle(2500);
        Guide_Activity guide = follow(Guide_Activity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager_lib);
        // The guide has five pages. The end button, layout_end, is clicked after moving to the
        // last page, index 4.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        settle();
        click(guide, R.id.layout_end);
        follow(MainActivity.class);
        // Finishing the guide records one use, and the third launch then goes straight to
        // MainActivity instead of the guide.
        assertEquals(1, BaseToll.GetUseNum(splash));
        start(Start_Activity.class, null);
        StartApp_settle(2500);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    /**
     * Forwards to host.StartApp.settle with the same number of milliseconds.
     */
    private static void StartApp_settle(long millis) throws InterruptedException {
        host.StartApp.settle(millis);
    }

    @Test
    public void mainScreenTabsTitlesAndSideMenuAskALoggedOutUserToLogIn() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        assertEquals("红帽法律", text(main, R.id.menu_title_m));
        // No login() runs in this test, so the Mine tab and the side-menu setting entry both lead
        // to LoginActivity instead of their own pages.
        click(main, R.id.layout_Mine);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.layout_Book);
        assertEquals("文库", text(main, R.id.menu_title_m));
        // On the library tab the right title button opens LawBookActivity.
        click(main, R.id.layout_RtBtn_m);
        assertEquals(LawBookActivity.class.getName(), next().getComponent().getClassName());
        click(main, R.id.layout_Lawyer);
        assertEquals("律师", text(main, R.id.menu_title_m));
        // The menu button opens the side menu before its setting entry is clicked.
        click(main, R.id.menu_Lbtn_m);
        click(main, R.id.silde_layout_setting);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("请登录", ((android.widget.TextView) main.findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void sideMenuHeaderShowsTheLoggedInUser() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null);
        assertEquals("示例用户", text(main, R.id.text_name));
        assertEquals("13900000001", text(main, R.id.text_phone));
    }

    @Test
    public void homeCardOpensTheServiceChoiceAndThePhoneConsultation() throws Exception {
        start(MainActivity.class, null);
        MainActivity main = start(MainActivity.class, null);
        // Starting MainActivity shows the ad dialog, which is dismissed here so that the clicks
        // below reach the main screen.
        ShadowDialog.getLatestDialog().dismiss();
        // The home card sets Public.Select_num to 2, and that value comes back as the "key" extra
        // of the consultation intent.
        click(main, R.id.main_page_se);
        assertEquals(2, Public.Select_num);
        io.simi.widget.RecyclerView grid = (io.simi.widget.RecyclerView) main.findViewById(R.id.recyview_main_grid);
        // The first grid cell opens Chose_Service_Dialog, and its phone option starts
        // Phone_consul_NormalActivity with the cell's label in "data".
        grid.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Chose_Service_Dialog && dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.layout_phone);
        android.content.Intent order = next();
        assertEquals(Phone_consul_NormalActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("婚姻家庭", order.getStringExtra("data"));
        assertEquals(2, order.getIntExtra("key", 0));
        // ChangeStatus(true) swaps the title's right icon for the has-message drawable.
        Consultation_Fragment.ChangeStatus(true);
        assertEquals(R.drawable.messsage_hasmessage_03, shadowOf(((ImageView) main.findViewById(R.id.menu_Rbtn_m)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void adPageShowsTheBackendsAdAndOpensItsPage() throws Exception {
        start(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad dialog opens on its own when MainActivity starts. Clicking its image closes it
        // and opens WebShow_Activity on the backend's page/ad.html.
        assertTrue(dialog instanceof ADPageDialog && dialog.isShowing());
        click(dialog.getWindow().getDecorView(), R.id.imageView_show);
        assertFalse(dialog.isShowing());
        WebShow_Activity page = follow(WebShow_Activity.class);
        assertEquals(backend.baseUrl() + "page/ad.html", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void locationCityBecomesTheLawyersTabTitle() throws Exception {
        // MainActivity.City is read from the "location.city" property. The finally block sets it
        // back to 成都 for the tests that follow.
        System.setProperty("location.city", "北京");
        try {
            MainActivity main = start(MainActivity.class, null);
            assertEquals("北京", MainActivity.City);
            click(main, R.id.layout_Lawyer);
            assertEquals("北京", text(main, R.id.text_right_text_m));
        } finally {
            System.setProperty("location.city", "成都");
        }
    }

    @Test
    public void versionCheckOffersANewerVersionOnly() throws Exception {
        start(MainActivity.class, null);
        // At the backend's version "1.0" no update dialog appears. Raising it to "1.1" brings up
        // an AlertDialog whose message names 1.1, and the finally block returns it to "1.0".
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        backend.version = "1.1";
        try {
            start(MainActivity.class, null);
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(offer.isShowing());
            assertTrue(shadowOf(offer).getMessage().toString().contains("1.1"));
        } finally {
            backend.version = "1.0";
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesTheApp() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // A full first press of back, down then up, only shows the toast and leaves the activity
        // running.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The second press within two seconds calls System.exit(0). checkExit throws instead of
        // stopping the JVM, so the message "exit 0" shows that exit was reached. The empty
        // checkPermission lets every other check pass while this manager is installed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The activity is finishing after the second press as well as having called exit.
        assertTrue(main.isFinishing());
    }
}
