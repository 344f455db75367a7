/*
 * Carries the details of a failed API call and, when sent, writes them as one public log line. The
 * builder's fields are public and are set directly; build() copies them into the immutable event.
 */
package com.contentsquare.android.sdk;

import java.util.List;
import java.util.Map;

/**
 * Event describing an API error; sending it writes a public log line.
 */
public final class ApiErrorEvent extends BaseEvent {

    public final String message;
    public final String endpoint;
    public final long startTime;
    public final long endTime;
    public final int statusCode;
    public final String origin;
    public final List<String> tags;
    public final Map<String, String> headers;

    public ApiErrorEvent(ApiErrorEventBuilder builder) {
        super(builder);
        // Null message and endpoint become empty strings, so the log line never prints null for
        // them; origin, tags and headers are copied as given and may stay null.
        String message = builder.getMessage();
        this.message = message == null ? "" : message;
        String endpoint = builder.getEndpoint();
        this.endpoint = endpoint == null ? "" : endpoint;
        startTime = builder.getStartTime();
        endTime = builder.getEndTime();
        statusCode = builder.getStatusCode();
        origin = builder.getOrigin();
        tags = builder.getTags();
        headers = builder.getHeaders();
    }

    @Override
    public final void send() {
        // For origin native, endpoint /v1/users, status 503 and message Timeout this logs API
        // Error (from native) - /v1/users 503 Timeout.
        BaseEvent.LoggerHolder.getLogger().logPublic("API Error (from " + origin + ") - " + endpoint + " " + statusCode + " " + message);
    }

    public static final class ApiErrorEventBuilder extends BaseEventBuilder {

        // event specific
        public String message;
        public String endpoint;
        public long startTime;
        public long endTime;
        public int statusCode;
        public String origin;
        public List<String> tags;
        public Map<String, String> headers;

        public ApiErrorEventBuilder() {
            // Passes the fixed value 21 to the base builder, where the app start builder passes 0.
            super(21);
        }

        public final String getMessage() {
            return message;
        }

        public final String getEndpoint() {
            return endpoint;
        }

        public final long getStartTime() {
            return startTime;
        }

        public final long getEndTime() {
            return endTime;
        }

        public final int getStatusCode() {
            return statusCode;
        }

        public final String getOrigin() {
            return origin;
        }

        public final List<String> getTags() {
            return tags;
        }

        public final Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        public final BaseEvent build() {
            return new ApiErrorEvent(this);
        }
    }
}
