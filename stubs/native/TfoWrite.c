/* Stand-in for libTfoWrite.so, the Word-document engine of the HWrite editor (com.tf.ni / write.ni), which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. Written here, so the Java side can run: the file type from
   the file name (a .docx that is an OLE compound file is an encrypted one), a document id and
   the open, filter and layout events the Java side waits for, one page (A4 in points) for
   drawing, the zoom kept (a width fit from the view's width), no decryption, save writing the
   file it is given (a copy of the opened file; the PDF export a blank page of the page size)
   with the save filter events, the text typed into the body kept as typed with find and replace-all on it (no selection, no hyperlinks, no
   shapes), the page set-up (in twips), the section's columns and the watermark kept as changed,
   with the apply-to choices of a one-section document, and the comments (memos) inserted, listed
   by author and text. The engine itself (reading, layout, drawing, editing beyond that text) is not here. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define MAX_DOCS 32
#define PAGE_W 595
#define PAGE_H 842
/* the same A4 page in twips, the unit of PageInfo */
#define PAGE_W_TWIPS 11906
#define PAGE_H_TWIPS 16838

static char *doc_path[MAX_DOCS];
static float doc_zoom[MAX_DOCS];
static float doc_x[MAX_DOCS], doc_y[MAX_DOCS];
#define MAX_INFO 16
static char *doc_info[MAX_DOCS][MAX_INFO];
static int next_doc = 1;
/* the body text typed into each document (UTF-16), and the last find on it */
static jchar *doc_text[MAX_DOCS];
static int doc_len[MAX_DOCS];
static jchar *find_text[MAX_DOCS];
static int find_len[MAX_DOCS];
static int find_case[MAX_DOCS];
static int find_count[MAX_DOCS];
/* the section's columns (count code, line between) and the page set-up, kept as changed */
static int doc_cols[MAX_DOCS], doc_sep[MAX_DOCS];
static float doc_page[MAX_DOCS][9];
static int doc_portrait[MAX_DOCS], doc_gutter_top[MAX_DOCS];
/* the watermark, kept as inserted: exists, picture, scale, washout/semitransparent, diagonal, and a
   text one's text, font, size and colour */
typedef struct { int exists, picture, scale, transient, rotate, size, color; char *text, *font; } WaterMark;
static WaterMark doc_mark[MAX_DOCS];
/* the comments (memos) inserted into each document: author and text, in the order inserted */
#define MAX_COMMENTS 64
typedef struct { char *author, *data; } Comment;
static Comment doc_comment[MAX_DOCS][MAX_COMMENTS];
static int doc_comments[MAX_DOCS];
static const char *page_fields[9] = {"width", "height", "marginTop", "marginLeft", "marginBottom",
    "marginRight", "marginHeader", "marginFooter", "marginGutter"};

static int valid(jint id) { return id > 0 && id < MAX_DOCS; }

static void clear_comments(int id) {
    for (int i = 0; i < doc_comments[id]; i++) {
        free(doc_comment[id][i].author);
        free(doc_comment[id][i].data);
    }
    memset(doc_comment[id], 0, sizeof doc_comment[id]);
    doc_comments[id] = 0;
}

static void event4(JNIEnv *env, jobject self, int ev, int id, int a, int b) {
    jclass c = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, c, "onNativeEvent", "(IIII)V");
    (*env)->CallVoidMethod(env, self, m, ev, id, a, b);
}

static void event5(JNIEnv *env, jobject self, int ev, int id, int a, int b, int d) {
    jclass c = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, c, "onNativeEvent", "(IIIII)V");
    (*env)->CallVoidMethod(env, self, m, ev, id, a, b, d);
}

static const char *ext_of(const char *p) {
    const char *dot = strrchr(p, '.');
    const char *slash = strrchr(p, '/');
    return (dot && (!slash || dot > slash)) ? dot + 1 : "";
}

