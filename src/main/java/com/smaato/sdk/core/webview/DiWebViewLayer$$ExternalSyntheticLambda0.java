/*
 * Routes one Consumer to one of two static targets, chosen by the int given to the constructor and
 * kept in $r8$classId. Id 0 casts the argument to DiRegistry and calls into DiWebViewLayer; every
 * other id casts it to ParseError and calls into MediaFileParser.
 */
package com.smaato.sdk.core.webview;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;

public final /* synthetic */ class DiWebViewLayer$$ExternalSyntheticLambda0 implements Consumer {
    public final /* synthetic */ int $r8$classId;

    public DiWebViewLayer$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                DiWebViewLayer.$r8$lambda$n_X2Vnr4a4u9doFSrEC6A0KUF4U((DiRegistry) obj);
                return;
            default:
                MediaFileParser.$r8$lambda$VdyLTj1Eprhb0sYpW3p5GePdjIc((ParseError) obj);
                return;
        }
    }
}
