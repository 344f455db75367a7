package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.RecordReceipt;

import java.util.Arrays;

/**
 * POJO containing entities network response model.
 */
public final class ReceiptData implements ResponseWithMD5 {

    public ReceiptUrlData[] results; // receipts URLs data
    /**
     * Boxed, so null is possible, and callers unboxing it must check first.
     */
    public Long recordId;
    public transient String md5;

    public final ReceiptUrlData[] getResults() {
        return results;
    }

    /**
     * Gets receipts Models from contained data.
     *
     * @param vid receipt vehicle id.
     * @return array of Models built from this data. Potentially could be <tt>null</tt>.
     */
    public final RecordReceipt[] getReceipts(long vid) {
        // Null results give null, and an empty array gives an empty array. Each receipt is tied to
        // the given vid, in the same order as results.
        RecordReceipt[] receipts = null;
        if (results != null) {
            receipts = new RecordReceipt[results.length];
            for (int pos = 0; pos < receipts.length; ++pos) {
                receipts[pos] = results[pos].toUIObject(vid);
            }
        }
        return receipts;
    }

    /**
     * Checks whether there are receipts data available.
     *
     * @return <tt>true</tt> if receipts data available.
     */
    public final boolean hasResults() {
        // False for both a null and an empty results array, so true means getReceipts returns at
        // least one item.
        return (results != null) && !(results.length == 0);
    }

    public final Long getRecordId() {
        return recordId;
    }

    @Override
    public String getMD5() {
        return md5;
    }
    @Override
    public void setMD5(String md5) {
        this.md5 = md5;
    }

    @Override
    public String toString() {
        return "ReceiptData(results=" + Arrays.toString(results) +
                ", recordId=" + recordId +
                ", md5=" + md5 + ')';
    }
}
