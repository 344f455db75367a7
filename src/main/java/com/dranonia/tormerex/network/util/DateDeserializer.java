/*
 * Lets Gson read Date values: deserialize takes the element's string form, and the parsing rules
 * live in DateJsonAdapter.stringToDate.
 */
package com.dranonia.tormerex.network.util;

import com.dranonia.CarCareNetwork.api.DateJsonAdapter;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement dateElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsString gives JSON numbers as their text and throws for JSON objects; the type and
        // context arguments are ignored.
        return DateJsonAdapter.stringToDate(dateElement.getAsString());
    }
}
