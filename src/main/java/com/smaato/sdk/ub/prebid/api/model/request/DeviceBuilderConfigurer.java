/*
 * Fills a device builder from three sources. The shared DeviceMapper gives the device type, user
 * agent, geo mapper and request info provider; this object holds the per-request values; and live
 * Android system state gives the screen size, OS version, make and model. accept only assigns
 * builder fields and leaves building the device to its caller.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.RequestInfoProvider;
import com.smaato.sdk.core.ad.UserInfo;
import com.smaato.sdk.core.datacollector.SystemInfo;
import com.smaato.sdk.core.network.NetworkConnectionType;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.ub.util.OpenRTBUtils;

public final class DeviceBuilderConfigurer implements Consumer<Device.Builder> {

    public final DeviceMapper mapper;
    /**
     * Copied unchanged into lmt; the caller decides its encoding.
     */
    public final int limitAdTracking;

    @Nullable
    public final NetworkConnectionType connectionType;

    public final UserInfo userInfo;
    public final SystemInfo systemInfo;

    public DeviceBuilderConfigurer(
            @NonNull DeviceMapper mapper,
            int limitAdTracking,
            @Nullable NetworkConnectionType connectionType,
            @NonNull UserInfo userInfo,
            @NonNull SystemInfo systemInfo
    ) {
        this.mapper = mapper;
        this.limitAdTracking = limitAdTracking;
        this.connectionType = connectionType;
        this.userInfo = userInfo;
        this.systemInfo = systemInfo;
    }

    @Override
    public void accept(Device.Builder deviceBuilder) {
        RequestInfoProvider requestInfoProvider = mapper.requestInfoProvider;
        // Width and height are read in pixels from the system display metrics each time accept
        // runs, not cached.
        deviceBuilder.w = Resources.getSystem().getDisplayMetrics().widthPixels;
        deviceBuilder.h = Resources.getSystem().getDisplayMetrics().heightPixels;
        deviceBuilder.devicetype = mapper.deviceType;
        // The OS version is sent as the API level number; for example, API level 30 becomes "30".
        deviceBuilder.osv = String.valueOf(Build.VERSION.SDK_INT);
        deviceBuilder.lmt = limitAdTracking;
        // an unknown connection is reported as 0
        deviceBuilder.connectiontype = connectionType == null ? 0 : OpenRTBUtils.getConnectionType(connectionType);
        deviceBuilder.os = "Android";
        deviceBuilder.make = Build.MANUFACTURER;
        deviceBuilder.ua = mapper.userAgent;
        deviceBuilder.model = Build.MODEL;
        deviceBuilder.language = requestInfoProvider.getLanguage(userInfo);
        // Location comes from the mapper's geo mapper, using the same user info as the language.
        deviceBuilder.geo = mapper.geoMapper.map(userInfo);
        deviceBuilder.carrier = systemInfo.getCarrierName();
        deviceBuilder.ifa = requestInfoProvider.getGoogleAdId();
    }
}
