/* Stand-in for libhcellmain.so, the spreadsheet engine of HCell, which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. By hand below: one workbook of the app (all handles name it),
   its sheets and their names, the cell text the Java side enters, the active cell and the edit
   in progress, and open/save of a plain text file of these. An empty path opens a new workbook
   with one sheet "Sheet1". The file holds "sheet<TAB>name" and "cell<TAB>sheet<TAB>row<TAB>col<TAB>text"
   lines; a file without such lines opens as one sheet. */
#include "engine_stubs.inc"

#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define HCL_SHEETS 16
#define HCL_ROWS 64
#define HCL_COLS 26
#define HCL_COL_WIDTH 64
#define HCL_ROW_HEIGHT 20

typedef struct {
    int open, sheets, active, row, col, editing, modified;
    char names[HCL_SHEETS][32];
    char *cells[HCL_SHEETS][HCL_ROWS][HCL_COLS];
    char *edit;
} HclBook;

static HclBook book;
static jobject app, view;

static char *dup_string(JNIEnv *env, jstring s) {
    const char *c;
    char *r;
    if (s == NULL) return NULL;
    c = (*env)->GetStringUTFChars(env, s, NULL);
    r = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return r;
}

static void set_cell(int sheet, int row, int col, const char *text) {
    if (sheet < 0 || sheet >= HCL_SHEETS || row < 0 || row >= HCL_ROWS || col < 0 || col >= HCL_COLS) return;
    free(book.cells[sheet][row][col]);
    book.cells[sheet][row][col] = text != NULL && *text ? strdup(text) : NULL;
}

static void close_book(void) {
    int s, r, c;
    for (s = 0; s < HCL_SHEETS; s++)
        for (r = 0; r < HCL_ROWS; r++)
            for (c = 0; c < HCL_COLS; c++) set_cell(s, r, c, NULL);
    free(book.edit);
    memset(&book, 0, sizeof(book));
}

static void new_sheet(int index) {
    snprintf(book.names[index], sizeof(book.names[index]), "Sheet%d", index + 1);
}

static int open_book(const char *path) {
    FILE *f;
    char line[1024], *tab, *end;
    int s, r, c;
    close_book();
    if (path != NULL && *path) {
        f = fopen(path, "r");
        if (f == NULL) return -1;
        while (fgets(line, sizeof(line), f) != NULL) {
            line[strcspn(line, "\r\n")] = 0;
            if (strncmp(line, "sheet\t", 6) == 0 && book.sheets < HCL_SHEETS) {
                snprintf(book.names[book.sheets], sizeof(book.names[0]), "%s", line + 6);
                book.sheets++;
            } else if (strncmp(line, "cell\t", 5) == 0) {
                s = (int) strtol(line + 5, &end, 10);
                r = (int) strtol(end, &end, 10);
                c = (int) strtol(end, &end, 10);
                tab = *end == '\t' ? end + 1 : end;
                set_cell(s, r, c, tab);
            }
        }
        fclose(f);
    }
    if (book.sheets == 0) {
        book.sheets = 1;
        new_sheet(0);
    }
    book.open = 1;
    return 0;
}

static jstring cell_text(JNIEnv *env, int row, int col) {
    const char *t = row < HCL_ROWS && col < HCL_COLS ? book.cells[book.active][row][col] : NULL;
    return (*env)->NewStringUTF(env, t != NULL ? t : "");
}

static jintArray int_array(JNIEnv *env, jint a, jint b, jint c, jint d) {
    jint v[4] = {a, b, c, d};
    jintArray r = (*env)->NewIntArray(env, 4);
    (*env)->SetIntArrayRegion(env, r, 0, 4, v);
    return r;
}

/* HclApp: the handle of the app; the object is kept for the engine's calls back into Java. */
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclApp_init__(JNIEnv *env, jobject self) {
    if (app != NULL) (*env)->DeleteGlobalRef(env, app);
    app = (*env)->NewGlobalRef(env, self);
    return 1;
}

/* HclDoc and HclView: handles of the one workbook and its view. */
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeInit__J(JNIEnv *env, jobject self, jlong a) { return book.open ? 1 : 0; }
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclView_nativeInit__J(JNIEnv *env, jobject self, jlong a) {
    if (view != NULL) (*env)->DeleteGlobalRef(env, view);
    view = (*env)->NewGlobalRef(env, self);
    return 1;
}

JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclView_nativeOpenDocument__JLjava_lang_String_2I(JNIEnv *env, jobject self, jlong a, jstring path, jint mode) {
    char *p = dup_string(env, path);
    int ret = open_book(p);
    free(p);
    return ret;
}

JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclView_nativeCloseDocument__J(JNIEnv *env, jclass cls, jlong a) {
    close_book();
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclView_nativeSaveDocument__JLjava_lang_String_2I(JNIEnv *env, jclass cls, jlong a, jstring path, jint type) {
    char *p = dup_string(env, path);
    FILE *f = p != NULL ? fopen(p, "w") : NULL;
    int s, r, c;
    free(p);
    if (f == NULL || !book.open) {
        if (f != NULL) fclose(f);
        return JNI_FALSE;
    }
    for (s = 0; s < book.sheets; s++) fprintf(f, "sheet\t%s\n", book.names[s]);
    for (s = 0; s < book.sheets; s++)
        for (r = 0; r < HCL_ROWS; r++)
            for (c = 0; c < HCL_COLS; c++)
                if (book.cells[s][r][c] != NULL) fprintf(f, "cell\t%d\t%d\t%d\t%s\n", s, r, c, book.cells[s][r][c]);
    fclose(f);
    book.modified = 0;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeIsModified__J(JNIEnv *env, jobject self, jlong a) { return book.modified; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeSetModified__JZ(JNIEnv *env, jobject self, jlong a, jboolean m) {
    book.modified = m;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeIsShowSheetTabs__J(JNIEnv *env, jobject self, jlong a) { return JNI_TRUE; }

/* Sheets, for the document and the tab bar. */
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetSheets__J(JNIEnv *env, jobject self, jlong a) { return book.sheets; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetActiveSheet__J(JNIEnv *env, jobject self, jlong a) { return book.active; }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetSheetName__JI(JNIEnv *env, jobject self, jlong a, jint i) {
    return i >= 0 && i < book.sheets ? (*env)->NewStringUTF(env, book.names[i]) : NULL;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeGetSheets__J(JNIEnv *env, jclass cls, jlong a) { return book.sheets; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeGetActiveSheetIndex__J(JNIEnv *env, jclass cls, jlong a) { return book.active; }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeGetSheetName__JI(JNIEnv *env, jclass cls, jlong a, jint i) {
    return i >= 0 && i < book.sheets ? (*env)->NewStringUTF(env, book.names[i]) : NULL;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeIsSelectedSheet__JI(JNIEnv *env, jclass cls, jlong a, jint i) { return i == book.active; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeShowSheet__JI(JNIEnv *env, jclass cls, jlong a, jint i) { return i >= 0 && i < book.sheets; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeSetActiveSheet__JIZZ(JNIEnv *env, jclass cls, jlong a, jint i, jboolean b, jboolean c) {
    if (i < 0 || i >= book.sheets) return JNI_FALSE;
    book.active = i;
    return JNI_TRUE;
}
/* A new sheet goes in at index, named after the count of sheets it makes. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeInsertSheet__JI(JNIEnv *env, jclass cls, jlong a, jint index) {
    int s, r, c;
    if (book.sheets >= HCL_SHEETS || index < 0 || index > book.sheets) return JNI_FALSE;
    for (s = book.sheets; s > index; s--) {
        memcpy(book.names[s], book.names[s - 1], sizeof(book.names[0]));
        for (r = 0; r < HCL_ROWS; r++)
            for (c = 0; c < HCL_COLS; c++) book.cells[s][r][c] = book.cells[s - 1][r][c];
    }
    for (r = 0; r < HCL_ROWS; r++)
        for (c = 0; c < HCL_COLS; c++) book.cells[index][r][c] = NULL;
    book.sheets++;
    new_sheet(book.sheets - 1);
    if (index != book.sheets - 1) memcpy(book.names[index], book.names[book.sheets - 1], sizeof(book.names[0]));
    book.modified = 1;
    return JNI_TRUE;
}

/* The active cell and its rectangle on the sheet grid. */
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetActiveCell__J_3I(JNIEnv *env, jobject self, jlong a, jintArray rc) {
    jint v[2] = {book.row, book.col};
    if (rc != NULL && (*env)->GetArrayLength(env, rc) >= 2) (*env)->SetIntArrayRegion(env, rc, 0, 2, v);
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclView_nativeSelectedRect__J(JNIEnv *env, jclass cls, jlong a) {
    return int_array(env, book.col * HCL_COL_WIDTH, book.row * HCL_ROW_HEIGHT, (book.col + 1) * HCL_COL_WIDTH, (book.row + 1) * HCL_ROW_HEIGHT);
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclView_nativeGetActiveCellRect__J(JNIEnv *env, jclass cls, jlong a) {
    return int_array(env, book.col * HCL_COL_WIDTH, book.row * HCL_ROW_HEIGHT, (book.col + 1) * HCL_COL_WIDTH, (book.row + 1) * HCL_ROW_HEIGHT);
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclView_nativeGetActiveCellName__J(JNIEnv *env, jclass cls, jlong a) {
    char name[16];
    snprintf(name, sizeof(name), "%c%d", 'A' + book.col, book.row + 1);
    return (*env)->NewStringUTF(env, name);
}

/* Cell text: what an edit or the Java side sets is what is read back. While an edit runs, the
   active cell shows the edit's text (empty for an edit started from a key). */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclView_nativeGetActivedCellText__J(JNIEnv *env, jclass cls, jlong a) {
    return book.editing && book.edit != NULL ? (*env)->NewStringUTF(env, book.edit) : cell_text(env, book.row, book.col);
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetCellText__J(JNIEnv *env, jobject self, jlong a) { return cell_text(env, book.row, book.col); }
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclView_nativeSetActivedCellText__JLjava_lang_String_2(JNIEnv *env, jclass cls, jlong a, jstring text) {
    char *t = dup_string(env, text);
    set_cell(book.active, book.row, book.col, t);
    free(t);
    book.modified = 1;
}

/* An edit starts by asking the app for its text edit view, as the engine does, and keeps the
   text the view sends until it ends. */
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclView_nativeStartEdit__JZZZ(JNIEnv *env, jclass cls, jlong a, jboolean empty, jboolean move, jboolean direct) {
    jclass c;
    jmethodID m;
    const char *t = book.cells[book.active][book.row][book.col];
    free(book.edit);
    book.edit = strdup(empty || t == NULL ? "" : t);
    book.editing = 1;
    if (app != NULL) {
        c = (*env)->GetObjectClass(env, app);
        m = (*env)->GetMethodID(env, c, "createTextEditView", "()J");
        if (m != NULL) (*env)->CallLongMethod(env, app, m);
    }
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclView_nativeModifyEdit__JIILjava_lang_String_2(JNIEnv *env, jclass cls, jlong a, jint start, jint end, jstring text) {
    if (!book.editing) return;
    free(book.edit);
    book.edit = dup_string(env, text);
}
/* The view's flag and the document's first flag are true to keep the text, as the complete
   button passes it. */
static jboolean end_edit(int commit) {
    if (!book.editing) return JNI_FALSE;
    if (commit) {
        set_cell(book.active, book.row, book.col, book.edit);
        book.modified = 1;
    }
    free(book.edit);
    book.edit = NULL;
    book.editing = 0;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclView_nativeEndEdit__JZ(JNIEnv *env, jclass cls, jlong a, jboolean commit) { return end_edit(commit); }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeEndEdit__JZZ(JNIEnv *env, jobject self, jlong a, jboolean set, jboolean cancel) { return end_edit(set && !cancel); }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclView_nativeIsEditing__J(JNIEnv *env, jclass cls, jlong a) { return book.editing; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeIsEditing__J(JNIEnv *env, jobject self, jlong a) { return book.editing; }

/* The grid: no frozen panes, the first cell at the origin, fixed row heights and column widths.
   The header queries return the rows or columns between the two positions last asked for. */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclSurfaceView_nativeGetFixedPaneSize__J(JNIEnv *env, jclass cls, jlong a) {
    jint v[2] = {0, 0};
    jintArray r = (*env)->NewIntArray(env, 2);
    (*env)->SetIntArrayRegion(env, r, 0, 2, v);
    return r;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclView_nativeGetFirstCellLayoutOffset__J(JNIEnv *env, jclass cls, jlong a) {
    return Java_com_lordedor_office_hcell_HclSurfaceView_nativeGetFixedPaneSize__J(env, cls, a);
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetFixRC__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) {
    return Java_com_lordedor_office_hcell_HclSurfaceView_nativeGetFixedPaneSize__J(env, cls, a);
}

static int header_first[2], header_count[2];

JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderInfo__JZIIF(JNIEnv *env, jclass cls, jlong a, jboolean row, jint from, jint to, jfloat zoom) {
    int size = row ? HCL_ROW_HEIGHT : HCL_COL_WIDTH, max = row ? HCL_ROWS : HCL_COLS;
    int first = from > 0 ? from / size : 0, last = to / size;
    if (last >= max) last = max - 1;
    header_first[row ? 1 : 0] = first;
    header_count[row ? 1 : 0] = last >= first ? last - first + 1 : 0;
    return header_count[row ? 1 : 0];
}
static jintArray header_array(JNIEnv *env, jboolean row, int what) {
    int k = row ? 1 : 0, size = row ? HCL_ROW_HEIGHT : HCL_COL_WIDTH, i, index;
    int active = row ? book.row : book.col;
    jintArray r = (*env)->NewIntArray(env, header_count[k]);
    for (i = 0; i < header_count[k]; i++) {
        index = header_first[k] + i;
        jint v = what == 0 ? index : what == 1 ? index * size : what == 2 ? (index + 1) * size : index == active;
        (*env)->SetIntArrayRegion(env, r, i, 1, &v);
    }
    return r;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderIndex__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 0); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderStartPos__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 1); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderEndPos__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 2); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderStatus__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 3); }

/* Sheet tab colour: every sheet has the white tab of a new sheet. */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeGetSheetColor__JIZ(JNIEnv *env, jclass cls, jlong a, jint i, jboolean button) {
    jint v[3] = {255, 255, 255};
    jintArray r = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, r, 0, 3, v);
    return r;
}

/* Actions: an action handle starts as HncAction's natives (hnccommon.c) read it, the set last
   applied to it and its set id, then holds the action id. Actions are kept per id, so a released
   one keeps what was applied: its defaults are those values, merged through HncParameterSet's own
   natives. The actions this stand-in performs: 53769, the insertion of a sheet after the active
   one (reported enabled); find next (34263), which makes the next cell of the active sheet after
   the active one holding the find text (item 16385) active; replace (34261), which puts the
   replace text (item 16386) in place of the find text in the active cell, then finds the next;
   rename sheet (53936), whose defaults hold the active sheet's name (item 16385) and which names
   the active sheet with that item, then has the view update its sheet tabs. */
#define HCL_ACTION_INSERT_SHEET 53769
#define HCL_ACTION_FIND_NEXT 34263
#define HCL_ACTION_REPLACE 34261
#define HCL_ACTION_RENAME_SHEET 53936
#define HCL_ACTIONS 64
typedef struct { jlong defaults; jint setId; jint id; } HclAction;
static HclAction *actions[HCL_ACTIONS];
static int actionCount;

static HclAction *create_action(JNIEnv *env, jint id) {
    HclAction *action = NULL;
    int i;
    jclass ps;
    for (i = 0; i < actionCount; i++)
        if (actions[i]->id == id) action = actions[i];
    if (action == NULL && actionCount < HCL_ACTIONS) {
        action = (HclAction *) calloc(1, sizeof(HclAction));
        action->id = id;
        actions[actionCount++] = action;
    }
    if (action != NULL && id == HCL_ACTION_RENAME_SHEET && book.open) {
        ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
        if (action->defaults == 0)
            action->defaults = (*env)->CallStaticLongMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeInit", "(I)J"), 0);
        (*env)->CallStaticVoidMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeSetString", "(JILjava/lang/String;)V"),
                action->defaults, 16385, (*env)->NewStringUTF(env, book.names[book.active]));
    }
    return action;
}
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclApp_nativeCreateAction__JI(JNIEnv *env, jclass cls, jlong a, jint id) {
    return (jlong)(intptr_t) create_action(env, id);
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclApp_nativeReleaseAction__JJ(JNIEnv *env, jclass cls, jlong a, jlong action) {}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeIsActionEnabled__JI(JNIEnv *env, jclass cls, jlong a, jint id) {
    return book.open && id == HCL_ACTION_INSERT_SHEET;
}

static char *set_string(JNIEnv *env, jlong set, jint item) {
    jclass ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
    jmethodID m = ps != NULL ? (*env)->GetStaticMethodID(env, ps, "nativeGetString", "(JI)Ljava/lang/String;") : NULL;
    return m != NULL && set != 0 ? dup_string(env, (jstring)(*env)->CallStaticObjectMethod(env, ps, m, set, item)) : NULL;
}

static jboolean find_next(const char *what) {
    int i, r, c, n = HCL_ROWS * HCL_COLS;
    const char *t;
    if (what == NULL || !*what) return JNI_FALSE;
    for (i = 1; i <= n; i++) {
        r = (book.row * HCL_COLS + book.col + i) % n / HCL_COLS;
        c = (book.row * HCL_COLS + book.col + i) % n % HCL_COLS;
        t = book.cells[book.active][r][c];
        if (t != NULL && strstr(t, what) != NULL) {
            book.row = r;
            book.col = c;
            return JNI_TRUE;
        }
    }
    return JNI_FALSE;
}

static void replace_active(const char *what, const char *with) {
    const char *t = book.cells[book.active][book.row][book.col], *hit;
    char *out;
    size_t wl = strlen(what), rl = strlen(with);
    if (t == NULL || !*what || (hit = strstr(t, what)) == NULL) return;
    out = (char *) malloc(strlen(t) - wl + rl + 1);
    memcpy(out, t, hit - t);
    memcpy(out + (hit - t), with, rl);
    strcpy(out + (hit - t) + rl, hit + wl);
    set_cell(book.active, book.row, book.col, out);
    free(out);
    book.modified = 1;
}

static jboolean execute_action(JNIEnv *env, jclass cls, jlong a, jint id, jlong set) {
    char *what, *with;
    jboolean ret = JNI_FALSE;
    if (!book.open) return JNI_FALSE;
    if (id == HCL_ACTION_INSERT_SHEET) {
        if (!Java_com_lordedor_office_hcell_HclTabView_nativeInsertSheet__JI(env, cls, a, book.active + 1)) return JNI_FALSE;
        book.active++;
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_RENAME_SHEET) {
        what = set_string(env, set, 16385);
        if (what == NULL || !*what) {
            free(what);
            return JNI_FALSE;
        }
        snprintf(book.names[book.active], sizeof(book.names[0]), "%s", what);
        free(what);
        book.modified = 1;
        if (view != NULL)
            (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, view), "onUpdateSheetTab", "()V"));
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_FIND_NEXT || id == HCL_ACTION_REPLACE) {
        what = set_string(env, set, 16385);
        with = set_string(env, set, 16386);
        if (what != NULL && id == HCL_ACTION_REPLACE) replace_active(what, with != NULL ? with : "");
        ret = find_next(what);
        free(what);
        free(with);
    }
    return ret;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeExecuteAction__JJJ(JNIEnv *env, jclass cls, jlong a, jlong action, jlong set) {
    HclAction *act = (HclAction *)(intptr_t) action;
    jclass ps;
    if (act == NULL) return JNI_FALSE;
    if (set != 0) {
        ps = (*env)->FindClass(env, "com/lordedor/office/common/HncParameterSet");
        if (act->defaults == 0)
            act->defaults = (*env)->CallStaticLongMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeInit", "(I)J"), 0);
        (*env)->CallStaticBooleanMethod(env, ps, (*env)->GetStaticMethodID(env, ps, "nativeMerge", "(JJ)Z"), act->defaults, set);
    }
    return execute_action(env, cls, a, act->id, set);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeExecuteActionWithId__JI(JNIEnv *env, jclass cls, jlong a, jint id) {
    return execute_action(env, cls, a, id, 0);
}
