/*
 * Shows one service shop's details for a vehicle: name, address, phone, today's hours, a coupon,
 * and buttons for directions, appointments, website, more info and marking the shop as a
 * favourite. The shop arrives as an intent parcel and is bound at once. Three cursor loaders keyed
 * by its compCode then deliver the stored shop row, its coupons and its service hours, and each
 * result rebinds its part of the screen. A refresh request runs on first creation. Request
 * callbacks registered between onStart and onStop drive the swipe-refresh spinner and show errors.
 */
package com.dranonia.tormerex;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.domain.ShopProfileCoupon;
import com.dranonia.tormerex.domain.ShopProfileServiceHours;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.util.ActivityUtils;
import com.bradalor.rest.queue.RequestCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity for displaying the details of a dranonia service shop.
 */
public class ShopDetailsActivity extends BaseActivity2 implements LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener, RequestCallback {

    /**
     * Loader ids; onCursorLoaded switches on these to pick which bind method gets the cursor.
     */
    private static final int SHOP_LOADER = 1;
    private static final int SHOP_COUPONS_LOADER = 2;
    private static final int SHOP_SERVICE_HOURS_LOADER = 3;

    private final static Logger logger = LoggerFactory.getLogger("ShopDetailsActivity");

    private SwipeRefreshLayout swipeRefresh;
    private TextView shopName;
    private TextView shopAddress;
    private TextView shopHoursToday;
    private TextView shopPhoneNo;
    private TextView shopApptUrl;
    private TextView shopWebsite;

    private View visitWebsiteBtn;
    private View scheduleApptBtn;
    private View moreInfoBtn;
    private View apptDivider;
    private View websiteDivider;
    private View moreInfoDivider;
    private View couponView;
    private TextView couponDiscount;
    private TextView couponService;
    private TextView couponShopName;
    private TextView couponDisclaimer;

