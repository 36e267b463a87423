/*
 * An empty Dagger module object; it declares no bindings or provider methods.
 */
package sns.profile.view.formatter

import dagger.Module

@Module
object SnsProfileFormattersModule
