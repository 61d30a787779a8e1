/*
 * Bridges a SearchView to an RxJava stream. Every text change and every submit is emitted into the
 * given ObservableEmitter. The fragment's search results list is hidden once the text holds a
 * non-whitespace character. Both callbacks return false, which lets the SearchView carry out its
 * default handling.
 */
package app.listeners2;

import android.util.Log;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.quavotor.whabe.presentation.main.SearchFragment;
import kotlin.text.StringsKt;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ObservableEmitter<String> _queryFlow;
    public final SearchFragment _fragment;

    public SearchQueryListener(SearchFragment _fragment, ObservableEmitter<String> queryFlow) {
        this._queryFlow = queryFlow;
        this._fragment = _fragment;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        ObservableEmitter<String> emitter = this._queryFlow;
        boolean disposed = emitter.isDisposed();
        // pass the text on unless the emitter has been disposed
        if (!disposed) {
            emitter.onNext(newText);
        }

        // isBlank already covers the empty string, so the length check only short-circuits. For
        // example, "  " leaves the list as it is, while "a" sets it to GONE (8), which removes it
        // from the layout.
        if (newText.length() > 0 && !StringsKt.isBlank(newText)) {
            ((RecyclerView) this._fragment.getBinding().searchResults).setVisibility(8);
        }

        // Logged after emitting, so the log line appears even when the emitter was disposed.
        Log.d("startCheck", "change: " + newText);
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        ObservableEmitter<String> emitter = this._queryFlow;
        boolean disposed = emitter.isDisposed();
        // pass the text on unless the emitter has been disposed
        if (!disposed) {
            emitter.onNext(query);
        }

        // Same rule as for text changes: a submitted query of only whitespace leaves the results
        // list untouched.
        if (query.length() > 0 && !StringsKt.isBlank(query)) {
            ((RecyclerView) this._fragment.getBinding().searchResults).setVisibility(8);
        }

        Log.d("startCheck", "onSubmit: " + query);
        return false;
    }
}
