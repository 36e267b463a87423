/*
 * Common base for data sources, holding the coroutine dispatcher their work runs on.
 */
package com.rensavik.commons.base.data

import kotlinx.coroutines.CoroutineDispatcher

abstract class DataSource(val ioDispatcher: CoroutineDispatcher)
