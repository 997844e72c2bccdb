/* Stand-in for the native library game, the game's C++ side, which is not rebuilt here: it only
 * tells what count war.setTapCount hands it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT jboolean JNICALL Java_com_dorlavio_war_war_setTapCount(JNIEnv *env, jclass cls, jint count) {
    fprintf(stderr, "setTapCount %d\n", count);
    return JNI_TRUE;
}
