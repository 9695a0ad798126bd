/*
 * Collects the points of one drawn stroke and, on startRecognize, passes them to
 * TFDrawingSDKManager.recognizeShape2, then reports the result through a ShapeCallback. The caller
 * adds points with addStrokePoint and then calls startRecognize with a point count and the
 * stroke's Path. For a Path whose ends nearly meet, the Path is rescaled and resampled into two
 * extra point lists, and those lists are tried before the raw points. initialize and destroy pair
 * up on a static load count, so the SDK data loads once and is released when that count reaches
 * zero. When recognition is off or finds nothing, the raw points are sent back as a plain
 * polyline.
 */
package com.tf.thinkdroid.recognize.shape;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import com.lordedor.tfdrawing.sdk.engine.TFDrawingSDKManager;
import com.tf.thinkdroid.recognize.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * shape wrapper
 *
 */
public class ShapeWrapper {

    /**
     * Status codes. ERR_ERROR also marks a local recognition miss inside
     * startRecognizeTFDrawingShapeEngine, which switches to the raw-point fallback.
     */
    public static final int ERR_NONE = 0;
    public static final int ERR_ERROR = 1;

    private static final String TAG = "ShapeWrapper";

    /**
     * Engine selectors compared against mUsedEngine. initialize, destroy and startRecognize each
     * branch on this value.
     */
    private static final int ENGINE_TFDRAWINGSDK = 0;
    private static final int ENGINE_SPENSDK_VO = 1;
    private static final int ENGINE_SPENSDK_TFDRAWINGSDK = 2;

    private Context mContext;
    /**
     * mShapeStroke holds the caller's raw points. The Ex list holds samples from the normalized
     * path, and the Ex2 list holds samples from the squared path.
     */
    private List<PointF> mShapeStroke = new ArrayList<PointF>();
    private List<PointF> mShapeExStroke = new ArrayList<PointF>();
    private List<PointF> mShapeEx2Stroke = new ArrayList<PointF>();
    private ShapeCallback mShapeCallback;
    private int mUsedEngine = ENGINE_TFDRAWINGSDK;
    private boolean enableShapeRecognize = true;
    /**
     * These are static, so every instance shares them. engineLoadCnt counts the TFDrawing
     * initialize calls that destroy must balance.
     */
    private static int engineLoadCnt = 0;
    private static boolean isInitializeEngineSPenShape = false;
    private static boolean isInitializeEngineTFDrawingShape = false;
    private int mNPoints = 0;

    private boolean isExpensionRecog = false;
    /**
     * Set in startRecognize so that the shorter bounds side becomes 300 units. Results from the Ex
     * list are divided by these factors to map them back to the caller's coordinates.
     */
    private float scaleX = 1f;
    private float scaleY = 1f;
    private boolean is2ndExpensionRecog = false;
    /**
     * Extra stretch applied to the shorter axis after normalizing, so that the Ex2 samples come
     * from a square box.
     */
    private float scaleWidth = 1f;
    private float scaleHeight = 1f;

    public ShapeWrapper(Context context) {
        this.mContext = context;
        // The constructor already calls initialize, so each instance adds one to the shared load
        // count and needs exactly one destroy call.
        initialize();
    }

    private int initializeSPenShapeEngine() {
        return ERR_NONE;
    }

    private int initializeTFDrawingShapeEngine() {
        // Loads the SDK data only for the first user. The count below still rises on every call,
        // so each call needs a matching destroy.
        if(!isInitializeEngineTFDrawingShape) {
            TFDrawingSDKManager.initializeData();
            isInitializeEngineTFDrawingShape = true;
        }

        engineLoadCnt++;

        return ERR_NONE;
    }

    public int initialize() {
        int ret = 0;
        
        if(mUsedEngine == ENGINE_TFDRAWINGSDK) {
            ret = initializeTFDrawingShapeEngine();
        }

        if(mUsedEngine == ENGINE_SPENSDK_VO) {
            ret = initializeSPenShapeEngine();
        }

        if(mUsedEngine == ENGINE_SPENSDK_TFDRAWINGSDK) {
            ret = initializeTFDrawingShapeEngine();
            ret = initializeSPenShapeEngine();
        }

        // Drops points left over from any earlier stroke.
        mShapeStroke.clear();
        mShapeExStroke.clear();
        mShapeEx2Stroke.clear();

        return ret;
    }

    private int destroySPenShapeEngine() {
        isInitializeEngineSPenShape = false;

        return ERR_NONE;
    }

