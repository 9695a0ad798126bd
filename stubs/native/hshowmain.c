/* Stand-in for libhshowmain.so, the presentation engine of HShow, which can't be had. By hand: a
   document handle that keeps its path, a slide count (one slide for a new presentation, one for
   an opened file) and the working slide; actions by id (all enabled; InsertSlide adds a slide
   after the working one, DuplicateSlide a copy of it); a modified flag (set by changes, cleared
   by save) told to the app (notifySetModifyFlag); save writing the file it is given; the view adaptors of the slide view
   and the slide list (page size, scale, offsets, page count, selection) so they can lay out; the
   layout callback on loading the view (normal layout); the slide show (ShowCurrent/ViewShow call
   runShow back, its adaptor reports the page and moves on next/previous, playing the transition
   set on the slide it moves to, and ends on quit, calling quitRunShow back); each slide's
   transition and the show's auto advance as set; the document service's open, page count and
   page shot (blank); each action's values, the sets applied to it (the document info starts
   with the path and empty fields, the dialogs' actions with the empty item sets they read); an empty font list; find over the
   opened file's bytes, its match the selection; a page's key (its position) and back; the custom
   shows the dialog makes (name and slides, kept and listed), a custom show running through its
   slides alone; one slide master, named as the code's default master, its new name kept. A new or
   opened document starts afresh (no transitions, action values or selection of the one before). Parameter sets are
   hnccommon.c's. Nothing is drawn. The rest are the plain JNI defaults of engine_stubs.inc (tools/jnistubs.py). */
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include "engine_stubs.inc"

#define ACTION_INSERT_SLIDE 34146
#define ACTION_DUPLICATE_SLIDE 34149
#define ACTION_SHOW_CURRENT 53445
#define ACTION_VIEW_SHOW 53443
/* the custom show dialog: new/edit (its show in 16386, an edited show's position in 16387), and
   running the custom show at a position (35901 + position) */
#define ACTION_CUSTOM_SHOW 34319
#define ACTION_RUN_CUSTOM_SHOW 35901
/* the master name dialog: the type (28672, 1 for a master), the name (28673) and the names in
   use (array 28674) */
#define ACTION_MASTER_NAME 34051

/* each slide's transition: type, direction, duration in ms (type 0 = none) */
#define MAX_SLIDES 256
/* a custom show: its name and the slides it runs through, in its order */
#define MAX_SHOWS 16
typedef struct { char *name; int n; int slides[MAX_SLIDES]; } CustomShow;
typedef struct { int slides; int current; int showStart; int modified; char *path; jobject app; void *show;
                 int trans[MAX_SLIDES][3]; int autoClick, autoTime, autoDelay;
                 int setIds[64]; jlong sets[64]; int nsets;
                 char *text; int textLen; int selStart, selEnd;
                 CustomShow shows[MAX_SHOWS]; int nshows; int showOf; char *master; } Doc;

static void set_path(Doc *d, const char *p) {
    free(d->path);
    d->path = p ? strdup(p) : NULL;
}
/* an action handle starts as hnccommon.c reads it: the action's values (the set last applied), then the id */
typedef struct { jlong defaults; jint id; } Action;

/* a new or opened document starts with one slide and one slide master (named as the code's
   default master) and nothing of the one before: no transitions, no auto advance, no action
   values, no custom shows */
static void new_doc(Doc *d) {
    int i;
    d->slides = 1;
    d->current = 0;
    d->showStart = 0;
    d->modified = 0;
    memset(d->trans, 0, sizeof d->trans);
    d->autoClick = d->autoTime = d->autoDelay = 0;
    d->nsets = 0;
    free(d->text);
    d->text = NULL;
    d->textLen = 0;
    d->selStart = d->selEnd = -1;
    for (i = 0; i < d->nshows; i++) free(d->shows[i].name);
    d->nshows = 0;
    d->showOf = -1;
    free(d->master);
    d->master = strdup("Default Master");
}

