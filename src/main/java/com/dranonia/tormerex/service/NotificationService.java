/*
 * Shows one recall notification per vehicle with its open recall count, and keeps the last count
 * per vehicle id in the "dranonia.notification.recalls" preferences. Each intent is handled on the
 * IntentService worker thread and dispatched on its action: refresh all, refresh one, dismiss one
 * or dismiss all. storeRecallCount gates every post, so a count is announced once and a dismissed
 * count stays quiet until it changes.
 */
package com.dranonia.tormerex.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.dranonia.tormerex.TormeRexApplication;
import com.dranonia.tormerex.OpenRecallsActivity;
import com.dranonia.tormerex.R;
import com.dranonia.tormerex.domain.Vehicle;
import com.dranonia.tormerex.provider.VehicleContentProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NotificationService extends IntentService {
  private static final Logger logger = LoggerFactory.getLogger("NotificationService");
  private SharedPreferences preferences;
  private NotificationManager notificationManager;
  private VehicleImages vehicleImages;

  public NotificationService() {
    super(NotificationService.class.getSimpleName());
  }

  /**
   * Sets each service only while it is null, so calling this for every intent keeps fields that
   * are already set.
   */
  void initServices() {
    if (this.preferences == null)
      this.preferences = getSharedPreferences("dranonia.notification.recalls", MODE_PRIVATE);

    if (this.notificationManager == null)
      this.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    if (this.vehicleImages == null)
      this.vehicleImages =
          ((TormeRexApplication) getApplication()).getAppComponent().getVehicleImages();
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    initServices();
    // A missing vehicle_id reads as 0, and a missing no_recalls also reads as 0; an action not
    // listed below does nothing.
    long vehicleId = intent.getLongExtra("vehicle_id", 0);
    logger
        .b("onHandleIntent: action = {} & vehicleId = {}", intent.getAction(), vehicleId);
    switch (intent.getAction()) {
      case "update_all":
        updateAllRecalls();
        break;
      case "update":
        refreshVehicle(vehicleId);
        break;
      case "dismiss":
        dismissVehicle(vehicleId, intent.getIntExtra("no_recalls", 0));
        break;
      case "dismiss_all":
        dismissAll();
    }
  }

  private void updateAllRecalls() {
    Cursor cursor =
        getContentResolver().query(VehicleContentProvider.vehicleUri, null, null, null, null);
    // Starts from every vehicle with a stored count and takes out each vehicle still in the
    // provider. The ids left belong to vehicles that are gone, so their notification and count are
    // dropped.
    Set<Long> ids = loadStoredVehicleIds();
    if (cursor.moveToFirst()) {
      do {
        Vehicle vehicle = new Vehicle(cursor);
        showRecallNotification(vehicle);
        ids.remove(vehicle.id);
      } while (cursor.moveToNext());
    }
    cursor.close();
    for (Long id : ids)
      cancelVehicleNotification(id.longValue());
  }

  @NonNull
  private Set<Long> loadStoredVehicleIds() {
    Set<String> deleted = preferences.getAll().keySet();
    Set<Long> ids = new HashSet<>(deleted.size());
    for (String id : deleted)
      ids.add(Long.decode(id));
    return ids;
  }

  private void refreshVehicle(long vehicleId) {
    Cursor cursor =
        getContentResolver().query(
            ContentUris.withAppendedId(VehicleContentProvider.vehicleUri, vehicleId), null, null,
            null, null);
    if (cursor.moveToFirst())
      showRecallNotification(new Vehicle(cursor));
    cursor.close();
  }

  private void dismissVehicle(long vehicleId, int numberOfRecallRecords) {
    // Cancels only when the stored count already equals the given one; otherwise it stores the
    // given count. For example, with 2 stored, dismissing with 2 cancels, but dismissing with 3
    // only stores 3.
    if (storeRecallCount(vehicleId, numberOfRecallRecords))
      notificationManager.cancel((int) vehicleId);
  }

  private void cancelVehicleNotification(long vehicleId) {
    notificationManager.cancel((int) vehicleId);
    preferences.edit().remove(String.valueOf(vehicleId)).apply();
  }

  private void dismissAll() {
    notificationManager.cancelAll();
    preferences.edit().clear().apply();
  }

  private void showRecallNotification(Vehicle vehicle) {
    int notificationId = (int) vehicle.id;
    // With no recalls, any stored count is deleted and the notification is cancelled.
    if (vehicle.numberOfRecallRecords == 0) {
      storeRecallCount(vehicle.id, 0);
      notificationManager.cancel(notificationId);
    } else if (!storeRecallCount(vehicle.id, vehicle.numberOfRecallRecords)) {
      // This runs only when the count is non-zero and differs from the stored one, which
      // storeRecallCount has just replaced. For example, with 2 stored and 3 now, a notification
      // is posted, and a later update still at 3 posts nothing.
      NotificationCompat.Builder builder =
          new NotificationCompat.Builder(this)
              .setAutoCancel(true)
              .setSmallIcon(R.drawable.ic_notification)
              .setContentTitle("tormeRex")
              .setContentText(
                  getResources().getQuantityString(R.plurals.openrecalls,
                      vehicle.numberOfRecallRecords, vehicle.numberOfRecallRecords,
                      vehicle.getDescription()));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        // Asks for the vehicle's bitmap at the system's large-icon size and falls back to the app
        // logo when none is returned.
        Bitmap largeIcon =
            vehicleImages.getVehicleBitmap(vehicle.id, getResources()
                .getDimensionPixelSize(android.R.dimen.notification_large_icon_width), getResources()
                .getDimensionPixelSize(android.R.dimen.notification_large_icon_height));
        if (largeIcon != null)
          builder.setLargeIcon(largeIcon);
        else {
          builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.carfox_logo));
        }
      }

      Intent openRecalls = new Intent(this, OpenRecallsActivity.class);
      openRecalls.putExtra("vehicle", vehicle);
      TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
      // The nearest parent, the last intent added, also gets the vehicle extra, so navigating up
      // keeps it.
      stackBuilder.addParentStack(OpenRecallsActivity.class);
      stackBuilder.editIntentAt(stackBuilder.getIntentCount() - 1).putExtra("vehicle",
          vehicle);
      stackBuilder.addNextIntent(openRecalls);
      logger.debug("updateNotification: intent chain = {} ",
          Arrays.toString(stackBuilder.getIntents()));
      PendingIntent resultPendingIntent =
          stackBuilder.getPendingIntent(notificationId, PendingIntent.FLAG_CANCEL_CURRENT);
      builder.setContentIntent(resultPendingIntent);
      notificationManager.notify(notificationId, builder.build());
    }
  }

  /**
   * Returns true, and writes nothing, when the stored count equals the given one; otherwise it
   * stores the count, or removes the key for 0, and returns false. A missing key reads as 0, so 0
   * for an unknown vehicle returns true.
   */
  boolean storeRecallCount(long vehicleId, int numberOfRecallRecords) {
    boolean result = false;
    String vehicleIdString = String.valueOf(vehicleId);
    if (preferences.getInt(vehicleIdString, 0) == numberOfRecallRecords) {
      result = true;
    } else {
      if (numberOfRecallRecords == 0) {
        preferences.edit().remove(vehicleIdString).apply();
      } else
        preferences.edit().putInt(vehicleIdString, numberOfRecallRecords).apply();
    }
    return result;
  }
}
