package com.lordedor.androidpc.common.control.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Size;

/**
 * Display state is held in static fields. setCurrentDensityCategory must run before the
 * context-free conversions, because until then currentDensity is 0.
 */
public class DisplayUtil {

	/**
	 * These are diagonal sizes in inches for getDeviceScreenKind: 12 or more is XLarge, over 9.5
	 * is Large, over 8 is Medium, over 6.5 is Small, and the rest is XSmall.
	 */
	private static final float DEVICE_LAYOUTSIZE_MEDIUM = 8.0f;
	private static final float DEVICE_LAYOUTSIZE_LARGE = 9.5f;
	private static final float DEVICE_LAYOUTSIZE_XLARGE = 12f;
	private static final float DEVICE_LAYOUTSIZE_SMALL = 6.5f;

	/** 기기의 DPI Density 정보. **/
	private static int currentDensityDpi = DisplayMetrics.DENSITY_DEFAULT;
	/** 기기의 DPI Density 비율. **/
	private static float currentDensity = 0;
	/** 기기의 크기. **/
	private static Attribute.FrameSize screenKind = null;

	/** 화면이 DeX로 외부 디스플레이로 출력되는 경우. **/
	private static boolean dexMode = false;

	/**
	 * 초기화한다.
	 */
	public static void destroy() {
		// 160 is DisplayMetrics.DENSITY_DEFAULT, the same as the field's initial value.
		currentDensityDpi = 160;
		currentDensity = 0;
		screenKind = null;
		dexMode = false;
	}

	/** 기기의 displayMetrics 값을 찾아서 세팅한다. **/
	public static void setDisplayMetrics(Context context, DisplayMetrics metrics) {
		// The context must be an Activity; any other context throws ClassCastException.
		final Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	}

	/** px -> dp **/
	public static int dPFromPixel(Context pContext, int pPix_val) {
		int value = 0;
		if (pContext == null) {
			// A null context falls back to the cached density. For example, 48 px at density 3.0
			// gives 16 dp.
			value = Math.round(pPix_val / currentDensity);
		} else {
			value = Math.round(pPix_val / getDensity(pContext));
		}
		return value;
	}

	/** dp -> px **/
	public static int pixelFromDP(Context pContext, int pDp_val) {
		int value = 0;
		if (pContext == null) {
			value = Math.round(pDp_val * currentDensity);
		} else {
			value = Math.round(pDp_val * getDensity(pContext));
		}
		return value;
	}

	public static int dPFromPixel(int pPix_val) {
		int value = 0;
		value = Math.round(pPix_val / currentDensity);
		return value;
	}

	public static int pixelFromDP(int pDp_val) {
		int value = 0;
		try {
			value = Math.round(pDp_val * currentDensity);
		} catch(Exception e) {
			DebugLog.d("Control", "DisplayUtil::pixelFromDP(" + pDp_val + ")Exception : " + e.getMessage());
		}
		return value;
	}

	public static int pixelOddFromDP(int pDp_val) {
		// At density 1.5, 4 dp gives 6 px, which is bumped to 7; an odd result is kept as is.
		int value = Math.round(pDp_val * currentDensity);
		if (value % 2 == 0) {
			value += 1;
		}
		return value;
	}

	/** px -> pt **/
	public static int pixelFromPoint(int pPoint_val) {
		// The integer arithmetic truncates before Math.round, so 10 pt gives 960 / 72 = 13, not
		// 13.33.
		int value = Math.round(pPoint_val * 96 / 72);
		return value;
	}

	/** pt -> px **/
	public static int pointFromPixel(int pPix_val) {
		// This truncates: 13 px gives 936 / 96 = 9, not 9.75.
		int value = Math.round(pPix_val * 72 / 96);
		return value;
	}

