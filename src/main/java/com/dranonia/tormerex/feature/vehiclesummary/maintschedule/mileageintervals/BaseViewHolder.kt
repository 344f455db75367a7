/*
 * Gives every holder in this list a public accessor for the row's root view.
 */
package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.mileageintervals

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun getItemView() =  itemView
}