static int is_ole(const char *p) {
    static const unsigned char sig[8] = {0xD0, 0xCF, 0x11, 0xE0, 0xA1, 0xB1, 0x1A, 0xE1};
    unsigned char b[8];
    FILE *f = fopen(p, "rb");
    if (!f) return 0;
    size_t n = fread(b, 1, 8, f);
    fclose(f);
    return n == 8 && memcmp(b, sig, 8) == 0;
}

JNIEXPORT jint JNICALL Java_com_tf_ni_NativeInterface_getFileType__ILjava_lang_String_2(JNIEnv *env, jobject self, jint docType, jobject path) {
    if (path == NULL) return 17;
    const char *p = (*env)->GetStringUTFChars(env, (jstring) path, NULL);
    const char *e = ext_of(p);
    int type = 16;
    FILE *f = fopen(p, "rb");
    if (!f) {
        type = 17;
    } else {
        fclose(f);
        if (!strcasecmp(e, "docx") || !strcasecmp(e, "dotx") || !strcasecmp(e, "docm") || !strcasecmp(e, "dotm"))
            type = is_ole(p) ? 7 : 3;
        else if (!strcasecmp(e, "doc") || !strcasecmp(e, "dot"))
            type = 2;
        else if (!strcasecmp(e, "rtf"))
            type = 1;
        else if (!strcasecmp(e, "txt"))
            type = 0;
        else if (!strcasecmp(e, "htm") || !strcasecmp(e, "html"))
            type = 14;
    }
    (*env)->ReleaseStringUTFChars(env, (jstring) path, p);
    return type;
}

/* Called as open(docType, path, password, fileType, encoding, baseDir, readOnly, options). */
JNIEXPORT void JNICALL Java_com_tf_ni_NativeInterface_open__ILjava_lang_String_2Ljava_lang_String_2ILjava_lang_String_2Ljava_lang_String_2ZLjava_lang_Object_2(JNIEnv *env, jobject self, jint docType, jobject path, jobject password, jint fileType, jobject a4, jobject a5, jboolean readOnly, jobject a7) {
    int id = next_doc < MAX_DOCS ? next_doc++ : MAX_DOCS - 1;
    free(doc_path[id]);
    doc_path[id] = NULL;
    if (path != NULL) {
        const char *p = (*env)->GetStringUTFChars(env, (jstring) path, NULL);
        doc_path[id] = strdup(p);
        (*env)->ReleaseStringUTFChars(env, (jstring) path, p);
    }
    doc_zoom[id] = 1.0f;
    doc_x[id] = doc_y[id] = 0.0f;
    doc_cols[id] = 1;
    doc_sep[id] = 0;
    memset(doc_page[id], 0, sizeof doc_page[id]);
    doc_page[id][0] = PAGE_W_TWIPS;
    doc_page[id][1] = PAGE_H_TWIPS;
    doc_portrait[id] = 1;
    doc_gutter_top[id] = 0;
    free(doc_mark[id].text);
    free(doc_mark[id].font);
    memset(&doc_mark[id], 0, sizeof doc_mark[id]);
    free(doc_text[id]);
    doc_text[id] = NULL;
    doc_len[id] = 0;
    find_len[id] = find_count[id] = 0;
    clear_comments(id);
    for (int i = 0; i < MAX_INFO; i++) {
        free(doc_info[id][i]);
        doc_info[id][i] = NULL;
    }
    event4(env, self, 44, id, 0, 0);   /* document created */
    event4(env, self, 0, id, 0, 0);    /* open filter started */
    /* an encrypted file opens with a password only: result 4 is a wrong one */
    int result = 0;
    if (fileType == 6 || fileType == 7 || fileType == 27) {
        const char *pw = password ? (*env)->GetStringUTFChars(env, (jstring) password, NULL) : NULL;
        result = (pw && pw[0]) ? 0 : 4;
        if (pw) (*env)->ReleaseStringUTFChars(env, (jstring) password, pw);
    }
    event4(env, self, 2, id, 0, result); /* open filter ended */
    if (result != 0) return;
    event4(env, self, 17, id, 0, 0);   /* layout started */
    event5(env, self, 19, id, 0, 1, 1); /* layout ended: page 0, finished, one page */
}

