/*
 * Find and replace panel for HShow that passes searches to HShow.FindReplace. findNext, replace
 * and replaceAll each build a type 547 parameter set from the edit fields and the three option
 * buttons. Each then hides the keypad and posts the FindReplace call with command 32931, 32932 or
 * 32933. The previous button is hidden and findPrevious does nothing. The option setters ignore
 * their arguments, and isFindEnabled returns false.
 */
package com.lordedor.office.hshow.editor.hshowlib.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.androidpc.common.view.AbstractFindReplaceView;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public final class FindReplaceView extends AbstractFindReplaceView {
	
	public FindReplaceView(Context context) {
		super(context);
		
		//HShow에서는 이전 버튼을 사용하지 않는다.
		if(prevButton != null) {
			// Checked for null because the base class may leave prevButton unset.
			prevButton.setVisibility(View.GONE);
		}
	}

	/**
     * 교체 가능 여부 설정 (true이면 다음 버튼을 비활성화한다)
     */
	@Override 
	public void setReplaceEnabled(boolean isEnable) {
		// The next button's state is the inverse of the flag, so enabling replace disables next.
		if(isEnable) {
			nextButton.setControlEnabled(false);
		} else {
			nextButton.setControlEnabled(true);
		}
	}
	
	
	@Override 
	public boolean isFindEnabled() {
		return false;
	}
	
	/**
	 * The option setters do nothing; the options are read from the buttons each time a command is
	 * built.
	 */
	@Override 
	public void setMatchCase(boolean bMatchCase) {
	}
	
	@Override 
	public void setWholeWord(boolean bWholeword) {
	}
	
	@Override 
	public void setAllWordForms(boolean bAllWordForms) {
	}

	@Override 
	public void replace() {
		// A null frame activity ends the call before any parameters are built.
		final HShow show = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(show == null) {
			return;
		}

		// Only findEdit is checked here; replaceEdit is used without a null check.
		if(findEdit == null) {
			return;
		}
		
		final String szFind = findEdit.getEditText();
		String szReplace = replaceEdit.getEditText();
		final HncParameterSet param = new HncParameterSet(547);
		param.setString(16384, szFind );
        param.setString(16385, szReplace );
        // Each option button is passed as 1 or 0; the same second argument, 2, is used for all
        // three keys.
        param.setInt(16387, 2, (matchCaseButton.getChecked()) ? 1 : 0);
        param.setInt(16391, 2, (wholeWordButton.getChecked()) ? 1 : 0);
        param.setInt(16388, 2, (allWordFormsButton.getChecked()) ? 1 : 0);
        
        DialogUtil.hideKeypad(appContext, findEdit);
        
        // If the keyboard is not reported as shown, the call is posted to run after the current
        // message. Otherwise it is delayed by 200 ms after the hide request above.
        if(!show.getKeyboardShowState()) {
            // new Handler() binds to the calling thread's Looper, so FindReplace runs on the
            // thread that called replace.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if ( show != null ) {
                        show.FindReplace(FindReplaceView.this, 32932, param);
                    }
                }
            });
        }
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( show != null ) {
                        show.FindReplace(FindReplaceView.this, 32932, param);
                    }
                }
            }, 200);
        }
	}
	

	/**
	 * 모두 교체를 수행한다
	 */
	@Override 
	public void replaceAll() {
		// Same flow as replace, but with command 32933 for replacing every match.
		final HShow show = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(show == null) {
			return;
		}

		if(findEdit == null) {
			return;
		}
		
		final String szFind = findEdit.getEditText();
		String szReplace = replaceEdit.getEditText();
		final HncParameterSet param = new HncParameterSet(547);
		param.setString(16384, szFind );
        param.setString(16385, szReplace );
        param.setInt(16387, 2, (matchCaseButton.getChecked()) ? 1 : 0);
        param.setInt(16391, 2, (wholeWordButton.getChecked()) ? 1 : 0);
        param.setInt(16388, 2, (allWordFormsButton.getChecked()) ? 1 : 0);
        
        DialogUtil.hideKeypad(appContext, findEdit);
        
        if(!show.getKeyboardShowState()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if ( show != null ) {
                        show.FindReplace(FindReplaceView.this, 32933, param);
                    }
                }
            });
        }
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( show != null ) {
                        show.FindReplace(FindReplaceView.this, 32933, param);
                    }
                }
            }, 200);
        }
	}

	@Override
	public void findNext() {
		// Unlike replace, this sets no replace string and uses command 32931.
		final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if(frameActivity == null) {
			return;
		}

		if(findEdit == null) {
			return;
		}
		
		String szFind = findEdit.getEditText();
		final HncParameterSet param = new HncParameterSet(547);
        param.setString(16384, szFind);
        param.setInt(16387, 2, (matchCaseButton.getChecked()) ? 1 : 0);
        param.setInt(16391, 2, (wholeWordButton.getChecked()) ? 1 : 0);
        param.setInt(16388, 2, (allWordFormsButton.getChecked()) ? 1 : 0);

        DialogUtil.hideKeypad(appContext, findEdit);
        if(!frameActivity.getKeyboardShowState()) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if ( frameActivity != null ) {
                        frameActivity.FindReplace(FindReplaceView.this, 32931, param);
                    }
                }
            });
        }
        else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ( frameActivity != null ) {
                        frameActivity.FindReplace(FindReplaceView.this, 32931, param);
                    }
                }
            }, 200);
        }
	}
	

	/**
	 * '이전' 버튼이 눌렸을 경우 수행
	 */
	@Override 
	public void findPrevious() {
		//이전 버튼은 사용하지 않게 한다.
	}
	
}
