/*
 * A Dagger component that hands out one formatter per profile attribute, plus a locale formatter.
 * Callers get an instance through builder().build(), then call the getter for the attribute they
 * need; each getter's return type is the interface, not a concrete formatter.
 */
package sns.profile.view.formatter

import io.wondrous.sns.profile.view.utils.SnsLocaleFormatter
import kotlin.jvm.JvmStatic
import dagger.Component

@Component
interface SnsProfileFormattersComponent {

    fun bodyTypeFormatter(): SnsBodyTypeFormatter

    fun covidVaxStatusFormatter(): SnsCovidVaxStatusFormatter

    fun educationFormatter(): SnsEducationFormatter

    fun ethnicityFormatter(): SnsEthnicityFormatter

    fun hasChildrenFormatter(): SnsHasChildrenFormatter

    fun heightFormatter(): SnsHeightFormatter

    fun interestCategoryFormatter(): SnsInterestCategoryFormatter

    fun interestFormatter(): SnsInterestFormatter

    fun interestedInFormatter(): SnsInterestedInFormatter

    fun localeFormatter(): SnsLocaleFormatter

    fun lookingForFormatter(): SnsLookingForFormatter

    fun orientationFormatter(): SnsOrientationFormatter

    fun religionFormatter(): SnsReligionFormatter

    fun smokerFormatter(): SnsSmokerFormatter

    /**
     * The builder has no setters, so build() can be called at once with nothing supplied.
     */
    @Component.Builder
    interface Builder {
        fun build(): SnsProfileFormattersComponent
    }

    companion object {

        /**
         * JvmStatic lets Java callers write SnsProfileFormattersComponent.builder(). The class it
         * instantiates is the implementation Dagger generates from this interface at compile time.
         */
        @JvmStatic
        fun builder(): Builder = DaggerSnsProfileFormattersComponent.Builder()
    }
}
