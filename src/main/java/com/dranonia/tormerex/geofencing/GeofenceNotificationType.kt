/*
 * Kinds of geofence notification; GeofenceRequestCode stores them by ordinal, so their order is
 * part of that format.
 */
package com.dranonia.tormerex.geofencing

enum class GeofenceNotificationType {
    DEFAULT,
    COUPON_AVAILABLE
}
