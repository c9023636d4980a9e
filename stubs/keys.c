/* Stand-in for the native "keys" library that type.proto.recolor.utils.Keys loads.
 * The real library and its key are not part of this project: getKey gives no key (null),
 * so App falls back to its own key. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_type_proto_recolor_utils_Keys_getKey(JNIEnv *env, jobject self) {
    (void) env;
    (void) self;
    return NULL;
}
