/*
 * Serves a whole type hierarchy from one shared adapter. Reads are checked against the exact raw
 * type requested, while writes pass through unchanged.
 */
package typeadapters;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * 원시 타입이 기준 타입의 하위 타입이면, 읽은 값의 타입을 검사하는 어댑터를 반환합니다.
 */
public final class TypeHierarchyAdapterFactory implements TypeAdapterFactory {
    public final Class baseType;

    public final TypeAdapter typeAdapter;

    public TypeHierarchyAdapterFactory(
            Class baseType,
            TypeAdapter typeAdapter
    ) {
        this.baseType = baseType;

        this.typeAdapter = typeAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();

        // isAssignableFrom matches the base type and every subtype: with baseType Number, Number
        // and Integer are accepted and String gets null.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;

        } else {
            // Each create call builds a new wrapper that captures that call's rawType, so a
            // request for Integer is checked against Integer rather than against baseType.
            return (TypeAdapter<T>) new TypeAdapter<Object>() {

                @SuppressWarnings("unchecked")
                @Override
                public final Object read(JsonReader reader) throws IOException {
                    Object result = typeAdapter.read(reader);
                    // A null result is returned unchecked. A non-null value of the wrong class,
                    // such as a Double read for an Integer request, throws JsonSyntaxException
                    // naming both classes and the reader path.
                    if (result != null && !rawType.isInstance(result)) {
                        throw new JsonSyntaxException("Expected a " + rawType.getName() + " but was " + result.getClass().getName() + "; at path " + reader.getPath());
                    }

                    return result;

                }

                @SuppressWarnings("unchecked")
                @Override
                public final void write(JsonWriter writer, Object value) throws IOException {
                    typeAdapter.write(writer, value);
                }
            };
        }
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + baseType.getName() + ",adapter=" + typeAdapter + "]";
    }
}
