/*
 * Collects a service shop's name, city, state, address, phone and chosen invite reasons, checks
 * the required fields, and finishes with the shop as a Parcelable result. When no result is
 * requested, it also queues a suggest job. Extras written by createIntent prefill the form on
 * first creation. The name field autocompletes from cursor rows, and the address field feeds a
 * debounced Rx chain that asks the location provider for suggestions. Back and Up both go through
 * confirmDiscardOrFinish, which compares the form with the prefilled values; disposables holds
 * both text subscriptions until onDestroy.
 */
package com.dranonia.tormerex.feature.vehiclesummary.serviceshops.findshops.addshop

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import com.dranonia.entities.autovalue.ServiceShop
import com.dranonia.tormerex.R
import com.dranonia.tormerex.databinding.ActivityAddSuggestedShopBinding
import com.dranonia.tormerex.feature.common.view.base.BaseUserActivity
import com.dranonia.tormerex.feature.common.view.dialog.ConfirmDialog
import com.dranonia.tormerex.feature.util.ViewUtils
import com.dranonia.tormerex.feature.vehiclesummary.common.SearchPopupAdapter
import com.dranonia.tormerex.location.RxLocationProvider
import com.dranonia.tormerex.network.job.ServiceShopSuggestJob
import com.dranonia.util.resources.highlightText
import com.jakewharton.rxbinding3.widget.textChangeEvents
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AddSuggestedShopActivity : BaseUserActivity() {

    /**
     * Created on first use and filled by bindAutocompleteObservables with the note-counter and
     * address-suggestion subscriptions.
     */
    private val disposables by lazy { CompositeDisposable() }

    @Inject
    lateinit var reactiveProvider: RxLocationProvider

    private var vehicleId: Long = 0
    /**
     * When true, submitShop skips queuing ServiceShopSuggestJob and the caller receives the shop
     * only through the result; it also picks the title and button label.
     */
    private var needResult: Boolean = false
    /**
     * Used only for the button label: with needResult true, the button reads Next unless this flag
     * is set.
     */
    private var submitShopAnyway: Boolean = false
    /**
     * shopName, city and state keep the prefilled values so confirmDiscardOrFinish can tell
     * whether the user edited them.
     */
    private var shopName: String? = null
    private var city: String? = null
    private var state: String? = null
    private lateinit var searchPopupAdapter: SearchPopupAdapter

    private lateinit var binding: ActivityAddSuggestedShopBinding

    companion object IntentFactory {
        /**
         * The extra keys here must match the ones read in onCreate; city and state may be null and
         * then leave those fields blank.
         */
        fun createIntent(context: Context, vehicleId: Long, shopName: String,
                         city: String?, state: String?, needResult: Boolean, submitShopAnyway: Boolean): Intent = Intent(context, AddSuggestedShopActivity::class.java).apply {
            putExtra("vehicleId", vehicleId)
            putExtra("shop_name", shopName)
            putExtra("city", city)
            putExtra("state", state)
            putExtra("need_result", needResult)
            putExtra("submit_shop_anyway", submitShopAnyway)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAddSuggestedShopBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Becomes -1 when the caller omitted the extra.
        vehicleId = intent.getLongExtra("vehicleId", -1)
        shopName = intent.getStringExtra("shop_name")
        city = intent.getStringExtra("city")
        state = intent.getStringExtra("state")
        needResult = intent.getBooleanExtra("need_result", false)
        submitShopAnyway = intent.getBooleanExtra("submit_shop_anyway", false)

        setTitle(if(needResult) R.string.title_add_shop else R.string.title_invite_shop)

        ViewUtils.addNoControlCharFilter(binding.shopCity)
        ViewUtils.addNoControlCharFilter(binding.shopNameEditText)
        ViewUtils.addNoControlCharFilter(binding.autoCompleteAddress)
        ViewUtils.addNoControlCharFilter(binding.shopPhone)

        binding.inviteShopCommentServiceHistory.text = stringsProvider.getFormattedString(R.string.invite_shop_reason_service_history)
        binding.inviteShopCommentWellMaintainedBadge.text = stringsProvider.getFormattedString(R.string.invite_shop_reason_well_maintained_badge)
        binding.inviteShopCommentAutomaticallyTracked.text = stringsProvider.getFormattedString(R.string.invite_shop_reason_automatically_tracked)

        // Label cases: needResult true and submitShopAnyway false gives Next; the other three
        // combinations give the add-shop label.
        binding.btnInviteShop.setText(if(needResult && !submitShopAnyway) R.string.btn_next else R.string.title_add_shop)

        binding.btnInviteShop.setOnClickListener {
            carCareTrackingHelper.trackEvent(applicationContext, "invite_shop_tapped")
            binding.apply {
                val shopName = shopNameEditText.text.toString().trim()
                val shopAddress = autoCompleteAddress.text.toString().trim()
                val phone = shopPhone.text.toString().trim()
                val city = shopCity.text.toString().trim()
                val state = stateInputLayout.getSelectedStateCode()
                submitShop(shopName, shopAddress, phone, city, state, buildComments())
            }
        }

        // Prefills only on a fresh start; after recreation the views restore the user's own text
        // instead.
        if (savedInstanceState == null) {
            binding.shopNameEditText.setText(shopName)
            binding.shopCity.setText(city)
            // Uppercased with Locale.ROOT, so a prefilled "ca" selects "CA" whatever the device
            // language.
            binding.stateInputLayout.setSelectedState(if (state != null) state!!.uppercase(Locale.ROOT) else null)
        }

        searchPopupAdapter = SearchPopupAdapter(this,
            resourceLayoutId = R.layout.spinner_item_zip,
            descriptionViewId = R.id.description,
            showZipIcon = false
        )
        binding.autoCompleteAddress.setAdapter(searchPopupAdapter)

        val shopSuggestionAdapter = ShopSuggestionAdapter(this, vehicleId)
        binding.nameInputLayout.hint = getString(R.string.hint_shop_name_required).highlightText("*", ResourcesCompat.getColor(resources, R.color.alert, theme), false)
        binding.shopNameEditText.setAdapter(shopSuggestionAdapter)
        // Dropdown items are Cursor rows; picking one overwrites every field with that shop's
        // stored values and clears any missing-name error.
        binding.shopNameEditText.setOnItemClickListener { parent, _, position, _ ->
            val c = parent.getItemAtPosition(position) as Cursor
            val shop = ServiceShop.readCursor(c)
            binding.apply {
                shopNameEditText.setText(shop.companyName())
                shopCity.setText(shop.city())
                autoCompleteAddress.setText(shop.address())
                stateInputLayout.setSelectedState(shop.state())
                shopPhone.setText(shop.phoneNumber())
                ViewUtils.clearError(shopNameEditText)
            }
        }

        binding.cityInputLayout.hint = getString(R.string.hint_city_mandatory).highlightText("*", ResourcesCompat.getColor(resources, R.color.alert, theme), false)
        binding.stateInputLayout.hint = getString(R.string.hint_state_mandatory).highlightText("*", ResourcesCompat.getColor(resources, R.color.alert, theme), false)
        binding.stateInputLayout.sethint(getString(R.string.hint_state_asterisk).highlightText("*", ResourcesCompat.getColor(resources, R.color.alert, theme), false)
        )

        // The note and its counter are shown only while the box is checked, and buildComments
        // reads the note only in that state.
        binding.inviteShopCommentSomethingElse.setOnClickListener{
            binding.apply {
                somethingElseNoteCounterView.visibility = if (inviteShopCommentSomethingElse.isChecked) View.VISIBLE else View.GONE
                somethingElseNote.visibility = if (inviteShopCommentSomethingElse.isChecked) View.VISIBLE else View.GONE
            }
        }

        onBackPressedDispatcher.addCallback(this){
            confirmDiscardOrFinish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        setupActionBar()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returns true so the Up press is treated as handled after the discard check.
                confirmDiscardOrFinish().let { true }
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // On recreation onRestoreInstanceState runs instead, since it is called only when saved
        // state exists, so the observables are bound once either way.
        if (savedInstanceState == null) bindAutocompleteObservables()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        bindAutocompleteObservables()
    }

    private fun bindAutocompleteObservables() {
        disposables.add(binding.somethingElseNote.textChanges()
            .map { it.toString() }
            .subscribe(
            {
                // For example, a 150-character note shows 50 characters left.
                val remaining = 200 - it.length
                binding.somethingElseNoteCounterView.text = resources.getQuantityString(R.plurals.charactersLeft, remaining, remaining)
            },
            Timber::e
        ))

        // Drops events where no characters were inserted or removed, such as the initial value
        // emitted on subscription. The debounce then waits for a 250 ms typing pause, and text
        // that already matches a suggestion, for instance after picking one, makes no request.
        // switchMap abandons the previous request when a newer query arrives, so older results
        // cannot replace newer ones.
        disposables.add(binding.autoCompleteAddress.textChangeEvents()
            .filter { it -> it.before > 0 || it.count > 0 }
            .map{ textChangeEvent -> textChangeEvent.text.toString() }
            .debounce(250, TimeUnit.MILLISECONDS)
            .filter { !searchPopupAdapter.hasSuggestion(it) }
            .switchMap { query ->
                reactiveProvider.provideGoogleClientAddressSuggestions(query)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { suggestions ->
                    searchPopupAdapter.setSuggestions(suggestions)
                    // Shows the dropdown in a later main-thread message, after this update has
                    // run; an empty result leaves it closed.
                    Handler(Looper.getMainLooper()).post {
                        if (suggestions.isNotEmpty()) {
                         binding.autoCompleteAddress.showDropDown()
                        }
                    }
                },
                { error ->
                    Timber.e(error,"Exception caught")
                }
            ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes both subscriptions, which stops the text listeners and any pending
        // suggestion request.
        disposables.clear()
    }

    /**
     * Address and phone are optional. The state is validated first so its error can show alongside
     * the others, and the city and name errors are set or cleared on every call. The activity
     * finishes only when city, name and state all pass; otherwise it stays open with the errors
     * shown.
     */
    fun submitShop(shopCompanyName: String, shopAddress: String, shopPhone: String, shopCityValue: String, shopState: String, comments: String) {
        val isStateSelected: Boolean = binding.stateInputLayout.validateState()
        ViewUtils.showError(binding.shopCity, if(shopCityValue.isEmpty()) resources.getString(R.string.msg_shop_missing_city) else null)
        ViewUtils.showError(binding.shopNameEditText, if(shopCompanyName.isEmpty()) resources.getString(R.string.msg_shop_missing_name) else null)
        if (shopCityValue.isNotEmpty() && shopCompanyName.isNotEmpty() && isStateSelected) {
            val finalShopName = shopCompanyName
            Timber.d("submitShop: name = " + finalShopName + " & city = " + shopCityValue + " & state = " + shopState)
            val shop = ServiceShop.ofSlug(shopCompanyName, shopCityValue, shopState, shopAddress, shopPhone, null, comments)

            // The kotlin ServiceShop form is the one placed in the result as a Parcelable.
            val shopUrl = com.dranonia.entities.kotlin.ServiceShop.fromAutoValue(shop)

            // With needResult set, nothing is sent from here; the caller gets the shop through the
            // result instead.
            if (!needResult) {
                jobManager.addJobInBackground(ServiceShopSuggestJob(vehicleId, shop, comments))
            }
            ViewUtils.hideKeyboardForActivity(this)
            val resultIntent = Intent()
            // The result is set whether or not the job was queued.
            resultIntent.putExtra("selected_shop", shopUrl as Parcelable)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Appends the text of each checked reason, one per line, in the fixed order below. The final
     * trim removes the trailing newline. For example, two checked boxes A and B give "A\nB", and
     * none checked gives an empty string, which confirmDiscardOrFinish counts as no comments.
     */
    fun buildComments(): String {
        val stringBuilder = StringBuilder()

        if (binding.inviteShopCommentAccurateReminder.isChecked) {
            stringBuilder.append(binding.inviteShopCommentAccurateReminder.text).append('\n')
        }
        if (binding.inviteShopCommentAutomaticallyTracked.isChecked) {
            stringBuilder.append(binding.inviteShopCommentAutomaticallyTracked.text).append('\n')
        }
        if (binding.inviteShopCommentServiceHistory.isChecked) {
            stringBuilder.append(binding.inviteShopCommentServiceHistory.text).append('\n')
        }
        if (binding.inviteShopCommentWellMaintainedBadge.isChecked) {
            stringBuilder.append(binding.inviteShopCommentWellMaintainedBadge.text).append('\n')
        }
        if (binding.inviteShopCommentSomethingElse.isChecked) {
            stringBuilder.append(binding.somethingElseNote.text).append('\n')
        }

        return stringBuilder.toString().trim()
    }

    /**
     * Name, city and state count as changed when they differ from the prefilled extras. Address,
     * phone and comments count as changed when they are not empty, because they are never
     * prefilled from the intent.
     */
    private fun confirmDiscardOrFinish() {
        ViewUtils.hideKeyboardForActivity(this)
        val nameEqual = binding.shopNameEditText.getText().toString() == shopName
        // orEmpty lets a null city extra match an untouched empty field.
        val cityEqual = binding.shopCity.getText().toString() == city.orEmpty()
        val stateEqual = binding.stateInputLayout.getSelectedStateCode() == state
        val addressEmpty = binding.autoCompleteAddress.getText().isEmpty()
        val phoneEmpty = binding.shopPhone.getText().isEmpty()
        val commentsEmpty = buildComments().isEmpty()

        // Any change opens a confirmation dialog whose positive action finishes the activity; with
        // no changes it closes at once.
        if(!nameEqual || !cityEqual || !stateEqual || !addressEmpty || !phoneEmpty || !commentsEmpty) {
            ConfirmDialog.newInstance(R.string.label_discard_changes)
                .setPositiveAction { finish() }
                .addTo(this)
        } else {
            finish()
        }
    }
}
