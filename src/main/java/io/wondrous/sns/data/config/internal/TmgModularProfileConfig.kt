/*
 * Implements ModularProfileConfig with direct ConfigContainer reads under one key prefix, without
 * experiment descriptors. The switches pass false as their fallback and the text limit passes a
 * shared constant. The layout lookups build their keys from the source or alias they are given.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ModularProfileConfig
import io.wondrous.sns.data.profile.modular.TmgProfileModulePayload
import io.wondrous.sns.profile.modular.data.ProfileModulePayload

/**
 * The modular (mini) profile's settings and module layout, read from the "profile.modular" config:
 * each source ("default", "chat", ...) lists module aliases under "sources.<source>.modules" and
 * its header under "sources.<source>.header"; each alias has a "type" and a "payload" under
 * "modules.<alias>". Every read goes to [config] again.
 */
class TmgModularProfileConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ModularProfileConfig {

    /**
     * Each switch reads the prefix plus its own path, such as "profile.modular.enabled", with
     * false passed as the fallback.
     */
    override val enabled: Boolean get() = config.getBoolean("$PREFIX.enabled", false)
    override val likeAutoShowKeyboard: Boolean get() = config.getBoolean("$PREFIX.like.autoShowKeyboard", false)
    override val textInputSeparated: Boolean get() = config.getBoolean("$PREFIX.textInput.separated", false)
    override val textInputCursorAutoBlink: Boolean get() = config.getBoolean("$PREFIX.textInput.cursorAutoBlink", false)
    override val persistChatThreadLink: Boolean get() = config.getBoolean("$PREFIX.chat.persistThreadLink", false)
    override val photoEnableProfileCrop: Boolean get() = config.getBoolean("$PREFIX.photo.profileCropEnabled", false)
    override val favoriteEnabled: Boolean get() = config.getBoolean("$PREFIX.favorite.enabled", false)
    override val textInputEnabled: Boolean get() = config.getBoolean("$PREFIX.textInput.enabled", false)
    /**
     * The fallback is ModularProfileConfig.DEFAULT_INPUT_MAX_LENGTH, so this value and the
     * interface share one default.
     */
    override val textInputCharacterLimit: Int
        get() = config.getInt("$PREFIX.textInput.characterLimit", ModularProfileConfig.DEFAULT_INPUT_MAX_LENGTH)
    override val likeCommentViewEnabled: Boolean get() = config.getBoolean("$PREFIX.like.commentViewEnabled", false)
    override val dismissProfileAfterChatSend: Boolean get() = config.getBoolean("$PREFIX.chat.dismissAfterSend", false)

    /**
     * For source "chat" this reads "profile.modular.sources.chat.modules". The source is inserted
     * unchanged, so a source that contains dots addresses a deeper key.
     */
    override fun moduleAliasesForSource(source: String): List<String> =
        config.getStringList("$PREFIX.sources.$source.modules")

    override fun typeOf(moduleAlias: String): String? = config.getString("$PREFIX.modules.$moduleAlias.type")

    /**
     * Hands the alias's whole payload sub-container, such as "profile.modular.modules.bio.payload"
     * for alias "bio", to TmgProfileModulePayload without parsing it here.
     */
    override fun modulePayloadFor(moduleAlias: String): ProfileModulePayload =
        TmgProfileModulePayload(config.getContainer("$PREFIX.modules.$moduleAlias.payload"))

    override fun headerModuleAliasForSource(source: String): String? = config.getString("$PREFIX.sources.$source.header")

    private companion object {
        const val PREFIX = "profile.modular"
    }
}
