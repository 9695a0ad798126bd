/*
 * Drives a non-modal custom animation dialog: it loads the dialog layout, binds its controls to
 * fields, fills an AnimationCtrl list from the host activity's per-index effect queries, and keeps
 * the property, start, duration and delay controls in step with the list selection. Edits made
 * through combos, spins, color pickers and the rotation button are written back to the activity
 * through its setter methods, and list moves and removals are repeated with the activity's own
 * order and remove calls. Outside requests arrive through updateSelectInfo and resetCtrl, which
 * post messages to a DlgHandler so the list is reselected or rebuilt on the handler's looper. The
 * holdChangeValueListener flag is raised while code fills the controls, so their listeners do not
 * write those values back. During play, a preview view is added to the window manager over a
 * placeholder panel; hideAnimationView, dismiss and the close paths remove it.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Attribute.FrameSize;
import com.lordedor.androidpc.common.control.data.Attribute.Unit;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.AnimationCtrl;
import com.lordedor.androidpc.common.control.widget.AnimationCtrl.AnimationStart;
import com.lordedor.androidpc.common.control.widget.AnimationCtrl.RepeatType;
import com.lordedor.androidpc.common.control.widget.AnimationList;
import com.lordedor.androidpc.common.control.widget.AnimationList.AnimationData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.List.IListItem;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;
import com.lordedor.office.hshow.slideshow.HslSlideShowPlayShowView;

import java.util.ArrayList;

/**
 * Implements IControlListener so that doActor receives events from both color pickers and the
 * rotation direction button. Most public methods assume show has already bound the controls;
 * updateSelectInfo and resetCtrl return early while dialog is still null.
 */
public class CustomAnimationDlg extends HslDialog implements IControlListener {
	/**
	 * Host activity taken from the frame engine in show; every engine read and write goes through
	 * it, and both close callbacks detach from it with setCustomAnimationDlg(null).
	 */
	private HShow			activity = null;
	/**
	 * Stays null until show loads the layout, which keeps updateSelectInfo and resetCtrl from
	 * posting anything before then.
	 */
	private Dialog			dialog = null;
	
	private static final String TAG = "CustomAnimationDlg";
	/**
	 * Message codes handled by DlgHandler: the first re-syncs the list selection with the engine,
	 * the second rebuilds the whole list.
	 */
	private static final int HANDLE_ENGINEMSG_UPDATESELECTINFO = 1;
	private static final int HANDLE_ENGINEMSG_RESET = 2;
	/**
	 * Created lazily by getHandler and set to null by both close callbacks, so a later post
	 * creates a fresh handler.
	 */
	private DlgHandler handler = null;
	
	/**
	 * Negative sentinels passed to setDurationSpinCombo in place of seconds: -1 selects the first
	 * item of the duration list and -2 the second.
	 */
	private static final int DURATION_TYPE_UNITLNEXTTAP = -1;
	private static final int DURATION_TYPE_UNTILENDOFSLIDE = -2;
	
	/**
	 * Duration type sent to the activity together with an explicit millisecond value;
	 * initializeList shows 0 for any effect whose engine duration type differs from this one.
	 */
	private static final int DURATION_NATIVETYPE_NORMAL = 0;
	
	/**
	 * 속성정보에 대한 컨트롤 배치 타입.
	 * */
	enum PropertyType {
		Disable,			// 속성 없음.
		ColorPicker,		// 색 선택. Color Button + Color Picker
		Combo,				// 속성 선택. 
		Spin,				// 속성을 숫자로 지정함.
		Degree,				// 회전 속성.
		Transparency,		// 투명도 속성.
		TwoColorPicker,		// 색 x 2개 선택.
		TwoCombo,			// 속성 x 2개 선택.
		Font				// 글꼴 선택.
	}
	
	/**
	 * 기간 컨트롤 타입.
	 * */
	enum DurationType {
		Spin,				// 초단위로 표시.
		SpinCombo			// 초단위 + 콤보. 콤보 선택시에는 초단위가 -로 바뀜.
	}
	
	/**
	 * 기본 방향 효과의 종류.
	 * */
	enum DirectionType {
		/**
		 * Every value except None and Custom names a fixed list of EffectProperties built by
		 * getDirectionSet; None and Custom give an empty list.
		 */
		None,
		HorizontalVertical,
		UpDown,
		InOut,
		Cross,
		Cross2,
		Five,
		Six,
		Eight,
		Clock,
		Transparency,
		Custom
	}
	
	/**
	 * 개별 효과 종류.
	 * */
	enum EffectProperties {
		/**
		 * Returned by SubTypeToDirection when no direction applies. It has no label in
		 * PropertyNameCache, and because it is absent from every direction list, indexOf gives -1
		 * and the combo selection is cleared.
		 */
		None,
		Left,
		Up,
		Right,
		Down,
		LowerLeft,
		LowerRight,
		UpperLeft,
		UpperRight,
		Horizontal,
		Vertical,
		Inside,
		In,
		Outside,
		Out,
		InFromScreenCenter,
		OutsideBottomScreen,
		SlightlyInside,
		SlightlyOutside,
		Side,
		Spoke1,
		Spoke2,
		Spoke3,
		Spoke4,
		Spoke8,
		Percent25,
		Percent50,
		Percent75,
		Percent100,
		Percent150,
		Percent400
	}
		
	/**
	 * 효과 미리보기를 윈도매니저에 띄우는 뷰.
	 * */
	final class EffectPreviewView extends RelativeLayout{
		/**
		 * Used only to reach the window manager service.
		 */
		private Context context;
		/**
		 * True between addView in the play handler and hide; it keeps hide from removing a view
		 * that was never added.
		 */
		boolean attached = false;
		/**
		 * The view actually added to the window manager; this RelativeLayout itself is only placed
		 * inside the placeholder panel.
		 */
		HslSlideShowPlayShowView renderView = null;
		/**
		 * Reused buffer that receives the placeholder's screen position each time the preview is
		 * positioned.
		 */
		int[] location = new int[2];	
		/**
		 * Window parameters; x, y, width and height are filled in from the placeholder just before
		 * each add or update.
		 */
		WindowManager.LayoutParams layoutParams =
			new WindowManager.LayoutParams();
		
		public EffectPreviewView(Context context, HslSlideShowPlayShowView view) 
		{
			super(context);
			  
			// Lets the preview be laid out over the full screen without limits and keeps the
			// screen on, while it takes neither touch nor focus, so input still reaches the dialog
			// beneath.
			layoutParams.flags = 
				WindowManager.LayoutParams.FLAG_FULLSCREEN |
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | 
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			
			// Translucent format with top-left gravity makes x and y absolute screen coordinates,
			// matching the values from getLocationOnScreen.
			layoutParams.format = PixelFormat.TRANSLUCENT;				
			layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
			
			this.context = context;
			this.renderView = view;
		}
		
		/**
		 * 윈도매니저에서 현재 윈도객체를 제거한다.
		 */
		public final void hide() {
			// Removes only while attached, so repeated calls do nothing; after removal the render
			// thread is torn down as well.
			if (this.attached == true) {
				getWindowManager().removeView(renderView);				
				this.attached = false;
				
				releaseRenderThread();
			}
		}
		
		private void releaseRenderThread() {
			// The render view comes from the activity, so the destroy call is guarded against
			// null.
			if (renderView != null) {
				renderView.destroyRenderThread();
			}
		}
		
		/**
		 * Looked up on each call rather than cached.
		 */
		WindowManager getWindowManager() {
			return (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		}	
	}
	
	/**
	 * 스핀 팝업이 닫힐 때 값을 적용하고 기존 리스너를 호출하기 위한 리스너.
	 * */
	abstract class SpinDismissListener implements PopupWindow.OnDismissListener {
		/**
		 * Spin whose current value is applied when the popup closes.
		 */
		protected Spin targetSpin = null;
		/**
		 * Listener the popup had before this one replaced it; every subclass calls it at the end
		 * of onDismiss so the popup's own close handling still runs.
		 */
		protected PopupWindow.OnDismissListener previousListener = null;
		
		/**
		 * Captures the popup's current dismiss listener before the caller installs this one. The
		 * three spin listeners test for instanceof SpinDismissListener before installing, so a
		 * popup's listener is wrapped at most once.
		 */
		SpinDismissListener(Spin spin, Popup popup) {
			targetSpin = spin;
			if (popup != null) {
				previousListener = popup.getOnDismissListener();
			}
		}
	}
	
	/**
	 * 효과별 속성을 정리한 구조체.
	 * */
	final class PropertySet2 {
		/**
		 * The defaults describe an effect with no property controls and a plain seconds spin; the
		 * getPropertiesSet_* methods change only the fields an effect needs.
		 */
		public PropertyType propertyType = PropertyType.Disable;	// 속성 정보의 구성 타입.
		public DirectionType directionType = DirectionType.None;	// directionType의 타입.
		public DurationType durationType = DurationType.Spin;		// 효과 기간의 타입.
	}	
	
	/**
	 * 콤보박스에 들어가는 문자열 캐쉬.
	 * */
	final class PropertyNameCache {
		/**
		 * 속성과 표시 문자열의 쌍.
		 * */
		final class NameEntry {
			/**
			 * Key compared by identity in getLabel.
			 */
			public EffectProperties property;
			public String text;
		}
		
		/**
		 * Kept as a list and searched linearly; if a property were added twice, the first entry
		 * would win.
		 */
		private ArrayList<NameEntry> entries = new ArrayList<NameEntry>();	
		
		/**
		 * 리소스에서 문자열을 읽어 캐쉬를 만든다.
		 * 
		 * @param resources 리소스.
		 */
		public PropertyNameCache(Resources resources) {
			// 방향
			addResourceEntry(resources, EffectProperties.Left, R.string.IDS_Animation_Propertie_Left);
			// Each resource string is read once here, so the labels come from the resources in
			// effect when show builds the cache.
			addResourceEntry(resources, EffectProperties.Right, R.string.IDS_Animation_Propertie_Right);
			addResourceEntry(resources, EffectProperties.Up, R.string.IDS_Animation_Propertie_Up);
			addResourceEntry(resources, EffectProperties.Down, R.string.IDS_Animation_Propertie_Down);
			
			addResourceEntry(resources, EffectProperties.LowerLeft, R.string.IDS_Animation_Propertie_LowerLeft);
			addResourceEntry(resources, EffectProperties.LowerRight, R.string.IDS_Animation_Propertie_LowerRight);
			addResourceEntry(resources, EffectProperties.UpperLeft, R.string.IDS_Animation_Propertie_UpperLeft);
			addResourceEntry(resources, EffectProperties.UpperRight, R.string.IDS_Animation_Propertie_UpperRight);
			
			addResourceEntry(resources, EffectProperties.Horizontal, R.string.IDS_Animation_Propertie_Horizontal);
			addResourceEntry(resources, EffectProperties.Vertical, R.string.IDS_Animation_Propertie_Vertical);
			
			// 안과 밖.
			addResourceEntry(resources, EffectProperties.Inside, R.string.IDS_Animation_Propertie_Inside);
			// In and Out carry strings separate from Inside and Outside; the Six direction set
			// uses In and Out, while InOut uses Inside and Outside.
			addResourceEntry(resources, EffectProperties.In, R.string.IDS_Animation_Propertie_Inside_2);
			
			addResourceEntry(resources, EffectProperties.Outside, R.string.IDS_Animation_Propertie_Outside);
			addResourceEntry(resources, EffectProperties.Out, R.string.IDS_Animation_Propertie_Outside_2);
			
			addResourceEntry(resources, EffectProperties.InFromScreenCenter, R.string.IDS_Animation_Propertie_InFromScreenCenter);
			addResourceEntry(resources, EffectProperties.OutsideBottomScreen, R.string.IDS_Animation_Propertie_OutsideBottomScreen);
			addResourceEntry(resources, EffectProperties.SlightlyInside, R.string.IDS_Animation_Propertie_SlightlyInside);
			addResourceEntry(resources, EffectProperties.SlightlyOutside, R.string.IDS_Animation_Propertie_SlightlyOutside);
			
			addResourceEntry(resources, EffectProperties.Side, R.string.IDS_Animation_Propertie_Side);
			
			// 살.
			addResourceEntry(resources, EffectProperties.Spoke1, R.string.IDS_Animation_Propertie_Spoke1);
			addResourceEntry(resources, EffectProperties.Spoke2, R.string.IDS_Animation_Propertie_Spoke2);
			addResourceEntry(resources, EffectProperties.Spoke3, R.string.IDS_Animation_Propertie_Spoke3);
			addResourceEntry(resources, EffectProperties.Spoke4, R.string.IDS_Animation_Propertie_Spoke4);
			addResourceEntry(resources, EffectProperties.Spoke8, R.string.IDS_Animation_Propertie_Spoke8);
			
			// 투명도.
			addLiteralEntry(EffectProperties.Percent25, "25%");
			// The percent labels are literal text, not resources. setProperties selects the
			// transparency combo item by caption, so the engine value formatted as a whole percent
			// must equal one of these strings, e.g. 0.5 becomes "50%".
			addLiteralEntry(EffectProperties.Percent50, "50%");
			addLiteralEntry(EffectProperties.Percent75, "75%");
			addLiteralEntry(EffectProperties.Percent100, "100%");
		}
		/**
		 * 문자열을 리턴합니다.
		 * 
		 * @param property 프로퍼티정보.
		 * @return 표시 문자열. 없으면 null.
		 */
		public final String getLabel(EffectProperties property) {
			// Linear scan returning the first match; a property that was never added, such as
			// None, yields null.
			for (NameEntry entry : entries) {
				if (entry.property == property) {
					return entry.text;
				}
			}
			
			return null;
		}
		/**
		 * 리소스 문자열을 추가합니다.
		 * 
		 * @param resources 리소스.
		 * @param property 프로퍼티정보.
		 * @param id 문자열 리소스 ID.
		 */
		private void addResourceEntry(Resources resources, EffectProperties property, int id) {
			NameEntry entry = new NameEntry();
			entry.property = property;
			// Resources.getString throws for an unknown id, so a missing string fails the cache
			// constructor inside show.
			entry.text = resources.getString(id);
			entries.add(entry);
		}
		/**
		 * 문자열을 직접 추가합니다.
		 * 
		 * @param property 프로퍼티정보.
		 * @param text 텍스트정보.
		 */
		private void addLiteralEntry(EffectProperties property, String text) {
			NameEntry entry = new NameEntry();
			entry.property = property;
			entry.text = text;
			entries.add(entry);
		}
	}
	
	/**
	 * 효과 미리보기 뷰.
	 **/
	private EffectPreviewView mAnimationView;
	/**
	 * 미리보기 뷰가 놓일 자리.
	 **/
	private LinearPanel mEffectPreviewPlaceHolder;
	
	/**
	 * Both callbacks do the same cleanup: detach from the activity, remove the preview window and
	 * drop the handler reference.
	 */
	private Dialog.IDialogListener dialogListener =
	    new Dialog.IDialogListener() {
		 /**
		  * 다이얼로그를 닫을려고 할때 처리.
		  * @param dialog 다이얼로그객체.
		  */
	     @Override
	     public final void onCloseDialog(Dialog dialog) {
	             // The preview is removed only when an activity exists, because hideAnimationView
	             // also calls into the activity.
	             if (CustomAnimationDlg.this.activity != null) {
	                     CustomAnimationDlg.this.activity.setCustomAnimationDlg(null);
	                     CustomAnimationDlg.this.hideAnimationView();
	             }
	             CustomAnimationDlg.this.handler = null;
	     }
	     
	     /**
	      * 다이얼로그 자체 닫기 버튼을 눌렀을때 처리.
	      * @param dialog 다이얼로그객체.
	      * @return 항상 false.
	      */
	     @Override
	     public final boolean onClickOwnCloseButton(Dialog dialog) {
	    	 boolean result = false;
	    	 
	    	 // Same cleanup as onCloseDialog, run for the dialog's own close button.
	    	 if (CustomAnimationDlg.this.activity != null) {
	    		 CustomAnimationDlg.this.activity.setCustomAnimationDlg(null);
	    		 CustomAnimationDlg.this.hideAnimationView();
	    	 }
	    	 
	    	 CustomAnimationDlg.this.handler = null;
	         
	         return result;
	     }
	};
	
	private Button btnClose = null;
	/**
	 * Effect list with one AnimationData per engine index. Its indices are passed straight to the
	 * activity's per-index getters, so its order has to match the engine's order.
	 */
	private AnimationCtrl animationControl = null;
	private Button moveUpButton = null;
	private Button moveDownButton = null;
	private Button removeButton = null;
	/**
	 * Its command string is set by setChangeAnimationCommand after each selection change.
	 */
	private Button changeAniButton = null;
	/**
	 * Toggles the preview; its selected state marks a running preview, which hideAnimationView
	 * checks.
	 */
	private Button playButton = null;
	
	/**
	 * Built in show after matchControl; setProperties reads the combo labels from it.
	 */
	private PropertyNameCache cachePropertieString;
	
	/**
	 * Shared by direction, transparency and font-style properties; what a position means depends
	 * on currentPropertySet.
	 */
	private Combo propertiesCombo = null;
	private Combo startCombo = null;
	/**
	 * Both spins show seconds; the listeners multiply by 1000 to get the milliseconds stored in
	 * AnimationData and sent to the activity.
	 */
	private Spin durationSpin = null;
	private Spin delaySpin = null;
	
	/**
	 * 색 속성 설정 Panel.
	 * */
	private LinearPanel propertiesColor = null;
	/**
	 * 색 버튼.
	 * */
	private ColorButton colorButton = null;
	/**
	 * 색 선택 컨트롤.
	 * */
	private ColorPickerCtrl colorPicker = null;
	
	/**
	 * 하나 더 나올때 쓰는 색 정보.
	 * */
	private ColorButton colorButtonSecond = null;
	private ColorPickerCtrl colorPickerSecond = null;
	
	/**
	 * 회전 속성 Panel.
	 * */
	private LinearPanel propertiesDegree = null;
	/**
	 * 회전속성 스핀 버튼.
	 * */
	private Spin propertiesDegreeSpin = null;
	/**
	 * 시계 방향 버튼.
	 * */
	private Button propertiesDegreeClockWise = null;
	
	/**
	 * 컨트롤 변경 리스너 무시.
	 * 내부 조작시에만 유효.
	 * */
	private boolean holdChangeValueListener = false;
	
