/*
 * Pairs a campaign image URL with an action string.
 */
package com.rensavik.android.models.net.response

data class CampaignImage(@JvmField val url: String, @JvmField val action: String)
