/*
 * initialize() has an empty body, so calling it has no effect.
 */
package com.dranonia.tormerex.notification;

public final class NotificationInitializer {

    public static void initialize() {
    }
}
