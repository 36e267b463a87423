/*
 * Callbacks that HornetStateHandler fires on data loaded, loading start and end, and error.
 */
package com.rensavik.commons.base.fragment

interface StateChangeListener<DataType> {
    fun onDataLoaded()
    fun onLoadingStarted()
    fun onLoadingEnded()
    fun onError()
}
