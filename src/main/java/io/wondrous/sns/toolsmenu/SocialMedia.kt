/*
 * Defines the social-media menu entry, taking its title from the social media resource package and
 * its icon from sns.core, hence the fully qualified R references.
 */
package io.wondrous.sns.toolsmenu

import io.wondrous.sns.toolsmenu.navigation.NavigationRoute

data class SocialMedia(
    override val order: Int
) : GenericItem(
    titleStringResource = sns.socialmedia.res.R.string.sns_social_media,
    iconDrawableResource = sns.core.R.drawable.sns_ic_social_media_32dp,
    navigationRoute = NavigationRoute.SOCIAL_MEDIA,
    order = order
)
