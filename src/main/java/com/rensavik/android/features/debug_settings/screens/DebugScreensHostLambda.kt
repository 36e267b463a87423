/*
 * Picks one of three sign-up or onboarding fragments by classId and hosts it through
 * FragmentHostComposable, using the activity's fragment manager.
 */
package com.rensavik.android.features.debug_settings.screens

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity

import com.rensavik.android.features.signup_email.NewEmailSignUpFragment
import com.rensavik.android.features.onboarding.signup_name.NameSignUpFragment
import com.rensavik.android.features.onboarding.welcome.WelcomeFragment

/**
 * Renders nothing when there is no activity. The fragment instance is kept across recompositions.
 */
internal class DebugScreensHostLambda(private val activity: FragmentActivity?, private val classId: Int) {
    @Composable
    operator fun invoke() {
        val supportFragmentManager = activity?.supportFragmentManager
        // Fragments go to the activity's own support fragment manager, not a child manager of
        // another fragment.
        if (supportFragmentManager != null) {
            // classId 1 selects NameSignUpFragment and 0 selects NewEmailSignUpFragment. Every
            // other value, such as 2 or -1, falls through to WelcomeFragment, which is created
            // with its showBackButton argument set to true.
            when(classId) {
                1 -> FragmentHostComposable(
                    Modifier,
                    supportFragmentManager,
                    remember { NameSignUpFragment() }
                )
                0 -> FragmentHostComposable(
                    Modifier,
                    supportFragmentManager,
                    remember { NewEmailSignUpFragment() }
                )
                else -> FragmentHostComposable(
                    Modifier,
                    supportFragmentManager,
                    remember { WelcomeFragment().apply { arguments = Bundle().apply { putBoolean("showBackButton", true) } } }
                )
            }
        }
    }
}
