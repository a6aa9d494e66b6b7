/*
 * Stand-in for the native library pocketsphinx_jni that AudioRecordController loads. The app calls
 * nothing in it: speech is decoded by the edu.cmu.pocketsphinx stand-in in stubs/java, which hands
 * the work to Debian's pocketsphinx.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
