/* Stand-in for the native spelling engine (libhnchunspell) that com.poc.spellchecker.Hunspell
   loads: reads the words of the dictionary file it is given (Hunspell .dic form: an optional count
   line, then one word a line, flags after '/'), checks words against them and the words added at
   run time, and suggests the dictionary words within two edits. The affix file is not applied.
   The kor methods keep a second, separate word set. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <ctype.h>
#include <stdio.h>

typedef struct { char **words; int count, size; } WordSet;
static WordSet plain, kor;

static void clear(WordSet *s) {
    for (int i = 0; i < s->count; i++) free(s->words[i]);
    free(s->words);
    s->words = NULL; s->count = s->size = 0;
}

static int find(WordSet *s, const char *w) {
    for (int i = 0; i < s->count; i++) if (strcmp(s->words[i], w) == 0) return i;
    return -1;
}

static void put(WordSet *s, const char *w) {
    if (!*w || find(s, w) >= 0) return;
    if (s->count == s->size) {
        s->size = s->size ? s->size * 2 : 256;
        s->words = realloc(s->words, s->size * sizeof(char *));
    }
    s->words[s->count++] = strdup(w);
}

static int load(WordSet *s, const char *path) {
    FILE *f = fopen(path, "r");
    if (!f) return -1;
    clear(s);
    char line[1024];
    int first = 1;
    while (fgets(line, sizeof line, f)) {
        line[strcspn(line, "/\t\r\n")] = 0;
        if (first && line[0] && strspn(line, "0123456789") == strlen(line)) { first = 0; continue; }
        first = 0;
        put(s, line);
    }
    fclose(f);
    return 0;
}

/* 0 when the word (or its lower-case form) is known, 1 when not */
static int check(WordSet *s, const char *w) {
    if (find(s, w) >= 0) return 0;
    char *low = strdup(w);
    for (char *p = low; *p; p++) *p = (char) tolower((unsigned char) *p);
    int r = find(s, low) >= 0 ? 0 : 1;
    free(low);
    return r;
}

static int distance(const char *a, const char *b) {
    int n = strlen(a), m = strlen(b);
    if (abs(n - m) > 2) return 3;
    int *row = malloc((m + 1) * sizeof(int));
    for (int j = 0; j <= m; j++) row[j] = j;
    for (int i = 1; i <= n; i++) {
        int prev = row[0]; row[0] = i;
        for (int j = 1; j <= m; j++) {
            int cur = row[j];
            int best = prev + (tolower((unsigned char) a[i - 1]) != tolower((unsigned char) b[j - 1]));
            if (row[j] + 1 < best) best = row[j] + 1;
            if (row[j - 1] + 1 < best) best = row[j - 1] + 1;
            row[j] = best; prev = cur;
        }
    }
    int d = row[m];
    free(row);
    return d;
}

static jobjectArray suggestions(JNIEnv *env, WordSet *s, jstring word) {
    const char *w = (*env)->GetStringUTFChars(env, word, NULL);
    const char *hits[10];
    int n = 0;
    for (int d = 1; d <= 2 && n < 10; d++)
        for (int i = 0; i < s->count && n < 10; i++)
            if (distance(w, s->words[i]) == d) hits[n++] = s->words[i];
    (*env)->ReleaseStringUTFChars(env, word, w);
    jobjectArray out = (*env)->NewObjectArray(env, n, (*env)->FindClass(env, "java/lang/String"), NULL);
    for (int i = 0; i < n; i++) (*env)->SetObjectArrayElement(env, out, i, (*env)->NewStringUTF(env, hits[i]));
    return out;
}

static int withWord(JNIEnv *env, jstring word, WordSet *s, int op) {
    const char *w = (*env)->GetStringUTFChars(env, word, NULL);
    int r = 0, i;
    if (op == 0) r = check(s, w);
    else if (op == 1) put(s, w);
    else if ((i = find(s, w)) >= 0) { free(s->words[i]); s->words[i] = s->words[--s->count]; }
    (*env)->ReleaseStringUTFChars(env, word, w);
    return r;
}

static int init(JNIEnv *env, WordSet *s, jstring dic) {
    const char *p = (*env)->GetStringUTFChars(env, dic, NULL);
    int r = load(s, p);
    (*env)->ReleaseStringUTFChars(env, dic, p);
    return r;
}

JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_init(JNIEnv *env, jclass c, jstring aff, jstring dic) { return init(env, &plain, dic); }
JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_initkor(JNIEnv *env, jclass c, jstring aff, jstring dic) { return init(env, &kor, dic); }
JNIEXPORT void JNICALL Java_com_poc_spellchecker_Hunspell_close(JNIEnv *env, jclass c) { clear(&plain); clear(&kor); }
JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_spell(JNIEnv *env, jclass c, jstring w) { return withWord(env, w, &plain, 0); }
JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_spellkor(JNIEnv *env, jclass c, jstring w) { return withWord(env, w, &kor, 0); }
JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_add(JNIEnv *env, jclass c, jstring w) { return withWord(env, w, &plain, 1); }
JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_addkor(JNIEnv *env, jclass c, jstring w) { return withWord(env, w, &kor, 1); }
JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_remove(JNIEnv *env, jclass c, jstring w) { return withWord(env, w, &plain, 2); }
JNIEXPORT jint JNICALL Java_com_poc_spellchecker_Hunspell_removekor(JNIEnv *env, jclass c, jstring w) { return withWord(env, w, &kor, 2); }
JNIEXPORT jobjectArray JNICALL Java_com_poc_spellchecker_Hunspell_suggest(JNIEnv *env, jclass c, jstring w) { return suggestions(env, &plain, w); }
JNIEXPORT jobjectArray JNICALL Java_com_poc_spellchecker_Hunspell_suggestkor(JNIEnv *env, jclass c, jstring w) { return suggestions(env, &kor, w); }

#include "engine_stubs.inc"
