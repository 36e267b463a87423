/*
 * Displays a title and body passed in the intent extras, with a back control that closes the
 * screen.
 */
package com.rensavik.android.features.debug_settings

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.rensavik.android.R
import com.rensavik.android.databinding.ActivityDebugShowContentActivityBinding
import com.rensavik.commons.extensions.setOnClick
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@SuppressLint("SetTextI18n")
class DebugShowContentActivity : Hilt_DebugShowContentActivity() {

    private lateinit var binding: ActivityDebugShowContentActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_debug_show_content_activity)

        // The defaults apply only when the key is absent; with no extras at all the text is null
        // and the view shows nothing.
        binding.titleTextView.text = intent.extras?.getString("title", "Title...")
        binding.contentTextView.text = intent.extras?.getString("content", "Content...")
        // Sends the on-screen back control through the same onBackPressed path as the system back
        // key.
        binding.backAction.setOnClick { this.onBackPressed() }
    }

}
