/*
 * Wraps an array of MotorOperationData with an MD5 value and converts the whole array to domain
 * MotorOperation objects, keeping the same order.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.MotorOperation;

import java.util.Arrays;

/**
 * Motor operation results holder model for network responses.
 */
public final class MotorOperationResultsData implements ResponseWithMD5 {
    public MotorOperationData[] results;
    /**
     * Marked transient, so serializers that honour the modifier skip it; the value is kept through
     * the ResponseWithMD5 getter and setter instead.
     */
    public transient String md5;

    public final MotorOperationData[] getResults() {
        return results;
    }

    public final void setResults(MotorOperationData[] results) {
        this.results = results;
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
        return "MotorOperationResultsData [motorOperations=" + Arrays.toString(results) + ", md5=" + md5 + "]";
    }

    /**
     * Returns null when results is null and an empty array when it is empty; every element must be
     * non-null, since each one is converted by its own toUIObject.
     */
    public final MotorOperation[] toUIObject() {
        MotorOperation[] motorOperations = null;
        if (results != null) {
            motorOperations = new MotorOperation[results.length];
            for (int pos = 0; pos < motorOperations.length; ++pos) {
                motorOperations[pos] = results[pos].toUIObject();
            }
        }
        return motorOperations;
    }
}
