/*
 * Turns touch points into editing gestures such as space, linefeed, delete and merge, and reports
 * each result through a callback. The caller feeds points with addPoint, closes each stroke with
 * endStroke, then calls recognize. The buffered strokes go to a recognizer chosen by the mode
 * field, the bounds of the ink are measured, the recognizer's answer is mapped to a GestureType
 * with anchor points, and the buffers are cleared for the next gesture. The recognizers are
 * process-wide singletons, guarded by static ready flags, which are set up in the constructor and
 * torn down by release.
 */
package com.tf.thinkdroid.recognize.gesture;

import android.content.Context;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GesturePoint;
import android.gesture.GestureStroke;
import android.gesture.Prediction;
import android.graphics.PointF;
import android.util.Log;

import com.sinovoice.GestureRecog.GestureRecog;
import com.tf.thinkdroid.recognize.Constants;
import com.tf.thinkdroid.recognize.Constants.GestureType;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureShape;
import com.tf.thinkdroid.recognize.gesture.graphic.GesturePoint2;
import com.tf.thinkdroid.recognize.gesture.graphic.GestureStroke2;

import java.util.ArrayList;
import java.util.List;

public final class GestureEngine
{
    /**
     * These flags are static, so every GestureEngine instance shares them. Once one instance has
     * set up a recognizer, later constructors skip the setup until release resets the flag.
     */
    private static boolean charReady;
    private static boolean graphicReady;
    private static boolean strokeReady;

    /**
     * Starts as null. Only recognizeStrokes reads it, where its recognize call supplies the ranked
     * predictions for the mode-0 gesture.
     */
    GestureLibrary gestureLibrary;
    private Context context;
    /**
     * Public, so the caller sets it after construction. When it is null, recognition still runs
     * and the buffers are still cleared, but the result is dropped.
     */
    public GestureEngine.GestureCallback callback;
    /**
     * Mode 0 only: the points of the stroke now being drawn. endStroke turns them into a
     * GestureStroke and a StrokePoints trace, then empties this list.
     */
    private ArrayList<GesturePoint> pendingPoints;
    private ArrayList<GestureStroke> strokes;
    /**
     * Mode 0 keeps each stroke twice: as an Android GestureStroke in strokes for library matching,
     * and as a StrokePoints trace used to measure down, up, extreme and centre points.
     */
    private ArrayList<StrokePoints> traces;
    /**
     * Modes 1 and 2 share these two lists: the points of the current stroke, and the finished
     * strokes waiting for recognize.
     */
    private ArrayList<GesturePoint2> graphicPoints;
    private ArrayList<GestureStroke2> graphicStrokes;
    /**
     * Chooses the pipeline in every public method: 0 uses the Android gesture library, 1 uses
     * FreeGestureEngine with GestureRecog, and 2 uses PenGestureRecognizer.
     */
    private int mode;

    public GestureEngine(Context context) {
        this.pendingPoints = new ArrayList();
        this.strokes = new ArrayList();
        this.traces = new ArrayList();
        this.graphicPoints = new ArrayList();
        this.graphicStrokes = new ArrayList();
        // Fixed to 2 here, so the constructor below takes the PenGestureRecognizer branch.
        this.mode = 2;
        this.gestureLibrary = null;

        this.context = context;

        // Mode 0 does no recognizer setup here. It only empties the stroke buffers, and only when
        // strokeReady is already set.
        if (mode == 0) {
            if (strokeReady) {
                pendingPoints.clear();
                strokes.clear();
            }
        } else if (mode == 1) {
            // Sets up character recognition once per process. The singleton's active flag also
            // stops a second GestureRecog from being created if charReady was reset while the
            // engine stayed active.
            if (!charReady) {
                FreeGestureEngine engine = FreeGestureEngine.getInstance();
                engine.buffer = null;
                boolean initResult;
                if (!FreeGestureEngine.active) {
                    engine.engine = new GestureRecog();
                    // The buffer was set to null on the line above, so initialisation is called
                    // with a null buffer. Its boolean result is logged and kept in active.
                    initResult = engine.engine.HZInitCharacterRecognition(engine.buffer, null);
                    Log.e("jFreeGestureEngine", "Initialize -> " + initResult);
                    FreeGestureEngine.active = initResult;
                    engine.engine.HZSetParam(1, 128);
                    engine.engine.HZSetDefGesture(new short[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
                            16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38,
                            39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50});
                } else {
                    initResult = true;
                }
                // On failure the constructor returns early and leaves charReady false, so
                // recognizeChars does nothing for this process until a later constructor succeeds.
                if (!initResult) {
                    return;
                }
                charReady = true;
            }

            // Clears any points and strokes left from a gesture before this instance was built, so
            // the first recognize sees only new input.
            graphicPoints.clear();
            graphicStrokes.clear();
        } else if (mode == 2) {
            if (!graphicReady) {
                PenGestureRecognizer recognizer = PenGestureRecognizer.getInstance();
                // When the pen recognizer fails to initialise, graphicReady stays false.
                // recognizeGraphics then returns false without reading or clearing the buffered
                // strokes.
                if (!recognizer.initialize(context)) {
                    return;
                }

                graphicReady = true;
            }
            graphicPoints.clear();
            graphicStrokes.clear();
        }

    }

