/*
 * Converts between Date and JSON strings for Moshi. On reading, a JSON null becomes null, and any
 * string goes to stringToDate. That method tries a fixed sequence of patterns on one US-locale
 * SimpleDateFormat and returns the first successful parse, or null when none fits. On writing, a
 * non-null date is emitted as MM/dd/yyyy HH:mm:ss and null as a JSON null, so the written form
 * differs from the first pattern read.
 */
package com.dranonia.CarCareNetwork.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import timber.log.Timber
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateJsonAdapter : JsonAdapter<Date>() {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Date? {
        // The null token is consumed explicitly so the reader advances past it before null is
        // returned.
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            null
        } else {
            stringToDate(reader.nextString())
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value != null) {
            // A formatter is built per call rather than shared, since SimpleDateFormat keeps
            // mutable parsing state and is not thread-safe.
            val dateStr = SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US).format(value)
            Timber.d("Date to json $dateStr")
            writer.value(dateStr)
        } else {
            writer.nullValue()
        }
    }

    companion object {
        @JvmStatic
        fun stringToDate(myDate: String?): Date? {
            // Null and empty input return null at once, without trying any pattern or logging a
            // warning.
            if (myDate == null || myDate.isEmpty())
                return null

            var date: Date? = null

            // A single formatter is reused and repointed with applyPattern. It is lenient by
            // default, so out-of-range fields roll over rather than fail.
            val dateFormat: SimpleDateFormat
            // First with dashes, second with slashes

            dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)

            // parse(String) ignores trailing text, so the pattern with a time part is tried before
            // the date-only one, which would otherwise match and drop the time.
            try {
                date = dateFormat.parse(myDate)
                return date
            } catch (numberFormatException: ParseException) {
                Timber.w("Date parsing exception with format = \"yyyy-MM-dd'T'HH:mm:ss\" for date = " + myDate + " ---- " + numberFormatException.message)
            }

            // From here on, each failed attempt only logs and falls through, so the order of
            // patterns decides which one wins when several could match.
            dateFormat.applyPattern("yyyy-MM-dd")
            try {
                date = dateFormat.parse(myDate)
                return date
            } catch (numberFormatException: ParseException) {
                Timber.w("Date parsing exception with format = \"yyyy-MM-dd\" for date = " + myDate + " ---- " + numberFormatException.message)
            }

            dateFormat.applyPattern("MM/dd/yyyy HH:mm:ss")
            try {
                date = dateFormat.parse(myDate)
                return date
            } catch (numberFormatException: ParseException) {
                Timber.w("Date parsing exception with format = \"yyyy-MM-dd HH:mm:ss\" for date = " + myDate + " ---- " + numberFormatException.message)
            }

            dateFormat.applyPattern("MM/dd/yyyy HH:mm:ss")
            try {
                date = dateFormat.parse(myDate)
                return date
            } catch (numberFormatException: ParseException) {
                Timber.w("Date parsing exception with format = \"MM/dd/yyyy hh:mm:ss\" for date = " + myDate + " ---- " + numberFormatException.message)
            }

            dateFormat.applyPattern("MM/dd/yyyy")
            try {
                date = dateFormat.parse(myDate)
                return date
            } catch (numberFormatException: ParseException) {
                Timber.w("Date parsing exception with format = \"MM/dd/yyyy\" for date = " + myDate + " ---- " + numberFormatException.message)
            }

            // MMMM matches a full month name, read in English because the formatter was built with
            // Locale.US.
            dateFormat.applyPattern("MMMM dd, yyyy")
            try {
                date = dateFormat.parse(myDate)
                return date
            } catch (numberFormatException: ParseException) {
                Timber.e("Date parsing exception with format = \"MM/dd/yyyy'T'HH:mm:ss\" OR \"yyyy-MM-dd HH:mm:ss\" OR \"MM/dd/yyyy\" OR \"yyyy-MM-dd\" OR \"MMMM dd, yyyy\" for date = $myDate")
            }

            // Reached only when every pattern has thrown, so date is still null here.
            return date
        }
    }
}
