package com.dranonia.tormerex.entity.api.receive;

public final class GarageChangeOrderData {
    public String message;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("GarageChangeOrderData [success=");
        sb.append(this.message);
        sb.append(']');
        return sb.toString();
    }

    /**
     * The null and empty check runs first, so contains is reached only with non-empty text; a null or
     * empty message is never successful.
     */
    public final boolean isSuccessful() {
        CharSequence text = this.message;
        return !(text == null || text.length() == 0) && this.message.contains("saved");
    }
}
