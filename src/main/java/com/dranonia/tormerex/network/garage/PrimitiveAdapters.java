/*
 * Supplies Moshi adapters that read JSON null as a zero or false value instead of failing, plus a
 * factory that returns them by type. Each adapter consumes the null with nextNull, so the reader
 * moves past that token before returning. Any other token goes to the normal read, which still
 * throws JsonDataException when the token has the wrong kind. The factory matches only when no
 * qualifier annotations are present and returns null otherwise, so Moshi keeps looking for another
 * adapter.
 */
package com.dranonia.tormerex.network.garage;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public class PrimitiveAdapters {

    // JSON null reads as 0
    public static final JsonAdapter<Long> longAdapter = new JsonAdapter<Long>() {
        @Override
        public Long fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0L;
            }
            return reader.nextLong();
        }

        @Override
        public void toJson(JsonWriter writer, Long value) throws IOException {
            writer.value(value);
        }

        @Override public String toString() {
            return "JsonAdapter(Long)";
        }
    };

// JSON null reads as false, the string "true" as true
    public static final JsonAdapter<Boolean> booleanAdapter = new JsonAdapter<Boolean>() {
        @Override
        public Boolean fromJson(JsonReader reader) throws IOException {
            JsonReader.Token token = reader.peek();
            if (token == JsonReader.Token.NULL) {
                reader.nextNull();
                return false;
            }
            if (token == JsonReader.Token.STRING) {
                // A string counts as true only when it is exactly "true"; "TRUE", "yes" or "1"
                // read as false.
                return "true".equals(reader.nextString());
            } else {
                // A number or any other token makes nextBoolean throw JsonDataException.
                return reader.nextBoolean();
            }
        }

        @Override
        public void toJson(JsonWriter writer, Boolean value) throws IOException {
            if (value != null) {
                writer.value(value);
            } else {
                // The cast selects the String overload, which writes JSON null for a missing
                // value.
                writer.value((String) null);
            }
        }

        @Override public String toString() {
            return "JsonAdapter(Boolean)";
        }
    };

    /**
     * JSON null reads as 0.0. Anything else goes to nextDouble, so the reader's own rules for NaN
     * and infinities apply.
     */
    public static final JsonAdapter<Double> doubleAdapter = new JsonAdapter<Double>() {
        @Override public Double fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0d;
            }
            return reader.nextDouble();
        }

        @Override public void toJson(JsonWriter writer, Double value) throws IOException {
            writer.value(value);
        }

        @Override public String toString() {
            return "JsonAdapter(Double)";
        }
    };

    /**
     * JSON null reads as 0.0f. A double too large for float becomes infinite and throws, unless
     * reader.isLenient() returns true.
     */
    public static final JsonAdapter<Float> floatAdapter = new JsonAdapter<Float>() {
        @Override public Float fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0f;
            }
            // The value is narrowed first and tested afterwards, so 1e39, a finite double, becomes
            // Float.POSITIVE_INFINITY and is caught below.
            float value = (float) reader.nextDouble();
            if (!reader.isLenient() && Float.isInfinite(value)) {
                throw new JsonDataException("JSON forbids NaN and infinities: " + value
                        + " at path " + reader.getPath());
            }
            return value;
        }

        @Override public void toJson(JsonWriter writer, Float value) throws IOException {
            // Null is rejected here instead of being written as JSON null, unlike booleanAdapter.
            if (value == null) throw new NullPointerException();
            writer.value(value);
        }

        @Override public String toString() {
            return "JsonAdapter(Float)";
        }
    };

    /**
     * JSON null reads as 0. nextInt throws on numbers that are not whole or do not fit an int,
     * such as 1.5 or 3000000000.
     */
    public static final JsonAdapter<Integer> integerAdapter = new JsonAdapter<Integer>() {
        @Override
        public Integer fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return 0;
            }
            return reader.nextInt();
        }

        @Override
        public void toJson(JsonWriter writer, Integer value) throws IOException {
            // intValue() makes a null Integer throw NullPointerException while writing.
            writer.value(value.intValue());
        }

        @Override public String toString() {
            return "JsonAdapter(Integer)";
        }
    };

    // Hands out the null-tolerant adapters above for unannotated primitives and Boolean
    public static final JsonAdapter.Factory adapterFactory = (type, set, moshi) -> {
        // Both boolean and Boolean map to booleanAdapter. The boxed Double, Float, Integer and
        // Long are not matched and fall through to null.
        if (set.isEmpty()) {
            if (type == boolean.class)
                return PrimitiveAdapters.booleanAdapter;
            if (type == Boolean.class)
                return PrimitiveAdapters.booleanAdapter;
            if (type == double.class)
                return PrimitiveAdapters.doubleAdapter;
            if (type == float.class)
                return PrimitiveAdapters.floatAdapter;
            if (type == int.class)
                return PrimitiveAdapters.integerAdapter;
            if (type == long.class)
                return PrimitiveAdapters.longAdapter;
        }
        return null;
    };

}