    private int destroyTFDrawingShapeEngine() {
        // The guard keeps the count from going below zero. Once the count reaches zero, the shared
        // data is released and the flag is reset, so the next initialize loads the data again.
        if(engineLoadCnt > 0) {
            engineLoadCnt--;
        }

        if(engineLoadCnt == 0) {
            TFDrawingSDKManager.finishData();
            isInitializeEngineTFDrawingShape = false;
        }

        return ERR_NONE;
    }

    public int destroy() {
        if(mUsedEngine == ENGINE_TFDRAWINGSDK) {
            destroyTFDrawingShapeEngine();
        }

        if(mUsedEngine == ENGINE_SPENSDK_VO) {
            destroySPenShapeEngine();
        }

        if(mUsedEngine == ENGINE_SPENSDK_TFDRAWINGSDK) {
            destroyTFDrawingShapeEngine();
            destroySPenShapeEngine();
        }

        return ERR_NONE;
    }

    public void startStroke()
    {
    }

    /**
     * The time argument is ignored. The PointF reference itself is stored, so any later change the
     * caller makes to it shows up here.
     */
    public void addStrokePoint(PointF point, double time) {
        mShapeStroke.add(point);
    }

    private void addExStrokePoint(float x, float y, double time) {
        PointF point = new PointF(x, y);
        mShapeExStroke.add(point);
    }

    private void addEx2StrokePoint(float x, float y, double time) {
        PointF point = new PointF(x, y);
        mShapeEx2Stroke.add(point);
    }

    public void endStroke() {
    }

    /**
     * nPoints is kept for the fallback in startRecognizeTFDrawingShapeEngine, which may use only
     * the first size-minus-nPoints raw points. Both expansion flags are reset so that values from
     * an earlier stroke cannot leak into this one.
     */
    public void startRecognize(int nPoints, Path path) {

        mNPoints = nPoints;
        isExpensionRecog = false;
        is2ndExpensionRecog = false;

        if (mUsedEngine == ENGINE_TFDRAWINGSDK) {

            if(path != null) {
                RectF rectBounds = new RectF();
                path.computeBounds(rectBounds, true);

                isExpensionRecog = false;

                Matrix matrix = new Matrix();
                scaleX = 1f;
                scaleY = 1f;

                // Scales so that the shorter side of the bounds becomes 300 units. For example,
                // 600x150 bounds give a scale of 2, and the scaled path is 1200x300.
                if(rectBounds.width() > rectBounds.height()) {
                    scaleX = 300f / rectBounds.height();
                    scaleY = scaleX;
                } else {
                    scaleX = 300f / rectBounds.width();
                    scaleY = scaleX;
                }

                matrix.setScale(scaleX, scaleY);

                Path pathResult = new Path();

                path.transform(matrix, pathResult);

                PathMeasure pathMeasure = new PathMeasure(pathResult, false);

                float[] pos1 = {0, 0};
                float[] pos2 = {0, 0};
                float[] pos3 = {0, 0};
                float measureLength = pathMeasure.getLength();

                pathMeasure.getPosTan(0, pos2, null);
                pathMeasure.getPosTan(pathMeasure.getLength(), pos3, null);

                float diffX = Math.abs(pos2[0] - pos3[0]);
                float diffY = Math.abs(pos2[1] - pos3[1]);

                // The ends of the scaled path lie within 150 units of each other on both axes, so
                // the stroke counts as nearly closed. Only then are the resampled lists built and
                // used.
                if(diffX < 150 && diffY < 150) {
                    isExpensionRecog  = true;

                    // The sampling step is (int)length/1000+1, with a minimum of 5. A length of
                    // 2400 gives 3, which is raised to 5. A length of 7000 gives 8.
                    int limitCount = (int)measureLength / 1000 + 1;
                    limitCount = limitCount < 5 ? 5 : limitCount;

                    // Samples every step units along the path. The end point and then the start
                    // point are appended, so the sample list closes back on its first point.
                    for (int i = 0; i < measureLength; i += limitCount) {
                        pathMeasure.getPosTan(i, pos1, null);
                        addExStrokePoint(pos1[0], pos1[1], 0);
                    }

                    pathMeasure.getPosTan(pathMeasure.getLength(), pos1, null);
                    addExStrokePoint(pos1[0], pos1[1], 0);

                    pathMeasure.getPosTan(0, pos1, null);
                    addExStrokePoint(pos1[0], pos1[1], 0);

                    is2ndExpensionRecog = false;
                    scaleWidth = 1f;
                    scaleHeight =1f;

                    // Stretches the shorter axis by the aspect ratio, making the box square.
                    // Continuing the 600x150 example, the 1200x300 path gets scaleHeight 4 and
                    // becomes 1200x1200.
                    if(rectBounds.width() / rectBounds.height() > 1) {
                        scaleHeight = rectBounds.width() / rectBounds.height();
                        is2ndExpensionRecog = true;
                    } else if(rectBounds.height() / rectBounds.width() > 1) {
                        scaleWidth = rectBounds.height() / rectBounds.width();
                        is2ndExpensionRecog = true;
                    }

                    if (is2ndExpensionRecog) {
                        Matrix matrixEx2 = new Matrix();
                        matrixEx2.setScale(scaleWidth, scaleHeight);

                        Path pathResultEx2 = new Path();
                        pathResult.transform(matrixEx2, pathResultEx2);

                        PathMeasure pathMeasureEx2 = new PathMeasure(pathResultEx2, false);

                        float[] posEx2 = {0, 0};
                        float measureLengthEx2 = pathMeasureEx2.getLength();

                        int limitCountEx2 = (int)measureLengthEx2 / 1000 + 1;
                        limitCountEx2 = limitCountEx2 < 5 ? 5 : limitCountEx2;

                        for (int i = 0; i < measureLengthEx2; i += limitCountEx2) {
                            pathMeasureEx2.getPosTan(i, posEx2, null);
                            addEx2StrokePoint(posEx2[0], posEx2[1], 0);
                        }

                        pathMeasureEx2.getPosTan(pathMeasureEx2.getLength(), posEx2, null);
                        addEx2StrokePoint(posEx2[0], posEx2[1], 0);

                        pathMeasureEx2.getPosTan(0, posEx2, null);
                        addEx2StrokePoint(posEx2[0], posEx2[1], 0);
                    }
                }
            }

            // This runs even when path is null. In that case isExpensionRecog stays false, and
            // only the raw points are recognized.
            startRecognizeTFDrawingShapeEngine(path);
        }

        if(mUsedEngine == ENGINE_SPENSDK_VO) {
            startRecognizeSPenShapeEngine();
        }

        if(mUsedEngine == ENGINE_SPENSDK_TFDRAWINGSDK) {
            startRecognizeSPenShapeTFDrawingShapeEngine();
        }
    }

