/*
 * A ClassFactory whose final id chooses the branch. Id 0 returns DiMacros'
 * AdBreakInfoMacrosProvider, and ids 1 and 2 call DiDataCollectorLayer and
 * RichMediaLightModuleInterface. Any other id calls VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda5 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda5(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$yyR3WwMMVVo1eyVB8hRWwb4IyBI(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$EasJ6iybn3yGSVzeuv98ozhRUfM(diConstructor);
            case 2:
                return RichMediaLightModuleInterface.$r8$lambda$x0TvDE4AtP2Uges60v3VX_T59LE(diConstructor);
            // Handles every id above 2 as well as negative ids.
            default:
                return VideoModuleInterface.$r8$lambda$aksI5MbzXeQLi_SN4hmilIzD9Og(diConstructor);
        }
    }
}
