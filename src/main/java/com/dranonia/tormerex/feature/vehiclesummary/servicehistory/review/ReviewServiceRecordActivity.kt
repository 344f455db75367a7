/*
 * Lets the user rate and comment on one service record passed in through the intent, prefilling
 * from the record's existing review, and queues an update request when a review is submitted or
 * deleted. onCreate reads the record, fills the shop line and wires the rating, comment counter
 * and submit listeners. submit validates the input and then either finishes as cancelled when
 * nothing changed, or builds a copy of the record carrying the new review, tracks it and sends it.
 * Deletion is confirmed through ConfirmDialog, whose answer arrives as an event on the event bus;
 * the activity is subscribed only between onStart and onStop.
 */
package com.dranonia.tormerex.feature.vehiclesummary.servicehistory.review

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.dranonia.tormerex.R
import com.dranonia.tormerex.abtesting.TestAndTarget
import com.dranonia.tormerex.bus.EventBus
import com.dranonia.tormerex.entity.domain.VehicleRecord
import com.dranonia.tormerex.entity.domain.VehicleRecordReview
import com.dranonia.tormerex.extensions.clearError
import com.dranonia.tormerex.extensions.hideKeyboard
import com.dranonia.tormerex.extensions.onTextChanged
import com.dranonia.tormerex.extensions.showError
import com.dranonia.tormerex.feature.common.event.ConfirmDialogEvent
import com.dranonia.tormerex.feature.common.ui.activity.BaseActivity2
import com.dranonia.tormerex.feature.common.ui.dialog.ConfirmDialog
import com.dranonia.tormerex.repository.remote.legacy.queue.VehicleDisplayRecordReviewUpdateRequest
import com.dranonia.tormerex.util.Utils
import com.squareup.otto.Subscribe
import timber.log.Timber

