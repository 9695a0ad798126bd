/*
 * Keeps the user's spelling words in a Vector, loaded lazily from a file in the app's files
 * directory, plus a log of unsaved additions and removals. addWord and the dialog's delete path
 * change words and call recordChange. save writes every word to the file, hands the file to the
 * SpellChecker, and clears the log.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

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
	Vector<String> words;
	/**
	 * Each entry is a word prefixed with "A_" for an unsaved addition or "R_" for an unsaved
	 * removal.
	 */
	Vector<String> pendingChanges;
	private boolean loaded;
	private Context context;
	
	UserDictionary(Context context) {
		this.context = context;
		this.loaded = false;
		words = new Vector<String>();
		pendingChanges = new Vector<String>();
	}

	final String getFilePath() {
		StringBuilder sb = new StringBuilder();
		if (null != context) {
			sb.append(context.getFilesDir().getAbsolutePath());
			sb.append("/");
			sb.append("userdic.usr");
		}
		return sb.toString();
	}

	/**
	 * cf. 사용자 사전에 단어 등록
	 * @return 1: 추가할 단어 없음(null), 2: 단어 길이 초과
	 * 3: 단어 개수 초과, 4: 유효한 단어 아님
	 * 5: 단어 존재, 등록 안함, 6: 추가 실패, 7: 추가 성공
	 */
	final int addWord(String word) {
		if (null == word) {
			return 1;
		}
		// Length 1 to 30 is checked before loading, so a 31-character word returns 2 without
		// reading the file.
		if (0 < word.length() && 30 >= word.length()) {
			load();
			// Caps the list at 4096 words: with 4096 already present, the size exceeds 4095 and 3
			// is returned.
			if (4095 < words.size()) {
				return 3;
			}
			if (!isValidWord(word)) {
				return 4;
			}
			if (words.contains(word)) {
				return 5;
			}
			if (words.add(word)) {
				recordChange("A_", word);
				return 7;
			} else {
				return 6;
			}
		} else {
			return 2;
		}
	}

	private static boolean isValidWord(String word) {
		boolean ok = false;
		int length = word.length();
		for (int i = 0; i < length; i++) {
			char c = word.charAt(i);
			// Letters are allowed anywhere. A space, '+' or '.' is allowed only between the first
			// and last character and not right after the same character, so "a.b" passes while
			// "a..b", ".ab" and "ab1" fail.
			if (Character.isLetter(c)) continue;
			if (0 < i && i < length - 1) {
				if (c == ' '
					|| c == '+'
					|| c == '.') {
					if (word.charAt(i - 1) != c) {
						continue;
					}
				}
			}
			return ok;
		}
		ok = true;
		return ok;
	}

	boolean load() {
        if (!loaded) {
            BufferedReader br = null;
            try {
                File file = new File(getFilePath());
                if (file.exists()) {
                    br = new BufferedReader(new FileReader(file));
                    int index = 0;
                    String readString = null;
                    // At most 4096 lines are read, matching the addWord cap. A missing file still
                    // counts as loaded, while an IOException clears words and leaves loaded false
                    // so the next call retries.
                    while (index < 4096 && (readString = br.readLine()) != null) {
                        words.add(readString);
                        index++;
                    }
                }
                loaded = true;

            } catch (IOException e) {
                words.clear();
                e.printStackTrace();
            } finally {
                if (br != null)
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
		return loaded;
	}

	final boolean save() {
		String filePath = getFilePath();
		boolean saved = writeFile(filePath);
		if (saved) {
			SpellChecker.loadUserDictionary(filePath);
			pendingChanges.clear();
		}
		return saved;
	}
	
	private boolean writeFile(String filePath) {
		BufferedWriter bw = null;
		try {
			File file = new File(filePath);
			if (!file.exists() && !file.createNewFile()) {
				throw new IOException("Fail to create a new file.");
			}
			// FileWriter truncates the file, so it is rewritten with one word per line in vector
			// order.
			bw = new BufferedWriter(new FileWriter(file));

			for (int i = 0, count = words.size(); i < count; i++) {
				bw.write(words.get(i));
				bw.newLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally { 
			try {
				if (bw != null) bw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

    // 반대 방향의 기록이 있으면 상쇄하고, 없으면 "A_"/"R_" 접두어로 기록한다
    void recordChange(String type, String word) {
    	// Adding "cat" logs "A_cat". Deleting it before saving removes that entry instead of
    	// adding "R_cat", which leaves the log empty.
    	if (type.equals("A_")) {
			if (pendingChanges.contains("R_" + word)) {
				pendingChanges.remove("R_" + word);
				return;
			}
			pendingChanges.add("A_" + word);
    	} else {
    		if (pendingChanges.contains("A_" + word)) {
    			pendingChanges.remove("A_" + word);
    			return;
    		}
    		pendingChanges.add("R_" + word);
    	}
    }

	final boolean hasPendingChanges() {
		return pendingChanges.size() != 0;
	}

}
