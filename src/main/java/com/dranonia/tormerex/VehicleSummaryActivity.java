/*
 * Shows a vehicle's summary as swipeable tabs, using SummaryPagerAdapter and a tab strip, and
 * sends view clicks to other screens based on each view's tag. While the activity is resumed it is
 * registered on the shared Otto bus. On that bus it supplies the current vehicle to new
 * subscribers, re-posts vehicle updates and opens a review dialog on review events. List fragments
 * register themselves here so the swipe-to-refresh layout can ask whether the visible list can
 * still scroll up before it starts a refresh.
 */
package com.dranonia.tormerex;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.event.ReviewEvent;
import com.dranonia.tormerex.fragment.BackPressHandler;
import com.dranonia.tormerex.fragment.ListContentFragment;
import com.dranonia.tormerex.fragment.ReviewDialogFragment;
import com.dranonia.tormerex.fragment.ScrollChildHost;
import com.dranonia.tormerex.util.EditTextUtils;
import com.dranonia.tormerex.widget.CanChildScrollUpCallback;
import com.dranonia.tormerex.widget.MultiSwipeRefreshLayout;
import com.dranonia.tormerex.widget.PagerSlidingTabStrip;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VehicleSummaryActivity extends BaseVehicleActivity implements ScrollChildHost,
                                                                           CanChildScrollUpCallback {

  /**
   * Tab order matters because ordinals travel as the "extra_selected_tab" intent extra and are
   * mapped back through valueOf(int).
   */
  public enum TAB {

    SERVICE_HISTORY,
    MAINTENANCE_SCHEDULE,
    DASHBOARD,
    REPAIR_COSTS,
    SERVICE_SHOPS;

    /**
     * Maps an ordinal back to its constant by indexing values(), so valueOf(2) gives DASHBOARD; an
     * ordinal outside 0–4 throws ArrayIndexOutOfBoundsException.
     */
    public static TAB valueOf(int ordinal) {
      return values()[ordinal];
    }

  }

  private static final Logger LOG = LoggerFactory.getLogger("VehicleSummaryActivity");

  /**
   * Shared bus from BusProvider, fetched once in the constructor and reused to register,
   * unregister and post.
   */
  private final Bus eventBus;
  /**
   * Package-visible so onBackPressed can read the adapter's currentFragment.
   */
  SummaryPagerAdapter pagerAdapter;

  /**
   * Fragments whose list decides canChildScrollUp; being a HashSet, a fragment registered twice
   * keeps one entry, and iteration order is unspecified.
   */
  private Set<ListContentFragment> scrollFragments = new HashSet<>();

  public VehicleSummaryActivity() {
    eventBus = BusProvider.getBus();
  }

  @Override protected void onPause() {
    // Unregistering before the superclass pause stops events and producer calls from reaching a
    // paused activity; onResume registers only after the superclass has resumed.
    eventBus.unregister(this);
    super.onPause();
  }

  @Override protected void onResume() {
    super.onResume();
    eventBus.register(this);
  }

  /**
   * Otto calls this producer when a Vehicle subscriber registers while this activity is
   * registered, so a new subscriber gets the current vehicle at once rather than waiting for the
   * next updateVehicle post.
   */
  @Produce public Vehicle produceVehicle() {
    return getVehicle();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // If the activity is already finishing once super.onCreate returns, none of the layout or
    // pager is set up.
    if (isFinishing()) {
      return;
    }

    // Shop suggestions are refreshed only on a fresh start, not when the activity is recreated
    // from saved state.
    if (savedInstanceState == null) {
      ShopSuggestionService.refreshShops(getVehicle().id);
    }

    setContentView(R.layout.activity_vehicle_summary);

    ViewPager pager = (ViewPager)findViewById(R.id.pager);

    pagerAdapter = new SummaryPagerAdapter(this, getSupportFragmentManager());
    pager.setAdapter(pagerAdapter);

    PagerSlidingTabStrip pagerTabStrip = (PagerSlidingTabStrip)findViewById(R.id.pagerTabStrip);

    pagerTabStrip.setViewPager(pager);
    pagerTabStrip.setOnPageChangeListener(new TabPageChangeListener(this));

    if (savedInstanceState == null) {
      // The first tab comes from the launching intent and defaults to DASHBOARD; on recreation the
      // pager keeps its restored page instead.
      pager.setCurrentItem(getIntent().getIntExtra("extra_selected_tab", TAB.DASHBOARD.ordinal()));
    }

    LOG.debug("Dashboard-DeepLink: https://www.service-history.example/landing/service-history/{}/dashboard?account={}&email={}&oas={}&token={}",
        getVehicle().id,
        userSession.getDranoniaAccount().getAccountId(),
        userSession.getDranoniaAccount().getEmail(),
        "00000",
        "TOKEN"
    );

    LOG.debug("ServiceHistory-DeepLink: https://www.service-history.example/landing/service-history/{}/service-history?account={}&email={}&oas={}&token={}",
        getVehicle().id,
        userSession.getDranoniaAccount().getAccountId(),
        userSession.getDranoniaAccount().getEmail(),
        "00000",
        "TOKEN"
    );
  }

  @Override protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Setup swipe refresh after super.onPostCreate.
    setupSwipeRefresh();
  }

  @Override public void onBackPressed() {
    // The current page's fragment gets the back press first; the activity handles it normally only
    // if that fragment is not a BackPressHandler or returns false.
    Fragment currentFragment = pagerAdapter.currentFragment;
    boolean handled = false;
    if (currentFragment != null && currentFragment instanceof BackPressHandler) {
      handled = ((BackPressHandler)currentFragment).handleBackPressed();
    }

    if (!handled) {
      super.onBackPressed();
    }
  }

  /**
   * Sets the action bar title from the vehicle's description before broadcasting it, so the title
   * and the subscribers reflect the same vehicle.
   */
  @Override void updateVehicle(@NonNull Vehicle vehicle) {
    getSupportActionBar().setTitle(vehicle.getDescription());
    // Post the vehicle to subscribers.
    eventBus.post(vehicle);
  }

  @Subscribe public void onAddReview(ReviewEvent event) {
    // Opens a review dialog for the event's shop code and name, added under the tag "review" in
    // the support fragment manager.
    ReviewDialogFragment.newInstance(event.compCode, event.shopName).show(getSupportFragmentManager(), "review");
  }

  /**
   * Runs from onPostCreate after super so the refresh layout exists; the cast requires that layout
   * to be a MultiSwipeRefreshLayout.
   */
  @Override void setupSwipeRefresh() {
    super.setupSwipeRefresh();

    ((MultiSwipeRefreshLayout)getSwipeRefreshLayout()).setCanChildScrollUpCallback(this);
  }

  /**
   * Returns the scroll-up state of the first registered fragment that is checked; with none it
   * returns false, so swipe refresh may start.
   */
  @Override public boolean canChildScrollUp() {
    boolean canSwipeRefreshChildScrollUp = false;
    for (ListContentFragment fragment : scrollFragments) {
      // On API 15 and above, fragments not visible to the user are skipped so the visible page's
      // list decides; below 15 the first fragment in set order decides.
      if (Build.VERSION.SDK_INT >= 15 && !fragment.getUserVisibleHint()) {
        continue;
      }

      try {
        // Direction -1 asks whether the list can still scroll toward its top; the loop breaks
        // after this first checked fragment.
        canSwipeRefreshChildScrollUp = ViewCompat.canScrollVertically(fragment.getListView(), -1);
      } catch (IllegalStateException e) {
        // An IllegalStateException from getListView is logged with the fragment involved and then
        // rethrown unchanged.
        LOG.error("canSwipeRefreshChildScrollUp fragment={}", fragment, e);
        throw e;
      }
      break;
    }
    return canSwipeRefreshChildScrollUp;
  }

  @Override public void registerFragment(ListContentFragment fragment) {
    scrollFragments.add(fragment);
  }

  @Override public void unregisterFragment(ListContentFragment fragment) {
    scrollFragments.remove(fragment);
  }

  // ----------------------------- Event handling methods ------------------------------------

  public void doGotoLink(View view) {
    // The clicked view's tag must hold the link text, which is parsed as a Uri and opened.
    EditTextUtils.openLink(this, Uri.parse(view.getTag().toString()));
  }

  public void doEditOdometer(View view) {
    // Tap to edit.
    Analytics.trackEvent("androidGlovebox");

    // Show glovebox activity.
    Intent intent = new Intent(this, GloveboxActivity.class);
    // Passes the whole vehicle object, whereas the other handlers pass only its id.
    intent.putExtra("vehicle", getVehicle());
    startActivity(intent);
  }

  public void doMissingServiceRecords(View view) {
      // Show find shops activity.
      Intent intent = new Intent(this, FindSuggestedShopsActivity.class);
      intent.putExtra("vehicle_id", getVehicle().id);
      startActivity(intent);
  }

  public void doMarkAsFavorite(View view) {
    // The view's tag must be the ServiceShop, and its current favorite flag decides whether this
    // click removes or adds the favorite.
    ServiceShop serviceShop = (ServiceShop)view.getTag();
    if (serviceShop.favorite) {
      ShopSuggestionService.removeFavoriteShop(getVehicle().id, serviceShop.compCode);
    } else {
      ShopSuggestionService.addFavoriteShop(getVehicle().id, serviceShop.compCode, serviceShop.recent);
    }
  }

  public void doEditServiceEvent(View view) {
    Analytics.trackEvent("androidEditServiceEvent");

    Intent intent = new Intent(this, AddServiceEventActivity.class);
    intent.putExtra("vehicle_id", getVehicle().id);
    // The view's tag must be the VehicleRecord being edited.
    intent.putExtra("user_record", (VehicleRecord)view.getTag());
    startActivity(intent);
  }

  public void doShowServiceShop(View view) {
    // A view with no shop code in its tag is ignored; otherwise the shop is rebuilt from that
    // code, with the TextView's displayed text as its name.
    final String compCode = (String)view.getTag();
    if (compCode != null) {

      // Show shop details.
      ServiceShop serviceShop = new ServiceShop(compCode, ((TextView)view).getText().toString());
      Intent intent = new Intent(this, ShopDetailsActivity.class);
      intent.putExtra("service_shop", serviceShop);
      intent.putExtra("vehicle_id", getVehicle().id);
      startActivity(intent);
    }
  }

  private void setSwipeRefreshEnabled(boolean enabled) {
    // Does nothing when no swipe refresh layout is available.
    if (getSwipeRefreshLayout() != null) {
      getSwipeRefreshLayout().setEnabled(enabled);
    }
  }

}
