package io.wondrous.sns.profile.modular.data

/**
 * The settings a profile module is configured with; each source of module definitions supplies
 * its own kind ([ProfileModuleBundlePayload], [ProfileModuleNoopPayload], ...).
 */
interface ProfileModulePayload
