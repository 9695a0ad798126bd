/*
 * Keeps the numeric codes of undoable edit actions and a family of inner IUpdater classes that
 * refresh the editor's menu, toolbar and workspace controls. Each updateView call casts the given
 * IControl to the widget it expects and takes the HWrite or other activity from the control's
 * context. It then asks the native WriteInterface singleton about the current document (selection
 * type, active shape, run and paragraph format, undo history) and sets the control's enabled,
 * checked, selected, visible or value state. UndoListUpdater turns the engine's undo entries into
 * labelled list items by matching their ids against the ACTION_ constants. Some updaters share
 * state outside the engine: the shading controls read and write the ShadingColor and
 * ShadingApplyTo default preferences, and the font-spacing, font-position and first-line spins
 * read the current selection of a sibling combo, so their result depends on what that combo's
 * updater last selected.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.UndoRedoCtrl;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.HWriteGestureEventHandler;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.ni.UndoActionEdit;
import com.tf.thinkdroid.recognize.RecognizeView;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.ParagraphFormatStatus;
import com.tf.thinkdroid.write.ni.ui.RunFormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Outer holder for the action codes and the updaters. Every updater is a non-static inner class,
 * so it is built from an EditActor instance, for example editActor.new CutUpdater(). None of them
 * reads outer fields other than the static constants, and hasDataInClipboardEx is the only
 * instance method of the outer class.
 */
public class EditActor {


	/**
	 * Key in the default SharedPreferences for the shading target. The updaters below treat its
	 * int value as 0 text, 1 paragraph, 2 cell and 3 table, and fall back to 0 when the key is
	 * missing.
	 */
	private static final String APPLY_TO = "ShadingApplyTo";
	/**
	 * Key in the default SharedPreferences for the last shading color as an int. The shading
	 * updaters read a missing key or a stored 0 as no color, so a color whose int value is 0
	 * cannot be told apart from none.
	 */
	private static final String SHADING_COLOR = "ShadingColor";
	/**
	 * Action codes reported by the native engine in UndoActionEdit.id. getUndoType switches on
	 * them to pick a label, so each value has to equal the code the engine uses for that action,
	 * or its undo entry gets the wrong label or an empty one. The codes come in two ranges, small
	 * ones and ones above 200000. The codes used as case labels must stay distinct, since
	 * duplicate case labels do not compile.
	 */
	public static final int ACTION_INSERT_TEXT =                        15;
	public static final int ACTION_INSERT_TEXT_WATER_MARK =             200053;
	public static final int ACTION_REPLACE_TEXT =                       16;
	public static final int ACTION_REMOVE_TEXT =                        17;
	public static final int ACTION_CUT_CONTENTS =                       21;
	public static final int ACTION_PASTE_CONTENTS =                     22;
	public static final int ACTION_BOLD =                               23;
	public static final int ACTION_ITALIC =                             24;
	public static final int ACTION_UNDERLINE =                          25;
	public static final int ACTION_VERTALIGN =                          26;
	public static final int ACTION_ALLCAPS =                            27;
	public static final int ACTION_SMALLCAPS =                          28;
	public static final int ACTION_STRIKE =                             29;
	public static final int ACTION_OUTLINE =                            30;
	public static final int ACTION_SHADOW =                             31;
	public static final int ACTION_IMPRINT =                            34;
	public static final int ACTION_EMBOSS =                             32;
	public static final int ACTION_EMPHASIS =                           33;
	public static final int ACTION_FONT_COLOR =                         35;
	public static final int ACTION_INCREASE_FONT_SIZE =                 36;
	public static final int ACTION_DECREASE_FONT_SIZE =                 37;
	public static final int ACTION_FONT_SIZE =                          38;
	public static final int ACTION_FONT_NAME =                          39;
	public static final int ACTION_FONT_SPACING =                       40;
	public static final int ACTION_INCREASE_FONT_SPACING =              41;
	public static final int ACTION_DECREASE_FONT_SPACING =              42;
	public static final int ACTION_FONT_POSITION =                      43;
	public static final int ACTION_INCREASE_FONT_POSITION =             44;
	public static final int ACTION_DECREASE_FONT_POSITION =             45;
	public static final int ACTION_FONT_WIDTH =                         46;
	public static final int ACTION_INCREASE_FONT_WIDTH =                47;
	public static final int ACTION_DECREASE_FONT_WIDTH =                48;
	public static final int ACTION_CHANGE_PARAGRAPH_ALIGN =             49;
	public static final int ACTION_CHANGE_PARAGRAPH_DIRECTION =         50;
	public static final int ACTION_CHANGE_PARAGRAPH_SPACINGAFTER =      51;
	public static final int ACTION_CHANGE_PARAGRAPH_SPACINGBEFORE =     52;
	public static final int ACTION_CHANGE_PARAGRAPH_SPACINGLINE =       53;
	public static final int ACTION_CHANGE_CELL_SHADE_COLOR =            200034;
	public static final int ACTION_CHANGE_CELL_BORDER =                 200035;
	public static final int ACTION_CHANGE_CELL_ALIGNMENT =              200056;
	public static final int ACTION_INSERT_PICTURE_WATER_MARK =          200054;
	public static final int ACTION_REMOVE_WATER_MARK =                  200055;
	public static final int ACTION_INDENT =                             95;
	public static final int ACTION_OUTDENT =                            96;
	public static final int ACTION_PASTE_FORMAT =                       101;
	public static final int ACTION_ADD_TEXT_IN_SHAPE =                  98;
	public static final int ACTION_INSERT_PICTURE =                     55;
	public static final int ACTION_INSERT_SCRIBBLE_SHAPE =              56;
	public static final int ACTION_INSERT_AUTOSHAPE =                   57;
	public static final int ACTION_CHANGE_IMAGE_EFFECT =                58;
	public static final int ACTION_CHANGE_TO_ORIGIN_IMAGE_SIZE =        148;
	public static final int ACTION_CHANGE_SHAPE_FILL_COLOR =            59;
	public static final int ACTION_CHANGE_SHAPE_FILL_GRADIENT =         60;
	public static final int ACTION_CHANGE_SHAPE_FILL_IMAGE =            61;
	public static final int ACTION_CLEAR_SHAPE_FILL =                   62;
	public static final int ACTION_CHANGE_SHAPE_LINE_COLOR =            63;
	public static final int ACTION_CHANGE_SHAPE_LINE_WIDTH =            64;
	public static final int ACTION_CHANGE_SHAPE_LINE_STYLE =            65;
	public static final int ACTION_CHANGE_SHAPE_LINE_END_STYLE =        66;
	public static final int ACTION_CHANGE_SHAPE_LINE_START_ARROW =      67;
	public static final int ACTION_CHANGE_SHAPE_LINE_END_ARROW =        68;
	public static final int ACTION_CLEAR_SHAPE_LINE =                   69;
	public static final int ACTION_CHANGE_SHAPE_STYLE =                 70;
	public static final int ACTION_CHANGE_SHAPE_PRESET_STYLE =          71;
	public static final int ACTION_CHANGE_SHAPE_Z_INDEX =               72;
	public static final int ACTION_CHANGE_SHAPE_GROUPING =              73;
	public static final int ACTION_CHANGE_SHAPE_UNGROUPING =            74;
	public static final int ACTION_CHANGE_IMAGE_STYLE =                 75;
	public static final int ACTION_CHANGE_IMAGE_SOURCE_RECTANGLE =      76;
	public static final int ACTION_CHANGE_CHART_FORMAT =                77;
	public static final int ACTION_CHANGE_CHART_TYPE =                  78;
	public static final int ACTION_SWITCH_CHART_ROW_COL =               79;
	public static final int ACTION_CHANGE_CHART_ELEMENT =               80;
	public static final int ACTION_CHANGE_CHART_COLOR =                 81;
	public static final int ACTION_CHANGE_CHART_LAYOUT =                82;
	public static final int ACTION_CHANGE_CHART_STYLE =                 83;
	public static final int ACTION_SET_CHART_DATA =                     85;
	public static final int ACTION_SET_CHART_TITLE_PROPERTY =           88;
	public static final int ACTION_CHANGE_MARGIN =                      94;
	public static final int ACTION_CHANGE_SHAPE_INNER_SHADOW =          103;
	public static final int ACTION_CHANGE_SHAPE_OUTER_SHADOW =          104;
	public static final int ACTION_CLEAR_SHAPE_INNER_SHADOW =           108;
	public static final int ACTION_CLEAR_SHAPE_OUTER_SHADOW =           109;
	public static final int ACTION_CHANGE_SHAPE_GLOW =                  105;
	public static final int ACTION_CHANGE_SHAPE_REFLECTION =            106;
	public static final int ACTION_CHANGE_SHAPE_SOFT_EDGE =             107;
	public static final int ACTION_CLEAR_SHAPE_GLOW =                   110;
	public static final int ACTION_CLEAR_SHAPE_REFLECTION =             111;
	public static final int ACTION_CLEAR_SHAPE_SOFT_EDGE =              112;
	public static final int ACTION_ALIGN_SHAPE =                        116;
	public static final int ACTION_CHANGE_SHAPE_LINE_PAIR_ARROW =       118;
	public static final int ACTION_CHANGE_SHAPE_BEVEL =                 121;
	public static final int ACTION_CLEAR_SHAPE_BEVEL =                  122;
	public static final int ACTION_SELECT_SHAPE =                       200030;
	public static final int ACTION_CHANGE_SHAPE_LINE_GRADIENT =         125;
	public static final int ACTION_HIGHLIGHT_COLOR =                    124;
	public static final int ACTION_DISTRIBUTE_SHAPE =                   117;
	public static final int ACTION_INSERT_CHARTSHAPE =                  114;
	public static final int ACTION_CHANGE_TEXT_FLOW =                   200095;
	public static final int ACTION_CHANGE_TEXT_BOX_TEXT_FLOW =          200096;
	public static final int ACTION_CHANGE_PAGE_ORIENTATION =            200092;
	public static final int ACTION_CHANGE_PARAGRAPH_STYLE =             200002;
	public static final int ACTION_CHANGE_PARAGRAPH_DROP_CAP =          200003;
	public static final int ACTION_CHANGE_COLUMNS =                     200004;
	public static final int ACTION_INSERT_TABLE =                       200005;
	public static final int ACTION_CHANGE_SHAPE_BOUNDS =                200006;
	public static final int ACTION_CHANGE_SHAPE_ROTATION =              200007;
	public static final int ACTION_REPLACE_SELECTED_WORD =              200083;
	public static final int ACTION_REPLACE =                            200012;
	public static final int ACTION_REPLACE_ALL =                        200046;
	public static final int ACTION_CHANGE_TEXT_SHADING =                200225;

