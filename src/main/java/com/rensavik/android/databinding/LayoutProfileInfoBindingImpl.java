/*
 * Concrete profile info binding whose constructor receives the four exposed views ready-made and
 * forwards them to the base class. The static map gives eighteen view ids slots 1 to 18, more than
 * the fields the base class exposes. Without variables or observed fields, executeBindings only
 * zeroes mDirtyFlags and hasPendingBindings reports whether it is nonzero. invalidateAll sets the
 * flag to 1 before requesting a rebind.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.commons.components.legacy.CustomProfileAvatar;

public class LayoutProfileInfoBindingImpl extends LayoutProfileInfoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * 0 when nothing is pending; invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    static {
        // Slots follow declaration order, not screen grouping: followButton sits at 14, between
        // profilePosts at 13 and postsCount at 15.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.customProfileAvatar, 1);
        sViewsWithIds.put(R.id.memberTitle, 2);
        sViewsWithIds.put(R.id.memberUsername, 3);
        sViewsWithIds.put(R.id.memberDivider, 4);
        sViewsWithIds.put(R.id.memberDistance, 5);
        sViewsWithIds.put(R.id.memberVerification, 6);
        sViewsWithIds.put(R.id.profileFollowers, 7);
        sViewsWithIds.put(R.id.followersCount, 8);
        sViewsWithIds.put(R.id.followersTitle, 9);
        sViewsWithIds.put(R.id.profileFollowing, 10);
        sViewsWithIds.put(R.id.followingCount, 11);
        sViewsWithIds.put(R.id.followingTitle, 12);
        sViewsWithIds.put(R.id.profilePosts, 13);
        sViewsWithIds.put(R.id.followButton, 14);
        sViewsWithIds.put(R.id.postsCount, 15);
        sViewsWithIds.put(R.id.postsTitle, 16);
        sViewsWithIds.put(R.id.profileAbout, 17);
        sViewsWithIds.put(R.id.badgeContainer, 18);
    }

    public LayoutProfileInfoBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            RecyclerView badgeContainer,
            CustomProfileAvatar customProfileAvatar,
            TextView followButton,
            ImageView memberVerification) {
        super(bindingComponent, root, badgeContainer, customProfileAvatar, followButton, memberVerification);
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

    /**
     * The flag is set under the lock, but requestRebind runs outside it, so scheduling does not
     * hold the binding's monitor.
     */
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
     * Returns true for any id without storing the value.
     */
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
