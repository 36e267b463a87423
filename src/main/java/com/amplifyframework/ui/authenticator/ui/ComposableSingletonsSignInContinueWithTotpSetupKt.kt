/*
 * Holds two shared composable lambdas for the TOTP setup step of sign-in: one renders the
 * localized title, the other renders the footer for the supplied state.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amplifyframework.ui.authenticator.R
import com.amplifyframework.ui.authenticator.SignInContinueWithTotpSetupState

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$SignInContinueWithTotpSetupKt` {
    /**
     * Leaves its state argument unused, so the title is the same for every state.
     */
    val lambda_1: @Composable (SignInContinueWithTotpSetupState) -> Unit = { state ->
        AuthenticatorTitle(stringResource(R.string.amplify_ui_authenticator_title_signin_continue_totp_setup))
    }

    /**
     * Passes the state straight to the footer composable.
     */
    val lambda_2: @Composable (SignInContinueWithTotpSetupState) -> Unit = { state ->
        SignInContinueWithTotpSetupFooter(state)
    }
}
