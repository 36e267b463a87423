/*
 * Supplies a ViewPager with two pages, each a photo grid fragment in its own mode and titled from
 * a string resource. Any position other than 0 falls to the second branch in both getItem and
 * getPageTitle, so both rely on getCount returning 2.
 */
package com.rensavik.android.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rensavik.android.R;
import com.rensavik.android.fragments.settings.photo.ProfilePhotoGridFragment_;

public class ProfileSettingsPhotoAdapter extends FragmentPagerAdapter {

    private Context mContext;

    public ProfileSettingsPhotoAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int i) {
        // 131: public photos, 550: private photos
        if (i == 0) {
            // FragmentPagerAdapter calls getItem only when that page's fragment is not already in
            // the manager, so each call builds a new fragment.
            return ProfilePhotoGridFragment_.builder().mode(131).build();
        } else {
            return ProfilePhotoGridFragment_.builder().mode(550).build();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return mContext.getString(R.string.profile_photo_public);
        } else {
            return mContext.getString(R.string.profile_photo_private);
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
