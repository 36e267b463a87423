package io.wondrous.sns.api.parse.auth;

import io.reactivex.Single;

/**
 * Supplies the session token as a Single emitting a string.
 */
public interface RxParseTokenProvider {

    Single<String> token();

}
