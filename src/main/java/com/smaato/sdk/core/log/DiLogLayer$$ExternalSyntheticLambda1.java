/*
 * Serves as a Consumer of a DiRegistry that performs one of two registrations, chosen by the
 * constructor used: with a flag and LogLevel it calls DiLogLayer.registerLogger, with a Context
 * and flag it calls a DiKpiDBHelper registration method.
 */
package com.smaato.sdk.core.log;

import android.content.Context;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.kpi.DiKpiDBHelper;
import com.smaato.sdk.core.util.fi.Consumer;

public final /* synthetic */ class DiLogLayer$$ExternalSyntheticLambda1 implements Consumer {
    public final /* synthetic */ int classId;
    public final /* synthetic */ boolean flag;
    /**
     * Holds either the LogLevel or the Context, depending on classId, and is cast back to that
     * type in accept.
     */
    public final /* synthetic */ Object argument;

    public /* synthetic */ DiLogLayer$$ExternalSyntheticLambda1(Context context, boolean flag) {
        this.classId = 1;
        this.argument = context;
        this.flag = flag;
    }

    public /* synthetic */ DiLogLayer$$ExternalSyntheticLambda1(boolean flag, LogLevel logLevel) {
        this.classId = 0;
        this.flag = flag;
        this.argument = logLevel;
    }

    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                DiLogLayer.registerLogger(this.flag, (LogLevel) this.argument, (DiRegistry) obj);
                return;
            default:
                DiKpiDBHelper.$r8$lambda$y2tboVVKsB_FM5cHuNP6kcRVXxY((Context) this.argument, this.flag, (DiRegistry) obj);
                return;
        }
    }
}
