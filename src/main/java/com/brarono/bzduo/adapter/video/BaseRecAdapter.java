/*
 * Leaves row creation and filling to subclasses. onCreateViewHolder records the parent's context
 * before createItemHolder runs, then makes sure the row has LayoutParams. onBindViewHolder hands
 * bindItem the raw list element for that position. The list is held, not copied, so callers that
 * change it must notify the adapter themselves.
 */
package com.brarono.bzduo.adapter.video;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: subclasses build a row in createItemHolder (context is the
 * RecyclerView's by then) and fill it in bindItem.
 */
public abstract class BaseRecAdapter extends RecyclerView.Adapter<BaseRecViewHolder> {
    public Context context;
    /**
     * The element type is unchecked, so bindItem receives an Object and must cast it.
     */
    public List<?> dataList;

    public BaseRecAdapter(List<?> dataList) {
        this.dataList = dataList;
    }

    public abstract BaseRecViewHolder createItemHolder();

    public abstract void bindItem(BaseRecViewHolder holder, Object data, int position);

    @NonNull
    @Override
    public BaseRecViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set on every create, before createItemHolder, so subclasses can inflate with it.
        context = parent.getContext();
        BaseRecViewHolder holder = createItemHolder();
        // A row inflated without a parent has no LayoutParams until the RecyclerView adds it,
        // which is after bindItem; give it some so bindItem can size it.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecViewHolder holder, int position) {
        // Positions map one to one onto dataList indices, with no header or footer offset.
        bindItem(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
