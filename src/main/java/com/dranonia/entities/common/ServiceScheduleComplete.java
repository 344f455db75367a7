/*
 * Bundles a service schedule with its records and trim levels, plus whether it is the
 * severe-conditions variant. All four fields are final and are set once by the constructor. The
 * getters return the same array references, so callers share the arrays rather than getting
 * copies.
 */
package com.dranonia.entities.common;

import com.dranonia.entities.autovalue.ServiceScheduleModel;
import com.dranonia.entities.autovalue.ServiceScheduleRecordModel;
import com.dranonia.entities.autovalue.TrimLevel;

import java.util.Arrays;

public class ServiceScheduleComplete {
    public final ServiceScheduleModel serviceSchedule;
    public final boolean severe;
    public final ServiceScheduleRecordModel[] serviceScheduleRecords;
    public final TrimLevel[] trimLevels;

    public ServiceScheduleComplete(ServiceScheduleModel serviceSchedule, boolean severeConditions,
                                   ServiceScheduleRecordModel[] serviceScheduleRecords,
                                   TrimLevel[] trimLevels) {
        this.serviceSchedule = serviceSchedule;
        // The severeConditions argument is stored under the shorter name severe and is read back
        // through isSevere.
        severe = severeConditions;
        this.serviceScheduleRecords = serviceScheduleRecords;
        this.trimLevels = trimLevels;
    }

    public ServiceScheduleModel getServiceSchedule() {
        return serviceSchedule;
    }

    public ServiceScheduleRecordModel[] getServiceScheduleRecords() {
        return serviceScheduleRecords;
    }

    public TrimLevel[] getTrimLevels() {
        return trimLevels;
    }

    public boolean isSevere() {
        return severe;
    }

    @Override
    public String toString() {
        return "ServiceScheduleComplete{" +
                "serviceSchedule=" + serviceSchedule +
                ", severe=" + severe +
                ", serviceScheduleRecords=" + Arrays.toString(serviceScheduleRecords) +
                ", trimLevels=" + Arrays.toString(trimLevels) +
                '}';
    }
}