	public static final int ACTION_CHANGE_TABLE_STYLE =                 200013;
	public static final int ACTION_CHANGE_TABLE_STYLE_OPTION =          200033;
	public static final int ACTION_CHANGE_COLUMN_PROPERTIES =           200097;
	public static final int ACTION_CHANGE_TABLE_BOUNDS =                200015;
	public static final int ACTION_MERGE_CELLS =                        200017;
	public static final int ACTION_SPLIT_CELLS =                        200018;
	public static final int ACTION_UPDATE_FIELD =                       200020;
	public static final int ACTION_INSERT_HYPERLINK =                   200021;
	public static final int ACTION_UPDATE_HYPERLINK =                   200022;
	public static final int ACTION_INSERT_ROW_ABOVE =                   200023;
	public static final int ACTION_INSERT_ROW_BELOW =                   200024;
	public static final int ACTION_INSERT_COLUMN_LEFT =                 200025;
	public static final int ACTION_INSERT_COLUMN_RIGHT =                200026;
	public static final int ACTION_DELETE_ROW =                         200027;
	public static final int ACTION_DELETE_COLUMN =                      200028;
	public static final int ACTION_DELETE_TABLE =                       200029;
	public static final int ACTION_INSERT_COMMENT =                     200061;
	public static final int ACTION_DELETE_COMMENT =                     200062;
	public static final int ACTION_CHANGE_RUNFORMAT =                   200063;
	public static final int ACTION_CHANGE_PARAGRAPHFORMAT =             200064;
	public static final int ACTION_INSERT_FIELD_NUMBER =                200065;
	public static final int ACTION_INSERT_FIELD_DATETIME =              200066;
	public static final int ACTION_INSERT_FIELD_CHARACTER =             200067;
	public static final int ACTION_INSERT_BOOKMARK =                    200068;
	public static final int ACTION_INSERT_BREAK =                       200044;
	public static final int ACTION_INSERT_BOOKMARK_HYPERLINK =          200084;
	public static final int ACTION_INSERT_TITLE_HYPERLINK =             200085;
	public static final int ACTION_DELETE_BOOKMARK =                    200069;
	public static final int ACTION_INSERT_FIELD_TOC =                   200079;
	public static final int ACTION_MODIFY_COMMENT =                     200078;
	public static final int ACTION_DELETE_HYPERLINK =                   200080;
	public static final int ACTION_CHANGE_PARAGRAPH_OUTLINE_LEVEL =     200088;
	public static final int ACTION_REMOVE_FIELD_TOC =                   200089;
	public static final int ACTION_CHANGE_PAGE_BORDER =                 200093;
	public static final int ACTION_CHANGE_HEADER_FOOTER_OPTION =        200094;
	public static final int ACTION_APPLY_PAGE_NUMBER =                  200047;
	public static final int ACTION_DISTRIBUTE_TABLE_ROWS =              200050;
	public static final int ACTION_DISTRIBUTE_TABLE_COLUMNS =           200051;
	public static final int ACTION_CHANGE_TABLE_DIRECTION =             200052;
	public static final int ACTION_ENABLE_HEADER_FOOTER =               200048;

	public static final int ACTION_CHANGE_TEXTBOX_VALIGN =              200049;
	public static final int ACTION_RESIZE_TABLE_ROW_HEIGHT =            200041;
	public static final int ACTION_RESIZE_TABLE_COLUMN_WIDTH =          200042;
	public static final int ACTION_REMOVE_SHAPE =                       200043;
	public static final int ACTION_INSERT_ENDNOTE =                     200038;
	public static final int ACTION_INSERT_FOOTNOTE =                    200039;
	public static final int ACTION_CHANGE_NOTES =                       200040;
	public static final int ACTION_INSERT_FIELD_EMBED =                 200100;
	public static final int ACTION_INSERT_MATH_PRESET =                 200107;
	public static final int ACTION_APPLY_REVISIONS =                    200102;
	public static final int ACTION_APPLY_NOT_REVISIONS =                200103;
	public static final int ACTION_APPLY_LIST =                         200010;

	public static final int ACTION_PROCESS_SPECIAL_KEY =                200082;
	public static final int ACTION_DRAW_PREVIEW_LIST =                  200081;

	public static final int ACTION_CHANGE_ASIAN_COMBINE =               200255;
	public static final int ACTION_CHANGE_ASIAN_VERTICAL =              200131;
	public static final int ACTION_CHANGE_CELL_OPTIONS =                200076;
	public static final int ACTION_CHANGE_IMAGE_EFFECTS_BILEVEL =       127;
	public static final int ACTION_CHANGE_IMAGE_EFFECTS_DUOTONE =       128;
	public static final int ACTION_CHANGE_IMAGE_EFFECTS_GRAYSCALE =     126;
	public static final int ACTION_CHANGE_IMAGE_EFFECTS_LUMINANCE =     129;
	public static final int ACTION_CHANGE_PAGE_PROPERTIES =             200014;
	public static final int ACTION_CHANGE_PARAGRAPH_SHADING =           200111;
	public static final int ACTION_CHANGE_SHAPE_WRAPTYPE =              200045;
	public static final int ACTION_CHANGE_TABLE_OPTIONS =               200075;
	public static final int ACTION_CHANGE_TABLE_PROPERTIES =            200077;
	public static final int ACTION_CLEAR_IMAGE_EFFECTS =                130;
	public static final int ACTION_COMPRESS_PICTURE =                   131;
	
