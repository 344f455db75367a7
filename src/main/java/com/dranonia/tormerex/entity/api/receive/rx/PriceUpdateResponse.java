/*
 * Updated price held three ways: a raw int, a preformatted string and a display status.
 */
package com.dranonia.tormerex.entity.api.receive.rx;

public class PriceUpdateResponse extends BaseResponse {
    /**
     * price and formattedPrice are stored separately; nothing here derives one from the other.
     */
    public int price;
    public String formattedPrice;
    public String displayStatus;

    public String getDisplayStatus() {
        return this.displayStatus;
    }

    public String getFormattedPrice() {
        return this.formattedPrice;
    }

    public int getPrice() {
        return this.price;
    }

    @Override
    public String toString() {
        // The int price is quoted like the strings, e.g. price='1500'.
        StringBuilder builder = new StringBuilder("PriceUpdateResponse{price='");
        builder.append(this.price);
        builder.append('\'');
        builder.append(", formattedPrice='");
        builder.append(this.formattedPrice).append('\'').append(", displayStatus='");
        return builder.append(this.displayStatus).append('\'').append('}').toString();
    }
}
