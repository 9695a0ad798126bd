/* Stand-in for libhcellmain.so, the spreadsheet engine of HCell, which can't be had: it holds the plain JNI
   defaults of engine_stubs.inc (tools/jnistubs.py), so a native method resolves whichever
   engine library its class loaded. By hand below: one workbook of the app (all handles name it),
   its sheets and their names, the cell text the Java side enters, the active cell and the edit
   in progress, and open/save of a plain text file of these; hidden sheets, cell styles and
   conditional format managers, the selected range and the charts inserted over it, and the sets
   the dialogs start from (see each part), and the sheet's panes, on which the view draws its
   headings and grid lines (no cell contents are drawn). An empty path opens a new workbook
   with one sheet "Sheet1". The file holds "sheet<TAB>name" and "cell<TAB>sheet<TAB>row<TAB>col<TAB>text"
   lines; a file without such lines opens as one sheet. */
#include "engine_stubs.inc"

#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <stdarg.h>

#define HCL_SHEETS 16
#define HCL_ROWS 64
#define HCL_COLS 26
#define HCL_COL_WIDTH 64
#define HCL_ROW_HEIGHT 20

typedef struct {
    int open, sheets, active, row, col, editing, modified;
    int endRow, endCol, hideHeadings, hideGridLines;
    float scale;
    char names[HCL_SHEETS][32];
    int hidden[HCL_SHEETS];
    char *cells[HCL_SHEETS][HCL_ROWS][HCL_COLS];
    char *edit;
} HclBook;

static HclBook book;
static jobject app, view;
/* The actions kept (see Actions below) start afresh with each workbook. */
static int actionCount;

/* Charts: an insert chart frame group action (45707-45712, each a kind of chart, with the group
   and item of the kind's list the Java side picked) makes a chart of that kind over the selected
   range of the active sheet (the active cell to the far corner an entered range name set) and
   selects it; selecting cells again deselects it. The chart index the chart type lists read is
   the kind times 100 plus the item's place in its kind's list (the groups start as the insert
   list actor counts them). The chart data action (45726) starts from the selected chart: item
   16385 set (its range form), 16401 its range, 16402 whether its series are in rows, no series
   (16417, empty arrays 16418 and 16419); it keeps the range and orientation applied. */
#define HCL_CHARTS 16
#define HCL_ACTION_CHART_DATA 45726
static const int chartKinds[6] = {45710, 45707, 45708, 45709, 45711, 45712};
static const int chartGroupStarts[6][5] = {{0, 3, 6, 9, 12}, {0, 3, 7, 11, 15}, {0, 6, 7, 10}, {0, 4, 6}, {0, 5}, {0, 4, 7}};
static struct { int sheet, kind, place, inRow; char range[16]; } charts[HCL_CHARTS];
static int chartCount, chartSelected = -1;

#define HCL_STYLES 32
static struct { char *name; jlong set; int builtin; } styles[HCL_STYLES];
static int styleCount;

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
    chartCount = 0;
    chartSelected = -1;
    for (s = 0; s < styleCount; s++) free(styles[s].name);
    styleCount = 0;
    actionCount = 0;
}

/* The app's 100 % scale (its magnify factor), which a workbook opens at; the view's scale is kept
   as the Java side sets it. */
static float magnify = 1;
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclApp_nativeSetMagnifyScaleFactor__JF(JNIEnv *env, jclass cls, jlong a, jfloat f) { magnify = f; }
JNIEXPORT jfloat JNICALL Java_com_lordedor_office_hcell_HclView_nativeGetScale__J(JNIEnv *env, jclass cls, jlong a) { return book.scale; }
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclView_nativeSetScale__JF(JNIEnv *env, jclass cls, jlong a, jfloat f) { book.scale = f; }
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclView_nativeInitSheetsScale__JF(JNIEnv *env, jclass cls, jlong a, jfloat f) { book.scale = f; }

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
        strcpy(book.names[0], "Sheet1");
    }
    book.open = 1;
    book.scale = magnify;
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

