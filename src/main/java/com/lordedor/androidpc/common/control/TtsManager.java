/*
 * Wraps a TextToSpeech engine for a Frame. The constructor starts the engine asynchronously with
 * this object as its init listener, and on success onInit sets the language from the frame's
 * current locale. changeLocale reapplies that locale, sayTtsMessage speaks non-empty text, and
 * destory shuts the engine down.
 */
package com.lordedor.androidpc.common.control;

import android.speech.tts.TextToSpeech;

import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.util.DebugLog;

public class TtsManager  implements TextToSpeech.OnInitListener {
    private Frame   frame;
    private TextToSpeech tts;
    
    public TtsManager (Frame object) {
        frame = object;
        tts = new TextToSpeech(frame.getViewContext(), this);
    }
    
    @Override
    public void onInit(int ttsStatus) {
        if (ttsStatus == TextToSpeech.SUCCESS) {
            settingTtsLanguage();
        } else{
            DebugLog.d("Frame", "Could not initialize TextToSpeech.");
        }
    }
    
    public void destory() {
        if (frame != null) {
            frame = null;
        }
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
    
    public void changeLocale(){
        if(tts == null) return;

        settingTtsLanguage();
    }

    public void sayTtsMessage(String message) {
        if (tts != null) {
            if (message != null && message.length() > 0) {
                // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so any speech still playing is dropped
                // in favour of this message.
                tts.speak(message, 0, null);
            }
        }
    }

    private int settingTtsLanguage(){
        int result = -1;

        if(tts != null){
            // Only missing data and an unsupported language count as failure. The result is
            // returned, but the callers here do not use it.
            result = tts.setLanguage(frame.getCurrentLocale());
            if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                DebugLog.d("Frame", "The TTS engine has been successfully initialized");
            }
            else{
                DebugLog.d("Frame", "Language is not available.");
            }
        }

        return result;
    }
}
