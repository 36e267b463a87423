package com.rensavik.android.features.notifications.revamped

import androidx.compose.runtime.Composable

import com.rensavik.android.features.v8.components.HornetIcon
import com.rensavik.android.features.v8.icons.Icons

/**
 * One shared lambda instance is passed to every banner binding rather than a new one per bind.
 */
internal object ComposableSingletonsNotificationsAdapterKt {
    // Content of the push notifications banner shown as the first list row.
    val pushBanner: @Composable () -> Unit = {
        HornetIcon(imageVector = Icons.v2.signals.success)
    }
}
