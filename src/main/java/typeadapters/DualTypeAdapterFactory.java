/*
 * Generalizes a fixed-pair lookup. The two classes and the adapter come from the constructor, and
 * create compares the requested raw type against both classes by identity.
 */
package typeadapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * 원시 타입이 두 타입 중 하나와 같으면 하나의 어댑터를 반환하는 팩토리입니다.
 */
public final class DualTypeAdapterFactory implements TypeAdapterFactory {
    public final Class<?> firstType;
    public final Class<?> secondType;
    public final TypeAdapter<?> typeAdapter;

    public DualTypeAdapterFactory(Class<?> firstType, Class<?> secondType, TypeAdapter<?> typeAdapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.typeAdapter = typeAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        // Subclasses do not match: with firstType Number, a request for Integer gets null and Gson
        // moves on to its next factory.
        return (rawType == firstType || rawType == secondType)
            ? (TypeAdapter<T>) typeAdapter
            : null;
    }

    @Override
    public final String toString() {
        // Lists secondType before firstType, so new DualTypeAdapterFactory(A, B, x) prints
        // "Factory[type=B+A,adapter=x]", with A and B given by class name.
        return "Factory["
            + "type=" + secondType.getName() + "+" + firstType.getName()
            + ",adapter=" + typeAdapter
            + "]";
    }
}
