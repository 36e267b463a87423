package io.wondrous.sns.nextdate.util