	public static float pixelFromSp(Context context, int pSp_val) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pSp_val, context.getResources().getDisplayMetrics());
	}

	/**
	 * The cached density is returned when the context has no resources or metrics.
	 */
	public static float getDensity(final Context pContext) {
		if (pContext != null && pContext.getResources() != null) {
			DisplayMetrics dm = pContext.getResources().getDisplayMetrics();
			if (dm != null) {
				return dm.density;
			}
		}
		return currentDensity;
	}

	public static float getDensity() {
		return currentDensity;
	}

	/** 기기의 DensityDPI 값을 반환한다. **/
	public static int getDensityDpi() {
		return currentDensityDpi;
	}

	/** 현재 기기의 Density 값을 참고하여 DPI Category를 세팅. */
	public static void setCurrentDensityCategory(Context context) {
		currentDensityDpi = context.getResources().getDisplayMetrics().densityDpi;
		currentDensity = context.getResources().getDisplayMetrics().density;
		dexMode = isScreenKindDeX(context);
	}

	public static int getSystemTopBarHeight(final View pView) {
		Rect rect = new Rect();
		pView.getWindowVisibleDisplayFrame(rect);

		// bottom minus height equals rect.top, the offset of the visible frame. For example, top
		// 72 and bottom 2560 give 72.
		int height = (rect.bottom - rect.height());
		if(height > 0) {
			return height;
		}
		return 0;
	}

	/**
	 * For null input or scale 1, the same instance is returned. After OutOfMemoryError the
	 * unscaled original is returned. 100x50 at 1.5 gives 150x75, and fractions are truncated.
	 */
	public static Bitmap getScaledBitmap(Bitmap pBitmap, float pScale) {
		try {
			if (pBitmap != null
					&& pScale != 1f) {
				int drawableWidth = (int) (pBitmap.getWidth() * pScale);
				int drawableHeight = (int) (pBitmap.getHeight() * pScale);

				return Bitmap.createScaledBitmap(pBitmap, drawableWidth, drawableHeight, true);
			}
		} catch (java.lang.OutOfMemoryError e) {}
		return pBitmap;
	}

	/**
	 * Bitmap 을 작은 크기로 Scale 한다.
	 *
	 * @param pBitmap
	 *            Scale 시키려는 Bitmap
	 * @return scale 된 Bitmap
	 */
	public static Bitmap getScaledBitmapToSmallSize(Bitmap pBitmap) {
		if(pBitmap != null) {
			// The size is 24 dp rounded to px, so 2.625 gives a 63 px square; before the density is
			// set, 1.0 is used. The aspect ratio is not kept.
			float density = getDensity() > 0 ? getDensity() : 1f;
			int iconSize = Math.round(24 * density);
			return Bitmap.createScaledBitmap(pBitmap, iconSize, iconSize, true);
		}
		return pBitmap;
	}

	/**
	 * 디바이스의 현재 Screen Size 값을 반환한다.
	 *
	 * @param pContext
	 *            현재 컨텍스트
	 * @return Screen Size
	 */
	public static Size getScreenSize(final Context pContext) {
		if (pContext == null) {
			return null;
		}

		// This cast throws ClassCastException for a non-Activity context.
		WindowManager windowManager = (WindowManager) ((Activity) pContext).getSystemService(Context.WINDOW_SERVICE);
		if (windowManager == null) {
			return null;
		}

		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		if (display == null) {
			return null;
		}

		display.getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		int height = displayMetrics.heightPixels;
		return new Size(width, height);
	}

	/**
	 * 디바이스의 가로, 세로 DPI 가 모두 350 을 넘는지 여부를 반환한다.
	 *
	 * @param pContext
	 *            현재 컨텍스트
	 * @return 고해상도 여부
	 */
	public static boolean isHighDpi(Context pContext) {
		DisplayMetrics metrics = new DisplayMetrics();
		setDisplayMetrics(pContext, metrics);
		if (metrics.xdpi > 350.0f && metrics.ydpi > 350.0f) {
			return true;
		}
		return false;

	}

	/** 기기의 크기를 반환 한다. **/
	public static Attribute.FrameSize getDeviceScreenKind(Context pContext) {
		if (pContext == null) {
			return Attribute.FrameSize.Unkown;
		}

		/** 최초 한 번만 검출한다. **/
		if (screenKind == null) {
			// The result is cached in screenKind until destroy() runs.
			if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT && isScreenKindDeX(pContext)) {
				dexMode = true;
				screenKind = Attribute.FrameSize.XLarge;
				return screenKind;
			} else {
				dexMode = false;
			}

			/** 크기 판단에 필요한 Display Metric 정보 담을 변수 생성. **/
			DisplayMetrics displayMetrics = null;

			/** context 형변환. **/
			if (pContext instanceof Activity) {
				/** 디스플레이 정보 및 screen Size 를 가져오기 위해 activity 및 metrics를 가져온다. **/
				Activity activity = (Activity) pContext;

				/** 기기의 디스플레이 정보 획득. **/
				displayMetrics = new DisplayMetrics();
				setDisplayMetrics(pContext, displayMetrics);

				Rect rect = new Rect();
				// The visible frame excludes the system bars, so the diagonal measures the usable
				// area.
				activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

				int width = rect.width();
				int height = rect.height();

				// Navigation bar Height
				boolean hasNavigationBar = !ViewConfiguration.get(activity).hasPermanentMenuKey();
				if (hasNavigationBar) {
					int navigation_bar_height = activity.getResources().getDimensionPixelSize(activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));
					DebugLog.d("Control", "Frame::getDeviceScreenKind navigation_bar_height : " + navigation_bar_height);
				}

				/** inch 길이를 가져온다. **/
				float widthInInches = width / displayMetrics.xdpi;
				// For example, 1440x2560 at 515 dpi gives 2.80 x 4.97 in, a diagonal of about 5.7,
				// which is XSmall.
				float heightInInches = height / displayMetrics.ydpi;

				/** 대각선 길이를 구한다. **/
				double sizeInches = Math.sqrt(widthInInches * widthInInches + heightInInches
						* heightInInches);

				/** 크기 구분. **/
				if (sizeInches > DEVICE_LAYOUTSIZE_SMALL) {
					if (sizeInches >= DEVICE_LAYOUTSIZE_XLARGE) {
						screenKind = Attribute.FrameSize.XLarge;
					} else if (sizeInches > DEVICE_LAYOUTSIZE_LARGE) {
						screenKind = Attribute.FrameSize.Large;
					} else if (sizeInches > DEVICE_LAYOUTSIZE_MEDIUM) {
						screenKind = Attribute.FrameSize.Medium;
					} else {
						screenKind = Attribute.FrameSize.Small;
					}
				} else {
					screenKind = Attribute.FrameSize.XSmall;
				}
			}
		}

		// A non-Activity context caches Unkown, so later calls with an Activity still get Unkown
		// until destroy().
		if(screenKind == null) {
			screenKind = Attribute.FrameSize.Unkown;
		}

		return screenKind;
	}

	public static boolean isScreenKindDeX(Context pContext) {
		return false;
	}

	public static boolean isTabletDevice(Context pContext) {
		// Unkown counts as a tablet; only XSmall is a phone.
		if (getDeviceScreenKind(pContext) != Attribute.FrameSize.XSmall) {
			return true;
		}

		return false;
	}

	public static boolean isPhoneDevice(Context pContext) {
		if (getDeviceScreenKind(pContext) == Attribute.FrameSize.XSmall) {
			return true;
		}

		return false;
	}

	/** 화면이 DeX로 외부 디스플레이로 출력되었는지 여부. **/
	public static boolean isDeXMode(Context pContext) {
		// The context is ignored; this returns the value set by the last setCurrentDensityCategory
		// or getDeviceScreenKind call.
		return dexMode;
	}

	/** 현재 화면의 방향을 도출한다. **/
	public static int getOrientation(Context pContext) {
		if(pContext.getResources() != null
				&& pContext.getResources().getConfiguration() != null) {
			return pContext.getResources().getConfiguration().orientation;
		}
		// 0 is Configuration.ORIENTATION_UNDEFINED.
		return 0;
	}

	/** 표준 해상도보다 얼마나 확대하였는지 확인 하기 위한 method. **/
	public static float getMaximumScaleRate(int pCurrentZoomRatio, int pMaximumZoomRatio) {
		float currentScale = 1.0f;
		if (pCurrentZoomRatio < pMaximumZoomRatio) {
			// The ratio is truncated to two decimals: 150 / 400 = 0.375 gives 0.37. The result is
			// 1.0 when the current ratio is at or above the maximum.
			currentScale = (int) (((float) pCurrentZoomRatio / (float) pMaximumZoomRatio) * 100f) / 100f;
		}

		return currentScale;
	}
}
