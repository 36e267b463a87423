package io.wondrous.sns.data.config

/**
 * Settings of the sharing (virality) features; the server's config has no keys for it yet.
 */
interface ViralityConfig
