/*
 * FragmentPagerAdapter that remembers the fragment last made primary, so callers can reach the
 * page currently shown.
 */
package io.wondrous.sns.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class StoredFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Null until the pager first calls setPrimaryItem.
     */
    public Fragment mCurrentFragment;

    @Deprecated
    public StoredFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    public StoredFragmentPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The field is set before calling super, so it already points at the new page during the
        // superclass call.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }
}
