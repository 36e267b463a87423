/*
 * A HornetStateHandler whose default-state factory returns the HornetState subtype StateType; it
 * adds no behaviour of its own.
 */
package com.rensavik.commons.base.fragment

class CustomStateHandler<DataType, StateType: HornetState<DataType>>(
    stateChangeListener: StateChangeListener<DataType>,
    defaultState: () -> StateType
): HornetStateHandler<DataType>(
    stateChangeListener,
    defaultState
)
