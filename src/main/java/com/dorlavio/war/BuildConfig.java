package com.dorlavio.war;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
