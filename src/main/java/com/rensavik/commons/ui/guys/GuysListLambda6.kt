/*
 * Draws one list row for one of several screens, with the integer kind choosing the layout. The
 * three constructor slots hold a different data source, callback or state object for each kind,
 * and every call casts them back to the types that kind expects. Kinds 0 to 3 read p2 as the item
 * index, and no kind reads p1. Kind 0 draws a paged member result with a divider, 1 a blocked
 * video-call member with an unblock action and spinner, 2 a language checkbox row, 3 a buzz
 * message, and any other kind the settings screen.
 */
package com.rensavik.commons.ui.guys

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.paging.compose.LazyPagingItems
import com.rensavik.android.fragments.settings.VideoChatSettingsFragment
import com.rensavik.android.fragments.settings.VideoChatSettingsFragmentLambda15
import com.rensavik.android.models.net.video_chat.VideoCallBlock
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.feature.filter_language.LanguageInfo
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.commons.ui.CheckboxComposable
import com.rensavik.commons.ui.LanguagesComposableLambda0
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.chat.data.buzz.BuzzMessage
import com.rensavik.feature.chat.ui.buzz.BuzzDisplay
import com.rensavik.feature.settings.ui.SettingsHubActivity
import com.rensavik.feature.settings.ui.SettingsRoute
import com.rensavik.feature.settings.ui.settings.SettingsScreen
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/** Shared item content for several lists; [kind] selects which one is drawn. */
class GuysListLambda6(private val first: Any?, private val kind: Int, private val second: Any?, private val third: Any?) {
    /**
     * Builds a kind-2 row, storing the click callback in the second slot and the selected ids in
     * the third, which is the order branch 2 casts them back in.
     */
    constructor(state: MutableState<List<LanguageInfo>>, selectedLanguageIds: MutableState<Set<String>>, function: (LanguageInfo) -> Unit) : this(
        state, 2, function, selectedLanguageIds
    )
    /**
     * Each call composes one item. The slot casts are unchecked generics, so a wrongly built
     * instance fails only once the values are used.
     */
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (this.kind) {
            0 -> {
                val guys = this.first as LazyPagingItems<MicroMemberSearchResult>
                val navigateToProfile = this.second as (MicroMemberSearchResult) -> Unit
                val guy = this.third as @Composable (MicroMemberSearchResult) -> Unit
                val index = p2 as Int
                // A null item draws nothing for this index, not even a divider.
                guys[index]?.let { guy1 ->
                    val onClick = remember(navigateToProfile, guy1) {
                        // The click handler is kept across recompositions and rebuilt only when
                        // the callback or the item changes.
                        GuysListLambda7(0, navigateToProfile, guy1)
                    }
                    val itemModifier = Modifier.padding(horizontal = 10.dp).rippleClickable(
                        onClick = onClick
                    )
                    Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
                        guy(guy1)
                    }
                    // Divides items but never follows the last one. With 5 items, indices 0 to 3
                    // get a divider and index 4 does not.
                    if (index+1 != guys.itemCount) {
                        HorizontalDivider(
                            color = colorResource(id = R.color.flat_grey_04), modifier = Modifier.padding(start = 22.dp + thumbnailSize)
                        )
                    }
                }
            }
            1 -> {
                val guys1 = this.first as LazyPagingItems<VideoCallBlock>
                val scope = this.second as CoroutineScope
                val fragment = this.third as VideoChatSettingsFragment
                val index = p2 as Int
                // Loading state lives in this item's composition and is handed to the unblock
                // handler together with the list and index.
                val isLoading = remember { mutableStateOf(false) }
                val guy = guys1[index]?.member
                // Rows whose block entry or member is null are skipped entirely.
                if (guy != null) {
                    Row(
                        modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null thumbnail becomes an empty url, and the user placeholder drawable
                        // is passed for the image.
                        UrlImage(
                            url = guy.thumbnail ?: "", modifier = Modifier
                                .size(50.dp)
                                .clip(
                                    RoundedCornerShape(5.dp)
                                ), contentDescription = "Member Image",
                            placeholder = com.rensavik.android.R.drawable.placeholder_user
                        )
                        // The weight makes the name take the leftover width, which pushes the
                        // unblock action to the row's end.
                        Text(
                            text = guy.displayName ?: "The Example Guy",
                            modifier = Modifier.weight(1f),
                            fontSize = 16.sp
                        )
                        // While loading, the label is hidden through alpha rather than removed, so
                        // the Box keeps the label's size and the spinner is centred over it.
                        Box(contentAlignment = Alignment.Center) {
                            Text(
                                text = stringResource(id = R.string.settings_video_call_block_list_unblock),
                                fontSize = 16.sp,
                                modifier = Modifier
                                    .alpha(if (isLoading.value) 0f else 1f)
                                    .rippleClickable(
                                        onClick = remember(scope, fragment, guys1, index) {
                                            // The remember keys leave out isLoading because the
                                            // same state object is reused for this item.
                                            VideoChatSettingsFragmentLambda15(scope, isLoading, fragment, guys1, index)
                                        }
                                    )
                            )

                            if (isLoading.value) {
                                CircularProgressIndicator(Modifier.size(35.dp))
                            }
                        }
                    }
                }
            }
            2 -> {
                val languages = this.first as MutableState<List<LanguageInfo>>
                val selectedLanguageIds = this.third as MutableState<Set<String>>
                val onLanguageClick = this.second as (LanguageInfo) -> Unit
                val index = p2 as Int
                // Indexes the current list value directly, so an index past its end throws.
                val language = languages.value[index]
                // isChecked is a key of the click handler below, so toggling a language rebuilds
                // the handler with the new checked value.
                val isChecked = language.id in selectedLanguageIds.value
                val modifier = Modifier.padding(bottom = 8.dp).fillMaxWidth().clickable(
                    interactionSource = remember { MutableInteractionSource() }, indication = ripple(),
                    onClick = remember(isChecked, language, onLanguageClick) {
                        LanguagesComposableLambda0(selectedLanguageIds, onLanguageClick, isChecked, language)
                    })
                Row(
                    modifier = modifier, horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The checkbox gets null as its first argument and shows the same membership
                    // test as isChecked.
                    CheckboxComposable(
                        null,
                        selectedLanguageIds.value.contains(language.id)
                    )
                    Text(
                        text = language.displayLanguage,
                        modifier = Modifier.padding(start = 16.dp)
                    )
                }
            }
            3 -> {
                val groupedMessages = this.first as List<BuzzMessage>
                val buzzColor = this.second as androidx.compose.ui.graphics.Color
                val prevTimestamp = this.third as Ref.IntRef
                val index = p2 as Int
                // Worked out only on the first composition of this item, since remember has no
                // keys. With prevTimestamp.element at 3, index 5 shows a timestamp and index 2
                // does not, and later changes to the IntRef are not picked up.
                val showTimestamp = remember {
                    val result = prevTimestamp.element < index
                    result
                }

                BuzzDisplay(
                    modifier = Modifier.fillMaxWidth(),
                    message = groupedMessages[index],
                    showTimestamp = showTimestamp,
                    buzzColor = buzzColor
                )
            }
            else -> {
                // Every kind other than 0 to 3 lands here.
                val navController1 = this.first as NavHostController
                val host1 = this.second as SettingsHubActivity
                val title1 = this.third as MutableIntState

                // Writes the default route's title into shared state on every composition of this
                // branch, before the screen is drawn.
                title1.intValue = SettingsRoute.Default.titleId

                // The settings screen takes the nav controller and the activity's appInfo.
                SettingsScreen(navController1, host1.appInfo)
            }
        }
    }
}
