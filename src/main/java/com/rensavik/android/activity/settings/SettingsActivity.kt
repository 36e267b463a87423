package com.rensavik.android.activity.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.rensavik.android.R
import com.rensavik.android.core.BackButtonAwareFragment
import com.rensavik.android.core.HornetActivity
import com.rensavik.android.fragments.settings.AccountSettingsFragment
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.settings.SettingsFragment

/**
 * The settings screen: a toolbar with an up arrow above R.id.container, which first holds the
 * settings list (SettingsFragment). The list swaps its sub-screens (account, privacy, block list,
 * ...) into the same container on the back stack, so Back returns to the list.
 */
open class SettingsActivity : HornetActivity() {

    companion object {
        /** Intent extra: the SettingsFragment.SettingsItem whose screen opens over the list. */
        const val EXTRA_SETTINGS_ITEM = "settings_item"

        /**
         * Starts the settings screen opened on [item]; from a context that is no activity (the
         * Application) it starts in a new task.
         */
        @JvmStatic
        fun startNew(context: Context, item: SettingsFragment.SettingsItem) {
            val intent = Intent(context, SettingsActivity::class.java).putExtra(EXTRA_SETTINGS_ITEM, item)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.global_settings)

        // After recreation the fragment manager restores the list itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SettingsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // A sub-screen on the back stack gets the up arrow as Back (it may first ask to save
            // its changes); on the list itself the arrow leaves settings.
            if (supportFragmentManager.backStackEntryCount > 0) {
                onBackPressed()
            } else {
                HornetActivity.navigateUpOrBack(this, null)
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // A sub-screen that consumes Back (for example to save pending changes first) keeps the
        // screen; it calls onBackPressed again once it is done.
        val current = supportFragmentManager.findFragmentById(R.id.container)
        if (current is BackButtonAwareFragment && current.onBackPressed()) {
            return
        }
        super.onBackPressed()
        supportActionBar?.setTitle(R.string.global_settings)
    }

    /** The account page, which registers itself here each time it resumes. */
    var accountSettingsFragment: AccountSettingsFragment? = null

    /**
     * Called after the e-mail address was changed from the e-mail dialog: the account page, when
     * shown, re-reads the address from the session.
     */
    fun updateEmailOfAccountSettingsFragment() {
        val current = supportFragmentManager.findFragmentById(R.id.container)
        if (current is AccountSettingsFragment) {
            val email = HornetApiClientImpl.getInstance(this).sessionKernel.session?.account?.email
            current.view?.findViewById<EditText>(R.id.account_edit_email)?.setText(email)
        }
    }

    override fun getMessageView() = findViewById<android.view.View>(R.id.container)
}
