/*
 * Dagger factory that supplies the UserInfo stored in a fragment's arguments. Each get() reads the
 * Parcelable under the "arg_user_info" key from the provided fragment and casts it to UserInfo.
 */
package io.wondrous.sns.challenges.bottomsheet

import android.os.Parcelable
import androidx.fragment.app.Fragment
import io.wondrous.sns.challenges.main.data.UserInfo
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ChallengesBottomSheetModule_ProvidesUserInfoFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<Any> {

    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): Any {
        val instance = fragmentProvider.get().requireArguments().getParcelable<Parcelable>("arg_user_info")
        // Throws if the argument is absent or is not a UserInfo.
        return instance!! as UserInfo
    }
}
