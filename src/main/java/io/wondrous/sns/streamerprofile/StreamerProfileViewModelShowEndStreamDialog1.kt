/*
 * A property reference whose get reads the isBroadcasting flag from a SelectedSocialMedia
 * receiver.
 */
package io.wondrous.sns.streamerprofile

import kotlin.jvm.internal.PropertyReference1Impl

object StreamerProfileViewModelShowEndStreamDialog1 : PropertyReference1Impl(SelectedSocialMedia::class.java, "isBroadcasting", "isBroadcasting()Z", 0) {
    /**
     * The Boolean comes back boxed as Any.
     */
    override fun get(receiver: Any?): Any? = (receiver as SelectedSocialMedia).isBroadcasting
}
