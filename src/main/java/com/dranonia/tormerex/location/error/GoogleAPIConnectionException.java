/*
 * Unchecked exception that carries a message and the ConnectionResult of a failed connection to
 * Google APIs.
 */
package com.dranonia.tormerex.location.error;

import com.google.android.gms.common.ConnectionResult;

public class GoogleAPIConnectionException extends RuntimeException {
    public final ConnectionResult connectionResult;

    public GoogleAPIConnectionException(String detailMessage, ConnectionResult connectionResult) {
        super(detailMessage);
        this.connectionResult = connectionResult;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
