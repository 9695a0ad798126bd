/*
 * Builds and runs the slide-show setup dialog: it reads the current settings from the actor's
 * default parameter set, loads a phone or regular layout and fills its controls, and on OK writes
 * the edited values back and hands the set to the actor. All the work happens in one pass through
 * show. It first reads the values, then looks up every control and wires its listeners, and only
 * then seeds the controls, so the listeners already exist when the initial values are applied. The
 * listeners share the final locals of show and the imageList field, and call two private helpers:
 * one keeps paired size spinners in step, the other maps a stamp combo position to an image index.
 * Stamp sizes are kept in dp in the parameter set and in pixels in the spinners, so each read
 * converts dp to pixels and each save converts back. The keep-screen choice goes to shared
 * preferences and the presenter choice to the activity, not to the parameter set.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.UIType;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Combo.OnComboItemSelectedActorListener;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.ImageList;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.frame.util.DialogUtil;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;

public class SetupShowDlg extends HslDialog
{
	/**
	 * Preference key under which the keep-screen checkbox state is saved on OK and read back,
	 * defaulting to true, when the dialog opens.
	 */
	public static final String KEEP_SCREEN_ID = "pref_keep_screen";
	/**
	 * Stamp preview images, built from the stamp data source in show. It stays null when that
	 * source or its image source is missing, and the stamp combo listeners then leave the preview
	 * labels unchanged.
	 */
	private ImageList imageList = null;

	public SetupShowDlg()
	{
	}

	/**
	 * Each call loads a fresh dialog. If there is no frame activity or the layout fails to load,
	 * it returns without showing anything or calling the actor.
	 */
	@Override
	public void show(final HslDlgActor actor)
	{
		final HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();

		if (null == frameActivity)
			return;

		final Context context = actor.getContext();
		HncParameterSet parameterSet = actor.getDefault();

		final Dialog dialog;

		// The Phone100 skin gets its own layout file. Both layouts must expose the same control
		// ids, since every lookup below casts the result and uses it without a null check.
		if (FrameEngine.getInstance().getSkin().getUIType() == UIType.Phone100)
			dialog = (Dialog) Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "p_hshow_showsetup_dlg.xml"));
		else
			dialog = (Dialog) Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hshow_showsetup_dlg.xml"));

		if (null == dialog)
			return;

		// Slide numbers are stored as offsets from minPage and shown as offset plus minPage; with
		// minPage 1 and a stored first slide of 0, the start spinner shows 1.
		int minPage = parameterSet.getInt(16400);
		int nRepeatEsc = parameterSet.getInt(16392);

		HncParameterSet penColorSet = parameterSet.getItemSet(16384);
		int nPenColorTheme = penColorSet.getUInt(40964);
		// Opaque black is only the fallback; a theme value of 0 means the colour is given as three
		// separate red, green and blue components.
		int nPenColor = 0xff000000;

		if (0 == nPenColorTheme)
			nPenColor = Color.rgb(penColorSet.getUInt(40965), penColorSet.getUInt(40966), penColorSet.getUInt(40967));

		int nShowOption = parameterSet.getInt(16391);
		int nFirstSlide = parameterSet.getInt(16387) + minPage;
		int nLastSlide = parameterSet.getInt(16388) + minPage;
		int nCustomIndex = parameterSet.getInt(16389);
		boolean bDual = frameActivity.getCheckDual();

		HncParameterSet stamp1Set = parameterSet.getItemSet(16397);
		int stamp1Idx = stamp1Set.getInt(16386);
		int stamp1Width = stamp1Set.getInt(16387);
		int stamp1Height = stamp1Set.getInt(16388);
		// A width or height of -1 means no size was saved, so both sides take the default for the
		// stamp kind: 130 for even combo indices and 46 for odd ones, the same split the combo
		// listeners use. For example, index 3 with a height of -1 gives 46 by 46.
		if (stamp1Width == -1 || stamp1Height == -1)
		{
			if (stamp1Idx % 2 == 0)
			{	stamp1Width = 130; stamp1Height = 130; }
			else
			{	stamp1Width = 46; stamp1Height = 46; }
		}
		int stamp1Fix = stamp1Set.getInt(16389);

		// The second stamp follows exactly the same reading and defaulting rules as the first.
		HncParameterSet stamp2Set = parameterSet.getItemSet(16398);
		int stamp2Idx = stamp2Set.getInt(16386);
		int stamp2Width = stamp2Set.getInt(16387);
		int stamp2Height = stamp2Set.getInt(16388);
		if (stamp2Width == -1 || stamp2Height == -1)
		{
			if (stamp2Idx % 2 == 0)
			{	stamp2Width = 130; stamp2Height = 130; }
			else
			{	stamp2Width = 46; stamp2Height = 46; }
		}
		int stamp2Fix = stamp2Set.getInt(16389);

		// Item width and height from the data source set the cell size used to cut preview bitmaps
		// out of the image source.
		DataSource stampDataSource = FrameEngine.getInstance().getDataSourceManager().find("{IDD_Stamp}");
		if (null != stampDataSource && null != stampDataSource.getImageSource())
			imageList = new ImageList(context, stampDataSource.getImageSource(), stampDataSource.getItemWidth(), stampDataSource.getItemHeight());

		// Every control is found by a string id resolved through the string manager, and is marked
		// as living in a dialog container before use.
		final Check checkRepeatEsc = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_CHECK_REPEATESC}"));
		checkRepeatEsc.setContainerType(ContainerType.Dialog);
		final Check checkKeepScreen = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_CHECK_KEEP_SCREEN}"));
		checkKeepScreen.setContainerType(ContainerType.Dialog);
		final ColorButton colorButton = (ColorButton) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_2}"));
		colorButton.setContainerType(ContainerType.Dialog);
		final ColorPickerCtrl colorPicker = (ColorPickerCtrl) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_23}"));
		colorPicker.setContainerType(ContainerType.Dialog);
		final Radio allRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_RADIO_ALL}"));
		allRadio.setContainerType(ContainerType.Dialog);
		final Radio rangeRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_1}"));
		rangeRadio.setContainerType(ContainerType.Dialog);
		final Spin rangeStartSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_RADIO_RANGE}"));
		rangeStartSpin.setContainerType(ContainerType.Dialog);
		final Spin rangeEndSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_7}"));
		rangeEndSpin.setContainerType(ContainerType.Dialog);
		final Radio customRadio = (Radio) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_RADIO_CONFIGSHOW}"));
		customRadio.setContainerType(ContainerType.Dialog);
		final Combo customShowCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_4}"));
		customShowCombo.setContainerType(ContainerType.Dialog);
		final Check checkPresentator = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_CHECK_SHOW_PRESENTATOR}"));
		checkPresentator.setContainerType(ContainerType.Dialog);
		final Combo stamp1Combo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_16}"));
		stamp1Combo.setContainerType(ContainerType.Dialog);
		final Label stamp1Label = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_9}"));
		stamp1Label.setContainerType(ContainerType.Dialog);
		final Spin stamp1HSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_17}"));
		stamp1HSpin.setContainerType(ContainerType.Dialog);
		// Size spinners work in pixels, so their 32 to 320 dp limits are converted with the
		// activity's density; the saved dp sizes are converted the same way when the spinners are
		// seeded.
		stamp1HSpin.setMin(DialogUtil.dpToPixel(frameActivity, 32));
		stamp1HSpin.setMax(DialogUtil.dpToPixel(frameActivity, 320));
		final Spin stamp1VSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_18}"));
		stamp1VSpin.setContainerType(ContainerType.Dialog);
		stamp1VSpin.setMin(DialogUtil.dpToPixel(frameActivity, 32));
		stamp1VSpin.setMax(DialogUtil.dpToPixel(frameActivity, 320));
		final Check checkStamp1Fix = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_CHECK_STAMP1FIXRATE}"));
		checkStamp1Fix.setContainerType(ContainerType.Dialog);
		final Combo stamp2Combo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_19}"));
		stamp2Combo.setContainerType(ContainerType.Dialog);
		final Label stamp2Label = (Label) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_6}"));
		stamp2Label.setContainerType(ContainerType.Dialog);
		final Spin stamp2HSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_20}"));
		stamp2HSpin.setContainerType(ContainerType.Dialog);
		stamp2HSpin.setMin(DialogUtil.dpToPixel(frameActivity, 32));
		stamp2HSpin.setMax(DialogUtil.dpToPixel(frameActivity, 320));
		final Spin stamp2VSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_STATIC_21}"));
		stamp2VSpin.setContainerType(ContainerType.Dialog);
		stamp2VSpin.setMin(DialogUtil.dpToPixel(frameActivity, 32));
		stamp2VSpin.setMax(DialogUtil.dpToPixel(frameActivity, 320));
		final Check checkStamp2Fix = (Check) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDC_CHECK_STAMP2FIXRATE}"));
		checkStamp2Fix.setContainerType(ContainerType.Dialog);

		Button okButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDOK}"));
		okButton.setContainerType(ContainerType.Dialog);
		Button cancelButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{HShow___HslAction___HslAction___IDD_SHOWSETUPDLG_IDCANCEL}"));
		cancelButton.setContainerType(ContainerType.Dialog);

		// Picking a colour copies it to the swatch button and closes the popup; the picker itself
		// stays the source read on OK.
		colorPicker.setControlListener(new IControlListener()
		{
			@Override
			public void doActor(String actorName, IControl ctrl)
			{
				colorButton.setColor(colorPicker.getColor());
				FrameEngine.getInstance().closePopup();
			}
		});

		// Each radio listener acts only when its own radio becomes checked, so the enabled state
		// always follows the newly chosen option. All disables the range and custom inputs, range
		// enables only the spinners, and custom enables only the combo.
		allRadio.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (allRadio.getControlChecked())
				{
					rangeStartSpin.setControlEnabled(false);
					rangeEndSpin.setControlEnabled(false);
					customShowCombo.setControlEnabled(false);
				}
			}
		});

		rangeRadio.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (rangeRadio.getControlChecked())
				{
					rangeStartSpin.setControlEnabled(true);
					rangeEndSpin.setControlEnabled(true);
					customShowCombo.setControlEnabled(false);
				}
			}
		});

		customRadio.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				if (customRadio.getControlChecked())
				{
					rangeStartSpin.setControlEnabled(false);
					rangeEndSpin.setControlEnabled(false);
					customShowCombo.setControlEnabled(true);
				}
			}
		});

		// Refreshes the preview label. The combo position is remapped by changeStampPos before
		// indexing the image list, so position 1 shows image 4.
		stamp1Combo.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				int pos = stamp1Combo.getSelectedIndex();

				if (null == imageList)
					return;

				Bitmap bmp = imageList.get(context, changeStampPos(pos));
				stamp1Label.setBitmap(bmp);
				stamp1Label.invalidateView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		// Resets both size spinners to the default for the new stamp kind, 46 dp for odd positions
		// and 130 dp for even ones, but only when a view is passed with the selection.
		stamp1Combo.setOnComboItemSelectedActorListener(new OnComboItemSelectedActorListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (view != null)
				{
					if (stamp1Combo.getSelectedIndex() % 2 == 1)
						updateSpin(stamp1VSpin, stamp1HSpin, DialogUtil.dpToPixel(frameActivity, 46));
					else
						updateSpin(stamp1VSpin, stamp1HSpin, DialogUtil.dpToPixel(frameActivity, 130));
				}
			}
		});

		// With the fixed-ratio box checked, a change to either spinner copies the new value into
		// both, so the two sides stay equal; unchecked, each side changes alone.
		stamp1HSpin.setChangeValueListener(new Spin.OnChangeValueListener()
		{
			@Override
			public boolean onChangeValue(Spin spin, double oldValue, double newValue)
			{
				if (checkStamp1Fix.getControlChecked() == 1)
				{
					updateSpin(stamp1VSpin, stamp1HSpin, newValue);
				}
				return false;
			}
		});

		stamp1VSpin.setChangeValueListener(new Spin.OnChangeValueListener()
		{
			@Override
			public boolean onChangeValue(Spin spin, double oldValue, double newValue)
			{
				if (checkStamp1Fix.getControlChecked() == 1)
				{
					updateSpin(stamp1VSpin, stamp1HSpin, newValue);
				}
				return false;
			}
		});

		// Declared final so the stamp 2 listener can be built and registered in two steps, unlike
		// the inline stamp 1 version.
		final OnComboItemSelectedActorListener stampCombo2Listener;

		stamp2Combo.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				int pos = stamp2Combo.getSelectedIndex();

				if (null == imageList)
					return;

				Bitmap bmp = imageList.get(context, changeStampPos(pos));
				stamp2Label.setBitmap(bmp);
				stamp2Label.invalidateView();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

		stampCombo2Listener = new OnComboItemSelectedActorListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (view != null)
				{
					if (stamp2Combo.getSelectedIndex() % 2 == 1)
						updateSpin(stamp2VSpin, stamp2HSpin, DialogUtil.dpToPixel(frameActivity, 46));
					else
						updateSpin(stamp2VSpin, stamp2HSpin, DialogUtil.dpToPixel(frameActivity, 130));
				}
			}
		};

		stamp2Combo.setOnComboItemSelectedActorListener(stampCombo2Listener);

		stamp2HSpin.setChangeValueListener(new Spin.OnChangeValueListener()
		{
			@Override
			public boolean onChangeValue(Spin spin, double oldValue, double newValue)
			{
				if (checkStamp2Fix.getControlChecked() == 1)
				{
					updateSpin(stamp2VSpin, stamp2HSpin, newValue);
				}
				return false;
			}
		});

		stamp2VSpin.setChangeValueListener(new Spin.OnChangeValueListener()
		{
			@Override
			public boolean onChangeValue(Spin spin, double oldValue, double newValue)
			{
				if (checkStamp2Fix.getControlChecked() == 1)
				{
					updateSpin(stamp2VSpin, stamp2HSpin, newValue);
				}
				return false;
			}
		});

		// Reads every control, writes the values into the actor's default set, saves the
		// keep-screen preference, runs the actor and closes the dialog. The activity is fetched
		// again here because it may no longer exist by the time OK is pressed.
		okButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				HShow frameActivity = (HShow) FrameEngine.getInstance().getFrameActivity();
				if (null == frameActivity)
					return;

				// Defaults used when the range or custom option is not chosen; each is only
				// written back for its matching show option.
				int nFirstSlide = 1;
				int nLastSlide = 1;
				int nCustomIndex = 0;

				HncParameterSet parameterSet = actor.getDefault();

				int nRepeatEsc = (checkRepeatEsc.getControlChecked() == 1) ? 1 : 0;

				int nPenColor = colorPicker.getColor();
				int r = Color.red(nPenColor);
				int g = Color.green(nPenColor);
				int b = Color.blue(nPenColor);

				// The show option is 0 for all slides, 1 for a range and 2 for a custom show; with
				// no radio checked it stays 0.
				int nShowOption = 0;

				if (!allRadio.getControlChecked())
				{
					if (rangeRadio.getControlChecked())
					{
						nShowOption = 1;
						nFirstSlide = (int) rangeStartSpin.getCur();
						nLastSlide = (int) rangeEndSpin.getCur();

						// A reversed range is not saved. The end spinner is raised to the start
						// value and the handler returns, leaving the dialog open for a second OK.
						// For example, start 5 and end 3 sets the end to 5.
						if (nFirstSlide > nLastSlide)
						{
							rangeEndSpin.setCur(nFirstSlide);
							rangeEndSpin.invalidateView();
							return;
						}
					}
					else if (customRadio.getControlChecked())
					{
						nShowOption = 2;
						nCustomIndex = customShowCombo.getSelectedIndex();
					}
				}

				boolean bDual = checkPresentator.getControlChecked() == 1 ? true : false;

				int nStamp1Idx = stamp1Combo.getSelectedIndex();
				// Spinner values are pixels; they go back to dp so the stored sizes match what the
				// dialog reads the next time it opens.
				int nStamp1H = DialogUtil.pixelToDp(context, (int) stamp1HSpin.getCur());
				int nStamp1V = DialogUtil.pixelToDp(context, (int) stamp1VSpin.getCur());
				int nStamp1Fix = checkStamp1Fix.getControlChecked() == 1 ? 1 : 0;

				int nStamp2Idx = stamp2Combo.getSelectedIndex();
				int nStamp2H = DialogUtil.pixelToDp(context, (int) stamp2HSpin.getCur());
				int nStamp2V = DialogUtil.pixelToDp(context, (int) stamp2VSpin.getCur());
				int nStamp2Fix = checkStamp2Fix.getControlChecked() == 1 ? 1 : 0;

				parameterSet.setInt(16392, (short) 4, nRepeatEsc);

				// The pen colour is always saved with theme 0 and explicit components, so the next
				// opening seeds the picker from these values; the picker's alpha is not kept.
				HncParameterSet penColorSet = new HncParameterSet(16384);
				int nPenColorTheme = 0;

				penColorSet.setUInt(40964, (short) 6, nPenColorTheme);
				penColorSet.setUInt(40965, (short) 6, r);
				penColorSet.setUInt(40966, (short) 6, g);
				penColorSet.setUInt(40967, (short) 6, b);
				parameterSet.setItemSet(16384, penColorSet);

				parameterSet.setInt(16391, (short) 4, nShowOption);

				// Only the fields for the chosen option are written; the range or custom index
				// belonging to the other options keeps its previous value in the set.
				if (nShowOption == 1)
				{
					// Subtracting minPage turns shown slide numbers back into stored offsets, the
					// reverse of the conversion at load time.
					parameterSet.setInt(16387, (short) 4, nFirstSlide - minPage);
					parameterSet.setInt(16388, (short) 4, nLastSlide - minPage);
				}
				else if (nShowOption == 2)
				{
					parameterSet.setInt(16389, (short) 4, nCustomIndex);
				}

				frameActivity.setCheckDual(bDual);

				// The vertical spinner value goes to the key read as width and the horizontal one
				// to the key read as height, matching how the spinners are seeded below.
				HncParameterSet stamp1 = new HncParameterSet(16397);
				stamp1.setInt(16386, (short)4, nStamp1Idx);
				stamp1.setInt(16387, (short)4, nStamp1V);
				stamp1.setInt(16388, (short)4, nStamp1H);
				stamp1.setInt(16389, (short)4, nStamp1Fix);
				parameterSet.setItemSet(16397, stamp1);

				HncParameterSet stamp2 = new HncParameterSet(16398);
				stamp2.setInt(16386, (short)4, nStamp2Idx);
				stamp2.setInt(16387, (short)4, nStamp2V);
				stamp2.setInt(16388, (short)4, nStamp2H);
				stamp2.setInt(16389, (short)4, nStamp2Fix);
				parameterSet.setItemSet(16398, stamp2);

				boolean isCheckKeepScreen = (checkKeepScreen.getControlChecked() == 1) ? true : false;
				HspSharedPreferences.putBoolean(KEEP_SCREEN_ID, isCheckKeepScreen);

				actor.execute(parameterSet);

				dialog.dismiss();

			}
		});

		// Cancel releases the actor without executing it and writes nothing back.
		cancelButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				actor.release();
				dialog.dismiss();
			}
		});

		// Highest shown slide number: with 10 slides and minPage 1 this is 10, and with minPage 0
		// it is 9. The end spinner starts at that maximum, and case 1 below replaces it with the
		// saved range.
		int nMaxSlide = frameActivity.getSlidePageCount() + minPage - 1;

		rangeStartSpin.setMax(nMaxSlide);
		rangeStartSpin.setMin(minPage);
		rangeEndSpin.setMax(nMaxSlide);
		rangeStartSpin.setMin(minPage);
		rangeEndSpin.setCur(nMaxSlide);
		rangeEndSpin.invalidateView();

		// Custom show names fill the combo in order, so a combo index equals the show index stored
		// in the set. With no custom shows, the custom option and its combo are disabled.
		int nCustomShowCount = frameActivity.getCustomShowsCount();
		for (int i = 0; i < nCustomShowCount; i++)
		{
			customShowCombo.addItem(frameActivity.getCustomShowsName(i));
		}

		if (nCustomShowCount > 0)
			customShowCombo.setSelectedIndex(0);
		else
		{
			customRadio.setControlEnabled(false);
			customShowCombo.setControlEnabled(false);
		}

		// Checks use 1 for checked, the same value compared on OK; a saved value other than 1
		// leaves the box at its layout default.
		if (nRepeatEsc == 1)
			checkRepeatEsc.setControlChecked(1);
		// The picker and swatch are only seeded when the saved colour uses explicit components;
		// otherwise both keep their layout defaults.
		if (nPenColorTheme == 0)
		{
			colorPicker.setColor(nPenColor);
			colorButton.setColor(nPenColor);
		}

		// Checks the radio for the saved option and sets which inputs are enabled to match it; an
		// option outside 0 to 2 leaves every radio in its layout state.
		switch (nShowOption)
		{
			case 0:
				allRadio.setControlChecked(true);
				rangeStartSpin.setControlEnabled(false);
				rangeEndSpin.setControlEnabled(false);
				customShowCombo.setControlEnabled(false);
				break;
			case 1:
				rangeRadio.setControlChecked(true);
				rangeStartSpin.setCur(nFirstSlide);
				rangeEndSpin.setCur(nLastSlide);
				rangeStartSpin.invalidateView();
				rangeEndSpin.invalidateView();
				customShowCombo.setControlEnabled(false);
				break;
			case 2:
				customRadio.setControlChecked(true);
				// A saved custom index is only applied when the combo has items.
				if (nCustomShowCount > 0)
					customShowCombo.setSelectedIndex(nCustomIndex);
				rangeStartSpin.setControlEnabled(false);
				rangeEndSpin.setControlEnabled(false);
				break;
		}

		if (bDual)
			checkPresentator.setControlChecked(1);

		// The saved stamp index is selected before the spinners are set, so the saved sizes are
		// what the spinners hold afterwards even if the selection resets them to the default.
		stamp1Combo.setSelectedIndex(stamp1Idx);
		stamp1HSpin.setCur(DialogUtil.dpToPixel(frameActivity, stamp1Height));
		stamp1VSpin.setCur(DialogUtil.dpToPixel(frameActivity, stamp1Width));
		stamp1HSpin.invalidateView();
		stamp1VSpin.invalidateView();
		if (stamp1Fix == 1)
			checkStamp1Fix.setControlChecked(1);

		stamp2Combo.setSelectedIndex(stamp2Idx);
		stamp2HSpin.setCur(DialogUtil.dpToPixel(frameActivity, stamp2Height));
		stamp2VSpin.setCur(DialogUtil.dpToPixel(frameActivity, stamp2Width));
		stamp2HSpin.invalidateView();
		stamp2VSpin.invalidateView();
		if (stamp2Fix == 1)
			checkStamp2Fix.setControlChecked(1);

		boolean isCheckKeepScreen =  HspSharedPreferences.getBoolean(KEEP_SCREEN_ID , true);
		// Checkbox state 1 means checked, matching the test on OK; 2 is used for unchecked.
		checkKeepScreen.setControlChecked(isCheckKeepScreen ? 1 : 2);

		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Sets both spinners to one value and redraws them. It is used both for the fixed-ratio link
	 * and for the default size when the stamp kind changes.
	 */
	private void updateSpin(Spin spin1, Spin spin2, double value)
	{
		spin1.setCur(value);
		spin2.setCur(value);
		spin1.invalidateView();
		spin2.invalidateView();
	}

	/**
	 * Interleaves the eight combo positions into the image list: even positions 0, 2, 4 and 6 map
	 * to images 0 to 3, and odd positions 1, 3, 5 and 7 map to images 4 to 7. Any other position
	 * gives 0. For example, position 5 gives image 6.
	 */
	private int changeStampPos(int pos)
	{
		int newPos = 0;

		switch (pos)
		{
			case 0: newPos = 0; break;
			case 1: newPos = 4; break;
			case 2: newPos = 1; break;
			case 3: newPos = 5; break;
			case 4: newPos = 2; break;
			case 5: newPos = 6; break;
			case 6: newPos = 3; break;
			case 7: newPos = 7; break;
		}

		return newPos;
	}
}
