/*
 * Dagger subcomponent exposing TmgApiGeneratorFactory. It redeclares gson() with hidden
 * deprecation so Kotlin source cannot call that override.
 */
package io.wondrous.sns.api.tmg

import com.google.gson.Gson
import dagger.Subcomponent
import sns.experimental.SnsInternal

@SnsInternal
@Subcomponent
interface TmgApiFactory: TmgApiGeneratorFactory {
    @Deprecated("Conflicts with Java method in TmgApiGeneratorFactory", level = DeprecationLevel.HIDDEN)
    @SnsInternal
    override fun gson(): Gson
}
