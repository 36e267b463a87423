/*
 * Concrete bottom-sheet binding whose constructor takes both icon views ready-made and forwards
 * them to the base class. The static map assigns twelve view ids to slots 1 to 12. With no
 * variables or observed fields, executeBindings only clears mDirtyFlags and hasPendingBindings
 * reads it. invalidateAll sets the flag to 1 before requesting a rebind.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class LayoutAiMusicBottomSheetBindingImpl extends LayoutAiMusicBottomSheetBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Slot numbers follow declaration order: track-load views take 1 to 5, track-list views 6
        // to 8, video-audio views 9 to 11, and musicTracksList takes 12.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.trackLoadContainer, 1);
        sViewsWithIds.put(R.id.musicLoader, 2);
        sViewsWithIds.put(R.id.icMusicLoader, 3);
        sViewsWithIds.put(R.id.loadingMainTitle, 4);
        sViewsWithIds.put(R.id.loadingSubtitle, 5);
        sViewsWithIds.put(R.id.trackListContainer, 6);
        sViewsWithIds.put(R.id.icMusic, 7);
        sViewsWithIds.put(R.id.selectMusicTitle, 8);
        sViewsWithIds.put(R.id.videoAudioContainer, 9);
        sViewsWithIds.put(R.id.videoAudioTitle, 10);
        sViewsWithIds.put(R.id.videoAudioSwitch, 11);
        sViewsWithIds.put(R.id.musicTracksList, 12);
    }

    public LayoutAiMusicBottomSheetBindingImpl(
            DataBindingComponent bindingComponent, View root, ImageView icMusic, ImageView icMusicLoader) {
        super(bindingComponent, root, icMusic, icMusicLoader);
    }

    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns true for any id without keeping the value, so setting a variable changes nothing on
     * screen.
     */
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
