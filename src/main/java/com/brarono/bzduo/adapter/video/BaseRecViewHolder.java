/*
 * Adds nothing to RecyclerView.ViewHolder; it only fixes the holder type that BaseRecAdapter works
 * with.
 */
package com.brarono.bzduo.adapter.video;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRecAdapter.
 */
public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    public BaseRecViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
