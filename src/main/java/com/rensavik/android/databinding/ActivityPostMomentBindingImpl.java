/*
 * Concrete binding for the post-a-moment layout that takes its sixteen views through the
 * constructor and adds only dirty-flag bookkeeping. invalidateAll marks the binding dirty and asks
 * ViewDataBinding to schedule a rebind. hasPendingBindings and executeBindings read and clear the
 * same flag under the instance lock, and executeBindings never updates a view.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;
import com.rensavik.android.views.BezelImageView;

public class ActivityPostMomentBindingImpl extends ActivityPostMomentBinding {

    /**
     * Holds one id per slot, numbered 1 to 18 with no gaps and no slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * 0 means nothing is pending. invalidateAll writes 1, and executeBindings writes 0 back.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarComposeView, 1);
        sViewsWithIds.put(R.id.momentCaptionEditText, 2);
        sViewsWithIds.put(R.id.momentImageView, 3);
        sViewsWithIds.put(R.id.momentPhotoDisplay, 4);
        sViewsWithIds.put(R.id.momentPhotoLoading, 5);
        sViewsWithIds.put(R.id.momentPhotoIcon, 6);
        sViewsWithIds.put(R.id.momentPhotoRemoveBackground, 7);
        sViewsWithIds.put(R.id.momentPhotoRemoveIcon, 8);
        sViewsWithIds.put(R.id.boostMomentComposeView, 9);
        sViewsWithIds.put(R.id.ambassadorToggleLayout, 10);
        sViewsWithIds.put(R.id.ambassadorToggleText, 11);
        sViewsWithIds.put(R.id.ambassadorToggleSwitch, 12);
        sViewsWithIds.put(R.id.postingAMomentLayout, 13);
        sViewsWithIds.put(R.id.momentStoryView, 14);
        sViewsWithIds.put(R.id.storyImage, 15);
        sViewsWithIds.put(R.id.storyTitle, 16);
        sViewsWithIds.put(R.id.shareLayout, 17);
        sViewsWithIds.put(R.id.shareSwitch, 18);
    }

    /**
     * Setting the flag before requestRebind means hasPendingBindings is already true while the
     * rebind is queued.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag inside the lock but returns after releasing it. Any nonzero value counts as
     * pending, not just 1.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores both variableId and the value, returning true for every id, including unknown ones.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, because no view here is driven by a binding expression.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Passes all sixteen views to the base constructor in the same order. No invalidateAll call is
     * made, so the flag stays 0.
     */
    public ActivityPostMomentBindingImpl(DataBindingComponent bindingComponent, View root, LinearLayout ambassadorToggleLayout, SwitchCompat ambassadorToggleSwitch, TextView ambassadorToggleText, ComposeView avatarComposeView, ComposeView boostMomentComposeView, AppCompatEditText momentCaptionEditText, RelativeLayout momentImageView, BezelImageView momentPhotoDisplay, ImageView momentPhotoIcon, ContentLoadingProgressBar momentPhotoLoading, View momentPhotoRemoveBackground, ImageView momentPhotoRemoveIcon, LinearLayout momentStoryView, LinearLayout postingAMomentLayout, BezelImageView storyImage, TextView storyTitle) {
        super(bindingComponent, root, ambassadorToggleLayout, ambassadorToggleSwitch, ambassadorToggleText, avatarComposeView, boostMomentComposeView, momentCaptionEditText, momentImageView, momentPhotoDisplay, momentPhotoIcon, momentPhotoLoading, momentPhotoRemoveBackground, momentPhotoRemoveIcon, momentStoryView, postingAMomentLayout, storyImage, storyTitle);
    }
}
