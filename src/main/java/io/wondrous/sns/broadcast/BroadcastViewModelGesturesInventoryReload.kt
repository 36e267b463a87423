/*
 * Given a user inventory, looks up the FaceUnity category once, then forces the model's gifts
 * repository to reload face-mask products and then background products under that category.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.economy.FaceUnityHelper
import kotlin.jvm.functions.Function1

internal class BroadcastViewModelGesturesInventoryReload(private val model: BroadcastViewModel) : Function1<UserInventory?, Unit> {
    override fun invoke(userInventory: UserInventory?) {
        val faceUnityCategory = FaceUnityHelper.getFaceUnityCategory()
        // A null inventory throws here, before either reload starts.
        model.giftsRepository.forceReloadOfFaceMasksProducts(userInventory!!, faceUnityCategory)
        model.giftsRepository.forceReloadOfBackgroundsProducts(userInventory, faceUnityCategory)
    }
}
