/*
 * Holds two shared composable lambdas for the email-setup step of sign-in: one draws a localized
 * title, the other draws the footer for the state it is given.
 */
package com.amplifyframework.ui.authenticator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.amplifyframework.ui.authenticator.R
import com.amplifyframework.ui.authenticator.SignInContinueWithEmailSetupState

@Suppress("ktlint:standard:property-naming")
internal object `ComposableSingletons$SignInContinueWithEmailSetupKt` {
    /**
     * Ignores its state argument, so the title text depends only on the string resource.
     */
    val lambda_1: @Composable (SignInContinueWithEmailSetupState) -> Unit = { state ->
        AuthenticatorTitle(stringResource(R.string.amplify_ui_authenticator_title_signin_continue_email_setup))
    }

    /**
     * Passes the state on unchanged; reading it is left to the footer.
     */
    val lambda_2: @Composable (SignInContinueWithEmailSetupState) -> Unit = { state ->
        SignInContinueWithEmailSetupFooter(state)
    }
}
