/*
 * Lists a vehicle's open recalls. onCreate builds a list with a non-selectable header that shows
 * an "as of" date, then starts a loader for the vehicle's records filtered to the recall type.
 * Each load swaps its cursor into OpenRecallsAdapter, shows an empty message only for a synced
 * vehicle with no recalls, and passes a non-zero recall count to RecallNotifications.
 * onVehicleLoaded sets the action bar title and the header date from the vehicle's last update
 * time.
 */
package com.dranonia.tormerex;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranonia.tormerex.adapter.OpenRecallsAdapter;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.domain.VehicleRecord;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.RecallNotifications;

import java.text.DateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenRecallsActivity extends BaseVehicleActivity implements LoaderManager.LoaderCallbacks<Cursor>
{
    private static final Logger log = LoggerFactory.getLogger("OpenRecallsActivity");

    private TextView emptyStatusView;

    private OpenRecallsAdapter recallsAdapter;

    private TextView asOfDateText;

    /**
     * Date format from the user's system settings, used both for the header date and by the
     * adapter.
     */
    private DateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        log.debug("onCreate");
        // Setup is skipped when the activity is already finishing, as super.onCreate may have
        // closed it; no views or loader are created then.
        if (!isFinishing())
        {
            setContentView(R.layout.activity_open_recalls);

            dateFormat = android.text.format.DateFormat.getDateFormat(this);

            setupActionBar();

            ListView list = (ListView) findViewById(android.R.id.list);
            list.setOverscrollFooter(null);

            emptyStatusView = (TextView) findViewById(R.id.statusListTextView);

            View headerView = ViewGroup.inflate(this, R.layout.list_header_open_recall, null);
            headerView.findViewById(R.id.openRecallsView).setBackgroundDrawable(null);
            // Passing false makes the header non-selectable, so taps on it don't count as list
            // item clicks.
            list.addHeaderView(headerView, null, false);
            asOfDateText = (TextView) headerView.findViewById(R.id.openRecallsDate);

            recallsAdapter = new OpenRecallsAdapter(this, dateFormat);
            list.setAdapter(recallsAdapter);

            getSupportLoaderManager().initLoader(2, null, this);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        analytics.trackScreen("androidRecalls");
    }

    @Override
    void onVehicleLoaded(@NonNull Vehicle vehicle)
    {
        getSupportActionBar().setTitle(vehicle.getDescription());
        // new Date reads lastUpdateTime as milliseconds since the epoch.
        asOfDateText.setText(
                getResources().getString(R.string.label_as_of_date,
                        dateFormat.format(new Date(vehicle.lastUpdateTime))));
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Loader<Cursor> loader;
        switch (id)
        {
            case 2:
                log.debug("onCreateLoader: VEHICLE RECORDS");
                String where = "record_type = ?";
                // The recall type is matched by its enum ordinal passed as a string, so reordering
                // VehicleRecord.Type would change which rows match.
                String[] selectionArgs = { String.valueOf(VehicleRecord.Type.recall.ordinal()) };

                // All rows share one record_type here, so the first sort key has no effect and
                // rows come out newest date first.
                loader = new CursorLoader(this,
                        VehicleContentProvider.buildVehicleRecordsUri(getVehicle().id),
                        null,
                        where,
                        selectionArgs,
                        "record_type DESC,date DESC");
                break;
            default:
                loader = super.onCreateLoader(id, args);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        switch (loader.getId())
        {
            case 2:
                log.debug("onLoadFinished: VEHICLE_RECORDS_LOADER count = {}", data.getCount());
                recallsAdapter.swapCursor(data);
                // With no rows the empty message is shown only once the vehicle has synced; before
                // that the view keeps whatever visibility it had.
                if (data.getCount() == 0)
                {
                    if (analytics.getVehicleSyncStatus().isSynced(getVehicle().id))
                        setEmptyStateVisible(true);
                }
                else
                {
                    setEmptyStateVisible(false);
                    // A non-empty result also updates the recall notification with the row count.
                    RecallNotifications.update(this, getVehicle().id, data.getCount());
                }
                break;
            default:
                super.onLoadFinished(loader, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        switch (loader.getId())
        {
            case 2:
                log.debug("onLoaderReset: VEHICLE RECORDS");
                // Drops the adapter's cursor so it isn't used after the loader closes it.
                recallsAdapter.swapCursor(null);
                break;
            default:
                super.onLoaderReset(loader);
        }
    }

    private void setEmptyStateVisible(boolean visible)
    {
        emptyStatusView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is set only when showing; hiding leaves it unchanged.
        if (visible)
            emptyStatusView.setText(R.string.msg_empty_service_history);
    }
}
