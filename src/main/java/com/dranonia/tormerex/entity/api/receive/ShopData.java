/*
 * Models one service shop as received, with its location, contact details, profile, reviews and
 * bookkeeping fields, and turns it into a FullServiceShop. toUIObject is the single conversion
 * path. It creates the FullServiceShop from comp code, favorite id and update date, then attaches
 * coupons from the nested ShopProfileData. It also attaches a ServiceShop built from the flat
 * fields plus the converted profile, and a ShopReview array built from each ShopReviewData. The
 * md5 from ResponseWithMD5 is handed into the ServiceShop unchanged.
 */
package com.dranonia.tormerex.entity.api.receive;

import android.text.TextUtils;

import com.dranonia.tormerex.entity.common.FullServiceShop;
import com.dranonia.tormerex.entity.domain.ServiceShop;
import com.dranonia.tormerex.entity.domain.ShopProfile;
import com.dranonia.tormerex.entity.domain.ShopReview;

import java.util.Arrays;
import java.util.Date;

public final class ShopData implements ResponseWithMD5 {

	//general
	public String address;
	public String city;
	public String slug;
	/**
	 * compCode is reused beyond this object: it goes into the FullServiceShop, the ServiceShop and
	 * every coupon built from the profile.
	 */
	public String compCode;
	public String companyName;
	public float distance;
	public float latitude;
	public float longitude;
	public String phoneNumber;
	public String state;
	public String webAddress;
	public String zipCode;
	/**
	 * Raw indicator string; toUIObject reduces it to a boolean where only the exact value "Y"
	 * counts as true.
	 */
	public String serviceAdvantageInd;
	//shop profile
	public ShopProfileData shopProfile;
	//reviews
	public ShopReviewData[] reviews;
	/**
	 * Supplied as-is and passed to the ServiceShop; nothing here derives it from the reviews
	 * array.
	 */
	public float averageRating;
	public int numberOfReviews;
	//additional
	public long favoriteShopId;
	public Date lastUpdated;
	public String salesForceId;
	/**
	 * Unlike the md5 in RepairJobDetailsData, this field is not transient, so Java serialization
	 * keeps it.
	 */
	public String md5;

	public final String getAddress() {
		return address;
	}

	public final void setAddress( String value ) {
		address = value;
	}

	public final String getCity() {
		return city;
	}

	public final void setCity( String value ) {
		city = value;
	}

	public final String getSlug() {
		return slug;
	}

	public final void setSlug( String value ) {
		slug = value;
	}

	public final String getCompCode() {
		return compCode;
	}

	public final void setCompCode( String value ) {
		compCode = value;
	}

	public final String getCompanyName() {
		return companyName;
	}

	public final void setCompanyName( String value ) {
		companyName = value;
	}

	public final float getDistance() {
		return distance;
	}

	public final void setDistance( float value ) {
		distance = value;
	}

	public final float getLatitude() {
		return latitude;
	}

	public final void setLatitude( float value ) {
		latitude = value;
	}

	public final float getLongitude() {
		return longitude;
	}

	public final void setLongitude( float value ) {
		longitude = value;
	}

	public final String getPhoneNumber() {
		return phoneNumber;
	}

	public final void setPhoneNumber( String value ) {
		phoneNumber = value;
	}

	public final String getState() {
		return state;
	}

	public final void setState( String value ) {
		state = value;
	}

	public final String getWebAddress() {
		return webAddress;
	}

	public final void setWebAddress( String value ) {
		webAddress = value;
	}

	public final String getZipCode() {
		return zipCode;
	}

	public final void setZipCode( String value ) {
		zipCode = value;
	}

	public final String getServiceAdvantageInd() {
		return serviceAdvantageInd;
	}

	public final void setServiceAdvantageInd( String value ) {
		serviceAdvantageInd = value;
	}

	public final ShopProfileData getShopProfile() {
		return shopProfile;
	}

	public final void setShopProfile( ShopProfileData value ) {
		shopProfile = value;
	}

	public final long getFavoriteShopId() {
		return favoriteShopId;
	}

	public final void setFavoriteShopId( long value ) {
		favoriteShopId = value;
	}

	public final Date getLastUpdated() {
		return lastUpdated;
	}

