/*
 * A dialog for editing the options of one slide animation. It reads the effect, timing and text
 * sub-sets of a parameter set, fills sound, text-unit, repeat, rewind, start-trigger and
 * paragraph-grouping controls from them, and writes the control state back when OK is pressed. The
 * required call order is init, getControl, addListener, initControl and then show, all driven by
 * show(HslDlgActor). If init fails, nothing else runs. The sound combo can start an external audio
 * picker. A chosen file comes back through setUserSound, which rebuilds the list and selects the
 * file by its caption.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

import java.io.File;

/**
 * Holds the parameter sets as fields so the load code (initControl) and the save code
 * (setApplyData) work on the same objects. Which controls are enabled at save time decides which
 * items are written or removed.
 */
public class AnimationOptionDlg extends HslDialog implements View.OnClickListener {

	/**
	 * Internal categories returned by getParaBuildType from the stored paragraph build value. They
	 * are used only to decide control enabling and are never written back.
	 */
	private static final int PARABUILDTYPE_ALLATONCE = 0; 
	private static final int PARABUILDTYPE_NTHLEVEL  = 1;
	private static final int PARABUILDTYPE_CUSTOM    = 2; 
	private static final int PARABUILDTYPE_ASAWHOLE  = 3; 
	
	private Context mContext;
	private Dialog mDialog;
	private HShow mActivity;
	private HslAction mAction = null;

	private Tab mDlgTab; 	

	private Combo mSoundCombo; 
	private Combo mTextAnimationCombo; 
	private Label mDelaySpinLabel; 
	private Spin  mDelayLetterSpin;
	private Combo mRepeatCombo;
	private Check mRewindCheck;
	private Radio mStartAnimationTapRadio;
	private Radio mStartEffectOfRadio; 
	private Combo mStartEffectofCombo;
	
	private TabItem mTextTabItem;
	private Combo mGroupTextCombo; 
	private Check mAutoplayCheck;
	private Spin  mAutoplaySpin;
	private Check mAttachAnimationCheck;
	private Check mReverseOrderCheck;
	
	private DialogButton mOkBtn;		
	private DialogButton mCancelBtn;
	
	/**
	 * mSet is the whole set handed to the action. The other three are sub-sets read from it in
	 * init, or fresh empty sets when the item is absent.
	 */
	private HncParameterSet mSet = null;
	private HncParameterSet mEffectSet = null;
	private HncParameterSet mTimingSet = null;
	private HncParameterSet mTextSet = null;
	
	/**
	 * True when mSet carries item 28678, the sub-set held in mTextSet. Only then are the text tab
	 * and its controls shown and enabled.
	 */
	private boolean mbIsTextAnimation = false;	
	/**
	 * Either 0 or 1, taken from effect item 28684 in initControl. It is written back to 28684
	 * whenever the letter delay is saved.
	 */
	private int mDelayType = 0;					
	/**
	 * File name or caption of the last sound picked. An empty string means no user sound, and the
	 * save code then writes no custom sound.
	 */
	private String mSoundFileName = "";			
	
	/**
	 * Stops silently when init returns false. In that case the dialog is never shown and no
	 * listeners are attached.
	 */
	@Override
	public void show(HslDlgActor actor) {
		
		if (init(actor)) {
			getControl();
			addListener();
			initControl();
			show();
		}
	}
	
