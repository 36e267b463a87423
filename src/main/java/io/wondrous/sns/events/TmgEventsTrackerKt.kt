package io.wondrous.sns.events
