package util;

/** Argument checks for status codes kept as an int: 0 stands for a missing value. */
public final class Checks {
    private Checks() {
    }

    public static void checkParameter(int value, String name) {
        if (value == 0) {
            throw new NullPointerException("Parameter specified as non-null is null: method " + name);
        }
    }
}
