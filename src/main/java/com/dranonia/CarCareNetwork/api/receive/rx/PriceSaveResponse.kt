/*
 * Response body that reports whether a price was saved.
 */
package com.dranonia.CarCareNetwork.api.receive.rx

class PriceSaveResponse : BaseResponse() {
    var saved: Boolean = false

    override fun toString(): String = "PriceSaveResponse{saved=${saved}}"
}
