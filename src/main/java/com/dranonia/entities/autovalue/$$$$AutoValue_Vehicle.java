/*
 * Holds one vehicle record as a fixed set of values that the constructor takes once and that are
 * only read afterwards. The constructor rejects null for the two odometer-source fields and the
 * two operation-state fields; every other reference field may be null. Apart from id, each field
 * can be read through a method named after it and through one or two other getters whose names
 * often differ from the field. equals reads the other Vehicle only through id() and the first
 * group of those getters, so that mapping decides which field is matched against which. hashCode
 * mixes the same fields in the same order, so equal instances of this class get equal hashes.
 */
package com.dranonia.entities.autovalue;

/**
 * Immutable value implementation of {@link Vehicle}: required fields are null-checked on construction,
 * and equality, hash code and string form cover every field.
 */
abstract class $$$$AutoValue_Vehicle extends Vehicle {

	/**
	 * Fixed identifier that Java serialization checks when an instance is read back; it stays the
	 * same when fields change, so editing the field list does not by itself reject earlier
	 * streams.
	 */
	private static final long serialVersionUID = -2502709698079358609L;

	/**
	 * A primitive long, so never null; equals compares it with == and hashCode folds it from 64 to
	 * 32 bits.
	 */
	private final long id;

	private final String vin;

	private final String make;

	private final String model;

	/**
	 * Held as a String, not a number, so equals compares it with String.equals and it may be null.
	 */
	private final String year;

	private final String nickname;

	private final String socialSharingDescription;

	/**
	 * Required: the constructor rejects null, so equals and hashCode call methods on it without a
	 * null test.
	 */
	private final com.dranonia.entities.common.type.OdometerSourceType lastOdoSource;

	private final int alertCount;

	private final String postalCode;

	private final String repairCostsPostalCode;

	private final int estimatedCurrentOdometer;

	private final int numberOfRecallRecords;

	private final int numberOfServiceRecords;

	private final com.dranonia.entities.autovalue.ServiceScheduleIdentifier serviceScheduleIdentifier;

	private final boolean submodelSelected;

	private final boolean recallDataDisplayable;

	private final boolean metric;

	/**
	 * Required like lastOdoSource; photoState and vehicleState share the OperationState type but
	 * are matched separately in equals, photoState through getState and vehicleState through
	 * getStatus.
	 */
	private final com.dranonia.entities.utils.OperationState photoState;

	private final com.dranonia.entities.utils.OperationState vehicleState;

	private final String errorMsg;

	private final long lastUpdateTime;

	/**
	 * Boxed, unlike id and lastUpdateTime, so it can be null; equals treats two nulls as equal and
	 * hashCode counts null as 0.
	 */
	private final Long photoServerId;

	/**
	 * Date fields keep the instance passed to the constructor, and each accessor returns that same
	 * instance, so mutating one afterwards changes what equals, hashCode and toString see for this
	 * object.
	 */
	private final java.util.Date photoUpdateDate;

	private final int avgMileagePerYear;

	private final com.dranonia.entities.common.type.OdometerSourceType avgMileageSource;

	private final java.util.Date lastOdoDate;

	private final java.util.Date createDate;

	private final int lastOdoMileage;

	private final com.dranonia.entities.autovalue.VehiclePrice price;

	private final String notes;

	/**
	 * Floats are compared by bit pattern in equals, so NaN equals NaN while 0.0f and -0.0f differ;
	 * hashCode uses the same bits so the two methods agree.
	 */
	private final float fuelEfficiency;

	private final boolean electric;

	private final int sortOrder;

	private final boolean cfx4Life;

	private final String cfx4LifeShop;

	private final String vhrHtml;

	private final String vhrLink;

	private final String licensePlate;

	private final boolean hbvEnabled;

	private final String hbvStatus;

	private final java.util.Date lastOwnershipDate;

	private final java.util.Date changeOfOwnershipDate;

	private final boolean isVehicleActive;

	private final boolean wellMaintainedQualifies;

	private final boolean wellMaintainedAtRisk;

	private final int wellMaintainedIntervalMiles;

	private final int wellMaintainedIntervalKm;

	private final int wellMaintainedIntervalMonths;

	private final int dashboardStrength;

	private final java.util.Date vehicleOnboardingDialogDisplayDate;

	private final String majorServiceLabel;

	private final int majorServiceInterval;

	private final boolean emissionTrackingDisabled;

	private final boolean safetyTrackingDisabled;

	private final java.util.Date gasTrackerLastRecordDate;

	private final float gasTrackerFuelEfficiency;

	private final boolean isFreeVHREligible;

	private final boolean hasSubmodels;

	private final boolean isTradeInLeadEligible;

	private final String tradeInLeadToken;

	private final boolean isNewTiresMissingInfo;

	private final String windowStickerUrl;

	private final String vehicleStatus;

	private final java.util.Date dranoniaLastOdoDate;

	private final int dranoniaLastOdoMileage;

	private final String vinSelectPattern;

