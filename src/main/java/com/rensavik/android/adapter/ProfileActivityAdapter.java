/*
 * Pager adapter that shows one profile preview fragment per member id, in the order the ids were
 * added. add appends ids and refreshes the pager. getItem builds a new fragment carrying that id
 * and the shared referrer. getFragment reads an already-created fragment from
 * FragmentStatePagerAdapter's private list.
 */
package com.rensavik.android.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.rensavik.android.fragments.profiles.ProfilePreviewFragment_;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProfileActivityAdapter extends FragmentStatePagerAdapter {
    /**
     * Duplicates are kept, so the same member can appear on more than one page.
     */
    private List<Long> memberIds = new ArrayList<>();
    private final String internalReferrer;

    public ProfileActivityAdapter(FragmentManager fm, @Nullable String internalReferrer) {
        super(fm);
        this.internalReferrer = internalReferrer;
    }

    public void add(List<Long> members) {
        this.memberIds.addAll(members);
        notifyDataSetChanged();
    }

    /**
     * Returns the member id at position; an index out of range throws from the list.
     */
    public Long getItemId(int position) {
        return memberIds.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return ProfilePreviewFragment_.builder().id(memberIds.get(position)).internalReferrer(internalReferrer).build();
    }

    @Override
    public int getCount() {
        return memberIds.size();
    }

    public Fragment getFragment(int position) {
        // Reads the pager's private fragment list via reflection
        try {
            Field f = FragmentStatePagerAdapter.class.getDeclaredField("mFragments");
            f.setAccessible(true);
            ArrayList<Fragment> fragments = (ArrayList<Fragment>) f.get(this);
            // Positions past the end of the list give null instead of throwing.
            return fragments.size() > position ? fragments.get(position) : null;
        } catch (Exception e) {
            // Reflection failures, such as the field not being found, are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
