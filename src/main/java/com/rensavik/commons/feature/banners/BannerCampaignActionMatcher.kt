/*
 * Matches a URI to an action whose block opens a banner campaign bottom sheet for the campaign
 * named by the URI's last path segment. That block launches a main-thread coroutine that polls the
 * supplied activity getter until an activity whose class name contains "hornet" appears, or until
 * two seconds pass. Only after a match does it show the sheet. A tap on a banner closes the sheet
 * and passes the banner's CTA action to onBannerAction.
 */
package com.rensavik.commons.feature.banners

import android.app.Activity
import android.net.Uri

import com.rensavik.commons.core.action.AbstractActionMatcher
import com.rensavik.commons.core.action.Action
import com.rensavik.commons.feature.banners.ui.BannerCampaignSheet
import com.rensavik.commons.utils.showAsBottomSheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BannerCampaignActionMatcher(
    val getCurrentActivity: () -> Activity?,
    val onBannerAction: (String) -> Unit = { }
) : AbstractActionMatcher() {

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun match(uri: Uri): Action? {
        // This is read once, before the coroutine starts; a URI with no path segments gives null,
        // and then no sheet is shown.
        val pathSegment = uri.lastPathSegment
        return build {
            // Launch a coroutine that waits up to 2 seconds for a hornet activity to be in front
            CoroutineScope(Dispatchers.Main + Job()).launch {
                val timeout = 2.toDuration(DurationUnit.SECONDS)
                // withTimeoutOrNull returns null on timeout, and the elvis operator turns that
                // into false, so found is false after two seconds with no matching activity.
                val found = withTimeoutOrNull(timeout) {
                    while (true) {
                        val activity = getCurrentActivity()
                        if (activity != null &&
                            activity.componentName.className.contains("hornet", ignoreCase = true)
                        ) return@withTimeoutOrNull true
                        delay(100) // poll every 100ms
                    }
                    @Suppress("UNREACHABLE_CODE")
                    false
                } ?: false

                if (found) {
                    // The activity is fetched again because the current one may have changed since
                    // the poll returned.
                    val activity = getCurrentActivity()
                    if (activity != null) {
                        pathSegment?.let {
                            activity.showAsBottomSheet { _, onSheetClose ->
                                BannerCampaignSheet.BannerCampaignSheet(
                                    campaignId = it,
                                    // A tap on the banner hands its CTA action on and closes the sheet.
                                    onBannerClick = { banner ->
                                        onSheetClose()
                                        onBannerAction(banner.cta.action)
                                    },
                                    closeAction = onSheetClose
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
