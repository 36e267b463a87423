/*
 * Dagger module object with no provider methods, so it adds no bindings.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import dagger.Module

@Module
object DiamondMilestoneModule {

}
