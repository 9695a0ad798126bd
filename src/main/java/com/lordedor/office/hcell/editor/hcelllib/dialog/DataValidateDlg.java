/*
 * Edits the data-validation rule of a spreadsheet selection in three groups: allowed values with
 * their bounds, an input message, and an error alert. Each time the dialog is shown, initControl
 * reads three item sets of the shared parameter set into the controls. Combo selections then show,
 * hide and relabel the bound rows, and the pick buttons toggle range picking. On OK, isMinMaxNull
 * and then applyData check the bounds. The onApply methods then write the controls back under the
 * keys they were read from, and the actor runs on the set. getControls must bind the fields before
 * addListener or show use them, and init loads the layout.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.office.hcell.editor.hcelllib.actor.DataActor;
import com.lordedor.office.hcell.editor.hcelllib.control.PickRangeEdit;
import com.lordedor.office.hcell.editor.hcelllib.util.AndroidUtil;

/**
 * Acts as its own click, combo-selection and check-change listener. The m_n fields mirror the
 * combos so that getFormulaCnt and the onApply methods can use them.
 */
public class DataValidateDlg
  extends HclRangePickableDialog
  implements View.OnClickListener, AdapterView.OnItemSelectedListener, Check.OnCheckedListener
{
  /**
   * Each DV_MODE value equals the position of its item in the check-what combo as filled by
   * initSettings, so a stored value type is also a combo index; the switch statements use the same
   * numbers as literals.
   */
  private static final int DV_MODE_ALL = 0;
  private static final int DV_MODE_CUSTOM = 7;
  private static final int DV_MODE_DATE = 4;
  private static final int DV_MODE_INTEGER = 1;
  private static final int DV_MODE_LIST = 3;
  private static final int DV_MODE_REALNUM = 2;
  private static final int DV_MODE_TEXTLEN = 6;
  private static final int DV_MODE_TIME = 5;
  /**
   * Each DV_OTYPE value equals the position of its item in the check-how combo, in the order
   * initSettings adds them.
   */
  private static final int DV_OTYPE_BELOW = 7;
  private static final int DV_OTYPE_DIFF_COND = 3;
  private static final int DV_OTYPE_EQUAL_COND = 2;
  private static final int DV_OTYPE_EXCESS = 4;
  private static final int DV_OTYPE_IN_RANGE = 0;
  private static final int DV_OTYPE_LESS_THEN = 5;
  private static final int DV_OTYPE_OUTOF_RANGE = 1;
  private static final int DV_OTYPE_OVER = 6;
  private static final int SW_HIDE = 4;
  private static final int SW_SHOW = 0;
  private static final int VALTYPE_REAL = 1;
  private static final int VALTYPE_TEXT = 2;
  private DialogButton cancel;
  /**
   * Set to true in initSettings and assigned nowhere else, so onApplySetting writes 1 for its flag
   * on every OK.
   */
  private boolean m_bIgnoreSpace;
  /**
   * Raw stored dropdown flag; only the value 1 turns the checkbox on, in state 1.
   */
  private int m_bShowDropdown;
  private Button m_btnAllDelete;
  private Button m_btnPick1;
  private Button m_btnPick2;
  private Check m_chkShowDropdown;
  private Check m_chkShowErrorMsg;
  private Check m_chkShowMessage;
  private Combo m_cmbCheckHow;
  private Combo m_cmbCheckWhat;
  private Combo m_cmbStyle;
  private Edit m_edtErrMsg;
  private Edit m_edtErrTitle;
  private PickRangeEdit m_edtMax;
  private Edit m_edtMessage;
  private PickRangeEdit m_edtMin;
  private Edit m_edtTitle;
  private Label m_lbErrIcon;
  /**
   * Copy of the stored style taken at load; onApplyErrorMsg writes the combo's current index
   * instead.
   */
  private int m_nErrorStyle;
  /**
   * Number of bound edits the chosen type and operator use (0, 1 or 2), recomputed by each
   * applyData call and saved with the settings.
   */
  private int m_nFormulaCnt;
  /**
   * Operator index that follows the check-how combo through onSelectLimitStep; onApplySetting
   * overrides it for types 0, 3 and 7 before saving.
   */
  private int m_nOperator;
  /**
   * Value type index, loaded from the set and updated when the check-what selection changes.
   */
  private int m_nValType;
  private Label m_stcMax;
  private Label m_stcMin;
  /**
   * Text of the message edit just before its latest change; the TextWatcher restores it when an
   * edit goes past 255 characters.
   */
  private String m_strMsg;
  /**
   * Text of the title edit just before its latest change, restored when an edit goes past 32
   * characters.
   */
  private String m_strTitle;
  private DialogButton ok;
  private BitmapDrawable picDrawable;
  /**
   * Icon shown on a pick button while no pick is running; setBtn is the icon shown during a pick.
   * Both are loaded once in initSettings.
   */
  private Bitmap pickBtn;
  private Bitmap setBtn;
  private BitmapDrawable setDrawable;


  /**
   * A no-argument Handler binds to the Looper of the thread that creates the dialog, so the mini
   * window is shown on that thread. Only message 0 is acted on.
   */
  private Handler mHandler = new Handler()
  {
    @Override
    public final void handleMessage(Message message)
    {
      if (message.what == 0)
      {
        // Returns quietly when no command of that name is registered; otherwise the command's
        // actor is looked up by group and name and asked to show the mini window.
        Command command = FrameEngine.getInstance().getCommandManager().find("DataMiniWnd");
        if (command == null) {
          return;
        }
        ((DataActor.DataMiniWndActor)FrameEngine.getInstance().getCommandManager().getActorManager().find(command.getGroupName(), command.getActor())).ShowMiniWnd(FrameEngine.getInstance().getFrameActivity());
      }
    }
  };
  
  /**
   * Refills every control from the parameter set before super.show displays the dialog, so each
   * showing starts from the stored rule.
   */
  @Override
  public void show()
  {
    initControl();
    // Turns off modality and blocking before the dialog appears.
    this.dialog.setModal(false);
    this.dialog.setBlockingOption(false);
    super.show();
  }
  
  /**
   * initSettings runs first because it fills the type and operator combos and the pick-button
   * icons that the later steps and the listeners depend on.
   */
  private void initControl()
  {
    // Checks only whether the locale's language code contains "tr"; in that case the OK button
    // gets a separate caption string.
    if (this.context.getResources().getConfiguration().locale.getLanguage().toLowerCase().contains("tr")) {
      this.ok.setCaption(this.context.getResources().getString(R.string.hcell_turkish_set));
    }
    initSettings();
    initExplainMsg();
    initErrorMsg();
    initIME();
  }
  
  /**
   * Reads item set 1193; onApplyErrorMsg writes the same keys back, so both methods must change
   * together.
   */
  private void initErrorMsg()
  {
    // The order of these three items fixes the meaning of the style index that is stored, loaded
    // and mapped to an icon in onSelectErrorStyle.
    this.m_cmbStyle.addItem(HncResManager.getString("HclBook", "IDS_DV_STOP"));
    this.m_cmbStyle.addItem(HncResManager.getString("HclBook", "IDS_DV_ALERT"));
    this.m_cmbStyle.addItem(HncResManager.getString("HclBook", "IDS_DV_INFO"));
    HncParameterSet itemSet = this.set.getItemSet(1193);
    Check check = this.m_chkShowErrorMsg;
    int i;
    // Stored flag 0 becomes check state 2 and any other value becomes state 1; onApplyErrorMsg
    // reverses this by writing 1 only for state 1.
    if (itemSet.getUInt(16385) == 0) {
      i = 2;
    } else {
      i = 1;
    }
    check.setControlChecked(i);
    this.m_edtErrTitle.setEditText(itemSet.getString(16387));
    this.m_edtErrMsg.setGravity(Gravity.TOP);
    this.m_edtErrMsg.setEditText(itemSet.getString(16388));
    i = itemSet.getUInt(16386);
    this.m_nErrorStyle = i;
    this.m_cmbStyle.setSelectedIndex(i);
    // Called directly so the icon matches the loaded style, without relying on the combo firing a
    // selection event.
    onSelectErrorStyle();
  }
  
  /**
   * Picks the icon by position: index 0 uses msg_box_warning_type, index 1 uses
   * msg_box_error_type, and any other index, including -1 for no selection, uses
   * msg_box_information_type.
   */
  private void onSelectErrorStyle()
  {
    int i = this.m_cmbStyle.getSelectedIndex();
    BitmapDrawable drawable;
    if (i == 0) {
      drawable = (BitmapDrawable)this.context.getResources().getDrawable(R.drawable.msg_box_warning_type);
    } else if (i == 1) {
      drawable = (BitmapDrawable)this.context.getResources().getDrawable(R.drawable.msg_box_error_type);
    } else {
      drawable = (BitmapDrawable)this.context.getResources().getDrawable(R.drawable.msg_box_information_type);
    }
    this.m_lbErrIcon.setBitmap(drawable.getBitmap());
    this.m_lbErrIcon.invalidateView();
  }
  
  /**
   * Reads item set 1192. The flag maps to check state 1 when nonzero and to 2 when zero, the
   * reverse of what onApplyExplainMsg writes.
   */
  private void initExplainMsg()
  {
    HncParameterSet itemSet = this.set.getItemSet(1192);
    Check check = this.m_chkShowMessage;
    int checked;
    if (itemSet.getUInt(16385) != 0) {
      checked = 1;
    } else {
      checked = 2;
    }
    check.setControlChecked(checked);
    this.m_edtTitle.setEditText(itemSet.getString(16386));
    this.m_edtMessage.setEditText(itemSet.getString(16387));
    // These length filters cap input at 32 and 255 characters, the same limits the TextWatchers in
    // addListener enforce.
    this.m_edtTitle.setFilters(new InputFilter[] { new InputFilter.LengthFilter(32) });
    this.m_edtMessage.setFilters(new InputFilter[] { new InputFilter.LengthFilter(255) });
    this.m_edtMessage.setGravity(Gravity.TOP);
  }
  
  /**
   * Loads the allowed-value rule from item set 1191 and builds both combos. The combos must be
   * filled before setSelectedIndex is called on them.
   */
  private void initSettings()
  {
    this.m_bIgnoreSpace = true;
    this.m_nValType = 0;
    this.m_nOperator = 0;
    // The max edit always uses option 51; the min edit switches between 19 and 51 by value type
    // here and in onSelectLimitTarget.
    this.m_edtMax.setmOption(51);
    // Items are added in the order of the DV_MODE constants (0 to 7) and, below, the DV_OTYPE
    // constants (0 to 7), so stored indexes select the matching entries.
    String itemText = HncResManager.getString("HclBook", "IDS_DV_ALL_VALUE");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_INTEGER");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_REALNUM");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_LIST");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_DATE");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_TIME");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_TEXT_LEN");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_USER_DEFINE");
    this.m_cmbCheckWhat.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_IN_RANGE");
    this.m_cmbCheckHow.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_OUTOF_RANGE");
    this.m_cmbCheckHow.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_EQUAL_COND");
    this.m_cmbCheckHow.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_DIFF_COND");
    this.m_cmbCheckHow.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_EXCESS");
    this.m_cmbCheckHow.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_LESS_THEN");
    this.m_cmbCheckHow.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_OVER");
    this.m_cmbCheckHow.addItem(itemText);
    itemText = HncResManager.getString("HclBook", "IDS_DV_BELOW");
    this.m_cmbCheckHow.addItem(itemText);
    // Keys 16386 to 16390 read here are the same keys onApplySetting writes back.
    HncParameterSet itemSet = this.set.getItemSet(1191);
    this.m_nValType = itemSet.getUInt(16387);
    this.m_nOperator = itemSet.getUInt(16388);
    this.m_bShowDropdown = itemSet.getUInt(16386);
    this.m_edtMin.setText(itemSet.getString(16389));
    this.m_edtMax.setText(itemSet.getString(16390));
    // Type 3 (list) gives the min edit option 19, and every other type gives it 51, matching
    // onSelectLimitTarget.
    if (this.m_nValType == 3) {
      this.m_edtMin.setmOption(19);
    } else {
      this.m_edtMin.setmOption(51);
    }
    // Only a stored value of 1 checks the dropdown box; 0 or any other value leaves it in state 2.
    this.m_chkShowDropdown.setControlChecked(this.m_bShowDropdown != 1 ? 2 : 1);
    this.m_cmbCheckWhat.setSelectedIndex(this.m_nValType);
    this.m_cmbCheckHow.setSelectedIndex(this.m_nOperator);
    // The two icons are loaded once here; onClick and onClickOwnCloseButton swap them on the pick
    // buttons.
    this.picDrawable = ((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.sm_pick_range));
    this.setDrawable = ((BitmapDrawable)this.context.getResources().getDrawable(R.drawable.sm_set_range));
    this.pickBtn = this.picDrawable.getBitmap();
    this.setBtn = this.setDrawable.getBitmap();
    // Captions are hidden but still set, so the buttons keep their tooltip text.
    this.m_btnPick1.setVisibleCaption(false);
    this.m_btnPick1.setCaption(this.context.getResources().getString(R.string.hcell_tooltip_select_area));
    this.m_btnPick2.setVisibleCaption(false);
    this.m_btnPick2.setCaption(this.context.getResources().getString(R.string.hcell_tooltip_select_area));
  }
  
  /**
   * Binds every control by its layout id. The fields stay null until this runs, so it must come
   * before addListener and initControl.
   */
  @Override
  public void getControls()
  {
    this.ok = ((DialogButton)findById("{IDC_Ok}"));
    this.cancel = ((DialogButton)findById("{IDC_Cancel}"));
    this.m_chkShowDropdown = ((Check)findById("{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_CHECK_SHOW_DROPDOWN}"));
    this.m_stcMin = ((Label)findById("{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_STATIC_MIN}"));
    this.m_edtMax = ((PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_BTN_MAX}"));
    this.m_stcMax = ((Label)findById("{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_STATIC_MAX}"));
    this.m_edtMin = ((PickRangeEdit)findById("{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_STATIC_1}"));
    this.m_cmbCheckWhat = ((Combo)findById("{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_STATIC_CHECKWHAT}"));
    this.m_cmbCheckHow = ((Combo)findById("{HCell___HclActionBase___ActionBase___IDD_SETTINGS_PAGE_IDC_STATIC_CHECKHOW}"));
    this.m_btnPick1 = ((Button)findById("{IDC_BUTTON_PICK1}"));
    this.m_btnPick2 = ((Button)findById("{IDC_BUTTON_PICK2}"));
    this.m_chkShowMessage = ((Check)findById("{HCell___HclActionBase___ActionBase___IDD_MESSAGE_PAGE_IDC_CHECK_SELECTCELL}"));
    this.m_edtTitle = ((Edit)findById("{HCell___HclActionBase___ActionBase___IDD_MESSAGE_PAGE_IDC_STATIC_TITLE}"));
    this.m_edtMessage = ((Edit)findById("{HCell___HclActionBase___ActionBase___IDD_MESSAGE_PAGE_IDC_STATIC_MESSAGE}"));
    this.m_cmbStyle = ((Combo)findById("{HCell___HclActionBase___ActionBase___IDD_ERROR_PAGE_IDC_STATIC_STYLE}"));
    this.m_chkShowErrorMsg = ((Check)findById("{HCell___HclActionBase___ActionBase___IDD_ERROR_PAGE_IDC_CHECK_SHOWMESSAGE}"));
    this.m_edtErrTitle = ((Edit)findById("{HCell___HclActionBase___ActionBase___IDD_ERROR_PAGE_IDC_STATIC_TITLE}"));
    this.m_edtErrMsg = ((Edit)findById("{HCell___HclActionBase___ActionBase___IDD_ERROR_PAGE_IDC_STATIC_ERRORMESSAGE}"));
    this.m_lbErrIcon = ((Label)findById("{HCell___HclActionBase___ActionBase___IDD_ERROR_PAGE_IDC_STATIC_ICON}"));
    this.m_btnAllDelete = ((Button)findById("{HCell___HclActionBase___ActionBase___IDD_SHEET_DATA_VALIDATE_IDC_ALLDELETE}"));
  }
  

  @Override
  public void addListener()
  {
    // The base class's listeners are registered first; everything after this assumes getControls
    // has already bound the fields.
    super.addListener();
    this.ok.setOnClickListener(this);
    this.cancel.setOnClickListener(this);
    this.m_cmbCheckWhat.setOnItemSelectedListener(this);
    this.m_cmbCheckHow.setOnItemSelectedListener(this);
    this.m_btnPick1.setOnClickListener(this);
    this.m_btnPick2.setOnClickListener(this);
    // The class itself handles focus changes on both bound edits, through the range-pickable base
    // class.
    this.m_edtMin.setOnFocusChangeListener(this);
    this.m_edtMax.setOnFocusChangeListener(this);
    this.m_cmbStyle.setOnItemSelectedListener(this);
    this.m_btnAllDelete.setOnClickListener(this);
    this.m_chkShowErrorMsg.setOnCheckedListener(this);
    this.m_chkShowMessage.setOnCheckedListener(this);
    this.m_edtTitle.addTextChangedListener(new TextWatcher()
    {
      @Override
      public final void afterTextChanged(Editable editable) {}
      
      @Override
      public final void beforeTextChanged(CharSequence text, int start, int count, int after)
      {
        // Takes a snapshot of the title before each change so onTextChanged can roll it back.
        DataValidateDlg.this.m_strTitle = text.toString();
      }
      
      @Override
      public final void onTextChanged(CharSequence text, int start, int before, int count)
      {
        // When a change pushes the title past 32 characters, the snapshot is put back and the
        // caret moves to the end. setText runs this watcher again, which stops once the text is
        // within the limit.
        if (text.length() > 32)
        {
          DataValidateDlg.this.m_edtTitle.setText(DataValidateDlg.this.m_strTitle);
          DataValidateDlg.this.m_edtTitle.setSelection(32);
        }
      }
    });
    this.m_edtMessage.addTextChangedListener(new TextWatcher()
    {
      @Override
      public final void afterTextChanged(Editable editable) {}
      
      @Override
      public final void beforeTextChanged(CharSequence text, int start, int count, int after)
      {
        // Takes a snapshot of the message before each change for the rollback below.
        DataValidateDlg.this.m_strMsg = text.toString();
      }
      
      @Override
      public final void onTextChanged(CharSequence text, int start, int before, int count)
      {
        // This is the same rollback as for the title, with a limit of 255 characters.
        if (text.length() > 255) {
          DataValidateDlg.this.m_edtMessage.setText(DataValidateDlg.this.m_strMsg);
          DataValidateDlg.this.m_edtMessage.setSelection(255);
        }
      }
    });
  }
  
  @Override
  public void init()
  {
    // The base initialization runs before the layout is loaded from hcell_data_validate_dlg.xml,
    // which is found by its raw resource id.
    super.init();
    this.dialog = Loader.getInstance().loadDialog(this.context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(this.context, "hcell_data_validate_dlg.xml"));
  }
  
  @Override
  public void onClick(View view)
  {
    // OK runs validation and saving. When onOk returns false, the dialog stays open and the actor
    // is not executed.
    if (view == this.ok)
    {
      if (onOk())
      {
        // The actor executes on the filled set before the dialog closes.
        this.actor.execute(this.set);
        this.dialog.dismiss();
        // When the view is in mini mode, message 0 is posted 500 ms later so the handler can show
        // the mini window again after the dialog is gone.
        if (((HCell)this.context).mHclViewLayout.view.mbMiniView) {
          this.mHandler.sendEmptyMessageDelayed(0, 500L);
        }
        // A list rule is followed by a redraw of the whole view.
        if (this.m_nValType == DV_MODE_LIST) {
          ((HCell) this.context).updateViewAll();
        }
      }
    }
    else if (view == this.cancel)
    {
      // Cancel closes without executing the actor.
      this.dialog.dismiss();
    }
    else if (view == this.m_btnPick1)
    {
      // The edit this button fills gets focus first, so the range-pickable base class can track it
      // as the last focused pick edit.
      this.m_edtMin.requestFocus();
      // The icon and caption are chosen from isPicked as it stands before onPick runs: the pick
      // icon if a pick is running, otherwise the set icon with the finish caption.
      if (this.isPicked)
      {
        this.m_btnPick1.setBitmap(this.pickBtn);
        this.m_btnPick1.setCaption(this.context.getResources().getString(R.string.hcell_tooltip_select_area));
      }
      else
      {
        this.m_btnPick1.setBitmap(this.setBtn);
        this.m_btnPick1.setCaption(this.context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
      }
      this.m_btnPick1.invalidateView();
      // XOR with true flips the button's checked state on each press.
      this.m_btnPick1.setChecked(this.m_btnPick1.getChecked() ^ true);
      onPick(this.m_btnPick1);
    }
    else if (view == this.m_btnPick2)
    {
      // Same sequence as the first pick button, applied to the max edit and the second button.
      this.m_edtMax.requestFocus();
      if (this.isPicked)
      {
        this.m_btnPick2.setBitmap(this.pickBtn);
        this.m_btnPick2.setCaption(this.context.getResources().getString(R.string.hcell_tooltip_select_area));
      }
      else
      {
        this.m_btnPick2.setBitmap(this.setBtn);
        this.m_btnPick2.setCaption(this.context.getResources().getString(R.string.hcell_tooltip_finish_select_area));
      }
      this.m_btnPick2.invalidateView();
      this.m_btnPick2.setChecked(this.m_btnPick2.getChecked() ^ true);
      onPick(this.m_btnPick2);
    }
    else if (view == this.m_btnAllDelete)
    {
      onAllDelete();
    }
  }
  
  /**
   * Returns true when a click on the close button was used to end a running pick, and false when
   * the close should go ahead as normal.
   */
  @Override
  public boolean onClickOwnCloseButton(Dialog dialog)
  {
    // With no pick running, nothing is intercepted.
    if (!this.isPicked) {
      return false;
    }
    Button button = null;
    // The button to reset is found from the pick edit that last had focus; if that edit is neither
    // bound edit, button stays null.
    if (this.lastFocusPickRangeEdit == this.m_edtMin) {
      button = this.m_btnPick1;
    } else if (this.lastFocusPickRangeEdit == this.m_edtMax) {
      button = this.m_btnPick2;
    }
    // onPick is called even when no button matched; only a matched button gets its pick icon and
    // caption back, and only then does the method return true.
    onPick(button);
    if (button != null)
    {
      button.setBitmap(this.pickBtn);
      button.setCaption(this.context.getResources().getString(R.string.hcell_tooltip_select_area));
      return true;
    }
    return false;
  }
  
  /**
   * Resets every control to its default: both messages on (state 1), style 0, operator 0, type 0
   * and all text empty. Nothing reaches the set until OK runs.
   */
  private void onAllDelete()
  {
    this.m_chkShowMessage.setControlChecked(1);
    this.m_edtTitle.setText("");
    this.m_edtMessage.setText("");
    this.m_chkShowErrorMsg.setControlChecked(1);
    this.m_cmbStyle.setSelectedIndex(0);
    this.m_edtErrTitle.setText("");
    this.m_edtErrMsg.setText("");
    this.m_cmbCheckHow.setSelectedIndex(0);
    this.m_cmbCheckWhat.setSelectedIndex(0);
    this.m_edtMin.setText("");
    this.m_edtMax.setText("");
  }
  
  private boolean onOk()
  {
    // The non-short-circuit & runs all three apply steps even after a failure. The message item
    // sets are written even when the settings are rejected, and the result is false only if
    // onApplySetting fails, because the other two always return true.
    boolean bool = true & onApplySetting();
    bool &= onApplyExplainMsg();
    return bool & onApplyErrorMsg();
  }
  
  private boolean onApplyErrorMsg()
  {
    // Writes the error-alert group under the same item set and keys that initErrorMsg reads.
    HncParameterSet itemSet = this.set.getItemSet(1193);
    int checkState = this.m_chkShowErrorMsg.getControlChecked();
    int showErrorMsg;
    if (checkState == 1) {
      showErrorMsg = 1;
    } else {
      showErrorMsg = 0;
    }
    // Check state 1 is stored as 1; state 2 and any other state are stored as 0.
    itemSet.setUInt(16385, 9, showErrorMsg);
    itemSet.setInt(16386, 5, this.m_cmbStyle.getSelectedIndex());
    itemSet.setString(16387, this.m_edtErrTitle.getEditText());
    itemSet.setString(16388, this.m_edtErrMsg.getEditText());
    return true;
  }
  
  private boolean onApplyExplainMsg()
  {
    // Writes the input-message group under the same item set and keys that initExplainMsg reads;
    // state 1 is stored as 1 and any other state as 0.
    HncParameterSet itemSet = this.set.getItemSet(1192);
    int i;
    if (this.m_chkShowMessage.getControlChecked() == 1) {
      i = 1;
    } else {
      i = 0;
    }
    itemSet.setUInt(16385, 9, i);
    itemSet.setString(16386, this.m_edtTitle.getEditText());
    itemSet.setString(16387, this.m_edtMessage.getEditText());
    return true;
  }
  
  private boolean onApplySetting()
  {
    // applyData runs first and, on success, may rewrite the edits with trimmed bound text, which
    // is what the getEditText calls below then save. On failure, nothing in this item set is
    // written.
    boolean bool = applyData();
    if (!bool) {
      return false;
    }
    HncParameterSet itemSet = this.set.getItemSet(1191);
    int i;
    if (this.m_bIgnoreSpace) {
      i = 1;
    } else {
      i = 0;
    }
    itemSet.setUInt(16385, 9, i);
    itemSet.setUInt(16386, 9, this.m_chkShowDropdown.getControlChecked() == 1 ? 1 : 0);
    itemSet.setInt(16387, 5, this.m_nValType);
    // Type 0 (all values) stores operator 0 and clears both bounds, whatever the user typed.
    if (this.m_nValType == 0)
    {
      this.m_nOperator = 0;
      this.m_edtMin.setEditText("");
      this.m_edtMax.setEditText("");
    }
    else if ((this.m_nValType == 3) || (this.m_nValType == 7))
    {
      // List and custom types always store operator 2 and clear the max bound, because they use
      // only the first edit.
      this.m_nOperator = 2;
      this.m_edtMax.setEditText("");
    }
    itemSet.setInt(16388, 5, this.m_nOperator);
    itemSet.setString(16389, this.m_edtMin.getEditText());
    itemSet.setString(16390, this.m_edtMax.getEditText());
    // m_nFormulaCnt was just recomputed by applyData, so the stored count matches the stored
    // operator, except that it is computed before onApplySetting forces the operator for types 0,
    // 3 and 7.
    itemSet.setInt(16391, 5, this.m_nFormulaCnt);
    return bool;
  }
  
  private boolean applyData()
  {
    int i = this.m_cmbCheckWhat.getSelectedIndex();
    String errorMessage = "";
    // getFormulaCnt reads m_nOperator, so the count reflects the operator last chosen in the
    // check-how combo.
    this.m_nFormulaCnt = getFormulaCnt(i);
    StringBuffer minBuffer = new StringBuffer(this.m_edtMin.getEditText());
    StringBuffer maxBuffer = new StringBuffer(this.m_edtMax.getEditText());
    // isMinMaxNull shows its own message box, so a true result returns here without a second one.
    if (isMinMaxNull(i, minBuffer.toString(), maxBuffer.toString(), this.m_nFormulaCnt)) {
      return false;
    }
    HclDoc doc = ((HCell)this.context).mHclViewLayout.doc;
    // Type checks run only when neither bound passes doc.isRanges and the type is not list. A list
    // goes to its own branch, and any other type with a range-like bound falls to the final else.
    if ((!doc.isRanges(minBuffer.toString())) && (!doc.isRanges(maxBuffer.toString())) && (i != 3))
    {
      int minResult;
      int maxResult;
      StringBuffer trimmed;
      switch (i)
      {
      // Integer and text-length types share these checks. dataValidateCheckNumber result 1 is
      // reported with the not-integer message and result 2 with the minimum message.
      case 1:
      case 6:
        // With one bound, only the min edit is checked.
        if (this.m_nFormulaCnt == 1)
        {
          minResult = doc.dataValidateCheckNumber(minBuffer);
          if (minResult == 1)
          {
            errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NOT_INT");
            break;
          }
          if (minResult == 2) {
            errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MIN");
          }
          break;
        }
        // With two bounds, both are scored first. Errors are then reported in order: not-integer,
        // then min, then max, then the order of the two values.
        minResult = doc.dataValidateCheckNumber(minBuffer);
        maxResult = doc.dataValidateCheckNumber(maxBuffer);
        // Retry without the leading character (e.g. '=')
        if (minResult == 3)
        {
          trimmed = new StringBuffer();
          trimmed.append(minBuffer.substring(1, minBuffer.length()));
          if (doc.dataValidateCheckNumber(trimmed) == 0) {
            minBuffer = trimmed;
          }
        }
        if (maxResult == 3)
        {
          trimmed = new StringBuffer();
          trimmed.append(maxBuffer.substring(1, maxBuffer.length()));
          doc.dataValidateCheckNumber(trimmed);
          if (doc.dataValidateCheckNumber(trimmed) == 0) {
            maxBuffer = trimmed;
          }
        }
        if ((minResult == 1) || (maxResult == 1))
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NOT_INT");
          break;
        }
        if (minResult == 2)
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MIN");
          break;
        }
        if (maxResult == 2)
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MAX");
          break;
        }
        // A positive isCompareValue(min, max) rejects the pair; for example, a min of "10" and a
        // max of "5" gives the range message if the document compares them numerically.
        if (doc.isCompareValue(minBuffer.toString(), maxBuffer.toString()) > 0) {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_RANGE");
        }
        break;
      case 2:
        // For real numbers, only result 2 is an error, so result 1 is accepted here, unlike for
        // integers.
        if (this.m_nFormulaCnt == 1)
        {
          if (doc.dataValidateCheckNumber(minBuffer) == 2) {
            errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MIN");
          }
          break;
        }
        minResult = doc.dataValidateCheckNumber(minBuffer);
        maxResult = doc.dataValidateCheckNumber(maxBuffer);
        // The trimmed text is kept unless it scores 2, a looser rule than the integer case, which
        // keeps it only when it scores 0.
        if (minResult == 3)
        {
          trimmed = new StringBuffer();
          trimmed.append(minBuffer.substring(1, minBuffer.length()));
          if (doc.dataValidateCheckNumber(trimmed) != 2) {
            minBuffer = trimmed;
          }
        }
        if (maxResult == 3)
        {
          trimmed = new StringBuffer();
          trimmed.append(maxBuffer.substring(1, maxBuffer.length()));
          doc.dataValidateCheckNumber(trimmed);
          if (doc.dataValidateCheckNumber(trimmed) != 2) {
            maxBuffer = trimmed;
          }
        }
        if (minResult == 2)
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MIN");
          break;
        }
        if (maxResult == 2)
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MAX");
          break;
        }
        if (doc.isCompareValue(minBuffer.toString(), maxBuffer.toString()) > 0) {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_RANGE");
        }
        break;
      case 4:
        // Date bounds are checked with doc.isDate, min before max, and then ordered with the
        // date-specific range message.
        if (this.m_nFormulaCnt == 1)
        {
          if (!doc.isDate(minBuffer.toString())) {
            errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_DATE_MIN");
          }
        }
        else if (!doc.isDate(minBuffer.toString()))
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_DATE_MIN");
        }
        else if (!doc.isDate(maxBuffer.toString()))
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_DATE_MAX");
        }
        else if (doc.isCompareValue(minBuffer.toString(), maxBuffer.toString()) > 0)
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_RANGE2");
        }
        break;
      case 5:
        // Time bounds follow the same pattern as dates, using doc.isTime and the time-specific
        // range message.
        if (this.m_nFormulaCnt == 1)
        {
          if (!doc.isTime(minBuffer.toString())) {
            errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_TIME_MIN");
          }
        }
        else if (!doc.isTime(minBuffer.toString()))
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_TIME_MIN");
        }
        else if (!doc.isTime(maxBuffer.toString()))
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_TIME_MAX");
        }
        else if (doc.isCompareValue(minBuffer.toString(), maxBuffer.toString()) > 0)
        {
          errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_RANGE3");
        }
        break;
      case 7:
        // Only text starting with '=' is checked by the native custom-formula test. charAt(0)
        // cannot fail here because isMinMaxNull already rejects an empty custom formula.
        if (this.m_edtMin.getEditText().charAt(0) == '=')
        {
          String formula = minBuffer.toString();
          if (!doc.nativeIsCustom(doc.handle, formula)) {
            errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_USER");
          }
        }
        break;
      default:
        break;
      }
    }
    else if (i == 3)
    {
      // A list source starting with '=' must be a valid range reference after the '=' is removed;
      // any other text is accepted as a literal list. isMinMaxNull has already rejected an empty
      // source.
      if ((this.m_edtMin.getEditText().charAt(0) == '=') && (!doc.isValidRanges(this.m_edtMin.getEditText().substring(1), true, false, true, false, false, false))) {
        errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_LIST_VALUE");
      }
    }
    else
    {
      // Reached only for a non-list type whose min or max passes doc.isRanges; the rule is
      // rejected with the minimum-number message.
      errorMessage = HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MIN");
    }
    if (errorMessage != null)
    {
      // A non-empty message is shown in an information box and blocks OK. When there is no
      // message, the possibly trimmed buffers are written back into the edits for onApplySetting
      // to save.
      if (!errorMessage.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), errorMessage).show();
        return false;
      }
      this.m_edtMin.setEditText(minBuffer.toString());
      this.m_edtMax.setEditText(maxBuffer.toString());
    }
    return true;
  }
  
  /**
   * Returns true after showing a message for a missing, negative or non-integer bound, which blocks OK. Returns
   * false when the input may go on to applyData, including when a text-length bound is not a
   * number.
   */
  private boolean isMinMaxNull(int checkWhat, String minText, String maxText, int formulaCnt)
  {
    // Each case checks only the edits that the given type and bound count use. Case 0 checks
    // nothing.
    switch (checkWhat)
    {
    case 0:
      return false;
    case 1:
    case 2:
    case 6:
      // With one bound, only the min text must be present.
      if (formulaCnt == 1)
      {
        if (minText.equals(""))
        {
          new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_VALUE")).show();
          return true;
        }
        // For text length, a leading '=' is removed before the value is scored and parsed.
        if (checkWhat == 6)
        {
          StringBuffer minBuffer = new StringBuffer(minText);
          if (minText.charAt(0) == '=') {
            minBuffer = new StringBuffer(minText.substring(1));
          }
          // A score of 2 returns false so that applyData reports it with its own minimum message.
          if (((HCell)this.context).mHclViewLayout.doc.dataValidateCheckNumber(minBuffer) == 2) {
            return false;
          }
          int minLength;
          // "=5" becomes "5" and passes. "-3" parses but is rejected as negative. Text such as
          // "2.5" that reaches parseInt throws and gets the not-integer message.
          try {
            minLength = Integer.parseInt(minBuffer.toString());
          } catch (NumberFormatException e) {
            new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_NOT_INT")).show();
            return true;
          }
          if (minLength < 0)
          {
            new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_NEGATIVE")).show();
            return true;
          }
        }
        break;
      }
      // With two bounds, both empty gives one combined message; otherwise the first missing bound
      // is reported.
      if ((minText.equals("")) && (maxText.equals("")))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER")).show();
        return true;
      }
      if (minText.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MIN")).show();
        return true;
      }
      if (maxText.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_MAX")).show();
        return true;
      }
      if (checkWhat == 6)
      {
        StringBuffer minBuffer = new StringBuffer(minText);
        StringBuffer maxBuffer = new StringBuffer(maxText);
        // charAt(0) is reached only after both texts were found non-empty above.
        if (minText.charAt(0) == '=') {
          minBuffer = new StringBuffer(minText.substring(1));
        }
        if (maxText.charAt(0) == '=') {
          maxBuffer = new StringBuffer(maxText.substring(1));
        }
        HclDoc doc = ((HCell)this.context).mHclViewLayout.doc;
        int minResult = doc.dataValidateCheckNumber(minBuffer);
        int maxResult = doc.dataValidateCheckNumber(maxBuffer);
        // A score of 2 on either bound returns false, leaving applyData to report it.
        if ((minResult == 2) || (maxResult == 2)) {
          return false;
        }
        int minLength;
        int maxLength;
        try {
          minLength = Integer.parseInt(minBuffer.toString());
          maxLength = Integer.parseInt(maxBuffer.toString());
        } catch (NumberFormatException e) {
          new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_NOT_INT")).show();
          return true;
        }
        // Both lengths must be zero or more; for example, min 0 and max 10 pass, while min -1 is
        // rejected.
        if ((minLength < 0) || (maxLength < 0))
        {
          new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_NUMBER_NEGATIVE")).show();
          return true;
        }
      }
      break;
    case 3: 
      // A list needs a source in the min edit.
      if (minText.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_LST")).show();
        return true;
      }
      break;
    case 4: 
      // Dates use the same single-bound and two-bound presence checks as numbers, with
      // date-specific messages.
      if (formulaCnt == 1)
      {
        if (minText.equals(""))
        {
          new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_VALUE")).show();
          return true;
        }
        break;
      }
      if ((minText.equals("")) && (maxText.equals("")))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_DATE")).show();
        return true;
      }
      if (minText.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_DATE_MIN")).show();
        return true;
      }
      if (maxText.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_DATE_MAX")).show();
        return true;
      }
      break;
    case 5: 
      // Times use the same presence checks as dates, with time-specific messages.
      if (formulaCnt == 1)
      {
        if (minText.equals(""))
        {
          new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_VALUE")).show();
          return true;
        }
        break;
      }
      if ((minText.equals("")) && (maxText.equals("")))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_TIME")).show();
        return true;
      }
      if (minText.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_TIME_MIN")).show();
        return true;
      }
      if (maxText.equals(""))
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_TIME_MAX")).show();
        return true;
      }
      break;
    case 7: 
      // Reads the min edit directly rather than minText; applyData passes the same edit text, so
      // the result is the same.
      if (this.m_edtMin.getEditText().isEmpty())
      {
        new MessageBox.Builder(this.context, FrameEngine.getInstance().getFrame(), MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.InformationType, this.context.getResources().getString(R.string.IDS_HCellMessageBoxTitle), HncResManager.getString("HclBook", "IDS_DV_ERROR_USER")).show();
        return true;
      }
      break;
    default:
      break;
    }
    return false;
  }
  
  /**
   * Returns how many bound edits a type uses. Integer, real, date, time and text length use 2
   * under operators 0 and 1 and 1 under any other operator; for example, date with operator 5
   * gives 1. List and custom use 1, and type 0 or any other index uses 0.
   */
  private int getFormulaCnt(int checkWhat)
  {
    switch (checkWhat)
    {
    case 1:
    case 2: 
    case 4: 
    case 5: 
    case 6: 
      // Range operators need both a minimum and a maximum
      if ((this.m_nOperator == 0) || (this.m_nOperator == 1)) {
        return 2;
      }
      return 1;
    case 3: 
    case 7: 
      return 1;
    default:
      return 0;
    }
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    // Dispatches by which combo fired: value type, operator, or error style.
    if (parent == this.m_cmbCheckWhat)
    {
      onSelectLimitTarget();
    }
    else if (parent == this.m_cmbCheckHow)
    {
      onSelectLimitStep();
    }
    else if (parent == this.m_cmbStyle)
    {
      onSelectErrorStyle();
    }
  }
  
  @Override
  public void onNothingSelected(AdapterView<?> parent) {}
  
  private void onSelectLimitStep()
  {
    // The stored operator follows the combo before the rows are rearranged, so getFormulaCnt sees
    // the new choice on the next OK.
    this.m_nOperator = this.m_cmbCheckHow.getSelectedIndex();
    showWindowsFromOperator();
  }
  
  private void onSelectLimitTarget()
  {
    // showWindows reads the combo itself, so it can run before m_nValType is updated. The min edit
    // option is then switched the same way as in initSettings.
    showWindows();
    this.m_nValType = this.m_cmbCheckWhat.getSelectedIndex();
    if (this.m_nValType == 3) {
      this.m_edtMin.setmOption(19);
    } else {
      this.m_edtMin.setmOption(51);
    }
  }
  
  /**
   * Sets which bound rows are visible and whether the operator combo is usable for the selected
   * value type. Fixed layouts are applied to types 0, 3 and 7; the operator-driven types are
   * passed on to showWindowsFromOperator.
   */
  private void showWindows()
  {
    switch (this.m_cmbCheckWhat.getSelectedIndex())
    {
    case 0: 
      // All values: the operator combo is disabled and every bound row and the dropdown box are
      // hidden.
      this.m_cmbCheckHow.setEnabled(false);
      this.m_stcMin.setControlVisible(View.INVISIBLE);
      this.m_edtMin.setControlVisible(View.INVISIBLE);
      this.m_btnPick1.setControlVisible(View.INVISIBLE);
      this.m_stcMax.setControlVisible(View.INVISIBLE);
      this.m_edtMax.setControlVisible(View.INVISIBLE);
      this.m_btnPick2.setControlVisible(View.INVISIBLE);
      this.m_chkShowDropdown.setControlVisible(View.INVISIBLE);
      break;
    case 7: 
      // Custom: one row captioned as a formula is shown, and the operator combo is disabled.
      this.m_cmbCheckHow.setEnabled(false);
      this.m_stcMin.setControlVisible(View.VISIBLE);
      this.m_edtMin.setControlVisible(View.VISIBLE);
      this.m_btnPick1.setControlVisible(View.VISIBLE);
      this.m_stcMax.setControlVisible(View.INVISIBLE);
      this.m_edtMax.setControlVisible(View.INVISIBLE);
      this.m_btnPick2.setControlVisible(View.INVISIBLE);
      this.m_chkShowDropdown.setControlVisible(View.INVISIBLE);
      this.m_stcMin.setCaption(AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_FORMULA));
      break;
    case 5: 
    case 6: 
      // The operator combo must be enabled before showWindowsFromOperator runs, because that
      // method returns early while the combo is disabled.
      this.m_cmbCheckHow.setEnabled(true);
      this.m_chkShowDropdown.setControlVisible(View.INVISIBLE);
      showWindowsFromOperator();
      break;
    case 4: 
      this.m_cmbCheckHow.setEnabled(true);
      this.m_chkShowDropdown.setControlVisible(View.INVISIBLE);
      showWindowsFromOperator();
      break;
    case 1: 
    case 2: 
      this.m_cmbCheckHow.setEnabled(true);
      this.m_chkShowDropdown.setControlVisible(View.INVISIBLE);
      showWindowsFromOperator();
      break;
    case 3: 
      // List: one row captioned as the source is shown, and this is the only type that shows the
      // dropdown checkbox.
      this.m_cmbCheckHow.setEnabled(false);
      this.m_stcMin.setControlVisible(View.VISIBLE);
      this.m_edtMin.setControlVisible(View.VISIBLE);
      this.m_btnPick1.setControlVisible(View.VISIBLE);
      this.m_stcMax.setControlVisible(View.INVISIBLE);
      this.m_edtMax.setControlVisible(View.INVISIBLE);
      this.m_btnPick2.setControlVisible(View.INVISIBLE);
      this.m_chkShowDropdown.setControlVisible(View.VISIBLE);
      this.m_stcMin.setCaption(AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_ORIGIN));
      this.m_stcMax.invalidateView();
    }
    this.m_stcMin.invalidateView();
  }
  
  private void showWindowsFromOperator()
  {
    // Does nothing while the operator combo is disabled, so the fixed layouts set by showWindows
    // for types 0, 3 and 7 are kept.
    if (!this.m_cmbCheckHow.getControlEnabled()) {
      return;
    }
    int whatIndex = this.m_cmbCheckWhat.getSelectedIndex();
    int howIndex = this.m_cmbCheckHow.getSelectedIndex();
    int editCount;
    // Operators 0 and 1 show both the min and max rows; every other operator shows only the min
    // row.
    if ((howIndex == 0) || (howIndex == 1))
    {
      this.m_stcMin.setControlVisible(View.VISIBLE);
      this.m_edtMin.setControlVisible(View.VISIBLE);
      this.m_btnPick1.setControlVisible(View.VISIBLE);
      this.m_stcMax.setControlVisible(View.VISIBLE);
      this.m_edtMax.setControlVisible(View.VISIBLE);
      this.m_btnPick2.setControlVisible(View.VISIBLE);
      editCount = 2;
    }
    else
    {
      this.m_stcMin.setControlVisible(View.VISIBLE);
      this.m_edtMin.setControlVisible(View.VISIBLE);
      this.m_btnPick1.setControlVisible(View.VISIBLE);
      this.m_stcMax.setControlVisible(View.INVISIBLE);
      this.m_edtMax.setControlVisible(View.INVISIBLE);
      this.m_btnPick2.setControlVisible(View.INVISIBLE);
      editCount = 1;
    }
    String caption = "";
    // Dates: with two rows, max is captioned end date. Min is captioned start date for operators
    // 0, 1, 4 and 6, end date for 5 and 7, and the date2 caption for 2 and 3; for example,
    // operator 5 shows a single row captioned end date.
    if (whatIndex == 4)
    {
      if (editCount == 2) {
        this.m_stcMax.setCaption(AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_END_DATE));
      }
      switch (howIndex)
      {
      case 0: 
      case 1: 
      case 4: 
      case 6: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_START_DATE);
        break;
      case 7: 
      case 5: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_END_DATE);
        break;
      case 2: 
      case 3: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_DATE2);
      }
      this.m_stcMin.setCaption(caption);
    }
    else if (whatIndex == 5)
    {
      // Times use the same caption rules as dates, with the time strings. An index outside 0 to 7
      // leaves the min caption empty.
      if (editCount == 2)
      {
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_END_TIME);
        this.m_stcMax.setCaption(caption);
      }
      switch (howIndex)
      {
      default: 
        break;
      case 7: 
      case 5: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_END_TIME);
        break;
      case 4: 
      case 6: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_START_TIME);
        break;
      case 2: 
      case 3: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_TIME2);
        break;
      case 0: 
      case 1: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_START_TIME);
      }
      this.m_stcMin.setCaption(caption);
    }
    else
    {
      // Numbers and text length use max and min value captions. Operators 2 and 3 use the length
      // caption for text length (type 6) and the value caption otherwise.
      if (editCount == 2)
      {
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_MAX_VALUE);
        this.m_stcMax.setCaption(caption);
      }
      switch (howIndex)
      {
      default: 
        break;
      case 7: 
      case 5: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_MAX_VALUE);
        break;
      case 2: 
      case 3: 
        if (whatIndex == 6) {
          caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_LENGTH);
        } else {
          caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_VALUE);
        }
        break;
      case 0: 
      case 1: 
      case 4: 
      case 6: 
        caption = AndroidUtil.getResourceString(this.context, R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_DV_MIN_VALUE);
      }
      this.m_stcMin.setCaption(caption);
    }
    this.m_stcMin.invalidateView();
    this.m_stcMax.invalidateView();
  }
  
  /**
   * Enables or disables both input-message edits together.
   */
  private void changeShowMsgEnable(boolean enabled)
  {
    this.m_edtTitle.setEnabled(enabled);
    this.m_edtMessage.setEnabled(enabled);
  }
  
  /**
   * Enables or disables all three error-alert controls together.
   */
  private void changeErrMsgEnable(boolean enabled)
  {
    this.m_edtErrMsg.setEnabled(enabled);
    this.m_edtErrTitle.setEnabled(enabled);
    this.m_cmbStyle.setEnabled(enabled);
  }
  
  /**
   * Check state 2 disables the matching group and any other state enables it. The method always
   * returns false.
   */
  @Override
  public boolean onCheckedChanged(Check check, int checked)
  {
    if (check == this.m_chkShowErrorMsg) {
      changeErrMsgEnable(checked != 2);
    } else if (check == this.m_chkShowMessage) {
      changeShowMsgEnable(checked != 2);
    }
    return false;
  }
  
  private void initIME() {}
}
