/*
 * Mutable holder for one badge card's title, body, optional button, icon and completion flag, with
 * defaults until ModelMappel fills it.
 */
package com.rensavik.android.discover.guys.profile.badge.models

class HornetBadgeCardModel {
    var titleText = "Header"
    var bodyText = "Make your Hornet profile truly your own by claiming a username htat represents you."

    var buttonText : String? = null
    var buttonAction : String? = null
    var buttonBgColor : String? = null

    var iconPath = ""
    var iconBgColor = ""

    var isComplete = false
}
