package io.wondrous.sns.nav

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import sns.nav.R

/**
 * Returns this fragment's NavController, or, when none is reachable, hosts a new NavHostFragment
 * in the activity with an empty graph.
 */
fun Fragment.findOrInitNavController(): NavController {

    return try {
        // findNavController throws IllegalStateException when no NavController is reachable from
        // this fragment.
        findNavController()

    } catch (ex: IllegalStateException) {

        val fm = requireActivity().supportFragmentManager

        // find activity, hope it doesn't exist without fragments
        val activity = fm.fragments.firstNotNullOfOrNull { it.activity }

        // create a container for our nav host fragment
        val containerId = activity?.findViewById<ViewGroup>(android.R.id.content)
            ?.let { rootLayout ->
                FrameLayout(rootLayout.context).apply {
                    // A generated id keeps replace() aimed at this new container;
                    // android.R.id.content is used only when no activity was found.
                    id = View.generateViewId()
                    rootLayout.addView(this)
                }
            }
            ?.id
            ?: android.R.id.content

        // create our host fragment
        val hostFragment = NavHostFragment()

        // attach host fragment to the container using the fm we found
        fm.beginTransaction()
            .replace(containerId, hostFragment)
            .setPrimaryNavigationFragment(hostFragment)
            .commitNow()

        // drop our navigator and graph into play
        hostFragment.navController.navigatorProvider.addNavigator(NoOpNavigator())
        // The noop navigator is registered first, since setGraph builds destinations through the
        // registered navigators.
        hostFragment.navController.setGraph(R.navigation.empty)

        // commitNow plus setPrimaryNavigationFragment make the new host visible to this second
        // lookup.
        findNavController()
    }
}
