package io.wondrous.sns.emoji