    /**
     * Releases only the recognizer for the current mode and resets its static flag, so the next
     * constructor sets it up again. The buffers are not cleared here, and the return value is
     * always 0.
     */
    public final int release() {
        if (mode == 0) {
            strokeReady = false;
        } else if (mode == 1) {
            FreeGestureEngine.getInstance().release();
            charReady = false;
        } else if (mode == 2) {
            PenGestureRecognizer.getInstance().release();
            graphicReady = false;
        }

        return 0;
    }

    /**
     * Adds one touch point to the current stroke. Only mode 2 keeps the timestamp: mode 0 stores
     * 0L as the time and mode 1 stores just x and y.
     */
    public final void addPoint(PointF point, double timestamp) {
        GesturePoint graphicPoint;

        if (mode == 0) {
            graphicPoint = new GesturePoint(point.x, point.y, 0L);
            pendingPoints.add(graphicPoint);
            return;
        } else {
            GesturePoint2 point2;
            if (mode == 1) {
                point2 = new GesturePoint2(point.x, point.y);
                graphicPoints.add(point2);
                return;
            } else if (mode == 2) {
                point2 = new GesturePoint2(point.x, point.y, timestamp);
                graphicPoints.add(point2);
            }
        }
    }

    /**
     * Closes the current stroke. It must be called between strokes, because recognize only reads
     * finished strokes; points added after the last endStroke are never recognised.
     */
    public final void endStroke() {
        GestureStroke stroke;
        if (mode == 0) {
            stroke = new GestureStroke(pendingPoints);
            strokes.add(stroke);
            // Builds a second view of the same points for measuring bounds. The pending list is
            // cleared right after, so the next stroke starts empty.
            StrokePoints strokePoints = new StrokePoints(pendingPoints);
            traces.add(strokePoints);
            pendingPoints.clear();
        } else {
            GestureStroke2 graphicStroke;
            if (mode == 1) {
                graphicStroke = new GestureStroke2(graphicPoints);
                graphicStrokes.add(graphicStroke);
                graphicPoints.clear();
            } else {
                if (mode == 2) {
                    // In modes 1 and 2 the finished stroke is built from graphicPoints, and
                    // graphicPoints is then emptied for the next stroke.
                    graphicStroke = new GestureStroke2(graphicPoints);
                    graphicStrokes.add(graphicStroke);
                    graphicPoints.clear();
                    return;
                }
            }
        }
    }

    /**
     * Sends the buffered strokes to the pipeline for the current mode. The result reaches the
     * caller only through callback; the return values of the helpers are discarded here.
     */
    public final void recognize() {
        if (mode == 0) {
            recognizeStrokes();
        } else if (mode == 1) {
            recognizeChars();
        } else if (mode == 2) {
            recognizeGraphics();
        }
    }

