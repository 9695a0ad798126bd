/*
 * Builds a throwaway Hunspell dictionary of three words and a one-word user dictionary,
 * initialises SpellChecker on that directory, then checks the codes it returns: 0 for an accepted
 * word, 1 for a misspelling, and -2 when the language has no dictionary files.
 */
package com.lordedor.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.poc.spellchecker.SpellChecker;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SpellChecker loads a Hunspell dictionary through the native spelling library and checks words. */
@RunWith(RobolectricTestRunner.class)
public class SpellCheckTest {
  @Test
  public void marksMisspeltWordsAndSuggestsFromTheDictionary() throws Exception {
    File dir = Files.createTempDirectory("dics").toFile();
    // The first .dic line is the word count, and the files are found by language name, en-US.dic
    // with en-US.aff beside it.
    Files.write(new File(dir, "en-US.dic").toPath(), "3\nhello/S\nworld\nspell\n".getBytes("UTF-8"));
    Files.write(new File(dir, "en-US.aff").toPath(), "SET UTF-8\n".getBytes("UTF-8"));
    File user = new File(dir, "userdic.usr");
    Files.write(user.toPath(), "lordedor\n".getBytes("UTF-8"));

    assertTrue(SpellChecker.initialize(dir.getPath(), user.getPath()));
    assertEquals(0, SpellChecker.spellCheckInLanguage("hello", "en-US"));
    // Hunspell accepts an initial capital on a lowercase dictionary entry.
    assertEquals(0, SpellChecker.spellCheckInLanguage("Hello", "en-US"));
    // The user dictionary adds words that the main dictionary lacks.
    assertEquals(0, SpellChecker.spellCheckInLanguage("lordedor", "en-US"));
    assertEquals(1, SpellChecker.spellCheckInLanguage("helo", "en-US"));
    // suggest takes no language argument; "hello" is one edit from "helo" and appears among its
    // candidates.
    assertTrue(Arrays.asList(SpellChecker.suggest("helo")).contains("hello"));
    // a language without dictionary files is a load failure, not a verdict on the word
    assertEquals(-2, SpellChecker.spellCheckInLanguage("bonjour", "fr"));
  }
}
