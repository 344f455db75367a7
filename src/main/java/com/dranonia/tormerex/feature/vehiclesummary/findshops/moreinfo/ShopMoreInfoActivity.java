/*
 * Shows the details of a ServiceShop, passed in as a parcelable extra, as a RecyclerView list. The
 * view model loads the shop and emits states. A single subscription renders each state on the main
 * thread through renderState, which shows or hides the detail rows, drives the refresh spinner and
 * reports errors. Swipe-to-refresh goes through RefreshListener, and the subscription lasts until
 * onDestroy.
 */
package com.dranonia.tormerex.feature.vehiclesummary.findshops.moreinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dranonia.tormerex.R;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.ShopProfile;
import com.dranonia.tormerex.feature.common.view.activity.BaseActivity2;

import e.k.b.a.l.n.z;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

public final class ShopMoreInfoActivity extends BaseActivity2 {
    public ShopMoreInfoAdapter recyclerAdapter;

    public final CompositeDisposable disposables = new CompositeDisposable();
    public ShopMoreInfoViewModel viewModel;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_more_info);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.k(LinearLayoutManager.VERTICAL);
        recyclerAdapter = new ShopMoreInfoAdapter();

        ((RecyclerView) findCachedView(R.id.recyclerView)).setHasFixedSize(true);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setLayoutManager(layoutManager);
        ((RecyclerView) findCachedView(R.id.recyclerView)).setItemAnimator(new DefaultItemAnimator());
        ((RecyclerView) findCachedView(R.id.recyclerView)).setAdapter(recyclerAdapter);

        // The shop comes from the "service_shop" extra that createIntent writes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ShopMoreInfoViewModel.class);
        viewModel.load((ServiceShop) getIntent().getParcelableExtra("service_shop"));
        b.A.T.a((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout));
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setOnRefreshListener(new RefreshListener(this));

        // Each state is logged, then handed to StateConsumer on the main thread, because rendering
        // touches views.
        disposables
                .add(viewModel
                        .states()
                        .doOnNext(LogOnNext.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StateConsumer(this), RenderErrorHandler.INSTANCE));
    }

    @Override
    public void onDestroy() {
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setEnabled(false);
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void renderState(ShopMoreInfoState state) {
        // A state without a shop ends the screen with a message instead of rendering.
        if (state.shop == null) {
            b.A.T.a(this, getResources().getText(R.string.msg_shop_was_deleted), 1);
            finish();
            return;
        }

        ServiceShop shop = state.shop;
        setScreenTitle(shop.companyName());

        recyclerAdapter.shop = shop;
        ShopProfile profile = shop.shopProfile();
        // A shop to render must carry a profile; without one, rendering stops here before the list
        // is touched.
        if (profile == null) {
            throw new NullPointerException();
        }
        // every item type is updated, so the non-short-circuit "or" is needed
        if (recyclerAdapter.toggleItem(1, shop.hasWebsite()) | recyclerAdapter.toggleItem(2, profile.hasCompressedServiceHours())
                | recyclerAdapter.toggleItem(3, profile.hasServices()) | recyclerAdapter.toggleItem(4, profile.hasSpecialties())
                | recyclerAdapter.toggleItem(5, profile.hasAmenities()) | recyclerAdapter.toggleItem(6, profile.hasShopDescription())) {
            z.b(recyclerAdapter.items);
        }
        // The adapter is notified on every render, not only when rows were toggled, since its shop
        // has just been replaced.
        recyclerAdapter.notifyDataSetChanged();

        ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setRefreshing(state.loading);

        Throwable error = state.error;
        // An error overrides the loading flag: the spinner stops, the error is shown and the view
        // model is asked to clear it.
        if (error != null) {
            ((SwipeRefreshLayout) findCachedView(R.id.swipeRefreshLayout)).setRefreshing(false);
            b.A.T.a(this, error);
            viewModel.clearError();
        }
    }

    public static final ShopMoreInfoViewModel getViewModel(ShopMoreInfoActivity activity) {
        return activity.viewModel;
    }

    public static final void dispatchState(ShopMoreInfoActivity activity, ShopMoreInfoState state) {
        activity.renderState(state);
    }

    /**
     * Stores the shop under the same "service_shop" key that onCreate reads.
     */
    public static final Intent createIntent(Context context, ServiceShop serviceShop) {
        return new Intent(context, ShopMoreInfoActivity.class).putExtra("service_shop", (Parcelable) serviceShop);
    }

    /**
     * Same lazy id-to-view cache as in the add-shop screen: null lookups are stored but retried on
     * the next call.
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
