/*
 * Holds a shop's profile as received and converts it into a ShopProfile whose lists and opening
 * hours are rendered as HTML-style text. toUIObject first arranges serviceHours into one slot per
 * weekday, then renders that same array twice, once joined by ";" and once by "<br/>". It also
 * joins services, specialties and amenities into check-marked lines and picks the logo URL from
 * images. Coupons are converted separately through getCouponsUIObjects because they need the comp
 * code from the enclosing ShopData.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.entities.common.type.WeekDay;
import com.dranonia.tormerex.entity.domain.ShopProfile;
import com.dranonia.tormerex.entity.domain.ShopProfileCoupon;

import java.util.Arrays;

public final class ShopProfileData {

	public static final Companion Companion = new Companion();
	/**
	 * Prefix placed before every entry that getDisplayText produces.
	 */
	public static String CHECK_MARK = "&#10003; ";

	public String shopDescription;
	/**
	 * A boxed Boolean, so an absent value stays null and is passed to ShopProfile as null.
	 */
	public Boolean couponParticipant;
	public ShopProfileCouponData[] coupons;
	public String appointmentUrl;
	public boolean appointmentNeeded;
	public String[] services;
	public String[] specialties;
	public String[] amenities;
	public ShopProfileServiceDayData[] serviceHours;
	public ShopProfileImageData[] images;

	public final String getShopDescription() {
		return shopDescription;
	}

	public final void setShopDescription( String value ) {
		shopDescription = value;
	}

	public final Boolean getCouponParticipant() {
		return couponParticipant;
	}

	public final void setCouponParticipant( Boolean value ) {
		couponParticipant = value;
	}

	public final String getAppointmentUrl() {
		return appointmentUrl;
	}

	public final void setAppointmentUrl( String value ) {
		appointmentUrl = value;
	}

	public final boolean getAppointmentNeeded() {
		return appointmentNeeded;
	}

	public final void setAppointmentNeeded( boolean value ) {
		appointmentNeeded = value;
	}

	public final String[] getServices() {
		return services;
	}

	public final void setServices( String[] value ) {
		services = value;
	}

	public final String[] getSpecialties() {
		return specialties;
	}

	public final void setSpecialties( String[] value ) {
		specialties = value;
	}

	public final String[] getAmenities() {
		return amenities;
	}

	public final void setAmenities( String[] value ) {
		amenities = value;
	}

	public final ShopProfileServiceDayData[] getServiceHours() {
		return serviceHours;
	}

	public final void setServiceHours( ShopProfileServiceDayData[] value ) {
		serviceHours = value;
	}

	public final ShopProfileCouponData[] getCoupons() {
		return coupons;
	}

	public final void setCoupons( ShopProfileCouponData[] value ) {
		coupons = value;
	}

	public final ShopProfileImageData[] getImages() {
		return images;
	}

	public final void setImages( ShopProfileImageData[] value ) {
		images = value;
	}

	/**
	 * Returns null for a null or empty list. Otherwise each item gets CHECK_MARK before it and
	 * "<br/>" between items; for example, {"Brakes","Tires"} becomes CHECK_MARK + "Brakes<br/>" +
	 * CHECK_MARK + "Tires".
	 */
	private final String getDisplayText( String[] list ) {
		String result = null;
		list = list != null && list.length != 0 ? list : null;
		if ( list != null ) {
			StringBuilder builder = new StringBuilder();
			final int count = list.length;
			for ( int i = 0; i < count; i++ ) {
				String item = list[i];
				// CHECK_MARK is non-empty, so the builder is empty only before the first item and
				// the separator goes before every later item.
				boolean empty = builder.length() == 0;
				if ( !empty ) {
					builder.append( "<br/>" );
				}
				builder.append( CHECK_MARK );
				builder.append( item );
			}
			result = builder.toString();
		}
		return result;
	}

	/**
	 * Returns the URL of the first image that reports itself as an approved square logo, or null
	 * when the array is null or no image qualifies.
	 */
	private final String getLogoUrl( ShopProfileImageData[] imageList ) {
		String result = null;
		if ( imageList != null ) {
			ShopProfileImageData logo = null;
			final int len = imageList.length;
			for ( int i = 0; i < len; i++ ) {
				ShopProfileImageData image = imageList[i];
				if ( image.isApprovedSquareLogoImage() ) {
					logo = image;
					break;
				}
			}
			if ( logo != null ) {
				result = logo.getUrl();
			}
		}
		return result;
	}

	/**
	 * Builds a seven-slot array indexed by WeekDay ordinal, so entries land in weekday order
	 * whatever their input order. Days not present stay null, entries with a null day are dropped,
	 * and a later entry for the same day replaces an earlier one. Null or empty input gives null.
	 */
	private final ShopProfileServiceDayData[] getOrderedHours( ShopProfileServiceDayData[] hours ) {
		ShopProfileServiceDayData[] result = null;
		if ( hours != null && hours.length != 0 ) {
			result = new ShopProfileServiceDayData[7];
			for ( final ShopProfileServiceDayData shopServiceDay : hours ) {
				WeekDay day = shopServiceDay.getDay();
				if ( day != null ) {
					result[day.ordinal()] = shopServiceDay;
				}
			}
		}
		return result;
	}

	/**
	 * Null input gives null, and an array whose entries are all null or closed gives "". Otherwise
	 * each slot produces "Day: hours" or "Day: Closed", joined by divider, or by "<br/>" when
	 * divider is null.
	 */
	private final String getServiceHoursAsString( ShopProfileServiceDayData[] hours, String divider ) {
		if ( hours != null ) {
			// if all days are closed - return empty string
			boolean allClosed = true;
			for ( final ShopProfileServiceDayData serviceDay : hours ) {
				if ( serviceDay != null && !serviceDay.isClosed() ) {
					allClosed = false;
					break;
				}
			}
			if ( allClosed ) {
				return "";
			}

			StringBuilder builder = new StringBuilder();
			int dayIndex = 0;
			for ( final ShopProfileServiceDayData day : hours ) {
				if ( builder.length() != 0 ) {
					builder.append( divider != null ? divider : "<br/>" );
				}
				// The label comes from the slot position, not the entry's own day, so this relies
				// on the array being ordered as getOrderedHours builds it.
				String dayName = WeekDay.valueOf( dayIndex++ ).name();
				// Only the first letter is uppercased; the rest keeps the case of the enum name.
				dayName = Character.toUpperCase( dayName.charAt( 0 ) ) + dayName.substring( 1 );
				builder.append( dayName );
				builder.append( ": " );
				if ( day != null && !day.isClosed() ) {
					day.appendHours( builder );
				} else {
					builder.append( "Closed" );
				}
			}

			return builder.toString();
		}
		return null;
	}

	/**
	 * Returns null, not an empty array, when coupons is null or empty. Otherwise it returns one
	 * ShopProfileCoupon per entry, in the same order, each tagged with shopCompCode.
	 */
	public final ShopProfileCoupon[] getCouponsUIObjects( String shopCompCode ) {
		ShopProfileCoupon[] result = null;
		final ShopProfileCouponData[] couponDataArray = coupons != null && coupons.length != 0 ? coupons : null;
		if ( couponDataArray != null ) {
			final int count = couponDataArray.length;
			result = new ShopProfileCoupon[count];
			for ( int i = 0; i < count; i++ ) {
				ShopProfileCouponData coupon = couponDataArray[i];
				result[i] = coupon.toUIObject( shopCompCode );
			}
		}
		return result;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder( "ShopProfileData{" );
		sb.append( "shopDescription='" ).append( shopDescription ).append( '\'' );
		sb.append( ", couponParticipant=" ).append( couponParticipant );
		sb.append( ", coupons=" ).append( Arrays.toString( coupons ) );
		sb.append( ", appointmentUrl='" ).append( appointmentUrl ).append( '\'' );
		sb.append( ", appointmentNeeded=" ).append( appointmentNeeded );
		sb.append( ", services=" ).append( Arrays.toString( services ) );
		sb.append( ", specialties=" ).append( Arrays.toString( specialties ) );
		sb.append( ", amenities=" ).append( Arrays.toString( amenities ) );
		sb.append( ", serviceHours=" ).append( Arrays.toString( serviceHours ) );
		sb.append( ", images=" ).append( Arrays.toString( images ) );
		sb.append( '}' );
		return sb.toString();
	}

	public final ShopProfile toUIObject() {
		ShopProfileServiceDayData[] hourSpan = getOrderedHours( serviceHours );
		return ShopProfile.create( shopDescription, couponParticipant, appointmentUrl,
				appointmentNeeded, getDisplayText( services ), getDisplayText( specialties ), getDisplayText( amenities ),
				getServiceHoursAsString( hourSpan, ";" ), getServiceHoursAsString( hourSpan, null ), getLogoUrl( images ) );
	}

	public static final class Companion {
		public Companion() {
		}
	}
}