/* HclApp's properties keep what the Java side sets; one never set is 0 (an Integer). */
#define HCL_PROPERTIES 256
static jobject properties[HCL_PROPERTIES];
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclApp_nativeGetProperty__JI(JNIEnv *env, jclass cls, jlong a, jint id) {
    jclass c = (*env)->FindClass(env, "java/lang/Integer");
    if (id >= 0 && id < HCL_PROPERTIES && properties[id] != NULL) return properties[id];
    return (*env)->CallStaticObjectMethod(env, c, (*env)->GetStaticMethodID(env, c, "valueOf", "(I)Ljava/lang/Integer;"), 0);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeSetProperty__JILjava_lang_Object_2(JNIEnv *env, jclass cls, jlong a, jint id, jobject value) {
    if (id < 0 || id >= HCL_PROPERTIES) return JNI_FALSE;
    if (properties[id] != NULL) (*env)->DeleteGlobalRef(env, properties[id]);
    properties[id] = value != NULL ? (*env)->NewGlobalRef(env, value) : NULL;
    return JNI_TRUE;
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

/* The document service's engine (HclCore): a handle, and the workbook above opened from the
   file given, -10 when it can't be read (as the other services answer); a page per sheet
   (nothing is laid out), whose page shot leaves the bitmap blank. */
JNIEXPORT jlong JNICALL Java_com_lordedor_office_service_hcell_HclCore_init__(JNIEnv *env, jobject self) { return 1; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_service_hcell_HclCore_nativeOpenDocument__JLjava_lang_String_2FIILjava_lang_String_2(JNIEnv *env, jobject self, jlong a, jobject path, jfloat zoom, jint gap, jint sheetGap, jobject password) {
    return Java_com_lordedor_office_hcell_HclView_nativeOpenDocument__JLjava_lang_String_2I(env, self, a, (jstring) path, 0) == 0 ? 0 : -10;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_service_hcell_HclCore_nativeCloseDocument__J(JNIEnv *env, jobject self, jlong a) {
    close_book();
    return 0;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_service_hcell_HclCore_nativeGetTotalPage__J(JNIEnv *env, jobject self, jlong a) { return book.sheets; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_service_hcell_HclCore_nativeGetPageShot__JIIILandroid_graphics_Bitmap_2(JNIEnv *env, jobject self, jlong a, jint page, jint w, jint h, jobject bitmap) {
    return page >= 0 && page < book.sheets ? 0 : -1;
}

JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeIsModified__J(JNIEnv *env, jobject self, jlong a) { return book.modified; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeSetModified__JZ(JNIEnv *env, jobject self, jlong a, jboolean m) {
    book.modified = m;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeIsShowSheetTabs__J(JNIEnv *env, jobject self, jlong a) { return JNI_TRUE; }
/* A workbook shows its grid lines and its row and column headings, until the Java side hides the
   headings or runs the grid line toggle action. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeGetGridLinesVisible__J(JNIEnv *env, jclass cls, jlong a) { return !book.hideGridLines; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetShowRowColHeading__J(JNIEnv *env, jobject self, jlong a) { return !book.hideHeadings; }
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeSetShowRowColHeading__JZ(JNIEnv *env, jobject self, jlong a, jboolean show) { book.hideHeadings = !show; }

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
        book.hidden[s] = book.hidden[s - 1];
        for (r = 0; r < HCL_ROWS; r++)
            for (c = 0; c < HCL_COLS; c++) book.cells[s][r][c] = book.cells[s - 1][r][c];
    }
    for (r = 0; r < HCL_ROWS; r++)
        for (c = 0; c < HCL_COLS; c++) book.cells[index][r][c] = NULL;
    book.hidden[index] = 0;
    book.sheets++;
    snprintf(book.names[index], sizeof(book.names[0]), "Sheet%d", book.sheets);
    book.modified = 1;
    return JNI_TRUE;
}

/* The active cell and its rectangle on the sheet grid. A range name entered ("B2" or "A1:C3")
   selects that range: its first cell becomes active, its last the far corner (endRow, endCol). */
static int parse_cell(const char *s, int *row, int *col) {
    char *end;
    if (s[0] < 'A' || s[0] >= 'A' + HCL_COLS) return 0;
    *col = s[0] - 'A';
    *row = (int) strtol(s + 1, &end, 10) - 1;
    return *row >= 0 && *row < HCL_ROWS && end != s + 1 ? (int) (end - s) : 0;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclView_nativeEnterDefinedName__JLjava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jclass cls, jlong a, jobject name, jobject ref) {
    char *n = dup_string(env, (jstring) name);
    int r1 = 0, c1 = 0, r2, c2, l = n != NULL ? parse_cell(n, &r1, &c1) : 0, m = 0, ok;
    r2 = r1;
    c2 = c1;
    if (l > 0 && n[l] == ':') m = parse_cell(n + l + 1, &r2, &c2) + 1;
    ok = l > 0 && (m == 0 ? n[l] == 0 : m > 1 && n[l + m] == 0);
    free(n);
    if (!ok || !book.open) return JNI_FALSE;
    book.row = r1 < r2 ? r1 : r2;
    book.col = c1 < c2 ? c1 : c2;
    book.endRow = r1 < r2 ? r2 : r1;
    book.endCol = c1 < c2 ? c2 : c1;
    chartSelected = -1;
    return JNI_TRUE;
}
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
/* The name box shows the active cell's name; the goto dialog and the viewer's name box go to a
   range name as one entered in the name box. */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclView_nativeFindCellName__JLjava_lang_String_2(JNIEnv *env, jclass cls, jlong a, jobject name) {
    return Java_com_lordedor_office_hcell_HclView_nativeGetActiveCellName__J(env, cls, a);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGotoDefinedName__JLjava_lang_String_2Z(JNIEnv *env, jobject self, jlong a, jobject ref, jboolean select) {
    return Java_com_lordedor_office_hcell_HclView_nativeEnterDefinedName__JLjava_lang_String_2Ljava_lang_String_2(env, NULL, a, ref, NULL);
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclView_nativeGotoDefinedName__JLjava_lang_String_2(JNIEnv *env, jclass cls, jlong a, jobject ref) {
    Java_com_lordedor_office_hcell_HclView_nativeEnterDefinedName__JLjava_lang_String_2Ljava_lang_String_2(env, cls, a, ref, NULL);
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
/* Enter (false) and Tab (true): an edit running ends keeping its text, and the next cell below
   (Enter) or to the right (Tab) becomes active. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclView_nativeAdvanceActiveCellWithKey__JZ(JNIEnv *env, jclass cls, jlong a, jboolean tab) {
    if (!book.open) return JNI_FALSE;
    end_edit(1);
    if (tab && book.col + 1 < HCL_COLS) book.col++;
    if (!tab && book.row + 1 < HCL_ROWS) book.row++;
    book.endRow = book.row;
    book.endCol = book.col;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclView_nativeIsEditing__J(JNIEnv *env, jclass cls, jlong a) { return book.editing; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeIsEditing__J(JNIEnv *env, jobject self, jlong a) { return book.editing; }

/* The grid: no frozen panes, the first cell at the origin, fixed row heights and column widths.
   The header queries return the rows or columns between the two positions last asked for, placed
   from the first of them (the viewport's edge, one past it as the Java side asks). */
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

static int header_first[2], header_count[2], header_origin[2];

JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderInfo__JZIIF(JNIEnv *env, jclass cls, jlong a, jboolean row, jint from, jint to, jfloat zoom) {
    int size = row ? HCL_ROW_HEIGHT : HCL_COL_WIDTH, max = row ? HCL_ROWS : HCL_COLS;
    int first = from > 0 ? from / size : 0, last = to / size;
    if (last >= max) last = max - 1;
    header_origin[row ? 1 : 0] = from > 0 ? from - 1 : 0;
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
        jint v = what == 0 ? index : what == 1 ? index * size - header_origin[k]
                 : what == 2 ? (index + 1) * size - header_origin[k] : index == active;
        (*env)->SetIntArrayRegion(env, r, i, 1, &v);
    }
    return r;
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderIndex__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 0); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderStartPos__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 1); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderEndPos__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 2); }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclHeaderView_nativeGetHeaderStatus__JZ(JNIEnv *env, jclass cls, jlong a, jboolean row) { return header_array(env, row, 3); }

/* A pane of the sheet: with no frozen panes it is the body, the whole view. Its cells are the
   engine's drawing (none here); on a Canvas over the pane's bitmap the view works out its
   headings for the viewport, then draws its grid lines (which it leaves out when hidden) and,
   unless hidden, the row and column headings over them. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclSurfaceView_nativeDrawTile__JLjava_lang_Object_2IIII(JNIEnv *env, jclass cls, jlong a, jobject bmp, jint left, jint top, jint width, jint height) {
    jclass vc, cc;
    jobject canvas;
    if (!book.open || view == NULL || bmp == NULL) return JNI_FALSE;
    vc = (*env)->GetObjectClass(env, view);
    cc = (*env)->FindClass(env, "android/graphics/Canvas");
    canvas = (*env)->NewObject(env, cc, (*env)->GetMethodID(env, cc, "<init>", "(Landroid/graphics/Bitmap;)V"), bmp);
    (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, vc, "updateHeaderInfo", "()V"));
    (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, vc, "drawGridline", "(Landroid/graphics/Canvas;)V"), canvas);
    if (!book.hideHeadings)
        (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, vc, "drawHeader", "(Landroid/graphics/Canvas;)V"), canvas);
    return JNI_TRUE;
}

/* Hidden sheets: the hide sheet action hides the active sheet, never the last one shown. */
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeIsDoAskDeleteSheets__J(JNIEnv *env, jobject self, jlong a) { return book.open; }
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeIsHiddenSheets__JI(JNIEnv *env, jclass cls, jlong a, jint i) {
    return i >= 0 && i < book.sheets && book.hidden[i];
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetHiddenSheets__J(JNIEnv *env, jobject self, jlong a) {
    int s, n = 0;
    for (s = 0; s < book.sheets; s++) n += book.hidden[s];
    return n;
}

/* Sheet tab colour: every sheet has the white tab of a new sheet. */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclTabView_nativeGetSheetColor__JIZ(JNIEnv *env, jclass cls, jlong a, jint i, jboolean button) {
    jint v[3] = {255, 255, 255};
    jintArray r = (*env)->NewIntArray(env, 3);
    (*env)->SetIntArrayRegion(env, r, 0, 3, v);
    return r;
}

/* Parameter sets and arrays are made and filled through HncParameterSet's and HncParameterArray's
   own natives (hnccommon.c), as the Java side makes them. */
static jlong ps_call(JNIEnv *env, const char *cls, const char *name, const char *sig, ...) {
    jclass c = (*env)->FindClass(env, cls);
    jmethodID m = (*env)->GetStaticMethodID(env, c, name, sig);
    jlong r = 0;
    va_list args;
    va_start(args, sig);
    if (sig[strlen(sig) - 1] == 'J') r = (*env)->CallStaticLongMethodV(env, c, m, args);
    else if (sig[strlen(sig) - 1] == 'Z') r = (*env)->CallStaticBooleanMethodV(env, c, m, args);
    else if (sig[strlen(sig) - 1] == 'I') r = (*env)->CallStaticIntMethodV(env, c, m, args);
    else (*env)->CallStaticVoidMethodV(env, c, m, args);
    va_end(args);
    return r;
}
#define HCL_PS "com/lordedor/office/common/HncParameterSet"
#define HCL_PA "com/lordedor/office/common/HncParameterArray"
static jlong ps_new(JNIEnv *env) { return ps_call(env, HCL_PS, "nativeInit", "(I)J", 0); }
static void ps_merge(JNIEnv *env, jlong to, jlong from) { ps_call(env, HCL_PS, "nativeMerge", "(JJ)Z", to, from); }
static jlong ps_item_set(JNIEnv *env, jlong set, jint id) { return ps_call(env, HCL_PS, "nativeGetItemSet", "(JI)J", set, id); }
/* Gives the set an empty array under id where it holds none. */
static void ps_array_or_empty(JNIEnv *env, jlong set, jint id) {
    if (ps_call(env, HCL_PS, "nativeGetItemArray", "(JI)J", set, id) == 0)
        ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", set, id, ps_call(env, HCL_PA, "nativeInit", "(I)J", 0));
}

/* Cell styles: a new workbook has its one built-in style, "Normal", which holds no category
   (its six flags, items 16385-16390, are 0) and empty number (23041), font (23042) and
   paragraph (23043) sets. A style's set is copied item set by item set, so the set the Java side
   edits is never the one kept. The list set holds the names (array 16386), the built-in ids
   (16387) and whether a style can't be deleted (16388); the built-in one can't. */
static void copy_style(JNIEnv *env, jlong to, jlong from) {
    jint ids[3] = {23041, 23042, 23043};
    jlong sets[3];
    int i;
    for (i = 0; i < 3; i++) {
        sets[i] = ps_new(env);
        if (from != 0 && ps_item_set(env, from, ids[i]) != 0) ps_merge(env, sets[i], ps_item_set(env, from, ids[i]));
    }
    if (from != 0) ps_merge(env, to, from);
    for (i = 0; i < 3; i++) ps_call(env, HCL_PS, "nativeSetItemSet", "(JIJ)V", to, ids[i], sets[i]);
}

static int add_style(JNIEnv *env, const char *name, jlong from, int builtin) {
    if (styleCount >= HCL_STYLES) return -1;
    styles[styleCount].name = strdup(name);
    styles[styleCount].set = ps_new(env);
    styles[styleCount].builtin = builtin;
    copy_style(env, styles[styleCount].set, from);
    return styleCount++;
}

static void ensure_styles(JNIEnv *env) {
    if (styleCount == 0) add_style(env, "Normal", 0, 1);
}

static void style_list(JNIEnv *env, jlong set) {
    jlong names = ps_call(env, HCL_PA, "nativeInit", "(I)J", 0), ids = ps_call(env, HCL_PA, "nativeInit", "(I)J", 0),
          fixed = ps_call(env, HCL_PA, "nativeInit", "(I)J", 0);
    int i;
    ensure_styles(env);
    for (i = 0; i < styleCount; i++) {
        ps_call(env, HCL_PA, "nativeSetString", "(JILjava/lang/String;)V", names, i, (*env)->NewStringUTF(env, styles[i].name));
        ps_call(env, HCL_PA, "nativeSetUInt", "(JIII)V", ids, i, 6, styles[i].builtin ? 0 : i);
        ps_call(env, HCL_PA, "nativeSetUInt", "(JIII)V", fixed, i, 6, styles[i].builtin);
    }
    ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", set, 16386, names);
    ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", set, 16387, ids);
    ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", set, 16388, fixed);
}

JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetStyleFormatList__JJ(JNIEnv *env, jobject self, jlong a, jlong set) {
    if (set == 0) return JNI_FALSE;
    style_list(env, set);
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetStyleFormat__JIJ(JNIEnv *env, jobject self, jlong a, jint index, jlong fmt) {
    ensure_styles(env);
    if (index < 0 || index >= styleCount || fmt == 0) return JNI_FALSE;
    copy_style(env, fmt, styles[index].set);
    return JNI_TRUE;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeInsertStyleFormat__JLjava_lang_String_2J(JNIEnv *env, jobject self, jlong a, jobject name, jlong fmt) {
    char *n = dup_string(env, (jstring) name);
    int index;
    ensure_styles(env);
    index = n != NULL && *n ? add_style(env, n, fmt, 0) : -1;
    free(n);
    if (index >= 0) book.modified = 1;
    return index;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeUpdateStyleFormat__JIJ(JNIEnv *env, jobject self, jlong a, jint index, jlong fmt) {
    ensure_styles(env);
    if (index < 0 || index >= styleCount || fmt == 0) return JNI_FALSE;
    styles[index].set = ps_new(env);
    copy_style(env, styles[index].set, fmt);
    book.modified = 1;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeDeleteStyleFormat__JI(JNIEnv *env, jobject self, jlong a, jint index) {
    ensure_styles(env);
    if (index < 0 || index >= styleCount || styles[index].builtin) return JNI_FALSE;
    free(styles[index].name);
    memmove(&styles[index], &styles[index + 1], (styleCount - index - 1) * sizeof(styles[0]));
    styleCount--;
    book.modified = 1;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeExecuteFrameGroupUIAction__JIII(JNIEnv *env, jclass cls, jlong a, jint action, jint group, jint item) {
    int kind;
    for (kind = 0; kind < 6 && chartKinds[kind] != action; kind++) {}
    if (!book.open || kind == 6 || group < 0 || group >= 5 || (group > 0 && chartGroupStarts[kind][group] == 0) || chartCount == HCL_CHARTS) return JNI_FALSE;
    charts[chartCount].sheet = book.active;
    charts[chartCount].kind = kind;
    charts[chartCount].place = chartGroupStarts[kind][group] + item;
    charts[chartCount].inRow = 0;
    if (book.row == book.endRow && book.col == book.endCol)
        snprintf(charts[chartCount].range, sizeof(charts[0].range), "%c%d", 'A' + book.col, book.row + 1);
    else
        snprintf(charts[chartCount].range, sizeof(charts[0].range), "%c%d:%c%d", 'A' + book.col, book.row + 1, 'A' + book.endCol, book.endRow + 1);
    chartSelected = chartCount++;
    book.modified = 1;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeIsSelectedSingleChart__J(JNIEnv *env, jclass cls, jlong a) {
    return chartSelected >= 0 && charts[chartSelected].sheet == book.active;
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclApp_nativeGetChartIndex__JI(JNIEnv *env, jclass cls, jlong a, jint group) {
    return chartSelected >= 0 ? charts[chartSelected].kind * 100 + charts[chartSelected].place : -1;
}

/* Actions: an action handle starts as HncAction's natives (hnccommon.c) read it, the set last
   applied to it and its set id, then holds the action id. Actions are kept per id (for the
   workbook), so a released one keeps what was applied: its defaults are those values, merged through HncParameterSet's own
   natives. The actions this stand-in performs: 53769, the insertion of a sheet after the active
   one (reported enabled, as is hide sheet while two sheets are shown); find next (34263), which makes the next cell of the active sheet after
   the active one holding the find text (item 16385) active; replace (34261), which puts the
   replace text (item 16386) in place of the find text in the active cell, then finds the next;
   replace all (34262), which puts it in place of every find text in the active sheet's cells;
   find all (34260), which lists the active sheet's cells holding the find text for the find
   manager;
   rename sheet (53936), whose defaults hold the active sheet's name (item 16385) and which names
   the active sheet with that item, then has the view update its sheet tabs; cell style (53944),
   whose defaults hold the style list and the style last applied (item 16385), which it applies;
   hide sheet (53937), which hides the active sheet and makes the next one shown active; remove
   sheet (53566), which deletes the active sheet (never the last one shown; the user is always
   asked first) and makes the next one shown active; go to (53575),
   whose defaults hold no saved references (an empty array 16386); unhide
   sheet (53938), whose defaults list the hidden sheets' names (array 16386) and ids, their
   indexes (16387), and which shows the sheet of id 16385 again. The data validation (54167) and
   options (54108) actions start with the empty item sets their dialogs read (validation 1191-1193;
   options 1173-1177, with an empty array 16385 in 1174) and keep what is applied; hyperlink (53795)
   keeps the link applied and puts its title (item 16388) in the active cell. The calculate
   formula action (54088) starts with the active cell: its row (16385), column (16386) and, as the
   end row of the one cell, its row again (16387). Row height (53920) and column width (53924)
   start from the grid's row and column, at 96 pixels an inch: 16385 the height in twentieths of a
   point (20 pixels, 15 pt), 16386 the width in characters of 7 pixels with 5 pixels of padding
   (64 pixels, 8.43). */
#define HCL_ACTION_INSERT_SHEET 53769
#define HCL_ACTION_FIND_NEXT 34263
#define HCL_ACTION_REPLACE 34261
#define HCL_ACTION_REPLACE_ALL 34262
#define HCL_ACTION_FIND_ALL 34260
#define HCL_ACTION_RENAME_SHEET 53936
#define HCL_ACTION_CELL_STYLE 53944
#define HCL_ACTION_HIDE_SHEET 53937
#define HCL_ACTION_UNHIDE_SHEET 53938
#define HCL_ACTION_DATA_VALIDATE 54167
#define HCL_ACTION_CONFIG 54108
#define HCL_ACTION_HYPERLINK 53795
#define HCL_ACTION_CALC_FORMULA 54088
#define HCL_ACTION_TOGGLE_GRID_LINES 53659
#define HCL_ACTION_GOTO 53575
#define HCL_ACTION_REMOVE_SHEET 53566
#define HCL_ACTION_ROW_HEIGHT 53920
#define HCL_ACTION_COL_WIDTH 53924
#define HCL_ACTIONS 64
typedef struct { jlong defaults; jint setId; jint id; } HclAction;
static HclAction *actions[HCL_ACTIONS];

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
    if (action != NULL && (id == HCL_ACTION_DATA_VALIDATE || id == HCL_ACTION_CONFIG)) {
        if (action->defaults == 0) action->defaults = ps_new(env);
        for (i = id == HCL_ACTION_CONFIG ? 1173 : 1191; i <= (id == HCL_ACTION_CONFIG ? 1177 : 1193); i++)
            if (ps_item_set(env, action->defaults, i) == 0) ps_call(env, HCL_PS, "nativeSetItemSet", "(JIJ)V", action->defaults, i, ps_new(env));
        if (id == HCL_ACTION_CONFIG) ps_array_or_empty(env, ps_item_set(env, action->defaults, 1174), 16385);
    }
    if (action != NULL && id == HCL_ACTION_GOTO) {
        if (action->defaults == 0) action->defaults = ps_new(env);
        ps_array_or_empty(env, action->defaults, 16386);
    }
    if (action != NULL && id == HCL_ACTION_UNHIDE_SHEET && book.open) {
        jlong names = ps_call(env, HCL_PA, "nativeInit", "(I)J", 0), ids = ps_call(env, HCL_PA, "nativeInit", "(I)J", 0);
        int n = 0, s;
        if (action->defaults == 0) action->defaults = ps_new(env);
        for (s = 0; s < book.sheets; s++)
            if (book.hidden[s]) {
                ps_call(env, HCL_PA, "nativeSetString", "(JILjava/lang/String;)V", names, n, (*env)->NewStringUTF(env, book.names[s]));
                ps_call(env, HCL_PA, "nativeSetInt", "(JIII)V", ids, n++, 4, s);
            }
        ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", action->defaults, 16386, names);
        ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", action->defaults, 16387, ids);
    }
    if (action != NULL && id == HCL_ACTION_CALC_FORMULA && book.open) {
        if (action->defaults == 0) action->defaults = ps_new(env);
        ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16385, 4, book.row);
        ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16386, 4, book.col);
        ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16387, 4, book.row);
    }
    if (action != NULL && id == HCL_ACTION_CHART_DATA && chartSelected >= 0) {
        if (action->defaults == 0) action->defaults = ps_new(env);
        ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16385, 4, 1);
        ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16386, 4, 0);
        ps_call(env, HCL_PS, "nativeSetString", "(JILjava/lang/String;)V", action->defaults, 16401, (*env)->NewStringUTF(env, charts[chartSelected].range));
        ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16402, 4, charts[chartSelected].inRow);
        ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16417, 4, 0);
        ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", action->defaults, 16418, ps_call(env, HCL_PA, "nativeInit", "(I)J", 0));
        ps_call(env, HCL_PS, "nativeSetItemArray", "(JIJ)V", action->defaults, 16419, ps_call(env, HCL_PA, "nativeInit", "(I)J", 0));
    }
    if (action != NULL && action->defaults == 0 && (id == HCL_ACTION_ROW_HEIGHT || id == HCL_ACTION_COL_WIDTH)) {
        action->defaults = ps_new(env);
        if (id == HCL_ACTION_ROW_HEIGHT) ps_call(env, HCL_PS, "nativeSetInt", "(JIII)V", action->defaults, 16385, 4, HCL_ROW_HEIGHT * 72 * 20 / 96);
        else ps_call(env, HCL_PS, "nativeSetDouble", "(JIID)V", action->defaults, 16386, 11, (HCL_COL_WIDTH - 5) / 7.0);
    }
    if (action != NULL && id == HCL_ACTION_CELL_STYLE && book.open) {
        if (action->defaults == 0) action->defaults = ps_new(env);
        style_list(env, action->defaults);
    }
    return action;
}
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclApp_nativeCreateAction__JI(JNIEnv *env, jclass cls, jlong a, jint id) {
    return (jlong)(intptr_t) create_action(env, id);
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclApp_nativeReleaseAction__JJ(JNIEnv *env, jclass cls, jlong a, jlong action) {}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclApp_nativeIsActionEnabled__JI(JNIEnv *env, jclass cls, jlong a, jint id) {
    int s, shown = 0;
    for (s = 0; s < book.sheets; s++) shown += !book.hidden[s];
    return book.open && (id == HCL_ACTION_INSERT_SHEET || id == HCL_ACTION_TOGGLE_GRID_LINES || (id == HCL_ACTION_HIDE_SHEET && shown > 1));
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
            book.row = book.endRow = r;
            book.col = book.endCol = c;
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

static jboolean replace_all(const char *what, const char *with) {
    int r, c, found = 0;
    size_t wl, rl = strlen(with), n;
    const char *t, *hit;
    char *out;
    if (what == NULL || !*what) return JNI_FALSE;
    wl = strlen(what);
    for (r = 0; r < HCL_ROWS; r++)
        for (c = 0; c < HCL_COLS; c++) {
            if ((t = book.cells[book.active][r][c]) == NULL || strstr(t, what) == NULL) continue;
            for (n = 0, hit = t; (hit = strstr(hit, what)) != NULL; hit += wl) n++;
            out = (char *) malloc(strlen(t) + n * rl + 1);
            *out = 0;
            for (; (hit = strstr(t, what)) != NULL; t = hit + wl) {
                strncat(out, t, hit - t);
                strcat(out, with);
            }
            strcat(out, t);
            set_cell(book.active, r, c, out);
            free(out);
            found = 1;
        }
    if (found) book.modified = 1;
    return found;
}

/* The find manager's list of the cells find all found: the columns the dialog reads are the
   sheet's name (1) and the cell's name (3); the others are empty. Going to a listed cell makes
   it active. */
static struct { int sheet, row, col; } foundCells[HCL_ROWS * HCL_COLS];
static int foundCount;

static jboolean find_all(const char *what) {
    int r, c;
    foundCount = 0;
    if (what == NULL || !*what) return JNI_FALSE;
    for (r = 0; r < HCL_ROWS; r++)
        for (c = 0; c < HCL_COLS; c++)
            if (book.cells[book.active][r][c] != NULL && strstr(book.cells[book.active][r][c], what) != NULL) {
                foundCells[foundCount].sheet = book.active;
                foundCells[foundCount].row = r;
                foundCells[foundCount++].col = c;
            }
    return foundCount > 0;
}
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetFindReplace__J(JNIEnv *env, jobject self, jlong a) { return book.open ? 1 : 0; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclFindReplace_nativeGetIndexCount__J(JNIEnv *env, jobject self, jlong a) { return foundCount; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclFindReplace_nativeGetSubCount__J(JNIEnv *env, jobject self, jlong a) { return 4; }
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclFindReplace_nativeReleaseList__J(JNIEnv *env, jobject self, jlong a) { foundCount = 0; }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclFindReplace_nativeGetListItem__JII(JNIEnv *env, jobject self, jlong a, jint index, jint item) {
    char name[16] = "";
    if (index < 0 || index >= foundCount) return NULL;
    if (item == 1) return (*env)->NewStringUTF(env, book.names[foundCells[index].sheet]);
    if (item == 3) snprintf(name, sizeof(name), "%c%d", 'A' + foundCells[index].col, foundCells[index].row + 1);
    return (*env)->NewStringUTF(env, name);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclFindReplace_nativeGoToCell__JLjava_lang_String_2Ljava_lang_String_2(JNIEnv *env, jobject self, jlong a, jobject sheet, jobject cell) {
    char *s = dup_string(env, (jstring) sheet), *c = dup_string(env, (jstring) cell);
    int i, found = -1, row = c != NULL ? atoi(c + 1) - 1 : -1, col = c != NULL ? c[0] - 'A' : -1;
    for (i = 0; s != NULL && i < book.sheets; i++)
        if (strcmp(book.names[i], s) == 0) found = i;
    free(s);
    free(c);
    if (found < 0 || row < 0 || row >= HCL_ROWS || col < 0 || col >= HCL_COLS) return JNI_FALSE;
    book.active = found;
    book.row = book.endRow = row;
    book.col = book.endCol = col;
    return JNI_TRUE;
}

/* The view updates its sheet tabs when the engine tells it the sheets changed. */
static void update_tabs(JNIEnv *env) {
    if (view != NULL)
        (*env)->CallVoidMethod(env, view, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, view), "onUpdateSheetTab", "()V"));
}

static jboolean execute_action(JNIEnv *env, jclass cls, jlong a, jint id, jlong set) {
    char *what, *with;
    jboolean ret = JNI_FALSE;
    if (!book.open) return JNI_FALSE;
    if (id == HCL_ACTION_INSERT_SHEET) {
        if (!Java_com_lordedor_office_hcell_HclTabView_nativeInsertSheet__JI(env, cls, a, book.active + 1)) return JNI_FALSE;
        book.active++;
        update_tabs(env);
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_REMOVE_SHEET) {
        int s, r, c, shown = 0;
        for (s = 0; s < book.sheets; s++) shown += !book.hidden[s];
        if (shown < 2) return JNI_FALSE;
        for (r = 0; r < HCL_ROWS; r++)
            for (c = 0; c < HCL_COLS; c++) set_cell(book.active, r, c, NULL);
        for (s = book.active; s + 1 < book.sheets; s++) {
            memcpy(book.names[s], book.names[s + 1], sizeof(book.names[0]));
            book.hidden[s] = book.hidden[s + 1];
            memcpy(book.cells[s], book.cells[s + 1], sizeof(book.cells[0]));
        }
        memset(book.cells[--book.sheets], 0, sizeof(book.cells[0]));
        for (s = 0; book.hidden[(book.active + s) % book.sheets]; s++) {}
        book.active = (book.active + s) % book.sheets;
        book.modified = 1;
        update_tabs(env);
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_TOGGLE_GRID_LINES) {
        book.hideGridLines = !book.hideGridLines;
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
        update_tabs(env);
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_HIDE_SHEET || id == HCL_ACTION_UNHIDE_SHEET) {
        int s, shown = 0, target = id == HCL_ACTION_HIDE_SHEET ? book.active : set != 0 ? (int) ps_call(env, HCL_PS, "nativeGetInt", "(JI)I", set, 16385) : -1;
        for (s = 0; s < book.sheets; s++) shown += !book.hidden[s];
        if (target < 0 || target >= book.sheets || book.hidden[target] != (id == HCL_ACTION_UNHIDE_SHEET) || (id == HCL_ACTION_HIDE_SHEET && shown < 2)) return JNI_FALSE;
        book.hidden[target] = id == HCL_ACTION_HIDE_SHEET;
        for (s = 1; book.hidden[book.active] && s <= book.sheets; s++)
            if (!book.hidden[(target + s) % book.sheets]) book.active = (target + s) % book.sheets;
        book.modified = 1;
        update_tabs(env);
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_DATA_VALIDATE || id == HCL_ACTION_CONFIG) return set != 0;
    if (id == HCL_ACTION_CHART_DATA) {
        if (set == 0 || chartSelected < 0) return JNI_FALSE;
        what = set_string(env, set, 16401);
        if (what != NULL) snprintf(charts[chartSelected].range, sizeof(charts[0].range), "%s", what);
        free(what);
        charts[chartSelected].inRow = (int) ps_call(env, HCL_PS, "nativeGetInt", "(JI)I", set, 16402);
        book.modified = 1;
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_HYPERLINK) {
        what = set_string(env, set, 16388);
        if (what != NULL && *what) {
            set_cell(book.active, book.row, book.col, what);
            book.modified = 1;
        }
        free(what);
        return set != 0;
    }
    if (id == HCL_ACTION_CELL_STYLE) {
        if (set == 0 || ps_call(env, HCL_PS, "nativeGetInt", "(JI)I", set, 16385) >= styleCount) return JNI_FALSE;
        book.modified = 1;
        return JNI_TRUE;
    }
    if (id == HCL_ACTION_FIND_ALL) {
        what = set_string(env, set, 16385);
        ret = find_all(what);
        free(what);
        return ret;
    }
    if (id == HCL_ACTION_REPLACE_ALL) {
        what = set_string(env, set, 16385);
        with = set_string(env, set, 16386);
        ret = replace_all(what, with != NULL ? with : "");
        free(what);
        free(with);
        return ret;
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

/* Number formats: the stand-in's one value format is the general format a new cell has; the
   locale's name the format dialog shows is empty (the stand-in has no locale table). */
#define HCL_GENERAL_FORMAT "General"
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetGeneralFormatString__J(JNIEnv *env, jobject self, jlong a) {
    return (*env)->NewStringUTF(env, HCL_GENERAL_FORMAT);
}
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetValueFormats__J(JNIEnv *env, jobject self, jlong a) { return 1; }
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetValueFormat__JILjava_lang_String_2I(JNIEnv *env, jobject self, jlong a, jint index, jobject format, jint length) {
    return (*env)->NewStringUTF(env, index == 0 ? HCL_GENERAL_FORMAT : "");
}
/* The format builders of the cell property dialog: the codes are the engine's (its locale
   tables and format lists), so each gives an empty format, which the dialog leaves unapplied. */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetNumberFormatString__JIIZ(JNIEnv *env, jobject self, jlong a, jint minus, jint decimals, jboolean comma) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetPercentFormatString__JI(JNIEnv *env, jobject self, jlong a, jint decimals) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetExponentFormatString__JI(JNIEnv *env, jobject self, jlong a, jint decimals) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetStringFormatString__J(JNIEnv *env, jobject self, jlong a) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetCurrencyFormatString__JIIII(JNIEnv *env, jobject self, jlong a, jint minus, jint symbol, jint b, jint decimals) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetAccountFormatString__JIII(JNIEnv *env, jobject self, jlong a, jint symbol, jint b, jint decimals) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetDateFormatString__JII(JNIEnv *env, jobject self, jlong a, jint locale, jint index) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetTimeFormatString__JII(JNIEnv *env, jobject self, jlong a, jint locale, jint index) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetFractionFormatItem__JI(JNIEnv *env, jobject self, jlong a, jint index) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetEtcFormatString__JI(JNIEnv *env, jobject self, jlong a, jint index) {
    return (*env)->NewStringUTF(env, "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetLocaleItem__JIILjava_lang_String_2I(JNIEnv *env, jobject self, jlong a, jint locale, jint index, jobject item, jint flag) {
    return (*env)->NewStringUTF(env, "");
}

/* Fonts: the stand-in draws no text, so the engine knows no font faces; the selection is always
   the active cell (the stand-in has no drawing objects). */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclApp_nativeGetFontFaces__J(JNIEnv *env, jclass cls, jlong a) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "com/lordedor/office/hcell/HclFontFace"), NULL);
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclView_nativeIsCellSelected__J(JNIEnv *env, jclass cls, jlong a) { return book.open; }
JNIEXPORT jint JNICALL Java_com_lordedor_office_hcell_HclView_nativeGetSelectedType__J(JNIEnv *env, jclass cls, jlong a) { return -1; }

/* Data validation: a bound is kept as the text the dialog gives (the stand-in reads no numbers). */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeDataValidateCheckNumberString__JLjava_lang_String_2(JNIEnv *env, jobject self, jlong a, jobject code) {
    return code;
}

/* Conditional formats: each sheet's manager (its handle names it) counts the conditions in its
   map; a condition is a set that takes the preset the dialog makes it from. */
static int cfConditions[HCL_SHEETS];
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetCFManager__JIZ(JNIEnv *env, jobject self, jlong a, jint sheet, jboolean create) {
    return sheet >= 0 && sheet < book.sheets ? (jlong)(intptr_t) &cfConditions[sheet] : 0;
}
JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclConditionalFormatManager_nativeCreateCondition__J(JNIEnv *env, jobject self, jlong manager) {
    return manager != 0 ? ps_new(env) : 0;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclConditionalFormatManager_nativeInsertNewCondition__JJ(JNIEnv *env, jobject self, jlong manager, jlong condition) {
    if (manager == 0 || condition == 0) return JNI_FALSE;
    (*(int *)(intptr_t) manager)++;
    return JNI_TRUE;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclConditionalFormatManager_nativeMakeNewResultConditionForPreset__JJJ(JNIEnv *env, jobject self, jlong manager, jlong condition, jlong preset) {
    if (manager == 0 || condition == 0 || preset == 0) return JNI_FALSE;
    ps_merge(env, condition, preset);
    return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclConditionalFormatManager_nativeClearMap__J(JNIEnv *env, jobject self, jlong manager) {
    if (manager != 0) *(int *)(intptr_t) manager = 0;
}

/* The function wizard's recently used functions: those the set already holds (array 16396), else
   none. (The function groups and their texts are the engine's: it names none here.) */
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeLoadRecentFuncList__JJ(JNIEnv *env, jobject self, jlong a, jlong set) {
    if (set != 0) ps_array_or_empty(env, set, 16396);
}

/* Defined names: the stand-in's workbooks have none (the formula bar colours a formula's cell
   references and these names). */
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclView_nativeGetCellNames__J(JNIEnv *env, jclass cls, jlong a) {
    return (*env)->NewObjectArray(env, 0, (*env)->FindClass(env, "java/lang/String"), NULL);
}

/* Calculate formula: an analyzer holds one cell of the active sheet, its name and its formula
   without "=" (or its text). Working a formula out is the engine's: no step is offered, so the
   dialog shows the formula as it stands. */
typedef struct { int refs, row, col; char name[16]; char *text; } HclFormula;

static HclFormula *new_formula(int row, int col) {
    HclFormula *f;
    const char *t;
    if (row < 0 || row >= HCL_ROWS || col < 0 || col >= HCL_COLS) return NULL;
    t = book.cells[book.active][row][col];
    f = (HclFormula *) calloc(1, sizeof(HclFormula));
    f->refs = 1;
    f->row = row;
    f->col = col;
    snprintf(f->name, sizeof(f->name), "%c%d", 'A' + col, row + 1);
    f->text = strdup(t == NULL ? "" : *t == '=' ? t + 1 : t);
    return f;
}

JNIEXPORT jlong JNICALL Java_com_lordedor_office_hcell_HclDoc_nativeGetFormulaAnalyzer__JIII(JNIEnv *env, jobject self, jlong a, jint row, jint col, jint endRow) {
    return book.open ? (jlong)(intptr_t) new_formula(row, col) : 0;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclFormulaAnalyzer_nativeAddRef__J(JNIEnv *env, jobject self, jlong h) {
    if (h != 0) ((HclFormula *)(intptr_t) h)->refs++;
}
JNIEXPORT void JNICALL Java_com_lordedor_office_hcell_HclFormulaAnalyzer_nativeRelease__J(JNIEnv *env, jobject self, jlong h) {
    HclFormula *f = (HclFormula *)(intptr_t) h;
    if (f != NULL && --f->refs == 0) {
        free(f->text);
        free(f);
    }
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclFormulaAnalyzer_nativeGetRefName__J(JNIEnv *env, jobject self, jlong h) {
    return (*env)->NewStringUTF(env, h != 0 ? ((HclFormula *)(intptr_t) h)->name : "");
}
JNIEXPORT jobject JNICALL Java_com_lordedor_office_hcell_HclFormulaAnalyzer_nativeGetFormulaString__J(JNIEnv *env, jobject self, jlong h) {
    return (*env)->NewStringUTF(env, h != 0 ? ((HclFormula *)(intptr_t) h)->text : "");
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclFormulaAnalyzer_nativeIsReferToEmptyCell__J(JNIEnv *env, jobject self, jlong h) {
    HclFormula *f = (HclFormula *)(intptr_t) h;
    return f == NULL || book.cells[book.active][f->row][f->col] == NULL;
}
JNIEXPORT jboolean JNICALL Java_com_lordedor_office_hcell_HclFormulaAnalyzer_nativeIsReferToFormulaCell__J(JNIEnv *env, jobject self, jlong h) {
    HclFormula *f = (HclFormula *)(intptr_t) h;
    return f != NULL && book.cells[book.active][f->row][f->col] != NULL && book.cells[book.active][f->row][f->col][0] == '=';
}
