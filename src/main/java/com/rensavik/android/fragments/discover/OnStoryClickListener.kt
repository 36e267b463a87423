/*
 * Callback the stories adapter uses to report a tapped story. DiscoverStoriesListFragment
 * implements it.
 */
package com.rensavik.android.fragments.discover

import com.rensavik.android.models.net.response.Stories

interface OnStoryClickListener {

	fun onStoryClick(story: Stories.Story)

}
