package io.wondrous.sns.api.tmg.metadata.model

import com.google.gson.TypeAdapterFactory
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory

interface TmgSnsBroadcastFeature {

    val incompatibleAction: String

    companion object {
        @JvmStatic
        fun createTypeAdapterFactory(): TypeAdapterFactory {
            return RuntimeTypeAdapterFactory.of(
                TmgSnsBroadcastFeature::class.java, "type", true
            ).apply {
                registerSubtype(TmgSnsBattleFeature::class.java, TmgSnsBattleFeature.TYPE)
                registerSubtype(TmgSnsContestsBroadcastFeature::class.java, TmgSnsContestsBroadcastFeature.TYPE)
                registerSubtype(
                    TmgSnsViewerContestsBroadcastFeature::class.java,
                    "viewer-contests"
                )
                registerSubtype(TmgSnsNextDateFeature::class.java, "nextDate")

                registerSubtype(TmgSnsNextGuestFeature::class.java, "nextGuest")
                registerSubtype(TmgSnsPollsFeature::class.java, "polls")
                registerSubtype(TmgSnsFaceMaskVideoFeature::class.java, TmgSnsFaceMaskVideoFeature.TYPE)
                registerSubtype(
                    TmgSnsBackgroundVideoFeature::class.java,
                    TmgSnsBackgroundVideoFeature.TYPE
                )
                registerSubtype(TmgSnsHdStreamVideoFeature::class.java, "hdStream")
                registerSubtype(TmgSnsGuestFeature::class.java, "guest")
                registerSubtype(TmgSnsGoalsFeature::class.java, "goals")
                registerSubtype(TmgSnsMultiGuestFeature::class.java, "multiGuest")
                registerSubtype(TmgSnsSpotlightFeature::class.java, "spotlights")
                registerSubtype(TmgSnsSubscriptionsFeature::class.java, "streamerSubscriptions")
                registerSubtype(TmgSnsBingoFeature::class.java, TmgSnsBingoFeature.TYPE)

                // registering default subtype to prevent exceptions on unknown feature
                registerDefaultSubtype(TmgSnsUnknownFeature::class.java)
            }
        }
    }
}
