/*
 * Holds the dependencies for user mapping: the GDPR data source and the current time provider,
 * which UserMapperFunction uses to turn an age into a birth year. Both are null-checked at
 * construction.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.gdpr.SomaGdprDataSource;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.Objects;

public class UserMapper {

    public final SomaGdprDataSource somaGdprDataSource;
    public final CurrentTimeProvider currentTimeProvider;

    public UserMapper(
            @NonNull SomaGdprDataSource somaGdprDataSource,
            @NonNull CurrentTimeProvider currentTimeProvider
    ) {
        this.somaGdprDataSource = Objects.requireNonNull(somaGdprDataSource);
        this.currentTimeProvider = Objects.requireNonNull(currentTimeProvider);
    }
}
