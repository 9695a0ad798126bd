/*
 * Shows chart data in a grid and sends the edited grid back as an action. setParameter reads the X
 * and Y counts, their labels and the values from the actor's default parameter set. It lays them
 * out in a table with one extra row and one extra column, where row 0 and column 0 hold the
 * labels. applyGridControl reverses that layout into a new parameter set and passes it to
 * actor.execute. show opens the dialog only when the frame activity reports a selected chart.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.widget.GridControl;
import com.lordedor.androidpc.common.dlg.ChartDataCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

import java.lang.reflect.Array;

/**
 * [차트 데이터] 대화상자
 */
public class ChartDataDlg extends ChartDataCommonDlg {

	/**
	 * [차트 데이터] 대화 상자의 그리드 컨트롤에 데이터를 세팅한다.
	 * actor.getDefault()로 부터 그리드 컨트롤에 세팅할 모델을 받는다.
	 * @param ctrl 그리드 컨트롤
	 */
	@Override
	public void setParameter(GridControl ctrl)
	{
		int	X = 0, Y = 0;
		HncParameterSet set		= actor.getDefault();
		int nXCnt =		set.getInt( 28673);
		int nYCnt =		set.getInt( 28672);

		HncParameterArray setXItems =	set.getItemArray( 28675);
		HncParameterArray setYItems =	set.getItemArray( 28674);
		HncParameterArray setVal	=	set.getItemArray( 28676);

		// The extra row and column hold the labels: 2 X items and 3 Y items give a 3x4 array, and
		// cell [0][0] stays null.
		X = nXCnt + 1;
		Y = nYCnt + 1;
		String[][] strTemp = (String[][]) Array.newInstance(String.class, X, Y);

		int		i = 0, j = 0;
		String	strCur = null;

		// j is still 0 here, so the X labels fill column 0 of rows 1 to nXCnt.
		for(i = 0; i < nXCnt; i++){
			strCur = setXItems.getString(i);
			strTemp[i + 1][j] = strCur;
		}
		for(j = 0; j < nYCnt; j++){
			strCur = setYItems.getString(j);
			strTemp[0][j + 1] = strCur;
		}
		for(i = 0; i < nXCnt; i++){
			for(j = 0; j < nYCnt; j++){
				// Values are stored flat, one X item's row after another, so with nYCnt 3 the cell
				// i=1, j=2 reads index 1*3+2 = 5.
				strCur = setVal.getString(i * nYCnt + j);
				strTemp[i + 1][j + 1] = strCur;
				
			}
		}
		ctrl.setGridControlAllData(strTemp);
	}

	/**
	 * [차트 데이터] 대화 상자에서 설정한 그리드컨트롤의 파라미터를 액션으로 전송한다.
	 * @param actor 액션을 실행할 액터
	 * @param gridCtrl 그리드 컨트롤
	 */
	@Override
	public void applyGridControl(IDlgActor actor, GridControl gridCtrl) {
		int		i = 0, j = 0;
		// The grid's row and column counts include the label row and column, hence the minus one
		// on each.
		int nXCnt =		gridCtrl.getRowCount()-1;
		int nYCnt =		gridCtrl.getColumnCount()-1;
		HncParameterArray setXItems = new HncParameterArray( nXCnt );
		HncParameterArray setYItems = new HncParameterArray( nYCnt );
		HncParameterArray setVal = new HncParameterArray( nXCnt * nYCnt );
	
		HncParameterSet set = new HncParameterSet(637);

		String strCur;
		String strTemp[][];

		strTemp = gridCtrl.getGridControlAllData();
	
		for(i = 0; i < nXCnt; i++){
			strCur = strTemp[i + 1][0];
			setXItems.setString(i, strCur);
		}
		for(j = 0; j < nYCnt; j++){
			strCur = strTemp[0][j + 1];
			setYItems.setString(j, strCur);
		}
		for(i = 0; i < nXCnt; i++){
			for(j = 0; j < nYCnt; j++){
				strCur = strTemp[i + 1][j + 1];
				// The same flat index as in setParameter, so a round trip keeps each value in
				// place.
				setVal.setString(i * nYCnt + j, strCur);
			}
		}
		//다시 모델에 적용시킨다.
		set.setInt( 28673, 3, nXCnt);
		set.setInt( 28672, 3, nYCnt);
		set.setItemArray( 28675, setXItems);
		set.setItemArray( 28674, setYItems);
		set.setItemArray( 28676, setVal);

		actor.execute(set);
	}
	
	@Override
	public void show(IDlgActor actor) {

		HwpApcActivity frameActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
		// If there is no frame activity or no chart is selected, the call returns without showing
		// anything.
		if(frameActivity != null && frameActivity.isSelectedChart()){
			super.show(actor);
		}
	}
}
