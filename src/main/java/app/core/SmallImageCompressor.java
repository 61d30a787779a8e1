package app.core;

import android.graphics.Matrix;

public final class SmallImageCompressor extends wd.k_2 implements vd.l_2 {

    public static final SmallImageCompressor INSTANCE = new SmallImageCompressor();

    public SmallImageCompressor() {
        super(1);
    }

    @Override
    public final Object m(Object obj) {
        cc.a_2 options = (cc.a_2) obj;
        wd.j_2.f(options, "$this$compress");
        Matrix matrix = new Matrix();
        matrix.setScale(1.0f, 1.0f);
        m5.d_2.J(options, 5000L);
        return kd.j_2.a;
    }
}
