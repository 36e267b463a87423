/*
 * Dagger factory that supplies a user id string read from the hosting fragment's arguments.
 */
package io.wondrous.sns.broadcast.end.extended

import androidx.fragment.app.Fragment

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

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
   * requireArguments throws when the fragment has no arguments, and the non-null assertion throws
   * when arg_tmg_user_id is absent.
   */
  override fun get(): String = fragmentProvider.get().requireArguments().getString("arg_tmg_user_id")!!
}
