/*
 * Runs one of several unrelated behaviours from a single Function2, picked by the integer classId,
 * each using the one captured string. Content draws Compose UI for ids 0, 3, 4, 5 and 6. invoke
 * handles every other id: ids 1 and 2 are small string parsers that return a ParseResult holding
 * the next position, id 7 combines a subscription status with settings, and any remaining id
 * builds ProfileModules from a profile config. Each id must go to the entry point that handles it,
 * because Content draws nothing for other ids and invoke casts its arguments to the types its
 * branch expects.
 */
package com.rensavik.commons.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import aws.smithy.kotlin.runtime.time.ParseException
import aws.smithy.kotlin.runtime.time.ParseResult
import aws.smithy.kotlin.runtime.time.precond
import com.rensavik.android.features.v8.AvatarComposable
import com.rensavik.android.features.v8.AvatarViewModel
import com.rensavik.commons.R
import com.rensavik.commons.ui.theme.LocalPalette
import io.wondrous.sns.data.TmgSubscriptionsRepository
import io.wondrous.sns.data.config.ModularProfileConfig
import io.wondrous.sns.data.config.VerificationConfig
import io.wondrous.sns.profile.modular.data.ProfileModuleDefinition
import io.wondrous.sns.profile.modular.data.ProfileModules
import sns.live.subs.data.SubscriberSettings
import sns.live.subs.data.SubscriptionStatus

// Runs one of several unrelated lambda bodies, chosen by classId, all capturing a single string
private class DialogComposableSwitchLambda(private val classId: Int, private val text: String?) : Function2<Any, Any, Any> {
    @Composable
    fun Content() {
        // Ids 0, 3 and 5 need a non-null text because !! throws on null, while ids 4 and 6 fall
        // back to an empty string.
        when (classId) {
            0 -> { // Text entry field label
                Text(text!!)
            }
            3 -> { // Toolbar title
                Text(text!!)
            }
            4 -> { // Member avatar
                AvatarComposable(
                    Modifier,
                    50f,
                    avatarData = AvatarViewModel.AvatarData.build(text ?: "")
                )
            }
            5 -> { // Dialog title
                // The dimension's Dp number is reused as sp, so the title size follows the user's
                // font scale.
                DialogComponents.DialogText(
                    text = text!!,
                    color = LocalPalette.current.text01,
                    fontSize = dimensionResource(R.dimen.dialog_title_text_size).value.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
            6 -> { // Dialog body text
                Text(
                    text = text ?: "",
                    fontSize = 15.sp
                )
            }
        }
    }

    override fun invoke(p1: Any, p2: Any): Any {
        return when (classId) {
            1 -> { // Matches the exact string at the given position
                // Compares match with str one character at a time, starting at pos. For example,
                // "ab" in "xabc" at pos 1 matches and returns position 3; at pos 0 it throws at
                // the first character and quotes the same-length slice "xa".
                val match = text!!
                val str = p1 as String
                val pos = p2 as Int
                precond(pos, match.length, str)
                for (i in match.indices) {
                    if (str[pos + i] != match[i]) {
                        throw ParseException(str, "expected `" + match + "` found `" + str.substring(pos, pos + match.length) + "`", pos)
                    }
                }
                // The returned position is just past the matched text, ready for the next parser.
                ParseResult(pos + match.length, match)
            }
            2 -> { // Matches any one of the given characters at the given position
                val chars = text!!
                val str = p1 as String
                val pos = p2 as Int
                precond(pos, 1, str)
                val found = str[pos]
                var result: ParseResult<Char>? = null
                for (c in chars) {
                    if (c == found) {
                        result = ParseResult(pos + 1, c)
                        break
                    }
                }
                // The first character in chars that equals str[pos] is returned. For example,
                // chars "+-" against "-5" at pos 0 gives ParseResult(1, '-'). If chars is empty,
                // this always throws.
                result ?: throw ParseException(str, "expected one of `" + chars + "` found " + found, pos)
            }
            // The captured text is passed through as it is and may be null here.
            7 -> TmgSubscriptionsRepository.combineStatusWithSettings(text, p1 as SubscriptionStatus, p2 as SubscriberSettings)
            else -> { // Profile modules for a source
                val config = p1 as ModularProfileConfig
                val verificationConfig = p2 as VerificationConfig
                // mapNotNull drops aliases that have no known type, so this list can be shorter
                // than the source's alias list.
                val typeModules = config.moduleAliasesForSource(text)
                    .mapNotNull { alias ->
                        config.typeOf(alias)?.let { type ->
                            ProfileModuleDefinition(
                                alias,
                                type,
                                config.modulePayloadFor(alias)
                            )
                        }
                    }
                // This is null when the source has no header alias or when that alias has no type.
                val headerTypeModule = config.headerModuleAliasForSource(text)?.let { alias ->
                    config.typeOf(alias)?.let { type ->
                        ProfileModuleDefinition(
                            alias,
                            type,
                            config.modulePayloadFor(alias)
                        )
                    }
                }
                // The arguments are positional, so their order must match the ProfileModules
                // constructor. The last flag comes from the verification config, not the profile
                // config.
                ProfileModules(
                    headerTypeModule,
                    typeModules,
                    config.dismissProfileAfterChatSend,
                    config.persistChatThreadLink,
                    config.likeAutoShowKeyboard,
                    config.likeCommentViewEnabled,
                    config.textInputCursorAutoBlink,
                    config.textInputCharacterLimit,
                    config.textInputSeparated,
                    config.photoEnableProfileCrop,
                    config.favoriteEnabled,
                    config.textInputEnabled,
                    verificationConfig.photoBadgeConfig.isEnabled
                )
            }
        }
    }
}
