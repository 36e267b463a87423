package io.wondrous.sns.interceptor;

/**
 * Used to listen and intercept view clicks.
 */
public interface ClickActionInterceptor {

}
