/*
 * Dagger factory that looks up MediaUploadComponent through the SNS service locator of the
 * fragment's context and returns that component's media uploader. requireContext() throws if the
 * fragment is not attached, so get() must run while it is.
 */
package io.wondrous.sns.streamerprofile

import androidx.fragment.app.Fragment

import io.wondrous.sns.services.AndroidServiceLocator

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.media.uploader.MediaUploadComponent

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
public class StreamerProfileModule_ProvidesMediaUploaderFactory(
  private val fragmentProvider: InstanceFactory<Fragment>
) : Factory<Any> {
  // Null when no media upload component is registered
  override fun `get`(): Any? {
    val context = fragmentProvider.`get`().requireContext()
    return AndroidServiceLocator.requireSnsLocator(context)
        .findService(MediaUploadComponent::class.java)
        ?.mediaUploader()
  }
}
