/*
 * Holds a modular profile's layout: an optional header, the ordered module list, and flags tuning
 * chat, like, text input, photo, favorite and verification-badge behavior. Only header, modules,
 * dismissProfileAfterChatSend and textInputCharacterLimit must be given; every other flag has a
 * default.
 */
package io.wondrous.sns.profile.modular.data

data class ProfileModules(
    val header: ProfileModuleDefinition?,
    val modules: List<ProfileModuleDefinition>,
    val dismissProfileAfterChatSend: Boolean,
    val persistChatThreadLink: Boolean = false,
    val likeAutoShowKeyboard: Boolean = false,
    val likeCommentViewEnabled: Boolean = true,
    val textInputCursorAutoBlink: Boolean = false,
    val textInputCharacterLimit: Int,
    val textInputSeparated: Boolean = false,
    val photoEnableProfileCrop: Boolean = false,
    val favoriteEnabled: Boolean = true,
    val textInputEnabled: Boolean = true,
    val photoVerificationBadgeGlobalEnabled: Boolean = false,
)
