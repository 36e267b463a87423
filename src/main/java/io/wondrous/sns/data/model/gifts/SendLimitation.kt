/*
 * Send allowance is either unlimited or counted, and only a counted limit at zero or below blocks
 * sending.
 */
package io.wondrous.sns.data.model.gifts

sealed class SendLimitation {
    object Unlimited : SendLimitation()
    data class Limited(val count: Int) : SendLimitation()

    val isLimited
        get() = this is Limited
    val isSendAvailable
        get() = this !is Limited || this.count > 0
}