	/**
	 * Takes every field in declaration order. Callers must pass arguments in exactly this order,
	 * and because many neighbours share a type (String, int, boolean, Date), a shifted argument
	 * still compiles but lands in the wrong field.
	 */
	public $$$$AutoValue_Vehicle(
			long id,
			String vin,
			String make,
			String model,
			String year,
			String nickname,
			String socialSharingDescription,
			com.dranonia.entities.common.type.OdometerSourceType lastOdoSource,
			int alertCount,
			String postalCode,
			String repairCostsPostalCode,
			int estimatedCurrentOdometer,
			int numberOfRecallRecords,
			int numberOfServiceRecords,
			com.dranonia.entities.autovalue.ServiceScheduleIdentifier serviceScheduleIdentifier,
			boolean submodelSelected,
			boolean recallDataDisplayable,
			boolean metric,
			com.dranonia.entities.utils.OperationState photoState,
			com.dranonia.entities.utils.OperationState vehicleState,
			String errorMsg,
			long lastUpdateTime,
			Long photoServerId,
			java.util.Date photoUpdateDate,
			int avgMileagePerYear,
			com.dranonia.entities.common.type.OdometerSourceType avgMileageSource,
			java.util.Date lastOdoDate,
			java.util.Date createDate,
			int lastOdoMileage,
			com.dranonia.entities.autovalue.VehiclePrice price,
			String notes,
			float fuelEfficiency,
			boolean electric,
			int sortOrder,
			boolean cfx4Life,
			String cfx4LifeShop,
			String vhrHtml,
			String vhrLink,
			String licensePlate,
			boolean hbvEnabled,
			String hbvStatus,
			java.util.Date lastOwnershipDate,
			java.util.Date changeOfOwnershipDate,
			boolean isVehicleActive,
			boolean wellMaintainedQualifies,
			boolean wellMaintainedAtRisk,
			int wellMaintainedIntervalMiles,
			int wellMaintainedIntervalKm,
			int wellMaintainedIntervalMonths,
			int dashboardStrength,
			java.util.Date vehicleOnboardingDialogDisplayDate,
			String majorServiceLabel,
			int majorServiceInterval,
			boolean emissionTrackingDisabled,
			boolean safetyTrackingDisabled,
			java.util.Date gasTrackerLastRecordDate,
			float gasTrackerFuelEfficiency,
			boolean isFreeVHREligible,
			boolean hasSubmodels,
			boolean isTradeInLeadEligible,
			String tradeInLeadToken,
			boolean isNewTiresMissingInfo,
			String windowStickerUrl,
			String vehicleStatus,
			java.util.Date dranoniaLastOdoDate,
			int dranoniaLastOdoMileage,
			String vinSelectPattern) {
		this.id = id;
		this.vin = vin;
		this.make = make;
		this.model = model;
		this.year = year;
		this.nickname = nickname;
		this.socialSharingDescription = socialSharingDescription;
		// Required fields are checked in declaration order, and the exception message names the
		// first null one: with photoState and avgMileageSource both null the message is "Null
		// photoState". Fields assigned before the throw have no effect, because the half-built
		// object is never returned.
		if (lastOdoSource == null) {
			throw new NullPointerException("Null lastOdoSource");
		}
		this.lastOdoSource = lastOdoSource;
		this.alertCount = alertCount;
		this.postalCode = postalCode;
		this.repairCostsPostalCode = repairCostsPostalCode;
		this.estimatedCurrentOdometer = estimatedCurrentOdometer;
		this.numberOfRecallRecords = numberOfRecallRecords;
		this.numberOfServiceRecords = numberOfServiceRecords;
		this.serviceScheduleIdentifier = serviceScheduleIdentifier;
		this.submodelSelected = submodelSelected;
		this.recallDataDisplayable = recallDataDisplayable;
		this.metric = metric;
		if (photoState == null) {
			throw new NullPointerException("Null photoState");
		}
		this.photoState = photoState;
		if (vehicleState == null) {
			throw new NullPointerException("Null vehicleState");
		}
		this.vehicleState = vehicleState;
		this.errorMsg = errorMsg;
		this.lastUpdateTime = lastUpdateTime;
		this.photoServerId = photoServerId;
		this.photoUpdateDate = photoUpdateDate;
		this.avgMileagePerYear = avgMileagePerYear;
		if (avgMileageSource == null) {
			throw new NullPointerException("Null avgMileageSource");
		}
		this.avgMileageSource = avgMileageSource;
		this.lastOdoDate = lastOdoDate;
		this.createDate = createDate;
		this.lastOdoMileage = lastOdoMileage;
		this.price = price;
		this.notes = notes;
		this.fuelEfficiency = fuelEfficiency;
		this.electric = electric;
		this.sortOrder = sortOrder;
		this.cfx4Life = cfx4Life;
		this.cfx4LifeShop = cfx4LifeShop;
		this.vhrHtml = vhrHtml;
		this.vhrLink = vhrLink;
		this.licensePlate = licensePlate;
		this.hbvEnabled = hbvEnabled;
		this.hbvStatus = hbvStatus;
		this.lastOwnershipDate = lastOwnershipDate;
		this.changeOfOwnershipDate = changeOfOwnershipDate;
		this.isVehicleActive = isVehicleActive;
		this.wellMaintainedQualifies = wellMaintainedQualifies;
		this.wellMaintainedAtRisk = wellMaintainedAtRisk;
		this.wellMaintainedIntervalMiles = wellMaintainedIntervalMiles;
		this.wellMaintainedIntervalKm = wellMaintainedIntervalKm;
		this.wellMaintainedIntervalMonths = wellMaintainedIntervalMonths;
		this.dashboardStrength = dashboardStrength;
		this.vehicleOnboardingDialogDisplayDate = vehicleOnboardingDialogDisplayDate;
		this.majorServiceLabel = majorServiceLabel;
		this.majorServiceInterval = majorServiceInterval;
		this.emissionTrackingDisabled = emissionTrackingDisabled;
		this.safetyTrackingDisabled = safetyTrackingDisabled;
		this.gasTrackerLastRecordDate = gasTrackerLastRecordDate;
		this.gasTrackerFuelEfficiency = gasTrackerFuelEfficiency;
		this.isFreeVHREligible = isFreeVHREligible;
		this.hasSubmodels = hasSubmodels;
		this.isTradeInLeadEligible = isTradeInLeadEligible;
		this.tradeInLeadToken = tradeInLeadToken;
		this.isNewTiresMissingInfo = isNewTiresMissingInfo;
		this.windowStickerUrl = windowStickerUrl;
		this.vehicleStatus = vehicleStatus;
		this.dranoniaLastOdoDate = dranoniaLastOdoDate;
		this.dranoniaLastOdoMileage = dranoniaLastOdoMileage;
		this.vinSelectPattern = vinSelectPattern;
	}

	/**
	 * id has no second accessor; equals reads it from the other object through id().
	 */
	@Override
	public long id() {
		return id;
	}

	/**
	 * From here on the getters return fields whose names differ from the method names: getTitle
	 * returns vin, getReference returns make, getDescription returns model and getCurrency returns
	 * year. equals reads the other Vehicle through exactly these methods, so pointing one of them
	 * at another field changes what equality compares.
	 */
	@Override
	public String getTitle() {
		return vin;
	}

	@Override
	public String getReference() {
		return make;
	}

	@Override
	public String getDescription() {
		return model;
	}

	@Override
	public String getCurrency() {
		return year;
	}

	/**
	 * getInvoice returns nickname and getNotes returns socialSharingDescription; the field named
	 * notes is read instead through getType and getError.
	 */
	@Override
	public String getInvoice() {
		return nickname;
	}

	@Override
	public String getNotes() {
		return socialSharingDescription;
	}

	/**
	 * getOdometerSource returns lastOdoSource, while avgMileageSource, of the same type, comes
	 * from getOdometerType and getHours; equals pairs each field with its own getter, so the two
	 * must not be swapped.
	 */
	@Override
	public com.dranonia.entities.common.type.OdometerSourceType getOdometerSource() {
		return lastOdoSource;
	}

