/*
 * Supplies the Compressor settings for the smallest copy: a 5 000-byte cap, shared through one
 * stateless INSTANCE.
 */
package app.core;

import android.graphics.Matrix;

public final class SmallImageCompressor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final SmallImageCompressor INSTANCE = new SmallImageCompressor();

    public SmallImageCompressor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        id.zelory.compressor.constraint.Compression options = (id.zelory.compressor.constraint.Compression) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$this$compress");
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f, 1.0f);
        // No destination is set, so Compressor leaves its output elsewhere and
        // ImageScaler.compress copies it to the target.
        id.zelory.compressor.constraint.SizeConstraintKt.size(options, 5000L, 10, 10);
        return kotlin.Unit.INSTANCE;
    }
}
