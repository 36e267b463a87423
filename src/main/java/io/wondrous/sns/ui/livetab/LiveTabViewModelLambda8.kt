/*
 * Combines two stream values by passing both to one of many two-argument functions, picked by id,
 * and casting the result to the type the combining stream expects. The function is typed only as a
 * Function2 of unknown types. Both the cast of the function and the cast of its result are
 * therefore checked only at run time, and a wrong pairing of id and function throws
 * ClassCastException. Id 0 yields LiveTabViewModel.BadgeState, the same type the live tab badge
 * stream combines into.
 */
package io.wondrous.sns.ui.livetab

import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.rewards.RewardsMenuViewModelLambda8
import io.wondrous.sns.rewards.TooltipData
import io.wondrous.sns.scheduledshows.create.CreateScheduledShowViewModel
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import io.wondrous.sns.spotlights.SpotlightsViewModelLambda7
import java.util.Calendar
import sns.bingo.SnsBingoViewModelLambda23
import sns.option.Option
import sns.webui.WebUiFragmentLambda0

/**
 * Shared combiner that forwards to one of several two-argument functions, chosen by [id].
 */
class LiveTabViewModelLambda8(val function: Function2<*, *, *>, val id: Int) : BiFunction<Any, Any, Any> {

    /**
     * Ids 1 to 21 go to RewardsMenuViewModelLambda8, except id 8, which uses WebUiFragmentLambda0.
     * Ids 22 to 26 go to SpotlightsViewModelLambda7. Ids 0, 27 and 28, and every id with no
     * branch, go to SnsBingoViewModelLambda23.
     */
    override fun apply(first: Any, second: Any): Any = when (id) {
        0 -> (function as SnsBingoViewModelLambda23).invoke(first, second) as LiveTabViewModel.BadgeState
        1 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        2 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as List<*>
        3 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Boolean
        4 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as List<*>
        5 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as TooltipData
        6 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        7 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        // Id 8 must return an Option, not a bare value.
        8 -> (function as WebUiFragmentLambda0).invoke(first, second) as Option<*>
        // Ids 9, 10 and 11 must return the picked-time type, the picked-date type and a Calendar,
        // in that order.
        9 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as CreateScheduledShowViewModel.TimePicked
        10 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as CreateScheduledShowViewModel.DatePicked
        11 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Calendar
        12 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        13 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        14 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as ScheduledShowState
        15 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as ScheduledShowState
        16 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        17 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as ScheduledShowState
        18 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as ScheduledShow
        19 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        20 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as ScheduledShowState
        21 -> (function as RewardsMenuViewModelLambda8).invoke(first, second) as Pair<*, *>
        // Ids 22 and 26 return a String, while ids 23 to 25 return a Pair from the same function
        // type.
        22 -> (function as SpotlightsViewModelLambda7).invoke(first, second) as String
        23 -> (function as SpotlightsViewModelLambda7).invoke(first, second) as Pair<*, *>
        24 -> (function as SpotlightsViewModelLambda7).invoke(first, second) as Pair<*, *>
        25 -> (function as SpotlightsViewModelLambda7).invoke(first, second) as Pair<*, *>
        26 -> (function as SpotlightsViewModelLambda7).invoke(first, second) as String
        27 -> (function as SnsBingoViewModelLambda23).invoke(first, second) as Pair<*, *>
        // Id 28, every id above it and any negative id must return a Boolean.
        28 -> (function as SnsBingoViewModelLambda23).invoke(first, second) as Boolean
        else -> (function as SnsBingoViewModelLambda23).invoke(first, second) as Boolean
    }
}
