/*
 * Gson factory that hands out one shared adapter for exactly Calendar and GregorianCalendar and
 * declines every other type.
 */
package typeadapters;

import java.util.Calendar;
import java.util.GregorianCalendar;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class CalendarAdapterFactory implements TypeAdapterFactory {
    public final Class calendarType = Calendar.class;
    public final Class gregorianType = GregorianCalendar.class;
    public final TypeAdapter typeAdapter;

    public CalendarAdapterFactory(TypeAdapter typeAdapter) {
        this.typeAdapter = typeAdapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
        Class<? super T> rawType = token.getRawType();
        // The raw type is compared by identity, so any other Calendar subclass returns null and
        // Gson asks its next factory.
        if (rawType != calendarType && rawType != gregorianType) {
            return null;
        }

        return (TypeAdapter<T>) typeAdapter;
    }

    @Override
    public final String toString() {
        // Joins both class names with "+", giving
        // "Factory[type=java.util.Calendar+java.util.GregorianCalendar,adapter=...]".
        return "Factory["
            + "type=" + calendarType.getName() + "+" + gregorianType.getName()
            + ",adapter=" + typeAdapter
            + "]";
    }
}
