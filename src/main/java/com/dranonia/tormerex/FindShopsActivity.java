/*
 * Shows shops for a searched zip code, or for the zip resolved from the device location, as a list
 * or a map the user can switch between. A search resets the previous one, subscribes this activity
 * to ShopSuggestionService under urlPrefix plus the zip, and restarts a cursor loader over the
 * local shop table. The first loader result triggers the remote request, and later results decide
 * whether loadMore can page further. The list, map and no-shops fragments share one holder and are
 * shown or hidden by tag, and only the shown results fragment holds the cursor. Zip, paging and
 * view mode survive recreation through the saved bundle.
 */
package com.dranonia.tormerex;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dranonia.tormerex.amazon.map.MapSupport;
import com.dranonia.tormerex.amazon.map.ShopMapFragment;
import com.dranonia.tormerex.amazon.map.ShopMapFragmentLegacy;
import com.dranonia.tormerex.fragment.NoShopsFragmentFactory;
import com.dranonia.tormerex.fragment.ShopListCallback;
import com.dranonia.tormerex.fragment.ShopListFragmentFactory;
import com.dranonia.tormerex.fragment.ShopMapFragmentFactory;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.LocationService;
import com.dranonia.tormerex.service.LocationUpdateListener;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.ErrorMessages;
import com.dranonia.tormerex.widget.FindShopsSearchView;
import com.bradalor.rest.queue.NetworkNotAvailableException;
import com.bradalor.rest.queue.RequestCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindShopsActivity extends BaseActivity
		implements LoaderManager.LoaderCallbacks, ShopListCallback, LocationUpdateListener, RequestCallback
{
	private static final Logger logger = LoggerFactory.getLogger("FindShopsActivity");

	public enum VIEW_MODE
	{
		LIST,
		MAP;

		/**
		 * Looks the mode up by its position in declaration order, so 0 gives LIST and 1 gives MAP.
		 * Any other value throws ArrayIndexOutOfBoundsException.
		 */
		public static VIEW_MODE valueOf(int ordinal)
		{
			return VIEW_MODE.class.getEnumConstants()[ordinal];
		}
	}

	private static final int SHOP_RESULTS_LOADER = 1;

	FindShopsSearchView searchView;
	private LocationService locationService;
	private long vehicleId;
	private Fragment mapFragment;
	private Fragment listFragment;
	private Cursor shopCursor;
	/**
	 * Decides which results fragment is shown and gets the cursor. It is also what
	 * getVisibleFragment returns, whatever the fragments' real visibility.
	 */
	private VIEW_MODE viewMode;
	/**
	 * Text in the search box, which may differ from searchedZip. It can also be the "Current
	 * Location" marker while a location lookup runs.
	 */
	private String editedZip;
	/**
	 * Zip of the active search and part of the subscription key. Null means no search is active,
	 * and resetSearch sets it back to null.
	 */
	private String searchedZip;
	private String locationWaitMessage;
	private String networkWaitMessage;
	/**
	 * Paging window passed to requestShops. A new search resets it to 0 and 50, and loadMore moves
	 * it.
	 */
	private int offset = 0;
	private int maxResults = 50;
	/**
	 * True from the start of a search until its first loader result. That result sends the remote
	 * request and clears the flag.
	 */
	private boolean firstTimeLoad = true;
	/**
	 * Mirrors the refreshing state reported through setRefreshing, so loadMore does not send a
	 * second page request while one is running.
	 */
	private boolean loadingInProgress = false;
	private boolean hasMoreResults = true;
	private String urlPrefix;
	private SwipeRefreshLayout refreshLayout;

	@Override
	public void onLoadFinished(Loader loader, Object data)
	{
		handleLoadFinished(loader, (Cursor)data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		logger.debug("onCreate: savedInstanceState = {} ", savedInstanceState);
		setContentView(R.layout.activity_find_shops);

		locationService = Analytics.getLocationService();
		vehicleId = getIntent().getLongExtra("vehicle_id", -1);
		searchedZip = getIntent().getStringExtra("searched_zip");
		locationWaitMessage = getResources().getString(R.string.msg_waiting_for_location);
		networkWaitMessage = getResources().getString(R.string.msg_waiting_for_network);
		// Set before any search, which subscribes under urlPrefix plus the zip.
		urlPrefix = "/shop?zip=";

		if (savedInstanceState != null)
		{
			// Restores the view mode before applyViewMode, which needs it to choose which fragment
			// to show.
			viewMode = VIEW_MODE.valueOf(savedInstanceState.getInt("current_view_mode", 0));
			applyViewMode(viewMode);
			editedZip = savedInstanceState.getString("edited_zip");
			searchedZip = savedInstanceState.getString("searched_zip");
			offset = savedInstanceState.getInt("offset");
			maxResults = savedInstanceState.getInt("max_results");
			firstTimeLoad = savedInstanceState.getBoolean("first_time_load");
			if (searchedZip != null)
			{
				Bundle arguments = new Bundle();
				arguments.putString("zip", searchedZip);
				// initLoader reconnects to the loader kept across recreation rather than
				// restarting it. The subscription for the zip is made again in onStart.
				getSupportLoaderManager().initLoader(SHOP_RESULTS_LOADER, arguments, this);
			}
		}
		else
		{
			// Fresh start: applyViewMode must run before performSearch, because performSearch
			// casts and updates the fragments it creates.
			viewMode = VIEW_MODE.LIST;
			applyViewMode(viewMode);

			if (searchedZip != null)
			{
				editedZip = searchedZip;
				// The zip passed in the launching intent starts a search at once.
				performSearch(searchedZip);
				Analytics.trackView("androidShopLocatorResultsList");
			}
		}

		this.refreshLayout = (SwipeRefreshLayout)findViewById(R.id.srLayout);
		ActivityUtils.applyRefreshStyle(this.refreshLayout);
		this.refreshLayout.setEnabled(false);
	}

	@Override
	public void onNewIntent(Intent intent)
	{
		logger.debug("onNewIntent: intent = {} ", intent);
		if (Intent.ACTION_SEARCH.equals(intent.getAction()))
		{
			String query = intent.getStringExtra(SearchManager.QUERY);
			// An empty or null query is ignored. The same zip as the active search only updates
			// the box text, without a new request.
			if (query != null && !query.isEmpty())
			{
				if (!query.equals(searchedZip))
				{
					performSearch(query);
				}
				searchView.setQuery(query, false);
				searchView.clearFocus();
			}
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		logger.debug("onCreateOptionsMenu: menu = {} ", menu);

		getSupportMenuInflater().inflate(R.menu.find_shops_zip, menu);

		searchView = (FindShopsSearchView)menu.findItem(R.id.menu_search).getActionView();

		CheckBox switchBtn = searchView.getSwitchBtn();

		// The view switch is hidden only when the flavor flag is set and map support is missing.
		// Otherwise it reflects viewMode.
		if (BuildFlavor.isAmazon && !MapSupport.isAvailable())
		{
			switchBtn.setVisibility(View.GONE);
		}
		else
		{
			switchBtn.setVisibility(View.VISIBLE);
			switchBtn.setChecked(viewMode == VIEW_MODE.MAP);
			switchBtn.setOnClickListener(new ShopSwitchClickListener(this, switchBtn));

			Fragment fragment = getSupportFragmentManager().findFragmentByTag("no_shops");
			// The switch works only after a search, and not while a no-shops fragment is attached
			// and not being removed.
			switchBtn.setEnabled(searchedZip != null && (fragment == null || fragment.isRemoving()));
		}
		
		// Associate searchable configuration with the SearchView
		SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
		SearchableInfo info = searchManager.getSearchableInfo(getComponentName());
		searchView.setSearchableInfo(info);
		searchView.setIconifiedByDefault(false);
		searchView.setIconified(false);
		searchView.setQueryRefinementEnabled(false);
		searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI |
								 EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_FULLSCREEN);

		// With no text to restore, the box is left empty. Otherwise the edited zip is put back
		// without submitting it.
		if (editedZip == null)
		{
			searchView.postDelayed(new ShopSearchRunnable(this), 0);
		}
		else
		{
			searchView.setQuery(editedZip, false);
			searchView.clearFocus();
			searchView.post(new ShopSearchPostRunnable(this));
		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result;
		switch (item.getItemId())
		{
			case android.R.id.home:
				ActivityUtils.hideKeyboard(this);
				// Cancels the pending request and drops the subscription before finishing, so no
				// callbacks arrive afterwards.
				resetSearch();
				result = true;
				finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		logger.debug("onSaveInstanceState");

		if (searchView != null)
		{
			// Prefers the live box text. Before the menu exists, searchView is null and the last
			// known editedZip is saved instead.
			savedInstanceState.putString("edited_zip", searchView.getQuery().toString());
		}
		else
		{
			savedInstanceState.putString("edited_zip", editedZip);
		}
		savedInstanceState.putString("searched_zip", searchedZip);
		savedInstanceState.putInt("current_view_mode", viewMode.ordinal());
		savedInstanceState.putInt("offset", offset);
		savedInstanceState.putInt("max_results", maxResults);
		savedInstanceState.putBoolean("first_time_load", firstTimeLoad);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		logger.debug("onStart");

		if (searchedZip != null)
		{
			// Subscribes with the same key that onStop unsubscribes. This pairing holds only while
			// searchedZip is unchanged between the two calls.
			ShopSuggestionService.subscribe(urlPrefix + searchedZip, this);
		}
		
		locationService.addListener(this);
		if (searchView != null && searchedZip != null)
		{
			searchView.postDelayed(new ShopSearchDelayedRunnable(this), 0);
		}
	}

	@Override
	protected void onStop()
	{
		logger.debug("onStop");
		if (searchedZip != null)
		{
			ShopSuggestionService.unsubscribe(urlPrefix + searchedZip, this);
		}
		locationService.removeListener(this);
		super.onStop();
	}

	@Override
	public void onBackPressed()
	{
		// Stops the location lookup and cancels the zip request before leaving.
		resetSearch();
		super.onBackPressed();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		CursorLoader loader = null;
		switch (id)
		{
			case SHOP_RESULTS_LOADER:
			{
				logger.debug("onCreateLoader: SHOP_RESULTS_LOADER");
				// Without arguments the zip is empty, so the query matches only rows stored under
				// an empty searched_zip.
				String zip = args != null ? args.getString("zip") : "";
				// Matches rows for this zip that belong to this vehicle or to no vehicle. If the
				// intent had no vehicle_id, -1 is used.
				loader = new CursorLoader(this, VehicleContentProvider.getShopUri(), null, "searched_zip = ? AND (vehicle_id = ? OR vehicle_id IS NULL)", new String[]{zip, String.valueOf(vehicleId)}, null);
			}
		}
		// Any id other than SHOP_RESULTS_LOADER returns null.
		return loader;
	}

	public void handleLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		switch (loader.getId())
		{
			case SHOP_RESULTS_LOADER:
			{
				logger.debug("onLoadFinished: SHOP_RESULTS_LOADER & count = {}", data.getCount());
				shopCursor = data;
				// An empty cursor after the first load means the service found nothing. During the
				// first load the request has not yet run, so a waiting or searching message is
				// shown instead.
				if (shopCursor.getCount() == 0)
				{
					if (!firstTimeLoad)
					{
						setNoShopsState(true, getResources().getString(R.string.msg_no_shop_results));
					}
					else
					{
						updateFragmentsMessage(ShopSuggestionService.getRequestQueue().isWaitingForNetwork() ? networkWaitMessage : getResources().getString(R.string.msg_searching));
					}

				}
				else
				{
					setNoShopsState(false, null);
					updateFragmentsMessage((String)null);
				}

				if (firstTimeLoad)
				{
					// Round the cached result count up to whole pages of 50
					float pages = (float)shopCursor.getCount() / 50;
					// The rounding covers as many 50-row pages as are cached, with at least one
					// page. For example, 120 rows gives 2.4 pages, fraction 0.4, raised to 2.9,
					// rounded to 3, so maxResults is 150. 130 rows gives 2.6, rounded to 3, so
					// also 150. 100 rows stays at 2 pages, so 100. 0 rows rounds to 0, which is
					// floored at 50.
					float fract = pages % 1;
					if (0 < fract && fract < 0.5)
					{
						pages += 0.5f;
					}
					int maxPages = Math.round(pages);
					maxResults = Math.max(maxPages * 50, 50);
					logger.debug("onLoadFinished: zip = {} & offset = {} & maxResultsValue = {}", searchedZip, offset, maxResults);
					firstTimeLoad = false;
					// The first request covers every page already cached, starting at offset, so
					// the stored rows are fetched again in one call.
					ShopSuggestionService.requestShops(searchedZip, offset, maxResults);
				}
				else
				{
					// More pages are assumed when the cursor reached about the end of the
					// requested window. With offset 0 and max 50, 49 rows are enough. After
					// loadMore from 50 rows, with offset 51, 100 are needed.
					hasMoreResults = shopCursor.getCount() >= offset + maxResults - 1;
				}
				updateFragmentsCursor(data);
			}
		}
	}

	@Override
	public void onLoaderReset(Loader loader)
	{
		switch (loader.getId())
		{
			case SHOP_RESULTS_LOADER:
			{
				// Both fragments drop the cursor, because the loader is about to close it.
				updateFragmentsCursor((Cursor)null);
				break;
			}
		}
	}

	@Override
	public void loadMore()
	{
		if (!loadingInProgress)
		{
			// The next page starts just past the rows already held. For example, 50 rows gives
			// offset 51 with a fixed page size of 50. shopCursor must already be loaded.
			int newOffset = shopCursor.getCount() + 1;
			int newMax = 50;
			offset = newOffset;
			maxResults = newMax;
			logger.debug("onLoadFinished: zip = {} & newOffset = {} & newMax = {}", searchedZip, newOffset, newMax);
			ShopSuggestionService.requestShops(searchedZip, newOffset, newMax);
		}
	}

	@Override
	public boolean canLoadMore()
	{
		// Paging waits until the first request has been sent and no request is running.
		return !isFinishing() && hasMoreResults && !firstTimeLoad && !loadingInProgress;
	}

	@Override
	public void setRefreshing(Object sender, boolean isRefreshing)
	{
		loadingInProgress = isRefreshing;
		refreshLayout.setRefreshing(isRefreshing);
		if (searchView != null)
		{
			searchView.clearFocus();
		}
	}

	@Override
	public void showRequestError(Object sender, Exception e)
	{
		ErrorMessages.handleError(this, e);

		// Only changes the screen when results are loaded and empty. A missing network shows the
		// waiting message, and other errors show the no-shops state with the error text.
		if (shopCursor != null && shopCursor.getCount() == 0)
		{
			if (e instanceof NetworkNotAvailableException)
			{
				updateFragmentsMessage(networkWaitMessage);
			}
			else
			{
				setNoShopsState(true, ErrorMessages.getErrorMessage(this, e).toString());
			}
		}
	}

	@Override
	public void onLocationLookupStarted()
	{
		logger.debug("onCurrentLocZipCodeUpdateStarted");
		updateFragmentsMessage(locationWaitMessage);
	}

	@Override
	public void onZipCodeResolved(Exception e, String zipCode)
	{
		logger.debug("onCurrentLocZipCodeUpdateEnded: zipCode = {} ", zipCode);
		// A resolved zip equal to the active search does nothing. An empty zip shows no results,
		// and a lookup error shows the no-shops state with its message.
		if (e == null)
		{
			if (zipCode != null && !zipCode.isEmpty())
			{
				if (!zipCode.equals(searchedZip))
				{
					performSearch(zipCode);
				}
			}
			else
			{
				setNoShopsState(true, getResources().getString(R.string.msg_no_shop_results));
			}
		}
		else
		{
			setNoShopsState(true, ErrorMessages.getErrorMessage(this, e).toString());
		}
	}

	public Cursor getShopCursor()
	{
		return shopCursor;
	}

	void showMapView()
	{
		swapFragments(listFragment, mapFragment);
	}

	void showListView()
	{
		swapFragments(mapFragment, listFragment);
	}

	public void doFindShop(View view)
	{
		Analytics.trackEvent("androidSuggestShopServiceShops");
		Intent intent = new Intent(this, FindSuggestedShopsActivity.class);
		intent.putExtra("vehicle_id", vehicleId);
		startActivity(intent);
	}
	/**
	 * Only the results fragment for the current mode holds the cursor; the hidden one gets null. A
	 * null cursor clears both fragments.
	 */
	private void updateFragmentsCursor(Cursor cursor)
	{
		if (cursor == null)
		{
			((ShopResultsFragment)mapFragment).setCursor((Cursor)null);
			((ShopResultsFragment)listFragment).setCursor((Cursor)null);
		}
		else
		{
			if (viewMode == VIEW_MODE.LIST)
			{
				((ShopResultsFragment)listFragment).setCursor(cursor);
				((ShopResultsFragment)mapFragment).setCursor((Cursor)null);
			}
			else
			{
				((ShopResultsFragment)mapFragment).setCursor(cursor);
				((ShopResultsFragment)listFragment).setCursor((Cursor)null);
			}
		}
	}

	/**
	 * Both fragments get the same message, so switching view keeps it. Null clears it.
	 */
	private void updateFragmentsMessage(String message)
	{
		((ShopResultsFragment)mapFragment).setMessage(message);
		((ShopResultsFragment)listFragment).setMessage(message);
	}

	void applyViewMode(VIEW_MODE mode)
	{
		FragmentManager fragmentManager = getSupportFragmentManager();

		// After recreation the fragment manager restores fragments by tag, so these lookups find
		// them and only missing ones are created and added.
		mapFragment = fragmentManager.findFragmentByTag("map_shops");
		listFragment = fragmentManager.findFragmentByTag("list_shops");

		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (mapFragment == null)
		{
			// With the flavor flag set, the map fragment depends on map support, and a legacy
			// fragment is used without it. Otherwise the factory builds it.
			if(BuildFlavor.isAmazon){
				if (MapSupport.isAvailable())
				{
					mapFragment = ShopMapFragment.newInstance(vehicleId);
				}
				else
				{
					mapFragment = new ShopMapFragmentLegacy();
				}
			} else {
				mapFragment = ShopMapFragmentFactory.create(vehicleId);
			}

			transaction.add(R.id.fragmentHolder, mapFragment, "map_shops");
		}

		if (listFragment == null)
		{
			listFragment = ShopListFragmentFactory.create(vehicleId);
			transaction.add(R.id.fragmentHolder, listFragment, "list_shops");
		}

		Fragment fragment = fragmentManager.findFragmentByTag("no_shops");
		// While a no-shops fragment is attached and not being removed, both results fragments stay
		// hidden beneath it.
		if (fragment == null || fragment.isRemoving())
		{
			switch (mode)
			{
				case MAP:
					transaction.show(mapFragment);
					transaction.hide(listFragment);
					break;
				case LIST:
					transaction.show(listFragment);
					transaction.hide(mapFragment);
					break;
			}
		}
		else
		{
			transaction.hide(listFragment);
			transaction.hide(mapFragment);
		}
		transaction.commit();
	}

	private void performSearch(String zip)
	{
		resetSearch();
		editedZip = zip;

		// This literal is a marker for location search. The loader is destroyed and the result
		// arrives later through onZipCodeResolved.
		if ("Current Location".equals(zip))
		{
			logger.debug("performSearch: Current Location");
			setNoShopsState(false, null);
			updateFragmentsMessage(locationWaitMessage);
			restartShopLoader(null);
			locationService.requestLocation(getApplicationContext());
		}
		else
		{
			logger.debug("performSearch: editedZip = {} ", editedZip);
			// Must be set before subscribing, because the subscription key and later unsubscribe
			// calls are built from it.
			searchedZip = zip;
			firstTimeLoad = true;
			setNoShopsState(false, null);
			((ShopResultsFragment)listFragment).setCursor((Cursor)null);
			((ShopResultsFragment)mapFragment).setCursor((Cursor)null);
			ShopSuggestionService.subscribe(urlPrefix + searchedZip, this);
			
			// A new search starts paging from the first page.
			offset = 0;
			maxResults = 50;
			restartShopLoader(searchedZip);
		}
	}

	private void resetSearch()
	{
		// Called before every new search and on leaving. It unsubscribes using the old zip before
		// clearing it, since the key could not be rebuilt afterwards.
		locationService.stop();
		if (searchedZip != null)
		{
			ShopSuggestionService.cancel(urlPrefix + searchedZip);
			ShopSuggestionService.unsubscribe(urlPrefix + searchedZip, this);
			searchedZip = null;
		}
	}

	private void restartShopLoader(String zip)
	{
		if (zip != null)
		{
			Bundle args = new Bundle();
			args.putString("zip", zip);
			// restartLoader drops the previous zip's query and starts one for the new zip.
			getSupportLoaderManager().restartLoader(SHOP_RESULTS_LOADER, args, this);
		}
		else
		{
			getSupportLoaderManager().destroyLoader(SHOP_RESULTS_LOADER);
		}
	}

	private void swapFragments(Fragment currentFrag, Fragment newFrag)
	{
		// Does nothing if the target is already visible, so a repeated switch does not log the
		// mode or move the cursor again.
		if (!newFrag.isVisible())
		{
			recordViewMode(newFrag);

			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
			transaction.show(newFrag);
			transaction.hide(currentFrag);
			transaction.commitAllowingStateLoss();

			((ShopResultsFragment)newFrag).setCursor(shopCursor);
			((ShopResultsFragment)currentFrag).setCursor((Cursor)null);
			// Runs the hide and show at once, so fragment visibility matches viewMode before this
			// method returns.
			fragmentManager.executePendingTransactions();
			searchView.clearFocus();
		}
	}

	private void setNoShopsState(boolean noShopsState, String noShopsMessage)
	{
		if (searchView != null)
		{
			// The switch is enabled only with results to show and an active search.
			searchView.getSwitchBtn().setEnabled(!noShopsState && searchedZip != null);
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment fragment = fragmentManager.findFragmentByTag("no_shops");
		if (noShopsState)
		{
			// isRemoving lets a new no-shops fragment be added while an old one is still animating
			// out, without adding a second while one is attached.
			if (fragment == null || fragment.isRemoving())
			{
				Analytics.trackView("androidSuggestShopServiceShops");

				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
				transaction.add(R.id.fragmentHolder, NoShopsFragmentFactory.create(noShopsMessage), "no_shops");
				transaction.hide(getVisibleFragment());
				transaction.commitAllowingStateLoss();
			}
		}
		else
		{
			if (fragment != null && !fragment.isRemoving())
			{
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
				transaction.remove(fragment);
				transaction.show(getVisibleFragment());
				transaction.commitAllowingStateLoss();
			}
		}
	}

	private void recordViewMode(Fragment newFrag)
	{
		// Compares by identity with the two held fragments. Any other fragment leaves viewMode
		// unchanged.
		if (newFrag == mapFragment)
		{
			viewMode = VIEW_MODE.MAP;
			Analytics.trackEvent("androidShopLocatorResultsMap");
		}
		else if (newFrag == listFragment)
		{
			viewMode = VIEW_MODE.LIST;
			Analytics.trackEvent("androidShopLocatorResultsList");
		}
	}

	private Fragment getVisibleFragment()
	{
		Fragment fragment = null;
		switch (viewMode)
		{
			case MAP:
				fragment = mapFragment;
				break;
			case LIST:
				fragment = listFragment;
				break;
			default:
				// Reached only if viewMode is null or a new constant is added without a case here.
				throw new IllegalStateException("Invalid view mode");
		}
		return fragment;
	}
}
