/*
 * Drives a home-screen widget that sums vehicle alerts and reflects login and sync state. Both
 * onUpdate and the UPDATE_UI broadcast go through updateWidgets, which calls buildLayout once for
 * each widget id. buildLayout queries the vehicle content provider, then bindControls wires the
 * click broadcasts and sets button visibility, and bindAlertCount fills the count, icon, colour
 * and message. Button clicks come back as broadcasts to onReceive, which either starts a vehicle
 * sync or opens an activity on top of its parent stack. No state is kept in the provider: login
 * and sync status are read from the application object on each build.
 */
package com.dranonia.tormerex.widget.alerts;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.widget.RemoteViews;

import com.dranonia.tormerex.AddACarActivity;
import com.dranonia.tormerex.MainActivity;
import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.provider.VehicleContentProvider;

import java.util.Arrays;

import org.slf4j.c;

public class AlertsSmallWidgetProvider extends AppWidgetProvider {

    private static final org.slf4j.b logger = c.a("AlertsSmallWidgetProvider");

    /**
     * Broadcasting this action makes onReceive rebuild every instance of the receiving provider
     * class; unlike the other action strings it is public.
     */
    public static String updateUiAction = "com.dranonia.tormerex.alertslistwidget.UPDATE_UI";
    /**
     * The actions below are attached to the buttons in bindControls and matched in onReceive;
     * emptyAction has no branch of its own, so it falls through to super.onReceive.
     */
    private static String refreshAction = "com.dranonia.tormerex.alertslistwidget.REFRESH";
    private static String addVehicleAction = "com.dranonia.tormerex.alertslistwidget.ADD_VEHICLE";
    private static String widgetClickAction = "com.dranonia.tormerex.alertslistwidget.WIDGET_CLICK_ACTION";
    private static String emptyAction = "com.dranonia.tormerex.alertslistwidget.EMPTY_ACTION";



