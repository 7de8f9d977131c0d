/*
 * Inflates layoutResId for every row and wraps it in a BaseViewHolder that points back to this
 * adapter, so row and child clicks reach the listeners stored here. Binding passes
 * data.get(position) to convert. Binding the last row may post one load-more request. loadingMore
 * then stays true until loadMoreComplete, setNewData or setOnLoadMoreListener resets it, which
 * stops repeated binds of the last row from asking twice. The request is posted through the stored
 * RecyclerView, which setOnLoadMoreListener or onAttachedToRecyclerView supplies.
 */
package com.brarono.bzduo.base.recyclerviewbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout: subclasses bind a row in convert. Offers item
 * clicks, child-view clicks (ids registered with BaseViewHolder.addOnClickListener) and
 * load-more: when the last row binds while load-more is enabled and no load is running, the
 * RequestLoadMoreListener is asked for more; loadMoreComplete ends that load.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Never null: both the constructor and setNewData substitute an empty list for null.
     */
    public List<T> data;
    public Context mContext;
    protected int layoutResId;

    public OnItemClickListener itemClickListener;
    public OnItemChildClickListener itemChildClickListener;

    /** Whether reaching the last row asks the load-more listener for more. */
    public boolean loadMoreEnabled;
    /**
     * Blocks a second request for the same page while one is still running.
     */
    private boolean loadingMore;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        // The back-reference lets the holder's child click listeners find itemChildClickListener.
        holder.adapter = this;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so the position follows inserts and moves. NO_POSITION means
                // the row is being removed or is not laid out yet, and the click is dropped.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, data.get(position));
        // With 20 items, only binding position 19 can ask, and it asks once until the flag is
        // cleared.
        if (position == data.size() - 1 && loadMoreEnabled && !loadingMore && loadMoreListener != null) {
            loadingMore = true;
            // asked after this layout pass, so the listener may change the data
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
    }

    /**
     * Turns load-more on and clears any running flag, so the next time the last row binds, a
     * request goes out.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
        loadingMore = false;
    }

    /** The running load is done; reaching the end may ask again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        // A new list starts fresh, so a request left running for the old list does not block
        // loading for this one.
        loadingMore = false;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        // Appends in place to the current list, so a list handed in by the caller grows too, and
        // then redraws everything. loadingMore is left as it is, so callers still need
        // loadMoreComplete.
        data.addAll(newData);
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * The boolean result is not used by BaseViewHolder, which makes the call.
         */
        boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
