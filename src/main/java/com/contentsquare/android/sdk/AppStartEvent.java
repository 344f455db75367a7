/*
 * Defines the event for an app start, which carries no fields of its own and, when sent, only
 * writes a public log line.
 */
package com.contentsquare.android.sdk;

/**
 * Event that logs the start of the app.
 */
public final class AppStartEvent extends BaseEvent {

    public AppStartEvent(AppStartEventBuilder builder) {
        super(builder);
    }

    @Override
    public final void send() {
        // Uses the logger inherited from the base event.
        defaultLogBuilder.logPublic("App start");
    }

    public static final class AppStartEventBuilder extends BaseEventBuilder {
        @Override
        public final BaseEvent build() {
            return new AppStartEvent(this);
        }

        public AppStartEventBuilder() {
            super(0);
        }
    }
}
