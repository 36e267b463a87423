/*
 * Dispatches a single two-argument call to one of many composables or inline layouts, chosen by
 * classId, and feeds each callee the captured firstArg and secondArg cast to the types it expects.
 * The composer always comes from the first invoke argument. Most branches re-invoke a composable
 * with flags derived from intArg and ignore changedArg. Branches 14, 19 and 20 instead read
 * changedArg as a change mask, build their content inline, and skip work when composition allows
 * it. Branch 16 hands both ints through and returns the callee's result, and no branch changes any
 * field between calls.
 */
package com.rensavik.commons.ui.guys

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.Image
import androidx.compose.material.Surface
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.materializeModifier
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController

import com.rensavik.android.features.manage_private_access.gallery.ManagePrivateGalleryViewModel
import com.rensavik.android.features.manage_private_access.gallery.PrivateGalleryComposable
import com.rensavik.android.features.premium_plan.membership.ManageMembershipScreen
import com.rensavik.android.features.premium_plan.membership.ManageMembershipComposable
import com.rensavik.android.features.premium_plan.membership.ManageMembershipViewModel
import com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetComposable
import com.rensavik.android.features.premium_unbundling.v2.PremiumUnbundlingSheetViewModel
import com.rensavik.android.features.profile.boost.ProfileBoostComposable
import com.rensavik.android.features.profile.boost.ProfileBoostViewModel
import com.rensavik.android.features.profile.v8.hub.HornetXProfileLink
import com.rensavik.android.features.purchase.restore.RestorePurchaseComposable
import com.rensavik.android.features.purchase.restore.RestorePurchaseViewModel
import com.rensavik.android.features.purchase.restore.ToolbarWithLine
import com.rensavik.android.features.video_chat.CallState
import com.rensavik.android.features.video_chat.VideoCallActivity
import com.rensavik.commons.extensions.painter
import com.rensavik.commons.feature.hornetx.HornetXProfile
import com.rensavik.commons.permissions.compose.PermissionHandler
import com.rensavik.commons.ui.DialogComponents
import com.rensavik.commons.ui.DialogButtonText
import com.rensavik.commons.ui.LanguagesComposableLambda5
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.commons.utils.IAppInfo
import com.rensavik.feature.chat.ui.buzz.findHeight
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.filters.discoverFiltersScreenLambda
import com.rensavik.feature.purchases.domain.PurchaseRoute
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.EntitlementBottomSheet
import com.rensavik.feature.purchases.ui.entitlements.EntitlementHeader
import com.rensavik.feature.purchases.ui.entitlements.PurchaseState
import com.rensavik.feature.purchases.ui.entitlements.PurchaseStatusIndicator
import com.rensavik.feature.purchases.ui.entitlements.ReadMoreButton
import com.rensavik.feature.purchases.ui.entitlements.screens.ActivateEntitlementControls
import com.rensavik.feature.purchases.ui.entitlements.screens.ActivateEntitlementScreenLambda2
import com.rensavik.feature.purchases.ui.entitlements.screens.PurchaseEntitlementScreen
import com.rensavik.feature.purchases.ui.entitlements.screens.PurchaseEntitlementScreenState
import com.rensavik.feature.settings.ui.pre_delete_feedback.composables.PreDeleteFeedbackScreen
import com.rensavik.feature.settings.ui.settings.SettingsScreen

/**
 * intArg is a stored changed-flags mask in the restarting branches, a painter resource in branch
 * 14, and an extra parameter in branches 16, 19 and 20. Any classId outside 0 to 22 falls through
 * to the else branch, and a mismatch between classId and the argument types surfaces as a
 * ClassCastException inside invoke.
 */
class GuysListLambda4(val firstArg: Any?, val secondArg: Any?, val intArg: Int, val classId: Int) : Function2<Any?, Any?, Any?> {

  /**
   * Stores title as firstArg and the companion as secondArg and fixes classId to 12, which is
   * exactly the cast order branch 12 reads back.
   */
  constructor(companion: DialogComponents.Companion, title: String, intArg: Int) : this(title, companion, intArg, 12)

  /**
   * Accepts intArg before secondArg and reorders the values into the primary constructor without
   * changing them.
   */
  constructor(firstArg: Any?, intArg: Int, secondArg: Any?, classId: Int) : this(firstArg, secondArg, intArg, classId)

