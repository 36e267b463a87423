/*
 * Resolves the fragment from its provider each time get() runs and returns Args read from that
 * fragment's arguments, matching the module's provider method.
 */
package io.wondrous.sns.block

import androidx.fragment.app.Fragment
import com.meetme.util.android.os.getDataArg
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BlockDurationMenuModule_ProvidesArgsFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<BlockDurationMenuFragment.Args> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): BlockDurationMenuFragment.Args {
    // If the fragment has no arguments bundle, requireArguments throws before any Args are read.
    val fragment = fragmentProvider.get()
    return getDataArg(fragment.requireArguments())
  }
}
