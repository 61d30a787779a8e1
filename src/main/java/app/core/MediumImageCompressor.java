package app.core;

import java.io.File;

public final class MediumImageCompressor extends wd.k_2 implements vd.l_2 {

    public final File destination;

    public MediumImageCompressor(File file) {
        super(1);
        this.destination = file;
    }

    @Override
    public final Object m(Object obj) {
        cc.a_2 options = (cc.a_2) obj;
        wd.j_2.f(options, "$this$compress");
        m5.d_2.J(options, 50000L);
        cc.c destinationConstraint = new cc.c(this.destination);
        options.a.add(destinationConstraint);
        return kd.j_2.a;
    }
}
