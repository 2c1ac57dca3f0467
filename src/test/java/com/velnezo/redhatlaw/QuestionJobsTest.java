/*
 * Covers the question square, the user's own questions, a question's detail with its answers, and
 * the form for asking a lawyer. Data is seeded by posting questions straight to the backend
 * through HttpUtil.doQuery before any screen opens, and answers are added through the backend
 * stub. The detail test pulls a question id out of the raw list reply with a regex and starts the
 * detail screen with a bare item carrying only that id. The form test fills in the fields one at a
 * time so that each press of send shows the next validation message, then picks a type by dragging
 * the popup wheel.
 */
package com.velnezo.redhatlaw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belvovel.redhatlaw.weight.WheelView;
import com.velnezo.redhatlaw.activity.Advisory_squareActivity;
import com.velnezo.redhatlaw.activity.Advisory_square_Mine_Activity;
import com.velnezo.redhatlaw.activity.Consul_DetailActivity;
import com.velnezo.redhatlaw.activity.MainActivity;
import com.velnezo.redhatlaw.activity.Question_To_LawerActivity;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.result_dto.Advisory_List_Dto_item;
import com.velnezo.redhatlaw.utils.HttpUtil;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

/** question square, my questions, question detail and answers, ask a lawyer. */
public class QuestionJobsTest extends AppTest {

