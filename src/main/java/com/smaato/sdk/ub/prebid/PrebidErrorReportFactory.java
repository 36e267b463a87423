/*
 * Builds the parameters shared by prebid error reports. createCommonParams reads the publisher id,
 * timestamp and ad space id from the request. It adds the SDK version and the connection type,
 * which comes through the DataCollector. All three collaborators must be non-null, or the
 * constructor throws.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.remoteconfig.publisher.ConfigurationProvider;
import com.smaato.sdk.core.remoteconfig.publisher.Param;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Lists;

import java.util.List;

public final class PrebidErrorReportFactory {

    public final Logger logger;
    public final DataCollector dataCollector;
    public final ConfigurationProvider configurationProvider;

    public PrebidErrorReportFactory(Logger logger, DataCollector dataCollector, ConfigurationProvider configurationProvider) {
        this.logger = Objects.requireNonNull(logger);
        this.dataCollector = Objects.requireNonNull(dataCollector);
        this.configurationProvider = Objects.requireNonNull(configurationProvider);
    }

    /**
     * The list order is publisher id, timestamp, SDK version, connection type, ad space id.
     * prebidRequest must be non-null, because its fields are read directly.
     */
    public final List<Param> createCommonParams(PrebidRequest prebidRequest) {
        return Lists.of(
                new Param.PublisherId(prebidRequest.publisherId),
                new Param.Timestamp(prebidRequest.timestamp),
                new Param.SdkVersion(),
                new Param.ConnectionType(dataCollector),
                new Param.AdSpaceId(prebidRequest.adSpaceId)
        );
    }
}
