/*
 * Wraps one badge card under "card".
 */
package com.rensavik.android.models.net.response

class HornetBadgeItem {
    var card: HornetBadgeCard? = null
}
