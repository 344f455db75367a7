/*
 * Bottom sheet that shows the service review message layout. Its edit button emits an EventTracker
 * through EventEmitter and then dismisses the sheet.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.rateandreview

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import com.dranonia.tormerex.R
import com.dranonia.tormerex.feature.common.view.base.BaseBottomSheetFragment
import com.dranonia.tormerex.feature.util.baseActivity
import com.dranonia.util.application.eventemitter.EventEmitter
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch

class SvcReviewMessageBottomDialog : BaseBottomSheetFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(R.layout.bottom_sheet_svc_review_message)
        val btn = dialog.findViewById<Button>(R.id.editReviewBtn)
        // Uses a safe call, so if the layout has no editReviewBtn, no listener is set.
        btn?.setOnClickListener(::onEditReviewClicked)
        return dialog
    }

    private fun onEditReviewClicked(view:View) {
        // The emit runs on the host activity's lifecycle scope rather than the fragment's, so
        // dismiss() does not cancel it. If the context yields no base activity, nothing is
        // emitted, but the sheet is still dismissed.
        view.context?.baseActivity()?.lifecycleScope?.launch {
            EventEmitter.emit(
                EventTracker()
            )
        }
        dismiss()
    }

    companion object{
        fun newInstance() = SvcReviewMessageBottomDialog()
    }
}
