package text;

/** The char search the vote views call under this name: kotlin.text.StringsKt.contains(text, c, false). */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean contains(CharSequence text, char c) {
        return kotlin.text.StringsKt.contains(text, c, false);
    }
}
