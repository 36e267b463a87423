package io.wondrous.sns.broadcast.end.extended

import androidx.fragment.app.Fragment

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * A creation functor for instances of {@link kotlin.String}.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class BroadcastEndViewerModule_ProvideUserIdFactory(
  private val fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  /**
   * Throws if the fragment has no arguments or the "arg_tmg_user_id" string is missing.
   */
  override fun get(): String = fragmentProvider.get().requireArguments().getString("arg_tmg_user_id")!!
}
