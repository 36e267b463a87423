package io.wondrous.sns.androidx.fragment.app
