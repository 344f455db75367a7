/*
 * Holds a UI handler, a start time and a mutable last-event time.
 */
package com.contentsquare.android.sdk

import android.os.Handler

internal class TimerState(val systemInstantiable: SystemInstantiable, val uiHandler: Handler, var startTime: Long) {
    var lastEventTime: Long = 0
}
