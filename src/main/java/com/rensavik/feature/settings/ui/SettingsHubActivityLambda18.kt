/*
 * Holds six composable bodies behind one Function4, picked by index0, each casting its two
 * captured values from capturedFirst and capturedSecond. Index 0 shows the support screen. Indexes
 * 1 to 4 draw the list or paged-list entry at the position passed in p2. Any other value shows the
 * banner campaign sheet, with p2 as its close action. Every branch except 0 records whether p2
 * changed, lets the composer skip work when nothing did, and remembers its click callback keyed on
 * the values it captures. All paths bracket their body with trace calls while tracing is on,
 * return Unit, and never read p1.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import com.rensavik.android.chat.ChatPresenterLambda20
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.features.debug_settings.DebugMembershipActivity
import com.rensavik.android.features.debug_settings.screens.Action
import com.rensavik.android.features.manage_private_access.galleries.PrivateGalleriesItemComposable
import com.rensavik.android.features.manage_private_access.galleries.ManagePrivateGalleriesViewModel
import com.rensavik.android.features.manage_private_access.gallery.PrivateGalleryItem
import com.rensavik.android.features.manage_private_access.gallery.ManagePrivateGalleryViewModel
import com.rensavik.android.features.manage_private_access.models.PrivateGalleriesResponseWrapper
import com.rensavik.android.features.manage_private_access.models.PrivatePhotoWrapper
import com.rensavik.android.features.profile.v8.hub.ProfileComposableData
import com.rensavik.android.kernels.EntitlementKernelLambda0
import com.rensavik.commons.feature.banners.ui.BannerCampaignSheet
import com.rensavik.commons.ui.components.HText
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.settings.ui.screens.SupportScreen
import com.inmobi.media.`wa$$ExternalSyntheticLambda1`
import kotlinx.serialization.internal.`EnumDescriptor$$ExternalSyntheticLambda0`

/**
 * index0 picks the branch in invoke, and the two captured slots change meaning with it; a value
 * that does not match the casts of its branch throws ClassCastException on the first call.
 */
