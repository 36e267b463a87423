package io.wondrous.sns.economy.favorite

import android.view.View
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.economy.LockableVideoGiftProduct
import io.wondrous.sns.economy.data.PurchasableMenuData

/**
 * What the favorite gifts edit sheet needs from the gift menu hosting it: the menu's products to
 * pick favorites from, the view the sheet lines up with, where picked gifts go, and a way to
 * report that it closed.
 */
interface FavoriteOnAttachCallback {

    val productsProvider: () -> Observable<List<PurchasableMenuData<LockableVideoGiftProduct>>>

    val anchorView: () -> View?

    /** Where a gift picked in the sheet goes, the same stream the favorites panel reports to. */
    val productSelectedSubject: PublishSubject<VideoGiftProduct>?

    fun onEditClose()
}
