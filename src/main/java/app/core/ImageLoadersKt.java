package app.core;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import coil.target.ImageViewTarget;

public final class ImageLoadersKt {

    public static final void loadImage(ImageView imageView, Uri uri) {
        wd.j_2.f(uri, "url");
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2<>(requestManager.r,
                requestManager, Drawable.class, requestManager.s).z(uri).d(j3.m_2.b)).o(true)).e()).w(imageView);
    }

    public static final void loadImageWithCallback(ImageView imageView, Uri uri, final vd.a_2<kd.j_2> onLoaded) {
        wd.j_2.f(uri, "url");
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2<>(requestManager.r,
                requestManager, Drawable.class, requestManager.s).z(uri).o(false)).j()).d(j3.m_2.a)).y(new y3.e_2<Drawable>() {
            @Override
            public final void c(Object obj) {
                Drawable drawable = (Drawable) obj;
                onLoaded.o();
            }

            @Override
            public final void d() {
            }
        }).e()).w(imageView);
    }

    public static final void loadImageCoil(ImageView imageView, Uri uri) {
        wd.j_2.f(uri, "url");
        q2.f_2 imageLoader = m5.d_2.z(imageView.getContext());
        z2.g_2.a_2 builder = new z2.g_2.a_2(imageView.getContext());
        builder.c_3 = uri;
        builder.d = new ImageViewTarget(imageView);
        builder.M = null;
        builder.N = null;
        builder.O = 0;
        builder.u = 4;
        builder.a();
        imageLoader.a(builder.a());
    }

    public static final void loadImageCropped(ImageView imageView, Uri uri) {
        wd.j_2.f(uri, "url");
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2<>(requestManager.r,
                requestManager, Drawable.class, requestManager.s).z(uri).d(j3.m_2.b)).o(true)).p(new q3.k_2(), true)).w(imageView);
    }

    public static final void loadImageCoilAlt(ImageView imageView, Uri uri) {
        wd.j_2.f(uri, "url");
        q2.f_2 imageLoader = m5.d_2.z(imageView.getContext());
        z2.g_2.a_2 builder = new z2.g_2.a_2(imageView.getContext());
        builder.c_3 = uri;
        builder.d = new ImageViewTarget(imageView);
        builder.M = null;
        builder.N = null;
        builder.O = 0;
        builder.u = 4;
        builder.a();
        imageLoader.a(builder.a());
    }

    public static final void loadImageCroppedAlt(ImageView imageView, Uri uri) {
        wd.j_2.f(uri, "url");
        com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.d(imageView);
        requestManager.getClass();
        ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) ((com.bumptech.glide.k_2) new com.bumptech.glide.k_2<>(requestManager.r,
                requestManager, Drawable.class, requestManager.s).z(uri).d(j3.m_2.b)).o(true)).p(new q3.k_2(), true)).w(imageView);
    }
}
