/*
 * Keeps a header view above a RecyclerView's content through two hooks that attachTo installs. An
 * item decoration pushes the item at adapter position 0 down by the header's height, and a scroll
 * listener shifts the header up by the list's scroll offset. onLayout refreshes the decoration
 * whenever the header's size changes.
 */
package com.dorletec.iconpack.customview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A header laid over the top of a RecyclerView. Once attached, the list's first item starts below
 * the header, and the header moves up with the list as it scrolls.
 */
public class RecyclerViewHeader extends LinearLayout {
    private RecyclerView mRecycler;

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout places this header over the list's top edge (headerAlreadyAligned, as in
     * activity_sample), so only its offset to the list's scroll position is kept up to date.
     */
    public void attachTo(RecyclerView recycler, boolean headerAlreadyAligned) {
        mRecycler = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    // Before the header's first layout getHeight returns 0, so the gap stays empty
                    // until onLayout invalidates the decorations.
                    outRect.top = getHeight();
                }
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The translation follows the total scroll, not the delta: after scrolling down
                // 120 px, the header sits 120 px above its laid-out place.
                setTranslationY(-recyclerView.computeVerticalScrollOffset());
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first item's offset is the header's height, known only now.
        if (changed && mRecycler != null) {
            mRecycler.invalidateItemDecorations();
        }
    }
}