	/**
	 * getDuration returns alertCount; getTrim, further down, returns it as well.
	 */
	@Override
	public int getDuration() {
		return alertCount;
	}

	/**
	 * getTag returns postalCode and getUnit returns repairCostsPostalCode; getType1 and getCode1
	 * return the same two fields again.
	 */
	@Override
	public String getTag() {
		return postalCode;
	}

	@Override
	public String getUnit() {
		return repairCostsPostalCode;
	}

	/**
	 * The three int counters map as getQuantity to estimatedCurrentOdometer, getRank to
	 * numberOfRecallRecords and getSequence to numberOfServiceRecords.
	 */
	@Override
	public int getQuantity() {
		return estimatedCurrentOdometer;
	}

	@Override
	public int getRank() {
		return numberOfRecallRecords;
	}

	@Override
	public int getSequence() {
		return numberOfServiceRecords;
	}

	@Override
	public com.dranonia.entities.autovalue.ServiceScheduleIdentifier getScheduleId() {
		return serviceScheduleIdentifier;
	}

	/**
	 * isPublic, isSynced and isFlagged return submodelSelected, recallDataDisplayable and metric
	 * in that order; getEnabled, getImported and getTrim1 return the same three.
	 */
	@Override
	public boolean isPublic() {
		return submodelSelected;
	}

	@Override
	public boolean isSynced() {
		return recallDataDisplayable;
	}

	@Override
	public boolean isFlagged() {
		return metric;
	}

	/**
	 * getState returns photoState and getStatus returns vehicleState; neither is ever null because
	 * the constructor checks both.
	 */
	@Override
	public com.dranonia.entities.utils.OperationState getState() {
		return photoState;
	}

	@Override
	public com.dranonia.entities.utils.OperationState getStatus() {
		return vehicleState;
	}

	/**
	 * getVendor returns errorMsg, which may be null.
	 */
	@Override
	public String getVendor() {
		return errorMsg;
	}

	/**
	 * getUpdatedAt and getDate both return lastUpdateTime, a primitive, so they never give null;
	 * getGroupId and getDeleted return the boxed photoServerId, which may be null.
	 */
	@Override
	public long getUpdatedAt() {
		return lastUpdateTime;
	}

	@Override
	public Long getGroupId() {
		return photoServerId;
	}

	/**
	 * getClosedDate and getArchived return photoUpdateDate; getLaborHours and getDays return
	 * avgMileagePerYear.
	 */
	@Override
	public java.util.Date getClosedDate() {
		return photoUpdateDate;
	}

	@Override
	public int getLaborHours() {
		return avgMileagePerYear;
	}

	@Override
	public com.dranonia.entities.common.type.OdometerSourceType getOdometerType() {
		return avgMileageSource;
	}

	/**
	 * getServiceDate returns lastOdoDate, getStartDate returns createDate and getMileageAfter
	 * returns lastOdoMileage; createDate is also returned by getDue.
	 */
	@Override
	public java.util.Date getServiceDate() {
		return lastOdoDate;
	}

	@Override
	public java.util.Date getStartDate() {
		return createDate;
	}

	@Override
	public int getMileageAfter() {
		return lastOdoMileage;
	}

	@Override
	public com.dranonia.entities.autovalue.VehiclePrice getPrice() {
		return price;
	}

	/**
	 * getType returns notes, and getTax returns fuelEfficiency as a raw float, the same value
	 * getVehicleId returns.
	 */
	@Override
	public String getType() {
		return notes;
	}

	@Override
	public float getTax() {
		return fuelEfficiency;
	}

	/**
	 * isWarranty returns electric, getCount returns sortOrder and isCancelled returns cfx4Life;
	 * getSelected and getEditMode return electric and cfx4Life again.
	 */
	@Override
	public boolean isWarranty() {
		return electric;
	}

	@Override
	public int getCount() {
		return sortOrder;
	}

	@Override
	public boolean isCancelled() {
		return cfx4Life;
	}

	/**
	 * getShopName, getOwnerName, getRegion and getTechnician return cfx4LifeShop, vhrHtml, vhrLink
	 * and licensePlate respectively; any of them may be null.
	 */
	@Override
	public String getShopName() {
		return cfx4LifeShop;
	}

	@Override
	public String getOwnerName() {
		return vhrHtml;
	}

	@Override
	public String getRegion() {
		return vhrLink;
	}

	@Override
	public String getTechnician() {
		return licensePlate;
	}

	/**
	 * isCompleted returns hbvEnabled and getCode returns hbvStatus; getApproved also returns
	 * hbvEnabled.
	 */
	@Override
	public boolean isCompleted() {
		return hbvEnabled;
	}

	@Override
	public String getCode() {
		return hbvStatus;
	}

	/**
	 * getExpiry returns lastOwnershipDate and getDueDate returns changeOfOwnershipDate; getFrom
	 * and getTo return the same pair in the same order.
	 */
	@Override
	public java.util.Date getExpiry() {
		return lastOwnershipDate;
	}

	@Override
	public java.util.Date getDueDate() {
		return changeOfOwnershipDate;
	}

	/**
	 * isDeleted returns isVehicleActive as stored, with no negation, and getRepair returns the
	 * same flag.
	 */
	@Override
	public boolean isDeleted() {
		return isVehicleActive;
	}

	/**
	 * isApproved returns wellMaintainedQualifies, also returned by getFavorite;
	 * isWellMaintainedAtRisk returns wellMaintainedAtRisk, as does getHidden.
	 */
	@Override
	public boolean isApproved() {
		return wellMaintainedQualifies;
	}

	@Override
	public boolean isWellMaintainedAtRisk() {
		return wellMaintainedAtRisk;
	}

	/**
	 * The interval fields map as getWeight to miles, getPriority to km and getLevel to months. The
	 * later aliases cross them differently: getMonths returns miles, getReminderId returns km and
	 * getMileageInterval returns months. Check the field, not the name, when picking one.
	 */
	@Override
	public int getWeight() {
		return wellMaintainedIntervalMiles;
	}

	@Override
	public int getPriority() {
		return wellMaintainedIntervalKm;
	}

	@Override
	public int getLevel() {
		return wellMaintainedIntervalMonths;
	}

	/**
	 * getPartsCount returns dashboardStrength, which getYear also returns; the year string comes
	 * from getCurrency or year().
	 */
	@Override
	public int getPartsCount() {
		return dashboardStrength;
	}

	/**
	 * getEndDate returns vehicleOnboardingDialogDisplayDate, getNote returns majorServiceLabel and
	 * getMileageBefore returns majorServiceInterval; getPurchaseDate, getMotive and getOwnerCount
	 * return the same three.
	 */
	@Override
	public java.util.Date getEndDate() {
		return vehicleOnboardingDialogDisplayDate;
	}

