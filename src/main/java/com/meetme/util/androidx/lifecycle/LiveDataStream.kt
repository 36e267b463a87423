package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.LiveData

/**
 * A LiveData fed by a stream (see [toLiveDataStream]).
 */
typealias LiveDataStream<T> = LiveData<T>
