/*
 * Supplies a one-page pager whose only page is a StoryShowFragment built from the slug and
 * listener, so each position returns the same kind of fragment.
 */
package com.rensavik.android.discover.stories

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class StoryBySlugPreviewsPagerAdapter(
  fm: FragmentManager,
  val storySlug: String,
  val listener: OnStoryLoadedListener,
) : FragmentStatePagerAdapter(fm) {

  override fun getItem(position: Int): Fragment =
    StoryShowFragment.buildWith(storySlug, listener)

  override fun getCount(): Int = 1
}
