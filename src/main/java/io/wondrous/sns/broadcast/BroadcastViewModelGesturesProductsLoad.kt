/*
 * Forces the model's gifts repository to reload gesture products for the given inventory under the
 * FaceUnity category, and returns that call's result typed as Any.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.economy.FaceUnityHelper
import kotlin.jvm.functions.Function1

internal class BroadcastViewModelGesturesProductsLoad(private val model: BroadcastViewModel) : Function1<UserInventory, Any> {
    override fun invoke(userInventory: UserInventory): Any {
        val gesturesCategory = FaceUnityHelper.getFaceUnityCategory()
        return model.giftsRepository
            .forceReloadOfGesturesProducts(userInventory, gesturesCategory)
    }
}
