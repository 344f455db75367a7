package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.RecordReceipt;

/**
 * POJO containing single receipt data, with Id and URL.
 */
public final class ReceiptUrlData {
    /**
     * A null id becomes 0 when converting to a RecordReceipt. temporaryUrl is passed through as
     * is, null included.
     */
    public Long id;
    public String temporaryUrl;

    public final Long getId() {
        return id;
    }
    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTemporaryUrl() {
        return temporaryUrl;
    }
    public final void setTemporaryUrl(String temporaryUrl) {
        this.temporaryUrl = temporaryUrl;
    }

    @Override
    public String toString() {
        return "ReceiptUrlData(id=" + id +
                ", temporaryUrl=" + temporaryUrl + ')';
    }

    /**
     * Provides respective Model for this receipt URL data.
     *
     * @param vid VID to attach receipt to.
     * @return receipt Model created for specific VID out of provided data.
     */
    public final RecordReceipt toUIObject(long vid) {
        // -2 stands for an unassigned record id
        return RecordReceipt.create(-2L, vid, temporaryUrl, id != null ? id.longValue() : 0L);
    }
}
