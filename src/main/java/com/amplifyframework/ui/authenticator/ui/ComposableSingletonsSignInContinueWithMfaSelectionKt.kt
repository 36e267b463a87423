/*
 * Keeps two reusable composable lambdas for the step where the user picks an MFA method during
 * sign-in: one shows the localized title, the other shows the footer for the given state.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amplifyframework.ui.authenticator.R
import com.amplifyframework.ui.authenticator.SignInContinueWithMfaSelectionState

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$SignInContinueWithMfaSelectionKt` {
    /**
     * The state parameter is unused; only the string resource decides what the title says.
     */
    val lambda_1: @Composable (SignInContinueWithMfaSelectionState) -> Unit = { state ->
        AuthenticatorTitle(stringResource(R.string.amplify_ui_authenticator_title_signin_continue_mfa_select))
    }

    /**
     * Forwards the whole state to the footer composable.
     */
    val lambda_2: @Composable (SignInContinueWithMfaSelectionState) -> Unit = { state ->
        SignInContinueWithMfaSelectionFooter(state)
    }
}
