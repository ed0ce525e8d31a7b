package com.cysator.ninjadarts;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
