/*
 * Wraps one Kotlin function object so it can be handed to RxJava wherever a one-argument Function,
 * a Consumer or a three-argument Function3 is expected, with the same instance implementing all
 * three interfaces. Each entry point switches on classId, casts function to the lambda type that
 * id expects, invokes it with the incoming values, and then casts the result to the type that id
 * names. Both fields are read-only, so one instance can be called any number of times. The caller
 * must pair classId with the matching function type and with the interface RxJava will actually
 * call. A mismatch shows up as a ClassCastException at call time, not at construction.
 */
package io.wondrous.sns.fans

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.wondrous.sns.chat.ChatViewModelKtExternalSyntheticLambda42
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.TmgBingoRepositoryExternalSyntheticLambda35
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.favorites.AbsFavoritesDataSource
import io.wondrous.sns.feed2.datasource.AbsSnsDataSourceLiveFeed
import io.wondrous.sns.feed2.datasource.AbsSnsDataSourceLiveFeedExternalSyntheticLambda0
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscover
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscoverCategory
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedDiscoverCategoryExternalSyntheticLambda0
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFavorite2
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedForYou
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedFresh
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNearby
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNextDate
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedNextDateExternalSyntheticLambda0
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSpotlight
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedSuggested
import io.wondrous.sns.feed2.datasource.SnsDataSourceLiveFeedTrending

import kotlin.Triple

import org.reactivestreams.Publisher

/**
 * Shared adapter that forwards to the wrapped Kotlin function; [classId] selects the target type and result cast.
 */