	/**
	 * propertiesComboFirst와 propertiesComboSecond를 담는 패널.
	 * */
	private IControl propertiesComboPanel = null;
	/**
	 * The first combo holds four font-size scales and the second holds two apply modes; both are
	 * filled in getPropertiesSet_Emphasis for effect 102.
	 */
	private Combo propertiesComboFirst = null;
	private Combo propertiesComboSecond = null;
	
	/**
	 * 폰트 정보. 
	 * */
	private FontListCombo propertiesFontListCombo = null;
	
	/**
	 * Panel with a seconds spin plus a button and drop list offering two duration modes; it
	 * replaces durationSpin when the effect's duration type is SpinCombo.
	 */
	private LinearPanel durationTransparency = null;
	private Spin durationTransparencySpin = null;
	private Button durationTransparencyButton = null;
	/**
	 * Its first item stands for engine duration type 1 and its second for type 2, matching the
	 * list listener and setDurationSpinCombo.
	 */
	private List durationTransparencyList = null;
	
	/**
	 * May be absent from the layout; every use checks for null.
	 */
	private Button optionsButton = null;

	/**
	 * 생성자.
	 */
	public CustomAnimationDlg() {
		// Controls stay unbound until show runs.
		dialog = null;
	}

	/**
	 * 대화상자를 보여줍니다.
	 * @param actor 액터.
	 */
	@Override
	public void show(HslDlgActor actor) {		
		// The actor supplies the context and is reused by the options dialog.
		Context context = actor.getContext();

		// The activity comes from the frame engine, not from the actor; without it, nothing is
		// loaded and the dialog is not shown.
		CustomAnimationDlg.this.activity = (HShow) FrameEngine.getInstance().getFrameActivity();	
		if(CustomAnimationDlg.this.activity == null){
			return;
		}

		// Medium and Small screens load the layout with a t_ prefix, e.g.
		// t_hshow_custom_animation_dlg.xml.
		FrameSize mDeviceSize = DisplayUtil.getDeviceScreenKind(context);
		String name = "hshow_custom_animation_dlg.xml";
		if(mDeviceSize == FrameSize.Medium || mDeviceSize == FrameSize.Small)
			name = "t_" + name;
		
		// Resolves the raw layout resource id from the file name. A failed load leaves dialog
		// null, and show returns before touching any control.
		int id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, name);
		dialog = Loader.getInstance().loadDialog(context, id);
		if(dialog == null){
			return;
		}
		
