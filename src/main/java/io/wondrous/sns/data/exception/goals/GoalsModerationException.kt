/*
 * Goals SnsException with a fixed message, built without arguments or a cause.
 */
package io.wondrous.sns.data.exception.goals

import io.wondrous.sns.data.exception.SnsException

class GoalsModerationException : SnsException("Goal failed moderation")
