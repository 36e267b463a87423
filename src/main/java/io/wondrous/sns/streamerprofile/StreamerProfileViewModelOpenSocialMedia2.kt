/*
 * A property reference object whose get returns socialMediaInfo from a SelectedSocialMedia
 * receiver.
 */
package io.wondrous.sns.streamerprofile

import kotlin.jvm.internal.PropertyReference1Impl

object StreamerProfileViewModelOpenSocialMedia2 : PropertyReference1Impl(SelectedSocialMedia::class.java, "socialMediaInfo", "getSocialMediaInfo()Lio/wondrous/sns/data/model/SocialMediaInfo;", 0) {
    /**
     * A receiver of any other type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as SelectedSocialMedia).socialMediaInfo
}
