/*
 * Stores the purchase list as one Java-serialized object in a private app file. load opens the
 * file only if it exists, and returns an empty list when it is missing or when reading or the cast
 * throws. save overwrites the file, and I/O errors are printed and ignored.
 */
package io.wondrous.sns.data.economy.purchases

import android.content.Context
import io.wondrous.sns.data.model.SnsPurchaseInfo
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import javax.inject.Inject

open class TmgLocalPurchasePersistenceLayerFileImpl @Inject constructor(
        private val appContext: Context
) : TmgLocalPurchaseInfoPersistenceLayer {

    override fun load(): List<SnsPurchaseInfo> {
        val fileNames = appContext.fileList()
        if (fileNames.contains(PURCHASE_INFOS_FILENAME)) {
            try {
                // The return inside use leaves load directly, after both streams are closed.
                appContext.openFileInput(PURCHASE_INFOS_FILENAME).use { inputStream ->
                    ObjectInputStream(inputStream).use { objectInputStream ->
                        return objectInputStream.readObject() as List<SnsPurchaseInfo>
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return emptyList()
    }

    override fun save(purchaseInfos: List<SnsPurchaseInfo>) {
        try {
            // MODE_PRIVATE replaces any earlier contents rather than appending to them.
            appContext.openFileOutput(PURCHASE_INFOS_FILENAME, Context.MODE_PRIVATE).use { outputStream ->
                ObjectOutputStream(outputStream).use { objectOutputStream ->
                    objectOutputStream.writeObject(purchaseInfos)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val PURCHASE_INFOS_FILENAME = "sns_purchase_infos"
    }
}
