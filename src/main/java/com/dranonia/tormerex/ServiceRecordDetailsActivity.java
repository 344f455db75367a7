/*
 * Shows one vehicle service record: its date, source, details and odometer, plus the user's review
 * or a rating bar for adding one. The record arrives as a parcel in the launching intent and is
 * bound at once; a cursor loader then reads the stored copy through the content provider, and each
 * delivered row replaces the record and rebinds the views. A "rating" intent extra can open the
 * review flow straight away. Request errors for the record's vehicle path are shown only while the
 * activity is resumed. Tapping an active shop name opens ShopDetailsActivity.
 */
package com.dranonia.tormerex;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dranonia.tormerex.domain.ServiceShop;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.fragment.ReviewDialogFragment;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.ErrorMessages;
import com.bradalor.rest.queue.RequestCallback;

import java.text.DateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity for displaying the details of a vehicle service record.  Also provides a means
 * to add or update user review details.
 */
public class ServiceRecordDetailsActivity extends BaseActivity2 implements LoaderManager.LoaderCallbacks<Cursor>, RequestCallback {

    /**
     * Loader id used both to start the query in onCreate and to recognise it in onCreateLoader and
     * onCursorLoaded.
     */
    private static final int SERVICE_RECORD_LOADER = 1;

    private final static Logger logger = LoggerFactory.getLogger("ServiceRecordDetailsActivity");
    /**
     * Starts as the intent's "service_record" parcel and is replaced by each row the loader
     * delivers, so handlers such as doEditReview see the latest stored state.
     */
    private VehicleRecord vehicleRecord;
    private DateFormat dateFormat;
    private TextView serviceDate;
    private TextView serviceSource;
    private TextView serviceRecord;
    private TextView serviceOdometer;
    private TextView reviewHeader;
    private View addReviewLayout;
    private RatingBar addReviewRatingBar;
    private View reviewLayout;
    private RatingBar serviceRatingBar;
    private TextView serviceReviewComments;
    private TextView serviceReviewDate;
    private View editReviewBtn;
    private View divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record_details);

        // There is no null check here, and vehicleId is read from this object throughout onCreate,
        // so the launching intent must carry a "service_record" parcel.
        vehicleRecord = (VehicleRecord) getIntent().getParcelableExtra("service_record");

        // Follows the device's date-format setting; used for both the service date and the review
        // date.
        dateFormat = android.text.format.DateFormat.getDateFormat(this);

        serviceOdometer = (TextView) findViewById(R.id.serviceOdometer);
        serviceDate = (TextView) findViewById(R.id.serviceDate);
        serviceSource = (TextView) findViewById(R.id.serviceSource);
        // LinkMovementMethod lets links inside the HTML-rendered source text respond to taps.
        serviceSource.setMovementMethod(LinkMovementMethod.getInstance());
        serviceRecord = (TextView) findViewById(R.id.serviceRecord);

        reviewHeader = (TextView) findViewById(R.id.reviewHeader);
        addReviewLayout = findViewById(R.id.addReviewLayout);
        addReviewRatingBar = (RatingBar) findViewById(R.id.addReviewRatingBar);
        // setInitialRating calls this same listener directly, so an intent-supplied rating and a
        // user tap take one path.
        addReviewRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));

        reviewLayout = findViewById(R.id.reviewLayout);
        serviceRatingBar = (RatingBar) findViewById(R.id.serviceRatingBar);
        serviceReviewComments = (TextView) findViewById(R.id.serviceReviewComments);
        serviceReviewDate = (TextView) findViewById(R.id.serviceReviewDate);
        editReviewBtn = findViewById(R.id.editReviewBtn);
        divider = findViewById(R.id.divider);

        // The parceled record is bound first so the screen is filled before the loader returns the
        // stored copy.
        bindRecord(vehicleRecord);
        getSupportLoaderManager().initLoader(SERVICE_RECORD_LOADER, null, this);

        // This runs only on first creation, so after a configuration change the intent's rating is
        // not applied a second time.
        if (savedInstanceState == null && getIntent().hasExtra("rating")) {
            setInitialRating(getIntent().getIntExtra("rating", 0));
        }

        // Debug output only. Each of the three statements logs a path filled with the record's
        // vehicleId and vhdbId and the session account's id and email, with fixed literal values
        // for the last two parameters.
        logger.debug("RateShop-DeepLink: https://www.autorecords.example/landing/service-history/{}/rate-shop/{}/{}?account={}&email={}&oas={}&token={}",
                vehicleRecord.vehicleId,
                vehicleRecord.vhdbId,
                4,
                session.getDranoniaAccount().getAccountId(),
                session.getDranoniaAccount().getEmail(),
                "00000",
                "TOKEN");

        logger.debug("ServiceRecord-DeepLink: https://www.autorecords.example/landing/service-history/{}/service-record/{}?account={}&email={}&oas={}&token={}",
                vehicleRecord.vehicleId,
                vehicleRecord.vhdbId,
                session.getDranoniaAccount().getAccountId(),
                session.getDranoniaAccount().getEmail(),
                "00000",
                "TOKEN");

        logger.debug("ShopDetail-DeepLink: https://www.autorecords.example/landing/service-history/{}/service-record/{}/shop-details?account={}&email={}&oas={}&token={}",
                vehicleRecord.vehicleId,
                vehicleRecord.vhdbId,
                session.getDranoniaAccount().getAccountId(),
                session.getDranoniaAccount().getEmail(),
                "00000",
                "TOKEN");
    }

    /**
     * A rating of 0 means none was given, matching the getIntExtra default. The method does
     * nothing while a fragment tagged "review" exists. It proceeds if the record may receive a new
     * review or has an updatable one. For example, rating 4 on an eligible record sets the bar to
     * 4 and fires the listener with fromUser true, as if the user had tapped; an ineligible record
     * shows a message instead.
     */
    private void setInitialRating(int rating) {
        if (rating != 0 && getSupportFragmentManager().findFragmentByTag("review") == null) {
            if (vehicleRecord.eligibleForReview || (vehicleRecord.hasReview() && vehicleRecord.review.isEligibleForUpdate)) {
                addReviewRatingBar.setRating(rating);
                addReviewRatingBar.getOnRatingBarChangeListener().onRatingChanged(addReviewRatingBar, rating, true);
            } else {
                ActivityUtils.showMessage(this, R.string.msg_not_eligible_for_review);
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is the same "/vehicle/<id>" string that onPause removes, so request errors reach
        // this activity only while it is resumed.
        requestManager.addCallback("/vehicle/" + vehicleRecord.vehicleId, this);
    }

    @Override
    protected void onPause() {
        requestManager.removeCallback("/vehicle/" + vehicleRecord.vehicleId, this);
        super.onPause();
    }

    @Override
    public void onRequestResult(Object id, boolean result) {

    }

    @Override
    public void onRequestError(Object id, Exception exception) {
        // Results need no handling here; errors for this vehicle's requests are shown to the user.
        ErrorMessages.show(this, exception);
    }

    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        onCursorLoaded(loader, cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> objectLoader) {

    }

    /**
     * The service-record URI is built from vehicleId and localId, so the record must carry its
     * local id. Any other loader id yields null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        Loader<Cursor> loader = null;
        switch (loaderId) {
            case SERVICE_RECORD_LOADER: {
                logger.debug("onCreateLoader: SERVICE_RECORD");
                loader = new CursorLoader(this,
                        VehicleContentProvider.buildServiceRecordUri(vehicleRecord.vehicleId, vehicleRecord.localId),
                        null,
                        null,
                        null,
                        null);
                break;
            }
            default:
                break;
        }
        return loader;
    }

    /**
     * Executes when the loader used to retrieve the service record completes loading.
     *
     * @param loader The loader which finished loading.
     * @param cursor The cursor referencing the loaded data.
     */
    public void onCursorLoaded(Loader<Cursor> loader, Cursor cursor) {

        logger.debug("onLoadFinished: loaderID = {} & data count = {}", loader.getId(), cursor.getCount());

        switch (loader.getId()) {
            case SERVICE_RECORD_LOADER:
                // An empty cursor leaves the current record and views untouched. Otherwise the
                // first row replaces the field before rebinding, so bindRecord's eligibility check
                // and the click handlers read the stored state.
                if (cursor.moveToFirst()) {
                    vehicleRecord = new VehicleRecord(cursor, true);
                    bindRecord(vehicleRecord);
                }
                break;
            default:
                break;
        }
    }

    public void doShowServiceShop(View view) {
        // The tag holds the shop's compCode, which bindRecord sets only when the record has an
        // active shop. A null tag means the source is plain text, so the tap does nothing. The
        // shop name is taken from the text shown.
        String shopId = (String) view.getTag();
        if (shopId != null) {
            ServiceShop serviceShop = new ServiceShop(shopId, ((TextView) view).getText().toString());
            Intent intent = new Intent(this, ShopDetailsActivity.class);
            intent.putExtra("service_shop", (Parcelable) serviceShop);
            intent.putExtra("vehicle_id", vehicleRecord.vehicleId);
            startActivity(intent);
        }
    }

    public void doEditReview(View view) {
        // This reads review without a null check. The edit button is made visible only in
        // bindRecord's has-review branch.
        if (vehicleRecord.review.isEligibleForUpdate) {
            ReviewDialogFragment.newInstance(vehicleRecord, 0).show(getSupportFragmentManager(), "review");
        }
    }

    /**
     * Both callers pass the object held in the field, which matters because the edit-button check
     * below reads this.vehicleRecord rather than the parameter.
     */
    private void bindRecord(VehicleRecord vehicleRecord) {

        final String source;
        final String details;

        final Date serviceDate;

        // Source and details are read the same way in both branches. Only the date differs: user
        // records use tranDate and others use date, and a null date shows a "not reported"
        // message.
        if (vehicleRecord.isUserRecord()) {
            source = vehicleRecord.getSource();
            details = vehicleRecord.getDetails();
            serviceDate = vehicleRecord.tranDate;
        } else {
            source = vehicleRecord.getSource();
            details = vehicleRecord.getDetails();
            serviceDate = vehicleRecord.date;
        }
        if (serviceDate == null)
            this.serviceDate.setText(R.string.msg_date_not_reported);
        else
            this.serviceDate.setText(dateFormat.format(serviceDate));

        // With an active shop the name is shown in blue and tagged with compCode for
        // doShowServiceShop. Otherwise the raw source is shown in black, and the tag is cleared so
        // a tag left by an earlier bind cannot open a shop.
        if (source == null || source.isEmpty()) {
            this.serviceSource.setVisibility(View.GONE);
        } else {
            this.serviceSource.setVisibility(View.VISIBLE);
            boolean hasActiveShop = vehicleRecord.hasActiveShopCompCode();
            this.serviceSource.setText(Html.fromHtml(hasActiveShop ? vehicleRecord.getShopName() : source));
            this.serviceSource.setTextColor(getResources().getColor(hasActiveShop ? R.color.text_blue : R.color.text_black));
            this.serviceSource.setTag(hasActiveShop ? vehicleRecord.compCode : null);

        }

        // Details may contain markup, so they are rendered through Html.fromHtml; null or empty
        // details hide the view.
        if (details == null || details.isEmpty()) {
            this.serviceRecord.setVisibility(View.GONE);
        } else {
            this.serviceRecord.setVisibility(View.VISIBLE);
            this.serviceRecord.setText(Html.fromHtml(details));
        }

        this.serviceOdometer.setText(com.dranonia.tormerex.util.EditTextUtils.formatOdometer(vehicleRecord.getOdometer()));

        // With an existing review, the add bar is hidden and a read-only rating, the comments
        // (only if present) and the last-updated date are shown. When the review cannot be
        // updated, the edit button and divider become INVISIBLE rather than GONE, so the layout
        // keeps their space.
        if (vehicleRecord.hasReview()) {
            reviewHeader.setVisibility(View.VISIBLE);
            reviewHeader.setText(R.string.label_my_review);
            addReviewLayout.setVisibility(View.GONE);
            reviewLayout.setVisibility(View.VISIBLE);
            serviceRatingBar.setRating(vehicleRecord.review.rating);
            // The record is attached as the add bar's tag, so code that reads the bar's tag gets
            // the record bound here.
            addReviewRatingBar.setTag(vehicleRecord);
            serviceReviewComments.setVisibility(vehicleRecord.review.hasComment() ? View.VISIBLE : View.GONE);
            serviceReviewComments.setText(vehicleRecord.review.comments);
            serviceReviewDate.setText(dateFormat.format(vehicleRecord.review.lastUpdated));
            if (this.vehicleRecord.review.isEligibleForUpdate) {
                editReviewBtn.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                editReviewBtn.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
            }
        } else {
            reviewLayout.setVisibility(View.GONE);
            // Without a review, the add bar is shown only for eligible records and is reset to 0,
            // so a rating from an earlier bind does not remain. Otherwise the whole review area is
            // hidden.
            if (vehicleRecord.eligibleForReview) {
                reviewHeader.setVisibility(View.VISIBLE);
                reviewHeader.setText(R.string.label_review_this);
                addReviewLayout.setVisibility(View.VISIBLE);
                addReviewRatingBar.setTag(vehicleRecord);
                addReviewRatingBar.setRating(0f);

            } else {
                reviewHeader.setVisibility(View.GONE);
                addReviewLayout.setVisibility(View.GONE);
            }
        }
    }

}
