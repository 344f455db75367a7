/*
 * Holds a shop's optional profile: appointment data, coupons, and lists of services, specialties,
 * amenities and weekly service hours, each paired with a cached display string. Cursor rows and
 * Parcels carry only the display strings. No code in this file assigns the arrays; when they are
 * present, the getters turn them into text on first call and keep it. ServiceShop builds this
 * object from the same cursor row or parcel it is reading and uses the has-methods to decide
 * whether any detail exists.
 */
package com.dranonia.tormerex.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import com.dranonia.tormerex.util.StringBuilderUtils;

import java.io.Serializable;
import java.util.Arrays;

public class ShopProfile implements Parcelable, BaseColumns, Serializable {

    private static final long serialVersionUID = -8374032949504340163L;
    
    public static final String APPOINTMENT_URL = "appointment_url";
	public static final String APPOINTMENT_NEEDED = "appointment_needed";
	public static final String SERVICES = "services";
	public static final String SPECIALTIES = "specialties";
	public static final String AMENITIES = "amenities";
	public static final String SERVICE_HOURS = "service_hours";
    
	public ShopProfileCoupon[] coupons;
    public String appointmentUrl;
    public boolean appointmentNeeded;
    private String[] services;
    /**
     * A transient cache of the rendered services, as are the other String fields below, so after
     * Java deserialization the getters rebuild them from the arrays on demand.
     */
    private transient String servicesString;
    private String[] specialties;
    private transient String specialtiesString;
    private String[] amenities;
    private transient String amenitiesString;
    private ShopProfileServiceHours[] serviceHours;
    private transient String serviceHoursString;
    
    public ShopProfile() {
    }
    
    /**
     * Reads only the cached strings and the appointment columns; the arrays stay null, so the
     * getters return these strings unchanged.
     */
    public ShopProfile(Cursor cursor) {
        servicesString = cursor.getString(cursor.getColumnIndexOrThrow(SERVICES));
        specialtiesString = cursor.getString(cursor.getColumnIndexOrThrow(SPECIALTIES));
        amenitiesString = cursor.getString(cursor.getColumnIndexOrThrow(AMENITIES));
        appointmentUrl = cursor.getString(cursor.getColumnIndexOrThrow(APPOINTMENT_URL));
        appointmentNeeded = cursor.getInt(cursor.getColumnIndexOrThrow(APPOINTMENT_NEEDED)) == 1;
    	serviceHoursString = cursor.getString(cursor.getColumnIndexOrThrow(SERVICE_HOURS));
    }
    
    public ShopProfile(Parcel source) {
    	readFromParcel(source);
    }
    
    /**
     * Sets every profile column to null and appointment_needed to 0, so writing these values
     * clears stored profile data.
     */
    public static ContentValues fillNullContentValues(ContentValues values) {
    	values.putNull(SERVICES);
        values.putNull(SPECIALTIES);
        values.putNull(AMENITIES);
        values.putNull(APPOINTMENT_URL);
        values.put(APPOINTMENT_NEEDED, 0);
    	values.putNull(SERVICE_HOURS);
    	return values;
    }
    
    /**
     * Each getter may build and cache its string here; a null result is stored as SQL NULL.
     */
    public ContentValues fillContentValues(ContentValues values) {
    	values.put(SERVICES, getServices());
    	values.put(SPECIALTIES, getSpecialties());
        values.put(AMENITIES, getAmenities());
        values.put(APPOINTMENT_URL, appointmentUrl);
        values.put(APPOINTMENT_NEEDED, appointmentNeeded ? 1 : 0);
    	values.put(SERVICE_HOURS, getServiceHours());
    	return values;
    }
    
