package io.wondrous.sns.economy
