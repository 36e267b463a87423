/*
 * Singleton bean that creates one MainThreadBus after injection and returns that same bus from
 * every getBus call.
 */
package com.rensavik.android.bus;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean(scope=EBean.Scope.Singleton)
public class BusProvider {
    MainThreadBus bus;

    @AfterInject
    void init() {
        bus = new MainThreadBus();
    }

    public MainThreadBus getBus() {
        return bus;
    }
}
