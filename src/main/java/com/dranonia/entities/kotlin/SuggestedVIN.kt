/*
 * Holds a suggested VIN with make, model, year, status and two dates, all nullable, and implements
 * Parcelable by hand. writeToParcel and the nested creator must use the same field order: a
 * presence int, then a long for id, five strings, then two serialized dates. Equality and hashing
 * cover every field.
 */
package com.dranonia.entities.kotlin

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

class SuggestedVIN (val id:Long?, val vin:String?, val make:String?, val model:String?, val year:String?, val status:String?, val createDate: Date?, val modifiedDate:Date?):Parcelable{

    class SuggestedVINCreator: Parcelable.Creator<SuggestedVIN> {
        /**
         * Reads in exactly the order writeToParcel writes; a leading int 0 means id was null and
         * no long follows.
         */
        override fun createFromParcel(parcel: Parcel) = SuggestedVIN(
                id = if (parcel.readInt() == 0) null else parcel.readLong(),
                vin = parcel.readString(),
                make = parcel.readString(),
                model = parcel.readString(),
                year= parcel.readString(),
                status= parcel.readString(),
                createDate = parcel.readSerializable() as Date?,
                modifiedDate = parcel.readSerializable() as Date?)

        override fun newArray(size: Int): Array<SuggestedVIN?> = arrayOfNulls(size)

    }
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR = SuggestedVINCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null Long can't be written directly, so a 0/1 flag comes first; id 42 writes 1 then
        // 42.
        if (id == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(id)
        }

        out.writeString(vin)
        out.writeString(make)
        out.writeString(model)
        out.writeString(year)
        out.writeString(status)
        // writeSerializable accepts null, so null dates come back as null.
        out.writeSerializable(createDate)
        out.writeSerializable(modifiedDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuggestedVIN) return false

        if (id != other.id) return false
        if (vin != other.vin) return false
        if (make != other.make) return false
        if (model != other.model) return false
        if (year != other.year) return false
        if (status != other.status) return false
        if (createDate != other.createDate) return false
        if (modifiedDate != other.modifiedDate) return false

        return true
    }

    override fun hashCode():Int{
        // Null fields add 0 to the 31-multiplier fold, keeping hashing consistent with equals.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (vin?.hashCode() ?: 0)
        result = 31 * result + (make?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (createDate?.hashCode() ?: 0)
        result = 31 * result + (modifiedDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SuggestedVIN(id=$id, vin=$vin, make=$make, model=$model, year=$year, status=$status, createDate=$createDate, modifiedDate=$modifiedDate)"
    }

    /**
     * Null parts become the text "null"; year 2015, make null and model Civic give "2015 null
     * Civic".
     */
    fun getYearMakeModel() = year + " " + make + " " + model
}
