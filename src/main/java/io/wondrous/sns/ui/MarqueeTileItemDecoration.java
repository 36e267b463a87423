/*
 * Spaces the items of a RecyclerView row apart by adding mSpacing pixels on their inner sides,
 * leaving the outer edges of the row flush.
 */
package io.wondrous.sns.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MarqueeTileItemDecoration extends RecyclerView.ItemDecoration {

    public final int mSpacing;

    public MarqueeTileItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // No left offset for the first item and no right offset for the last item.
        int position = parent.getChildAdapterPosition(view);

        // For example, with a spacing of 8 and three items, item 0 gets right 8, item 1 gets left
        // 8 and right 8, and item 2 gets left 8, so adjacent items end up 16 px apart.
        if (position != 0) {
            outRect.left = mSpacing;
        }
        if (position != parent.getAdapter().getItemCount() - 1) {
            outRect.right = mSpacing;
        }
    }
}
