/*
 * Hands each list it receives straight to the news fragment's showList, with no filtering, copying
 * or empty check.
 */
package app.listeners2;

import com.quavotor.whabe.presentation.main.NewsFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewsListHandler extends Lambda implements Function1 {
    public final NewsFragment fragment;

    public NewsListHandler(NewsFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        List list = (List) p1;
        this.fragment.showList(list);
        return Unit.INSTANCE;
    }
}
