/*
 * Supplies the Compressor settings for the medium-size copy: a 50 000-byte cap and a fixed output
 * file.
 */
package app.core;

import java.io.File;

public final class MediumImageCompressor extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final File destination;

    public MediumImageCompressor(File file) {
        super(1);
        this.destination = file;
    }

    @Override
    public final Object invoke(Object obj) {
        id.zelory.compressor.constraint.Compression options = (id.zelory.compressor.constraint.Compression) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(options, "$this$compress");
        // Quality drops in steps of 10 over at most 10 rounds toward the cap.
        id.zelory.compressor.constraint.SizeConstraintKt.size(options, 50000L, 10, 10);
        // Naming target as destination lets ImageScaler.compress skip its copy step.
        id.zelory.compressor.constraint.DestinationConstraint destinationConstraint = new id.zelory.compressor.constraint.DestinationConstraint(this.destination);
        options.constraint(destinationConstraint);
        return kotlin.Unit.INSTANCE;
    }
}