	/**
	 * Fills every control from the sub-sets. The sound listener is attached here, after the
	 * initial selection, so that restoring the stored sound does not itself trigger the picker or
	 * overwrite mSoundFileName.
	 */
	private void initControl() {

		mbIsTextAnimation = mSet.itemExists(28678);
		
		// Rebuilds the sound list before any selection. This way a stored custom sound can be
		// found by its caption among the user sounds.
		initSoundCombo();

		// Defaults to the first entry. This applies when the sound item or its type is missing, or
		// when a stored file name is not in the list.
		mSoundCombo.setSelectedIndex(0); 

		// sound item of the effect set
		if (mEffectSet.itemExists(28686)) {

			HncParameterSet soundSet = mEffectSet.getItemSet(28686);

			if (soundSet.itemExists(28672)) {
				switch ((int)soundSet.getUInt(28672)) {
				case 0 : 
					mSoundCombo.setSelectedIndex(0); 
					break;
				case 1 :
					mSoundCombo.setSelectedIndex(1); 
					break;
				// Type 3 is a sound referenced by file. Only the part after the last slash is
				// matched against the combo captions, so a file missing from the user list leaves
				// index 0 selected.
				case 3 :
					
					if (soundSet.itemExists(28674)) {

						String soundPath = soundSet.getString(28674);
						String soundShortNm = AnimationOptionDlg.getFileNameFromPath(soundPath);

						if (!soundShortNm.isEmpty()) {
							mSoundCombo.setSelectedByCaption(soundShortNm);
						}						
					}
					
				default :
					break;
				}
			}						
		}
		// Choosing the last entry resets the selection to 0 before launching the picker. The combo
		// therefore never rests on the picker entry, and the save code never sees it selected.
		mSoundCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
			@Override
			public void onItemSelected(AdapterView<?> a_oAdapterView, View a_oV, int a_nPosition, long a_lId) {
				if (null == mActivity) return;
				
				// the last item opens the audio picker
				if(mSoundCombo.getSelectedIndex() == mSoundCombo.getCount() - 1) { 
					
					mSoundCombo.setSelectedIndex(0);

					Intent inetnt = new Intent();
					inetnt.setAction(Intent.ACTION_PICK);
					inetnt.setData(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
					// Stores this dialog on the activity before the picker starts, so the activity
					// has a reference to it when the result returns.
					mActivity.animationSoundDlg = AnimationOptionDlg.this;
					mActivity.startActivityForResult(inetnt, HShow.REQUEST_TAKE_ANIMATION_SOUND);
				} else {
					
					// Captions for indices 0 and 1 are stored here too. The save code uses
					// mSoundFileName only for indices past 1.
					mSoundFileName = (String)mSoundCombo.getSelectedItem();
				}
			}
		});
		
		// Text animation by unit is offered only when effect item 28682 is present and non-zero.
		// Otherwise the unit combo stays empty and disabled.
		boolean isTextAni = false;
		
		if (mEffectSet.itemExists(28682)) {
			if (mEffectSet.getUInt(28682) != 0) {

				isTextAni = true;
			}			
		}

