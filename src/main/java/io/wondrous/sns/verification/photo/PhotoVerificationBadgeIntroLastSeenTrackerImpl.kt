/*
 * Extends the empty tracker base and holds the injected config repository and last-seen preference
 * as public properties.
 */
package io.wondrous.sns.verification.photo

import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject

class PhotoVerificationBadgeIntroLastSeenTrackerImpl @Inject constructor(
    val configRepository: ConfigRepository,
    val preference: PhotoVerificationBadgeIntroLastSeenPreference,
) : PhotoVerificationBadgeIntroLastSeenTracker()
