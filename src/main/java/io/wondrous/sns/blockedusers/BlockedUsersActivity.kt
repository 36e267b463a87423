package io.wondrous.sns.blockedusers

import io.wondrous.sns.fragment.SnsToolbarFragmentActivity
import sns.core.R

/**
 * Lists the users the current user blocked, for unblocking.
 */
class BlockedUsersActivity : SnsToolbarFragmentActivity(R.layout.sns_activity_users_list) {

    override fun createFragment() = BlockedUsersMainFragment()
}