    /**
     * Posts a question as the given user with fixed content and the type "合同审查", skipping the
     * form; the reply is ignored.
     */
    private void ask(String userId, String title) {
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("userId", userId));
        pairs.add(new BasicNameValuePair("title", title));
        pairs.add(new BasicNameValuePair("content", "内容"));
        pairs.add(new BasicNameValuePair("lawType", "合同审查"));
        HttpUtil.doQuery("user/addUserQuestion.json", pairs, null, null);
    }

    private static RecyclerView list(RefreshRecyclerView view) {
        return view.getRecyclerView();
    }

    @Test
    public void squarePagesTenAtATimeRefreshesOnAPullAndOpensAQuestion() throws Exception {
        // Twelve questions fill more than one page of ten.
        for (int i = 0; i < 12; i++) {
            ask("1", "广场问题" + i);
        }
        login();
        MainActivity main = start(MainActivity.class, null);
        // The Mine tab on the home screen shows the square, titled "咨询广场".
        click(main, R.id.layout_Mine);
        assertEquals("咨询广场", text(main, R.id.menu_title_m));
        RefreshRecyclerView square = (RefreshRecyclerView) main.findViewById(R.id.recyview_advisory_list);
        assertEquals(10, list(square).getChildCount());
        // Scrolling to position 9 loads another page; only that rows were added is checked, not
        // how many.
        list(square).scrollToPosition(9);
        settle();
        assertTrue(list(square).getChildCount() > 10);
        // After a pull, and taps made during the reload, the list is back to its first 10 rows.
        square.pull();
        tapWhileReloading(list(square));
        assertEquals(10, list(square).getChildCount());
        // Row 0 opens "广场问题11", the last question asked, so the square lists newest first.
        list(square).getChildAt(0).performClick();
        Consul_DetailActivity detail = follow(Consul_DetailActivity.class);
        assertEquals("广场问题11", text(detail, R.id.text_title));

        // The standalone square screen, started with an empty Bundle, shows the same first page
        // before the retry checks run.
        Advisory_squareActivity screen = start(Advisory_squareActivity.class, new Bundle());
        RecyclerView questions = list((RefreshRecyclerView) screen.findViewById(R.id.recyview_advisory_list));
        assertEquals(10, questions.getChildCount());
        failingPagesAreAskedForAgain(questions, R.id.text_title);
    }

    @Test
    public void myQuestionsListOnlyTheUsersOwn() throws Exception {
        // Eleven older questions plus "我的问题" make two pages, with the newest own question on top.
        for (int i = 0; i < 11; i++) {
            ask("1", "我的旧问题" + i);
        }
        ask("1", "我的问题");
        login();
        // The logged-in user's id is overwritten before a second account logs in.
        Public.dto_person.getData().setId("9999");
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("account", "13955556666"));
        pairs.add(new BasicNameValuePair("loginType", "phone"));
        pairs.add(new BasicNameValuePair("phone", "13955556666"));
        // Because the leading ".*" is greedy, the group captures the last "id":"digits" pair in
        // the login reply.
        String other = HttpUtil.doQuery("user/userlogin.json", pairs, null, null).replaceAll(".*\"id\":\"(\\d+)\".*", "$1");
        ask(other, "别人的问题");
        // Logs the first user back in, so the list below is theirs and must not contain the other
        // user's question.
        login();
        Advisory_square_Mine_Activity mine = start(Advisory_square_Mine_Activity.class, null);
        RecyclerView rows = list((RefreshRecyclerView) mine.findViewById(R.id.recyview_advisory_list));
        assertEquals("我的咨询", text(mine, R.id.menu_title));
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertFalse(((android.widget.TextView) rows.getChildAt(i).findViewById(R.id.text_title)).getText().toString().equals("别人的问题"));
        }
        assertEquals("我的问题", ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
        failingPagesAreAskedForAgain(rows, R.id.text_title);
    }

    @Test
    public void askerPraisesAdoptsAndRepliesToTheLawyersAnswers() throws Exception {
        login();
        ask("1", "详情问题");
        List<NameValuePair> none = new ArrayList<NameValuePair>();
        none.add(new BasicNameValuePair("pageNo", "1"));
        // The lazy "^.*?" captures the first id on page 1, which is the question just asked, since
        // lists are newest first.
        String id = HttpUtil.doQuery("user/getQuestionList.json", none, null, null).replaceAll("^.*?\"id\":\"(\\d+)\".*", "$1");
        backend.answer(id, "103", "第一个回答");
        backend.answer(id, "104", "第二个回答");
        // The detail screen reads its question from the "result" extra, and an item carrying only
        // the id is enough for it to load title and answers.
        Advisory_List_Dto_item item = new Advisory_List_Dto_item();
        item.setId(id);
        Bundle extras = new Bundle();
        extras.putSerializable("result", item);
        Consul_DetailActivity detail = start(Consul_DetailActivity.class, extras);
        assertEquals("详情问题", text(detail, R.id.text_title));
        RecyclerView answers = list((RefreshRecyclerView) detail.findViewById(R.id.recyview_consul_detail_list));
        assertEquals(2, answers.getChildCount());
        View first = answers.getChildAt(0);
        // The answer from lawyer 103 comes first and shows as "王律师".
        assertEquals("王律师", ((android.widget.TextView) first.findViewById(R.id.text_name)).getText().toString());

        // The first tap on the count raises it to 1; a second tap by the same user is refused with
        // a toast.
        click(first, R.id.text_num);
        assertEquals("1", ((android.widget.TextView) first.findViewById(R.id.text_num)).getText().toString());
        click(first, R.id.text_num);
        assertEquals("您已经赞过了哦", toast());

        // Adopting an answer shows the selected mark and hides the adopt button.
        click(first, R.id.btn_select);
        assertTrue(first.findViewById(R.id.imageView_select).isShown());
        assertFalse(first.findViewById(R.id.btn_select).isShown());

        View second = answers.getChildAt(1);
        // The reply toggle opens the write box; sending it empty is refused.
        click(second, R.id.layout_btn);
        assertTrue(second.findViewById(R.id.write_message).isShown());
        click(second, R.id.send_btn);
        assertEquals("至少输入一个字符", toast());
        ((android.widget.EditText) second.findViewById(R.id.edit_write)).setText("请问需要什么材料");
        click(second, R.id.send_btn);
        // A sent follow-up appears in that answer's thread, labelled "追问", and the toggle then
        // hides and shows the thread in turn.
        assertTrue(second.findViewById(R.id.layout_list).isShown());
        RecyclerView thread = (RecyclerView) second.findViewById(R.id.recyview_show);
        assertEquals("请问需要什么材料", ((android.widget.TextView) thread.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals("追问", ((android.widget.TextView) thread.getChildAt(0).findViewById(R.id.type)).getText().toString());
        click(second, R.id.layout_btn);
        assertFalse(second.findViewById(R.id.layout_list).isShown());
        click(second, R.id.layout_btn);
        assertTrue(second.findViewById(R.id.layout_list).isShown());
    }

    @Test
    public void askALawyerChecksTheFormAndPublishesTheQuestion() throws Exception {
        login();
        Public.Select_num = 1;
        Question_To_LawerActivity form = start(Question_To_LawerActivity.class, null);
        // The form checks the title, then the title's characters, then the content, then the type;
        // each press exposes the next check, and "#" fails the character check.
        click(form, R.id.text_send);
        assertEquals("请输入标题", toast());
        type(form, R.id.uedit_title, "标题#1");
        click(form, R.id.text_send);
        assertEquals("标题请勿包括特殊字符或空格", toast());
        type(form, R.id.uedit_title, "合同被违约怎么办");
        click(form, R.id.text_send);
        assertEquals("请输入内容", toast());
        type(form, R.id.uedit_content, "对方不按合同付款");
        click(form, R.id.text_send);
        assertEquals("请选择问题类型", toast());

        click(form, R.id.layout_type);
        View roller = shadowOf(app()).getLatestPopupWindow().getContentView();
        WheelView wheel = (WheelView) roller.findViewById(R.id.year);
        // One step is the height of the middle visible child, at least 1 so that a zero-height
        // layout still moves; dragging up by one step from y = 200 over 0, 50 and 100 ms moves the
        // selection by one item.
        int step = Math.max(1, wheel.getChildAt(wheel.getChildCount() / 2).getHeight());
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 200 - step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 200 - step, 0));
        settle();
        click(roller, R.id.btn_get);
        assertEquals("股权激励", text(form, R.id.uedit_type));

        // Publishing finishes the form, and the new question heads My Questions with its type
        // shown after "分类: ".
        click(form, R.id.text_send);
        assertEquals("发布成功", toast());
        assertTrue(form.isFinishing());
        Advisory_square_Mine_Activity mine = start(Advisory_square_Mine_Activity.class, null);
        View row = list((RefreshRecyclerView) mine.findViewById(R.id.recyview_advisory_list)).getChildAt(0);
        assertEquals("合同被违约怎么办", ((android.widget.TextView) row.findViewById(R.id.text_title)).getText().toString());
        assertEquals("分类: 股权激励", ((android.widget.TextView) row.findViewById(R.id.text_type)).getText().toString());
    }
}