	@Override
	public String getNote() {
		return majorServiceLabel;
	}

	@Override
	public int getMileageBefore() {
		return majorServiceInterval;
	}

	/**
	 * isVisible returns emissionTrackingDisabled and isReminder returns safetyTrackingDisabled,
	 * each as stored with no negation; getShared and getTracked return the same pair.
	 */
	@Override
	public boolean isVisible() {
		return emissionTrackingDisabled;
	}

	@Override
	public boolean isReminder() {
		return safetyTrackingDisabled;
	}

	/**
	 * getReminderDate returns gasTrackerLastRecordDate and getTotal returns
	 * gasTrackerFuelEfficiency; getSyncDate and getRating repeat them.
	 */
	@Override
	public java.util.Date getReminderDate() {
		return gasTrackerLastRecordDate;
	}

	@Override
	public float getTotal() {
		return gasTrackerFuelEfficiency;
	}

	/**
	 * isPaid, isLocked and isOverdue return isFreeVHREligible, hasSubmodels and
	 * isTradeInLeadEligible; getVendorName returns tradeInLeadToken.
	 */
	@Override
	public boolean isPaid() {
		return isFreeVHREligible;
	}

	@Override
	public boolean isLocked() {
		return hasSubmodels;
	}

	@Override
	public boolean isOverdue() {
		return isTradeInLeadEligible;
	}

	@Override
	public String getVendorName() {
		return tradeInLeadToken;
	}

	/**
	 * isEditable returns isNewTiresMissingInfo, getLocation returns windowStickerUrl and getSource
	 * returns vehicleStatus; getVerified, getImageUrl and getColor return the same three.
	 */
	@Override
	public boolean isEditable() {
		return isNewTiresMissingInfo;
	}

	@Override
	public String getLocation() {
		return windowStickerUrl;
	}

	@Override
	public String getSource() {
		return vehicleStatus;
	}

	/**
	 * getCreatedDate returns dranoniaLastOdoDate, not createDate, and getRetries returns
	 * dranoniaLastOdoMileage; getCategory returns vinSelectPattern.
	 */
	@Override
	public java.util.Date getCreatedDate() {
		return dranoniaLastOdoDate;
	}

	@Override
	public int getRetries() {
		return dranoniaLastOdoMileage;
	}

	@Override
	public String getCategory() {
		return vinSelectPattern;
	}

	/**
	 * Lists every field under its field name, not its accessor names, in declaration order. Null
	 * references print as "null", Dates use Date.toString, and the OdometerSourceType and
	 * OperationState values use their own toString. For example, id 7 with a null vin begins
	 * "Vehicle{id=7, vin=null, ".
	 */
	@Override
	public String toString() {
		return "Vehicle{"
				+ "id=" + id + ", "
				+ "vin=" + vin + ", "
				+ "make=" + make + ", "
				+ "model=" + model + ", "
				+ "year=" + year + ", "
				+ "nickname=" + nickname + ", "
				+ "socialSharingDescription=" + socialSharingDescription + ", "
				+ "lastOdoSource=" + lastOdoSource + ", "
				+ "alertCount=" + alertCount + ", "
				+ "postalCode=" + postalCode + ", "
				+ "repairCostsPostalCode=" + repairCostsPostalCode + ", "
				+ "estimatedCurrentOdometer=" + estimatedCurrentOdometer + ", "
				+ "numberOfRecallRecords=" + numberOfRecallRecords + ", "
				+ "numberOfServiceRecords=" + numberOfServiceRecords + ", "
				+ "serviceScheduleIdentifier=" + serviceScheduleIdentifier + ", "
				+ "submodelSelected=" + submodelSelected + ", "
				+ "recallDataDisplayable=" + recallDataDisplayable + ", "
				+ "metric=" + metric + ", "
				+ "photoState=" + photoState + ", "
				+ "vehicleState=" + vehicleState + ", "
				+ "errorMsg=" + errorMsg + ", "
				+ "lastUpdateTime=" + lastUpdateTime + ", "
				+ "photoServerId=" + photoServerId + ", "
				+ "photoUpdateDate=" + photoUpdateDate + ", "
				+ "avgMileagePerYear=" + avgMileagePerYear + ", "
				+ "avgMileageSource=" + avgMileageSource + ", "
				+ "lastOdoDate=" + lastOdoDate + ", "
				+ "createDate=" + createDate + ", "
				+ "lastOdoMileage=" + lastOdoMileage + ", "
				+ "price=" + price + ", "
				+ "notes=" + notes + ", "
				+ "fuelEfficiency=" + fuelEfficiency + ", "
				+ "electric=" + electric + ", "
				+ "sortOrder=" + sortOrder + ", "
				+ "cfx4Life=" + cfx4Life + ", "
				+ "cfx4LifeShop=" + cfx4LifeShop + ", "
				+ "vhrHtml=" + vhrHtml + ", "
				+ "vhrLink=" + vhrLink + ", "
				+ "licensePlate=" + licensePlate + ", "
				+ "hbvEnabled=" + hbvEnabled + ", "
				+ "hbvStatus=" + hbvStatus + ", "
				+ "lastOwnershipDate=" + lastOwnershipDate + ", "
				+ "changeOfOwnershipDate=" + changeOfOwnershipDate + ", "
				+ "isVehicleActive=" + isVehicleActive + ", "
				+ "wellMaintainedQualifies=" + wellMaintainedQualifies + ", "
				+ "wellMaintainedAtRisk=" + wellMaintainedAtRisk + ", "
				+ "wellMaintainedIntervalMiles=" + wellMaintainedIntervalMiles + ", "
				+ "wellMaintainedIntervalKm=" + wellMaintainedIntervalKm + ", "
				+ "wellMaintainedIntervalMonths=" + wellMaintainedIntervalMonths + ", "
				+ "dashboardStrength=" + dashboardStrength + ", "
				+ "vehicleOnboardingDialogDisplayDate=" + vehicleOnboardingDialogDisplayDate + ", "
				+ "majorServiceLabel=" + majorServiceLabel + ", "
				+ "majorServiceInterval=" + majorServiceInterval + ", "
				+ "emissionTrackingDisabled=" + emissionTrackingDisabled + ", "
				+ "safetyTrackingDisabled=" + safetyTrackingDisabled + ", "
				+ "gasTrackerLastRecordDate=" + gasTrackerLastRecordDate + ", "
				+ "gasTrackerFuelEfficiency=" + gasTrackerFuelEfficiency + ", "
				+ "isFreeVHREligible=" + isFreeVHREligible + ", "
				+ "hasSubmodels=" + hasSubmodels + ", "
				+ "isTradeInLeadEligible=" + isTradeInLeadEligible + ", "
				+ "tradeInLeadToken=" + tradeInLeadToken + ", "
				+ "isNewTiresMissingInfo=" + isNewTiresMissingInfo + ", "
				+ "windowStickerUrl=" + windowStickerUrl + ", "
				+ "vehicleStatus=" + vehicleStatus + ", "
				+ "dranoniaLastOdoDate=" + dranoniaLastOdoDate + ", "
				+ "dranoniaLastOdoMileage=" + dranoniaLastOdoMileage + ", "
				+ "vinSelectPattern=" + vinSelectPattern
				+ "}";
	}

