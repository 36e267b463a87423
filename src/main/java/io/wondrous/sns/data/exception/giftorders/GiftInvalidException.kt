/*
 * Gift-order SnsException built without arguments, always with the same message.
 */
package io.wondrous.sns.data.exception.giftorders

import io.wondrous.sns.data.exception.SnsException

class GiftInvalidException : SnsException("Gift is invalid")
