/*
 * Declares an empty abstract base type with no members of its own.
 */
package io.wondrous.sns.verification.photo

abstract class PhotoVerificationBadgeIntroLastSeenTracker
