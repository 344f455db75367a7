package com.dranonia.tormerex.feature.vehiclesummary.maintschedule.indicatorlights;

/** What IndicatorLightsCustomKeyboard posts: the selected codes, or that the user is done. */
public class KeyboardEvent {
    public final String codes;
    public final boolean complete;

    public KeyboardEvent(String codes) {
        this.codes = codes;
        this.complete = false;
    }

    public KeyboardEvent(boolean complete) {
        this.codes = null;
        this.complete = complete;
    }
}
