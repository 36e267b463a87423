/*
 * A single Function serves three user mappings, chosen by the id given at construction. Id 0 maps
 * a Gender to a one-letter code, id 1 maps an age to a birth year, and any other id copies key
 * value pairs into a map. The argument must have the type the id expects, or the cast fails.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import com.smaato.sdk.core.Gender;
import com.smaato.sdk.core.ad.KeyValuePairs;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.collections.Maps;
import com.smaato.sdk.core.util.fi.Function;

import java.util.Map;

public final class UserMapperFunction implements Function {

    public final int functionId;
    public final UserMapper mapper;

    public UserMapperFunction(UserMapper mapper, int functionId) {
        this.functionId = functionId;
        this.mapper = mapper;
    }

    @Override
    public final Object apply(final Object obj) {
        switch (functionId) {
            case 0:
                final Gender gender = (Gender) obj;
                return mapGender(gender);
            case 1:
                final int age = (int) obj;
                return mapAge(age);
            // Every id other than 0 and 1 ends up here, negative ones included.
            default:
                final KeyValuePairs keyValuePairs = (KeyValuePairs) obj;
                return mapKeyValuePairs(keyValuePairs);
        }
    }

    private String mapGender(Gender gender) {
        final String returnValue;
        // A null gender throws here instead of producing a code.
        switch (Objects.requireNonNull(gender)) {
            case MALE:
                returnValue = "M";
                break;
            case FEMALE:
                returnValue = "F";
                break;
            case OTHER:
                returnValue = "O";
                break;
            default:
                throw new IllegalArgumentException("Unable to parse unknown Gender: %s" + gender.name());
        }
        return returnValue;
    }

    private int mapAge(int age) {

        // The birth year is the current year minus the age, so age 30 in year Y gives Y minus 30.
        return mapper.currentTimeProvider.getCurrentYear() - age;

    }

    private Map mapKeyValuePairs(KeyValuePairs keyValuePairs) {
        // Keys and values from all key value pairs are copied as they are.
        return Maps.toMap(
                keyValuePairs.getAllKeyValuePairs().entrySet(),
                (entry) -> entry.getKey(),
                (entry) -> entry.getValue()
        );
    }
}