	/**
	 * Reports whether any clipboard holds data, preferring an extended clipboard service named
	 * clipboardEx when the system returns one. Without that service, the answer comes from the
	 * standard ClipboardManager's hasPrimaryClip. With it, the check goes through reflection,
	 * because the service's classes are looked up only by name at run time.
	 */
	private boolean hasDataInClipboardEx(HWrite activity) {

		// getSystemService returns null for a service name the system does not know, and that null
		// is what selects the standard clipboard branch below.
		Object object = activity.getSystemService("clipboardEx");    
		if(object == null) {
			ClipboardManager clipboard = (ClipboardManager) activity    
					.getSystemService(Context.CLIPBOARD_SERVICE);
			return clipboard.hasPrimaryClip();
		}else{
			java.lang.Class<?> clazz;
			try {
				// FORMAT_ALL_ID is read as a static int, hence getInt(null). It is then passed to
				// the hasDataOf(int) method, which is found on the runtime class of the service
				// object.
				clazz = Class.forName("android.sec.clipboard.data.ClipboardDefine");
				Field field = clazz.getField("FORMAT_ALL_ID");
				int format = field.getInt(null);

				Class<? extends Object> clipboardExClass = object.getClass();      
				Method method = clipboardExClass.getMethod("hasDataOf", int.class);

				// invoke returns an Object that is cast to Boolean and unboxed. Exceptions outside
				// the caught list, such as a ClassCastException from that cast, are not handled
				// here and reach the caller.
				boolean hasData = (Boolean)method.invoke(object, format);
				return hasData;
			} catch (java.lang.NoSuchFieldException e) {
				e.printStackTrace();
			} catch (java.lang.IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			// Reached only after one of the caught reflection failures, each of which is just
			// printed. The method then answers true, so a failed query counts as clipboard data
			// present.
			return true;
		}
	}


	/**
	 * Fills the undo drop-down with one entry per undoable action of the current document, in the
	 * order the engine returns them. Each entry's caption is the action's label from getUndoType,
	 * followed by a quoted snippet of the action's text when it has any. The Data items carry no
	 * second value.
	 */
	public class UndoListUpdater implements IUpdater{

		/**
		 * Resources of the activity, cached by updateView before the loop so getUndoType can look
		 * up strings. getUndoType reads it without a null check, so it must not be called on an
		 * updater whose updateView has not run yet.
		 */
		Resources res;

		@Override
		public void updateView(IControl view, int object) {

			UndoRedoCtrl undoCtrl = (UndoRedoCtrl)view;
			HWrite ctx = (HWrite)undoCtrl.getContext();
			int docId = ctx.getDocId();
			int docType = ctx.getDocType();
			res = ctx.getResources();
			
			// The engine is asked with both the document type and the id taken from the activity.
			// The list is used as returned, and an empty list yields an empty data source.
			ArrayList<UndoActionEdit>  actionList = ((WriteInterface) NativeInterface.getInstance()).getUndoableActionEditList(docType, docId);

			DataSource ds = new DataSource("undoList");
			for(int i = 0 ; i < actionList.size() ; i++) {
				UndoActionEdit ua = actionList.get(i);

				String item = getUndoType(ua.id);
				// Text that is null or only whitespace adds nothing, leaving the bare label as the
				// caption.
				if(ua.data != null && !ua.data.trim().isEmpty()){
					String data = ua.data;
					// The cut uses the original text, not a trimmed copy, so leading spaces count
					// toward the 25 characters. For example, 30 characters become the first 25
					// plus three dots, while 25 or fewer are kept whole.
					if(ua.data.length() > 25) {
						data = data.substring(0, 25);
						data += "...";
					}
					// The final caption is the label, a space, then the snippet in double quotes.
					// For an action id with no case in getUndoType the label is empty, so the
					// caption starts with that space.
					item = item +" \"" + data + "\"" ;
				}
				ds.add(new Data(item, null)); 
			}

			// The new data source replaces the previous one wholesale on every refresh, and the
			// control is then reset to its unselected state.
			undoCtrl.setDataSource(ds);
			undoCtrl.setSelected(false);
		}

		/**
		 * Maps an engine action code to a localized label using the cached res. Several codes
		 * share one label, such as the text-shadow code and both shape-shadow codes, or insert
		 * text and replace text. Any code without a case returns an empty string rather than null,
		 * so callers can concatenate the result directly.
		 */
		String getUndoType(int undoId) {
			// Writes every looked-up id to standard output, once per undo entry on each refresh of
			// the list.
			System.out.println("undoId: "+undoId);
			switch(undoId){
			case ACTION_INSERT_TEXT:
			case ACTION_REPLACE_TEXT:
				return res.getString(R.string.IDS_ActionInsertText);
			case ACTION_REMOVE_TEXT:
			case ACTION_REMOVE_SHAPE:
				return res.getString(R.string.IDS_Clear);
			case ACTION_CUT_CONTENTS:
				return res.getString(R.string.IDS_Cut);
			case ACTION_PASTE_CONTENTS:
				return res.getString(R.string.IDS_Paste);
			case ACTION_BOLD:
				return res.getString(R.string.IDS_Bold);
			case ACTION_ITALIC:
				return res.getString(R.string.IDS_Italic);
			case ACTION_UNDERLINE:
				return res.getString(R.string.IDS_Underline);
			case ACTION_VERTALIGN:
				return res.getString(R.string.IDS_ActionScript);
			case ACTION_ALLCAPS:
				return res.getString(R.string.IDS_ActionAllCaps);
			case ACTION_SMALLCAPS:
				return res.getString(R.string.IDS_ActionSmallCaps);
			case ACTION_STRIKE:
				return res.getString(R.string.IDS_Strikethrough);
			case ACTION_OUTLINE:
				return res.getString(R.string.IDS_Outline);
			case ACTION_SHADOW:
			case ACTION_CHANGE_SHAPE_INNER_SHADOW:
			case ACTION_CHANGE_SHAPE_OUTER_SHADOW:
				return res.getString(R.string.IDS_Shadow);
			case ACTION_EMBOSS:
				return res.getString(R.string.IDS_Emboss);
			case ACTION_EMPHASIS:
				return res.getString(R.string.IDS_ActionEmphasisMark);
			case ACTION_IMPRINT:
				return res.getString(R.string.IDS_Engrave);
			case ACTION_FONT_COLOR:
				return res.getString(R.string.IDS_TextColor);
			case ACTION_INCREASE_FONT_SIZE:
				return res.getString(R.string.IDS_FontSizeInc);
			case ACTION_DECREASE_FONT_SIZE:
				return res.getString(R.string.IDS_FontSizeDec);
			case ACTION_FONT_SIZE:
				return res.getString(R.string.IDS_ActionFontSize);
			case ACTION_FONT_NAME:
				return res.getString(R.string.IDS_ActionFontName);
			case ACTION_FONT_SPACING:
			case ACTION_INCREASE_FONT_SPACING:
			case ACTION_DECREASE_FONT_SPACING:
				return res.getString(R.string.IDS_FontSpacing);
			case ACTION_FONT_POSITION:
			case ACTION_INCREASE_FONT_POSITION:
			case ACTION_DECREASE_FONT_POSITION:
				return res.getString(R.string.IDS_FontPosition);
			case ACTION_FONT_WIDTH:
			case ACTION_INCREASE_FONT_WIDTH:
			case ACTION_DECREASE_FONT_WIDTH:
				return res.getString(R.string.IDS_FontScale);
			case ACTION_CHANGE_PARAGRAPH_ALIGN:
				return res.getString(R.string.IDS_ParaAlign);
			case ACTION_CHANGE_PARAGRAPH_DIRECTION:
				return res.getString(R.string.IDS_ActionParagraphDirection);
			case ACTION_CHANGE_PARAGRAPH_SPACINGAFTER:
			case ACTION_CHANGE_PARAGRAPH_SPACINGBEFORE:
				return res.getString(R.string.IDS_Indentation);
			case ACTION_CHANGE_PARAGRAPH_SPACINGLINE:
				return res.getString(R.string.IDS_ActionLineSpacing);
			case ACTION_INSERT_PICTURE:
				return res.getString(R.string.IDS_ActionInsertPicture);
			case ACTION_INSERT_SCRIBBLE_SHAPE:
				return res.getString(R.string.IDS_FreeDraw);
			case ACTION_INSERT_AUTOSHAPE:
				return res.getString(R.string.IDS_ActionInsertAutoShape);
			case ACTION_CHANGE_IMAGE_EFFECT:
				return res.getString(R.string.IDS_PictureEffect);
			case ACTION_CHANGE_SHAPE_FILL_COLOR:
				return res.getString(R.string.IDS_ActionFillColor);
			case ACTION_CHANGE_SHAPE_FILL_GRADIENT:
				return res.getString(R.string.IDS_ActionGradientFill);
			case ACTION_CHANGE_SHAPE_FILL_IMAGE:
				return res.getString(R.string.IDS_ActionPicture);
			case ACTION_CLEAR_SHAPE_FILL:
				return res.getString(R.string.IDS_EmptyBrush);
			case ACTION_CHANGE_SHAPE_LINE_COLOR:
				return res.getString(R.string.IDS_ActionLineColor);
			case ACTION_CHANGE_SHAPE_LINE_WIDTH:
				return res.getString(R.string.IDS_ActionLineWidth);
			case ACTION_CHANGE_SHAPE_LINE_STYLE:
			case ACTION_CHANGE_SHAPE_LINE_PAIR_ARROW:
				return res.getString(R.string.IDS_DashStyleList);
			case ACTION_CHANGE_SHAPE_LINE_END_STYLE:
				return res.getString(R.string.IDS_ShapeWS_CapType);
			case ACTION_CHANGE_SHAPE_LINE_START_ARROW:
				return res.getString(R.string.IDS_ShapeWS_BeginArrow);
			case ACTION_CHANGE_SHAPE_LINE_END_ARROW:
				return res.getString(R.string.IDS_ShapeWS_EndArrow);
			case ACTION_CLEAR_SHAPE_LINE:
				return res.getString(R.string.IDS_EmptyPen);
			case ACTION_CHANGE_SHAPE_STYLE:
			case ACTION_CHANGE_SHAPE_PRESET_STYLE:
				return res.getString(R.string.IDS_ShapeStyleList);
			case ACTION_CHANGE_SHAPE_Z_INDEX:
				return res.getString(R.string.IDS_ShapeWS_Order);
			case ACTION_CHANGE_SHAPE_GROUPING:
				return res.getString(R.string.IDS_Group);
			case ACTION_CHANGE_SHAPE_UNGROUPING:
				return res.getString(R.string.IDS_Ungroup);
			case ACTION_CHANGE_IMAGE_STYLE:
			case ACTION_CHANGE_PARAGRAPH_STYLE:
				return res.getString(R.string.IDS_Style);
			case ACTION_CHANGE_IMAGE_SOURCE_RECTANGLE:
				return res.getString(R.string.IDS_Crop);
			case ACTION_CHANGE_CHART_FORMAT:
			case ACTION_CHANGE_CHART_ELEMENT:
				return res.getString(R.string.IDS_Chart);
			case ACTION_CHANGE_CHART_TYPE:
				return res.getString(R.string.IDS_ChartList);
			case ACTION_SWITCH_CHART_ROW_COL:
				return res.getString(R.string.IDS_ChangeChartRowCol);
			case ACTION_CHANGE_CHART_COLOR:
				return res.getString(R.string.IDS_ChartColorList);
			case ACTION_CHANGE_CHART_LAYOUT:
				return res.getString(R.string.IDS_ChartLayoutList);
			case ACTION_CHANGE_CHART_STYLE:
				return res.getString(R.string.IDS_ChartStyleList);
			case ACTION_SET_CHART_DATA:
				return res.getString(R.string.IDS_ChartDataDlg);
			case ACTION_SET_CHART_TITLE_PROPERTY:
				return res.getString(R.string.IDS_ChartTitle);
			case ACTION_CHANGE_MARGIN:
				return res.getString(R.string.IDS_Margin);
			case ACTION_INDENT:
				return res.getString(R.string.IDS_Indent);
			case ACTION_OUTDENT:
				return res.getString(R.string.IDS_Outdent);
			case ACTION_ADD_TEXT_IN_SHAPE:
				return res.getString(R.string.IDS_EditText);
			case ACTION_PASTE_FORMAT:
				return res.getString(R.string.IDS_PasteProperty);
			case ACTION_CHANGE_SHAPE_GLOW:
				return res.getString(R.string.IDS_ShapeGlowList);
			case ACTION_CHANGE_SHAPE_REFLECTION:
				return res.getString(R.string.IDS_ShapeReflectionList);
			case ACTION_CHANGE_SHAPE_SOFT_EDGE:
				return res.getString(R.string.IDS_ShapeSoftEdgeList);
			case ACTION_CLEAR_SHAPE_INNER_SHADOW:
			case ACTION_CLEAR_SHAPE_OUTER_SHADOW:
				return res.getString(R.string.IDS_NoShapeShadow);
			case ACTION_CLEAR_SHAPE_GLOW:
				return res.getString(R.string.IDS_NoShapeGlow);
			case ACTION_CLEAR_SHAPE_REFLECTION:
				return res.getString(R.string.IDS_NoShapeReflection);
			case ACTION_CLEAR_SHAPE_SOFT_EDGE:
				return res.getString(R.string.IDS_NoShapeSoftEdge);
			case ACTION_INSERT_CHARTSHAPE:
				return res.getString(R.string.IDS_ActionInsertChart);
			case ACTION_ALIGN_SHAPE:
			case ACTION_DISTRIBUTE_SHAPE:
				return res.getString(R.string.IDS_ActionAlignObject);
			case ACTION_CHANGE_SHAPE_BEVEL:
				return res.getString(R.string.IDS_ActionBevel);
			case ACTION_CLEAR_SHAPE_BEVEL:
				return res.getString(R.string.IDS_NoShapeBevel);
			case ACTION_HIGHLIGHT_COLOR:
				return res.getString(R.string.write_native_string_rfc_highlight);
			case ACTION_CHANGE_SHAPE_LINE_GRADIENT:
				return res.getString(R.string.IDS_ActionGradientLine);
			case ACTION_CHANGE_IMAGE_EFFECTS_GRAYSCALE:
				return res.getString(R.string.IDS_ShapeWS_Grayscale);
			case ACTION_CHANGE_IMAGE_EFFECTS_BILEVEL:
				return res.getString(R.string.IDS_ShapeWS_BlackOrWhite);
			case ACTION_CHANGE_IMAGE_EFFECTS_DUOTONE:
				return res.getString(R.string.IDS_ShapeWS_Sephia);
			case ACTION_CHANGE_IMAGE_EFFECTS_LUMINANCE:
				return res.getString(R.string.IDS_BrightnessList);
			case ACTION_CLEAR_IMAGE_EFFECTS:
				return res.getString(R.string.IDS_NoRecolor);
			case ACTION_COMPRESS_PICTURE:
				return res.getString(R.string.IDS_ActionCompressPicture);
			case ACTION_CHANGE_TO_ORIGIN_IMAGE_SIZE:
				return res.getString(R.string.IDS_ActionResetPicture);
			case ACTION_CHANGE_PARAGRAPH_DROP_CAP:
				return res.getString(R.string.IDS_ParaDeco);
			case ACTION_CHANGE_COLUMNS:
				return res.getString(R.string.IDS_BreakColumn);
			case ACTION_INSERT_TABLE:
				return res.getString(R.string.IDS_ActionInsertTable);
			case ACTION_CHANGE_SHAPE_BOUNDS:
				return res.getString(R.string.IDS_ActionObjectMoveSize);
			case ACTION_CHANGE_SHAPE_ROTATION:
				return res.getString(R.string.IDS_ToolBox_RotateFlip);
			case ACTION_APPLY_LIST:
				return res.getString(R.string.IDS_BulletsAndNumbering);
			case ACTION_REPLACE:
				return res.getString(R.string.IDS_FindReplace);
			case ACTION_CHANGE_TABLE_STYLE:
				return res.getString(R.string.IDS_TableStyleList);
			case ACTION_CHANGE_PAGE_PROPERTIES:
				return res.getString(R.string.IDS_PageSetup);
			case ACTION_CHANGE_TABLE_BOUNDS:
				return res.getString(R.string.IDS_ActionTableCopyMoveSize);
			case ACTION_MERGE_CELLS:
				return res.getString(R.string.IDS_MergeCell);
			case ACTION_SPLIT_CELLS:
				return res.getString(R.string.IDS_SplitCell);
			case ACTION_UPDATE_FIELD:
				return res.getString(R.string.IDS_UpdateToc);
			case ACTION_INSERT_HYPERLINK:
			case ACTION_UPDATE_HYPERLINK:
				return res.getString(R.string.IDS_HyperlinkDlg);
			case ACTION_INSERT_ROW_ABOVE:
				return res.getString(R.string.IDS_InsertRowPrev);
			case ACTION_INSERT_ROW_BELOW:
				return res.getString(R.string.IDS_InsertRowNext);
			case ACTION_INSERT_COLUMN_LEFT:
				return res.getString(R.string.IDS_InsertColPrev);
			case ACTION_INSERT_COLUMN_RIGHT:
				return res.getString(R.string.IDS_InsertColNext);
			case ACTION_DELETE_ROW:
				return res.getString(R.string.IDS_RemoveRow);
			case ACTION_DELETE_COLUMN:
				return res.getString(R.string.IDS_RemoveCol);
			case ACTION_DELETE_TABLE:
				return res.getString(R.string.IDS_DeleteTable);
			case ACTION_SELECT_SHAPE:
				return res.getString(R.string.IDS_ActionSelectShape);
			case ACTION_CHANGE_TABLE_STYLE_OPTION:
				return res.getString(R.string.IDS_TableStyleOption);
			case ACTION_CHANGE_CELL_SHADE_COLOR:
				return res.getString(R.string.IDS_FillColor);
			case ACTION_CHANGE_CELL_BORDER:
				return res.getString(R.string.IDS_Borders);
			case ACTION_INSERT_ENDNOTE:
				return res.getString(R.string.IDS_Endnotes);
			case ACTION_INSERT_FOOTNOTE:
				return res.getString(R.string.IDS_Footnotes);
			case ACTION_CHANGE_NOTES:
				return res.getString(R.string.IDS_ToggleAnnotation);
			case ACTION_RESIZE_TABLE_ROW_HEIGHT:
			case ACTION_RESIZE_TABLE_COLUMN_WIDTH:
				return res.getString(R.string.IDS_Size);
			case ACTION_INSERT_BREAK:
				return res.getString(R.string.IDS_BreakPage);
			case ACTION_CHANGE_SHAPE_WRAPTYPE:
				return res.getString(R.string.IDS_ActionWrappingStyle);
			case ACTION_REPLACE_ALL:
				return res.getString(R.string.IDS_ActionReplaceAll);
			case ACTION_APPLY_PAGE_NUMBER:
				return res.getString(R.string.IDS_PageNumberList);
			case ACTION_CHANGE_TEXTBOX_VALIGN:
			case ACTION_CHANGE_CELL_ALIGNMENT:
				return res.getString(R.string.IDS_Alignment);
			case ACTION_DISTRIBUTE_TABLE_ROWS:
				return res.getString(R.string.IDS_AlignCellVertSpaceEqual);
			case ACTION_DISTRIBUTE_TABLE_COLUMNS:
				return res.getString(R.string.IDS_AlignCellHorizSpaceEqual);
			case ACTION_CHANGE_TABLE_DIRECTION:
				return res.getString(R.string.IDS_ActionTableProperties);
			case ACTION_INSERT_TEXT_WATER_MARK:
				return res.getString(R.string.IDS_ActionTextWatermark);
			case ACTION_INSERT_PICTURE_WATER_MARK:
				return res.getString(R.string.IDS_ActionPictureWatermark);
			case ACTION_REMOVE_WATER_MARK:
				return res.getString(R.string.IDS_ActionNoWatermark);
			case ACTION_INSERT_COMMENT:
				return res.getString(R.string.IDS_InsertMemo);
			case ACTION_DELETE_COMMENT:
				return res.getString(R.string.IDS_DeleteMemo);
			case ACTION_CHANGE_RUNFORMAT:
				return res.getString(R.string.IDS_FontDlg);
			case ACTION_CHANGE_PARAGRAPHFORMAT:
				return res.getString(R.string.IDS_ParaDlg);
			case ACTION_INSERT_BOOKMARK:
			case ACTION_DELETE_BOOKMARK:
				return res.getString(R.string.IDS_InsertBookmark);
			case ACTION_CHANGE_TABLE_OPTIONS:
				return res.getString(R.string.IDS_TableOptions);
			case ACTION_CHANGE_CELL_OPTIONS:
				return res.getString(R.string.IDS_CellMargins);
			case ACTION_CHANGE_TABLE_PROPERTIES:
				return res.getString(R.string.IDS_TableProperties);
			case ACTION_MODIFY_COMMENT:
				return res.getString(R.string.IDS_EditMemo);
			case ACTION_INSERT_FIELD_TOC:
				return res.getString(R.string.IDS_Toc_TableOfContents);
			case ACTION_DELETE_HYPERLINK:
				return res.getString(R.string.IDS_RemoveHyperlink);
			case ACTION_PROCESS_SPECIAL_KEY:
				return res.getString(R.string.IDS_ProcessSpecialKey);
			case ACTION_REPLACE_SELECTED_WORD:
				return res.getString(R.string.IDS_Replace);
			case ACTION_INSERT_BOOKMARK_HYPERLINK:
			case ACTION_INSERT_TITLE_HYPERLINK:
				return res.getString(R.string.IDS_ActionInsertHyperlink);
			case ACTION_CHANGE_PARAGRAPH_OUTLINE_LEVEL:
				return res.getString(R.string.IDS_Toc_OutlineLevels);
			case ACTION_REMOVE_FIELD_TOC:
				return res.getString(R.string.IDS_RemoveToc);
			case ACTION_CHANGE_PAGE_ORIENTATION:
				return res.getString(R.string.IDS_Orientation);
			case ACTION_CHANGE_PAGE_BORDER:
				return res.getString(R.string.IDS_PageBorders);
			case ACTION_CHANGE_HEADER_FOOTER_OPTION:
				return res.getString(R.string.IDS_HeaderFooterOptions);
			case ACTION_CHANGE_TEXT_FLOW:
			case ACTION_CHANGE_TEXT_BOX_TEXT_FLOW:
				return res.getString(R.string.IDS_TextDirection);
			case ACTION_CHANGE_COLUMN_PROPERTIES:
				return res.getString(R.string.IDS_ColumnOption);
			case ACTION_INSERT_FIELD_EMBED:
				return res.getString(R.string.IDS_InsertFile);
			case ACTION_APPLY_REVISIONS:
				return res.getString(R.string.IDS_ChangeAccept);
			case ACTION_APPLY_NOT_REVISIONS:
				return res.getString(R.string.IDS_ChangeReject);
			case ACTION_INSERT_MATH_PRESET:
				return res.getString(R.string.IDS_InsertEquation);
			case ACTION_CHANGE_PARAGRAPH_SHADING:
			case ACTION_CHANGE_TEXT_SHADING:
				return res.getString(R.string.IDS_Shading);
			default:
				return "";
			}
		}
	}

	/**
	 * Enables Cut only when all four conditions hold: hasCaret reports false for the document, no
	 * IME composition is in progress, print preview is off, and the selection is not inside an
	 * empty math container.
	 */
	public class CutUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteEditorView writeEditorView = activity.getWriteEditorView();
			boolean isPrintPreviewMode = activity.isPrintPreviewMode;
			// The composing state is read from the editor view's input connection unconditionally,
			// unlike CopyUpdater, which reads it only in editor mode.
			boolean composing = writeEditorView.getInputConnection().isComposing();
			WriteInterface writeInterface = activity.getWriteInterface();

			button.setEnabled(!writeInterface.hasCaret(docId) && !composing && !isPrintPreviewMode
					&& !writeInterface.isInEmptyMathContainer(docId));
		}

	}

	/**
	 * Applies the same four conditions as CutUpdater, but takes the view from getWriteView. When
	 * isEditor() is false it treats composition as off and does not touch the input connection.
	 */
	public class CopyUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteEditorView writeView = activity.getWriteView();
			boolean isPrintPreviewMode = activity.isPrintPreviewMode;
			// Starts false, so outside editor mode the composing test never blocks Copy.
			boolean composing = false;
			if(activity.isEditor())
				composing = writeView.getInputConnection().isComposing();
			WriteInterface writeInterface = activity.getWriteInterface();

			button.setEnabled(!writeInterface.hasCaret(docId) && !composing && !isPrintPreviewMode
					&& !writeInterface.isInEmptyMathContainer(docId));
		}

	}

	/**
	 * Enables Paste when the standard clipboard has a primary clip and print preview is off. It
	 * does not consult hasDataInClipboardEx, so data held only by the extended clipboard service
	 * does not enable it.
	 */
	public class PasteUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;			
			HWrite activity = (HWrite)button.getContext();
			ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);

			boolean isPrintPreviewMode = activity.isPrintPreviewMode;
			boolean isPaste = clipboard.hasPrimaryClip() && !isPrintPreviewMode;

			button.setEnabled(isPaste);
		}

	}

	/**
	 * Format-copy button: enabled only for a TEXTS selection outside print preview and outside
	 * free-draw mode. isFreeDrawMode comes from the FreeDrawCheckUpdater base class, as in every
	 * updater here that extends it.
	 */
	public class CopyPropertyUpdater extends FreeDrawCheckUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite activity = (HWrite)button.getContext();
			boolean isPrintPreviewMode = activity.isPrintPreviewMode;
			// The engine is taken from the NativeInterface singleton and cast, rather than from
			// activity.getWriteInterface() as the cut and copy updaters do.
			WriteInterface writeIf = (WriteInterface)NativeInterface.getInstance();
			int selType =  writeIf.getSelectionType(activity.getDocId());
			// selection type 6 is a text selection
			boolean isCopyProperty = selType == WriteConstants.SelectionType.TEXTS;

			button.setEnabled(!isFreeDrawMode(view) && !isPrintPreviewMode && isCopyProperty);
		}

	}

	/**
	 * Format-paste button: it needs a stored clip format in the engine on top of the conditions
	 * CopyPropertyUpdater checks. It accepts any AbstractWriteActivity context, not only HWrite.
	 * For any other context the button is left exactly as it was.
	 */
	public class PastePropertyUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			Context context = button.getContext();

			if (context instanceof AbstractWriteActivity){
				AbstractWriteActivity activity = (AbstractWriteActivity) context;
				WriteInterface writeIf = (WriteInterface) NativeInterface.getInstance();
				boolean hasClipFormat = writeIf.hasClipFormat(activity.getDocId());
				boolean isPrintPreviewMode = activity.isPrintPreviewMode;
				int selType =  writeIf.getSelectionType(activity.getDocId());
				boolean isCopyProperty = selType == WriteConstants.SelectionType.TEXTS;

				button.setEnabled(hasClipFormat && !isFreeDrawMode(view) && !isPrintPreviewMode && isCopyProperty);
			}
		}
	}

	/**
	 * Delete, select-all and find buttons share one rule: they are disabled in free-draw mode and
	 * enabled otherwise, without looking at the selection.
	 */
	public class DeleteUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			button.setEnabled(!isFreeDrawMode(view));
		}
	}

	/**
	 * Same free-draw-only rule as DeleteUpdater.
	 */
	public class SelectAllUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			button.setEnabled(!isFreeDrawMode(view));
		}
	}

	/**
	 * Same free-draw-only rule as DeleteUpdater.
	 */
	public class FindDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			button.setEnabled(!isFreeDrawMode(view));
		}
	}

	/**
	 * Enables Undo when the engine has something to undo and free-draw mode is off. For skins
	 * whose isAPCUI() is false it also hides or shows the control's menu-bar entry: hidden in
	 * print preview, free-draw, text-to-speech or view mode, shown otherwise. With an APC UI skin
	 * the menu bar is not touched.
	 */
	public class UndoUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();
			int docId = ctx.getDocId();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setEnabled(engine.canUndo(docId) && !isFreeDrawMode(view));

			FrameEngine frameEngine = FrameEngine.getInstance();
			Frame frame = frameEngine.getFrame();
			MenuBar menuBar = frame.getMenuBar();

			boolean isDefaultPackage = frame.getSkin().isAPCUI();
			if(!isDefaultPackage) {
				if(ctx.isPrintPreviewMode) {
					menuBar.hideMenuBarControl(view);
				} else {

					// Free-draw state here comes from the write view itself rather than from
					// isFreeDrawMode, which the enabling test above uses.
					boolean freeDrawMode = ctx.getWriteView().isFreedrawMode();
					boolean TTSmode = ctx.isTextToSpeechMode;
					boolean ViewMode = ctx.isViewMode();

					if(freeDrawMode || TTSmode || ViewMode) {
						menuBar.hideMenuBarControl(view);
					}	else {
						menuBar.showMenuBarControl(view);
					}
				}
			}
		}
	}

	/**
	 * Mirror of UndoUpdater driven by canRedo, with identical menu-bar hide and show rules.
	 */
	public class RedoUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();
			int docId = ctx.getDocId();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setEnabled(engine.canRedo(docId) && !isFreeDrawMode(view));

			FrameEngine frameEngine = FrameEngine.getInstance();
			Frame frame = frameEngine.getFrame();
			MenuBar menuBar = frame.getMenuBar();

			boolean isDefaultPackage = frame.getSkin().isAPCUI();
			if(!isDefaultPackage) {
				if(ctx.isPrintPreviewMode) {
					menuBar.hideMenuBarControl(view);
				} else {

					boolean freeDrawMode = ctx.getWriteView().isFreedrawMode();
					boolean TTSmode = ctx.isTextToSpeechMode;
					boolean ViewMode = ctx.isViewMode();

					if(freeDrawMode || TTSmode || ViewMode) {
						menuBar.hideMenuBarControl(view);
					}	else {
						menuBar.showMenuBarControl(view);
					}
				}
			}

		}
	}

	/**
	 * Enables the grow-font button when all of these hold: free draw is off; the selection is
	 * text, a table selection or an active shape whose type is neither 75 nor 201; any active
	 * shape has a text box; and the current size is below 1638. A size of exactly 1638.0 disables
	 * it, while 1637.5 keeps it enabled.
	 */
	public class FontSizeIncUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();
			int docId =ctx.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;

			// With no active shape, shapeInfo is null and the defaults stand. The shape test fails
			// but the text-box test passes, so a text or table selection can enable the button
			// without any shape.
			ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
			boolean isShapeMode = false;
			boolean isTextboxMode = true;
			if(shapeInfo != null){
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			// A fresh RunFormatStatus is filled by the engine on every call, so the size check
			// never relies on the activity's cached FormatStatus.
			RunFormatStatus runFormat = new RunFormatStatus();
			engine.getRunFormatStatus(docId, runFormat);

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode
					&& runFormat.fontSize < 1638.0f);
		}
	}

	/**
	 * Same rules as FontSizeIncUpdater except for the bound: the size must be strictly above 1.0,
	 * so at 1.0 the shrink button is disabled.
	 */
	public class FontSizeDecUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();
			int docId =ctx.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;

			ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
			boolean isShapeMode = false;
			boolean isTextboxMode = true;
			if(shapeInfo != null){
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			RunFormatStatus runFormat = new RunFormatStatus();
			engine.getRunFormatStatus(docId, runFormat);

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode
					&& runFormat.fontSize > 1.0f);
		}
	}

	/**
	 * Toggle button checked when the run's vertical alignment is 1. Outside free draw it is
	 * enabled for a text selection or for an active shape with a text box, as long as neither
	 * involves math. The button is switched into toggle mode the first time, before any setChecked
	 * call.
	 */
	public class SuperscriptUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite ctx = (HWrite)button.getContext();
			int docId = ctx.getDocId();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			int selType = engine.getSelectionType(docId);
			// Math content in either form, a math-only selection or a caret inside a math
			// container, disables both paths to enabling.
			boolean isMath = engine.isOnlyMathSelection(docId) || engine.isInMathContainer(docId);

			boolean isEnabled = selType == WriteConstants.SelectionType.TEXTS && !isMath;

			ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
			// Unlike the font-size updaters, the text-box path reads mHasTextbox directly and
			// needs an active shape. With no shape, only a text selection can enable the button.
			boolean isTextboxMode = (shapeInfo != null && shapeInfo.mHasTextbox) && !isMath;

			button.setEnabled(!isFreeDrawMode(view) && (isEnabled || isTextboxMode));

			RunFormatStatus runFormat = new RunFormatStatus();
			engine.getRunFormatStatus(docId, runFormat);

			// vertical alignment 1 is superscript
			button.setChecked(runFormat.vertAlign == 1);
		}
	}

	/**
	 * Same enabling rules as SuperscriptUpdater; only the checked state differs, following a
	 * vertical alignment of 2.
	 */
	public class SubscriptUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite ctx = (HWrite)button.getContext();
			int docId = ctx.getDocId();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			int selType = engine.getSelectionType(docId);
			boolean isMath = engine.isOnlyMathSelection(docId) || engine.isInMathContainer(docId);

			boolean isEnabled = selType == WriteConstants.SelectionType.TEXTS && !isMath;

			ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
			boolean isTextboxMode = (shapeInfo != null && shapeInfo.mHasTextbox) && !isMath;

			button.setEnabled(!isFreeDrawMode(view) && (isEnabled || isTextboxMode));

			RunFormatStatus runFormat = new RunFormatStatus();
			engine.getRunFormatStatus(docId, runFormat);

			// vertical alignment 2 is subscript
			button.setChecked(runFormat.vertAlign == 2);
		}
	}

	/**
	 * Refreshes the activity's FormatStatus from the engine, then selects the underline-style list
	 * entry matching the current underline type. Nothing happens when the control's context is not
	 * an HWrite.
	 */
	public class UnderlineListUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			List uldiLineStyleList = (List)view;
			Context ctx = uldiLineStyleList.getContext();
			if(ctx instanceof HWrite){                 
				HWrite activity = (HWrite)ctx;
				FormatStatus format = activity.getFormatStatus();
				WriteInterface nativeIf = (WriteInterface) NativeInterface.getInstance();
				// The activity's own FormatStatus object is passed to updateFormatStatus. The
				// refresh is therefore visible to updaters that read getFormatStatus without
				// refreshing, such as FontScaleComboUpdater.
				nativeIf.updateFormatStatus(activity.getDocId(), format);

				int nIndex = getUnderlineSelecteIndex(format.underlineType);

				uldiLineStyleList.setSelectedIndex(nIndex);
			}
		}

		// underline types 2..17 map to list entries 0..15
		private int getUnderlineSelecteIndex(int underlineType) {
			// Types outside 2..17, for example 0 or -1, give -1, which is handed to
			// setSelectedIndex as is. Type 9, for instance, maps to entry 7.
			int index;
			switch(underlineType){
			case 2:
				index = 0;
				break;    
			case 3:
				index = 1;
				break;    
			case 4:
				index = 2;
				break;    
			case 5:
				index = 3;
				break;    
			case 6:
				index = 4;
				break;    
			case 7:
				index = 5;
				break;    
			case 8:
				index = 6;
				break;    
			case 9:
				index = 7;
				break;    
			case 10:
				index = 8;
				break;    
			case 11:
				index = 9;
				break;    
			case 12:
				index = 10;
				break;    
			case 13:
				index = 11;
				break;    
			case 14:
				index = 12;
				break;    
			case 15:
				index = 13;
				break;    
			case 16:
				index = 14;
				break;    
			case 17:
				index = 15;
				break;
			default:
				index = -1;
				break;
			}

			return index;

		}
	}

	/**
	 * Enables the underline-color button only when the refreshed underline type is neither 0 nor
	 * -1. A context that is not HWrite leaves the button unchanged.
	 */
	public class UnderlineColorButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			ColorButton colorButton = (ColorButton)view;

			Context ctx = colorButton.getContext();
			if(ctx instanceof HWrite){                 
				HWrite activity = (HWrite)ctx;
				FormatStatus format = activity.getFormatStatus();

				WriteInterface nativeIf = (WriteInterface) NativeInterface.getInstance();
				nativeIf.updateFormatStatus(activity.getDocId(), format);

				boolean isEnabled = (format.underlineType != 0) 
						&& (format.underlineType != -1);

				colorButton.setEnabled(isEnabled);
			}
		}
	}

	/**
	 * Shows the refreshed underline color value in the picker; it does not touch the picker's
	 * enabled state.
	 */
	public class UnderlineColorPickerUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			ColorPickerCtrl colorPicker = (ColorPickerCtrl)view;

			Context ctx = colorPicker.getContext();
			if(ctx instanceof HWrite){
				HWrite activity = (HWrite)ctx;
				FormatStatus format = activity.getFormatStatus();

				WriteInterface nativeIf = (WriteInterface) NativeInterface.getInstance();
				nativeIf.updateFormatStatus(activity.getDocId(), format);

				colorPicker.setColor(format.underlineColorValue);
			}
		}
	}

	/**
	 * The enabled state is just the negation of isShapeHandlerInline for the current document.
	 */
	public class MultiSelectionUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();
			int docId = ctx.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			boolean isInline = false;

			isInline = engine.isShapeHandlerInline(docId);

			if(isInline) {
				button.setEnabled(false);
			} else {
				button.setEnabled(true);
			}
		}
	}

	/**
	 * Checked while the recognize view is visible. Disabled in free-draw mode or while
	 * multi-selection by drag is on, enabled otherwise. The checked state is set before, and
	 * independently of, the enabled state.
	 */
	public class ProofreadMarkUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite ctx = (HWrite)button.getContext();
			// Visibility is compared with VISIBLE only, so INVISIBLE and GONE both leave the
			// button unchecked.
			boolean isProofMode = ctx.getRecognizeView().getVisibility() == View.VISIBLE;

			button.setChecked(isProofMode);

			boolean multiSelectionByDrag = ctx.getWriteView().getOption("KEY_MULTI_SELECTION_BY_DRAG")
					== WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG; //멀티 선택 여부 확인

			if(isFreeDrawMode(view) || multiSelectionByDrag) {
				button.setEnabled(false);
			} else {
				button.setEnabled(true);
			}
		}

	}
	
	/**
	 * Toggle button for removing highlight, checked when the refreshed format has no highlight
	 * color. It sets no enabled state.
	 */
	public class DeleteHighlightUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			
			HWrite activity = (HWrite)button.getContext();
			FormatStatus format = activity.getFormatStatus();
			WriteInterface nativeIf = (WriteInterface) NativeInterface.getInstance();
			int docId = activity.getDocId();			
			nativeIf.updateFormatStatus(docId, format);
			// -32768 marks "no highlight color"
			boolean isDisabled = (format.highlightIndex == -32768);
			button.setChecked(isDisabled);
			
		}
	}

	/**
	 * Selects the highlight list entry whose index equals the refreshed highlightIndex, so the
	 * list order must match the engine's highlight indices. Any context other than HWrite is
	 * ignored.
	 */
	public class HighlightListUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {
			List listView = (List)view;
			Context ctx = listView.getContext();

			if(ctx instanceof HWrite){
				HWrite activity = (HWrite)ctx;
				FormatStatus format = activity.getFormatStatus();
				WriteInterface nativeIf = (WriteInterface) NativeInterface.getInstance();
				nativeIf.updateFormatStatus(activity.getDocId(), format);

				listView.setSelectedIndex(format.highlightIndex);
			}

		}

	}

	/**
	 * Paints the highlight button with the last used highlight color, sampled from a palette
	 * bitmap, and sets its enabled and checked states. The index comes from the static
	 * LAST_HIGHTING_INDEX of the EditActor in the actor package, not from the document's format.
	 */
	public class HighlightButtonUpdater implements IUpdater{

		@Override
		public void updateView(IControl view, int object) {
			ColorButton button = (ColorButton)view;

			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			// Toggle mode is turned on only when the button is not in a workspace item or
			// workspace-navigate container. In those containers it keeps whatever toggle setting
			// it has.
			if(!button.getToggle()
					&& button.getContainerType() != Attribute.ContainerType.WorkspaceItem
					&& button.getContainerType() != Attribute.ContainerType.WorkspaceNavigate) {
				button.setToggle(true);
			}
			

			Resources res = activity.getResources();
			BitmapDrawable drawable = (BitmapDrawable)res.getDrawable(R.drawable.write_highlight_color);

			Bitmap pixelBmp = drawable.getBitmap();

			// the palette image holds 15 color cells side by side
			int partCount = 15;
			// Width of one palette cell in pixels, by integer division. A 300-pixel-wide image
			// gives 20, and any leftover columns at the right edge are not sampled.
			int nWidth = pixelBmp.getWidth()/partCount;

			int nImageHeight = pixelBmp.getHeight();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			int nHightLightIndex = com.lordedor.office.hwrite.editor.hwritelib.actor.EditActor.LAST_HIGHTING_INDEX;

			// -1 and -32768 both mean no color. An index of 0 or more is looked up in the palette.
			// Any other negative value leaves the button's color as it was.
			if((nHightLightIndex == -1) ||
					(nHightLightIndex == -32768) ) {
				button.setNoneColor(true);
			} else if(nHightLightIndex >= 0) {
				// Samples the center pixel of the cell at the index. With cells 20 pixels wide,
				// index 3 reads x = 20*3 + 10 = 70, at half the image height.
				int color = pixelBmp.getPixel(nWidth*nHightLightIndex+nWidth/2, nImageHeight/2);
				button.setNoneColor(false); 
				button.setColor(color);	
			}
			
			ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
			// With no active shape the button counts as being in text-box mode; with an active
			// shape, WriteUtils.hasTextbox decides.
			boolean isTextboxMode = (shapeInfo != null ? WriteUtils.hasTextbox(shapeInfo) : true) ;
			boolean isHeaderFooterMode = activity.isPrintPreviewMode;
			
			// Enabled only when print preview is off and the text-box test passes. The local named
			// isHeaderFooterMode holds the print-preview flag.
			button.setEnabled(isHeaderFooterMode || !isTextboxMode ? false : true);

			// The checked state mirrors the gesture handler's highlighting state only when the
			// active event handler is an HWriteGestureEventHandler. Otherwise the previous checked
			// state is kept.
			WriteEventHandler eventHandler = activity.getEventController().getActiveEventHandler();
			if(eventHandler instanceof HWriteGestureEventHandler) {
				button.setChecked(((HWriteGestureEventHandler)eventHandler).isHighlightingState());
			}
		}

	}

	/**
	 * Toggle for multi-selection by drag. It is checked from the write view's option, and disabled
	 * in free draw or while the recognize view is visible.
	 */
	public class IntersectSelectionUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button) view;
			HWrite activity = (HWrite) button.getContext();

			if(!button.getToggle()) {
				button.setToggle(true);
			}

			WriteEditorView writeView = activity.getWriteView();

			boolean multiSelectionByDrag = writeView.getOption("KEY_MULTI_SELECTION_BY_DRAG")
					== WriteEditorView.VALUE_MULTI_SELECTION_BY_DRAG;

			boolean isFreeDraw = isFreeDrawMode(view);
			// In free draw this refresh also switches the drag multi-selection option off in the
			// view, and shows the button unchecked whatever the option was before.
			if(isFreeDraw) {
				activity.getWriteView().setOption("KEY_MULTI_SELECTION_BY_DRAG", Boolean.FALSE);
				button.setChecked(false);
			} else {
				button.setChecked(multiSelectionByDrag);
			}

			RecognizeView recognizeView = activity.getRecognizeView();
			int visibility = recognizeView.getVisibility();
			boolean isRecognizeViewVisible = false;

			if (visibility == View.VISIBLE) {
				isRecognizeViewVisible = true;
			} else {
				isRecognizeViewVisible = false;
			}

			if(isFreeDraw || isRecognizeViewVisible) {
				button.setEnabled(false);
			} else {
				button.setEnabled(true);
			}
		}
	}

	/**
	 * Disables the spelling button in free draw or while the find and replace dialog is showing,
	 * and enables it otherwise.
	 */
	public class SpellingDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();

			boolean isDialogShow = ctx.isShowingFindReplaceDlg();

			if(!isFreeDrawMode(view) && !isDialogShow) {
				button.setEnabled(true);
			} else {
				button.setEnabled(false);
			}
		}
	}

	/**
	 * Selects the character-width entry by caption and enables the combo under the shared text,
	 * table or shape conditions. It reads the activity's FormatStatus without refreshing it, so
	 * the width shown is whatever the last updateFormatStatus call left there.
	 */
	public class FontScaleComboUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Combo fontScale = (Combo)view;
			HWrite activity = (HWrite)fontScale.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			FormatStatus format = activity.getFormatStatus();
			// A width of 100 gives the caption 100% normally and %100 for a right-to-left UI.
			// setSelectedByCaption then needs an entry with exactly that text.
			String caption = String.valueOf(format.width + "%");
			if(activity.isRTL()) {
				caption = String.valueOf("%" + format.width );
			}

			fontScale.setSelectedByCaption(caption);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			// Shape info is fetched only when the engine reports an active shape handle, meaning a
			// type other than -1. Otherwise the shape test is false and the text-box test true, as
			// with a null shape in the font-size updaters.
			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			fontScale.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);

		}
	}

	/**
	 * Picks entry 0, 1 or 2 from the sign of the cached character spacing, then applies the shared
	 * enable rule.
	 */
	public class FontSpacingComboUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Combo fontSpacingCombo = (Combo)view;
			HWrite activity = (HWrite) fontSpacingCombo.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			FormatStatus format = activity.getFormatStatus();

			// Positive spacing selects 1, negative selects 2 and zero selects 0. For example, 40
			// gives 1 and -40 gives 2.
			int i = format.spacing > 0 ? 1 : 0;
			i= format.spacing < 0 ? 2 : i;

			fontSpacingCombo.setSelectedIndex(i);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			fontSpacingCombo.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}

	/**
	 * Shows the magnitude of the cached character spacing divided by 20. It is enabled only under
	 * the shared conditions, and only while the spacing combo is not on entry 0.
	 */
	public class FontSpacingSpinUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Spin fontSpacingSpin = (Spin)view;
			HWrite activity = (HWrite)fontSpacingSpin.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			FormatStatus formatStatus = activity.getFormatStatus();

			int spacing = formatStatus.spacing;
			// The sign is dropped because the combo carries the direction. For example, -40
			// becomes 40 and is shown as 40 / 20 = 2.0.
			if(spacing < 0)
				spacing *= -1;

			float fValue = spacing / 20.0f;

			fontSpacingSpin.setCur(fValue);

			// The spacing combo is found by its string id in the currently selected workspace
			// item. This spin's enabled state therefore follows whatever entry
			// FontSpacingComboUpdater last selected in that combo.
			int nIdFontSpacing = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_COMBO_FontSpacing}");
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Combo fontSpacingCombo = (Combo) wsItem.findById(nIdFontSpacing);

			int selIdx = fontSpacingCombo.getSelectedIndex();
			boolean isComboSel = selIdx!=0? true : false;

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			fontSpacingSpin.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode
					&& isComboSel);
		}
	}

	/**
	 * Picks the position combo entry from the sign of the run's position: 1 for positive, 2 for
	 * negative. At zero it keeps the combo's current entry when that is above 0 and otherwise
	 * falls back to 0, so an entry the user picked is not reset while the position is still 0.
	 */
	public class FontPositionComboUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Combo fontPositionCombo = (Combo) view;
			HWrite activity = (HWrite) fontPositionCombo.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			RunFormatStatus fs = new RunFormatStatus();
			engine.getRunFormatStatus(docId, fs);

			int selIdx = 0;

			if(fs.position > 0)
				selIdx = 1;
			else if(fs.position < 0)
				selIdx = 2;
			else {
				selIdx = fontPositionCombo.getSelectedIndex();
				selIdx = selIdx >0 ? selIdx : 0 ; 
			}

			fontPositionCombo.setSelectedIndex(selIdx);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			fontPositionCombo.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
 
		}
	}


	public class FontPositionSpinUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Spin fontPositionSpin = (Spin) view;
			HWrite activity = (HWrite) fontPositionSpin.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			RunFormatStatus rs = new RunFormatStatus();
			engine.getRunFormatStatus(docId, rs);
			// The position is converted with UnitConverter.convertUnit(0, value, 1) and truncated
			// to int before the sign is dropped. For example, a converted -3.7 becomes -3 and is
			// shown as 3.
			int pos = (int) UnitConverter.convertUnit(0, rs.position, 1);

			fontPositionSpin.setCur(pos < 0 ? pos * -1 : pos);

			// As with the spacing spin, the enabled state depends on the position combo in the
			// selected workspace item being on any entry other than 0.
			int nIdFontPosition = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_COMBO_FontPosition}");
			WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Combo fontPositionCombo = (Combo)wsItem .findById(nIdFontPosition);
			int selIdx = fontPositionCombo.getSelectedIndex();
			boolean isComboSel =selIdx==0? false : true;

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			fontPositionSpin.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode
					&& isComboSel);
		}
	}


	/**
	 * Selects the emphasis-mark combo entry by the localized caption for the cached emphasis
	 * value, then applies the shared enable rule.
	 */
	public class EmphasisMarkUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Combo emphasisMark = (Combo) view;
			HWrite activity = (HWrite)emphasisMark.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			FormatStatus format = activity.getFormatStatus();
			String caption = getEmphasisMarkType(activity, format.emphasis);

			emphasisMark.setSelectedByCaption(caption);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			emphasisMark.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}

		/**
		 * 0 maps to the None caption, 1 to dot and 2 to circle. Every other value also maps to
		 * None, so an unknown mark is shown as no mark.
		 */
		private String getEmphasisMarkType(HWrite mainActivity, int emphasisMark) {
			Resources res = mainActivity.getResources();
			String result = "";
			switch(emphasisMark) {
			case 0:
				result = res.getString(R.string.IDS_None);
				break;
			case 1:
				result = res.getString(R.string.IDS_EmphasisMarkDot);
				break;
			case 2:
				result = res.getString(R.string.IDS_EmphasisMarkCircle);
				break;	
			default:
				result = res.getString(R.string.IDS_None); 
			}

			return result;
		}
	}


	/**
	 * Toggle button checked when the cached format's emboss flag is 1, and enabled under the same
	 * text, table or shape conditions as the font combos. The engrave, outline, all-caps,
	 * small-caps and double-strike updaters below follow the same pattern, each with its own flag.
	 */
	public class TextEmbossUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setChecked(activity.getFormatStatus().emboss == 1);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Checked from the imprint flag of the cached FormatStatus; no refresh happens here.
	 */
	public class TextEngraveUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setChecked(activity.getFormatStatus().imprint == 1);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Checked from the outline flag of the cached FormatStatus.
	 */
	public class TextOutlineUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setChecked(activity.getFormatStatus().outline == 1);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Checked from the allCaps flag of the cached FormatStatus.
	 */
	public class TextAllCapsUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setChecked(activity.getFormatStatus().allCaps == 1);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Checked from the smallCaps flag of the cached FormatStatus.
	 */
	public class TextSmallCapsUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setChecked(activity.getFormatStatus().smallCaps == 1);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Checked from the doubleStrike flag of the cached FormatStatus.
	 */
	public class TextDoubleStrikeOutUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite activity = (HWrite)button.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			button.setChecked(activity.getFormatStatus().doubleStrike == 1);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			button.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Selects the outline-level combo entry from a freshly read ParagraphFormatStatus and applies
	 * the shared enable rule.
	 */
	public class OutlineLevelComboUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Combo outlineLevelCombo = (Combo) view;
			HWrite activity = (HWrite) outlineLevelCombo.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			ParagraphFormatStatus paraStatus = new ParagraphFormatStatus();
			engine.getParagraphFormatStatus(docId, paraStatus);

			// outline level 9 is body text, shown as the first entry
			int level = 0;
			// Other levels shift up by one to leave entry 0 for level 9. Level 0 selects entry 1
			// and level 8 selects entry 9.
			if(paraStatus.outlineLevel == 9){
				level = 0;
			}
			else{
				level = paraStatus.outlineLevel +1;
			}

			outlineLevelCombo.setSelectedIndex(level);

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			outlineLevelCombo.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Selects the line-spacing combo entry by caption from the paragraph's spacing rule and line
	 * value, then applies the shared enable rule, here with a null check on the shape info.
	 */
	public class LineSpaceComboUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Combo lineSpaceCombo = (Combo)view;

			HWrite activity = (HWrite)lineSpaceCombo.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			engine.getParagraphFormatStatus(docId, paraFormat);

			// Rule 0 is a multiple of single spacing, found by dividing spacingLine by 240. 276
			// gives 1.15 and 360 gives 1.5, which select their preset captions, while 300 gives
			// 1.25 and falls to the multiple caption. Rule 1 selects at-least, and any other rule
			// selects exact.
			if(paraFormat.spacingRule == 0 ) {

				float fValue = (float)paraFormat.spacingLine/240.0f;

				// The presets are matched by exact float equality. Only spacing values whose
				// quotient rounds to the same float as the literal select a preset.
				if(fValue == 1.f) {
					String caption = activity.getResources().getString(R.string.IDS_LineSpacing1);
					lineSpaceCombo.setSelectedByCaption(caption);
				} else if(fValue == 1.15f) {
					String caption = activity.getResources().getString(R.string.IDS_LineSpacing1_15);
					lineSpaceCombo.setSelectedByCaption(caption);
				} else if(fValue == 1.5f) {
					String caption = activity.getResources().getString(R.string.IDS_LineSpacing1_5);
					lineSpaceCombo.setSelectedByCaption(caption);
				} else if(fValue == 2.0f) {
					String caption = activity.getResources().getString(R.string.IDS_LineSpacing2);
					lineSpaceCombo.setSelectedByCaption(caption);
				} else if(fValue == 2.5f) {
					String caption = activity.getResources().getString(R.string.IDS_LineSpacing2_5);
					lineSpaceCombo.setSelectedByCaption(caption);
				} else {
					String caption = activity.getResources().getString(R.string.IDS_LineSpacingMultiple);
					lineSpaceCombo.setSelectedByCaption(caption);
				}

			} else if(paraFormat.spacingRule == 1) {
				String caption = activity.getResources().getString(R.string.IDS_LineSpacingAtLeast);
				lineSpaceCombo.setSelectedByCaption(caption);
			} else {
				String caption = activity.getResources().getString(R.string.IDS_LineSpacingExact);
				lineSpaceCombo.setSelectedByCaption(caption);
			}

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo != null && shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			lineSpaceCombo.setEnabled(!isFreeDrawMode(view) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Shows the paragraph's line spacing value. Editing it is enabled only when the value is not
	 * one of the preset multiples the combo already lists.
	 */
	public class LineSpaceSpinUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Spin lineSpaceSpin = (Spin)view;
			HWrite activity = (HWrite)lineSpaceSpin.getContext();
			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			engine.getParagraphFormatStatus(docId, paraFormat);

			float fValue = 0.0f; 
			boolean isStandardLine = false;

			// Rule 0 shows the unitless ratio spacingLine / 240. Other rules switch the spin to
			// points and show the converted spacing value instead.
			if(paraFormat.spacingRule == 0) {
				lineSpaceSpin.setUnit(Attribute.Unit.None);
				fValue = (float)paraFormat.spacingLine/240.0f;
				if(fValue == 1.f 
						|| fValue == 1.15f
						|| fValue == 1.5f
						|| fValue == 2.0f
						|| fValue == 2.5f) {
					isStandardLine = true;
				}
			} else {
				lineSpaceSpin.setUnit(Attribute.Unit.Point);
				fValue = UnitConverter.convertUnit(0, paraFormat.spacingLine, 1);
			}

			lineSpaceSpin.setCur(fValue);


			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			// A preset multiple such as 1.5 disables the spin even when everything else allows
			// editing, while 1.25 keeps it enabled.
			if((isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode && !isFreeDrawMode(view)) {
				if(isStandardLine) {
					lineSpaceSpin.setEnabled(false);		
				} else {
					lineSpaceSpin.setEnabled(true);		
				}

			} else {
				lineSpaceSpin.setEnabled(false);
			}
		}
	}


	/**
	 * Toggle button checked when the refreshed paragraph alignment is 3. Unlike most updaters
	 * here, a table selection disables it. It needs a text selection or an active shape outside
	 * types 75 and 201, plus a text box when a shape is active.
	 */
	public class ParaBothUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}

			HWrite activity = (HWrite)button.getContext();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			FormatStatus format = activity.getFormatStatus();
			engine.updateFormatStatus(activity.getDocId(), format);

			boolean isBothState = (format.align == 3);
			button.setChecked(isBothState);

			int docId = activity.getDocId();

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);

			if(shapeInfo != null){
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}
			
			// For example, a text selection with no active shape and free draw off gives enabled,
			// while a cell selection gives disabled.
			if(isFreeDrawMode(view) || (!isHasCaret && !isShapeMode) || !isTextboxMode || isHasTableSel) {
				button.setEnabled(false);
			} else {
				button.setEnabled(true);
			}
		}
	}


	/**
	 * Same enable rule as ParaBothUpdater, checked for alignment 5. It reads the cached
	 * FormatStatus without refreshing it, and fetches shape info only when a shape handle is
	 * active.
	 */
	public class ParaDistributionUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {

			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite activity = (HWrite)button.getContext();
			FormatStatus format = activity.getFormatStatus();

			boolean isDistributionState = (format.align == 5);
			button.setChecked(isDistributionState);

			int docId = activity.getDocId();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS || selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.ROWS || selType == WriteConstants.SelectionType.COLUMNS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;

			if(engine.getActiveShapeHandleType(docId) != -1){
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}

			if(isFreeDrawMode(view) || (!isHasCaret && !isShapeMode) || !isTextboxMode || isHasTableSel) {
				button.setEnabled(false);
			} else {
				button.setEnabled(true);
			}
		}
	}

	/**
	 * Shows the control only in landscape orientation, read from the current resources
	 * configuration on each refresh. Otherwise it removes the control from layout with GONE,
	 * including when the orientation is undefined.
	 */
	public class FontComboLandscapeVisibleUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Context context = view.getViewContext();
			Resources res = context.getResources();
			Configuration orientationState = res.getConfiguration();
			if(orientationState.orientation == Configuration.ORIENTATION_LANDSCAPE){
				view.setControlVisible(View.VISIBLE);                   
			}else{
				view.setControlVisible(View.GONE);                    
			}                
		}                

	}     

	/**
	 * Portrait counterpart: the control is visible only when the configuration reports portrait.
	 */
	public class FontComboPortraitVisibleUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Context context = view.getViewContext();
			Resources res = context.getResources();
			Configuration orientationState = res.getConfiguration();
			if(orientationState.orientation == Configuration.ORIENTATION_PORTRAIT){
				view.setControlVisible(View.VISIBLE);                   
			}else{
				view.setControlVisible(View.GONE);                    
			}
		}                

	}     

	/**
	 * Selects the paragraph-direction combo entry from the paragraph's bidi flag. The combo is
	 * enabled for text or table selections or a suitable active shape.
	 */
	public class ParaDirectionComboUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Combo combo = (Combo)view;
			HWrite activity = (HWrite)combo.getViewContext();                
			int docId = activity.getDocId();

			ParagraphFormatStatus para = new ParagraphFormatStatus();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();                
			engine.getParagraphFormatStatus(docId, para);

			// bidi 1 is right-to-left, 0 is left-to-right
			if(para.bidi == 1) {
				combo.setSelectedIndex(0);
			} else if(para.bidi == 0) {
				combo.setSelectedIndex(1);
			} else {
				// Any bidi value other than 0 or 1 clears the selection with index -1.
				combo.setSelectedIndex(-1);
			}

			int selType = engine.getSelectionType(docId);

			boolean isHasCaret = false;
			boolean isHasTableSel = false;
			// Starts as true, so with no active shape handle the combo is enabled whatever the
			// selection type.
			boolean isTextboxMode = true;

			if( (selType == WriteConstants.SelectionType.CELLS)
					|| (selType == WriteConstants.SelectionType.TABLE)
					|| (selType == WriteConstants.SelectionType.ROWS)
					|| (selType == WriteConstants.SelectionType.COLUMNS) )	{
				isHasTableSel = true;
			}

			isHasCaret = selType == WriteConstants.SelectionType.TEXTS;

			int type = engine.getActiveShapeHandleType(docId);

			// With an active shape, the text-box flag becomes false only when the shape's type is
			// 75 or 201, its wrap type is neither inline nor square, and it has no text box. Only
			// then can the combo be disabled, and only if the selection is neither text nor table.
			if(type != -1) {
				ShapeInfo shapeInfo = engine.getActiveShapeInfo(docId);
				isTextboxMode = (shapeInfo.mType != 75 && shapeInfo.mType != 201) ? true : false;

				if(shapeInfo.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_IN_LINE_WITH_TEXT
						|| shapeInfo.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_SQUARE ) {
					isTextboxMode = true;
				}

				if( WriteUtils.hasTextbox(shapeInfo))
					isTextboxMode = true;
			}

			if(isHasCaret || isHasTableSel || isTextboxMode) {
				combo.setEnabled(true);
			} else {
				combo.setEnabled(false);
			}
		}                

	}

	/**
	 * Shows the stored shading color on the shading button and on the matching color picker. The
	 * button is enabled when the engine allows shading for the document.
	 */
	public class ShadingButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl view, int object) {
			ColorButton colorButton = (ColorButton) view;
			HWrite activity = (HWrite)colorButton.getViewContext();                
			int nIdColorPickerShading = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_COLORPICKER_Shading}");

			ColorPickerCtrl colorPickerCtrl = null;
			// When the button is in a workspace item or workspace-navigate container, the picker
			// is searched in the selected tab of the selected workspace item. Otherwise it is
			// searched in the toolbar.
			if( colorButton.getContainerType() == Attribute.ContainerType.WorkspaceItem 
					|| colorButton.getContainerType() == Attribute.ContainerType.WorkspaceNavigate ) {
				WorkspaceItem wsItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
				colorPickerCtrl = (ColorPickerCtrl) wsItem.findWorkspaceItemTab().getSelectedTabItem()
						.findById(nIdColorPickerShading);
			} else {
				colorPickerCtrl = (ColorPickerCtrl) FrameEngine.getInstance().getFrame().getToolBar().findById(nIdColorPickerShading);
			}
			// Without a picker nothing is updated, so the button's color and enabled state keep
			// their previous values.
			if(colorPickerCtrl==null) return;

			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(activity);
			int shadingColor = shared.getInt(SHADING_COLOR, 0);
			// A stored 0 or a missing key shows no color on both controls; any other value is
			// applied to both.
			if(shadingColor==0) {
				colorButton.setNoneColor(true);
				colorPickerCtrl.setEmptyColor();
			} else {
				colorButton.setColor(shadingColor);
				colorPickerCtrl.setColor(shadingColor);
			}

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			boolean canShading = engine.canApplyShading(activity.getDocId());
			colorButton.setEnabled(canShading);
		}
	}

	/**
	 * Toggle for no shading, checked exactly when the stored shading color is 0 or missing. It
	 * sets no enabled state.
	 */
	public class DeleteShadingUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Button btnNoShading = (Button)view;
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(btnNoShading.getViewContext());
			int shadingColor = shared.getInt(SHADING_COLOR, 0);
			if(!btnNoShading.getToggle()) {
				btnNoShading.setToggle(true);
			}
			btnNoShading.setChecked(shadingColor==0);
		}
	}
	/**
	 * Rebuilds the shading-target combo on each refresh and selects the stored target. Items are
	 * added in the order text, paragraph, cell, table so that the list index equals the APPLY_TO_
	 * value. Cell and table are added only in table mode.
	 */
	public class ShadingApplyToComboUpdater implements IUpdater {
		private static final int APPLY_TO_TEXT = 0;
		private static final int APPLY_TO_PARA = 1;
		private static final int APPLY_TO_CELL = 2;
		private static final int APPLY_TO_TABLE = 3;

		@Override
		public void updateView(IControl view, int object) {
			Combo combo = (Combo)view;
			HWrite activity = (HWrite)combo.getViewContext();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			int docId = activity.getDocId();
			int selectionType = engine.getSelectionType(docId);
			// Table mode holds for a table or cell selection, or for any selection other than a
			// shape while the engine says the table can be edited.
			boolean tableMode = selectionType == WriteConstants.SelectionType.TABLE || selectionType == WriteConstants.SelectionType.CELLS
					|| (selectionType != WriteConstants.SelectionType.SHAPE && engine.canEditTable(docId));
			Resources res = combo.getResources();
			String textName = res.getString(R.string.IDS_Text);
			String paraName = res.getString(R.string.IDS_Paragraphs);
			String cellName = res.getString(R.string.IDS_Cell);
			String tableName = res.getString(R.string.IDS_Table);

			combo.removeItemAll();
			combo.addItem(textName);
			combo.addItem(paraName);
			if(tableMode) {
				combo.addItem(cellName);
				combo.addItem(tableName);
			}
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(combo.getViewContext());
			int applyTo = shared.getInt(APPLY_TO, APPLY_TO_TEXT);
			// Outside table mode, a stored cell or table target is shown as text because those
			// entries are absent. The preference itself is left unchanged here, unlike in
			// ShadingApplyToTextUpdater.
			if(!tableMode && (applyTo==APPLY_TO_CELL || applyTo==APPLY_TO_TABLE)) {
				applyTo = APPLY_TO_TEXT;
			}
			combo.setSelectedIndex(applyTo);
		}
	}
	/**
	 * Toggle checked when the stored shading target is paragraph. Its visibility is not changed in
	 * any mode.
	 */
	public class ShadingApplyToParaUpdater implements IUpdater {
		private static final int APPLY_TO_PARA = 1;

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}
			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(button.getViewContext());
			int applyTo = shared.getInt(APPLY_TO, 0);
			boolean check = applyTo==APPLY_TO_PARA;
			button.setChecked(check);
		}
	}
	/**
	 * Toggle for the cell target, visible only in table mode and checked when the stored target is
	 * cell. The checked state is set even while the button is hidden.
	 */
	public class ShadingApplyToCellUpdater implements IUpdater {
		private static final int APPLY_TO_CELL = 2;

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}

			HWrite activity = (HWrite)button.getViewContext();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			int docId = activity.getDocId();
			int selectionType = engine.getSelectionType(docId);
			boolean tableMode = selectionType == WriteConstants.SelectionType.TABLE || selectionType == WriteConstants.SelectionType.CELLS
					|| (selectionType != WriteConstants.SelectionType.SHAPE && engine.canEditTable(docId));
			// GONE removes the button from layout outside table mode, matching the combo, which
			// lists cell and table only in table mode.
			button.setVisibility(tableMode? View.VISIBLE : View.GONE);

			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(button.getViewContext());
			int applyTo = shared.getInt(APPLY_TO, 0);
			boolean check = applyTo==APPLY_TO_CELL;
			button.setChecked(check);
		}
	}
	/**
	 * Same as ShadingApplyToCellUpdater, for the table target.
	 */
	public class ShadingApplyToTableUpdater implements IUpdater {
		private static final int APPLY_TO_TABLE = 3;

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}

			HWrite activity = (HWrite)button.getViewContext();
			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
			int docId = activity.getDocId();
			int selectionType = engine.getSelectionType(docId);
			boolean tableMode = selectionType == WriteConstants.SelectionType.TABLE || selectionType == WriteConstants.SelectionType.CELLS
					|| (selectionType != WriteConstants.SelectionType.SHAPE && engine.canEditTable(docId));
			button.setVisibility(tableMode? View.VISIBLE : View.GONE);

			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(button.getViewContext());
			int applyTo = shared.getInt(APPLY_TO, 0);
			boolean check = applyTo==APPLY_TO_TABLE;
			button.setChecked(check);
		}
	}
	/**
	 * Toggle for the text target. It is checked for a stored 0 or a missing key, and also when a
	 * stored cell or table target is invalid outside table mode.
	 */
	public class ShadingApplyToTextUpdater implements IUpdater {
		private static final int APPLY_TO_TEXT = 0;
		private static final int APPLY_TO_CELL = 2;
		private static final int APPLY_TO_TABLE = 3;

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			if(!button.getToggle()) {
				button.setToggle(true);
			}

			SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(button.getViewContext());
			int applyTo = shared.getInt(APPLY_TO, 0);
			boolean check = applyTo==APPLY_TO_TEXT;
			// The engine is queried only when the stored value is cell or table, so a text or
			// paragraph target needs no selection lookup.
			if(!check && (applyTo==APPLY_TO_CELL || applyTo==APPLY_TO_TABLE)) {
				HWrite activity = (HWrite)button.getViewContext();
				WriteInterface engine = (WriteInterface) NativeInterface.getInstance();
				int docId = activity.getDocId();
				int selectionType = engine.getSelectionType(docId);
				boolean tableMode = selectionType == WriteConstants.SelectionType.TABLE || selectionType == WriteConstants.SelectionType.CELLS
						|| (selectionType != WriteConstants.SelectionType.SHAPE && engine.canEditTable(docId));
				// This is the only updater here that writes the fallback back to the preferences,
				// with a synchronous commit. After it runs, the other shading toggles and the
				// combo read text: a stored 3 outside a table becomes 0 and this button is
				// checked.
				if(!tableMode) {
					// cell/table targets are invalid outside a table, fall back to text
					SharedPreferences.Editor editor = shared.edit();
					editor.putInt(APPLY_TO, APPLY_TO_TEXT);
					editor.commit();
					check = true;
				}
			}
			button.setChecked(check);
		}
	}
	/**
	 * Shows the paragraph's space after, converted with UnitConverter.convertUnit(0, value, 1),
	 * and applies the shared enable rule. A value of -1 puts the spin into its do-not-care state
	 * with an empty caption instead of showing a number.
	 */
	public class SpacingAfterSpinUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int object) {
			Spin spin = (Spin) control;
			int docId = ((HWrite)spin.getContext()).getDocId();
			WriteInterface jni = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			jni.getParagraphFormatStatus(docId, paraFormat);
			if(paraFormat.spacingAfter == -1) {
				spin.setDoNotCareCaption("");
				spin.setDoNotCare(true);
			} else {
				spin.setCur(UnitConverter.convertUnit(0, paraFormat.spacingAfter, 1));
			}
			int selType = jni.getSelectionType(docId);
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS
					|| selType == WriteConstants.SelectionType.TABLE
					|| selType == WriteConstants.SelectionType.ROWS
					|| selType == WriteConstants.SelectionType.COLUMNS;
			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;
			int type = jni.getActiveShapeHandleType(docId);
			if(type != -1) {
				ShapeInfo shapeInfo = jni.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}
			spin.setEnabled(!isFreeDrawMode(control) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}
	/**
	 * Same as SpacingAfterSpinUpdater, for the space before.
	 */
	public class SpacingBeforeSpinUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int object) {
			Spin spin = (Spin) control;
			int docId = ((HWrite)spin.getContext()).getDocId();
			WriteInterface jni = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			jni.getParagraphFormatStatus(docId, paraFormat);
			if(paraFormat.spacingBefore == -1) {
				spin.setDoNotCareCaption("");
				spin.setDoNotCare(true);
			} else {
				spin.setCur(UnitConverter.convertUnit(0, paraFormat.spacingBefore, 1));
			}
			int selType = jni.getSelectionType(docId);
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS
					|| selType == WriteConstants.SelectionType.TABLE
					|| selType == WriteConstants.SelectionType.ROWS
					|| selType == WriteConstants.SelectionType.COLUMNS;
			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;
			int type = jni.getActiveShapeHandleType(docId);
			if(type != -1) {
				ShapeInfo shapeInfo = jni.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}
			spin.setEnabled(!isFreeDrawMode(control) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}
	/**
	 * Enables the first-line indent spin only under the shared conditions and while a first-line
	 * or hanging indent is in use. It sets no value.
	 */
	public class FirstLineSpinUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int object) {
			Spin spin = (Spin) control;
			HWrite activity = (HWrite)spin.getContext();
			int docId = activity.getDocId();
			WriteInterface jni = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			jni.getParagraphFormatStatus(docId, paraFormat);
			int nWhichId = FrameEngine.getInstance().getStringManager().getIdByString(activity, "{IDC_COMBO_FirstLine}");
			Combo combo = null;
			// Each link from the frame to the selected workspace item is checked for null. When
			// the first-line combo cannot be found, the method returns with the spin unchanged.
			if(FrameEngine.getInstance().getFrame()!= null) {
				Frame frame = FrameEngine.getInstance().getFrame();
				if(frame.getWorkspace() != null && frame.getWorkspace().getSelectItem() != null) {
					WorkspaceItem wsitem = frame.getWorkspace().getSelectItem();
					if(wsitem!= null)
						combo = (Combo) wsitem.findById(nWhichId);		
				}
			}
			if(combo == null) return;

			float fValue = UnitConverter.convertUnit(0, paraFormat.firstLine, 2);
			// The indent counts as used when the converted value is non-zero or the combo is past
			// entry 0. A zero indent with the combo on entry 0 disables the spin, while a zero
			// indent with the combo on entry 1 keeps it enabled.
			boolean isUsePara = fValue > 0 || fValue < 0 || combo.getSelectedIndex() > 0;

			int selType = jni.getSelectionType(docId);
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS
					|| selType == WriteConstants.SelectionType.TABLE
					|| selType == WriteConstants.SelectionType.ROWS
					|| selType == WriteConstants.SelectionType.COLUMNS;
			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;
			int type = jni.getActiveShapeHandleType(docId);
			if(type != -1) {
				ShapeInfo shapeInfo = jni.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}
			spin.setEnabled(!isFreeDrawMode(control) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode 
					&& isUsePara);
		}
	}
	/**
	 * Selects the first-line combo caption from the sign of the converted first-line indent and
	 * applies the shared enable rule.
	 */
	public class FirstLineComboUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int object) {
			Combo combo = (Combo) control;
			HWrite activity = (HWrite)combo.getContext();
			int docId = activity.getDocId();
			WriteInterface jni = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			jni.getParagraphFormatStatus(docId, paraFormat);
			float fValue = UnitConverter.convertUnit(0, paraFormat.firstLine, 2);
			String caption = "";
			// Positive selects the first-line caption and negative the hanging caption. At zero,
			// None is selected only when the combo is on entry 0 or has no selection. When it is
			// already past entry 0, the caption stays empty and the user's choice is kept.
			if(fValue > 0) {
				caption = activity.getResources().getString(R.string.IDS_FirstLine);
			} else if(fValue < 0) {
				caption = activity.getResources().getString(R.string.IDS_Hanging);
			} else if(combo.getSelectedIndex() <= 0) {
				caption = activity.getResources().getString(R.string.IDS_None);
			}
			if(caption.length() > 0) {
				combo.setSelectedByCaption(caption);
			}
			int selType = jni.getSelectionType(docId);
			boolean isHasTableSel = selType == WriteConstants.SelectionType.CELLS
					|| selType == WriteConstants.SelectionType.TABLE
					|| selType == WriteConstants.SelectionType.ROWS
					|| selType == WriteConstants.SelectionType.COLUMNS;
			boolean isHasCaret = selType == WriteConstants.SelectionType.TEXTS;
			boolean isShapeMode = false;
			boolean isTextboxMode = true;
			int type = jni.getActiveShapeHandleType(docId);
			if(type != -1) {
				ShapeInfo shapeInfo = jni.getActiveShapeInfo(docId);
				isShapeMode = shapeInfo.mType != 75 && shapeInfo.mType != 201;
				isTextboxMode = WriteUtils.hasTextbox(shapeInfo);
			}
			combo.setEnabled(!isFreeDrawMode(control) && (isHasCaret || isShapeMode || isHasTableSel) && isTextboxMode);
		}
	}


	/**
	 * Shows the paragraph's left indent converted with convertUnit(0, value, 2). Integer.MIN_VALUE
	 * puts the spin in its do-not-care state instead. No enabled state is set.
	 */
	public class IndentLeftSpinUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int object) {
			Spin spin = (Spin) control;
			HWrite activity = (HWrite)spin.getViewContext();
			WriteInterface jni = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			jni.getParagraphFormatStatus(activity.getDocId(), paraFormat);
			if(paraFormat.left == Integer.MIN_VALUE) {
				spin.setDoNotCareCaption("");
				spin.setDoNotCare(true);
			} else {
				spin.setCur(UnitConverter.convertUnit(0, paraFormat.left, 2));
			}
		}
	}
	/**
	 * Same as IndentLeftSpinUpdater, for the right indent.
	 */
	public class IndentRightSpinUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int object) {
			Spin spin = (Spin) control;
			HWrite activity = (HWrite)spin.getViewContext();
			WriteInterface jni = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraFormat = new ParagraphFormatStatus();
			jni.getParagraphFormatStatus(activity.getDocId(), paraFormat);
			if(paraFormat.right == Integer.MIN_VALUE) {
				spin.setDoNotCareCaption("");
				spin.setDoNotCare(true);
			} else {
				spin.setCur(UnitConverter.convertUnit(0, paraFormat.right, 2));
			}
		}
	}

	/**
	 * Shows the header-and-footer tab of the selected workspace item only while the story type is
	 * 1 or 2, and hides it for every other story type.
	 */
	public class WsEditTabUpdater implements IUpdater {

		@Override
		public void updateView(IControl pTarget, int object) {

			Context context = pTarget.getViewContext();
			// A control with no view context is skipped.
			if (context == null) {
				return;
			}

			HWrite mainActivity = (HWrite)context;
			Workspace workSpace = mainActivity.getMainFrame().getWorkspace();

			Tab wsEditTab = (Tab)pTarget;
			WriteInterface nativeIf = (WriteInterface) NativeInterface.getInstance();
			FrameEngine frameEngine = FrameEngine.getInstance();

			int storyType = nativeIf.getStoryType(mainActivity.getDocId());
			boolean visibility = false;

			// story types 1 and 2 are header and footer
			switch(storyType) {
			case 1:
			case 2:
				visibility = true;
				break;
			}

			int ids = frameEngine.getStringManager().getIdByString(context, "{IDS_HeaderFooter}");
			// The tab item is looked up by the string id of IDS_HeaderFooter and given the
			// computed flag, so it is hidden again as soon as the story type moves away from 1 or
			// 2.
			wsEditTab.setVisibleTabItem(workSpace.getSelectItem().findWorkspaceItemTab().findTabItemById(ids), visibility);
		}

	}

	/**
	 * Reflects whether the engine reports a hyperlink for the document. With type 0 the control is
	 * removed from context menus and disabled elsewhere; with any other type it is shown or
	 * enabled.
	 */
	public class OpenHyperlinkUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();
			int docId = ctx.getDocId();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			// In context menus only visibility changes, and elsewhere only the enabled state
			// changes; the other property is left as it was.
			boolean isContextMenu = button.getContainerType() == Attribute.ContainerType.ContextMenu;
			if(engine.getHyperlinkInfo(ctx.getDocType(), docId, true).type == 0) {
				if(isContextMenu) {
					button.setControlVisible(View.GONE);
				} else {
					button.setControlEnabled(false);
				}
			} else {
				if(isContextMenu) {
					button.setControlVisible(View.VISIBLE);
				} else {
					button.setControlEnabled(true);
				}
			}
		}
	}

	/**
	 * Enables the delete-comment button only when the engine reports a comment for the document.
	 */
	public class DeleteMemoUpdater implements IUpdater {

		@Override
		public void updateView(IControl view, int object) {
			Button button = (Button)view;
			HWrite ctx = (HWrite)button.getContext();
			int docId = ctx.getDocId();

			WriteInterface engine = (WriteInterface) NativeInterface.getInstance();

			boolean isComment = engine.isComment(docId);
			button.setEnabled(isComment);
		}
	}

	
}
