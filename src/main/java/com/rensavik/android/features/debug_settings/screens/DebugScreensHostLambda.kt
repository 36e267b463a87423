package com.rensavik.android.features.debug_settings.screens

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity

import com.rensavik.android.features.signup_email.NewEmailSignUpFragment
import com.rensavik.android.features.onboarding.signup_name.NameSignUpFragment
import com.rensavik.android.features.onboarding.welcome.WelcomeFragment

/**
 * Renders nothing when there is no activity. Each run builds a new fragment instance.
 */
internal class DebugScreensHostLambda(private val activity: FragmentActivity?, private val classId: Int) {
    @Composable
    operator fun invoke() {
        val supportFragmentManager = activity?.supportFragmentManager
        if (supportFragmentManager != null) {
            // 1 and 0 pick the sign-up fragments; every other id falls through to the welcome
            // fragment.
            when(classId) {
                1 -> FragmentHostComposable(
                    Modifier,
                    supportFragmentManager,
                    NameSignUpFragment()
                )
                0 -> FragmentHostComposable(
                    Modifier,
                    supportFragmentManager,
                    NewEmailSignUpFragment()
                )
                else -> FragmentHostComposable(
                    Modifier,
                    supportFragmentManager,
                    WelcomeFragment().apply { arguments = Bundle().apply { putBoolean("showBackButton", true) } }
                )
            }
        }
    }
}
