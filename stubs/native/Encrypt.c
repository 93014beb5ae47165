/*
 * Stand-in for the app's native library "Encrypt" (not available here).
 * Only EncryptUtils.getLockImageKey() has callers: it returns the seed of the
 * app's AES key. This stand-in returns a seed of its own, not the product's.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_seltalin_utils_EncryptUtils_getLockImageKey(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, "stand-in lock image seed");
}
