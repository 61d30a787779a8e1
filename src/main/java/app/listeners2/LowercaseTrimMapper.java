/*
 * Normalises a string by lowercasing it in the default locale and trimming surrounding whitespace,
 * e.g. "  Alice " becomes "alice". One shared INSTANCE serves all callers since it holds no state.
 */
package app.listeners2;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class LowercaseTrimMapper extends Lambda implements Function1 {
    public static final LowercaseTrimMapper INSTANCE = new LowercaseTrimMapper();

    public LowercaseTrimMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        String text = (String) p1;
        Locale locale = Locale.getDefault();
        String lowerCase = text.toLowerCase(locale);
        return StringsKt.trim(lowerCase).toString();
    }
}
