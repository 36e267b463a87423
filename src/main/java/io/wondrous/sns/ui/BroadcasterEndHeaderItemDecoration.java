/*
 * Sticky-header decoration for a RecyclerView that adds a selectable fans header. The first time
 * drawHeader meets a selectable header it looks up the select-all, cancel and select-fans views
 * inside the header, and on later draws it toggles their visibility. Taps on the header go to a
 * touch listener that tests the touch point against those views' rectangles and reports select
 * fans, cancel or select all to the callback. The shared flags mCaptureClicks and mIsSelectingFans
 * link the drawing path to the touch path.
 */
package io.wondrous.sns.ui;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.HeaderItemDecoration;

import sns.core.R;

public class BroadcasterEndHeaderItemDecoration extends HeaderItemDecoration {

    public interface BroadcasterEndHeaderCallback extends HeaderItemDecoration.HeaderCallback {
        boolean isSelectableFansHeader(int adapterPosition);

        void onClickedSelectFans();

        void onClickedCancel();

        void onClickedSelectAll();
    }

    public final BroadcasterEndHeaderCallback mBroadcasterEndCallback;
    public boolean mCaptureClicks = false; // When true, capture clicks on views at the top of the viewport
    public boolean mIsSelectingFans = false; // When true, the fan column headers are in "select" mode

    // Views we need to reference in our item decoration...
    public TextView mLblSelectAll;
    public View mViewCancel;
    public View mBtnSelectFans;

    public BroadcasterEndHeaderItemDecoration(int headerType, @NonNull BroadcasterEndHeaderCallback callback, RecyclerView recyclerView) {
        super(headerType, true, callback, R.layout.sns_viewers_header_broadcaster_end, R.id.sns_header_title);
        mBroadcasterEndCallback = callback;
        // The listener is added once here and never removed, so it sees every touch on the list
        // whether or not a header is shown.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
            }

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent event) {
                BroadcasterEndHeaderCallback callback = mBroadcasterEndCallback;
                // Only ACTION_DOWN is checked, and nothing happens until drawHeader has found the
                // header views and turned on mCaptureClicks; returning true claims the gesture so
                // the item underneath does not receive it.
                if (mCaptureClicks && mBtnSelectFans != null && event.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect tmpRect = new Rect();
                    if (mIsSelectingFans) {
                        // In select mode only cancel and select all are tested, cancel first, so
                        // where their rectangles overlap cancel wins.
                        mViewCancel.getGlobalVisibleRect(tmpRect);
                        if (tmpRect.contains((int) event.getX(), (int) event.getY())) {
                            callback.onClickedCancel();
                            return true;
                        }

                        mLblSelectAll.getHitRect(tmpRect);
                        if (tmpRect.contains((int) event.getX(), (int) event.getY())) {
                            callback.onClickedSelectAll();
                            return true;
                        }
                    } else {
                        // Outside select mode only the select-fans button responds.
                        mBtnSelectFans.getHitRect(tmpRect);
                        if (tmpRect.contains((int) event.getX(), (int) event.getY())) {
                            callback.onClickedSelectFans();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public final void drawHeader(Canvas canvas, View itemView, View headerView) {
        final RecyclerView recyclerView = (RecyclerView) itemView.getParent();
        final int adapterPosition = recyclerView.getChildAdapterPosition(itemView);
        boolean isSelectingHeader = mBroadcasterEndCallback.isSelectableFansHeader(adapterPosition);

        // The views are looked up once, and only when a selectable header is drawn; until then
        // mBtnSelectFans stays null, which also keeps the touch listener inactive.
        if (mBtnSelectFans == null) {
            // initialize the view state
            if (isSelectingHeader) {
                mLblSelectAll = mHeaderView.findViewById(R.id.sns_lbl_select_all);
                mViewCancel = mHeaderView.findViewById(R.id.sns_lbl_cancel);
                mBtnSelectFans = mHeaderView.findViewById(R.id.sns_btn_select_viewers);
                mBtnSelectFans.setVisibility(View.VISIBLE);
            }
        } else {
            // Update the visibility of the views within the item decoration
            int selectVal = isSelectingHeader && mIsSelectingFans ? View.VISIBLE : View.GONE;
            mLblSelectAll.setVisibility(selectVal);
            mViewCancel.setVisibility(selectVal);
            mBtnSelectFans.setVisibility(isSelectingHeader && !mIsSelectingFans ? View.VISIBLE : View.GONE);
        }

        // Update the capturing clicks logic
        if (isSelectingHeader) {
            mCaptureClicks = true;
        } else if (itemView.getTop() <= headerView.getHeight()) {
            mCaptureClicks = false;
        }

        super.drawHeader(canvas, itemView, headerView);
    }
}