		// Show and dismiss are reported to the activity as a pair; the dismiss side goes through
		// the user dismiss listener.
		CustomAnimationDlg.this.activity.onNotifyShowDlg();
		dialog.setUserDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				CustomAnimationDlg.this.activity.onNotifyDismissDlg();
			}
		});

		// Controls must be bound before the cache and the listener wiring below use them.
		matchControl(context, dialog);
		this.cachePropertieString = new PropertyNameCache(context.getResources());
		
		// Routes list selection changes and end-of-preview events back into this dialog, and gives
		// the list its three start type names.
		if (this.animationControl != null) {			
			this.animationControl.setOnSelectionChangedListener(this.animationCtrlSelectionChangedListener);
			this.animationControl.setOnEndPlayPreviewListener(this.animationCtrlEndPlayPreview);
			this.animationControl.setStartTypeName(AnimationStart.OnTab, context.getResources().getString(R.string.IDS_CustomAnimationDlg_OnTop));
			this.animationControl.setStartTypeName(AnimationStart.WithPrevious, context.getResources().getString(R.string.IDS_CustomAnimationDlg_WithPrevious));
			this.animationControl.setStartTypeName(AnimationStart.AfterPrevious, context.getResources().getString(R.string.IDS_CustomAnimationDlg_AfterPrevious));
		}

		// The four list command buttons share one listener, which branches on the clicked view.
		this.moveUpButton.setOnClickListener(this.listCommandClickListener);
		this.moveDownButton.setOnClickListener(this.listCommandClickListener);
		this.removeButton.setOnClickListener((this.listCommandClickListener));
		this.playButton.setOnClickListener(this.listCommandClickListener);
		
		// Color pickers report through doActor, as does the rotation direction button below.
		if(this.colorPicker != null)
			this.colorPicker.setControlListener(this);
		
		if(this.colorPickerSecond != null)
			this.colorPickerSecond.setControlListener(this);
		
		// The single combo covers direction, transparency and font style; the two-combo pair
		// covers font size; the font list covers font name.
		if(this.propertiesCombo != null)
			this.propertiesCombo.setOnComboItemSelectedActorListener(this.propertiesSelectedActorListener);
		
		if(this.propertiesComboFirst != null)
			this.propertiesComboFirst.setOnComboItemSelectedActorListener(this.propertiesSelectedActorComboListener);
		
		if(this.propertiesComboSecond != null)
			this.propertiesComboSecond.setOnComboItemSelectedActorListener(this.propertiesSelectedActorComboListener);
		
		if(this.propertiesFontListCombo != null)
			this.propertiesFontListCombo.setOnComboItemSelectedActorListener(this.propertiesSelectedFontComboListener);
		
		// Every spin gets a change-value listener that defers applying the value while a spin
		// popup is open.
		if(this.propertiesDegreeSpin != null)
			this.propertiesDegreeSpin.setChangeValueListener(this.propertiesDegreeSpinChangeValueListener);
		
		if(this.propertiesDegreeClockWise != null)
			this.propertiesDegreeClockWise.setControlListener(this);
				
		if(this.startCombo != null)
			this.startCombo.setOnComboItemSelectedActorListener(this.startTypeSelectedActorListener);
		
		if(this.durationSpin != null)
			this.durationSpin.setChangeValueListener(this.spinChangeValueListener);
		
		if(this.delaySpin != null)
			this.delaySpin.setChangeValueListener(this.spinChangeValueListener);
		
		if(this.durationTransparencySpin != null)
			this.durationTransparencySpin.setChangeValueListener(this.durationTransparencySpinChangeValueListener);
		
		// List items are switched to the combo container type and resized, so they render as a
		// drop list beside the duration spin.
		if (this.durationTransparencyList != null) {
			this.durationTransparencyList.setSelectListener(this.durationTransparencyListSelectionChangedListener);
			this.durationTransparencyList.setContainerType(Attribute.ContainerType.Combo);
			
			int count = this.durationTransparencyList.getItemCount();
			for (int i = 0; i < count; i++) {
				List.IListItem item = this.durationTransparencyList.getListItem(i);
				
				if (item != null) {
					item.setContainerType(Attribute.ContainerType.Combo);
					item.resetSize();
				}
			}
		}
		
		if (this.propertiesFontListCombo != null) {
			// Gives the font combo an updater looked up by actor name and updater name in the
			// command manager's update manager.
			IUpdater updater = FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater("FormatActor", "FaceNameFontListComboTextAnimationUpdater");
			this.propertiesFontListCombo.setUpdater(updater);
		}
		
		// Removes the preview window before dismissing, so it does not outlive the dialog.
		this.btnClose.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				hideAnimationView(); // hide animation view
				dialog.dismiss();
			}
		});
		
		if (this.optionsButton != null) {
			// Each click creates a new option dialog and shows it with the same actor.
			this.optionsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AnimationOptionDlg commandMnanager = new AnimationOptionDlg();
					commandMnanager.show(actor);
				}
			});
		}
		
		// The activity is told about this dialog here; both close callbacks undo this with
		// setCustomAnimationDlg(null).
		this.activity.onShowWindow();
		this.activity.setCustomAnimationDlg(this);
		
		// Order matters: the list is filled from the engine, a selection sync is posted rather
		// than run, and enablement is computed against the still-empty list selection. The posted
		// message applies the engine's selection afterwards.
		initializeList();
		updateSelectInfo();
		updateEnabled();
		
		// The placeholder and preview view must exist before the play button can be clicked, since
		// its handler reads their position and size.
		initializeEffectPreviewPlaceHolder(context, dialog);
		
		dialog.setDialogListener(this.dialogListener);
		// Non-modal, so the rest of the screen stays usable while the dialog is open.
		dialog.setModal(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 *  애니매이션 뷰를 숨깁니다.
	 */
	public void hideAnimationView() {
		// Does nothing unless the preview window is attached, so the close paths can call it
		// without checking.
		if (this.mAnimationView != null && this.mAnimationView.attached) {
			this.mAnimationView.hide();
			
			// A preview still playing is stopped through the play button's own stop branch. The
			// caption and selected state are then reset directly, whether or not that stop command
			// succeeded.
			if (this.playButton.isSelected()) {
				this.playButton.callOnClick();
				this.playButton.setCaptionById(R.string.IDS_Ws_Play);
				this.playButton.setSelected(false);
			}
			
			// Sends the same command id that the play button's stop branch sends.
			this.activity.onCommandAction(34500);
		}
	}
	
	/**
	 * 색 선택, 회전 방향 컨트롤의 이벤트를 처리한다.
	 * 
	 *  @param name 이름정보.
	 *  @param ctrl 컨트롤정보.
	 */
	@Override
	public void doActor(String name, IControl ctrl) {
		// 선택된게 없으면 리턴한다.
		if(this.animationControl.getData(this.animationControl.getSelectedIndex()) == null) {
			// Returns when getData finds no item at the selected index.
			return;
		}
		
		// Disable is used when no property set is loaded, which sends an event from the first
		// picker to the one-color branch.
		PropertyType currentControlType = PropertyType.Disable;
		
		if(this.currentPropertySet != null)
			currentControlType = this.currentPropertySet.propertyType;
		
		// The first picker alone means one color unless the effect takes two colors; in that case
		// either picker sends both colors together.
		if( currentControlType != PropertyType.TwoColorPicker && ctrl.equals(this.colorPicker) ) {
			int colorInt = this.colorPicker.getColor();			
			// Alpha is dropped and only red, green and blue reach the activity, e.g. 0x80FF0000
			// sends 255, 0, 0.
			if(activity != null) this.activity.setColor(Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt));
			this.colorButton.setColor(colorInt);
	
			// Closes the picker's popup once the color is applied.
			FrameEngine.getInstance().closePopup();
		} else if( currentControlType == PropertyType.TwoColorPicker && ( ctrl.equals(this.colorPickerSecond) || ctrl.equals(this.colorPicker) ) ) {
			// 컬러 두개.
			int colorInt1 = this.colorPicker.getColor();
			int colorInt2 = this.colorPickerSecond.getColor();
			if(activity != null) this.activity.setTwoColor(Color.red(colorInt1), Color.green(colorInt1), Color.blue(colorInt1), Color.red(colorInt2), Color.green(colorInt2), Color.blue(colorInt2));
			
			this.colorButton.setColor(colorInt1);
			this.colorButtonSecond.setColor(colorInt2);
			FrameEngine.getInstance().closePopup();
		} else if( ctrl.equals(this.propertiesDegreeClockWise) ) {
			// The spin holds an unsigned angle, and an unchecked direction button makes it
			// negative, e.g. 90 counterclockwise sends -90.
			int deg = (int)this.propertiesDegreeSpin.getCur();			
			
			if(this.propertiesDegreeClockWise.getChecked() == false) deg *= -1;
			if(activity != null) this.activity.setRotation(deg);
		}
	}
	
	/**
	 * 핸들러.
	 * 
	 * @return 핸들러객체.
	 */
	private Handler getHandler() {
		// Lazily created, so a handler dropped by the close callbacks is recreated on the next
		// post; it binds to the looper of the thread that first calls this.
		if( this.handler == null ) {
			this.handler = new DlgHandler();			
		}
		
		return this.handler;
	}
	
	/**
	 * 다이얼로그의 컨트롤을 필드에 연결한다.
	 * 
	 * @param context 컨텍스트.
	 * @param dialog 다이얼로그객체.
	 */
	private void matchControl(Context context, Dialog dialog) {
		// Each id is resolved from a braced string key through the string manager and then looked
		// up in the dialog; the casts assume the layout declares the matching widget type.
		this.animationControl = (AnimationCtrl) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_AnimationControl}"));
		this.moveUpButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_MoveUp}"));
		this.moveDownButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_MoveDown}"));
		this.removeButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_Remove}"));
		this.changeAniButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_ChangeAnimation}"));
		this.playButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_Ws_Play}"));
		this.propertiesCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_Properties}"));
		this.startCombo = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_Start}"));
		this.durationSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_Duration}"));
		this.delaySpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_Delay}"));
	
		// 색 패널과 하위 컨트롤.
		this.propertiesColor = (LinearPanel) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_ColorPanel}"));
		int idButtonColorPicker = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_ColorButton}");
		this.colorButton = (ColorButton) this.propertiesColor.findById(idButtonColorPicker);
		int idColorPicker = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_ColorPicker}");
		this.colorPicker = (ColorPickerCtrl) this.propertiesColor.findById(idColorPicker);
		
		// Color Second IDs.
		int idButtonColorPickerSecond = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_ColorButton_Second}");
		this.colorButtonSecond = (ColorButton) this.propertiesColor.findById(idButtonColorPickerSecond);
		int idColorPickerSecond = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_ColorPicker_Second}");
		this.colorPickerSecond = (ColorPickerCtrl) this.propertiesColor.findById(idColorPickerSecond);
		
		// Two Combo Id
		this.propertiesComboPanel = (IControl) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_ComboPanel}"));
		int idTwoComboFirst = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_Combo_First}");
		this.propertiesComboFirst = (Combo) this.propertiesComboPanel.findById(idTwoComboFirst);
		int idTwoComboSecond = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_Combo_Second}");
		this.propertiesComboSecond = (Combo) this.propertiesComboPanel.findById(idTwoComboSecond);
		
		this.propertiesFontListCombo = (FontListCombo) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_Font}"));
		
		// The duration spin, button and list are children of the duration panel.
		this.durationTransparency = (LinearPanel) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Duration_Transparency}"));
		int idDurationTransparencySpin = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Duration_Transparency_Spin}");
		this.durationTransparencySpin = (Spin) this.durationTransparency.findById(idDurationTransparencySpin);
		int idDurationTransparencyButton = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Duration_Transparency_Button}");
		this.durationTransparencyButton = (Button) this.durationTransparency.findById(idDurationTransparencyButton);
		int idDurationTransparencyList = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Duration_Transparency_List}");
		this.durationTransparencyList = (List) this.durationTransparency.findById(idDurationTransparencyList);
		
		this.propertiesDegree = (LinearPanel) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_Degree}"));
		// The degree spin is looked up in the whole dialog, while the clockwise button is looked
		// up inside the degree panel.
		this.propertiesDegreeSpin = (Spin) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_DegreeSpin}"));
		
		int idButtonDegreeClockWise = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CustomAnimation_Properties_DegreeClockWise}");
		this.propertiesDegreeClockWise = (Button) this.propertiesDegree.findById(idButtonDegreeClockWise);
		
		this.btnClose = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_Close}"));
		this.optionsButton = (Button) dialog.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomAnimationDlg_EffectOption}"));
	}
	
	/**
	 * 엔진의 효과 목록으로 리스트를 채운다.
	 */
	private void initializeList() {
		if( this.animationControl != null && this.activity != null ) {
			// Builds one entry per engine index in order, so list index i is built from engine
			// index i.
			int count = this.activity.getItemCount(); 
			// Link shape id of the previous entry. Starting at 0 means an entry whose link shape
			// id is non-zero starts a new group.
			int prevLinkShapeID = 0;
			for (int i = 0; i < count; ++i) {
				AnimationData data = this.animationControl.createEmptyData();
				if (data != null) {
					data.setShapeID(this.activity.getShapeID(i));
					data.setAnimationID(this.activity.getAnimationID(i));
					data.setPresetID(this.activity.getPresetID(i));
					data.setClassType(this.activity.getPresetClass(i));
					
					data.setDelayTime(this.activity.getDelay(i));
					data.setDurationTime(this.activity.getDuration(i));
					data.setName(this.activity.getCaption(i));
					// The repeat count arrives in thousandths and is stored as whole repeats, e.g.
					// 3000 becomes 3; integer division drops any fraction.
					data.setRepeat(this.activity.getRepeatCount(i) / 1000);
					data.setPanelExpand(this.activity.isPanelExpand(i));
					
					// Class type 5 marks a multimedia effect, which takes its name and icon from
					// the media command rather than from the effect tables.
					if (data.getClassType() == 5) {
						data.setMultimediaEffect(true);
					}
					
					// Repeat types 1 and 2 replace the numeric repeat count with 0.
					switch (this.activity.getRepeatType(i)) {
					case 1:
						data.setRepeatType(RepeatType.UntilNextTap);	
						data.setRepeat(0);
						break;
					case 2:
						data.setRepeatType(RepeatType.UntilEndOfSlide);
						data.setRepeat(0);
						break;
					default:
						data.setRepeatType(RepeatType.Normal);
						break;
					}
					
					// Any duration type other than normal shows as 0 in the list, which also
					// leaves durationSpin disabled in updateEnabled.
					if (this.activity.getDurationType(i) != DURATION_NATIVETYPE_NORMAL) {
						data.setDurationTime(0);
					}
					
					int currentsd = this.activity.getLinkShapeID(i);
					
					// When the link shape id changes, this entry becomes a link-shape header: its
					// shape id is set to -1 and its view type is switched. E.g. link ids 0, 7, 7,
					// 9 mark entries 1 and 3.
					if (prevLinkShapeID != currentsd) { 
						data.setShapeID(-1);
						data.setViewType(AnimationList.ItemViewType.LinkShapeView);
						prevLinkShapeID = currentsd;
					}
					
					// Panel type 2 overrides any header view type set just above.
					if (this.activity.getPanelType(i) == 2) {
						data.setViewType(AnimationList.ItemViewType.TextAnimationExpandView);
					}
					
					// Node types map to start types: 1 is with previous, 2 is after previous, and
					// anything else is on tap.
					switch (this.activity.getNodeType(i)) {
					case 1:
						data.setStartType(AnimationStart.WithPrevious);
						break;
					case 2:
						data.setStartType(AnimationStart.AfterPrevious);
						break;
					default:
						data.setStartType(AnimationStart.OnTab);
						break;
					}
					
					// The media command is read only for multimedia effects; otherwise it stays 0,
					// which the name and icon lookups do not use.
					int mediaCmd = 0;
					if (data.isMultimediaEffect())
						mediaCmd = this.activity.getMediaCommandType(i);
					
					data.setEffectName(this.getEffectName(data, mediaCmd));
					data.setEffectBitmapID(this.getEffectBitmapID(data, mediaCmd));
					
					this.animationControl.add(data);
				}
			}
		}
	}
	
	/**
	 * 미리보기 자리와 미리보기 뷰를 초기화.
	 * 
	 * @param context 컨텍스트.
	 * @param dialog 다이얼로그객체.
	 */
	private void initializeEffectPreviewPlaceHolder(Context context, Dialog dialog) {
		// The placeholder must exist in the layout; the play handler reads its screen position and
		// size.
		this.mEffectPreviewPlaceHolder = (LinearPanel) dialog.findById(
								   			 FrameEngine.getInstance().getStringManager().getIdByString(context, 
								   				"{IDC_Animation_EffectPreviewPlaceHolder}"));
		// The preview wraps a render view created by the activity; that render view, not this
		// wrapper, goes to the window manager.
		mAnimationView = new EffectPreviewView(this.activity, this.activity.initHslSlideShowPlayShowView());
		
		// A centered caption fills the placeholder, so it shows text whenever no preview window
		// covers it.
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER);
		
		TextView textView = new TextView(context);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		textView.setGravity(Gravity.CENTER);
		textView.setText(context.getString(R.string.IDS_AnimationDlg_PreviewCaption1));
		// Text size is taken in pixels from the skin's edit text size.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
		
		layout.addView(textView);
		// The caption layout is added first and the preview view second, so the preview view comes
		// later in the child order.
		this.mEffectPreviewPlaceHolder.getNativeWidget().addView(layout);
		this.mEffectPreviewPlaceHolder.getNativeWidget().addView(mAnimationView);
	}
	
	/**
	 * 선택 상태에 따라 버튼과 속성 컨트롤의 활성화 상태를 갱신한다.
	 * */
	private void updateEnabled() {
		// Reads the current multi-selection; the branches below depend on its size and on the
		// effect count.
		ArrayList<Integer> selectedList = new ArrayList<Integer>();
		this.getSelectedListIndex(selectedList);
		
		// Play needs at least one effect, whatever the selection.
		if( this.animationControl.getEffectCount() == 0 ) {
			this.playButton.setControlEnabled(false);			
		} else {
			this.playButton.setControlEnabled(true);			
		}
		
		if( selectedList.size() == 0 || this.animationControl.getEffectCount() == 0 ) {
			this.moveUpButton.setControlEnabled(false);
			this.moveDownButton.setControlEnabled(false);	
			this.removeButton.setControlEnabled(false);
			this.changeAniButton.setControlEnabled(false);
			
			// With nothing selected, the combos are cleared and the spins zeroed before being
			// disabled, and the property area falls back to the disabled layout.
			this.propertiesCombo.setSelectedIndex(-1);
			this.propertiesCombo.setControlEnabled(false);
			
			this.startCombo.setSelectedIndex(-1);
			this.startCombo.setControlEnabled(false);
			
			this.durationSpin.setCur(0);
			this.durationSpin.setControlEnabled(false);
			
			this.delaySpin.setCur(0);
			this.delaySpin.setControlEnabled(false);
			
			if(this.optionsButton != null){
				this.optionsButton.setControlEnabled(false);
			}
			
			this.visibleProperties(PropertyType.Disable);
			this.visibleDuration(DurationType.Spin);
		} else {
			// Move up is off for the first item and move down for the last, e.g. with 5 effects,
			// selecting index 4 leaves only move up enabled. Both moves are off for a multiple
			// selection.
			boolean singleSelect = false;
			if( selectedList.size() == 1 ) singleSelect = true;
			
			if( singleSelect ) {
				int index = selectedList.get(0);
				if( index == 0 ) this.moveUpButton.setControlEnabled(false);
				else this.moveUpButton.setControlEnabled(true);
				
				if( index == this.animationControl.getEffectCount() - 1 ) this.moveDownButton.setControlEnabled(false);
				else this.moveDownButton.setControlEnabled(true);				
			} else {
				// 다중선택 처리.
				this.moveUpButton.setControlEnabled(false);
				this.moveDownButton.setControlEnabled(false);				
			}
			// Change, start and delay need exactly one selected item; remove works for any count.
			this.changeAniButton.setControlEnabled(singleSelect);
			this.removeButton.setControlEnabled(true);
			this.startCombo.setControlEnabled(singleSelect);
			this.delaySpin.setControlEnabled(singleSelect);
			
			if( this.optionsButton != null ) this.optionsButton.setControlEnabled(selectedList.size() > 0);
			
			boolean propertiesComboEnabled = false;
			// A Custom set (font style) enables the combo for a single selection even though no
			// item is selected there, since it shows a dont-care caption; other sets also need a
			// selected item.
			if( this.currentPropertySet != null && this.currentPropertySet.directionType == DirectionType.Custom ) {
				propertiesComboEnabled = singleSelect;
			} else {
				if( this.propertiesCombo.getSelectedIndex() >= 0 && singleSelect ) propertiesComboEnabled = true;
			}
			this.propertiesCombo.setControlEnabled(propertiesComboEnabled);
			
			boolean enableDuration = false;
			// Duration stays disabled while its value is 0, which is what initializeList stores
			// for non-normal duration types.
			if( this.durationSpin.getCur() != 0 && singleSelect ) enableDuration = true;
			this.durationSpin.setControlEnabled(enableDuration);
		}
	}
	
	/**
	 * 미리보기 재생 중에는 편집 컨트롤을 비활성화한다.
	 * */
	private void previewEnabled(boolean enable) {
		// While playing, every editing control is disabled, the property area is cut down to the
		// plain combo and the dialog cannot be moved.
		if (enable) {
			// 재생 시작시
			this.moveUpButton.setControlEnabled(false);
			this.moveDownButton.setControlEnabled(false);	
			this.removeButton.setControlEnabled(false);
			this.changeAniButton.setControlEnabled(false);
			this.propertiesCombo.setControlEnabled(false);
			this.startCombo.setControlEnabled(false);
			this.durationSpin.setControlEnabled(false);
			this.delaySpin.setControlEnabled(false);
			
			if(this.optionsButton != null){
				this.optionsButton.setControlEnabled(false);
			}
			
			this.propertiesCombo.setControlVisible(View.VISIBLE);
			this.colorButton.setControlVisible(View.GONE);
			this.durationTransparency.setControlVisible(View.GONE);
			this.propertiesDegree.setControlVisible(View.GONE);				
			
			this.playButton.setCaptionById(R.string.IDS_CustomAnimationDlg_Stop);
			this.playButton.setSelected(true);
			
			this.dialog.setEnableMove(false);
		} else {
			// Stopping recomputes enablement from the selection rather than restoring saved
			// states.
			this.updateEnabled();
			this.playButton.setCaptionById(R.string.IDS_Ws_Play);
			this.playButton.setSelected(false);
	
			this.dialog.setEnableMove(true);
		}
		this.moveUpButton.invalidateView();
	}

	/**
	 * 선택한 목록 Index화.
	 * 
	 * @param list 목록정보.
	 */
	private void getSelectedListIndex(ArrayList<Integer> list) {		
		// Cleared first so callers can pass in a reused list.
		list.clear();
		
		int index = this.animationControl.getSelectedIndex();		
		if(index >= 0) list.add(index);
		
		// Walks the control's selection iterator: getSelectedIndex starts it and
		// getNextSelectedIndex returns the rest until a negative value, e.g. a selection of 1 and
		// 4 yields [1, 4]. The handler compares this order with the engine's order.
		do {
			index = this.animationControl.getNextSelectedIndex();
			if(index >= 0) list.add(index);
		} while(index >= 0);
	}
	
	/**
	 * 현재 선택된 엔진효과의 속성 Set.
	 * */	
	private PropertySet2 currentPropertySet = null;	
	
	/**
	 * 속성 설정.
	 * */ 
	private PropertySet2 setProperties(int index, AnimationData data) {
		// Returns null when there is no activity, which callers treat as no property set.
		if( activity == null ) return null;
		
		// Looks up the layout for the effect's class and id, then switches visible controls before
		// loading values, because visibleProperties resets the combo.
		PropertySet2 result = CustomAnimationDlg.this.getPropertiesSet(data.getClassType(), data.getAnimationID());
		CustomAnimationDlg.this.visibleProperties(result.propertyType);
		CustomAnimationDlg.this.visibleDuration(result.durationType);
		
		switch (result.propertyType) {
		// Engine colors arrive as three channels, and Color.rgb rebuilds an opaque color, e.g.
		// {255, 128, 0} gives 0xFFFF8000.
		case ColorPicker : { // alpha 채널은 쳐낸다.
			int[] rgb = this.activity.getOneColor(index);
			
			int colorInt = Color.rgb(rgb[0], rgb[1], rgb[2]);
			this.colorPicker.setColor(colorInt);
			this.colorButton.setColor(colorInt);
			break;
		}
		case Transparency : {
			// Transparency is a fraction scaled to a whole percent for caption matching: 0.75
			// gives 75 and the caption "75%", while 0.333 gives 33, which matches no item.
			int tp = (int)(activity.getTransparency(index) * 100.0);
			String tpString = Integer.toString(tp) + "%";				
			ArrayList<EffectProperties> items = new ArrayList<EffectProperties>();
			
			CustomAnimationDlg.this.getDirectionSet(result.directionType, items);
			
			// The combo is refilled with labels in direction-set order, so each combo position
			// equals a set position, which the selection listener relies on.
			this.propertiesCombo.removeAllItems();
			String label = null;
			for( EffectProperties item : items ) {
				label = this.cachePropertieString.getLabel(item);				
				if( item != null ) {
					this.propertiesCombo.addItem(label);					
				}
			}
			
			this.propertiesCombo.setSelectedByCaption(tpString);
			break;
		}
		case Degree : {
			// The engine stores rotation signed, while the spin takes the magnitude and the button
			// the sign, e.g. -720 shows 720 unchecked. A magnitude outside the spin range leaves
			// the 360 default set by getPropertiesSet_Emphasis.
			int deg = activity.getRotation(index);
			int degAbs = Math.abs(deg);
			
			if( this.propertiesDegreeSpin.getMin() <= degAbs && degAbs <= this.propertiesDegreeSpin.getMax() ) {
				this.propertiesDegreeSpin.setCur(degAbs);
			}
			
			if( deg >= 0 ) {
				this.propertiesDegreeClockWise.setChecked(true);
			} else {
				this.propertiesDegreeClockWise.setChecked(false);
			}
			break;
		}
		case Combo : {
			if( result.directionType != DirectionType.Custom ) {
				
				ArrayList<EffectProperties> items = new ArrayList<EffectProperties>();
				CustomAnimationDlg.this.getDirectionSet(result.directionType, items);
				
				this.propertiesCombo.removeAllItems();
				
				String label = null;
				for( EffectProperties item : items ) {
					label = this.cachePropertieString.getLabel(item);
					
					if( item != null ) {
						this.propertiesCombo.addItem(label);
					}
				}
				
				// The engine sub type is mapped back to a direction and then to a combo position;
				// a direction not in the set gives -1, which clears the selection.
				int degree = activity.getPresetSubType(index);
				EffectProperties direction = this.SubTypeToDirection(data.getClassType(), data.getPresetID(), degree);
				int itemIndex = items.indexOf(direction);
				
				this.propertiesCombo.setSelectedIndex(itemIndex);
				
			} else {
				// Among Custom sets, only the font style effect, class 2 id 99, fills the combo.
				if( data.getClassType() == 2 && data.getAnimationID() == 99 )
					CustomAnimationDlg.this.setProperties_FontStyle(index);
			}
			
			break;
		}
		case TwoColorPicker : {
			
			// Two colors arrive as six channels, first color then second.
			int[] rgbs = this.activity.getTwoColor(index);
			
			int colorInt = Color.rgb(rgbs[0], rgbs[1], rgbs[2]);
			this.colorPicker.setColor(colorInt);
			this.colorButton.setColor(colorInt);
			
			colorInt = Color.rgb(rgbs[3], rgbs[4], rgbs[5]);
			this.colorButtonSecond.setColor(colorInt);
			this.colorPickerSecond.setColor(colorInt);
			
			break;
		}
		case TwoCombo : {
			if( data.getClassType() == 2 && data.getAnimationID() == 102 ) {
				// Font size percents 25, 50, 150 and 400 map to positions 0 to 3; any other value
				// keeps position 2, the default set by getPropertiesSet_Emphasis.
				int degree = (int)activity.getFontSize(index);
				
				switch(degree) {
				case 25 : this.propertiesComboFirst.setSelectedIndex(0); break;
				case 50 : this.propertiesComboFirst.setSelectedIndex(1); break;
				case 150 : this.propertiesComboFirst.setSelectedIndex(2); break;
				case 400 : this.propertiesComboFirst.setSelectedIndex(3); break;
				}
				
				// Style 1 selects the first apply-mode item; any other value selects the second.
				int applyType = activity.getFontSizeStyle(index);
				if( applyType == 1 ) this.propertiesComboSecond.setSelectedIndex(0);
				else this.propertiesComboSecond.setSelectedIndex(1);			
			}
			
			break;
		}
		case Font : {
			String name = this.activity.getFontName(index);
			// Selected by caption, so the engine's font name must match a list caption exactly.
			this.propertiesFontListCombo.setSelectedByCaption(name);
			break;
		}
		case Disable : {
			break;
		}
		// PropertyType.Spin has no case and lands here, which resets to the disabled layout and
		// returns null.
		default : {
			CustomAnimationDlg.this.visibleProperties(PropertyType.Disable);
			CustomAnimationDlg.this.visibleDuration(DurationType.Spin);
			return null;
		}
		}		
		return result;
	}
	
	/**
	 * 현재 텍스트 글꼴 스타일 상태로 속성 콤보를 채운다.
	 * */
	private void setProperties_FontStyle(int index) {
		
		boolean[] styles = this.activity.getFontStyle(index);
		// styles is indexed bold, italic, underline; null leaves the combo as visibleProperties
		// left it.
		if( styles == null ) return;
		
		String caption = "";
		String label = null;
		Resources resources = this.activity.getResources();
		this.propertiesCombo.removeAllItems();
		// Each style yields one combo item: a remove label when it is on, an add label when it is
		// off. Styles that are on also build the dont-care caption, e.g. bold and underline on
		// gives remove-bold, italic, remove-underline and a caption of the bold and underline
		// names.
		for( int lop = 0; lop < styles.length; ++lop ) {
			
			if( styles[lop] == true ) {
				String common = null;
				
				switch(lop) {
				case 0 : {
					label = resources.getString(R.string.IDS_CustomAnimation_Properties_RemoveBold);
					common = resources.getString(R.string.IDS_CustomAnimation_Properties_Bold);
					break;
				}
				case 1 : {
					label = resources.getString(R.string.IDS_CustomAnimation_Properties_RemoveItalic);
					common = resources.getString(R.string.IDS_CustomAnimation_Properties_Italic);
					break;
				}
				case 2 : {
					label = resources.getString(R.string.IDS_CustomAnimation_Properties_RemoveUnderline);
					common = resources.getString(R.string.IDS_CustomAnimation_Properties_Underline);
					break;
				}
				}
				
				if( common != null ) {
					if( caption.length() != 0 ) caption += " ";
					caption += common;
				}
			} else {
				switch(lop) {
				case 0 : {
					label = resources.getString(R.string.IDS_CustomAnimation_Properties_Bold);
					break;
				}
				case 1 : {
					label = resources.getString(R.string.IDS_CustomAnimation_Properties_Italic);
					break;
				}
				case 2 : {
					label = resources.getString(R.string.IDS_CustomAnimation_Properties_Underline);
					break;
				}
				}
			}			
			
			this.propertiesCombo.addItem(label);
		}
		
		// With no style on, the caption becomes the none string.
		if( caption.length() == 0 ) caption = resources.getString(R.string.IDS_CustomAnimation_Properties_None);
		this.propertiesCombo.setDontCareCaption(caption);
		// No item stays selected, so the caption shows and any pick acts as a toggle in the
		// selection listener.
		this.propertiesCombo.setSelection(-1);
		
		this.propertiesCombo.setControlEnabled(true);
	}
	
	/**
	 * Properties 설정.
	 * 디폴트값은 propertyType.Disable.
	 * 별도 할당이 있는 경우에만 각 루트에 추가함.
	 * */
	private PropertySet2 getPropertiesSet(int type, int id) {
		// Class 0 is appear, 1 exit and 2 emphasis; class 3 and any other value get a disabled
		// set, so the result is never null.
		PropertySet2 result = null;
		switch (type) {
		case 0:
			result = this.getPropertiesSet_Appear(id);
			break;
		case 1:
			result = this.getPropertiesSet_Exit(id);
			break;
		case 2:
			result = this.getPropertiesSet_Emphasis(id);
			break;
		case 3:
		default : {
			result = new PropertySet2();
			result.propertyType = PropertyType.Disable;
			break;			
		}
		}
		
		return result;
	}
	
	/**
	 * 설정에 따라 그려야할 컨트롤 함수.
	 **/
	private void visibleProperties(PropertyType value) {		
		// Each type is tested on its own, so later tests can override earlier ones: ColorPicker
		// hides the second color button, TwoColorPicker shows both, and Disable brings the empty
		// combo back.
		if( value == PropertyType.ColorPicker ) {
			this.propertiesColor.setControlVisible(View.VISIBLE);
			this.colorButton.setVisibility(View.VISIBLE);
			this.colorButtonSecond.setVisibility(View.GONE);
		} else {		
			this.propertiesColor.setControlVisible(View.GONE);
			this.colorButton.setVisibility(View.GONE);
		}
		
		if( value == PropertyType.TwoColorPicker ) {
			this.propertiesColor.setControlVisible(View.VISIBLE);
			this.colorButton.setVisibility(View.VISIBLE);
			this.colorButtonSecond.setVisibility(View.VISIBLE);
		} else {
			this.colorButtonSecond.setVisibility(View.GONE);
		}
		
		if( value == PropertyType.Combo || value == PropertyType.Transparency ) {
			this.propertiesCombo.setVisibility(View.VISIBLE);
		} else {
			this.propertiesCombo.setVisibility(View.GONE);
		}
		
		// A dont-care caption left over from a font style effect is cleared on every layout
		// change.
		this.propertiesCombo.setDontCareCaption(null);
		
		if( value == PropertyType.Degree ) {
			this.propertiesDegree.setControlVisible(View.VISIBLE);
		} else {
			this.propertiesDegree.setControlVisible(View.GONE);
		}
		
		if( value == PropertyType.TwoCombo )
			this.propertiesComboPanel.setControlVisible(View.VISIBLE);
		else
			this.propertiesComboPanel.setControlVisible(View.GONE);		
		
		if( value == PropertyType.Font )
			this.propertiesFontListCombo.setControlVisible(View.VISIBLE);
		else
			this.propertiesFontListCombo.setControlVisible(View.GONE);
		
		// Disable shows an empty combo rather than hiding it, and makes sure the duration spin is
		// visible.
		if( value == PropertyType.Disable ) {
			this.propertiesCombo.setVisibility(View.VISIBLE);
			this.propertiesCombo.setSelectedIndex(-1);
			
			this.durationSpin.setVisibility(View.VISIBLE);			
		}
	}
	
	private void visibleDuration(DurationType value) {
		switch(value) {
		// SpinCombo swaps the plain spin for the duration panel and preloads the second mode (-2);
		// setDurationTime later replaces it with the effect's own value.
		case SpinCombo : {
			this.durationTransparency.setControlVisible(View.VISIBLE);
			this.durationSpin.setVisibility(View.GONE);
			this.setDurationSpinCombo(DURATION_TYPE_UNTILENDOFSLIDE);
			break;
		}
		default : {
			this.durationTransparency.setControlVisible(View.GONE);
			this.durationSpin.setVisibility(View.VISIBLE);
			break;
		}
		}
	}
	
	/**
	 * 효과 비트맵 ID 반환함수.
	 * */
	private int getEffectBitmapID(AnimationData item, int mediaCmd) {
		// Builds an image path from a class prefix and the effect id and resolves it to a drawable
		// id.
		int classNumber = item.getClassType();		
		int effectNumber = item.getAnimationID();
		
		String prefix = "";
		int result = -1;
		
		if( item.isMultimediaEffect() == false ) {
			switch(classNumber) {
			// E.g. class 0 effect 2 looks up sm_aniamtion_appear_2.png.
			case 0 : prefix = "sm_aniamtion_appear_"; break;
			case 1 : prefix = "sm_aniamtion_exit_"; {
				if( effectNumber == 77 ) effectNumber = 64; // GrowTurn은 Pinwheel 이미지를 사용.
				break;
			}
			case 2 : prefix = "sm_aniamtion_emphasis_"; {
				if( effectNumber == 501 ) effectNumber = 91; // FillColor는 ColorBlend 이미지를 사용.
				break;
			}
			case 3 : prefix = "sm_aniamtion_motionpaths_"; break;			
			}
			
			// An unknown class type leaves the prefix empty and falls through to the default
			// image.
			if( prefix.length() != 0 ) {
				result = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(this.animationControl.getContext(), prefix + Integer.toString(effectNumber) + ".png");
			} else {
				result = -1;
			}
		} else {
			// Media commands 1 to 3 pick the pause, play or stop icon; any other value resolves an
			// empty path.
			switch(mediaCmd) {
			case 1 : prefix = "animation_multimedia_pause.png"; break;
			case 2 : prefix = "animation_multimedia_play.png"; break;
			case 3 : prefix = "animation_multimedia_stop.png"; break;
			}
			
			result = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(this.animationControl.getContext(), prefix);
		}
		
		// A negative id from any branch falls back to the custom animation image.
		if( result < 0 ) result = FrameEngine.getInstance().getStringManager().getDrawableIdByImagePath(this.animationControl.getContext(), "sm_animation_custom.png");
		
		return result;
	}
	
	/**
	 * 기본 방향 효과의 목록 설정.
	 * */
	private void getDirectionSet(DirectionType type, ArrayList<EffectProperties> result) {
		// Cleared, then filled. The order of each set is the order of items in the properties
		// combo, so reordering a set changes which direction a combo position applies.
		result.clear();
		
		switch (type) {
		case Custom : break; // 없음.
		case None : break;
		case HorizontalVertical : {
			result.add(EffectProperties.Horizontal);
			result.add(EffectProperties.Vertical);
			break;
		}
		case UpDown : {
			result.add(EffectProperties.Down);
			result.add(EffectProperties.Up);
			break;
		}
		case InOut : {
			result.add(EffectProperties.Inside);
			result.add(EffectProperties.Outside);
			break;
		}
		case Cross : {
			
			result.add(EffectProperties.Right);
			result.add(EffectProperties.Left);	
			result.add(EffectProperties.Down);
			result.add(EffectProperties.Up);			
			break;
		}
		case Cross2 : {
			
			result.add(EffectProperties.LowerRight);
			result.add(EffectProperties.UpperLeft);
			result.add(EffectProperties.LowerLeft);
			result.add(EffectProperties.UpperRight);
			break;
		}
		case Five : {
			result.add(EffectProperties.Right);
			result.add(EffectProperties.Left);
			result.add(EffectProperties.Down);
			result.add(EffectProperties.Up);
			result.add(EffectProperties.Side);
			break;
		}
		case Six : {
			result.add(EffectProperties.In);
			result.add(EffectProperties.InFromScreenCenter);
			result.add(EffectProperties.SlightlyInside);
			result.add(EffectProperties.Out);
			result.add(EffectProperties.OutsideBottomScreen);
			result.add(EffectProperties.SlightlyOutside);
			
			break;
		}
		case Eight : {
			result.add(EffectProperties.Right);
			result.add(EffectProperties.Left);
			result.add(EffectProperties.Down);
			result.add(EffectProperties.Up);
			result.add(EffectProperties.LowerRight);
			result.add(EffectProperties.UpperLeft);
			result.add(EffectProperties.LowerLeft);
			result.add(EffectProperties.UpperRight);
			break;
		}
		case Clock : {
			result.add(EffectProperties.Spoke1);
			result.add(EffectProperties.Spoke2);
			result.add(EffectProperties.Spoke3);
			result.add(EffectProperties.Spoke4);
			result.add(EffectProperties.Spoke8);
			break;
		}
		// Last case, so the missing break has no effect.
		case Transparency : {
			result.add(EffectProperties.Percent25);
			result.add(EffectProperties.Percent50);
			result.add(EffectProperties.Percent75);
			result.add(EffectProperties.Percent100);
		}
		}
	}
	
	/**
	 * 나타내기 설정.
	 * */
	private PropertySet2 getPropertiesSet_Appear(int subType) {
		// Maps appear effect ids to a combo with a direction set; unknown ids disable the property
		// area.
		PropertySet2 result = new PropertySet2();
		
		switch(subType) {
			case 1: { // FlyIn.
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Eight;
				break;
			}
			case 2: { // 닦아 내기.
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Cross;
				break;
			}
			case 4: { // 블라인드.
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.HorizontalVertical;
				break;
			}
			case 6: { // Strips.		
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Cross2;
				break;
			}
			case 7: { // 체커판.
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.HorizontalVertical;
				break;
			}
			case 10: { // 확대/축소.				
				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Six;
				break;
			}
			case 12: { // Zoom.				
				
				result.propertyType = PropertyType.Disable;
				break;
			}
			case 16: { // PeekIn.				
				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Cross;
				break;
			}
			case 17: { // 늘이기.				
				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Five;
				break;
			}
			case 19: { // RandomBars.
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.HorizontalVertical;
				break;
			}
			case 21: { // 기본회전.
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.HorizontalVertical;
				break;
			}
			
			// Ids 24 and 25 fall through to 26, and 29 and 30 fall through to 33, so all six share
			// the InOut set.
			case 24: { // 세로로분할.
			}
			case 25: { // 가로로분할.
			}
			case 26: { // Plus.	
				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.InOut;
				break;
			}
			
			case 29: { // 원.
			}
			case 30: { // 마름모.
			}
			case 33: { // 상자.
				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.InOut;
				break;
			}
			
			case 27: { // 물결.				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.UpDown;
				break;
			}
			case 28: { // 웨지.				
				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Cross2;
				break;
			}
			case 31: { // 휘일.				
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Clock;
				break;
			}
			case 43: { // BrightenedFlyIn.
				result.propertyType = PropertyType.Combo;
				result.directionType = DirectionType.Eight;
				break;
			}
			case 113: { // ColorTypewriter.			
				result.propertyType = PropertyType.TwoColorPicker;
				break;
			}
			default: result.propertyType = PropertyType.Disable; break;
		}
		
		return result;
	}
	
	/**
	 * 강조하기 설정.
	 * */
	private PropertySet2 getPropertiesSet_Emphasis(int subType) {
		// Some cases also reset controls: Spin sets the degree range and defaults, and font size
		// refills both combos with defaults before setProperties loads the engine values.
		PropertySet2 result = new PropertySet2();
		
		switch (subType) {
		case 40 : { // Spin.
			// 0~1800.
			this.propertiesDegreeSpin.setMin(0);
			this.propertiesDegreeSpin.setMax(1800);
			this.propertiesDegreeSpin.setCur(360);
			this.propertiesDegreeClockWise.setChecked(true);
			
			result.propertyType = PropertyType.Degree;
			break;
		}		
		case 98: { // 글꼴 변경.
			
			result.propertyType = PropertyType.Font;
			result.durationType = DurationType.SpinCombo;
			break;
		}
		case 99: { // 글꼴 스타일 변경.
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Custom;
			result.durationType = DurationType.SpinCombo;
			
			break;
		}
		case 102: { // 글꼴 크기 변경.
			result.propertyType = PropertyType.TwoCombo;
			
			// These combo positions are the ones setProperties and the two-combo listener map to
			// 25, 50, 150 and 400 percent.
			Resources resources = this.activity.getResources();
			this.propertiesComboFirst.removeAllItems();
			
			this.propertiesComboFirst.addItem(resources.getString(R.string.IDS_CustomAnimation_Properties_25Percent));
			this.propertiesComboFirst.addItem(resources.getString(R.string.IDS_CustomAnimation_Properties_50Percent));
			this.propertiesComboFirst.addItem(resources.getString(R.string.IDS_CustomAnimation_Properties_150Percent));			
			this.propertiesComboFirst.addItem(resources.getString(R.string.IDS_CustomAnimation_Properties_400Percent));
			this.propertiesComboFirst.setSelectedIndex(2);
			
			this.propertiesComboSecond.removeAllItems();
			this.propertiesComboSecond.addItem(resources.getString(R.string.IDS_CustomAnimation_Properties_Immediately));
			this.propertiesComboSecond.addItem(resources.getString(R.string.IDS_CustomAnimation_Properties_Progressive));
			this.propertiesComboSecond.setSelectedIndex(0);
			
			break;
		}
		case 97 : { // Blast.	
			
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 91 : { // ColorBlend.				
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 92 : { // VerticalHighlight.
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		// Transparency uses the combo with the four percent items and the duration panel.
		case 45 : { // 투명도.			
			result.propertyType = PropertyType.Transparency;
			result.directionType = DirectionType.Transparency;
			result.durationType = DurationType.SpinCombo;
			break;
		}
		case 42 : { // FadedFlyIn.
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Eight;
			break;
		}
		case 101 : { // 글자색.				
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 106 : { // 브러시 색.		
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 109 : { // GroveWidthClor.			
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 105 : { // ColorWave.
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 108 : { // StyleEmphasis.
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 54 : {	// Teeter.
			result.propertyType = PropertyType.ColorPicker;			
			break;
		}
		case 89 : { // 선 색.			
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		case 501 : { // 채우기 색.
			result.propertyType = PropertyType.ColorPicker;
			break;
		}
		// Only the duration control changes for this effect; its property area stays disabled.
		case 107 : { // BoldReveal.
			result.durationType = DurationType.SpinCombo;
			break;
		}
		default : result.propertyType = PropertyType.Disable; break;
		}
		
		return result;
	}
	
	/**
	 * 끝내기 설정.
	 * */
	private PropertySet2 getPropertiesSet_Exit(int subType) {
		
		// Matches the appear table for shared ids, adds 73 with the five-way set, and has no entry
		// for 17.
		PropertySet2 result = new PropertySet2();
		
		switch(subType) {
		case 1: { // FlyOut.
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Eight;
			break;
		}
		case 2: { // 닦아 내기.
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Cross;
			break;
		}
		case 4: { // 블라인드.
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.HorizontalVertical;
			break;
		}
		case 6: { // Strips.		
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Cross2;
			break;
		}
		case 7: { // 체커판.
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.HorizontalVertical;
			break;
		}
		case 10: { // 확대/축소.				
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Six;
			break;
		}
		case 12: { // Zoom.				
			
			result.propertyType = PropertyType.Disable;
			break;
		}
		case 16: { // PeekIn.				
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Cross;
			break;
		}
		case 19: { // RandomBars.
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.HorizontalVertical;
			break;
		}
		case 73: { // 축소. 
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Five;
			break;
		}
		case 21: { // 기본회전.
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.HorizontalVertical;
			break;
		}
		
		case 24: { // 세로로분할.
		}
		case 25: { // 가로로분할.
		}
		case 26: { // Plus.	
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.InOut;
			break;
		}
		
		case 29: { // 원.
		}
		case 30: { // 마름모.
		}
		case 33: { // 상자.
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.InOut;
			break;
		}
		
		case 27: { // 물결.				
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.UpDown;
			break;
		}
		case 28: { // 웨지.				
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Cross2;
			break;
		}
		case 31: { // 휘일.				
			
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Clock;
			break;
		}
		case 43: { // DimmedFlyOut.
			result.propertyType = PropertyType.Combo;
			result.directionType = DirectionType.Eight;
			break;
		}
		
		case 113: { // ColorTypewriter.			
			result.propertyType = PropertyType.TwoColorPicker;
			break;
		}
		default: result.propertyType = PropertyType.Disable; break;
		}
		
		return result;
	}		
	
	/**
	 * 효과 이름 문자열을 구한다.
	 * */
	private String getEffectName(AnimationData item, int mediaCmd) {
		// Picks a string id by class and effect id, or by media command for multimedia effects. An
		// id of 0 or an empty string falls back to the custom effect name.
		int classNumber = item.getClassType();		
		int effectNumber = item.getAnimationID();
		
		int stringID = 0;
		String result = "";
		
		if( item.isMultimediaEffect() == false ) {
			switch(classNumber) {
			case 0 : {
				
				stringID = CustomAnimationDlg.this.getEffectName_Appear(effectNumber);
				break;
			}
			case 1 : {
				
				stringID = CustomAnimationDlg.this.getEffectName_Exit(effectNumber);
				break;
			}
			case 2 : {
				stringID = CustomAnimationDlg.this.getEffectName_Emphasis(effectNumber); 
				break;
			}
			case 3 : {
				stringID = CustomAnimationDlg.this.getEffectList_MotionPaths(effectNumber); 
				break;
			}
			}
		} else {
			
			switch(mediaCmd) {
			case 1 : stringID = R.string.IDS_CustomAnimationDlg_Pause; break;
			case 2 : stringID = R.string.IDS_Ws_Play; break;
			case 3 : stringID = R.string.IDS_CustomAnimationDlg_Stop; break;
			}
		}
		
		// The string is read only for a positive id while an activity exists.
		if( stringID > 0 && this.activity != null ) result = this.activity.getResources().getString(stringID);
		if( stringID <= 0 || result.length() == 0 ) {
			result = this.activity.getResources().getString(R.string.IDS_Animation_Effect_Custom);
		}
		
		return result;
	}
	
	/**
	 * 나타내기 효과 이름.
	 * */
	private int getEffectName_Appear(int subType) {
		// Returns 0 for unknown ids, which getEffectName turns into the custom name.
		int stringID = 0;
		
		switch(subType) {
		case 1 : stringID = R.string.IDS_Animation_Effect_FlyIn; break;
		case 2 : stringID = R.string.IDS_Animation_Effect_Wipe; break; // 닦아 내기.
		case 3 : stringID = R.string.IDS_Animation_Effect_Appear; break; //  나타나기.
		case 4 : stringID = R.string.IDS_Animation_Effect_Blinds; break; //  블라인드.
		case 6 : stringID = R.string.IDS_Animation_Effect_Strips; break;
		case 7 : stringID = R.string.IDS_Animation_Effect_Checkerboard; break; //  체커판.			
		
		case 10 : stringID = R.string.IDS_Animation_Effect_ZoomInOut; break; // 확대/축소.						
		case 11 : stringID = R.string.IDS_Animation_Effect_Fade; break;
		case 12 : stringID = R.string.IDS_Animation_Effect_Zoom; break;
		case 13 : stringID = R.string.IDS_Animation_Effect_Expand; break;
		case 14 : stringID = R.string.IDS_Animation_Effect_FloatDown; break;
		case 15 : stringID = R.string.IDS_Animation_Effect_FloatUp; break;
		case 16 : stringID = R.string.IDS_Animation_Effect_PeekIn; break;
		case 17 : stringID = R.string.IDS_Animation_Effect_Stretch; break;
		case 18 : stringID = R.string.IDS_Animation_Effect_Dissolve; break;
		case 19 : stringID = R.string.IDS_Animation_Effect_RandomBars; break;
		case 20 : stringID = R.string.IDS_Animation_Effect_SpiralIn; break;
		case 21 : stringID = R.string.IDS_Animation_Effect_BasicSwivel; break;
		case 22 : stringID = R.string.IDS_Animation_Effect_Spinner; break;			

		case 24 : stringID = R.string.IDS_Animation_Effect_SplitVertically; break; // 세로로 분할 
		case 25 : stringID = R.string.IDS_Animation_Effect_SplitHorizontally; break;
		case 26 : stringID = R.string.IDS_Animation_Effect_Plus; break;			
		case 27 : stringID = R.string.IDS_Animation_Effect_Wave; break; // 물결.
		case 28 : stringID = R.string.IDS_Animation_Effect_Wedge; break; // 웨지.
		case 29 : stringID = R.string.IDS_Animation_Effect_Circle; break; // 원.
		case 30 : stringID = R.string.IDS_Animation_Effect_Diamond; break; // 마름모.
		case 31 : stringID = R.string.IDS_Animation_Effect_Wheel; break; // 휘일.
		case 32 : stringID = R.string.IDS_Animation_Effect_VShape; break; // V자.
		case 33 : stringID = R.string.IDS_Animation_Effect_Box; break; // 상자.
		
		
		case 39 : stringID = R.string.IDS_Animation_Effect_Glide; break; // 활주.
		case 43 : stringID = R.string.IDS_Animation_Effect_BrightenedFlyIn; break;
		case 112: stringID = R.string.IDS_Animation_Effect_Swivel; break;
		case 113 : stringID = R.string.IDS_Animation_Effect_ColorTypewriter; break;
		
		case 70 : stringID = R.string.IDS_Animation_Effect_LightSpeed; break;
		case 71 : stringID = R.string.IDS_Animation_Effect_Bounce; break;
		case 72 : stringID = R.string.IDS_Animation_Effect_Credits; break;
			
		
		case 77 : stringID = R.string.IDS_Animation_Effect_GrowTurn; break; // 키워서 회전
		case 55 : stringID = R.string.IDS_Animation_Effect_RiseUp; break;
		case 56 : stringID = R.string.IDS_Animation_Effect_Compress; break;
		case 57 : stringID = R.string.IDS_Animation_Effect_Thread; break;
		case 58 : stringID = R.string.IDS_Animation_Effect_CurtainCall; break;
		case 59 : stringID = R.string.IDS_Animation_Effect_Magnify; break; // 돋보기
		case 60 : stringID = R.string.IDS_Animation_Effect_EaseIn; break;
		case 61 : stringID = R.string.IDS_Animation_Effect_CenterRevolve; break;
		case 62 : stringID = R.string.IDS_Animation_Effect_CurveUp; break;
		
		case 114 : stringID = R.string.IDS_Animation_Effect_Upfold; break;
		case 115 : stringID = R.string.IDS_Animation_Effect_Whip; break; // 채찍
		case 116 : stringID = R.string.IDS_Animation_Effect_Flip; break; // 뒤집기
		case 117 : stringID = R.string.IDS_Animation_Effect_Sliding; break; // 슬라이딩
			
		case 64 : stringID = R.string.IDS_Animation_Effect_Pinwheel; break;
		case 65 : stringID = R.string.IDS_Animation_Effect_Boomerang; break;				
		case 66 : stringID = R.string.IDS_Animation_Effect_FlashOnce; break;
		case 68 : stringID = R.string.IDS_Animation_Effect_CircularFlight1; break;
		case 69 : stringID = R.string.IDS_Animation_Effect_CircularFlight2; break;			
		
		case 1000 : stringID = R.string.IDS_Animation_Effect_RandomEffects; break;
		default : stringID = 0; break;
		}
		
		return stringID;
	}				
	
	/**
	 * 강조하기 효과 이름.
	 * */
	private int getEffectName_Emphasis(int subType) {
		// Returns 0 for unknown ids; several ids share strings with other classes, e.g. 111 uses
		// the wave string.
		int stringID = 0;
		switch (subType) {
		case 9 : stringID = R.string.IDS_Animation_Effect_Blink; break;
		case 501 : stringID = R.string.IDS_Animation_Effect_FillColor; break;
		case 40 : stringID = R.string.IDS_Animation_Effect_Spin; break;
		case 41 : stringID = R.string.IDS_Animation_Effect_FadedDisappear; break;
		case 42 : stringID = R.string.IDS_Animation_Effect_FadedFlyIn; break;
		case 45 : stringID = R.string.IDS_Animation_Effect_Transparency; break;
		case 46 : stringID = R.string.IDS_Animation_Effect_Tiny; break;
		case 47 : stringID = R.string.IDS_Animation_Effect_Shrink; break;
		case 48 : stringID = R.string.IDS_Animation_Effect_Grow; break;
		case 49 : stringID = R.string.IDS_Animation_Effect_Huge; break;
		case 50 : stringID = R.string.IDS_Animation_Effect_Desaturate; break;
		case 51 : stringID = R.string.IDS_Animation_Effect_DesaturateInReverse; break;				
		case 52 : stringID = R.string.IDS_Animation_Effect_FlashBulb; break;
		case 53 : stringID = R.string.IDS_Animation_Effect_Flicker; break;
		case 54 : stringID = R.string.IDS_Animation_Effect_Teeter; break;
		case 89 : stringID = R.string.IDS_Animation_Effect_LineColor; break;
		case 90 : stringID = R.string.IDS_Animation_Effect_ComplementaryColor2; break;
		case 91 : stringID = R.string.IDS_Animation_Effect_ColorBlend; break;
		case 92 : stringID = R.string.IDS_Animation_Effect_VerticalHighlight; break;
		case 93 : stringID = R.string.IDS_Animation_Effect_Lighten; break; // 더 밝게.
		case 94 : stringID = R.string.IDS_Animation_Effect_ContrastingColor; break;				
		case 95 : stringID = R.string.IDS_Animation_Effect_ComplementaryColor1; break;
		case 96 : stringID = R.string.IDS_Animation_Effect_Darken; break;
		case 97 : stringID = R.string.IDS_Animation_Effect_Blast; break;
		case 98 : stringID = R.string.IDS_Animation_Effect_ChangeFont; break;
		case 99 : stringID = R.string.IDS_Animation_Effect_ChangeFontStyle; break;
		case 101 : stringID = R.string.IDS_Animation_Effect_FontColor; break;
		case 102 : stringID = R.string.IDS_Animation_Effect_ChangeFontSize; break;
		case 103 : stringID = R.string.IDS_Animation_Effect_BoldFlash; break;
		case 104 : stringID = R.string.IDS_Animation_Effect_Underline; break;
		case 105 : stringID = R.string.IDS_Animation_Effect_ColorWave; break;
		case 106 : stringID = R.string.IDS_Animation_Effect_BrushColor; break;
		case 107 : stringID = R.string.IDS_Animation_Effect_BoldReveal; break;
		case 108 : stringID = R.string.IDS_Animation_Effect_StyleEmphasis; break;
		case 109 : stringID = R.string.IDS_Animation_Effect_GroveWidthClor; break;
		case 110 : stringID = R.string.IDS_Animation_Effect_Embossing; break;
		case 111 : stringID = R.string.IDS_Animation_Effect_Wave; break;				
		default : stringID = 0; break;
		}
		
		return stringID;
	}
	
	/**
	 * 끝내기 효과 이름.
	 * */
	private int getEffectName_Exit(int subType) {
		// Some ids map in the opposite order from appear, e.g. 14 and 15 are float up and float
		// down here but float down and float up there.
		int stringID = 0;
		
		switch(subType) {
		case 1 : stringID = R.string.IDS_Animation_Effect_FlyOut; break;
		case 2 : stringID = R.string.IDS_Animation_Effect_Wipe; break; // 닦아 내기.
		case 3 : stringID = R.string.IDS_Animation_Effect_Disappear; break; //  사라지기.					
		case 4 : stringID = R.string.IDS_Animation_Effect_Blinds; break; //  블라인드.				
		
		case 6 : stringID = R.string.IDS_Animation_Effect_Strips; break;
		case 7 : stringID = R.string.IDS_Animation_Effect_Checkerboard; break; //  체커판.			
		case 10 : stringID = R.string.IDS_Animation_Effect_ZoomInOut; break; // 확대/축소.			
		case 11 : stringID = R.string.IDS_Animation_Effect_Fade; break;
		case 12: stringID = R.string.IDS_Animation_Effect_Zoom; break;
		
		case 13 : stringID = R.string.IDS_Animation_Effect_Contract; break;
		case 14 : stringID = R.string.IDS_Animation_Effect_FloatUp; break;
		case 15 : stringID = R.string.IDS_Animation_Effect_FloatDown; break;
		case 16 : stringID = R.string.IDS_Animation_Effect_PeekIn; break;
		case 18 : stringID = R.string.IDS_Animation_Effect_Dissolve; break;
		case 19 : stringID = R.string.IDS_Animation_Effect_RandomBars; break;
		case 20 : stringID = R.string.IDS_Animation_Effect_SpiralOut; break;
		case 21 : stringID = R.string.IDS_Animation_Effect_BasicSwivel; break; // 기본회전
		case 22 : stringID = R.string.IDS_Animation_Effect_Spinner; break; // 회전.
			
		case 24 : stringID = R.string.IDS_Animation_Effect_SplitVertically; break; // 세로로 분할.
		case 25 : stringID = R.string.IDS_Animation_Effect_SplitHorizontally; break;
		case 26 : stringID = R.string.IDS_Animation_Effect_Plus; break;
		case 27 : stringID = R.string.IDS_Animation_Effect_Wave; break; // 물결.
		case 28 : stringID = R.string.IDS_Animation_Effect_Wedge; break; // 웨지.
		case 29 : stringID = R.string.IDS_Animation_Effect_Circle; break; // 원.
		case 30 : stringID = R.string.IDS_Animation_Effect_Diamond; break; // 마름모.
		case 31 : stringID = R.string.IDS_Animation_Effect_Wheel; break; // 휘일.
		case 32 : stringID = R.string.IDS_Animation_Effect_VShape; break; // V자.	
		
		case 33: stringID = R.string.IDS_Animation_Effect_Box; break; // 상자.
		case 39: stringID = R.string.IDS_Animation_Effect_Glide; break; // 활주.
		case 43: stringID = R.string.IDS_Animation_Effect_DimmedFlyOut; break;
		case 112: stringID = R.string.IDS_Animation_Effect_Swivel; break;
		case 113 : stringID = R.string.IDS_Animation_Effect_ColorTypewriter; break;
		
		case 57 : stringID = R.string.IDS_Animation_Effect_Thread; break;
		case 58 : stringID = R.string.IDS_Animation_Effect_CurtainCall; break;
		case 59 : stringID = R.string.IDS_Animation_Effect_Magnify; break; // 돋보기
		
		case 70 : stringID = R.string.IDS_Animation_Effect_LightSpeed; break;
		case 72 : stringID = R.string.IDS_Animation_Effect_Credits; break;
		
		case 73 : stringID = R.string.IDS_Animation_Effect_Collapse; break; // 축소.
		case 74 : stringID = R.string.IDS_Animation_Effect_Stretch; break;
		case 75 : stringID = R.string.IDS_Animation_Effect_FlashOnce; break; // 한번 깜빡임.
		case 76 : stringID = R.string.IDS_Animation_Effect_CurveDown; break;
		case 77 : stringID = R.string.IDS_Animation_Effect_GrowTurn; break;
		case 78 : stringID = R.string.IDS_Animation_Effect_Drop; break;
		case 79 : stringID = R.string.IDS_Animation_Effect_DisappearSlowly; break; // 천천히 사라지기.
		
		case 64:  stringID = R.string.IDS_Animation_Effect_Pinwheel; break;
		case 65 : stringID = R.string.IDS_Animation_Effect_Boomerang; break;
		
		case 61 : stringID = R.string.IDS_Animation_Effect_CenterRevolve; break;
		case 68 : stringID = R.string.IDS_Animation_Effect_CircularFlight1; break;
		case 69 : stringID = R.string.IDS_Animation_Effect_CircularFlight2; break;
		case 81 : stringID = R.string.IDS_Animation_Effect_Bounce; break; // 튀기기.
		
		case 114 : stringID = R.string.IDS_Animation_Effect_Upfold; break;
		case 115 : stringID = R.string.IDS_Animation_Effect_Whip; break; // 채찍
		case 116 : stringID = R.string.IDS_Animation_Effect_Flip; break; // 뒤집기
		case 117 : stringID = R.string.IDS_Animation_Effect_Sliding; break; // 슬라이딩
								
		case 1000 : stringID = R.string.IDS_Animation_Effect_RandomEffects; break;					
		default : stringID = 0; break;
		}
		
		return stringID;
	}
	
	/**
	 * 모션 패스.
	 * */
	private int getEffectList_MotionPaths(int subType) {
		// No default case: unknown ids keep 0 and fall back to the custom name.
		int stringID = 0;
			
		switch(subType) {
		case 9 : stringID = R.string.IDS_Animation_Effect_4PointStar; break;
		case 10 : stringID = R.string.IDS_Animation_Effect_5PointStar; break;
		case 11 : stringID = R.string.IDS_Animation_Effect_6PointStar; break;
		case 12 : stringID = R.string.IDS_Animation_Effect_8PointStar; break;
		case 13 : stringID = R.string.IDS_Animation_Effect_Diamond; break;
		case 14 : stringID = R.string.IDS_Animation_Effect_Teardrop; break;
		case 15 : stringID = R.string.IDS_Animation_Effect_Football; break;
		case 16 : stringID = R.string.IDS_Animation_Effect_Trapezoid; break;
		case 17 : stringID = R.string.IDS_Animation_Effect_Pentagon; break;
		case 18 : stringID = R.string.IDS_Animation_Effect_Circle; break;
		case 19 : stringID = R.string.IDS_Animation_Effect_Hexagon; break;
		case 20 : stringID = R.string.IDS_Animation_Effect_Square; break;
		case 21 : stringID = R.string.IDS_Animation_Effect_EqualTriangle; break;
		case 22 : stringID = R.string.IDS_Animation_Effect_RightTrangle; break;
		
		case 23 : stringID = R.string.IDS_Animation_Effect_CrescentMoon; break;
		case 24 : stringID = R.string.IDS_Animation_Effect_Octagon; break;
		case 25 : stringID = R.string.IDS_Animation_Effect_Parallelogram; break;
		case 26 : stringID = R.string.IDS_Animation_Effect_Heart; break;
		case 100 : stringID = R.string.IDS_Animation_Effect_VerticalFigure8; break;
		case 101 : stringID = R.string.IDS_Animation_Effect_HorizontalFigure8; break;
		case 102 : stringID = R.string.IDS_Animation_Effect_LoopDeLoop; break;
		case 103 : stringID = R.string.IDS_Animation_Effect_CurvedStar; break;
		case 104 : stringID = R.string.IDS_Animation_Effect_CurvedSquare; break;
		case 105 : stringID = R.string.IDS_Animation_Effect_CurvedX; break;				
		case 106 : stringID = R.string.IDS_Animation_Effect_Peanut; break;
		
		case 107 : stringID = R.string.IDS_Animation_Effect_PointyStar; break;
		case 108 : stringID = R.string.IDS_Animation_Effect_Swoosh; break;
		case 109 : stringID = R.string.IDS_Animation_Effect_Plus; break;
		case 110 : stringID = R.string.IDS_Animation_Effect_Figuare8Four; break;
		case 111 : stringID = R.string.IDS_Animation_Effect_InvertedSquare; break;
		case 112 : stringID = R.string.IDS_Animation_Effect_InvertedTriangle; break;
		case 113 : stringID = R.string.IDS_Animation_Effect_CircularSaw; break;
		case 114 : stringID = R.string.IDS_Animation_Effect_Neutron; break;
		case 115 : stringID = R.string.IDS_Animation_Effect_Bean; break;
		case 116 : stringID = R.string.IDS_Animation_Effect_StairsDown; break;
		case 117 : stringID = R.string.IDS_Animation_Effect_Funnel; break;
		case 118 : stringID = R.string.IDS_Animation_Effect_Wave; break;
		case 119 : stringID = R.string.IDS_Animation_Effect_Heartbeat; break;
		case 120 : stringID = R.string.IDS_Animation_Effect_SineWave; break;
			
		case 121 : stringID = R.string.IDS_Animation_Effect_Spring; break;
		case 122 : stringID = R.string.IDS_Animation_Effect_TurnDown; break;
		case 123 : stringID = R.string.IDS_Animation_Effect_Down; break;
		case 124 : stringID = R.string.IDS_Animation_Effect_ArcDown; break;
		case 125 : stringID = R.string.IDS_Animation_Effect_TurnDownRight; break;
		case 126 : stringID = R.string.IDS_Animation_Effect_DiagonalDownRight; break;
		case 127 : stringID = R.string.IDS_Animation_Effect_TurnUpRight; break;
		case 128 : stringID = R.string.IDS_Animation_Effect_DiagonalUpRight; break;
		case 129 : stringID = R.string.IDS_Animation_Effect_ArcRight; break;
		case 130 : stringID = R.string.IDS_Animation_Effect_SpiralRight; break;
		case 131 : stringID = R.string.IDS_Animation_Effect_BounceRight; break;
		case 132 : stringID = R.string.IDS_Animation_Effect_CurvyRight; break;
		case 133 : stringID = R.string.IDS_Animation_Effect_ArcRight; break;
		case 134 : stringID = R.string.IDS_Animation_Effect_ArcLeft; break;
		case 135 : stringID = R.string.IDS_Animation_Effect_SpiralLeft; break;
		case 136 : stringID = R.string.IDS_Animation_Effect_BounceLeft; break;
		case 137 : stringID = R.string.IDS_Animation_Effect_CurvyLeft; break;
		case 138 : stringID = R.string.IDS_Animation_Effect_Left; break;
		case 139 : stringID = R.string.IDS_Animation_Effect_TurnUp; break;
		case 140 : stringID = R.string.IDS_Animation_Effect_Up; break;
		case 141 : stringID = R.string.IDS_Animation_Effect_ArcUp; break;
		case 142 : stringID = R.string.IDS_Animation_Effect_DecayingWave; break;
		case 143 : stringID = R.string.IDS_Animation_Effect_Zigzag; break;
		case 144 : stringID = R.string.IDS_Animation_Effect_SCurve1; break;
		case 145 : stringID = R.string.IDS_Animation_Effect_SCurve2; break;
		
		}
		
		return stringID;
	}
	
	/**
	 * 엔진의 하위 타입을 콤보의 방향 속성으로 변환.
	 * */
	private EffectProperties SubTypeToDirection(int classType, int presetType, int subType) {
		// Inverse of toPresetSubType: turns the engine sub type of an effect into the direction
		// shown in the combo, with per-preset exceptions where the same number reads as the
		// opposite direction.
		EffectProperties result = EffectProperties.None;
		
		// 모션 패스와 강조하기는 방향이 없다.
		if( classType == 3 ) return result;		
		// Emphasis effects continue only for preset 2008.
		if( classType == 2 && presetType != 2008 ) return result;
		
		// Preset 21 uses spoke counts directly: sub type n gives the n-spoke item, and others give
		// None.
		if( presetType == 21 ) {
			switch(subType) {
			case 1 : return EffectProperties.Spoke1;
			case 2 : return EffectProperties.Spoke2;
			case 3 : return EffectProperties.Spoke3;
			case 4 : return EffectProperties.Spoke4;
			case 8 : return EffectProperties.Spoke8;
			}
			
			return EffectProperties.None;
		}
		
		// Preset 2004 diagonals: appear and exit read the same numbers as opposite corners, e.g. 3
		// is lower right on appear and upper left on exit; any other class gets None.
		if( presetType == 2004 ) {
			if( classType == 0 ) { // appear.
				switch(subType) {
				case 3 : return EffectProperties.LowerRight;
				case 6 : return EffectProperties.UpperLeft;
				case 9 : return EffectProperties.LowerLeft;
				case 12 : return EffectProperties.UpperRight;
				}
			} else if( classType == 1 ) { // exit.
				switch(subType) {
				case 3 : return EffectProperties.UpperLeft;
				case 6 : return EffectProperties.LowerRight;
				case 9 : return EffectProperties.UpperRight;
				case 12 : return EffectProperties.LowerLeft;				
				}				
			}
			
			return result;
		}
		
		// General mapping by sub type with preset overrides, e.g. 1 is Down, but Up for preset
		// 2005 or for exit presets 2, 12, 17 and 2006.
		switch(subType) {
		case 0 : {
			if( presetType == 53 ) result = EffectProperties.In;
			break;
		}
		case 1 : {
			result = EffectProperties.Down;
			if( presetType == 2005 ) result = EffectProperties.Up;
			
			if( classType == 1 ) {
				if( presetType == 2 || presetType == 12 || presetType == 17 || presetType == 2006 ) {
					result = EffectProperties.Up;
				}
			}
			
			break;
		}
		case 2 : {
			result = EffectProperties.Left;
			
			if( classType == 1 ) {
				if( presetType == 2 || presetType == 12 || presetType == 17 || presetType == 2006 ) {
					result = EffectProperties.Right;
				}
			}
			
			break;
		}
		case 4 : {
			result = EffectProperties.Up;
			if( presetType == 2005 ) result = EffectProperties.Down;
			
			if( classType == 1 ) {
				if( presetType == 2 || presetType == 12 || presetType == 17 || presetType == 2006 ) {
					result = EffectProperties.Down;
				}
			}
			
			break;
		}
		case 5 : {
			result = EffectProperties.Vertical;
			break;
		}
		// Preset 2005 maps 8 to Down and breaks before the exit check.
		case 8 : {
			result = EffectProperties.Right;
			if( presetType == 2005 ) {
				result = EffectProperties.Down;
				break;
			}
			
			if( classType == 1 ) {
				if( presetType == 2 || presetType == 12 || presetType == 17 || presetType == 2006 ) {
					result = EffectProperties.Left;
				}
			}
			
			break;
		}
		case 10 : {
			result = EffectProperties.Horizontal;
			if( presetType == 17 ) result = EffectProperties.Side;
			break;
		}
		case 3 : {
			result = EffectProperties.LowerLeft;
			
			if( classType == 0 ) {
				if( presetType == 18 ) result = EffectProperties.UpperRight;
			} else if( classType == 1 ) {
				if( presetType == 2 || presetType == 2006 ) {
					result = EffectProperties.UpperRight;
				}
			}
			
			break;
		}
		case 6 : {
			result = EffectProperties.UpperLeft;
			if( classType == 0 ) {
				if( presetType == 18 ) result = EffectProperties.LowerRight;
			} else if( classType == 1 ) {
				if( presetType == 2 || presetType == 2006 )	result = EffectProperties.LowerRight;
			}
			
			break;
		}
		case 9 : {
			result = EffectProperties.LowerRight;
			if( classType == 0 ) {
				if( presetType == 18 ) result = EffectProperties.UpperLeft;
			} else if( classType == 1 ) {
				if( presetType == 2 || presetType == 2006 )	result = EffectProperties.UpperLeft;
			}
			
			break;
		}
		case 12 : {
			result = EffectProperties.UpperRight;
			if( classType == 0 ) {
				if( presetType == 18 ) result = EffectProperties.LowerLeft;
			} else if( classType == 1 ) {
				if( presetType == 2 || presetType == 2006 )	result = EffectProperties.LowerLeft;
			}
			
			break;
		}
		
		// Sub types 16, 21 and 26 read as inward; preset 23 uses the Six set's In or Out, and exit
		// preset 16 switches to Outside.
		case 16 :
		case 26 :
		case 21 : {
			result = EffectProperties.Inside;

			if( presetType == 23 && classType == 0 ) result = EffectProperties.In;
			if( presetType == 23 && classType == 1 ) result = EffectProperties.Out;
			
			if( presetType == 16 && classType == 1 ) result = EffectProperties.Outside;
			
			break;
		}
		case 20 :
		case 36 : {
			result = EffectProperties.OutsideBottomScreen;
			break;
		}
		// Sub types 32, 37 and 42 read as outward, with the same preset 23 and exit preset 16
		// exceptions turned around.
		case 32 : 
		case 37 : 
		case 42 : {
			result = EffectProperties.Outside;
			
			if( presetType == 23 && classType == 0 ) result = EffectProperties.Out;
			if( presetType == 23 && classType == 2 ) result = EffectProperties.In;
			
			if( presetType == 16 && classType == 1 ) result = EffectProperties.Inside;
			
			break;
		}
		// Both values read as from screen center: convertSixDir writes 528 and convertExitSixDir
		// writes 544.
		case 528 :
		case 544 : {
			result = EffectProperties.InFromScreenCenter;
			break;
		}
		case 272 : {
			result = EffectProperties.SlightlyInside;
			
			if( presetType == 23 && classType == 1 ) result = EffectProperties.SlightlyOutside;
			
			break;
		}
		case 288 : {
			result = EffectProperties.SlightlyOutside;
			
			if( presetType == 23 && classType == 1 ) result = EffectProperties.SlightlyInside;
			break;
		}
		}
		
		return result;
	}
	
	/**
	 * Maps a chosen combo direction to the engine sub type, using the converter picked by the
	 * activity's direction type. E.g. exit preset 2 with Left and type 2: reverse is true, so
	 * convertFourDir_Type1 gives 8, which SubTypeToDirection reads back as Left.
	 */
	private int toPresetSubType(int classType, int presetType, EffectProperties direction, int effectSubType) {
		int result = 0;
		int directionType = this.activity.getDirectionType(classType, presetType);
		
		boolean reverse = false;
		
		// Preset 2005 always reverses; among exits, presets 2, 12, 17, 2004 and 2006 reverse, and
		// 18 switches to the eight-direction converter.
		if( presetType == 2005 ) reverse = true;
		else {
			if( classType == 1 ) { // exit.
				
				if( presetType == 2 || presetType == 12 || presetType == 2004 || presetType == 2006 ) {
					reverse = true;
				} else {					
					switch(presetType) {
					case 17 : {
						reverse = true;
						break;
					}
					case 18 : {
						directionType = 6;
						break;
					}
					}
				}
			}	
		}
		
		// Direction types without a case, including 0, give 0.
		switch (directionType) {
		case 1: {
			result = convertTwoDir_Type1(direction);
			break;
		}
		case 2: {
			result = convertFourDir_Type1(direction, reverse);
			break;
		}
		case 3: {
			result = convertInOutDir(direction, reverse);
			break;
		}
		case 4: {
			result = convertFourDir_Type2(direction, reverse);
			break;
		}
		case 5: {
			// For type 5, exit presets 2002 and 2003 force reverse; all others use the general
			// flag.
			result = convertFourDir_Type3(direction, effectSubType, ( (classType == 1) && ( presetType == 2002 || presetType == 2003 ) ) ? true : reverse);
			break;
		}
		case 6: {
			result = convertEightDir(direction, reverse);
			break;
		}
		case 7: {
			result = convertTwoDir_Type2(direction, reverse);
			break;
		}
		case 8: {
			result = convertFiveDir(direction, reverse); 
			break;
		}
		case 9: {
			result = convertSixDir(direction);
			break;
		}
		case 10: {
			result = convertExitSixDir(direction);
			break;
		}
		case 11: {
			result = convertClockDir(direction); 
			break;
		}
		case 12: {
			result = convertWipe(direction, reverse);
			break;
		}
		}
		
		return result;
	}
	
	private int convertTwoDir_Type1(EffectProperties direction) {
		// Anything but Vertical gives 10, the code SubTypeToDirection reads as Horizontal.
		int result = 10;
		
		switch(direction) {
		case Vertical : {
			result = 5;
			break;
		}
		}
		
		return result;
	}
	
	private int convertFourDir_Type1(EffectProperties direction, boolean reverse) {
		// Default 4 covers Up normally and Down when reversed; the other three cases invert
		// SubTypeToDirection's sub types 1, 2 and 8.
		int result = 4;
		
		if( !reverse ) {
			switch(direction) {
			case Down : {
				result = 1;
				break;
			}
			case Left : {
				result = 2;
				break;
			}
			case Right : {
				result = 8;
				break;
			}
			}
		} else {
			switch(direction) {
			case Left : {
				result = 8;
				break;
			}
			case Right : {
				result = 2;
				break;
			}
			case Up : {
				result = 1;
				break;
			}
			}
		}
		
		return result;
	}
	
	private int convertInOutDir(EffectProperties direction, boolean reverse) {
		// Gives 16 unless the choice is Outside (normal) or Inside (reversed), which give 32.
		int result = 16;
		
		if( !reverse ) {
			switch(direction) {
			case Outside : {
				result = 32;
				break;
			}
			}
		} else {
			switch(direction) {
			case Inside : {
				result = 32;
				break;
			}
			}
		}
		
		return result;
	}
	
	private int convertFourDir_Type2(EffectProperties direction, boolean reverse) {
		// Diagonal codes 3, 6, 9 and 12; default 12 covers LowerLeft normally and LowerRight when
		// reversed.
		int result = 12;
		
		if( !reverse ) {
			switch(direction) {
			case UpperLeft : {
				result = 9;
				break;
			}
			case LowerRight : {
				result = 6;
				break;
			}
			case UpperRight : {
				result = 3;
				break;
			}
			}
		} else {
			switch(direction) {
			case LowerLeft : {
				result = 6;
				break;
			}
			case UpperLeft : {
				result = 3;
				break;
			}
			case UpperRight : {
				result = 9;
				break;
			}
			}
		}
		
		return result;
	}
	
	int convertFourDir_Type3(EffectProperties direction, int subType, boolean reverse) {		
		// Default 26; sub type 24 maps Inside to 21 and Outside to 37, and 25 maps Outside to 42.
		int result = 26;
		
		if( !reverse ) {
			switch(subType) {
			case 24 : {
				switch(direction) {
				case Inside : result = 21; break;
				case Outside : result = 37; break;
				}
				break;
			}
			case 25 : { switch(direction) {case Outside : result = 42; break;} }
			}
		} else {
			switch(subType) {
			case 24 : {
				switch(direction) {
				case Inside : result = 21; break;
				case Outside : result = 37; break;	
				}
				break;
			}
			case 25 : { switch(direction) {case Outside : result = 42; break;} }
			}
		}
		
		return result;
	}

	int convertEightDir(EffectProperties direction, boolean reverse) {
		// Default 4 covers Up normally and Down when reversed; reversed diagonals take the
		// opposite corner's code, e.g. LowerLeft gives 3 normally and 12 reversed.
		int result = 4;
		
		if( !reverse ) {
			switch(direction) {
			case Down : result = 1; break;
			case Left : result = 2; break;
			case Right : result = 8; break;
			case LowerLeft : result = 3; break;
			case UpperLeft : result = 6; break;
			case LowerRight : result = 9; break;
			case UpperRight : result = 12; break;
			}
		} else {
			switch(direction) {
			case Left : result = 8; break;
			case Right : result = 2; break;
			case Up : result = 1; break;
			case LowerLeft : result = 12; break;
			case UpperLeft : result = 9; break;
			case LowerRight : result = 6; break;
			case UpperRight : result = 3; break;
			}
		}
		
		return result;
	}
	
	int convertTwoDir_Type2(EffectProperties direction, boolean reverse) {
		// Horizontal and Vertical swap codes 10 and 5 when reversed; other directions give 12.
		int result = 12;
		
		if( !reverse ) {
			switch(direction) {
			case Horizontal : result = 10; break;
			case Vertical : result = 5; break;
			}
		} else {
			switch(direction) {
			case Horizontal : result = 5; break;
			case Vertical : result = 10; break;
			}
		}
		
		return result;
	}
	
	int convertFiveDir(EffectProperties direction, boolean reverse) {
		// Side gives 10 either way; the rest follows the four-direction converter with default 4.
		int result = 4;
		
		if( !reverse ) {
			switch(direction) {
			case Side : {
				result = 10;
				break;
			}
			case Down : {
				result = 1;
				break;
			}
			case Left : {
				result = 2;
				break;
			}
			case Right : {
				result = 8;
				break;
			}
			}
		} else {
			switch(direction) {
			case Side : {
				result = 10;
				break;
			}
			case Left : {
				result = 8;
				break;
			}
			case Right : {
				result = 2;
				break;
			}
			case Up : {
				result = 1;
				break;
			}
			}
		}
		
		return result;
	}
	
	int convertSixDir(EffectProperties direction) {
		// Default 16 covers In; e.g. OutsideBottomScreen gives 36.
		int result = 16;
		
		switch(direction) {
		case InFromScreenCenter : {
			result = 528;
			break;
		}
		case SlightlyInside : {
			result = 272;
			break;
		}
		case Out : {
			result = 32;
			break;
		}
		case OutsideBottomScreen : {
			result = 36;
			break;
		}
		case SlightlyOutside : {
			result = 288;
			break;
		}
		}
		
		return result;
	}
	
	int convertExitSixDir(EffectProperties direction) {
		// Exit variant: default 16 covers Out and In gives 32, and the slight pair is swapped,
		// e.g. SlightlyInside gives 288 here but 272 in convertSixDir.
		int result = 16;
		
		switch(direction) {
		case In : {
			result = 32;
			break;
		}
		case InFromScreenCenter : {
			result = 544;
			break;
		}
		case SlightlyInside : {
			result = 288;
			break;
		}
		case OutsideBottomScreen : {
			result = 20;
			break;
		}
		case SlightlyOutside : {
			result = 272;
			break;
		}
		}
		
		return result;
	}
	
	int convertClockDir(EffectProperties direction) {
		// Spoke codes equal the spoke counts; Spoke1 and anything else give 1.
		int result = 1;
		
		switch(direction) {
		case Spoke2 : {
			result = 2;
			break;
		}
		case Spoke3 : {
			result = 3;
			break;
		}
		case Spoke4 : {
			result = 4;
			break;
		}
		case Spoke8 : {
			result = 8;
			break;
		}
		}
		
		return result;
	}
	
	private int convertWipe(EffectProperties direction, boolean reverse) {
		
		// Default 3 covers LowerRight normally and UpperLeft when reversed.
		int result = 3;
		
		if( !reverse ) {
			switch(direction) {
			case LowerLeft : result = 9; break;
			case UpperLeft : result = 6; break;			
			case UpperRight : result = 12; break;
			}
		} else {
			switch(direction) {
			case LowerLeft : result = 12; break;
			case LowerRight : result = 6; break;			
			case UpperRight : result = 9; break;
			}
		}
		
		return result;
	}
	
	/**
	 * 선택이 바꼈거나, 리스트가 바꼈을때 컨트롤을 갱신한다.
	 * */
	private void updateSelectionChanged() {
		// Holds the listeners while controls are refilled, so values set here are not written back
		// to the engine; the flag is cleared at the end.
		CustomAnimationDlg.this.holdChangeValueListener = true;
		
		// With nothing selected, only enablement and the change command are refreshed, and
		// updateEnabled clears the controls.
		if( CustomAnimationDlg.this.animationControl.getSelectedCount() > 0 ) {
			if( CustomAnimationDlg.this.animationControl.isSingleSelect() ) {
				CustomAnimationDlg.this.setPropertySingle();
			} else {
				CustomAnimationDlg.this.setPropertyMulti();
			}
		}
		
		CustomAnimationDlg.this.updateEnabled();
		CustomAnimationDlg.this.setChangeAnimationCommand();
		
		CustomAnimationDlg.this.holdChangeValueListener = false;
	}
	
	/**
	 * 단일 선택 항목의 속성을 컨트롤에 반영한다.
	 * */
	private void setPropertySingle() {
		int index = this.animationControl.getSelectedIndex();
		AnimationData item = this.animationControl.getData(index);
		if( item == null ) return;
		
		// Stores the property set the combo listeners read; it is null when setProperties had no
		// activity or met an unhandled type.
		this.currentPropertySet = CustomAnimationDlg.this.setProperties(index, item);
		
		this.setStartCombo(item.getStartType());
		this.setDurationTime(this.currentPropertySet != null ? this.currentPropertySet.durationType : DurationType.Spin, index, item);
		
		// Delay is shown in seconds, e.g. 1500 ms as 1.5; any dont-care mark left by a
		// multi-selection is cleared and the view redrawn.
		boolean dontCare = this.delaySpin.getDoNotCare();
		this.delaySpin.setCur((float)item.getDelayTime() / 1000.0);
		this.delaySpin.setDoNotCare(false);
		if( dontCare == true ) this.delaySpin.invalidateView();		
	}	
	
	/**
	 * 다중 선택일때 불린다.
	 * 
	 * 같은 부분만 반영한다.
	 * */
	private void setPropertyMulti() {
		// Shows only values that all selected items share: the first item fills start, duration
		// and delay, and later items turn a control dont-care or clear it when they differ.
		ArrayList<Integer> selectionList = new ArrayList<Integer>();
		
		this.getSelectedListIndex(selectionList);
		this.propertiesCombo.setControlEnabled(false);
		
		boolean getFirst = false;
		AnimationData item = null;
		AnimationStart start = null;
		int duration = -1, delay = -1;
		
		for( Integer lop : selectionList ) {
			
			item = this.animationControl.getData(lop);
			if( item == null ) continue;
			
			if( getFirst == false ) {
				start = item.getStartType();
				this.setStartCombo(start);
				
				duration = item.getDurationTime();
				double seconds = (float)item.getDurationTime() / 1000.0;
					
				// A negative duration, or a positive one below the spin minimum, shows as
				// dont-care and is not compared further (duration becomes -1).
				if( (seconds < 0) || (0 < seconds && seconds < this.durationSpin.getMin()) ) {
					this.durationSpin.setDoNotCare(true);
					duration = -1;
				} else {
					this.durationSpin.setCur(seconds);
				}
				
				delay = item.getDelayTime();
				this.delaySpin.setCur((float)item.getDelayTime() / 1000.0);
					
				getFirst = true;
			} else {
				
				if( start != null && start != item.getStartType() ) {
					
					this.startCombo.setSelectedIndex(-1);
					start = null;
				}
						
				// A zero duration on any later item sets the tracked duration to 0, which stops
				// all later comparisons.
				if( item.getDurationTime() == 0 ) {
					duration = 0;
				} else {				
					// E.g. durations 500 and 800: the second differs, so the spin turns dont-care
					// and comparison stops.
					if( duration > 0 && duration != item.getDurationTime() ) {
						double seconds = (float)item.getDurationTime() / 1000.0;
						
						if( !(seconds < 0) && !(0 < seconds && seconds < this.durationSpin.getMin()) && this.durationSpin.getDoNotCare() == false ) {
							this.durationSpin.setDoNotCare(true);
							this.durationSpin.invalidateView();
						}
						
						duration = -1;
					}
				}
				
				// Delay follows the same pattern without the minimum check.
				if( delay != -1 && delay != item.getDelayTime() ) {
					if( this.delaySpin.getDoNotCare() == false ) {
						this.delaySpin.setDoNotCare(true);
						this.delaySpin.invalidateView();
					}
					
					delay = -1;
				}
			}
		}
	}
	
	/**
	 * 시작 콤보에 시작 타입을 설정한다.
	 * @param value 시작 타입.
	 */
	private void setStartCombo(AnimationStart value) {
		// Positions 0 to 2 are on tap, with previous and after previous, matching the start
		// listener.
		switch( value ) {
		case OnTab : this.startCombo.setSelectedIndex(0); break;
		case WithPrevious : this.startCombo.setSelectedIndex(1); break;
		case AfterPrevious : this.startCombo.setSelectedIndex(2); break;
		}
	}
	
	/**
	 * 기간 컨트롤에 효과 기간을 설정한다.
	 * @param type 기간 컨트롤 타입.
	 * @param index 효과 인덱스.
	 * @param data 효과 데이터.
	 */
	private void setDurationTime(DurationType type, int index, AnimationData data) {
		// SpinCombo reads the engine's duration type: 1 and 2 select the list modes, and other
		// types show seconds.
		if ( type == DurationType.SpinCombo ) {
			int durationType = this.activity.getDurationType(index);
			double durationTime = (float) data.getDurationTime() / 1000.0;
			
			switch (durationType) {
			case 1:
				this.setDurationSpinCombo(DURATION_TYPE_UNITLNEXTTAP);
				break;
			case 2:
				this.setDurationSpinCombo(DURATION_TYPE_UNTILENDOFSLIDE);
				break;
			default:
				this.setDurationSpinCombo(durationTime);
				break;
			}
		} else {
			boolean dontCare = this.durationSpin.getDoNotCare();
			double value = (float)data.getDurationTime() / 1000.0;
			
			// Negative durations, and positive ones below the spin minimum, show as dont-care,
			// while zero shows as 0; e.g. with a minimum of 0.1, 50 ms (0.05 s) shows dont-care.
			if( (value < 0) || (0 < value && value < this.durationSpin.getMin()) ) {
				this.durationSpin.setDoNotCare(true);
				dontCare = true;
			} else {
				this.durationSpin.setCur(value);
				this.durationSpin.setDoNotCare(false);
			}
			
			if(dontCare == true) this.durationSpin.invalidateView();
		}
	}
	
	/**
	 * 애니매이션 타입 변경 커맨드 설정 함수.
	 * 
	 * 선택 항목의 효과 종류에 맞는 변경 대화상자를 지정하고,
	 * 종류가 섞여 있으면 나타내기 대화상자를 쓴다.
	 * */
	private void setChangeAnimationCommand() {		
		
		ArrayList<Integer> selectedList = new ArrayList<Integer>();
		this.getSelectedListIndex(selectedList);		
		int animationType = -1;
		AnimationData now = null;
		
		// Finds one class type shared by all selected items; a mix, or no valid item, falls back
		// to class 0.
		for( Integer lop : selectedList ) {
			
			now = this.animationControl.getData(lop);
			if(now == null) continue;
			
			if(animationType == -1) {
				animationType = now.getClassType();				
			} else if( now.getClassType() != animationType ) {
				animationType = -1;
				break;
			}
		}
		
		if( animationType == -1 ) animationType = 0;
		
		String typeString = "";
		
		switch(animationType) {
		case 0 : { // 나타내기.
			typeString = "ChangeAnimationAppearDlg";
			break;
		}
		case 1 : { // 끝내기.
			typeString = "ChangeAnimationExitDlg"; 
			break;
		}
		case 2 : { // 강조하기.
			typeString = "ChangeAnimationEmphasisDlg"; 
			break;
		}
		case 3 : { // 모션 패스.
			typeString = "ChangeAnimationMotionPathsDlg"; 
			break;
		}
		}
		
		// Class types without a case, e.g. 5 for multimedia, leave an empty command string.
		this.changeAniButton.setCommand(typeString);
	}
	
	/**
	 * 엔진의 선택 항목을 목록 선택에 맞춘다.
	 * */
	private void setEngine(int index) {
		
		// Copies the list selection to the engine: a negative index clears it, a single selection
		// replaces it, and a multi-selection is rebuilt from the list's iterator.
		if( activity == null ) return;
		if( index < 0 ) {
			activity.clearSelectItem();
			return;
		}
		
		if( CustomAnimationDlg.this.animationControl.isSingleSelect() ) {					
			activity.setNewSelectItem(index);
		} else {
			activity.clearSelectItem();
			
			int itemIndex = CustomAnimationDlg.this.animationControl.getSelectedIndex();
			if( itemIndex >= 0 ) activity.addSelectItem(itemIndex);
			
			do {
				itemIndex = CustomAnimationDlg.this.animationControl.getNextSelectedIndex();
				if( itemIndex >= 0 ) CustomAnimationDlg.this.activity.addSelectItem(itemIndex);
			} while( itemIndex >= 0 );
		}
	}
	
	/**
	 * 기간 스핀+콤보 컨트롤에 값을 설정한다.
	 * 음수는 콤보 항목(-1: 다음 탭까지, -2: 슬라이드 끝까지)을 뜻한다.
	 * */
	private void setDurationSpinCombo(double value) {
		// Non-negative values show seconds with a "-" caption and no list selection. Negative
		// values show and select the list item's icon, while the spin shows dont-care with no
		// unit.
		if( 0 <= value ) {
			this.durationTransparencySpin.setDoNotCare(false);
			
			if( this.durationTransparencySpin.getUnit() != Unit.Second )
				this.durationTransparencySpin.setUnit(Unit.Second);
			
			this.durationTransparencySpin.setCur(value);
			
			this.durationTransparencyButton.setCaption("-");
			this.durationTransparencyButton.setVisibleCaption(true);
			this.durationTransparencyButton.setBitmap((Bitmap) null);
			
			this.durationTransparencyList.setSelectedIndex(-1);
		} else {
			// -1 selects item 0; every other negative value selects item 1.
			int index = 1;
			
			if(value == DURATION_TYPE_UNITLNEXTTAP) {
				index = 0;
			}
			
			IListItem item = this.durationTransparencyList.getListItem(index);
			
			this.durationTransparencySpin.setCur(0.0);
			this.durationTransparencySpin.setUnit(Unit.None);
			this.durationTransparencySpin.setDoNotCare(true);
			
			this.durationTransparencyButton.setCaption(item.getCaption());
			this.durationTransparencyButton.setVisibleCaption(false);
			this.durationTransparencyButton.setBitmap(item.getBitmap());
			
			this.durationTransparencyList.setSelectedIndex(index);
		}
	}
	
	Combo.OnComboItemSelectedActorListener propertiesSelectedActorListener = new Combo.OnComboItemSelectedActorListener() {
		
		/**
		 * ItemSelectedActor 정의.
		 * 
		 * @param parent parent View.
		 * @param view View.
		 * @param position position Item.
		 * @param id Item id.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			
			// Skips changes made by code while holdChangeValueListener is set, and any change
			// before a property set is loaded.
			if( CustomAnimationDlg.this.holdChangeValueListener == true ) return;
			if( CustomAnimationDlg.this.currentPropertySet == null ) return;
			
			int index = CustomAnimationDlg.this.animationControl.getSelectedIndex();
			AnimationData item = CustomAnimationDlg.this.animationControl.getData(index);
			
			if( item == null ) return;
			
			if( CustomAnimationDlg.this.currentPropertySet.propertyType == PropertyType.Combo ) {
				
				if( CustomAnimationDlg.this.currentPropertySet.directionType != DirectionType.Custom ) {
				
					ArrayList<EffectProperties> styleDirection = new ArrayList<EffectProperties>();
					CustomAnimationDlg.this.getDirectionSet(currentPropertySet.directionType, styleDirection);
					
					// A position past the end of the direction set is ignored, as is any position
					// when the set is empty.
					if( styleDirection.size() <= CustomAnimationDlg.this.propertiesCombo.getSelectedIndex() ) return;
					
					// The combo position indexes the same direction set that filled the combo; the
					// direction is converted to an engine sub type and applied to the item's class
					// and preset.
					int resultCode = CustomAnimationDlg.this.toPresetSubType(item.getClassType(), item.getPresetID(), styleDirection.get(CustomAnimationDlg.this.propertiesCombo.getSelectedIndex()), item.getAnimationID());
					
					CustomAnimationDlg.this.activity.setSubType(item.getClassType(), item.getPresetID(), resultCode);
					
				} else {
					if( item.getClassType() == 2 && item.getAnimationID() == 99 ) {
						// font Style.
						if( CustomAnimationDlg.this.animationControl == null || CustomAnimationDlg.this.animationControl.getSelectedIndex() == -1 ) return;
						
						boolean[] styles = CustomAnimationDlg.this.activity.getFontStyle(CustomAnimationDlg.this.animationControl.getSelectedIndex());
						if( styles != null ) {
							
							// The picked position toggles that style, e.g. position 1 flips
							// italic, and all three flags are sent back; setProperties_FontStyle
							// builds items in the same bold, italic, underline order.
							int lop =
								CustomAnimationDlg.this.propertiesCombo.getSelectedIndex();
							
							styles[lop] = !styles[lop];	// reverse.
							CustomAnimationDlg.this.activity.setFontStyle(styles[0], styles[1], styles[2]); // bold italic underline.
						}
					}
				}
			} else if( CustomAnimationDlg.this.currentPropertySet.propertyType == PropertyType.Transparency ) {
				
				// 투명도
				float transparency = 50.0f;
				switch( CustomAnimationDlg.this.propertiesCombo.getSelectedIndex() ) {
				case 0 : transparency = 25; break;
				case 2 : transparency = 75; break;
				case 3 : transparency = 100; break;
				}
				
				CustomAnimationDlg.this.activity.setTransparency(transparency);				
			}
		}		
	};
	Combo.OnComboItemSelectedActorListener propertiesSelectedActorComboListener = new Combo.OnComboItemSelectedActorListener() {
		
		/**
		 * ItemSelectedActor 정의.
		 * @param parent parent View.
		 * @param view View.
		 * @param position position Item.
		 * @param id Item id.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Acts only for class 2 effect 102, the font size effect.
			if( CustomAnimationDlg.this.holdChangeValueListener == true ) return;
			if( CustomAnimationDlg.this.currentPropertySet == null ) return;
			
			int index = CustomAnimationDlg.this.animationControl.getSelectedIndex();
			AnimationData item = CustomAnimationDlg.this.animationControl.getData(index);
			
			if( item == null ) return;
			
			if( item.getClassType() == 2 && item.getAnimationID() == 102 ) {
				
				// The scale defaults to 150, used for position 2 and any unknown position; the
				// apply mode is 1 for the first item and 2 otherwise, matching setProperties.
				float degree = 150.0f;
				
				switch(CustomAnimationDlg.this.propertiesComboFirst.getSelectedIndex()) {
				case 0 : degree = 25.0f; break;
				case 1 : degree = 50.0f; break;				
				case 3 : degree = 400.0f; break;
				}
				
				int applyType = 1;
				if( CustomAnimationDlg.this.propertiesComboSecond.getSelectedIndex() != 0 ) applyType = 2;
				
				CustomAnimationDlg.this.activity.setFontSize(degree, applyType);
			}
		}		
	};
	
	private Combo.OnComboItemSelectedActorListener propertiesSelectedFontComboListener = new Combo.OnComboItemSelectedActorListener() {
		/**
		 * ItemSelectedActor 정의.
		 * @param parent parent View.
		 * @param view View.
		 * @param position position Item.
		 * @param id Item id.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
			// Unlike the other listeners, this one checks neither holdChangeValueListener nor
			// currentPropertySet and sends the current caption on each selection.
			String caption = CustomAnimationDlg.this.propertiesFontListCombo.getCurItem();
			
			CustomAnimationDlg.this.activity.setFontName(caption);
		}
	};	
	
	private Spin.OnChangeValueListener durationTransparencySpinChangeValueListener =
		new Spin.OnChangeValueListener() {
		/**
		 * 
		 * @param spin spin 객체.
		 * @param prev 변경 전 값.
		 * @param curr 변경된 값.
		 */
		@Override
		public boolean onChangeValue(Spin spin, double prev, double curr) {
			// A real change clears dont-care and is applied at once unless a spin popup is open.
			if( CustomAnimationDlg.this.holdChangeValueListener == true ) return false;
			
			if( prev != curr ) {
				spin.setDoNotCare(false);

				// While a popup is open, the value is applied when the popup closes by wrapping
				// its dismiss listener once; if the last popup belongs to another anchor, nothing
				// is applied.
				if( FrameEngine.getInstance().getPopupManager().isExistPopupOfSpin() == false ) {
					this.applyDuration(spin, curr);
				} else {
					// 스핀 팝업이 떠 있으면 팝업이 닫힐 때 적용한다.
					IControl anchor = FrameEngine.getInstance().getPopupManager().getLastAnchor();
					Popup popup = null;
					
					if( anchor != null ) {
						if( CustomAnimationDlg.this.durationTransparencySpin.equals(anchor) ) {
							popup = FrameEngine.getInstance().getPopupManager().getLastPopup();
						}
					}
					
					if( popup != null ) {
						if( (popup.getOnDismissListener() instanceof SpinDismissListener) == false ) {
							popup.setOnDismissListener(new SpinDismissListener(spin, popup) {
								
								/**
								 * OnDismissListener 정의.
								 */
								@Override
								public void onDismiss() {
									// Applies the spin's value at dismissal, resets the input
									// flag, then runs the listener the popup had before.
									applyDuration(CustomAnimationDlg.this.durationTransparencySpin, CustomAnimationDlg.this.durationTransparencySpin.getCur());
									CustomAnimationDlg.this.durationTransparencySpin.setValueChangedByInput(false);
									
									previousListener.onDismiss();									
								}
							});
						}
					}
				}
				
				return false;
			}
				
			return false;
		}
		
		private void applyDuration(Spin spin, double value) {
			// Values outside the spin range are ignored.
			if( (value < spin.getMin()) || (spin.getMax() < value) ) {
				return;
			}
			
			ArrayList<Integer> selectedList = new ArrayList<Integer>();
			// Seconds to milliseconds, truncated, e.g. 1.25 becomes 1250.
			int changeValue = (int)(value * 1000);
			AnimationData item = null;
			boolean change = false;
			
			CustomAnimationDlg.this.getSelectedListIndex(selectedList);
			
			for( int lop : selectedList ) {
				item = CustomAnimationDlg.this.animationControl.getData(lop);
				
				if(item != null && item.getDurationTime() != changeValue) {
					item.setDurationTime(changeValue);
					change = true;
				}
			}
			
			if( CustomAnimationDlg.this.activity != null ) {
				// The engine call uses the normal duration type, which leaves the list modes.
				CustomAnimationDlg.this.activity.setAnimationDuration(DURATION_NATIVETYPE_NORMAL, changeValue);
			}
			
			// Redisplays the seconds mode, so the list selection and the button caption switch
			// back.
			CustomAnimationDlg.this.setDurationSpinCombo(value);
			
			// The list is redrawn only when some item actually changed.
			if( change == true ) {
				CustomAnimationDlg.this.animationControl.updateData();
				CustomAnimationDlg.this.animationControl.invalidateView();
			}
		}		
	};
	
	List.OnSelectionChangedListener durationTransparencyListSelectionChangedListener = new List.OnSelectionChangedListener() {
		
		/**
		 * OnSelectionChangedListener 정의.
		 * @param list 리스트정보.
		 * @param newIndex 새로운인덱스.
		 * @param fromUser 선택여부.
		 */
		@Override
		public boolean onSelectionChanged(List list, int newIndex,
										  boolean fromUser) {
			// Only user picks act; selections made by setDurationSpinCombo are ignored.
			if( fromUser == false ) return false;
			
			double value;
			
			// Item 0 sets engine duration type 1 and any other item type 2, each with 0 ms.
			if (newIndex == 0) {
				value = DURATION_TYPE_UNITLNEXTTAP;
			} else {
				value = DURATION_TYPE_UNTILENDOFSLIDE;
			}
			
			CustomAnimationDlg.this.setDurationSpinCombo(value);
			
			if (CustomAnimationDlg.this.activity != null) {
				if (value == DURATION_TYPE_UNITLNEXTTAP) {
					CustomAnimationDlg.this.activity.setAnimationDuration(1, 0);
				} else {
					CustomAnimationDlg.this.activity.setAnimationDuration(2, 0);
				}
			}
			
			return false;
		}
		
		/**
		 * onRightClick 정의.
		 * @param list 리스트정보.
		 * @param index 인덱스.
		 */
		@Override
		public void onRightClick(List list, int index) {
		}
	};
	
	/**
	 * 회전 각도 스핀 리스너.
	 * */
	private Spin.OnChangeValueListener propertiesDegreeSpinChangeValueListener = new Spin.OnChangeValueListener() {
		/**
		 * OnChangeValueListener 정의.
		 * @param spin spin 객체.
		 * @param prev 변경 전 값.
		 * @param curr 변경된 값.
		 */
		@Override
		public boolean onChangeValue(Spin spin, double prev, double curr) {
			// Same defer-until-popup-closes pattern as the duration listener, applying a rotation
			// instead.
			if( CustomAnimationDlg.this.holdChangeValueListener == true ) return false;
			
			if( prev != curr ) {
				
				if( FrameEngine.getInstance().getPopupManager().isExistPopupOfSpin() == false ) {
					this.applyRotation(spin, curr);
				} else {
					// 스핀 팝업이 떠 있으면 팝업이 닫힐 때 적용한다.
					IControl anchor = FrameEngine.getInstance().getPopupManager().getLastAnchor();
					Popup popup = null;
					
					if( anchor != null ) {
						if( spin.equals(anchor) ) {
							popup = FrameEngine.getInstance().getPopupManager().getLastPopup();
						}
					}
					
					if( popup != null ) {
						if( (popup.getOnDismissListener() instanceof SpinDismissListener) == false ) {
							popup.setOnDismissListener(new SpinDismissListener(spin, popup) {
								
								/**
								 * OnDismissListener 정의.
								 */
								@Override
								public void onDismiss() {
									applyRotation(targetSpin, targetSpin.getCur());
									targetSpin.setValueChangedByInput(false);
									
									previousListener.onDismiss();									
								}
							});
						}
					}
				}
				
				return false;
			}
				
			return false;
		}
		
		private void applyRotation(Spin spin, double value) {
			
			if( (value < spin.getMin()) || (spin.getMax() < value) ) {
				return;
			}
			
			// Truncates to whole degrees and signs the result by the direction button, e.g. 45.7
			// counterclockwise sends -45.
			int changeValue = (int)value;
			
			if( CustomAnimationDlg.this.propertiesDegreeClockWise.getChecked() == false )
				changeValue *= -1;
			
			if(CustomAnimationDlg.this.activity != null) {
				CustomAnimationDlg.this.activity.setRotation(changeValue);
			}
		}
	};
	
	/**
	 * 시작 타입 콤보 리스너.
	 * */
	Combo.OnComboItemSelectedActorListener startTypeSelectedActorListener = new Combo.OnComboItemSelectedActorListener() {
		
		/**
		 * ItemSelectedActor 정의.
		 * @param parent parent View.
		 * @param view View.
		 * @param position position Item.
		 * @param id Item id.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			
			// Skips changes made by code while controls are being refilled.
			if( CustomAnimationDlg.this.holdChangeValueListener == true ) return;
			if( CustomAnimationDlg.this.activity == null ) return;
			
			boolean change = false;
			ArrayList<Integer> selectedList = new ArrayList<Integer>();
			AnimationStart changeType = AnimationStart.OnTab;
			AnimationData item = null;
			
			// Maps the combo position to a start type; any other position, such as -1, keeps on
			// tap for the list items.
			switch(CustomAnimationDlg.this.startCombo.getSelectedIndex()) {
			case 0 : changeType = AnimationStart.OnTab; break;
			case 1 : changeType = AnimationStart.WithPrevious; break;
			case 2 : changeType = AnimationStart.AfterPrevious; break;
			}
			
			CustomAnimationDlg.this.getSelectedListIndex(selectedList);
			
			for( int lop : selectedList ) {
				item = CustomAnimationDlg.this.animationControl.getData(lop);
				
				if( item != null && item.getStartType() != changeType ) {
					item.setStartType(changeType);
					change = true;
				}
			}
			
			if( CustomAnimationDlg.this.activity != null ) {
				// The engine receives the raw combo position, not the enum.
				CustomAnimationDlg.this.activity.setAnimationStartBy(CustomAnimationDlg.this.startCombo.getSelectedIndex());
			}			
			
			if( change == true ) {
				CustomAnimationDlg.this.animationControl.updateData();
				CustomAnimationDlg.this.animationControl.invalidateView();
			}
		}
		
	};
	
	/**
	 * 기간, 지연 spin 메시지 리스너.
	 * */	
	private Spin.OnChangeValueListener spinChangeValueListener = new Spin.OnChangeValueListener() {
		
		/**
		 * ChangeValueListener 정의.
		 * @param spin spin 객체.
		 * @param prev 변경 전 값.
		 * @param curr 변경된 값.
		 */
		@Override
		public boolean onChangeValue(Spin spin, double prev, double curr) {
			// Serves both the duration and delay spins; applyValue tells them apart by identity.
			if( CustomAnimationDlg.this.holdChangeValueListener == true ) return false;
			
			if( prev != curr ) {
				
				if( FrameEngine.getInstance().getPopupManager().isExistPopupOfSpin() == false ) {
					this.applyValue(spin, curr);
				} else {
					// 스핀 팝업이 떠 있으면 팝업이 닫힐 때 적용한다.
					IControl anchor = FrameEngine.getInstance().getPopupManager().getLastAnchor();
					Popup popup = null;
					
					if( anchor != null ) {
						if( spin.equals(anchor) ) {
							popup = FrameEngine.getInstance().getPopupManager().getLastPopup();
						}
					}
					
					if( popup != null ) {
						if( (popup.getOnDismissListener() instanceof SpinDismissListener) == false ) {
							popup.setOnDismissListener(new SpinDismissListener(spin, popup) {
								
								/**
								 * OnDismissListener 정의.
								 */
								@Override
								public void onDismiss() {
									applyValue(targetSpin, targetSpin.getCur());
									targetSpin.setValueChangedByInput(false);
									
									previousListener.onDismiss();									
								}
							});
						}
					}
				}
				
				return false;
			}
				
			return false;
		}
		
		/**
		 * 스핀 값을 선택 항목에 적용.
		 * @param spin spin 객체.
		 * @param value 변경된 값.
		 */
		private void applyValue(Spin spin, double value) {
			
			if( (value < spin.getMin()) || (spin.getMax() < value) ) {
				return;
			}
			
			ArrayList<Integer> selectedList = new ArrayList<Integer>();
			// Seconds to milliseconds, truncated, e.g. 0.5 becomes 500.
			int changeValue = (int)(value * 1000.0);
			AnimationData item = null;
			boolean change = false;
			
			CustomAnimationDlg.this.getSelectedListIndex(selectedList);
			
			for( int lop : selectedList ) {
				item = CustomAnimationDlg.this.animationControl.getData(lop);
				
				if( item != null ) {
					if( spin == CustomAnimationDlg.this.durationSpin ) {
						if( item.getDurationTime() != changeValue ) {
							item.setDurationTime(changeValue);
							change = true;
						}
					} else if( spin == CustomAnimationDlg.this.delaySpin ) {
						if( item.getDelayTime() != changeValue ) {
							item.setDelayTime(changeValue);
							change = true;
						}
					}
				}
			}
			
			// Duration goes to the engine with the normal duration type; delay goes through its
			// own call.
			if( activity != null ) {
				if( spin == CustomAnimationDlg.this.durationSpin ) {
					CustomAnimationDlg.this.activity.setAnimationDuration(DURATION_NATIVETYPE_NORMAL, changeValue);
				} else if( spin == CustomAnimationDlg.this.delaySpin ) {
					CustomAnimationDlg.this.activity.setAnimationDelay(changeValue);
				}
			}
			
			if( change == true ) {
				CustomAnimationDlg.this.animationControl.updateData();
				CustomAnimationDlg.this.animationControl.invalidateView();
			}
		}		
	};
	
	/**
	 * 엔진메시지핸들러.
	 **/
	final class DlgHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the handler's looper, so list syncs and rebuilds happen after the posting
			// call has returned.
			switch (msg.what) {
			case HANDLE_ENGINEMSG_UPDATESELECTINFO: {
				// A count mismatch means the list no longer matches the engine, so it is rebuilt
				// first; resetList posts another sync, which repeats this check afterwards.
				if (CustomAnimationDlg.this.activity.getItemCount() != CustomAnimationDlg.this.animationControl.getEffectCount()) {
					DebugLog.d(CustomAnimationDlg.TAG, "Fail ResetCtrl");
					resetList();
				}
				
				int count = CustomAnimationDlg.this.activity.getSelectItemCount();
				
				// With no engine selection, the list selection is cleared.
				if (count == 0) {
					CustomAnimationDlg.this.animationControl.clearSelected();
					CustomAnimationDlg.this.updateSelectionChanged();
				} else {
					int[] enginSelectedList = new int[count];
					ArrayList<Integer> dialogList = new ArrayList<Integer>();
					boolean same = false;
					
					CustomAnimationDlg.this.getSelectedListIndex(dialogList);
					
					for (int lop = 0; lop < count; ++lop) {
						enginSelectedList[lop] = CustomAnimationDlg.this.activity.getSelectItemIndex(lop);
					}
					
					// Compares engine and list selections position by position, e.g. engine [2, 5]
					// with list [2, 5] skips the update, while [2, 5] against [5] reselects.
					if (count == dialogList.size()) {
						same = true;
						
						for (int lop = 0; lop < count; ++lop) {
							if (enginSelectedList[lop] != dialogList.get(lop)) {
								same = false;
								break;
							}
						}
					}
					
					if (same == false) {
						CustomAnimationDlg.this.animationControl.setSelectedIndex(enginSelectedList);
						CustomAnimationDlg.this.updateSelectionChanged();
					}
				}
				
				// The play button's state, focus and drawing are reset after every sync.
				CustomAnimationDlg.this.playButton.setState(1);
				CustomAnimationDlg.this.playButton.setKeyboardFocus(false);
				CustomAnimationDlg.this.playButton.invalidateView();
				break;
			}
			case HANDLE_ENGINEMSG_RESET: {
				// A reset removes the preview window first, then rebuilds.
				CustomAnimationDlg.this.hideAnimationView(); 
				resetList();
				break;
			}
			default:
				break;
			}
		}

		/**
		 * 리스트를 다시 만든다.
		 */
		private void resetList() {
			// Rebuild order: empty the list, refill it from the engine, post a selection sync, and
			// recompute enablement.
			CustomAnimationDlg.this.animationControl.removeAll();
			CustomAnimationDlg.this.initializeList();
			CustomAnimationDlg.this.updateSelectInfo();
			CustomAnimationDlg.this.updateEnabled();
		}
	}
	
	/**
	 * 효과 목록 선택 변경 리스너.
	 * */
	private AnimationCtrl.OnSelectionChangedListener animationCtrlSelectionChangedListener =
			new AnimationCtrl.OnSelectionChangedListener() {

		/**
		 * OnSelectionChangedListener 정의.
		 * 
		 * @param index 인덱스.
		 * @param selection 셀렉션.
		 */
		@Override
		public void onSelectionChanged(int index, boolean selection) {
			
			// Count is read before any expand handling.
			int count = CustomAnimationDlg.this.animationControl.getSelectedCount();
			AnimationData data;
			
			if (selection) {
				data = animationControl.getData(index);
				
				if (data != null) {
					// Selecting an expandable text entry asks the activity to toggle its panel and
					// stops, without syncing the selection.
					if (data.getViewType() == AnimationList.ItemViewType.TextAnimationExpandView) {
						activity.clickedPanelExpand(index);
						return;
					}
				}
			}
			
			// In single-select mode, a deselect event while one item is still selected is ignored.
			if ( CustomAnimationDlg.this.animationControl.isSingleSelect() && count == 1 && !selection) {
				return;
			}
			
			// Updates the controls, then copies the selection to the engine; with none selected,
			// the engine selection is cleared.
			CustomAnimationDlg.this.updateSelectionChanged();
			
			if( count == 0 ) {
				CustomAnimationDlg.this.setEngine(-1);
			} else {
				CustomAnimationDlg.this.setEngine(index);
			}
		}
	};
	
	/**
	 * 프리뷰 끝났을때
	 * */
	private AnimationCtrl.OnEndPlayPreviewListener animationCtrlEndPlayPreview = new AnimationCtrl.OnEndPlayPreviewListener() {
		@Override
		public void onEndPlayPreview() {
			// Unlocks editing and requests a sync from the engine once the list's preview timeline
			// ends.
			CustomAnimationDlg.this.previewEnabled(false);
			CustomAnimationDlg.this.updateSelectInfo();
		}
	};
	
	/**
	 * 리스트 커맨드 버튼 클릭 리스너.
	 **/
	private View.OnClickListener listCommandClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if( CustomAnimationDlg.this.activity == null ) return;
			
			// Buttons other than move and remove reach this branch; only play acts there, and it
			// returns without updateEnabled, since previewEnabled handles enablement.
			if( v != CustomAnimationDlg.this.moveUpButton && v != CustomAnimationDlg.this.moveDownButton && v != CustomAnimationDlg.this.removeButton ) {
				
				if( v == CustomAnimationDlg.this.playButton ) {
					boolean success = false;
					
					// Not previewing: place the preview window over the placeholder, then ask the
					// activity to start; editing is locked and the timeline started only if the
					// command succeeds.
					if( CustomAnimationDlg.this.animationControl.isPlayPreviewTime() == false ) {
						{
							// 미리보기 자리 위치에 미리보기 뷰를 띄운다.
							int[] location = mAnimationView.location;
							// The placeholder's screen position and size become the window bounds;
							// an attached window is moved and resized, otherwise the render view
							// is sized and added.
							mEffectPreviewPlaceHolder.getNativeWidget().getLocationOnScreen(location);						
							
							mAnimationView.layoutParams.x = location[0];
							mAnimationView.layoutParams.y = location[1];
							mAnimationView.layoutParams.width = mEffectPreviewPlaceHolder.getWidth();
							mAnimationView.layoutParams.height = mEffectPreviewPlaceHolder.getHeight();
							
							WindowManager windowManager = mAnimationView.getWindowManager();
							
							if (mAnimationView.attached) {
								windowManager.updateViewLayout(mAnimationView.renderView, mAnimationView.layoutParams);
							} else {
								mAnimationView.attached = true;
								mAnimationView.renderView.setViewSize(mAnimationView.layoutParams.width, mAnimationView.layoutParams.height);
								windowManager.addView(mAnimationView.renderView, mAnimationView.layoutParams);
							}
						}
						
						if( CustomAnimationDlg.this.activity != null )
							success = CustomAnimationDlg.this.activity.onCommandAction(34334);
						
						if( success ) {
							CustomAnimationDlg.this.previewEnabled(true);
							CustomAnimationDlg.this.animationControl.playPreviewTime();
						}
					} else {
						
						// Previewing: ask the activity to stop, and on success stop the timeline
						// and unlock editing.
						if( CustomAnimationDlg.this.activity != null )
							success = CustomAnimationDlg.this.activity.onCommandAction(34500);
								
						if( success ) {
							CustomAnimationDlg.this.animationControl.stopPreviewTime();
							CustomAnimationDlg.this.previewEnabled(false);
						}
					}
					
					return;
				}
			} else {
				// Moves and removals are applied to the list once per selected index, then the
				// activity applies the same operation to its own selection.
				ArrayList<Integer> selectedList = new ArrayList<Integer>();
				CustomAnimationDlg.this.getSelectedListIndex(selectedList);
				
				if(v == CustomAnimationDlg.this.moveUpButton) {
					
					for( Integer lop : selectedList ) {
						CustomAnimationDlg.this.animationControl.moveToUp(lop);
					}
					
					CustomAnimationDlg.this.activity.animationItemOrderUp();
				} else if( v == CustomAnimationDlg.this.moveDownButton ) {
					
					for( Integer lop : selectedList ) {
						CustomAnimationDlg.this.animationControl.moveToDown(lop);
					}
					
					CustomAnimationDlg.this.activity.animationItemOrderDown();
				} else if( v == CustomAnimationDlg.this.removeButton ) {
					
					for( Integer lop : selectedList ) {
						CustomAnimationDlg.this.animationControl.remove(lop);
					}
					
					CustomAnimationDlg.this.activity.removeAnimation();
				}
			}
			
			// Move and remove clicks end by recomputing enablement.
			CustomAnimationDlg.this.updateEnabled();
		}
	};
	
	/**
	 * 업데이트윈도우.
	 */
	public void updateWindow() {

	}
	
	/**
	 * Select 업데이트.
	 */
	public void updateSelectInfo() {
		// Posts a message instead of syncing directly; the sync runs later in DlgHandler.
		if( this.dialog == null ) return;
		
		if( this.getHandler() != null ) {
			Message msg = Message.obtain();
			msg.what = HANDLE_ENGINEMSG_UPDATESELECTINFO;
			this.getHandler().sendMessage(msg);
		}
	}
	
	/**
	 * 리셋컨트롤.
	 */
	public void resetCtrl() {
		// Same posting pattern; the handler hides the preview and rebuilds the list.
		if( this.dialog == null ) return;
		
		if( this.getHandler() != null ) {
			Message msg = Message.obtain();
			msg.what = HANDLE_ENGINEMSG_RESET;
			this.getHandler().sendMessage(msg);
		}
	}
	
	/**
	 * 프리뷰 진행 시간 설정.
	 * @param time 시간정보.
	 */
	public void setProgressCurrent(int time) {
		this.animationControl.setPreviewTime(time);
	}
	/**
	 * 미리보기 뷰가 떠 있는지 여부.
	 * @return 떠 있으면 true.
	 */
	public boolean isPlayViewRunning() {
		// Reports whether the preview window is attached, not whether the engine is playing.
		return this.mAnimationView.attached;
	}
	
	/**
	 * 미리보기 뷰를 내리고 대화상자를 닫는다.
	 */
	public void dismiss() {
		// Removes the preview window before dismissing; unlike hideAnimationView, it neither
		// resets the play button nor sends the stop command.
		this.mAnimationView.hide();
		this.dialog.dismiss();
	}
	
	/**
	 * 대화상자 투명도를 애니메이션으로 바꾼다.
	 * @param from 시작 알파.
	 * @param to 끝 알파.
	 */
	public void setAlpha(float from, float to) {
		// Animates only while the dialog is showing.
		if (this.dialog.isShowing()) {
			final float toAlpha = to;
			Animation animtion = new AlphaAnimation(from, to);
			
			// Fading to below 1 takes 300 ms, while fading to full opacity keeps Animation's
			// default duration.
			if (to < 1) {
				animtion.setDuration(300);
			}
			
			animtion.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					// AlphaAnimation does not change the view's stored alpha, so the final value
					// is set on the content view by a post that runs after the end callback
					// returns.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							CustomAnimationDlg.this.dialog.getContentView().setControlAlpha(toAlpha);
						}
					});
				}
			});
			
			this.dialog.getContentView().startAnimation(animtion);
		}
	}
}
