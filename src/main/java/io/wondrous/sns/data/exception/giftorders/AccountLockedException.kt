/*
 * SnsException with a fixed message plus the giftRecipientLocked flag that the thrower sets.
 */
package io.wondrous.sns.data.exception.giftorders

import io.wondrous.sns.data.exception.SnsException

class AccountLockedException(val giftRecipientLocked: Boolean) : SnsException("Account is locked")
