/* Stand-in for libhncfont.so, the font engine, which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. HncFont.initialize is written here: the engine starts when
   its font tables (FInfo/Ftable under the config path) can be read, as the shared-data install
   checks after unpacking them. */
#include <jni.h>
#include <stdio.h>
#include <unistd.h>

JNIEXPORT jboolean JNICALL Java_com_lordedor_office_common_HncFont_initialize__Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jclass cls, jobject a0, jobject a1) {
    if (a0 == NULL) return JNI_FALSE;
    const char *config = (*env)->GetStringUTFChars(env, (jstring) a0, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/FInfo/Ftable", config);
    (*env)->ReleaseStringUTFChars(env, (jstring) a0, config);
    return access(path, R_OK) == 0 ? JNI_TRUE : JNI_FALSE;
}

#include "engine_stubs.inc"
