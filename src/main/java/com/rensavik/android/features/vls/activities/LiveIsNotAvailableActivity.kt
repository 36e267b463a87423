package com.rensavik.android.features.vls.activities

import android.os.Bundle
import com.rensavik.android.R
import com.rensavik.android.core.BaseActivity

/**
 * Tells the user that the live streams are not available.
 */
class LiveIsNotAvailableActivity : BaseActivity() {

    companion object {}

    /**
     * Shows a fixed layout only, with no state to save or restore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vls_live_is_not_available_activity)
    }

}
