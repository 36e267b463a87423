package com.rensavik.android.discover.guys.profile

import android.content.Intent

import com.rensavik.android.R

/**
 * Shares the public profile URL built from username as plain text, through the system chooser.
 */
fun GuyProfilePagingActivity.shareUsernameIntent(username: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_account_public_url, username))
    sendIntent.type = "text/plain"
    startActivity(Intent.createChooser(sendIntent, getString(R.string.profile_share_via)))
}
