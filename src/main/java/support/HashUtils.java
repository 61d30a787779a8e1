package support;

/** Hash and position of a status code kept as an int (status.StatusCodes: 1, 2, 3). */
public final class HashUtils {
    private HashUtils() {
    }

    public static int hash(int code) {
        return status.StatusCodes.toName(code).hashCode();
    }

    /** 0 for the first status, 1 for the second, and so on. */
    public static int statusIndex(int status) {
        return status - 1;
    }
}
