/*
 * Badge card fields, named after JSON keys, that keep their initial values when omitted.
 */
package com.rensavik.android.models.net.response

class HornetBadgeCard {
    var title: String? = "Make it yours"
    var body: String? = ""
    var button_text: String? = ""
    var button_action: String? = ""
    var button_bg_color: String? = ""
    var icon: String? = ""
    var icon_bg_color: String? = ""
    var complete: Boolean ? = false
}
