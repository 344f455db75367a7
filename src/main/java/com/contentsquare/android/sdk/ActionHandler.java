/*
 * Single-method callback that handles a given event.
 */
package com.contentsquare.android.sdk;

public interface ActionHandler {
    void handle(Event event);
}
