/*
 * Holds the state of the private gallery access screen, which pages through members with access
 * and lets the user revoke one or all of them. Menu callbacks arrive through onAction. A revoke id
 * is stored as the open dialog in uiState. The confirm calls close that dialog, launch the
 * repository call in scope and invalidate the pager when the call succeeds. Text and toggle
 * callbacks do nothing.
 */
package com.rensavik.feature.settings.ui.private_gallery

import kotlinx.coroutines.flow.asStateFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.commons.core.paging.HornetPager
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.settings.data.private_gallery.PrivateGalleryAccessRepository
import com.rensavik.feature.settings.domain.PrivateGallerySettings
import com.rensavik.feature.settings.domain.SettingsBridge
import com.rensavik.feature.settings.ui.SettingsHubState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

@HiltViewModel
internal class PrivateGalleryViewModel @Inject constructor(
    val settingsBridge: SettingsBridge,
    settingsHubState: SettingsHubState,
    private val privateGalleryAccessRepository: PrivateGalleryAccessRepository
) : ViewModel(), HornetMenu.Listener {

    /**
     * dialog holds the settings id whose confirmation dialog is open, or null when none is.
     */
    private val _uiState = MutableStateFlow(PrivateGalleryState())


    val uiState = _uiState.asStateFlow()
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * SupervisorJob keeps one failing launch from cancelling the others. The handler receives
     * uncaught failures and does nothing with them, so a revoke that throws leaves the list as it
     * was.
     */
    private val scope = viewModelScope + SupervisorJob() + exceptionHandler

    /**
     * Loads members with access in pages of 20, passing the pager's page number and size to the
     * repository. invalidate() on it triggers the reload after a revoke.
     */
    val permissionsPageSource: HornetPager<Int, MicroMemberSearchResult> = HornetPager(
        perPage = 20,
        exceptionHandler = exceptionHandler,
    ) { pageNo, perPage -> privateGalleryAccessRepository.getPermissionsList(pageNo, perPage) }

    /** Cancel and outside dismiss both close the open dialog. */
    fun dialogCancelled() {
        _uiState.value = _uiState.value.copy(dialog = null)
    }

    /** The revoke dialog of [member] was confirmed. */
    fun onDialogConfirmed(member: MicroMemberSearchResult) {
        onAction(PrivateGallerySettings.ConfirmRevoke(member))
    }

    /** The revoke-all dialog was confirmed. */
    fun onRevokeAll() {
        onAction(PrivateGallerySettings.ConfirmRevokeAll)
    }

    /**
     * Revoke and RevokeAll open their confirmation dialog; the confirmations close it, call the
     * server and reload the list. Ids that match no branch are ignored.
     */
    override fun onAction(id: Any) {
        when (id) {
            is PrivateGallerySettings.Revoke -> _uiState.value = _uiState.value.copy(dialog = id)
            // RevokeAll is matched by equality, which gives no smart cast, so the id is cast
            // before it is stored as the dialog.
            PrivateGallerySettings.RevokeAll -> _uiState.value = _uiState.value.copy(dialog = id as PrivateGallerySettings)
            is PrivateGallerySettings.ConfirmRevoke -> {
                // The dialog closes before the launch, so it does not wait on the server. The list
                // reloads only when revoke returns true.
                dialogCancelled()
                val memberId = id.member.id
                scope.launch {
                    if (privateGalleryAccessRepository.revoke(memberId)) permissionsPageSource.invalidate()
                }
            }
            PrivateGallerySettings.ConfirmRevokeAll -> {
                dialogCancelled()
                scope.launch {
                    if (privateGalleryAccessRepository.revokeAll()) permissionsPageSource.invalidate()
                }
            }
        }
    }
    override fun onValueChanged(id: Any, value: String) {}
    override fun onToggle(id: Any, value: Boolean) {}

}