class FansViewModelExternalSyntheticLambda6(
    val function: kotlin.Function<*>,
    val classId: Int
) : Function<Any, Any?>, Consumer<Any>, Function3<Any, Any, Any, Any?> {

    /**
     * This method handles ids 0 to 2, 7, 9 to 11 and 13 to 26; any other id, such as 8 or 27,
     * falls to the final branch. Each result cast is to a nullable type, so a null result passes
     * through, while a non-null result of another type throws ClassCastException. For example,
     * with id 10 a result of true is returned as true, but a result of 5 would throw.
     */
    override fun apply(obj: Any): Any? {
        when (classId) {
            0 -> {
                // Ids 0 and 2 invoke the same FansViewModelExternalSyntheticLambda1 type and
                // differ only in the result type they check: LiveDataEvent here, and
                // ObservableSource for id 2.
                val params0 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit = FansViewModel.r8Clinit
                return params0.invoke(obj) as LiveDataEvent?
            }
            1 -> {
                val r8Clinit = FansViewModel.r8Clinit
                return (function as FansViewModelExternalSyntheticLambda0).invoke(obj) as ObservableSource<*>?
            }
            2 -> {
                val params1 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit2 = FansViewModel.r8Clinit
                return params1.invoke(obj) as ObservableSource<*>?
            }
            7 -> {
                // Ids 7 and the final branch both expect FansViewModelExternalSyntheticLambda1 to
                // yield an Int or null.
                return (function as FansViewModelExternalSyntheticLambda1).invoke(obj) as Int?
            }
            9 -> {
                val r8Clinit3 = AbsSnsDataSourceLiveFeed.r8Clinit
                return (function as AbsSnsDataSourceLiveFeedExternalSyntheticLambda0).invoke(obj) as Result<*>?
            }
            10 -> {
                val params2 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit3 = SnsDataSourceLiveFeedDiscover.r8Clinit
                return params2.invoke(obj) as Boolean?
            }
            11 -> {
                val r8Clinit = SnsDataSourceLiveFeedDiscover.r8Clinit
                return (function as FansViewModelExternalSyntheticLambda1).invoke(obj) as List<*>?
            }
            13 -> {
                val r8Clinit4 = SnsDataSourceLiveFeedDiscoverCategory.r8Clinit
                // Ids 13 and 14 make the same call and the same cast, so either value gives
                // identical behaviour.
                return (function as SnsDataSourceLiveFeedDiscoverCategoryExternalSyntheticLambda0).invoke(obj) as ScoredCollection?
            }
            14 -> {
                val r8Clinit5 = SnsDataSourceLiveFeedDiscoverCategory.r8Clinit
                return (function as SnsDataSourceLiveFeedDiscoverCategoryExternalSyntheticLambda0).invoke(obj) as ScoredCollection?
            }
            15 -> {
                val params5 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit6 = SnsDataSourceLiveFeedDiscoverCategory.r8Clinit
                return params5.invoke(obj) as Boolean?
            }
            16 -> {
                val params6 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit7 = SnsDataSourceLiveFeedFavorite.r8Clinit
                return params6.invoke(obj) as Boolean?
            }
            17 -> {
                val params7 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit8 = SnsDataSourceLiveFeedFavorite2.r8Clinit
                return params7.invoke(obj) as Boolean?
            }
            18 -> {
                val params8 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit9 = SnsDataSourceLiveFeedForYou.r8Clinit
                return params8.invoke(obj) as Boolean?
            }
            19 -> {
                val r8Clinit6 = SnsDataSourceLiveFeedForYou.r8Clinit
                return (function as FansViewModelExternalSyntheticLambda1).invoke(obj) as ScoredCollection?
            }
            20 -> {
                val params10 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit11 = SnsDataSourceLiveFeedFresh.r8Clinit
                return params10.invoke(obj) as Boolean?
            }
            21 -> {
                val params11 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit12 = SnsDataSourceLiveFeedNearby.r8Clinit
                return params11.invoke(obj) as Boolean?
            }
            22 -> {
                val r8Clinit7 = SnsDataSourceLiveFeedNextDate.r8Clinit
                // Ids 22 and 23 are interchangeable: both invoke
                // SnsDataSourceLiveFeedNextDateExternalSyntheticLambda0 and expect a Publisher,
                // the Reactive Streams type used by Flowable operators.
                return (function as SnsDataSourceLiveFeedNextDateExternalSyntheticLambda0).invoke(obj) as Publisher<*>?
            }
            23 -> {
                val r8Clinit8 = SnsDataSourceLiveFeedNextDate.r8Clinit
                return (function as SnsDataSourceLiveFeedNextDateExternalSyntheticLambda0).invoke(obj) as Publisher<*>?
            }
            24 -> {
                // Id 24 is the only one-argument branch that expects
                // FansViewModelExternalSyntheticLambda18, so passing a
                // FansViewModelExternalSyntheticLambda1 with this id throws ClassCastException
                // before any invocation.
                val params25 = (function as FansViewModelExternalSyntheticLambda18)
                val r8Clinit9 = SnsDataSourceLiveFeedNextDate.r8Clinit
                return params25.invoke(obj) as ScoredCollection?
            }
            25 -> {
                val params14 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit15 = SnsDataSourceLiveFeedSpotlight.r8Clinit
                return params14.invoke(obj) as Boolean?
            }
            26 -> {
                val params15 = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit16 = SnsDataSourceLiveFeedSuggested.r8Clinit
                return params15.invoke(obj) as Boolean?
            }
            else -> {
                // Any id not matched above lands here, including ids meant for accept or for the
                // three-argument apply, such as 3 or 12. In that case the function must be a
                // FansViewModelExternalSyntheticLambda1 and its result an Int or null.
                val params = (function as FansViewModelExternalSyntheticLambda1)
                val r8Clinit2 = SnsDataSourceLiveFeedSuggested.r8Clinit
                return params.invoke(obj) as Int?
            }
        }
    }

    /**
     * This three-argument entry point serves RxJava operators that combine three values, such as
     * zip or combineLatest. Every branch invokes a ChatViewModelKtExternalSyntheticLambda42 with
     * the three values in order and checks for a Triple, so ids 12, 28 and any other value produce
     * the same result.
     */
    override fun apply(obj: Any, obj2: Any, obj3: Any): Any? {
        return when (classId) {
            12 -> {
                val r8Clinit = SnsDataSourceLiveFeedDiscover.r8Clinit
                (function as ChatViewModelKtExternalSyntheticLambda42).invoke(obj, obj2, obj3) as Triple<*, *, *>?
            }
            28 -> {
                val r8Clinit2 = SnsDataSourceLiveFeedSuggested.r8Clinit
                (function as ChatViewModelKtExternalSyntheticLambda42).invoke(obj, obj2, obj3) as Triple<*, *, *>?
            }
            else -> {
                val r8Clinit3 = SnsDataSourceLiveFeedTrending.r8Clinit
                (function as ChatViewModelKtExternalSyntheticLambda42).invoke(obj, obj2, obj3) as Triple<*, *, *>?
            }
        }
    }

    /**
     * This Consumer entry point returns nothing, and any value the invoked function returns is
     * discarded. Ids 3 and 5 invoke a FansViewModelExternalSyntheticLambda22, ids 4 and 6 invoke a
     * TmgBingoRepositoryExternalSyntheticLambda35, and every other id invokes an
     * AbsSnsDataSourceLiveFeedExternalSyntheticLambda0.
     */
    override fun accept(obj: Any) {
        when (classId) {
            3 -> {
                val r8Clinit = AbsFavoritesDataSource.r8Clinit
                (function as FansViewModelExternalSyntheticLambda22).invoke(obj)
            }
            4 -> {
                val r8Clinit2 = AbsFavoritesDataSource.r8Clinit
                (function as TmgBingoRepositoryExternalSyntheticLambda35).invoke(obj)
            }
            5 -> {
                val r8Clinit3 = AbsFavoritesDataSource.r8Clinit
                (function as FansViewModelExternalSyntheticLambda22).invoke(obj)
            }
            6 -> {
                val r8Clinit4 = AbsFavoritesDataSource.r8Clinit
                (function as TmgBingoRepositoryExternalSyntheticLambda35).invoke(obj)
            }
            else -> {
                // A function built for id 9 of the one-argument apply also works here, because id
                // 9 falls into this branch and both places expect
                // AbsSnsDataSourceLiveFeedExternalSyntheticLambda0. That lets one instance act as
                // both a mapper and a side-effect callback.
                val r8Clinit5 = AbsSnsDataSourceLiveFeed.r8Clinit
                (function as AbsSnsDataSourceLiveFeedExternalSyntheticLambda0).invoke(obj)
            }
        }
    }
}
