/*
 * Extends ErrorData with an array of nested errors; its toString shows only that array.
 */
package com.dranonia.tormerex.entity.api.receive;

import java.util.Arrays;

public final class ComplexErrorData extends ErrorData {
    public ErrorData[] errors;

    public final ErrorData[] getErrors() {
        return this.errors;
    }

    public String toString() {
        return "ComplexErrorData [errors=" + Arrays.toString(this.errors) + ']';
    }
}
