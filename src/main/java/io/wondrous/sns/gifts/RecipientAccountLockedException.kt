/*
 * A SendGiftException with no cause that carries a possibly null name.
 */
package io.wondrous.sns.gifts

data class RecipientAccountLockedException(
    val name: String?
) : SendGiftException(null)
