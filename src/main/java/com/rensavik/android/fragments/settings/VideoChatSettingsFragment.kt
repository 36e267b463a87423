/*
 * Hosts the video chat settings screen as a Compose view inside a Hilt fragment. onCreate creates
 * the notification preference wrapper. onCreateView then composes VideoChatSettingsScreen, which
 * uses that wrapper to seed the two switch states and wraps the view model's UI state before
 * handing everything to VideoChatNavHostContent. The route constants here name the two
 * destinations used by the navigation classes.
 */
package com.rensavik.android.fragments.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.commons.support.NotificationAndSoundPrefsDecorator
import com.rensavik.commons.ui.theme.HornetTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoChatSettingsFragment : Hilt_VideoChatSettingsFragment() {

    /**
     * Fragment-scoped view model; the navigation classes reach it through this property.
     */
    val viewModel: SettingsViewModel by viewModels()

    val VIDEO_CHAT_SETTINGS = "videoChatSettings"
    val VIDEO_CHAT_BLOCK_LIST = "videoChatBlockList"

    /**
     * Set in onCreate, before onCreateView composes the screen that reads it.
     */
    lateinit var notificationPrefs : NotificationAndSoundPrefsDecorator


    @Preview
    @Composable
    fun VideoChatSettingsScreen() = HornetTheme(false) {
        val navigationController = rememberNavController()

        val contentPadding = WindowInsets.safeDrawing.asPaddingValues()

        // Remembered once per composition, wrapping viewModel.uiState so that child composables
        // read uiState.value.value.
        val uiState = remember { mutableStateOf(viewModel.uiState) }
        val vibrateEnabled = remember {
            // A null stored value counts as false. Later changes go through
            // PreferenceToggleListener, which writes the preference and this state together.
            mutableStateOf(notificationPrefs.getBoolean("callNotificationsVibrate") ?: false)
        }
        val highPriorityEnabled = remember {
            mutableStateOf(notificationPrefs.getBoolean("highPriorityCallNotifications") ?: false)
        }

        // A new VideoChatNavHostContent is built on each recomposition and invoked at once: true
        // enables the switches, 12 dp is the card corner radius and 16 dp is the card's horizontal
        // padding.
        Scaffold { padding ->
            VideoChatNavHostContent(
                navigationController,
                this@VideoChatSettingsFragment,
                topPadding = contentPadding.calculateTopPadding(),
                true,
                12.dp,
                16.dp,
                uiState,
                vibrateEnabled,
                highPriorityEnabled
            )(padding)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        val context = requireContext()
        notificationPrefs = NotificationAndSoundPrefsDecorator(context)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_empty, menu)
        menu.hideRestorePurchases()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()

        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the screen
            // is composed afresh for each new fragment view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                VideoChatSettingsScreen()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        debug("onResume", this)
    }
}
