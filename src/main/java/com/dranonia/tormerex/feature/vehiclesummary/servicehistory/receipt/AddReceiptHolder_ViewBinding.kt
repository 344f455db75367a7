/*
 * Wires the add-receipt tile's receiptCard view to a ReceiptCardClickListener that holds this
 * binding and the holder, and undoes that wiring in unbind. The backtick name follows
 * ButterKnife's Outer$Inner_ViewBinding naming for the nested AddReceiptHolder. Unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.receipt

import android.view.View
import butterknife.Unbinder
import butterknife.internal.Utils
import com.dranonia.tormerex.R
import e.app.core.ui.vehicle.servicehistory.receipt.ReceiptCardClickListener

class `ReceiptListAdapter$AddReceiptHolder_ViewBinding`(
        target: ReceiptListAdapter.AddReceiptHolder,
        source: View) : Unbinder {

    private var target: ReceiptListAdapter.AddReceiptHolder? = null

    private var receiptCard: View? = null

    init {

        this.target = target

        // The description text appears only in the exception thrown when R.id.receiptCard is
        // missing from the layout.
        val view = Utils.findRequiredView(source, R.id.receiptCard,
                "method 'onReceiptCardClicked'")
        receiptCard = view
        view.setOnClickListener(ReceiptCardClickListener(this, target))
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")

        this.target = null
        receiptCard!!.setOnClickListener(null)
        receiptCard = null

    }
}
