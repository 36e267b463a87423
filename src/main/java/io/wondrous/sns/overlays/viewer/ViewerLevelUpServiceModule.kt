/*
 * Dagger module with no bindings; its private constructor blocks instantiation.
 */
package io.wondrous.sns.overlays.viewer

import dagger.Module

@Module
class ViewerLevelUpServiceModule private constructor() {
}
