/*
 * Carries a courtesy shop and an HTML string as received, read through getters only.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class VehicleVHRData {
    public ShopData courtesyShop;
    public String html;

    public final ShopData getCourtesyShop() {
        return this.courtesyShop;
    }

    /**
     * Returns null instead of throwing when no courtesy shop is set. Otherwise it returns the
     * shop's company name, which may itself be null.
     */
    public final String getCourtesyShopName() {
        ShopData shopData = this.courtesyShop;
        return shopData != null ? shopData.getCompanyName() : null;
    }

    public final String getHtml() {
        return this.html;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("VehicleVHRData(courtesyShop=");
        builder.append(this.courtesyShop);
        builder.append(", html=");
        builder.append(this.html);
        builder.append(')');
        return builder.toString();
    }
}
