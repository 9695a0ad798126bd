/*
 * Aligns two pen shapes by dynamic programming over a square grid of steps, each cell pairing a
 * step of the reference shape with a step of the compared shape. init must run first to size the
 * grid and create only cells within a slope band; compare, or initPair, then loads both line
 * arrays sampled to cntStep. compare scores every cell through the subclass's calcError, then
 * works backwards to find each cell's cheapest remaining path and the best start cell on the first
 * row or column. traverse replays that path from the start cell and hands each visited cell to
 * onStep.
 */
package com.jaldevex.pen.core;

abstract class StepContext
{
	private static final int MAX_STEP_COUNT=1024;
	Line[] cmp;
	Line[] ref;
	private int cntStep;
	float min_err_sum;
	private int start_x;
	private int start_y;
	private PenStep[] steps;
	private int SLICE_TYPE;
	final int MIN_STEP;
	final int MID_STEP;
	final int MAX_STEP;
	StepContext(int min_slope,int mid_slope,int max_slope,int type){
		MIN_STEP=min_slope;
		MID_STEP=mid_slope;
		MAX_STEP=max_slope;
		SLICE_TYPE=type;
	}
	Line getLineA(int i,int offset){return getLine(ref,i,offset);}
	Line getLineB(int i,int offset){return getLine(cmp,i,offset);}
// 곡률을 구한다.
	final float getCurveA(int i){return getCurve(ref,i);}
	final float getCurveB(int i){return getCurve(cmp,i);}
	/**
	 * Curvature at step i is the angle difference, via Line.subRad256, between the lines one step
	 * before and one step after.
	 */
	float getCurve(Line[] lines,int i){
		Line a=getLine(lines,i,-1);Line b=getLine(lines,i,+1);
		return Line.subRad256(a.rad,b.rad);
	}
// 스텝 인덱스를 직선 배열의 인덱스로 환산하여 해당 직선을 구한다.
	Line getLine(Line[] lines,int i,int offset){return lines[getRealIndex(lines,i+offset)];}
	/**
	 * Maps a step index onto the line array proportionally: with 10 steps and 5 lines, step 7
	 * gives 35/10 = 3; negative indexes give 0 and results past the end are clamped to the last
	 * line.
	 */
	final int getRealIndex(Line[] lines,int i){
		if(i<0)return 0;
		int r=(int)(((float)(i*lines.length))/(float)(cntStep));
		return(r>=lines.length)?lines.length-1:r;
	}
	private PenStep getStep(int x,int y){
		if((x<0)||(y<0))return(null);
		if((x>=cntStep)||(y>=cntStep))return(null);
		return(steps[x+y*cntStep]);
	}
	private float getAccumulatedError(int x,int y,boolean xy){
		PenStep s=getStep(x,y);
		// Cells outside the grid or never created return a large fixed cost, so the path choice
		// avoids them.
		if(s==null)return(2097151f);
		return xy?(s.speed_error+s.rad_err):(s.reverse_error+s.rad_err);
	}
	final void init(int step_cnt,int dimension){
		if(step_cnt>MAX_STEP_COUNT)cntStep=MAX_STEP_COUNT;
		cntStep=step_cnt;
		steps=new PenStep[cntStep*cntStep];
		for(int y=0;y<cntStep;y++)for(int x=0;x<cntStep;x++){
			// Past the anti-diagonal, distances are measured from the far corner, so the band
			// narrows toward both ends.
			int xx=(x+y<cntStep)?x:cntStep-x-1;
			int yy=(x+y<cntStep)?y:cntStep-y-1;
			int a=xx+dimension;
			int b=yy+dimension;
			// MIN_STEP/MAX_STEP <= b/a <= MAX_STEP/MIN_STEP 인 칸만 생성한다.
			if((MAX_STEP*a)<(b*MIN_STEP))continue;// 완만한 단차
			if((a*MIN_STEP)>(b*MAX_STEP))continue;// 가파른 단차
			steps[y*cntStep+x]=new PenStep();
		}
	}
	void initPair(PenShape refer,PenShape compareer){
		ref=refer.getLines(cntStep,SLICE_TYPE);
		cmp=compareer.getLines(cntStep,SLICE_TYPE);
	}
	float compare(PenShape s1,PenShape s2){
		return compare(s1.getLines(cntStep,SLICE_TYPE),s2.getLines(cntStep,SLICE_TYPE));
	}
	float compare(Line[] s1,Line[] s2){
		ref=s1;
		cmp=s2;

		int j=0;int i=0;
		for(j=0;j<cntStep;j++)for(i=0;i<cntStep;i++){
			PenStep s=getStep(i,j);
			if(s==null)continue;
			s.reverse_error=(0);
			s.speed_error=(0);
			s.rad_err=(calcError(i,j));
		}

		// 끝쪽부터 거꾸로 각 칸의 최소 누적 에러를 구하고, 첫 행/열 중 에러가 가장 작은 칸을 시작점으로 삼는다.
		float min_err=Integer.MAX_VALUE;
		j=cntStep-1;
		// Both loops start one short of the last row and column, so those cells keep a remaining
		// cost of 0.
		while(--j>=0){
			i=cntStep-1;
			while(--i>=0){
				PenStep s=getStep(i,j);
				if(s==null)continue;
				float w=getAccumulatedError(i+MID_STEP,j+MID_STEP,false);
				float x1=getAccumulatedError(i+MAX_STEP,j+MIN_STEP,false);
				float y1=getAccumulatedError(i+MIN_STEP,j+MAX_STEP,false);
				if((w<=y1)&&(w<=x1))s.reverse_error=(w);
				else if((y1<=w)&&(y1<=x1))s.reverse_error=(y1);
				else s.reverse_error=(x1);
				// Only cells on the first row or column can be start cells.
				if((i!=0)&&(j!=0))continue;
				if(min_err>(s.rad_err+s.reverse_error))
				{
					min_err=s.rad_err+s.reverse_error;
					start_x=i;
					start_y=j;
				}
			}
		}
		min_err_sum=min_err;
		return min_err;
	}
	void traverse(){
		int x=start_x;
		int y=start_y;
		// Each move picks the same cheapest of the three step shapes used in compare, so the walk
		// follows the path compare scored.
		while((x<cntStep)&&(y<cntStep)){
			onStep(getStep(x,y),x,y);
			float w=getAccumulatedError(x+MID_STEP,y+MID_STEP,false);
			float x1=getAccumulatedError(x+MAX_STEP,y+MIN_STEP,false);
			float y1=getAccumulatedError(x+MIN_STEP,y+MAX_STEP,false);
			if((w<=y1)&&(w<=x1)){x+=MID_STEP;y+=MID_STEP;}
			else if((y1<=w)&&(y1<=x1)){x+=MIN_STEP;y+=MAX_STEP;}
			else {x+=MAX_STEP;y+=MIN_STEP;}
		}
	}
	abstract float calcError(int i,int j);
	abstract void onStep(PenStep s,int x,int y);
}
