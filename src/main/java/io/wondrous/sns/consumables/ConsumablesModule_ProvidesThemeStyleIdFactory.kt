package io.wondrous.sns.consumables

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
class ConsumablesModule_ProvidesThemeStyleIdFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<Int> {
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): Int {
    val fragment = fragmentProvider.get()
    // A missing arg_theme_style_id yields 0, the getInt default, instead of failing.
    return fragment.requireArguments().getInt("arg_theme_style_id")
  }
}