class SettingsHubActivityLambda18(
    val index0: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * p3 is always the Composer and p4 the change-flags Int; p2 is the item index for branches 1
     * to 4 and the close callback for the default branch.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any = when (index0) {
        // Does not check flags and never skips, so the support screen recomposes each time this
        // body is invoked.
        0 -> {
            val activity = capturedFirst as SettingsHubActivity
            val titleRoute = capturedSecond as MutableIntState
            val composer = p3 as Composer
            val flags = p4 as Int
            if (isTraceInProgress()) {
                traceEventStart(
                    171684471,
                    flags,
                    -1,
                    "com.rensavik.feature.settings.ui.SettingsHubActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsHubActivity.kt:230)"
                )
            }
            // Writing the support title id into the shared state lets whatever reads titleRoute
            // show the support title while this route is displayed.
            titleRoute.intValue = SettingsRoute.Support.titleId
            SupportScreen(activity.viewModel, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Unit
        }

        // Renders the debug entry at index as an Action row whose click callback captures the
        // activity, the list and the index.
        1 -> {
            val entries = capturedFirst as List<*>
            val activity = capturedSecond as DebugMembershipActivity
            val index = p2 as Int
            val composer = p3 as Composer
            var flags = p4 as Int
            // When bits 0x30 are clear, the caller has not said whether index changed, so the
            // composer is asked: it adds 32 if changed, otherwise 16.
            if ((flags and 0x30) == 0) {
                flags = flags or if (composer.changed(index)) 32 else 16
            }
            // For example, flags 16 gives 16 and 0x91 = 16, not 144, so the body runs; only when
            // bits 128 and 16 are set and bit 1 is clear may the composer skip to the group end.
            if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1842408616,
                        flags,
                        -1,
                        "com.rensavik.android.features.debug_settings.DebugMembershipActivity.onCreate.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DebugMembershipActivity.kt:52)"
                    )
                }
                val text = entries[index].toString()
                // (flags and 0x70) == 32 holds only when the index was marked changed, so a new
                // index, activity or list forces a fresh callback.
                val changed = composer.changedInstance(activity) or composer.changedInstance(entries) or
                    ((flags and 0x70) == 32)
                // The cached callback is reused across recompositions. Composer.Empty marks the
                // first composition, when nothing has been stored yet.
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = `EnumDescriptor$$ExternalSyntheticLambda0`(activity, entries, index)
                    composer.updateRememberedValue(onClick)
                }
                // The trailing 0 and 5 are passed as given for the two nulls and the default
                // arguments of Action.
                Action(null, text, null, onClick as Function0<Unit>, composer, 0, 5)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // Reached when nothing relevant changed, so the previous output for this slot is
                // kept as it is.
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Renders one paged gallery row; the row is clickable and its callback is built from the
        // view model and that item.
        2 -> {
            val items = capturedFirst as LazyPagingItems<PrivateGalleriesResponseWrapper.PrivateGalleriesItemWrapper>
            val viewModel = capturedSecond as ManagePrivateGalleriesViewModel
            val index = p2 as Int
            val composer = p3 as Composer
            var flags = p4 as Int
            if ((flags and 0x30) == 0) {
                flags = flags or if (composer.changed(index)) 32 else 16
            }
            if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -704095565,
                        flags,
                        -1,
                        "com.rensavik.android.features.manage_private_access.galleries.PrivateGalleriesComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ManagePrivateGalleriesComposable.kt:92)"
                    )
                }
                // LazyPagingItems.get can return null for a placeholder not yet loaded, and
                // reading it also reports the access to paging.
                val item = items[index]
                // Both branches open a replace group with a different key, so the slots of the
                // empty placeholder and of a real row never mix. The single endReplaceGroup below
                // closes whichever one was opened.
                if (item == null) {
                    composer.startReplaceGroup(909356115)
                } else {
                    composer.startReplaceGroup(909356116)
                    // The callback is rebuilt when the view model or the item instance changes;
                    // the index alone is not a key here.
                    val changed = composer.changedInstance(viewModel) or composer.changedInstance(item)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === Composer.Empty) {
                        onClick = EntitlementKernelLambda0(5, viewModel, item)
                        composer.updateRememberedValue(onClick)
                    }
                    PrivateGalleriesItemComposable(
                        Modifier.bounceClick(onClick as Function0<Unit>),
                        item,
                        null,
                        composer,
                        0,
                    )
                }
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Renders the photo at index in a single gallery, with a click callback built from the
        // view model and the index.
        3 -> {
            val viewModel = capturedFirst as ManagePrivateGalleryViewModel
            val photos = capturedSecond as List<PrivatePhotoWrapper>
            val index = p2 as Int
            val composer = p3 as Composer
            var flags = p4 as Int
            if ((flags and 0x30) == 0) {
                flags = flags or if (composer.changed(index)) 32 else 16
            }
            if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -358628422,
                        flags,
                        -1,
                        "com.rensavik.android.features.manage_private_access.gallery.PrivateGalleryComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ManagePrivateGalleryComposable.kt:63)"
                    )
                }
                // Keys are the view model instance and whether the index was marked changed (bits
                // 0x70 equal to 32).
                val changed = composer.changedInstance(viewModel) or ((flags and 0x70) == 32)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = ChatPresenterLambda20(viewModel, index, 10)
                    composer.updateRememberedValue(onClick)
                }
                // photos[index] throws if index is outside the captured list, so the caller must
                // size the list from these photos.
                PrivateGalleryItem(
                    Modifier.bounceClick(onClick as Function0<Unit>),
                    photos[index].privatePhoto,
                    composer,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Renders one badge name as a clickable label with padding and themed colors, taken from
        // the badges list at index.
        4 -> {
            val badges = capturedFirst as List<Badge>
            val data = capturedSecond as ProfileComposableData
            val index = p2 as Int
            val composer = p3 as Composer
            var flags = p4 as Int
            if ((flags and 0x30) == 0) {
                flags = flags or if (composer.changed(index)) 32 else 16
            }
            if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1719046002,
                        flags,
                        -1,
                        "com.rensavik.android.features.profile.v8.hub.BadgesComposable.<anonymous>.<anonymous>.<anonymous> (ProfileComposable.kt:507)"
                    )
                }
                val badge = badges[index]
                // Uses changed rather than changedInstance for the badge, so the callback is
                // rebuilt when the badge is no longer equal to the previous one, not only when it
                // is a different instance.
                val changed = composer.changedInstance(data) or composer.changed(badge)
                var onClick = composer.rememberedValue()
                if (changed || onClick === Composer.Empty) {
                    onClick = EntitlementKernelLambda0(11, data, badge)
                    composer.updateRememberedValue(onClick)
                }
                val clickable = Modifier.bounceClick(onClick as Function0<Unit>)
                // The outer padding is 4 dp on top, end and bottom but none at the start, so
                // labels placed in a row sit flush at their leading edge.
                val smallSpacing = 4f
                val padded = clickable.padding(
                    top = Dp(smallSpacing),
                    end = Dp(smallSpacing),
                    bottom = Dp(smallSpacing),
                )
                val local: ProvidableCompositionLocal<CustomColorsPalette> = LocalPalette
                // Takes the padded modifier and the palette's background02 color as a raw Long,
                // together with 10, and returns the modifier the inner padding builds on.
                val withBackground = `wa$$ExternalSyntheticLambda1`.m(
                    10,
                    padded,
                    composer.consume(local).background02.value.toLong(),
                )
                val largeSpacing = 8f
                // Positional padding is start, top, end, bottom: 8 dp horizontally and 4 dp
                // vertically inside the background.
                val textModifier = withBackground.padding(
                    Dp(largeSpacing),
                    Dp(smallSpacing),
                    Dp(largeSpacing),
                    Dp(smallSpacing),
                )
                // The text is drawn in the palette's orange01 at 15 sp; both palette reads consume
                // the same LocalPalette.
                HText(
                    textModifier,
                    badge.name,
                    composer.consume(local).orange01,
                    15.sp,
                    null,
                    null,
                    composer,
                    3072,
                    48,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        else -> {
            // Default branch for any index0 outside 0 to 4. It shows the banner sheet with the
            // captured text and Boolean callback, and p2 acts as the close action.
            val text = capturedFirst as String
            val function = capturedSecond as Function1<Boolean, Unit>
            val closeAction = p2 as Function0<Unit>
            val composer = p3 as Composer
            var flags = p4 as Int
            // Same change check as the list branches, but by instance identity of the close
            // callback instead of an index.
            if ((flags and 0x30) == 0) {
                flags = flags or if (composer.changedInstance(closeAction)) 32 else 16
            }
            if (composer.shouldExecute((flags and 0x91) != 144, flags and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -3527407,
                        flags,
                        -1,
                        "com.rensavik.commons.feature.banners.ui.BannerCampaignSheet.show.<anonymous> (BannerCampaignSheet.kt:52)"
                    )
                }
                // Shifting flags left by 6 moves the close callback's change bits from 0x70 to
                // 0x1c00, its slot as fourth parameter; for example, 32 becomes 2048, then 0x6000
                // is ORed in.
                BannerCampaignSheet.BannerCampaignSheet(
                    null,
                    text,
                    function,
                    closeAction,
                    composer,
                    ((flags shl 6) and 0x1c00) or 0x6000,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
