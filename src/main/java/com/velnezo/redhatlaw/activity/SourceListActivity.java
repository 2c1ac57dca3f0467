/*
 * Runs a search screen for law documents, with the search history kept in private
 * SharedPreferences. Searches go to "lawdoc/getLawDocList.json" 10 items at a time. The first page
 * replaces dto_result, and later pages, fetched when the list runs short, are appended to it.
 * Typing swaps the list back to history, and a new adapter is built for each list shown. Items
 * carry isHistory and isClearByn flags, and these decide what a click does: clear the history,
 * rerun a past search, or open a result. num_page and is_loadmore are shared by the text watcher,
 * refresh, onLackData and GetSourceMore, and together they keep at most one page request pending.
 */
package com.velnezo.redhatlaw.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.adapter.Source_List_ResultAdapter;
import com.velnezo.redhatlaw.dto.PhoneScreen;
import com.velnezo.redhatlaw.dto.Source_Result_Dto;
import com.velnezo.redhatlaw.result_dto.Source_Result_Dto_Item;
import com.velnezo.redhatlaw.utils.BaseActivity;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.belvovel.redhatlaw.weight.LoadDialog;

import io.simi.widget.RecyclerView;
import io.simi.widget.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 红帽法律数据库
 */
public class SourceListActivity extends BaseActivity implements RecyclerView.OnLackDataListener, SwipeRefreshLayout.OnRefreshListener {
    Activity activity;
    Source_List_ResultAdapter adapter;
    Button btn_cancle;
    EditText text_source;
    /**
     * The current search results. The item click handler indexes into this list by adapter
     * position, so it has to be the list the adapter shows when a result row is tapped.
     */
    Source_Result_Dto dto_result;
    /**
     * The saved searches followed by a trailing clear-history item, and the same object that is
     * written to and read from SharedPreferences.
     */
    Source_Result_Dto dto_History;
    RelativeLayout soure_btn;
    TextView text_show;
    RefreshRecyclerView recyview_source_list;
    LinearLayout sour_edit;
    /**
     * Set once by GetHeight and passed to every adapter that SetList creates.
     */
    int list_height;
    private SharedPreferences mSharedPreferencesContext;
    /**
     * The number of the last page requested. onLackData raises it before a request, and the
     * failure paths in GetSourceMore lower it again.
     */
    int num_page = 1;
    /**
     * This starts false, so scrolling cannot load more until GetSourceNew's first page or a
     * GetSourceMore call has succeeded.
     */
    Boolean is_loadmore = false;

    @Override
    protected void onCreate(Bundle saveState) {
        super.onCreate(saveState);
        setContentView(R.layout.layout_source);
        // This must come before init, because init calls GetLocalHistory, which reads
        // mSharedPreferencesContext.
        NewShareparance();
        init();
        New_result();
    }

