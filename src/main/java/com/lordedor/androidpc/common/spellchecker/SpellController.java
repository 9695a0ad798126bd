/*
 * Finds the next misspelled word in a SpellDataConnector and reports it with suggestions to a
 * SpellCheckListener. requestCheck queues a task on the shared SpellHandler thread; the task's
 * onStart loads the language from SpellPrefs, sets up the Hunspell engine once, and walks the
 * source's words. The walk stops at the first word that fails. onStop then posts the word and its
 * suggestions, or nulls when nothing was found, to the UI thread. The listener's context has to be
 * an Activity, because onStop casts it to one.
 */
package com.lordedor.androidpc.common.spellchecker;

import android.app.Activity;
import android.content.Context;

import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.poc.spellchecker.SpellChecker;

import java.util.Vector;

public final class SpellController {
    /**
     * Filled lazily from the listener by getContext2. SpellDialog also assigns it directly in
     * initDialog, which showFinishedDialog relies on because it reads the field without the
     * getter.
     */
    Context context;
    /**
     * The word from the most recent result, written on the UI thread; null after a run that found
     * nothing.
     */
    String lastWord;
    SpellEngineHolder dictionary;
    private SpellPrefs langConfig;
    SpellDataConnector source;
    SpellCheckListener listener;
    /**
     * Words skipped for the rest of this controller's life. The list only grows: the caller thread
     * appends to it and the handler thread reads it.
     */
    Vector<String> ignoredWords;

    SpellController(SpellDataConnector SpellDataConnector, SpellCheckListener SpellCheckListener) {
        this.source = SpellDataConnector;
        this.ignoredWords = new Vector<>();
        this.listener = SpellCheckListener;
    }

    public final Context getContext2() {
        if (this.context == null) {
            this.context = this.listener.getContext();
        }
        return this.context;
    }

    /**
     * Created on first call, which happens in the first task's onStart, so it exists before any
     * result reaches the dialog.
     */
    public final SpellEngineHolder getDictionary() {
        if (this.dictionary == null) {
            this.dictionary = new SpellEngineHolder(getContext2());
        }
        return this.dictionary;
    }

    public final SpellPrefs getLangConfig() {
        if (this.langConfig == null) {
            this.langConfig = new SpellPrefs(getContext2());
        }
        return this.langConfig;
    }

