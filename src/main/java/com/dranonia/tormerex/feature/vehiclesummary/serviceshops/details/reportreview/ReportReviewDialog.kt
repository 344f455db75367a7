/*
 * Shows a full-screen dialog where the user types a comment to report one shop review. The submit
 * button is enabled only while the comment field holds text. Pressing submit asks the view model
 * to flag the review from the arguments, then shows a confirmation whose OK button closes this
 * dialog. The binding is created in onCreateView and must exist before onViewCreated sets up the
 * toolbar and listeners.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.reportreview

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dranonia.entities.kotlin.ShopReview
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ReportReviewBinding
import com.dranonia.tormerex.feature.common.view.base.BaseDialogFragment
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog

/** The review is kept in the arguments, so a re-created dialog reports the same review. */
class ReportReviewDialog : BaseDialogFragment() {
   companion object {
      /**
       * Stores the review under "shop_review", the same key shopReview reads back.
       */
      fun create(review: ShopReview) = ReportReviewDialog().apply {
         arguments = Bundle().apply { putSerializable("shop_review", review) }
      }
   }

   /**
    * Read from the arguments on every access instead of being cached; requireArguments throws if
    * the dialog was built without arguments.
    */
   private val shopReview: ShopReview get() = requireArguments().getSerializable("shop_review") as ShopReview

   override fun getTheme() = R.style.Theme_TormeRex

   private val viewModel: ReportReviewViewModel by viewModels()

   private lateinit var binding: ReportReviewBinding

   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      super.onCreateView(inflater, container, savedInstanceState)

      binding = ReportReviewBinding.inflate(inflater, container, false)

      return binding.root
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      dialog?.window?.setWindowAnimations(R.style.DialogAnimation)

      setupToolbar()

      with(binding) {

         reportCommentEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(charSequence: Editable?) {
               // Any character enables submit, including whitespace, so a comment of only spaces
               // can be sent.
               submitButton.isEnabled = charSequence.toString().isNotEmpty()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

         })
         submitButton.setOnClickListener { onSubmitClicked(it) }
      }
   }

   private fun setupToolbar() {
      binding.toolbarLayout.toolbar.apply {
         title = getString(R.string.report_review_label)
         setNavigationOnClickListener { onCloseClicked(it) }
         navigationIcon = requireContext().getDrawable(R.drawable.ic_clear_white_24dp)
      }
   }

   private fun onSubmitClicked(view: View) {
      // The confirmation appears at once and does not wait for the flagging to finish.
      viewModel.flagReview(shopReview)

      ConfirmDialog.newInstance(R.string.review_submitted_text, R.string.thank_you)
         .hideNegativeButton()
         .setPositiveButton(R.string.btn_ok)
         .setPositiveAction { dismiss() }
         .show(requireActivity())
   }

   private fun onCloseClicked(view: View) {
      dismiss()
   }
}
