/*
 * Shows a message box with an optional icon, a message text and up to three typed buttons, built
 * on the framework's Dialog. Builder collects the title, category, icon and buttons, and splits a
 * tab-separated message into the text and custom button names. Its show method then creates the
 * MessageBox on the UI thread, hands over the pending buttons, default button and icon, and shows
 * it. With a parent view, showAtLocation builds the body once, fills in blank button captions from
 * the category and attaches the buttons in an order chosen by the frame layout; with no view, a
 * plain Android dialog shows only the text. Keys go to the focused panel, which falls back to the
 * side bar.
 */
package com.lordedor.androidpc.common.control.container;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.R;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.Linear;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.BitmapInfo;
import com.lordedor.androidpc.common.control.skin.DrawElement;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.Painter;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import junit.framework.Assert;

/**
 * Title : 메시지 박스
 * Description : 메시지 박스
 **/
@SuppressWarnings("WeakerAccess")
public class MessageBox extends Dialog {

	/**
	 * Each button carries one of these roles; getButton, the attach order and the category
	 * captions all match buttons by this value.
	 */
	public enum MessageBoxButtonType {PositiveType, NegativeType, IgnoreType}

	private String button = null;

	private MessageBoxCategory category;

	private String message = null;
	/**
	 * Holds one entry per non-empty line of the message, rebuilt on every setMessage call; it is
	 * an empty list when the message is null or empty.
	 */
	private ArrayList<String> parsedMessage;

	private Bitmap bitmap;

	private String caption1 = null;
	private String caption2 = null;
	private String caption3 = null;

	/**
	 * Keep the string ids of the captions so changeResource can reload the text; setCaptionN
	 * stores -1, and both -1 and the default 0 fail the id > 0 check, so a caption set as plain
	 * text is never reloaded.
	 */
	private int caption1Id;
	private int caption2Id;
	private int caption3Id;

	private List<MessageBoxButton> buttonItems;
	/**
	 * Is the panel that receives key events; showAtLocation sets it to the side bar, and Esc or
	 * Init clears it.
	 */
	private IControl focusedPanel = null;

	private IMnemonic mnemonic;
	/**
	 * Lists the three button roles in the order they are attached, so the positive button comes
	 * first unless the frame uses a bottom layout.
	 */
	private List<MessageBoxButtonType> buttonOrderArray;
	private boolean focus;

	/**
	 * Called from the constructor, so the order follows isBottomLayoutFrame at creation time. When
	 * that returns false the order is Positive, Negative, Ignore; when it returns true the order
	 * is reversed.
	 */
	protected void setButtonOrderArray() {
		buttonOrderArray = new ArrayList();

		if (isBottomLayoutFrame() == false) {
			buttonOrderArray.add(MessageBoxButtonType.PositiveType);
			buttonOrderArray.add(MessageBoxButtonType.NegativeType);
			buttonOrderArray.add(MessageBoxButtonType.IgnoreType);
		} else {
			buttonOrderArray.add(MessageBoxButtonType.IgnoreType);
			buttonOrderArray.add(MessageBoxButtonType.NegativeType);
			buttonOrderArray.add(MessageBoxButtonType.PositiveType);
		}
	}

	@Override
	public boolean isMessageBox() {
		return true;
	}

	public void setButtonItems(ArrayList<MessageBoxButton> items) {
		buttonItems = items;
	}

	/**
	 * Scans linearly and returns the first button with the given role, or null; it needs
	 * setButtonItems to have run first, because a null list throws here.
	 */
	public MessageBoxButton getButton(MessageBoxButtonType type) {
		int count = buttonItems.size();
		for (int more=0; more<count;more++) {
			MessageBoxButton item = buttonItems.get(more);
			if (item.getType() == type) {
				return item;
			}
		}
		return null;
	}

	@Override
	protected boolean isSkipHiddendKeypad() {
		return true;
	}

	public enum MessageBoxIconType {
		WarningType,
		ErrorType,
		InformationType,
		QuestionType,
		UserDefinedType
	}

	public enum MessageBoxCategory {
		OkCategory,
		CloseCategory,
		OkCancelCategory,
		OkCancelCloseCategory,
		YesNoCategory,
		YesNoCancelCategory,
		UserDefinedCategory
	}