    public String getServices() {
    	// Builds only when nothing is cached yet. An empty array yields an empty string, which
    	// hasServices treats as having no services.
    	if(servicesString == null && services != null) {
    		StringBuilder builder = new StringBuilder();
    		for(int i = 0 ; i < services.length ; i++) {
    			if(i > 0) {
    				StringBuilderUtils.appendSeparator(builder);
    			}
    			// The unicode html entity for the check mark is &#10003;
        		builder.append("&#10003; ").append(services[i]);
    		}
    		servicesString = builder.toString();
    	}
    	return servicesString;
    }
    
    public String getSpecialties() {
    	if(specialtiesString == null && specialties != null) {
    		StringBuilder builder = new StringBuilder();
    		for(int i = 0 ; i < specialties.length ; i++) {
    			if(i > 0) {
    				StringBuilderUtils.appendSeparator(builder);
    			}
    			// The unicode html entity for the check mark is &#10003;
        		builder.append("&#10003; ").append(specialties[i]);
    		}
    		specialtiesString = builder.toString();
    	}
    	return specialtiesString;
    }
    
    public String getAmenities() {
    	if(amenitiesString == null && amenities != null) {
    		StringBuilder builder = new StringBuilder();
    		for(int i = 0 ; i < amenities.length ; i++) {
    			if(i > 0) {
    				StringBuilderUtils.appendSeparator(builder);
    			}
    			// The unicode html entity for the check mark is &#10003;
        		builder.append("&#10003; ").append(amenities[i]);
    		}
    		amenitiesString = builder.toString();
    	}
    	return amenitiesString;
    }
    
    /**
     * Places each entry in a seven-slot array by its Day ordinal, so ordinals must lie in 0 to 6.
     * A later entry for the same day replaces an earlier one, and days with no entry stay null,
     * meaning closed.
     */
    public String getServiceHours() {
    	if(serviceHoursString == null && serviceHours != null) {
    		ShopProfileServiceHours[] serviceHoursForDays = new ShopProfileServiceHours[7];
    		for(ShopProfileServiceHours serviceHoursX : serviceHours) {
    			int indexOfServiceHourDay = serviceHoursX.day.ordinal();
    			serviceHoursForDays[indexOfServiceHourDay] = serviceHoursX;
    		}
    		StringBuilder builder = new StringBuilder();
    		// Walks the week in runs, each pass jumping past the last day that shares the current
    		// slot's hours. For example, slots 0 to 4 open with equal open and close, slot 5
    		// different and slot 6 null give three segments: 0 to 4 as a range, 5 alone, and 6 as
    		// Closed.
    		int iterator = 0;
    		while(iterator < serviceHoursForDays.length) {
    			if(iterator > 0) {
    				StringBuilderUtils.appendSeparator(builder);
    			}
    			// Consecutive days with the same hours (or all closed) are shown as one range
    			int lastDaySameHoursIndex = getLastDaySameHoursIndex(serviceHoursForDays, iterator);
    			String s = getDaysIntervalServiceHours(serviceHoursForDays, iterator, lastDaySameHoursIndex);
    			builder.append(s);
				iterator = lastDaySameHoursIndex + 1;
    		}
    		serviceHoursString = builder.toString();
    	}
    	return serviceHoursString;
    }
    
    /**
     * Returns the furthest index j at or after i such that slots i through j are all null, or all
     * open with equal open and close values. The run stops at slot 6 and never wraps to slot 0.
     */
    private int getLastDaySameHoursIndex(ShopProfileServiceHours[] serviceHoursForDays, int i) {
    	int currDayIndex = i;
    	if(serviceHoursForDays[i] == null) {
			// closed days
    		while(currDayIndex + 1 < serviceHoursForDays.length
    				&& serviceHoursForDays[currDayIndex + 1] == null) {
				currDayIndex++;
			}
    	} else {
			// open days
    		while(currDayIndex + 1 < serviceHoursForDays.length
    				&& serviceHoursForDays[currDayIndex + 1] != null
    				&& serviceHoursForDays[currDayIndex].open.equals(serviceHoursForDays[currDayIndex + 1].open)
    				&& serviceHoursForDays[currDayIndex].close.equals(serviceHoursForDays[currDayIndex + 1].close)) {
				currDayIndex++;
			}
    	}
		return currDayIndex;
	}

