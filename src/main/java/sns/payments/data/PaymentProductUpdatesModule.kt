/*
 * Empty Dagger module object marked SnsInternal; it declares no bindings.
 */
package sns.payments.data

import dagger.Module
import sns.experimental.SnsInternal

@Module
@SnsInternal
object PaymentProductUpdatesModule
