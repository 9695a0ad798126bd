/*
 * Reads a document aloud one piece at a time while moving the visible selection along with the
 * speech. SelectionNavigator steps through plain text or through table cells and returns the text
 * of the new selection. The read methods store that text in currentText and start playback.
 * TtsPlayer speaks it through the platform TextToSpeech engine. When an utterance completes,
 * SpeechSource.advance posts a message to a main-looper Handler, which either runs the
 * "TextToSpeechNext" command or, at the end, cancels the selection and centres the caret.
 * setMode(SPEECH_READ_CONTINUOUSLY) must run before any read method because it creates the
 * navigator. The speaking and paused flags are shared between the speech callbacks and the main
 * thread.
 */
package com.lordedor.office.hwp.editor.hwplib;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import com.lordedor.office.hwp.CaretPosition;
import com.lordedor.office.hwp.HwpApp;
import com.lordedor.office.hwp.HwpView;
import com.lordedor.office.hwp.HwpViewNative;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

public final class TextToSpeechController
{

    /**
     * Set by startPlayback and by advance, and read by the handler before each automatic step.
     */
    volatile boolean speaking;
    /**
     * Set by stopSpeaking and cleared by startSpeaking; while it is true, advance posts no step
     * and the handler ignores a step that is already pending.
     */
    volatile boolean paused;

    public static final int SPEECH_READ_SELECTION = 0;
    public static final int SPEECH_READ_CONTINUOUSLY = 1;
    HwpApcActivity activity;
    HwpView view;
    Handler handler;
    private SpeechSource speechSource;
    String currentText;
    private TtsPlayer ttsPlayer;
    int mode = SPEECH_READ_SELECTION;
    /**
     * Null until setMode switches to continuous reading; setMode, the read methods, isAtStart and
     * isAtEnd all dereference it.
     */
    SelectionNavigator selectionNavigator;

    protected static final int SHOW_CARET = 16;
    protected final static int NO_ACTION = 0;
    /**
     * Shares the value 0 with NO_ACTION, so in moveSelectionInTable the case labelled NO_ACTION is
     * the one that handles AUTO_SELECT_NEXT.
     */
    protected final static int AUTO_SELECT_NEXT = 0;
    protected final static int AUTO_SELECT_PREVIOUS = 1;
    protected final static int AUTO_SELECT_END_OF = 2;

