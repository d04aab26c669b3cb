/* Stand-in for the game's native library (cocos2d-x C++): it logs what the game receives, tag "game". */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_cyreza_arcade_AndroidApi_sayHello(JNIEnv *env, jclass cls, jint code, jstring msg) {
    const char *text = (*env)->GetStringUTFChars(env, msg, NULL);
    char line[1024];
    snprintf(line, sizeof line, "sayHello %d %s", (int) code, text);
    (*env)->ReleaseStringUTFChars(env, msg, text);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, line));
}