    /**
     * The mode is not interpreted except for 2; it is handed back unchanged to doneSpellCheck.
     * SpellDialog uses 1 to start or continue, 2 to skip all, and 3 after a replacement.
     */
    public final void requestCheck(int spellCheckModeType) {
        // Skip-all adds the word reported last, so the search below already passes over it.
        if ((spellCheckModeType == 2) && (this.lastWord != null)) {
            this.ignoredWords.add(new String(this.lastWord));
        }
        final SpellHandler handler = SpellHandler.getInstance();
        // While a task runs, a new request is dropped, not queued, so a tap during a check has no
        // effect.
        if (!handler.busy) {
            handler.enqueueTask(new SpellStateListener() {
                // Set by onStart on the handler thread and read by onStop's UI runnable.
                String foundWord;
                String[] foundSuggestions;

                @Override
                public final void onStart() {
                    SpellEngineHolder holder = SpellController.this.getDictionary();

                    int lang = SpellController.this.getLangConfig()
                            .getLangIndex();

                    SpellLanguage[] langs = SpellLanguage
                            .values();

                    SpellLanguage sl;
                    // An out-of-range index, such as -1 when no saved or locale language matches,
                    // leaves dicName null.
                    if ((lang < 0) || (lang >= langs.length)) {
                        sl = null;
                    } else {
                        sl = langs[lang];
                    }
                    String dicName;
                    if (sl == null) {
                        dicName = null;
                    } else {
                        dicName = sl.dicName;
                    }

                    // Decide whether words in the other script are also checked against the English dictionary
                    int useEngDicPref = SpellController.this.getLangConfig()
                            .getUseEngDic();
                    boolean useEngDicVal;
                    // English checking is on when the pref is 1. It is off when the pref is 2 or
                    // the language is "en-US", and on otherwise. For example, an unset pref (-1)
                    // with "ko" gives true, and an unset pref with "en-US" gives false.
                    if (useEngDicPref != 1
                            && (SpellController.this.getLangConfig().getUseEngDic() == 2
                                || !"ko".equals(dicName) && "en-US".equals(dicName))) {
                        useEngDicVal = false;
                    } else {
                        useEngDicVal = true;
                    }

                    // Storing the decision means the pref is 1 or 2 after the first run, so the
                    // language default applies only once.
                    SpellController.this.getLangConfig()
                            .setUseEngDic(useEngDicVal ? 1 : 2);

                    SpellDataConnector src = SpellController.this.source;
                    // This is the controller's own list, not a copy, so words added by later
                    // skip-all requests are seen.
                    final Vector<String> newIgnoredWords = SpellController.this.ignoredWords;

                    // The engine is set up at most once per holder, and only counts as ready when
                    // at least one language is available. Otherwise this run reports no word,
                    // which the dialog treats as the end.
                    if (!holder.initialized && SpellChecker.initialize(
                            SuitePathResolver.resolvePath("getSharedPath") + "/Dics/Hunspell",
                            holder.getSpellEngine().getUserDicPath())
                            && SpellChecker.getAvailableLanguages().size() > 0) {
                        holder.initialized = true;
                    }
                    if (holder.initialized) {
                        String wordStr;
                        while (src.hasNextWord()) {
                            wordStr = src.getCurrentWord();
                            if (!newIgnoredWords.contains(wordStr)) {
                                // The XOR is true when the script and the dictionary disagree. For
                                // example, "hello" with dicName "ko" gives false ^ true = true,
                                // and a Hangul word with "en-US" gives true ^ false = true.
                                boolean isOtherScript = SpellEngineHolder.isHangulText(wordStr)
                                        ^ ((dicName != null) && (dicName.equals("ko")));
                                // A word is flagged if it fails the selected dictionary. It is
                                // also flagged if English checking is on, the word is in the other
                                // script, and it fails "en-US" as well.
                                if (!SpellEngineHolder.checkSpelling(wordStr, dicName)
                                        || (useEngDicVal && isOtherScript
                                            && !SpellEngineHolder.checkSpelling(wordStr, "en-US"))) {
                                    String[] suggestions = wordStr != null ? SpellChecker
                                            .suggest(wordStr) : null;
                                    this.foundWord = wordStr;
                                    this.foundSuggestions = suggestions;
                                    // Returning here leaves the remaining words unread in the
                                    // source for the next request.
                                    return;
                                }
                            }
                        }
                    }
                    // Reached when the engine is not ready or the source has no more words; the
                    // null word signals the end.
                    this.foundWord = null;
                    this.foundSuggestions = null;
                }

                // onStop runs on the handler thread right after onStart; the callback is moved to
                // the UI thread because it touches views.
                @Override
                public final void onStop() {
                    ((Activity) SpellController.this.getContext2())
                            .runOnUiThread(new Runnable() {
                                public final void run() {
                                    // lastWord is set before the callback, so a skip-all issued in
                                    // response ignores this word.
                                    SpellController.this.lastWord = foundWord;

                                    SpellController.this.listener.doneSpellCheck(
                                            spellCheckModeType,
                                            foundWord,
                                            foundSuggestions);
                                }
                            });
                }
            });
        }
    }

    public final void showFinishedDialog() {
        String title = SpellResourceHelper
                .getCaption2(
                        this.context,
                        "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_MSGBOX_TITLE}");
        String body = SpellResourceHelper
                .getCaption2(
                        this.context,
                        "{Hwp___Group1___ActionGroup1___IDD_SPELL_MAIN_IDC_MSGBOX_BODY2}");

        MessageBox.Builder builder = new MessageBox.Builder(this.context,
                FrameEngine.getInstance().getFrame(),
                MessageBox.MessageBoxCategory.OkCategory,
                MessageBox.MessageBoxIconType.ErrorType, title, body);
        builder.setIcon(null);
        builder.setOnButtonClickListener(

                        new MessageBox.Builder.OnButtonClickListener() {
                            @Override
                            public final void onButtonClick(
                                    MessageBoxButton messageboxButton,
                                    MessageBox.MessageBoxButtonType buttonType) {
                                // Only the positive button ends the check; any other button leaves
                                // the dialog open.
                                if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
                                    SpellController.this.listener.endSpellCheck();
                                }
                            }
                        });
        builder.show();
    }

    /**
     * Implemented by SpellDialog. doneSpellCheck arrives on the UI thread, and endSpellCheck is
     * called from the finished dialog.
     */
    public static abstract interface SpellCheckListener {

        public abstract void doneSpellCheck(int spellCheckModeType, String foundWord,
                                            String[] foundSuggestions);

        public abstract void endSpellCheck();

        public abstract Context getContext();
    }

}
