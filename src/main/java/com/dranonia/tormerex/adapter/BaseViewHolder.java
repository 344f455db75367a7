/*
 * Plain RecyclerView holder that only wraps an inflated item view for adapters.
 */
package com.dranonia.tormerex.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {


    public BaseViewHolder(View view) {
        super(view);
    }

}
