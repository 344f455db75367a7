/*
 * Carries one note entry from the API: free-text comments, a numeric id, a transaction date and a
 * string vhdbId. Its accessors only read or assign the public fields.
 */
package com.dranonia.tormerex.entity.api.receive;

import java.util.Date;

public final class CfxRecordNotesData {
    public String comments;
    public long id;
    public Date tranDate;
    public String vhdbId;

    public final String getComments() {
        return this.comments;
    }

    public final long getId() {
        return this.id;
    }

    public final Date getTranDate() {
        return this.tranDate;
    }

    public final String getVhdbId() {
        return this.vhdbId;
    }

    public final void setComments(String comments) {
        this.comments = comments;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setTranDate(Date tranDate) {
        this.tranDate = tranDate;
    }

    public final void setVhdbId(String vhdbId) {
        this.vhdbId = vhdbId;
    }

    /**
     * Prints comments and vhdbId in quotes and the date through Date.toString, or "null" when
     * unset.
     */
    public String toString() {
        return "CfxRecordNotesData{comments='" + this.comments + '\'' + ", id=" + this.id + ", vhdbId='" + this.vhdbId + '\'' + ", tranDate=" + this.tranDate + '}';
    }
}
