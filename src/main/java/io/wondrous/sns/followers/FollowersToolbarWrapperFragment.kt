/*
 * Hosts a FavoritesFragment inside a container layout and sets up the activity's action bar so
 * that it shows an up button. The wrapper adopts its own toolbar only when the activity has no
 * action bar yet, and it forwards its own arguments to the child fragment.
 */
package io.wondrous.sns.followers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.meetme.util.android.FragmentBuilder
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.util.extensions.setVisible
import sns.core.R

/**
 * This class is a wrapper around [FavoritesFragment], managing the toolbar
 * display.
 */
class FollowersToolbarWrapperFragment : SnsFragment() {

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_activity_fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? AppCompatActivity)?.let { activity ->
            val toolbar = view.findViewById<Toolbar>(R.id.sns_toolbar)
            // When an action bar already exists, it is reused and the layout's toolbar is hidden
            // so that two toolbars do not show.
            if (activity.supportActionBar == null) {
                activity.setSupportActionBar(toolbar)
            } else {
                toolbar.setVisible(false)
            }
            // Runs after both branches, so the up arrow is enabled whether the action bar was just
            // set or already existed.
            activity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
            }
        }

        val fragment = FavoritesFragment().apply {
            arguments = Bundle().apply { putSerializable("FavoritesFragment:args:tabToOpen", null) }
        }
        // The wrapper's own arguments replace the default ones
        fragment.arguments = arguments

        FragmentBuilder.builder(requireContext())
            .fragmentManager(childFragmentManager)
            .childFragment(fragment)
            .findOrAdd<FavoritesFragment>(R.id.fragment_container)
    }
}
