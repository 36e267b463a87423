package io.wondrous.sns.api.parse.live;

import com.parse.ParseObject;

public class LiveObjects {

    /**
     * Declares no methods, so implementing it adds no obligations beyond the ParseObject bound.
     */
    public interface CleanupHandler<T extends ParseObject> {

    }

    /**
     * Basic implementation of {@link CleanupHandler}.
     *
     * @param <T>
     */
    public static class CleanupHandlerImpl<T extends ParseObject> implements CleanupHandler<T> {

    }
}
