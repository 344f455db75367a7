// Stand-in for the Iterable SDK's com.iterable.iterableapi.IterableFirebaseMessagingService (not served).
package com.iterable.iterableapi;

import com.google.firebase.messaging.FirebaseMessagingService;

public class IterableFirebaseMessagingService extends FirebaseMessagingService {
  /** Re-registers for push with the new token, when a user is set. */
  public static void handleTokenRefresh() {
    IterableApi.getInstance().registerForPush();
  }
}