	/**
	 * Accepts any Vehicle, not only this class, and compares this object's fields with the other
	 * object's getter results in declaration order, stopping at the first mismatch.
	 */
	@Override
	public boolean equals(Object o) {
		// The same reference is equal at once, skipping the long comparison.
		if (o == this) {
			return true;
		}
		// instanceof is false for null, so null and non-Vehicle objects skip the comparison and
		// fall through to false.
		if (o instanceof Vehicle) {
			Vehicle that = (Vehicle) o;
			// Nullable references use the null-safe pattern: both null, or equals. The four
			// required fields call equals directly on this side because the constructor ruled out
			// null here, and floats go through floatToIntBits. Each clause pairs a field with its
			// getter from the first group, for example make with getReference, so equality depends
			// on that mapping and not on the field-named accessors.
			return this.id == that.id()
					&& (this.vin == null ? that.getTitle() == null : this.vin.equals(that.getTitle()))
					&& (this.make == null ? that.getReference() == null : this.make.equals(that.getReference()))
					&& (this.model == null ? that.getDescription() == null : this.model.equals(that.getDescription()))
					&& (this.year == null ? that.getCurrency() == null : this.year.equals(that.getCurrency()))
					&& (this.nickname == null ? that.getInvoice() == null : this.nickname.equals(that.getInvoice()))
					&& (this.socialSharingDescription == null ? that.getNotes() == null : this.socialSharingDescription.equals(that.getNotes()))
					&& this.lastOdoSource.equals(that.getOdometerSource())
					&& this.alertCount == that.getDuration()
					&& (this.postalCode == null ? that.getTag() == null : this.postalCode.equals(that.getTag()))
					&& (this.repairCostsPostalCode == null ? that.getUnit() == null : this.repairCostsPostalCode.equals(that.getUnit()))
					&& this.estimatedCurrentOdometer == that.getQuantity()
					&& this.numberOfRecallRecords == that.getRank()
					&& this.numberOfServiceRecords == that.getSequence()
					&& (this.serviceScheduleIdentifier == null ? that.getScheduleId() == null : this.serviceScheduleIdentifier.equals(that.getScheduleId()))
					&& this.submodelSelected == that.isPublic()
					&& this.recallDataDisplayable == that.isSynced()
					&& this.metric == that.isFlagged()
					&& this.photoState.equals(that.getState())
					&& this.vehicleState.equals(that.getStatus())
					&& (this.errorMsg == null ? that.getVendor() == null : this.errorMsg.equals(that.getVendor()))
					&& this.lastUpdateTime == that.getUpdatedAt()
					&& (this.photoServerId == null ? that.getGroupId() == null : this.photoServerId.equals(that.getGroupId()))
					&& (this.photoUpdateDate == null ? that.getClosedDate() == null : this.photoUpdateDate.equals(that.getClosedDate()))
					&& this.avgMileagePerYear == that.getLaborHours()
					&& this.avgMileageSource.equals(that.getOdometerType())
					&& (this.lastOdoDate == null ? that.getServiceDate() == null : this.lastOdoDate.equals(that.getServiceDate()))
					&& (this.createDate == null ? that.getStartDate() == null : this.createDate.equals(that.getStartDate()))
					&& this.lastOdoMileage == that.getMileageAfter()
					&& (this.price == null ? that.getPrice() == null : this.price.equals(that.getPrice()))
					&& (this.notes == null ? that.getType() == null : this.notes.equals(that.getType()))
					&& Float.floatToIntBits(this.fuelEfficiency) == Float.floatToIntBits(that.getTax())
					&& this.electric == that.isWarranty()
					&& this.sortOrder == that.getCount()
					&& this.cfx4Life == that.isCancelled()
					&& (this.cfx4LifeShop == null ? that.getShopName() == null : this.cfx4LifeShop.equals(that.getShopName()))
					&& (this.vhrHtml == null ? that.getOwnerName() == null : this.vhrHtml.equals(that.getOwnerName()))
					&& (this.vhrLink == null ? that.getRegion() == null : this.vhrLink.equals(that.getRegion()))
					&& (this.licensePlate == null ? that.getTechnician() == null : this.licensePlate.equals(that.getTechnician()))
					&& this.hbvEnabled == that.isCompleted()
					&& (this.hbvStatus == null ? that.getCode() == null : this.hbvStatus.equals(that.getCode()))
					&& (this.lastOwnershipDate == null ? that.getExpiry() == null : this.lastOwnershipDate.equals(that.getExpiry()))
					&& (this.changeOfOwnershipDate == null ? that.getDueDate() == null : this.changeOfOwnershipDate.equals(that.getDueDate()))
					&& this.isVehicleActive == that.isDeleted()
					&& this.wellMaintainedQualifies == that.isApproved()
					&& this.wellMaintainedAtRisk == that.isWellMaintainedAtRisk()
					&& this.wellMaintainedIntervalMiles == that.getWeight()
					&& this.wellMaintainedIntervalKm == that.getPriority()
					&& this.wellMaintainedIntervalMonths == that.getLevel()
					&& this.dashboardStrength == that.getPartsCount()
					&& (this.vehicleOnboardingDialogDisplayDate == null ? that.getEndDate() == null : this.vehicleOnboardingDialogDisplayDate.equals(that.getEndDate()))
					&& (this.majorServiceLabel == null ? that.getNote() == null : this.majorServiceLabel.equals(that.getNote()))
					&& this.majorServiceInterval == that.getMileageBefore()
					&& this.emissionTrackingDisabled == that.isVisible()
					&& this.safetyTrackingDisabled == that.isReminder()
					&& (this.gasTrackerLastRecordDate == null ? that.getReminderDate() == null : this.gasTrackerLastRecordDate.equals(that.getReminderDate()))
					&& Float.floatToIntBits(this.gasTrackerFuelEfficiency) == Float.floatToIntBits(that.getTotal())
					&& this.isFreeVHREligible == that.isPaid()
					&& this.hasSubmodels == that.isLocked()
					&& this.isTradeInLeadEligible == that.isOverdue()
					&& (this.tradeInLeadToken == null ? that.getVendorName() == null : this.tradeInLeadToken.equals(that.getVendorName()))
					&& this.isNewTiresMissingInfo == that.isEditable()
					&& (this.windowStickerUrl == null ? that.getLocation() == null : this.windowStickerUrl.equals(that.getLocation()))
					&& (this.vehicleStatus == null ? that.getSource() == null : this.vehicleStatus.equals(that.getSource()))
					&& (this.dranoniaLastOdoDate == null ? that.getCreatedDate() == null : this.dranoniaLastOdoDate.equals(that.getCreatedDate()))
					&& this.dranoniaLastOdoMileage == that.getRetries()
					&& (this.vinSelectPattern == null ? that.getCategory() == null : this.vinSelectPattern.equals(that.getCategory()));
		}
		// Reached only for null or for an object that is not a Vehicle.
		return false;
	}

