/*
 * Describes a profile built from modules, with feature flags and text input settings. Each source
 * maps to an ordered list of module aliases, and each alias resolves to a type and a payload. The
 * default method chains these three lookups to find a payload by source and type.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.profile.modular.data.ProfileModulePayload

interface ModularProfileConfig {
    val enabled: Boolean
    val likeAutoShowKeyboard: Boolean
    val textInputSeparated: Boolean
    val textInputCursorAutoBlink: Boolean
    val persistChatThreadLink: Boolean
    val photoEnableProfileCrop: Boolean

    val favoriteEnabled: Boolean
    val textInputEnabled: Boolean
    val textInputCharacterLimit: Int
    val likeCommentViewEnabled: Boolean
    val dismissProfileAfterChatSend: Boolean

    fun moduleAliasesForSource(source: String = "default"): List<String>
    fun typeOf(moduleAlias: String): String?
    fun modulePayloadFor(moduleAlias: String): ProfileModulePayload
    /**
     * Scans the source's aliases in order and stops at the first whose type equals moduleType. For
     * aliases [a, b] typed x and y, asking for y returns b's payload; if no alias matches, the
     * result is null.
     */
    fun modulePayloadForSource(source: String, moduleType: String): ProfileModulePayload? =
        moduleAliasesForSource(source)
            .firstOrNull { typeOf(it) == moduleType }
            ?.let { modulePayloadFor(it) }
    fun headerModuleAliasForSource(source: String): String?

    companion object {
        const val DEFAULT_INPUT_MAX_LENGTH = 400
    }
}
