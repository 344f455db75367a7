package com.dranonia.entities.autovalue;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranonia.entities.common.adapter.DateAdapter;
import com.dranonia.entities.common.type.OdometerSourceType;
import com.dranonia.entities.utils.OperationState;

import java.util.Date;

/**
 * Parcelable form of the vehicle. The byte layout is set by writeToParcel, and createFromParcel
 * must read it back in exactly the same order and with the same types.
 */
final class AutoValue_Vehicle extends $AutoValue_Vehicle {

	/**
	 * Shared adapters, built once when the class loads. Both the CREATOR and writeToParcel use
	 * them, so each field is written and read by the same adapter.
	 */
	public static final OdometerSourceType.ParcelAdapter odometerSourceTypeAdapter = new OdometerSourceType.ParcelAdapter();

	public static final ServiceScheduleIdentifier.ParcelAdapter serviceScheduleIdentifierAdapter = new ServiceScheduleIdentifier.ParcelAdapter();

	public static final OperationState.ParcelHelper operationStateAdapter = new OperationState.ParcelHelper();

	public static final DateAdapter dateAdapter = new DateAdapter();

	public static final VehiclePrice.PriceParcelHelper vehiclePriceAdapter = new VehiclePrice.PriceParcelHelper();

	public static final Vehicle.ParcelStringHelper vehicleAdapter = new Vehicle.ParcelStringHelper();

	/**
	 * Android finds the static field named CREATOR to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator<AutoValue_Vehicle> CREATOR = new Parcelable.Creator<AutoValue_Vehicle>() {

		@Override
		public AutoValue_Vehicle createFromParcel(Parcel parcel) {
			// This relies on Java evaluating arguments left to right. Each marker readInt runs
			// before its value is read, so moving, adding or dropping one argument shifts every
			// later read. Markers use 0 for present and 1 for null. Booleans come back true only
			// when the int is exactly 1.
			return new AutoValue_Vehicle(parcel.readLong(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, getOdometerSourceTypeAdapter().readFromParcel(parcel),
					parcel.readInt(), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt(), parcel.readInt(), parcel.readInt(),
					parcel.readInt() == 0 ? getServiceScheduleIdentifierAdapter().readFromParcel(parcel) : null, parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1,
					getOperationStateAdapter().readFromParcel(parcel), getOperationStateAdapter().readFromParcel(parcel), parcel.readInt() == 0 ? parcel.readString() : null, parcel.readLong(), parcel.readInt() == 0 ? parcel.readLong() : null,
					parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt(), getOdometerSourceTypeAdapter().readFromParcel(parcel), parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null,
					parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt(), (parcel.readInt() == 0) ? getVehiclePriceAdapter().readPrice(parcel) : null,
					parcel.readInt() == 0 ? parcel.readString() : null, parcel.readFloat(), parcel.readInt() == 1, parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 0 ? getVehicleAdapter().readNullableString(parcel) : null, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null,
					parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null,
					parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt(), parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readFloat(), parcel.readInt() == 1,
					parcel.readInt() == 1, parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 1, parcel.readInt() == 0 ? parcel.readString() : null, parcel.readInt() == 0 ? parcel.readString() : null,
					parcel.readInt() == 0 ? getDateAdapter().readFromParcel(parcel) : null, parcel.readInt(), parcel.readInt() == 0 ? parcel.readString() : null);
		}

		// Required by Parcelable.Creator for typed arrays. The slots start as null.
		@Override
		public AutoValue_Vehicle[] newArray(int size) {
			return new AutoValue_Vehicle[size];
		}
	};

	/**
	 * Passes every field straight to the superclass, in the same order the CREATOR reads them.
	 */
	public AutoValue_Vehicle(long id, String title, String reference, String description, String currency, String invoice, String notes, OdometerSourceType odometerSource, int duration, String tag, String unit,
			int quantity, int rank, int sequence, ServiceScheduleIdentifier scheduleIdentifier, boolean isPublic, boolean isSynced, boolean isFlagged, OperationState state, OperationState status, String vendor,
			long updatedAt, Long groupId, Date closedDate, int laborHours, OdometerSourceType odometerType, Date partsDate, Date serviceDate, int mileageBefore, VehiclePrice price, String status1, float tax,
			boolean warranty, int roNumber, boolean open, String client, String address, String region, String notes1, boolean completed, String workOrderNumber, Date endDate, Date startDate, boolean archived,
			boolean finished, boolean claim, int models, int documents, int packageId, int partsCount, Date scheduleDate, String textRef, int tim, boolean isEr, boolean waiting, Date dueDate, float initialPrice,
			boolean isNew, boolean isQueued, boolean isInProgress, String companyName, boolean isEditable, String locationId, String locationName, Date purchaseDate, int Formago, String nopostingnote) {
		super(id, title, reference, description, currency, invoice, notes, odometerSource, duration, tag, unit, quantity, rank, sequence, scheduleIdentifier, isPublic, isSynced, isFlagged, state, status, vendor,
				updatedAt, groupId, closedDate, laborHours, odometerType, partsDate, serviceDate, mileageBefore, price, status1, tax, warranty, roNumber, open, client, address, region, notes1, completed,
				workOrderNumber, endDate, startDate, archived, finished, claim, models, documents, packageId, partsCount, scheduleDate, textRef, tim, isEr, waiting, dueDate, initialPrice, isNew, isQueued, isInProgress,
				companyName, isEditable, locationId, locationName, purchaseDate, Formago, nopostingnote);
	}

