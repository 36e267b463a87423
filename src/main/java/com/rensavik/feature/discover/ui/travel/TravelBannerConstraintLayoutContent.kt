/*
 * Builds the travel banner inside a constraint layout: a travel icon, the title, the location
 * text, the change label, a ticker and two boxes that become clickable when a menu listener is
 * given. Each child gets a constraint object that is remembered and rebuilt only when a reference
 * it links to changes. After composition, a side effect snapshots the scope's constraints and
 * passes them to the shared start and end states or to the channel. Remembered slots are read in
 * call order, so adding or moving a remember step shifts every later slot.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.discover.R
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.ZonedDateTime

internal class TravelBannerConstraintLayoutContent(
	private val contentTracker: MutableState<Unit>,
	private val compositionSource: Ref<CompositionSource>,
	private val scope: ConstraintLayoutScope,
	private val channel: Channel<RawConstraintSet>,
	private val start: MutableState<RawConstraintSet?>,
	private val end: MutableState<RawConstraintSet?>,
	private val travelModeData: TravelModeData,
	private val actionListener: HornetMenu.Listener?,
	private val expiresAt: ZonedDateTime,
) : (Composer, Int) -> Unit {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(composer: Composer, i: Int) {
		
		// Skips the whole body when the low two bits of i report no change and the composer allows
		// skipping. Returning here, before the trace start, means no trace end is needed.
		if ((i and 3) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
			return
		}
		
		if (isTraceInProgress()) {
			traceEventStart(-74958949, i, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:371)")
		}
		// Writes the tracker state on every run of the body that is not skipped.
		contentTracker.value = Unit
		
		// Sets the source to Content only while it is still Unknown, so a value that is already
		// set is kept.
		if (compositionSource.value == CompositionSource.Unknown) {
			compositionSource.value = CompositionSource.Content
		}
		
		// Resets the scope before creating references, so the seven references below are made
		// again, in the same order, on each run.
		scope.reset()
		
		composer.startReplaceGroup(1086957541)
		val refs = scope.createRefs()
		// Each reference's role is fixed by its position in the destructured list, so reordering
		// these lines swaps which child each constraint applies to.
		val iconRef = refs.component1()
		val titleRef = refs.component2()
		val locationRef = refs.component3()
		val tickerRef = refs.component4()
		val changeRef = refs.component5()
		val actionButtonRef = refs.component6()
		val actionRef = refs.component7()
		
		val painter = painterResource(R.drawable.ic_travel)
		val titleChanged = composer.changed(titleRef)
		var iconConstraints = composer.rememberedValue()
		// Composer.Empty means the slot has never been filled, as on the first composition.
		// Otherwise the stored constraints are reused until titleRef changes.
		if (titleChanged || iconConstraints === Composer.Empty) {
			iconConstraints = TravelBannerIconConstraints(titleRef)
			composer.updateRememberedValue(iconConstraints)
		}
		
		Image(
			painter = painter,
			contentDescription = "Travel",
			modifier = with(scope) { Modifier.constrainAs(iconRef, iconConstraints as ConstrainScope.() -> Unit) }
		)
		
		val iconChanged = composer.changed(iconRef)
		var titleConstraints = composer.rememberedValue()
		if (iconChanged || titleConstraints === Composer.Empty) {
			titleConstraints = TravelBannerTitleConstraints(iconRef)
			composer.updateRememberedValue(titleConstraints)
		}
		val titleModifier = with(scope) { Modifier.constrainAs(titleRef, titleConstraints as ConstrainScope.() -> Unit) }
		
		TextNoPadding(
			text = stringResource(R.string.feature_discover_travel_mode_travelling), 
			modifier = titleModifier, 
			style = HornetFontStyle.MinorHeaderBold
		)
		
		// Uses or rather than || so that both changed calls always run, which keeps their slot
		// reads in step across compositions.
		val titleOrChangeChanged = composer.changed(titleRef) or 
			composer.changed(changeRef)
		var locationConstraints = composer.rememberedValue()
		if (titleOrChangeChanged || locationConstraints === Composer.Empty) {
			locationConstraints = TravelBannerLocationConstraints(titleRef, changeRef)
			composer.updateRememberedValue(locationConstraints)
		}
		val locationModifier = with(scope) { Modifier.constrainAs(locationRef, locationConstraints as ConstrainScope.() -> Unit) }
		
		TextNoPadding(
			text = travelModeData.location, 
			modifier = locationModifier, 
			style = HornetFontStyle.LargeStandard, 
			maxLines = 2, 
			overflow = TextOverflow.Ellipsis
		)
		
		val locationChanged = composer.changed(locationRef)
		var changeConstraints = composer.rememberedValue()
		if (locationChanged || changeConstraints === Composer.Empty) {
			changeConstraints = TravelBannerChangeConstraints(locationRef)
			composer.updateRememberedValue(changeConstraints)
		}
		val changeModifier = with(scope) { Modifier.constrainAs(changeRef, changeConstraints as ConstrainScope.() -> Unit) }
		
		// Without a listener the label text is an empty string. Each branch runs in its own
		// replace group, so switching branches replaces the slots inside rather than reusing them.
		TextNoPadding(
			text = if (actionListener != null) {
				composer.startReplaceGroup(-380541456)
				val string = stringResource(R.string.feature_discover_travel_mode_change_location_banner)
				composer.endReplaceGroup()
				string
			} else {
				composer.startReplaceGroup(1088195802)
				composer.endReplaceGroup()
				""
			}, 
			modifier = changeModifier, 
			style = HornetFontStyle.LargeStandard
		)
		
		val tickerTitleChanged = composer.changed(titleRef)
		var tickerConstraints = composer.rememberedValue()
		if (tickerTitleChanged || tickerConstraints === Composer.Empty) {
			tickerConstraints = TravelBannerTickerConstraints(titleRef)
			composer.updateRememberedValue(tickerConstraints)
		}
		
		// The ticker sits at the parent's end, centred on the title line, and receives expiresAt.
		TravelModeTicker(
			modifier = with(scope) { Modifier.constrainAs(tickerRef, tickerConstraints as ConstrainScope.() -> Unit) }, 
			expiresAt = expiresAt
		)
		
		// Clickable area left of the change label
		composer.startReplaceGroup(-380521770)
		// This box fills the space left of the change label. It becomes clickable only when
		// actionListener is set and otherwise stays a plain Box.
		val changeRefChanged = composer.changed(changeRef)
		var actionConstraints = composer.rememberedValue()
		if (changeRefChanged || actionConstraints === Composer.Empty) {
			actionConstraints = TravelBannerActionConstraints(changeRef)
			composer.updateRememberedValue(actionConstraints)
		}
		var actionRowModifier = with(scope) { Modifier.constrainAs(actionRef, actionConstraints as ConstrainScope.() -> Unit) }
		
		// The else branch opens an empty group so that the two endReplaceGroup calls below close
		// the inner group and then the outer group in both cases.
		if (actionListener != null) {
			composer.startReplaceGroup(-400182761)
			val listenerChanged = composer.changedInstance(actionListener)
			var onClick = composer.rememberedValue()
			// The handler is rebuilt whenever a different listener instance arrives, so it never
			// keeps calling an earlier listener.
			if (listenerChanged || onClick === Composer.Empty) {
				onClick = TravelBannerRowClick(
					actionListener = actionListener
				)
				composer.updateRememberedValue(onClick)
			}
			actionRowModifier = actionRowModifier.rippleClickable(onClick = onClick as () -> Unit)
		} else {
			composer.startReplaceGroup(-400180459)
		}
		composer.endReplaceGroup()
		composer.endReplaceGroup()
		
		Box(actionRowModifier)
		
		// Clickable area around the change label
		composer.startReplaceGroup(-380509504)
		val changeRefChanged2 = composer.changed(changeRef)
		var actionButtonConstraints = composer.rememberedValue()
		if (changeRefChanged2 || actionButtonConstraints === Composer.Empty) {
			// This block captures changeRef directly and lays the box exactly over the change
			// label's four edges, making the label itself a tap target.
			actionButtonConstraints = fun ConstrainScope.() {
				top.linkTo(changeRef.top)
				bottom.linkTo(changeRef.bottom)
				start.linkTo(changeRef.start)
				end.linkTo(changeRef.end)
			}
			composer.updateRememberedValue(actionButtonConstraints)
		}
		var actionButtonLayoutModifier = with(scope) { Modifier.constrainAs(actionButtonRef, actionButtonConstraints as ConstrainScope.() -> Unit) }
		
		if (actionListener != null) {
			composer.startReplaceGroup(509250968)
			val listenerChanged2 = composer.changedInstance(actionListener)
			var onClick2 = composer.rememberedValue()
			if (listenerChanged2 || onClick2 === Composer.Empty) {
				onClick2 = TravelBannerActionButtonClick(
					actionListener = actionListener
				)
				composer.updateRememberedValue(onClick2)
			}
			actionButtonLayoutModifier = actionButtonLayoutModifier.rippleClickable(onClick = onClick2 as () -> Unit)
		} else {
			composer.startReplaceGroup(509253580)
		}
		composer.endReplaceGroup()
		composer.endReplaceGroup()
		
		Box(actionButtonLayoutModifier)
		
		// Closes the group opened just before the references were created.
		composer.endReplaceGroup()
		
		// Hands the freshly built constraint set to the layout after composition
		val scopeOrChannelChanged = composer.changedInstance(scope) or 
			composer.changedInstance(channel)
		var capture = composer.rememberedValue()
		// The capture is rebuilt only when the scope or channel instance changes. Changes to the
		// start and end states alone do not rebuild it.
		if (scopeOrChannelChanged || capture === Composer.Empty) {
			capture = TravelBannerConstraintSetCapture(
				setScope = scope,
				start = start,
				end = end,
				channel = channel
			)
			composer.updateRememberedValue(capture)
		}
		
		// SideEffect runs after the composition is applied, so the capture sees the constraints of
		// every child set above.
		SideEffect(capture as () -> Unit)
		if (isTraceInProgress()) {
			traceEventEnd()
		}
	}
}
