/*
 * Chart commands for the HWrite editor. Most nested actors take the control that fired, recover
 * the HWrite activity and its document type and id, and send one chart edit to the native
 * WriteInterface singleton. Button actors send a fixed ChartElementStyle code through
 * changeChartElement. List actors send the selected item index, plus a list code looked up by view
 * id for the colour and type lists, and then clear the selection. Dialog and view actors open an
 * editing UI instead. The static classes hold integer code tables and plain field bundles, while
 * every actor is a non-static inner class.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.WriteChartDataDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.WriteChartTitleEditDlg;
import com.lordedor.office.hwrite.editor.hwritelib.view.ChartTitleInputTextView;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;

/**
 * Holds the chart code tables, the data holder types and the actor classes, and keeps no state of
 * its own. Because the actors are non-static inner classes, code outside must create them through
 * an instance, for example chartActor.new RightChartLegendActor(), and each actor keeps a
 * reference to that instance.
 */
public class ChartActor {
	
	/**
	 * Integer codes naming chart parts. Values 0 to 26 run without gaps, after which the numbering
	 * jumps to 100 for Series and 1000 for SeriesDataLabel. Names such as Tabel and BackWiall are
	 * spelled as they appear, so callers must use them exactly.
	 */
	static public class ChartFormIndex {	
		static public final int Title = 0;
	    static public final int Legend = 1;
	    static public final int Area = 2;
	    static public final int Panel = 3;
	    static public final int Tabel = 4;
	    static public final int Floor = 5;
	    static public final int SideWall = 6;
	    static public final int BackWiall = 7;
	    static public final int PrimaryCateogryAxis = 8;
	    static public final int PrimaryCateogryAxisTitle = 9;
	    static public final int PrimaryCateogryAxisMajorGridLine = 10;
	    static public final int PrimaryCateogryAxisMinorGridLine = 11;
	    static public final int PrimaryValueAxis = 12;
	    static public final int PrimaryValueAxisTitle = 13;
	    static public final int PrimaryValueAxisMajorGridLine = 14;
	    static public final int PrimaryValueAxisMinorGridLine = 15;
	    static public final int SecondaryCategoryAxis = 16;
	    static public final int SecondaryCategoryAxisTitle = 17;
	    static public final int SecondaryCategoryAxisMajorGridLine = 18;
	    static public final int SecondaryCategoryAxisMinorGridLine = 19;	    
	    static public final int SecondaryValueAxis = 20;
	    static public final int SecondaryValueAxisTitle = 21;
	    static public final int SecondaryValueAxisMajorGridLine = 22;
	    static public final int SecondaryValueAxisMinorGridLine = 23;
	    static public final int SeriesAxis = 24;
	    static public final int SeriesAxisMajorGridLine = 25;
	    static public final int SeriesAxisMinorGridLine = 26;
	    /**
	     * Not part of the consecutive 0 to 26 run, so a loop over that run does not reach this
	     * value or SeriesDataLabel.
	     */
	    static public final int Series = 100;
	    static public final int SeriesDataLabel = 1000;
	}
	
	/**
	 * Codes passed unchanged as the last argument of changeChartElement by the button actors
	 * below. They run from 0 to 39 with no gaps or repeats, so a new code appended here would take
	 * 40. The groups for title, data labels, data table, legend, trendline, lines, up/down bars
	 * and error bars each open with a None entry, while the axis, axis title and gridline groups
	 * have none.
	 */
	static public class ChartElementStyle {	
	    /**
	     * The four axis codes come first; AxisPrimaryHorizontal and AxisPrimaryVertical are the
	     * ones sent by the axis actors below.
	     */
	    static public final int AxisPrimaryHorizontal = 0 ;
	    static public final int AxisPrimaryVertical = 1;
	    static public final int AxisSecondaryHorizontal = 2;
	    static public final int AxisSecondaryVertical = 3;
	    static public final int AxisTitlesPrimaryHorizontal = 4;
	    static public final int AxisTitlesPrimaryVertical = 5;
	    
	    static public final int ChartTitleNone = 6;
	    static public final int ChartTitleAboveChart = 7 ;
	    static public final int ChartTitleCenteredOverlay = 8;
	    
