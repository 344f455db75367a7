/*
 * Pairs each status constant with its numeric HTTP code, read back through value(); codes not
 * listed have no constant.
 */
package com.dranonia.local_jcenter_dependencies.main.spring_framework.http;

/**
 * The HTTP status codes the app checks.
 */
public enum HttpStatus {
    MOVED_PERMANENTLY(301),
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    METHOD_NOT_ALLOWED(405),
    CONFLICT(409);

    private final int value;

    HttpStatus(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
