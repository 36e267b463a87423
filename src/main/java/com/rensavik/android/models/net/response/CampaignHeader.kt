/*
 * Holds a campaign header's text and its text color string.
 */
package com.rensavik.android.models.net.response

data class CampaignHeader(@JvmField val text: String, @JvmField val text_color: String)
