/* Stands in for the app's native library "ndkexample" (not available): NativeManager.getText
 * returns an empty string, as MyApp has when the lookup fails; nothing reads the value. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_dortanix_launcheriphone_ui_main_meme_NativeManager_getText(JNIEnv *env, jclass cls, jstring text) {
    return (*env)->NewStringUTF(env, "");
}
