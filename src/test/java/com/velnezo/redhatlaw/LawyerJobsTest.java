/*
 * Drives the lawyer and order screens as a user would, moving time forward with StartApp.settle
 * and the main looper so that timed steps happen. One test pages and pulls the lawyer list, then
 * changes city. Phone consultation offers lawyers after about 12 seconds and auto-calls one 10
 * seconds later unless the user chooses the advisor. After 30 seconds it reaches the rating step,
 * and no call thread may be left looping. Other tests cover calling a chosen lawyer, the incubator
 * order with its requirements form, rating and completing orders from the order list, and the
 * more-categories grid. Static state such as MainActivity.City and Public.Select_num is reset at a
 * test's end.
 */
package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.belvovel.redhatlaw.weight.Chose_Service_Dialog;
import com.velnezo.redhatlaw.activity.City_List_Activity;
import com.velnezo.redhatlaw.activity.Evluation_Success_Activity;
import com.velnezo.redhatlaw.activity.Hatch_Perfect_Activity;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.More_Class_Activity;
import com.velnezo.redhatlaw.activity.My_Order_Activity;
import com.velnezo.redhatlaw.activity.Order_details_Activity;
import com.velnezo.redhatlaw.activity.Phone_Consul_Order_Success_Activity;
import com.velnezo.redhatlaw.activity.Phone_consul_HatchActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_NormalActivity;
import com.velnezo.redhatlaw.activity.Phone_consul_ToLawActivity;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.HttpUtil;

import host.StartApp;
import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** lawyers by city, phone consultation, calling a lawyer, incubator service, my orders. */
public class LawyerJobsTest extends AppTest {

