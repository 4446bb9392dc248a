package com.NorneVel.WeRide;

public final class BuildConfig {
    // Fields from build type: release
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.NorneVel.WeRide";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.3.7";

    public static final int VERSION_CODE = 37;
}
