/*
 * Mutable holder for battlesRequestsCount, battlesWaitingIndicator and guestIconLevel, all
 * defaulting to zero or false.
 */
package io.wondrous.sns.ui.views.menu

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class SnsOverflowMenuActionData(
        var battlesRequestsCount: Int = 0,
        var battlesWaitingIndicator: Boolean = false,
        var guestIconLevel: Int = 0
)
