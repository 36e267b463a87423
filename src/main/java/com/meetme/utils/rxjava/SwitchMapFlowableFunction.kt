/*
 * Forwards each input unchanged to the wrapped mapper and returns its Publisher.
 */
package com.meetme.utils.rxjava

import org.reactivestreams.Publisher

internal class SwitchMapFlowableFunction(
    private val mapper: (Any) -> Publisher<*>
) : (Any) -> Publisher<*> {
    override fun invoke(it: Any): Publisher<*> = mapper(it)
}
