/*
 * An ErrorResponse that also holds an array of nested ErrorResponse objects; getErrors returns
 * that array, which is null until set, and toString prints only the array.
 */
package com.dranonia.tormerex.domain;

import java.util.Arrays;

public class ComplexErrorResponse extends ErrorResponse {

    private ErrorResponse[] errors;


    public ErrorResponse[] getErrors() {
        return errors;
    }


    @Override
    public String toString() {
        return "ComplexErrorResponse [errors=" + Arrays.toString(errors) + "]";
    }
}
