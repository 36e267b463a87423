/*
 * Battle-related SnsException built without arguments, always with the same message.
 */
package io.wondrous.sns.data.exception.battles

import io.wondrous.sns.data.exception.SnsException

class DuplicateBattleChallengeException : SnsException("Duplicate battle challenge")
