/*
 * Collects a service shop's name, city, state, address, phone and comments, prefilled from the
 * launching intent. It checks the state, city and name, then either queues a suggestion job or
 * just hands the shop back, and in both cases returns it as the activity result. Views are looked
 * up once through findCachedView and kept in viewCache. The comment and address input streams are
 * subscribed once per instance and held in disposables until onDestroy. Back and home both go
 * through confirmExit, which compares the fields with their prefilled values.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops.addshop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.feature.common.view.activity.BaseActivity2;
import com.dranonia.tormerex.feature.common.view.custom.InstantAutoCompleteTextView;
import com.dranonia.tormerex.feature.common.view.custom.SearchTextView;
import com.dranonia.tormerex.feature.common.view.custom.StateInputLayout;
import com.dranonia.tormerex.feature.common.view.dialog.DialogHelper;
import com.dranonia.tormerex.feature.vehiclesummary.adapter.SearchPopupAdapter;
import com.dranonia.tormerex.location.RxLocationProvider;
import com.dranonia.tormerex.repository.remote.job.ServiceShopSuggestJob;

import e.k.b.a.l.n.z;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

import unnamed.ErrorHandlers;

public final class AddSuggestedShopActivity extends BaseActivity2 {
    public CompositeDisposable disposables = new CompositeDisposable();

    public SearchPopupAdapter searchPopupAdapter;
    @Inject
    public RxLocationProvider rxLocationProvider;

    public long vehicleId;
    public String shopName, city, state;
    public boolean needResult;
    public boolean submitShopAnyway;
    /**
     * Maps view ids to views for findCachedView; created lazily on the first lookup.
     */
    public HashMap viewCache;

    public final RxLocationProvider getRxLocationProvider() {
        return rxLocationProvider;
    }

    public static final SearchPopupAdapter getSearchPopupAdapter(AddSuggestedShopActivity activity) {
        return activity.searchPopupAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggested_shop);
        // vehicleId falls back to -1 when the extra is missing; absent string extras stay null,
        // and hasProvidedShopInformation compares those as empty text.
        vehicleId = getIntent().getLongExtra("vehicleId", -1);
        shopName = getIntent().getStringExtra("shop_name");
        city = getIntent().getStringExtra("city");
        state = getIntent().getStringExtra("state");
        needResult = getIntent().getBooleanExtra("need_result", false);
        submitShopAnyway = getIntent().getBooleanExtra("submit_shop_anyway", false);

        // The button reads "next" only when a result is requested and submitShopAnyway is false;
        // for example need_result true with submit_shop_anyway true shows the invite label.
        setTitle(needResult ? R.string.title_adding_shop : R.string.title_inviting_shop);
        ((Button) findCachedView(R.id.btnInviteShop)).setText(needResult && !submitShopAnyway ? R.string.btn_next : R.string.btn_invite_shop);

        ((Button) findCachedView(R.id.btnInviteShop)).setOnClickListener(new InviteClickListener(this));

        // Prefill only on first creation, so text the user typed and that was restored after
        // recreation is not overwritten by the extras.
        if (savedInstanceState == null) {
            ((InstantAutoCompleteTextView) findCachedView(R.id.shopNameEditText)).setText(shopName);
            ((EditText) findCachedView(R.id.shopCity)).setText(city);
            ((StateInputLayout) findCachedView(R.id.stateInputLayout)).setSelectedState(state);
        }

        // Kept in a field because the static getSearchPopupAdapter exposes it to other classes.
        searchPopupAdapter = new SearchPopupAdapter(this, R.layout.spinner_item_zip, R.id.description, false);
        ((SearchTextView) findCachedView(R.id.autoCompleteAddress)).setAdapter(searchPopupAdapter);

        ShopNameSuggestAdapter shopNameAdapter = new ShopNameSuggestAdapter(this, vehicleId);
        ((InstantAutoCompleteTextView) findCachedView(R.id.shopNameEditText)).setAdapter(shopNameAdapter);
        ((InstantAutoCompleteTextView) findCachedView(R.id.shopNameEditText)).setOnItemClickListener(new ShopNameItemClickListener(this));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // On recreation onRestoreInstanceState has already subscribed before onPostCreate runs, so
        // this check keeps each stream subscribed exactly once.
        if (savedInstanceState == null) {
            subscribeToInputs();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only when there is a saved state, so exactly one of this method and
        // onPostCreate subscribes.
        subscribeToInputs();
    }

    @Override public void onBackPressed() {
        confirmExit();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        setUpOptionsMenu();
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * When any field differs from its prefill, a discard dialog is shown instead of finishing;
     * otherwise the screen closes at once.
     */
    public final void confirmExit() {
        b.A.T.a((Activity) this);

        boolean shouldExit = hasProvidedShopInformation();
        if (shouldExit) {
            DialogHelper.create(R.string.label_discard_changes).show(this);
        } else {
            finish();
        }
    }

    /**
     * Null prefills compare as "", and TextUtils.equals treats two null state codes as equal. For
     * example, opened with shop_name "Acme" and no city: name "Acme", city empty and the other
     * fields blank give false, so back finishes directly.
     */
    private boolean hasProvidedShopInformation() {
        return !((InstantAutoCompleteTextView) findCachedView(R.id.shopNameEditText)).getText().toString().equals(shopName == null ? "" : shopName) ||
                !((EditText) findCachedView(R.id.shopCity)).getText().toString().equals(city == null ? "" : city) ||
                !TextUtils.equals(((StateInputLayout) findCachedView(R.id.stateInputLayout)).getSelectedStateCode(), state) ||
                !TextUtils.isEmpty(((SearchTextView) findCachedView(R.id.autoCompleteAddress)).getText()) ||
                !TextUtils.isEmpty(((EditText) findCachedView(R.id.shopPhone)).getText()) ||
                !TextUtils.isEmpty(((EditText) findCachedView(R.id.shopComments)).getText());
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Disposes both input subscriptions so they stop delivering once the activity is
        // destroyed.
        disposables.clear();
    }

    /**
     * Called from onPostCreate or onRestoreInstanceState, never both for one instance; calling it
     * twice would stack duplicate subscriptions.
     */
    public final void subscribeToInputs() {
        disposables
                .add(z.b((EditText) findCachedView(R.id.shopComments))
                        .map(CommentTextMapper.INSTANCE)
                        .subscribe(new CommentConsumer(this), ErrorHandlers.commentsError));

        // Address text must pause 250 ms before AddressSearchFilter sees it. switchMap drops an
        // earlier search as soon as a newer query arrives, and results come back on the main
        // thread because the consumer works with views.
        disposables
                .add(z.a((SearchTextView) findCachedView(R.id.autoCompleteAddress))
                        .filter(AddressFilter.INSTANCE)
                        .map(AddressTextMapper.INSTANCE)
                        .debounce(250L, TimeUnit.MILLISECONDS)
                        .filter(new AddressSearchFilter<>(this))
                        .switchMap(new AddressSearchSwitchMapper(this))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AddressResultConsumer(this), ErrorHandlers.addressSearchError));
    }

    /**
     * Static forward to validateAndSubmit, taking the field values as plain strings.
     */
    public static final void submitShopFrom(AddSuggestedShopActivity activity, String name, String address, String phone, String city, String state, String comments) {
        activity.validateAndSubmit(name, address, phone, city, state, comments);
    }

    /**
     * All checks run before their results are combined, so each bad field shows its own error at
     * once. For example, a valid state, an empty city and the name "Acme" give result false with
     * only the city flagged, and nothing is submitted.
     */
    public final void validateAndSubmit(String name, String address, String phone, String city, String state, String comments) {
        //make sure state selected
        boolean result = ((StateInputLayout) findCachedView(R.id.stateInputLayout)).validate();

        //make sure city is not empty
        boolean isValid = city.length() != 0;
        CharSequence error = !isValid ? getResources().getString(R.string.msg_shop_missing_city) : null;
        b.A.T.a(findCachedView(R.id.shopCity), error, true);
        result = result && isValid;

        // make sure name is not empty
        isValid = name.length() != 0;
        error = !isValid ? getResources().getString(R.string.msg_shop_missing_name) : null;
        b.A.T.a(findCachedView(R.id.shopNameEditText), error, true);
        result = result && isValid;

        if (result) {
            Timber.d("submitShop: name = %s & city = %s & state = %s", name, city, state);

            ServiceShop serviceShop = ServiceShop.create(name, city, state, address, phone, null);
            // The suggestion job is queued only when no result is requested, and the comments
            // reach only that job, not the returned shop. Either way the shop goes back as
            // "selected_shop" with RESULT_OK and the screen closes.
            if (!needResult) {
                jobManager.addJobInBackground(new ServiceShopSuggestJob(vehicleId, serviceShop, comments));
            }
            b.A.T.a((Activity) this);

            Intent data = new Intent();
            data.putExtra("selected_shop", (Parcelable) serviceShop);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Extra keys must match those read in onCreate; addShop is stored under "submit_shop_anyway".
     */
    public static final Intent createIntent(Context context, long vehicleId, String shopName, String city, String state, boolean needResult, boolean addShop) {
        Intent intent = new Intent(context, AddSuggestedShopActivity.class);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("shop_name", shopName);
        intent.putExtra("city", city);
        intent.putExtra("state", state);
        intent.putExtra("need_result", needResult);
        intent.putExtra("submit_shop_anyway", addShop);
        return intent;
    }

    /**
     * Calls findViewById once per id and then serves the view from viewCache. A null result is
     * stored too, but because a null entry counts as a miss, the next call searches again.
     */
    @Override public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
