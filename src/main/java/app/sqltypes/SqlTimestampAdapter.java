/*
 * Serializes java.sql.Timestamp through the adapter Gson holds for java.util.Date. FACTORY answers
 * only for Timestamp, looks up that Date adapter each time it is asked and wraps it. Reading
 * delegates to the Date adapter and rebuilds a Timestamp from the result. Writing passes the
 * Timestamp on as a Date, so timestamps take the same JSON form as java.util.Date.
 */
package app.sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

public final class SqlTimestampAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY =
            new TypeAdapterFactory() {
                @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    if (type.getRawType() != Timestamp.class) {
                        return null;
                    }

                    // The Date adapter comes from the Gson instance being configured, so the date
                    // settings of that instance also shape timestamps.
                    TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
                    return (TypeAdapter<T>) new SqlTimestampAdapter(dateTypeAdapter);
                }
            };

    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        Date date = dateAdapter.read(in);
        // A null Date stays null. Otherwise only the millisecond value survives, so a read
        // Timestamp has no sub-millisecond nanoseconds.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Object value) throws java.io.IOException {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp is a subclass of Date, so it is handed over unchanged, and a null value is
        // left to the Date adapter.
        dateAdapter.write(out, timestamp);
    }
}
