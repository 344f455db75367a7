/*
 * Shows the cost estimate of one repair job for a vehicle; both are first read from the launching
 * intent. Two loaders then keep them current from the content provider: the vehicle row (id 1) and
 * the job row joined with its category name (id 2). A job refresh is requested through
 * shopSuggestionService on first open when the postal code is settled, from pull-to-refresh or the
 * refresh menu item, and whenever a loaded postal code differs from serverZipCode, the code last
 * sent. Listeners registered between onStart and onStop report request progress, which drives the
 * swipe-refresh spinner.
 */
package com.dranonia.tormerex;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.NavUtils;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.dranonia.tormerex.chart.PieChartView;
import com.dranonia.tormerex.domain.RepairJob;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.provider.VehicleContentProvider;
import com.dranonia.tormerex.service.OperationState;
import com.dranonia.tormerex.util.ActivityUtils;
import com.dranonia.tormerex.util.ErrorMessages;
import com.squareup.otto.Produce;
import com.bradalor.rest.queue.RequestListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RepairJobDetailsActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener,
        RequestListener
{
    private static final Logger log = LoggerFactory.getLogger("RepairJobDetailsActivity");

    /**
     * Keys under which this screen listens for vehicle and job requests, built once in onCreate
     * from the intent ids.
     */
    private String vehiclePath, repairJobPath;

    private TextView zipCodeText;
    private TextView jobNameText;
    private TextView statusText;
    private TextView jobSummaryText;
    private TextView minCostText;
    private TextView maxCostText;
    private TextView estimateTitleText;
    private TextView partsValueText;
    private TextView laborValueText;

    private PieChartView pieChart;

    private View estimateLayout;
    private View pieLegendLayout;
    private View disclaimerView;

    private Vehicle vehicle;
    private RepairJob repairJob;

    /**
     * Postal code for which a job refresh was last requested; it is null while the vehicle's
     * postal code state isn't NONE, and it is kept across recreation.
     */
    private String serverZipCode;

    private SwipeRefreshLayout refreshLayout;
    /**
     * Waiting flags for the two request paths; the spinner shows while either one is true.
     */
    private boolean vehicleRefreshing = false;
    private boolean jobRefreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repair_job_details);

        repairJob = getIntent().getParcelableExtra("repair_job");
        vehicle = getIntent().getParcelableExtra("vehicle");

        // For vehicle id 7 and job id 3 the paths are "/vehicle/7" and "/vehicle/7/repairJob/3".
        vehiclePath = "/vehicle/" + vehicle.id;
        repairJobPath = vehiclePath + "/repairJob/" + repairJob.jobId;

        pieChart = (PieChartView) findViewById(R.id.pie);
        statusText = (TextView) findViewById(R.id.statusText);

        estimateTitleText = (TextView) findViewById(R.id.estimateTitle);
        minCostText = (TextView) findViewById(R.id.estimateValue1);
        maxCostText = (TextView) findViewById(R.id.estimateValue2);
        partsValueText = (TextView) findViewById(R.id.legendPartsValue);
        laborValueText = (TextView) findViewById(R.id.legendLaborValue);

        disclaimerView = findViewById(R.id.disclaimer);
        estimateLayout = findViewById(R.id.estimateLayout);
        pieLegendLayout = findViewById(R.id.pieLegendLayout);
        zipCodeText = (TextView) findViewById(R.id.zipCodeValueText);
        zipCodeText.setText(vehicle.postalCode);

        jobNameText = (TextView) findViewById(R.id.repairJobNameText);
        jobSummaryText = (TextView) findViewById(R.id.repairJobSummaryText);

        // With false only the name and description are bound; the estimate views wait for the job
        // loader.
        bindRepairJob(repairJob, false);

        // Only a fresh start decides on a refresh: no postal code opens the editor, a code in
        // state NONE requests a refresh and records that code, and any other state does neither.
        if (savedInstanceState == null)
        {
            if (vehicle.postalCode == null)
                openPostalCodeEditor();
            else if (vehicle.postalCodeState == OperationState.NONE)
            {
                shopSuggestionService.refreshRepairJob(vehicle.id, repairJob.jobId);
                serverZipCode = vehicle.postalCode;
            }
        }
        else
        {
            // On recreation the recorded code is restored instead, so the vehicle loader doesn't
            // repeat a refresh for the same code.
            serverZipCode = savedInstanceState.getString("bundle_server_zip_code");
        }

        // These loader ids match the cases in onCreateLoader and onLoadFinished.
        getSupportLoaderManager().initLoader(1, null, this);
        getSupportLoaderManager().initLoader(2, null, this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srLayout);
        ActivityUtils.setupRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it after recreation.
        outState.putString("bundle_server_zip_code", serverZipCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            // Request code 2 is the postal code editor opened by openPostalCodeEditor; result code
            // 1 closes this screen too, and any other result keeps it open.
            case 2:
                if (resultCode == 1)
                {
                    finish();
                }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getSupportMenuInflater().inflate(R.menu.garage, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        switch (item.getItemId())
        {
            // The refresh item requests the same job refresh as pull-to-refresh.
            case R.id.menu_refresh:
                log.debug("onOptionsItemSelected: REFRESH job details vehicle = {} & repairJob = {}", vehicle.id, repairJob.jobId);
                shopSuggestionService.refreshRepairJob(vehicle.id, repairJob.jobId);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Listeners live only between onStart and onStop; onStop removes both before calling
        // super.
        shopSuggestionService.addListener(vehiclePath, this);
        shopSuggestionService.addListener(repairJobPath, this);

        analytics.trackScreen("androidRepairCostsDetails");
    }

    @Override
    protected void onStop()
    {
        shopSuggestionService.removeListener(vehiclePath, this);
        shopSuggestionService.removeListener(repairJobPath, this);
        super.onStop();
    }

    /**
     * Otto producer that returns the current vehicle field, which the vehicle loader replaces as
     * new rows arrive.
     */
    @Produce
    public Vehicle produceVehicle()
    {
        return vehicle;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Any id other than 1 or 2 returns null.
        CursorLoader loader = null;
        switch (id)
        {
            case 1:
                log.debug("onCreateLoader: VEHICLE");
                loader = new CursorLoader(this,
                        ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicle.id),
                        null,
                        null,
                        null,
                        null);
                break;
            case 2:
                log.debug("onCreateLoader: REPAIR JOB");
                // Builds vehicleUri/{vehicle id}/repair_job/{job id}; the projection takes every
                // rj column plus the category name aliased as categoryName, which onLoadFinished
                // reads.
                Uri uri = ContentUris.withAppendedId(
                        Uri.withAppendedPath(
                        ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicle.id),
                        "repair_job"),
                        repairJob.jobId);
                loader = new CursorLoader(this,
                        uri,
                        new String[] {"rj.*", "rc.name as categoryName"},
                        null, null, null);
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        log.debug("onLoadFinished: loaderID = {} & data count = {}", loader.getId(), data.getCount());
        switch (loader.getId())
        {
            case 1:
                log.debug("onLoadFinished: VEHICLE ");
                // An empty vehicle result navigates up to MainActivity and leaves this screen.
                if (data.moveToFirst())
                {
                    vehicle = new Vehicle(data);
                    zipCodeText.setText(vehicle.postalCode);
                    // Example: with serverZipCode "10001", a loaded code "94103" in state NONE
                    // requests a refresh and records "94103"; the next load with "94103" requests
                    // nothing. Any other state clears serverZipCode, so the first later load in
                    // state NONE with a non-null code refreshes again.
                    if (vehicle.postalCodeState == OperationState.NONE)
                    {
                        if (vehicle.postalCode != null && !vehicle.postalCode.equals(serverZipCode))
                        {
                            shopSuggestionService.refreshRepairJob(vehicle.id, repairJob.jobId);
                            serverZipCode = vehicle.postalCode;
                        }
                    }
                    else serverZipCode = null;
                }
                else
                    NavUtils.navigateUpTo(this, new Intent(this, MainActivity.class));
                break;
            case 2:
                log.debug("onLoadFinished: REPAIR JOB");
                // An empty job cursor leaves the title, status and estimate views unchanged.
                if (data.moveToFirst())
                {
                    // getColumnIndexOrThrow throws if the categoryName alias is missing from the
                    // projection.
                    String categoryName = data.getString(data.getColumnIndexOrThrow("categoryName"));
                    getSupportActionBar().setTitle(categoryName);

                    repairJob = new RepairJob(data, true);

                    // Once the details have a non-empty MD5 or a message, the status shows the
                    // job's message, blank when that is null; before that it shows the
                    // getting-estimation text.
                    if (repairJob.repairJobDetails.getMD5() != null && !repairJob.repairJobDetails.getMD5().isEmpty() || repairJob.repairJobDetails.message != null)
                        statusText.setText(repairJob.getMessage() != null ? repairJob.getMessage() : null);
                    else statusText.setText(R.string.msg_getting_estimation);
                    // The status line is visible only while the job has no estimates.
                    statusText.setVisibility(!repairJob.hasEstimates() ? View.VISIBLE : View.GONE);
                    bindRepairJob(repairJob, true);
                }
                break;
        }
    }

    @Override
    public void onLoaderReset(Loader loader)
    {
        // nothing
    }

    @Override
    public void onWaitingChanged(Object path, boolean isWaiting)
    {
        // The path is matched against each key's request tag; a path that matches neither leaves
        // both flags unchanged, but the spinner state is still reapplied.
        if (shopSuggestionService.getRequestTag(vehiclePath).equals(path))
            vehicleRefreshing = isWaiting;
        else if (shopSuggestionService.getRequestTag(repairJobPath).equals(path))
            jobRefreshing = isWaiting;
        refreshLayout.setRefreshing(vehicleRefreshing || jobRefreshing);
    }

    @Override
    public void onError(Object path, Exception e)
    {
        // Errors from either path are shown the same way.
        ErrorMessages.showError(this, e);
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh requests the same job refresh as the menu item; the spinner then follows
        // onWaitingChanged.
        log.debug("pull onRefreshStarted: job details vehicle = {} & repairJob = {}", vehicle.id, repairJob.jobId);
        shopSuggestionService.refreshRepairJob(vehicle.id, repairJob.jobId);
    }

    public void doFindAShop(View view)
    {
        Intent intent = new Intent(this, VehicleSummaryActivity.class);
        // Passes the latest loaded vehicle, which may differ from the one in the intent.
        intent.putExtra("vehicle", vehicle);
        intent.putExtra("extra_selected_tab", VehicleSummaryActivity.TAB.SERVICE_SHOPS.ordinal());
        startActivity(intent);
    }

    public void doEditZipCode(View view)
    {
        openPostalCodeEditor();
    }

    private void openPostalCodeEditor()
    {
        Intent intent = new Intent(this, UpdatePostalCodeActivity.class);
        intent.putExtra("vehicle", vehicle);
        // Request code 2 ties the result to the check in onActivityResult.
        startActivityForResult(intent, 2);
    }

    private void bindRepairJob(RepairJob job, boolean hasEstimates)
    {
        jobNameText.setText(job.name);
        jobSummaryText.setText(job.description);

        // With hasEstimates false nothing below runs, so the estimate views keep their current
        // visibility.
        if (hasEstimates)
        {
            if (job.hasEstimates())
            {
                estimateLayout.setVisibility(View.VISIBLE);
                disclaimerView.setVisibility(View.VISIBLE);
                // Totals are prefixed with "$": a min of 120 and a max of 340 show as "$120" and
                // "$340".
                minCostText.setText("$" + String.valueOf(job.getTotalCosts().min));
                maxCostText.setText("$" + String.valueOf(job.getTotalCosts().max));

                // Only a job with both labor and parts costs gets the pie and legend; with just
                // one of them the legend is hidden and the title names that cost.
                if (job.hasLaborCosts() && job.hasPartsCosts())
                {
                    pieLegendLayout.setVisibility(View.VISIBLE);
                    pieChart.a();

                    int laborPercentage = job.repairJobDetails.costs.labor.percentage;
                    // Labor is passed before parts, each with its percentage as label text and as
                    // value, and with its own colour.
                    pieChart.a(laborPercentage + "%", laborPercentage, getResources().getColor(R.color.pie_dark_blue));
                    int partsPercentage = job.repairJobDetails.costs.parts.percentage;
                    pieChart.a(partsPercentage + "%", partsPercentage, getResources().getColor(R.color.pie_light_blue));

                    estimateTitleText.setText(getResources().getString(R.string.label_total_cost));
                    // Each legend line shows its min and max as a range through formatPriceRange.
                    partsValueText.setText(formatPriceRange(job.getPartsCosts().min, job.getPartsCosts().max));
                    laborValueText.setText(formatPriceRange(job.getLaborCosts().min, job.getLaborCosts().max));
                }
                else if (job.hasPartsCosts())
                {
                    pieLegendLayout.setVisibility(View.GONE);
                    estimateTitleText.setText(getResources().getString(R.string.label_parts_estimate));
                }
                else if (job.hasLaborCosts())
                {
                    pieLegendLayout.setVisibility(View.GONE);
                    estimateTitleText.setText(getResources().getString(R.string.label_labor_estimate));
                }
            }
            else
            {
                // Without estimates the legend, the estimate block and the disclaimer are all
                // hidden.
                pieLegendLayout.setVisibility(View.GONE);
                estimateLayout.setVisibility(View.GONE);
                disclaimerView.setVisibility(View.GONE);
            }
        }
    }

    private String formatPriceRange(int min, int max)
    {
        // For 45 and 80 this gives "$45 - $80".
        return "$" + min + " - $" + max;
    }
}
