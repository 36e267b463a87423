/*
 * Provides two composable lambdas, each held once in this object, for the step where the user
 * picks which MFA method to set up during sign-in: a localized title and a footer that reads the
 * state.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amplifyframework.ui.authenticator.R
import com.amplifyframework.ui.authenticator.SignInContinueWithMfaSetupSelectionState

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$SignInContinueWithMfaSetupSelectionKt` {
    /**
     * Does not read its state argument; the title comes only from the string resource.
     */
    val lambda_1: @Composable (SignInContinueWithMfaSetupSelectionState) -> Unit = { state ->
        AuthenticatorTitle(stringResource(R.string.amplify_ui_authenticator_title_signin_continue_setup_mfa_select))
    }

    /**
     * Hands the state to the footer unchanged.
     */
    val lambda_2: @Composable (SignInContinueWithMfaSetupSelectionState) -> Unit = { state ->
        SignInContinueWithMfaSetupSelectionFooter(state)
    }
}
