/*
 * Provides the screen density in dpi, read from the injected Fragment's display metrics on every
 * get call.
 */
package io.wondrous.sns.levels.grantxp

import androidx.fragment.app.Fragment
import javax.inject.Provider
import dagger.internal.Factory
import dagger.internal.InstanceFactory

class ViewerGrantedXpModule_ProvidesDensityFactory : Factory<Int> {
    override fun get(): Int = fragmentProvider.get().resources.displayMetrics.densityDpi

    @JvmField
    val fragmentProvider: Provider<Fragment>

    /**
     * Takes an InstanceFactory but stores it as a plain Provider.
     */
    constructor(fragmentProvider: InstanceFactory<Fragment>) {
        this.fragmentProvider = fragmentProvider
    }

}
