/*
 * Dagger factory that reads the incoming call's VideoCallData from the fragment's arguments each
 * time get is called.
 */
package io.wondrous.sns.videocalling.incoming

import android.os.Parcelable
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.videocall.VideoCallData
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class IncomingVideoCallModule_ProvidesVideoCallFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<VideoCallData> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): VideoCallData {
    // requireArguments throws IllegalStateException when the fragment has no arguments bundle.
    val fragment: Fragment = fragmentProvider.get()
    // The call data is passed to the fragment as the "video_call" argument
    val parcelable = fragment.requireArguments().getParcelable<Parcelable>("video_call")
    // Throws NullPointerException if the argument is absent and ClassCastException if it holds
    // another Parcelable type.
    return parcelable!! as VideoCallData
  }
}