	@Override
	public int hashCode() {
		// Starts from 1 and, for each field in declaration order, multiplies by 1000003 and XORs
		// in that field's hash, so the field order affects the result; int overflow simply wraps
		// around.
		int h$ = 1;
		h$ *= 1000003;
		// Folds the 64-bit id into 32 bits the way Long.hashCode does: id 5 gives 5, id 1L<<32
		// gives 1, and id -1 gives 0.
		h$ ^= (int) ((id >>> 32) ^ id);
		h$ *= 1000003;
		// Null references contribute 0, which fits equals treating two nulls as equal.
		h$ ^= (vin == null) ? 0 : vin.hashCode();
		h$ *= 1000003;
		h$ ^= (make == null) ? 0 : make.hashCode();
		h$ *= 1000003;
		h$ ^= (model == null) ? 0 : model.hashCode();
		h$ *= 1000003;
		h$ ^= (year == null) ? 0 : year.hashCode();
		h$ *= 1000003;
		h$ ^= (nickname == null) ? 0 : nickname.hashCode();
		h$ *= 1000003;
		h$ ^= (socialSharingDescription == null) ? 0 : socialSharingDescription.hashCode();
		h$ *= 1000003;
		// Required fields are hashed without a null test because the constructor guarantees they
		// are set.
		h$ ^= lastOdoSource.hashCode();
		h$ *= 1000003;
		// int fields are XORed in directly as their own hash.
		h$ ^= alertCount;
		h$ *= 1000003;
		h$ ^= (postalCode == null) ? 0 : postalCode.hashCode();
		h$ *= 1000003;
		h$ ^= (repairCostsPostalCode == null) ? 0 : repairCostsPostalCode.hashCode();
		h$ *= 1000003;
		h$ ^= estimatedCurrentOdometer;
		h$ *= 1000003;
		h$ ^= numberOfRecallRecords;
		h$ *= 1000003;
		h$ ^= numberOfServiceRecords;
		h$ *= 1000003;
		h$ ^= (serviceScheduleIdentifier == null) ? 0 : serviceScheduleIdentifier.hashCode();
		h$ *= 1000003;
		// Booleans contribute 1231 for true and 1237 for false, the same values Boolean.hashCode
		// uses.
		h$ ^= submodelSelected ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= recallDataDisplayable ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= metric ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= photoState.hashCode();
		h$ *= 1000003;
		h$ ^= vehicleState.hashCode();
		h$ *= 1000003;
		h$ ^= (errorMsg == null) ? 0 : errorMsg.hashCode();
		h$ *= 1000003;
		// lastUpdateTime is folded from 64 bits in the same way as id.
		h$ ^= (int) ((lastUpdateTime >>> 32) ^ lastUpdateTime);
		h$ *= 1000003;
		// photoServerId is boxed, so it goes through Long.hashCode unless it is null.
		h$ ^= (photoServerId == null) ? 0 : photoServerId.hashCode();
		h$ *= 1000003;
		h$ ^= (photoUpdateDate == null) ? 0 : photoUpdateDate.hashCode();
		h$ *= 1000003;
		h$ ^= avgMileagePerYear;
		h$ *= 1000003;
		h$ ^= avgMileageSource.hashCode();
		h$ *= 1000003;
		h$ ^= (lastOdoDate == null) ? 0 : lastOdoDate.hashCode();
		h$ *= 1000003;
		h$ ^= (createDate == null) ? 0 : createDate.hashCode();
		h$ *= 1000003;
		h$ ^= lastOdoMileage;
		h$ *= 1000003;
		h$ ^= (price == null) ? 0 : price.hashCode();
		h$ *= 1000003;
		h$ ^= (notes == null) ? 0 : notes.hashCode();
		h$ *= 1000003;
		// floatToIntBits matches the bitwise comparison in equals, so floats that are equal there
		// hash equally here.
		h$ ^= Float.floatToIntBits(fuelEfficiency);
		h$ *= 1000003;
		h$ ^= electric ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= sortOrder;
		h$ *= 1000003;
		h$ ^= cfx4Life ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= (cfx4LifeShop == null) ? 0 : cfx4LifeShop.hashCode();
		h$ *= 1000003;
		h$ ^= (vhrHtml == null) ? 0 : vhrHtml.hashCode();
		h$ *= 1000003;
		h$ ^= (vhrLink == null) ? 0 : vhrLink.hashCode();
		h$ *= 1000003;
		h$ ^= (licensePlate == null) ? 0 : licensePlate.hashCode();
		h$ *= 1000003;
		h$ ^= hbvEnabled ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= (hbvStatus == null) ? 0 : hbvStatus.hashCode();
		h$ *= 1000003;
		h$ ^= (lastOwnershipDate == null) ? 0 : lastOwnershipDate.hashCode();
		h$ *= 1000003;
		h$ ^= (changeOfOwnershipDate == null) ? 0 : changeOfOwnershipDate.hashCode();
		h$ *= 1000003;
		h$ ^= isVehicleActive ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= wellMaintainedQualifies ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= wellMaintainedAtRisk ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= wellMaintainedIntervalMiles;
		h$ *= 1000003;
		h$ ^= wellMaintainedIntervalKm;
		h$ *= 1000003;
		h$ ^= wellMaintainedIntervalMonths;
		h$ *= 1000003;
		h$ ^= dashboardStrength;
		h$ *= 1000003;
		h$ ^= (vehicleOnboardingDialogDisplayDate == null) ? 0 : vehicleOnboardingDialogDisplayDate.hashCode();
		h$ *= 1000003;
		h$ ^= (majorServiceLabel == null) ? 0 : majorServiceLabel.hashCode();
		h$ *= 1000003;
		h$ ^= majorServiceInterval;
		h$ *= 1000003;
		h$ ^= emissionTrackingDisabled ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= safetyTrackingDisabled ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= (gasTrackerLastRecordDate == null) ? 0 : gasTrackerLastRecordDate.hashCode();
		h$ *= 1000003;
		h$ ^= Float.floatToIntBits(gasTrackerFuelEfficiency);
		h$ *= 1000003;
		h$ ^= isFreeVHREligible ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= hasSubmodels ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= isTradeInLeadEligible ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= (tradeInLeadToken == null) ? 0 : tradeInLeadToken.hashCode();
		h$ *= 1000003;
		h$ ^= isNewTiresMissingInfo ? 1231 : 1237;
		h$ *= 1000003;
		h$ ^= (windowStickerUrl == null) ? 0 : windowStickerUrl.hashCode();
		h$ *= 1000003;
		h$ ^= (vehicleStatus == null) ? 0 : vehicleStatus.hashCode();
		h$ *= 1000003;
		h$ ^= (dranoniaLastOdoDate == null) ? 0 : dranoniaLastOdoDate.hashCode();
		h$ *= 1000003;
		h$ ^= dranoniaLastOdoMileage;
		h$ *= 1000003;
		h$ ^= (vinSelectPattern == null) ? 0 : vinSelectPattern.hashCode();
		// Every field compared in equals is mixed in here, so equal instances of this class return
		// the same value.
		return h$;
	}


