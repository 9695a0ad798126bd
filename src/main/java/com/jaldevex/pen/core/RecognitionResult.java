package com.jaldevex.pen.core;

public final class RecognitionResult
{
	private int cntCandidate;// 후보 개수
	private char[] codes; // 코드
	private float[] errors; // 에러
	PenShape found;
/**
 * 생성자
 @param  capacity 최대 후보 개수, 이를 초과한 후보가 삽입될시 에러값이 가장 큰 후보가 제외된다.
*/
	public RecognitionResult(int capacity){
		if(cntCandidate<=0)cntCandidate=1;
		codes=new char[capacity];
		errors=new float[capacity];
		reset();
	}
/**
 * 현재 후보 셋혹은 이 객체가 초기화후 이제까지 누적된 후보 개수 반환
 @return 후보 개수, 최대 "최대 후보개수"를 초과할수 없다.
 @see addCandidate
 @see reset
*/
	public final int getCandidateCount(){return(cntCandidate);}
/**
 * 해당 인덱스에 있는 후보 코드 반환
 @param  index 후보의 인덱스, 0<=(index값)<getCandidateCount()
 @return 인덱스에 위치한 후보 코드
 @see getCandidateError
*/
	public final char getCandidateCode(int index){return(codes[index]);}
/**
 * 해당 인덱스에 있는 후보 코드의 에러값 반환
 @param  index 후보의 인덱스, 0<=(index값)<getCandidateCount()
 @return 인덱스에 후보의 에러값
 @see getCandidateCode
*/
	public final float getCandidateError(int index){return(errors[index]);}
/**
 * 후보들중 가장 작은 에러값을 가진 도형을 반환
 @return 매칭된 도형
*/
	public final PenShape getMatchedShape(){return(found);}
/**
 * 이 객체가 가진 후보들을 모두 제거
 @see addCandidate 
*/
	public final void reset(){
		cntCandidate=0;
		int i=0;int l=codes.length;
		for(;i<l;i++)errors[i]=Float.MAX_VALUE;
	}
/**
 * 도형 인식 결과에 있는 도형을 후보에 추가한다.
 * 에러값 크기순에 따라서 후보들중 하나로 끼워넣고,
 * 최대 후보 개수를 초과하는 순위이면 무시한다.
 * 최대 후보 개수는 생성자의 capacity 인수로 초기화 되며 (최대 후보개수)초과인덱스의 한하여 삭제된다.
 @param newCamdidate 현재 후보 셋기준으로 새로 추천될 도형
 @param err 현재 후보 셋기준으로 새로 추천될 도형의 에러값
 @see reset
*/
	final void addCandidate(PenShape newCamdidate,float err){
		int i=0;
		
		int cap=codes.length;
		while(i<cntCandidate){
			// An equal error goes after the existing entries, so earlier candidates keep their
			// rank on ties. A NaN error never compares lower, so it is appended.
			if(!(err<errors[i]))i++;
			else {
				// When the list is full this shifts cap-1-i entries and drops the worst. For
				// example, with cap=3, count=3 and an insert at i=1, one entry moves to index 2
				// and the old index 2 is lost.
				int num_to_move=(cntCandidate<cap?cntCandidate:cap-1)-i;
				if(num_to_move>0){
					System.arraycopy(errors,i,errors,i+1,num_to_move);
					System.arraycopy(codes,i,codes,i+1,num_to_move);
				}
				break;
			}
		}
		// Reached only when the list is full and err is not lower than any kept entry.
		if(i>=cap)return;// 최대후보개수를 초과한 크기의 추천이므로 무시한다.
		errors[i]=err;
		codes[i]=newCamdidate.kode;
		// found changes only when the new shape takes the lowest-error slot.
		if(i==0)found=newCamdidate;
		if(cntCandidate<cap)cntCandidate++;// 최대후보개수의 한해서만 유지되도록 한다.
	}
}
