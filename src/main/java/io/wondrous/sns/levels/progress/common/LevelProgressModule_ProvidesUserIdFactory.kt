/*
 * Supplies the user id for the level progress screen by reading the "arg_user_id" string from the
 * arguments of a fragment held in an instance factory.
 */
package io.wondrous.sns.levels.progress.common

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
class LevelProgressModule_ProvidesUserIdFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<String> {

    private val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * requireArguments throws if the fragment has no arguments, and the !! throws when the key is
     * absent.
     */
    override fun get(): String = fragmentProvider.get().requireArguments().getString("arg_user_id")!!
}
