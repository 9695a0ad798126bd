/* Stand-in for libhnccommon.so, the common engine library (parameter sets, fonts), which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. Hand-written below: the settings store, the parameter sets
   and arrays (values kept so they read back as set) and the free-memory figure. */
#include "engine_stubs.inc"

#include <unistd.h>

/* HncMemory: the free memory the editors weigh before a large allocation, from the system. */
JNIEXPORT jlong JNICALL Java_com_lordedor_office_common_HncMemory_nativeGetFreeSize(JNIEnv *env, jclass cls) {
    return (jlong) sysconf(_SC_AVPHYS_PAGES) * (jlong) sysconf(_SC_PAGESIZE);
}

#include <stdint.h>
#include <stdlib.h>
#include <string.h>

/* HncGlobalSettings: strings kept by key. */
static struct { char *key; char *value; } settings[64];
static int settingCount;

static char *dupString(JNIEnv *env, jstring s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_lordedor_office_common_HncGlobalSettings_getString(JNIEnv *env, jclass cls, jstring key) {
    char *k = dupString(env, key);
    jstring r = NULL;
    for (int i = 0; k != NULL && i < settingCount; i++) {
        if (strcmp(settings[i].key, k) == 0 && settings[i].value != NULL) r = (*env)->NewStringUTF(env, settings[i].value);
    }
    free(k);
    return r;
}

JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncGlobalSettings_setString(JNIEnv *env, jclass cls, jstring key, jstring value) {
    char *k = dupString(env, key);
    if (k == NULL) return;
    int i = 0;
    while (i < settingCount && strcmp(settings[i].key, k) != 0) i++;
    if (i == settingCount) {
        if (settingCount == 64) { free(k); return; }
        settings[settingCount++].key = k;
    } else {
        free(k);
        free(settings[i].value);
    }
    settings[i].value = dupString(env, value);
}

/* HncParameterSet / HncParameterArray: items keyed by id (set) or index (array), each with the
   type code the Java side passes (10 float, 11 double) and its value. A wrapper's finalize frees
   nothing, since getItemSet/getItemArray wrap handles their parent still holds. */
typedef struct { jint key; jint type; jint ival; jdouble dval; char *sval; jlong set; jlong arr; } Item;
typedef struct { int count; int cap; Item *items; } Store;

static Store *newStore(void) { return (Store *) calloc(1, sizeof(Store)); }

static Item *findItem(jlong h, jint key) {
    Store *s = (Store *) (intptr_t) h;
    for (int i = 0; s != NULL && i < s->count; i++) {
        if (s->items[i].key == key) return &s->items[i];
    }
    return NULL;
}

static Item *putItem(jlong h, jint key, jint type) {
    Store *s = (Store *) (intptr_t) h;
    if (s == NULL) return NULL;
    Item *it = findItem(h, key);
    if (it == NULL) {
        if (s->count == s->cap) {
            s->cap = s->cap ? s->cap * 2 : 8;
            s->items = (Item *) realloc(s->items, s->cap * sizeof(Item));
        }
        it = &s->items[s->count++];
        memset(it, 0, sizeof(Item));
        it->key = key;
    }
    free(it->sval);
    it->sval = NULL;
    it->type = type;
    return it;
}

static jboolean removeItem(jlong h, jint key) {
    Store *s = (Store *) (intptr_t) h;
    Item *it = findItem(h, key);
    if (it == NULL) return JNI_FALSE;
    free(it->sval);
    *it = s->items[--s->count];
    return JNI_TRUE;
}

static void clearStore(jlong h) {
    Store *s = (Store *) (intptr_t) h;
    if (s == NULL) return;
    for (int i = 0; i < s->count; i++) free(s->items[i].sval);
    s->count = 0;
}

#define ITEM_INT(h, k) (findItem(h, k) ? findItem(h, k)->ival : 0)
#define ITEM_STR(env, h, k) (findItem(h, k) && findItem(h, k)->sval ? (*env)->NewStringUTF(env, findItem(h, k)->sval) : NULL)

JNIEXPORT jlong JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeInit(JNIEnv *env, jclass cls, jint n) { return (jlong) (intptr_t) newStore(); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeFini(JNIEnv *env, jclass cls, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetItemCount(JNIEnv *env, jclass cls, jlong h) { return h ? ((Store *) (intptr_t) h)->count : 0; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeMerge(JNIEnv *env, jclass cls, jlong h, jlong ps) {
    Store *from = (Store *) (intptr_t) ps;
    for (int i = 0; from != NULL && h != 0 && i < from->count; i++) {
        Item *src = &from->items[i];
        Item *it = putItem(h, src->key, src->type);
        it->ival = src->ival; it->dval = src->dval; it->set = src->set; it->arr = src->arr;
        it->sval = src->sval ? strdup(src->sval) : NULL;
    }
    return h != 0 && from != NULL;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeItemExist(JNIEnv *env, jclass cls, jlong h, jint id) { return findItem(h, id) != NULL; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetInt(JNIEnv *env, jclass cls, jlong h, jint id) { return ITEM_INT(h, id); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetUInt(JNIEnv *env, jclass cls, jlong h, jint id) { return ITEM_INT(h, id); }
JNIEXPORT jfloat JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetFloat(JNIEnv *env, jclass cls, jlong h, jint id) { return findItem(h, id) ? (jfloat) findItem(h, id)->dval : 0; }
JNIEXPORT jdouble JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetDouble(JNIEnv *env, jclass cls, jlong h, jint id) { return findItem(h, id) ? findItem(h, id)->dval : 0; }
JNIEXPORT jstring JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetString(JNIEnv *env, jclass cls, jlong h, jint id) { return ITEM_STR(env, h, id); }
JNIEXPORT jlong JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetItemSet(JNIEnv *env, jclass cls, jlong h, jint id) { return findItem(h, id) ? findItem(h, id)->set : 0; }
JNIEXPORT jlong JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetItemArray(JNIEnv *env, jclass cls, jlong h, jint id) { return findItem(h, id) ? findItem(h, id)->arr : 0; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeSetInt(JNIEnv *env, jclass cls, jlong h, jint id, jint type, jint v) { Item *it = putItem(h, id, type); if (it) it->ival = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeSetUInt(JNIEnv *env, jclass cls, jlong h, jint id, jint type, jint v) { Item *it = putItem(h, id, type); if (it) it->ival = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeSetFloat(JNIEnv *env, jclass cls, jlong h, jint id, jint type, jfloat v) { Item *it = putItem(h, id, type); if (it) it->dval = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeSetDouble(JNIEnv *env, jclass cls, jlong h, jint id, jint type, jdouble v) { Item *it = putItem(h, id, type); if (it) it->dval = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeSetString(JNIEnv *env, jclass cls, jlong h, jint id, jstring v) { Item *it = putItem(h, id, 12); if (it) it->sval = dupString(env, v); }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeSetItemSet(JNIEnv *env, jclass cls, jlong h, jint id, jlong v) { Item *it = putItem(h, id, 13); if (it) it->set = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeSetItemArray(JNIEnv *env, jclass cls, jlong h, jint id, jlong v) { Item *it = putItem(h, id, 14); if (it) it->arr = v; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeRemoveItem(JNIEnv *env, jclass cls, jlong h, jint id) { return removeItem(h, id); }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeRemoveAll(JNIEnv *env, jclass cls, jlong h, jint n) { clearStore(h); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterSet_nativeGetType(JNIEnv *env, jclass cls, jlong h, jint id) { return findItem(h, id) ? findItem(h, id)->type : 0; }

/* An array's count is one past its highest index set, or what setCount gave. */
static jint arrayCount(jlong h) {
    Store *s = (Store *) (intptr_t) h;
    jint n = 0;
    for (int i = 0; s != NULL && i < s->count; i++) {
        if (s->items[i].key >= n) n = s->items[i].key + 1;
    }
    return n;
}

JNIEXPORT jlong JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeInit(JNIEnv *env, jclass cls, jint n) { return (jlong) (intptr_t) newStore(); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeFini(JNIEnv *env, jclass cls, jlong h) { return 0; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeGetCount(JNIEnv *env, jclass cls, jlong h) { return arrayCount(h); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeGetInt(JNIEnv *env, jclass cls, jlong h, jint i) { return ITEM_INT(h, i); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeGetUInt(JNIEnv *env, jclass cls, jlong h, jint i) { return ITEM_INT(h, i); }
JNIEXPORT jstring JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeGetString(JNIEnv *env, jclass cls, jlong h, jint i) { return ITEM_STR(env, h, i); }
JNIEXPORT jlong JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeGetItemSet(JNIEnv *env, jclass cls, jlong h, jint i) { return findItem(h, i) ? findItem(h, i)->set : 0; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeSetCount(JNIEnv *env, jclass cls, jlong h, jint n) {
    Store *s = (Store *) (intptr_t) h;
    if (s == NULL) return JNI_FALSE;
    for (int i = s->count - 1; i >= 0; i--) {
        if (s->items[i].key >= n) removeItem(h, s->items[i].key);
    }
    if (n > 0 && findItem(h, n - 1) == NULL) putItem(h, n - 1, 0);
    return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeSetInt(JNIEnv *env, jclass cls, jlong h, jint i, jint type, jint v) { Item *it = putItem(h, i, type); if (it) it->ival = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeSetUInt(JNIEnv *env, jclass cls, jlong h, jint i, jint type, jint v) { Item *it = putItem(h, i, type); if (it) it->ival = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeSetFloat(JNIEnv *env, jclass cls, jlong h, jint i, jint type, jfloat v) { Item *it = putItem(h, i, type); if (it) it->dval = v; }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeSetString(JNIEnv *env, jclass cls, jlong h, jint i, jstring v) { Item *it = putItem(h, i, 12); if (it) it->sval = dupString(env, v); }
JNIEXPORT void JNICALL Java_com_lordedor_office_common_HncParameterArray_nativeSetItemSet(JNIEnv *env, jclass cls, jlong h, jint i, jlong v) { Item *it = putItem(h, i, 13); if (it) it->set = v; }

/* HncAction: an action handle of an engine stand-in starts with the set last applied to it
   (hwpmain.c); its defaults are those values. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_common_HncAction_nativeGetDefault(JNIEnv *env, jclass cls, jlong action, jlong set) {
    if (action == 0 || set == 0) return JNI_FALSE;
    jlong defaults = *(jlong *) (intptr_t) action;
    if (defaults != 0) Java_com_lordedor_office_common_HncParameterSet_nativeMerge(env, cls, set, defaults);
    return JNI_TRUE;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_common_HncAction_nativeGetSetId(JNIEnv *env, jclass cls, jlong action) {
    return action != 0 ? *(jint *) ((char *) (intptr_t) action + sizeof(jlong)) : 0;
}
