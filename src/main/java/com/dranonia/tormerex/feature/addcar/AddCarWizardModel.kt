/*
 * Holds the add-car wizard's progress: the current step, the entered plate, state and VIN, the
 * chosen trim level and whether the VIN was scanned. It can travel in a Bundle or Intent as a
 * Parcelable, so writeToParcel and CREATOR.createFromParcel must write and read the fields in the
 * same order. The value-based equals and hashCode compare all six fields.
 */
package com.dranonia.tormerex.feature.addcar

import android.os.Parcel
import android.os.Parcelable
import com.dranonia.entities.autovalue.TrimLevel

class AddCarWizardModel : Parcelable {
  var currentStep: STEP? = null
  var licensePlate: String? = null
  /**
   * Has no initializer, so every constructor must assign it; the no-argument constructor sets it
   * to false.
   */
  var scannedVin: Boolean
  var state: String? = null
  var vin: String? = null
  var trimLevel: TrimLevel? = null

  constructor (currentStep: STEP?, licensePlate: String?, state: String?, vin: String?, trimLevel: TrimLevel?, scannedVin: Boolean) {
    this.currentStep = currentStep
    this.licensePlate = licensePlate
    this.state = state
    this.vin = vin
    this.trimLevel = trimLevel
    this.scannedVin = scannedVin
  }

  constructor()  {
    scannedVin = false
  }

  enum class STEP {
    PLATE_OR_VIN, CONFIRM_CAR, TRIM_LEVELS, FINAL_CONFIRM,  COMPLETE_DATA_QUALITY,  COMPLETE_DASHBOARD, }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A leading 0 or 1 flags whether a step name follows, so a null step writes only the 0 and no
    // string.
    if (null == currentStep) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(currentStep!!.name)
    }
    dest.writeString(licensePlate)
    dest.writeString(state)
    dest.writeString(vin)
    dest.writeParcelable(trimLevel, flags)
    // Written as an int; the reader treats any nonzero value as true.
    dest.writeInt(if (scannedVin) 1 else 0)
  }

  override fun toString(): String {
    return "AddCarWizardModel(currentStep=$currentStep, licensePlate=$licensePlate, state=$state, vin=$vin, trimLevel=$trimLevel, scannedVin=$scannedVin)"
  }

  override fun hashCode(): Int {
    var result = currentStep?.hashCode() ?: 0
    result = 31 * result + (licensePlate?.hashCode() ?: 0)
    result = 31 * result + (state?.hashCode() ?: 0)
    result = 31 * result + (vin?.hashCode() ?: 0)
    result = 31 * result + (trimLevel?.hashCode() ?: 0)
    result = 31 * result + scannedVin.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddCarWizardModel) return false

    if (currentStep != other.currentStep) return false
    if (licensePlate != other.licensePlate) return false
    if (state != other.state) return false
    if (vin != other.vin) return false
    if (trimLevel != other.trimLevel) return false
    if (scannedVin != other.scannedVin) return false

    return true
  }

  companion object CREATOR : Parcelable.Creator<AddCarWizardModel> {
    override fun createFromParcel(parcel: Parcel): AddCarWizardModel {
      // Arguments are evaluated in order, which matches the write order: flag and step name,
      // plate, state, VIN, trim level, then the scanned flag.
      return AddCarWizardModel(
        if (parcel.readInt() == 0) null else STEP.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(AddCarWizardModel::class.java.classLoader),
        0 != parcel.readInt())
    }

    override fun newArray(size: Int): Array<AddCarWizardModel?> {
      return arrayOfNulls(size)
    }
  }

}
