package com.rensavik.commons.ui.alternative_verification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.core.verification.alternative.AlternativeVerificationAction
import com.rensavik.commons.core.verification.alternative.AlternativeVerificationMethodsResponse
import com.rensavik.commons.core.verification.alternative.ButtonKind
import java.util.Locale

/**
 * Shows alternative verification methods the user can switch to, one action button each.
 *
 * @param alternatives The list of alternatives to display as buttons.
 * @param changeVerificationMethod Called to switch verification, with the `from` and `to` methods.
 * @param openPaywall Called with the alternative's CTA action to open the paywall.
 */
@Composable
fun AlternativeMethodsPlate(
    alternatives: List<AlternativeVerificationMethodsResponse.Alternative>,
    changeVerificationMethod: (from: String, to: String) -> Unit,
    openPaywall: (productId: String) -> Unit,
) {
    // Fill the available height so that Alignment.Bottom in the arrangement
    // pins the content to the bottom instead of wrapping it at the top.
    Column(
        verticalArrangement = Arrangement.spacedBy(32.dp, Alignment.Bottom),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // The title is shown even when the list is empty or every alternative is filtered out.
        TextNoPadding(
            text = stringResource(R.string.alternative_verification_methods_title),
            style = HornetFontStyle.MediumHeader,
        )
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier,
        ) {
            // Skip alternatives without CTA text, or with neither a `from`/`to` transition
            // nor a `ctaAction`, since their buttons would do nothing.
            alternatives
                .filter { alternative ->
                    val hasCA = alternative.ctaText.isNotBlank()
                    // Both ends are required, because SwitchVerification needs a from and a to.
                    // One end alone does not count as a transition.
                    val hasTransition = !alternative.to.isNullOrBlank() && !alternative.from.isNullOrBlank()
                    val hasPaywall = !alternative.ctaAction.isNullOrBlank()
                    // A blank ctaText drops the alternative even if it has a usable action.
                    hasCA && (hasTransition || hasPaywall)
                }
                .forEach { alternative ->
                    val actionType = when {
                        // A non-blank ctaAction wins even when a from/to transition is also
                        // present, so such an alternative always opens the paywall. The
                        // isNullOrBlank check smart-casts ctaAction to non-null here.
                        !alternative.ctaAction.isNullOrBlank() -> AlternativeVerificationAction.VerifyByPurchase(alternative.ctaAction)
                        else -> AlternativeVerificationAction.SwitchVerification(
                            from = alternative.from!!, // Safe since the filter ensures a transition here
                            to = alternative.to!!
                        )
                    }
                    // Each button's lambda captures only its own actionType.
                    val onClick = {
                        alternativeAction(
                            action = actionType,
                            verify = changeVerificationMethod,
                            openPaywall = openPaywall
                        )
                    }
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // locale. A null ctaType, or any value other than "outline", gets the primary
                    // style.
                    val buttonKind = if (alternative.ctaType?.lowercase(Locale.ROOT) == "outline") {
                        ButtonKind.Lite
                    } else {
                        ButtonKind.Primary
                    }
                    when (buttonKind) {
                        ButtonKind.Primary -> FilledActionButton(
                            text = alternative.ctaText,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onClick,
                        )
                        ButtonKind.Lite -> OutlineActionButton(
                            text = alternative.ctaText,
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onClick,
                        )
                    }
                }
        }
    }
}

/** Runs the button's action: a switch of verification method, or the paywall of a purchase. */
private fun alternativeAction(
    action: com.rensavik.commons.core.verification.alternative.AlternativeVerificationAction,
    verify: (from: String, to: String) -> Unit,
    openPaywall: (productId: String) -> Unit,
) {
    when (action) {
        is com.rensavik.commons.core.verification.alternative.AlternativeVerificationAction.SwitchVerification ->
            verify(action.from, action.to)
        is com.rensavik.commons.core.verification.alternative.AlternativeVerificationAction.VerifyByPurchase ->
            openPaywall(action.paywall)
    }
}
