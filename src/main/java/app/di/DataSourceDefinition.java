/*
 * Builds the ImageScaler from the Android Context held by Koin. A failed Context lookup is
 * reported as MissingAndroidContextException, whose message tells the caller to register the
 * Context with androidContext().
 */
package app.di;

import android.content.Context;

import app.core.ImageScaler;
import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class DataSourceDefinition extends Lambda<ImageScaler> implements Function2<Scope, ParametersHolder, ImageScaler> {

    public static final DataSourceDefinition INSTANCE = new DataSourceDefinition();

    public DataSourceDefinition() {
        super(2);
    }

    @Override
    public final ImageScaler invoke(Scope $this$single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter($this$single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        Context context;
        try {
            context = (Context) $this$single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        } catch (Exception e) {
            throw sneakyThrow(new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
        }
        return new ImageScaler(context);
    }

    // Throws a checked exception without declaring it, as the Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the given Throwable is thrown unchanged. The
        // RuntimeException return type only lets the call site be written as a throw.
        throw (T) thrown;
    }
}
