package io.wondrous.sns.material
