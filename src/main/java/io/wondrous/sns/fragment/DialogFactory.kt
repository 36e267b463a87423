package io.wondrous.sns.fragment
