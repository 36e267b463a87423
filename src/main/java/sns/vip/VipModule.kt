/*
 * An empty Dagger module that VipComponent installs; it nests an empty FragmentModule.
 */
package sns.vip

import dagger.Module

@Module
public object VipModule {

    @Module
    internal object FragmentModule
}
