/*
 * Pairs a normal and a severe service schedule, either of which may be missing. It adds a toString
 * for logging and a check for whether any schedule is present.
 */
package com.dranonia.tormerex.entity.api.receive;

public final class FullServiceSchedule {
    public ServiceScheduleData normalSchedule;
    public ServiceScheduleData severeSchedule;

    public final ServiceScheduleData getNormalSchedule() {
        return this.normalSchedule;
    }

    public final void setNormalSchedule(ServiceScheduleData normalSchedule) {
        this.normalSchedule = normalSchedule;
    }

    public final ServiceScheduleData getSevereSchedule() {
        return this.severeSchedule;
    }

    public final void setSevereSchedule(ServiceScheduleData severeSchedule) {
        this.severeSchedule = severeSchedule;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FullServiceSchedule{normalSchedule=");
        sb.append(this.normalSchedule);
        sb.append(", severeSchedule=");
        sb.append(this.severeSchedule);
        sb.append('}');
        return sb.toString();
    }

    /**
     * True when at least one schedule is non-null. It does not look inside the schedules, so a
     * schedule object with no content still counts as data.
     */
    public final boolean hasData() {
        return (this.normalSchedule != null) || (this.severeSchedule != null);
    }
}
