/*
 * Converts java.sql.Time values to and from JSON strings for Gson with the 12-hour pattern
 * hh:mm:ss a, in the default locale and time zone. FACTORY offers the adapter only for
 * java.sql.Time and returns null for other types so Gson tries other factories. The shared
 * SimpleDateFormat is only used inside synchronized blocks because that class is not thread-safe.
 */
package app.sqltypes;

import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY =
            new TypeAdapterFactory() {
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    // The raw type must be exactly java.sql.Time; a subclass gets null. Each call
                    // builds a new adapter with its own formatter.
                    return type.getRawType() == Time.class ? (TypeAdapter<T>) new SqlTimeAdapter() : null;
                }
            };

    /**
     * hh runs from 01 to 12, so 15:05:09 is written as 03:05:09 followed by the PM marker, whose
     * text depends on the default locale. The pattern has no date fields, so parsed values fall on
     * the epoch day in the default time zone.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Object read(JsonReader in) throws java.io.IOException {
        // 9 marks a JSON null
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // nextString also accepts a JSON number and returns its text, which then fails to parse
        // and ends in the exception below.
        String s = in.nextString();
        try {
            synchronized (this) {
                Date date = format.parse(s);
                // Only the millisecond value is carried over into the java.sql.Time.
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            // The failing text and the JSON path of the value just read go into the
            // JsonSyntaxException, with the ParseException as its cause.
            String str = "Failed parsing '" + s + "' as SQL Time; at path " + in.getPreviousPath();
            throw new JsonSyntaxException(str, e);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws java.io.IOException {
        Time time = (Time) value;
        // A null value is written as JSON null, mirroring how read returns null for a JSON null.
        if (time == null) {
            out.nullValue();
            return;
        }
        String timeFormatAsString;
        synchronized (this) {
            timeFormatAsString = format.format(time);
        }
        out.value(timeFormatAsString);
    }
}
