/*
 * Builds a ChildRouter on demand whose parent is the router of the fragment's context, and that
 * context must implement RouterProvider.
 */
package com.rensavik.android.fragments.activity

import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.RouterProvider

internal class TimelineFeedRouterLazy(
   private val fragment: TimelineFeedFragment
) : Function0<ChildRouter> {

   override fun invoke(): ChildRouter {

      // Throws IllegalStateException when the context is null (fragment detached) or is not a
      // RouterProvider, so invoke only while the fragment is attached.
      val parentRouterProvider = when (val context = fragment.context) {
         is RouterProvider -> context
         else -> throw IllegalStateException(
            "${fragment::class.java.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}"
         )
      }

      val context = fragment.context!!

      // The cast throws ClassCastException if the parent router is not a BaseRouter.
      return object : ChildRouter(
         context,
         parentRouterProvider.router as BaseRouter) {}
   }
}