    /**
     * Mode-0 pipeline. It ranks the gesture against the library, measures the first one or two
     * traces, then picks a GestureType from the top prediction's name and score, often checked
     * against how far the pen moved between its first and last point. It runs only when
     * strokeReady is set, and then always clears the buffers.
     */
    private int recognizeStrokes() {
        if (strokeReady) {
            GestureType gestureType = Constants.GestureType.GESTURE_UNKNOWN;
            // Every measured point starts at (-1,-1). Any point the trace scan below does not
            // reach keeps that value when it is passed to the callback.
            PointF downPoint = new PointF(-1.0f, -1.0f);
            PointF upPoint = new PointF(-1.0f, -1.0f);
            PointF minXPoint = new PointF(-1.0f, -1.0f);
            PointF minYPoint = new PointF(-1.0f, -1.0f);
            PointF maxXPoint = new PointF(-1.0f, -1.0f);
            PointF maxYPoint = new PointF(-1.0f, -1.0f);
            PointF centerPoint = new PointF(-1.0f, -1.0f);
            ArrayList<PointF> pointList = new ArrayList<PointF>();
            int pointAdded = 0;
            // Collects every finished stroke into one Gesture, so a gesture drawn in several
            // strokes is matched as a single shape.
            Gesture gesture = new Gesture();
            if (strokes.size() > 0) {
                for (int i = 0; i < strokes.size(); ++i) {
                    gesture.addStroke(strokes.get(i));
                }
            }
            if (gestureLibrary != null || strokes.size() > 0) {
                // The Android GestureLibrary returns predictions sorted by score, best first.
                // Every decision below reads only element 0.
                ArrayList<Prediction> predictionList = gestureLibrary.recognize(gesture);
                int strokeCount = 0;
                // For the charsdelete family the first two traces are measured; for any other top
                // prediction only the first trace is.
                if ((predictionList.get(0).name.equals("charsdelete")) || (predictionList.get(0).name.equals("charsdelete1")) || (predictionList.get(0).name.equals("charsdelete2")) || (predictionList.get(0).name.equals("charsdelete3"))) { 
                    strokeCount = 2;
                }               
                else {
                     strokeCount = 1;
                }
               
                // Caps the count at the number of traces. For example, a charsdelete match drawn
                // in one stroke gives strokeCount 2, which is cut to 1.
                if (traces.size() < strokeCount) {
                    strokeCount = traces.size();
                }
                
                if (traces.size() > 0) {
                    int pos = 0;
                    float sumX = 0, sumY = 0;
                    float pointCount = 0;
                    int strokePoint = 0;
                    // Scans the chosen traces in order. The first point of the first trace sets
                    // downPoint and seeds all four extremes; each later point can replace an
                    // extreme and adds to the sums used for the centre.
                    for (int i = pos; i < strokeCount; ++i) {
                        for (int j = strokePoint; j < traces.get(i).points.size(); ++j) {
                        if ((i == 0) && (j == 0)) {
                            downPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                            minXPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                            minYPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                            maxXPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                            maxYPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                        }
                        else { 
                            // upPoint is set only while scanning the last trace in traces. If
                            // strokeCount is smaller than the number of traces, for example three
                            // traces with a "space" match that measures only one, upPoint stays
                            // (-1,-1). It also stays (-1,-1) when the whole gesture is a single
                            // point.
                            if ((i == traces.size() - 1) && (j == traces.get(i).points.size() - 1)) {
                                upPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                            }
                        }
                        // Each extreme stores the whole point that reached it, not just the one
                        // coordinate. maxXPoint is therefore the actual rightmost ink point, with
                        // its own y.
                        if (minXPoint.x > traces.get(i).pointAt(j).x) {
                            minXPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                        }
                        if (minYPoint.y > traces.get(i).pointAt(j).y) {
                            minYPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                        }
                        if (maxXPoint.x < traces.get(i).pointAt(j).x) {
                            maxXPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                        }
                        if (maxYPoint.y < traces.get(i).pointAt(j).y) {
                            maxYPoint.set(traces.get(i).pointAt(j).x, traces.get(i).pointAt(j).y);
                        }
                        sumX += traces.get(i).pointAt(j).x;
                        sumY += traces.get(i).pointAt(j).y;
                        pointCount++;
                        }
                    }
                    // The centre is the mean of the scanned points. For example, (0,0), (10,20)
                    // and (20,40) give sums 30 and 60 over 3 points, so the centre is (10,20).
                    if (pointCount > 0.0f) {
                        centerPoint.set(sumX / pointCount, sumY / pointCount);
                    }
                }
   
                if (predictionList.size() > 0) {
                    // A negative top score matches no branch, so gestureType stays
                    // GESTURE_UNKNOWN. The callback below still fires with that type.
                    if (predictionList.get(0).score < 0) {
                    }
                    else {
                        // A space or space1 match needs only a non-negative score. It is anchored
                        // at the lowest point on screen, the one with the largest y.
                        if ((predictionList.get(0).name.equals("space")) || (predictionList.get(0).name.equals("space1"))) {
                            gestureType = GestureType.GESTURE_SPACE;
                            pointAdded++;
                            pointList.add(maxYPoint);
                        }
                        else if ((predictionList.get(0).name.equals("space2")) || (predictionList.get(0).name.equals("space3"))
                        || (predictionList.get(0).name.equals("space4"))) {
                         // Scores below 5 leave the type unknown. From 5 up, the horizontal travel
                         // between first and last point decides the type.
                         if (predictionList.get(0).score < 5) {
                         }   
                         else {
                            // Example: down (100,200) and up (150,205) travel 50 across, which is
                            // not over 70, so this is a space at the centre point. With up at
                            // (200,205) the travel is 100 across and 5 down, so it becomes
                            // GESTURE_CHARS_DELETE with no anchor point.
                            if (!(Math.abs(downPoint.x - upPoint.x) > 70.0f)) {
                                gestureType = GestureType.GESTURE_SPACE;
                                pointAdded++;
                                pointList.add(centerPoint);
                            }
                            else {
                                if (Math.abs(downPoint.y - upPoint.y) < 70.0f) {
                                    gestureType = GestureType.GESTURE_CHARS_DELETE;
                                }
                            }
                          }  
                        }
                        else if ((predictionList.get(0).name.equals("linefeed")) || (predictionList.get(0).name.equals("linefeed1")) || (predictionList.get(0).name.equals("linefeed2"))
                        || (predictionList.get(0).name.equals("linefeed3")) || (predictionList.get(0).name.equals("linefeed4")) || (predictionList.get(0).name.equals("linefeed5"))) {
                         if (predictionList.get(0).score < 5) {
                         }   
                         else {
                            // linefeed through linefeed5 with a score of at least 5 is always a
                            // linefeed, anchored at the centre of the measured ink.
                            gestureType = GestureType.GESTURE_LINEFEED;
                            pointAdded++;
                            pointList.add(centerPoint);
                            
                         }   
                        }
                        else if ((predictionList.get(0).name.equals("linefeed6")) || (predictionList.get(0).name.equals("linefeed7")) || (predictionList.get(0).name.equals("linefeed8"))
                        || (predictionList.get(0).name.equals("linefeed9"))) {
                         if (predictionList.get(0).score < 5) {
                         }   
                         else {
                            // A mostly vertical stroke (under 70 across, over 70 down) becomes a
                            // left line-space at the rightmost point. Travel of 70 or more across
                            // becomes a linefeed at the first point. Under 70 on both axes stays
                            // unknown.
                            if (Math.abs(downPoint.x - upPoint.x) < 70.0f) {
                               if (Math.abs(downPoint.y - upPoint.y) > 70.0f) {
                        	  gestureType = GestureType.GESTURE_LINESPACE_LEFT;
                                  pointAdded++;
                        	  pointList.add(maxXPoint);                                
                    	       }
                             }
                             else {
                                gestureType = GestureType.GESTURE_LINEFEED;
                                pointAdded++;
                                pointList.add(downPoint);
                               }

                           }
                        }
                        else if ((predictionList.get(0).name.equals("linespaceleft")) || (predictionList.get(0).name.equals("linespaceleft1")) || (predictionList.get(0).name.equals("linespaceleft2"))
                        || (predictionList.get(0).name.equals("linespaceleft3"))) {
                         if (predictionList.get(0).score < 5) {
                         }   
                         else {
                            // When vertical travel is at least 70: 30 or less across gives a left
                            // line-space at the rightmost point, otherwise a second distance test
                            // can make it a linefeed at the first point. When vertical travel is
                            // under 70, more than 70 across becomes a merge with no anchor point.
                            if (!(Math.abs(downPoint.y - upPoint.y) < 70.0f)) { 
                                if (!(Math.abs(downPoint.x - upPoint.x) > 30.0f)) {
                        	  gestureType = GestureType.GESTURE_LINESPACE_LEFT;
                                  pointAdded++;
                        	  pointList.add(maxXPoint);
                                }
                                else {
                                  if (Math.abs(downPoint.y - upPoint.x) > 30.0f) { 
                                     gestureType = GestureType.GESTURE_LINEFEED;
                                     pointAdded++;
                                     pointList.add(downPoint);
                                  }
                                }
                            }
                            else {
                                if (Math.abs(downPoint.x - upPoint.x) > 70.0f) { 
                        	   gestureType = GestureType.GESTURE_MERGE;                           
                        	} 
                            } 
                        } 
                        }
                        else if ((predictionList.get(0).name.equals("linespaceright")) || (predictionList.get(0).name.equals("linespaceright1")) || (predictionList.get(0).name.equals("linespaceright2"))
                        || (predictionList.get(0).name.equals("linespaceright3"))) {
                        		  // The right line-space family has no score threshold beyond the
                        		  // non-negative check. It is anchored at the leftmost ink point.
                        		  gestureType = GestureType.GESTURE_LINESPACE_RIGHT;
                                          pointAdded++;
                        		  pointList.add(minXPoint);
                        }
                        else if ((predictionList.get(0).name.equals("delete")) || (predictionList.get(0).name.equals("delete1")) || (predictionList.get(0).name.equals("delete2"))
                        || (predictionList.get(0).name.equals("delete3"))) {
                        	// Delete adds no anchor point, so pointAdded stays 0 and the callback
                        	// gets an empty list.
                        	gestureType = GestureType.GESTURE_DELETE;                                  
                        }
                        else if ((predictionList.get(0).name.equals("charsdelete"))) {    
                        	// Plain charsdelete needs a score of at least 5. More than 70 down
                        	// with under 70 across is read as a space at the centre. Any stroke of
                        	// 70 or less down becomes a character delete.
                        	if (predictionList.get(0).score < 5) {
                            } 
                        	else {
                        		if (Math.abs(downPoint.y - upPoint.y) > 70.0f) {
                        			if (Math.abs(downPoint.x - upPoint.x) < 70.0f) {
                        				gestureType = GestureType.GESTURE_SPACE;
                                                pointAdded++;
                        				pointList.add(centerPoint); 
                        			}
                        		}
                        		else {
                        			gestureType = GestureType.GESTURE_CHARS_DELETE;
                        		}
                       	    }
                        }
                        else if ((predictionList.get(0).name.equals("charsdelete1")) || (predictionList.get(0).name.equals("charsdelete2"))) {    
                        	// charsdelete1 and charsdelete2 use the same distance rules but need a
                        	// score of at least 15. charsdelete3 matches none of these branches,
                        	// so it reports GESTURE_UNKNOWN even though two traces were measured
                        	// for it.
                        	if (predictionList.get(0).score < 15) {
                            } 
                        	else {
                        		if (Math.abs(downPoint.y - upPoint.y) > 70.0f) {
                        			if (Math.abs(downPoint.x - upPoint.x) < 70.0f) {
                        				gestureType = GestureType.GESTURE_SPACE;
                                                pointAdded++;
                        				pointList.add(centerPoint); 
                        			}
                        		}
                        		else {
                        			gestureType = GestureType.GESTURE_CHARS_DELETE;
                        		}
                       	    }
                        }
                        else if ((predictionList.get(0).name.equals("merge")) || (predictionList.get(0).name.equals("merge1")) || (predictionList.get(0).name.equals("merge2"))
                                || (predictionList.get(0).name.equals("merge3"))) {        	
                            	// The merge family has no score threshold. A mostly vertical
                            	// stroke (over 70 down, under 70 across) is re-read as a left
                            	// line-space at the rightmost point; 70 or less down is a merge.
                            	if (Math.abs(downPoint.y - upPoint.y) > 70.0f) {
                            		if (Math.abs(downPoint.x - upPoint.x) < 70.0f) {
                                	gestureType = GestureType.GESTURE_LINESPACE_LEFT;
                                	pointAdded++;
                            		pointList.add(maxXPoint);
                            		}
                            	}
                                else {
                                	gestureType = GestureType.GESTURE_MERGE;
                            	} 
                        }
                        else if ((predictionList.get(0).name.equals("linemergeleft")) || (predictionList.get(0).name.equals("linemergeleft1"))) {           
                        	gestureType = GestureType.GESTURE_LINEMERGE_LEFT;                                   
                        }
                        else if ((predictionList.get(0).name.equals("linemergeright")) || (predictionList.get(0).name.equals("linemergeright1"))) {           
                        	gestureType = GestureType.GESTURE_LINEMERGE_RIGHT;                                   
                        }
                    }
                    if (callback != null) {
                    	// The name is a space followed by the enum's name, the name list is always
                    	// null, and pointAdded equals the number of entries in pointList.
                    	callback.onResult(" " + gestureType, null, gestureType, downPoint, upPoint, pointAdded, pointList);
                    }
                }
            }
            // Runs whether or not a prediction was made, so the next gesture never mixes with this
            // one's strokes.
            clear();
        }

        return 0;
    }

