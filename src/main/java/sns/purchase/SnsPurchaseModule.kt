/*
 * Declares an empty Dagger module object that contributes no bindings.
 */
package sns.purchase

import dagger.Module
import sns.experimental.SnsInternal

@Module
@SnsInternal
object SnsPurchaseModule
