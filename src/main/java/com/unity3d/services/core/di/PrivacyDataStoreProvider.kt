/*
 * Obtains the privacy DataStore of ByteStringStore from the module, passing it the Context and the
 * io_dispatcher coroutine dispatcher resolved from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass
import kotlinx.coroutines.CoroutineDispatcher

internal class PrivacyDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry
) : () -> DataStore<ByteStringStoreOuterClass.ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        // ByteStringDataSourceProvider passes an existing DataStore to module.privacyDataStore.
        // This call instead uses the overload that takes a Context and a dispatcher, and its
        // result is the DataStore itself.
        return module.privacyDataStore(
            registry.resolveService(
                ServiceKey(
                    named = "",
                    clazz = Context::class
                )
            ) as Context,
            registry.resolveService(
                ServiceKey(
                    named = "io_dispatcher",
                    clazz = CoroutineDispatcher::class
                )
            ) as CoroutineDispatcher,
        )
    }

}
