/*
 * Fetches leveled memberships for given product ids into Compose state and starts a purchase or
 * restore of a chosen membership. All calls go through the product interactor, and each does
 * nothing if that interactor is null. As a lifecycle observer, it holds an event bus subscription
 * from onCreate until onDestroy.
 */
package com.rensavik.android.features.premium_plan.membership

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.premium_plan.PremiumPlanHelper
import com.rensavik.android.product.ProductInteractor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await

/**
 * Without a passed interactor, the one from SimpleDi is used, which may itself be null.
 */
@StabilityInferred(parameters = 0)
class LeveledMembershipViewModel(
    private val productInteractor: ProductInteractor? = SimpleDi.client()?.productInteractor
) : ViewModel(), DefaultLifecycleObserver {

    private var disposable: CompositeDisposable? = null
    /**
     * Holds the paywall from the most recent purchase call.
     */
    var paywall: String = ""

    @SuppressLint("MutableCollectionMutableState")
    val memberships = mutableStateOf<List<LeveledMembership>>(emptyList())

    fun purchase(leveledMembership: LeveledMembership, paywall: String = "debug") {
        this.paywall = paywall

        viewModelScope.launch {
            // Either purchases the membership or restores an already existing one
            PremiumPlanHelper.checkAlreadyExistingMembership(
                {
                    viewModelScope.launch {
                        productInteractor?.purchaseMembership(leveledMembership, paywall)
                    }

                },
                {
                    launch {
                        // Restores only the product handed to this callback, as a one-element
                        // list; await suspends until the Rx source completes.
                        productInteractor?.restoreSubscription(listOf(it))?.await()
                    }
                })
        }
    }

    fun getProducts(productIdList: List<String>) {
        debug("subs>getProducts", this)

        viewModelScope.launch {
            // A null result leaves the previous list in place; a new value makes observing
            // composables recompose.
            productInteractor?.getLeveledMemberships(productIdList)?.let {
                memberships.value = it
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // A fresh container is built only when none exists or the old one was disposed, so a
        // repeated onCreate adds no second subscription.
        if (disposable?.isDisposed == true || disposable == null) {
            disposable = CompositeDisposable()

            disposable?.add(
                RxEventBus.observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {
                        }
                    )
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // After disposal, isDisposed is true, so the next onCreate subscribes again.
        if (disposable?.isDisposed != true) {
            disposable?.dispose()
        }
    }
}
