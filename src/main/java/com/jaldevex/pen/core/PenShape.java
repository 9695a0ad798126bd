/*
 * Collects points into strokes and turns all strokes, joined end to end, into a fixed number of
 * Line segments for matching. addPoint fills a growable buffer and endStroke copies it out as one
 * finished stroke, so points count for getPointCount and getLines only after endStroke. Templates
 * get their code through the package constructor; a drawn gesture keeps the char 0.
 */
package com.jaldevex.pen.core;

import java.util.ArrayList;

/**
 * A pen drawing: strokes of points, all strokes taken as one path when compared. kode is the
 * code a template reports when it matches.
 */
public class PenShape
{
	/** getLines slices the path into pieces of equal length. */
	static final int SLICE_LENGTH=0;
	/** getLines slices the path into pieces of an equal number of points. */
	static final int SLICE_POINTS=1;

	char kode;
	final ArrayList<float[]> strokes=new ArrayList<float[]>();
	/**
	 * Growable buffer of the unfinished stroke as x,y pairs; it starts empty and grows to 16
	 * floats (8 points), then doubles, so adding points costs amortised constant time.
	 */
	private float[] current=new float[0];
	private int currentCount;

	public PenShape(){}

	PenShape(char code){kode=code;}

	public final char getCode(){return kode;}

	/**
	 * Adds a point to the stroke being drawn.
	 */
	public void addPoint(float x,float y,double time){
		// The check runs before each write, so the buffer always has room for one more pair.
		if(currentCount*2+2>current.length){
			float[] n=new float[Math.max(16,current.length*2)];
			System.arraycopy(current,0,n,0,currentCount*2);
			current=n;
		}
		current[currentCount*2]=x;
		current[currentCount*2+1]=y;
		currentCount++;
	}

	/**
	 * Ends the stroke being drawn; an empty stroke is dropped.
	 */
	public void endStroke(){
		if(currentCount>0){
			float[] s=new float[currentCount*2];
			System.arraycopy(current,0,s,0,s.length);
			strokes.add(s);
		}
		// The count is cleared even when nothing was stored, so a later addPoint always starts a
		// new stroke.
		currentCount=0;
	}

	/**
	 * Removes every stroke and point.
	 */
	public void reset(){
		strokes.clear();
		// Points of an unfinished stroke are dropped too; the buffer keeps its size for reuse.
		currentCount=0;
	}

	final int getPointCount(){
		int n=0;
		for(float[] s:strokes)n+=s.length/2;
		return n;
	}

	/**
	 * The whole path cut into count lines, by length or by points (sliceType).
	 */
	Line[] getLines(int count,int sliceType){
		int n=getPointCount();
		// At least one slot, so the single-point and empty cases below can still read index 0.
		float[] px=new float[Math.max(n,1)];
		float[] py=new float[Math.max(n,1)];
		int k=0;
		// Strokes are flattened in order, so the end of one stroke joins the start of the next as
		// if drawn in one line.
		for(float[] s:strokes)for(int i=0;i<s.length;i+=2){px[k]=s[i];py[k]=s[i+1];k++;}
		float[] pos=new float[n];// position of each point along the path
		for(int i=1;i<n;i++){
			float dx=px[i]-px[i-1],dy=py[i]-py[i-1];
			// With SLICE_POINTS each step counts as 1, so the cuts fall on equal numbers of points
			// whatever their spacing.
			pos[i]=pos[i-1]+(sliceType==SLICE_POINTS?1f:(float)Math.sqrt(dx*dx+dy*dy));
		}
		float total=n>0?pos[n-1]:0;
		float[] sx=new float[count+1];
		float[] sy=new float[count+1];
		int seg=0;
		for(int c=0;c<=count;c++){
			// Example: points (0,0),(3,0),(3,4) give positions 0,3,7; with count 2 the cuts sit at
			// 0, 3.5 and 7, and 3.5 lies half an eighth into the second step, giving (3,0.5).
			float t=total*c/count;
			while(seg<n-2&&pos[seg+1]<t)seg++;
			// With fewer than two points every cut sits on the only point, or on the origin when
			// there is none.
			if(n<2){sx[c]=n>0?px[0]:0;sy[c]=n>0?py[0]:0;continue;}
			float span=pos[seg+1]-pos[seg];
			float f=span>0?(t-pos[seg])/span:0;
			sx[c]=px[seg]+(px[seg+1]-px[seg])*f;
			sy[c]=py[seg]+(py[seg+1]-py[seg])*f;
		}
		Line[] lines=new Line[count];
		for(int c=0;c<count;c++)lines[c]=new Line(sx[c],sy[c],sx[c+1],sy[c+1]);
		return lines;
	}
}
