/*
 * Touch listener for the search screen. It hides the keyboard when a touch goes down or moves,
 * then lets the touched view handle the event as usual. Both mode branches run identical code, so
 * mode does not change behavior.
 */
package app.listeners2;

import android.view.MotionEvent;
import android.view.View;

import com.quavotor.whabe.presentation.main.SearchFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTouchListener implements View.OnTouchListener {
    public final int mode;
    public final SearchFragment fragment;

    public SearchTouchListener(SearchFragment searchFragment, int n) {
        this.mode = n;
        this.fragment = searchFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int n = this.mode;
        SearchFragment searchFragment = this.fragment;
        switch (n) {
            case 0: {
                int initialState = SearchFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                int action = motionEvent.getAction();
                // Hide the keyboard on touch down or move
                if (action == 0 || action == 2) {
                    searchFragment.hideKeyboard();
                }
                // performClick runs for every event passed in, including moves and ups, so an
                // attached click listener can fire several times per gesture.
                view.performClick();
                // Returning the view's own onTouchEvent result keeps its default pressed state and
                // touch handling.
                return view.onTouchEvent(motionEvent);
            }
            default: {
                int initialState = SearchFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                int action = motionEvent.getAction();
                if (action == 0 || action == 2) {
                    searchFragment.hideKeyboard();
                }
                view.performClick();
                return view.onTouchEvent(motionEvent);
            }
        }
    }
}
