/*
 * Turns each position into a StoryShowFragment for the story id at that index.
 */
package com.rensavik.android.discover.stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class StoryShowPagerAdapter(fm: FragmentManager,
                            val listener: OnStoryLoadedListener) : FragmentStatePagerAdapter(fm) {

    /**
     * Filled by the activity; getCount reads its size, so each change must be followed by
     * notifyDataSetChanged.
     */
    val storyIdsList: MutableList<Long> = ArrayList()

    override fun getItem(position: Int): Fragment
            = StoryShowFragment.buildWith(storyIdsList[position], listener)

    override fun getCount(): Int = storyIdsList.size
}
