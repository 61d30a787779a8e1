/*
 * Checks once, during class initialization, whether java.sql.Date can be loaded. When it can, it
 * publishes the date, time and timestamp adapter factories. When the class is missing, all three
 * factories stay null, so callers must check SQL_AVAILABLE or the factory before registering one
 * with Gson.
 */
package app.sqltypes;

import com.google.gson.TypeAdapterFactory;

public final class SqlTypeSupport {
    // Whether the java.sql types are present at runtime
    public static final boolean SQL_AVAILABLE;
    public static final TypeAdapterFactory TIMESTAMP_FACTORY;

    static {
        boolean sqlAvailable = true;
        try {
            // Class.forName loads and initializes the class, and a ClassNotFoundException is the
            // only failure caught.
            Class.forName("java.sql.Date");
        } catch (ClassNotFoundException ignored) {
            sqlAvailable = false;
        }

        // The timestamp factory goes through a local variable so the final field is assigned
        // exactly once on both paths.
        TypeAdapterFactory tmpFactory = null;

        SQL_AVAILABLE = sqlAvailable;
        if (sqlAvailable) {
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            tmpFactory = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
        }

        TIMESTAMP_FACTORY = tmpFactory;
    }

    /**
     * This field and TIME_FACTORY are declared after the static block with no initializer. Giving
     * either one an initializer would run after the block and overwrite the value it set.
     */
    public static TypeAdapterFactory DATE_FACTORY;

    public static TypeAdapterFactory TIME_FACTORY;
}
