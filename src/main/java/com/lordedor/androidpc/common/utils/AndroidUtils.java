/*
 * Static helpers that read device and display properties for layout decisions. Tablet detection
 * runs a shell command that reads the system build properties. Frame size sorts an Activity's
 * physical diagonal in inches into FrameSize buckets; the size predicates and getScaleFactor
 * recompute it on every call. Density conversions scale by DisplayMetrics.density. The status bar,
 * screen size and inset helpers compare the decor view's visible frame with the display. Window
 * measurements happen only when the Context is an Activity, and getDisplayInsets requires one.
 */
package com.lordedor.androidpc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public final class AndroidUtils {
	
	
	/**
	 * Set once at class load by a substring match on the device model string.
	 */
	public static final boolean IS_CHROMEBOOK = Build.MODEL.contains("Chromebook");

	/**
	 * Set once at class load; true from API 24 upward.
	 */
	public static final boolean isAndroidNOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	
	
    /**
     * Returns 1 when some line of /system/build.prop starts with ro.build.characteristics and
     * contains tablet. It returns 2 otherwise, including when the command or the read throws
     * IOException.
     */
    private static int detectTabletFromBuildProp() {
        try {
            final Runtime rt = Runtime.getRuntime();
            final Process process = rt.exec("cat /system/build.prop");
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), Charset.defaultCharset()), 1024);
            String line;
            while ((line = reader.readLine()) != null) {
                // A substring test, so ro.build.characteristics=nosdcard,tablet matches as well as
                // a bare tablet value.
                if (line.startsWith("ro.build.characteristics") && line.contains("tablet")) {
                    return 1;
                }
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return 2;
    }
    
	/**
	 * Reads the build properties to decide whether the device is a tablet.
	 */
	public static boolean isTablet() {
		
        // Every call starts a new process, so repeated queries pay that cost each time.
        int tabletChecker = detectTabletFromBuildProp();
        if (tabletChecker == 1) {
            return true;
        }

        return false;
	}
 
	
 	/**
 	 * Starts from a 25dp estimate, for example 50px at density 2.0. When ac is an Activity, that
 	 * estimate is replaced by the top of the window's visible display frame. dpToPxFloat runs
 	 * before the null check, so ac must not be null.
 	 */
 	public static int getStatusBarHeight(Context ac) {
		
		float statusBarHeightPxFloat = dpToPxFloat(ac, 25);
		
		if (null != ac && ac instanceof Activity) {
		      
		      Activity activity = (Activity) ac;
		      Rect rectangle = new Rect();
		      Window window = activity.getWindow();
		      window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
		      int statusBarHeight = rectangle.top;
		      
		      statusBarHeightPxFloat = statusBarHeight;
		}
		// The cast truncates, so a 52.5px estimate becomes 52.
		return (int) statusBarHeightPxFloat;
	}
	
	public static int getActionBarHeight(Activity context) {
		// A fixed 40dp rather than a measured bar, for example 120px at density 3.0.
		return dpToPx(context, 40);
	}
	
	/**
	 * Only a Medium frame at density exactly 2.0 yields 1.3. Every other case yields 1, including
	 * the null frame size returned for non-Activity contexts.
	 */
	public static float getScaleFactor(Context context) {
		float scaleFactor = 1f;
		FrameSize frameSize = getFrameSize(context);
		if (frameSize == null) return scaleFactor;
		switch (frameSize) {
			case Medium:
				float screenScale = context.getResources().getDisplayMetrics().density;
				if (screenScale == 2) 
					scaleFactor = 1.3f;
				
				break;
		}
		return scaleFactor;
	}
	
	public static enum FrameSize {
		XSmall, Small, Medium, Large, XLarge, Unkown;
	}
	
	/**
	 * Returns null for a null or non-Activity context. Otherwise it divides pixels by the dpi of
	 * each axis to get inches and takes the diagonal. For example, 1600x2560 at 320 dpi is 5 by 8
	 * inches, a diagonal of about 9.43, which is Medium.
	 */
	private static FrameSize getFrameSize(Context context) {
		FrameSize frameSize = null;
		if (null == context) return null;
		if (context instanceof Activity) {
			Activity activity = (Activity)context;
			DisplayMetrics dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			
			// Without a permanent menu key, the height reported by getMetrics excludes the
			// on-screen navigation bar, so that bar's height is added back.
			boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
			if (!hasMenuKey) {
				int navBarHeightPx = activity.getResources().getDimensionPixelSize(activity.getResources().
											getIdentifier("navigation_bar_height", "dimen", "android"));
				if (navBarHeightPx > 0) {
					// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value passes through unchanged
					// apart from the int cast.
					int navHeight = (int)TypedValue.applyDimension(0, navBarHeightPx, dm);
					height = height + navHeight;
				}
			}
			
			float wi = width / dm.xdpi;
			float hi = height / dm.ydpi;
			double screenInches = Math.sqrt(wi * wi + hi * hi);
			// Thresholds are 6.0, 8.0 and 10.0 inclusive; Large is strictly below 12.0, and 12.0
			// or more is XLarge.
			if (screenInches <= 6.0){
				frameSize = FrameSize.XSmall;
			} else if(screenInches <= 8.0){
				frameSize = FrameSize.Small;
			} else if(screenInches <= 10.0){
				frameSize = FrameSize.Medium;
			} else if(screenInches < 12.0){
				frameSize = FrameSize.Large;
			} else {
				frameSize = FrameSize.XLarge;
			}
		}
		
		return frameSize;
	}
	
	/**
	 * With a null or non-Activity context, each of these five predicates returns false because
	 * getFrameSize returns null.
	 */
	public static boolean isXLarge(Context context) {
		return getFrameSize(context) == FrameSize.XLarge;
	}
	
	public static boolean isLarge(Context context) {
		return getFrameSize(context) == FrameSize.Large;
	}
	
	public static boolean isMedium(Context context) {
		return getFrameSize(context) == FrameSize.Medium;
	}
	
	public static boolean isSmall(Context context) {
		return getFrameSize(context) == FrameSize.Small;
	}
	
	public static boolean isXSmall(Context context) {
		return getFrameSize(context) == FrameSize.XSmall;
	}

	/** Large and XLarge frame sizes both count as a large screen. */
	public static boolean isLargeScreen(Context context) {
		return isLarge(context) || isXLarge(context);
	}

	/** True when the Activity runs in a multi-window (split or free-form) window, API 24+. */
	public static boolean isWindowedMode(Context context) {
		// The SDK check must stay first: short-circuiting keeps isInMultiWindowMode, an API 24
		// method, from running on older releases.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && context instanceof Activity
				&& ((Activity) context).isInMultiWindowMode();
	}

	/** True when the Activity's window has an options menu panel. */
	public static boolean usesOptionsMenu(Activity activity) {
		// A null activity or window gives false here, which makes isButtonLayoutRequired return
		// true.
		return activity != null && activity.getWindow() != null
				&& activity.getWindow().hasFeature(Window.FEATURE_OPTIONS_PANEL);
	}

	/** Buttons are laid out on screen when there is no options menu to hold them. */
	public static boolean isButtonLayoutRequired(Activity activity) {
		return !usesOptionsMenu(activity);
	}
	
	/**
	 * 디바이스 별 픽셀 값 계산값
	 * 
	 * @param c			context 
	 * @param dipValue	dp값
	 *
	 * @return			픽셀 값
	 *
	 */
	public static int dipToPixels(Context c, int dipValue) {
		DisplayMetrics metrics = c.getResources().getDisplayMetrics();
		// Math.round rounds halves up, so 15dp at density 1.5 gives 22.5, which becomes 23.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
	}
 	
	public static int dpToPxRounded(Context c, float dp) {
		// Accepts fractional dp, so 10.4dp at density 2.0 gives 20.8, which rounds to 21.
		return Math.round(dp * c.getResources().getDisplayMetrics().density);
	}
 	
	/**
	 * 픽셀값을 dp 값으로 환산 
	 * 
	 * @param    px			픽셀값
	 *
	 * @return   dp value 	
	 *
	 */
	public static int pxToDp(Context c, int px) {
		// Adding 0.5 before the int cast rounds halves up for non-negative input, so 75px at
		// density 2.0 gives 37.5 + 0.5, which becomes 38.
		return (int) (px / c.getResources().getDisplayMetrics().density + 0.5);
	}
	
	/**
	 * dp값을 px 값으로 환산 
	 * 
	 * @param    dp			dp값
	 *
	 * @return   픽셀값 	
	 *
	 */
	public static int dpToPx(Context c, int dp) {
		return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5);
	}
	
	/**
	 * dp값을 px 값으로 환산 
	 * 
	 * @param    dp			dp값
	 *
	 * @return   픽셀값 	
	 *
	 */
	public static float dpToPxFloat(Context c, float dp) {
		// Unrounded; getStatusBarHeight uses it for its fallback estimate.
		return dp * c.getResources().getDisplayMetrics().density;
	}
		
	/**
	 * 세로 모드 스크린 사이즈 구한다.
	 * 
	 * @param c		context
	 *
	 * @return 		width[0]=스크린 넓이 값 , width[1]=스크린 높이 값
	 *
	 */
	public static float[] getPortraitScreenSize(Context c) {
		WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
				
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		
		float[] width = {0f, 0f};
		
		// Index 0 always gets the larger side, so 1080x1920 and 1920x1080 both return {1920,
		// 1080}.
		width[0] = metrics.heightPixels > metrics.widthPixels ? metrics.heightPixels : metrics.widthPixels;
		width[1] = metrics.heightPixels > metrics.widthPixels ? metrics.widthPixels : metrics.heightPixels;

		return width;
	}
	
	/**
	 * 스크린 사이즈를 구한다.
	 * 
	 * @param c			context
	 * @param isPortrait 세로모드 여부
	 *
	 * @return 			width[0]=스크린 넓이 값 , width[1]=스크린 높이 값 
	 *
	 */
	public static float[] getScreenSize(Context c, boolean isPortrait) {
		WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
				
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		
		float[] width = {0f, 0f};
		
		// With isPortrait the result matches getPortraitScreenSize. Otherwise it is the current
		// orientation's width then height.
		if(isPortrait) {
			width[0] = metrics.heightPixels > metrics.widthPixels ? metrics.heightPixels : metrics.widthPixels;
			width[1] = metrics.heightPixels > metrics.widthPixels ? metrics.widthPixels : metrics.heightPixels;
		} else{
			width[0] = metrics.widthPixels;
			width[1] = metrics.heightPixels;
		}
		
		return width;
	}
	
	/**
	 * 디스플레이 Insets(기기별 Toolbar 사이즈)를 구한다.
	 * 
	 * @param c			context
	 *
	 * @return 			insets[0] = 스크린 넓이 값 , insets[1] = 스크린 높이 값 , 
	 * 					insets[2] = 디바이스 하단(Toolbar) 높이 값, insets[3] = 디바이스 상단(Toolbar) 높이 값
	 *
	 */
 	public static int[] getDisplayInsets(Context context) {
		 Rect rectangle = new Rect();
	      // The unchecked cast throws ClassCastException for any Context that is not an Activity.
	      Window window = ((Activity) context).getWindow();
	      window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
	      final Activity activity = (Activity) context;
	      Display display = activity.getWindowManager().getDefaultDisplay();
	      DisplayMetrics metrics = new DisplayMetrics();
	      int realWidth = 0;
	      int realHeight = 0;

	      display.getMetrics(metrics);
	      realWidth = metrics.widthPixels;
	      realHeight = metrics.heightPixels;
	      // getMetrics excludes system decorations, so the full size is read by reflection. API 14
	      // to 16 uses getRawWidth and getRawHeight; 17 and later use getRealSize. A reflection
	      // failure leaves the getMetrics size in place.
	      if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT <17) {
	         try {
	            realWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
	            realHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
	         }
	         catch (final Exception ignored) {
	         }
	      }
	      else if (Build.VERSION.SDK_INT >= 17) {
	         try {
	            final Point realSize = new Point();
	            Display.class.getMethod("getRealSize", Point.class)
	               .invoke(display, realSize);
	            realWidth = realSize.x;
	            realHeight = realSize.y;
	         }
	         catch (final Exception ignored) {
	         }
	      }
	      
	      int bottom;
	      int topOffset;
	      
	      topOffset = rectangle.top;
	      // For example, a real height of 2560 with the visible frame ending at 2392 gives a
	      // bottom inset of 168.
	      if (rectangle.bottom != realHeight) {
	         bottom = realHeight - rectangle.bottom;
	      }
	      else {
	         bottom = 0;
	      }
		 
	      return new int[]{realWidth ,realHeight,bottom,topOffset};
	}
 		
}