JNIEXPORT void JNICALL Java_com_tf_ni_NativeInterface_save__IILjava_lang_String_2I(JNIEnv *env, jobject self, jint docType, jint docId, jobject target, jint mode) {
    event4(env, self, 23, docId, 0, 0); /* save filter started */
    int result = 9;
    if (valid(docId) && doc_path[docId] && target) {
        const char *t = (*env)->GetStringUTFChars(env, (jstring) target, NULL);
        FILE *in = fopen(doc_path[docId], "rb");
        FILE *out = in ? fopen(t, "wb") : NULL;
        if (in && out) {
            char buf[8192];
            size_t n;
            while ((n = fread(buf, 1, sizeof buf, in)) > 0) fwrite(buf, 1, n, out);
            result = 10;
        }
        if (in) fclose(in);
        if (out) fclose(out);
        (*env)->ReleaseStringUTFChars(env, (jstring) target, t);
    }
    event4(env, self, 25, docId, 0, result); /* save filter ended: 10 saved, 9 failed */
}

/* The PDF export writes the document's page as a blank page of its size, between the save filter
   events: 10 written, 11 not. */
JNIEXPORT jint JNICALL Java_com_tf_ni_NativeInterface_saveAsPDF__IILjava_lang_String_2IIZ(JNIEnv *env, jobject self, jint docType, jint docId, jobject target, jint from, jint count, jboolean embed) {
    if (!valid(docId) || !doc_path[docId] || target == NULL) return 11;
    event4(env, self, 23, docId, 0, 0); /* save filter started */
    const char *t = (*env)->GetStringUTFChars(env, (jstring) target, NULL);
    FILE *out = fopen(t, "wb");
    (*env)->ReleaseStringUTFChars(env, (jstring) target, t);
    if (!out) {
        event4(env, self, 25, docId, 0, 9);
        return 11;
    }
    char body[512];
    long off[4];
    int len = 0;
    len += sprintf(body + len, "%%PDF-1.4\n");
    off[1] = len; len += sprintf(body + len, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
    off[2] = len; len += sprintf(body + len, "2 0 obj\n<< /Type /Pages /Kids [3 0 R] /Count 1 >>\nendobj\n");
    off[3] = len; len += sprintf(body + len, "3 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 %d %d] >>\nendobj\n", PAGE_W, PAGE_H);
    int xref = len;
    len += sprintf(body + len, "xref\n0 4\n0000000000 65535 f \n");
    for (int i = 1; i < 4; i++) len += sprintf(body + len, "%010ld 00000 n \n", off[i]);
    len += sprintf(body + len, "trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n", xref);
    fwrite(body, 1, len, out);
    fclose(out);
    event4(env, self, 25, docId, 0, 10); /* save filter ended: saved */
    return 10;
}

JNIEXPORT void JNICALL Java_com_tf_ni_NativeInterface_close__II(JNIEnv *env, jobject self, jint docType, jint docId) {
    if (valid(docId)) {
        free(doc_path[docId]);
        doc_path[docId] = NULL;
        free(doc_text[docId]);
        doc_text[docId] = NULL;
        doc_len[docId] = 0;
        free(find_text[docId]);
        find_text[docId] = NULL;
        find_len[docId] = 0;
        clear_comments(docId);
    }
}

JNIEXPORT jfloat JNICALL Java_com_tf_ni_NativeInterface_getZoom__II(JNIEnv *env, jobject self, jint docType, jint docId) {
    return valid(docId) && doc_zoom[docId] > 0 ? doc_zoom[docId] : 1.0f;
}

/* The width of the view, as it tells its size; the page fits it at its width over the page's. */
static int view_w[MAX_DOCS];

JNIEXPORT void JNICALL Java_com_tf_ni_NativeInterface_onSizeChanged__IIII(JNIEnv *env, jobject self, jint docType, jint docId, jint w, jint h) {
    if (valid(docId)) view_w[docId] = w;
}

JNIEXPORT jfloat JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getFittedZoomAtScreen__I(JNIEnv *env, jobject self, jint docId) {
    return valid(docId) && view_w[docId] > 0 ? (float) view_w[docId] / PAGE_W : 1.0f;
}

/* A zoom of -1 fits the page's width to the view. */
JNIEXPORT void JNICALL Java_com_tf_ni_NativeInterface_changeZoom__IIF(JNIEnv *env, jobject self, jint docType, jint docId, jfloat zoom) {
    if (zoom == -1.0f) zoom = Java_com_tf_thinkdroid_write_ni_WriteInterface_getFittedZoomAtScreen__I(env, self, docId);
    if (valid(docId) && zoom > 0) {
        doc_zoom[docId] = zoom;
        event4(env, self, 8, docId, 0, 0); /* zoom changed */
    }
}

/* The stand-in can't decrypt: every password is answered as a wrong one (an empty status). */
JNIEXPORT jobject JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_decrypt__Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jobject self, jobject in, jobject auth, jobject path, jobject out) {
    return (*env)->NewStringUTF(env, "");
}

