/*
 * Supplies the broadcast id by taking the fragment from its provider and passing it to
 * ReportStreamModule.providesBroadcastId, so every get call rereads the fragment arguments.
 */
package io.wondrous.sns.broadcast.reportStream

import androidx.fragment.app.Fragment

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ReportStreamModule_ProvidesBroadcastIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): String = ReportStreamModule.providesBroadcastId(fragmentProvider.get())
}
