/*
 * Shows a dialog that cannot be cancelled after a vehicle is removed. Its only button records a
 * tracking event, closes the current activity and relaunches MainActivity in a fresh task. The
 * layout is inflated twice in onCreateDialog. binding.root becomes the AlertDialog's content,
 * while the separately inflated dialogView is what onCreateView returns, and onDestroy releases
 * it.
 */
package com.dranonia.tormerex.feature.sidemenu.feedback.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import com.dranonia.tormerex.MainActivity
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.DialogDeleteVehicleSuccessBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment

class DeleteVehicleSuccessDialogFragment : BaseDialogFragment() {

    private var dialogView: View? = null

    lateinit var binding: DialogDeleteVehicleSuccessBinding

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        dialogView = inflater.inflate(R.layout.dialog_delete_vehicle_success, null)
        binding = DialogDeleteVehicleSuccessBinding.inflate(layoutInflater)

        return AlertDialog.Builder(requireActivity())
            .setView(binding.root)
            .create().apply {
                // Keeps the soft keyboard hidden when the dialog window opens.
                window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Back presses and taps outside the dialog cannot dismiss it, so the button below is the
        // only way out.
        isCancelable = false
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.goBackButton.setOnClickListener {
            carCareTrackingHelper.trackEvent(requireContext(), "back_to_garage_tapped")
            activity?.finish()
            with(MainActivity.createIntent(requireActivity(), DeleteVehicleSuccessDialogFragment::class.java.simpleName)) {
                // Combining CLEAR_TASK with NEW_TASK discards the existing task, so MainActivity
                // becomes the new root. The finish() above does not take effect at once, so
                // requireActivity() still resolves here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialogView = null
    }

}
