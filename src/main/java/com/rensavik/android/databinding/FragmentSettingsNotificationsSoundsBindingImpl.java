/*
 * Builds the concrete binding for the notification and sound settings layout by walking the
 * inflated view tree once and passing the views it finds to the parent constructor. A static table
 * maps each layout id to a slot in a 39-entry array. mapBindings fills slot 0 with the root
 * ScrollView and the other slots with the views carrying those ids, and the private constructor
 * picks 20 of the slots by index. invalidateAll sets the dirty flag and asks for a rebind,
 * hasPendingBindings reports the flag, and executeBindings clears it without touching any view,
 * because the layout has no variables.
 */
package com.rensavik.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.R;

public class FragmentSettingsNotificationsSoundsBindingImpl extends FragmentSettingsNotificationsSoundsBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means bindings are pending. Every read and write happens under the lock on
     * this object, so an invalidate on one thread and a rebind on another cannot lose a change.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.settings_notifications_group, 1);
        sViewsWithIds.put(R.id.settings_notifications_global_group, 2);
        sViewsWithIds.put(R.id.settings_notifications_push_likes_to_profile_or_photo_group, 3);
        sViewsWithIds.put(R.id.settings_notifications_push_likes_to_profile_or_photo_value, 4);
        sViewsWithIds.put(R.id.settings_notifications_push_follow_group, 5);
        sViewsWithIds.put(R.id.settings_notifications_push_follow_value, 6);
        sViewsWithIds.put(R.id.settings_notifications_push_chat_message_group, 7);
        sViewsWithIds.put(R.id.settings_notifications_push_chat_message_value, 8);
        sViewsWithIds.put(R.id.settings_notifications_push_stings_or_stickers_group, 9);
        sViewsWithIds.put(R.id.settings_notifications_push_stings_or_stickers_value, 10);
        sViewsWithIds.put(R.id.settings_notifications_push_private_photo_requests_group, 11);
        sViewsWithIds.put(R.id.settings_notifications_push_private_photo_requests_value, 12);
        sViewsWithIds.put(R.id.settings_notifications_push_comment_on_activity_group, 13);
        sViewsWithIds.put(R.id.settings_notifications_push_comments_on_activity_value, 14);
        sViewsWithIds.put(R.id.settings_notifications_push_likes_to_comments_group, 15);
        sViewsWithIds.put(R.id.settings_notifications_push_likes_to_comments_value, 16);
        // Example: the view with id settings_notifications_chat_group lands in slot 17, which the
        // constructor casts to LinearLayout and passes as the first view argument, so it becomes
        // settingsNotificationsChatGroup.
        sViewsWithIds.put(R.id.settings_notifications_chat_group, 17);
        sViewsWithIds.put(R.id.settings_notifications_chat_title, 18);
        sViewsWithIds.put(R.id.settings_notifications_chat_vibrate_group, 19);
        sViewsWithIds.put(R.id.settings_notifications_chat_vibrate_label, 20);
        sViewsWithIds.put(R.id.settings_notifications_chat_vibrate_value, 21);
        sViewsWithIds.put(R.id.settings_notifications_chat_use_hornet_sound_label, 22);
        sViewsWithIds.put(R.id.settings_notifications_chat_use_hornet_sound_wrapper, 23);
        sViewsWithIds.put(R.id.settings_notifications_chat_use_hornet_sound_switch, 24);
        sViewsWithIds.put(R.id.settings_notifications_chat_sound_group_divider, 25);
        sViewsWithIds.put(R.id.settings_notifications_chat_sound_group, 26);
        sViewsWithIds.put(R.id.settings_notifications_chat_sound_label, 27);
        sViewsWithIds.put(R.id.settings_notifications_chat_sound_value, 28);
        sViewsWithIds.put(R.id.settings_notifications_chat_use_led_label, 29);
        sViewsWithIds.put(R.id.settings_notifications_chat_use_led_wrapper, 30);
        sViewsWithIds.put(R.id.settings_notifications_chat_use_led_switch, 31);
        sViewsWithIds.put(R.id.settings_notifications_chat_priority_group, 32);
        sViewsWithIds.put(R.id.settings_notifications_chat_priority_label, 33);
        sViewsWithIds.put(R.id.settings_notifications_chat_priority_value, 34);
        sViewsWithIds.put(R.id.settings_notifications_in_app_title, 35);
        sViewsWithIds.put(R.id.settings_notifications_in_app_vibrate_label, 36);
        sViewsWithIds.put(R.id.settings_notifications_in_app_vibrate_wrapper, 37);
        sViewsWithIds.put(R.id.settings_notifications_in_app_vibrate_switch, 38);
    }

    public FragmentSettingsNotificationsSoundsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Delegating lets the view scan run before the superclass constructor, which Java requires
        // to be the first call. The null argument means no included layouts are tracked.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, null, sViewsWithIds));
    }

    private FragmentSettingsNotificationsSoundsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type declared in the layout; a mismatch throws
        // ClassCastException here, when the binding is created.
        super(bindingComponent, root, (LinearLayout) bindings[17], (TextView) bindings[34], (LinearLayout) bindings[26], (View) bindings[25], (TextView) bindings[28], (SwitchCompat) bindings[24], (FrameLayout) bindings[23], (SwitchCompat) bindings[31], (FrameLayout) bindings[30], (TextView) bindings[21], (LinearLayout) bindings[1], (SwitchCompat) bindings[38], (FrameLayout) bindings[37], (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[10]);
        // Starts with all bits set, and invalidateAll right after narrows it to 1, so
        // hasPendingBindings reports true until the first executeBindings.
        this.mDirtyFlags = -1;
        ((ScrollView) bindings[0]).setTag(null);
        // Slot 0 holds the root ScrollView, whose tag is cleared just above; setRootTag then
        // stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Only one flag bit is used, because no variables need separate change bits.
            this.mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it now, so
        // several invalidations in a row normally lead to a single pass.
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and drops the value, because the layout declares no variables.
        return true;
    }

    public final void executeBindings() {
        // There is nothing to copy into the views, so executing bindings only clears the flag;
        // hasPendingBindings then returns false until the next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification ever causes a rebind.
        return false;
    }
}
