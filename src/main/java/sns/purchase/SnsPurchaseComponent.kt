/*
 * Declares a singleton-scoped Dagger component that exposes nothing and has an empty builder.
 */
package sns.purchase

import javax.inject.Singleton

import dagger.Component
import sns.experimental.SnsInternal

@SnsInternal
@Component
@Singleton
interface SnsPurchaseComponent {
    @Component.Builder
    interface Builder

    companion object
}
