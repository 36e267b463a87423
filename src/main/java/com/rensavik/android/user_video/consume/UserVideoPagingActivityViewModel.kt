/*
 * Activity that inflates the user video pager layout and fixes its base view model type to
 * UserVideoPagingViewModel.
 */
package com.rensavik.android.user_video.consume

import com.rensavik.android.R
import com.rensavik.commons.base.activity.HornetViewModelActivity

class UserVideoPagingActivityViewModel :
    HornetViewModelActivity<UserVideoPagingViewModel>(R.layout.activity_user_video_pager) {
    companion object
}
