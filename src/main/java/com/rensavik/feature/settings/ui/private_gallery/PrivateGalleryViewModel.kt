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
import kotlinx.coroutines.plus

/**
 * Settings screen model for the private gallery. It holds the revoke-dialog state and pages
 * through the members who have access.
 */
@HiltViewModel
class PrivateGalleryViewModel @Inject constructor(
    val settingsBridge: SettingsBridge,
    settingsHubState: SettingsHubState,
    private val privateGalleryAccessRepository: PrivateGalleryAccessRepository
) : ViewModel(), HornetMenu.Listener {

    private val _uiState = MutableStateFlow(PrivateGalleryState())


    val uiState = _uiState.asStateFlow()
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    init {

        viewModelScope + SupervisorJob() + exceptionHandler

    }

    /**
     * Loads 20 members per page from the repository on demand. Load failures go to
     * exceptionHandler, which ignores them.
     */
    val permissionsPageSource: HornetPager<Int, MicroMemberSearchResult> = HornetPager(
            pageSize = 20,
            exceptionHandler = exceptionHandler,
            dataProvider = {  pageNo, pageSize -> privateGalleryAccessRepository.getPermissionsList(pageNo, pageSize) }
        )

    fun dialogCancelled() {
        // A null revokeAllDialogData closes whichever revoke dialog is showing.
        _uiState.value = _uiState.value.copy(revokeAllDialogData = null)
    }

    /**
     * Revoke and RevokeAll open the confirmation dialog by storing the action itself as the dialog
     * data. Ids that match no branch are ignored.
     */
    override fun onAction(id: Any) {
        when (id) {
            is PrivateGallerySettings.ConfirmRevoke -> {}
            is PrivateGallerySettings.Revoke -> { _uiState.value = _uiState.value.copy(revokeAllDialogData = id) }
            PrivateGallerySettings.ConfirmRevokeAll -> {}
            PrivateGallerySettings.RevokeAll -> { _uiState.value = _uiState.value.copy(revokeAllDialogData = id) }
        }
    }
    override fun onValueChanged(id: Any, value: String) {}
    override fun onToggle(id: Any, value: Boolean) {}

}