  /**
   * Accessors named after their fields start here; each returns the field of the same name, and
   * equals, hashCode and toString in this class use none of them.
   */
  @Override
  public String vin() {
    return vin;
  }

  @Override
  public String make() {
    return make;
  }

  @Override
  public String model() {
    return model;
  }

  @Override
  public String year() {
    return year;
  }

  @Override
  public String nickname() {
    return nickname;
  }

  @Override
  public String socialSharingDescription() {
    return socialSharingDescription;
  }

  @Override
  public com.dranonia.entities.common.type.OdometerSourceType lastOdoSource() {
    return lastOdoSource;
  }

  @Override
  public int alertCount() {
    return alertCount;
  }

  @Override
  public String postalCode() {
    return postalCode;
  }

  @Override
  public String repairCostsPostalCode() {
    return repairCostsPostalCode;
  }

  @Override
  public int estimatedCurrentOdometer() {
    return estimatedCurrentOdometer;
  }

  @Override
  public int numberOfRecallRecords() {
    return numberOfRecallRecords;
  }

  @Override
  public int numberOfServiceRecords() {
    return numberOfServiceRecords;
  }

  @Override
  public com.dranonia.entities.autovalue.ServiceScheduleIdentifier serviceScheduleIdentifier() {
    return serviceScheduleIdentifier;
  }

  @Override
  public boolean submodelSelected() {
    return submodelSelected;
  }

  @Override
  public boolean recallDataDisplayable() {
    return recallDataDisplayable;
  }

  @Override
  public boolean metric() {
    return metric;
  }

  @Override
  public com.dranonia.entities.utils.OperationState photoState() {
    return photoState;
  }

  @Override
  public com.dranonia.entities.utils.OperationState vehicleState() {
    return vehicleState;
  }

  @Override
  public String errorMsg() {
    return errorMsg;
  }

  @Override
  public long lastUpdateTime() {
    return lastUpdateTime;
  }

  @Override
  public Long photoServerId() {
    return photoServerId;
  }

  @Override
  public java.util.Date photoUpdateDate() {
    return photoUpdateDate;
  }

  @Override
  public int avgMileagePerYear() {
    return avgMileagePerYear;
  }

  @Override
  public com.dranonia.entities.common.type.OdometerSourceType avgMileageSource() {
    return avgMileageSource;
  }

  @Override
  public java.util.Date lastOdoDate() {
    return lastOdoDate;
  }

  @Override
  public java.util.Date createDate() {
    return createDate;
  }

  @Override
  public int lastOdoMileage() {
    return lastOdoMileage;
  }

  @Override
  public com.dranonia.entities.autovalue.VehiclePrice price() {
    return price;
  }

  @Override
  public String notes() {
    return notes;
  }

  @Override
  public float fuelEfficiency() {
    return fuelEfficiency;
  }

  @Override
  public boolean electric() {
    return electric;
  }

  @Override
  public int sortOrder() {
    return sortOrder;
  }

  @Override
  public boolean cfx4Life() {
    return cfx4Life;
  }

  @Override
  public String cfx4LifeShop() {
    return cfx4LifeShop;
  }

  @Override
  public String vhrHtml() {
    return vhrHtml;
  }

  @Override
  public String vhrLink() {
    return vhrLink;
  }

  @Override
  public String licensePlate() {
    return licensePlate;
  }

  @Override
  public boolean hbvEnabled() {
    return hbvEnabled;
  }

  @Override
  public String hbvStatus() {
    return hbvStatus;
  }

  @Override
  public java.util.Date lastOwnershipDate() {
    return lastOwnershipDate;
  }

  @Override
  public java.util.Date changeOfOwnershipDate() {
    return changeOfOwnershipDate;
  }

  /**
   * isVehicleActive() returns the same flag as isDeleted and getRepair.
   */
  @Override
  public boolean isVehicleActive() {
    return isVehicleActive;
  }

  @Override
  public boolean wellMaintainedQualifies() {
    return wellMaintainedQualifies;
  }

  @Override
  public boolean wellMaintainedAtRisk() {
    return wellMaintainedAtRisk;
  }

  @Override
  public int wellMaintainedIntervalMiles() {
    return wellMaintainedIntervalMiles;
  }

  @Override
  public int wellMaintainedIntervalKm() {
    return wellMaintainedIntervalKm;
  }

  @Override
  public int wellMaintainedIntervalMonths() {
    return wellMaintainedIntervalMonths;
  }

  @Override
  public int dashboardStrength() {
    return dashboardStrength;
  }

  @Override
  public java.util.Date vehicleOnboardingDialogDisplayDate() {
    return vehicleOnboardingDialogDisplayDate;
  }

  @Override
  public String majorServiceLabel() {
    return majorServiceLabel;
  }

  @Override
  public int majorServiceInterval() {
    return majorServiceInterval;
  }

