/*
 * Drives the library screens end to end under Robolectric and judges them by what their views
 * show, what the backend stub recorded and what it mailed. Search shows results ten at a time and
 * keeps past queries in the "Source_History" preferences. The regulation list shows each entry's
 * department, date and validity and reloads on a pull. A row in either list leads to a reading
 * page and from there to the mail form. Each reading test starts the page against an unreachable
 * server first, then starts it again with the same intent.
 */
package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.velnezo.redhatlaw.activity.LawBookActivity;
import com.velnezo.redhatlaw.activity.Mail_Send_Activity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.SourceListActivity;
import com.velnezo.redhatlaw.activity.Text_Show_Law_PageActivity;
import com.velnezo.redhatlaw.activity.Text_Show_book_PageActivity;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import org.junit.Test;

/** library search, regulations, reading a document, e-mailing it. */
public class LibraryJobsTest extends AppTest {

    /**
     * Returns the list held inside the RefreshRecyclerView with this id, so tests can count and
     * click its rows; the cast fails if the id names another kind of view.
     */
    private static RecyclerView rows(android.app.Activity activity, int id) {
        return ((RefreshRecyclerView) activity.findViewById(id)).getRecyclerView();
    }

    @Test
    public void searchPagesItsResultsAndKeepsAHistory() throws Exception {
        // Reaches search the way a user does, through the Book tab and then the search entry.
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.layout_Book);
        click(main, R.id.layout_click);
        SourceListActivity search = follow(SourceListActivity.class);
        // Empties the saved history, then starts the activity afresh so it reads the empty store
        // and later row counts see only this test's searches.
        search.getSharedPreferences("Source_History", 0).edit().clear().commit();
        search = start(SourceListActivity.class, null);
        // Typing alone only updates the preview label to "搜索:" plus the query; the search button
        // runs the request.
        type(search, R.id.text_source, "正文");
        assertEquals("搜索:正文", text(search, R.id.text_show));
        click(search, R.id.soure_btn);
        RecyclerView results = rows(search, R.id.recyview_source_list);
        assertEquals(10, results.getChildCount());
        // The first page holds 10 rows, and scrolling to its last row (position 9) loads the next
        // page, which brings the total to 12.
        results.scrollToPosition(9);
        settle();
        assertEquals(12, results.getChildCount());

        // A new query replaces the results with the history: the one saved search plus a trailing
        // "清空历史" row, hence 2 rows.
        type(search, R.id.text_source, "合同");
        assertEquals(2, results.getChildCount());
        assertEquals("正文", row(results, 0, R.id.text_name));
        assertEquals("清空历史", row(results, 1, R.id.text_name));
        // The request count is taken first so the assertion can prove that Enter sends exactly one
        // query; the down and up events are both sent, as a real key press would send them.
        int asked = backend.requests.size();
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals(asked + 1, backend.requests.size());
        assertEquals("劳动合同范本", row(results, 0, R.id.text_name));

