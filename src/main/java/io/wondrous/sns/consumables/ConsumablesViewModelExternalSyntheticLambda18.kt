/*
 * One three-argument function object that holds four captured values and runs one of four
 * unrelated bodies, picked by classId. Branch 0 turns a boost, the currently active SKUs and a
 * config into an optional use-boost result by looking the SKU up in the repository. Branch 1 draws
 * bottom-sheet content and keeps its dismiss callback in the composer's memory. Branch 2 passes
 * everything to a discover search screen function, and every other id builds the pre-delete item
 * with its info row and two buttons. The secondary constructor only ever produces branch 0.
 */
package io.wondrous.sns.consumables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.extensions.bounceClick
import com.rensavik.commons.ui.guys.`GuysListKt$$ExternalSyntheticLambda7`
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.commons.utils.`ComposeBottomSheetUtilsKt$$ExternalSyntheticLambda7`
import com.rensavik.feature.discover.ui.DiscoverViewModel
import com.rensavik.feature.discover.ui.search.DiscoverSearchScreenKt
import com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackViewModel
import com.rensavik.feature.settings.ui.pre_delete_feedback.composables.PreDeleteButton
import com.rensavik.feature.settings.ui.pre_delete_feedback.composables.PreDeleteCancelButton
import io.wondrous.sns.consumables.useboost.data.ActiveBoostsSkus
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.config.UseBoostOnStreamerConfig
import io.wondrous.sns.data.consumables.ConsumablesBoost
import io.wondrous.sns.data.consumables.ConsumablesProduct
import io.wondrous.sns.data.consumables.ConsumablesProductCategoryType
import kotlinx.coroutines.CoroutineScope
import okhttp3.`CertificatePinner$$ExternalSyntheticLambda0`
import sns.option.Option
import sns.option.toOption

/**
 * The four fields have no fixed type, and each branch casts them to its own types. If the captured
 * values do not match the classId, the call fails with ClassCastException rather than at
 * construction.
 */