/* the HslApp the engine calls back (by method name) */
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hshow_HslApp_init__(JNIEnv *env, jobject self) {
    Doc *d = calloc(1, sizeof(Doc));
    d->selStart = d->selEnd = -1;
    d->app = (*env)->NewGlobalRef(env, self);
    return (jlong)(intptr_t)d;
}
static void call(JNIEnv *env, Doc *d, const char *name, const char *sig, int v) {
    jclass c = (*env)->GetObjectClass(env, d->app);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    if (m) (*env)->CallVoidMethod(env, d->app, m, v);
    (*env)->DeleteLocalRef(env, c);
}
#define call_int(env, d, name, v) call(env, d, name, "(I)V", v)
/* the modified flag, told to the app as it changes */
static void set_modified(JNIEnv *env, Doc *d, int v) {
    d->modified = v;
    call(env, d, "notifySetModifyFlag", "(Z)V", v);
}
/* the document opens in the normal (slide edit) layout, 1 */
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_HslApp_nativeLoadViewProperty__JZ(JNIEnv *env, jclass cls, jlong h, jboolean grid) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d) return;
    call_int(env, d, "initLayout", 1);
    call_int(env, d, "setActiveLayout", 1);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_fini__J(JNIEnv *env, jobject self, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    if (d) {
        int i;
        free(d->path);
        free(d->text);
        free(d->master);
        for (i = 0; i < d->nshows; i++) free(d->shows[i].name);
        (*env)->DeleteGlobalRef(env, d->app);
    }
    free(d);
    return 0;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeNewDocument__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d) return JNI_FALSE;
    new_doc(d);
    set_path(d, NULL);
    return JNI_TRUE;
}
/* 1 when the file can be read, 0 otherwise */
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeOpen__JLjava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Z(JNIEnv *env, jclass cls, jlong h, jobject path, jobject a2, jobject a3, jobject a4, jboolean a5) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d || !path) return 0;
    const char *p = (*env)->GetStringUTFChars(env, (jstring)path, NULL);
    FILE *f = fopen(p, "rb");
    if (f) set_path(d, p);
    (*env)->ReleaseStringUTFChars(env, (jstring)path, p);
    if (!f) return 0;
    new_doc(d);
    /* the file's bytes are the text find searches */
    fseek(f, 0, SEEK_END);
    d->textLen = (int)ftell(f);
    fseek(f, 0, SEEK_SET);
    d->text = malloc(d->textLen + 1);
    d->textLen = (int)fread(d->text, 1, d->textLen, f);
    fclose(f);
    return 1;
}
/* the document service's open (HShowDocumentService): as nativeOpen, 1 when the file can be read */
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeOpenDocument__JLjava_lang_String_2Ljava_lang_String_2F(JNIEnv *env, jclass cls, jlong h, jobject path, jobject password, jfloat dpi) {
    return Java_com_lordedor_office_hshow_HslApp_nativeOpen__JLjava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Z(env, cls, h, path, NULL, NULL, NULL, JNI_FALSE);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetTotalPage__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    return d ? d->slides : 0;
}
/* a page shot of an existing page: the bitmap is left as it is (nothing is drawn) */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetPageShot__JLjava_lang_Object_2IIILjava_lang_Object_2IIZLjava_lang_String_2(JNIEnv *env, jclass cls, jlong h, jobject bitmap, jint page, jint w, jint hgt, jobject links, jint left, jint top, jboolean reset, jobject pwd) {
    Doc *d = (Doc *)(intptr_t)h;
    return d && bitmap && page >= 0 && page < d->slides ? JNI_TRUE : JNI_FALSE;
}
/* writes the given file; 1 on success */
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeSave__JLjava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jclass cls, jlong h, jobject path, jobject a2, jobject a3, jobject a4, jobject a5, jobject a6) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d || !path) return 0;
    const char *p = (*env)->GetStringUTFChars(env, (jstring)path, NULL);
    FILE *f = fopen(p, "wb");
    /* the saved file becomes the document's path */
    if (f) set_path(d, p);
    (*env)->ReleaseStringUTFChars(env, (jstring)path, p);
    if (!f) return 0;
    fprintf(f, "slides %d\n", d->slides);
    fclose(f);
    set_modified(env, d, 0);
    return 1;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetDocumentPath__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    return d && d->path ? (*env)->NewStringUTF(env, d->path) : NULL;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_HslApp_nativeSetDocumentPath__JLjava_lang_String_2(JNIEnv *env, jclass cls, jlong h, jobject path) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d) return;
    const char *p = path ? (*env)->GetStringUTFChars(env, (jstring)path, NULL) : NULL;
    set_path(d, p);
    if (p) (*env)->ReleaseStringUTFChars(env, (jstring)path, p);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetSlidePageCount__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    return d ? d->slides : 0;
}
/* a 4:3 page, 254 x 190.5 mm in thousandths of a millimetre */
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetSlidePageWidth__J(JNIEnv *env, jclass cls, jlong h) { return 254000; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetSlidePageHeight__J(JNIEnv *env, jclass cls, jlong h) { return 190500; }

/* each action's values are a parameter set of the document (HncParameterSet's own natives in
   hnccommon.c), kept across the action handles; the document info (32771) starts with the
   document's path and empty fields */
#define ACTION_DOC_INFO 32771
static void set_string(JNIEnv *env, jclass ps, jlong set, int item, const char *v) {
    jstring js = (*env)->NewStringUTF(env, v);
    (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetString", "(JILjava/lang/String;)V"), set, item, js);
    (*env)->DeleteLocalRef(env, js);
}
static jlong new_set(JNIEnv *env, jclass ps) {
    return (*env)->CallStaticLongMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeInit", "(I)J"), 0);
}
static void set_item_set(JNIEnv *env, jclass ps, jlong set, int item, jlong v) {
    (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetItemSet", "(JIJ)V"), set, item, v);
}
static void set_int(JNIEnv *env, jclass ps, jlong set, int item, int v) {
    (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetInt", "(JIII)V"), set, item, 4, v);
}
/* the item sets the dialogs read from an action's values before anything is applied to it, each
   empty (its items unset) unless told: the font/paragraph (33796) paragraph with its line spacing,
   character and text-box sets; the bullet (33797) bullet set; the header/footer (34159) slide,
   notes and handout sets; the options (34816) general, save and picture (EMF) sets; the print
   (32784) print set; the show set-up (34322) pen colour and the two stamps with no size kept (-1),
   the slides numbered from 1; the document password (32776) neither password (empty) */
static void action_defaults(JNIEnv *env, jclass ps, jlong set, int id) {
    int i;
    if (id == 33796) {
        jlong para = new_set(env, ps);
        set_item_set(env, ps, para, 16390, new_set(env, ps));
        set_item_set(env, ps, set, 16384, para);
        set_item_set(env, ps, set, 16385, new_set(env, ps));
        set_item_set(env, ps, set, 629, new_set(env, ps));
    } else if (id == 33797) {
        set_item_set(env, ps, set, 16389, new_set(env, ps));
    } else if (id == 34159) {
        for (i = 16384; i <= 16386; i++) set_item_set(env, ps, set, i, new_set(env, ps));
    } else if (id == 34816) {
        static const int items[] = {16384, 16385, 16388};
        for (i = 0; i < 3; i++) set_item_set(env, ps, set, items[i], new_set(env, ps));
    } else if (id == 32784) {
        set_item_set(env, ps, set, 512, new_set(env, ps));
    } else if (id == 34322) {
        set_int(env, ps, set, 16400, 1);
        set_item_set(env, ps, set, 16384, new_set(env, ps));
        for (i = 16397; i <= 16398; i++) {
            jlong stamp = new_set(env, ps);
            set_int(env, ps, stamp, 16387, -1);
            set_int(env, ps, stamp, 16388, -1);
            set_item_set(env, ps, set, i, stamp);
        }
    } else if (id == 32776) {
        set_string(env, ps, set, 16384, "");
        set_string(env, ps, set, 16386, "");
    }
}
static jlong action_values(JNIEnv *env, Doc *d, int id) {
    int i;
    for (i = 0; i < d->nsets; i++) if (d->setIds[i] == id) return d->sets[i];
    if (d->nsets == 64) return 0;
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    if (!ps) return 0;
    jlong set = new_set(env, ps);
    if (id == ACTION_DOC_INFO) {
        static const int fields[] = {28674, 28675, 28676, 28677, 28678, 28682, 28683, 28684};
        set_string(env, ps, set, 28672, d->path ? d->path : "");
        for (i = 0; i < (int)(sizeof fields / sizeof fields[0]); i++) set_string(env, ps, set, fields[i], "");
    }
    action_defaults(env, ps, set, id);
    (*env)->DeleteLocalRef(env, ps);
    d->setIds[d->nsets] = id;
    d->sets[d->nsets++] = set;
    return set;
}
static void master_values(JNIEnv *env, Doc *d, jlong set);
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hshow_HslApp_nativeCreateAction__JI(JNIEnv *env, jclass cls, jlong h, jint id) {
    Action *a = calloc(1, sizeof(Action));
    a->id = id;
    if (h) a->defaults = action_values(env, (Doc *)(intptr_t)h, id);
    if (a->defaults && id == ACTION_MASTER_NAME) master_values(env, (Doc *)(intptr_t)h, a->defaults);
    return (jlong)(intptr_t)a;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_HslApp_nativeReleaseAction__JJ(JNIEnv *env, jclass cls, jlong h, jlong a) {
    free((Action *)(intptr_t)a);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeIsEnabledAction__JJ(JNIEnv *env, jclass cls, jlong h, jlong id) {
    return h ? JNI_TRUE : JNI_FALSE;
}
/* the show runs through the slides of the custom show it was started with, or through all */
static int show_count(Doc *d) { return d->showOf >= 0 ? d->shows[d->showOf].n : d->slides; }
static int show_slide(Doc *d, int pos) { return d->showOf >= 0 ? d->shows[d->showOf].slides[pos] : pos; }
static jboolean run_action(JNIEnv *env, Doc *d, int id) {
    if (!d) return JNI_FALSE;
    if (id == ACTION_INSERT_SLIDE || id == ACTION_DUPLICATE_SLIDE) {
        if (d->slides >= MAX_SLIDES) return JNI_FALSE;
        d->slides++;
        d->current++;
        /* the new slide has no transition (a copy has the working slide's); the ones after it move up */
        memmove(d->trans[d->current + 1], d->trans[d->current], sizeof(d->trans[0]) * (d->slides - 1 - d->current));
        if (id == ACTION_INSERT_SLIDE) memset(d->trans[d->current], 0, sizeof(d->trans[0]));
        else memcpy(d->trans[d->current], d->trans[d->current - 1], sizeof(d->trans[0]));
        /* the normal layout shows the new page */
        call_int(env, d, "updateLayout", 1);
    } else if (id == ACTION_SHOW_CURRENT || id == ACTION_VIEW_SHOW) {
        /* the show starts at the working slide, or at the first */
        d->showOf = -1;
        d->showStart = id == ACTION_VIEW_SHOW ? 0 : d->current;
        call_int(env, d, "runShow", d->showStart);
        return JNI_TRUE;
    } else if (id >= ACTION_RUN_CUSTOM_SHOW && id < ACTION_RUN_CUSTOM_SHOW + d->nshows) {
        /* a custom show runs from its first slide */
        d->showOf = id - ACTION_RUN_CUSTOM_SHOW;
        d->showStart = 0;
        call_int(env, d, "runShow", show_slide(d, 0));
        return JNI_TRUE;
    }
    set_modified(env, d, 1);
    return JNI_TRUE;
}
/* find (32931): the word of the action's values (16384), matching case when 16387 is 1, from
   the end of the selection on; a match becomes the selection, none clears it */
#define ACTION_FIND 32931
static jboolean find_next(Doc *d, JNIEnv *env, jlong set) {
    if (!d) return JNI_FALSE;
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    jstring js = (jstring)(*env)->CallStaticObjectMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeGetString", "(JI)Ljava/lang/String;"), set, 16384);
    int matchCase = (*env)->CallStaticIntMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeGetUInt", "(JI)I"), set, 16387);
    (*env)->DeleteLocalRef(env, ps);
    const char *w = js ? (*env)->GetStringUTFChars(env, js, NULL) : NULL;
    int n = w ? (int)strlen(w) : 0, i, k, from = d->selEnd < 0 ? 0 : d->selEnd;
    d->selStart = d->selEnd = -1;
    for (i = from; n > 0 && i + n <= d->textLen && d->selStart < 0; i++) {
        for (k = 0; k < n; k++) {
            char a = d->text[i + k], b = w[k];
            if (matchCase == 1 ? a != b : tolower((unsigned char)a) != tolower((unsigned char)b)) break;
        }
        if (k == n) {
            d->selStart = i;
            d->selEnd = i + n;
        }
    }
    if (w) (*env)->ReleaseStringUTFChars(env, js, w);
    return d->selStart >= 0 ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetSelectedString__JZ(JNIEnv *env, jclass cls, jlong h, jboolean bracket) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d || d->selStart < 0) return (*env)->NewStringUTF(env, "");
    char *s = strndup(d->text + d->selStart, d->selEnd - d->selStart);
    jobject r = (*env)->NewStringUTF(env, s);
    free(s);
    return r;
}
static jclass param_set(JNIEnv *env) { return (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet"); }
static jlong get_item(JNIEnv *env, jclass ps, const char *method, jlong set, int item) {
    return (*env)->CallStaticLongMethod(env, ps, (*env)->GetStaticMethodID(env, ps, method, "(JI)J"), set, item);
}
static char *get_string(JNIEnv *env, jclass ps, jlong set, int item) {
    jstring js = (jstring)(*env)->CallStaticObjectMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeGetString", "(JI)Ljava/lang/String;"), set, item);
    if (!js) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, js, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, js, c);
    (*env)->DeleteLocalRef(env, js);
    return r;
}
/* a custom show from the dialog: its name (16386) and slide positions (array 16387) in the show
   set (16386); it replaces the show at the position given in 16387, or is added after the others.
   The action's values, which the dialog reads a show back from, hold the show last kept (as the
   values of the other actions are the set last applied: they don't follow the position asked for) */
static jboolean keep_custom_show(JNIEnv *env, Doc *d, jlong pset, jlong values) {
    if (!d) return JNI_FALSE;
    jclass ps = param_set(env);
    jclass pa = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterArray");
    jlong info = get_item(env, ps, "nativeGetItemSet", pset, 16386);
    jlong ids = info ? get_item(env, ps, "nativeGetItemArray", info, 16387) : 0;
    int at = (*env)->CallStaticBooleanMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeItemExist", "(JI)Z"), pset, 16387)
        ? (*env)->CallStaticIntMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeGetUInt", "(JI)I"), pset, 16387) : d->nshows;
    int n = ids ? (*env)->CallStaticIntMethod(env, pa, (*env)->GetStaticMethodID(env, pa, "nativeGetCount", "(J)I"), ids) : 0, i;
    if (!info || at < 0 || at > d->nshows || at == MAX_SHOWS || n > MAX_SLIDES) return JNI_FALSE;
    CustomShow *show = &d->shows[at];
    if (at == d->nshows) d->nshows++;
    else free(show->name);
    show->name = get_string(env, ps, info, 16386);
    show->n = n;
    for (i = 0; i < n; i++) show->slides[i] = (*env)->CallStaticIntMethod(env, pa, (*env)->GetStaticMethodID(env, pa, "nativeGetInt", "(JI)I"), ids, i);
    if (values) set_item_set(env, ps, values, 16386, info);
    set_modified(env, d, 1);
    return JNI_TRUE;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetCustomShowsCount__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    return d ? d->nshows : 0;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetCustomShowsName__JI(JNIEnv *env, jclass cls, jlong h, jint i) {
    Doc *d = (Doc *)(intptr_t)h;
    return d && i >= 0 && i < d->nshows && d->shows[i].name ? (*env)->NewStringUTF(env, d->shows[i].name) : NULL;
}
/* the one slide master: the dialog's values are its name as it is now; a new name is kept */
static void master_values(JNIEnv *env, Doc *d, jlong set) {
    jclass ps = param_set(env);
    jclass pa = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterArray");
    jlong names = (*env)->CallStaticLongMethod(env, pa, (*env)->GetStaticMethodID(env, pa, "nativeInit", "(I)J"), 0);
    jstring js = (*env)->NewStringUTF(env, d->master);
    (*env)->CallStaticVoidMethod(env, pa, (*env)->GetStaticMethodID(env, pa, "nativeSetString", "(JILjava/lang/String;)V"), names, 0, js);
    (*env)->DeleteLocalRef(env, js);
    set_int(env, ps, set, 28672, 1);
    set_string(env, ps, set, 28673, d->master);
    (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetItemArray", "(JIJ)V"), set, 28674, names);
}
static void keep_master_name(JNIEnv *env, Doc *d, jlong pset) {
    char *name = d ? get_string(env, param_set(env), pset, 28673) : NULL;
    if (!name) return;
    free(d->master);
    d->master = name;
    set_modified(env, d, 1);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetMasterCount__J(JNIEnv *env, jclass cls, jlong h) {
    return h ? 1 : 0;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetMasterName__JI(JNIEnv *env, jclass cls, jlong h, jint i) {
    Doc *d = (Doc *)(intptr_t)h;
    return d && i == 0 && d->master ? (*env)->NewStringUTF(env, d->master) : NULL;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeExecuteAction__JJJ(JNIEnv *env, jclass cls, jlong h, jlong a, jlong pset) {
    Action *act = (Action *)(intptr_t)a;
    if (!act) return JNI_FALSE;
    /* the applied items become the action's values; a custom show's become one of the
       document's shows instead */
    if (act->id == ACTION_CUSTOM_SHOW) return pset ? keep_custom_show(env, (Doc *)(intptr_t)h, pset, act->defaults) : JNI_FALSE;
    if (act->id == ACTION_MASTER_NAME && pset) keep_master_name(env, (Doc *)(intptr_t)h, pset);
    if (pset && act->defaults) {
        jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
        if (ps) (*env)->CallStaticBooleanMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeMerge", "(JJ)Z"), act->defaults, pset);
    }
    if (act->id == ACTION_FIND && act->defaults) return find_next((Doc *)(intptr_t)h, env, act->defaults);
    return run_action(env, (Doc *)(intptr_t)h, act->id);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeExecuteActionWithId__JI(JNIEnv *env, jclass cls, jlong h, jint id) {
    return run_action(env, (Doc *)(intptr_t)h, id);
}

/* HslPageEditorViewLayout: a view of the document with a scale; the page is 960 x 720 render
   units (10 x 7.5 inches at 96 per inch), drawn at the origin */
#define PAGE_W 960
#define PAGE_H 720
typedef struct { Doc *doc; float scale; jobject view; int page; int pos; } View;
#define VW(h) ((View *)(intptr_t)(h))
static jobject point(JNIEnv *env, int x, int y) {
    jclass c = (*env)->FindClass(env, "android/graphics/Point");
    jobject p = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "(II)V"), x, y);
    (*env)->DeleteLocalRef(env, c);
    return p;
}
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeCreateViewAdaptor__JI(JNIEnv *env, jobject self, jlong app, jint style) {
    View *v = calloc(1, sizeof(View));
    v->doc = (Doc *)(intptr_t)app;
    v->scale = 1.0f;
    return (jlong)(intptr_t)v;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeDestroyViewAdaptor__JJ(JNIEnv *env, jobject self, jlong app, jlong v) { free(VW(v)); }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetPageCount__J(JNIEnv *env, jclass cls, jlong v) { return VW(v) && VW(v)->doc ? VW(v)->doc->slides : 0; }
JNIEXPORT jfloat JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetFitScale__J(JNIEnv *env, jclass cls, jlong v) { return 1.0f; }
JNIEXPORT jfloat JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetFitScaleAtSize__JLjava_lang_Object_2(JNIEnv *env, jclass cls, jlong v, jobject size) { return 1.0f; }
JNIEXPORT jfloat JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetScale__J(JNIEnv *env, jclass cls, jlong v) { return VW(v) ? VW(v)->scale : 1.0f; }
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeSetScale__JFZZ(JNIEnv *env, jclass cls, jlong v, jfloat s, jboolean a, jboolean b) { if (VW(v)) VW(v)->scale = s; }
JNIEXPORT jintArray JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetPageSize__J(JNIEnv *env, jclass cls, jlong v) {
    jint size[2] = { PAGE_W, PAGE_H };
    jintArray a = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, a, 0, 2, size);
    return a;
}
JNIEXPORT jfloat JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeCmToRender__JF(JNIEnv *env, jclass cls, jlong v, jfloat cm) { return cm * 96.0f / 2.54f; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeLogicalToDevice__JF(JNIEnv *env, jclass cls, jlong v, jfloat x) { return (jint)(x * (VW(v) ? VW(v)->scale : 1.0f)); }
JNIEXPORT jfloat JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeLogicalToDeviceFloat__JF(JNIEnv *env, jclass cls, jlong v, jfloat x) { return x * (VW(v) ? VW(v)->scale : 1.0f); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetOffset__JZ(JNIEnv *env, jclass cls, jlong v, jboolean device) { return point(env, 0, 0); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetDefaultOffset__JLjava_lang_Object_2F(JNIEnv *env, jclass cls, jlong v, jobject size, jfloat s) { return point(env, 0, 0); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetPageOffset__JLjava_lang_Object_2F(JNIEnv *env, jclass cls, jlong v, jobject size, jfloat s) { return point(env, 0, 0); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetScrollPos__JLjava_lang_Object_2F(JNIEnv *env, jclass cls, jlong v, jobject size, jfloat s) { return point(env, 0, 0); }

/* HslSlidePageThumbnailView: the slide list's adaptor on the same document */
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeCreateViewAdaptor__JI(JNIEnv *env, jobject self, jlong app, jint type) {
    return Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeCreateViewAdaptor__JI(env, self, app, type);
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeDestroyViewAdaptor__JJ(JNIEnv *env, jobject self, jlong app, jlong v) { free(VW(v)); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetPageSize__J(JNIEnv *env, jclass cls, jlong v) {
    return Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeGetPageSize__J(env, cls, v);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetPageCount__J(JNIEnv *env, jclass cls, jlong v) { return VW(v) && VW(v)->doc ? VW(v)->doc->slides : 0; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetWorkingPageIndex__J(JNIEnv *env, jclass cls, jlong v) { return VW(v) && VW(v)->doc ? VW(v)->doc->current : 0; }
/* a page is known by its position */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetPageGUIDString__JI(JNIEnv *env, jclass cls, jlong v, jint page) {
    char id[16];
    snprintf(id, sizeof id, "%d", page);
    return (*env)->NewStringUTF(env, id);
}
/* the document's and the show's pages by the same key; a key gives back its position */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetPageGUIDString__JI(JNIEnv *env, jclass cls, jlong h, jint page) {
    return Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetPageGUIDString__JI(env, cls, 0, page);
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_slideshow_HslSlideShowRunShowView_nativeGetPageGUIDString__JI(JNIEnv *env, jclass cls, jlong v, jint page) {
    return Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetPageGUIDString__JI(env, cls, v, page);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetSlidePageIndexByGuid__JLjava_lang_String_2(JNIEnv *env, jclass cls, jlong h, jobject guid) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d || !guid) return -1;
    const char *g = (*env)->GetStringUTFChars(env, (jstring)guid, NULL);
    int page = atoi(g);
    (*env)->ReleaseStringUTFChars(env, (jstring)guid, g);
    return page >= 0 && page < d->slides ? page : -1;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeAddSelectPage__JII(JNIEnv *env, jclass cls, jlong v, jint page, jint mode) {
    if (VW(v) && VW(v)->doc && page >= 0 && page < VW(v)->doc->slides) VW(v)->doc->current = page;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetSelectPageIndex__J(JNIEnv *env, jclass cls, jlong v) {
    jint cur = VW(v) && VW(v)->doc ? VW(v)->doc->current : 0;
    jintArray a = (*env)->NewIntArray(env, 1);
    (*env)->SetIntArrayRegion(env, a, 0, 1, &cur);
    return a;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_view_HslSlidePageThumbnailView_nativeGetSelectPageCount__J(JNIEnv *env, jclass cls, jlong v) { return 1; }

/* HslSlideShowRunShowView: the show's adaptor on the same document. It starts at the slide the
   show command gave; the page is loaded when the view first gets its size, and next/previous (34502/34503;
   a swipe's page moves 34507/34508 alike, as a slide has no steps here) move it through the show's
   slides (a custom show's, or all); each page change is reported to the view (updateResetPage). */
#define ACTION_SHOW_NEXT 34502
#define ACTION_SHOW_PREV 34503
#define ACTION_SHOW_QUIT 34501
#define ACTION_SHOW_NEXT_PAGE 34507
#define ACTION_SHOW_PREV_PAGE 34508
static void show_page_changed(JNIEnv *env, View *v) {
    jclass c = (*env)->GetObjectClass(env, v->view);
    jmethodID m = (*env)->GetMethodID(env, c, "updateResetPage", "()V");
    if (m) (*env)->CallVoidMethod(env, v->view, m);
    (*env)->DeleteLocalRef(env, c);
}
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hshow_slideshow_HslSlideShowRunShowView_nativeCreateShowViewAdaptor__JI(JNIEnv *env, jobject self, jlong app, jint style) {
    View *v = VW(Java_com_lordedor_office_hshow_view_HslPageEditorViewLayout_nativeCreateViewAdaptor__JI(env, self, app, style));
    v->view = (*env)->NewGlobalRef(env, self);
    v->page = -1;
    if (v->doc) v->doc->show = v;
    return (jlong)(intptr_t)v;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_slideshow_HslSlideShowRunShowView_nativeDestroyShowViewAdaptor__JJ(JNIEnv *env, jobject self, jlong app, jlong h) {
    View *v = VW(h);
    if (!v) return;
    if (v->doc && v->doc->show == v) v->doc->show = NULL;
    (*env)->DeleteGlobalRef(env, v->view);
    free(v);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_slideshow_HslSlideShowRunShowView_nativeGetPageCount__J(JNIEnv *env, jclass cls, jlong v) { return VW(v) && VW(v)->doc ? VW(v)->doc->slides : 0; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_slideshow_HslSlideShowRunShowView_nativeGetWorkingPageIndex__J(JNIEnv *env, jclass cls, jlong v) { return VW(v) ? (VW(v)->page < 0 ? show_slide(VW(v)->doc, VW(v)->doc->showStart) : VW(v)->page) : 0; }
JNIEXPORT void JNICALL Java_com_lordedor_office_hshow_slideshow_HslSlideShowRunShowView_nativeResetViewSize__J(JNIEnv *env, jclass cls, jlong h) {
    View *v = VW(h);
    if (!v || v->page >= 0) return;
    v->pos = v->doc->showStart;
    v->page = show_slide(v->doc, v->pos);
    show_page_changed(env, v);
}
/* moving on to a slide with a transition: the view gets its transition bitmaps ready
   (readyTransitionStart), then plays it (startTransition, forward); going back plays none */
static void show_transition(JNIEnv *env, View *v, int *t) {
    jclass c = (*env)->GetObjectClass(env, v->view);
    jmethodID ready = (*env)->GetMethodID(env, c, "readyTransitionStart", "(ZII)V");
    jmethodID start = (*env)->GetMethodID(env, c, "startTransition", "(IIIZ)V");
    if (ready && start) {
        (*env)->CallVoidMethod(env, v->view, ready, JNI_TRUE, 0, t[2]);
        (*env)->CallVoidMethod(env, v->view, start, t[0], t[1], t[2], JNI_FALSE);
    }
    (*env)->DeleteLocalRef(env, c);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeCommandAction__JJ(JNIEnv *env, jclass cls, jlong h, jlong id) {
    Doc *d = (Doc *)(intptr_t)h;
    View *v = d ? (View *)d->show : NULL;
    /* the show ends: the app quits it (quitRunShow) */
    if (v && id == ACTION_SHOW_QUIT) call(env, d, "quitRunShow", "()V", 0);
    if (!v || v->page < 0 || id == ACTION_SHOW_QUIT) return v != NULL;
    id = id == ACTION_SHOW_NEXT_PAGE ? ACTION_SHOW_NEXT : id == ACTION_SHOW_PREV_PAGE ? ACTION_SHOW_PREV : id;
    if (id == ACTION_SHOW_NEXT && v->pos + 1 < show_count(d)) v->pos++;
    else if (id == ACTION_SHOW_PREV && v->pos > 0) v->pos--;
    else return JNI_FALSE;
    v->page = show_slide(d, v->pos);
    if (id == ACTION_SHOW_NEXT && d->trans[v->page][0] != 0) show_transition(env, v, d->trans[v->page]);
    show_page_changed(env, v);
    return JNI_TRUE;
}

/* transitions of the working slide (or of every slide), and the show's auto advance */
static void set_transition(JNIEnv *env, Doc *d, int kind, int dir, int duration, int all) {
    int i;
    for (i = 0; i < d->slides; i++) {
        if (!all && i != d->current) continue;
        if (kind >= 0) d->trans[i][0] = kind;
        if (dir >= 0) d->trans[i][1] = dir;
        if (duration >= 0) d->trans[i][2] = duration;
    }
    set_modified(env, d, 1);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeApplyTransition__JIIIZ(JNIEnv *env, jclass cls, jlong h, jint kind, jint dir, jint speed, jboolean all) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d) return JNI_FALSE;
    set_transition(env, d, kind, dir, speed, all);
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeApplyTransitionDirection__JI(JNIEnv *env, jclass cls, jlong h, jint dir) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d) return JNI_FALSE;
    set_transition(env, d, -1, dir, -1, 0);
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeApplyTransitionDuration__JI(JNIEnv *env, jclass cls, jlong h, jint duration) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d) return JNI_FALSE;
    set_transition(env, d, -1, -1, duration, 0);
    return JNI_TRUE;
}
JNIEXPORT jintArray JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetTransitionInfo__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    jint none[3] = {0, 0, 0};
    jintArray a = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, a, 0, 3, d ? d->trans[d->current] : none);
    return a;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hshow_HslApp_nativeApplyAutoTransition__JZZI(JNIEnv *env, jclass cls, jlong h, jboolean click, jboolean timing, jint delay) {
    Doc *d = (Doc *)(intptr_t)h;
    if (!d) return JNI_FALSE;
    d->autoClick = click;
    d->autoTime = timing;
    d->autoDelay = delay;
    set_modified(env, d, 1);
    return JNI_TRUE;
}
JNIEXPORT jintArray JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetAutoTransitionCheckInfo__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    jint info[2] = {d ? d->autoClick : 0, d ? d->autoTime : 0};
    jintArray a = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, a, 0, 2, info);
    return a;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetAutoTransitionDelayTime__J(JNIEnv *env, jclass cls, jlong h) {
    Doc *d = (Doc *)(intptr_t)h;
    return d ? d->autoDelay : 0;
}

/* the fonts the engine knows: none (an empty list) */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hshow_HslApp_nativeGetAvailableFonts__J(JNIEnv *env, jclass cls, jlong h) {
    jclass c = (*env)->FindClass(env, "com/lordedor/office/hshow/HslFontNames");
    jobject r = (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
    (*env)->DeleteLocalRef(env, c);
    return r;
}