    /**
     * Mode-1 pipeline. It loads the buffered strokes into the FreeGestureEngine singleton, asks it
     * to recognise them and, on success, turns its resultCode into a GestureType with anchor
     * points. It returns that engine's result, or false when charReady is not set; in that case
     * the buffers are left as they are.
     */
    private boolean recognizeChars() {
        boolean result = false;
        GestureType gestureType = Constants.GestureType.GESTURE_UNKNOWN;
        PointF downPoint = new PointF(-1.0f, -1.0f);
        PointF upPoint = new PointF(-1.0f, -1.0f);
        PointF minXPoint = new PointF(-1.0f, -1.0f);
        PointF minYPoint = new PointF(-1.0f, -1.0f);
        PointF maxXPoint = new PointF(-1.0f, -1.0f);
        PointF maxYPoint = new PointF(-1.0f, -1.0f);
        PointF centerPoint = new PointF(-1.0f, -1.0f);
        ArrayList<PointF> pointList = new ArrayList<PointF>();
        int strokeCount = 0;

        if (charReady) {
            // Wraps the finished strokes in a GestureShape. The measuring loop below reads the
            // strokes and each stroke's count back from this shape.
            GestureShape shape = new GestureShape(graphicStrokes, 0, 0);

            strokeCount = shape.strokes.size();
            if (strokeCount < 0) {
                return false;
            }

            FreeGestureEngine freeGestureEngine = FreeGestureEngine.getInstance();
            freeGestureEngine.loadStrokes(shape);
            // When recognition fails there is no callback, but the buffers are still cleared
            // below.
            result = freeGestureEngine.recognize();

            if (result) {
                int resultCode = FreeGestureEngine.getInstance().resultCode;
                ArrayList<GestureStroke2> strokes = shape.strokes;

                int pos = 0;
                float sumX = 0, sumY = 0;
                int pointCount = 0;

                // Scans every stroke in the shape, not just the first one or two as in mode 0.
                // count is used as the number of points in each stroke.
                for (int i = pos; i < strokeCount; ++i) {
                     for (int j = 0; j < strokes.get(i).count; ++j) {
                        if ((i == 0) && (j == 0)) {
                            downPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            minXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            minYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            maxXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            maxYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        else if ((i == strokeCount - 1) && (j == strokes.get(i).count - 1)) {
                            upPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (minXPoint.x > strokes.get(i).points.get(j).x) {
                            minXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (minYPoint.y > strokes.get(i).points.get(j).y) {
                            minYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (maxXPoint.x < strokes.get(i).points.get(j).x) {
                            maxXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (maxYPoint.y < strokes.get(i).points.get(j).y) {
                            maxYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        sumX += strokes.get(i).points.get(j).x;
                        sumY += strokes.get(i).points.get(j).y;
                        pointCount++;
                    }
                }
                // pointCount is an int here, so the division runs in float only through the float
                // sums. For example, sums (30,60) over 3 points give a centre of (10,20).
                if (pointCount > 0.0f) {
                    centerPoint.set(sumX / pointCount, sumY / pointCount);
                }

                // Maps the recognizer's code to a gesture and its anchors. Codes 10, 11 and 23 all
                // mean merge, and 8 and 20 both mean delete. Any code not listed keeps
                // GESTURE_UNKNOWN with an empty list, and the callback is still made.
                switch (resultCode) {
                case 0:
                    gestureType = GestureType.GESTURE_SPACE;
                    pointList.add(maxYPoint);
                    break;
                case 3:
                    gestureType = GestureType.GESTURE_LINEFEED;
                    pointList.add(centerPoint);
                    break;
                case 4:
                    gestureType = GestureType.GESTURE_LINESPACE_LEFT;
                    pointList.add(maxXPoint);
                    break;
                case 5:
                    gestureType = GestureType.GESTURE_LINESPACE_RIGHT;
                    pointList.add(minXPoint);
                    break;
                case 8:
                    gestureType = GestureType.GESTURE_DELETE;
                    pointList.add(downPoint);
                    break;
                case 9:
                    // A character delete reports the horizontal span of the ink: the leftmost
                    // point first, then the rightmost.
                    gestureType = GestureType.GESTURE_CHARS_DELETE;
                    pointList.add(minXPoint);
                    pointList.add(maxXPoint);
                    break;
                case 10:
                    gestureType = GestureType.GESTURE_MERGE;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 11:
                    gestureType = GestureType.GESTURE_MERGE;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 12:
                    gestureType = GestureType.GESTURE_LINEMERGE_LEFT;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 13:
                    gestureType = GestureType.GESTURE_LINEMERGE_RIGHT;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                // This case lists upPoint before downPoint, the reverse of the other two-point
                // cases, so receivers must read the order per type.
                case 19:
                    gestureType = GestureType.GESTURE_SAM_CHARS_DELETE;
                    pointList.add(upPoint);
                    pointList.add(downPoint);
                    break;
                case 20:
                    gestureType = GestureType.GESTURE_DELETE;
                    pointList.add(downPoint);
                    break;
                case 21:
                    gestureType = GestureType.GESTURE_SAM_SPACE_H;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 22:
                    gestureType = GestureType.GESTURE_SAM_SPACE_V;
                    pointList.add(centerPoint);
                    break;
                case 23:
                    gestureType = GestureType.GESTURE_MERGE;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 24:
                    gestureType = GestureType.GESTURE_SAM_LINEFEED;
                    pointList.add(downPoint);
                    break;
                }

                // Unlike mode 0, the point count passed is the list size: 0, 1 or 2, depending on
                // the case taken.
                if (callback != null) {
                    callback.onResult(" " + gestureType, null, gestureType, downPoint, upPoint, pointList.size(), pointList);
                }
            }
            // Clears inside the charReady check. When the engine is not ready, strokes stay
            // buffered across recognize calls.
            clear();
        }
		return result;
	}

    /**
     * Mode-2 pipeline, the one the constructor selects. It matches mode 1 step for step but uses
     * the PenGestureRecognizer singleton and first rejects strokes that are too long.
     */
    private boolean recognizeGraphics() {
        boolean result = false;
        GestureType gestureType = Constants.GestureType.GESTURE_UNKNOWN;
        PointF downPoint = new PointF(-1.0f, -1.0f);
        PointF upPoint = new PointF(-1.0f, -1.0f);
        PointF minXPoint = new PointF(-1.0f, -1.0f);
        PointF minYPoint = new PointF(-1.0f, -1.0f);
        PointF maxXPoint = new PointF(-1.0f, -1.0f);
        PointF maxYPoint = new PointF(-1.0f, -1.0f);
        PointF centerPoint = new PointF(-1.0f, -1.0f);
        ArrayList<PointF> pointList = new ArrayList<PointF>();
        int strokeCount = 0;

        if (graphicReady) {
            GestureShape shape = new GestureShape(graphicStrokes, 0, 0);

            strokeCount = shape.strokes.size();

            if (strokeCount < 0) {
                return false;
            }

            // 최대 점 갯수가 넘어가는 경우
            for (int i = 0; i < strokeCount; ++i) {
                // A stroke of more than 2000 points drops the whole gesture. The buffers are
                // cleared, false is returned and the callback is not called.
                if (shape.strokes.get(i).count > 2000) {
                    clear();
                    return false;
                }
            }

            // Strokes must be fed before recognize, because recognize and resultCode work on what
            // the singleton was last given.
            PenGestureRecognizer.getInstance().feedStrokes(shape);

            result = PenGestureRecognizer.getInstance().recognize();

            if (result) {
                int resultCode = PenGestureRecognizer.getInstance().resultCode;
                ArrayList<GestureStroke2> strokes = shape.strokes;

                int pos = 0;
                float sumX = 0, sumY = 0;
                int pointCount = 0;

                // Same measuring as in mode 1: the first point sets downPoint and seeds the
                // extremes, the last point of the last stroke sets upPoint, and every point adds
                // to the centre sums.
                for (int i = pos; i < strokeCount; ++i) {
                    for (int j = 0; j < strokes.get(i).count; ++j) {
                        if ((i == 0) && (j == 0)) {
                            downPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            minXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            minYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            maxXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                            maxYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        else if ((i == strokeCount - 1) && (j == strokes.get(i).count - 1)) {
                            upPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (minXPoint.x > strokes.get(i).points.get(j).x) {
                            minXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (minYPoint.y > strokes.get(i).points.get(j).y) {
                            minYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (maxXPoint.x < strokes.get(i).points.get(j).x) {
                            maxXPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        if (maxYPoint.y < strokes.get(i).points.get(j).y) {
                            maxYPoint.set(strokes.get(i).points.get(j).x, strokes.get(i).points.get(j).y);
                        }
                        sumX += strokes.get(i).points.get(j).x;
                        sumY += strokes.get(i).points.get(j).y;
                        pointCount++;
                    }
                }

                if (pointCount > 0.0f) {
                    centerPoint.set(sumX / pointCount, sumY / pointCount);
                }

                // The code table is the same as in recognizeChars, so a change to one mapping
                // usually has to be made in both places to keep the two modes consistent.
                switch (resultCode) {
                case 0:
                    gestureType = GestureType.GESTURE_SPACE;
                    pointList.add(maxYPoint);
                    break;
                case 3:
                    gestureType = GestureType.GESTURE_LINEFEED;
                    pointList.add(centerPoint);
                    break;
                case 4:
                    gestureType = GestureType.GESTURE_LINESPACE_LEFT;
                    pointList.add(maxXPoint);
                    break;
                case 5:
                    gestureType = GestureType.GESTURE_LINESPACE_RIGHT;
                    pointList.add(minXPoint);
                    break;
                case 8:
                    gestureType = GestureType.GESTURE_DELETE;
                    pointList.add(downPoint);
                    break;
                case 9:
                    gestureType = GestureType.GESTURE_CHARS_DELETE;
                    pointList.add(minXPoint);
                    pointList.add(maxXPoint);
                    break;
                case 10:
                    gestureType = GestureType.GESTURE_MERGE;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 11:
                    gestureType = GestureType.GESTURE_MERGE;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 12:
                    gestureType = GestureType.GESTURE_LINEMERGE_LEFT;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 13:
                    gestureType = GestureType.GESTURE_LINEMERGE_RIGHT;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 19:
                    gestureType = GestureType.GESTURE_SAM_CHARS_DELETE;
                    pointList.add(upPoint);
                    pointList.add(downPoint);
                    break;
                case 20:
                    gestureType = GestureType.GESTURE_DELETE;
                    pointList.add(downPoint);
                    break;
                case 21:
                    gestureType = GestureType.GESTURE_SAM_SPACE_H;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 22:
                    gestureType = GestureType.GESTURE_SAM_SPACE_V;
                    pointList.add(centerPoint);
                    break;
                case 23:
                    gestureType = GestureType.GESTURE_MERGE;
                    pointList.add(downPoint);
                    pointList.add(upPoint);
                    break;
                case 24:
                    gestureType = GestureType.GESTURE_SAM_LINEFEED;
                    pointList.add(downPoint);
                    break;
                }

                // The callback runs on every successful recognition, including an unmapped code
                // that reports GESTURE_UNKNOWN with a point count of 0.
                if (callback != null) {
                    callback.onResult(" " + gestureType, null, gestureType, downPoint, upPoint, pointList.size(), pointList);
                }
            }

            // Reached both after a successful recognition and after a failed one, so a failed
            // gesture is discarded and not retried with the next strokes.
            clear();
        }

        return result;
    }

    /**
     * Empties only the buffers of the current mode. It can be called from outside to abandon a
     * gesture in progress, and leaves the recognizer and its ready flag untouched.
     */
    public final void clear() {
        if (mode == 0) {
            pendingPoints.clear();
            strokes.clear();
            traces.clear();
        } else if (mode == 1) {
            graphicPoints.clear();
            graphicStrokes.clear();
        } else if (mode == 2) {
            graphicPoints.clear();
            graphicStrokes.clear();
        }
    }

    /**
     * The receiver of recognition results, called on the thread that called recognize.
     */
    public static interface GestureCallback
    {
        /**
         * firstPoint and lastPoint are the first and last ink points, or (-1,-1) when not
         * measured. pointCount is the number of anchor points in pointList, and their meaning and
         * order depend on gestureType.
         */
        void onResult(String name, List<String> names, Constants.GestureType gestureType, PointF firstPoint, PointF lastPoint, int pointCount, ArrayList<PointF> pointList);
    }
}
