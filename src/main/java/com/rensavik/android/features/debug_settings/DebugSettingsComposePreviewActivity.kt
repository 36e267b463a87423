/*
 * Opens a debug screen that previews one fixed fragment. The activity sets its data-binding layout
 * as the content view and then navigates to AgeSignUpErrorComposableFragment, taking no choice
 * from the intent.
 */
package com.rensavik.android.features.debug_settings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.rensavik.android.R
import com.rensavik.android.commons.navigate
import com.rensavik.android.databinding.ActivityDebugSettingsComposePreviewBinding
import com.rensavik.android.features.onboarding.signup_age.AgeSignUpErrorComposableFragment
import dagger.hilt.android.AndroidEntryPoint

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class DebugSettingsComposePreviewActivity : Hilt_DebugSettingsComposePreviewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<ActivityDebugSettingsComposePreviewBinding>(this, R.layout.activity_debug_settings_compose_preview)

        // addToBackStack is left at navigate's default here.
        navigate(fragment = AgeSignUpErrorComposableFragment())
    }

}
