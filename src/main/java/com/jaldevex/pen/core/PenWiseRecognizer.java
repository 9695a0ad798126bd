/*
 * Loads template shapes from a binary stream and ranks them against a drawn gesture. Each template
 * and the gesture are compared through one shared StepContext, whose calcError scores a pair of
 * line indices by direction and curve differences. recognize is synchronized because that context
 * is shared, and it skips templates whose stroke count differs from the gesture's; every other
 * template is added to the result with its error.
 */
package com.jaldevex.pen.core;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Matches a drawn gesture against template shapes by the directions of their lines, aligned
 * with a slope-limited grid search (StepContext).
 * <p>Template data (big-endian): int shapeCount, then per shape: char code, int strokeCount,
 * and per stroke: int pointCount followed by pointCount pairs of float x, y.
 */
public final class PenWiseRecognizer
{
	/**
	 * Number of steps handed to the shared context in the constructor.
	 */
	private static final int STEP_COUNT=32;
	private final ArrayList<PenShape> templates=new ArrayList<PenShape>();
	private final StepContext context;

	private PenWiseRecognizer(){
		context=new StepContext(1,2,3,PenShape.SLICE_LENGTH){
			@Override
			float calcError(int i,int j){
				// Directions are compared with subRad256, so 250 against 10 costs 16 and not 240.
				float dir=Math.abs(Line.subRad256(getLineA(i,0).rad,getLineB(j,0).rad));
				float curve=Math.abs(getCurveA(i)-getCurveB(j));
				// The curve difference counts half as much as the direction difference.
				return dir+curve*0.5f;
			}
			@Override
			void onStep(PenStep s,int x,int y){}
		};
		// The context is set up once here and then reused for every comparison.
		context.init(STEP_COUNT,2);
	}

	/**
	 * Reads the templates; the stream is closed. Returns null when it holds no template.
	 */
	public static PenWiseRecognizer createRecognizer(InputStream in) throws IOException{
		PenWiseRecognizer r=new PenWiseRecognizer();
		DataInputStream din=new DataInputStream(in);
		try{
			// A count of zero or less reads no shapes, and createRecognizer then returns null.
			int shapes=din.readInt();
			for(int i=0;i<shapes;i++){
				PenShape shape=new PenShape(din.readChar());
				int strokes=din.readInt();
				for(int s=0;s<strokes;s++){
					int points=din.readInt();
					// Java evaluates arguments left to right, so the first float is x and the
					// second is y; time is unused and passed as 0.
					for(int p=0;p<points;p++)shape.addPoint(din.readFloat(),din.readFloat(),0);
					shape.endStroke();
				}
				r.templates.add(shape);
			}
		}finally{
			// Closing in finally means a truncated stream, which makes the read methods throw
			// EOFException, still closes the input before the exception leaves.
			din.close();
		}
		return r.templates.isEmpty()?null:r;
	}

	/**
	 * Puts the best matching templates into result (reset first) and returns their count;
	 * 0 when the gesture has fewer than two points.
	 */
	public synchronized int recognize(PenGesture gesture,RecognitionResult result){
		result.reset();
		// Ends any stroke still being drawn so its points are counted; calling it again with
		// nothing pending adds no stroke.
		gesture.endStroke();
		if(gesture.getPointCount()<2)return 0;
		for(PenShape t:templates){
			// Only templates with the same stroke count are compared; the others never reach the
			// result.
			if(t.strokes.size()!=gesture.strokes.size())continue;
			float err=context.compare(t,gesture);
			// Every compared template is handed to the result with its error, so the count
			// returned comes from the result.
			result.addCandidate(t,err);
		}
		return result.getCandidateCount();
	}
}