    public TextToSpeechController(HwpApcActivity activity) {

        this.activity = activity;
        this.view = activity.getHwpView();

        // Bound to the main looper, so the view work below runs on the main thread whichever
        // thread advance is called from.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SHOW_CARET: // center caret view
                        view.scrollCaretIntoViewCentered();
                        break;
                    case NO_ACTION: // select next
                        // If stopSpeaking sets paused after this message was posted, the queued
                        // step is dropped here.
                        if (!paused && speaking) {
                            activity.runCommand("TextToSpeechNext");
                            activity.updateView(0);
                        }
                        break;
                    case 1: // reading has reached the end
                        // Pending step messages are removed first, so a step queued earlier cannot
                        // move the selection again after it has been cancelled.
                        if (selectionNavigator.atEnd) {
                            handler.removeMessages(NO_ACTION);

                            selectionNavigator.cancelSelection();
                            activity.delayedUpdateView(0);
                            // The delay lets the delayed view update land before the caret is
                            // centred.
                            handler.sendMessageDelayed(TextToSpeechController.createMessage(SHOW_CARET), 500L);
                        } else {
                            activity.updateView(0);
                        }
                }
            }
        };

        // Feeds TtsPlayer, which calls advance when an utterance completes; advance decides
        // whether playback continues, based on the navigator's atEnd flag.
        speechSource = new SpeechSource() {
            @Override
            public final synchronized boolean isSpeaking() {
                return speaking;
            }

            @Override
            public final synchronized String getText() {
                return currentText;
            }

            @Override
            public final synchronized void advance() {
                // At the end, speaking drops to false so that playSource stops, and message 1
                // finishes the session on the main thread.
                if (selectionNavigator.atEnd) {
                    speaking = false;
                    Message msg = TextToSpeechController.createMessage(1);
                    handler.sendMessage(msg);
                } else {
                    speaking = true;
                    // Speaking stays true while paused, so startSpeaking can resume from the
                    // current selection.
                    if (!paused) {
                        Message msg = TextToSpeechController.createMessage(NO_ACTION);
                        handler.sendMessage(msg);
                    }
                }
            }
        };

    }

    protected static Message createMessage(int what) {
        Message msg = new Message();
        msg.what = what;
        return msg;
    }

    /**
     * The source of text for TtsPlayer: whether to keep speaking, what to say next, and the hook
     * called after each utterance.
     */
    public interface SpeechSource {

        boolean isSpeaking();

        String getText();

        void advance();

    }

    /**
     * Owns one TtsEngine and speaks a SpeechSource. It is recreated by startPlayback whenever the
     * engine's defaults change.
     */
    public static final class TtsPlayer {

        TtsEngine engine;
        private Context context;

        public TtsPlayer(Context context, final TextToSpeech.OnInitListener onInitListener) {
            this.context = context;
            this.engine = new TtsEngine(this.context);
            final TtsEngine ttsEngine = this.engine;
            // Playback is refused until onInit below sets the shared state to 1.
            TtsEngine.readyState.set(0);
            ttsEngine.params = new HashMap<String, String>();
            // The engine calls onInit once initialisation ends. The language is set and the engine
            // marked ready before the caller's listener receives the status, and startPlayback's
            // listener is where an error status is handled.
            ttsEngine.tts = new TextToSpeech(ttsEngine.context, new TextToSpeech.OnInitListener() {
                @Override
                public final void onInit(int status) {
                    // fall back to the preferred locale when the system language is not available
                    int result = ttsEngine.tts.setLanguage(ttsEngine.systemLocale);
                    if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        ttsEngine.tts.setLanguage(ttsEngine.preferredLocale);
                    }
                    TtsEngine.readyState.set(1);
                    if (onInitListener != null) {
                        onInitListener.onInit(status);
                    }
                }
            });
        }

        /**
         * Returns false only when the engine is not yet ready. It returns true even when nothing
         * is spoken, for example when the source is null or no longer speaking.
         */
        public final synchronized boolean playSource(final SpeechSource source) {
            if (!TtsEngine.isReady()) {
                return false;
            }
            if (source != null && source.isSpeaking()) {
                String text = source.getText();

                if (text != null && !text.isEmpty()) {
                    this.engine.speak(text, new TtsCallback() {
                        @Override
                        public final void onFinished() {
                            new Runnable() {
                                @Override
                                public final void run() {
                                    if (!engine.tts.isSpeaking()) {
                                        playSource(source);
                                    }
                                }
                            };
                            // Chains playback: advance posts the next step, which eventually
                            // selects new text and calls playSource again through startPlayback.
                            source.advance();
                        }
                    });

                } else {
                    // Null or empty text is replaced by a single space so that an utterance still
                    // completes and advance is still reached.
                    this.engine.speak(" ", new TtsCallback() {
                        @Override
                        public final void onFinished() {

                            new Runnable() {
                                @Override
                                public final void run() {
                                    if (!engine.tts.isSpeaking()) {
                                        playSource(source);
                                    }
                                }
                            };

                            source.advance();
                        }
                    });
                }
            }

            return true;
        }

    }

    /**
     * Wraps the platform TextToSpeech object together with the engine name and locales used to
     * detect a change in settings.
     */
    static final class TtsEngine {
        private String defaultEngineName;
        Locale preferredLocale;
        Locale systemLocale;
        HashMap<String, String> params;
        TextToSpeech tts;
        Context context;
        /**
         * Static, so one ready flag is shared by every engine instance: 0 means not ready and 1
         * means initialised.
         */
        static AtomicInteger readyState = new AtomicInteger();

        public TtsEngine(Context context) {
            this.context = context;
            this.defaultEngineName = "";
            this.preferredLocale = Locale.KOREA;
            this.systemLocale = Locale.getDefault();
            readyState.set(0);
        }

        /**
         * Returns true, and caches the new values, when the default engine, the engine's default
         * language or the system language differs from the cached one. For example, a system
         * language change from Korean to English compares "kor" with "eng" and returns true.
         * Because defaultEngineName starts as "", the first comparison with a named engine reports
         * a change.
         */
        public final boolean updateDefaults() {
            String engineName = this.tts.getDefaultEngine();
            Locale locale = this.tts.getDefaultLanguage();
            if (this.defaultEngineName.equals(engineName) && this.preferredLocale.getISO3Language().equals(locale.getISO3Language()) && this.systemLocale.getISO3Language().equals(Locale.getDefault().getISO3Language())) {
                return false;
            } else {
                this.defaultEngineName = engineName;
                // The engine's default language replaces the preferred locale, which onInit then
                // uses as the fallback language.
                this.preferredLocale = locale;
                this.systemLocale = Locale.getDefault();
                return true;
            }
        }

        public final void shutdown() {
            // The ready flag is cleared first so playSource refuses while the engine is torn down;
            // tts and params are nulled, so later speak calls do nothing.
            readyState.set(0);
            if (this.tts != null && this.tts.isSpeaking()) {
                this.tts.stop();
            }

            if (this.tts != null) {
                this.tts.shutdown();
                this.tts = null;
            }

            if (this.params != null) {
                this.params.clear();
                this.params = null;
            }
        }

        public static boolean isReady() {
            return readyState.get() == 1;
        }

        /**
         * Does nothing when the engine has been shut down. Each call replaces the completion
         * listener, so only the callback from the latest call can fire.
         */
        public final void speak(String text, final TtsCallback callback) {
            if (this.tts != null) {
                // progress listener
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    // The progress listener is used from API 15 on; older platforms use the
                    // completion listener. Either way, the callback runs only when an utterance id
                    // is supplied, which params below provides.
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public final void onStart(String utteranceId) {

                        }

                        @Override
                        public final void onDone(String utteranceId) {
                            if (callback != null) {
                                callback.onFinished();
                            }
                        }

                        @Override
                        public final void onError(String utteranceId) {

                        }
                    });
                } else {
                    tts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
                        @Override
                        public final void onUtteranceCompleted(String utteranceId) {
                            if (callback != null) {
                                callback.onFinished();
                            }
                        }
                    });
                }

                params.clear();
                // The timestamp gives each utterance its own id.
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "TTSPlayer@" + System.currentTimeMillis());
                // QUEUE_FLUSH drops whatever is still queued or speaking, so only the newest text
                // is heard.
                this.tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
            }
        }

        public final void stop() {
            if (this.tts != null && this.tts.isSpeaking()) {
                this.tts.stop();
            }
        }

    }

    public interface TtsCallback {
        void onFinished();
    }

    /**
     * Moves the document selection in steps for speaking. It keeps the original range (originStart
     * and originEnd), the current step (startAnchor and endAnchor) and, for table selections, a
     * stack of cells already read. The selection type is captured once at construction and chooses
     * between the text path and the table path for the navigator's whole life.
     */
    public final class SelectionNavigator {

        /**
         * Set when the current step sits at the start, or at the end, of the original range; both
         * are set once the selection has been cancelled.
         */
        protected boolean atStart = false;
        protected boolean atEnd = false;
        public int lastMode = SPEECH_READ_CONTINUOUSLY; // last mode of selection
        private int state = 0;
        private CaretPosition startAnchor, endAnchor, selStart, selEnd, originStart, originEnd, cellStart, cellEnd, cellAnchor;
        private int selectionType;
        private Stack<CaretPosition> cellStack;

        /**
         * For selection type 8 it runs "ShapeTableSelCell" and records the resulting cell in
         * cellAnchor, which moveSelectionInTable later uses to detect a return to the starting
         * cell.
         */
        public SelectionNavigator() {
            this.startAnchor = new CaretPosition(0, 0, 0, 0);
            this.endAnchor = new CaretPosition(0, 0, 0, 0);
            this.selStart = new CaretPosition(0, 0, 0, 0);
            this.selEnd = new CaretPosition(0, 0, 0, 0);
            this.originStart = new CaretPosition(0, 0, 0, 0);
            this.originEnd = new CaretPosition(0, 0, 0, 0);
            this.cellStart = new CaretPosition(0, 0, 0, 0);
            this.cellEnd = new CaretPosition(0, 0, 0, 0);
            this.cellAnchor = new CaretPosition(0, 0, 0, 0);
            this.selectionType = view.getSelectionType();
            this.cellStack = new Stack<CaretPosition>();

            if (this.selectionType == 8) {
                activity.runCommand("ShapeTableSelCell");
                view.getSelectionPos(cellAnchor, cellAnchor);
            }
        }

        /**
         * Fixes the range that reading may cover. For selection type 0, the range runs from the
         * caret to the position reached by action 33683, and the user's selection is then put
         * back. For any other type, the range is exactly the current selection.
         */
        public final void restoreSelection() {
            view.getSelectionPos(selStart, selEnd);
            if (this.selectionType == 0) {
                this.state = SPEECH_READ_SELECTION;
                view.getSelectionPos(originStart, originStart);
                this.executeAndCapture(33683, originEnd);
                view.setSelectionPos(selStart, selEnd);
            } else {
                this.state = SPEECH_READ_CONTINUOUSLY;
                SelectionNavigator.copyPos(originStart, selStart);
                SelectionNavigator.copyPos(originEnd, selEnd);
            }
        }

        /**
         * Drops the stack itself rather than emptying it; cancelSelection checks for null to allow
         * for this.
         */
        public final void clearStack() {
            if (this.cellStack != null) {
                this.cellStack.clear();
                cellStack = null;
            }
        }

        /**
         * Puts the user's view back when reading ends. For types 16 and 128, and for type 8 while
         * the view still reports type 8, only the stack is emptied and the flags are left as they
         * were.
         */
        public final void cancelSelection() {
            if (this.cellStack != null) {
                this.cellStack.clear();
            }

            if (this.selectionType == 8 || this.selectionType == 16 || this.selectionType == 128) {
                if (this.selectionType == 8) {
                    // Runs only after the view has left selection type 8; the native call is made
                    // while holding the HwpApp class lock.
                    if (view.getSelectionType() != 8) {
                        activity.runCommand("Cancel");
                        HwpViewNative viewNative = view.viewNative;
                        synchronized (HwpApp.class) {
                            HwpViewNative.nativeSelectCtrl(viewNative.nativeHandle);
                        }
                        atStart = true;
                        atEnd = true;
                    }
                }
            } else {
                view.setSelectionPos(selStart, selEnd);
                atStart = true;
                atEnd = true;
            }
        }

        /**
         * Returns 0 when a comes before b in the same list and 1 when it comes after, comparing
         * paragraph first and then offset. For example, (list 1, para 2, pos 5) against (list 1,
         * para 3, pos 0) gives 0. Equal positions in one list, and positions in different lists,
         * fall through to contains: 2 if a contains b, otherwise 3. Callers use 2 to mean "same
         * place".
         */
        private static int comparePos(CaretPosition a, CaretPosition b) {

            if (a.list == b.list && (a.para < b.para || a.para == b.para && a.pos < b.pos)) {
                return 0;
            } else if (a.list == b.list && (a.para > b.para || a.para == b.para && a.pos > b.pos)) {
                return 1;
            } else if (a.contains(b)) {
                return 2;
            } else {
                return 3;
            }
        }

        /**
         * Returns true when pos matches the position recorded by the previous call, that is, when
         * a move left the caret where it was. Otherwise it records pos for the next check.
         */
        private boolean isEndOfCell(CaretPosition pos) {
            if (comparePos(cellEnd, pos) == 2) {
                return true;
            } else {
                SelectionNavigator.copyPos(cellEnd, pos);
                return false;
            }
        }

        /**
         * Works like isEndOfCell but tracks cellStart, and reports a match only for
         * AUTO_SELECT_END_OF; for any other direction it returns false.
         */
        private boolean isContained(int direction, CaretPosition pos) {
            if (comparePos(pos, cellStart) == 2) {
                return direction == AUTO_SELECT_END_OF;
            } else {
                SelectionNavigator.copyPos(cellStart, pos);
                return false;
            }
        }

        /**
         * Text-path step. It first applies a direction-specific action, then builds a new range
         * from the caret positions produced by actions 33676 and 33677, clamps that range to the
         * original one, selects it and returns its text. Text that is all whitespace is returned
         * as "".
         */
        private String moveSelection(int direction) {

            String text = "";

            if (direction == AUTO_SELECT_PREVIOUS) {
                if (atEnd) {
                    this.cancelSelection();
                }
            } else if (comparePos(endAnchor, originStart) == 1) {
                if (direction == AUTO_SELECT_END_OF && !atEnd) {
                    activity.executeAction(33667);
                    view.scrollCaretIntoViewCentered();
                } else if (direction == AUTO_SELECT_NEXT && !atStart) {
                    activity.executeAction(33676);
                    activity.executeAction(33670);
                    activity.executeAction(33672);
                    view.scrollCaretIntoViewCentered();
                }
            }
            this.lastMode = direction;

            // The local cellEnd shadows the field, so the state that isEndOfCell keeps is not
            // touched here.
            CaretPosition anchor, leading, trailing, cellBegin, cellEnd;
            anchor = new CaretPosition(0, 0, 0, 0);
            leading = new CaretPosition(0, 0, 0, 0);
            trailing = new CaretPosition(0, 0, 0, 0);
            cellBegin = new CaretPosition(0, 0, 0, 0);
            cellEnd = new CaretPosition(0, 0, 0, 0);
            this.executeAndCapture(33676, anchor);
            // A start at or before originStart is clamped to originStart, so reading never begins
            // before the original range.
            if (comparePos(anchor, originStart) == 0 || comparePos(anchor, originStart) == 2) {
                SelectionNavigator.copyPos(startAnchor, originStart);
            } else {
                this.executeAndCapture(33672, trailing);
                this.executeAndCapture(33673, cellBegin);
                // When the anchor lies past the trailing position but before the position from
                // action 33673, the start comes from action 33671 if that lands after cellBegin,
                // and from cellBegin otherwise.
                if (comparePos(anchor, cellBegin) == 0 && comparePos(anchor, trailing) == 1) {
                    CaretPosition point = new CaretPosition(0, 0, 0, 0);
                    this.executeAndCapture(33671, point);

                    if (comparePos(point, cellBegin) == 1) {
                        SelectionNavigator.copyPos(startAnchor, point);
                    } else {
                        SelectionNavigator.copyPos(startAnchor, cellBegin);
                    }
                } else {
                    SelectionNavigator.copyPos(startAnchor, anchor);
                }
            }

            this.executeAndCapture(33677, leading);
            // An end at or past originEnd is clamped to originEnd; only an earlier end goes
            // through the trailing and cell checks.
            if (comparePos(leading, originEnd) != 1 && comparePos(leading, originEnd) != 2) {

                this.executeAndCapture(33672, trailing);
                this.executeAndCapture(33673, cellEnd);
                if (comparePos(leading, trailing) == 1 && comparePos(leading, cellEnd) == 0) {
                    SelectionNavigator.copyPos(endAnchor, cellEnd);
                } else {
                    SelectionNavigator.copyPos(endAnchor, leading);
                }
            } else {
                SelectionNavigator.copyPos(endAnchor, originEnd);
            }

            // The flags report whether the step touched the bounds of the original range; the
            // handler and advance read atEnd to stop.
            this.atStart = comparePos(startAnchor, originStart) == 2;
            this.atEnd = comparePos(endAnchor, originEnd) == 2;
            view.setSelectionPos(startAnchor, endAnchor);
            text = view.getSelectionText();

            // Whitespace-only text is returned as "", which TtsPlayer turns into a spoken space so
            // the chain of steps keeps moving.
            if (text == null || text.replaceAll("\\s+", "").length() == 0) {
                text = "";
                if (direction == AUTO_SELECT_NEXT && !atStart) {
                    activity.executeAction(33688);
                } else {
                    activity.executeAction(33687);
                }
            }
            view.scrollCaretIntoViewCentered();
            activity.updateView(0);

            return text;
        }

        /**
         * Linear scan of the stack for an entry at the same place as pos, using comparePos result
         * 2.
         */
        private boolean isVisited(CaretPosition pos) {
            Iterator<CaretPosition> iter = this.cellStack.iterator();

            CaretPosition value;
            do {
                if (!iter.hasNext()) {
                    return false;
                }

                value = iter.next();
            } while (comparePos(value, pos) != 2);

            return true;
        }

        /**
         * Table-path step. It moves between cells with table commands and uses cellStack to avoid
         * rereading a cell. The direction value picks the case: 0 moves left, 1 reselects the
         * current cell and 2 moves right past visited cells. For selection type 8 it then skips
         * blank cells and leaves the chosen cell selected from its start.
         */
        private String moveSelectionInTable(int direction) {
            String currentText = "";
            CaretPosition currentPos;
            selection:
            switch (direction) {
                case NO_ACTION:
                    if (selectionType == 8) {

                        // If the caret is still on the most recently read cell, that cell is
                        // popped so it can be read again.
                        if (!this.cellStack.empty()) {
                            currentPos = new CaretPosition(0, 0, 0, 0);
                            view.getSelectionPos(currentPos, currentPos);
                            if (comparePos(this.cellStack.lastElement(), currentPos) == 2) {
                                this.cellStack.pop();
                            }
                        }

                        activity.runCommand("TableMoveLeftCell");
                        currentPos = new CaretPosition(0, 0, 0, 0);
                        view.getSelectionPos(currentPos, currentPos);
                        this.atEnd = this.isContained(direction, currentPos);
                        this.atStart = this.isEndOfCell(currentPos);

                        if (!this.cellStack.empty()) {
                            CaretPosition lPos = this.cellStack.lastElement();
                            // Keeps moving left until it reaches the previously read cell, or
                            // until isEndOfCell reports that a move made no progress.
                            while (!this.atStart && comparePos(lPos, currentPos) != 2) {
                                activity.runCommand("TableMoveLeftCell");
                                view.getSelectionPos(currentPos, currentPos);
                                this.atEnd = this.isContained(direction, currentPos);
                                this.atStart = this.isEndOfCell(currentPos);
                            }
                        }

                    }
                    break;
                case AUTO_SELECT_PREVIOUS:
                    if (view.getSelectionType() == 128) {
                        activity.runCommand("Cancel");
                    }

                    activity.runCommand("ShapeTableSelCell");
                    currentPos = new CaretPosition(0, 0, 0, 0);
                    view.getSelectionPos(currentPos, currentPos);
                    // For any type other than 8 there are no cells to walk, so both flags are set
                    // and the step ends here.
                    if (this.selectionType != 8) {
                        this.atEnd = true;
                        this.atStart = true;
                    } else {
                        if (!this.isVisited(currentPos)) {
                            this.cellStack.push(currentPos);
                        }
                        this.atEnd = this.isContained(direction, currentPos);
                        // Coming back to the cell recorded at construction marks the start.
                        if (comparePos(cellAnchor, currentPos) == 2) {
                            this.atStart = true;
                        } else {
                            this.atStart = false;
                        }
                    }
                    break;
                case AUTO_SELECT_END_OF:
                    if (selectionType == 8) {
                        activity.runCommand("TableMoveRightCell");
                        currentPos = new CaretPosition(0, 0, 0, 0);
                        view.getSelectionPos(currentPos, currentPos);
                        this.atEnd = this.isContained(direction, currentPos);
                        this.atStart = this.isEndOfCell(currentPos);
                        // Cells already in the stack are skipped, so a cell is never pushed twice
                        // on this path.
                        while (this.isVisited(currentPos)) {
                            activity.runCommand("TableMoveRightCell");
                            view.getSelectionPos(currentPos, currentPos);
                            this.atEnd = this.isContained(direction, currentPos);
                            this.atStart = this.isEndOfCell(currentPos);

                            if (this.atEnd) {
                                this.atStart = true;
                                // no unread cell left; nothing is recorded
                                break selection;
                            }
                        }
                        this.cellStack.push(currentPos);
                    }
            }

            // Runs for every direction, including a case that broke out early.
            this.lastMode = direction;
            currentText = view.getSelectionText();
            CaretPosition pos, cellBegin;
            if (selectionType == 8) {
                if (!this.atEnd) {
                    // Used only for a blank cell; each newly reached cell is pushed even when it
                    // turns out to be blank.
                    if (currentText == null || currentText.replaceAll("\\s+", "").isEmpty()) {
                        // skip blank cells until one with text is found
                        search:
                        {
                            do {
                                activity.runCommand("TableMoveRightCell");
                                pos = new CaretPosition(0, 0, 0, 0);
                                view.getSelectionPos(pos, pos);
                                this.atEnd = this.isContained(direction, pos);
                                if (!this.isVisited(pos)) {
                                    this.cellStack.push(pos);
                                    currentText = view.getSelectionText();
                                    if (currentText != null && !currentText.replaceAll("\\s+", "").isEmpty()) {
                                        break search;
                                    }
                                }
                            } while (!this.atEnd);

                            this.atStart = true;
                            currentText = "";
                        }
                    }

                    // Whatever cell was chosen, the block is cancelled, the caret is moved to the
                    // position from action 33676, and the cell is blocked and selected again so it
                    // shows selected on screen.
                    activity.runCommand("Cancel");
                    cellBegin = new CaretPosition(0, 0, 0, 0);
                    this.executeAndCapture(33676, cellBegin);
                    view.setSelectionPos(cellBegin, cellBegin);
                    view.scrollCaretIntoViewCentered();
                    activity.runCommand("TableCellBlock");
                    activity.runCommand("ShapeTableSelCell");
                } else {
                    this.atStart = true;
                    currentText = "";
                }
            }

            activity.updateView(0);
            return currentText;
        }

        /**
         * Only selection types 8, 16 and 128 take the table path; every other type moves through
         * text.
         */
        public final String selectText(int direction) {
            return this.selectionType != 8 && this.selectionType != 16 && this.selectionType != 128 ? this.moveSelection(direction) : this.moveSelectionInTable(direction);
        }

        private static void copyPos(CaretPosition target, CaretPosition source) {
            target.set(source.list, source.para, source.pos, source.ctrl);
        }

        /**
         * Passes the same object as both ends of the selection, so pos keeps a single caret
         * position after the action.
         */
        private void executeAndCapture(int actionId, CaretPosition pos) {
            activity.executeAction(actionId);
            view.getSelectionPos(pos, pos);
        }
    }

    /**
     * True only while speaking and not paused.
     */
    public final boolean isSpeaking() {
        return this.speaking && !this.paused;
    }

    /**
     * Stops speech and clears pending handler messages; the engine is stopped but not shut down.
     */
    public final void release() {

        this.stopSpeaking();
        if (handler != null) {
            handler.removeMessages(NO_ACTION);
            handler.removeMessages(1);
            handler.removeMessages(SHOW_CARET);
        }
    }

    /**
     * Any mode other than SPEECH_READ_CONTINUOUSLY restores normal editing and ends the current
     * reading. That path uses the existing navigator, so continuous mode must have been set at
     * least once before.
     */
    public final void setMode(int mode) {

        this.mode = mode;
        if (this.mode != SPEECH_READ_CONTINUOUSLY) {
            view.setPresentationViewVisibility(true);
            view.setEditMode(1);
            view.setChangedTextToSpeech(false);

            selectionNavigator.cancelSelection();
            selectionNavigator.clearStack();

            view.scrollSelectionIntoView(true);
            activity.setEnableContextMenu(true);
            activity.updateView(0);
        } else {
            view.setPresentationViewVisibility(false);
            view.hideKeyboard();
            view.updatePageInfo();
            view.setChangedTextToSpeech(true);

            // A new navigator is created each time, so the original range and the cell history
            // start again from the current selection.
            this.selectionNavigator = new SelectionNavigator();
            this.selectionNavigator.restoreSelection();

            activity.setEnableContextMenu(false);

            activity.updateView(0);
            view.setInteractionActive(false);
            view.scrollSelectionIntoView(true);
        }
    }

    /**
     * The three read methods differ only in the direction they pass: readSelection passes 0,
     * readPrevious 1 and readNext 2.
     */
    public final void readSelection() {
        this.currentText = this.selectionNavigator.selectText(AUTO_SELECT_NEXT);
        this.startPlayback();
    }

    public final void readNext() {
        this.currentText = this.selectionNavigator.selectText(AUTO_SELECT_END_OF);
        this.startPlayback();
    }

    public final void readPrevious() {
        this.currentText = this.selectionNavigator.selectText(AUTO_SELECT_PREVIOUS);
        this.startPlayback();
    }

    /**
     * paused is cleared before playback so that advance posts the next step. If the engine is not
     * yet ready, playSource returns false and nothing is spoken.
     */
    public final void startSpeaking() {
        this.paused = false;
        this.activity.updateView(0);
        this.ttsPlayer.playSource(this.speechSource);
    }

    /**
     * speaking is set before the engine exists, so a player created here can start once onInit
     * runs.
     */
    private void startPlayback() {
        this.speaking = true;
        activity.updateView(0);
        // The player is rebuilt when there is none or when updateDefaults reports a change;
        // otherwise the existing engine is reused.
        if (this.ttsPlayer == null || this.ttsPlayer.engine.updateDefaults()) { // text to speech engine not created yet
            // or its defaults changed
            if (this.ttsPlayer != null) {
                this.ttsPlayer.engine.shutdown();
                this.ttsPlayer = null;
            }

            this.ttsPlayer = new TtsPlayer(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public final void onInit(int status) {
                    // On an error status the failure is only logged, and speaking stays true.
                    if (status == TextToSpeech.ERROR) {
                        Log.e("ERROR", "TextToSpeech Initialize Error!");
                    } else {
                        startSpeaking();
                    }

                }
            });
        } else { // reuse the current text to speech engine
            this.startSpeaking();
        }
    }

    /**
     * Pausing instead of clearing speaking lets startSpeaking resume at the current selection; the
     * engine's current utterance is stopped.
     */
    public final void stopSpeaking() {
        if (handler != null) {
            handler.removeMessages(NO_ACTION);
            handler.removeMessages(1);
            handler.removeMessages(SHOW_CARET);
        }

        if (this.speaking) {
            this.paused = true;
        }

        activity.updateView(0);

        if (this.ttsPlayer != null) {
            ttsPlayer.engine.stop();
        }
    }

    public final boolean isAtStart() {
        return this.selectionNavigator.atStart;
    }

    public final boolean isAtEnd() {
        return this.selectionNavigator.atEnd;
    }

}
