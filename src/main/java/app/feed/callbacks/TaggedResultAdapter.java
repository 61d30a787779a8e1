/*
 * Adapts a single Kotlin Function1 to both RxJava Consumer and Function, with classId choosing the
 * branch. In accept, every case, including default, passes the value to the function and drops its
 * result, so classId changes nothing there. In apply, classId decides which type the result is
 * cast to. The id chosen at construction applies to both interfaces.
 */
package app.feed.callbacks;

import com.quavotor.whabe.presentation.main.SearchFragment;
import java.util.List;

/**
 * Because it implements both interfaces, one class can serve as a subscribe callback and as a
 * mapping operator.
 */
public final class TaggedResultAdapter implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function {
    /**
     * No id appears in both switches. accept lists 1, 2, 4, 5, 8, 9, 10, 12, 13, 15, 16, 19 and
     * 20, while apply lists 0, 3, 6, 7, 11, 14 and 17, and each method sends the other's ids to
     * its default branch.
     */
    public final int classId;
    /**
     * Every branch null-checks the function before calling it, so a null function throws on the
     * first accept or apply.
     */
    public final kotlin.jvm.functions.Function1 function;

    public TaggedResultAdapter(int i, kotlin.jvm.functions.Function1 function1) {
        this.classId = i;
        this.function = function1;
    }

    /**
     * accept ignores whatever the function returns, so a function with a non-Unit result works
     * here without any of apply's cast checks.
     */
    @Override
    public final void accept(Object obj) {
        // For example, classId 4 reads SearchFragment.stable without using it and then calls the
        // function just as case 1 does. An unlisted id such as 3 takes the default branch with the
        // same effect.
        switch (this.classId) {
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 4:
                int i = SearchFragment.stable;
                kotlin.jvm.functions.Function1 function1 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 5:
                int i2 = SearchFragment.stable;
                kotlin.jvm.functions.Function1 function12 = this.function;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
        }
    }

    /**
     * apply casts the function's result by classId. Ids 0, 6, 14 and 17 expect an ObservableSource, 11 a SingleSource, id 3
     * expects a String, and 7 or any unlisted id expects a List. A result of another type throws
     * ClassCastException. A null result passes through every cast unchanged.
     */
    @Override
    public final Object apply(Object p0) {
        // For example, an adapter with classId 1 used as a Function takes the default branch, so a
        // function that returns a String fails the List cast.
        switch (this.classId) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                // The cast only checks the type, and the ObservableSource itself is returned
                // unchanged to the operator.
                return (io.reactivex.rxjava3.core.ObservableSource) this.function.invoke(p0);
            case 3:
                // As in accept, the value read from SearchFragment.stable is unused.
                int i = SearchFragment.stable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (String) this.function.invoke(p0);
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (io.reactivex.rxjava3.core.ObservableSource) this.function.invoke(p0);
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (List) this.function.invoke(p0);
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (io.reactivex.rxjava3.core.SingleSource) this.function.invoke(p0);
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (io.reactivex.rxjava3.core.ObservableSource) this.function.invoke(p0);
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (io.reactivex.rxjava3.core.ObservableSource) this.function.invoke(p0);
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                return (List) this.function.invoke(p0);
        }
    }
}
