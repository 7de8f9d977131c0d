/*
 * Wraps one row of BaseQuickAdapter. getView looks a child up by id once and serves it from views
 * afterwards, and the chaining setters build on it. addOnClickListener forwards a child's clicks
 * to the adapter's itemChildClickListener. BaseQuickAdapter sets adapter when it creates the
 * holder, and until then the forward does nothing.
 */
package com.brarono.bzduo.base.recyclerviewbase;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseQuickAdapter: caches looked-up child views and registers the child ids whose
 * clicks go to the adapter's OnItemChildClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache keyed by view id. A holder is reused for other rows, but its child views stay the
     * same, so the cache stays valid.
     */
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is stored as null, which reads as not cached, so it is looked up again
            // on the next call.
            views.put(viewId, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * Shows the view, or removes it from the layout (GONE).
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * A click on this child view goes to the adapter's OnItemChildClickListener with the row's
     * position.
     */
    public BaseViewHolder addOnClickListener(int viewId) {
        getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is read when the view is clicked, so it is current. Clicks during
                // removal (NO_POSITION) or before an adapter is set are dropped.
                int position = getAdapterPosition();
                if (adapter != null && adapter.itemChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    adapter.itemChildClickListener.onItemChildClick(adapter, v, position);
                }
            }
        });
        return this;
    }
}
