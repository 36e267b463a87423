/*
 * Dagger factory that supplies the theme style resource id from the injected fragment's
 * "arg_theme_style_id" argument on every get() call.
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
class ConsumablesModule_ProvidesThemeStyleIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<Int> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): Int {
    val fragment = fragmentProvider.get()
    // Bundle.getInt returns 0 when the key is absent, so a missing theme style gives 0 instead of
    // failing.
    return fragment.requireArguments().getInt("arg_theme_style_id")
  }
}
