/*
 * Battle-related SnsException with one fixed message; it holds no cause.
 */
package io.wondrous.sns.data.exception.battles

import io.wondrous.sns.data.exception.SnsException

class InvalidBattleChallengeException : SnsException("Invalid battle challenge")
