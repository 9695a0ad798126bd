/*
 * Collects the options for filling a cell range with a series and hands them to the actor as one
 * parameter set. The work runs in the order init, getControls, addListener, then show. init loads
 * the layout and reads the context and parameter set, getControls looks up the widgets, and
 * addListener registers this object as click, check-change and text listener. On show, initControl
 * puts the radios, trend box and edits into their starting state and then calls onTrendClicked.
 * onTrendClicked enables or disables the dependent controls, and it runs again on every later
 * change to the trend box or a series-type radio. OK writes every choice into the set and executes
 * it; Cancel releases the actor.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class CellFillSeriesDlg extends HclDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    private DialogButton ok;
    private DialogButton cancel;
    private DialogButton optionBtn;
    private Check m_chkTrend;
    private Radio m_rdDirLeft;
    private Radio m_rdDirRight;
    private Radio m_rdDirUp;
    private Radio m_rdDirDown;
    private Radio m_rdCmdLinear;
    private Radio m_rdCmdGrowth;
    private Radio m_rdCmdDate;
    private Radio m_rdCmdAuto;
    private Radio m_rdDateDay;
    private Radio m_rdDateWeek;
    private Radio m_rdDateMonth;
    private Radio m_rdDateYear;
    private GroupBox m_gbDateUnit;
    private Edit m_edFillStep;
    private Edit m_edFillMax;

    private List listGoto;
    private String m_sGoto;

    private Edit editReference;

    /**
     * Ordinals double as radio indices in the direction group, so eFillDown (0) selects the first
     * radio, and the enum order must match the layout's radio order.
     */
    public static enum EFillDirection {
    	eFillDown,
        eFillUp,
        eFillToLeft,
        eFillToRight
    }
    
    /**
     * Compared by ordinal with the selected series-type radio: linear 0, growth 1, chronological
     * 2, auto fill 3.
     */
    enum EDataSeriesType {
        eDataSeriesLinear,
        eDataSeriesGrowth,
        eChronological,
        eAutoFill
    }
    
    /**
     * Ordinals are used as indices into the date-unit radio group and are written unchanged on OK.
     */
    enum EDataSeriesDate {
        eFillDay,
        eFillWeekday,
        eFillMonth,
        eFillYear
    }
    
    /**
     * Default constructor. <br>
     */
    public CellFillSeriesDlg() {
    }

    @Override
	public void show(){
		// The controls must be in their starting state before the dialog is shown, because
		// initControl also sets which inputs are enabled.
		initControl();
		
		if(dialog != null){
            dialog.setBlockingOption(false);
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
        }
    }
    
    private void initControl() {
        m_edFillStep.requestFocus();
        
        // The series type starts from the value already in item 16386 of the parameter set, while
        // direction and date unit always start at down and day.
        ControlUtil.setSelectedRadio(this.m_rdCmdLinear, set.getInt(16386));
        ControlUtil.setSelectedRadio(this.m_rdDirDown, EFillDirection.eFillDown.ordinal());
        ControlUtil.setSelectedRadio(this.m_rdDateDay, EDataSeriesDate.eFillDay.ordinal());
        
        // The trend box starts in state 2, so the first onTrendClicked call, which compares
        // against 1, treats trend as off and leaves the command radios enabled.
        this.m_chkTrend.setControlChecked(2);

        this.m_edFillMax.setText("");
        this.m_edFillStep.setText("1");
        
        // Runs last so the enable states follow the radio and check values that were just set.
        this.onTrendClicked();
    } 
    
    /**
     * Set only by onCheckedChanged when the trend box itself changes, and cleared by the next
     * onTrendClicked call, so it affects exactly one call.
     */
    private boolean check;
    private void onTrendClicked() {
    	
    	// v is the trend state that counts as trend on: 1 normally, or 2 for the call that
    	// directly follows a trend-box change.
    	int v = 1;
        if (check)
        {
        	v = 2;
            check = false;
        }
        
        // While trend counts as on, date and auto fill are not allowed, so either choice is
        // switched back to linear before the enable states are computed.
        if (this.m_chkTrend.getControlChecked() ==  v
                && (ControlUtil.getSelectedRadioIndex(this.m_rdCmdLinear) == EDataSeriesType.eChronological.ordinal()
                || ControlUtil.getSelectedRadioIndex(this.m_rdCmdLinear) == EDataSeriesType.eAutoFill.ordinal())) {
                    
            ControlUtil.setSelectedRadio(this.m_rdCmdLinear, EDataSeriesType.eDataSeriesLinear.ordinal());
        }
        // Each input group is enabled only while trend is off. Date units also need the
        // chronological type, and step and stop value are disabled for auto fill. For example,
        // with state 2, v 1 and type linear (0), commands are enabled, date units are disabled and
        // step and stop value are enabled.
        this.enableCommand(this.m_chkTrend.getControlChecked() != v);
        this.enableDateUnit(
                this.m_chkTrend.getControlChecked() != v
                        && (ControlUtil
                                .getSelectedRadioIndex(this.m_rdCmdLinear) == EDataSeriesType.eChronological
                                .ordinal()));
        this.enableStepMaxInput(this.m_chkTrend.getControlChecked() != v
                && (ControlUtil.getSelectedRadioIndex(this.m_rdCmdLinear) != EDataSeriesType.eAutoFill.ordinal()));
    }    

    private void enableStepMaxInput(boolean a_bWhich) {
    	this.m_edFillStep.setEnabled(a_bWhich);
        this.m_edFillMax.setEnabled(a_bWhich);
    }
    
    private void enableDateUnit(boolean a_bWhich) {
    	this.m_gbDateUnit.setControlEnabled(a_bWhich);
    	this.m_rdDateDay.setControlEnabled(a_bWhich);
    	this.m_rdDateWeek.setControlEnabled(a_bWhich);
    	this.m_rdDateMonth.setControlEnabled(a_bWhich);
    	this.m_rdDateYear.setControlEnabled(a_bWhich);
    }
    
    private void enableCommand(boolean a_bWhich) {
        this.m_rdCmdDate.setControlEnabled(a_bWhich);
        this.m_rdCmdAuto.setControlEnabled(a_bWhich);
    }

	@Override
	public void getControls(){
		ok               = (DialogButton)(this.findById("{IDC_Ok}"));
		cancel           = (DialogButton)(findById("{IDC_Cancel}"));
		m_rdDirDown      = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDIR_DOWN}");
		m_rdDirUp        = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDIR_UP}");
		m_rdDirLeft      = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDIR_LEFT}");
		m_rdDirRight     = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDIR_RIGHT}");
		m_rdCmdLinear    = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLCMD_LINEAR}");
		m_rdCmdGrowth    = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLCMD_GROWTH}");
		m_rdCmdDate      = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLCMD_DATE}");
		m_rdCmdAuto      = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLCMD_AUTO}");
		m_rdDateDay      = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDATECMD_DAY}");
		m_rdDateWeek     = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDATECMD_WEEKEND}");
		m_rdDateMonth   = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDATECMD_MONTH}");
		m_rdDateYear   = (Radio)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_FILLDATECMD_YEAR}");
		m_edFillStep = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_STATIC_4}");
		m_edFillMax    = (Edit)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_STATIC_5}");
		m_chkTrend       = (Check)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_TREND}");
		m_gbDateUnit =  (GroupBox)findById("{HCell___HclActionBase___ActionBase___IDD_FILLSERIES_IDC_GROUP_DATE_UNIT}");
	}
	
	@Override
	public void addListener(){

	// set the listeners
		ok.setOnClickListener(this);
		cancel.setOnClickListener(this);
		((Check.CheckImpl)m_chkTrend.getNativeWidget()).setOnCheckedChangeListener(this);
		
		this.m_rdCmdLinear.setOnCheckedChangeListener(this);
		this.m_rdCmdGrowth.setOnCheckedChangeListener(this);
		this.m_rdCmdDate.setOnCheckedChangeListener(this);
		this.m_rdCmdAuto.setOnCheckedChangeListener(this);
		// Both numeric edits share one watcher that checks each change as it is typed.
		this.m_edFillStep.addTextChangedListener(this.watcher);
        this.m_edFillMax.addTextChangedListener(this.watcher);
	}
	
	@Override
	public void init(){
		this.check = false;

		context = actor.getContext();
		set = actor.getDefault();

        this.dialog = Loader.getInstance().loadDialog(context,
        								FrameEngine.getInstance().
										getStringManager().
										getRawIdByUxXmlPath(context, "dlg_hcell___hclactionbase___actionbase___idd_fillseries_.xml"));
}
    
    private TextWatcher watcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
        }
        
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        // Empty text passes. Any other text that Double.parseDouble rejects, such as "-" or "1x",
        // raises an error box, but the text is left as typed.
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                if (s!=null && s.length() > 0)
                    Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                Resources res = context.getResources();
                String msg = res.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_NOT_NUMBER);
                
                new MessageBox.Builder(context, FrameEngine.getInstance().getFrame(),
                        MessageBox.MessageBoxCategory.OkCategory, MessageBox.MessageBoxIconType.ErrorType,
                        res.getString(R.string.IDS_HCellMessageBoxTitle), msg).show();
            }
        }
    };

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){

		// Only a trend-box change sets the flag. Any radio change, which in practice means the
		// series-type radios since only they are registered, re-runs the same enable logic without
		// it.
		if(buttonView == ControlUtil.toView(m_chkTrend))
		{
			check = true;
			onTrendClicked(); 
		}
		else if(buttonView instanceof Radio.RadioImpl)
			onTrendClicked(); 
	}

	@Override
	public void onClick(View v){

		if(v == ok){            
            
            // Each radio group is written as the zero-based index of its checked radio, with type
            // code 5, taken from the group's first radio.
            set.setInt(16385, 5, ControlUtil.getSelectedRadioIndex(m_rdDirDown));
            
            set.setInt(16386, 5, ControlUtil.getSelectedRadioIndex(this.m_rdCmdLinear) /* EDataSeriesType */);
            set.setInt(16387, 5, ControlUtil.getSelectedRadioIndex(this.m_rdDateDay) /* EDataSeriesDate */);
            // Only trend state 1 is sent as 1; every other state, including the initial 2, is sent
            // as 0.
            set.setInt(16390, 5, this.m_chkTrend.getControlChecked() == 1 ? 1 : 0);
            // The stop value goes through as raw text and is not parsed here.
            set.setString(16389, this.m_edFillMax.getEditText());
            
            // Empty step text sends 0.0, text that does not parse keeps the default 1.0, and valid
            // text is narrowed to float. For example, "2.5" sends 2.5f, "abc" sends 1.0f and ""
            // sends 0.0f.
            String steptxt = this.m_edFillStep.getEditText();
            Double step = (Double) 1.0;
            try{
            	step = Double.parseDouble(steptxt);
            }catch(NumberFormatException e){}
            set.setFloat(16388, 11, (float) (steptxt.equals("")? 0.0: step.doubleValue()) );

            actor.execute(set);
            
			dialog.dismiss();
		}
		else if(v == cancel){
			actor.release();
			dialog.dismiss();
		}
	}

}
