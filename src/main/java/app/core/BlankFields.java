package app.core;

import java.util.List;

public final class BlankFields {

    public static final List<String> blankValues = kotlin.collections.CollectionsKt.listOf(new String[]{"", "", "", "", ""});

    /** The same list, by the name Kotlin callers use. */
    public static List<String> getBlankValues() {
        return blankValues;
    }
}
