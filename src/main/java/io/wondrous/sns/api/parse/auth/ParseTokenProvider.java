package io.wondrous.sns.api.parse.auth;

/**
 * Deprecated name that adds nothing to BoltsParseTokenProvider.
 */
@Deprecated
public interface ParseTokenProvider extends BoltsParseTokenProvider {
}
