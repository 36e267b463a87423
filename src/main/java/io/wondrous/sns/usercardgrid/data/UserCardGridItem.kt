package io.wondrous.sns.usercardgrid.data

import io.wondrous.sns.data.model.Profile

/**
 * An entry of a grid of user cards; each card shows its user's profile.
 */
interface UserCardGridItem {
    val profile: Profile
}
