/*
 * Holds a campaign button's text, colors and action; getActionId returns the action URI's last
 * path segment.
 */
package com.rensavik.android.models.net.response

import android.net.Uri

data class CampaignButton(
    @JvmField val text: String,
    @JvmField val text_color: String,
    @JvmField val background_color: String,
    @JvmField val action: String,
	) {
	fun getActionId(): String? {
		return Uri.parse(action)?.lastPathSegment
	}
}
