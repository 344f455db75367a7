/*
 * Unchecked exception that carries a Google API Status, which callers can read back.
 */
package com.dranonia.tormerex.location.error;

import com.google.android.gms.common.api.Status;

public class LocationStatusCodeException extends RuntimeException {
    public static final long serialVersionUID = 4222723429668993013L;

    public Status status;

    public LocationStatusCodeException(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
