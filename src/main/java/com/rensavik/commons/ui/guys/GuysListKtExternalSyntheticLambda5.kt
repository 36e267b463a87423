/*
 * Turns one untyped argument into a value for a caller in chat, discover, explore, image loading
 * or link formatting, with classId choosing which conversion runs. Each branch casts p0 to the
 * type it expects, so a mismatched argument throws ClassCastException. The branches share no
 * state, and only branch 16 can return different results for the same input.
 */
package com.rensavik.commons.ui.guys

import android.content.Context
import android.graphics.Color
import android.util.Range
import android.widget.EditText
import android.widget.TextView
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.focus.FocusState
import coil3.request.ImageRequest
import coil3.request.transitionFactory
import coil3.transition.CrossfadeTransition
import com.rensavik.commons.R
import com.rensavik.commons.core.formatting.CustomComposeLinkify
import com.rensavik.commons.feature.Feature
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.rensavik.commons.ui.components.TagSelectState
import com.rensavik.feature.chat.domain.model.MediaMessageUpload
import com.rensavik.feature.chat.ui.chat_bottom_sheet.ChatBottomSheetState
import com.rensavik.feature.chat.ui.chat_bottom_sheet.MediaMessageOption
import com.rensavik.feature.chat.ui.input_bar.ChatInputBarState
import com.rensavik.feature.discover.domain.FilterConfig
import com.rensavik.feature.discover.domain.FilterState
import com.rensavik.feature.discover.ui.DiscoverSheetState
import com.rensavik.feature.discover.ui.discoverSheetContentTransform1
import com.rensavik.feature.discover.ui.discoverSheetContentTransform2
import com.rensavik.feature.discover.ui.discoverSheetContentTransform3
import com.rensavik.feature.discover.ui.discoverSheetContentTransform4
import com.rensavik.feature.discover.ui.explore.exploreIndexCallback1
import com.rensavik.feature.discover.ui.explore.exploreIndexCallback2
import com.rensavik.feature.discover.ui.explore.onExploreSearchFocusChange
import com.rensavik.feature.discover.ui.explore.onExploreSearchQueryChange
import java.util.regex.Matcher

// Shared implementation of several single-argument lambdas; classId selects which body runs.
class GuysListKtExternalSyntheticLambda5(val classId: Int) : Function1<Any?, Any?> {
    public override fun invoke(p0: Any?): Any? {
        // classId is fixed when the object is built, so an instance always runs the same branch.
        // Any value outside 0 to 28, including a negative one, falls through to the else branch.
        when (classId) {
            0 -> {
                return (p0 as MicroMemberSearchResult).id
            }
            1 -> {
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                // The text field is built from the Context passed in. setSingleLine, setLines and
                // maxLines together keep it to one line of text.
                val view: TextView = EditText(p0 as Context)
                view.setTextColor(Color.BLACK)
                view.setHintTextColor(Color.GRAY)
                view.setHint(R.string.explore_search)
                view.setSingleLine(true)
                view.setLines(1)
                view.maxLines = 1
                return view
            }
            4 -> {
                // Both animations use default specs, so the old content fades out while the new
                // content fades in.
                return fadeIn() togetherWith fadeOut()
            }
            5 -> {
                return (p0 as Int).toString()
            }
            6 -> {
                return Unit
            }
            7 -> {
                return p0 as Int
            }
            8 -> {
                // The list must hold exactly this shape: two Booleans, then a list of Int. A
                // shorter list throws IndexOutOfBoundsException.
                val restored = p0 as List<*>
                @Suppress("UNCHECKED_CAST")
                return TagSelectState(restored[0] as Boolean, restored[1] as Boolean, restored[2] as List<Int>)
            }
            // The builder is changed in place and Unit is returned. Coil's
            // CrossfadeTransition.Factory takes its duration in milliseconds, here 200.
            9 -> {
                (p0 as ImageRequest.Builder).transitionFactory(CrossfadeTransition.Factory(200))
                return Unit
            }
            10 -> {
                return Unit
            }
            11 -> {
                return true
            }
            12 -> {
                return true
            }
            13 -> {
                return Unit
            }
            14 -> {
                val matcher = p0 as Matcher
                // Matcher.group throws if the pattern has fewer groups and returns null for a
                // group that did not take part in the match. This branch passes groups 1 and 2,
                // while branch 15 passes group 1 twice.
                return CustomComposeLinkify.TransformedMatch(matcher.group(1), matcher.group(2))
            }
            15 -> {
                val matcher = p0 as Matcher
                return CustomComposeLinkify.TransformedMatch(matcher.group(1), matcher.group(1))
            }
            16 -> {
                // A null upload yields a fresh random Double, so results for null input differ
                // between calls.
                val upload = p0 as MediaMessageUpload?
                return if (upload != null) upload.id else Math.random()
            }
            17 -> {
                // The first three entries hold the sizes of the sections that follow them.
                val list = p0 as List<*>
                // Worked example: for [2, 1, 1, a, b, c, d] the ranges are 3..5, 5..6 and 6..7,
                // and subList treats each upper bound as exclusive. A negative size makes Range
                // throw IllegalArgumentException.
                val first = Range(3, (list[0] as Int) + 3)
                val second = Range(first.upper, (list[1] as Int) + first.upper)
                val third = Range(second.upper, (list[2] as Int) + second.upper)
                // filterIsInstance silently drops any item in a section that is not of the
                // expected type.
                return ChatBottomSheetState(
                    list.subList(first.lower, first.upper).filterIsInstance<MediaMessageUpload>(),
                    list.subList(second.lower, second.upper).filterIsInstance<MediaMessageUpload>(),
                    list.subList(third.lower, third.upper).filterIsInstance<MediaMessageOption>()
                )
            }
            18 -> {
                val list = p0 as List<*>
                // The list order differs from the argument order. Indexes 4 through 8 fill the
                // middle arguments, and indexes 3 and 2 go last.
                return ChatInputBarState(
                    list[0] as String,
                    list[1] as Boolean,
                    list[4] as Feature.State,
                    list[5] as Boolean,
                    list[6] as Boolean,
                    list[7] as Boolean,
                    list[8] as Boolean,
                    list[3] as Long?,
                    list[2] as Boolean
                )
            }
            19 -> {
                return FilterConfig.Range.mapValue(p0 as Int)
            }
            20 -> {
                return discoverSheetContentTransform1(p0 as AnimatedContentTransitionScope<*>)
            }
            21 -> {
                return discoverSheetContentTransform2(p0 as AnimatedContentTransitionScope<*>)
            }
            22 -> {
                return discoverSheetContentTransform3(p0 as AnimatedContentTransitionScope<*>)
            }
            23 -> {
                return discoverSheetContentTransform4(p0 as AnimatedContentTransitionScope<*>)
            }
            24 -> {
                return DiscoverSheetState.mapFilterState(p0 as FilterState)
            }
            25 -> {
                return DiscoverSheetState.restoreState(p0 as List<*>)
            }
            26 -> {
                return onExploreSearchQueryChange(p0 as String)
            }
            27 -> {
                return onExploreSearchFocusChange(p0 as FocusState)
            }
            28 -> {
                return exploreIndexCallback1(p0 as Int)
            }
            else -> {
                // This branch also receives every unmatched classId, not only 29.
                return exploreIndexCallback2(p0 as Int)
            }
        }
    }
}
