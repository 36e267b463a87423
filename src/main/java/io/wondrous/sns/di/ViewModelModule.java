/*
 * Declares an abstract Dagger module that contributes no bindings.
 */
package io.wondrous.sns.di;

import dagger.Module;

@Module
abstract class ViewModelModule {

    public ViewModelModule() {}

}