	/**
	 * A closed slot has no entry to name its day, so Day.valueOf(index) supplies the name. An open
	 * range shows the start slot's hours, which every day in the run shares.
	 */
	private String getDaysIntervalServiceHours(ShopProfileServiceHours[] serviceHoursForDays, int startIndex, int lastDaySameHoursIndex) {
		
    	StringBuilder builder = new StringBuilder();
    	boolean dayIsClosed = serviceHoursForDays[startIndex] == null;
    	String dayName = dayIsClosed ?
    			ShopProfileServiceHours.Day.valueOf(startIndex).toString() : serviceHoursForDays[startIndex].day.toString();
		builder.append(org.springframework.util.f.c(dayName));
		// A one-day run prints a single name; a longer run prints start - end.
		if(startIndex != lastDaySameHoursIndex) {
    		dayName = dayIsClosed ?
        			ShopProfileServiceHours.Day.valueOf(lastDaySameHoursIndex).toString() :
        				serviceHoursForDays[lastDaySameHoursIndex].day.toString();
			builder.append(" - ").append(org.springframework.util.f.c(dayName));
		}
		builder.append(": ");
		if(dayIsClosed) {
			builder.append("Closed");
		} else {
			serviceHoursForDays[startIndex].appendHours(builder);
		}
		return builder.toString();
	}

	public ShopProfileServiceHours[] getServiceHoursList() {
		return serviceHours;
	}
	
	/**
	 * The getter runs twice but builds its string only once, since the first call caches it; the
	 * other has-methods behave the same way.
	 */
	public boolean hasServiceHours() {
		return getServiceHours() != null && getServiceHours().length() > 0;
	}
	
	public boolean hasServices() {
		return getServices() != null && getServices().length() > 0;
	}
	
	public boolean hasSpecialties() {
		return getSpecialties() != null && getSpecialties().length() > 0;
	}
	
	public boolean hasAmenities() {
		return getAmenities() != null && getAmenities().length() > 0;
	}

	@Override
	public String toString() {
		return "ShopProfile{" +
				"coupons=" + Arrays.toString(coupons) +
				", appointmentUrl='" + appointmentUrl + '\'' +
				", appointmentNeeded=" + appointmentNeeded +
				", services=" + Arrays.toString(services) +
				", servicesString='" + servicesString + '\'' +
				", specialties=" + Arrays.toString(specialties) +
				", specialtiesString='" + specialtiesString + '\'' +
				", amenities=" + Arrays.toString(amenities) +
				", amenitiesString='" + amenitiesString + '\'' +
				", serviceHours=" + Arrays.toString(serviceHours) +
				", serviceHoursString='" + serviceHoursString + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Writes only the appointment data and cached strings, not the arrays or coupons;
	 * readFromParcel must read them back in this order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appointmentUrl);
        dest.writeByte((byte)(appointmentNeeded ? 1 : 0));
    	dest.writeString(servicesString);
    	dest.writeString(specialtiesString);
    	dest.writeString(amenitiesString);
    	dest.writeString(serviceHoursString);
	}

	private void readFromParcel(Parcel source) {
        appointmentUrl = source.readString();
        appointmentNeeded = source.readByte() == 1;
    	servicesString = source.readString();
    	specialtiesString = source.readString();
    	amenitiesString = source.readString();
    	serviceHoursString = source.readString();
	}

	public static final Parcelable.Creator<ShopProfile> CREATOR = new Parcelable.Creator<ShopProfile>() {
		@Override
		public ShopProfile createFromParcel(final Parcel source) {
			return new ShopProfile(source);
		}

		@Override
		public ShopProfile[] newArray(final int size) {
			return new ShopProfile[size];
		}
	};
}