/* The scroll position of the view, kept as moved. */
JNIEXPORT jobject JNICALL Java_com_tf_ni_NativeInterface_getPosition__II(JNIEnv *env, jobject self, jint docType, jint docId) {
    jclass c = (*env)->FindClass(env, "com/tf/ni/Position");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(FF)V");
    return (*env)->NewObject(env, c, init, valid(docId) ? doc_x[docId] : 0.0f, valid(docId) ? doc_y[docId] : 0.0f);
}

JNIEXPORT jboolean JNICALL Java_com_tf_ni_NativeInterface_getPosition2__IILcom_tf_ni_Position_2(JNIEnv *env, jobject self, jint docType, jint docId, jobject pos) {
    if (!valid(docId) || pos == NULL) return JNI_FALSE;
    jclass c = (*env)->GetObjectClass(env, pos);
    (*env)->SetFloatField(env, pos, (*env)->GetFieldID(env, c, "x", "F"), doc_x[docId]);
    (*env)->SetFloatField(env, pos, (*env)->GetFieldID(env, c, "y", "F"), doc_y[docId]);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_tf_ni_NativeInterface_moveTo__IIFF(JNIEnv *env, jobject self, jint docType, jint docId, jfloat x, jfloat y) {
    if (valid(docId)) {
        doc_x[docId] = x;
        doc_y[docId] = y;
    }
}

/* The document properties (author, last author, ...) by index, kept as set; unset ones are empty. */
JNIEXPORT jobject JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getDocInfo__II(JNIEnv *env, jobject self, jint docId, jint index) {
    const char *v = valid(docId) && index >= 0 && index < MAX_INFO ? doc_info[docId][index] : NULL;
    return (*env)->NewStringUTF(env, v ? v : "");
}

JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_setDocInfo__IILjava_lang_String_2(JNIEnv *env, jobject self, jint docId, jint index, jobject value) {
    if (!valid(docId) || index < 0 || index >= MAX_INFO) return;
    free(doc_info[docId][index]);
    doc_info[docId][index] = NULL;
    if (value != NULL) {
        const char *v = (*env)->GetStringUTFChars(env, (jstring) value, NULL);
        doc_info[docId][index] = strdup(v);
        (*env)->ReleaseStringUTFChars(env, (jstring) value, v);
    }
}

JNIEXPORT jint JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getTotalPageCount__I(JNIEnv *env, jobject self, jint docId) {
    return valid(docId) && doc_path[docId] ? 1 : 0;
}

static void set_bounds(JNIEnv *env, jobject bounds, int l, int t, int r, int b) {
    jclass c = (*env)->GetObjectClass(env, bounds);
    (*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, c, "left", "I"), l);
    (*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, c, "top", "I"), t);
    (*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, c, "right", "I"), r);
    (*env)->SetIntField(env, bounds, (*env)->GetFieldID(env, c, "bottom", "I"), b);
}

JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getPageBounds__IILcom_tf_ni_Bounds_2(JNIEnv *env, jobject self, jint docId, jint page, jobject bounds) {
    if (!valid(docId) || !doc_path[docId] || page != 0 || bounds == NULL) return JNI_FALSE;
    set_bounds(env, bounds, 0, 0, PAGE_W, PAGE_H);
    return JNI_TRUE;
}

/* The page size (A4, portrait, no margins until set up) and margins as last changed, in twips. */
JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getPageInfo__ILcom_tf_thinkdroid_write_ni_ui_PageInfo_2(JNIEnv *env, jobject self, jint docId, jobject info) {
    if (!valid(docId) || !doc_path[docId] || info == NULL) return JNI_FALSE;
    jclass c = (*env)->GetObjectClass(env, info);
    for (int i = 0; i < 9; i++) (*env)->SetFloatField(env, info, (*env)->GetFieldID(env, c, page_fields[i], "F"), doc_page[docId][i]);
    (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "portrait", "Z"), doc_portrait[docId]);
    (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "gutterAtTop", "Z"), doc_gutter_top[docId]);
    return JNI_TRUE;
}

/* Keeps the page size and margins the page set-up gives (whatever it applies to: one section). */
JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_changePageInfo__ILcom_tf_thinkdroid_write_ni_ui_PageInfo_2I(JNIEnv *env, jobject self, jint docId, jobject info, jint applyTo) {
    if (!valid(docId) || !doc_path[docId] || info == NULL) return;
    jclass c = (*env)->GetObjectClass(env, info);
    for (int i = 0; i < 9; i++) doc_page[docId][i] = (*env)->GetFloatField(env, info, (*env)->GetFieldID(env, c, page_fields[i], "F"));
    doc_portrait[docId] = (*env)->GetBooleanField(env, info, (*env)->GetFieldID(env, c, "portrait", "Z"));
    doc_gutter_top[docId] = (*env)->GetBooleanField(env, info, (*env)->GetFieldID(env, c, "gutterAtTop", "Z"));
    event4(env, self, 22, docId, 0, 0); /* document modified */
}

/* One section and no selection: columns and page set-up apply to the whole document (4) or from
   the caret on (1). */
JNIEXPORT jobject JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getChangeColumnApplyToList__I(JNIEnv *env, jobject self, jint docId) {
    static const jint list[2] = {4, 1};
    jintArray r = (*env)->NewIntArray(env, 2);
    if (r != NULL) (*env)->SetIntArrayRegion(env, r, 0, 2, list);
    return r;
}

/* Keeps the column code and the line between, as the callers pass them:
   (docId, columns, line between, apply to, false). */
JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_changeColumnProperties__IIZIZ(JNIEnv *env, jobject self, jint docId, jint cols, jboolean lineBetween, jint applyTo, jboolean a4) {
    if (!valid(docId) || !doc_path[docId]) return;
    doc_cols[docId] = cols;
    doc_sep[docId] = lineBetween ? 1 : 0;
    event4(env, self, 22, docId, 0, 0); /* document modified */
}

/* Of the format at the caret the stand-in keeps the section's columns only. */
JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_updateFormatStatus__ILcom_tf_thinkdroid_write_ni_ui_FormatStatus_2(JNIEnv *env, jobject self, jint docId, jobject status) {
    if (!valid(docId) || !doc_path[docId] || status == NULL) return JNI_FALSE;
    jclass c = (*env)->GetObjectClass(env, status);
    (*env)->SetIntField(env, status, (*env)->GetFieldID(env, c, "cols", "I"), doc_cols[docId]);
    (*env)->SetIntField(env, status, (*env)->GetFieldID(env, c, "sep", "I"), doc_sep[docId]);
    return JNI_TRUE;
}

static char *dup_utf(JNIEnv *env, jobject s) {
    if (s == NULL) return NULL;
    const char *c = (*env)->GetStringUTFChars(env, (jstring) s, NULL);
    char *r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, (jstring) s, c);
    return r;
}

