/*
 * Holds the views of one detail row: a header, a value text and a bottom divider. ButterKnife.bind
 * fills these fields in the constructor through the matching ShopMoreInfoHolder_ViewBinding class.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops.moreinfo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.feature.common.view.custom.TextHeaderCustomView;

public final class ShopMoreInfoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.itemHeader)
    public TextHeaderCustomView itemHeader;
    @BindView(R.id.itemValue)
    public TextView itemValue;
    @BindView(R.id.itemBottomDivider)
    public View itemBottomDivider;

    public ShopMoreInfoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
