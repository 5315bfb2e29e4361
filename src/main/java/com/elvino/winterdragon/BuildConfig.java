package com.elvino.winterdragon;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
