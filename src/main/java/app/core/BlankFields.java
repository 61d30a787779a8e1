package app.core;

import java.util.List;

public final class BlankFields {

    public static final List<String> blankValues = kotlin.collections.CollectionsKt.listOf(new String[]{"", "", "", "", ""});
}
