/*
 * Declares an empty final class with no fields or methods.
 */
package com.dranonia.tormerex.notification;

public final class NotificationDefaults {
}
