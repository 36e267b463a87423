package com.rensavik.commons;

public final class BuildConfig {
}
