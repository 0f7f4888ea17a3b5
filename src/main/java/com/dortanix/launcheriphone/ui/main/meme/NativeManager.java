package com.dortanix.launcheriphone.ui.main.meme;

/**
 * Bridge to the native library "ndkexample" that MyApp loads: turns the encoded signing
 * certificate into the string MyApp keeps as its signature.
 */
public class NativeManager {
    public static native String getText(String encodedSignature);
}
