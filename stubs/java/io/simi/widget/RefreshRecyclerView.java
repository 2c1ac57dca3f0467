/*
 * Replacement for the io.simi widget library's RefreshRecyclerView: its RecyclerView inside a
 * pull-to-refresh container; a pull calls the refresh listener.
 */
package io.simi.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.util.AttributeSet;

public class RefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(android.support.v7.widget.RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnItemClickListener(RecyclerView.OnItemClickListener listener) {
        recyclerView.setOnItemClickListener(listener);
    }

    public void setOnLackDataListener(RecyclerView.OnLackDataListener listener) {
        recyclerView.setOnLackDataListener(listener);
    }
}
