/*
 * Represents one weekday's opening and closing times and renders them as a 12-hour time range for
 * the shop hours text.
 */
package com.dranonia.tormerex.entity.api.receive;

import com.dranonia.entities.common.type.WeekDay;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ShopProfileServiceDayData {

	public WeekDay day;
	public Date open;
	public Date close;

	/**
	 * A missing time on either side counts as closed; callers check this before appendHours, as
	 * getServiceHoursAsString does.
	 */
	public final boolean isClosed() {
		return open == null || close == null;
	}

	public final void setDay( WeekDay value ) {
		day = value;
	}

	public final void setOpen( Date value ) {
		open = value;
	}

	public final void setClose( Date value ) {
		close = value;
	}

	public final WeekDay getDay() {
		return day;
	}

	public final Date getOpen() {
		return open;
	}

	public final Date getClose() {
		return close;
	}

	@Override
	public final String toString() {
		final StringBuilder sb = new StringBuilder( "ShopProfileServiceDayData{" );
		sb.append( "day=" ).append( day );
		sb.append( ", open=" ).append( open );
		sb.append( ", close=" ).append( close );
		sb.append( '}' );
		return sb.toString();
	}

	public final void appendHours( StringBuilder sb ) {
		// Builds a fresh formatter on each call, with lowercase am/pm symbols and the default time
		// zone; for example, 9:00 to 17:30 appends "09:00 am - 05:30 pm".
		SimpleDateFormat sdf = new SimpleDateFormat( "hh:mm aa", Locale.US );
		DateFormatSymbols symbols = sdf.getDateFormatSymbols();
		String[] ampm = { "am", "pm" };
		symbols.setAmPmStrings( ampm );
		sdf.setDateFormatSymbols( symbols );

		sb.append( sdf.format( open ) );
		sb.append( " - " );
		sb.append( sdf.format( close ) );
	}
}