class `ConsumablesViewModel$$ExternalSyntheticLambda18`(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val classId: Int
) : Function3<Any?, Any?, Any?, Any?> {

    // The view model is part of the signature but is not captured.
    constructor(
        repository: GiftsRepository,
        model: ConsumablesViewModel,
        gaFlow: String,
        gaSource: String,
        currentId: String
    ) : this(repository, gaFlow, gaSource, currentId, 0)

    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Ids 0, 1 and 2 pick their own branches, and every other value, negatives included, goes
        // to the last branch.
        when (this.classId) {
            0 -> {
                val productBySku: ConsumablesProduct
                val repository: GiftsRepository = this.first as GiftsRepository
                val gaFlow: String = this.second as String
                val gaSource: String = this.third as String
                val currentId: String = this.fourth as String
                val boost: ConsumablesBoost = p1 as ConsumablesBoost
                val activeBoosts: ActiveBoostsSkus = p2 as ActiveBoostsSkus
                val config: UseBoostOnStreamerConfig = p3 as UseBoostOnStreamerConfig
                // The active SKU depends on whether the product is a viewer or a streamer boost
                var skuToUse: String? = activeBoosts.streamerBoostSku
                // Any category other than VIEWER keeps the streamer SKU. For example, a VIEWER
                // boost with viewerBoostSku "v1" and streamerBoostSku "s1" looks up "v1".
                if (boost.categoryType == ConsumablesProductCategoryType.VIEWER) {
                    skuToUse = activeBoosts.viewerBoostSku
                }
                // With no SKU for the chosen kind, the result is None and the repository is not
                // queried.
                if (skuToUse == null) {
                    return Option.None
                }
                // Both a failed lookup and a product that is not a ConsumablesBoost give None, so
                // toUseBoostData only ever sees a boost product.
                productBySku = repository.getConsumablesProductBySku(skuToUse) ?: return Option.None
                if (productBySku !is ConsumablesBoost) {
                    return Option.None
                }
                // Only the enabled flag of the config reaches the result, together with the three
                // captured strings.
                return ConsumablesViewModel.toUseBoostData(
                    productBySku,
                    gaFlow,
                    gaSource,
                    currentId,
                    config.enabled
                ).toOption()
            }
            1 -> {
                val content = this.first as Function4<Any?, Any?, Any?, Any?, Any?>
                val scope = this.second as CoroutineScope
                val sheetState = this.third as SheetState
                val isVisibleState = this.fourth as MutableState<*>
                // p1 is not read in this branch.
                val composer = p2 as Composer
                val changed = p3 as Int
                // The body may be skipped only when the masked bits equal 16. For example, changed
                // = 0x10 passes false, while 0x11 or 0x01 passes true and forces execution.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Trace start and end are both guarded by the same check, so an event is only
                    // opened when it can be closed at the end of the branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -329860588,
                            changed,
                            -1,
                            "com.rensavik.commons.utils.BottomSheetWrapper.<anonymous>.<anonymous> (ComposeBottomSheetUtils.kt:106)"
                        )
                    }
                    // The current visibility is read here, inside composition, and handed to the
                    // content as a plain Boolean.
                    val isVisible = isVisibleState.value as Boolean
                    // The eager or makes both changed checks run every time, so each one records
                    // its value in the composer even when the first already reports a change.
                    val invalid = composer.changedInstance(scope) or composer.changed(sheetState)
                    var onDismiss = composer.rememberedValue()
                    // On first composition the slot holds Composer.Empty, so a callback is
                    // created. Afterwards the same instance is reused until scope or sheetState
                    // changes.
                    if (invalid || onDismiss === Composer.Empty) {
                        onDismiss = `ComposeBottomSheetUtilsKt$$ExternalSyntheticLambda7`(scope, sheetState, 1)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The content receives the flag, the remembered callback, the composer and
                    // change flags of 0.
                    content.invoke(isVisible, onDismiss as Function0<*>, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When skipping, the composer jumps past this group and keeps what it drew
                    // before.
                    composer.skipToGroupEnd()
                }
                // The branch runs only for its effect on the composer, so it returns Unit.
                return Unit
            }
            2 -> {
                // The four captures and the three arguments are passed on in this fixed order.
                return DiscoverSearchScreenKt.`$r8$lambda$yw8YcEpsRXtEjY7PGLCIVwXtMV0`(
                    this.first as MutableState<*>,
                    this.second as MutableState<*>,
                    this.third as CustomColorsPalette,
                    this.fourth as DiscoverViewModel,
                    p1 as AnimatedVisibilityScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
            else -> {
                // The captures are read once, when invoke runs, and the item lambda below closes
                // over these local values.
                val state = this.first as PreDeleteFeedbackViewModel.State
                val onCancel = this.second as Function0<*>
                val model = this.third as PreDeleteFeedbackViewModel
                val onDelete = this.fourth as Function2<*, *, *>
                val itemContent: @Composable LazyItemScope.() -> Unit = {
                    Column(
                        modifier = Modifier.padding(vertical = 8.dp).fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon and info row appear only when the state flag is true, and the
                        // two buttons are drawn in either case.
                        if (state.hasHornetXAccount) {
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // A null description leaves the image without a label for
                                // accessibility services.
                                Image(
                                    painter = painterResource(R.drawable.ic_pre_delete_hornet_x_account),
                                    contentDescription = null
                                )
                                TextNoPadding(
                                    stringResource(R.string.pre_delete_bottom_sheet_delete_hornet_x_info),
                                    fontStyle = HornetFontStyle.Standard
                                )
                            }
                        }
                        // The handler is rebuilt only when onCancel or model changes, so the same
                        // click target survives recomposition.
                        val onCancelClick = remember(onCancel, model) {
                            `GuysListKt$$ExternalSyntheticLambda7`(18, onCancel, model)
                        }
                        PreDeleteCancelButton(
                            Modifier.fillMaxWidth().bounceClick(onCancelClick as () -> Unit),
                            stringResource(R.string.pre_delete_cancel_button)
                        )
                        // Because state is one of the keys, each new state object rebuilds the
                        // delete handler, which captures that state.
                        val onDeleteClick = remember(onDelete, state, model) {
                            `CertificatePinner$$ExternalSyntheticLambda0`(onDelete, 11, state, model)
                        }
                        PreDeleteButton(
                            Modifier.fillMaxWidth().bounceClick(onDeleteClick as () -> Unit),
                            stringResource(R.string.pre_delete_action_button)
                        )
                    }
                }
                // A compiled @Composable lambda takes the composer and the change flags as extra arguments
                return (itemContent as Any as Function3<LazyItemScope, Composer, Int, Unit>).invoke(
                    p1 as LazyItemScope,
                    p2 as Composer,
                    p3 as Int
                )
            }
        }
    }
}
