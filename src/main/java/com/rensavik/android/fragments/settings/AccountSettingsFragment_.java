/*
 * Builds the account settings screen's view, fills its five view fields from that view, and then
 * calls init(). onCreate registers the fragment with its own OnViewChangedNotifier. onCreateView
 * stores the root view that internalFindViewById searches. onViewCreated fires the notifier, which
 * calls back into onViewChanged to look up each field by id. onDestroyView clears the root view
 * and all five fields, so later lookups return null until a new view is created.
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
 * AndroidAnnotations subclass of {@link AccountSettingsFragment}: inflates R.layout.fragment_settings_account, binds the
 * annotated view fields by id once the view exists, then runs the init() hook.
 */
public final class AccountSettingsFragment_ extends AccountSettingsFragment
        implements HasViews, OnViewChangedListener {

    /**
     * The root view kept from onCreateView; internalFindViewById searches under it and returns
     * null while it is null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the old one.
        // init_ registers with whichever notifier is current, so the swap comes first and the old
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView instead of throwing, so
        // onViewChanged leaves each field null in those windows.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class takes priority; the layout is inflated only when super
        // returns null, with attachToRoot false so the fragment manager adds the view to
        // container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_settings_account, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the bound views lets the old view tree be freed; the next
        // onViewCreated fills them again.
        contentView_ = null;
        accountEditUsername = null;
        accountEditEmail = null;
        accountPublicProfileLink = null;
        debugAccountSettings = null;
        firebaseId = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class's onViewCreated runs before this pass
        // binds the fields.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        accountEditUsername = hasViews.internalFindViewById(R.id.account_edit_username);
        accountEditEmail = hasViews.internalFindViewById(R.id.account_edit_email);
        accountPublicProfileLink = hasViews.internalFindViewById(R.id.account_public_profile_link);
        debugAccountSettings = hasViews.internalFindViewById(R.id.debug_account_settings);
        firebaseId = hasViews.internalFindViewById(R.id.firebase_id);
        // init() runs only after all five lookups, so it can read the fields; an id that is
        // missing from the layout leaves its field null.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, AccountSettingsFragment> {

        @Override
        public AccountSettingsFragment build() {
            AccountSettingsFragment_ fragment_ = new AccountSettingsFragment_();
            // args holds whatever was put through the builder; the returned fragment reads it back
            // with getArguments().
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
