package com.rensavik.android.chat

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.core.config.AtomicConfig
import com.rensavik.commons.ui.style.toolbarTitleFontSize
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.ui.theme.primaryColor

@Preview(
    name = "Light Mode",
    showBackground = true
)
@Composable
fun InboxPrivateGalleryIconComposable(isUnread: Boolean) {
    HornetTheme(darkTheme = false) {
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_inbox_settings),
                contentDescription = "",
                modifier = Modifier.size(32.dp)
            )
            if (isUnread) {
                Box(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .padding(start = 12.dp)
                        .size(8.dp)
                        .align(Alignment.Center)
                        .background(
                            primaryColor,
                            CircleShape
                        )
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxToolbarComposable(
    modifier: Modifier = Modifier,
    model: InboxToolbarViewModel = viewModel()
) {
    val expanded = remember { mutableStateOf(false) }

    TopAppBar(
        modifier = modifier,
        windowInsets = WindowInsets(0, 0, 0, 0),
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LocalPalette.current.background01,
        ),
        title = {
            Text(
                modifier = Modifier.padding(start = 24.dp),
                text = "${model.title.value ?: "Title"}",
                style = MaterialTheme.typography.titleLarge.copy(
                    fontSize = toolbarTitleFontSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.SansSerif
                ),
            )
        },
        navigationIcon = {},
        actions = {
            IconButton(
                onClick = {
                    model.viewState.value = InboxToolbarViewModel.ViewState.OnSettingsClicked
                },
                content = {
                    InboxPrivateGalleryIconComposable(model.isUnread.value)
                }
            )

            @Suppress("UNNECESSARY_SAFE_CALL")
            if (AtomicConfig.getPrivateGalleries()?.hasInboxEntryPoint == true) {
                IconButton(
                    onClick = {
                        Analytics.log(EventIn.Chat.TapOnPrivateGalleries())
                        model.viewState.value = InboxToolbarViewModel.ViewState.OnPrivateGalleryClicked
                    },
                    content = {
                        Image(
                            painter = painterResource(id = R.drawable.message_gallery_32dp),
                            contentDescription = ""
                        )
                    }
                )
            }

            IconButton(
                onClick = { expanded.value = true },
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_more),
                        contentDescription = ""
                    )
                }
            )

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                properties = PopupProperties(
                    focusable = true,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true
                )
            ) {
                DropdownMenuItem(
                    text = {
                        Text(
                            text = "Settings",
                            modifier = Modifier
                                .fillMaxWidth(),
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    },
                    onClick = {
                        model.viewState.value = InboxToolbarViewModel.ViewState.OnSettingsClicked
                        expanded.value = false
                    }
                )
            }
        }
    )
}
