/*
 * Hosts a two-tab pager of photo grids. afterInject creates the pager adapter, and afterViews
 * attaches it and a fresh event observer, then selects the starting page from the host activity's
 * mode.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensavik.android.core.HornetFragment;

/**
 * Main photo reorder fragment
 */
public class ProfilePhotoSettingsFragment extends HornetFragment {

    public ViewPager pager;

    public TabLayout tabs;

    private ProfilePhotoSettingsPagerAdapter adapter;

    ViewPagerEventObserver viewPagerEventObserver;

    public void afterInject() {
        adapter = new ProfilePhotoSettingsPagerAdapter(this.getFragmentManager(), getContext());
    }

    public void afterViews() {
        pager.setAdapter(adapter);
        // Each new view gets its own observer; any observer of a previous view is detached first.
        if (this.viewPagerEventObserver != null) {
            this.viewPagerEventObserver.detach();
        }
        this.viewPagerEventObserver = new ViewPagerEventObserver(this.pager);
        this.viewPagerEventObserver.attach();
        // Page 0 holds the grid built with mode 131 and page 1 the grid built with mode 550, so
        // public mode opens on page 0.
        this.pager.setCurrentItem(isPublicMode() ? 0 : 1);

    }

    public boolean isPublicMode() {
        // Any other host activity counts as public mode; under the reorder activity, only mode 131
        // does.
        if (getActivity() instanceof ReorderPublicAndPrivatePhotosActivity) {
            return ((ReorderPublicAndPrivatePhotosActivity
                    )getActivity()).getMode() == 131;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The observer of the last view is detached in onDestroy.
        if (this.viewPagerEventObserver != null) {
            this.viewPagerEventObserver.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
