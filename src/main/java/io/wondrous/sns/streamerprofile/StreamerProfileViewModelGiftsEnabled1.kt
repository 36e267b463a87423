/*
 * A property reference object whose get reads isGiftsEnabled from an EconomyConfig receiver.
 */
package io.wondrous.sns.streamerprofile

import io.wondrous.sns.data.config.EconomyConfig
import kotlin.jvm.internal.PropertyReference1Impl

object StreamerProfileViewModelGiftsEnabled1 : PropertyReference1Impl(EconomyConfig::class.java, "isGiftsEnabled", "isGiftsEnabled()Z", 0) {
    /**
     * A receiver of any other type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as EconomyConfig).isGiftsEnabled
}
