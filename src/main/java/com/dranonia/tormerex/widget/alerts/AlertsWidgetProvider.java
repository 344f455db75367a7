/*
 * Builds the larger alerts widget on top of the small one, replacing its count summary with a
 * vehicle list. It reuses bindControls for the header buttons, and the list rows are supplied by
 * AlertsWidgetService. A row click arrives as an ITEM_CLICK broadcast carrying a vehicle id, which
 * opens that vehicle's summary screen; every other action is passed to the small provider's
 * dispatch. The enable and disable overrides send their own analytics events without calling
 * super, so the small widget's events are not also sent.
 */
package com.dranonia.tormerex.widget.alerts;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.RemoteViews;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.VehicleSummaryActivity;
import com.dranonia.tormerex.domain.Vehicle;

import org.slf4j.c;

public class AlertsWidgetProvider extends AlertsSmallWidgetProvider {

    private static final org.slf4j.b logger2 = c.a("AlertsWidgetProvider");

    /**
     * The key under which onReceive reads the clicked vehicle's id; if the extra is absent the id
     * falls back to -1.
     */
    public static String vehicleIdExtra = "com.dranonia.tormerex.alertslistwidget.vehicleId";
    private static String itemClickAction = "com.dranonia.tormerex.alertslistwidget.ITEM_CLICK";

    @Override
    public void onEnabled(Context context) {
        logger2.a("onEnabled: this = {} & context = {}", this, context);
        TormeRexApplication application = (TormeRexApplication) context.getApplicationContext();
        application.trackEvent("androidLgWidAdd");
    }

    @Override
    public void onDisabled(Context context) {
        logger2.a("onDisabled: this = {} & context = {}", this, context);
        TormeRexApplication application = (TormeRexApplication) context.getApplicationContext();
        application.trackEvent("androidLgWidDelete");
    }

    @Override
    public void onReceive(@NonNull Context context, @NonNull Intent intent) {
        String action = intent.getAction();
        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        logger2.a("onReceive: action = {} & appWidgetId = {}", action, appWidgetId);

        // Row clicks are matched first; every other action, including the button actions, goes to
        // AlertsSmallWidgetProvider.onReceive.
        if (intent.getAction().equals(itemClickAction)) {
            TormeRexApplication application = (TormeRexApplication) context.getApplicationContext();
            application.trackEvent("androidWidOpenVehicleDetails");

            long vehicleId = intent.getLongExtra(AlertsWidgetProvider.vehicleIdExtra, -1);

            logger2.a("onReceive: CLICK_ACTION vehicleId = {}", vehicleId);

            // Only the id is set on this Vehicle, and all other fields keep their defaults;
            // VehicleSummaryActivity receives it under the "vehicle" key.
            Vehicle vehicle = new Vehicle();
            vehicle.id = vehicleId;
            Intent myIntent = new Intent(context, VehicleSummaryActivity.class);
            myIntent.putExtra("vehicle", vehicle);

            startWithBackStack(context, myIntent);
        } else {
            super.onReceive(context, intent);
        }
    }

    /**
     * The cursor here only feeds bindControls, for the add-button row limit, and it is closed
     * before the adapter is bound because the list reads its own data through the service.
     */
    @Override
    protected RemoteViews buildLayout(Context context, int appWidgetId) {
        logger2.a("buildLayout: appWidgetId = {}", appWidgetId);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_alerts_layout);

        Cursor cursor = queryAlertCount(context);

        bindControls(context, appWidgetId, views, cursor);
        cursor.close();
        bindRemoteAdapter(context, appWidgetId, views);

        return views;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void bindRemoteAdapter(Context context, int appWidgetId, RemoteViews views) {
        // The empty view is shown in place of the list whenever the adapter reports no items.
        views.setEmptyView(R.id.vehicleList, R.id.emptyListView);
        Intent intent = new Intent(context, AlertsWidgetService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Encode the extras into the data so intents for different widgets stay distinct
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // This overload takes the widget id, and the service receives this intent, with its
        // encoded data, for that widget.
        views.setRemoteAdapter(appWidgetId, R.id.vehicleList, intent);

        Intent cbintent = new Intent(context, AlertsWidgetProvider.class);
        cbintent.setAction(itemClickAction);
        cbintent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // Same data encoding as the service intent, so each widget id gets its own template
        // despite the shared request code 0.
        cbintent.setData(Uri.parse(cbintent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, cbintent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Each row's fill-in intent is merged into this template when that row is clicked.
        views.setPendingIntentTemplate(R.id.vehicleList, pending);
        // The empty-list text depends on login state: it shows an empty-garage title when logged
        // in and a login prompt otherwise.
        views.setTextViewText(R.id.emptyListView,
                context.getString(
                        ((TormeRexApplication) context.getApplicationContext()).getAccount().isLoggedIn() ?
                            R.string.msg_empty_garage_title :
                            R.string.msg_press_to_login));
    }
}