		mTextAnimationCombo.setControlEnabled(isTextAni);
		mDelayLetterSpin.setControlEnabled(isTextAni);
        //refresh text animation combo box.
        if (!mTextAnimationCombo.isEmpty()) {
            // Cleared before refilling, so a repeated initControl on the same controls does not
            // duplicate the three unit entries.
            mTextAnimationCombo.removeAllItems();
        }
		// Items are added in the order All, Word, Char, matching stored values 0, 1 and 2 and the
		// indices initLetterSpin tests.
		if (isTextAni) {
			mTextAnimationCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Unit_All));
			mTextAnimationCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Unit_Word));
			mTextAnimationCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Unit_Char));
			
			if (mEffectSet.itemExists(28684)) {

				mDelayLetterSpin.setControlEnabled(true);
				
				// A stored value of 0 gives a 0.1 step, and any other value is normalised to 1
				// with a 1.0 step. For example, a stored 5 becomes mDelayType 1.
				mDelayType = (int)mEffectSet.getUInt(28684);
				
				if (mDelayType == 0) {
					mDelayLetterSpin.setIncrease(0.1f);
					mDelayType = 0;
				} else {
					mDelayLetterSpin.setIncrease(1.0f);
					mDelayType = 1;
				}
			} else {
				// Without item 28684 the spin is disabled and mDelayType defaults to 1, the same
				// default initLetterSpin uses.
				mDelayLetterSpin.setControlEnabled(false);
				mDelayType = 1;
			}

			// Values outside 0 to 2 leave the unit combo without a new selection.
			int textAppearType = (int)mEffectSet.getUInt(28683);

			switch(textAppearType) {
			
			case 0:
				mTextAnimationCombo.setSelectedIndex(0);
				break;
			case 1:
				mTextAnimationCombo.setSelectedIndex(1);
				break;
			case 2:
				mTextAnimationCombo.setSelectedIndex(2);
				break;
			default:
				break;
			}

			// Must run before the stored delay is applied, because initLetterSpin resets the spin
			// to its default value. The stored 28685 then overrides that default.
			initLetterSpin();

			// Unit 0 (all at once) has no delay between parts, so the spin stays disabled and
			// keeps the value initLetterSpin gave it.
			if (textAppearType != 0) { 
				if (mEffectSet.itemExists(28685)) {
					double delay = mEffectSet.getFloat(28685);
					mDelayLetterSpin.setCur(delay);
				}
				
			} else {
				
				mDelayLetterSpin.setControlEnabled(false);
			}
		}
		
		// Eight entries: indices 0 to 5 are repeat counts, and 6 and 7 map to stored repeat modes
		// 1 and 2. setTimingApplyData relies on the same index layout.
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Repeat_None));
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Repeat_2)); 
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Repeat_3)); 
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Repeat_4)); 
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Repeat_5)); 
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_Repeat_10)); 
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_Animation_Propertie_SpinCombo_Tap)); 
		mRepeatCombo.addItem(mActivity.getResources().getString(R.string.IDS_Animation_Propertie_SpinCombo_Slide)); 
		mRepeatCombo.setSelectedIndex(0);
		
		if (mTimingSet.itemExists(28679)) {
			
			// Mode 0 is a count. For example, a stored count of 10 selects index 5, and any
			// unlisted count falls back to index 0.
			switch (mTimingSet.getUInt(28679)) {
			case 0:
				if (mTimingSet.itemExists(28680)) {
					
					int nRepeatType = (int)mTimingSet.getUInt(28680);
					
					int index = -1;
					
					// repeat count to combo index
					switch (nRepeatType) {
					case 0:	
						index = 0;
						break;
					case 2: 
						index = 1;
						break;
					case 3: 
						index = 2;
						break;
					case 4: 
						index = 3;
						break;
					case 5: 
						index = 4;
						break;
					case 10: 
						index = 5;
						break;
					default:
						index = 0;
						break;
					}
					mRepeatCombo.setSelectedIndex(index);
				}
				break;
			// Modes 1 and 2 select the last two entries directly. Any other mode keeps the index 0
			// default.
			case 1:
				mRepeatCombo.setSelectedIndex(6);
				break;
			case 2:
				mRepeatCombo.setSelectedIndex(7);
				break;
			default:
				
				break;
			}
		}
		
		// The rewind check is enabled when timing item 28684 is absent or equals 1.
		boolean rewindEnabled = !mTimingSet.itemExists(28684) || mTimingSet.getUInt(28684) == 1;
		mRewindCheck.setControlEnabled(rewindEnabled);
		
		// Check states use 1 for checked and 2 for unchecked. Rewind is checked only when timing
		// item 28683 equals 1.
		int rewindValue = 2;

		if (mTimingSet.itemExists(28683) && mTimingSet.getUInt(28683) == 1) {
			rewindValue = 1;
		}
		
		mRewindCheck.setControlChecked(rewindValue);
		
		// The shape combo lists the page shapes in their returned order. Its indices are later
		// converted to ids with getPageShapeIdAt, so the two lists must stay aligned.
		String[] shapeName = mActivity.getPageShapeNames();

		if (shapeName != null && shapeName.length > 0) {
			for (int i = 0; i < shapeName.length; i++) {
				mStartEffectofCombo.addItem(shapeName[i]);
			}
			
			mStartEffectofCombo.setSelectedIndex(0); 
		}
		
		// Trigger value 1 selects the "start on another shape" radio. Any other value, including a
		// missing item, selects the tap radio and disables the shape combo.
		if (mTimingSet.getUInt(28681) == 1) {
			
			mStartEffectOfRadio.setControlChecked(true);
			mStartEffectofCombo.setControlEnabled(true);
						
			if (mTimingSet.itemExists(28682)) {
				int shapeId = 	(int)mTimingSet.getUInt(28682);
				int index = mActivity.getPageShapeIndexById(shapeId);
				
				if (index >= 0) {
					mStartEffectofCombo.setSelectedIndex(index);
				}
			}
		} else {
			mStartAnimationTapRadio.setControlChecked(true); 
			mStartEffectofCombo.setControlEnabled(false);
		}
		
		// The text tab and all its controls follow mbIsTextAnimation. Without a text sub-set in
		// mSet, they stay hidden and disabled.
		mDlgTab.setVisibleTabItem(mTextTabItem, mbIsTextAnimation);
		mGroupTextCombo.setControlEnabled(mbIsTextAnimation);
		mAutoplayCheck.setControlEnabled(mbIsTextAnimation);
		mAttachAnimationCheck.setControlEnabled(mbIsTextAnimation);
		mReverseOrderCheck.setControlEnabled(mbIsTextAnimation);
		mAutoplaySpin.setControlEnabled(mbIsTextAnimation);
		
        if (!mGroupTextCombo.isEmpty()) {
            mGroupTextCombo.removeAllItems();
        }
		
		if (mbIsTextAnimation) {
			mGroupTextCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_ParaUnit_AsAWhole));
			mGroupTextCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_ParaUnit_AllAtOnce));
			mGroupTextCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_ParaUnit_NthLevel_1));
			mGroupTextCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_ParaUnit_NthLevel_2));
			mGroupTextCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_ParaUnit_NthLevel_3));
			mGroupTextCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_ParaUnit_NthLevel_4));
			mGroupTextCombo.addItem(mActivity.getResources().getString(R.string.IDS_AnimationOptionDlg_ParaUnit_NthLevel_5));

			// Stays -1 when item 28672 is absent. getParaBuildType maps -1 to
			// PARABUILDTYPE_ASAWHOLE, so reverse order is then disabled.
			int paraBuildType = -1;

			if (mTextSet.itemExists(28672)) {
				paraBuildType = (int)mTextSet.getUInt(28672);
			}
			
			// Stored values match combo indices. For example, 0 is "as a whole" and disables
			// reverse order, 1 is "all at once", and 2 to 6 are levels 1 to 5.
			if (getParaBuildType(paraBuildType) == PARABUILDTYPE_ASAWHOLE) {
				mReverseOrderCheck.setControlEnabled(false);
			} else {
				mReverseOrderCheck.setControlEnabled(true);
			}

			// Autoplay makes sense only for level-based grouping, so it is enabled only for stored
			// values 2 to 6.
			mGroupTextCombo.setSelectedIndex(paraBuildType);
			mAutoplayCheck.setControlEnabled(getParaBuildType(paraBuildType) == PARABUILDTYPE_NTHLEVEL);
						
			// When autoplay is on but no delay is stored, the spin is marked "do not care" instead
			// of showing a number.
			if (mTextSet.itemExists(28674)) {
				
				int autoPlay = (int)mTextSet.getUInt(28674);
				
				boolean bAutoPlay = autoPlay == 1? true: false;
				mAutoplayCheck.setControlChecked(bAutoPlay?1:2); 
				
				if (bAutoPlay) {

					mAutoplaySpin.setControlEnabled(true);

					if (mTextSet.itemExists(28675)) {
						float autoPlayDelay = mTextSet.getFloat(28675);
						mAutoplaySpin.setCur(autoPlayDelay);
					} else {
						mAutoplaySpin.setDoNotCare(true);
					}

				} else {					
					mAutoplaySpin.setControlEnabled(false);
				}
			} else {
				mAutoplayCheck.setControlChecked(2);
			}

			// Attachment is editable only when text item 28673 equals 1. Otherwise the check is
			// disabled and item 28676 is forced to 0 in mTextSet right away.
			int orgTextLevel = 0;
			
			if (mTextSet.itemExists(28673)) {
				orgTextLevel = (int)mTextSet.getUInt(28673);
			}
			
			boolean bOrgTextLevel = orgTextLevel == 1? true: false;
											
			if (bOrgTextLevel) {
				
				mAttachAnimationCheck.setControlEnabled(true);

				if (mTextSet.itemExists(28676)) {
					
					int bTextOnly = (int)mTextSet.getUInt(28676);					
					boolean bTextOnlyCheck = bTextOnly == 1? true: false;
					mAttachAnimationCheck.setControlChecked(bTextOnlyCheck?1:2); 				
				
				} else {
					
					mAttachAnimationCheck.setControlChecked(2); 
				}
			} else {
				
				mAttachAnimationCheck.setControlEnabled(false);
				mTextSet.setUInt(28676, 6, 0); 
			}

			if (mTextSet.itemExists(28677)) {
				int bRevOrder = (int)mTextSet.getUInt(28677);
				boolean bBevOrderCheck = bRevOrder == 1? true : false;
				mReverseOrderCheck.setControlChecked(bBevOrderCheck?1:2); 
			} else {

				mReverseOrderCheck.setControlChecked(2);
			}
		}		
	}
	
	/**
	 * Wires the control events. The OK and Cancel buttons both end in dismiss, and the dismiss
	 * listener releases mAction.
	 */
	private void addListener() {
		
		// Releasing in the dismiss listener covers OK, Cancel and any other dismissal of the
		// dialog in one place.
		mDialog.setUserDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
				if (mAction != null) {
					mActivity.releaseAction(mAction);
				}
			}
		});

		mTextAnimationCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
			@Override
			public void onItemSelected(AdapterView<?> a_oAdapterView, View a_oV, int a_nPosition, long a_lId) {
				initLetterSpin();
			}
		});

		mStartAnimationTapRadio.setOnClickListener(this);
		mStartEffectOfRadio.setOnClickListener(this);

		mGroupTextCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
			@Override
			public void onItemSelected(AdapterView<?> a_oAdapterView, View a_oV, int a_nPosition, long a_lId) {
				selectTextParaUnitCombo();
			}
		});

		mAutoplayCheck.setControlListener(new IControlListener() {
			@Override
			public void doActor(String a_sActorValue, IControl a_oControl) {
				clickedAutoChkButton();
			}
		});

		// Writes all controls into the sub-sets first, then runs the action with mSet. The dialog
		// closes only after the action returns.
		mOkBtn.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick(View v) {
				setApplyData();
				
				mAction.runWithUpdatesPaused(mSet);		
				
				mDialog.dismiss();	
			}
		});

		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});
	}
	
	/**
	 * Each control is found by resolving a string key to a numeric id and casting the result. The
	 * loaded layout must therefore contain a control of the expected type for every key.
	 */
	private void getControl() {

		int controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_Effects}");
		mDlgTab = (Tab) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_Sound}");
		mSoundCombo = (Combo) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_TextAnimationLabel}");
		mTextAnimationCombo = (Combo) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_DelayBetweenLetters}");
		mDelaySpinLabel = (Label) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_Enhancements}");
		mDelayLetterSpin = (Spin) mDialog.findById(controlId);
		
		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_Repeat}");
		mRepeatCombo = (Combo) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_RewindPlaying}");
		mRewindCheck = (Check) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_StartOnTap}");
		mStartAnimationTapRadio = (Radio) mDialog.findById(controlId);
		mStartAnimationTapRadio.setContainerType(Attribute.ContainerType.Dialog);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_StartOnTapOf}");
		mStartEffectOfRadio = (Radio) mDialog.findById(controlId);
		mStartEffectOfRadio.setContainerType(Attribute.ContainerType.Dialog);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_Combo}");
		mStartEffectofCombo = (Combo) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_TextAnimation}");
		mTextTabItem = (TabItem) mDialog.findById(controlId);
		
		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_GroupText}");
		mGroupTextCombo = (Combo) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_AutoplayAfter}");
		mAutoplayCheck = (Check) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_AutoplayAfterSpin}");
		mAutoplaySpin = (Spin) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_AttachedShapes}");
		mAttachAnimationCheck = (Check) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{IDS_AnimationOptionDlg_ReverseOrder}");
		mReverseOrderCheck = (Check) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{HShow_Transition_Option_ok}");
		mOkBtn = (DialogButton) mDialog.findById(controlId);

		controlId = FrameEngine.getInstance().getStringManager()
				.getIdByString(mContext, "{HShow_Transition_Option_cancel}");
		mCancelBtn = (DialogButton) mDialog.findById(controlId);
	}

	/**
	 * Centres the loaded dialog on the frame with no offset.
	 */
	private void show() {
		mDialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Sets up context, activity, dialog, action and parameter sets. It returns false when there is
	 * no HShow activity, when the action cannot be created, or when isDefault rejects the set.
	 */
	private boolean init(HslDlgActor actor) {

		mContext = actor.getContext();

		mActivity = (HShow)FrameEngine.getInstance().getFrameActivity();
		if (null == mActivity) {
			return false;
		}

		mDialog = Loader.getInstance().loadDialog(mContext,
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(mContext, "hshow_animation_option_dlg.xml"));

		// The action must exist before the set is filled. Every later failure path has to release
		// it, as done just below.
		mAction = mActivity.createAction(34346);
		if (null == mAction) {
			return false;
		}

		mSet = new HncParameterSet(12337);

		// isDefault is expected to fill mSet. The sub-set lookups that follow read the items it
		// supplies.
		if(!mAction.isDefault(mSet)) {
			mActivity.releaseAction(mAction);
			return false;
		}

		// effect, timing and text sub-sets, created empty when missing
		if (mSet.itemExists(28676)) {
			mEffectSet = mSet.getItemSet(28676);
		} else {
			mEffectSet = new HncParameterSet(12332);
		}

		if (mSet.itemExists(28677)) {
			mTimingSet = mSet.getItemSet(28677);
		} else {
			mTimingSet = new HncParameterSet(12333);
		}

		if (mSet.itemExists(28678)) {
			mTextSet = mSet.getItemSet(28678);
		} else {
			mTextSet = new HncParameterSet(12334);
		}

		return true;
	}
	
	/**
	 * Acts as a two-button radio group: it clears both radios and disables the shape combo, then
	 * checks only the clicked radio. A click on any view other than the tap radio counts as the
	 * shape-trigger radio.
	 */
	@Override
	public void onClick(View v) {
		
		if (v == mTextAnimationCombo) {
			initLetterSpin();
		}
		
		mStartAnimationTapRadio.setControlChecked(false);
		mStartEffectOfRadio.setControlChecked(false);

		mStartEffectofCombo.setControlEnabled(false);
		if (v == ControlUtil.toView(mStartAnimationTapRadio))
			mStartAnimationTapRadio.setControlChecked(true);
		else {
			mStartEffectofCombo.setControlEnabled(true);
			mStartEffectOfRadio.setControlChecked(true);
		}
	}
	
	/**
	 * Index 0 or no selection means no per-unit delay, so the spin is zeroed and disabled.
	 * Otherwise it gets a default value and unit chosen by effect item 28684.
	 */
	private void initLetterSpin() {	
		if (mTextAnimationCombo.getSelectedIndex() == 0 || mTextAnimationCombo.getSelectedIndex() == -1) {
			
			mDelayLetterSpin.setCur(0); 
			mDelayLetterSpin.setControlEnabled(false);
		} else {
			
			mDelayLetterSpin.setControlEnabled(true);

			// Defaults to 1 like mDelayType. A stored 0 gives 0.5 seconds, and any other value
			// gives 10 percent.
			int isSecond = 1;
			if (mEffectSet.itemExists(28684)) {
				isSecond = (int)mEffectSet.getUInt(28684);
			}

			if (isSecond == 0) { 
				mDelayLetterSpin.setCur(0.5f);
				mDelayLetterSpin.setUnit(Attribute.Unit.Second);
						
			} else {
				mDelayLetterSpin.setCur(10f); 
				mDelayLetterSpin.setUnit(Attribute.Unit.Percentage);
			}
			
			// Index 2 is the character unit, so the label reads "letters". Index 1 shows "words".
			if (mTextAnimationCombo.getSelectedIndex() == 2) { 
				mDelaySpinLabel.setCaptionById(R.string.IDS_AnimationOptionDlg_DelayBetweenLetters);
			} else {
				mDelaySpinLabel.setCaptionById(R.string.IDS_AnimationOptionDlg_DelayBetweenWords);	
			}	
		}
	}
	
	/**
	 * Combo index 0 (as a whole) and 1 (all at once) have no levels, so autoplay is cleared and
	 * locked. Reverse order is locked only for index 0, matching the checks in initControl.
	 */
	private void selectTextParaUnitCombo() {
		int paraBuildType = mGroupTextCombo.getSelectedIndex();

		if (paraBuildType == 0 || paraBuildType == 1) { 
			mAutoplayCheck.setControlChecked(2);
			mAutoplayCheck.setControlEnabled(false);
			mAutoplaySpin.setCur(0);
			mAutoplaySpin.setControlEnabled(false);

			if (paraBuildType == 0) { 			
				mReverseOrderCheck.setControlEnabled(false);
			} else {
				mReverseOrderCheck.setControlEnabled(true); 
			}
		} else {
			mAutoplayCheck.setControlEnabled(true);
			mReverseOrderCheck.setControlEnabled(true);
		}
	}
	
	/**
	 * Turning autoplay on enables the spin and resets it to 0. Any previous delay is dropped.
	 */
	private void clickedAutoChkButton() {
		
		if (mAutoplayCheck.getControlChecked() == 1) {
			mAutoplaySpin.setControlEnabled(true);
			mAutoplaySpin.setCur(0);
		} else {
			mAutoplaySpin.setControlEnabled(false);
		}
	}
	
	/**
	 * The order does not matter between the three, because each writes only its own sub-set.
	 * Effect and timing are stored back into mSet here.
	 */
	private void setApplyData() {
		setEffectApplyData();
		setTimingApplyData();
		setTextApplyData();
	}

	/**
	 * Builds a new sound sub-set on each save, so items from the stored sound that are not written
	 * here are dropped.
	 */
	private void setEffectApplyData() {
		
		if (null == mEffectSet) return;
		
		if (null == mActivity) return;

		
		HncParameterSet soundSet = new HncParameterSet(12335);	

		int index = mSoundCombo.getSelectedIndex();
   		if (index == 0) {
			soundSet.setUInt(28672, 6, 0);
   		} else if (index == 1) {
			soundSet.setUInt(28672, 6, 1);
		} else {
			
			// Index 0 writes type 0 and index 1 writes type 1. A user sound writes type 3 only
			// with a non-empty file name, otherwise the sound set gets no type item.
			if (index != mSoundCombo.getCount() - 1 && !mSoundFileName.isEmpty()) {
				soundSet.setUInt(28672, 6, 3);
				
				// a cached sound is referenced by name and cache index, otherwise by path
				int nCacheIdx = mActivity.getUserSoundCacheIndex(mSoundFileName);  
				// A positive cache index stores the name, the index and flag 1 in 28675. Zero or a
				// negative index stores the full path and flag 0.
				if (nCacheIdx > 0) {  
					soundSet.setString(28676, mSoundFileName);
					soundSet.setUInt(28673, 6, nCacheIdx);
					soundSet.setUInt(28675, 6, 1);
				} else {
					soundSet.setString(28674, mActivity.getUserSoundPath(mSoundFileName));
					soundSet.setUInt(28675, 6, 0);
				}
			}						
		}

   		mEffectSet.setItemSet(28686, soundSet);

		// Unit indices 0 to 2 are written as the same value. No selection removes item 28683.
		int textAni;

		switch (mTextAnimationCombo.getSelectedIndex()) {	
		case 0 :
			textAni = 0; 
			mEffectSet.setUInt(28683, 6, textAni);
			break;
		case 1 :
			textAni = 1;
			mEffectSet.setUInt(28683, 6, textAni);
			break;
		case 2 :
			textAni = 2;
			mEffectSet.setUInt(28683, 6, textAni);
			break;
		default :
			mEffectSet.removeItem(28683);
			break;	
		}
		
		// A "do not care" spin removes the stored delay and leaves 28684 as it was. Otherwise both
		// the delay and mDelayType are written.
		if (mDelayLetterSpin.getDoNotCare()) {
			mEffectSet.removeItem(28685);
		} else {
			double cur = mDelayLetterSpin.getCur();
			mEffectSet.setFloat(28685, 10, (float)cur);
			mEffectSet.setUInt(28684, 6, mDelayType);
		}

		mSet.setItemSet(28676, mEffectSet);
	}

	/**
	 * The mapping is the reverse of the repeat handling in initControl. For example, index 5
	 * writes mode 0 with count 10, and index 6 writes mode 1 with no count item.
	 */
	private void setTimingApplyData() {

		if (null == mTimingSet) return;
		
		if (null == mActivity) return;

		int index = mRepeatCombo.getSelectedIndex();
    	if (index != -1) { 
    		switch (index) {
    		case 0 :
	    		mTimingSet.setUInt(28679, 6, 0);
	    		mTimingSet.setUInt(28680, 9, 0);
	    		break;
	    	case 1 :
	    		mTimingSet.setUInt(28679, 6, 0);
	    		mTimingSet.setUInt(28680, 9, 2); 
	    		break;
	    	case 2 :
	    		mTimingSet.setUInt(28679, 6, 0);
	    		mTimingSet.setUInt(28680, 9, 3); 
	    		break;
	    	case 3 :
	    		mTimingSet.setUInt(28679, 6, 0);
	    		mTimingSet.setUInt(28680, 9, 4); 
	    		break;
	    	case 4 :
	    		mTimingSet.setUInt(28679, 6, 0);
	    		mTimingSet.setUInt(28680, 9, 5); 
	    		break;
	    	case 5 :
	    		mTimingSet.setUInt(28679, 6, 0);
	    		mTimingSet.setUInt(28680, 9, 10); 
	    		break;
	    	case 6 :
	    		mTimingSet.setUInt(28679, 6, 1);
				mTimingSet.removeItem(28680);
	    		break;
	    	case 7 :
	    		mTimingSet.setUInt(28679, 6, 2);
				mTimingSet.removeItem(28680);
				break;
	    	default:
	    		mTimingSet.removeItem(28679);
	    		mTimingSet.removeItem(28680);
	    		break;
	    	}
    	}
    	   
    	// Rewind is stored as 1 when checked and 0 otherwise, and is written even when the check
    	// is disabled.
    	mTimingSet.setUInt(28683, 6,
    			mRewindCheck.getControlChecked() == 1 ? 1 : 0);

    	// A shape id of 0 or less, or the tap radio, removes the trigger shape item instead of
    	// storing it.
    	if (mStartEffectOfRadio.getControlChecked()) {
        	index = mStartEffectofCombo.getSelectedIndex();
        	int id = mActivity.getPageShapeIdAt(index); 
        	if (id > 0) {
        		mTimingSet.setUInt(28682, 9, id);

        	} else {
        		mTimingSet.removeItem(28682);
        	}
		} else {
			mTimingSet.removeItem(28682);
		}

		mSet.setItemSet(28677, mTimingSet);
	}

	/**
	 * Writes the paragraph options to mTextSet. The enabled state of each control, set by the
	 * listeners, decides whether its item is written or removed.
	 */
	private void setTextApplyData() {

		if (null == mTextSet) return;

		// The combo index is stored unchanged, because its entries follow the stored values 0 to
		// 6.
		int index = mGroupTextCombo.getSelectedIndex();
    	if (index != -1) {
    		mTextSet.setUInt(28672, 6, index);
   		} else {
   			mTextSet.removeItem(28672);
   		}

       	// The autoplay delay is written only when autoplay is checked. A disabled check removes
       	// both the flag and the delay.
       	if (mAutoplayCheck.getControlEnabled()) {    		
       		
       		mTextSet.setUInt(28674, 6,
        			mAutoplayCheck.getControlChecked() == 1 ? 1 : 0);

        	if (mAutoplayCheck.getControlChecked() == 1) {
        		double cur = mAutoplaySpin.getCur();
        		mTextSet.setFloat(28675, 10, (float)cur);
        	}
    	} else {
    		mTextSet.removeItem(28674);
    		mTextSet.removeItem(28675);
    	}

    	// A disabled attach check always stores 0, the same value initControl writes when
    	// attachment is not editable.
    	if (mAttachAnimationCheck.getControlEnabled()) {
    		
    		mTextSet.setUInt(28676, 6,
        			mAttachAnimationCheck.getControlChecked() == 1 ? 1 : 0);
    	} else {
    		mTextSet.setUInt(28676, 6, 0);
    	}

    	// A disabled reverse-order check removes the item instead of storing 0.
    	if (mReverseOrderCheck.getControlEnabled()) {
    		mTextSet.setUInt(28677,
    				6,
    				mReverseOrderCheck.getControlChecked() == 1 ? 1 : 0);
    	} else {
    		mTextSet.removeItem(28677);
    	}
	}
	
	/**
	 * Rebuilds the sound list as the first two layout entries, then the activity's user sounds,
	 * then the original last entry. With two user sounds, indices 2 and 3 are files and index 4
	 * opens the picker.
	 */
	public void initSoundCombo() {

		if (null == mActivity) return;

		// These three captions come from the combo as loaded. The combo must hold at least two
		// entries before the first rebuild.
		String noSound  = mSoundCombo.getItem(0);					
		String prevSound = mSoundCombo.getItem(1);				
		String findSound = mSoundCombo.getItem(mSoundCombo.getCount() - 1);	

		mSoundCombo.removeAllItems();
		mSoundCombo.addItem(noSound);
		mSoundCombo.addItem(prevSound);

		// A null or empty user list leaves just the three fixed entries, so index 2 then opens the
		// picker.
		String[] fileNames = mActivity.getUserSoundList();	
		if (fileNames != null) {
			if (fileNames.length > 0) {
				for(int i=0; i<fileNames.length; i++) {  
					mSoundCombo.addItem(fileNames[i]);
				}
			}
		}
		mSoundCombo.addItem(findSound);
	}
	
	/**
	 * Called with the picked file's path. A missing file clears mSoundFileName, so the save code
	 * writes no custom sound.
	 */
	public void setUserSound(String filePath) {
				
		File f = new File(filePath);
		if(!f.exists()){
			mSoundFileName = ""; 
			return;
		}

		if(null == mActivity) return;
		
		// The file is first registered with the activity, so it appears in getUserSoundList when
		// the combo is rebuilt.
		mActivity.setUserSound(filePath); 
		mSoundFileName = f.getName();     

		initSoundCombo(); 
		mSoundCombo.setSelectedByCaption(mSoundFileName);
	}
	
	/**
	 * Returns the text after the last '/'. For example, "/a/b/c.mp3" gives "c.mp3", and a path
	 * with no slash gives the whole string because lastIndexOf returns -1, plus 1 is 0.
	 */
	public static String getFileNameFromPath(String fullPathString) {
  		if(fullPathString==null) return null;
    	return fullPathString.substring(fullPathString.lastIndexOf('/') +1);
	}
	/**
	 * Groups stored paragraph build values into categories: 0 and any unknown value, including -1,
	 * give ASAWHOLE, 1 gives ALLATONCE, and 2 to 6 give NTHLEVEL.
	 */
	private int getParaBuildType(int a_nOrigParaBuildType) {
		int nConvedType;
		switch (a_nOrigParaBuildType) {
		case 0:
			nConvedType = PARABUILDTYPE_ASAWHOLE;
			break;
		case 1:
			nConvedType = PARABUILDTYPE_ALLATONCE;
			break;
		case 2: 
		case 3: 
		case 4: 
		case 5: 
		case 6: 
			nConvedType = PARABUILDTYPE_NTHLEVEL;
			break;
		default:
			nConvedType = PARABUILDTYPE_ASAWHOLE;
			break;
		}
		
		return nConvedType;
	}
}
