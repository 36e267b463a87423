/*
 * Holds typed references to the views of the privacy settings screen, so callers reach each view
 * directly instead of searching the tree. The abstract class only stores what its constructor
 * receives. FragmentSettingsPrivacyBindingImpl finds the views and passes them in, in the exact
 * parameter order declared here. Every field is final and assigned once, so an instance stays tied
 * to one view tree for its whole life.
 */
package com.rensavik.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rensavik.android.commons.components.legacy.CustomSwitch;

/**
 * Subclasses supply the view lookup and the ViewDataBinding rebind methods; this type adds none of
 * that logic.
 */
public abstract class FragmentSettingsPrivacyBinding extends ViewDataBinding {

    public static final int staticInitFlag = 0;
    @NonNull
    public final ImageView crownIcon;

    @NonNull
    public final CustomSwitch disableScreenshotsCustomSwitch;

    @NonNull
    public final FrameLayout invisibleProfileWrapper;

    @NonNull
    public final AppCompatTextView manageConsentTextView;

    @NonNull
    public final CustomSwitch notificationDisplayPreview;

    @NonNull
    public final CustomSwitch notificationDisplayProfile;

    /**
     * Of the toggles, three are CustomSwitch and five are SwitchCompat. A layout change that swaps
     * a control's type must change the field type here and the matching cast in the subclass
     * together.
     */
    @NonNull
    public final SwitchCompat settingsPrivacyActivitiesShareSwitch;

    @NonNull
    public final FrameLayout settingsPrivacyActivitiesShareWrapper;

    @NonNull
    public final SwitchCompat settingsPrivacyEmailNewsletterSwitch;

    @NonNull
    public final FrameLayout settingsPrivacyEmailNewsletterWrapper;

    @NonNull
    public final SwitchCompat settingsPrivacyLocationShowDistanceSwitch;

    @NonNull
    public final FrameLayout settingsPrivacyLocationShowDistanceWrapper;

    @NonNull
    public final SwitchCompat settingsPrivacyProfileInvisibleProfileSwitch;

    @NonNull
    public final TextView settingsPrivacyProfilePersonalDataLabel;

    @NonNull
    public final SwitchCompat settingsPrivacyProfileShareProfileSwitch;

    public FragmentSettingsPrivacyBinding(
            DataBindingComponent dataBindingComponent,
            View root,
            ImageView crownIcon,
            CustomSwitch disableScreenshotsCustomSwitch,
            FrameLayout invisibleProfileWrapper,
            AppCompatTextView manageConsentTextView,
            CustomSwitch notificationDisplayPreview,
            CustomSwitch notificationDisplayProfile,
            SwitchCompat settingsPrivacyActivitiesShareSwitch,
            FrameLayout settingsPrivacyActivitiesShareWrapper,
            SwitchCompat settingsPrivacyEmailNewsletterSwitch,
            FrameLayout settingsPrivacyEmailNewsletterWrapper,
            SwitchCompat settingsPrivacyLocationShowDistanceSwitch,
            FrameLayout settingsPrivacyLocationShowDistanceWrapper,
            SwitchCompat settingsPrivacyProfileInvisibleProfileSwitch,
            TextView settingsPrivacyProfilePersonalDataLabel,
            SwitchCompat settingsPrivacyProfileShareProfileSwitch
    ) {
        // The trailing 0 tells ViewDataBinding that this binding tracks no observable fields,
        // which matches the empty onFieldChange in the subclass.
        super((Object) dataBindingComponent, root, 0);
        // Each argument is assigned as given, with no check. Two parameters of the same type
        // swapped in the subclass call would still compile but would put views in the wrong
        // fields.
        this.crownIcon = crownIcon;
        this.disableScreenshotsCustomSwitch = disableScreenshotsCustomSwitch;
        this.invisibleProfileWrapper = invisibleProfileWrapper;
        this.manageConsentTextView = manageConsentTextView;
        this.notificationDisplayPreview = notificationDisplayPreview;
        this.notificationDisplayProfile = notificationDisplayProfile;
        this.settingsPrivacyActivitiesShareSwitch = settingsPrivacyActivitiesShareSwitch;
        this.settingsPrivacyActivitiesShareWrapper = settingsPrivacyActivitiesShareWrapper;
        this.settingsPrivacyEmailNewsletterSwitch = settingsPrivacyEmailNewsletterSwitch;
        this.settingsPrivacyEmailNewsletterWrapper = settingsPrivacyEmailNewsletterWrapper;
        this.settingsPrivacyLocationShowDistanceSwitch = settingsPrivacyLocationShowDistanceSwitch;
        this.settingsPrivacyLocationShowDistanceWrapper = settingsPrivacyLocationShowDistanceWrapper;
        this.settingsPrivacyProfileInvisibleProfileSwitch = settingsPrivacyProfileInvisibleProfileSwitch;
        this.settingsPrivacyProfilePersonalDataLabel = settingsPrivacyProfilePersonalDataLabel;
        this.settingsPrivacyProfileShareProfileSwitch = settingsPrivacyProfileShareProfileSwitch;
    }

}
