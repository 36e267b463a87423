/*
 * Battle-related SnsException with one fixed message; it takes no arguments.
 */
package io.wondrous.sns.data.exception.battles

import io.wondrous.sns.data.exception.SnsException

class BattleIsSameException : SnsException("Battle is the same")
