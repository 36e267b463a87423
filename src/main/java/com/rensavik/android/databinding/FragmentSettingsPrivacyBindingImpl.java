/*
 * Finds the privacy screen's views in an inflated tree and hands them to
 * FragmentSettingsPrivacyBinding. The public constructor runs mapBindings with the id-to-slot
 * table sViewsWithIds. The private constructor then casts the slots into the parent's fields, tags
 * the root and marks the binding dirty. Afterwards invalidateAll, hasPendingBindings and
 * executeBindings share the single mDirtyFlags word under the instance lock.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.rensavik.android.R;

public class FragmentSettingsPrivacyBindingImpl extends FragmentSettingsPrivacyBinding {

    /**
     * Slots run from 1 to 26 with no gaps and slot 0 is left for the root, so mapBindings is asked
     * for 27 slots. Ids without a parent field, such as goInvisibleContainer, also get slots so
     * the constructor can read them.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settings_privacy_activities_title, 1);
        sViewsWithIds.put(R.id.settings_privacy_activities_share_subtitle, 2);
        sViewsWithIds.put(R.id.settings_privacy_activities_share_wrapper, 3);
        sViewsWithIds.put(R.id.settings_privacy_activities_share_switch, 4);
        sViewsWithIds.put(R.id.disable_screenshots_custom_switch, 5);
        sViewsWithIds.put(R.id.settings_privacy_notifications, 6);
        sViewsWithIds.put(R.id.settings_privacy_notifications_title, 7);
        sViewsWithIds.put(R.id.notification_display_preview, 8);
        sViewsWithIds.put(R.id.notification_display_profile, 9);
        sViewsWithIds.put(R.id.settings_privacy_location_title, 10);
        sViewsWithIds.put(R.id.settings_privacy_location_show_distance_subtitle, 11);
        sViewsWithIds.put(R.id.settings_privacy_location_show_distance_wrapper, 12);
        sViewsWithIds.put(R.id.settings_privacy_location_show_distance_switch, 13);
        sViewsWithIds.put(R.id.settings_privacy_profile_title, 14);
        sViewsWithIds.put(R.id.goInvisibleContainer, 15);
        sViewsWithIds.put(R.id.crownIcon, 16);
        sViewsWithIds.put(R.id.settings_privacy_profile_invisible_profile_label, 17);
        sViewsWithIds.put(R.id.invisible_profile_wrapper, 18);
        sViewsWithIds.put(R.id.settings_privacy_profile_invisible_profile_switch, 19);
        sViewsWithIds.put(R.id.settings_privacy_profile_share_profile_switch, 20);
        sViewsWithIds.put(R.id.manageConsentTextView, 21);
        sViewsWithIds.put(R.id.settings_privacy_profile_personal_data_label, 22);
        sViewsWithIds.put(R.id.settings_privacy_email_title, 23);
        sViewsWithIds.put(R.id.settings_privacy_email_newsletter_subtitle, 24);
        sViewsWithIds.put(R.id.settings_privacy_email_newsletter_wrapper, 25);
        sViewsWithIds.put(R.id.settings_privacy_email_newsletter_switch, 26);
    }

    public FragmentSettingsPrivacyBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Example: R.id.crownIcon maps to 16, so that view lands in bindings[16], which the
        // private constructor passes as the crownIcon argument. The null argument means there are
        // no included layouts to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private FragmentSettingsPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor's parameters, not the slot numbers, so
        // each cast names its own slot index.
        super(bindingComponent, root,
            (android.widget.ImageView) bindings[16]
            , (com.rensavik.android.commons.components.legacy.CustomSwitch) bindings[5]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (com.rensavik.android.commons.components.legacy.CustomSwitch) bindings[8]
            , (com.rensavik.android.commons.components.legacy.CustomSwitch) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[26]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            );
        // Views without a field of their own are still checked for their types
        ConstraintLayout goInvisibleContainer = (ConstraintLayout) bindings[15];
        TextView settingsPrivacyActivitiesShareSubtitle = (TextView) bindings[2];
        TextView settingsPrivacyActivitiesTitle = (TextView) bindings[1];
        TextView settingsPrivacyEmailNewsletterSubtitle = (TextView) bindings[24];
        TextView settingsPrivacyEmailTitle = (TextView) bindings[23];
        TextView settingsPrivacyLocationShowDistanceSubtitle = (TextView) bindings[11];
        TextView settingsPrivacyLocationTitle = (TextView) bindings[10];
        CardView settingsPrivacyNotifications = (CardView) bindings[6];
        TextView settingsPrivacyNotificationsTitle = (TextView) bindings[7];
        TextView settingsPrivacyProfileInvisibleProfileLabel = (TextView) bindings[17];
        TextView settingsPrivacyProfileTitle = (TextView) bindings[14];
        ((ScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        // By this point the field initializer has already set mDirtyFlags to all ones. This call
        // replaces that value with 0x1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x1 is the only flag this binding uses and stands for the whole layout. requestRebind
        // schedules executeBindings rather than running it at once.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because zero observed fields were declared, so a field change never
        // asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no binding expressions there is nothing to write to the views. Clearing the flags
        // is the entire rebind, and it makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
