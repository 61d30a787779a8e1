package status;

/**
 * The codes of PostsFlow's status (an enum kept as an int: 1 the user's posts, 2 the saved posts,
 * 3 a given list of posts) and their names, used to parcel it and to print it.
 */
public final class StatusCodes {
    private static final String[] NAMES = {"POSTS", "SAVED", "POST_LIST"};

    private StatusCodes() {
    }

    public static String toName(int status) {
        return NAMES[status - 1];
    }

    public static int fromName(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("No PostsFlow status " + name);
    }

    public static String toDisplayString(int status) {
        return toName(status);
    }
}