	    /**
	     * DataLabelsNone and DataLabelsCenter are the two values ShowChartDataLabelActor switches
	     * between.
	     */
	    static public final int DataLabelsNone = 9;
	    static public final int DataLabelsCenter = 10;
	    static public final int DataLabelsInsideEnd = 11;
	    static public final int DataLabelsInsideBase = 12;
	    static public final int DataLabelsOutsideEnd = 13 ;
	    static public final int DataLabelsDataCallout = 14;
	    
	    static public final int DataTableNone = 15;
	    static public final int DataTableWithLegendKeys = 16;
	    static public final int DataTableNoLegendKeys = 17;
	    
	    /**
	     * Major gridlines use 18 and 19, minor gridlines 20 and 21; the four grid actors below
	     * send one each.
	     */
	    static public final int GridlinesPrimaryMajorHorizontal = 18;
	    static public final int GridlinesPrimaryMajorVertical = 19;
	    static public final int GridlinesPrimaryMinorHorizontal = 20;
	    static public final int GridlinesPrimaryMinorVertical = 21;
	    
	    static public final int LegendNone = 22;
	    static public final int LegendRight = 23;
	    static public final int LegendTop = 24;
	    static public final int LegendLeft = 25;
	    static public final int LegendBottom = 26;
	    
	    static public final int TrendlineNone = 27;
	    static public final int TrendlineLinear = 28;
	    static public final int TrendlineExponential = 29;
	    static public final int TrendlineLinearForecast = 30;
	    
	    static public final int LinesNone = 31;
	    static public final int LinesDropLines = 32;
	    static public final int LinesHighLowLines = 33;
	    
	    static public final int UpDownBarsNone = 34;
	    static public final int UpDownBars = 35;
	    
	    static public final int ErrorBarsNone = 36;
	    static public final int ErrorBarsStandardError = 37;
	    static public final int ErrorBarsPercentage = 38;
	    static public final int ErrorBarsStandardDeviation = 39;
	}
	
	
	/**
	 * Three title codes numbered 0 to 2, separate from ChartElementStyle, so the same number means
	 * different things in the two tables.
	 */
	static public class ChartTitleStyle {
		public static final int MainVerticalAxis = 0;
		public static final int MainHorizontalAxis = 1;
		public static final int ChartTitle = 2;		
	}
	
	/**
	 * Plain legend settings bundle; a new instance starts with overlay false and position 0 until
	 * a caller fills it.
	 */
	static public class ChartLegendInfo {
		public boolean overlay;
		public int position;
	}
		
	/**
	 * Axis settings bundle with public fields and no logic. The doubles start at 0.0, formatString
	 * starts at null, and every boolean starts false, including the ...Auto flags such as
	 * maxValueAuto beside axisMaxValue.
	 */
	static public class ChartAxisInfo {
		public double axisMaxValue;
		public double axisMinValue;
		public int axisType;
		public int baseTimeUnit;
		public boolean baseUnitAuto;
		public int crossBetween;
		public int crosses;
		public double crossesAt;
		public String formatString;
		public int labelOffset;
		public double logBase;
		public int majorTickMark;
		public int majorTimeUnit;
		public double majorUnit;
		public boolean majorUnitAuto;
		public boolean maxValueAuto;
		public boolean minValueAuto;
		public int minorTickMark;
		public int minorTimeUnit;
		public double minorUnit;
		public boolean minorUnitAuto;
		public int orientation;
		public int tickLabelPos;
		public int tickLabelSkip;
		public boolean tickLabelSkipAuto;
		public int tickMarkSkip;
	}
	
	/**
	 * Title text and font settings. The color is kept as a single int, and title and fontface stay
	 * null until assigned.
	 */
	static public class ChartTitleInfo {
		public boolean bold;
		public int color;
		public String fontface;
		public int fontsize;
		public boolean italic;
		public String title;
	}
	
	/**
	 * Data label settings with one boolean per shown part. A new instance has every show flag
	 * false and null formatString and separator.
	 */
	static public class ChartDataLabelInfo {
		public String formatString;
		public int position;
		public boolean showBubbleSize;
		public boolean showCategoryName;
		public boolean showLegendKey;
		public boolean showPercent;
		public boolean showSeriesName;
		public boolean showValue;
		public String separator;
	}
	
