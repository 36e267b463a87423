/*
 * Declares one method that returns a Flowable of SnsGiftMessage values for a given broadcast id.
 */
package io.wondrous.sns.data.customizable

import io.reactivex.Flowable
import io.wondrous.sns.data.model.SnsGiftMessage

interface CustomizableGiftDataSource {

    fun getMetaDataConvertedObserver(broadcastId: String): Flowable<SnsGiftMessage>
}
