/*
 * Binds the activity-scoped gas tracker view model to this fragment's lifecycle. onCreateView
 * fetches the shared instance. onResume subscribes to its vehicle and fill-up pairs, and onPause
 * or onDestroyView drop that subscription. Log-only hooks trace each stream event, and each
 * remaining pair reaches renderData on the main thread.
 */
package com.dranonia.tormerex.feature.vehiclesummary.gastracker;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.dranonia.entities.autovalue.GasFillUp;
import com.dranonia.entities.autovalue.Vehicle;
import com.dranonia.tormerex.feature.common.view.base.BaseFragment;
import com.dranonia.util.application.NightModeKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import timber.log.Timber;

/**
 * Abstract parent that observes the gas tracker data stream while resumed;
 * subclasses render each emission in renderData().
 */
public abstract class GasTrackerBaseFragment extends BaseFragment {
  public GasTrackerViewModel viewModel;

  public CompositeDisposable disposables;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Scoped to the activity, so sibling fragments share one instance. observeData in onResume
    // dereferences dataStream, which is assigned only by GasTrackerViewModel.initialize, so
    // initialize must have run first.
    this.viewModel = new ViewModelProvider(requireActivity()).get(GasTrackerViewModel.class);
    setHasOptionsMenu(true);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    // disposables is still null if the view is destroyed before the first onResume. clear()
    // disposes the subscriptions but leaves the container reusable.
    if (disposables != null) {
      disposables.clear();
    }
    super.onDestroyView();
  }

  @Override
  public void onPause() {
    // Stops rendering while paused. onResume builds a fresh container and subscribes again, so at
    // most one live subscription exists per resume.
    if (disposables != null) {
      disposables.clear();
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    NightModeKt.applyNightMode(requireActivity().getApplicationContext());
    disposables = new CompositeDisposable();

    // Pairs with a null vehicle are dropped before logging or rendering. The doOn hooks sit
    // upstream of observeOn, so only renderData and onStreamError are moved to the main thread.
    disposables.add(viewModel.observeData()
        .filter(g -> g.first != null)
        .doOnNext(this::onFillUpsEmitted)
        .doOnSubscribe(this::onSubscribe)
        .doOnDispose(this::onUnsubscribe)
        .doOnComplete(this::onComplete)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::renderData, this::onStreamError));
  }

  public final void onFillUpsEmitted(Pair<Vehicle, List<GasFillUp>> data) throws Exception {
    // A null fill-up list makes this throw, which ends the stream and routes the exception to
    // onStreamError.
    Timber.d("%s: doOnNext fill-ups count: %d", this, data.second.size());
  }

  public final void onSubscribe(Disposable d) throws Exception {
    Timber.i("%s: subscribed to data stream!", this);
  }

  public final void onUnsubscribe() throws Exception {
    Timber.i("%s: unsubscribe from data stream!", this);
  }

  public final void onComplete() throws Exception {
    Timber.i("%s: completed data stream!", this);
  }

  public final void onStreamError(Throwable t) throws Exception {
    Timber.w(t, "%s: onResume: error before data stream", this);
  }

  /**
   * Runs on the main thread, once for each pair whose vehicle is non-null.
   */
  public abstract void renderData(Pair<Vehicle, List<GasFillUp>> data);
}