static void set_mark(JNIEnv *env, jobject self, int docId, int picture, int scale, int transient, int rotate, int size, int color, char *text, char *font) {
    WaterMark *m = &doc_mark[docId];
    free(m->text);
    free(m->font);
    m->exists = 1; m->picture = picture; m->scale = scale; m->transient = transient; m->rotate = rotate;
    m->size = size; m->color = color; m->text = text; m->font = font;
    event4(env, self, 22, docId, 0, 0); /* document modified */
}

/* The picture itself is not kept, only that there is one, its scale and washout. */
JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_insertPictureWaterMark__ILjava_lang_String_2IZ(JNIEnv *env, jobject self, jint docId, jobject path, jint scale, jboolean washout) {
    if (!valid(docId) || !doc_path[docId]) return JNI_FALSE;
    set_mark(env, self, docId, 1, scale, washout, 0, 0, 0, NULL, NULL);
    return JNI_TRUE;
}

/* Called as (docId, text, font, size, colour, semitransparent, diagonal). */
JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_insertTextWaterMark__ILjava_lang_String_2Ljava_lang_String_2IIZZ(JNIEnv *env, jobject self, jint docId, jobject text, jobject font, jint size, jint color, jboolean transient, jboolean diagonal) {
    if (!valid(docId) || !doc_path[docId]) return JNI_FALSE;
    set_mark(env, self, docId, 0, 0, transient, diagonal, size, color, dup_utf(env, text), dup_utf(env, font));
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_removeWaterMark__I(JNIEnv *env, jobject self, jint docId) {
    if (!valid(docId) || !doc_mark[docId].exists) return JNI_FALSE;
    doc_mark[docId].exists = 0;
    event4(env, self, 22, docId, 0, 0); /* document modified */
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getWaterMarkInfo__ILcom_tf_thinkdroid_write_ni_util_WaterMarkInfo_2(JNIEnv *env, jobject self, jint docId, jobject info) {
    if (!valid(docId) || info == NULL) return;
    WaterMark *m = &doc_mark[docId];
    jclass c = (*env)->GetObjectClass(env, info);
    (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "exists", "Z"), m->exists);
    if (!m->exists) return;
    (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "isPicture", "Z"), m->picture);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "scale", "I"), m->scale);
    (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "isTransient", "Z"), m->transient);
    (*env)->SetBooleanField(env, info, (*env)->GetFieldID(env, c, "isRotate", "Z"), m->rotate);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "fontSize", "I"), m->size);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "fontColor", "I"), m->color);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "text", "Ljava/lang/String;"), m->text ? (*env)->NewStringUTF(env, m->text) : NULL);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "fontName", "Ljava/lang/String;"), m->font ? (*env)->NewStringUTF(env, m->font) : NULL);
}

/* The stand-in keeps no shapes: no shape is active (-1). */
JNIEXPORT jint JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getActiveShapeHandleType__I(JNIEnv *env, jobject self, jint docId) {
    return -1;
}

/* Showing or hiding the comments lays the document out again, which the engine tells as a change
   of it: the one notice HWrite lets pass unmarked after its frame's first preferences. */
JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_setRevisionViewComments__IZ(JNIEnv *env, jobject self, jint docId, jboolean on) {
    if (valid(docId) && doc_path[docId]) event4(env, self, 22, docId, 0, 0); /* document modified */
}

