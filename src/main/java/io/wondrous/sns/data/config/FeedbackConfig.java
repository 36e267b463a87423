/*
 * The host app's feedback settings, one of the groups that LegacyHostAppConfig joins. No caller reads a
 * member of this group, so it declares none.
 */
package io.wondrous.sns.data.config;

public interface FeedbackConfig {
}
