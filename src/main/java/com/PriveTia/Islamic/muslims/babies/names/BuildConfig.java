package com.PriveTia.Islamic.muslims.babies.names;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