/* Replaces the text between anchor and active with the given text. */
JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_replaceText__IIILjava_lang_String_2IIZZZZZZZZ(JNIEnv *env, jobject self, jint docId, jint anchor, jint active, jobject text, jint size, jint modifier, jboolean a6, jboolean a7, jboolean a8, jboolean a9, jboolean a10, jboolean a11, jboolean a12, jboolean a13) {
    if (!valid(docId)) return JNI_FALSE;
    int st = anchor < active ? anchor : active;
    int en = anchor < active ? active : anchor;
    if (st < 0 || en > doc_len[docId]) return JNI_FALSE;
    int n = text ? (*env)->GetStringLength(env, (jstring) text) : 0;
    int len = doc_len[docId] - (en - st) + n;
    jchar *t = malloc(sizeof(jchar) * (len + 1));
    if (st > 0) memcpy(t, doc_text[docId], sizeof(jchar) * st);
    if (n > 0) (*env)->GetStringRegion(env, (jstring) text, 0, n, t + st);
    if (doc_len[docId] > en) memcpy(t + st + n, doc_text[docId] + en, sizeof(jchar) * (doc_len[docId] - en));
    free(doc_text[docId]);
    doc_text[docId] = t;
    doc_len[docId] = len;
    event4(env, self, 22, docId, 0, 0); /* document modified */
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getStoryLength__I(JNIEnv *env, jobject self, jint docId) {
    return valid(docId) ? doc_len[docId] : 0;
}

JNIEXPORT jobject JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getText__III(JNIEnv *env, jobject self, jint docId, jint start, jint end) {
    if (!valid(docId) || start < 0 || end > doc_len[docId] || start > end) return NULL;
    static const jchar empty[1];
    return (*env)->NewString(env, doc_text[docId] ? doc_text[docId] + start : empty, end - start);
}

/* The body text from start to end, cut to the text there is. */
JNIEXPORT jobject JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getTextInBody__III(JNIEnv *env, jobject self, jint docId, jint start, jint end) {
    static const jchar empty[1];
    if (!valid(docId) || start < 0 || start > doc_len[docId]) return (*env)->NewStringUTF(env, "");
    if (end > doc_len[docId]) end = doc_len[docId];
    return (*env)->NewString(env, doc_text[docId] ? doc_text[docId] + start : empty, end > start ? end - start : 0);
}

/* The stand-in keeps no hyperlinks: the one at the caret is none (type 0). */
JNIEXPORT jobject JNICALL Java_com_tf_ni_NativeInterface_getHyperlinkInfo__IIZ(JNIEnv *env, jobject self, jint docType, jint docId, jboolean forEdit) {
    jclass c = (*env)->FindClass(env, "com/tf/ni/HyperlinkInfo");
    return (*env)->NewObject(env, c, (*env)->GetMethodID(env, c, "<init>", "()V"));
}

/* The stand-in keeps no selection: the selected text is empty. */
JNIEXPORT jobject JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getSelectedText__I(JNIEnv *env, jobject self, jint docId) {
    return (*env)->NewStringUTF(env, "");
}

static jchar fold(jchar c, int matchCase) {
    return (!matchCase && c >= 'A' && c <= 'Z') ? c + ('a' - 'A') : c;
}

static int match_at(int id, int i) {
    for (int k = 0; k < find_len[id]; k++)
        if (fold(doc_text[id][i + k], find_case[id]) != fold(find_text[id][k], find_case[id])) return 0;
    return 1;
}

static int count_found(int id) {
    int count = 0;
    for (int i = 0; find_len[id] > 0 && i + find_len[id] <= doc_len[id]; i++)
        if (match_at(id, i)) { count++; i += find_len[id] - 1; }
    return count;
}

JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_isFindInfoChanged__ILjava_lang_String_2ZZI(JNIEnv *env, jobject self, jint docId, jobject text, jboolean matchCase, jboolean wholeWord, jint direction) {
    if (!valid(docId) || text == NULL) return JNI_TRUE;
    int n = (*env)->GetStringLength(env, (jstring) text);
    if (n != find_len[docId] || matchCase != find_case[docId]) return JNI_TRUE;
    const jchar *c = (*env)->GetStringChars(env, (jstring) text, NULL);
    int changed = memcmp(c, find_text[docId], sizeof(jchar) * n) != 0;
    (*env)->ReleaseStringChars(env, (jstring) text, c);
    return changed ? JNI_TRUE : JNI_FALSE;
}

/* Counts the matches of the text in the body (whole-word is not told apart); the find finished event carries the count. */
JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_find__ILjava_lang_String_2ZZI(JNIEnv *env, jobject self, jint docId, jobject text, jboolean matchCase, jboolean wholeWord, jint direction) {
    if (!valid(docId) || text == NULL) return;
    free(find_text[docId]);
    find_len[docId] = (*env)->GetStringLength(env, (jstring) text);
    find_text[docId] = malloc(sizeof(jchar) * (find_len[docId] + 1));
    (*env)->GetStringRegion(env, (jstring) text, 0, find_len[docId], find_text[docId]);
    find_case[docId] = matchCase;
    find_count[docId] = count_found(docId);
    event4(env, self, 29, docId, direction, find_count[docId]); /* find finished: direction, count */
}

JNIEXPORT jint JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getFindTotalCount__I(JNIEnv *env, jobject self, jint docId) {
    return valid(docId) ? find_count[docId] : 0;
}

/* Replaces every match of the last find; the replace finished event carries the count. */
JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_replaceAll__ILjava_lang_String_2(JNIEnv *env, jobject self, jint docId, jobject text) {
    if (!valid(docId) || text == NULL) return;
    int count = count_found(docId);
    int n = (*env)->GetStringLength(env, (jstring) text);
    if (count > 0) {
        jchar *r = malloc(sizeof(jchar) * (n + 1));
        (*env)->GetStringRegion(env, (jstring) text, 0, n, r);
        int len = doc_len[docId] + count * (n - find_len[docId]);
        jchar *t = malloc(sizeof(jchar) * (len + 1));
        int o = 0;
        for (int i = 0; i < doc_len[docId]; ) {
            if (i + find_len[docId] <= doc_len[docId] && match_at(docId, i)) {
                memcpy(t + o, r, sizeof(jchar) * n);
                o += n;
                i += find_len[docId];
            } else {
                t[o++] = doc_text[docId][i++];
            }
        }
        free(r);
        free(doc_text[docId]);
        doc_text[docId] = t;
        doc_len[docId] = len;
        event4(env, self, 22, docId, 0, 0); /* document modified */
    }
    find_count[docId] = 0;
    event4(env, self, 47, docId, 0, count); /* replace finished: count */
}

/* Called as (docId, initials, dateTime, contents, canRepeat): the comment is kept with its
   initials as author and its text, after the ones before it. */
JNIEXPORT void JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_insertComment__ILjava_lang_String_2Ljava_lang_String_2Ljava_lang_String_2Z(JNIEnv *env, jobject self, jint docId, jobject initials, jobject dateTime, jobject contents, jboolean canRepeat) {
    if (!valid(docId) || doc_comments[docId] >= MAX_COMMENTS) return;
    Comment *c = &doc_comment[docId][doc_comments[docId]++];
    c->author = dup_utf(env, initials);
    c->data = dup_utf(env, contents);
    event4(env, self, 22, docId, 0, 0); /* document modified */
}

/* One name, the author's, for each comment the document holds. */
JNIEXPORT jobject JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getCommentNames__I(JNIEnv *env, jobject self, jint docId) {
    int n = valid(docId) ? doc_comments[docId] : 0;
    jobjectArray names = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) {
        const char *a = doc_comment[docId][i].author;
        (*env)->SetObjectArrayElement(env, names, i, (*env)->NewStringUTF(env, a ? a : ""));
    }
    return names;
}

/* Fills the comment at the index, false when the document holds none there. */
JNIEXPORT jboolean JNICALL Java_com_tf_thinkdroid_write_ni_WriteInterface_getCommentInfo__IILcom_tf_thinkdroid_write_ni_ui_CommentInfo_2(JNIEnv *env, jobject self, jint docId, jint index, jobject info) {
    if (!valid(docId) || index < 0 || index >= doc_comments[docId] || info == NULL) return JNI_FALSE;
    Comment *m = &doc_comment[docId][index];
    jclass c = (*env)->GetObjectClass(env, info);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "total", "I"), doc_comments[docId]);
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, c, "index", "I"), index);
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "data", "Ljava/lang/String;"), (*env)->NewStringUTF(env, m->data ? m->data : ""));
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, c, "author", "Ljava/lang/String;"), (*env)->NewStringUTF(env, m->author ? m->author : ""));
    return JNI_TRUE;
}

#include "engine_stubs.inc"
