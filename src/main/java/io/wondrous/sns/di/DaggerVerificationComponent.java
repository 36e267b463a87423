/*
 * Wires the verification feature's dependencies. Builder takes an app info object and the SNS data
 * component, and build requires both before handing them to VerificationComponentImpl, which
 * returns them unchanged from its accessors. The navigator and repository are constructed anew on
 * each request. The permission is one shared default singleton.
 */
package io.wondrous.sns.di;

import com.selvetor.verification.VerificationRepository;
import com.selvetor.verification.VerificationRepositoryImpl;
import com.selvetor.verification.appinfo.VerificationAppInfo;
import com.selvetor.verification.navigation.VerificationNavigator;
import com.selvetor.verification.navigation.VerificationNavigatorImpl;
import com.selvetor.verification.permission.VerificationDefaultPermission;
import com.selvetor.verification.permission.VerificationPermission;

import io.wondrous.sns.data.di.SnsDataComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerVerificationComponent {

    public static final class Builder implements VerificationComponent.Builder {

        public VerificationAppInfo appInfo;
        public SnsDataComponent snsDataComponent;

        @Override
        public final VerificationComponent.Builder appInfo(VerificationAppInfo appInfo) {
            // Unlike dataComponent, this setter accepts null; a missing value is caught only
            // later, when build finds the field unset.
            this.appInfo = appInfo;
            return this;
        }

        @Override
        public final VerificationComponent build() {
            // The data component is checked before app info, so when both are missing the
            // IllegalStateException names SnsDataComponent.
            Preconditions.checkBuilderRequirement(this.snsDataComponent, SnsDataComponent.class);
            Preconditions.checkBuilderRequirement(this.appInfo, VerificationAppInfo.class);
            return new VerificationComponentImpl(this.snsDataComponent, this.appInfo);
        }

        @Override
        public final VerificationComponent.Builder dataComponent(SnsDataComponent snsDataComponent) {
            this.snsDataComponent = Preconditions.checkNotNull(snsDataComponent);
            return this;
        }
    }

    public static final class VerificationComponentImpl implements VerificationComponent {
        public final VerificationAppInfo appInfo;
        public final SnsDataComponent snsDataComponent;

        public VerificationComponentImpl(SnsDataComponent snsDataComponent, VerificationAppInfo appInfo) {
            this.appInfo = appInfo;
            this.snsDataComponent = snsDataComponent;
        }

        @Override
        public final VerificationAppInfo appInfo() {
            return appInfo;
        }

        @Override
        public final SnsDataComponent dataComponent() {
            return snsDataComponent;
        }

        @Override
        public final VerificationNavigator navigator() {
            // Each call constructs a separate navigator instance.
            return new VerificationNavigatorImpl();
        }

        @Override
        public final VerificationPermission permission() {
            // The same default permission singleton is returned on every call; the not-null check
            // guards against a null from that field.
            VerificationDefaultPermission permission = VerificationDefaultPermission.INSTANCE;
            Preconditions.checkNotNullFromProvides(permission);
            return permission;
        }

        @Override
        public final VerificationRepository repository() {
            // Each call constructs a separate repository instance.
            return new VerificationRepositoryImpl();
        }
    }
}
