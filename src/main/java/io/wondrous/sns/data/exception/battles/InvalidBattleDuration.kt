/*
 * Battle-related SnsException with a fixed message; no constructor takes a cause or text.
 */
package io.wondrous.sns.data.exception.battles

import io.wondrous.sns.data.exception.SnsException

class InvalidBattleDuration : SnsException("Invalid battle duration")
