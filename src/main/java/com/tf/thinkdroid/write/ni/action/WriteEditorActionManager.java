/*
 * Turns editor action ids into calls on the native write interface and then refreshes the editor
 * status. performAction maps the incoming id through convertChartActionID and switches on the
 * result. Ids handled here mostly end in updateStatus, a few return early, and unknown ids go to
 * the viewer superclass. Toggle methods first read the character format at the selection into the
 * shared mFormatStatus, then send the opposite value. onActivityResult dispatches results of
 * started activities the same way, and save prepares input, backup and upload state before the
 * native save.
 */
package com.tf.thinkdroid.write.ni.action;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ToggleButton;

import com.tf.ni.HyperlinkInfo;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.app.WriteAction;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.util.UploadUtils;
import com.tf.thinkdroid.write.ni.WriteEventHandler;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.edit.WriteInputConnection;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.IWriteContextMenuHandler;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.ui.WriteEditorPreferences;
import com.tf.thinkdroid.write.ni.ui.WriteEditorStatusManager;
import com.tf.thinkdroid.write.ni.ui.WriteEditorUIManager;
import com.tf.thinkdroid.write.ni.util.WriteEditorClipboardUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WritePrintPreviewView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;
import com.seltatec.io.RoBinary;

import java.io.File;

/**
 * Adds editing actions on top of the viewer action manager, using the inherited mWriteActivity for
 * the document type, document id and views, and the inherited mNativeInterface for every change to
 * the document.
 */
public class WriteEditorActionManager extends WriteViewerActionManager {
	private static final boolean DEBUG = false;
	private static final String TAG = "WriteEditorActionManager";
	private File currentImageFile = null;
	private static final int EDIT_TEXT_MAX_CHAR_NUM = 60;
	/**
	 * Reused buffer for the text of the hyperlink being edited; showHyperlinkDialog creates it
	 * once and afterwards empties it instead of allocating a new one.
	 */
	private StringBuilder mLinkText;
	protected WriteAction.ActionArgs mExtras = new WriteAction.ActionArgs();
	/**
	 * Shared scratch copy of the format at the selection, filled by updateFormatStatus. Its fields
	 * are only current right after that call, so every toggle below refreshes it before reading
	 * it.
	 */
	protected FormatStatus mFormatStatus = new FormatStatus();
	
	public WriteEditorActionManager(AbstractWriteActivity writeActivity, WriteInterface nativeInterface) {
		super(writeActivity, nativeInterface);
	}

	@Override
	public void performAction(int id, Object arg) {
		
		// convertChartActionID returns the id unchanged in this class but can be overridden; the
		// mapped id, not the raw one, is used for the switch, for the superclass call and for
		// updateStatus.
		int realId = convertChartActionID(id);

		switch (realId) {
			
		// These ids do nothing here but still fall through to updateStatus below, and they are
		// kept from reaching the superclass handler.
		case 8888000:
		case 8888001:
		case 8888002:
		case 8888003:
		case 8888005:
		case 8888007:
		case 8888008:
		case 8888009:
		case 8888010:
		case 8888011:
		case 8888012:
		case 8888013:
		case 8888016:
		case 8888018:
		case 8888020:
		case 8888021:
		case 8888025:
		case 8888026:
		case 8888027:
		case 8888028:
		case 8888031:
		case 8888032:
		case 8888033:
		case 8888034:
		case 8888035:
		case 8888037:
		case 8888038:
		case 8888041:
		case 8888053:
		case 8888058:
		case 8888060:
		case 8888061:
		case 8888063:
		case 8888067:
		case 8888069:
		case 8888075:
		case 8888086:
		case 8888087:
		case 8888100:
		case 8888101:
		case 8888104:
		case 8888146:
		case 8888147:
		case 8888148:
		case 8888156:
		case 8888213:
		case 8888225:
		case 8888230:
		case 8888231:
		case 8888232:
		case 8888245:
		case 8888246:
		case 8888247:
		case 8888248:
		case 8888249:
			
			break;
			
		// Both ids share the same backward delete.
		case 8888017:
		case 8888214:

			deleteBackward();
			break;
			
		case 8888019:

			showSoftInput();
			break;
			
		case 8888022:

			copyContents();
			break;
			
		case 8888023:

			cutContents();
			break;
			
		case 8888024:

			pasteContents();
			break;
			
		case 8888029:

			undo();
			break;
			
		case 8888030:

			redo();
			break;
			
		case 8888036:

			selectWord();
			break;
			
		case 8888039:
		case 8888040:
			
			selectTable(realId);
			break;

		case 8888042:

			// The String must hold a number, because Float.parseFloat throws NumberFormatException
			// on text such as "abc" and nothing here catches it.
			if (arg != null && arg instanceof String) {
				changeFontSize(Float.parseFloat((String) arg));
			}
			break;
			
		case 8888043:

			increaseFontSize();
			break;
			
		case 8888044:

			decreaseFontSize();
			break;

		case 8888045:

			changeBold();
			break;
	
		case 8888046:

			changeItalic();
			break;
			
		case 8888047:

			changeSuperscript();
			break;

		case 8888048:

			changeSubscript();
			break;
			
		case 8888049:

			// An argument of 1 is sent with auto set to true and any other integer with auto set
			// to false; the value itself is passed as the color in both cases, for example
			// 0xFF0000 becomes changeFontColor(false, 0xFF0000).
			if (arg != null && arg instanceof Integer) {
				int color = (Integer)arg;
				changeFontColor(color == 1 ? true : false, color);
			}
			break;

		case 8888050:

			changeAllCaps();
			break;

		case 8888051:

			changeSmallCaps();
			break;

		case 8888052:

			changeStrike();
			break;

		case 8888054:

			changeOutline();
			break;

		case 8888055:

			changeShadow();
			break;

		case 8888056:

			changeEmboss();
			break;

		case 8888057:

			changeEngrave();
			break;

		case 8888059:

			if (arg != null && arg instanceof String) {
				changeFontName((String) arg);
			}
			break;

		case 8888062:

			changeParagraphAlign(1);
			break;

		case 8888064:

			changeParagraphAlign(3);
			break;

		case 8888065:

			mNativeInterface.changeParagraphDirection(mWriteActivity.getDocType(),
					mWriteActivity.getDocId(), true);
			break;

		case 8888066:

			mNativeInterface.changeParagraphDirection(mWriteActivity.getDocType(),
					mWriteActivity.getDocId(), false);
			break;

		case 8888068:
			// Ids 8888068 and 8888074 send the same call, list kind 0 with no custom list strings.
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 0, null, null);
			break;
			
		case 8888070:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 67698796, null, null);
			break;
			
