package io.wondrous.sns.util.extensions
