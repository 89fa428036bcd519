/*
 * A RecyclerView that, once detached from its window, swaps its adapter for null and asks for
 * existing views to be removed and recycled; the three constructors only pass their arguments to
 * RecyclerView.
 */
package com.ixlerel.dev889187.app990130;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
	public DetachingRecyclerView(Context in_context) {
		super(in_context);
	}

	public DetachingRecyclerView(Context in_context, AttributeSet in_attrs) {
		super(in_context, in_attrs);
	}

	public DetachingRecyclerView(Context in_context, AttributeSet in_attrs,
			int in_defStyle) {
		super(in_context, in_attrs, in_defStyle);
	}

	@Override
	public void onDetachedFromWindow() {
		// The parent's detach handling runs first, and only then is the adapter dropped.
		super.onDetachedFromWindow();
		// drop the adapter so its views are recycled and released
		swapAdapter(null, true);
	}
}
