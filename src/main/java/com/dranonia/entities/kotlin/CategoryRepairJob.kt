/*
 * Carries one repair job together with the category it belongs to, and lets it pass between
 * Android components as a Parcelable. writeToParcel writes the five fields in a fixed order, and
 * the companion CREATOR reads them back in that same order to rebuild the object. equals and
 * hashCode cover all five fields, so a copy read back from a parcel compares equal to the
 * original.
 */
package com.dranonia.entities.kotlin

import android.os.Parcel
import android.os.Parcelable

/**
 * Transfer object for Repair Job entities.
 */
class CategoryRepairJob(

    val repairLocalId: Long,

    /**
     * Server-based identifier of the repair job.
     */
    val repairServerId: Long,

    val repairName: String,

    val categoryId: Long,

    val categoryName: String

) : Parcelable {

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryRepairJob> = RepairJobCreator()

        class RepairJobCreator : Parcelable.Creator<CategoryRepairJob> {

            // The reads must follow writeToParcel's order of long, long, string, long, string,
            // because swapping any two would put values into the wrong fields.
            override fun createFromParcel(parcel: Parcel) = CategoryRepairJob(
                repairLocalId = parcel.readLong(),
                repairServerId = parcel.readLong(),
                repairName = parcel.readString(),
                categoryId = parcel.readLong(),
                categoryName = parcel.readString()
            )

            override fun newArray(size: Int): Array<CategoryRepairJob?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no special contents such as file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoryRepairJob) return false

        if (repairLocalId != other.repairLocalId) return false
        if (repairServerId != other.repairServerId) return false
        if (repairName != other.repairName) return false
        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false

        return true
    }

    /**
     * Each field is folded in with the multiplier 31. For example, a repairLocalId of 1 and a
     * repairServerId of 2 give 1, then 31*1+2 = 33, before the strings are mixed in.
     */
    override fun hashCode(): Int {
        var result = repairLocalId.hashCode()
        result = 31 * result + repairServerId.hashCode()
        result = 31 * result + repairName.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + categoryName.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoryRepairJob(repairLocalId=$repairLocalId, repairServerId=$repairServerId, repairName=$repairName, categoryId=$categoryId, categoryName=$categoryName)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(repairLocalId)
        dest.writeLong(repairServerId)
        dest.writeString(repairName)
        dest.writeLong(categoryId)
        dest.writeString(categoryName)
    }
}
