/*
 * Assigns a CarCareTrackingHelper directly into a NotificationReceiver's carCareTrackingHelper
 * field, with no null check.
 */
package com.dranonia.tormerex.notification;

import com.dranonia.tormerex.analytics.CarCareTrackingHelper;

public final class NotificationReceiverInjector {
  public static void injectTrackingHelper(NotificationReceiver instance,
      CarCareTrackingHelper trackingHelper) {
    instance.carCareTrackingHelper = trackingHelper;
  }
}
