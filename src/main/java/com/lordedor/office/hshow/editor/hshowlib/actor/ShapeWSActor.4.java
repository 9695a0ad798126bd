package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

import java.util.ArrayList;
import java.util.UUID;

// Shape-related workspace actors: axis auto toggles, chart type selection,
// gradient brush helpers, and picture change, camera and crop actions.
public class ShapeWSActor {
	public class ChartIndexActor implements IActor {

		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow mainActivity = (HShow) context;

			Frame mainFrame = mainActivity.getMainFrame();
			if (mainFrame == null) {
				return false;
			}

			Workspace workSpace = mainFrame.getWorkspace();
			if (workSpace == null) {
				return false;
			}

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			Combo combo = (Combo) sender;

			boolean result = false;

			LinearPanel verticalAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_VerticalAxisPage}"));
			// All five option pages are hidden first. The switch then shows at most one, so pages
			// from the previous chart type never stay visible.
			verticalAxisPage.setControlVisible(View.GONE);

			LinearPanel horizontalAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_HorizontalAxisPage}"));
			horizontalAxisPage.setControlVisible(View.GONE);

			LinearPanel legendAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_LegendAxisPage}"));
			legendAxisPage.setControlVisible(View.GONE);

			LinearPanel datalabelAxisPage = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_DataLabelAxisPage}"));
			datalabelAxisPage.setControlVisible(View.GONE);

			LinearPanel chartPager = (LinearPanel) tabItem
					.findById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDC_WS_ChartPage}"));
			chartPager.setControlVisible(View.GONE);

			// The raw 0-based combo index is stored before the map lookup, which uses the 1-based
			// key.
			com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.ChartUtil.ChartIndexUtil.prevSelectedIndex = combo.getSelectedIndex();

			// the chart index map is keyed from 1
			int nSel = combo.getSelectedIndex() + 1;
			int chartIndex = (com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.ChartUtil.ChartIndexUtil.chartIndexMap.get(nSel)).intValue();
			// Only indices 1, 2, 8, 12 and 1000 or above open an extra page. Indices 16, 25, 29 to
			// 99 and negative values select nothing: result stays false and every page stays
			// hidden.
			switch (chartIndex) {
			case 0:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 1:
				result = mainActivity.selectChartForm(chartIndex);
				legendAxisPage.setControlVisible(View.VISIBLE);
				break;
			case 2:
				result = mainActivity.selectChartForm(chartIndex);
				chartPager.setControlVisible(View.VISIBLE);
				break;
			case 3:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 4:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 5:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 6:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 7:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 8:
				result = mainActivity.selectChartForm(chartIndex);
				horizontalAxisPage.setControlVisible(View.VISIBLE);
				break;
			case 9:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 10:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 11:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 12:
				result = mainActivity.selectChartForm(chartIndex);
				verticalAxisPage.setControlVisible(View.VISIBLE);
				break;
			case 13:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 14:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 15:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 17:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 18:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 19:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 20:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 21:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 22:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 23:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 24:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 26:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 27:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			case 28:
				result = mainActivity.selectChartForm(chartIndex);
				break;
			default:
				// 100 to 999 selects a form with no extra page; 1000 and above also shows the data
				// label page.
				if (chartIndex >= 100 && chartIndex < 1000) {
					result = mainActivity.selectChartForm(chartIndex);
					break;
				}
				if (chartIndex >= 1000) {
					result = mainActivity.selectChartForm(chartIndex);
					datalabelAxisPage.setControlVisible(View.VISIBLE);
				}
				break;
			}

			return result;
		}

		/**
		 * Only the control-driven run does work; command events and live preview are not handled.
		 */
		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	public static class GradientBrushUtil {
		public static HncParameterArray  getGradientStops(Context context, int viewId) {
			Frame mainFrame = ((HShow)context).getMainFrame();
			if(mainFrame == null)
				return null;

			Workspace workSpace = mainFrame.getWorkspace();
			if(workSpace == null)
				return null;

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if(tabItem == null)
				return null;

			GradationSlider gslider = (GradationSlider)tabItem.findById( viewId );
			return getGradientStops(gslider);
		}
		/**
		 * Builds one stop per slider end point, in list order. It returns null when the slider has
		 * no end points, so callers must handle a missing stop array.
		 */
		public static HncParameterArray  getGradientStops(GradationSlider gslider) {
			ArrayList<GradationSlider.EndPoint> endPointList = gslider.getEndPointList();
			int nCount = endPointList.size();
			if(nCount <= 0)
				return null;

			HncParameterArray paramArray = new HncParameterArray(nCount);
			paramArray.setCount(nCount);
			for (int nIndex = 0; nIndex < nCount; nIndex++) {
				HncParameterSet	gradientStopParam;
				HncParameterSet	gradientColorParam;
				gradientStopParam = new HncParameterSet(32784);
				gradientColorParam = new HncParameterSet(32772);
				GradationSlider.EndPoint endPoint = endPointList.get(nIndex);
	            int color = endPoint.getColor();

				gradientColorParam.setUInt(40964, 6, 0);
				// Unpacks the ARGB color int into bytes. Example: 0xFF3366CC gives 51, 102 and
				// 204. The color's alpha byte is not forwarded; transparency comes from the end
				// point's alpha instead.
				gradientColorParam.setUInt(40965, 6, color >> 16 & 0xff);
				gradientColorParam.setUInt(40966, 6, color >> 8 & 0xff);
				gradientColorParam.setUInt(40967, 6, color >> 0 & 0xff);

				// Alpha and position are percentages scaled to 0..1, so 50 becomes 0.5.
				gradientStopParam.setFloat(40962, 10, endPoint.getAlpha() / 100.0F);
				gradientStopParam.setFloat(40963, 10, endPoint.getPosition() / 100.0F);
				gradientStopParam.setItemSet(40961, gradientColorParam);
				paramArray.setItemSet(nIndex, gradientStopParam);
			}
			return paramArray;
		}
		/**
		 * Fills and returns the caller's own angleOrCenter set. It returns null, leaving that set
		 * untouched, when the frame, workspace or selected tab is missing.
		 */
		public static HncParameterSet changeUIGradientDriection(Context context, HncParameterSet angleOrCenter, int viewId, int nDirection) {
			Frame mainFrame = ((HShow)context).getMainFrame();
			if(mainFrame == null)
				return null;
			Workspace workSpace = mainFrame.getWorkspace();
			if(workSpace == null)
				return null;

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if(tabItem == null)
				return null;

			int nStyle = 0;
			Button radialBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}"));
			Button rectBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}"));
			Spin  gradientAngleSpin = (Spin)tabItem.findById( FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradientAngle}"));


			if(radialBtn.getChecked()) {
				nStyle = 1;
			}
			else if(rectBtn.getChecked()) {
				nStyle = 2;
			}
			// Style 0 means neither the radial nor the rectangular button is checked; only then is
			// an angle written. The radial and rectangular styles get a center and focus rect
			// instead.
			if( nStyle == 0 ) {
				float fAngle = 0.f;
				// Direction to angle: 0→45, 1→135, 2→90, 3→315, 4→225, 5→270, 7→180. Direction 6
				// and any other value fall through to 0 degrees.
				switch (nDirection) {
				case 0 :
					fAngle = 45.f;
					break;
				case  1:
					fAngle = 135.f;
					break;
				case 2 :
					fAngle = 90.f;
					break;
				case 3 :
					fAngle = 315.f;
					break;
				case 4 :
					fAngle = 225.f;
					break;
				case 5 :
					fAngle = 270.f;
					break;
				case 7 :
					fAngle = 180.f;
					break;
				default :
					break;
				}
				//결과값을 파라미터셋에 담아 return한다.
				angleOrCenter.setFloat(40962, 10, fAngle);
				// The spin is set to the same angle so the control shows the value that is sent.
				gradientAngleSpin.setCur(fAngle);
			}
			else {
				HncParameterSet		paraCenter, paraFocus;
				paraCenter = new HncParameterSet(32769);
				paraFocus = new HncParameterSet(32769);

				// the focus reuses the center rect, so unlisted directions keep the center values
				RectF fGradientCenter = new RectF(0,0,0,0), fGradientFocus = fGradientCenter;

				switch (nDirection) {
				case 0 :
					fGradientCenter.left = 1;
					fGradientCenter.top = 1;
					fGradientCenter.right = 0;
					fGradientCenter.bottom = 0;
					break;
				case  1:
					fGradientCenter.left = 0;
					fGradientCenter.top = 1;
					fGradientCenter.right = 1;
					fGradientCenter.bottom = 0;
					break;
				case 2 :
					fGradientCenter.left = 0.5f;
					fGradientCenter.top = 0.5f;
					fGradientCenter.right = 0.5f;
					fGradientCenter.bottom = 0.5f;
					break;
				case 3 :
					fGradientCenter.left = 1;
					fGradientCenter.top = 0;
					fGradientCenter.right = 0;
					fGradientCenter.bottom = 1;
					break;
				case 4 :
					fGradientCenter.left = 0;
					fGradientCenter.top = 0;
					fGradientCenter.right = 1;
					fGradientCenter.bottom = 1;
					break;
				default :
					break;
				}
				paraCenter.setFloat(40961, 10, fGradientCenter.left);
				paraCenter.setFloat(40962, 10, fGradientCenter.top);
				paraCenter.setFloat(40963, 10, fGradientCenter.right);
				paraCenter.setFloat(40964, 10, fGradientCenter.bottom);

				// For directions 0 to 4 every field is reassigned here, so nothing from the center
				// survives. Example: direction 0 gives center (1, 1, 0, 0) and focus (0, 0, -1,
				// -1). Any other direction leaves both rects at (0, 0, 0, 0).
				switch (nDirection) {
				case 0 :
					fGradientFocus.left = 0;
					fGradientFocus.top = 0;
					fGradientFocus.right = -1;
					fGradientFocus.bottom = -1;
					break;
				case  1:
					fGradientFocus.left = -1;
					fGradientFocus.top = 0;
					fGradientFocus.right = 0;
					fGradientFocus.bottom = -1;
					break;
				case 2 :
					fGradientFocus.left = 0;
					fGradientFocus.top = 0;
					fGradientFocus.right = 0;
					fGradientFocus.bottom = 0;
					break;
				case 3 :
					fGradientFocus.left = 0;
					fGradientFocus.top = -1;
					fGradientFocus.right = -1;
					fGradientFocus.bottom = 0;
					break;
				case 4 :
					fGradientFocus.left = -1;
					fGradientFocus.top = -1;
					fGradientFocus.right = 0;
					fGradientFocus.bottom = 0;
					break;
				default :
					break;
				}
				paraFocus.setFloat(40961, 10, fGradientFocus.left);
				paraFocus.setFloat(40962, 10, fGradientFocus.top);
				paraFocus.setFloat(40963, 10, fGradientFocus.right);
				paraFocus.setFloat(40964, 10, fGradientFocus.bottom);

				angleOrCenter.setItemSet(40964, paraCenter);
				angleOrCenter.setItemSet(40965, paraFocus);
			}
			return angleOrCenter;
		}
		public static int getGradationType(Context context) {
			Frame mainFrame = ((HShow)context).getMainFrame();
			if(mainFrame == null)
				return 0;

			Workspace workSpace = mainFrame.getWorkspace();
			if(workSpace == null)
				return 0;

			TabItem tabItem = workSpace.getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
			if(tabItem == null)
				return 0;

			int nStyle = 0;
			Button radialBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRadial}"));
			Button rectBtn = (Button)tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GradationStyleRectangular}"));
			// Radial takes precedence when both buttons report checked. Returns 0 (no style) both
			// when neither is checked and when the UI cannot be found.
			if(radialBtn.getChecked()) {
				nStyle = 1;
			}
			else if(rectBtn.getChecked()) {
				nStyle = 2;
			}
			return nStyle;
		}


	}
	public class PictureChangeActor implements IActor{
		private String intentType;
		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hshow = (HShow) context;

			intentType = "vnd.android.cursor.dir/image";
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType(intentType);
			// Returns false straight away; the picked image only arrives later through the
			// activity result for this request code.
			hshow.startActivityForResult(intent, 24619);
			return false;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class PictureCameraActor implements IActor{

		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow hshow = (HShow) context;

			Intent itColorLable = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// A MediaStore row is inserted before the camera starts, so the capture is written to
			// that URI through EXTRA_OUTPUT. The random UUID title keeps successive captures
			// apart.
			String uuid = UUID.randomUUID().toString() + ".png";
			ContentValues values    = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, uuid);
			values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
			Uri uri    = hshow.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			itColorLable.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			// The URI is kept on the activity because the camera result is delivered later, by
			// request code, in a separate callback.
			hshow.setUUIDImageUri(uri);
			hshow.startActivityForResult(itColorLable, 24620);
			return false;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class AxisAutoAdornmentActor implements IActor{

		@Override
		public boolean run(IControl sender) {
			Check check = (Check)sender;
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow mainActivity = (HShow)context;
			int nAxisMinimumAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinumumAuto}" );
			int nAxisMaximumAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMaximumAuto}" );
			int nAxisMajorAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMajorAuto}" );
			int nAxisMinorAutoId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_AxisMinorAuto}" );

			HncParameterSet pNamedParam = new HncParameterSet(32831);
			HncParameterSet pAxisParam = new HncParameterSet(40966);
			HncParameterSet pMinumumMaximuByNumbersParam = new HncParameterSet(40961);

			if(check.getViewId() == nAxisMinimumAutoId) {
				// The value written is the inverse of the check state: checked (1) sends 0 and
				// unchecked sends 1. Only the field for the toggled check is set; the others stay
				// unset in the parameter sets.
				if(check.getControlChecked() == 1)
					pMinumumMaximuByNumbersParam.setUInt(40961, 6, 0);
				else
					pMinumumMaximuByNumbersParam.setUInt(40961, 6, 1);
			}
			else if(check.getViewId() == nAxisMaximumAutoId) {
				if(check.getControlChecked() == 1)
					pMinumumMaximuByNumbersParam.setUInt(40963, 6, 0);
				else
					pMinumumMaximuByNumbersParam.setUInt(40963, 6, 1);
			}
			else if(check.getViewId() == nAxisMajorAutoId) {
				if(check.getControlChecked() == 1)
					pAxisParam.setUInt(40964, 6, 0);
				else
					pAxisParam.setUInt(40964, 6, 1);
			}
			else if(check.getViewId() == nAxisMinorAutoId) {
				if(check.getControlChecked() == 1)
					pAxisParam.setUInt(40966, 6, 0);
				else
					pAxisParam.setUInt(40966, 6, 1);
			}

			HslAction action = mainActivity.createAction(45748);
			// Nesting order is fixed: the minimum/maximum set goes inside the axis set, and the
			// axis set goes inside the named set. A sender matching none of the four IDs still
			// sends empty sets.
			pAxisParam.setItemSet(40961, pMinumumMaximuByNumbersParam);
			pNamedParam.setItemSet(40966, pAxisParam);

			boolean returnValue = action.runWithUpdatesPaused(pNamedParam);
			// The action is released after running, and the run result is still returned.
			action.release();
			return returnValue;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class PictureCropActor implements IActor{

		@Override
		public boolean run(IControl sender) {
			Context context = sender.getViewContext();
			if (context == null) {
				return false;
			}

			HShow mainActivity = (HShow) context;
			Spin spin = (Spin) sender;
			if(spin != null) {
				int leftId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Left}");
				int topId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Top}");
				int rightId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Right}");
				int bottomId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Crop_Bottom}");

				// Each spin sends only its own crop side, converted from millimetres with
				// MmToLogical. It returns false when the action cannot be created or the spin
				// matches none of the four IDs.
				if(spin.getViewId() == leftId) {
					double leftSize = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40972, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(leftSize));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
				else if(spin.getViewId() == topId) {
					double topMm = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40973, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(topMm));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
				else if(spin.getViewId() == rightId) {
					double rightMm = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40974, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(rightMm));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
				else if(spin.getViewId() == bottomId) {
					double bottomMm = spin.getCur();
					HncParameterSet namedParam = new HncParameterSet(32804);
					HncParameterSet pCropParam = new HncParameterSet(32797);
					pCropParam.setFloat(40975, 10, (float)com.lordedor.office.hshow.editor.hshowlib.updater.ShapeWSActor.UpdateUtil.MmToLogical(bottomMm));
					namedParam.setItemSet(40961, pCropParam);
					HslAction action = mainActivity.createAction(45502);
					if(action == null)
						return false;

					boolean returnValue = action.runWithUpdatesPaused(namedParam);
					action.release();
					return returnValue;
				}
			}

			return false;
		}

		@Override
		public boolean run(Context context, Command eventData) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
}
