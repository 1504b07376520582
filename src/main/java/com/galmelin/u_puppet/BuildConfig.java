package com.galmelin.u_puppet;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
