package io.wondrous.sns.broadcast.diamond.milestone.history

import io.wondrous.sns.data.model.Profile

/**
 * Called with the profile of a user tapped in a milestone row.
 */
interface OnUserClickListener {
    fun onUserClicked(profile: Profile)
}
