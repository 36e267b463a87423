/*
 * A property reference of the same shape, which reads socialMediaInfo from a SocialMediaData
 * receiver instead.
 */
package io.wondrous.sns.streamerprofile

import kotlin.jvm.internal.PropertyReference1Impl

object StreamerProfileViewModelOpenSocialMedia5 : PropertyReference1Impl(SocialMediaData::class.java, "socialMediaInfo", "getSocialMediaInfo()Lio/wondrous/sns/data/model/SocialMediaInfo;", 0) {
    /**
     * A receiver of any other type fails the cast.
     */
    override fun get(receiver: Any?): Any? = (receiver as SocialMediaData).socialMediaInfo
}
