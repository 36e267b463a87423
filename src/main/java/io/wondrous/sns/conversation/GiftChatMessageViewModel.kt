/*
 * Turns a gift product id into a loaded product and a decoded pill image, each exposed as
 * LiveData. Setting an id on chatGiftProduct starts a repository fetch on the IO scheduler, and
 * the wrapped result then drives both the image stream and the product stream through switchMap
 * and map.
 */
package io.wondrous.sns.conversation

import androidx.lifecycle.toLiveData
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.rx.Result
import javax.inject.Inject

class GiftChatMessageViewModel @Inject constructor(
    private val repository: GiftsRepository,
    private val imageLoader: SnsImageLoader
) : ViewModel() {

    private val chatGiftProduct = MutableLiveData<String>()

    /**
     * switchMap drops the earlier fetch's LiveData when a new id arrives, and onErrorReturn turns
     * a failed fetch into a Result.fail value instead of an error.
     */
    private val chatGiftProductResult: LiveData<Result<VideoGiftProduct>> = chatGiftProduct
        .switchMap { productId ->
            (repository.getChatGift(productId)
                    .subscribeOn(Schedulers.io())
                    .map { Result.success(it) }
                    .onErrorReturn { Result.fail(it) }
                    .toFlowable()).toLiveData()
        }

    /**
     * On failure the bitmap is set to null at once; on success it stays unset until the loader's
     * callback delivers the bitmap.
     */
    private val giftImage: LiveData<Bitmap?> = chatGiftProductResult.switchMap { result ->
        MutableLiveData<Bitmap?>().apply {
            if (result.isSuccess) {
                imageLoader.getBitmapAsync(result.data!!.giftPillImageUrl!!, {
                    value = it
                })
            } else {
                value = null
            }
        }
    }

    private val giftProduct: LiveData<VideoGiftProduct?> = chatGiftProductResult.map { it.data }
}
