/*
 * Supplies BlockedUsersByBouncerActivity.Args by asking the fragment provider for a fragment and
 * reading the args from that fragment's arguments bundle. The bundle is read again on each get
 * call, with nothing cached.
 */
package io.wondrous.sns.blockedusers.bybouncer.di

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.meetme.util.android.os.getDataArg
import io.wondrous.sns.blockedusers.bybouncer.BlockedUsersByBouncerActivity
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
class BlockedUsersByBouncerModule_ProvidesArgsFactory(
  fragmentProvider: InstanceFactory<Fragment>
) : Factory<BlockedUsersByBouncerActivity.Args> {
  @JvmField
  val fragmentProvider: Provider<Fragment> = fragmentProvider

  override fun get(): BlockedUsersByBouncerActivity.Args {
    val fragment = fragmentProvider.get()
    // requireArguments throws IllegalStateException when the fragment has no arguments, so the
    // args must be set before injection runs.
    val bundle: Bundle = fragment.requireArguments()
    return getDataArg(bundle)
  }
}
