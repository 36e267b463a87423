/*
 * Gift-order SnsException with one fixed message and no cause or fields.
 */
package io.wondrous.sns.data.exception.giftorders

import io.wondrous.sns.data.exception.SnsException

class BattleRoundExpiredException : SnsException("Battle round expired")
