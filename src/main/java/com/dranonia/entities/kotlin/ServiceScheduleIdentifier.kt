/*
 * Holds the engine and submodel keys that select a service schedule, and converts to and from the
 * same-named type in the autovalue package. fromAutoValue builds this class from that form, and
 * toAutoValue builds that form back, so callers can hold either one. As a Parcelable,
 * writeToParcel writes three longs and then two nullable strings, and the companion creator reads
 * them in that same order. equals and hashCode cover all five fields and treat two null names or
 * two null patterns as equal.
 */
package com.dranonia.entities.kotlin

import android.os.Parcel
import android.os.Parcelable

public class ServiceScheduleIdentifier(public val engineBaseId: Long,
                                       public val engineDesignationId: Long,
                                       public val submodelId: Long,
                                       public val submodelName: String?,
                                       public val vinSelectPattern: String?)
    : Parcelable {

    public companion object {

        /**
         * JvmField makes CREATOR a static field, as the Parcelable framework requires when it
         * unpacks this class.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ServiceScheduleIdentifier> = ServiceScheduleIdentifierCreator()

        /**
         * A null input gives null rather than an object, so callers must handle a missing
         * identifier.
         */
        public fun fromAutoValue(old: com.dranonia.entities.autovalue.ServiceScheduleIdentifier?): ServiceScheduleIdentifier? {
            return old?.let {
                ServiceScheduleIdentifier(
                    engineBaseId = it.engineBaseId(),
                    engineDesignationId = it.engineDesignationId(),
                    submodelId = it.submodelId(),
                    submodelName = it.submodelName(),
                    vinSelectPattern = it.vinSelectPattern()
                )
            }
        }

        public class ServiceScheduleIdentifierCreator : Parcelable.Creator<ServiceScheduleIdentifier> {

            /**
             * The read order mirrors writeToParcel exactly. Either string comes back null when
             * null was written.
             */
            override fun createFromParcel(parcel: Parcel): ServiceScheduleIdentifier =
                ServiceScheduleIdentifier(
                    engineBaseId = parcel.readLong(),
                    engineDesignationId = parcel.readLong(),
                    submodelId = parcel.readLong(),
                    submodelName = parcel.readString(),
                    vinSelectPattern = parcel.readString()
                )

            override fun newArray(size: Int): Array<ServiceScheduleIdentifier?> = arrayOfNulls(size)
        }
    }

    fun toAutoValue(): com.dranonia.entities.autovalue.ServiceScheduleIdentifier {
        // Arguments are passed by position, so their order must match createWithNames's parameter order.
        return com.dranonia.entities.autovalue.ServiceScheduleIdentifier.createWithNames(
            engineBaseId,
            engineDesignationId,
            submodelId,
            submodelName,
            vinSelectPattern
        )
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(engineBaseId)
        dest.writeLong(engineDesignationId)
        dest.writeLong(submodelId)
        dest.writeString(submodelName)
        dest.writeString(vinSelectPattern)
    }

    override fun toString(): String {
        return "ServiceScheduleIdentifier(engineBaseId=$engineBaseId, engineDesignationId=$engineDesignationId, submodelId=$submodelId, submodelName=$submodelName, vinSelectPattern=$vinSelectPattern)"
    }

    /**
     * The nullable strings are compared with Kotlin's null-aware !=, so two null values count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServiceScheduleIdentifier) return false

        if (engineBaseId != other.engineBaseId) return false
        if (engineDesignationId != other.engineDesignationId) return false
        if (submodelId != other.submodelId) return false
        if (submodelName != other.submodelName) return false
        if (vinSelectPattern != other.vinSelectPattern) return false

        return true
    }

    /**
     * A null string adds 0. For example, with engineBaseId 1 and every other field 0 or null, the
     * running result goes 1, 31, 961, 29791 and ends at 923521.
     */
    override fun hashCode(): Int {
        var result = engineBaseId.hashCode()
        result = 31 * result + engineDesignationId.hashCode()
        result = 31 * result + submodelId.hashCode()
        result = 31 * result + (submodelName?.hashCode() ?: 0)
        result = 31 * result + (vinSelectPattern?.hashCode() ?: 0)
        return result
    }
}
