/*
 * Describes one coupon from a shop profile (expiry date, disclaimer, service, discount text and
 * code) and converts it to a ShopProfileCoupon tagged with the owning shop's comp code.
 * ShopProfileData.getCouponsUIObjects calls this conversion for each coupon in its array.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.ShopProfileCoupon;

import java.util.Date;

public final class ShopProfileCouponData {

	public Date expirationDate;
	public String disclaimer;
	public String service;
	/**
	 * The discount is kept as text, not a number, so it is passed through with no arithmetic or
	 * formatting.
	 */
	public String discount;
	public String couponCode;

	public final Date getExpirationDate() {
		return expirationDate;
	}

	public final void setExpirationDate( Date value ) {
		expirationDate = value;
	}

	public final String getDisclaimer() {
		return disclaimer;
	}

	public final void setDisclaimer( String value ) {
		disclaimer = value;
	}

	public final String getService() {
		return service;
	}

	public final void setService( String value ) {
		service = value;
	}

	public final String getDiscount() {
		return discount;
	}

	public final void setDiscount( String value ) {
		discount = value;
	}

	public final String getCouponCode() {
		return couponCode;
	}

	public final void setCouponCode( String value ) {
		couponCode = value;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder( "ShopProfileCouponData{" );
		sb.append( "expirationDate=" ).append( expirationDate );
		sb.append( ", disclaimer='" ).append( disclaimer ).append( '\'' );
		sb.append( ", service='" ).append( service ).append( '\'' );
		sb.append( ", discount='" ).append( discount ).append( '\'' );
		sb.append( ", couponCode='" ).append( couponCode ).append( '\'' );
		sb.append( '}' );
		return sb.toString();
	}

	/**
	 * shopCompCode comes from the caller because the coupon holds no shop identifier; it becomes
	 * the first argument of the created coupon.
	 */
	public final ShopProfileCoupon toUIObject( String shopCompCode ) {
		return ShopProfileCoupon.create( shopCompCode, expirationDate, disclaimer, service, discount, couponCode );
	}
}
