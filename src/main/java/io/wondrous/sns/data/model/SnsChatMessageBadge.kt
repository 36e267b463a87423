/*
 * Models chat message badges as a closed hierarchy grouped by where the icon comes from: a
 * drawable resource, a theme attribute, or a URL string. Because each group is sealed, code
 * handling a badge can branch exhaustively over the three groups and their variants.
 */
package io.wondrous.sns.data.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes

sealed class SnsChatMessageBadge {

    sealed class FromResource(@DrawableRes val icon: Int) : SnsChatMessageBadge() {
        class Gifter(@DrawableRes icon: Int) : FromResource(icon)

        class Vip(@DrawableRes icon: Int) : FromResource(icon)

        class Bouncer(@DrawableRes icon: Int) : FromResource(icon)

        class TopStreamer(@DrawableRes icon: Int) : FromResource(icon)
    }

    sealed class FromAttr(@AttrRes val iconAttr: Int) : SnsChatMessageBadge() {
        class Admin(@AttrRes iconAttr: Int) : FromAttr(iconAttr)
    }

    sealed class FromUrl(val url: String) : SnsChatMessageBadge() {
        class Rsvp(url: String) : FromUrl(url)

        class Subscriber(url: String) : FromUrl(url)
    }
}