class ReviewServiceRecordActivity : BaseActivity2() {
    /**
     * Replaced in submit by a copy carrying the new review, so the later sendReviewUpdate reads
     * the updated review and the record's ids from that copy.
     */
    lateinit var record: VehicleRecord
    /**
     * Indexed by the rounded star count, so it needs an entry for each value from 0 up to the
     * rating bar's maximum.
     */
    lateinit var ratingsArray: Array<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_review_service_record)

        // The record is lateinit and used throughout, so the intent must carry the RECORD extra,
        // as createIntent puts it.
        record = intent.getParcelableExtra(RECORD)
        ratingsArray = resources.getStringArray(R.array.ratings_array)

        val shopName = record.shopNameFromHtml
        val isShopNamePresent = !TextUtils.isEmpty(shopName)

        // Three cases: an active comp code plus a shop name gives styled, clickable text; a name
        // alone gives plain text; no name hides the view.
        if (record.hasActiveShopCompCode() && isShopNamePresent) {
            findViewById<TextView>(R.id.shopDetails).text = Html.fromHtml(
                getString(R.string.hint_svc_review_shop_blue,
                    shopName,
                    Utils.formatDate(
                        record.date())))

            findViewById<TextView>(R.id.shopDetails).setOnClickListener(ShopDetailsClickListener(this, shopName))
            findViewById<TextView>(R.id.shopDetails).visibility = View.VISIBLE
        } else if (isShopNamePresent){
            findViewById<TextView>(R.id.shopDetails).text =
                getString(R.string.hint_svc_review_shop_black, shopName, Utils.formatDate(record.date()))
            findViewById<TextView>(R.id.shopDetails).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.shopDetails).visibility = View.GONE
        }

        findViewById<RatingBar>(R.id.ratingBarView).onRatingBarChangeListener = RatingChangeListener(this)
        findViewById<TextView>(R.id.ratedValueView).text = ratingsArray[findViewById<RatingBar>(R.id.ratingBarView).roundedRating]

        // Runs only on first creation, so after recreation the views' restored rating and text are
        // not overwritten.
        if (savedInstanceState == null) {
            var rating = intent.getIntExtra(KEY_RATING, 0)

            // An existing review wins over the rating extra: with extra 4 and a saved review of 2
            // stars, the bar shows 2.
            if (record.hasReview()) {
                findViewById<EditText>(R.id.notesEditText).setText(record.review()?.comments())
                rating = record.review()?.rating() ?: 0
            }
            findViewById<RatingBar>(R.id.ratingBarView).rating = rating.toFloat()
        }

        // The counter appears only once 500 or fewer characters remain: 5100 typed leaves 400 and
        // shows the count, while 4000 typed leaves 1500 and clears the text to null.
        findViewById<EditText>(R.id.notesEditText).onTextChanged = {
            val left = MAX_COMMENT_LENGTH - it.length
            findViewById<TextView>(R.id.commentCounter).text =
                if (left <= VISIBLE_COMMENT_COUNTER_THRESHOLD)
                    resources.getQuantityString(R.plurals.charactersLeft, left, left) else null
        }
        findViewById<Button>(R.id.submitBtn).setOnClickListener(SubmitClickListener(this))

        val fromDeeplink = intent.getBooleanExtra(KEY_FROM_DEEPLINK, false)
        analytics.trackEvent(
            screenName = if (fromDeeplink) "Review Service Shop Page" else "Review Service Shop Pop Up",
            category = "User Input"
            )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete option is added only when there is a review to delete.
        if(record.hasReview()) addDeleteMenu(menu)
        setupActionBar()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        hideKeyboard(this)
        return when (item.itemId) {
            R.id.menuDelete -> {
                // The answer comes back later as a ConfirmDialogEvent, handled by
                // onConfirmDeleteReview, which acts only on result 1.
                ConfirmDialog.newInstance(R.string.title_delete_review,
                    R.string.msg_confirm_delete_review, 1).show(this)
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here and unregistration in onStop keep the subscriber methods receiving
        // events only while the activity is started.
        EventBus.bus.register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.bus.unregister(this)
    }

    @Subscribe
    fun onConfirmDeleteReview(event: ConfirmDialogEvent) {
        if(event.result == 1) {
            Timber.d("onConfirmDeleteReview")
            // A delete is sent as an update that keeps the existing review id with rating 0 and
            // null comments, with the current review as the old one.
            val sentReview = VehicleRecordReview.create(record.review()?.id(), 0, null)
             sendReviewUpdate(sentReview, record.review())
            finish()
        }
    }

    @Subscribe
    fun onEditCommentClicked(event: EditCommentEvent) {
        findViewById<EditText>(R.id.notesEditText).setSelection(findViewById<EditText>(R.id.notesEditText).text.length)
        // The keyboard is shown 100 ms later, after focus has been requested below, instead of
        // immediately.
        val handler = Handler()
        handler.postDelayed(ShowKeyboardRunnable(this), 100)
        findViewById<EditText>(R.id.notesEditText).requestFocus()
    }

    fun submit() {
        hideKeyboard(this)
        val rating = findViewById<RatingBar>(R.id.ratingBarView).roundedRating
        val comments = findViewById<EditText>(R.id.notesEditText).text.toString().trim()
        // The length is checked after trimming, so surrounding spaces do not count toward the
        // 25-character minimum.
        val descriptionSizeOk = comments.length >= 25

        // The rating error is set before the comment checks, so a missing rating and a missing
        // comment are reported together. INVISIBLE keeps the view's space in the layout.
        findViewById<TextView>(R.id.errorMessageView).visibility = if (rating <= 0) View.VISIBLE else View.INVISIBLE
        // Empty comments get an inline error, comments of 1 to 24 characters open
        // ReviewCommentDialog, and 25 or more clear the error.
        if (comments.isEmpty()){
            findViewById<EditText>(R.id.notesEditText).showError(getString(R.string.msg_review_comments_required), true)
        } else if (!descriptionSizeOk) {
            findViewById<EditText>(R.id.notesEditText).clearError()
            ReviewCommentDialog.getInstance().show(this)
        } else {
            findViewById<EditText>(R.id.notesEditText).clearError()
        }
        // For example, 3 stars with a 10-character comment opens the dialog and returns here
        // without sending anything.
        if (rating <= 0 || !descriptionSizeOk) return
        // An unchanged review finishes with RESULT_CANCELED and queues no request.
        if (record.sameReview(rating, comments)) {
            Timber.d("onClick: SAME review for vehicleId = %d & vhdbId = %s", record.vehicleId(), record.vhdbId())
            setResult(Activity.RESULT_CANCELED, Intent())
            finish()
        } else {
            val previousReview: VehicleRecordReview? =
                if (record.hasReview()) record.review() else null

            // An existing review is copied with the new rating and comments, so its other fields
            // such as the id carry over. A new review starts with a null id.
            record = if (previousReview != null) {
                record.withReview(previousReview.withRating(rating).withComments(comments))
            } else {
                record.withReview(VehicleRecordReview.create(null, rating, comments))
            }

            // The title is always sent empty and the recipe is always the control variant.
            val map = hashMapOf<String, Any>()
            map["review.numchar"] = comments.length
            map["review.title"] = ""
            map["review.text"] = comments
            map["review.stars"] = rating
            map["review.oneid"] = dranoniaAccountManager.dranoniaAccount.oneId
            map["review.recipe"] = TestAndTarget.TestAndTargetVersion.VS_CONTROL.name

            analytics.track("recordreview", map)

            Timber.d("onClick: submit review for vehicleId = %d & vhdbId = %s & review = %s", record.vehicleId(), record.vhdbId(), record.review())
            // The previous review is null for a first review, and the replaced review on an edit.
            sendReviewUpdate(record.review(), previousReview)
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    /**
     * Math.round on the float rating, so 2.5 becomes 3 and 2.4 becomes 2.
     */
    val RatingBar.roundedRating
        get() = Math.round(rating)

    /**
     * All record fields are read from the current record, which submit has already replaced when
     * it calls this.
     */
    private fun sendReviewUpdate(sentReview: VehicleRecordReview?, oldReview: VehicleRecordReview?) {
        requestQueue.add(VehicleDisplayRecordReviewUpdateRequest(
            accountId,
            record.vehicleId(),
            record.localId(),
            record.vhdbId(),
            sentReview,
            oldReview,
            record.shopName,
            record.compCode(),
            true))
    }

    companion object {
        private val VISIBLE_COMMENT_COUNTER_THRESHOLD = 500
        private val MAX_COMMENT_LENGTH = 5500
        private val KEY_RATING = "rating"
        private val RECORD = "record"
        private val KEY_FROM_DEEPLINK = "from_deeplink"
        /**
         * Builds the intent that onCreate reads. fromRating sets the initial stars only when the
         * record has no review.
         */
        fun createIntent(
            context: Context,
            record: VehicleRecord,
            fromRating: Int,
            fromDeeplink: Boolean
        ): Intent {
            return Intent(context, ReviewServiceRecordActivity::class.java).apply {
                putExtra(RECORD, record)
                putExtra(KEY_RATING, fromRating)
                putExtra(KEY_FROM_DEEPLINK, fromDeeplink)
            }
        }
    }
}
