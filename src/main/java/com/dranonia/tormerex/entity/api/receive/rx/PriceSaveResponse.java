/*
 * Reports whether a price was saved, alongside the error field from BaseResponse.
 */
package com.dranonia.tormerex.entity.api.receive.rx;

public class PriceSaveResponse extends BaseResponse {
    /**
     * Primitive boolean, so an absent value reads as false.
     */
    public boolean saved;

    public boolean isSaved() {
        return this.saved;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PriceSaveResponse{saved=");
        builder.append(this.saved);
        builder.append('}');
        return builder.toString();
    }
}