    /**
     * Tries the squared Ex2 samples first, then the Ex samples, then the raw points. A local
     * result of ERR_ERROR, or recognition being disabled, leads to the polyline fallback. The
     * method always returns 0, so callers learn the outcome only through the callback.
     */
    private int startRecognizeTFDrawingShapeEngine(Path path) {
        if(isInitializeEngineTFDrawingShape) {
            int result = 0;

            if(enableShapeRecognize) {
                if(isExpensionRecog) {
                    ShapeAttributes retAttribute2 = null;

                    if(is2ndExpensionRecog && mShapeEx2Stroke.size() > 0) {
                        retAttribute2 = TFDrawingSDKManager.recognizeShape2(mShapeEx2Stroke.toArray(), mShapeEx2Stroke.size());
                    }

                    // A rectangle found on the squared samples cannot be mapped back with a single
                    // scale. Its output is therefore built from the original path's bounds rather
                    // than from the engine's points.
                    if (is2ndExpensionRecog && mShapeCallback != null && retAttribute2.getShapeType() == Constants._ShapeType.S_RECTANGLE) {
                        RectF rectBounds = new RectF();
                        path.computeBounds(rectBounds, true);

                        ArrayList<PointF> nPoints = new ArrayList<PointF>();

                        // If corner 0 and corner 2 differ in both x and y, the rectangle is
                        // treated as axis-aligned, and the bounding-box corners are emitted with
                        // the first corner repeated to close the shape. Otherwise a diamond is
                        // built from the midpoints of the four edges.
                        if(retAttribute2.getPoints().get(0).x != retAttribute2.getPoints().get(2).x
                         && retAttribute2.getPoints().get(0).y != retAttribute2.getPoints().get(2).y) {
                            nPoints.add(new PointF(rectBounds.left, rectBounds.top));
                            nPoints.add(new PointF(rectBounds.left, rectBounds.bottom));
                            nPoints.add(new PointF(rectBounds.right, rectBounds.bottom));
                            nPoints.add(new PointF(rectBounds.right, rectBounds.top));
                            nPoints.add(new PointF(rectBounds.left, rectBounds.top));
                        } else {
                            nPoints.add(new PointF(rectBounds.left + (Math.abs(rectBounds.right - rectBounds.left)/2f), rectBounds.top));
                            nPoints.add(new PointF(rectBounds.left, rectBounds.top + (Math.abs(rectBounds.bottom-rectBounds.top)/2f)));
                            nPoints.add(new PointF(rectBounds.left + (Math.abs(rectBounds.right - rectBounds.left)/2f), rectBounds.bottom));
                            nPoints.add(new PointF(rectBounds.right, rectBounds.top + (Math.abs(rectBounds.bottom-rectBounds.top)/2f)));
                            nPoints.add(new PointF(rectBounds.left + ((rectBounds.right - rectBounds.left)/2f), rectBounds.top));
                        }

                        // The count is the fixed value 5, which matches the five points added on
                        // either branch. The middle point, axes and angle are sent as zeros.
                        mShapeCallback.onShapeRecognized("TFDRAWING-EX2-RECT : " + retAttribute2.getShapeType(), null, retAttribute2.getShapeType(), new PointF(0, 0), 0, 0, 0, 5, nPoints);
                        result = 0;

                    } else if (is2ndExpensionRecog && retAttribute2.getShapeType() == Constants._ShapeType.S_UNKNOWN) {
                        // An unknown result on the squared samples goes straight to the fallback.
                        // The Ex samples are not tried.
                        result = ERR_ERROR;

                    } else {
                        // Reached when there is no Ex2 pass, when Ex2 found a known shape other
                        // than a rectangle, or when a rectangle was found but no callback is set.
                        ShapeAttributes retAttribute = TFDrawingSDKManager.recognizeShape2(mShapeExStroke.toArray(), mShapeExStroke.size());

                        if (mShapeCallback != null && retAttribute.getShapeType() != Constants._ShapeType.S_UNKNOWN) {
                            result = 0;
                        } else {
                            result = ERR_ERROR;
                        }

                        if(mShapeCallback != null && retAttribute.getShapeType() != Constants._ShapeType.S_UNKNOWN) {
                            ArrayList<PointF> nPoints = new ArrayList<PointF>();

                            for(int i = 0; i < retAttribute.getPoints().size(); i++) {
                                // Maps each point back to the caller's scale. For example, x =
                                // 1200 with scaleX 2 gives 600. Axis A is divided by scaleY and
                                // axis B by scaleX, following their names.
                                nPoints.add(new PointF(retAttribute.getPoints().get(i).x * 1.0f / scaleX, retAttribute.getPoints().get(i).y * 1.0f / scaleY));
                            }

                            mShapeCallback.onShapeRecognized("TFDRAWING-EX-SHAPE : " + retAttribute.getShapeType(), null, retAttribute.getShapeType(),
                                    new PointF(retAttribute.getMiddlePoint().x * 1.0f / scaleX, retAttribute.getMiddlePoint().y * 1.0f / scaleY), retAttribute.getAxisA_Y() * 1.0f / scaleY, retAttribute.getAxisB_X() * 1.0f / scaleX,
                                    retAttribute.getAngle(), nPoints.size(), nPoints);
                        }
                    }

                } else {
                    // The raw points are unscaled, so the engine's result is forwarded without any
                    // conversion.
                    ShapeAttributes retAttribute = TFDrawingSDKManager.recognizeShape2(mShapeStroke.toArray(), mShapeStroke.size());

                    if(mShapeCallback == null || retAttribute.getShapeType() == Constants._ShapeType.S_UNKNOWN) {
                        result = ERR_ERROR;
                    } else {
                        mShapeCallback.onShapeRecognized("TFDRAWING-SHAPE : " + retAttribute.getShapeType(), null, retAttribute.getShapeType(), retAttribute.getMiddlePoint(), retAttribute.getAxisA_Y(), retAttribute.getAxisB_X(), retAttribute.getAngle(),
                                retAttribute.getPointCount(), retAttribute.getPoints());
                    }
                }
            }

            if(!enableShapeRecognize || result == ERR_ERROR)
            {
                int _recogCount = 0;

                // If more than one point was added beyond nPoints, only the first
                // size-minus-nPoints points are used. Otherwise all points are used. For example,
                // 50 points with nPoints 10 gives 40, and 10 points with nPoints 10 gives 10.
                if(mShapeStroke.size() - mNPoints > 1) {
                    _recogCount = mShapeStroke.size() - mNPoints;
                } else {
                    _recogCount = mShapeStroke.size();
                }

                // The numeric fields start at zero, and the last argument is the point count. Each
                // setPoints call below adds one raw point.
                ShapeAttributes retAttribute = new ShapeAttributes(0, 0, 0, 0, 0, 0, _recogCount);
                for (int i = 0; i < _recogCount; i++) {
                    PointF pf = mShapeStroke.get(i);
                    retAttribute.setPoints(pf.x, pf.y);
                }

                // A lone point gets three more points through setPoints: two offset by half a
                // unit, then the original again. The point count is then reset from the list's
                // size.
                if(_recogCount == 1) {
                    PointF pf = mShapeStroke.get(0);
                    retAttribute.setPoints(pf.x + 0.5f, pf.y + 0.5f);
                    retAttribute.setPoints(pf.x - 0.5f, pf.y + 0.5f);
                    retAttribute.setPoints(pf.x, pf.y);
                    retAttribute.setPointCount(retAttribute.getPoints().size());
                }

                if(mShapeCallback != null) {
                    mShapeCallback.onShapeRecognized("TFDRAWING-SHAPE : " + retAttribute.getShapeType(), null, retAttribute.getShapeType(), retAttribute.getMiddlePoint(), retAttribute.getAxisA_Y(), retAttribute.getAxisB_X(), retAttribute.getAngle(),
                            retAttribute.getPointCount(), retAttribute.getPoints());
                }
            }

            // Clears all three lists so the next stroke starts empty. This happens only when the
            // engine flag is set; otherwise the points stay.
            clearRecognize();
        }

        return 0;
    }

