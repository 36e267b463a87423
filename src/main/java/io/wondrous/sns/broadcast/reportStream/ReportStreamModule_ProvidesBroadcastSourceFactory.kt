package io.wondrous.sns.broadcast.reportStream

import androidx.fragment.app.Fragment

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ReportStreamModule_ProvidesBroadcastSourceFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * May return null, because the source argument is optional and read fresh from the fragment on
   * every call.
   */
  override fun get(): String? = ReportStreamModule.providesBroadcastSource(fragmentProvider.get())
}
