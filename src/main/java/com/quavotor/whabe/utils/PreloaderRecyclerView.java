/*
 * Vertical, non-reversed list layout manager built without a Context that lays out extra space
 * beyond the visible area, and that catches index errors during layout and only logs them.
 */
package com.quavotor.whabe.utils;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PreloaderRecyclerView extends LinearLayoutManager {
    public PreloaderRecyclerView() {
        super(null, 1, false);
    }

    public final int preloadPages = 6;

    public int getExtraLayoutSpace(RecyclerView.State state) {
        // 6 × 1000 = 6000 pixels of extra layout space.
        return preloadPages * 1000;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
