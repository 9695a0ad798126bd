package com.tf.thinkdroid.write.ni.action;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioManager.OnAudioFocusChangeListener;
import android.os.AsyncTask;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.TextToSpeech.EngineInfo;
import android.speech.tts.TextToSpeech.OnInitListener;
import android.speech.tts.TextToSpeech.OnUtteranceCompletedListener;
import android.view.WindowManager;

import com.tf.ni.Bounds;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * This class provides methods for the TTS.
 */
public class TtsHelper {
	
	/** static value */
	private static final HashMap<String, String> PARAMS;
	static {
		PARAMS = new HashMap<String, String>(1);
		// The utterance-completed listener fires only for utterances that carry an utterance id.
		// Every line uses this same id, so the listener cannot tell lines apart.
		PARAMS.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "tfo.write.tts.id");
	}
	
	/** TTS engine */
	private TextToSpeech mTts;
	/** reference of the AbstractWriteActivity */
	private AbstractWriteActivity mActivity;
	/** reference of the NI interface */
	private WriteInterface mNi;
	/** reference of the WriteView */
	private WriteView mView;
	/** flag for the availability of TTS */
	private boolean mIsTtsAvailable;
	
	/** variables for readNext(), readPrev() */
	private boolean mIsSpeakStopped = false;
	private HashMap<Integer, Range> mLineRangeMap = null;
	private int mCurSpeakLine;
	private int mTotalLineCount;
	
	private boolean mPaused = false;
	private boolean mHasCaret;
	private int offset = 0;
	private int mStart;
	private int mEnd;
	/** caret or selection the line map was built for */
	private int mSelStart = -1;
	private int mSelEnd = -1;
	
	
	/** worker for text range informations */
	AsyncTask<Object, Void, Void> mWorker;
	
	/** variable for range information of selected text */
	private Range mResult;

	/** flag for TTS mode */
	private boolean mIsTtsMode;
	private boolean mIsPrepareLineMap;
	
	/** variables for the requesting AudioFocus. */
	private AudioManager mAudioManager;
	private OnAudioFocusChangeListener mAfChangeListener;
	
	/**
	 * constructor
	 * @param activity reference of the write activity
	 * @param ni reference of the NI interface
	 */
	public TtsHelper(AbstractWriteActivity activity, WriteInterface ni) {
		mIsTtsAvailable = false;
		mIsTtsMode = false;
		mStart = -1;
		mEnd = -1;
		mTotalLineCount = 0;
		mIsSpeakStopped = false;
		mPaused = false;
		mNi = ni;
		mActivity = activity;
		mView = mActivity.getWriteView();
		mLineRangeMap = new HashMap<Integer, Range>();

		mAudioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		mAfChangeListener = new OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				// Only a permanent focus loss pauses reading; transient losses are ignored.
				if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
					pause();
				}
			}
		};
		initTextToSpeach();
	}

	/** 
	 * Engine init and listener for utterance completed event.
	 */
	private void initTextToSpeach() {
		mTts = new TextToSpeech(mActivity, new OnInitListener() {
			public void onInit(int status) {
				if (status == TextToSpeech.SUCCESS) {
					mIsTtsAvailable = true;
				}
			}
		});
		 
		mTts.setOnUtteranceCompletedListener(new TextToSpeech.OnUtteranceCompletedListener() {
			@Override
			public void onUtteranceCompleted(String utteranceId) {
				// stop() sets mIsSpeakStopped. The next completion callback only clears that flag
				// instead of advancing, so a stopped or paused line does not trigger readNext().
				if(!mIsSpeakStopped && !mPaused) {
					// after the last line, rewind to the first line and pause
					boolean isLastLine = (mCurSpeakLine + 1) == mTotalLineCount;
					if(isLastLine) {
						mCurSpeakLine = 0;
						mPaused = true;
						mView.setActiveUnderLineBounds(null);
						mView.postUpdate();
						mActivity.updateTtsButtonView(false);
					} else { // not last line, read the next line
						readNext(false, false);
					}
				} else {
					mIsSpeakStopped = false;
				}
			}
		});
	}

	/**
	 * return true if TTS is currently speaking
	 */
	public boolean isSpeaking() {
		// Reads as false until onInit reports success.
		return mIsTtsAvailable && mTts != null && mTts.isSpeaking();
	}
	
	/**
	 * start or restart TTS
	 */
	public void speak() {
		if (mIsTtsAvailable) {
			speakImpl();
		}
	}
	
	/**
	 * Speaks the line stored under the given index in mLineRangeMap and underlines it.
	 * @param line the line to speak
	 * @param queueMode (TextToSpeech.QUEUE_ADD | TextToSpeech.QUEUE_FLUSH)
	 */
	private void speakLine(int line, int queueMode) {
		Range r = mLineRangeMap.get(line);
		if (r == null) {
			return;
		}
		if(line < 2 || line > mTotalLineCount -3){
			mActivity.updateTtsButtonView(false);
		}
		
		int length = r.mEnd - r.mStart;
		mResult = r;
		updateTtsUnderline(mResult);
		
		String textToSpeak = mNi.getText(mActivity.getDocId(), r.mStart, length);
		// An empty line is spoken as "." so an utterance is still queued and its completion
		// callback still moves reading on.
		if (textToSpeak.equals("")) {
			textToSpeak = ".";
		}
		mTts.speak(textToSpeak, queueMode, PARAMS);
	}
	
	/**
	 * Update Tts Underline
	 * @param r Range of the TTS
	 */
	public void updateTtsUnderline(Range r) {
		if (r == null) {
			if (mResult != null) {
				r = mResult;
			} else {
				return;
			}
		}

		ArrayList<Bounds> bounds = mNi.getVisibleLineArea(mActivity.getDocId(), r.mStart, r.mEnd);
		mView.setActiveUnderLineBounds(bounds);
		mView.postUpdate();
	}

	/**
	 * Stops speaking and speaks the line before the current line.
	 * @param isDoubleClick true if method is called by double click event
	 */
	public void readPrev(boolean isDoubleClick) {
		stop();
		mCurSpeakLine--;
		if (mCurSpeakLine < 0) {
			mCurSpeakLine = 0;
		}
		speakLine(mCurSpeakLine, TextToSpeech.QUEUE_ADD);
	}
	
	/**
	 * Speaks the line after the current line.
	 * @param isDoubleClick true if method is called by double click event; stops speaking first
	 */
	public void readNext(boolean isDoubleClick, boolean doNotLimitOutRange) {
		if (isDoubleClick) {
			stop();
		}
		mCurSpeakLine++;
		// mTotalLineCount is one past the last index. speakLine() returns without speaking when no
		// range is stored there.
		if (mCurSpeakLine > mTotalLineCount) {
			mCurSpeakLine = mTotalLineCount;
		}
		speakLine(mCurSpeakLine, TextToSpeech.QUEUE_ADD);
	}
	
	/**
	 * destroy TTS engine
	 */
	public void destroy() {
		// Shutdown happens only after a successful init; the engine reference is then dropped.
		if (mIsTtsAvailable && mTts != null) {
			mTts.shutdown();
			mIsTtsAvailable = false;
			mTts = null;
		}
	}

	/**
	 * stop TTS
	 */
	public void pause() {
		if (mIsTtsAvailable && mTts != null) {
			mPaused = true;
			stop();
			mView.setActiveUnderLineBounds(null);
			mView.postUpdate();
			mActivity.updateTtsButtonView(false);
		}
	}
	

	/**
	 * restart TTS
	 */
	public void play() {
		mNi.changeZoom(mActivity, -1f);
		mPaused = false;
		prepareLineRangeMap();
	}

	/**
	 * stop TTS speak mode
	 * @return true if TTS's state is speaking
	 */
	private boolean stop() {
		mIsSpeakStopped = true;

		mTts.stop();
		if(mWorker!=null)
			mWorker.cancel(true);
		if (isSpeaking()) {
			mIsSpeakStopped = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * finish TTS speak mode
	 */
	public void finish() {
		Range lineRangeForEnd = mLineRangeMap.get(0);
		if (lineRangeForEnd != null) {
			mNi.getVisibleLineArea(mActivity.getDocId(), lineRangeForEnd.mStart, lineRangeForEnd.mEnd);
		}

		// Restores the caret at mStart or the original selection. mStart may have moved past
		// leading positions with no line.
		if (mHasCaret) {
			mNi.setRange(mActivity.getDocId(), mStart, mStart);
		} else {
			mNi.setRange(mActivity.getDocId(), mStart, mEnd);
		}
		
		clearAllInfo();
		mView.setDrawUnderLine(false);
		if (mWorker != null) {
			mWorker.cancel(true);
			mWorker = null;
		}
		stop();
		
		mAudioManager.abandonAudioFocus(mAfChangeListener);
		mActivity.isTextToSpeechMode = false;
		// TTS mode is cleared only in this delayed task, so isTtsMode() stays true for the next
		// 100 ms.
		mActivity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mNi.changeZoom(mActivity, -1f);
				mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				mIsTtsMode = false;
			}
		}, 100);
		
		
	}
	
	/**
	 * initialize variables
	 */
	private void clearAllInfo() {
		mStart = -1;
		mEnd = -1;
		offset = 0;
		mCurSpeakLine = 0;
		mTotalLineCount = 0;
		mLineRangeMap.clear();
		mIsSpeakStopped = false;
		mPaused = false;
		mView.setActiveUnderLineBounds(null);
		mView.postUpdate();
		mHasCaret = false;
	}

	/**
	 * prepare to speak
	 */
	private void speakImpl() {
		mView.setDrawUnderLine(true);
		
		mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen on
		
		// Check local language and if it's not available set to US English.
		Locale ld = Locale.getDefault();
		int isLanguageAvailable = mTts.isLanguageAvailable(ld);
		if (isLanguageAvailable == TextToSpeech.LANG_MISSING_DATA
				|| isLanguageAvailable == TextToSpeech.LANG_NOT_SUPPORTED) {
			mTts.setLanguage(Locale.US);
		} else {
			mTts.setLanguage(ld);
		}

		clearAllInfo();
		mIsTtsMode = true;

		// Zoom and map building run 100 ms later on the activity handler, after the reset and mode
		// flag above.
		mActivity.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mNi.changeZoom(mActivity, -1f);
				prepareLineRangeMap();
			}
		}, 100);
	}
	
	/**
	 * prepare, request AudioFocus and make LineRangeMaps
	 */
	private void prepareLineRangeMap() {
		mIsPrepareLineMap = false;
		// AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE exists from API 19; older versions request plain
		// transient focus.
		if (Build.VERSION.SDK_INT >= 19) {
			mAudioManager.requestAudioFocus(mAfChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
		} else {
			mAudioManager.requestAudioFocus(mAfChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
		}
		
		final WriteInterface ni = mNi;
		final int docID = mActivity.getDocId();
		int end = ni.getStoryLength(docID);
		mIsSpeakStopped = false;
		
		// Get caret or selection information.
		final com.tf.ni.Range r = new com.tf.ni.Range();
		ni.getRange(mActivity.getDocId(), r);
		if (r.mValid) {
			// offset is 0 after clearAllInfo(), so the start is taken from the caret or selection.
			// A nonzero offset from an earlier pass is kept, except when a caret at the page end
			// moves it to the page start.
			if (offset == 0) {
				offset = r.mStart;
				if (r.mStart == r.mEnd) {
					// No selection, just caret.
					mHasCaret = true;
					final com.tf.ni.Range pageRange = new com.tf.ni.Range();
					ni.getCurrentPageRange(docID, pageRange);
					// A caret in the last position of the page restarts reading at the page start.
					// For a page 100..200, a caret at 199 reads from 100.
					if (r.mEnd >= pageRange.mEnd - 1) {
						offset = pageRange.mStart;
					}
				} else {
					// Selection.
					end = r.mEnd;
					// A selection limits reading to its end; a caret reads to the end of the
					// story.
					mHasCaret = false;
				}
			} else {
				if (r.mStart == r.mEnd) {
					// No selection, just caret.
					mHasCaret = true;
					final com.tf.ni.Range pageRange = new com.tf.ni.Range();
					ni.getCurrentPageRange(docID, pageRange);
					if (r.mEnd >= pageRange.mEnd - 1) {
						offset = pageRange.mStart;
					}
				} else {
					// Selection.
					end = r.mEnd;
					mHasCaret = false;
				}
			}
		}
		
		mWorker = new AsyncTask<Object, Void, Void>() {

			@Override
			protected Void doInBackground(Object... params) {
				int start = (Integer) params[0];
				int end = (Integer) params[1];
				final com.tf.ni.Range selection = (com.tf.ni.Range) params[2];
				
				// The map is rebuilt only when it is empty or the caret or selection no longer
				// matches the range it was built for. Otherwise play() resumes from mCurSpeakLine
				// without rescanning.
				if (mLineRangeMap.size() == 0 || (selection.mStart != mSelStart || selection.mEnd != mSelEnd)) {
					mSelStart = selection.mStart;
					mSelEnd = selection.mEnd;
					mStart = start;
					mEnd = end;
					mCurSpeakLine = 0;
					mTotalLineCount = 0;
					mLineRangeMap.clear();

					while (start < mEnd) {
						// A cancelled scan keeps its partial map while TTS mode is still on; it
						// clears the map only after TTS mode has ended.
						if (isCancelled()) {
							if(!isTtsMode()){
								mLineRangeMap.clear();
							}
							break;
						}
						com.tf.ni.Range r = new com.tf.ni.Range();
						ni.getLineRange(mActivity.getDocId(), start, mEnd, true, r);
						if (r.mValid && r.mStart != r.mEnd) {
							mLineRangeMap.put(mTotalLineCount, r);
							// speak the first line as soon as it is found
							if (start == mStart) {
								// The first line found is spoken at once with QUEUE_FLUSH, so
								// speech starts while later lines are still being collected. Each
								// later line is started by the completion listener.
								speakLine(mTotalLineCount, TextToSpeech.QUEUE_FLUSH);
							}
							start = r.mEnd;
							mTotalLineCount ++;
						} else {
							// Positions with no line range are skipped one at a time. Until the
							// first line is found, mStart moves along with them so the start ==
							// mStart test above still matches that line.
							start++;
							if (mLineRangeMap.size() == 0) {
								mStart++;
							}
						}
					}
				} else if (mLineRangeMap.size() > 0) {
					speakLine(mCurSpeakLine, TextToSpeech.QUEUE_FLUSH);
				}
				
				// With no readable line, the helper stays paused so the buttons show play.
				if (mLineRangeMap.size() <=0){
					mPaused = true;
				}
				mIsPrepareLineMap = true;
				mActivity.updateTtsButtonView(false);
				return null;
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
			}
		};
		
		Object[] args = {offset, end, r};
		mWorker.execute(args);
	}
	
	// accessor
	
	/**
	 * return whether if TTS is paused
	 */
	public boolean isPaused() {
		return mPaused;
	}
	
	/**
	 * return whether speaking paragraph is first or not
	 */
	public boolean isFirstLine() {
		return mCurSpeakLine == 0;
	}
	
	/**
	 * return whether speaking paragraph is last or not
	 */
	public boolean isLastLine(){
		// False when no lines have been collected.
		return mTotalLineCount > 0 && ((mCurSpeakLine + 1) == mTotalLineCount);
	}
	
	/**
	 * return whether TTS is currently active or not
	 */
	public boolean isTtsMode() {
		return mIsTtsMode;
	}
	
	/**
	 * @return true if LineRangeMap is ready.
	 */
	public boolean isPrepareLineMap() {
		return mIsPrepareLineMap;
	}

	/**
	 * Builds an engine only when none exists, for example after destroy(). Its listener does not
	 * advance lines; it releases audio focus once speech ends and clears keep-screen-on when
	 * mTotalLineCount counts down to zero.
	 */
	public String getDefaultEngines() {
		if (mTts == null) {
			mTts = new TextToSpeech(mActivity, new OnInitListener() {
				@Override
				public void onInit(int status) {
					if (status == TextToSpeech.SUCCESS) {
						mIsTtsAvailable = true;
					}
				}
			});
			
			mTts.setOnUtteranceCompletedListener(new OnUtteranceCompletedListener() {
				@Override
				public void onUtteranceCompleted(String utteranceId) {
					mActivity.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isSpeaking()) {
								mAudioManager.abandonAudioFocus(mAfChangeListener);
							}
							mTotalLineCount--;
							if (mTotalLineCount <= 0) {
								mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							}
						}
					}, 100);
				}
			});
		}
		
		return mTts.getDefaultEngine();
	}
	
	public List<EngineInfo> getEngines() {
		if (mTts == null) {
			mTts = new TextToSpeech(mActivity, new OnInitListener() {
				@Override
				public void onInit(int status) {
					if (status == TextToSpeech.SUCCESS) {
						mIsTtsAvailable = true;
					}
				}
			});
			
			mTts.setOnUtteranceCompletedListener(new OnUtteranceCompletedListener() {
				@Override
				public void onUtteranceCompleted(String utteranceId) {
					mActivity.getHandler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (!isSpeaking()) {
								mAudioManager.abandonAudioFocus(mAfChangeListener);
							}
							mTotalLineCount--;
							if (mTotalLineCount <= 0) {
								mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							}
						}
					}, 100);
				}
			});
		}
		
		return mTts.getEngines();
	}
}
