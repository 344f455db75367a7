/*
 * Lets Moshi read and write ArrayList values by walking a JSON array with the adapter Moshi
 * resolves for the element type.
 */
package com.dranonia.tormerex.network.garage;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;

public class ArrayListAdapters {
    public static final JsonAdapter.Factory arrayListFactory = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            // Only parameterized ArrayList types with no qualifier annotations are taken. A raw
            // ArrayList, a subclass or List itself returns null, so Moshi tries other factories.
            if (!annotations.isEmpty())
                return null;
            if (!(type instanceof ParameterizedType))
                return null;
            ParameterizedType parameterizedType = (ParameterizedType) type;
            if (parameterizedType.getRawType() != ArrayList.class)
                return null;
            Type elementType = parameterizedType.getActualTypeArguments()[0];
            // The element adapter is resolved through moshi, so nested lists and custom element
            // types reuse whatever adapters are registered.
            JsonAdapter<Object> elementAdapter = moshi.adapter(elementType);
            // nullSafe maps JSON null to a null list, so through this factory fromJson and toJson
            // are not called with null.
            return new ArrayListJsonAdapter<>(elementAdapter).nullSafe();
        }
    };

    public static final class ArrayListJsonAdapter<T> extends JsonAdapter<ArrayList<T>> {
        public final JsonAdapter<T> elementAdapter;

        public ArrayListJsonAdapter(JsonAdapter<T> elementAdapter) {
            this.elementAdapter = elementAdapter;
        }

        @Override
        public ArrayList<T> fromJson(JsonReader reader) throws IOException {
            // Elements are read in order. An empty array gives an empty list, and a token that is
            // not an array makes beginArray throw.
            ArrayList<T> v = new ArrayList<>();
            reader.beginArray();
            while (reader.hasNext()) {
                v.add(elementAdapter.fromJson(reader));
            }
            reader.endArray();
            return v;
        }

        @Override
        public void toJson(JsonWriter writer, ArrayList<T> value) throws IOException {
            writer.beginArray();
            for (T v : value) {
                elementAdapter.toJson(writer, v);
            }
            writer.endArray();
        }
    }
}
