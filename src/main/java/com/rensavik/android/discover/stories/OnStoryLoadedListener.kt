/*
 * Callback contract through which a loaded Story is handed back to its caller.
 */
package com.rensavik.android.discover.stories

import com.rensavik.android.models.net.response.Story

interface OnStoryLoadedListener {

  fun storyLoaded(story: Story)
}
