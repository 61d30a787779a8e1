/*
 * Swaps the loader and the list when the loading state changes: true shows the loader root and its
 * progress view and hides the list, and false does the reverse. 0 is View.VISIBLE and 8 is
 * View.GONE, so the hidden view takes no layout space, and a null value fails the non-null check.
 */
package app.feed;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class VisibilityObserver extends Lambda implements Function1 {

	public final PostsFragment fragment;

	public VisibilityObserver(PostsFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke(Object value) {
		Boolean loading = (Boolean) value;
		Intrinsics.checkNotNullExpressionValue(loading, "it");
		if (loading) {
			this.fragment.getBinding().loader.getRoot().setVisibility(0);
			this.fragment.getBinding().loader.progress.setVisibility(0);
			this.fragment.getBinding().list.setVisibility(8);
		} else {
			this.fragment.getBinding().loader.getRoot().setVisibility(8);
			this.fragment.getBinding().loader.progress.setVisibility(8);
			this.fragment.getBinding().list.setVisibility(0);
		}

		return Unit.INSTANCE;
	}
}
