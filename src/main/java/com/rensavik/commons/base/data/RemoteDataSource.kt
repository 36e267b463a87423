/*
 * Base for network-backed sources, holding an API service that subclasses may narrow by
 * overriding; work defaults to Dispatchers.Default.
 */
package com.rensavik.commons.base.data

import com.rensavik.commons.net.ApiService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

abstract class RemoteDataSource(open val apiService: ApiService,
                                ioDispatcher: CoroutineDispatcher = Dispatchers.Default) :
    DataSource(ioDispatcher)