		case 8888071:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 67698849, null, null);
			break;
			
		case 8888072:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 67698798, null, null);
			break;
			
		case 8888073: {
			// The argument must be a String array with at least two entries, which are passed as
			// the two custom list strings with list kind -16; null throws NullPointerException and
			// a shorter array throws ArrayIndexOutOfBoundsException.
			String[] listInfo = (String[])arg;
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), -16, listInfo[0], listInfo[1]);
			break;
		}

		case 8888074:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 0, null, null);
			break;
			
		case 8888076:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 67698703, null, null);
			break;
			
		case 8888077:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 1865863270, null, null);
			break;
			
		case 8888078:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 67698713, null, null);
			break;
			
		case 8888079:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 1133675916, null, null);
			break;
			
		case 8888080:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 1048498582, null, null);
			break;
			
		case 8888081:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 67698707, null, null);
			break;
			
		case 8888082:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 67698715, null, null);
			break;
			
		case 8888083:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), -3, null, null);
			break;
			
		case 8888084:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), -2, null, null);
			break;
			
		case 8888085:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), -1, null, null);
			break;
			
		case 8888088:
			mNativeInterface.indent(mWriteActivity.getDocType(), mWriteActivity.getDocId());
			
			break;
			
		case 8888089:
			mNativeInterface.outdent(mWriteActivity.getDocType(), mWriteActivity.getDocId());
			
			break;

		case 8888090:

			// The spacing ids, together with 8888260, differ only in the spacing value they pass,
			// each with rule 0.
			changeParagraphSpacingLine(240, 0);
			break;

		case 8888091:

			changeParagraphSpacingLine(360, 0);
			break;

		case 8888092:

			changeParagraphSpacingLine(480, 0);
			break;

		case 8888093:

			changeParagraphSpacingLine(720, 0);
			break;

		case 8888094:

			if (arg != null) {
				changeStyles((String)arg);
			}
			break;

		case 8888095:

			// Ids 8888095 to 8888099 pass 1 to 5 in order.
			changeColumns(1);			
			break;
		
		case 8888096:
			
			changeColumns(2);			
			break;
		case 8888097:

			changeColumns(3);			
			break;
		case 8888098:

			changeColumns(4);			
			break;
		case 8888099:

			changeColumns(5);			
			break;
		
		case 8888102:

			insertFootnote();
			break;
			
		case 8888103:

			insertEndnote();
			break;
			
		case 8888105:

			// An argument of 1 sends color flag 1, and any other value sends flag 0 with that
			// value as the color; in both cases the underline style comes from the current format,
			// as chosen in changeUnderline(int, int).
			if (arg != null && arg instanceof Integer) {
				int color = (Integer)arg;
				if (color == 1) {
					changeUnderline(1, color);
				}
				else {
					changeUnderline(0, color);
				}
			}
			
			break;
		case 8888106:

			doToggleUnderline();
			break;

		case 8888107:

			// Ids 8888107 to 8888124 pass underline styles 0 to 17 in order, each keeping the
			// current underline color.
			changeUnderline(0);
			break;

		case 8888108:

			changeUnderline(1);
			break;

		case 8888109:

			changeUnderline(2);
			break;

		case 8888110:

			changeUnderline(3);
			break;

		case 8888111:

			changeUnderline(4);
			break;

		case 8888112:

			changeUnderline(5);
			break;

		case 8888113:

			changeUnderline(6);
			break;

		case 8888114:

			changeUnderline(7);
			break;

		case 8888115:

			changeUnderline(8);
			break;

		case 8888116:

			changeUnderline(9);
			break;

		case 8888117:

			changeUnderline(10);
			break;

		case 8888118:

			changeUnderline(11);
			break;

		case 8888119:

			changeUnderline(12);
			break;

		case 8888120:

			changeUnderline(13);
			break;

		case 8888121:

			changeUnderline(14);
			break;

		case 8888122:

			changeUnderline(15);
			break;

		case 8888123:

			changeUnderline(16);
			break;

		case 8888124:

			changeUnderline(17);
			break;

		case 8888125:

			// Each id passes a dash, cap and join triple; only 8888126 uses cap 0, and the others
			// use cap and join 2.
			changeShapeLineStyle(0, 2, 2);
			break;

		case 8888126:

			changeShapeLineStyle(5, 0, 2);
			break;

		case 8888127:

			changeShapeLineStyle(2, 2, 2);
			break;

		case 8888128:

			changeShapeLineStyle(6, 2, 2);
			break;

		case 8888129:

			changeShapeLineStyle(8, 2, 2);
			break;

		case 8888130:

			changeShapeLineStyle(7, 2, 2);
			break;

		case 8888131:

			changeShapeLineStyle(9, 2, 2);
			break;

		case 8888132:

			changeShapeLineStyle(10, 2, 2);
			break;

		case 8888133:

			// Each id passes a head and tail value pair to changeShapeLineEnd.
			changeShapeLineEnd(0, 0);
			break;

		case 8888134:

			changeShapeLineEnd(0, 1);
			break;

		case 8888135:

			changeShapeLineEnd(1, 0);
			break;

		case 8888136:

			changeShapeLineEnd(1, 1);
			break;

		case 8888137:

			changeShapeLineEnd(0, 5);
			break;

		case 8888138:

			changeShapeLineEnd(5, 0);
			break;

		case 8888139:

			changeShapeLineEnd(5, 5);
			break;

		case 8888140:

			changeShapeLineEnd(3, 5);
			break;

		case 8888141:

			changeShapeLineEnd(4, 5);
			break;

		case 8888142:

			changeShapeLineEnd(3, 3);
			break;

		case 8888143:

			changeShapeLineEnd(4, 4);
			break;

		case 8888144:

			// The argument is unboxed to int, so it must be a non-null Integer or the cast or
			// unboxing throws.
			changeShapeFillColor((Integer) arg);
			break;
			
		case 8888145:

			changeShapeLineColor((Integer) arg);
			break;

		case 8888149:

			// The argument must be a String holding a number; the next two ids pass -1 and -2
			// instead of a parsed width.
			changeShapeLineWidth(Float.parseFloat((String) arg));
			break;

		case 8888150:

			changeShapeLineWidth(-1);
			break;
		case 8888151:

			changeShapeLineWidth(-2);
			break;

		case 8888152:

			// without a style the status is left as it is
			if (arg == null) {
				return;
			}
			changeShapeStyle(arg);
			break;
			
		case 8888153:
			
			changeImageStyle(arg);
			break;
	
		case 8888154:
			// The argument must be an int array with at least two entries, which are passed on as
			// the table's two dimensions.
			insertTable((int[]) arg);
			break;
			
		case 8888155:
			deleteTable();
			break;
			
		case 8888157:
		case 8888159:
		case 8888160:
		case 8888161:
		case 8888162:
		case 8888163:
		case 8888164:
		case 8888165:
		case 8888166:
		case 8888167:
		case 8888168:
		case 8888169:
		case 8888170:
		case 8888171:
		case 8888172:
		case 8888173:
		case 8888174:
		case 8888175:
		case 8888176:
		case 8888177:
		case 8888178:
			changeCellFormat(realId, arg);
			break;
			
		case 8888179:
		case 8888180:
		case 8888181:
		case 8888182:
		case 8888183:
		case 8888184:
		case 8888185:
		case 8888186:
			changeCellBorder(realId);
			break;
			
		case 8888191:
		case 8888192:
		case 8888193:
		case 8888194:
		case 8888195:
		case 8888196:
			changeTblLook(realId);
			break;
			
		case 8888197:
			mergeCells();
			break;
			
		case 8888198:
			splitCells();
			break;
			
		case 8888199:
		case 8888200:
		case 8888201:
		case 8888202:
			insertRowAOrColumn(realId);
			break;
			
		case 8888203:
		case 8888204:
			deleteRowOrColumn(realId);
			break;
			
		case 8888205:
			mNativeInterface.changeTableDirection(mWriteActivity.getDocId(), true);
			break;
			
		case 8888206:
			mNativeInterface.changeTableDirection(mWriteActivity.getDocId(), false);
			break;
			
		// the following actions leave the status as it is
		case 8888207:
			runCamera();
			return;
			
		case 8888208:
			showGallery();
			return;
			
		case 8888209:
			// The argument must be an ActionArgs holding the Intent under
			// "thinkdroid.action.intent"; -1 is passed as the result code, which equals
			// Activity.RESULT_OK.
			insertPictureFromGallery(-1, (Intent) ((WriteAction.ActionArgs) arg).get("thinkdroid.action.intent"));
			return;
			
		case 8888210:
			showScribblePadActivity();
			return;
			
		case 8888211:
			insertShapeWithFreeDrawing();
			return;
			
		case 8888215:
			showHyperlinkDialog();
			break;
			
		case 8888216:
			mNativeInterface.deleteHyperlink(mWriteActivity.getDocType(), mWriteActivity.getDocId());
			break;
			
		case 8888217:
			drawShape();
			break;

		case 8888218:

			// This id always inserts with a null argument, while 8888219 inserts only when it has
			// a non-null argument.
			insertChart(null);
			break;

		case 8888219:

			if (arg != null) {
				insertChart(arg);
			}
			break;

		case 8888220:

			changeChartType(arg);
			break;

		case 8888221:
			changeChartStyle(arg);
			break;

		case 8888223:

			editChartData();
			break;

		case 8888224:

			switchChartRowColumn();
			break;
			
		case 8888226:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 2, null, null);
			break;
			
		case 8888227:
			mNativeInterface.applyList(mWriteActivity
					.getDocId(), 1, null, null);
			break;
			
		case 8888233:
			addTextInShape();
			break;

		case 8888234:
			editTextInShape();
			break;
			
		case 8888235:
			insertTextbox();
			break;
			
		case 8888236:
			insertVerticalTextbox();
			break;
			
		case 8888237:
			handleRecognizeView();
			break;
			
		case 8888238:
			showResizeDialog();
			break;
			
		case 8888239:

			copyFormat();
			break;
		case 8888240:

			pasteFormat();
			break;

		case 8888241:

			showPageSetupMenu();

			break;

		case 8888243:

			mNativeInterface.changePageOrientation(mWriteActivity
					.getDocId(), true);
			break;
		case 8888244:

			mNativeInterface.changePageOrientation(mWriteActivity
					.getDocId(), false);
			break;
			
		case 8888257:
			runPictureCrop();
			break;

		case 8888258:
		case 8888259:

			showMemoDialog(realId);
			break;
			
		case 8888260:

			changeParagraphSpacingLine(276, 0);
			break;
			
		case 9999061:
			activePrintPreview(true);
			break;
			
		case 9999062:
			activePrintPreview(false);
			break;
			
		default:
			// Unknown ids go to the viewer superclass with the mapped id, and the method returns
			// so this class does not call updateStatus for them.
			super.performAction(realId, arg);
			return;
		}
		
		// Runs for every case that ends in break; the cases that return (camera, gallery, scribble
		// pad, free drawing, a null shape style and the default) skip it.
		updateStatus(realId);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A true result here consumes the activity result before the switch runs.
		if (handleSpecificResultCode(requestCode, resultCode, data)) {
			return;
		}
		// Only the auto shape and chart data results set this flag, so only they refresh the
		// status; camera and gallery results do not.
		boolean isPerformed = false;
		switch (requestCode) {
			case 8888207:
                
                insertPictureFromCamera(resultCode, data);
                break;
            
            case 8888208:
			
				insertPictureFromGallery(resultCode, data);
				break;
				
			case 8888213:
	
				insertAutoShape(resultCode, data);
				isPerformed = true;
				break;
				
			case 8888223:
	
				editChartData(resultCode, data);
				isPerformed = true;
				break;		

			default:
				// Unknown request codes are handed to the superclass, and the status refresh below
				// is skipped.
				super.onActivityResult(requestCode, resultCode, data);
				return;
		}
		
		if (isPerformed) {
			updateStatus(requestCode);
		}
	}
	
	/**
	 * Switches print preview on or off. Turning it on disables the soft keyboard control,
	 * initializes and shows the preview view, hides the keyboard, sets isPrintPreviewMode and
	 * activates the view. Turning it off hides the view, clears the flag and destroys the view.
	 */
	private void activePrintPreview(boolean isOn) {
		View softKeyboardControlView = mWriteActivity.findViewById(R.id.write_control_soft_keyboard);
		softKeyboardControlView.setEnabled(!isOn);
		mWriteActivity.getWriteUIManager();
		WritePrintPreviewView previewView = (WritePrintPreviewView)mWriteActivity.findViewById(R.id.write_print_preview_view);
		if (isOn) {
			previewView.initViews(mWriteActivity, true);
			previewView.setVisibility(View.VISIBLE);
			mWriteActivity.hanldeSoftKeyboard(false);
			mWriteActivity.isPrintPreviewMode = true;
			previewView.setActive(true);
		} else {
			previewView.setVisibility(View.GONE);
			mWriteActivity.isPrintPreviewMode = false;
			if (previewView != null) {
				previewView.destory();
			}
		}
	}

	@Override
	public void applyStyle(int styleID) {
		// The style id is boxed and sent down the same path as the image style action.
		changeImageStyle(styleID);
	}

	@Override
	protected Intent createPreferenceIntent() {
		// The editor opens WriteEditorPreferences as its settings screen instead of the viewer's.
		return new Intent(mWriteActivity, WriteEditorPreferences.class);
	}
	
    private void changeShapeFillColor(int color) {

		mNativeInterface.changeShapeFillColor(mWriteActivity
				.getDocType(), mWriteActivity.getDocId(), color);
    }
    
    private void changeShapeLineColor(int color) {

		mNativeInterface.changeShapeLineColor(mWriteActivity
				.getDocType(), mWriteActivity.getDocId(), color);
    }
    
    private void changeShapeLineWidth(float width) {

		mNativeInterface.changeShapeLineWidth(mWriteActivity
				.getDocType(), mWriteActivity.getDocId(), width);
    }
    
    private void changeShapeLineStyle(int lineDash, int lineCap, int lineJoin) {

		// The trailing 0 is passed as a fixed last argument for every line style change.
		mNativeInterface.changeShapeLineStyle(mWriteActivity
				.getDocType(), mWriteActivity.getDocId(),
				lineDash, lineCap, lineJoin, 0);
    }
    
    private void changeShapeLineEnd(int head, int tail) {
    	
		mNativeInterface.changeShapeLineEnd(mWriteActivity
				.getDocType(), mWriteActivity.getDocId(),
				head, tail);
    }
    
	private void insertTable(int[] colX) {
		mNativeInterface.insertTable(
				mWriteActivity.getDocId(), colX[0], colX[1]);
    }

	protected void changeChartStyle(Object arg) {

	}

	protected void changeChartType(Object arg) {
	}
	
	protected void insertChart(Object arg) {
	}
	
	protected void editChartData() {
		
	}

	protected void editChartData(int resultCode, Intent data) {
	}
	
	protected void switchChartRowColumn() {
	}

	/**
	 * Identity mapping, so performAction switches on the caller's id unless a subclass overrides
	 * this.
	 */
	protected int convertChartActionID(int id) {
		return id;
	}
	
	/**
	 * Stops any scroll in progress, asks native code to undo with -1 and true, then restarts the
	 * caret if the document now has one.
	 */
	private void undo() {
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		getWriteView().stopScroll();
		mNativeInterface.undo(mWriteActivity.getDocType(),
				mWriteActivity.getDocId(), -1, true);
		validateCaret();
    }
    
	private void redo(){
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		getWriteView().stopScroll();
		mNativeInterface.redo(mWriteActivity.getDocType(),
				mWriteActivity.getDocId(), -1, true);
		validateCaret();
    }
    
	/**
	 * Copy leaves the document unchanged, so unlike cut and paste it does not call validateCaret.
	 */
	private void copyContents(){
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		mNativeInterface.copyContents(mWriteActivity.getDocType(),
				mWriteActivity.getDocId());
    }

   
	private void copyFormat(){
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		mNativeInterface.copyFormat(mWriteActivity.getDocType(),
				mWriteActivity.getDocId());
    }
    
	private void cutContents(){
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		mNativeInterface.cutContents(mWriteActivity.getDocType(),
				mWriteActivity.getDocId());
		validateCaret();
    }
    
	/**
	 * If the clipboard's label is this document's internal key, native code pastes its own
	 * buffered content; other clipboard content goes through WriteEditorClipboardUtils. With no
	 * primary clip the native paste still runs, and validateCaret follows in every case.
	 */
	private void pasteContents(){
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		ClipboardManager clipboardMan = (ClipboardManager)mWriteActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		
		if (clipboardMan.hasPrimaryClip()) {
			ClipData clip = clipboardMan.getPrimaryClip();
			
			if (WriteEditorClipboardUtils.isInternalKey(
					clip.getDescription().getLabel(), mWriteActivity.getDocId())) {
				mNativeInterface.pasteContents(mWriteActivity.getDocType(),
						mWriteActivity.getDocId(), 0, null);
			} else {
				WriteEditorClipboardUtils.pasteFromClipboard(mWriteActivity, clip);
			}

		} else {
			mNativeInterface.pasteContents(mWriteActivity.getDocType(),
					mWriteActivity.getDocId(), 0, null);
		}
		
		validateCaret();
    }
    
	private void pasteFormat(){
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		mNativeInterface.pasteFormat(mWriteActivity.getDocType(),
				mWriteActivity.getDocId());
		validateCaret();
    }
    
	/**
	 * Delegates to the activity, which toggles the soft keyboard between shown and hidden.
	 */
	private void showSoftInput(){
		mWriteActivity.toggleSoftInput();
    }

	/**
	 * Makes the recognize view match the gesture toggle button. It does nothing if the button is
	 * missing or not visible, or if the recognize view is missing. An unchecked button sets
	 * INVISIBLE, so the view keeps its layout space.
	 */
	private void handleRecognizeView() {
		ToggleButton btn = (ToggleButton)mWriteActivity.findViewById(R.id.write_gesture_button);
		if (btn == null) {
			return;
		}
		int visibility = btn.getVisibility();
		if (visibility != View.VISIBLE) {
			return;
		}
		
		View view = mWriteActivity.findViewById(R.id.recognize_view);
		if (view == null) {
			return;
		}
		if (btn.isChecked()) {
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Selects the word at the caret and, if a context menu handler exists, shows the selection
	 * menu with the handle on the left, then redraws the view. When native code reports a
	 * hyperlink that is not a single one, the menu is told to leave out its hyperlink items.
	 */
	private void selectWord() {
		AbstractWriteActivity mWriteActivity = this.mWriteActivity;
		mNativeInterface.selectWord(mWriteActivity.getDocType(),
				mWriteActivity.getDocId());
		
		IWriteContextMenuHandler contextMenuHandler = mWriteActivity.getWriteUIManager()
				.getContextMenuHandler();
		if (contextMenuHandler == null) {
			return;
		}
		HyperlinkInfo info = mNativeInterface.getHyperlinkInfo(mWriteActivity.getDocType(), mWriteActivity.getDocId(), false);
		if (info.type != 0 && !info.isSingle()) {
			contextMenuHandler.setExceptHyperlinkMenuItem(true);
		} else {
			contextMenuHandler.setExceptHyperlinkMenuItem(false);
		}
		contextMenuHandler.showContextMenuOnTextSelection(1, WriteEventHandler.SelectionState.ON_LEFT);
		mWriteActivity.getWriteView().invalidate();
	}

	/**
	 * Starts the caret only when native code says the document has one and the caret is not
	 * already active, so start is never called twice on a running caret.
	 */
	private void validateCaret() {
		final AbstractWriteActivity writeActivity = mWriteActivity;
		if (mNativeInterface.hasCaret(writeActivity.getDocId())) {
			final WriteEditorView writeView = (WriteEditorView)writeActivity.getWriteView();
			if (!writeView.getCaret().isActive()) {
				writeView.getCaret().start();
			}
		}
	}
	
	private void changeStyles(String name) {
		mNativeInterface.changeParagraphStyle(mWriteActivity.getDocId(), name);
	}

	/**
	 * Keeps the current underline color flag and value and changes only the style.
	 */
	private void changeUnderline(int underlineStyle) {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		changeUnderline(underlineStyle, mFormatStatus.underlineColorFlag, mFormatStatus.underlineColorValue);
	}
	
	/**
	 * Reuses the current underline style, falling back to style 2 when there is none (-1 or 0).
	 * For example, underlineType 0 gives style 2, while 5 stays 5.
	 */
	private void changeUnderline(int colorFlag, int colorValue) {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		int underlineStyle;
		if (mFormatStatus.underlineType == -1 || mFormatStatus.underlineType == 0)
			underlineStyle = 2;
		else
			underlineStyle = mFormatStatus.underlineType;
		changeUnderline(underlineStyle, colorFlag, colorValue);
	}
	
	private void changeUnderline(int underlineStyle, int colorFlag, int colorValue) {
		mNativeInterface.changeUnderline(mWriteActivity.getDocType(), mWriteActivity.getDocId(), underlineStyle, colorFlag, colorValue);
	}

	/**
	 * If the selection is underlined (underline == 1), it sets style 0 and keeps the color.
	 * Otherwise it applies style 2 with color flag -1 and value 0x0FF00000.
	 */
	private void doToggleUnderline() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean isUnderlined = (mFormatStatus.underline == 1);
		if (isUnderlined)
			changeUnderline(0);
		else
			changeUnderline(2, -1, 0x0FF00000);
	}

	private void changeFontName(String familyName) {
		mNativeInterface.changeFontName(mWriteActivity.getDocType(), mWriteActivity.getDocId(), familyName);
	}

	private void changeFontSize(float size) {
		mNativeInterface.changeFontSize(mWriteActivity.getDocType(), mWriteActivity.getDocId(), size);
	}

	private void increaseFontSize() {
		// Increase passes 320 and decrease passes 1 as the native step argument.
		mNativeInterface.increaseFontSize(mWriteActivity.getDocType(), mWriteActivity.getDocId(), 320);
	}

	private void decreaseFontSize() {
		mNativeInterface.decreaseFontSize(mWriteActivity.getDocType(), mWriteActivity.getDocId(), 1);
	}

	/**
	 * Like the other toggles below, it asks for the effect to be on unless the current value is
	 * exactly 1. So strike 1 sends false, and 0 or any other value sends true.
	 */
	private void changeStrike() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean strike = (mFormatStatus.strike != 1);
		mNativeInterface.changeStrike(mWriteActivity.getDocType(), mWriteActivity.getDocId(), strike);
	}

	private void changeSmallCaps() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean smallCaps = (mFormatStatus.smallCaps != 1);
		mNativeInterface.changeSmallCaps(mWriteActivity.getDocType(), mWriteActivity.getDocId(), smallCaps);
	}

	private void changeAllCaps() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean allCaps = (mFormatStatus.allCaps != 1);
		mNativeInterface.changeAllCaps(mWriteActivity.getDocType(), mWriteActivity.getDocId(), allCaps);
	}

	/**
	 * After the font color changes, the status manager refreshes the underline color; this needs
	 * the activity's status manager to be a WriteEditorStatusManager or the cast throws.
	 */
	private void changeFontColor(boolean auto, Integer selectedColor) {
		mNativeInterface.changeFontColor(mWriteActivity.getDocType(), mWriteActivity.getDocId(), auto, selectedColor);

		// Update the underline color.
		WriteEditorStatusManager wesm = (WriteEditorStatusManager)mWriteActivity
			.getWriteStatusManager();
		wesm.updateUnderlineColor();
	}

	private void changeOutline() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean outline = (mFormatStatus.outline != 1);
		mNativeInterface.changeOutline(mWriteActivity.getDocType(), mWriteActivity.getDocId(), outline);
	}

	private void changeShadow() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean shadow = (mFormatStatus.shadow != 1);
		mNativeInterface.changeShadow(mWriteActivity.getDocType(), mWriteActivity.getDocId(), shadow);
	}

	private void changeEmboss() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean emboss = (mFormatStatus.emboss != 1);
		mNativeInterface.changeEmboss(mWriteActivity.getDocType(), mWriteActivity.getDocId(), emboss);
	}

	private void changeEngrave() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean imprint = (mFormatStatus.imprint != 1);
		mNativeInterface.changeImprint(mWriteActivity.getDocType(), mWriteActivity.getDocId(), imprint);
	}
	
	private void changeBold() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean bold = (mFormatStatus.bold != 1);
		mNativeInterface.changeBold(mWriteActivity.getDocType(), mWriteActivity.getDocId(), bold);
	}
	
	private void changeItalic() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		boolean italic = (mFormatStatus.italic != 1);
		mNativeInterface.changeItalic(mWriteActivity.getDocType(), mWriteActivity.getDocId(), italic);
	}

	private void changeParagraphAlign(int align) {
		mNativeInterface.changeParagraphAlign(mWriteActivity.getDocType(), mWriteActivity.getDocId(), align);
	}

	private void changeParagraphSpacingLine(int spacing, int rule) {
		mNativeInterface.changeParagraphSpacingLine(mWriteActivity.getDocType(), mWriteActivity.getDocId(), spacing, rule);
	}

	private void changeColumns(int col) {
		mNativeInterface.changeColumns(mWriteActivity.getDocId(),col);
	}

	// Shrinks the size so that neither side exceeds 800, keeping the ratio.
	public static void scale(int[] size) {
		// The larger side becomes 800 and the other is scaled and rounded. For example, {1600,
		// 1200} becomes {800, 600} and {600, 1000} becomes {480, 800}. Equal sides take the height
		// branch, so 1000 x 1000 becomes 800 x 800. The divisor is always the side above 800, so
		// it is never zero.
		if (size[0] > 800 || size[1] > 800) {
			if (size[0] > size[1]) {
				int width = size[0];
				size[0] = 800;
				size[1] = Math.round(size[1] * 800.0F / width);
				return;
			}
			int height = size[1];
			size[1] = 800;
			size[0] = Math.round(size[0] * 800.0F / height);
		}
	}

	/**
	 * Vertical align 1 is cleared to 0 and any other value becomes 1, so superscripting subscript
	 * text (2) switches it straight to 1; changeSubscript mirrors this with 2.
	 */
	private void changeSuperscript() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		int vertAlign;
		if (mFormatStatus.vertAlign == 1)
			vertAlign = 0;
		else
			vertAlign = 1;
		mNativeInterface.changeVertAlign(mWriteActivity.getDocType(), mWriteActivity.getDocId(), vertAlign);
	}

	private void changeSubscript() {
		mNativeInterface.updateFormatStatus(mWriteActivity.getDocId(), mFormatStatus);
		int vertAlign;
		if (mFormatStatus.vertAlign == 2)
			vertAlign = 0;
		else
			vertAlign = 2;
		mNativeInterface.changeVertAlign(mWriteActivity.getDocType(), mWriteActivity.getDocId(), vertAlign);
	}
	
	private void confirmHyperlink() {

	}

	/**
	 * Reads hyperlink info at the selection and prepares the dialog. A new link is one whose
	 * result is not complex. Type 0 means no link, so only the selected text is used. Otherwise
	 * the address comes from the info's data, and the dialog is skipped unless the info is a
	 * single link. The soft keyboard is hidden if the editor view has focus.
	 */
	private void showHyperlinkDialog() {

		if (mLinkText == null) {
			mLinkText = new StringBuilder();
		} else if (0 < mLinkText.length()) {
			mLinkText.delete(0, mLinkText.length());
		}
		
		HyperlinkInfo info = mNativeInterface.getHyperlinkInfo(mWriteActivity.getDocType(),
				mWriteActivity.getDocId(), true);
		
		boolean isNew = !info.isResultComplex();
		String addr = null;
		String text = null;
		boolean hasText = false;
		
		if (info.type == 0) {
			text = info.text;
		} else {
			addr = info.data;
			if (!info.isSingle()) {
				return;
			}
			text = info.text;
			hasText = true;
		}
		
		if (text != null) {
			mLinkText.append(text);
		}

		initHyperlinkDialog(mWriteActivity, addr, text, hasText, isNew, info.isResultComplex());
		
		View view = mWriteActivity.getWriteView();
		
		if (view.isFocused())
		{
			// hide the soft keyboard
			InputMethodManager imm = (InputMethodManager)mWriteActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private void insertAutoShape(final int resultCode, Intent data) {
	}

	/**
	 * Sets up the memo dialog and hides the soft keyboard when the editor view has focus.
	 */
	private void showMemoDialog(int id) {
		initMemoDialog(mWriteActivity);
		
		View view = mWriteActivity.getWriteView();
		
		if (view.isFocused()) {
			// hide the soft keyboard
			InputMethodManager imm = (InputMethodManager)mWriteActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
		
	/**
	 * Footnotes are inserted only when the caret is in the body and not in a table; otherwise
	 * nothing happens. insertEndnote keeps the same rule.
	 */
	private void insertFootnote() {
		if (!mNativeInterface.isCaretInBody(mWriteActivity.getDocId()) || mNativeInterface.isCaretInTable(mWriteActivity.getDocId())) {
			return;
		}
		mNativeInterface.insertFootnote(mWriteActivity.getDocId());
	}
	
	private void insertEndnote() {
		if (!mNativeInterface.isCaretInBody(mWriteActivity.getDocId()) || mNativeInterface.isCaretInTable(mWriteActivity.getDocId())) {
			return;
		}
		mNativeInterface.insertEndnote(mWriteActivity.getDocId());
	}

	/**
	 * Removes text at the caret or selection through native code, then calls hideSPopUp.
	 */
	protected void deleteBackward(){
		mNativeInterface.removeText(mWriteActivity.getDocType(), mWriteActivity.getDocId());
		hideSPopUp();
	}

	private void hideSPopUp() {

	}

	private void mergeCells(){
		mNativeInterface.mergeCells(mWriteActivity.getDocId());
	}
	
	private void splitCells(){

	}

	/**
	 * After native code puts the shape into text editing, the activity is told a position is
	 * selected, the keyboard is shown and the caret handle is made visible, in that order;
	 * editTextInShape does the same.
	 */
	private void addTextInShape() {
		final AbstractWriteActivity writeActivity = mWriteActivity;
		mNativeInterface.addTextInShape(writeActivity.getDocType(),
				writeActivity.getDocId());
		writeActivity.onPositionSelected();
		writeActivity.showSoftKeyboard();
		getWriteView().setCaretHandlerVisible(true);
	}

	private void editTextInShape() {
		final AbstractWriteActivity writeActivity = mWriteActivity;
		mNativeInterface.editTextInShape(writeActivity.getDocType(),
				writeActivity.getDocId());
		writeActivity.onPositionSelected();
		writeActivity.showSoftKeyboard();
		getWriteView().setCaretHandlerVisible(true);
	}
	
	/**
	 * The vertical variant passes 4 instead of 0 and otherwise does the same steps.
	 */
	private void insertTextbox() {
		mNativeInterface.insertTextbox(mWriteActivity.getDocType(),
				mWriteActivity.getDocId(), 0);
		mWriteActivity.showSoftKeyboard();
		getWriteView().setCaretHandlerVisible(true);
	}

	private void insertVerticalTextbox() {
		mNativeInterface.insertTextbox(mWriteActivity.getDocType(),
				mWriteActivity.getDocId(), 4);
		mWriteActivity.showSoftKeyboard();
		getWriteView().setCaretHandlerVisible(true);
	}

	/**
	 * Ids outside the four insert ids do nothing.
	 */
	private void insertRowAOrColumn(int id) {
		AbstractWriteActivity writeActivity = mWriteActivity;
		switch (id) {
			case 8888199:
				mNativeInterface.insertRowAbove(writeActivity.getDocId());
				break;
			case 8888200:
				mNativeInterface.insertRowBelow(writeActivity.getDocId());
				break;
			case 8888201:
				mNativeInterface.insertColumnLeft(writeActivity.getDocId());
				break;
			case 8888202:
				mNativeInterface.insertColumnRight(writeActivity.getDocId());
				break;
		}
	}
	
	private void deleteRowOrColumn(int id) {
		switch (id) {
		case 8888203:
			mNativeInterface.deleteRow(mWriteActivity.getDocId());
			break;
		case 8888204:
			mNativeInterface.deleteColumn(mWriteActivity.getDocId());
			break;
		}
		mNativeInterface.canEditTable(mWriteActivity.getDocId());

	}
	
	private void deleteTable() {
		mNativeInterface.deleteTable(mWriteActivity.getDocId());
		hideSPopUp();
	}
	
	/**
	 * Both ids select at position 0, 0 with true, one as a whole table and one as a cell.
	 */
	private void selectTable(int action){
		AbstractWriteActivity writeActivity = mWriteActivity;
		int docId = writeActivity.getDocId();
		
		switch(action){
		case 8888039:
			mNativeInterface.selectTable(docId, 0, 0, true);
			break;
		case 8888040:
			mNativeInterface.selectCell(docId, 0, 0, true);
			break;
		}
	}

	/**
	 * Each id maps to a distinct single-bit option: 32, 128, 64, 256, 512 or 1024. For example,
	 * 8888193 sends 64. Any other id gives 0 and sends nothing.
	 */
	private void changeTblLook(int id) {
		int option;
		switch (id) {
		case 8888191:
			option = 32;
			break;
		case 8888192:
			option = 128;
			break;
		case 8888193:
			option = 64;
			break;
		case 8888194:
			option = 256;
			break;
		case 8888195:
			option = 512;
			break;
		case 8888196:
			option = 1024;
			break;
		default:
			option = 0;
			break;
		}
		if (option != 0) {
			mNativeInterface.changeTableStyleOption(mWriteActivity.getDocId(), option);
		}
	}
	
	private void changeCellFormat(int id, Object arg){
		AbstractWriteActivity writeActivity = mWriteActivity;
		int docId = writeActivity.getDocId();
		// Only this id reaches native code, with the argument unboxed as the shade color, so it
		// must be a non-null Integer.
		if (id == 8888157) {
			mNativeInterface.changeCellShadeColor(docId, (Integer)arg);
		}
		
		switch(id){
		case 8888157:
		case 8888159:
			return;
		case 8888160:
		case 8888161:
		case 8888162:
			if (arg != null)
				Float.valueOf(String.valueOf(arg)).floatValue();
			break;
		default:
			convertBorderStyleActionIdToUiValue(id);
			break;
		}
		
	}
	private int convertBorderStyleActionIdToUiValue(int id) {
		return -1;
	}
	private void changeCellBorder(int id){
	}

	private void insertPicture(RoBinary data) {
	}

	private void showGallery(){
	}

	private void runCamera(){
	}
	
	private void runPictureCrop(){
	}

	private void insertPictureFromCamera(final int resultCode, Intent data) {
	}

	private void insertPictureFromGallery(final int resultCode, Intent data) {
	}

	@Override
	protected void changeZoom(float zoom) {
		super.changeZoom(zoom);
		mWriteActivity.getWriteView();
	}

	private void changeImageStyle(final Object styleSheet) {
	}

	private void changeShapeStyle(final Object style) {
	}

	private void showPageSetupMenu() {
	}

	private boolean handleSpecificResultCode(final int requestCode, final int resultCode, Intent data) {
		return false;
	}

	private void initHyperlinkDialog(final Activity dependingActivity,
			final String addr, final String text, final boolean isSingle,
			final boolean isNew, final boolean isComplex) {
	}

	private void initMemoDialog(final Activity dependingActivity) {
	}

	private void showScribblePadActivity() {
	}

	private void showResizeDialog() {
	}

	private void insertShapeWithFreeDrawing() {
	}

	/**
	 * Reads the selected shape into a new ShapeInfo and has native code draw it into an ARGB_8888
	 * bitmap whose size is the shape size plus its extent. The float sizes are truncated for the
	 * bitmap but passed whole to drawShape, so 100.6 + 2 gives a 102-pixel wide bitmap with w =
	 * 102.6. Bitmap.createBitmap throws if either truncated size is 0 or less.
	 */
	private void drawShape() {
		mWriteActivity.getWriteView();
		final ShapeInfo si = new ShapeInfo();
		mNativeInterface.updateSelectedShapeInfo(mWriteActivity.getDocId(), si);
		final float w = si.mW + si.mExtentW;
		final float h = si.mH + si.mExtentH;
		final Bitmap bitmap = Bitmap.createBitmap((int)w, (int)h, Bitmap.Config.ARGB_8888);
		mNativeInterface.drawShape(mWriteActivity.getDocId(), bitmap
				, si.mId, w, h);
	}

	private void showSizeDialog(final RoBinary imageData) {
	}

    /**
     * Casts the activity's view, so it throws ClassCastException unless the view is a
     * WriteEditorView.
     */
    private WriteEditorView getWriteView() {
    	return (WriteEditorView)mWriteActivity.getWriteView();
    }
    
    private void toggleNewSPopup() {
		final WriteEditorUIManager wuim = ((WriteEditorUIManager)mWriteActivity.getWriteUIManager());
		final boolean isShowingSPopup = wuim.isShowNewSPopup();
		final boolean isSPopUpCanceld = wuim.isSelectedNewSPopup();
		
		final WriteEditorView writeView = (WriteEditorView)mWriteActivity.getWriteView();
		
		if (writeView.getInputConnection().isComposing()) {
			writeView.getInputConnection().finishComposingText();
			if (!writeView.getCaret().isActive()) {
				writeView.getCaret().start();
			}
		}
		
		if (isSPopUpCanceld) {
			if (isShowingSPopup) {
				wuim.setShowNewSPopup(false);
			} else {
				keyboardCheckShowSPopup();
				wuim.setShowNewSPopup(true);
			}
		} else {
			keyboardCheckShowSPopup();
			wuim.setShowNewSPopup(true);
		}
	}

	private void keyboardCheckShowSPopup() {
		WriteEditorStatusManager wesm = (WriteEditorStatusManager)mWriteActivity.getWriteStatusManager();
		final boolean isShowingKeyboard = ((IKeyboardStatusSPopup)mWriteActivity).getShowingKeyboard();
		if (isShowingKeyboard) {
			hideKeyboard();
			((IKeyboardStatusSPopup)mWriteActivity).setKeyboardIsClosedOpenSpopup(true);
		} else {
			wesm.showSPopUpInsertMenu();
		}
	}

	private void hideKeyboard() {
		Activity activity = mWriteActivity;
		InputMethodManager imm = (InputMethodManager)mWriteActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}
	
	@Override
	protected void save(String savePath, boolean saveCopy, int closing, boolean isAsyncSave) {

		// Any text the input method is still composing is committed, and the input is restarted,
		// so the saved document includes it.
		final WriteEditorView writeView = (WriteEditorView)mWriteActivity.getWriteView();
		final WriteInputConnection con = writeView.getInputConnection();
		if (con.isComposing()) {
			con.finishComposingText();
			final InputMethodManager im = mWriteActivity.getInputMethodManager();
			im.restartInput(writeView);
		}
		
		final DocumentSessionManager sessionManager = mWriteActivity.getDocumentSessionManager();
		boolean isSaveOnline = sessionManager.isOnlineFile();
		// Saving is online when the file is online and this is not a copy; otherwise the async
		// flag decides. For example, an online file saved normally gives true, while a copy takes
		// isAsyncSave.
		isSaveOnline = (isSaveOnline && !saveCopy) ? true : isAsyncSave;
		sessionManager.setSaveOnline(isSaveOnline);
		
		// An unmodified document goes to the superclass save with the computed flag and skips the
		// backup, upload and native save below.
		if (!sessionManager.isModified()) {
			super.save(savePath, saveCopy, closing, isSaveOnline);
			return;
		}
			
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mWriteActivity.getApplicationContext());
		
		// A backup is made only when overwriting an existing local file that is not a template and
		// the create-backup preference is on (default false). A failed backup is logged and the
		// save goes on, and the binary is closed in every case.
		if (!saveCopy && !sessionManager.isNewFile() && !sessionManager.isOnlineFile() && !sessionManager.isTemplateFile()) {
			final String key = "write_pref_key_create_backup";
			boolean createBackup = sp.getBoolean(key, false);
			if (createBackup) {
				RoBinary bin = null;
				try {
					bin = RoBinary.fromPath(savePath);
					FileUtils.backupFile(bin, savePath);

				} catch (Exception e) {
					Log.e(TAG, "failed to create backup copy.", e);
				} finally {
					if (bin != null) {
						bin.close();
					}
				}
			}
		}
		
		// The save path and the upload target directory (taken from the intent's "selected_dir"
		// extra) are put on the activity's own intent, and the upload starter is queued on the UI
		// thread before the native save below runs.
		if (isSaveOnline) {
			Intent intent = mWriteActivity.getIntent();
			
			intent.putExtra("savedFilePath", savePath);
			intent.putExtra("destFileDirForUpload", intent.getStringExtra("selected_dir"));
			
			Activity curActivity = mWriteActivity;
			Log.i(curActivity.getPackageName(), "Uploader.start");
			curActivity.runOnUiThread(new UploadUtils.UploadStarter(intent, curActivity));
		}
		
		// The native save receives the activity's temporary save path, not savePath, after
		// onPreSave has been given savePath.
		mWriteActivity.onPreSave(savePath);
		String fontPath = mWriteActivity.getTempSaveFilePath();
		mNativeInterface.save(mWriteActivity.getDocType(),
				mWriteActivity.getDocId(), fontPath, closing);
	}

	/**
	 * A WriteAction bound to this manager's activity with 0 as its second constructor argument,
	 * holding a document id and the native interface.
	 */
	class SplitCellsAction extends WriteAction {

		private WriteInterface mNi;
		private int mDocId;
		
		public SplitCellsAction(int docId, WriteInterface ni) {
			super(WriteEditorActionManager.this.mWriteActivity, 0);
			mDocId = docId;
			mNi = ni;
		}

		@Override
		public void doIt(WriteAction.ActionArgs args) {

		}

	}
}
