/*
 * Tracker that hands the activity tracker, logger and screen state to its base class and holds the
 * screen manager and event tracker as public fields.
 */
package com.contentsquare.android.sdk;

import com.contentsquare.android.common.features.logging.CsLogger;

public final class LifecycleTracker extends BaseTracker {
    public final ScreenManager screenManager;
    public final EventTracker eventTracker;

    public LifecycleTracker(
        ScreenManager screenManager,
        ActivityTracker activityTracker,
        CsLogger logger,
        ScreenState screenState,
        EventTracker eventTracker
    ) {
        super(activityTracker, logger, screenState);
        this.screenManager = screenManager;
        this.eventTracker = eventTracker;
    }
}