    private void init() {
        activity = this;
        setMenuText(false, "红帽法律", true, R.drawable.source_book_icon);
        btn_cancle = (Button) findViewById(R.id.btn_cancle);
        text_source = (EditText) findViewById(R.id.text_source);
        text_show = (TextView) findViewById(R.id.text_show);
        soure_btn = (RelativeLayout) findViewById(R.id.soure_btn);
        recyview_source_list = (RefreshRecyclerView) findViewById(R.id.recyview_source_list);
        recyview_source_list.setLayoutManager(new LinearLayoutManager(this));
        recyview_source_list.setRefreshing(false);
        sour_edit = (LinearLayout) findViewById(R.id.sour_edit);
        btn_cancle.setOnClickListener(this);
        soure_btn.setOnClickListener(this);
        SetTextWatcher();
        // Called after sour_edit is found, since GetHeight measures it.
        GetHeight();
        recyview_source_list.setOnRefreshListener(this);
        recyview_source_list.setOnLackDataListener(this);
        recyview_source_list.setOnItemClickListener(new RecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // Exceptions in any branch, such as a position past the end of a list, are
                    // caught and ignored, so a bad click does nothing.
                    if (adapter.GetCurDot().getData().get(position).getIsClearByn()) {//清空历史
                        // After clearing, the list has no clear item either; SaveHistory adds one
                        // again with the next saved search.
                        dto_History.getData().clear();
                        SaveLocalHistory();
                        SetList(dto_History, 9);
                    } else {
                        if (adapter.GetCurDot().getData().get(position).getIsHistory()) {//历史搜索
                            // setText fires the text watcher, which resets paging and shows
                            // history. The search then runs with save false, so the history order
                            // is not changed.
                            text_source.setText(adapter.GetCurDot().getData().get(position).getName());
                            GetSourceNew(adapter.GetCurDot().getData().get(position).getName(), false);
                        } else {//点击显示详情
                            Bundle b = new Bundle();
                            b.putSerializable("result", dto_result.getData().get(position));
                            ToIntent(Text_Show_book_PageActivity.class, b, false);
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // GetLocalHistory also assigns dto_History. A null result means nothing usable was stored,
        // so an empty list is created and no adapter is set until the first search.
        if (GetLocalHistory() == null) {
            New_History();
        } else {
            SetList(dto_History, 9);
        }
        SetRightClisck(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToIntent(LawBookActivity.class, null, false);
            }
        });
    }

    private void SetTextWatcher() {
        text_source.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, even one character, drops the shown results: paging is turned off and
                // reset to page 1 until the next search succeeds.
                is_loadmore = false;
                num_page = 1;
                recyview_source_list.setRefreshing(false);
                SetList(dto_History, 9);
                if (s.length() > 0) {
                    text_show.setText("搜索:" + text_source.getText().toString());
                } else {
                    text_show.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_cancle) {
            finish();
        }
        if (v == soure_btn) {
            // A blank or whitespace-only query is still sent, untrimmed, but only a non-blank one
            // is saved to history.
            if (!text_source.getText().toString().trim().isEmpty()) {
                GetSourceNew(text_source.getText().toString(), true);
            } else {
                GetSourceNew(text_source.getText().toString(), false);
            }
        }
    }

    private void GetSourceNew(String name_s,Boolean save) {
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name",name_s));
        // This always asks for page 1 whatever num_page holds; callers reset num_page themselves
        // where they need to.
        params.add(new BasicNameValuePair("pageSize","10"));
        params.add(new BasicNameValuePair("pageNo","1"));
        LoadDialog dialog = new LoadDialog(this,true,"lawdoc/getLawDocList.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String result) {
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        Log.i("===", result + "");
                        Source_Result_Dto dto_result_new = GetGson().fromJson(json.toString(), Source_Result_Dto.class);
                        if (BaseToll.CheckJson(dto_result_new.getCode())) {
                            // Each result is marked as neither history nor clear item, so the
                            // click handler routes it to the detail screen.
                            for (int i = 0; i < dto_result_new.getData().size(); i++) {
                                dto_result_new.getData().get(i).setIsHistory(false);
                                dto_result_new.getData().get(i).setIsClearByn(false);
                            }
                            dto_result = dto_result_new;
                            SetList(dto_result, 11);
                            // History is saved only after a successful response, so failed
                            // searches are never recorded. A failing code or a null result leaves
                            // dto_result and is_loadmore as they were.
                            is_loadmore = true;
                            if(save) {
                                SaveHistory(name_s);
                            }
                        } else {
                            ShowToast("没有数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        },params,null,null);
    }

    private void GetSourceMore(String name_s) {
        List<NameValuePair> params=new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name",name_s));
        params.add(new BasicNameValuePair("pageSize","10"));
        params.add(new BasicNameValuePair("pageNo",num_page+""));
        // Later pages pass false as LoadDialog's second argument, while GetSourceNew passes true.
        LoadDialog dialog = new LoadDialog(this,false,"lawdoc/getLawDocList.json");
        dialog.execute(new LoadDialog.CallBack() {
            @Override
            public void getResult(String result) {
                if (result != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        Log.i("===", result + "");
                        Source_Result_Dto dto_result_new = GetGson().fromJson(json.toString(), Source_Result_Dto.class);
                        if (BaseToll.CheckJson(dto_result_new.getCode())) {
                            for (int i = 0; i < dto_result_new.getData().size(); i++) {
                                dto_result_new.getData().get(i).setIsHistory(false);
                                dto_result_new.getData().get(i).setIsClearByn(false);

                            }
                            // Pages are appended to dto_result and the existing adapter is
                            // notified, so no new adapter is built here.
                            dto_result.getData().addAll(dto_result_new.getData());
                            adapter.notifyDataSetChanged();
                            is_loadmore = true;
                        } else {
                            // no more pages: loading more stays disabled
                            ShowToast("没有数据");
                            num_page--;
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        num_page--;
                        is_loadmore = true;
                    }
                } else {
                    num_page--;
                }
                // This runs after a success, and also when result is null, so paging stays enabled;
                // a null response asks for the same page again.
                is_loadmore = true;
            }
        },params,null,null);

    }

    private void SetList(Source_Result_Dto dto_state_name, int tag) {
        // A new adapter is built for each list shown, so adapter always refers to the last list
        // set. Tag 9 is used for history and 11 for search results.
        adapter = new Source_List_ResultAdapter(list_height, dto_state_name, this, tag);
        recyview_source_list.setAdapter(adapter);
    }

    private void GetHeight() {
        int bar_height = BaseToll.getStatusBarHeight(this);
        int title_height = GetTitleHeight();
        PhoneScreen px = BaseToll.GetPhonePX(this);
        // At onCreate nothing has been laid out yet, so sour_edit is measured with UNSPECIFIED
        // specs to get its natural height.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        sour_edit.measure(w, h);
        int bottm = sour_edit.getMeasuredHeight();
        // Example: a 1920 px screen with a 75 px status bar, a 144 px title and a 120 px search
        // bar gives 1920 - 75 - 144 - 120 = 1581.
        list_height = px.getSc_height() - bar_height - title_height - bottm;
    }

    private void New_History() {
        dto_History = new Source_Result_Dto();
        List<Source_Result_Dto_Item> data = new ArrayList<>();
        dto_History.setData(data);
    }

    /**
     * The history list always ends with one clear-button item. That item is removed, the new name
     * is added, duplicates are dropped, and the button is added again before saving.
     */
    private void SaveHistory(String text) {
        ClearHistory_btn();
        Source_Result_Dto_Item item = new Source_Result_Dto_Item();
        item.setIsHistory(true);
        item.setIsClearByn(false);
        item.setName(text);
        dto_History.getData().add(item);
        DeletSame();
        AddHistory_btn();
        SaveLocalHistory();
    }

    private void DeletSame() {
        // Runs while the clear button is off the list, the new name included. Later duplicates of
        // each name are removed, so the first occurrence is kept.
        for (int i = 0; i < dto_History.getData().size(); i++) {
            // Counting j down from the end means a removal never shifts an index still to be
            // checked. For [A,B,A,C,A], i=0 removes index 4 and then index 2, which leaves
            // [A,B,C]. A name searched again therefore keeps its older place.
            for (int j = dto_History.getData().size() - 1; j > i; j--) {
                if (dto_History.getData().get(j).getName().equals(dto_History.getData().get(i).getName())) {
                    dto_History.getData().remove(j);
                }
            }
        }
    }

    private void ClearHistory_btn() {
        // Nothing is removed from an empty list, as after New_History or a clear. From empty, a
        // first save gives [name, clear], and a second save of x gives [name, x, clear].
        if (dto_History.getData().size() > 1) {
            dto_History.getData().remove(dto_History.getData().size() - 1);
        }

    }

    private void AddHistory_btn() {
        Source_Result_Dto_Item item = new Source_Result_Dto_Item();
        // Both flags are true, and the click handler tests isClearByn first, so this item clears
        // the history instead of being rerun as a search.
        item.setIsClearByn(true);
        item.setIsHistory(true);
        item.setName("清空历史");
        dto_History.getData().add(item);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public int minNumber() {
        return 3;
    }

    @Override
    public void onLackData() {
        // The flag is cleared right after the request starts, so further lack-data calls are
        // ignored until GetSourceMore's callback sets it again. Example: after page 1, num_page
        // becomes 2 and page 2 is requested with the current text.
        if (is_loadmore) {
            num_page++;
            GetSourceMore(text_source.getText().toString());
            is_loadmore = false;
        }
    }

    @Override
    public void onRefresh() {
        Handler h = new Handler();
        // After 2000 ms, page 1 is requested again without saving. The refresh indicator is turned
        // off as soon as the request starts, not when it completes.
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                num_page = 1;
                GetSourceNew(text_source.getText().toString(), false);
                recyview_source_list.setRefreshing(false);
            }
        }, 2000);

    }

    private Source_Result_Dto GetLocalHistory() {
        dto_History = new Source_Result_Dto();
        try {
            String str = mSharedPreferencesContext.getString("data", "");
            // If parsing throws, dto_History stays the new empty object created above. If it
            // succeeds, duplicates are removed from the loaded list, clear item included.
            dto_History = GetGson().fromJson(str.toString(), Source_Result_Dto.class);
            DeletSame();
        } catch (Exception e) {
        }
        return dto_History;
    }

    private void SaveLocalHistory() {
        SharedPreferences.Editor mEditor = mSharedPreferencesContext.edit();
        String s = GetGson().toJson(dto_History);
        mEditor.putString("data", s);
        // commit writes synchronously, so the whole list, clear item included, is stored before
        // the method returns.
        mEditor.commit();
    }

    private void NewShareparance() {
        mSharedPreferencesContext = getSharedPreferences("Source_History", MODE_PRIVATE);
    }

    private void New_result() {
        dto_result = new Source_Result_Dto();
        List<Source_Result_Dto_Item> data = new ArrayList<>();
        // Gives dto_result an empty list before any search has completed.
        dto_result.setData(data);
    }

    @Override
    @SuppressLint("NewApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key code 66 is Enter: its press hides the keyboard and searches once. A query that is
        // not blank is saved and consumes the event, while a blank one is searched and then
        // passed on.
        if (event.getKeyCode() == 66 && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManger.isActive() && activity.getCurrentFocus() != null) {
                inputManger.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
            if (!text_source.getText().toString().trim().isEmpty()) {
                GetSourceNew(text_source.getText().toString(), true);
                return true;
            }
            GetSourceNew(text_source.getText().toString(), false);
        }
        // Key releases and all other keys go straight to the default dispatch. Because this runs
        // at the activity level, Enter starts a search whichever view has focus.
        return super.dispatchKeyEvent(event);
    }
}