  /**
   * composerArg must be a Composer in every branch, while changedArg is cast to Int only in
   * branches 14, 16, 19 and 20. The result is Unit except in branch 16.
   */
  override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
    when (classId) {
      0 -> {
        // Setting bit 0 on the stored flags before updateChangedFlags marks the call as forced, so
        // the callee runs instead of skipping; for example a stored 6 becomes 7.
        DefaultRow(
          title = firstArg as String,
          subTitle = secondArg as String,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      1 -> {
        PrivateGalleryComposable(
          modifier = firstArg as Modifier,
          viewModel = secondArg as ManagePrivateGalleryViewModel,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      // Unlike branches 1, 3, 4, 5 and 8, the view model arrives as firstArg and the callback as
      // secondArg here.
      2 -> {
        ManageMembershipScreen(
          viewModel = firstArg as ManageMembershipViewModel,
          onBackClicked = secondArg as (() -> Unit),
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      3 -> {
        ManageMembershipComposable(
          modifier = firstArg as Modifier,
          viewModel = secondArg as ManageMembershipViewModel,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      4 -> {
        PremiumUnbundlingSheetComposable(
          modifier = firstArg as Modifier,
          viewModel = secondArg as PremiumUnbundlingSheetViewModel,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      5 -> {
        ProfileBoostComposable(
          modifier = firstArg as Modifier,
          viewModel = secondArg as ProfileBoostViewModel,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      6 -> {
        HornetXProfileLink(
          modifier = firstArg as Modifier,
          hornetXProfile = secondArg as HornetXProfile,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      7 -> {
        ToolbarWithLine(
          title = firstArg as String,
          onBackClick = secondArg as (() -> Unit),
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      8 -> {
        RestorePurchaseComposable(
          modifier = firstArg as Modifier,
          model = secondArg as RestorePurchaseViewModel,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      9 -> {
        (firstArg as VideoCallActivity).CallErrorDialog(
          callState = secondArg as CallState,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      10 -> {
        (firstArg as VideoCallActivity).PermissionsDialog(
          showDialog = secondArg as MutableState<Boolean>,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      11 -> {
        (firstArg as PermissionHandler).launch(
          activity = secondArg as FragmentActivity,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      12 -> {
        (secondArg as DialogComponents.Companion).DialogTitleText(
          title = firstArg as String,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      13 -> {
        DialogButtonText(
          modifier = firstArg as Modifier,
          nameButton = secondArg as Pair<String, Function0<Unit>>,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      14 -> {
        // A null color is allowed and means no tint is applied.
        val color = firstArg as Color?
        val modifier = secondArg as Modifier
        val composer = composerArg as Composer
        val changed = changedArg as Int
        // The body runs unless the two low bits equal 2, and bit 0 forces it to run. For example,
        // changed 2 skips, changed 3 runs because it is forced, and changed 0 runs.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-834691191, changed, -1, "com.rensavik.commons.ui.components.HImage.<anonymous> (HImage.kt:18)")
          }
          // Only a non-null color produces a tint filter, so a null color draws the painter's own
          // colors.
          val filter = if (color == null) null else ColorFilter.tint(color)
          // intArg is handed to painter as the image resource, and the null content description
          // leaves the image without an accessibility label.
          Image(painter(intArg, composer, 0), null, modifier, colorFilter = filter, composer = composer, `$changed` = 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // Skipping keeps the output from the previous composition for this group.
          composer.skipToGroupEnd()
        }
      }
      15 -> {
        findHeight(
          layoutNode = firstArg as List<Nothing>,
          onMeasure = secondArg as (Int) -> Unit,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      16 -> {
        // This is the only branch that returns its callee's value, and it passes changedArg
        // through unchanged instead of forcing the flags.
        return discoverFiltersScreenLambda(
          firstArg as DiscoverViewModel,
          secondArg as (() -> Unit),
          intArg,
          composerArg as Composer,
          changedArg as Int
        )
      }
      17 -> {
        PurchaseStatusIndicator(
          modifier = firstArg as Modifier,
          purchaseState = secondArg as PurchaseState,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      18 -> {
        EntitlementBottomSheet(
          purchaseRoute = firstArg as PurchaseRoute,
          onDismiss = secondArg as (() -> Unit),
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      19 -> {
        val modifier = firstArg as Modifier
        val type = secondArg as EntitlementType
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(361816102, changed, -1, "com.rensavik.feature.purchases.ui.entitlements.EntitlementHeader.<anonymous> (EntitlementHeader.kt:40)")
          }
          // The palette must be provided by an enclosing LocalPalette, and the same instance is
          // passed into the Surface content below.
          val palette: CustomColorsPalette = composer.consume(LocalPalette)
          Surface(
            color = palette.background01,
            content = rememberComposableLambda(-531809438, true, LanguagesComposableLambda5(modifier, type, palette, intArg, 7), composer, 54),
            composer = composer,
            `$changed` = 1572864
          )
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      }
      20 -> {
        val selectedEntitlements = firstArg as ArrayList<EntitlementType>
        val onAction = secondArg as ((EntitlementType) -> Unit)
        val composer = composerArg as Composer
        val changed = changedArg as Int
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1967163776, changed, -1, "com.rensavik.feature.purchases.ui.entitlements.screens.ActivateEntitlementScreen.<anonymous> (ActivateEntitlementScreen.kt:36)")
          }
          val palette: CustomColorsPalette = composer.consume(LocalPalette)
          // first() throws NoSuchElementException on an empty list, so at least one entitlement is
          // required, and only the first one drives the header and the read-more action.
          val type = selectedEntitlements.first()
          val modifier = Modifier.fillMaxWidth().background(palette.background01)
          // The 15 dp value sets both the gap between column children and the vertical padding
          // around the read-more button.
          val spacing = 15f
          // Children are centered horizontally and spaced 15 dp apart by this column policy.
          val policy: MeasurePolicy = columnMeasurePolicy(Arrangement.spacedBy(Dp(spacing)), Alignment.CenterHorizontally, composer, 54)
          val hashCode = composer.compositeKeyHashCode.hashCode()
          val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
          val materialized = composer.materializeModifier(modifier)
          val constructor = ComposeUiNode.Constructor
          // The node can only be emitted when the applier is an Applier, and otherwise
          // invalidApplier is reported before any node is created.
          if (composer.applier !is Applier<*>) {
            invalidApplier()
          }
          composer.startReusableNode()
          // On first insertion a fresh layout node is created, and on recomposition the existing
          // node in the slot is reused.
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          // Column node: measure policy, composition locals, key hash and modifier
          val updater = Updater<ComposeUiNode>(composer)
          updater.set(policy, ComposeUiNode.SetMeasurePolicy)
          updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
          val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
          // The key hash is written to the node only on insertion or when it differs from the
          // remembered copy, which avoids redundant node updates.
          if (composer.inserting || composer.rememberedValue() != hashCode) {
            composer.updateRememberedValue(hashCode)
            composer.apply(hashCode, setCompositeKeyHash)
          }
          updater.set(materialized, ComposeUiNode.SetModifier)
          // Children are emitted in the order header, controls, read more, and the column stacks
          // them top to bottom in that order.
          EntitlementHeader(Modifier.fillMaxWidth(), type, intArg, composer, 6)
          ActivateEntitlementControls(Modifier.fillMaxWidth(), selectedEntitlements, onAction, composer, 6)
          val readMoreModifier = Modifier.padding(vertical = Dp(spacing))
          // The non-short-circuit or makes both changed calls run every time, so the composer
          // consumes the same slots on every pass even when the first check already reports a
          // change.
          val invalid = composer.changed(onAction) or composer.changed(type.ordinal)
          var onReadMore = composer.rememberedValue()
          // Composer.Empty marks the first composition, so the callback is built then and rebuilt
          // whenever onAction or the first entitlement's ordinal changes.
          if (invalid || onReadMore == Composer.Empty) {
            onReadMore = ActivateEntitlementScreenLambda2(onAction, type, 0)
            composer.updateRememberedValue(onReadMore)
          }
          // The remembered callback keeps the same identity until those inputs change, so the
          // button does not see a new lambda on every recomposition.
          ReadMoreButton(readMoreModifier, onReadMore as () -> Unit, composer, 6)
          // This closes the node opened by startReusableNode above, and it must stay paired with
          // that call.
          composer.endNode()
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
      }
      21 -> {
        // onAction accepts Any?, so the screen may pass any action value to the captured callback.
        PurchaseEntitlementScreen(
          state = firstArg as PurchaseEntitlementScreenState,
          onAction = secondArg as ((Any?) -> Unit),
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      22 -> {
        PreDeleteFeedbackScreen(
          onBackClicked = firstArg as (() -> Unit),
          onFeedbackSubmitted = secondArg as ((Composer, Int) -> Unit),
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
      else -> {
        // Every classId without its own branch, including negative values and values above 22,
        // renders the settings screen.
        SettingsScreen(
          navController = firstArg as NavHostController,
          appInfo = secondArg as IAppInfo,
          composer = composerArg as Composer,
          `$changed` = updateChangedFlags(intArg or 1)
        )
      }
    }
    // Every branch except 16 ends here, so those calls yield Unit.
    return Unit
  }
}
