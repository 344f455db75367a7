/*
 * Receives either a result with user id and session-change flag, or an error message.
 */
package com.contentsquare.android.sdk;

public interface StatusListener {
    void onResult(ResponseInfo responseContract, String userId, boolean isSessionChanged);
    void onError(String message);
}
