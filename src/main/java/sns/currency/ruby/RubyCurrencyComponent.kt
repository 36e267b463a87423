/*
 * Dagger component exposing the ruby currency init extension, created through
 * DaggerRubyCurrencyComponent.create().
 */
package sns.currency.ruby

import dagger.Component

@Component
abstract class RubyCurrencyComponent {

    abstract fun rubyCurrencyInitExtension(): RubyCurrencyInitExtension

    @Component.Builder
    interface Builder {

    }

    companion object
}
