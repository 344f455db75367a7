/*
 * Parcelable row of a tire category: a title and subtitle string resource plus an optional
 * drawable. `writeToParcel` and `createFromParcel` must keep the same field order.
 */
package com.dranonia.tormerex.feature.vehiclesummary.dashboard.tires.checktires

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class Subcategory constructor(
	@StringRes val titleId: Int,
	@StringRes val subtitleId: Int,
	@DrawableRes val imgRes: Int? = null
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.run {
			writeInt(titleId)
			writeInt(subtitleId)
			// A presence flag comes before the drawable so a null can round-trip. For example,
			// null writes only 0, and an image writes 1 followed by its id.
			if (imgRes == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(imgRes)
			}
		}
	}

	override fun describeContents() = 0

	companion object {


		@JvmField val CREATOR: Parcelable.Creator<Subcategory> = object : Parcelable.Creator<Subcategory> {

			override fun createFromParcel(source: Parcel) = with(source) {
				val titleId = readInt()
				val subtitleId = readInt()
				val imgRes = if (readInt() == 0) null else readInt()

				Subcategory(titleId,  subtitleId,  imgRes)
			}

			override fun newArray(size: Int) = arrayOfNulls<Subcategory>(size)
		}
	}
}
