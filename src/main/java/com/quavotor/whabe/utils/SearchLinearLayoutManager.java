package com.quavotor.whabe.utils;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical linear layout manager whose D0 always returns false.
 */
public final class SearchLinearLayoutManager extends LinearLayoutManager {
    public SearchLinearLayoutManager() {
        super(null, 1, false);
    }

    /** The same vertical list, built with its context (SearchFragment, FollowersFragment). */
    public SearchLinearLayoutManager(android.content.Context context) {
        super(context, 1, false);
    }

    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
