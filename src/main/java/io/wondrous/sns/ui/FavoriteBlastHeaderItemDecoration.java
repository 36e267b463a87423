/*
 * Shows a fixed-height favorite-blast header through the HeaderItemDecoration base and turns taps
 * on it into onFavoriteBlastClicked calls. The constructor gives the base the header height,
 * layout and view id. It then registers a touch listener on the same RecyclerView. That listener
 * checks each ACTION_DOWN against the header view's visible rect. Until the base has a header
 * view, every touch passes through to the list.
 */
package io.wondrous.sns.ui;

import android.graphics.Rect;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meetme.util.android.HeaderItemDecoration;

import sns.core.R;

public class FavoriteBlastHeaderItemDecoration extends HeaderItemDecoration {

    /**
     * Kept typed as FavoriteBlastListener so the touch listener can call onFavoriteBlastClicked,
     * which the base's HeaderCallback does not declare.
     */
    public final FavoriteBlastListener mCallback;

    public interface FavoriteBlastListener extends HeaderCallback {
        void onFavoriteBlastClicked();
    }

    public FavoriteBlastHeaderItemDecoration(@NonNull FavoriteBlastListener callback, RecyclerView parent) {
        super(
                parent.getResources().getDimensionPixelSize(R.dimen.sns_follower_blast_header_height),
                false,
                callback,
                R.layout.sns_favorite_blast_header,
                R.id.snsFavoriteBlastHeader);

        mCallback = callback;
        parent.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv,
                    @NonNull MotionEvent e) {
                if (mHeaderView == null) {
                    return false;
                }
                // Only the down event is tested, so a tap counts as soon as the finger lands
                // inside the header.
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    final Rect headerRect = new Rect();
                    mHeaderView.getGlobalVisibleRect(headerRect);

                    if (headerRect.contains((int) e.getX(), (int) e.getY())) {
                        mCallback.onFavoriteBlastClicked();
                        // Returning true intercepts the gesture, so the list items under the
                        // header do not also react to the tap. The rest of the gesture then goes
                        // to the empty onTouchEvent below.
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }
}