	/**
	 * The button order is fixed here, so it must be known before showAtLocation attaches the
	 * buttons.
	 */
	public MessageBox(Context context, ISkin skin, Frame parentFrame) {
		super(context, skin, parentFrame);
		setButtonOrderArray();
	}

	public String getButton() {
		return button;
	}

	public void setButton(String button) {
		this.button = button;
	}

	public MessageBoxCategory getCategory() {
		return category;
	}

	public void setCategory(MessageBoxCategory category) {
		this.category = category;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * The field keeps the text exactly as passed; only the local copy used for parsing has "₩r"
	 * removed and "₩n" turned into real newlines. StringTokenizer drops empty tokens, so "a\n\nb"
	 * gives two entries, "a" and "b".
	 */
	public void setMessage(String message) {
        this.message = message;

		if (parsedMessage != null) {
			parsedMessage = null;
		}

		parsedMessage = new ArrayList();
		if (message != null && message.length() != 0) {
			message = message.replaceAll("₩r", "");
			message = message.replaceAll("₩n", "\n");

			StringTokenizer token = new StringTokenizer(message, "\n");
			while (token.hasMoreTokens()) {
				String item = token.nextToken();
				parsedMessage.add(item);
			}
		}
	}
	
	public ArrayList<String> getParsedMessage() {
		return parsedMessage;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Scales the bitmap by the skin's BitmapScalePercent, so a value of 150 gives a factor of 1.5f
	 * and 100 keeps the size.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = DisplayUtil.getScaledBitmap(bitmap, getSkin().getSize(SizeInfo.Type.BitmapScalePercent) / 100f);
	}

	public String getCaption1() {
		return caption1;
	}
	/**
	 * The -1 id marks the caption as literal text, so changeResource leaves it alone.
	 */
	public void setCaption1(String caption1) {
		this.caption1 = caption1;
		caption1Id = -1;
	}

	/**
	 * Does nothing without a frame listener or with an id of zero or less, so both the caption and
	 * its stored id stay as they were.
	 */
	public void setCaption1ById(int idsId) {
		if (getFrameListener() == null) {
			return;
		}

		if (idsId <= 0) {
			return;
		}

		this.caption1 = getFrameListener().getStringById(context, idsId);
		this.caption1Id = idsId;
	}

	public String getCaption2() { return caption2; }
	public void setCaption2(String caption2) {
		this.caption2 = caption2;
		caption2Id = -1;
	}


	public void setCaption2ById(int idsId) {
		if (getFrameListener() == null) {
			return;
		}

		if (idsId <= 0) {
			return;
		}

		this.caption2 = getFrameListener().getStringById(context, idsId);
		caption2Id = idsId;
	}

	public String getCaption3() {
		return caption3;
	}

	public void setCaption3(String caption3) {
		this.caption3 = caption3;

		caption3Id = -1;
	}

	public void setCaption3ById(int idsId) {
		if (getFrameListener() == null) {
			return;
		}

		if (idsId <= 0) {
			return;
		}

		this.caption3 = getFrameListener().getStringById(context, idsId);
		this.caption3Id = idsId;
	}

	@Override
	public void doMnemonic() {
	}

	/**
	 * A null frame goes to the plain Android dialog branch of show(View); otherwise the frame's
	 * native widget is the anchor.
	 */
	public void show(Frame frame) {
		if (frame == null) {
			show((View) null);
			return;
		}

		show(frame.getNativeWidget());
	}

	/**
	 * With no anchor view, a stock Android dialog is built with the title and a text column. Only
	 * the first tab-separated segment of the message is shown, and the button row stays empty.
	 * With an anchor, the box is centered on it with no offset.
	 */
	@Override
	public void show(View v) {
		if (v == null) {
			android.app.Dialog dialog = new android.app.Dialog(context);
			dialog.setTitle(getTitle());

			LinearLayout body = new LinearLayout(context);
			body.setOrientation(LinearLayout.VERTICAL);

			LinearLayout text = new LinearLayout(context);
			text.setOrientation(LinearLayout.VERTICAL);

			LinearLayout button = new LinearLayout(context);
			button.setOrientation(LinearLayout.HORIZONTAL);

			body.addView(text);
			body.addView(button);

			// Counts tokens so that only token 0, the message text, becomes a TextView; later
			// tokens are read and skipped.
			int token_more = 0;
			StringTokenizer token = new StringTokenizer(getMessage() != null ? getMessage() : "", "\t");
			while (token.hasMoreTokens()) {
				String item = token.nextToken();

				if (token_more == 0)      { // 메세지 정보
					TextView content = new TextView(context);
					content.setText(item);
					content.setLineSpacing(0, 1.3f);
					text.addView(content);
				}
				token_more++;
			}

			dialog.setContentView(body);
			dialog.show();
		} else {
			showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Builds the body only on the first show: a horizontal BodyLinear holding the icon label
		// and then the message label. Later shows reuse it and only reset the parent to vertical.
		if (getBody() == null) {
			Linear body = new BodyLinear(context, skin, this);
			body.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			body.setVert(false);

			setBody(body);

			getBodyParent().setVert(true);

			if (getBitmap() != null) {
				Label control = new Label(context, skin);
				control.setBitmap(bitmap);

				((Linear)getBody()).attachControl(control);
			}

			if (getMessage() != null && getMessage().length() != 0) {
				Label control = new Label(context, skin);
				control.setCaption(getMessage());
				((Linear)getBody()).attachControl(control);
			}
		} else {
			getBodyParent().setVert(true);
		}

		// Goes through the roles in buttonOrderArray and attaches, for each one, the first
		// matching button; the break stops a second button of the same role from being attached.
		// Buttons go through super.attachDialogControl because this class turns its own overrides
		// into no-ops.
		if (buttonItems != null) {
			for (MessageBoxButtonType typeSearch : buttonOrderArray) {
				for (MessageBoxButton item : buttonItems) {
					if (item.getType() == typeSearch) {
						setCaptionAccordingToCategory(item);
						super.attachDialogControl(item, item.getControlWidth(),	item.getControlHeight());
						item.setContainer(this);
						break;
					}
				}
			}
		}

		// The form id is the sum of the message and title hash codes, with int wraparound on
		// overflow; when both are null the id is 0, so boxes with the same text share an id.
		int iHash = 0;
		if (getMessage() != null) {
			iHash += getMessage().hashCode();
		}

		if (getTitle() != null) {
			iHash += getTitle().hashCode();
		}
		setFormId(iHash);

		// The parent show must run before reading the side bar and focusing the default button,
		// because the view tree is laid out there.
		super.showAtLocation(parent, gravity, x, y);

		// Starts keyboard focus on the side bar and gives the default button keyboard focus so
		// that Enter reaches it first.
		focusedPanel = getSideBar();
		if (getDefaultButton() != null) {
			getDefaultButton().touchedKeyboardFocus(null, true);
		}
	}

	/**
	 * Only buttons without a caption are filled. Each category sets text only for the roles it
	 * names: OkCategory and CloseCategory set only the positive button, and UserDefinedCategory or
	 * a null category set none. The default branches give the ignore button Close in OkCancelClose
	 * and Cancel in YesNoCancel.
	 */
	private void setCaptionAccordingToCategory(MessageBoxButton item) {
		if (item.getCaption() != null) {
			return;
		}

		if (getCategory() == MessageBoxCategory.OkCategory) {
			switch (item.getType()) {
			case PositiveType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__OK ) );
				break;
			}
		} else if (getCategory() == MessageBoxCategory.CloseCategory) {
			switch (item.getType()) {
			case PositiveType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__CLOSE ) );
				break;				
			}			
		} else if (getCategory() == MessageBoxCategory.OkCancelCategory) {
			switch (item.getType()) {
			case PositiveType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__OK ) );
				break;
			case NegativeType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__CANCEL ) );
				break;				
			}			
		} else if (getCategory() == MessageBoxCategory.OkCancelCloseCategory) {
			switch (item.getType()) {
			case PositiveType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__OK ) );
				break;
			case NegativeType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__CANCEL ) );
				break;
			default:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__CLOSE ) );
				break;				
			}			
		} else if (getCategory() == MessageBoxCategory.YesNoCategory) {
			switch (item.getType()) {
			case PositiveType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__YES ) );
				break;
			case NegativeType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__NO ) );
				break;
			}			
		} else if (getCategory() == MessageBoxCategory.YesNoCancelCategory) {
			switch (item.getType()) {
			case PositiveType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__YES ) );
				break;
			case NegativeType:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__NO ) );
				break;
			default:
				item.setCaption(context.getResources().getString( R.string.IDS__COMMON__BASIC__MESSAGEBOX__CANCEL ) );
				break;
			}
		}
	}

	/**
	 * Both attach overloads do nothing, so callers cannot add controls from outside; buttons are
	 * attached only in showAtLocation through the parent class.
	 */
	@Override
	public void attachDialogControl(IControl control) {

	}
	
	@Override
	public void attachDialogControl(IControl control, int width, int height) {
		
	}
	
	/**
	 * Returning false makes assembleBody show the side bar and hide the bottom layout.
	 */
	@Override
	public boolean isUseBottomLayout() {
		return false;
	}

	/**
	 * Swaps the body, removing the previous one by its view id. It then wraps the side bar in a
	 * full-width, horizontally centered Linear so the buttons sit centered under the body.
	 */
	@Override
	protected void assembleBody(IControl body, LinearPanel sidebar) {
		if (this.body != null) {
			bodyParent.removeFromId(this.body.getViewId());
		}

		this.body = body;
		bodyParent.add(this.body);
		this.body.setParentView(this);

		// Removes the previous side bar itself from bodyParent before the new one is wrapped and
		// added.
		if (this.sideBar != null) {
			bodyParent.remove(this.sideBar);
		}

		this.sideBar = sidebar;
		Linear l = new Linear(context, skin);
		l.setControlWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		l.setVert(false);
		l.setHorizAlignChildren(Attribute.HorizAlign.Center.getValue());
		l.attachControl(this.sideBar);
		bodyParent.add(l);

		this.sideBar.setParentView(this);
		
		// Only one of the side bar and the bottom layout is visible, chosen by isUseBottomLayout.
		if (isUseBottomLayout() == false) {
			getSideBar().setControlVisible(View.VISIBLE);
			getBottomLayout().setControlVisible(View.GONE);
		} else {
			getBottomLayout().setControlVisible(View.VISIBLE);
			getSideBar().setControlVisible(View.GONE);
		}
	}

	@Override
	public void setBody(IControl body) {
		super.setBody(body);
	}

	@Override
	protected LinearPanel createSideBarLayout() {
		LinearPanel panel = new LinearPanel(context, skin);
		panel.setVert(false);
		
		return panel;
	}
	
	/**
	 * Calls super.destroy first, then destroys every owned button and the mnemonic and drops the
	 * remaining references; after this the box must not be shown again.
	 */
	@Override
	public void destroy() {
		DebugLog.d("Control", "MessageBox::destroy call !!!");
		
		super.destroy();

		if (buttonOrderArray != null) {
			buttonOrderArray.clear();
			buttonOrderArray = null;
		}

		if (buttonItems != null) {
			for (MessageBoxButton item : buttonItems) {
				item.destroy();
			}

			buttonItems.clear();
			buttonItems = null;
		}

		button = null;
		category = null;
		
		if (parsedMessage != null) {
			parsedMessage.clear();
			parsedMessage = null;
		}

		if (bitmap != null) {
			bitmap = null;
		}

		caption1 = null;
		caption2 = null;
		caption3 = null;

		if (mnemonic != null) {
			mnemonic.destroy();
			mnemonic = null;
		}
	}

	@Override
	public IMnemonic getMnemonic() {
		return mnemonic;
	}
	
	@Override
	public void setMnemonic(IMnemonic mnemonic) {
		this.mnemonic = mnemonic;
	}

	/**
	 * Adds this box's own mnemonic ahead of the ones the parent class collects.
	 */
	@Override
	public void getMnemonicList(List<IMnemonic> mnemonicList) {
		if (mnemonic != null) {
			mnemonicList.add(mnemonic);
		}

		super.getMnemonicList(mnemonicList);
	}

	@Override
	public IControl getFocusedView() {
		return focusedPanel;
	}

	/**
	 * Returns this for every key it handles and null for all other keys, so the caller can tell
	 * whether the key was used.
	 */
	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType type) {
		switch (type) {
		// If the focused panel does not use Esc (it returns null), the panel is reset with Init
		// and the box is dismissed; with no focused panel, Esc dismisses at once.
		case Esc:
			if (focusedPanel != null) {
				Object result = focusedPanel.keyboardProc(type);
				if (result == null) {
					focusedPanel.keyboardProc(IKeyboardSupport.KeyType.Init);
					focusedPanel = null;
					dismiss();
				}									
			} else {
				dismiss();					
			}
			return this;
		// Resets and unfocuses the current panel and forgets it, so the next navigation key starts
		// again from the side bar.
		case Init:
			if (focusedPanel != null) {
				focusedPanel.keyboardProc(type);
				focusedPanel.setKeyboardFocus(false);
				focusedPanel = null;
			}
			return this;
		// Navigation keys fall back to the side bar when nothing is focused; if the panel returns
		// null, the same key is sent to it a second time.
		case Right:
		case Left:
		case Up:
		case Down:
		case Tab:
		case ShiftTab:
			if (focusedPanel == null) {				
				focusedPanel = getSideBar();
			} 

			Object result = focusedPanel.keyboardProc(type);
			if (result == null) {
				focusedPanel.keyboardProc(type);										
			}	
			return this;
		// Action keys go straight to the focused panel, or to the side bar when none is focused.
		case Enter:
		case Space:
		case F10:
		case CtrlShiftTab:
		case CtrlTab:
			if (focusedPanel == null) {				
				focusedPanel = getSideBar();
			} 
			focusedPanel.keyboardProc(type);
			return this;
		default:
			break;
		}

		return null;
	}

	@Override
	public boolean getKeyboardFocus() {
		return focus;
	}

	/**
	 * Only stores the flag; no view state changes here.
	 */
	@Override
	public void setKeyboardFocus(boolean focused) {
		if (focus == focused) {
			return;
		}

		focus = focused;
	}

	/**
	 * Collects all settings before a MessageBox exists. The box is created in show, and
	 * Builder.destroy releases whatever was not handed over.
	 */
	public static class Builder {
		private final Builder selfObject;
		private MessageBox mb;
		private Frame       frame;
		private Context     context;
		private MessageBoxResource resource;
		private final boolean enableMnemonics = false;
		private String	title;
		private OnButtonClickListener onButtonClickListener;
		private Dialog.IDialogListener dialogListener = null;

		private boolean     blockingOption = true;

		private MessageBoxIconType iconType;
		private MessageBoxCategory category;
		private Bitmap      setIconBitmap = null;
		private ArrayList<MessageBoxButton>  setButtonsItems = null;
		private DialogButton    defaultButton = null;
		private View.OnClickListener onClickListener;

		/**
		 * The category passed in is used only when the message has no tab-separated button names.
		 * With names, the category becomes UserDefinedCategory and the first three names become
		 * Positive, Negative and Ignore buttons, and any further names are dropped.
		 */
		public Builder(Context context, Frame parentDialog, MessageBoxCategory category, MessageBoxIconType iconType, String title, String message) {
			Assert.assertNotNull(null, context);
			Assert.assertNotNull(null, category);

			this.frame = parentDialog;
			this.context = context;
			this.iconType = iconType;
			this.title = title;
			selfObject = this;

			// Must be assigned before the category or the button names are handled, because
			// newButton asserts that this listener is not null. It casts the clicked view to
			// MessageBoxButton and passes its role on to onButtonClickListener.
			onClickListener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MessageBoxButton MsgBoxbutton = (MessageBoxButton)v;
					if (onButtonClickListener != null) {
                        onButtonClickListener.onButtonClick(MsgBoxbutton, MsgBoxbutton.getType());
                    }
				}
			};

			// For example, "Save?\tYes(&Y)\tNo(&N)" gives the message "Save?" and the button names
			// "Yes" and "No".
			resource = new MessageBoxResource();
			resource.analysisResource(message);
			if (resource.hasButtonNames()) {
				setCategory(MessageBoxCategory.UserDefinedCategory);

				ArrayList<MessageBoxButton> items = new ArrayList();
				for (int more=0;more<resource.getButtonNamesCount();more++) {
					if (more == 0) {
						items.add(newButton(MessageBoxButtonType.PositiveType, resource.getButtonName(more)));
					} else if (more == 1) {
						items.add(newButton(MessageBoxButtonType.NegativeType, resource.getButtonName(more)));
					} else if (more == 2) {
						items.add(newButton(MessageBoxButtonType.IgnoreType, resource.getButtonName(more)));
					}
				}
				setButtonsItems = items;
			} else {
				setCategory(category);
			}
		}

		public void setOnButtonClickListener(OnButtonClickListener listener) {
			onButtonClickListener = listener;
		}

		public void setMessageBoxListener(Dialog.IDialogListener listener) {
			dialogListener = listener;
		}

		/**
		 * Uses the frame's skin when there is one, else builds a default Skin. A positive button
		 * becomes the default button, and the last positive one created is kept for show. An empty
		 * or null caption leaves the caption unset, so showAtLocation fills it from the category.
		 */
		public MessageBoxButton newButton(MessageBoxButtonType type, String caption) {
			Assert.assertNotNull(null, onClickListener);

			MessageBoxButton button;
			if (frame != null && frame.getSkin() != null) {
				button = new MessageBoxButton(context, frame.getSkin());
			} else {
				button = new MessageBoxButton(context, new Skin(context, new DrawElement(new Painter(context)), null, new BitmapInfo(context)));
			}

			button.setType(type);
			if (type == MessageBoxButtonType.PositiveType) {
				button.setDefaultButton(true);
				defaultButton = button;
			}
			if (caption != null && caption.length() != 0) {
				button.setCaption(caption);
			}

			button.setOnClickListener(onClickListener);
			button.resizeDialogButton();

			return button;
		}

		/**
		 * Destroys any buttons still pending before replacing them; passing null leaves no buttons
		 * pending.
		 */
		public void setButtons(MessageBoxButton... buttons) {
			if (setButtonsItems != null) {
				for (MessageBoxButton item:setButtonsItems) {
					item.destroy();
				}
			}
			setButtonsItems = null;

			if (buttons == null) {
				return;
			}

			ArrayList<MessageBoxButton> items = new ArrayList();
			for (MessageBoxButton item : buttons) {
				items.add(item);
			}
			setButtonsItems = items;
		}

		/**
		 * Looks only at pending buttons, so it returns null once show has handed them to the
		 * MessageBox.
		 */
		public MessageBoxButton getButton(MessageBoxButtonType type) {
			if (setButtonsItems == null) {
				return null;
			}

			int count = setButtonsItems.size();
			for (int more=0; more<count;more++) {
				MessageBoxButton item = setButtonsItems.get(more);
				if (item.getType() == type) {
					return item;
				}
			}
			return null;
		}

		public void setIcon(Bitmap icon) {
			setIconBitmap = icon;
		}

		public void setBlockingOption(boolean blockingOption) {
			this.blockingOption = blockingOption;
		}

		/**
		 * The work is posted from a new thread to the Activity's UI thread, so the box appears
		 * later and never in the call itself; a context that is not an Activity shows nothing.
		 */
		public void show() {
			new Thread(new Runnable() {
				@Override
				public void run() {
					if (context instanceof Activity == false) {
						return;
					}

					((Activity)context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (frame != null && frame.getSkin() != null) {
								selfObject.mb = new MessageBox(context, frame.getSkin(), frame);
							} else {
								selfObject.mb = new MessageBox(context, new Skin(context, new DrawElement(new Painter(context)), null, new BitmapInfo(context)), null);
							}

							if (frame != null) {
								mb.setFrameListener(frame.getFrameListener());
							}

							// A title from the frame listener replaces the given title only when
							// it is not null.
							if (mb.getFrameListener() != null) {
								String strTitle = mb.getFrameListener().getMessageBoxTitle(context, title);
								if (strTitle != null) {
									title = strTitle;
								}
							}

							mb.setTitle(title);

							// Applies the built-in icon for the icon type first, so an icon set
							// through setIcon, applied further down, replaces it.
							setIconType(iconType);

							if (resource.hasMessage()) {
								mb.setMessage(resource.getMessage());
							}

							mb.setCategory(category);

							if (defaultButton != null) {
								mb.setDefaultButton(defaultButton);
								defaultButton = null;
							}

							// Each handed-over item is cleared on the Builder so that
							// Builder.destroy does not destroy what the MessageBox now owns.
							if (setButtonsItems != null) {
								mb.setButtonItems(setButtonsItems);
								setButtonsItems = null;
							}

							if (setIconBitmap != null) {
								mb.setBitmap(setIconBitmap);
								setIconBitmap = null;
							}

							mb.setBlockingOption(blockingOption);
							mb.setDialogListener(dialogListener);
							mb.show(frame);
						}
					});
				}
			}).start();
		}

		/**
		 * Destroys the shown box and any items not yet handed over, and drops the context and
		 * frame, so the Builder cannot show again afterwards.
		 */
		public void destroy() {
			if (mb != null) {
				mb.destroy();
				mb = null;
			}

			frame = null;
			context = null;

			if (resource != null) {
				resource.destroy();
				resource = null;
			}

			onButtonClickListener = null;
			onClickListener = null;
			setIconBitmap = null;

			if (setButtonsItems != null) {
				for (MessageBoxButton item : setButtonsItems) {
					item.destroy();
				}
				setButtonsItems = null;
			}

			if (defaultButton != null) {
				defaultButton.destroy();
				defaultButton = null;
			}

			category = null;
			iconType = null;
			title = null;
		}

		/**
		 * Maps the four standard icon types to drawables; UserDefinedType or null gives no icon,
		 * and a failed decode leaves the current bitmap unchanged.
		 */
		private void setIconType(MessageBoxIconType type) {
			if (mb == null) {
				return;
			}

			int iconId = -1;

			if (type == MessageBoxIconType.WarningType) {
        		iconId = R.drawable.msg_box_warning_type;
			} else if (type == MessageBoxIconType.ErrorType) {
				iconId = R.drawable.msg_box_error_type;
			} else if (type == MessageBoxIconType.InformationType) {
				iconId = R.drawable.msg_box_information_type;
			} else if (type == MessageBoxIconType.QuestionType) {
				iconId = R.drawable.msg_box_question_type;
			}

			Bitmap imgBitmap = null;
			if (iconId != -1) {
				BitmapFactory.Options option = new BitmapFactory.Options();
        		option.inScaled = true;
				imgBitmap = BitmapFactory.decodeResource(context.getResources(), iconId, option);
			}
			if (imgBitmap != null) {
				mb.setBitmap(imgBitmap);
			}
		}

		/**
		 * Creates the default buttons for each category, all without captions so they are filled
		 * at show time; UserDefinedCategory creates none here.
		 */
		private void setCategory(MessageBoxCategory category) {
			this.category = category;
			if (category == MessageBoxCategory.OkCategory) {
				setButtons(newButton(MessageBoxButtonType.PositiveType, null));
			} else if (category == MessageBoxCategory.CloseCategory) {
				setButtons(newButton(MessageBoxButtonType.PositiveType, null));
			} else if (category == MessageBoxCategory.OkCancelCategory) {
				setButtons(newButton(MessageBoxButtonType.PositiveType, null),
						newButton(MessageBoxButtonType.NegativeType, null));
			} else if (category == MessageBoxCategory.OkCancelCloseCategory) {
				setButtons(newButton(MessageBoxButtonType.PositiveType, null),
						newButton(MessageBoxButtonType.NegativeType, null),
						newButton(MessageBoxButtonType.IgnoreType, null));
			} else if (category == MessageBoxCategory.YesNoCategory) {
				setButtons(newButton(MessageBoxButtonType.PositiveType, null),
						newButton(MessageBoxButtonType.NegativeType, null));
			} else if (category == MessageBoxCategory.YesNoCancelCategory) {
				setButtons(newButton(MessageBoxButtonType.PositiveType, null),
						newButton(MessageBoxButtonType.NegativeType, null),
						newButton(MessageBoxButtonType.IgnoreType, null));
			}
		}

		/**
		 * Splits a raw message on tabs into the message text and button names, removing mnemonic
		 * markers from the names.
		 */
		public class MessageBoxResource {
			private String message;
			private ArrayList<String> buttonNames = new ArrayList();

			public String getMessage() {
				return this.message;
			}

			public boolean hasMessage() {
				if (message == null) {
					return false;
				}

				return message.length() != 0;
			}

			public boolean hasButtonNames() {
				if (buttonNames == null) {
					return false;
				}

				return buttonNames.size() != 0;
			}

			public int getButtonNamesCount() {
				if (buttonNames == null) {
					return 0;
				}

				return buttonNames.size();
			}

			public String getButtonName(int index) {
				return buttonNames.get(index);
			}

			/**
			 * Returns false for null or empty input and true otherwise. Token 0 is the message and
			 * every later token is a button name; empty tokens from repeated tabs are skipped by
			 * StringTokenizer.
			 */
			public boolean analysisResource(String resource) {
				if (resource == null) {
					return false;
				}

				int length = resource.length();
				if (length == 0) {
					return false;
				}

				int Cnt = 0;
				StringTokenizer token = new StringTokenizer(resource, "\t");
				while (token.hasMoreTokens()) {
					String item = token.nextToken();

					if (Cnt == 0)      { // 메세지 정보
						message = item;
					} else {
						buttonNames.add(mnemonicFilter(item));
					}
					Cnt++;
				}
				return true;
			}

			/**
			 * The greedy pattern removes everything from the first "(" or "&" to the last ")"; for
			 * example "Yes(&Y)" becomes "Yes". A name with no closing ")" is kept as is.
			 */
			private String mnemonicFilter(String str) {
				if (str == null) {
					return str;
				}

				if (hasMnemonic(str) == false) {
					return str;
				}

				return str.replaceAll("[(&].*[)]", "");
			}

			private boolean hasMnemonic(String value) {
				if (value == null) {
					return false;
				}

				if (value.matches(".*[(&].*[)].*") == false) {
					return false;
				}
				return true;
			}

			public void destroy() {
				this.message = null;

				if (buttonNames != null) {
					buttonNames.clear();
					buttonNames = null;
				}
			}
		}

		/**
		 * The handler gets the clicked button together with its role.
		 */
		public static abstract class OnButtonClickListener {
			protected abstract void onButtonClick(MessageBoxButton button, MessageBoxButtonType type);
		}
	}

	@Override
	public void onTrimMemoryUiHidden() {
		
	}

	/**
	 * Reloads the captions that were set by string id, so a change of resources updates their
	 * text; captions set as literal text keep their value.
	 */
	@Override
	public void changeResource() {
		setCaption1ById(caption1Id);
		setCaption2ById(caption2Id);
		setCaption3ById(caption3Id);

		super.changeResource();
	}

	/**
	 * Body container that lets the skin draw the message box and that reports the skin's minimum
	 * body size when measured.
	 */
	class BodyLinear extends Linear {
		private MessageBox container;

		public BodyLinear(Context context, ISkin skin, MessageBox container) {
			super(context, skin);

			this.container = container;
			setWillNotDraw(false);
		}

		/**
		 * Width and height are each measured on their own against the skin's minimum body size.
		 */
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
		}

		/**
		 * Turning on drawing in the constructor makes this run; the skin draws over the children
		 * after the parent has drawn, and it skips drawing when the skin or the container is
		 * missing.
		 */
		@Override
		public void onDraw(Canvas canvas) {
			super.onDraw(canvas);

			if (skin == null) {
				return;
			}

			if (container == null) {
				return;
			}

			skin.drawMessageBox(container, canvas);
		}

		/**
		 * After a configuration change, such as rotation, the dialog height is reset so the box
		 * fits the new screen.
		 */
		@Override
		protected void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);

			container.resetDialogHeight();
		}

		/**
		 * EXACTLY uses the spec size, AT_MOST caps the skin minimum at the spec, and UNSPECIFIED
		 * keeps the minimum; for example, a minimum of 300 with AT_MOST 250 gives 250.
		 */
		private int measureWidth(int measureSpec) {
			int result = 0;

			result = skin.getMessageBoxBodyMinSize(container).getWidth();
			int specMode = View.MeasureSpec.getMode(measureSpec);
			int specSize = View.MeasureSpec.getSize(measureSpec);

			switch (specMode) {
			case View.MeasureSpec.EXACTLY:
				result = specSize;
				break;

			case View.MeasureSpec.UNSPECIFIED:
				break;

			case View.MeasureSpec.AT_MOST:
				result = Math.min(result, specSize);
				break;

			default:
				result = 0;
				break;
			}
			return result;
		}

		private int measureHeight(int measureSpec) {
			int result = 0;

			result = skin.getMessageBoxBodyMinSize(container).getHeight();
			int specMode = View.MeasureSpec.getMode(measureSpec);
			int specSize = View.MeasureSpec.getSize(measureSpec);

			switch (specMode) {
			case View.MeasureSpec.EXACTLY:
				result = specSize;
				break;

			case View.MeasureSpec.UNSPECIFIED:
				break;

			case View.MeasureSpec.AT_MOST:
				result = Math.min(result, specSize);
				break;

			default:
				result = 0;
				break;
			}
			return result;
		}

		@Override
		public void destroy() {
			super.destroy();

			container = null;
		}
	}
}
