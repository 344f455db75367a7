/*
 * Holds a repair cost estimate response (parts, labor and total figures plus a message and postal
 * code) and flattens it into a RepairJobCosts domain object. The md5 value is not part of the
 * payload; it is carried alongside through the ResponseWithMD5 accessors.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.tormerex.entity.domain.RepairJobCosts;

public final class RepairJobDetailsData implements ResponseWithMD5 {

	public RepairCostResultsData results;
	public String message;
	public String postalCode;
	/**
	 * Marked transient, so Java serialization skips it; it is filled through setMD5.
	 */
	public transient String md5;

	public final RepairCostResultsData getResults() {
		return results;
	}

	public final void setResults( RepairCostResultsData value ) {
		results = value;
	}

	public final String getMessage() {
		return message;
	}

	public final void setMessage( String value ) {
		message = value;
	}

	public final String getPostalCode() {
		return postalCode;
	}

	public final void setPostalCode( String value ) {
		postalCode = value;
	}

	@Override
	public final String getMD5() {
		return md5;
	}

	@Override
	public final void setMD5( String value ) {
		md5 = value;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder( "RepairJobDetailsData{" );
		sb.append( "results=" ).append( results );
		sb.append( ", message='" ).append( message ).append( '\'' );
		sb.append( ", postalCode='" ).append( postalCode ).append( '\'' );
		sb.append( ", md5='" ).append( md5 ).append( '\'' );
		sb.append( '}' );
		return sb.toString();
	}

	/**
	 * Requires results and its parts, labor and total sections to be non-null, or this throws
	 * NullPointerException. The total section passes no percentage, and postalCode is not carried
	 * over.
	 */
	public final RepairJobCosts toUIObject() {
		return RepairJobCosts.create( results.getParts().getCost(), results.getParts().getMax(), results.getParts().getMin(), results.getParts().getPercentage(),
				results.getLabor().getCost(), results.getLabor().getMax(), results.getLabor().getMin(), results.getLabor().getPercentage(),
				results.getTotal().getCost(), results.getTotal().getMax(), results.getTotal().getMin(), message, md5 );
	}
}
