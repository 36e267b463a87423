/*
 * Shows and hides a floating button by scaling it between 0 and 1 and toggling whether it is
 * clickable. Two view tags act as per-view flags for a running show or hide animation. The
 * animated paths start only when their flag is already false, and the immediate paths reset both
 * flags, so an immediate call must come first on a new view. setVisible also attaches or detaches
 * FabViewBehavior, which calls the animated show and hide as content scrolls.
 */
package com.meetme.util.android;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FabHelper {

    public static void show(@NonNull final View fab, boolean animate) {
        if (animate) {
            int showTag = sns.common.ui.R.id.sns_fab_show_animation;
            Boolean isAnimating = (Boolean)fab.getTag(showTag);
            // A tag that was never set reads null and blocks the animation; true means a show is
            // already running.
            if (isAnimating != null && !isAnimating) {
                fab.setTag(showTag, true);
                // Clearing the hide flag lets a hide start during this show, and the new scale
                // animation takes over the running one.
                fab.setTag(sns.common.ui.R.id.sns_fab_hide_animation, false);
                fab.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .setDuration(100)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Runs only if the 100 ms animation ends normally, so the button
                                // becomes clickable only once fully shown.
                                fab.setTag(sns.common.ui.R.id.sns_fab_show_animation, false);
                                fab.setClickable(true);
                                fab.setFocusable(true);
                            }
                        });
            }
        } else {
            // Cancelling skips the pending end action, so both flags and the click state are set
            // here by hand.
            fab.animate().cancel();
            fab.setTag(sns.common.ui.R.id.sns_fab_show_animation, false);
            fab.setTag(sns.common.ui.R.id.sns_fab_hide_animation, false);
            fab.setScaleX(1.0f);
            fab.setScaleY(1.0f);
            fab.setClickable(true);
            fab.setFocusable(true);
        }
    }

    public static void hide(@NonNull final View fab, boolean animate) {
        if (animate) {
            int hideTag = sns.common.ui.R.id.sns_fab_hide_animation;
            Boolean isAnimating = (Boolean)fab.getTag(hideTag);
            // Same checks as in show, with the roles of the two tags swapped.
            if (isAnimating != null && !isAnimating) {
                fab.setTag(hideTag, true);
                fab.setTag(sns.common.ui.R.id.sns_fab_show_animation, false);
                fab.animate()
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .setDuration(100)
                        .withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                fab.setTag(sns.common.ui.R.id.sns_fab_hide_animation, false);
                                fab.setClickable(false);
                                fab.setFocusable(false);
                            }
                        });
            }
        } else {
            fab.animate().cancel();
            fab.setTag(sns.common.ui.R.id.sns_fab_show_animation, false);
            fab.setTag(sns.common.ui.R.id.sns_fab_hide_animation, false);
            fab.setScaleX(0.0f);
            fab.setScaleY(0.0f);
            fab.setClickable(false);
            fab.setFocusable(false);
        }
    }

    public static void setVisible(@Nullable View fabView, boolean visible) {
        if (fabView != null) {
            if (visible) {
                FabViewBehavior behavior = new FabViewBehavior();
                ViewGroup.LayoutParams params = fabView.getLayoutParams();
                // The behavior is attached only inside a CoordinatorLayout, and a fresh
                // FabViewBehavior is set on each visible call.
                if (params instanceof CoordinatorLayout.LayoutParams) {
                    ((CoordinatorLayout.LayoutParams)params).setBehavior(behavior);
                }
                show(fabView, false);
            } else {
                hide(fabView, false);
                // Detaching the behavior stops scrolling from showing the hidden button again.
                ViewGroup.LayoutParams params = fabView.getLayoutParams();
                if (params instanceof CoordinatorLayout.LayoutParams) {
                    ((CoordinatorLayout.LayoutParams)params).setBehavior(null);
                }
            }
        }
    }

    public interface FabHolder {
    }
}
