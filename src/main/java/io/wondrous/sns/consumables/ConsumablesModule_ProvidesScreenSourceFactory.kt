/*
 * Dagger factory that supplies the screen source string from the injected fragment's
 * "arg_screen_source" argument on every get() call.
 */
package io.wondrous.sns.consumables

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
class ConsumablesModule_ProvidesScreenSourceFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): String {
    val fragment = fragmentProvider.get()
    // A missing key makes getString return null, and !! turns that into a NullPointerException, so
    // the fragment must always be given a screen source.
    return fragment.requireArguments().getString("arg_screen_source")!!
  }
}