	public static DateAdapter getDateAdapter() {
		return dateAdapter;
	}

	public static OdometerSourceType.ParcelAdapter getOdometerSourceTypeAdapter() {
		return odometerSourceTypeAdapter;
	}

	public static ServiceScheduleIdentifier.ParcelAdapter getServiceScheduleIdentifierAdapter() {
		return serviceScheduleIdentifierAdapter;
	}

	public static OperationState.ParcelHelper getOperationStateAdapter() {
		return operationStateAdapter;
	}

	public static VehiclePrice.PriceParcelHelper getVehiclePriceAdapter() {
		return vehiclePriceAdapter;
	}

	public static Vehicle.ParcelStringHelper getVehicleAdapter() {
		return vehicleAdapter;
	}

	/**
	 * Write order here must match the argument order in createFromParcel. For example, title,
	 * reference, description, currency, invoice and notes each go out as a marker followed by the
	 * string only when it is non-null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nullable values are preceded by a marker: 0 = value follows, 1 = null.
		dest.writeLong(id());
		if(getTitle() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getTitle());
		}
		if(getReference() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getReference());
		}
		if(getDescription() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getDescription());
		}
		if(getCurrency() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getCurrency());
		}
		if(getInvoice() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getInvoice());
		}
		if(getNotes() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getNotes());
		}
		// No null marker is written before this adapter's output. The read side calls the adapter
		// directly, so the adapter's own format alone decides what a null value becomes.
		odometerSourceTypeAdapter.writeToParcel(getOdometerSource(), dest);
		dest.writeInt(getDuration());
		if(getTag() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getTag());
		}
		if(getUnit() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getUnit());
		}
		dest.writeInt(getQuantity());
		dest.writeInt(getRank());
		dest.writeInt(getSequence());
		// The marker is written first and the adapter output only when the value is present. The
		// CREATOR checks the same marker before calling the adapter.
		if(getScheduleId() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			serviceScheduleIdentifierAdapter.writeToParcel(getScheduleId(), dest);
		}
		// Booleans go out as 1 or 0 and are read back with == 1.
		dest.writeInt(isPublic() ? 1 : 0);
		dest.writeInt(isSynced() ? 1 : 0);
		dest.writeInt(isFlagged() ? 1 : 0);
		// State and status are written back to back with no markers. The CREATOR reads two
		// operation states in that same order.
		operationStateAdapter.writeToParcel(getState(), dest);
		operationStateAdapter.writeToParcel(getStatus(), dest);
		if(getVendor() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getVendor());
		}
		dest.writeLong(getUpdatedAt());
		// The read side yields a boxed Long, so the null branch needs no unboxing. A present value
		// is written as a long after a 0 marker.
		if(getGroupId() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeLong(getGroupId());
		}
		if(getClosedDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getClosedDate(), dest);
		}
		dest.writeInt(getLaborHours());
		odometerSourceTypeAdapter.writeToParcel(getOdometerType(), dest);
		if(getServiceDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getServiceDate(), dest);
		}
		if(getStartDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getStartDate(), dest);
		}
		dest.writeInt(getMileageAfter());
		if(getPrice() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			vehiclePriceAdapter.writePrice(getPrice(), dest);
		}
		if(getType() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getType());
		}
		dest.writeFloat(getTax());
		dest.writeInt(isWarranty() ? 1 : 0);
		dest.writeInt(getCount());
		dest.writeInt(isCancelled() ? 1 : 0);
		if(getShopName() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getShopName());
		}
		if(getOwnerName() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			// The outer marker and the helper's own nullable format both apply here. The read side
			// checks the marker and then calls readNullableString.
			vehicleAdapter.writeNullableString(getOwnerName(), dest);
		}
		if(getRegion() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getRegion());
		}
		if(getTechnician() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getTechnician());
		}
		dest.writeInt(isCompleted() ? 1 : 0);
		if(getCode() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getCode());
		}
		if(getExpiry() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getExpiry(), dest);
		}
		if(getDueDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getDueDate(), dest);
		}
		dest.writeInt(isDeleted() ? 1 : 0);
		dest.writeInt(isApproved() ? 1 : 0);
		dest.writeInt(isTracked() ? 1 : 0);
		dest.writeInt(getWeight());
		dest.writeInt(getPriority());
		dest.writeInt(getLevel());
		dest.writeInt(getPartsCount());
		if(getEndDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getEndDate(), dest);
		}
		if(getNote() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getNote());
		}
		dest.writeInt(getMileageBefore());
		dest.writeInt(isVisible() ? 1 : 0);
		dest.writeInt(isReminder() ? 1 : 0);
		if(getReminderDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getReminderDate(), dest);
		}
		dest.writeFloat(getTotal());
		dest.writeInt(isPaid() ? 1 : 0);
		dest.writeInt(isLocked() ? 1 : 0);
		dest.writeInt(isOverdue() ? 1 : 0);
		if(getVendorName() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getVendorName());
		}
		dest.writeInt(isEditable() ? 1 : 0);
		if(getLocation() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getLocation());
		}
		if(getSource() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getSource());
		}
		if(getCreatedDate() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dateAdapter.writeToParcel(getCreatedDate(), dest);
		}
		dest.writeInt(getRetries());
		if(getCategory() == null){
			dest.writeInt(1);
		} else {
			dest.writeInt(0);
			dest.writeString(getCategory());
		}
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
