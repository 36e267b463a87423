/*
 * Serves as a ClassFactory for two different creations, chosen by the constructor used: the
 * flag-and-LogLevel constructor makes get build a Logger through DiLogLayer.createLogger, while
 * the Context-and-flag constructor makes get call a DiKpiDBHelper factory method.
 */
package com.smaato.sdk.core.log;

import android.content.Context;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.kpi.DiKpiDBHelper;

public final /* synthetic */ class DiLogLayer$$ExternalSyntheticLambda0 implements ClassFactory {
    /**
     * 0 selects the logger factory; any other value, set only as 1 here, selects the DiKpiDBHelper
     * branch.
     */
    public final /* synthetic */ int classId;
    public final /* synthetic */ boolean flag;
    public final /* synthetic */ Object argument;

    public /* synthetic */ DiLogLayer$$ExternalSyntheticLambda0(Context context, boolean flag) {
        this.classId = 1;
        this.argument = context;
        this.flag = flag;
    }

    public /* synthetic */ DiLogLayer$$ExternalSyntheticLambda0(boolean flag, LogLevel logLevel) {
        this.classId = 0;
        this.flag = flag;
        this.argument = logLevel;
    }

    public final Object get(DiConstructor diConstructor) {
        switch (this.classId) {
            case 0:
                return DiLogLayer.createLogger(this.flag, (LogLevel) this.argument, diConstructor);
            default:
                return DiKpiDBHelper.$r8$lambda$K_zinpU4MrJ_JBFFYx776RFRXoc((Context) this.argument, this.flag, diConstructor);
        }
    }
}