    private int startRecognizeSPenShapeEngine() {
        // Reports a result only when recognition is disabled, in which case it returns the raw
        // points as a polyline. When recognition is enabled, nothing is reported and the lists are
        // just cleared.
        if (isInitializeEngineSPenShape) {
            if(!enableShapeRecognize)
            {
                ShapeAttributes retAttribute = new ShapeAttributes(0, 0, 0, 0, 0, 0, mShapeStroke.size());
                for (int i = 0; i < mShapeStroke.size(); i++) {
                    PointF pf = mShapeStroke.get(i);
                    retAttribute.setPoints(pf.x, pf.y);
                }

                if(mShapeCallback != null) {
                    mShapeCallback.onShapeRecognized("SPEN-SHAPE : " + retAttribute.getShapeType(), null, retAttribute.getShapeType(), retAttribute.getMiddlePoint(), retAttribute.getAxisA_Y(), retAttribute.getAxisB_X(), retAttribute.getAngle(),
                            retAttribute.getPointCount(), retAttribute.getPoints());
                }
            }

            clearRecognize();
        }

        return 0;
    }

    private int startRecognizeSPenShapeTFDrawingShapeEngine() {
        // If the flag is not set, this falls through to the TFDrawing path with a null Path, so
        // only the raw points are recognized there.
        if (isInitializeEngineSPenShape) {
            if(!enableShapeRecognize)
            {
                ShapeAttributes retAttribute = new ShapeAttributes(0, 0, 0, 0, 0, 0, mShapeStroke.size());
                for (int i = 0; i < mShapeStroke.size(); i++) {
                    PointF pf = mShapeStroke.get(i);
                    retAttribute.setPoints(pf.x, pf.y);
                }

                if(mShapeCallback != null) {
                    mShapeCallback.onShapeRecognized("SPEN-SHAPE : " + retAttribute.getShapeType(), null, retAttribute.getShapeType(), retAttribute.getMiddlePoint(), retAttribute.getAxisA_Y(), retAttribute.getAxisB_X(), retAttribute.getAngle(),
                            retAttribute.getPointCount(), retAttribute.getPoints());
                }
            }

            clearRecognize();
        } else {
            startRecognizeTFDrawingShapeEngine(null);
        }

        return 0;
    }

    /**
     * Also called at the end of each recognition run.
     */
    public void clearRecognize() {
        mShapeStroke.clear();
        mShapeExStroke.clear();
        mShapeEx2Stroke.clear();
    }

    /**
     * The mode argument is ignored, and the same fixed string is always returned.
     */
    public String getVersion(int mode) {
        String version = "Shape Engine version: 1.0";

        return version;
    }

    public void setShapeWrapperCallback(ShapeCallback callback) {
        mShapeCallback = callback;
    }

    /**
     * Receives either an engine result or a raw polyline, with a type, middle point, two axis
     * lengths, an angle, a point count and the points themselves. The textClass argument is null
     * in every call made here.
     */
    public interface ShapeCallback {
        abstract void onShapeRecognized(String title, List<String> textClass, Constants._ShapeType shapeType, PointF middlePoint, float axisA_Y, float axisB_X, float angle, int count, ArrayList<PointF> points);
    }

    /**
     * When false, the engine is skipped and the raw points are returned through the fallback
     * branch.
     */
    public void setEnableShapeRecognize(boolean enableShapeRecognize) {
        this.enableShapeRecognize = enableShapeRecognize;
    }

    public boolean getEnableShapeRecognize() {
        return enableShapeRecognize;
    }
}
