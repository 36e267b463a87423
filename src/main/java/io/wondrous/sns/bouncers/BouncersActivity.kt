/*
 * Shows a BouncersFragment inside the users-list layout under a toolbar with up navigation
 * enabled, and passes dialog-dismissal results on to that fragment.
 */
package io.wondrous.sns.bouncers

import android.content.Intent
import android.os.Bundle
import com.meetme.util.android.DialogDismissListener
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsActivity
import sns.core.R

class BouncersActivity : SnsActivity(), DialogDismissListener {

    lateinit var fragment: BouncersFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sns_activity_users_list)
        setSupportActionBar(findViewById(R.id.sns_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The builder's result is cast to BouncersFragment, so the container must hold that type;
        // any other fragment makes the cast throw ClassCastException.
        fragment = FragmentBuilder.builder(this).apply {
                    mFragmentManager = supportFragmentManager
                    mChildFragment = BouncersFragment()
                }
                .findOrAdd(R.id.fragment_container) as BouncersFragment
    }

    /**
     * fragment is a lateinit property assigned in onCreate, so a call that arrives before onCreate
     * throws UninitializedPropertyAccessException.
     */
    override fun onDialogFragmentDismissed(requestCode: Int, resultCode: Int, extras: Intent?) {
        fragment.onDialogFragmentDismissed(requestCode, resultCode, extras)
    }

    companion object
}