    @Override
    public void onEnabled(Context context) {
        logger.a("onEnabled: this = {} & context = {}", this, context);
        // The application object must be a TormeRexApplication, otherwise this cast throws
        // ClassCastException.
        TormeRexApplication application = (TormeRexApplication) context.getApplicationContext();
        application.trackEvent("androidSmWidAdd");
        super.onEnabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        logger.a("onDeleted: this = {} & context = {} & appWidgetIds = {}", this, context, Arrays.toString(appWidgetIds));
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        logger.a("onDisabled: this = {} & context = {}", this, context);
        TormeRexApplication application = (TormeRexApplication) context.getApplicationContext();
        application.trackEvent("androidSmWidDelete");
        super.onDisabled(context);
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        String action = intent.getAction();
        // The id defaults to INVALID_APPWIDGET_ID when the extra is absent; here it is only
        // logged.
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        logger.a("onReceive: action = {} & appWidgetId = {}", action, appWidgetId);
        TormeRexApplication application = (TormeRexApplication) context.getApplicationContext();

        // The custom actions are matched first, and anything else, including the standard widget
        // broadcasts, goes to the base class for dispatch to onUpdate, onDeleted and the rest.
        if(action.equals(updateUiAction)) {
            // getClass() is the runtime class, so a subclass instance rebuilds only its own widget
            // instances.
            updateWidgets(context, AppWidgetManager.getInstance(context), AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(new ComponentName(context, getClass())));
        } else if(action.equals(refreshAction)) {
            application.trackEvent("androidWidRefreshGarage");
            refreshData(context);
        } else if(action.equals(widgetClickAction)) {
            application.trackEvent("androidWidOpenGarage");
            Intent myIntent = new Intent(context, MainActivity.class);
            startWithBackStack(context, myIntent);
        } else if(action.equals(addVehicleAction)) {
            application.trackEvent("androidWidOpenAddCar");
            Intent myIntent = new Intent(context, AddACarActivity.class);
            startWithBackStack(context, myIntent);
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        logger.a("onUpdate: this = {} & context = {} & appWidgetIds = {}", this, context, Arrays.toString(appWidgetIds));
        updateWidgets(context, appWidgetManager, appWidgetIds);
    }

    /**
     * When the user is logged out the refresh click does nothing beyond the tracked event.
     */
    void refreshData(Context context) {
        TormeRexApplication app = (TormeRexApplication) context.getApplicationContext();
        if(app.getAccount().isLoggedIn()) {
            app.getSyncManager().refreshVehicles();
        }
    }

    /**
     * Each id gets a freshly built layout, which replaces the one the widget shows.
     */
    void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for(int appWidgetId : appWidgetIds) {
            RemoteViews rv = buildLayout(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    /**
     * The cursor must stay open until both bind methods have read from it, and only then is it
     * closed.
     */
    RemoteViews buildLayout(Context context, int appWidgetId) {
        logger.a("buildLayout: appWidgetId = {}", appWidgetId);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_alerts_layout_small);

        // The query may return null; bindAlertCount and the close below both check for it.
        Cursor cursor = queryAlertCount(context);

        bindControls(context, appWidgetId, views, cursor);
        bindAlertCount(context, views, cursor);
        if (cursor != null) {
            cursor.close();
        }

        return views;
    }

    /**
     * Only the alert_count column is requested, and every row counts as one vehicle: the bind
     * methods use the row count as the vehicle count.
     */
    Cursor queryAlertCount(Context context) {
        Cursor cursor = context.getApplicationContext().getContentResolver().query(
                VehicleContentProvider.vehicleUri,
                new String[] {"alert_count"}, null, null, null);

        return cursor;
    }

    /**
     * The target class is fixed to AlertsSmallWidgetProvider, so when a subclass reuses this
     * method its button broadcasts are still received by the small provider's onReceive.
     */
    void bindControls(Context context, int appWidgetId, RemoteViews views, Cursor cursor) {

        setClickIntent(context, views, AlertsSmallWidgetProvider.class, widgetClickAction, appWidgetId, R.id.widgetAlerts);
        setClickIntent(context, views, AlertsSmallWidgetProvider.class, refreshAction, appWidgetId, R.id.btnRefresh);
        setClickIntent(context, views, AlertsSmallWidgetProvider.class, addVehicleAction, appWidgetId, R.id.btnAddVehicle);
        setClickIntent(context, views, AlertsSmallWidgetProvider.class, emptyAction, appWidgetId, R.id.widgetProgress);

        boolean isLoggedIn = ((TormeRexApplication) context.getApplicationContext()).getAccount().isLoggedIn();
        boolean isInProgress = ((TormeRexApplication) context.getApplicationContext()).getSyncManager().isInProgress("/vehicle");

        logger.a("buildTitle: appWidgetId = {} & isLoggedIn = {} & isInProgress = {}", appWidgetId, isLoggedIn, isInProgress);

        // The refresh and progress views are mutually exclusive, and both are hidden when logged
        // out; for example, logged in with a "/vehicle" sync running shows only the progress view.
        views.setViewVisibility(R.id.btnRefresh, (isLoggedIn && !isInProgress) ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.widgetProgress, (isLoggedIn && isInProgress) ? View.VISIBLE : View.GONE);

        // The button is shown only below five rows: with 4 vehicles it is visible, with 5 it is
        // gone.
        boolean showBtnAddVehicle = isLoggedIn && cursor.getCount() < 5;
        views.setViewVisibility(R.id.btnAddVehicle, (showBtnAddVehicle) ? View.VISIBLE : View.GONE);
    }

    private void bindAlertCount(Context context, RemoteViews views, Cursor cursor) {
        int alertCount = 0;
        // An empty cursor makes moveToFirst return false, so alertCount stays 0.
        if (cursor != null && cursor.moveToFirst()) {
            // The column index is looked up once, before the loop, and reused for every row.
            final int columnIndex = cursor.getColumnIndex("alert_count");
            do {
                int count = cursor.getInt(columnIndex);
                alertCount += count;
            } while (cursor.moveToNext());
        }

        boolean isLoggedIn = ((TormeRexApplication) context.getApplicationContext()).getAccount().isLoggedIn();

        // Passing null clears the badge, so no number is shown when logged out or when there are
        // no alerts.
        views.setTextViewText(R.id.vehicleAlertsNumber,
                (isLoggedIn && alertCount != 0) ? String.valueOf(alertCount) : null);

        final int vehicleCount = cursor != null ? cursor.getCount() : 0;
        // For example, logged in with two rows counting 1 and 3 gives alertCount 4, so the red
        // alert icon is used; logged in with no rows gives the exclamation icon.
        int icon = isLoggedIn ?
                (vehicleCount != 0 ?
                        (alertCount == 0 ? R.drawable.ic_widget_alert_ok : R.drawable.bg_garage_alert_red)
                        : R.drawable.ic_widget_exclamation)
                : R.drawable.ic_widget_exclamation;
        // RemoteViews invokes setImageResource by name on the remote ImageView.
        views.setInt(R.id.vehicleAlertsImage, "setImageResource", icon);

        // Red is used only when logged in with vehicles and a nonzero alert count; every other
        // case is black.
        int textColor = context.getResources().getColor(isLoggedIn ? (vehicleCount != 0 ? (alertCount != 0 ? R.color.text_red : R.color.text_black) : R.color.text_black) : R.color.text_black);
        views.setInt(R.id.alertsMsg, "setTextColor", textColor);

        // The precedence is logged out first, then an empty garage, then all good versus alerts;
        // the 1-and-3 example above shows msg_alerts.
        views.setTextViewText(R.id.alertsMsg,  context.getString(!isLoggedIn ? R.string.msg_logged_out :
                        (vehicleCount == 0 ? R.string.msg_empty_garage :
                                (alertCount == 0  ? R.string.msg_all_good : R.string.msg_alerts))));
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the start comes from a receiver context, not an
     * activity. The parent stack from the manifest is added so that Back navigates up instead of
     * leaving the app.
     */
    void startWithBackStack(Context context, Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        TaskStackBuilder sb = TaskStackBuilder.create(context);
        sb.addNextIntentWithParentStack(intent);
        sb.startActivities();
    }

    /**
     * All buttons share request code 0, so their PendingIntents stay distinct only through their
     * differing actions. Extras are not compared, so with FLAG_UPDATE_CURRENT the same action
     * across several widgets shares one PendingIntent, carrying the id of the most recent build.
     */
    private void setClickIntent(Context context, RemoteViews views, Class<?> clz1, String action, int appWidgetId, int view)
    {
        Intent intent = new Intent(context, clz1);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(view, pendingIntent);
    }

}
