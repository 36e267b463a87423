/*
 * Battle-related SnsException with a fixed message and no cause or extra fields.
 */
package io.wondrous.sns.data.exception.battles

import io.wondrous.sns.data.exception.SnsException

class BattleNotAvailableException : SnsException("Battle is not available")
