package io.wondrous.sns.livepreview.view