	/**
	 * Turns on minor vertical gridlines by sending code 21 for the document owning the button.
	 * Like the other button actors below, run always answers false, even after the change has been
	 * sent.
	 */
	public class VertChartAssistGridActor implements IActor {

		@Override
		public boolean run(IControl view) {
			// A null view passes this cast and is caught by the check that follows, but a control
			// that is not a Button throws ClassCastException here first.
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			// The button's context has to be the HWrite activity, or this cast throws. Its doc
			// type and doc id select the document that the native layer edits.
			HWrite hwrite = (HWrite)btn.getContext();
	        // The shared native singleton must also implement WriteInterface for the cast on the
	        // next line to succeed.
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.GridlinesPrimaryMinorVertical);
	        
			return false;
		}
		
		/**
		 * Command-based invocation does nothing in this actor and reports false.
		 */
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}
	
	/**
	 * Same flow as the vertical variant, but it sends GridlinesPrimaryMinorHorizontal (20).
	 */
	public class HorizChartAssistGridActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.GridlinesPrimaryMinorHorizontal);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends GridlinesPrimaryMajorVertical (19), which is the major counterpart of the assist grid
	 * actor above.
	 */
	public class VertChartGridActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.GridlinesPrimaryMajorVertical);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends GridlinesPrimaryMajorHorizontal (18) for the active document.
	 */
	public class HorizChartGridActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.GridlinesPrimaryMajorHorizontal);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Always sends DataLabelsNone (9), whatever state the button is in.
	 */
	public class NoneChartDataLabelActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.DataLabelsNone);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * A single toggle for data labels: the code it sends depends on the button's checked state
	 * instead of being fixed.
	 */
	public class ShowChartDataLabelActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        // Reads the checked state at the moment run is called. A checked button sends
	        // DataLabelsCenter (10) and an unchecked one sends DataLabelsNone (9), so no other
	        // label position can be reached from here.
	        int style = btn.getChecked()? ChartElementStyle.DataLabelsCenter : ChartElementStyle.DataLabelsNone;
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), style);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends ChartTitleNone (6).
	 */
	public class NoneChartTitleActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.ChartTitleNone);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends ChartTitleCenteredOverlay (8).
	 */
	public class CenterChartTitleActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.ChartTitleCenteredOverlay);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends ChartTitleAboveChart (7); the three title actors differ only in this code.
	 */
	public class TopChartTitleActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.ChartTitleAboveChart);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends AxisTitlesPrimaryVertical (5).
	 */
	public class VertChartAxisTitleActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.AxisTitlesPrimaryVertical);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends AxisTitlesPrimaryHorizontal (4).
	 */
	public class HorizChartAxisTitleActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.AxisTitlesPrimaryHorizontal);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends AxisPrimaryVertical (1).
	 */
	public class VertChartAxisActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.AxisPrimaryVertical);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends AxisPrimaryHorizontal (0).
	 */
	public class HorizChartAxisActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.AxisPrimaryHorizontal);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends LegendNone (22). The five legend actors cover codes 22 to 26, one each.
	 */
	public class NoneChartLegendActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.LegendNone);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends LegendRight (23).
	 */
	public class RightChartLegendActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.LegendRight);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends LegendTop (24).
	 */
	public class TopChartLegendActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.LegendTop);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends LegendLeft (25).
	 */
	public class LeftChartLegendActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.LegendLeft);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Sends LegendBottom (26).
	 */
	public class BottomChartLegendActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).changeChartElement(hwrite.getDocType(), hwrite.getDocId(), ChartElementStyle.LegendBottom);
	        
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}

	/**
	 * Dialog-based title editing. It builds a new WriteChartTitleEditDlg on every run and hands
	 * itself to show, which is the only thing that tells this actor apart from the other two
	 * dialog actors with the same body.
	 */
	public class VertChartAxisTitleDlgActor extends DlgActor{

		@Override
		public boolean run() {
			// A fresh dialog object is created per run, so nothing typed in a previous dialog
			// carries over through this actor.
			WriteChartTitleEditDlg dlg = new WriteChartTitleEditDlg(); 
			dlg.show(this);
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Same body as the vertical axis title dialog actor; only the actor instance passed to show
	 * differs.
	 */
	public class HorizChartAxisTitleDlgActor extends DlgActor{

		@Override
		public boolean run() {
			WriteChartTitleEditDlg dlg = new WriteChartTitleEditDlg(); 
			dlg.show(this);
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Opens the same title edit dialog, passing this chart title actor.
	 */
	public class ChartTitleDlgActor extends DlgActor{

		@Override
		public boolean run() {
			WriteChartTitleEditDlg dlg = new WriteChartTitleEditDlg(); 
			dlg.show(this);
			return false;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Opens the chart data dialog only when the native layer returns chart data for the current
	 * document. It reports true either way and does not override the command form of run, so that
	 * form comes from DlgActor.
	 */
	public class ChartDataDlgActor extends DlgActor {

		@Override
		public boolean run() {
			
			// getContext comes from DlgActor and must be the HWrite activity for this cast to
			// succeed.
			HWrite hwrite = (HWrite)getContext();
			// The returned data is only tested for null here and is not passed to the dialog. When
			// it is null, run silently opens nothing.
			if (((WriteInterface)NativeInterface.getInstance()).getChartData(hwrite.getDocType(), hwrite.getDocId()) != null) {
				WriteChartDataDlg dlg = new WriteChartDataDlg();
				dlg.show(this);
			}
			return true;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Asks the native layer to swap the chart's row and column data for the document owning the
	 * button. Unlike the element actors it reports true after sending the request.
	 */
	public class ChangeChartRowColActor implements IActor {

		@Override
		public boolean run(IControl view) {
			Button btn = (Button)view;
			if(null == btn)
				return false;
			
			HWrite hwrite = (HWrite)btn.getContext();
	        NativeInterface nativeWriteWrapper = NativeInterface.getInstance();
	        ((WriteInterface)nativeWriteWrapper).switchChartRowColumnData(hwrite.getDocType(), hwrite.getDocId());
	        
			return true;
		}
		
		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

	}
	
	/**
	 * Applies a chart style picked from a list. The selected position itself is the style index,
	 * so item 4 sends changeChartStyle(type, id, 4).
	 */
	public class ChartStyleListActor implements IActor{

		@Override
		public boolean run(IControl view) {
			// Casts to the framework List widget, not java.util.List, so a non-List control throws
			// ClassCastException here.
			List button = (List)view;
			if(null == button)
				return false;
			
			int viewId = view.getViewId();
			// A view id of 0 stops the actor before anything reaches the native layer.
			if(0 == viewId)
				return false;
			
			int index = button.getSelectedIndex();
			// -1 means nothing is selected, which is also the state this actor leaves behind after
			// a change.
			if(-1 == index)
				return false;
			
			HWrite hwrite = (HWrite)button.getContext();
			((WriteInterface)NativeInterface.getInstance()).changeChartStyle(hwrite.getDocType(), 
											hwrite.getDocId(), index);
			// Clears the selection after the change, so the list shows no pick and a later run
			// without a new pick stops at the -1 check.
			button.setSelectedIndex(-1);
			return true;
		}

		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Applies a colour set to the chart. The list that fired decides the first argument: 0 for the
	 * mixed list and 1 for the single list.
	 */
	@SuppressLint("UseSparseArrays") 
	public class ChartColorListActor implements IActor {

		private final String MIXCHARTCOLORID = "{IDC_MixChartColorList}";
		private final String SINGLECHARTCOLORID = "{IDC_SingleChartColorList}";
		/**
		 * Maps resource view ids, resolved from the string names below, to the list code 0 or 1.
		 */
		private SparseArray<Integer> colorMap;
		
		/**
		 * Resolves both list ids once, when the actor is created. FrameEngine must already have
		 * its frame activity and string manager at that point.
		 */
		public ChartColorListActor() {
			
			colorMap = new SparseArray<Integer>();
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager stringManger = FrameEngine.getInstance().getStringManager();
			// SparseArray.append falls back to put when a key is not larger than the last one, so
			// order does not matter. If both names resolved to one id, the later entry (1) would
			// replace this one.
			colorMap.append(stringManger.getIdByString(activity, MIXCHARTCOLORID), 0);
			colorMap.append(stringManger.getIdByString(activity, SINGLECHARTCOLORID), 1);
		}
		
		@Override
		public boolean run(IControl view) {
			List button = (List)view;
			if(null == button)
				return false;
			
			int viewId = view.getViewId();
			if(0 == viewId)
				return false;
					
			// Picks the list code for the control that fired, using the id checked above.
			int nchartMapIndex = colorMap.get(viewId);
			
			int nColorIndex = button.getSelectedIndex();
			
			// Stops when no colour is selected, so nothing is sent and the selection is left
			// untouched.
			if (nchartMapIndex == -1 || nColorIndex == -1 )
				return false;
			
			// Sends the list code together with the colour position. For example, picking the
			// third entry of the single-colour list sends changeChartColor(type, id, 1, 2).
			HWrite hwrite = (HWrite)button.getContext();
			((WriteInterface)(NativeInterface.getInstance())).changeChartColor(hwrite.getDocType(), hwrite.getDocId(), nchartMapIndex, nColorIndex);
			button.setSelectedIndex(-1);
			return true;
		}

		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Applies a chart layout. The control checks are the same as in the style list, and the
	 * selected position is passed to changeChartLayout as the layout index.
	 */
	public class ChartLayoutListActor implements IActor{

		@Override
		public boolean run(IControl view) {
			List button = (List)view;
			if(null == button)
				return false;
			
			int viewId = view.getViewId();
			if(0 == viewId)
				return false;
			
			int index = button.getSelectedIndex();
			if(-1 == index)
				return false;

			HWrite hwrite = (HWrite)button.getContext();
			((WriteInterface)NativeInterface.getInstance()).changeChartLayout(hwrite.getDocType(), 
					hwrite.getDocId(), index);
			
			// Reset only after the layout request, because the early returns above leave the list
			// as it was.
			button.setSelectedIndex(-1);
			return true;
		}

		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Changes the chart type from one of six lists. Each list maps to a family code from 0 to 5,
	 * and the native layer is asked whether the change is allowed before it is made.
	 */
	@SuppressLint("UseSparseArrays")
	public class ChartListActor implements IActor{
		
		private final String HORIZBARID = "{IDC_HorizBarChart}";
		private final String VERTBARID = "{IDC_VertBarChart}";
		private final String LINEID = "{IDC_LineChart}";
		private final String PIEID = "{IDC_PieChart}";
		private final String SCATTERID = "{IDC_ScatterChart}";
		private final String ETCID = "{IDC_EtcChart}";
		/**
		 * Keys are resolved list view ids; values are the family codes, from horizontal bar at 0
		 * up to the "etc" list at 5.
		 */
		private SparseArray<Integer> chartMap;
		
		public ChartListActor() {
			
			chartMap = new SparseArray<Integer>();
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager stringManger = FrameEngine.getInstance().getStringManager();
			chartMap.append(stringManger.getIdByString(activity, HORIZBARID), 0);
			chartMap.append(stringManger.getIdByString(activity, VERTBARID), 1);
			chartMap.append(stringManger.getIdByString(activity, LINEID), 2);
			chartMap.append(stringManger.getIdByString(activity, PIEID), 3);
			chartMap.append(stringManger.getIdByString(activity, SCATTERID), 4);
			chartMap.append(stringManger.getIdByString(activity, ETCID), 5);
		}
		
		@Override
		public boolean run(IControl view) {
			List button = (List)view;
			if(null == button)
				return false;
			
			int viewId = view.getViewId();
			
			if(0 == viewId)
				return false;		
			// Looks up the family code for the list that fired.
			int nchartMapIndex = chartMap.get(viewId);
			
			// Position inside that family's list, passed on as the subtype index.
			int nTypeIndex = button.getSelectedIndex();
			
			if (nchartMapIndex == -1 || nTypeIndex == -1 )
				return false;
			
			HWrite hwrite = (HWrite)button.getContext();
			NativeInterface nativeInterface = NativeInterface.getInstance();
			// The check takes only the doc id, while changeChartType below also takes the doc
			// type.
			int disableType = ((WriteInterface)nativeInterface).getChartTypeChangeDisable(hwrite.getDocId(), 
											nchartMapIndex, nTypeIndex);
			
			String errStr = null;
			
			// Codes 1, 2 and 3 each pick a message and block the change; any other code applies
			// it. For example, item 2 of the pie list gives (3, 2), so a result of 0 calls
			// changeChartType(type, id, 3, 2), while 2 shows the bubble-chart message and leaves
			// the chart unchanged.
			if(disableType == 1)
			{
				errStr = hwrite.getString(R.string.IDS_MsgCannotChangeChartType);
			}
			else if(disableType == 2)
			{
				errStr = hwrite.getString(R.string.IDS_MsgCannotChangeBubbleChart);
			}
			else if(disableType == 3)
			{
				errStr = hwrite.getString(R.string.IDS_MsgCannotSurfaceChart);
			}
			else
			{
				((WriteInterface)nativeInterface).changeChartType( hwrite.getDocType(), hwrite.getDocId(), 
							nchartMapIndex, nTypeIndex );
			}
			
			// errStr stays null on the path that applies the change, so the message box only
			// appears when the change was refused.
			if ( errStr != null )
			{			
				// Shows an OK-only information box. getMsgDialog may hand back null, in which case
				// nothing is shown.
				MessageBox.Builder builder = hwrite.getMsgDialog(
						MessageBox.MessageBoxCategory.OkCategory, 
						MessageBox.MessageBoxIconType.InformationType, errStr );
				
				if ( builder != null )
					builder.show();
			}

			// The selection is cleared on both the refused and the applied paths before reporting
			// true.
			button.setSelectedIndex(-1);
			return true;
		}

		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Opens an inline title input view for the active chart. It ignores the control passed in and
	 * takes the activity from FrameEngine instead.
	 */
	public class ChartTitleViewActor implements IActor{

		@Override
		public boolean run(IControl view) {
			HWrite hWrite = (HWrite)FrameEngine.getInstance().getFrameActivity();
			int docId = hWrite.getDocId();
			WriteInterface clsNative = (WriteInterface)NativeInterface.getInstance();
			// Queries whatever shape is active in the document; a null result means there is no
			// active shape.
			ShapeInfo shapeInfo = clsNative.getActiveShapeInfo(docId);
			
			boolean isEnabled = false;
			// Only shape type code 201 enables the input view; every other type, or no shape at
			// all, leaves it closed.
			if(shapeInfo != null && shapeInfo.mType == 201) {
				isEnabled = true;
			}
			
			if(hWrite != null && isEnabled)
			{
				// Passes this actor to the view, which is the only difference from the two axis
				// title view actors below.
				new ChartTitleInputTextView(hWrite, this).show();
			}
			
			// Reports true whether or not the view was shown.
			return true;
		}

		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Same check and flow as ChartTitleViewActor: the input view opens only when the active shape
	 * has type code 201.
	 */
	public class VertChartAxisTitleViewActor implements IActor{

		@Override
		public boolean run(IControl view) {
			HWrite hWrite = (HWrite)FrameEngine.getInstance().getFrameActivity();
			int docId = hWrite.getDocId();
			WriteInterface clsNative = (WriteInterface)NativeInterface.getInstance();
			ShapeInfo shapeInfo = clsNative.getActiveShapeInfo(docId);
			
			boolean isEnabled = false;
			if(shapeInfo != null && shapeInfo.mType == 201) {
				isEnabled = true;
			}
			
			if(hWrite != null && isEnabled)
			{
				new ChartTitleInputTextView(hWrite, this).show();
			}
			
			return true;
		}

		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	
	/**
	 * Third copy of the same flow; only the actor passed to ChartTitleInputTextView differs.
	 */
	public class HorizChartAxisTitleViewActor implements IActor{

		@Override
		public boolean run(IControl view) {
			HWrite hWrite = (HWrite)FrameEngine.getInstance().getFrameActivity();
			int docId = hWrite.getDocId();
			WriteInterface clsNative = (WriteInterface)NativeInterface.getInstance();
			ShapeInfo shapeInfo = clsNative.getActiveShapeInfo(docId);
			
			boolean isEnabled = false;
			if(shapeInfo != null && shapeInfo.mType == 201) {
				isEnabled = true;
			}
			
			if(hWrite != null && isEnabled)
			{
				new ChartTitleInputTextView(hWrite, this).show();
			}
			
			// Like the other view actors, it reports true even when the active shape check leaves
			// the view closed.
			return true;
		}

		@Override
		public boolean run(Context activity, Command command) {
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
}
