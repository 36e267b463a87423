/*
 * Opens a debug screen that previews a fragment chosen by the "fragment" string extra, using the
 * compose preview layout as its content view. Only two keys are recognised. Any other value, or no
 * extra at all, matches no branch and leaves the layout without a fragment.
 */
package com.rensavik.android.features.debug_settings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.navigate
import com.rensavik.android.databinding.ActivityDebugSettingsComposePreviewBinding
import com.rensavik.android.features.onboarding.signup_age.AgeSignUpErrorComposableFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@SuppressLint("SetTextI18n")
class DebugSettingsFragmentPreviewActivity : Hilt_DebugSettingsFragmentPreviewActivity() {

    companion object {
        @JvmField
        val cls = DebugSettingsFragmentPreviewActivity::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityDebugSettingsComposePreviewBinding>(this, R.layout.activity_debug_settings_compose_preview)

        // Neither fragment gets a back-stack entry.
        when (intent.getStringExtra("fragment")) {
            "AgeSignUpError" -> navigate(fragment = AgeSignUpErrorComposableFragment(), addToBackStack = false)
            "InjectablePaywall" -> navigate(fragment = SimpleDi.injectablePaywallFragment(true), addToBackStack = false)
        }
    }

}