    /**
     * Starting MainActivity shows a dialog first; it is dismissed so taps reach the tab bar.
     */
    private MainActivity lawyersTab() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ShadowDialog.getLatestDialog().dismiss();
        click(main, R.id.layout_Lawyer);
        return main;
    }

    @Test
    public void lawyersOfTheCityPageRefreshAndFollowTheChosenCity() throws Exception {
        MainActivity main = lawyersTab();
        RefreshRecyclerView view = (RefreshRecyclerView) main.findViewById(R.id.recyview_law_list);
        RecyclerView lawyers = view.getRecyclerView();
        // The first page holds 10 lawyers.
        assertEquals(10, lawyers.getChildCount());
        assertEquals("张律师", row(lawyers, 0, R.id.text_name));
        assertEquals("8年", row(lawyers, 0, R.id.text_year));
        // Scrolling to the last row loads the next page, which adds two more rows.
        lawyers.scrollToPosition(9);
        settle();
        assertEquals(12, lawyers.getChildCount());
        view.pull();
        // A pull waits before reloading; 2.5 seconds passes that delay so only the first page
        // remains.
        StartApp.settle(2500);
        settle();
        assertEquals(10, lawyers.getChildCount());

        click(main, R.id.layout_RtBtn_m);
        City_List_Activity cities = follow(City_List_Activity.class);
        // A second city picker, started while the backend is unreachable, takes a touch on its
        // index bar; this must not throw.
        startOffline(new Intent(app(), City_List_Activity.class), City_List_Activity.class).findViewById(R.id.myview)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        RecyclerView list = (RecyclerView) cities.findViewById(R.id.mainlist);
        assertEquals("北京", row(list, 0, R.id.text_city));
        // Each city row also shows its index letter.
        assertEquals("B", row(list, 0, R.id.text_chose));
        assertEquals("上海", row(list, 3, R.id.text_city));
        list.getChildAt(0).findViewById(R.id.text_city).performClick();
        settle();
        assertTrue(cities.isFinishing());
        // Coming back resumes MainActivity, which reloads lawyers for the city chosen in the
        // picker.
        back(main);
        assertEquals("北京", MainActivity.City);
        assertEquals("北京", text(main, R.id.text_right_text_m));
        assertEquals(2, lawyers.getChildCount());
        assertEquals("卫律师", row(lawyers, 0, R.id.text_name));
        // A lawyer's score is shown with half-star precision.
        assertEquals(2.5f, ((RatingBar) lawyers.getChildAt(1).findViewById(R.id.ratingbar)).getRating(), 0f);
        view.pull();
        StartApp.settle(2500);
        settle();
        // A pull on this two-row list still gives two rows.
        assertEquals(2, lawyers.getChildCount());
        // MainActivity.City is static and outlives the test, so it is put back to the city the
        // other tests begin with.
        MainActivity.City = "成都";
    }

    /** A call's wait for the rating step leaves no thread looping behind it. */
    private static void noCallThreadLeft() {
        // Checks every live thread's stack; a thread still in Looper.loop with a
        // Phone_Consul_Phone_Call frame means the call's waiting loop was never quit.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            String frames = java.util.Arrays.toString(stack);
            assertFalse(frames.contains("android.os.Looper.loop") && frames.contains("fragment.Phone_Consul_Phone_Call"));
        }
    }

    private Phone_consul_NormalActivity order() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("data", "合同审查");
        // Opens the normal consultation for one category and submits at once; callers check where
        // that leads.
        extras.putInt("key", 1);
        Phone_consul_NormalActivity consult = start(Phone_consul_NormalActivity.class, extras);
        click(consult, R.id.btn_submit);
        return consult;
    }

    @Test
    public void phoneConsultationMatchesALawyerCallsBackAndIsRated() throws Exception {
        LoginActivity social = start(LoginActivity.class, null);
        click(social, R.id.image_sina);
        Phone_consul_NormalActivity consult = order();
        // A social log-in without a phone is sent to LoginActivity instead of ordering.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        consult = recreate(consult);
        // After recreation the container must hold one fragment, not a duplicate added again on
        // restore.
        assertEquals(1, ((ViewGroup) consult.findViewById(R.id.phone_consul_fragment_layout)).getChildCount());

        login();
        consult = order();
        assertEquals("选择律师", text(consult, R.id.menu_title));
        String orderNo = consult.GetCode();
        assertTrue(orderNo.startsWith("R"));
        // About 12 seconds after ordering, the screen lists the matched lawyers.
        StartApp.settle(12500);
        settle();
        ViewGroup offered = (ViewGroup) consult.findViewById(R.id.law_list);
        assertTrue(offered.isShown());
        assertEquals(3, offered.getChildCount());
        for (int i = 0; i < offered.getChildCount(); i++) {
            // Each offered row must have real height, 40 pixels or more, to be seen.
            assertTrue(offered.getChildAt(i).getHeight() >= 40);
        }
        assertEquals("没有满意的?", text(consult, R.id.btn_submit));
        // With no choice for another 10 seconds, the first offered lawyer is called automatically.
        StartApp.settle(10500);
        settle();
        assertEquals("等待呼入", text(consult, R.id.menu_title));
        assertEquals("张", consult.data_item.getFirstName());
        assertEquals("13800000101", backend.calls.get(backend.calls.size() - 1).get("to"));
        // 30 seconds into the call the screen moves to rating, which is when the call thread must
        // be gone.
        StartApp.settle(30500);
        settle();
        assertEquals("评价服务", text(consult, R.id.menu_title));
        noCallThreadLeft();
        click(consult, R.id.radio1);
        click(consult, R.id.evalu_now);
        Evluation_Success_Activity success = follow(Evluation_Success_Activity.class);
        assertTrue(consult.isFinishing());
        click(success, R.id.evalu_detail);
        Order_details_Activity detail = follow(Order_details_Activity.class);
        // The details screen reached from the success page shows the same order number.
        assertEquals("订单号：" + orderNo, text(detail, R.id.text_order));
    }

    @Test
    public void choosingTheAdvisorStopsTheCountdown() throws Exception {
        login();
        Phone_consul_NormalActivity cancelled = order();
        // Pressing submit again before lawyers are offered cancels the order and closes the
        // screen.
        click(cancelled, R.id.btn_submit);
        assertTrue(cancelled.isFinishing());
        int asked = backend.requests.size();
        StartApp.settle(12500);
        settle();
        // After cancelling, the countdown must not go on to ask for service lawyers.
        assertFalse(backend.requests.subList(asked, backend.requests.size()).contains("user/getServiceLawyerList.json"));
        Phone_consul_NormalActivity consult = order();
        StartApp.settle(12500);
        settle();
        // Once lawyers are offered, the button now means "none suit me" and calls the advisor
        // instead.
        click(consult, R.id.btn_submit);
        assertEquals("等待呼入", text(consult, R.id.menu_title));
        assertEquals("advisor", backend.calls.get(backend.calls.size() - 1).get("to"));
        // 11 more seconds would let a still-running auto-pick countdown replace the chosen
        // advisor; the advisor must remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(consult.data_item.getIs_redhat());
        assertEquals("示例顾问", consult.data_item.getFirstName());
    }

    @Test
    public void aChosenLawyerIsCalledAndRated() throws Exception {
        login();
        MainActivity main = lawyersTab();
        RecyclerView lawyers = ((RefreshRecyclerView) main.findViewById(R.id.recyview_law_list)).getRecyclerView();
        // The third row's call button opens a call to that lawyer.
        click(lawyers.getChildAt(2), R.id.text_call);
        Phone_consul_ToLawActivity call = follow(Phone_consul_ToLawActivity.class);
        click(call, R.id.btn_submit);
        assertEquals("等待呼入", text(call, R.id.menu_title));
        assertEquals("王律师", text(call, R.id.text_name));
        List<NameValuePair> mine = new ArrayList<NameValuePair>();
        mine.add(new BasicNameValuePair("userId", "1"));
        // The order made by the call is stored against lawyer 103.
        assertTrue(HttpUtil.doQuery("user/userIvrOrderList.json", mine, null, null).contains("\"lawyerId\":\"103\""));
        StartApp.settle(30500);
        settle();
        assertEquals("评价服务", text(call, R.id.menu_title));
        noCallThreadLeft();
        click(call, R.id.evalu_now);
        follow(Evluation_Success_Activity.class);
    }

    @Test
    public void incubatorOrderIsCalledBackAndItsRequirementsSent() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null);
        ShadowDialog.getLatestDialog().dismiss();
        // The third main tab's first grid cell opens the incubator consultation.
        click(main, R.id.main_page_th);
        ((RecyclerView) main.findViewById(R.id.recyview_main_grid)).getChildAt(0).performClick();
        Phone_consul_HatchActivity hatch = follow(Phone_consul_HatchActivity.class);
        click(hatch, R.id.btn_submit);
        assertEquals("等待呼入", text(hatch, R.id.menu_title));
        assertEquals("advisor", backend.calls.get(backend.calls.size() - 1).get("to"));
        StartApp.settle(30500);
        settle();
        // After the call, the incubator flow asks for its requirements instead of a rating.
        assertEquals("需求完善", text(hatch, R.id.menu_title));
        noCallThreadLeft();
        click(hatch, R.id.btn_submit);
        assertEquals("请填写完成!", toast());
        type(hatch, R.id.text_company, "示例公司");
        type(hatch, R.id.text_position, "经理");
        type(hatch, R.id.text_email, "boss@example.com");
        // The pickers' starting values are kept to tell whether a choice changed them.
        String platform = text(hatch, R.id.uiedit_plafrom), service = text(hatch, R.id.uiedit_service);
        click(hatch, R.id.layout_praflam);
        View wheel = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.year);
        // A press far below the wheel and a release at the top drag it, so the confirmed value
        // differs from the start.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 5000, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.btn_get);
        assertFalse(platform.equals(text(hatch, R.id.uiedit_plafrom)));
        click(hatch, R.id.layout_service);
        // Confirming the service picker without moving it keeps its starting value.
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.btn_get);
        assertEquals(service, text(hatch, R.id.uiedit_service));
        click(hatch, R.id.btn_submit);
        Phone_Consul_Order_Success_Activity done = follow(Phone_Consul_Order_Success_Activity.class);
        // The backend's stored order must carry the company typed on the form.
        assertEquals("示例公司", backend.orderOf(hatch.GetCode()).get("compName"));
        click(done, R.id.btn_order);
        Order_details_Activity detail = follow(Order_details_Activity.class);
        assertEquals("订单号：" + hatch.GetCode(), text(detail, R.id.text_order));
    }

    @Test
    public void myOrdersPageOpenTheDetailsAndAreRatedOrCompleted() throws Exception {
        login();
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("userId", "1"));
        pairs.add(new BasicNameValuePair("lawType", "合同审查"));
        pairs.add(new BasicNameValuePair("orderType", "3"));
        HttpUtil.doQuery("user/recvUserOrder.json", pairs, null, null);
        pairs.set(2, new BasicNameValuePair("orderType", "1"));
        // Seeds one order of type 3 and 11 of type 1 for the user, 12 orders in all, so the list
        // has a second page.
        for (int i = 0; i < 11; i++) {
            HttpUtil.doQuery("user/recvUserOrder.json", pairs, null, null);
        }
        My_Order_Activity orders = start(My_Order_Activity.class, null);
        RecyclerView list = ((RefreshRecyclerView) orders.findViewById(R.id.recyview_mine_order)).getRecyclerView();
        assertEquals(10, list.getChildCount());
        // The first row is an order not yet rated.
        assertEquals("未评价", row(list, 0, R.id.textView3));
        ((RefreshRecyclerView) orders.findViewById(R.id.recyview_mine_order)).pull();
        // A tap during the pull's reload, then three failing page loads, must still leave the next
        // page loadable.
        tapWhileReloading(list);
        failingPagesAreAskedForAgain(list, R.id.text_content);

        list.getChildAt(0).performClick();
        Order_details_Activity detail = follow(Order_details_Activity.class);
        // Rating from the details screen opens a dialog; a choice and confirm mark the order
        // rated.
        click(detail, R.id.btn_submit);
        Dialog rating = ShadowDialog.getLatestDialog();
        click(rating.getWindow().getDecorView(), R.id.radio0);
        click(rating.getWindow().getDecorView(), R.id.btn_click);
        assertEquals("评价成功", toast());
        assertEquals("已评价", text(detail, R.id.btn_submit));

        // The twelfth row's details offer "完善需求" instead of rating, leading to the requirements
        // form.
        list.getChildAt(11).performClick();
        detail = follow(Order_details_Activity.class);
        assertEquals("完善需求", text(detail, R.id.btn_submit));
        click(detail, R.id.btn_submit);
        Hatch_Perfect_Activity perfect = follow(Hatch_Perfect_Activity.class);
        type(perfect, R.id.text_name, "示例");
        type(perfect, R.id.text_company, "示例公司");
        type(perfect, R.id.text_position, "经理");
        // Every field is filled and both pickers confirmed, so only the bad email can cause the
        // refusal.
        type(perfect, R.id.text_email, "wrong");
        click(perfect, R.id.layout_praflam);
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.btn_get);
        click(perfect, R.id.layout_service);
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.btn_get);
        click(perfect, R.id.btn_submit);
        assertEquals("请输入正确的邮箱!", toast());
        type(perfect, R.id.text_email, "ok@example.com");
        click(perfect, R.id.btn_submit);
        follow(Phone_Consul_Order_Success_Activity.class);
    }

    @Test
    public void moreCategoriesOpenTheServiceChoice() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.recyview_main_grid);
        // The sixth grid cell opens the full category list.
        grid.getChildAt(5).performClick();
        More_Class_Activity more = follow(More_Class_Activity.class);
        RecyclerView cells = (RecyclerView) more.findViewById(R.id.recyview_main_grid);
        assertEquals(6, cells.getChildCount());
        assertEquals("融资担保", row(cells, 0, R.id.item_text_card));
        cells.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof Chose_Service_Dialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Public.Select_num is static and set by choosing a category, so it is put back to 0 for
        // later tests.
        Public.Select_num = 0;
    }
}
