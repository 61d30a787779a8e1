package app.listeners2;

import android.util.Log;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.presentation.main.SearchFragment;

/**
 * Feeds every text change and submit of the search view into the query emitter.
 */
public final class SearchQueryListener implements SearchView.m_2 {
    public final oc.c<String> _queryFlow;
    public final SearchFragment _fragment;

    public SearchQueryListener(SearchFragment _fragment, xc.c.a_2 queryFlow) {
        this._queryFlow = queryFlow;
        this._fragment = _fragment;
    }

    @Override
    public final void a(String newText) {
        xc.c.a_2 emitter = (xc.c.a_2) this._queryFlow;
        qc.b_2 disposable = (qc.b_2) emitter.get();
        // pass the text on unless the emitter has been disposed
        if (disposable != tc.b_2.DISPOSED) {
            emitter.r.c(newText);
        }

        // 8 is View.GONE; the results list is hidden only for non-empty text that also passes this
        // check.
        if (newText.length() > 0 && !de.l_2.l1(newText)) {
            ((RecyclerView) this._fragment.getBinding().resultsList).setVisibility(8);
        }

        Log.d("startCheck", "change: " + newText);
    }

    /**
     * Submitting does the same as a text change; only the log message differs.
     */
    @Override
    public final void b(String query) {
        xc.c.a_2 emitter = (xc.c.a_2) this._queryFlow;
        qc.b_2 disposable = (qc.b_2) emitter.get();
        // pass the text on unless the emitter has been disposed
        if (disposable != tc.b_2.DISPOSED) {
            emitter.r.c(query);
        }

        if (query.length() > 0 && !de.l_2.l1(query)) {
            ((RecyclerView) this._fragment.getBinding().resultsList).setVisibility(8);
        }

        Log.d("startCheck", "onSubmit: " + query);
    }
}
