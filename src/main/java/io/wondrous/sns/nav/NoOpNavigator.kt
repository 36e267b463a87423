/*
 * A navigator that does nothing: navigate hands back the given destination unchanged and
 * popBackStack always reports success, so a graph of placeholder destinations can be set.
 */
package io.wondrous.sns.nav

import android.os.Bundle
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("noop")
class NoOpNavigator : Navigator<NavDestination>() {

    override fun createDestination() = NavDestination(this)

    override fun navigate(
        destination: NavDestination,
        bundle: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) = destination

    override fun popBackStack() = true
}
