package app.feed.callbacks;

import com.quavotor.whabe.presentation.main.SearchFragment;
import java.util.List;

/**
 * One adapter type shared by many call sites. classId picks the branch, and every branch passes
 * the value to the same function.
 */
public final class TaggedResultAdapter implements sc.c, sc.b_2 {
    public final int classId;
    public final vd.l_2 function;

    public TaggedResultAdapter(int i, vd.l_2 function1) {
        this.classId = i;
        this.function = function1;
    }

    /**
     * All accept branches, default included, do the same forwarding, so an unlisted classId still
     * reaches the function.
     */
    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 1:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 2:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 4:
                int i = SearchFragment.stable;
                vd.l_2 function1 = this.function;
                wd.j_2.f(function1, "$tmp0");
                function1.m(obj);
                return;
            case 5:
                int i2 = SearchFragment.stable;
                vd.l_2 function12 = this.function;
                wd.j_2.f(function12, "$tmp0");
                function12.m(obj);
                return;
            case 8:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 9:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 10:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 12:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 13:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 15:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 16:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 19:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            case 20:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
            default:
                wd.j_2.f(this.function, "$tmp0");
                this.function.m(obj);
                return;
        }
    }

    /**
     * apply casts the function's result by classId. Ids 0, 6, 11, 14 and 17 expect oc.d_2, id 3
     * expects a String, and 7 or any unlisted id expects a List. A result of another type throws
     * ClassCastException. A null result passes through every cast unchanged.
     */
    @Override
    public final Object apply(Object p0) {
        switch (this.classId) {
            case 0:
                wd.j_2.f(this.function, "$tmp0");
                return (oc.d_2) this.function.m(p0);
            case 3:
                int i = SearchFragment.stable;
                wd.j_2.f(this.function, "$tmp0");
                return (String) this.function.m(p0);
            case 6:
                wd.j_2.f(this.function, "$tmp0");
                return (oc.d_2) this.function.m(p0);
            case 7:
                wd.j_2.f(this.function, "$tmp0");
                return (List) this.function.m(p0);
            case 11:
                wd.j_2.f(this.function, "$tmp0");
                return (oc.d_2) this.function.m(p0);
            case 14:
                wd.j_2.f(this.function, "$tmp0");
                return (oc.d_2) this.function.m(p0);
            case 17:
                wd.j_2.f(this.function, "$tmp0");
                return (oc.d_2) this.function.m(p0);
            default:
                wd.j_2.f(this.function, "$tmp0");
                return (List) this.function.m(p0);
        }
    }
}
