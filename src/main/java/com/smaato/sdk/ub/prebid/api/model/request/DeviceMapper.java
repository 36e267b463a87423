/*
 * Holds the device values and helpers that device builder configurers share: device type, user
 * agent, data collector, geo mapper and request info provider. Each reference argument is checked
 * for null at construction, so a configurer can read the fields without checks.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.RequestInfoProvider;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.util.Objects;

public class DeviceMapper {

    /**
     * Copied as it is into the device's devicetype field, with no range check.
     */
    public final int deviceType;
    public final String userAgent;
    public final DataCollector dataCollector;
    public final GeoMapper geoMapper;
    public final RequestInfoProvider requestInfoProvider;

    public DeviceMapper(
            int deviceType,
            @NonNull String userAgent,
            @NonNull DataCollector dataCollector,
            @NonNull GeoMapper geoMapper,
            @NonNull RequestInfoProvider requestInfoProvider
    ) {
        this.deviceType = deviceType;
        this.userAgent = Objects.requireNonNull(userAgent);
        this.dataCollector = Objects.requireNonNull(dataCollector);
        this.geoMapper = Objects.requireNonNull(geoMapper);
        this.requestInfoProvider = Objects.requireNonNull(requestInfoProvider);
    }
}