  @Override
  public boolean emissionTrackingDisabled() {
    return emissionTrackingDisabled;
  }

  @Override
  public boolean safetyTrackingDisabled() {
    return safetyTrackingDisabled;
  }

  @Override
  public java.util.Date gasTrackerLastRecordDate() {
    return gasTrackerLastRecordDate;
  }

  @Override
  public float gasTrackerFuelEfficiency() {
    return gasTrackerFuelEfficiency;
  }

  @Override
  public boolean isFreeVHREligible() {
    return isFreeVHREligible;
  }

  @Override
  public boolean hasSubmodels() {
    return hasSubmodels;
  }

  @Override
  public boolean isTradeInLeadEligible() {
    return isTradeInLeadEligible;
  }

  @Override
  public String tradeInLeadToken() {
    return tradeInLeadToken;
  }

  @Override
  public boolean isNewTiresMissingInfo() {
    return isNewTiresMissingInfo;
  }

  @Override
  public String windowStickerUrl() {
    return windowStickerUrl;
  }

  @Override
  public String vehicleStatus() {
    return vehicleStatus;
  }

  @Override
  public java.util.Date dranoniaLastOdoDate() {
    return dranoniaLastOdoDate;
  }

  @Override
  public int dranoniaLastOdoMileage() {
    return dranoniaLastOdoMileage;
  }

  @Override
  public String vinSelectPattern() {
    return vinSelectPattern;
  }

  /**
   * Another set of aliases follows; each returns a field already exposed above, and equals reads
   * none of them, so it can report two Vehicles as equal even when another Vehicle implementation
   * returns different values from these methods.
   */
  @Override
  public boolean getApproved() {
    return hbvEnabled;
  }

  @Override
  public java.util.Date getArchived() {
    return photoUpdateDate;
  }

  @Override
  public String getCode1() {
    return repairCostsPostalCode;
  }

  @Override
  public String getColor() {
    return vehicleStatus;
  }

  @Override
  public com.dranonia.entities.utils.OperationState getCompleted() {
    return photoState;
  }

  @Override
  public long getDate() {
    return lastUpdateTime;
  }

  @Override
  public int getDays() {
    return avgMileagePerYear;
  }

  @Override
  public Long getDeleted() {
    return photoServerId;
  }

  @Override
  public java.util.Date getDue() {
    return createDate;
  }

  @Override
  public boolean getEditMode() {
    return cfx4Life;
  }

  @Override
  public boolean getEnabled() {
    return submodelSelected;
  }

  @Override
  public String getError() {
    return notes;
  }

  @Override
  public String getExecutedBy() {
    return licensePlate;
  }

  @Override
  public boolean getFavorite() {
    return wellMaintainedQualifies;
  }

  @Override
  public java.util.Date getFrom() {
    return lastOwnershipDate;
  }

  /**
   * getGroup and getMake both return make, the same field as getReference and make().
   */
  @Override
  public String getGroup() {
    return make;
  }

  @Override
  public boolean getHidden() {
    return wellMaintainedAtRisk;
  }

  @Override
  public com.dranonia.entities.common.type.OdometerSourceType getHours() {
    return avgMileageSource;
  }

  @Override
  public String getImageUrl() {
    return windowStickerUrl;
  }

  @Override
  public boolean getImported() {
    return recallDataDisplayable;
  }

  @Override
  public java.util.Date getLastViewed() {
    return dranoniaLastOdoDate;
  }

  @Override
  public com.dranonia.entities.autovalue.ServiceScheduleIdentifier getLevel1() {
    return serviceScheduleIdentifier;
  }

  @Override
  public String getLevelName() {
    return socialSharingDescription;
  }

  @Override
  public String getMake() {
    return make;
  }

  /**
   * getMileageInterval returns wellMaintainedIntervalMonths, while getMonths, below, returns
   * wellMaintainedIntervalMiles.
   */
  @Override
  public int getMileageInterval() {
    return wellMaintainedIntervalMonths;
  }

  @Override
  public String getModel() {
    return model;
  }

  @Override
  public int getMonths() {
    return wellMaintainedIntervalMiles;
  }

  @Override
  public String getMotive() {
    return majorServiceLabel;
  }

  @Override
  public int getOwnerCount() {
    return majorServiceInterval;
  }

  @Override
  public boolean getPriceAlert() {
    return isTradeInLeadEligible;
  }

  @Override
  public java.util.Date getPurchaseDate() {
    return vehicleOnboardingDialogDisplayDate;
  }

  @Override
  public float getRating() {
    return gasTrackerFuelEfficiency;
  }

  @Override
  public boolean getRecallAlert() {
    return isFreeVHREligible;
  }

  /**
   * getReminderId returns wellMaintainedIntervalKm and getReminderName returns vinSelectPattern.
   */
  @Override
  public int getReminderId() {
    return wellMaintainedIntervalKm;
  }

  @Override
  public String getReminderName() {
    return vinSelectPattern;
  }

  @Override
  public boolean getRepair() {
    return isVehicleActive;
  }

  @Override
  public boolean getSelected() {
    return electric;
  }

  @Override
  public boolean getServiceAlert() {
    return hasSubmodels;
  }

  @Override
  public boolean getShared() {
    return emissionTrackingDisabled;
  }

  @Override
  public java.util.Date getSyncDate() {
    return gasTrackerLastRecordDate;
  }

  @Override
  public java.util.Date getTo() {
    return changeOfOwnershipDate;
  }

  @Override
  public boolean getTracked() {
    return safetyTrackingDisabled;
  }

  /**
   * getTrim returns alertCount, getTrim1 the metric flag and getTrimCount dranoniaLastOdoMileage;
   * the three share a stem but read unrelated fields.
   */
  @Override
  public int getTrim() {
    return alertCount;
  }

  @Override
  public boolean getTrim1() {
    return metric;
  }

  @Override
  public int getTrimCount() {
    return dranoniaLastOdoMileage;
  }

  @Override
  public String getType1() {
    return postalCode;
  }

  @Override
  public int getType2() {
    return numberOfRecallRecords;
  }

  @Override
  public String getType3() {
    return vhrHtml;
  }

  /**
   * getVehicleId returns the float fuelEfficiency, not id; id is available only through id().
   */
  @Override
  public float getVehicleId() {
    return fuelEfficiency;
  }

  @Override
  public boolean getVerified() {
    return isNewTiresMissingInfo;
  }

  /**
   * getYear returns the int dashboardStrength; the String year field is returned by year() and
   * getCurrency.
   */
  @Override
  public int getYear() {
    return dashboardStrength;
  }
}
