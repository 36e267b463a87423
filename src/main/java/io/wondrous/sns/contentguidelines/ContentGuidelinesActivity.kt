/*
 * Shows the content guidelines dialog fragment over this activity and closes the activity when
 * that fragment posts a result. It reads the guidelines and terms URLs from intent extras. After
 * recreation it reuses the fragment restored under the "sns:guidelines" tag instead of building a
 * new one. The result listener is registered on every onCreate, so the restored dialog still
 * finishes the activity.
 */
package io.wondrous.sns.contentguidelines

import android.os.Bundle
import io.wondrous.sns.fragment.SnsActivity

class ContentGuidelinesActivity : SnsActivity() {

    companion object {
        private const val EXTRA_TOS_URL = "ContentGuidelinesActivity.EXTRA_TOS_URL"
        private const val EXTRA_GUIDELINES_URL = "ContentGuidelinesActivity.EXTRA_GUIDELINES_URL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = requireNotNull(intent)
        val tosUrl = intent.getStringExtra(ContentGuidelinesActivity.EXTRA_TOS_URL)
        val guidelinesUrl = intent.getStringExtra(ContentGuidelinesActivity.EXTRA_GUIDELINES_URL)

        val restoredFragment =
            supportFragmentManager.findFragmentByTag("sns:guidelines") as? ContentGuidelinesFragment
        // The guidelines URL extra must be present when no fragment is restored, or `!!` throws
        // here; the terms URL may be null.
        val guidelinesFragment = restoredFragment
            ?: ContentGuidelinesFragment.newInstance(guidelinesUrl!!, tosUrl)
        // Close the guidelines dialog and this activity once the fragment reports its result
        supportFragmentManager.setFragmentResultListener(
            "ContentGuidelinesFragment:resultRequest",
            this
        ) { _, _ ->
            guidelinesFragment.dismiss()
            finish()
        }
        // Only a new fragment is shown; a restored one is already attached, and showing it again
        // would stack a second dialog.
        if (restoredFragment == null) {
            guidelinesFragment.show(supportFragmentManager, "sns:guidelines")
        }
    }
}