        // History keeps entries in the order they were searched, so "正文" is row 0 and "合同" row 1;
        // tapping row 0 puts that query back in the field and reloads its first 10 results.
        type(search, R.id.text_source, "x");
        assertEquals("合同", row(results, 1, R.id.text_name));
        results.getChildAt(0).performClick();
        settle();
        assertEquals("正文", text(search, R.id.text_source));
        assertEquals(10, results.getChildCount());
        type(search, R.id.text_source, "y");
        // With two saved queries the clear row sits at index 2, and tapping it empties the list
        // and writes an empty data array to the store.
        results.getChildAt(2).performClick();
        settle();
        assertEquals(0, results.getChildCount());
        assertEquals("{\"data\":[]}", search.getSharedPreferences("Source_History", 0).getString("data", ""));
    }

    @Test
    public void regulationsListTheirDepartmentDateAndValidityAndRefresh() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.layout_Book);
        // The right-hand button on the Book tab opens the regulation list.
        click(main, R.id.layout_RtBtn_m);
        LawBookActivity laws = follow(LawBookActivity.class);
        RecyclerView list = rows(laws, R.id.recyview_law_list);
        assertEquals(10, list.getChildCount());
        assertEquals("中华人民共和国民法典", row(list, 0, R.id.text_name));
        // Department and date are shown with their label prefixes, and validity is set per row:
        // row 0 is "无效" while row 1 is "有效".
        assertEquals("发布部门:全国人民代表大会", row(list, 0, R.id.text_from));
        assertEquals("实施日期:2021-01-01", row(list, 0, R.id.text_data));
        assertEquals("无效", row(list, 0, R.id.text_isactive));
        assertEquals("有效", row(list, 1, R.id.text_isactive));
        // After the helper's retry checks the list holds both pages, 10 + 2 = 12 rows.
        failingPagesAreAskedForAgain(list, R.id.text_name);
        assertEquals(12, list.getChildCount());
        ((RefreshRecyclerView) laws.findViewById(R.id.recyview_law_list)).pull();
        // A pull reloads from the first page; after waiting 2500 ms only its 10 rows remain.
        host.StartApp.settle(2500);
        assertEquals(10, list.getChildCount());
    }

    @Test
    public void aDocumentIsReadAndMailed() throws Exception {
        SourceListActivity search = start(SourceListActivity.class, null);
        type(search, R.id.text_source, "借款");
        click(search, R.id.soure_btn);
        // The tap yields an intent rather than a running screen; next() takes it so it can be
        // started twice below.
        rows(search, R.id.recyview_source_list).getChildAt(0).performClick();
        Intent open = next();
        // Started with startOffline, the page offers nothing to share: pressing its share button
        // starts no activity.
        click(startOffline(open, Text_Show_book_PageActivity.class), R.id.layout_RtBtn);
        assertNull(next());
        // Started again with the same intent, the page shows the title and loads the body into the
        // WebView, checked through the data of its last load call.
        Text_Show_book_PageActivity page = start(open, Text_Show_book_PageActivity.class);
        assertEquals("借款合同范本", text(page, R.id.text_title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.text_content)).getLastLoadData().data.contains("借款合同范本正文"));
        click(page, R.id.layout_RtBtn);
        // The mail form's subject is the title followed by "分享".
        Mail_Send_Activity mail = follow(Mail_Send_Activity.class);
        assertEquals("借款合同范本分享", text(mail, R.id.mail_name));
        // An address without a domain is refused with a toast; a full address sends, and the
        // subject of the last mail in the backend outbox confirms the send.
        type(mail, R.id.mail_reciver, "friend@");
        click(mail, R.id.layout_RtBtn);
        assertEquals("请输入正确的邮箱地址", toast());
        type(mail, R.id.mail_reciver, "friend@example.com");
        click(mail, R.id.layout_RtBtn);
        assertEquals("发送成功", toast());
        assertEquals("借款合同范本分享", backend.outbox.get(backend.outbox.size() - 1).get("subject"));
    }

    @Test
    public void aRegulationIsReadAndMailed() throws Exception {
        LawBookActivity laws = start(LawBookActivity.class, null);
        // Row index 2 of the regulation list is the labour law; the same offline-then-online
        // opening follows.
        rows(laws, R.id.recyview_law_list).getChildAt(2).performClick();
        Intent open = next();
        click(startOffline(open, Text_Show_Law_PageActivity.class), R.id.layout_RtBtn);
        assertNull(next());
        Text_Show_Law_PageActivity page = start(open, Text_Show_Law_PageActivity.class);
        assertEquals("中华人民共和国劳动法", text(page, R.id.text_title));
        click(page, R.id.layout_RtBtn);
        Mail_Send_Activity mail = follow(Mail_Send_Activity.class);
        // Only the recipient is typed; the last outbox entry's "to" and "subject" show which
        // document was mailed to whom.
        type(mail, R.id.mail_reciver, "hr@example.com");
        click(mail, R.id.layout_RtBtn);
        assertEquals("发送成功", toast());
        assertEquals("hr@example.com", backend.outbox.get(backend.outbox.size() - 1).get("to"));
        assertEquals("中华人民共和国劳动法分享", backend.outbox.get(backend.outbox.size() - 1).get("subject"));
    }
}
