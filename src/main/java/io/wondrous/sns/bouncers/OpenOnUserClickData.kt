/*
 * Holds one clicked bouncer together with the display mode chosen for it.
 */
package io.wondrous.sns.bouncers

import io.wondrous.sns.data.config.ClickOnUserDisplay
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem

internal data class OpenOnUserClickData(
    val user: SnsBouncerUserListItem,
    val profileToDisplay: ClickOnUserDisplay
)
