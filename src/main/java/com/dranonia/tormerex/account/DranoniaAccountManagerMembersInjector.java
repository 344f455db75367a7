/*
 * Each static method overwrites one field of the given manager with the Lazy it receives and does
 * nothing else. Neither argument is checked for null, and the Lazy is not called here, so the
 * wrapped object is not created at injection time.
 */
package com.dranonia.tormerex.account;

import com.dranonia.CarCareNetwork.repository.MD5Persistence;
import com.dranonia.core_analytics.FirebaseTrackingHelper;
import com.dranonia.tormerex.network.queue.DranoniaQueueManager;
import com.dranonia.tormerex.notification.NotificationChannelManager;
import com.dranonia.tormerex.service.VehiclePhotoManager;

import dagger.Lazy;

/**
 * Writes Lazy dependencies straight into fields of an already constructed DranoniaAccountManager.
 * Those fields must stay visible to this package for these assignments to compile.
 */
public final class DranoniaAccountManagerMembersInjector {
  public static void injectFirebaseTrackingHelper(DranoniaAccountManager instance,
      Lazy<FirebaseTrackingHelper> firebaseTrackingHelper) {
    instance.firebaseTrackingHelper = firebaseTrackingHelper;
  }

  public static void injectMd5Persistence(DranoniaAccountManager instance,
      Lazy<MD5Persistence> md5Persistence) {
    instance.md5Persistence = md5Persistence;
  }

  /**
   * The value passed as notificationHelper is stored in the notificationChannels field.
   */
  public static void injectNotificationHelper(DranoniaAccountManager instance,
      Lazy<NotificationChannelManager> notificationHelper) {
    instance.notificationChannels = notificationHelper;
  }

  /**
   * The value passed as backgroundService is stored in the photoManager field.
   */
  public static void injectBackgroundService(DranoniaAccountManager instance,
      Lazy<VehiclePhotoManager> backgroundService) {
    instance.photoManager = backgroundService;
  }

  /**
   * The value passed as requestQueueHelper is stored in the requestQueueHelper field.
   */
  public static void injectRequestQueue(DranoniaAccountManager instance,
      Lazy<DranoniaQueueManager> requestQueueHelper) {
    instance.requestQueueHelper = requestQueueHelper;
  }
}
