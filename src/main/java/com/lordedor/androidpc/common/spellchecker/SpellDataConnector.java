/*
 * Word source the spelling view manager calls: ignoreWord for each word it shows, replaceWord when
 * the user converts one.
 */
package com.lordedor.androidpc.common.spellchecker;

public interface SpellDataConnector {
    public boolean hasNextWord();

    public String getCurrentWord();

    public void ignoreWord(String word);

    public void replaceWord(String spellWord, String replacedWord);
}
