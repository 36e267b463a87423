package com.rensavik.android.features.profile.v8.hub

import com.rensavik.android.databinding.NewGuyProfileFragmentBinding
import com.rensavik.android.models.net.response.FullMemberWrapper

/**
 * What [ProfileViewModel] reaches on the profile page that shows it: the
 * page's views, whose profile it is, and the page's reactions to a loaded member, a changed
 * photo access, a follow request in flight and a failed follow change.
 */
interface ProfilePageView {
    /** The page's views; null before they are created and after they are destroyed. */
    val binding: NewGuyProfileFragmentBinding?

    val isOwnProfile: Boolean

    fun photoStateChanged(access: FullMemberWrapper.PhotosAccess)

    fun bind(memberData: Any)

    fun showProgressIndicator()

    fun hideProgressIndicator()

    /**
     * [nowFollowing] is the state still in force; [retryCall] repeats the failed change.
     */
    fun onFollowStateChangeFailure(errorMessage: String, nowFollowing: Boolean, retryCall: () -> Unit)
}
