/*
 * Builds the privacy settings screen and fills nine view fields from it before init() runs. One of
 * those fields, the manage-consent text, also gets a click handler. onCreate registers the
 * fragment with its own notifier while that notifier is the current one. onViewCreated fires the
 * notifier, and the notifier calls onViewChanged, which looks up every field under the root view
 * kept by onCreateView. onDestroyView clears the root and all nine fields, so a recreated view is
 * bound from scratch.
 */
package com.rensavik.android.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of {@link PrivacySettingsFragment}: inflates R.layout.fragment_settings_privacy, binds the
 * annotated view fields by id once the view exists, then runs the init() hook.
 */
public final class PrivacySettingsFragment_ extends PrivacySettingsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The root view searched by internalFindViewById; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current while init_ registers this fragment, and the previous
        // notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class may supply the view; otherwise the privacy layout is inflated without
        // attaching it, because the fragment manager adds it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_settings_privacy, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view tree; the fields become non-null again only after the next
        // onViewChanged.
        contentView_ = null;
        activitiesShareWithFriends = null;
        profileShowDistance = null;
        profileInvisible = null;
        profileShareProfile = null;
        newsletterReceiveEmail = null;
        manageConsentTextView = null;
        profileInvisibleLabel = null;
        profileInvisibleOff = null;
        profilePersonalDataLabel = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields are bound only after super.onViewCreated has run, so the base class's
        // onViewCreated still sees them unbound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is absent from the layout or the root is gone, and
        // that null is stored as it is.
        activitiesShareWithFriends = hasViews.internalFindViewById(R.id.settings_privacy_activities_share_switch);
        profileShowDistance = hasViews.internalFindViewById(R.id.settings_privacy_location_show_distance_switch);
        profileInvisible = hasViews.internalFindViewById(R.id.settings_privacy_profile_invisible_profile_switch);
        profileShareProfile = hasViews.internalFindViewById(R.id.settings_privacy_profile_share_profile_switch);
        newsletterReceiveEmail = hasViews.internalFindViewById(R.id.settings_privacy_email_newsletter_switch);
        manageConsentTextView = hasViews.internalFindViewById(R.id.manageConsentTextView);
        profileInvisibleLabel = hasViews.internalFindViewById(R.id.settings_privacy_profile_invisible_profile_label);
        profileInvisibleOff = hasViews.internalFindViewById(R.id.settings_privacy_profile_invisible_profile_switch_off);
        profilePersonalDataLabel = hasViews.internalFindViewById(R.id.settings_privacy_profile_personal_data_label);
        // Without this check, a layout lacking the manage-consent view would throw here; instead
        // no click handler is attached.
        if (manageConsentTextView != null) {
            manageConsentTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The outer-class reference calls the fragment's handler rather than the
                    // anonymous listener's.
                    PrivacySettingsFragment_.this.onManageConsent();
                }
            });
        }
        // init() comes last, so it sees all nine fields bound and the consent click handler in
        // place.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PrivacySettingsFragment> {

        @Override
        public PrivacySettingsFragment build() {
            PrivacySettingsFragment_ fragment_ = new PrivacySettingsFragment_();
            // The builder's args bundle becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
