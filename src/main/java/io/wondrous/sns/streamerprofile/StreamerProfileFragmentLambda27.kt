/*
 * Two observers for a StreamerProfileFragment; which one runs depends on the constructor: passing
 * the target view first gives id 0, and passing the fragment first gives id 1. Id 0 takes a
 * StreamerButtonState and sets the button's visibility and the fragment's isSubscribed flag. Id 1
 * takes a settings and profile pair and may show a snackbar about notifications. Both return Unit
 * and throw ClassCastException for any other input type.
 */
package io.wondrous.sns.streamerprofile

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import kotlin.Pair
import kotlin.Unit
import sns.favorite.res.R

class StreamerProfileFragmentLambda27 : (Any?) -> Any? {
    val id: Int

    val targetView: View

    val fragment: StreamerProfileFragment

    public constructor(targetView: View, fragment: StreamerProfileFragment) {
       this.id = 0
       this.targetView = targetView
       this.fragment = fragment
    }

    public constructor(fragment: StreamerProfileFragment, targetView: View) {
       this.id = 1
       this.fragment = fragment
       this.targetView = targetView
    }

    public override fun invoke(`it`: Any?): Any {
       when (id) {
       	0 -> 
       	{
       	fragment.apply {
       	        // The Hide object is matched by equality and Show by type, which together cover
       	        // both states this branch handles.
       	        when (val state = it as StreamerProfileViewModel.StreamerButtonState) {
       	            is StreamerProfileViewModel.StreamerButtonState.Show -> {
       	                state.run {
       	                    // Visible only when the state is subscribable and not yet subscribed;
       	                    // for example, subscribable=true with subscribed=true hides it.
       	                    targetView.isVisible = subscribable && subscribed.not()
       	                    // Assigned only when the value differs, so an unchanged state never
       	                    // calls the property's setter.
       	                    if (isSubscribed != subscribed) isSubscribed = subscribed
       	                }
       	            }
       	            StreamerProfileViewModel.StreamerButtonState.Hide -> targetView.isVisible = false
       	        }
       	      }
      	}
      else -> 
      	{
      	fragment.apply {
          val (settings, profile) = it as Pair<PushNotificationsSettingsData, StreamerProfile>
          // Both must hold: push control is enabled for this settings and profile pair, and the
          // viewer already follows the profile.
          if (isPushControlEnabled(settings, profile) && profile.isFollowing) {
              Snackbar.make(
                  targetView,
                  getString(
                      R.string.sns_favorite_notifications_profile_snackbar_turned_on,
                      profile.firstName
                  ),
                  Snackbar.LENGTH_LONG
              ).show()
          }
      }
      	}
       }
       return Unit
    }
}
