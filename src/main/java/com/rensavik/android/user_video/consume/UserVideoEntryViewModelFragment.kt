/*
 * Fragment that inflates the feed entry layout. activityViewModels() shares one
 * UserVideoPagingViewModel across the host activity's scope.
 */
package com.rensavik.android.user_video.consume

import androidx.fragment.app.activityViewModels

import com.rensavik.android.R
import com.rensavik.commons.base.fragment.HornetViewModelFragment

class UserVideoEntryViewModelFragment :
    HornetViewModelFragment(R.layout.fragment_user_video_feed_entry) {
    override val viewModel: UserVideoPagingViewModel by activityViewModels()
}
