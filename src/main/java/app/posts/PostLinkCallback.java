package app.posts;

/**
 * Whenever the dynamic link for FireBase can be successfully generated and returned
 */
public final class PostLinkCallback extends wd.k_2 implements vd.l_2 {
    public final vd.l_2<String, kd.j_2> callback;

    public PostLinkCallback(vd.l_2<? super String, kd.j_2> callback) {
        super(1);
        this.callback = (vd.l_2<String, kd.j_2>) callback;
    }

    @Override
    public final Object m(Object result) {
        // If x() returns null, String.valueOf turns it into the text "null" instead of throwing.
        String dynamicLink = String.valueOf(((a9.e_2) result).x());
        this.callback.m(dynamicLink);
        return kd.j_2.a;
    }
}
