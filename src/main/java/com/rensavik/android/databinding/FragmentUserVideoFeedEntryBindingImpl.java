/*
 * A concrete binding for the video feed entry layout. Its constructor passes the already-found
 * views straight to FragmentUserVideoFeedEntryBinding without searching the tree. The rebind
 * methods share mDirtyFlags under the instance lock: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it. The layout has no variables and no
 * observed fields, so a rebind never changes a view.
 */
package com.rensavik.android.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.user_video.consume.VideoFeedEntryHeaderView;

public class FragmentUserVideoFeedEntryBindingImpl extends FragmentUserVideoFeedEntryBinding {

    /**
     * Slots run from 1 to 24. captionContainer at 8, overflowContainer at 11 and likeContainer at
     * 13 have slots but no field in the parent class.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.previewImageTwo, 1);
        sViewsWithIds.put(R.id.previewImageOne, 2);
        sViewsWithIds.put(R.id.videoSurface, 3);
        sViewsWithIds.put(R.id.topAnchor, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.privacyDisplay, 6);
        sViewsWithIds.put(R.id.viewPrivateVideo, 7);
        sViewsWithIds.put(R.id.captionContainer, 8);
        sViewsWithIds.put(R.id.videoCaption, 9);
        sViewsWithIds.put(R.id.actionsDisplay, 10);
        sViewsWithIds.put(R.id.overflowContainer, 11);
        sViewsWithIds.put(R.id.overflowOptionsAction, 12);
        sViewsWithIds.put(R.id.likeContainer, 13);
        sViewsWithIds.put(R.id.likeAction, 14);
        sViewsWithIds.put(R.id.likeCount, 15);
        sViewsWithIds.put(R.id.commentContainer, 16);
        sViewsWithIds.put(R.id.commentAction, 17);
        sViewsWithIds.put(R.id.commentCount, 18);
        sViewsWithIds.put(R.id.awardContainer, 19);
        sViewsWithIds.put(R.id.awardAction, 20);
        sViewsWithIds.put(R.id.awardCount, 21);
        sViewsWithIds.put(R.id.boostVideoEntryComposeView, 22);
        sViewsWithIds.put(R.id.loadingOverlay, 23);
        sViewsWithIds.put(R.id.errorComposableView, 24);
    }

    public FragmentUserVideoFeedEntryBindingImpl(DataBindingComponent bindingComponent, View root,
            LinearLayout actionsDisplay, ImageView awardAction, LinearLayout awardContainer, TextView awardCount,
            ComposeView boostVideoEntryComposeView, ImageView commentAction, LinearLayout commentContainer,
            TextView commentCount, ComposeView errorComposableView, VideoFeedEntryHeaderView header,
            ImageView likeAction, TextView likeCount, LinearLayout loadingOverlay, ImageView overflowOptionsAction,
            ImageView previewImageOne, ImageView previewImageTwo, LinearLayout privacyDisplay,
            ConstraintLayout rootView, View topAnchor, TextView videoCaption, TextureView videoSurface,
            TextView viewPrivateVideo) {
        // The arguments are passed in the parent's declared order. The root is not tagged and
        // invalidateAll is not called, so mDirtyFlags starts at its default 0.
        super(bindingComponent, root, actionsDisplay, awardAction, awardContainer, awardCount,
                boostVideoEntryComposeView, commentAction, commentContainer, commentCount, errorComposableView,
                header, likeAction, likeCount, loadingOverlay, overflowOptionsAction, previewImageOne,
                previewImageTwo, privacyDisplay, rootView, topAnchor, videoCaption, videoSurface, viewPrivateVideo);
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the single flag and marks the whole layout. requestRebind schedules
        // executeBindings for later rather than running it now.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock pairs with the locked writes, so the answer reflects the latest
        // invalidateAll or executeBindings call.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared for this layout, so nothing is stored and the result is true for
     * any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable fields were declared, so the method always
        // reports that no rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no binding expressions to run, resetting the flag to 0 is all a rebind does, and it
        // makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags;
}
