/*
 * Adapts one target object to several RxJava and AndroidX callback interfaces, picking behavior
 * from the id given at construction. apply, the single-argument accept and test switch on id, cast
 * self to the type for that id and forward the argument to its invoke; apply also casts the
 * returned value. onClose, onRefresh and the two-argument accept ignore id and cast self to a
 * fixed type. The id and self must be paired consistently, because a mismatched type throws
 * ClassCastException at call time.
 */
package io.wondrous.sns.followers

import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.reactivex.ObservableSource
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.fans.FansViewModelLambda18
import io.wondrous.sns.fans.FansViewModelLambda22
import io.wondrous.sns.fans.FansViewModelLambda3
import io.wondrous.sns.followers.notifications.FavoritesNagCardConfig
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCaseLambda0
import io.wondrous.sns.model.UserRenderConfig

import org.reactivestreams.Publisher

import sns.data.db.bingo.BingoDao_ImplLambda0

/**
 * self is stored untyped; each method casts it to the type its branch needs.
 */
class FavoritesFragmentLambda2(
    private val self: Any,
    private val id: Int
)  : Function<Any, Any>, SwipeRefreshLayout.OnRefreshListener, Consumer<Any>, SearchView.OnCloseListener, Predicate<Any>, BiConsumer<Any, Any> {

    /**
     * Ids 24 and 25 make the same call, as do 9 and 11. Any unlisted id falls to
     * FavoritesPushNagCardUseCaseLambda0.
     */
    override fun accept(arg: Any) {
        when (id) {
            8 -> (self as FansViewModelLambda22).invoke(arg)
            9 -> (self as FansViewModelLambda18).invoke(arg)
            11 -> (self as FansViewModelLambda18).invoke(arg)
            24 -> (self as FollowingViewModelLambda2).invoke(arg)
            25 -> (self as FollowingViewModelLambda2).invoke(arg)
            else -> (self as FavoritesPushNagCardUseCaseLambda0).invoke(arg)
        }
    }

    override fun apply(arg: Any): Any = when (id) {
        // Id 1 discards the invoke result and always returns true.
        1 -> {
            (self as FollowersViewModelLambda2).invoke(arg)
            true
        }
        // The cast on each result enforces the type the downstream operator expects; a different
        // runtime type throws.
        3 -> (self as FollowersViewModelLambda2).invoke(arg) as List<*>
        4 -> (self as FollowersViewModelLambda2).invoke(arg) as UserRenderConfig
        5 -> (self as FollowersViewModelLambda2).invoke(arg) as Boolean
        6 -> (self as FollowersViewModelLambda2).invoke(arg) as Boolean
        // Id 7 forwards to BingoDao_ImplLambda0 rather than to a followers type.
        7 -> (self as BingoDao_ImplLambda0).invoke(arg) as Boolean
        10 -> (self as FollowersViewModelLambda2).invoke(arg) as String
        12 -> (self as FollowersViewModelLambda2).invoke(arg) as Result<*>
        13 -> (self as FansViewModelLambda18).invoke(arg) as ObservableSource<*>
        15 -> (self as FollowersViewModelLambda2).invoke(arg) as LiveDataEvent<*>
        17 -> (self as FollowersViewModelLambda2).invoke(arg) as Throwable
        18 -> (self as FollowingViewModelLambda2).invoke(arg) as ObservableSource<*>
        19 -> (self as FansViewModelLambda18).invoke(arg) as LiveFeedTab
        21 -> (self as FollowersViewModelLambda2).invoke(arg) as String
        22 -> (self as FollowingViewModelLambda2).invoke(arg) as Publisher<*>
        27 -> (self as FavoritesPushNagCardUseCaseLambda0).invoke(arg) as FavoritesNagCardConfig
        // Unlisted ids, for example 2 or 20, reach FavoritesPushNagCardUseCaseLambda0, with the
        // result cast to ObservableSource.
        28 -> (self as FavoritesPushNagCardUseCaseLambda0).invoke(arg) as FavoritesNagCardConfig
        else -> (self as FavoritesPushNagCardUseCaseLambda0).invoke(arg) as ObservableSource<*>
    }

    /**
     * Requires self to be a FavoritesFragment and repeats the steps of the close listener set in
     * its onCreateView. Returning false lets SearchView carry out its default close.
     */
    override fun onClose(): Boolean {
        val self = self as FavoritesFragment
        val actionBar = self.actionBar
        val searchView = self.searchView
        if (actionBar != null && searchView != null) {
            searchView.hideSearchMode(false)

            self.requireActivity().invalidateOptionsMenu()

            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(true)
        }
        return false
    }

    override fun onRefresh() {
        val self = self as AbsFollowersFragment
        // Notification settings are saved before the refresh signal is emitted.
        self.saveUserNotificationsSettingsIfNeeded(true)
        val viewModel = self.viewModel
        // Emitting Unit is the whole signal; the value carries no data.
        viewModel.refreshSubject.onNext(Unit)
    }

    /**
     * All three branches make the same call, so only self's type matters here.
     */
    override fun test(arg: Any) = when(id) {
        14 -> (self as FollowersViewModelLambda2).invoke(arg) as Boolean
        16 -> (self as FollowersViewModelLambda2).invoke(arg) as Boolean
        else -> (self as FollowersViewModelLambda2).invoke(arg) as Boolean
    }

    /**
     * Ignores id and passes both arguments through unchanged.
     */
    override fun accept(first: Any, second: Any) {
        (self as FansViewModelLambda3).invoke(first, second)
    }
}
