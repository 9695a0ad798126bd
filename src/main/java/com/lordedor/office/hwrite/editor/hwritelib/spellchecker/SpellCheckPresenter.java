/*
 * Holds the state of one spell check and runs each search as a task on the background handler.
 * performAction queues a task that walks the document's words through the data connector until one
 * fails the dictionary check. The task then hands that word and its suggestions back to the view
 * on the UI thread. Ignored words, the last reported word, the dictionary engine and the language
 * settings persist across actions for the life of the presenter. When no word is found, the view
 * shows the finished message, which ends the check.
 */
package com.lordedor.office.hwrite.editor.hwritelib.spellchecker;

import android.app.Activity;
import android.content.Context;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.poc.spellchecker.SpellChecker;

import java.util.Vector;

public final class SpellCheckPresenter {
    DictionaryManager engine;

    /**
     * Set by the controller's initialize; getContext falls back to the view while it is still
     * null.
     */
    Context context;
    /**
     * Words skipped with action 2, matched by exact string equality before any dictionary lookup.
     */
    Vector<String> ignoredWords;

    AbstractSpellingDlg.DataConnector listener;
    /**
     * Set on the UI thread after each search, and null after a search that found nothing.
     */
    String lastWord;
    private SpellLanguageSettings settings;

    public interface SpellCheckView {
        void doneSpellCheck(int action, String word, String[] suggestions);

        void endSpellCheck();

        Context getContext();
    }

    SpellCheckPresenter(AbstractSpellingDlg.DataConnector spellingListener, SpellCheckView spellCheckView) {
        this.listener = spellingListener;
        this.ignoredWords = new Vector<>();
        this.view = spellCheckView;
    }

    SpellCheckView view;

    public final Context getContext() {
        if (this.context == null) {
            this.context = this.view.getContext();
        }
        return this.context;
    }

    public final DictionaryManager getEngine() {
        if (this.engine == null) {
            this.engine = new DictionaryManager(getContext());
        }
        return this.engine;
    }

    public final SpellLanguageSettings getSettings() {
        if (this.settings == null) {
            this.settings = new SpellLanguageSettings(getContext());
        }
        return this.settings;
    }

    /**
     * Action 2 adds the last reported word to the ignore list before searching. If a task is still
     * running, the request is dropped rather than queued, so the view gets no result for it.
     */
    public final void performAction(final int action) {
        if (action == 2 && this.lastWord != null) {
            this.ignoredWords.add(new String(this.lastWord));
        }
        SpellCheckHandler handler = SpellCheckHandler.getInstance();
        if (!handler.busy) {
            handler.post(new SpellTask() {

                String word;

                String[] suggestions;

                @Override
                public final void compute() {
                    boolean useEnglishDic;
                    DictionaryManager dictionaryManager = getEngine();
                    SpellLanguage spellLanguage = null;
                    int languageIndex = getSettings().getLanguageIndex();
                    // A saved or locale index outside the language list leaves dicName null.
                    if (languageIndex >= 0 && languageIndex < SpellLanguage.values().length) {
                        spellLanguage = SpellLanguage.values()[languageIndex];
                    }
                    String dicName = spellLanguage == null ? null : spellLanguage.dicName;
                    // Decide whether words are also checked against the English dictionary
                    int engDicSetting = getSettings().getEngDicSetting();
                    // Example: with no saved setting (-1) and dicName "ko", English is used and 1
                    // is saved; with -1 and "en-US" it is not used and 2 is saved. Once saved, 1
                    // turns the English check on and 2 turns it off for later checks.
                    if (engDicSetting != 1 && (getSettings().getEngDicSetting() == 2 || !"ko".equals(dicName) && "en-US".equals(dicName))) {
                        useEnglishDic = false;
                    } else {
                        useEnglishDic = true;
                    }
                    getSettings().setEngDicSetting(useEnglishDic ? 1 : 2);
                    AbstractSpellingDlg.DataConnector spellingListener = listener;
                    Vector<String> ignored = ignoredWords;
                    // The native checker is initialized only while loaded is false. If that fails
                    // or reports no languages, loaded stays false, no words are read, and the view
                    // receives a null word.
                    if (!dictionaryManager.loaded
                            && SpellChecker.initialize(SuitePathResolver.resolvePath("getSharedPath") + "/Dics/Hunspell", dictionaryManager.getUserDictionary().getFilePath())
                            && SpellChecker.getAvailableLanguages().size() > 0) {
                        dictionaryManager.loaded = true;
                    }
                    String misspelled = null;
                    if (dictionaryManager.loaded) {
                        // Stops at the first word that fails either check; ignored words are
                        // skipped without a lookup.
                        while (spellingListener.findNextWord()) {
                            String next = spellingListener.getWord();
                            if (!ignored.contains(next)) {
                                // For every dictionary this is true for words that are not
                                // all Hangul. When useEnglishDic is set, such words must be
                                // found in en-US as well as in the selected dictionary.
                                boolean otherScript = !DictionaryManager.isAllHangul(next);
                                if (!DictionaryManager.checkSpelling(next, dicName)
                                        || useEnglishDic && otherScript && !DictionaryManager.checkSpelling(next, "en-US")) {
                                    misspelled = next;
                                    break;
                                }
                            }
                        }
                    }
                    // Suggestions are computed only when a word was found; otherwise both results
                    // are null.
                    String[] foundSuggestions = misspelled != null ? SpellChecker.suggest(misspelled) : null;
                    this.word = misspelled;
                    this.suggestions = foundSuggestions;
                }

                @Override
                public final void finish() {
                    ((Activity) SpellCheckPresenter.this.getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            lastWord = word;
                            view.doneSpellCheck(action, word, suggestions);
                        }
                    });
                }
            });
        }
    }

    public final void showFinishedDialog() {
        // Uses the context field directly, so it relies on the context having been set already.
        String title = ResourceHelper.getString(this.context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_MSGBOX_TITLE}");
        String body = ResourceHelper.getString(this.context, "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_MSGBOX_BODY2}");
        MessageBox.Builder builder = new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.WarningType, title, body);
        builder.setIcon(null);
        builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
            @Override
            public final void onButtonClick(MessageBoxButton messageBoxButton, MessageBox.MessageBoxButtonType messageBoxButtonType) {
                // Confirming with the positive button ends the check, and so does closing the
                // message box through onCloseDialog.
                if (messageBoxButtonType == MessageBox.MessageBoxButtonType.PositiveType) {
                    view.endSpellCheck();
                }
            }
        });
        builder.setMessageBoxListener(new Dialog.IDialogListener() {
            @Override
            public final boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }

            @Override
            public final void onCloseDialog(Dialog dialog) {
                view.endSpellCheck();
            }
        });
        builder.show();
    }
}
