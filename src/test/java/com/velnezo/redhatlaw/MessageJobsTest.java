/*
 * Drives the push and notice flows: a simulated push broadcast with a JSON payload, the message
 * centre's unread dots, the list of lawyer replies and the list of order notices with its agree
 * and refuse buttons. Reply notices are kept as JSON text in shared preferences under "list_law"
 * and order notices under "list_service", read and written through BaseToll.GetShare and
 * SavaShare. Each test logs in and blanks both stores through main() before it pushes or seeds
 * anything. Order notices come from the backend stub while it is reachable, and from
 * "list_service" once the base URL is switched to OFFLINE.
 */
package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.velnezo.redhatlaw.activity.Consul_DetailActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.Message_CenterActivity;
import com.velnezo.redhatlaw.activity.Mine_Consul_List_Notice_Activity;
import com.velnezo.redhatlaw.activity.Mine_Order_List_Notice_Activity;
import com.velnezo.redhatlaw.activity.Order_Notice_Activity;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Advisory_List_Dto_item;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.BaseUrl;

import io.simi.widget.RecyclerView;

import java.util.Map;

import org.junit.Test;

/** push messages, message centre, lawyer-reply and order notices. */
public class MessageJobsTest extends AppTest {

    /** Acts for the push service: a payload push, as the service broadcasts it. */
    private void push(String json) throws InterruptedException {
        // Setting the package keeps the broadcast inside this app; the receiver reads the action
        // code 10001 and the payload as bytes.
        Intent intent = new Intent(PushManager.ACTION).setPackage(app().getPackageName());
        intent.putExtra("action", 10001);
        intent.putExtra("payload", json.getBytes());
        app().sendBroadcast(intent);
        // Lets the receiver's toast and store writes finish before callers assert.
        settle();
    }

    /**
     * Logs in, opens the home screen and writes empty strings to both notice stores, so notices
     * from earlier tests cannot change the counts.
     */
    private MainActivity main() throws Exception {
        login();
        MainActivity main = start(MainActivity.class, null);
        BaseToll.SavaShare(main, "", "list_law");
        BaseToll.SavaShare(main, "", "list_service");
        return main;
    }

    @Test
    public void pushesStoreTheClientIdAndTheNoticesAndMarkTheHomeTab() throws Exception {
        MainActivity main = main();
        // Once started, the push client hands out a client id, which ends up in Public.APP_Cid.
        PushManager.getInstance().initialize(main);
        settle();
        assertFalse(Public.APP_Cid.isEmpty());
        // msgType "5" is an order notice: it shows a toast, adds the order number to
        // "list_service" and swaps the home tab icon to the has-message drawable, checked through
        // the resource the drawable was created from.
        push("{\"msgType\":\"5\",\"orderNo\":\"R77\",\"lawyerFirstName\":\"张\",\"orderServiceName\":\"合同审查\",\"createDate\":\"1767312000000\"}");
        assertEquals("您有一个新的订单等待确认", toast());
        assertTrue(BaseToll.GetShare(main, "list_service").contains("R77"));
        assertEquals(R.drawable.messsage_hasmessage_03, shadowOf(((ImageView) main.findViewById(R.id.menu_Rbtn_m)).getDrawable()).getCreatedFromResId());
        // msgType "6" is a lawyer reply, stored in "list_law" together with its questionId.
        push("{\"msgType\":\"6\",\"questionId\":\"501\",\"lawyerId\":\"103\",\"lawyerFirstName\":\"王\"}");
        assertEquals("有律师回答了您的问题", toast());
        assertTrue(BaseToll.GetShare(main, "list_law").contains("\"questionId\":\"501\""));
    }

    @Test
    public void messageCentreMarksUnreadRepliesAndOrdersAndOpensTheirLists() throws Exception {
        MainActivity main = main();
        Message_CenterActivity centre = start(Message_CenterActivity.class, null);
        // Both dots are hidden while the stores are empty; after a reply push and an order push a
        // fresh message centre shows both, so the dots are set from the stores when the screen
        // starts.
        assertFalse(centre.findViewById(R.id.imageView_cons_point).isShown());
        assertFalse(centre.findViewById(R.id.imageView_oder_point).isShown());
        push("{\"msgType\":\"6\",\"questionId\":\"501\",\"lawyerId\":\"103\",\"lawyerFirstName\":\"王\"}");
        push("{\"msgType\":\"5\",\"orderNo\":\"R78\",\"lawyerFirstName\":\"张\",\"orderServiceName\":\"合同审查\",\"createDate\":\"1767312000000\"}");
        centre = start(Message_CenterActivity.class, null);
        assertTrue(centre.findViewById(R.id.imageView_cons_point).isShown());
        assertTrue(centre.findViewById(R.id.imageView_oder_point).isShown());
        // Each row opens its own list: replies from layout_cons and orders from layout_order.
        click(centre, R.id.layout_cons);
        follow(Mine_Consul_List_Notice_Activity.class);
        click(centre, R.id.layout_order);
        follow(Mine_Order_List_Notice_Activity.class);
    }

