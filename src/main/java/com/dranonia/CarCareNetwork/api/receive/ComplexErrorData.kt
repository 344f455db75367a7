/*
 * ErrorData subclass holding nested ErrorData; toString lists them through Arrays.toString.
 */
package com.dranonia.CarCareNetwork.api.receive

import java.util.Arrays

class ComplexErrorData : ErrorData() {
    var errors: Array<ErrorData>? = null

    override fun toString(): String {
        return "ComplexErrorData [errors=" + Arrays.toString(errors) + "]"
    }
}
