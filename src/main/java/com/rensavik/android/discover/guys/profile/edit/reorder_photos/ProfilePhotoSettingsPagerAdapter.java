/*
 * Supplies the two pages of the photo settings pager. Position 0 is a grid in mode 131 under the
 * featured title. Every other position is a grid in mode 550 under the private title.
 */
package com.rensavik.android.discover.guys.profile.edit.reorder_photos;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rensavik.android.R;

class ProfilePhotoSettingsPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    ProfilePhotoSettingsPagerAdapter(FragmentManager manager, Context context) {
        super(manager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for a position, so
        // each call builds a new instance.
        if (position == 0) {
            return ProfilePhotoGridFragment_.builder().mode(131).build();
        } else {
            return ProfilePhotoGridFragment_.builder().mode(550).build();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.profile_photo_featured);
        } else {
            return context.getString(R.string.profile_photo_private);
        }
    }

    @Override
    public int getCount() {
        // The count is fixed at 2, so the else branches cover only position 1.
        return 2;
    }
}