    @Test
    public void lawyerReplyNoticesListNewestFirstAndOpenTheQuestion() throws Exception {
        MainActivity main = main();
        // Seeds two reply notices with times 1000 and 2000.
        BaseToll.SavaShare(main, "{\"data\":[{\"time\":\"1000\",\"questionId\":\"501\",\"lawyerFirstName\":\"王\"},"
                + "{\"time\":\"2000\",\"questionId\":\"502\",\"lawyerFirstName\":\"赵\"}]}", "list_law");
        Mine_Consul_List_Notice_Activity notices = start(Mine_Consul_List_Notice_Activity.class, null);
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recy_mine_consul_list);
        assertEquals(2, list.getChildCount());
        // text() reads the first row, and that row shows "赵", the notice with the later time, so
        // newer notices come first.
        assertEquals("赵律师", text(notices, R.id.text_name));
        // Row 1 is the older notice, question 501; opening it passes an Advisory_List_Dto_item
        // with that id and removes the notice from "list_law".
        list.getChildAt(1).performClick();
        Consul_DetailActivity detail = follow(Consul_DetailActivity.class);
        assertEquals("501", ((Advisory_List_Dto_item) detail.getIntent().getSerializableExtra("result")).getId());
        assertFalse(BaseToll.GetShare(main, "list_law").contains("\"501\""));
        assertEquals("公司拖欠工资怎么办", text(detail, R.id.text_title));
    }

    @Test
    public void orderNoticesLoadFromTheBackendAndAreAgreedOrRefused() throws Exception {
        MainActivity main = main();
        Mine_Order_List_Notice_Activity notices = start(Mine_Order_List_Notice_Activity.class, null);
        RecyclerView list = (RecyclerView) notices.findViewById(R.id.recy_mine_consul_list);
        // With an empty store the two notices come from the backend and are also written to
        // "list_service".
        assertEquals(2, list.getChildCount());
        assertTrue(BaseToll.GetShare(main, "list_service").contains("R1001"));
        list.getChildAt(0).performClick();
        Order_Notice_Activity notice = follow(Order_Notice_Activity.class);
        assertEquals("R1001", text(notice, R.id.text_order_no).replaceAll(".*(R\\d+).*", "$1"));
        // The backend's record for R1001 has isLook "1" once the notice is opened; the same map is
        // read again after agreeing to see isOperate.
        Map<String, Object> stored = backend.noticeOf("R1001");
        assertEquals("1", stored.get("isLook"));
        // A malformed address is refused. A valid one is submitted: the notice gets isOperate "1",
        // a mail goes to that address, and R1001 leaves the store.
        type(notice, R.id.uIEditText_email, "wrong");
        click(notice, R.id.evalu_Agree);
        assertEquals("请输入正确的邮箱!", toast());
        type(notice, R.id.uIEditText_email, "me@example.com");
        click(notice, R.id.evalu_Agree);
        assertEquals("提交成功", toast());
        assertEquals("1", stored.get("isOperate"));
        assertEquals("me@example.com", backend.outbox.get(backend.outbox.size() - 1).get("to"));
        assertFalse(BaseToll.GetShare(main, "list_service").contains("R1001"));

        // The list is reopened to refuse the second notice, R1002, which gets isOperate "2".
        notices = start(Mine_Order_List_Notice_Activity.class, null);
        ((RecyclerView) notices.findViewById(R.id.recy_mine_consul_list)).getChildAt(1).performClick();
        notice = follow(Order_Notice_Activity.class);
        click(notice, R.id.evalu_Refuse);
        assertEquals("拒绝成功", toast());
        assertEquals("2", backend.noticeOf("R1002").get("isOperate"));
    }

    @Test
    public void orderNoticesFallBackToTheStoredListWhenTheRequestFails() throws Exception {
        MainActivity main = main();
        // Seeds R1 (createDate 1000, seen) and R2 (createDate 2000, unseen, isLook "0") for the
        // stored-list path.
        BaseToll.SavaShare(main, "{\"data\":[{\"orderNo\":\"R1\",\"createDate\":\"1000\",\"isLook\":\"1\",\"lawyerFirstName\":\"甲\"},"
                + "{\"orderNo\":\"R2\",\"createDate\":\"2000\",\"isLook\":\"0\",\"lawyerFirstName\":\"乙\"}]}", "list_service");
        String online = BaseUrl.baseurl;
        // Pointing the base URL at OFFLINE makes the request fail, and the finally block puts it
        // back so later tests reach the backend even when an assertion here fails.
        BaseUrl.baseurl = OFFLINE;
        try {
            Mine_Order_List_Notice_Activity notices = start(Mine_Order_List_Notice_Activity.class, null);
            RecyclerView list = (RecyclerView) notices.findViewById(R.id.recy_mine_consul_list);
            assertEquals(View.VISIBLE, list.getVisibility());
            // The stored list is shown newest first, "乙" for R2, and only the unseen row carries
            // the unread dot.
            assertEquals("乙律师", text(notices, R.id.text_name));
            assertTrue(list.getChildAt(0).findViewById(R.id.image_point).isShown());
            assertFalse(list.getChildAt(1).findViewById(R.id.image_point).isShown());
        } finally {
            BaseUrl.baseurl = online;
        }
    }
}
