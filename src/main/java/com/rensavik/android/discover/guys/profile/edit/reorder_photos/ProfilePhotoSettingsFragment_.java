/*
 * Subclass that drives ProfilePhotoSettingsFragment's hooks through the fragment lifecycle.
 * onCreate registers with a view notifier and calls afterInject. onCreateView inflates
 * fragment_settings_photo when the superclass returns no view. onViewCreated finds pager and tabs
 * and calls afterViews, and onDestroyView drops those references. Unlike the grid fragment, it
 * reads no arguments.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensavik.android.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePhotoSettingsFragment_
        extends ProfilePhotoSettingsFragment
        implements HasViews, OnViewChangedListener {
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and super.onCreate run; the old one is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no view exists, that is, before onCreateView or after
        // onDestroyView.
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Reached only when the superclass returns null; the fragment manager attaches the
            // inflated view, hence attachToRoot false.
            contentView_ = inflater.inflate(R.layout.fragment_settings_photo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Only the references are cleared here; the observer built on the old pager is detached
        // later, in the next afterViews or in onDestroy.
        pager = null;
        tabs = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate; the fragment is already attached by then, so getContext and
        // getFragmentManager in afterInject return the host's.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfilePhotoSettingsFragment_.FragmentBuilder_ builder() {
        return new ProfilePhotoSettingsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pager = ((ViewPager) hasViews.internalFindViewById(R.id.pager));
        tabs = ((TabLayout) hasViews.internalFindViewById(R.id.tabs));
        // pager must be assigned first because afterViews calls pager.setAdapter right away.
        afterViews();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ProfilePhotoSettingsFragment_.FragmentBuilder_, ProfilePhotoSettingsFragment> {
        @Override
        public ProfilePhotoSettingsFragment build() {
            ProfilePhotoSettingsFragment_ fragment_ = new ProfilePhotoSettingsFragment_();
            // There are no argument setters, so the bundle is passed on as built.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
