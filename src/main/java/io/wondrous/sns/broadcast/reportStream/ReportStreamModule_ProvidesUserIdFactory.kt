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
class ReportStreamModule_ProvidesUserIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  /**
   * Reads the fragment arguments again on every call; throws when the user id argument is absent.
   */
  override fun get(): String = ReportStreamModule.providesUserId(fragmentProvider.get())
}
