/*
 * Holds the SDK code and the log flag built from it, "SDK_5002".
 */
package com.obvadex.commons.utils;

public class LogParams {

    public final static int SDKCODE = 5002;
    public final static String FLAG = "SDK_" + SDKCODE;
}
