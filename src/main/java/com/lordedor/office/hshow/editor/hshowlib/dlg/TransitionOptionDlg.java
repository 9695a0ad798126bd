/*
 * Builds the slide transition options dialog and loads the HShow activity's current auto-advance
 * and sound settings into its checks, spin and sound combo. On OK it writes them back through the
 * activity's apply methods. The sound combo holds, in order, a no-sound entry, a
 * stop-previous-sound entry, the user sound files, and a last entry that opens the system audio
 * picker. The combo, the loop check and the chosen file name are fields shared by show,
 * initSoundCombo and setUserSound. show must therefore run first to bind the controls before
 * either of the others is called.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.File;

public class TransitionOptionDlg extends HslDialog {
	private Combo mSoundCombo;
	private Check mSoundLoopCheck;
	/**
	 * Holds a file name without its directory; while it is empty, OK applies nothing for a user
	 * entry.
	 */
	private String mSoundFileName = "";
	
	@Override
	public void show(final HslDlgActor actor) {
		final Context context = actor.getContext();
		final Dialog dialog = (Dialog) Loader.getInstance().loadDialog(
				context,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_transition_option_dlg.xml"));
		
		if (dialog == null)
			return;
		
		final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (frameActivity == null)
			return;
		
		// Index 0 drives the slide check and index 1 the after-time check; a nonzero value means
		// checked.
		final int[] transitionTimeInfo = frameActivity.getAutoTransitionCheckInfo();

		// 슬라이드 탭
		final Check autoTransitionCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow_Transition_Option_tap}"));
		autoTransitionCheck.setContainerType(Attribute.ContainerType.Dialog);
		autoTransitionCheck.setControlChecked( transitionTimeInfo[0] != 0 ? 1 : 2 ); // 1 : checked, 2 : un check

		// 자동으로 탭 넘기기
		final Check afterTransitionCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow_Transition_Option_after}"));
		afterTransitionCheck.setContainerType(Attribute.ContainerType.Dialog);
		afterTransitionCheck.setControlChecked( transitionTimeInfo[1] != 0 ? 1 : 2 ); // 1 : checked, 2 : un check

		final Spin afterTransitionTimeSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow_Transition_Option_after_time_ctr}"));
		afterTransitionTimeSpin.setContainerType(Attribute.ContainerType.Dialog);
		// Toggling the after-time box enables or disables the time spin to match.
		afterTransitionCheck.setControlListener(new IControlListener() {
			@Override
			public void doActor(String command, IControl control) {
				final boolean checked = afterTransitionCheck.getControlChecked() == 1;
				afterTransitionTimeSpin.setControlEnabled(checked);
			}
		});
		
		if (afterTransitionCheck.getControlChecked() == 1) {
			afterTransitionTimeSpin.setControlEnabled(true);
			// The spin works in seconds. The stored delay is divided by 1000 and rounded to three
			// decimals, so 1234 becomes 1.234 and 2500 becomes 2.5. When the box is unchecked, the
			// spin is zeroed and disabled.
			afterTransitionTimeSpin.setCur(Math.round(frameActivity.getAutoTransitionDelayTime() / 1000f * 1000d) / 1000d);
		} else {
			afterTransitionTimeSpin.setCur(0);
			afterTransitionTimeSpin.setControlEnabled(false);
		}

		// 슬라이드 쇼 탭 소리 COMBO
		mSoundCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow_Transition_Option_play_sound_ctr}"));
		mSoundCombo.setContainerType(Attribute.ContainerType.Dialog);
		
		// 슬라이드 쇼 탭 소리 LOOP
		mSoundLoopCheck = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow_Transition_Option_loop}"));
		mSoundLoopCheck.setContainerType(Attribute.ContainerType.Dialog);
		
		// The items are rebuilt before the saved selection is restored, so user sound captions
		// exist for the caption lookup below.
		initSoundCombo();
		
		// SoundFileName update
		boolean transitionIsUseSound = frameActivity.getTransitionIsUseSound();
		boolean transitionIsRepeatSound = frameActivity.getTransitionIsRepeatSound();
		
		if( transitionIsUseSound ) {
			mSoundLoopCheck.setControlChecked( transitionIsRepeatSound ? 1 : 2 ); // 1 : checked, 2 : un check
			
			// A sound stored by index selects its combo entry directly. Index 1, stop previous
			// sound, cannot loop, so the loop box is disabled. Otherwise the last user file is
			// selected by caption, but only when its name is not empty.
			if ( frameActivity.getTransitionIsUseSoundIndex() ) {
				int transitionSoundIndex = frameActivity.getTransitionSoundIndex();	
				mSoundCombo.setSelectedIndex(transitionSoundIndex);
				if ( transitionSoundIndex == 1 ) { // 이전 사운드 멈춤
					mSoundLoopCheck.setControlEnabled(false);
				}
			} else { // User Sound
				mSoundFileName = frameActivity.getTransitionSoundFileName(); // Last selected sound 
				if ( !mSoundFileName.isEmpty() ) {
					mSoundCombo.setSelectedByCaption(mSoundFileName); 
				}
			}
		} else {
			// 'control_select' - 사운드 콤보의 첫번째 아이템을 선택한다.
			mSoundCombo.setSelectedIndex(0);
			// With sound off, the loop box is disabled.
			mSoundLoopCheck.setControlEnabled(false);
		}
		
		
		// Only a user file entry enables the loop box and records its caption as the chosen name;
		// the two fixed entries disable the box.
		mSoundCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
				int soundIndex = mSoundCombo.getSelectedIndex();
				
				if (soundIndex == 0) { // control_select, "사운드 없음"을 선택한 경우
					mSoundLoopCheck.setControlEnabled(false);
				} else if(soundIndex == 1) {// "이전 사운드 멈춤"
					mSoundLoopCheck.setControlEnabled(false);
				} else if (soundIndex == (mSoundCombo.getCount() - 1)) { // 마지막 항목: 오디오 파일 선택
					// Choosing the last entry resets the selection to no sound and stores this
					// dialog on the activity's transitionSoundDlg field. It then opens the picker
					// over external audio media, requesting a result under
					// REQUEST_TAKE_TRANSITION_SOUND.
					mSoundCombo.setSelectedIndex(0);

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_PICK);
                    intent.setData(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                    frameActivity.transitionSoundDlg = TransitionOptionDlg.this;
                    frameActivity.startActivityForResult(intent, HShow.REQUEST_TAKE_TRANSITION_SOUND);
	        	} else {
	        		mSoundFileName = (String) mSoundCombo.getSelectedItem();
	        		mSoundLoopCheck.setControlEnabled(true);
	        	}
			}
		});
		
		final Button okBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow_Transition_Option_ok}"));
		okBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		Button cancelBtn = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow_Transition_Option_cancel}"));
		cancelBtn.setContainerType(Attribute.ContainerType.Dialog);
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// '시간후 설정' 적용
				boolean checked = (autoTransitionCheck.getControlChecked() == 1);
				// Auto-advance is applied first. The slide flag comes from the first box, and a
				// timer is set only when the after-time box is checked. Seconds are converted to
				// whole milliseconds by truncation, so 1.5 gives 1500.
				boolean useTimer = false;
		        int delayMilliSec = 0;
		        
		        if (afterTransitionCheck.getControlChecked() == 1) { // 1 : checked, 2 : un check
		        	useTimer = true;
		        	delayMilliSec = (int) (afterTransitionTimeSpin.getCur() * 1000);
		        }
		        
		        frameActivity.applyAutoTransition(checked, useTimer, delayMilliSec);
		        
				// '사운드' 적용
				int soundIndex = mSoundCombo.getSelectedIndex();
		        // mSoundCombo index 0: 사운드없음, 1: 이전 사운드 멈춤
		        // 2~  ... 
		        // Count-1: 오디오 파일 선택
		        if (soundIndex == 0) { // 사운드 없음, control_select
		        	// true applies no sound; false, below, applies stop previous sound.
		        	frameActivity.applyTransitionSoundEmptyOrStop(true);
		        } else if (soundIndex == 1) { // 이전 사운드 멈춤
		        	frameActivity.applyTransitionSoundEmptyOrStop(false);
		        } else if ( soundIndex == (mSoundCombo.getCount() - 1) || mSoundFileName.isEmpty() ) {
					// 파일 선택 항목이거나 파일명이 없으면 적용하지 않는다.
	        	} else {
	        		// A user entry is applied by resolving the stored file name to a path through
	        		// the activity and passing the loop box state.
	        		String mSoundPath = frameActivity.getUserSoundPath(mSoundFileName);
	        		boolean mSoundLoop = mSoundLoopCheck.getControlChecked() == 1;
	        		frameActivity.applyTransitionUserSound(mSoundPath, mSoundFileName, mSoundLoop);
	        	}
		        
				dialog.dismiss();
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel closes without applying anything.
				dialog.dismiss();
			}
		});
		dialog.setBlockingOption(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
		
	}

	
	/**
	 * Keeps the captions of the first two items and the last one, clears the combo, and re-adds
	 * them around the activity's current user sound list. Because of this it can run again after a
	 * file is added. It relies on the combo already holding those fixed entries and on show having
	 * bound mSoundCombo.
	 */
	public void initSoundCombo() {
		HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
		if (frameActivity == null)
			return;
		
		String firstStr = mSoundCombo.getItem(0); // 사운드 없음, control_select
		String lastStr = mSoundCombo.getItem(1); // 이전 사운드 멈춤
		String lastStr2 = mSoundCombo.getItem(mSoundCombo.getCount()-1); // 오디오 파일 선택
		mSoundCombo.removeAllItems();
		
		mSoundCombo.addItem(firstStr);
		mSoundCombo.addItem(lastStr);
		
		String[] soundFileNameList = frameActivity.getUserSoundList();
		if (soundFileNameList != null && soundFileNameList.length > 0) {
			for (int i = 0; i < soundFileNameList.length; i++) {
				mSoundCombo.addItem(soundFileNameList[i]);
			}
		}
		
		mSoundCombo.addItem(lastStr2);
	}
	
	/**
	 * Handles a picked audio path. A missing file clears the chosen name and stops. Otherwise the
	 * activity registers the file, and the name without its directory is kept. The combo is then
	 * rebuilt to include the file, which is selected with looping enabled.
	 */
	public void setUserSound(String path) {
		File mSoundFile = new File(path);
		if (mSoundFile.exists() == false) {
			mSoundFileName = "";
			return;
		}
	    
	    final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
	    if (frameActivity == null)
	    	return;
	    frameActivity.setUserSound(path);
	    mSoundFileName = mSoundFile.getName();
	    
	    initSoundCombo();
	    mSoundCombo.setSelectedByCaption(mSoundFileName);
	    mSoundLoopCheck.setControlEnabled(true);
	}
}