	public final void setLastUpdated( Date value ) {
		lastUpdated = value;
	}

	public final float getAverageRating() {
		return averageRating;
	}

	public final void setAverageRating( float value ) {
		averageRating = value;
	}

	public final int getNumberOfReviews() {
		return numberOfReviews;
	}

	public final void setNumberOfReviews( int value ) {
		numberOfReviews = value;
	}

	public final String getSalesForceId() {
		return salesForceId;
	}

	public final void setSalesForceId( String value ) {
		salesForceId = value;
	}

	@Override
	public final String getMD5() {
		return md5;
	}

	@Override
	public final void setMD5( String value ) {
		md5 = value;
	}

	public final ShopReviewData[] getReviews() {
		return reviews;
	}

	public final void setReviews( ShopReviewData[] value ) {
		reviews = value;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder( "ShopData{" );
		sb.append( "address='" ).append( address ).append( '\'' );
		sb.append( ", city='" ).append( city ).append( '\'' );
		sb.append( ", slug='" ).append( slug ).append( '\'' );
		sb.append( ", compCode='" ).append( compCode ).append( '\'' );
		sb.append( ", companyName='" ).append( companyName ).append( '\'' );
		sb.append( ", distance=" ).append( distance );
		sb.append( ", latitude=" ).append( latitude );
		sb.append( ", longitude=" ).append( longitude );
		sb.append( ", phoneNumber='" ).append( phoneNumber ).append( '\'' );
		sb.append( ", state='" ).append( state ).append( '\'' );
		sb.append( ", webAddress='" ).append( webAddress ).append( '\'' );
		sb.append( ", zipCode='" ).append( zipCode ).append( '\'' );
		sb.append( ", serviceAdvantageInd='" ).append( serviceAdvantageInd ).append( '\'' );
		sb.append( ", shopProfile=" ).append( shopProfile );
		sb.append( ", favoriteShopId=" ).append( favoriteShopId );
		sb.append( ", lastUpdated=" ).append( lastUpdated );
		sb.append( ", averageRating=" ).append( averageRating );
		sb.append( ", numberOfReviews=" ).append( numberOfReviews );
		sb.append( ", salesForceId='" ).append( salesForceId ).append( '\'' );
		sb.append( ", md5='" ).append( md5 ).append( '\'' );
		// Arrays.toString prints the review elements; appending the array directly would print
		// only its identity.
		sb.append( ", reviews=" ).append( Arrays.toString( reviews ) );
		sb.append( '}' );
		return sb.toString();
	}

	public final FullServiceShop toUIObject() {
		// A missing profile yields a null ShopProfile rather than an empty one, and the same null
		// check guards the coupon lookup below.
		ShopProfile localShopProfile = shopProfile != null ? shopProfile.toUIObject() : null;
		// For example, "Y" gives true, while "N", "y", "" and null all give false, because the
		// comparison is exact and case-sensitive.
		boolean advantageBoolean = !TextUtils.isEmpty( serviceAdvantageInd ) && "Y".equals( serviceAdvantageInd );
		// The three constructor arguments identify the shop record; the other parts are attached
		// as fields afterwards.
		FullServiceShop object = new FullServiceShop( compCode, favoriteShopId, lastUpdated );
		// Coupon data carries no shop code of its own, so compCode is passed in here. The result
		// is null when there is no profile or the profile lists no coupons.
		object.coupons = shopProfile != null ? shopProfile.getCouponsUIObjects( compCode ) : null;
		object.serviceShop = ServiceShop.create( address, city, slug, compCode, companyName, distance,
				latitude, longitude, phoneNumber, state, webAddress, zipCode, advantageBoolean, localShopProfile, averageRating, numberOfReviews, salesForceId, md5 );
		// Stays null when the input has no reviews array, so an absent list differs from an empty
		// one; a zero-length input gives a zero-length result.
		ShopReview[] shopReviews = null;
		if ( reviews != null ) {
			shopReviews = new ShopReview[reviews.length];
			for ( int i = 0; i < reviews.length; i++ ) {
				// Converted one to one in input order; a null element in the array would throw
				// here.
				shopReviews[i] = reviews[i].toUIObject();
			}
		}
		object.shopReviews = shopReviews;
		return object;
	}
}
