/*
 * Flags a shop review by queuing a ServiceShopFlagReviewJob that carries the review's id, its
 * compCode and a localized reason text.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.details.reportreview

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.birbit.android.jobqueue.JobManager
import com.dranonia.entities.kotlin.ShopReview
import com.dranonia.tormerex.R
import com.dranonia.tormerex.network.job.ServiceShopFlagReviewJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportReviewViewModel(private val context: Context,
                            private val jobManager: JobManager) : ViewModel() {
   fun flagReview(review: ShopReview) {
      // Runs in viewModelScope, so the launch is cancelled if the view model is cleared first;
      // flagReview itself returns at once.
      viewModelScope.launch(Dispatchers.Default) {
         val job = ServiceShopFlagReviewJob(review.id, context.getString(R.string.shop_review_inappropriate), review.compCode)
         jobManager.addJobInBackground(job)
      }
   }
}
