/*
 * Supplies the broadcast source by passing the provided fragment to
 * ReportStreamModule.providesBroadcastSource on every get call. The result is null when the source
 * argument key is absent.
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
class ReportStreamModule_ProvidesBroadcastSourceFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): String? = ReportStreamModule.providesBroadcastSource(fragmentProvider.get())
}
