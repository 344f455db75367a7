/*
 * Wraps the Android NotificationChannelGroup constructor, which needs API 26, in a static helper
 * taking an id and a name.
 */
package com.dranonia.tormerex.notification;

import android.app.NotificationChannelGroup;

public final class NotificationChannelGroups {

    public static NotificationChannelGroup createChannelGroup(String id, CharSequence name) {
        return new NotificationChannelGroup(id, name);
    }
}
