package com.meetme.util.android;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link RecyclerView.ItemDecoration} which allows to add a header to the top of each
 * sub-list of a {@link RecyclerView}.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter positions are passed in as given by getChildAdapterPosition, so they can be
     * RecyclerView.NO_POSITION (-1) for views being removed.
     */
    public interface HeaderCallback {
        /**
         * The returned string is used as a map key in onDrawOver, so positions with equal titles
         * are treated as one section.
         */
        String getSectionHeader(int position);

        /**
         * Only positions reported here get top space reserved for a header.
         */
        boolean isHeader(int position);
    }

    public final int mHeaderHeight;
    public final boolean mHasStickyHeaders;
    public @NonNull final HeaderCallback mCallback;

    @LayoutRes public final int mHeaderLayout;
    @IdRes
    public final int mHeaderTextViewId;

    public View mHeaderView;
    public TextView mHeaderTextView;
    public float mHeaderTranslationY;

    /**
     * Uses the platform single-line list item layout and its text1 view as the header.
     */
    public HeaderItemDecoration(int headerHeight, boolean hasStickyHeaders, @NonNull HeaderCallback callback) {
        this(headerHeight, hasStickyHeaders, callback, android.R.layout.simple_list_item_1, android.R.id.text1);
    }

    public HeaderItemDecoration(int headerHeight, boolean hasStickyHeaders, @NonNull HeaderCallback callback,
                                @LayoutRes int headerLayout,
                                @IdRes int headerTextViewId) {
        mHeaderHeight = headerHeight;
        // The height must be positive, because it is the top inset reserved above each header
        // item.
        if (mHeaderHeight <= 0) {
            throw new IllegalArgumentException("headerHeight <= 0");
        }
        mHasStickyHeaders = hasStickyHeaders;
        mCallback = callback;

        mHeaderLayout = headerLayout;
        // -1 is rejected as an unset layout or id. Other invalid values fail later, during
        // inflation or findViewById.
        if (mHeaderLayout == -1) {
            throw new IllegalArgumentException("layout not defined");
        }

        mHeaderTextViewId = headerTextViewId;
        if (mHeaderTextViewId == -1) {
            throw new IllegalArgumentException("header text view not defined");
        }
    }

    @Override
    public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the item's top offset grows. The header itself is painted in onDrawOver, into the
        // space reserved here.
        int pos = parent.getChildAdapterPosition(view);
        if (mCallback.isHeader(pos)) {
            outRect.top = mHeaderHeight;
        }
    }

    @Override
    public final void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // init on first call
        if (mHeaderView == null) {
            // Inflated, measured and laid out once, on the first draw. Every section then reuses
            // this single view.
            mHeaderView = inflateHeaderView(parent);

            // In order to make the RecyclerView draw anything on its main canvass
            // the only thing overridable is its outRect/pading so the header view,
            // ie: the text view containing the section header title, is not drawn
            // through the standard procedure but just drawn into
            // RecyclerView#onDrawOver(...) method
            // for this purpose the header view is measured and laid out with size matching
            // its parent width and height in order to look like part of the element
            // - Measure the view. The parent/list width and height as a spec because
            // the header section takes the whole width and the height needed to display
            // its child element
            mHeaderTextView = mHeaderView.findViewById(mHeaderTextViewId);
            // The width is exact: the list width minus its horizontal padding. The height is
            // whatever the header's own layout params ask for, since the parent height is passed
            // as UNSPECIFIED.
            mHeaderView.measure(
                    ViewGroup.getChildMeasureSpec(
                            View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                            parent.getPaddingLeft() + parent.getPaddingRight(), mHeaderView.getLayoutParams().width),
                    ViewGroup.getChildMeasureSpec(
                            View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED),
                            parent.getPaddingTop() + parent.getPaddingBottom(), mHeaderView.getLayoutParams().height)
            );
            // - Lay out the view so that it look like part of the RecyclerView element:
            mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
        }

        String category;

        // Rebuilt on every frame. For each section title it keeps the visible child with the
        // smallest top, and that child's header is the one drawn.
        Map<String, View> sectionViewMap = new HashMap<>();
        View sectionView;
        // iterate through items so as to collect header view for each section group
        int header_position;
        for (int i = 0; i < parent.getChildCount(); i++) {
            sectionView = parent.getChildAt(i);
            // For a child being removed this can be NO_POSITION, and the callback must accept
            // that.
            header_position = parent.getChildAdapterPosition(sectionView);
            // obtain concrete section title
            category = mCallback.getSectionHeader(header_position);

            if (!sectionViewMap.containsKey(category)) {
                // first occurrence of a new section
                sectionViewMap.put(category, sectionView);
            } else {
                // section already exists, let's keep the one which is placed at highest vertical y
                if (sectionView.getTop() < sectionViewMap.get(category).getTop()) {
                    // item is higher so integrate it at map
                    sectionViewMap.put(category, sectionView);
                }
            }
        }

        // at this step of execution we have collected header view for each section present at layout.
        // Let's display them:
        for (String sct : sectionViewMap.keySet()) {
            sectionView = sectionViewMap.get(sct);
            // The same header view is rebound for each section, so it has to be drawn right after
            // binding, before the next section overwrites its text.
            bindHeader(sct, sectionView, mHeaderView, parent);
            drawHeader(c, sectionView, mHeaderView);
        }
    }

    /**
     * The header is drawn directly above the section's top visible child. Example: item top 100
     * and header height 48 give a translation of 52.
     */
    public void drawHeader(Canvas c, View sectionView, View headerView) {
        c.save();
        // layout is already correctly set at ths point so just translate the
        // canvas before drawing the elements of the view
        // - section header:
        if (this.mHasStickyHeaders) {
            // if sticky then move the section header view along with the visible
            // RecyclerView bounds
            mHeaderTranslationY = Math.max(0, sectionView.getTop() - headerView.getHeight());
            c.translate(0, mHeaderTranslationY);
        } else {
            // if not sticky but fix then just translate header taking care to keep it
            // above current section view element if requires
            mHeaderTranslationY = sectionView.getTop() - headerView.getHeight();
            c.translate(0, mHeaderTranslationY);
        }
        headerView.draw(c);

        // Restoring the canvas keeps this translation from affecting the next section's header.
        c.restore();
    }

    public void bindHeader(@NonNull CharSequence text, @NonNull View sectionView, @NonNull View headerView, @NonNull RecyclerView parent) {
        // Only the text is set here. sectionView, headerView and parent are unused, but subclasses
        // can override this method to use them.
        mHeaderTextView.setText(text);
    }

    @NonNull
    public View inflateHeaderView(RecyclerView recyclerView) {
        // The list is passed as the parent with attachToRoot false, so the header gets layout
        // params, which the measuring step in onDrawOver reads.
        return LayoutInflater.from(recyclerView.getContext())
                .inflate(mHeaderLayout, recyclerView, false);
    }

}
