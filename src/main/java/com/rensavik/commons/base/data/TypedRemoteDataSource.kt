/*
 * Remote source whose API service is overridden with a specific ApiService subtype, so subclasses
 * can call it without casting.
 */
package com.rensavik.commons.base.data

import com.rensavik.commons.net.ApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class TypedRemoteDataSource<T, Y : ApiService, KeyType>(
    override val apiService: Y,
    ioDispatcher: CoroutineDispatcher = Dispatchers.Default
) : RemoteDataSource(apiService, ioDispatcher)
