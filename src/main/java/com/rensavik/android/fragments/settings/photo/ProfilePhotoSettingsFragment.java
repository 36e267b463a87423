/*
 * Builds the photo settings screen: after injection it creates a photo adapter from the fragment
 * manager and context, and once views are bound it gives that adapter to the view pager. Tapping
 * the guide button opens a usage page in the browser and logs an analytics event.
 */
package com.rensavik.android.fragments.settings.photo;

import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensavik.android.R;
import com.rensavik.android.adapter.ProfileSettingsPhotoAdapter;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.utils.WebUtilsKt;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_settings_photo)
public class ProfilePhotoSettingsFragment extends HornetFragment {

    @ViewById
    ViewPager pager;
    @ViewById
    TabLayout tabs;

    private ProfileSettingsPhotoAdapter adapter;

    @AfterInject
    void afterInject() {
        // This runs in the after-inject step, before any views exist, so the adapter is ready when
        // afterViews attaches it.
        adapter = new ProfileSettingsPhotoAdapter(getFragmentManager(), getContext());
    }

    @AfterViews
    void afterViews() {
        pager.setAdapter(adapter);
    }

    @Click(R.id.photo_guide)
    void openGuides() {
        WebUtilsKt.openWebUrl(getContext(), Uri.parse(getString(R.string.usage_url)));
        // The event is logged only after the URL has been handed off to be opened.
        Analytics.INSTANCE.log(new EventIn.MyProfileEditPhotos.TapOnPhotoGuidelines());
    }
}
