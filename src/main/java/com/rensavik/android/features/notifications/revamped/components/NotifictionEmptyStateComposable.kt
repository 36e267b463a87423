/*
 * Renders an empty-state panel for a notification tab: a centered title, an optional description
 * and a rounded pill button that reports taps through a callback. Two preview-annotated entry
 * points wrap the shared NotificationEmptyStateComposable in HornetTheme and pass it fixed string
 * resources. The shared composable takes nullable texts and turns them into what each Text needs.
 * Colors come from LocalPalette and primaryColor.
 */
package com.rensavik.android.features.notifications.revamped.components

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.ui.primaryColor
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

/**
 * Entry point for one tab variant; its description and button label come from string resources,
 * with the body string used as the title.
 */
@Composable
@Preview(showSystemUi = false)
@Preview(showSystemUi = false, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun HornetNotificationEmptyStateComposable(
    modifier: Modifier = Modifier,
    buttonText: String? = " Button",
    onClick: (() -> Unit)?
) {
    // Applying HornetTheme here means the inner layout is always drawn under that theme, in
    // previews as well as at runtime.
    HornetTheme {
        NotificationEmptyStateComposable(
            modifier,
            stringResource(R.string.inbox_unread_empty_body),
            stringResource(R.string.hornet_notification_empty_tab_description),
            stringResource(R.string.open_grid),
            onClick
        )
    }
}

/**
 * Same layout as the Hornet variant; only the description and button label resources differ.
 */
@Composable
@Preview(showSystemUi = false)
@Preview(showSystemUi = false, uiMode = Configuration.UI_MODE_NIGHT_YES)
fun LiveNotificationEmptyStateComposable(
    modifier: Modifier = Modifier,
    title: String? = "Title",
    description: String? = "Description",
    buttonText: String? = " Button",
    onClick: (() -> Unit)?
) {
    HornetTheme {
        NotificationEmptyStateComposable(
            modifier,
            stringResource(R.string.inbox_unread_empty_body),
            stringResource(R.string.live_notification_empty_tab_description),
            stringResource(R.string.open_hornet_live),
            onClick
        )
    }
}

/**
 * A null title or buttonText renders as an empty Text, but a null description removes its Text
 * entirely, along with that Text's padding.
 */
@Composable
fun NotificationEmptyStateComposable(
    modifier: Modifier,
    title: String?,
    description: String?,
    buttonText: String?,
    onClick: (() -> Unit)?
) {
    Surface(
        modifier = modifier,
        color = LocalPalette.current.background01
    ) {
        // Arrangement.Center only moves children vertically when the Column gets more height than
        // its children need.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = title.orEmpty(),
                color = LocalPalette.current.text01,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The 16dp padding on all sides is the only spacing between title and button, so with
            // a null description the title sits directly on top of the pill.
            description?.let {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = it,
                    color = LocalPalette.current.text01,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Modifiers apply in order: the background is drawn before the padding, so the rounded
            // pill color fills the 16dp by 8dp inset around the label. The safe call means a null
            // onClick still shows the pill, but a tap runs nothing.
            Box(
                modifier = Modifier
                    .background(primaryColor, RoundedCornerShape(20.dp))
                    .bounceClick { onClick?.invoke() }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                Text(
                    text = buttonText.orEmpty(),
                    color = Color.White,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}
