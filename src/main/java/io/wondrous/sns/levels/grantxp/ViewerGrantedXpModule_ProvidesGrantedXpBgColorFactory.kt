package io.wondrous.sns.levels.grantxp

import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ViewerGrantedXpModule_ProvidesGrantedXpBgColorFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<Int> {
    val fragmentProvider: Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    /**
     * This reads the same key as ViewerGrantedXpModule.providesGrantedXpBgColor, so the two must
     * stay in step. A missing key gives 0, which is transparent.
     */
    override fun get(): Int {
        val fragment: Fragment = fragmentProvider.get()
        return fragment.requireArguments().getInt("arg_granted_xp_bg_color")
    }

}
