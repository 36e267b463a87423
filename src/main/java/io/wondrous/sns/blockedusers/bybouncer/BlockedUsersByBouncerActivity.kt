/*
 * Hosts the blocked-by-bouncer list screen: it takes the bouncer's Args from the launching
 * intent's "data" extra and hands them to a single BlockedUsersByBouncerFragment in the fragment
 * container. The toolbar becomes the action bar with an up arrow, whose clicks the fragment
 * handles.
 */
package io.wondrous.sns.blockedusers.bybouncer

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.os.toDataArgs
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.fragment.SnsActivity
import java.io.Serializable
import sns.core.R

/**
 * Activity with list of users blocked by the specific [Args.bouncerId]
 */
class BlockedUsersByBouncerActivity : SnsActivity() {

    companion object;

    /**
     * Serializable so the whole object can travel as one intent extra and then be packed into
     * fragment arguments by toDataArgs.
     */
    data class Args(
        @TmgUserId val bouncerId: String,
        val bouncerName: String?
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.sns_activity_users_list)

        setSupportActionBar(findViewById<Toolbar>(R.id.sns_toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast throws if the "data" extra is missing or holds another type, so callers must
        // always put an Args there.
        val args = intent.getSerializableExtra("data") as Args

        with(FragmentBuilder.builder(this)) {
            mFragmentManager = supportFragmentManager
            mChildFragment = BlockedUsersByBouncerFragment().apply { arguments = args.toDataArgs() }
            findOrAdd<BlockedUsersByBouncerFragment>(R.id.fragment_container)
        }
    }
}
