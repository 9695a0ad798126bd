/*
 * Holds the user's spell-check word list in memory; it is read lazily from userdic.usr in the
 * app's files directory and written back one word per line. addWord checks a word's length, the
 * list size and the word's characters before appending it. Each add or removal is logged through
 * recordChange as an A_ or R_ entry in pendingChanges, and opposite entries for the same word
 * cancel out. saveUserDic rewrites the file, passes its path to SpellChecker.loadUserDictionary
 * and clears the log, so the log tracks in-memory changes that the file does not yet hold.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.content.Context;

import com.poc.spellchecker.SpellChecker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

final class UserDictionary {
    private Context context;
    private boolean loaded;
    /**
     * Also edited directly by the dialog, both on delete and when it reverts unsaved changes on
     * close.
     */
    Vector<String> userWords;
    /**
     * Each entry is the word prefixed with A_ or R_; the dialog strips these prefixes to undo the
     * entries.
     */
    Vector<String> pendingChanges;

    UserDictionary(Context context) {
        this.context = context;
        this.loaded = false;
        this.userWords = new Vector<>();
        this.pendingChanges = new Vector<>();
    }

    final String getUserDicPath() {
        StringBuilder pathBuilder = new StringBuilder();
        if (this.context != null) {
            pathBuilder.append(this.context.getFilesDir().getAbsolutePath());
            pathBuilder.append("/");
            pathBuilder.append("userdic.usr");
        }
        return pathBuilder.toString();
    }

    /**
     * Returns the first failing check as a status code: 1 for null, 2 for a length outside 1 to
     * 30, 3 when the list already has more than 4095 words, 4 for invalid characters, 5 for a
     * duplicate, 6 when the add is rejected, and 7 when the word is added and logged. The size
     * check runs after loadUserDic, so words from the file count toward the limit.
     */
    final int addWord(String str) {
        if (str == null) {
            return 1;
        }
        if (str.length() <= 0 || 30 < str.length()) {
            return 2;
        }
        loadUserDic();
        // With 4095 words the add still passes and the list reaches 4096, the same number
        // loadUserDic reads at most. At 4096 words the next add returns 3.
        if (4095 < this.userWords.size()) {
            return 3;
        }
        if (!isValidWord(str)) {
            return 4;
        }
        if (this.userWords.contains(str)) {
            return 5;
        }
        if (!this.userWords.add(str)) {
            return 6;
        }
        recordChange("A_", str);
        return 7;
    }

    // Non-letters are allowed only as single ' ', '+' or '.' separators inside the word
    private static boolean isValidWord(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if (!Character.isLetter(ch)) {
                // A non-letter fails if it is at either end, if it is not a space, '+' or '.', or
                // if it repeats the character before it. So "a+b" passes, while "+ab", "a++b",
                // "a-b" and "a1b" all fail.
                if (i == 0 || i == length - 1 || (ch != ' ' && ch != '+' && ch != '.')
                        || str.charAt(i - 1) == ch) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * File lines are appended to userWords only on the first successful call. loaded is set even
     * when the file is missing, so later calls return at once. On an IOException the partly read
     * words are dropped and loaded stays false, so the next call reads the file again.
     */
    boolean loadUserDic() {
        if (!this.loaded) {
            String line;
            BufferedReader br = null;
            try {
                File userDicFile = new File(getUserDicPath());
                if (userDicFile.exists()) {
                    br = new BufferedReader(new FileReader(userDicFile));
                    // Lines past the 4096th are not read.
                    for (int i = 0; i < 4096; i++) {
                        line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        this.userWords.add(line);
                    }
                }
                this.loaded = true;
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e2) {
                this.userWords.clear();
                e2.printStackTrace();
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }
        }
        return this.loaded;
    }

    final boolean saveUserDic() {
        String path = getUserDicPath();
        boolean result = writeUserDic(path);
        if (result) {
            // The spell checker is pointed at the file only after the write succeeded. The log is
            // then cleared because the file now matches the words in memory.
            SpellChecker.loadUserDictionary(path);
            this.pendingChanges.clear();
        }
        return result;
    }

    private boolean writeUserDic(String userDicPath) {
        BufferedWriter bw = null;
        try {
            File userDicFile = new File(userDicPath);
            // FileWriter overwrites an existing file from the start. A file that cannot be created
            // ends in the IOException handler, and the method returns false.
            if (userDicFile.exists() || userDicFile.createNewFile()) {
                bw = new BufferedWriter(new FileWriter(userDicFile));
                int size = this.userWords.size();
                for (int i = 0; i < size; i++) {
                    bw.write(this.userWords.get(i));
                    bw.newLine();
                }
                return true;
            }
            throw new IOException("Fail to create a new file.");
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Any type other than A_ is treated as a removal. A change that reverses one already logged
     * cancels it instead of adding a record: adding "foo" logs A_foo, and removing "foo"
     * afterwards deletes that entry and leaves the log empty.
     */
    void recordChange(String changeType, String word) {
        if (changeType.equals("A_")) {
            if (this.pendingChanges.contains("R_" + word)) {
                this.pendingChanges.remove("R_" + word);
                return;
            }
            this.pendingChanges.add("A_" + word);
            return;
        }
        if (this.pendingChanges.contains("A_" + word)) {
            this.pendingChanges.remove("A_" + word);
            return;
        }
        this.pendingChanges.add("R_" + word);
    }

    final boolean hasPendingChanges() {
        return this.pendingChanges.size() != 0;
    }
}