    /**
     * Falls back to -1 when the intent has no "vehicle_id" extra; that value then goes into
     * vehiclePath and the shop query's selection argument.
     */
    private long vehicleId;
    /**
     * vehiclePath and shopPath are the request-manager keys used both to register callbacks and to
     * match request ids in onRequestResult.
     */
    private String vehiclePath;
    /**
     * Each flag tracks whether its request is still running. The spinner stays on while either one
     * is true.
     */
    private boolean vehicleRefreshing = false;
    private boolean shopRefreshing = false;
    /**
     * Stays null until onCreateOptionsMenu runs, which may happen after bindShop, so setFavorite
     * checks it for null.
     */
    private CheckBox favoriteCheckBox;
    private String shopPath;
    /**
     * Set by bindShop, first from the intent parcel and then from each shop row the loader
     * delivers.
     */
    private ServiceShop shop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);

        vehicleId = getIntent().getLongExtra("vehicle_id", -1);

        shopName = (TextView) findViewById(R.id.shopName);
        shopAddress = (TextView) findViewById(R.id.shopAddress);
        shopHoursToday = (TextView) findViewById(R.id.shopHoursToday);
        shopPhoneNo = (TextView) findViewById(R.id.shopPhoneNo);
        shopApptUrl = (TextView) findViewById(R.id.shopApptUrl);
        shopWebsite = (TextView) findViewById(R.id.shopWebsite);

        scheduleApptBtn = findViewById(R.id.shopScheduleAppointmentBtn);
        apptDivider = findViewById(R.id.apptDivider);
        visitWebsiteBtn = findViewById(R.id.shopVisitWebsiteBtn);
        websiteDivider = findViewById(R.id.websiteDivider);
        moreInfoBtn = findViewById(R.id.shopMoreInfoBtn);
        moreInfoDivider = findViewById(R.id.moreInfoDivider);

        couponView = findViewById(R.id.couponView);
        couponDiscount = (TextView) findViewById(R.id.couponDiscount);
        couponService = (TextView) findViewById(R.id.couponService);
        couponShopName = (TextView) findViewById(R.id.couponShopName);
        couponDisclaimer = (TextView) findViewById(R.id.couponDisclaimer);

        // This must run before shopPath and the loaders are set up, because it assigns the shop
        // field whose compCode they read; a missing "service_shop" extra fails here.
        bindShop((ServiceShop) getIntent().getParcelableExtra("service_shop"));

        vehiclePath = "/vehicle/" + vehicleId;
        shopPath = "/shop?compCode=" + shop.compCode;

        getSupportLoaderManager().initLoader(SHOP_LOADER, null, this);

        getSupportLoaderManager().initLoader(SHOP_COUPONS_LOADER, null, this);
        getSupportLoaderManager().initLoader(SHOP_SERVICE_HOURS_LOADER, null, this);

        // The shop refresh is requested only on first creation, not after a configuration change.
        if (savedInstanceState == null) {
            requestManager.refreshShop(vehicleId, shop.compCode);
        }

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        com.dranonia.tormerex.util.ActivityUtils.setupSwipeRefresh(swipeRefresh);
        // Pull-to-refresh is disabled, so the spinner changes only through onRequestResult.
        swipeRefresh.setEnabled(false);

        logger.debug("ShopDetail-DeepLink: https://www.autorecords.example/landing/service-history/{}/shop-details/{}?account={}&email={}&oas={}&token={}",
                vehicleId,
                shop.compCode,
                session.getDranoniaAccount().getAccountId(),
                session.getDranoniaAccount().getEmail(),
                "00000",
                "TOKEN");
    }

    @Override
    protected void onStart() {
        super.onStart();

        // These registrations pair with the removals in onStop, so callbacks that touch the views
        // are not delivered to a stopped activity.
        requestManager.addCallback(vehiclePath, this);
        requestManager.addCallback(shopPath, this);

        analytics.trackPage("androidShopDetails","s.prop5", shop.companyName);

    }

    @Override
    protected void onStop() {
        requestManager.removeCallback(vehiclePath, this);
        requestManager.removeCallback(shopPath, this);

        super.onStop();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> objectLoader) {

    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onCursorLoaded(loader, cursor);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.menu_favorite, menu);
        // The checkbox lives inside the menu item's action view. It is synced to the current shop
        // here because the menu can be created after bindShop last called setFavorite.
        favoriteCheckBox = (CheckBox) menu.findItem(R.id.menu_favorite).getActionView().findViewById(R.id.selectAsFavoriteBtn);
        favoriteCheckBox.setOnClickListener(this);
        setFavorite(shop.favorite);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ActivityUtils.beforeNavigateUp(this);
                // The service_record extra shows this screen was opened from
                // ServiceRecordDetailsActivity, so Up returns there; otherwise the activity just
                // finishes.
                if (getIntent().hasExtra("service_record")) {
                    Intent upIntent = new Intent(this, ServiceRecordDetailsActivity.class);
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                        TaskStackBuilder builder = TaskStackBuilder.create(this);
                        builder.addNextIntentWithParentStack(upIntent);

                        // Every intent after the first receives this activity's extras, so the
                        // recreated ServiceRecordDetailsActivity gets the "service_record" parcel
                        // it reads in onCreate.
                        for (int i = 1; i < builder.getIntentCount(); ++i) {
                            builder.editIntentAt(i).putExtras(getIntent().getExtras());
                        }
                        builder.startActivities();
                        finish();
                    } else {
                        // Below API 11 the extras are copied onto upIntent as well, so the parent
                        // started by navigateUpTo still finds its record.
                        if (Build.VERSION.SDK_INT < 11) {
                            upIntent.putExtras(getIntent().getExtras());
                        }
                        NavUtils.navigateUpTo(this, upIntent);

                    }
                } else {
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.selectAsFavoriteBtn) {
            // The checkbox stays disabled until setFavorite re-enables it, which happens when
            // bindShop rebinds the shop row or a request reports an error. That stops a second
            // request being sent while one is pending.
            favoriteCheckBox.setEnabled(false);
            // isChecked already reflects the state after the click, so a checked box means the
            // user wants the shop added as a favourite.
            if (favoriteCheckBox.isChecked()) {
                requestManager.addFavoriteShop(vehicleId, shop.compCode, shop.recent);
            } else {
                requestManager.removeFavoriteShop(vehicleId, shop.compCode);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        Loader<Cursor> loader = null;
        switch (loaderId) {
            // Matches rows stored for this vehicle and rows with no vehicle id, so the shop loads
            // either way.
            case SHOP_LOADER: {
                loader = new CursorLoader(this,
                        VehicleContentProvider.buildShopUri(shop.compCode),
                        null,
                        "vehicle_id = ? OR vehicle_id IS NULL",
                        new String[]{String.valueOf(vehicleId)},
                        null);
                break;
            }
            case SHOP_COUPONS_LOADER: {
                loader = new CursorLoader(this,
                        VehicleContentProvider.buildShopCouponsUri(shop.compCode),
                        null,
                        null,
                        null,
                        null);
                break;
            }
            case SHOP_SERVICE_HOURS_LOADER: {
                loader = new CursorLoader(this,
                        VehicleContentProvider.buildShopServiceHoursUri(shop.compCode),
                        null,
                        null,
                        null,
                        null);
                break;
            }
        }
        return loader;
    }

    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {

        int index = 0;

        switch (loader.getId()) {
            case SHOP_LOADER:
                logger.debug("onLoadFinished: SHOP_LOADER data count = {}", cursor.getCount());
                // Only the first row is bound; an empty cursor leaves the parceled shop in place.
                if (cursor.moveToFirst()) {
                    bindShop(new ServiceShop(cursor, true));
                }
                break;
            case SHOP_COUPONS_LOADER:
                logger.debug("onLoadFinished: SHOP_COUPONS_LOADER data count = {}", cursor.getCount());
                ShopProfileCoupon[] coupons = null;
                // The array is sized to the row count. An empty cursor leaves it null, and
                // bindCoupons then hides the coupon view.
                if (cursor.moveToFirst()) {
                    coupons = new ShopProfileCoupon[cursor.getCount()];
                    do {
                        coupons[index++] = new ShopProfileCoupon(cursor);
                    } while (cursor.moveToNext());
                }

                bindCoupons(coupons);
                break;
            case SHOP_SERVICE_HOURS_LOADER:
                logger.debug("onLoadFinished: SHOP_SERVICE_HOURS_LOADER data count = {}", cursor.getCount());
                ShopProfileServiceHours[] data = null;
                index = 0;
                if (cursor.moveToFirst()) {
                    // Each loader case fills its array from index 0, one element per row, in
                    // cursor order.
                    data = new ShopProfileServiceHours[cursor.getCount()];
                    do {
                        data[index++] = new ShopProfileServiceHours(cursor);
                    } while (cursor.moveToNext());
                }
                bindServiceHours(data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestResult(Object id, boolean result) {
        // The id is matched against the current request for each path, and the flag for that path
        // is set to the result. For example, vehicle true and shop false keeps the spinner on
        // until the vehicle result turns false too.
        if (requestManager.getRequestId(vehiclePath).equals(id)) {
            vehicleRefreshing = result;
        } else if (requestManager.getRequestId(shopPath).equals(id)) {
            shopRefreshing = result;
        }
        swipeRefresh.setRefreshing(vehicleRefreshing || shopRefreshing);
    }

    @Override
    public void onRequestError(Object id, Exception exception) {
        com.dranonia.tormerex.util.ErrorMessages.show(this, exception);
        // Resets the checkbox to the shop's stored favourite state and re-enables it, undoing the
        // click after a failed request.
        setFavorite(shop.favorite);
    }

    /**
     * Handler for starting default maps application navigation.
     *
     * @param view The {@link android.view.View} requesting the action.
     */
    public void doGetDirections(View view) {

        Uri uri;
        // Coordinates are used when the shop has them. Otherwise the URL-encoded full address is
        // used, and an encoding failure leaves the query empty.
        if (shop.hasGeoLocation()) {
            uri = Uri.parse("google.navigation:q=" + shop.latitude + ", " + shop.longitude);
        } else {
            String address = "";
            try {
                address = URLEncoder.encode(shop.getFullAddress(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                logger.error("doGetDirections", e);
            }
            uri = Uri.parse("google.navigation:q=" + address);
        }

        logger.debug("doGetDirections: uri = {}", uri.toString());
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            com.dranonia.tormerex.util.ActivityUtils.showErrorMessage(this, R.string.msg_no_navigation);

        }

    }

    /**
     * Event handler for schedule appointment button.
     *
     * @param view The {@link android.view.View} requesting the action.
     */
    public void doScheduleAppointment(View view) {
        Uri uri = Uri.parse("http://" + shop.shopProfile.appointmentUrl);
        logger.debug("doScheduleAppointment: uri = {}", uri.toString());
        com.dranonia.tormerex.util.EditTextUtils.openUri(this, uri);
    }

    /**
     * Event handler for phone call button.
     *
     * @param view The {@link android.view.View} requesting the action.
     */
    public void doCallShop(View view) {
        Uri uri = Uri.parse("tel:" + shop.phoneNumber);
        logger.debug("doCallShop: uri = {}", uri.toString());
        // ACTION_DIAL opens the dialler with the number filled in and does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, uri));
    }

    /**
     * Event handler for launching a browser window to display the shop's website.
     *
     * @param view The {@link android.view.View} requesting the action.
     */
    public void doVisitWebsite(View view) {
        Uri uri = Uri.parse("http://" + shop.webAddress);
        logger.debug("doVisitWebsite: uri = {}", uri.toString());
        com.dranonia.tormerex.util.EditTextUtils.openUri(this, uri);
    }

    /**
     * Event handler for displaying more shop profile information.
     *
     * @param view The {@link android.view.View} requesting the action.
     */
    public void doMoreInfo(View view) {
        Intent intent = new Intent(this, ShopMoreInfoActivity.class);
        intent.putExtra("service_shop", (Parcelable) shop);
        intent.putExtra("vehicle_id", vehicleId);
        startActivity(intent);
    }

    private void bindShop(ServiceShop shop) {
        this.shop = shop;

        shopName.setText(shop.companyName);
        shopAddress.setText(shop.getFullAddress());
        shopPhoneNo.setText(shop.phoneNumber);

        // Scheduling needs all three: a shop profile, a profile that requires appointments, and a
        // non-null appointment URL. The button, divider and URL text follow this one flag.
        boolean canScheduleAppointment = shop.hasShopProfile && shop.shopProfile.appointmentNeeded && (shop.shopProfile.appointmentUrl != null);

        scheduleApptBtn.setVisibility(canScheduleAppointment ? View.VISIBLE : View.GONE);
        apptDivider.setVisibility(canScheduleAppointment ? View.VISIBLE : View.GONE);
        shopApptUrl.setText(canScheduleAppointment ? shop.shopProfile.appointmentUrl : null);

        // A null web address hides the website button and its divider.
        visitWebsiteBtn.setVisibility(shop.webAddress == null ? View.GONE : View.VISIBLE);
        websiteDivider.setVisibility(shop.webAddress == null ? View.GONE : View.VISIBLE);
        shopWebsite.setText(shop.webAddress);

        moreInfoBtn.setVisibility(shop.hasProfileDetails() ? View.VISIBLE : View.GONE);
        moreInfoDivider.setVisibility(shop.hasProfileDetails() ? View.VISIBLE : View.GONE);

        // Each rebind re-syncs the favourite checkbox and re-enables it, ending the disabled state
        // set in onClick.
        setFavorite(shop.favorite);

    }

    private void bindCoupons(ShopProfileCoupon[] coupons) {

        // Only the first coupon is shown. It is hidden if its expiration date is earlier than now,
        // just as it is when there are no coupons.
        if (coupons == null || coupons.length <= 0 || coupons[0].expirationDate.compareTo(Calendar.getInstance().getTime()) < 0) {
            couponView.setVisibility(View.GONE);
        } else {
            couponView.setVisibility(View.VISIBLE);
            couponDiscount.setText(coupons[0].discount.toUpperCase(Locale.getDefault()));
            couponService.setText(coupons[0].service.toUpperCase(Locale.getDefault()));
            couponShopName.setText(shop.companyName);
            couponDisclaimer.setText(coupons[0].disclaimer);
        }
    }

    private void bindServiceHours(ShopProfileServiceHours[] data) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; on a Tuesday, today is 3,
        // and the first entry whose getCalendarMatch returns 3 supplies the hours.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        StringBuilder sb = new StringBuilder(getString(R.string.msg_hours_today));
        if (data != null && data.length > 0) {
            boolean bFound = false;
            for (ShopProfileServiceHours serviceHours : data) {
                if (serviceHours.day.getCalendarMatch() == today) {
                    serviceHours.appendHours(sb);
                    bFound = true;
                    break;
                }
            }
            // If the shop has hours data but none for today, the "closed" text is added after the
            // "hours today" label; with no data at all, the line is hidden.
            if (!bFound) {
                sb.append(getString(R.string.msg_closed));
            }
            shopHoursToday.setVisibility(View.VISIBLE);
            shopHoursToday.setText(sb.toString());
        } else {
            shopHoursToday.setVisibility(View.GONE);
        }
    }

    private void setFavorite(boolean favorite) {
        // When the menu does not exist yet, nothing happens; onCreateOptionsMenu syncs the
        // checkbox once it is created.
        if (favoriteCheckBox != null) {
            favoriteCheckBox.setChecked(favorite);
            favoriteCheckBox.setEnabled(true);
        }
    }
}
