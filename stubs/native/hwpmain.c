/* Stand-in for libhwpmain.so, the HWP document engine, which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. Hand-written below: an application and view handle, actions
   that keep the parameter set last applied (read back by HncAction.nativeGetDefault in
   hnccommon.c), a document of one empty A4 page (its bytes those of the file opened, its size in
   HWP units of 1/7200 inch, shown at 96 dpi; no hyperlinks, fonts or paragraph numbers), its
   style table (a new document's one paragraph style, kept as the Java side edits it, the caret's
   paragraph in the style last applied), the plain values some dialogs' actions start from, the
   zoom applied told back to the view, and save writing them to the path it is given. */
#include "engine_stubs.inc"

#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* An action handle. defaults and id must stay first: hnccommon.c reads them as the set last
   applied and the set id. */
typedef struct App App;
typedef struct { jlong defaults; jint id; App *app; } Action;
/* A style: its properties as getStyleProperties gives them (16384 kind, 0 paragraph; 16385 name;
   24576 character shape; 24577 paragraph shape). */
typedef struct { jlong set; } Style;
typedef struct View { char path[4096]; int modified; char *bytes; long size; } View;
/* view: the view last made for the application, whose document its actions change. */
struct App { Action *actions[64]; int actionCount; Style styles[64]; int styleCount; int currentStyle; View *view; jobject self; };

/* A4 at 96 dpi. */
#define PAGE_WIDTH 794
#define PAGE_HEIGHT 1123
/* A4 (210 x 297 mm) in HWP units. */
#define PAGE_WIDTH_HU 59528
#define PAGE_HEIGHT_HU 84188

static jstring pathOf(JNIEnv *env, jstring s, char *out, size_t n) {
    out[0] = 0;
    if (s == NULL) return s;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, n, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return s;
}

/* A parameter set made through HncParameterSet's own natives (hnccommon.c). */
static jlong newSet(JNIEnv *env) {
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    return (*env)->CallStaticLongMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeInit", "(I)J"), 0);
}
static void setItemSet(JNIEnv *env, jlong set, jint id, jlong item) {
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetItemSet", "(JIJ)V"), set, id, item);
}
static void setInt(JNIEnv *env, jlong set, jint id, jint value) {
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetInt", "(JIII)V"), set, id, 5, value);
}
static jint getInt(JNIEnv *env, jlong set, jint id) {
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    return (*env)->CallStaticIntMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeGetInt", "(JI)I"), set, id);
}
static jlong getItemSet(JNIEnv *env, jlong set, jint id) {
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    return (*env)->CallStaticLongMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeGetItemSet", "(JI)J"), set, id);
}
static void merge(JNIEnv *env, jlong to, jlong from) {
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    (*env)->CallStaticBooleanMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeMerge", "(JJ)Z"), to, from);
}

/* Copies a style's properties, its shape sets copied set by set, so the set the Java side edits is
   never the one kept. */
static void copyStyle(JNIEnv *env, jlong to, jlong from) {
    jint ids[2] = {24576, 24577};
    jlong sets[2];
    for (int i = 0; i < 2; i++) {
        sets[i] = newSet(env);
        if (getItemSet(env, from, ids[i]) != 0) merge(env, sets[i], getItemSet(env, from, ids[i]));
    }
    merge(env, to, from);
    for (int i = 0; i < 2; i++) setItemSet(env, to, ids[i], sets[i]);
}

/* A new document's style table holds its one paragraph style, named as the new document's
   template (Normal90.hwt), with plain shapes; the caret's paragraph is in it. */
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hwp_HwpApp_init(JNIEnv *env, jobject self) {
    App *a = (App *) calloc(1, sizeof(App));
    a->self = (*env)->NewGlobalRef(env, self);
    jlong normal = newSet(env);
    setInt(env, normal, 16384, 0);
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetString", "(JILjava/lang/String;)V"),
        normal, 16385, (*env)->NewStringUTF(env, "Normal"));
    setItemSet(env, normal, 24576, newSet(env));
    setItemSet(env, normal, 24577, newSet(env));
    a->styles[a->styleCount++].set = normal;
    return (jlong) (intptr_t) a;
}

JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetStyleCount(JNIEnv *env, jclass cls, jlong app) {
    App *a = (App *) (intptr_t) app;
    return a != NULL ? a->styleCount : 0;
}
JNIEXPORT jstring JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetStyleName(JNIEnv *env, jclass cls, jlong app, jint index) {
    App *a = (App *) (intptr_t) app;
    if (a == NULL || index < 0 || index >= a->styleCount) return NULL;
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    return (jstring) (*env)->CallStaticObjectMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeGetString", "(JI)Ljava/lang/String;"),
        a->styles[index].set, 16385);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetStyleProperties(JNIEnv *env, jclass cls, jlong app, jint index, jlong set) {
    App *a = (App *) (intptr_t) app;
    if (a == NULL || set == 0 || index < 0 || index >= a->styleCount) return JNI_FALSE;
    copyStyle(env, set, a->styles[index].set);
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeSetStyleProperties(JNIEnv *env, jclass cls, jlong app, jint index, jlong set) {
    App *a = (App *) (intptr_t) app;
    if (a == NULL || set == 0 || index < 0 || index >= a->styleCount) return JNI_FALSE;
    copyStyle(env, a->styles[index].set, set);
    return JNI_TRUE;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetCurrentStyleIndex(JNIEnv *env, jclass cls, jlong app) {
    App *a = (App *) (intptr_t) app;
    return a != NULL ? a->currentStyle : -1;
}

/* The values an action starts from before anything is applied to it, for the dialogs that read
   them: the memo shape (34897) the section's page (its width bounds the memo width) and an empty
   memo shape; the page border and fill (34306) an empty border for both, odd and even pages
   (16410, 16411, 16412), each without fill; the drop cap (34344) none (style 0) at the caret; the
   style (34400) the caret's paragraph's; the paragraph shape (34176) a line spacing (16389 type,
   16390 value) of 160 percent (type 0), the dialog's own first value. */
static jlong actionDefaults(JNIEnv *env, App *app, jint id) {
    jlong set = 0;
    if (id == 34897) {
        set = newSet(env);
        jlong page = newSet(env);
        setInt(env, page, 16386, PAGE_WIDTH_HU);
        setInt(env, page, 16387, PAGE_HEIGHT_HU);
        setItemSet(env, set, 24576, page);
        setItemSet(env, set, 16418, newSet(env));
    } else if (id == 34306) {
        set = newSet(env);
        for (jint pages = 16410; pages <= 16412; pages++) {
            jlong border = newSet(env);
            jlong fill = newSet(env);
            for (jint kind = 16431; kind <= 16433; kind++) setInt(env, fill, kind, 0);
            setItemSet(env, border, 16503, fill);
            setItemSet(env, set, pages, border);
        }
    } else if (id == 34344) {
        set = newSet(env);
        setInt(env, set, 28673, 0);
    } else if (id == 34400) {
        set = newSet(env);
        setInt(env, set, 28672, app->currentStyle);
    } else if (id == 34176) {
        set = newSet(env);
        setInt(env, set, 16389, 0);
        setInt(env, set, 16390, 160);
    }
    return set;
}

JNIEXPORT jlong JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeCreateAction(JNIEnv *env, jclass cls, jlong app, jint id) {
    App *a = (App *) (intptr_t) app;
    if (a == NULL) return 0;
    for (int i = 0; i < a->actionCount; i++) {
        if (a->actions[i]->id == id) return (jlong) (intptr_t) a->actions[i];
    }
    if (a->actionCount == 64) return 0;
    Action *action = (Action *) calloc(1, sizeof(Action));
    action->id = id;
    action->app = a;
    action->defaults = actionDefaults(env, a, id);
    a->actions[a->actionCount++] = action;
    return (jlong) (intptr_t) action;
}

/* Actions are kept per application, so a released one keeps what was applied. */
JNIEXPORT void JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeReleaseAction(JNIEnv *env, jclass cls, jlong app, jlong action) {}

/* Keeps the applied items as the action's values: merged through HncParameterSet's own natives.
   The style action (34400) puts the caret's paragraph in the style it names, one of the table.
   The zoom's (34560) level is told back as the view's zoom, as the engine tells it (resetZoom).
   An applied set changes the document (marks it modified), but a find's (33826) or zoom's. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeExecuteAction(JNIEnv *env, jclass cls, jlong action, jlong set) {
    Action *a = (Action *) (intptr_t) action;
    if (a == NULL) return JNI_FALSE;
    if (set == 0) return JNI_TRUE;
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    if (ps == NULL) return JNI_FALSE;
    if (a->id == 34400) {
        jint style = getInt(env, set, 28672);
        if (style < 0 || style >= a->app->styleCount) return JNI_FALSE;
        a->app->currentStyle = style;
    }
    if (a->id == 34560 && getInt(env, set, 16386) > 0) {
        jobject app = a->app->self;
        (*env)->CallVoidMethod(env, app, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, app), "resetZoom", "(I)V"), getInt(env, set, 16386));
    }
    if (a->id != 33826 && a->id != 34560 && a->app->view != NULL) a->app->view->modified = 1;
    if (a->defaults == 0) {
        a->defaults = (*env)->CallStaticLongMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeInit", "(I)J"), 0);
    }
    return (*env)->CallStaticBooleanMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeMerge", "(JJ)Z"), a->defaults, set);
}

JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeExecuteActionWithId(JNIEnv *env, jclass cls, jlong app, jint id) { return app != 0; }
/* Undo (33920) and redo (33921) have nothing to act on in a document nothing was typed into. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeIsEnabledAction(JNIEnv *env, jclass cls, jlong app, jint id) { return app != 0 && id != 33920 && id != 33921; }

JNIEXPORT jlong JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeInit(JNIEnv *env, jobject self, jlong app) {
    View *v = (View *) calloc(1, sizeof(View));
    if (app != 0) ((App *) (intptr_t) app)->view = v;
    return (jlong) (intptr_t) v;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeIsEditable(JNIEnv *env, jclass cls, jlong view) { return view != 0; }

/* Opens an existing file (a new document opens its template) and keeps its bytes as the document;
   a missing one is ERROR_NOT_FOUND (HwpConstants: ResultCodes.FILE_NOT_FOUND, 12). */
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeOpen(JNIEnv *env, jclass cls, jlong view, jstring path, jstring p1, jstring p2, jstring p3, jstring p4, jstring options) {
    View *v = (View *) (intptr_t) view;
    char name[4096];
    pathOf(env, path, name, sizeof name);
    FILE *in = v != NULL ? fopen(name, "rb") : NULL;
    if (in == NULL) return 12;
    fseek(in, 0, SEEK_END);
    long size = ftell(in);
    fseek(in, 0, SEEK_SET);
    free(v->bytes);
    v->bytes = (char *) malloc(size > 0 ? size : 1);
    v->size = (long) fread(v->bytes, 1, size, in);
    fclose(in);
    snprintf(v->path, sizeof v->path, "%s", name);
    v->modified = 0;
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeClose(JNIEnv *env, jclass cls, jlong view) {
    View *v = (View *) (intptr_t) view;
    if (v != NULL) {
        v->path[0] = 0;
        free(v->bytes);
        v->bytes = NULL;
        v->size = 0;
    }
    return 0;
}

/* Writes the document to the path given; one that can't be written is ERROR_DISK (208). The one
   caller (HwpView.saveDocumentAs through HwpViewNative.save) passes the path first, then the
   format. */
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeSave(JNIEnv *env, jclass cls, jlong view, jstring path, jstring format, jstring options) {
    View *v = (View *) (intptr_t) view;
    char name[4096];
    pathOf(env, path, name, sizeof name);
    FILE *out = v != NULL && name[0] != 0 ? fopen(name, "wb") : NULL;
    if (out == NULL) return (256 << 19) | 208;
    if (v->size > 0 && fwrite(v->bytes, 1, v->size, out) != (size_t) v->size) {
        fclose(out);
        return (256 << 19) | 208;
    }
    fclose(out);
    snprintf(v->path, sizeof v->path, "%s", name);
    v->modified = 0;
    return 0;
}

JNIEXPORT void JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeSetModified(JNIEnv *env, jclass cls, jlong view, jboolean modified) {
    View *v = (View *) (intptr_t) view;
    if (v != NULL) v->modified = modified;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeIsModified(JNIEnv *env, jclass cls, jlong view) {
    View *v = (View *) (intptr_t) view;
    return v != NULL && v->modified;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeSetPathName(JNIEnv *env, jclass cls, jlong view, jstring path) {
    View *v = (View *) (intptr_t) view;
    if (v != NULL) pathOf(env, path, v->path, sizeof v->path);
}

/* One empty page. Its page numbers as the go-to dialog reads them: first, last, destination and
   physical page 1, not numbered from 0. */
JNIEXPORT jlongArray JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetPageNumRange(JNIEnv *env, jclass cls, jlong app) {
    jlong range[5] = {1, 1, 1, 1, 0};
    jlongArray r = (*env)->NewLongArray(env, 5);
    if (r != NULL) (*env)->SetLongArrayRegion(env, r, 0, 5, range);
    return r;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetPageCount(JNIEnv *env, jclass cls, jlong view) { return 1; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetEstimatePageCount(JNIEnv *env, jclass cls, jlong view) { return 1; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetPaginatedCount(JNIEnv *env, jclass cls, jlong view) { return 1; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetPageWidth(JNIEnv *env, jclass cls, jlong view, jint page) { return PAGE_WIDTH_HU; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetPageHeight(JNIEnv *env, jclass cls, jlong view, jint page) { return PAGE_HEIGHT_HU; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeHwpUnitToPixelX(JNIEnv *env, jclass cls, jlong view, jint x) { return (jint) ((jlong) x * 96 / 7200); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeHwpUnitToPixelY(JNIEnv *env, jclass cls, jlong view, jint y) { return (jint) ((jlong) y * 96 / 7200); }

/* The caret's page: the A4 page with a 30 mm column margin either side, page 1 of 1. */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetHwpLayoutInfo(JNIEnv *env, jclass cls, jlong view) {
    jclass info = (*env)->FindClass(env, "com/lordedor/office/hwp/HwpLayoutInfo");
    if (info == NULL) return NULL;
    jobject layout = (*env)->NewObject(env, info, (*env)->GetMethodID(env, info, "<init>", "()V"));
    (*env)->SetIntField(env, layout, (*env)->GetFieldID(env, info, "width", "I"), PAGE_WIDTH_HU);
    (*env)->SetIntField(env, layout, (*env)->GetFieldID(env, info, "height", "I"), PAGE_HEIGHT_HU);
    (*env)->SetIntField(env, layout, (*env)->GetFieldID(env, info, "cols", "I"), 8504);
    (*env)->SetIntField(env, layout, (*env)->GetFieldID(env, info, "cole", "I"), PAGE_WIDTH_HU - 8504);
    (*env)->SetIntField(env, layout, (*env)->GetFieldID(env, info, "pgcnt", "I"), 1);
    (*env)->SetIntField(env, layout, (*env)->GetFieldID(env, info, "print_pgno", "I"), 1);
    return layout;
}

/* An empty page has no hyperlinks and no OLE objects: an empty array of the type the services read. */
static jobjectArray noLinks(JNIEnv *env) {
    jclass info = (*env)->FindClass(env, "com/lordedor/office/service/common/HyperLinkInfo");
    return info == NULL ? NULL : (*env)->NewObjectArray(env, 0, info, NULL);
}
JNIEXPORT jobjectArray JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetHyperlinkInfo(JNIEnv *env, jclass cls, jlong app, jint page) { return noLinks(env); }
JNIEXPORT jobjectArray JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetOleInfo(JNIEnv *env, jclass cls, jlong app, jint page, jstring packageName) { return noLinks(env); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetContentWidth(JNIEnv *env, jclass cls, jlong view) { return PAGE_WIDTH; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetMaxContentWidthInPixels(JNIEnv *env, jclass cls, jlong view) { return PAGE_WIDTH; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetContentWidthInPixels(JNIEnv *env, jclass cls, jlong view) { return PAGE_WIDTH; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hwp_HwpViewNative_nativeGetContentHeightInPixels(JNIEnv *env, jclass cls, jlong view) { return PAGE_HEIGHT; }

/* The stand-in knows no fonts: an empty list of faces for every language. */
JNIEXPORT jobjectArray JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetFontFaces(JNIEnv *env, jclass cls, jlong app, jint language) {
    jclass face = (*env)->FindClass(env, "com/lordedor/office/hwp/HwpFontFace");
    return face == NULL ? NULL : (*env)->NewObjectArray(env, 0, face, NULL);
}

/* The paragraph numbers around the caret, as HwpApp.getParaNumContext reads them: the current
   one (4), the one in front (5) and the previous one (2) are 65535, none, in an empty page. */
JNIEXPORT jlongArray JNICALL Java_com_lordedor_office_hwp_HwpApp_nativeGetParaNumContext(JNIEnv *env, jclass cls, jlong app) {
    jlong context[8] = {0, 0, 65535, 0, 65535, 65535, 0, 0};
    jlongArray r = (*env)->NewLongArray(env, 8);
    if (r != NULL) (*env)->SetLongArrayRegion(env, r, 0, 8, context);
    return r;
}
