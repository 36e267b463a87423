/*
 * Builds the router the chat fragment uses, as a ChildRouter wrapping the hosting activity's
 * router. It throws IllegalStateException when the activity is not a RouterProvider, and
 * ClassCastException when that provider's router is not a BaseRouter. Two location routes are
 * overridden to swap fragments in R.id.container of the chat's parent fragment manager.
 */
package com.rensavik.android.chat

import android.location.Location

import androidx.fragment.app.FragmentTransaction

import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.fragments.share.LocationShareFragment_
import com.rensavik.android.features.location_share.LocationViewFragment
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.RouterProvider

import io.reactivex.subjects.MaybeSubject

internal class ChatRouterLambda(
        private val fragment: ChatFragment
    ) : () -> ChildRouter {

   override operator fun invoke():ChildRouter {
            val parentRouterProvider = fragment.activity as? RouterProvider
            if (parentRouterProvider == null) {
                throw IllegalStateException(fragment.javaClass.simpleName +
                        " is not attached to a " + RouterProvider::class.java.simpleName)
            } else {
                return object : ChildRouter(
                    fragment.requireContext(),
                    parentRouterProvider.router as BaseRouter
                ) {
                    override fun openShareLocationInChat(
                        memberId: Long,
                        onNavigate: (MaybeSubject<Location>) -> Unit
                    ) {
                        val locationFragment = LocationShareFragment_()
                        // The subject goes to the caller before the transaction is committed, so
                        // the caller can subscribe before the picker can emit a place.
                        onNavigate(locationFragment.selectedLocationSubject)
                        // The picker replaces the chat in R.id.container of the fragment manager
                        // that holds the chat (the chat hub's, or the chat activity's), on its back
                        // stack as "chatMap": Back or a pick returns to the chat, which resumes and
                        // sends the picked place.
                        fragment.parentFragmentManager.beginTransaction()
                            .replace(R.id.container, locationFragment).addToBackStack("chatMap")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
                    }

                    /**
                     * The LatLng is put into the view fragment's arguments under "latlng", and the
                     * fragment goes on the back stack as "map", so Back returns to the chat.
                     */
                    override fun openLocationSharedInChat(memberId: Long, location: LatLng) {
                        val locationFragment =
                            LocationViewFragment().apply { arguments = android.os.Bundle().apply { putParcelable("latlng", location) } }
                        fragment.parentFragmentManager.beginTransaction()
                            .replace(R.id.container, locationFragment).addToBackStack("map")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit()
                    }
                }
            }
        }    }
