/*
 * Converts java.sql.Date values to and from JSON strings for Gson with the pattern MMM d, yyyy: a
 * short month name, the day without padding and a four-digit year, in the default locale and time
 * zone. FACTORY offers the adapter only for java.sql.Date and returns null for other types so Gson
 * tries other factories. The shared SimpleDateFormat is only used inside synchronized blocks
 * because that class is not thread-safe.
 */
package app.sqltypes;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

public final class SqlDateAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY =
            new TypeAdapterFactory() {
                @Override
                public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
                    // The raw type must be exactly java.sql.Date; a subclass gets null. Each call
                    // builds a new adapter with its own formatter.
                    return type.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateAdapter() : null;
                }
            };

    /**
     * No locale is given, so month names follow the device's default locale. Text written under
     * one locale may fail to parse under another.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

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
                java.util.Date date = format.parse(s);
                // Only the millisecond value is carried over into the java.sql.Date.
                return new Date(date.getTime());
            }
        } catch (ParseException e) {
            // The failing text and the JSON path of the value just read go into the
            // JsonSyntaxException, with the ParseException as its cause.
            String str = "Failed parsing '" + s + "' as SQL Date; at path " + in.getPreviousPath();
            throw new JsonSyntaxException(str, e);
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws java.io.IOException {
        Date date = (Date) value;
        // A null value is written as JSON null, mirroring how read returns null for a JSON null.
        if (date == null) {
            out.nullValue();
            return;
        }
        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(date);
        }
        out.value(dateFormatAsString);
    }
}
