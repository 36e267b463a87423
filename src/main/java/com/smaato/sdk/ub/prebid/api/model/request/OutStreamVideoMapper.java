/*
 * Configures out-stream video as not rewarded and skippable, with skip 1 and skipmin 5, the same
 * values as interstitial video.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

class OutStreamVideoMapper extends VideoMapper {

    public OutStreamVideoMapper(boolean isPhone) {
        super(isPhone);
    }

    @Override
    public boolean isRewarded() {
        return false;
    }

    @Override
    public int getSkipValue() {
        return 1;
    }

    @Override
    public int getSkipminValue() {
        return 5;
    }
}
