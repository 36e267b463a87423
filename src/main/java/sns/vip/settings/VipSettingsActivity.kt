package sns.vip.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * Shows the VIP settings page on its own screen.
 */
class VipSettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored activity keeps its restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, VipSettingsFragment().apply {
                    arguments = bundleOf(
                        VipSettingsFragment.ARG_APP_VERSION to intent.getStringExtra(VipSettingsFragment.ARG_APP_VERSION),
                        VipSettingsFragment.ARG_APP_NAME to intent.getStringExtra(VipSettingsFragment.ARG_APP_NAME)
                    )
                })
                .commit()
        }
    }

    companion object {

        /**
         * The page loads the user's VIP status itself, so [vipStatus] (what was tapped) is not
         * passed on; the app's version and name go into the support e-mail.
         */
        @JvmStatic
        fun createIntent(context: Context, vipStatus: Any?, versionName: String?, appName: String?): Intent =
            Intent(context, VipSettingsActivity::class.java)
                .putExtra(VipSettingsFragment.ARG_APP_VERSION, versionName)
                .putExtra(VipSettingsFragment.ARG_APP_NAME, appName)
    }
}
