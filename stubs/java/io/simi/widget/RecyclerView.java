/*
 * Replacement for the io.simi widget library's RecyclerView, which no registry serves here. Written
 * from its callers: the support RecyclerView with its own Adapter (one-argument
 * onCreateViewHolder), a listener for a tap on a row, and a listener told when the last
 * minNumber() rows come into view while isLoading() is false.
 */
package io.simi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnLackDataListener {
        boolean isLoading();

        int minNumber();

        void onLackData();
    }

    public abstract static class Adapter<VH extends ViewHolder> extends android.support.v7.widget.RecyclerView.Adapter<VH> {
        public abstract VH onCreateViewHolder(ViewGroup parent);

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent);
        }
    }

    private OnItemClickListener itemClickListener;
    private OnLackDataListener lackDataListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnLackDataListener(OnLackDataListener listener) {
        lackDataListener = listener;
    }

    @Override
    protected void onViewHolderCreated(final ViewHolder holder) {
        holder.itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    protected void onScrolledBy(int dy) {
        if (lackDataListener != null && getAdapter() != null && !lackDataListener.isLoading()
                && lastVisible() >= getAdapter().getItemCount() - lackDataListener.minNumber()) {
            lackDataListener.onLackData();
        }
    }
}
