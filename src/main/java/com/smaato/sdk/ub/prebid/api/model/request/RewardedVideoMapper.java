/*
 * Marks video as rewarded, which VideoMapper turns into ext rewarded 1, and sends skip 0 and
 * skipmin 0.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

class RewardedVideoMapper extends VideoMapper {

    public RewardedVideoMapper(boolean isPhone) {
        super(isPhone);
    }

    @Override
    public boolean isRewarded() {
        return true;
    }

    @Override
    public int getSkipValue() {
        return 0;
    }

    @Override
    public int getSkipminValue() {
        return 0;
    }
}
