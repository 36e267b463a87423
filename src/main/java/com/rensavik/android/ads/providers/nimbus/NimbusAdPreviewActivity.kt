/*
 * Shows a debug screen that hosts a NimbusFragment in nimbusContainer and makes the Nimbus layout
 * visible.
 */
package com.rensavik.android.ads.providers.nimbus

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.rensavik.android.R
import com.rensavik.android.commons.FragmentNavigator
import com.rensavik.android.databinding.DebugNimbusAdPreviewActivityBinding

@Suppress("UnexpectedAdvertisingImports")
class NimbusAdPreviewActivity : AppCompatActivity(R.layout.debug_nimbus_ad_preview_activity) {

    lateinit var binding: DebugNimbusAdPreviewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DebugNimbusAdPreviewActivityBinding.inflate(layoutInflater)
        // The binding's root replaces the layout passed to the constructor, so binding refers to
        // the views that are actually on screen.
        setContentView(binding.root)

        FragmentNavigator.navigate(R.id.nimbusContainer, this, NimbusFragment(), addToBackStack = false)

        binding.nimbusLayout.visibility = View.VISIBLE // force nimbus layout visible
    }
}
