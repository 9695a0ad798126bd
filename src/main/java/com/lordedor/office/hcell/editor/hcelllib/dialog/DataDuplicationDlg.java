/*
 * Lets the user choose columns of a range whose bounds and header flag come from the parameter
 * set, then writes the chosen column numbers and the header flag back and executes the actor. show
 * calls initData, which reads the bounds and calls InitControls; the radio buttons and the header
 * check call InitControls again to rebuild the check list and the sheet selection. ColCheck and
 * m_cols are filled in step, so index i in both names the same column, and the OK handler reads
 * them together.
 */
package com.lordedor.office.hcell.editor.hcelllib.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.Vector;

//IDD_DUPLICATION

public class DataDuplicationDlg extends HclDialog implements CompoundButton.OnCheckedChangeListener {

	private Radio 		m_AllRadio= null;
	private Radio 		m_NotAllRadio= null;

	private DialogButton	m_OkBtn= null;
	private DialogButton	m_CancelBtn= null;

	private VertScrollPanel m_linearButtons;

	private Check ColCheck[] = null;

// 테이블 헤더를 사용할것인지 말것인지를 체크
	private Check m_HeaderCheck= null;

	private Vector<Integer> m_cols = new Vector<Integer>( );
	private HclDoc		doc;
	
	int m_nUseHeader = -1;	// 1:사용함  0:사용안함
	int m_nR1 = -1, m_nR2 = -1, m_nC1 = -1, m_nC2 = -1;

	@Override
	public void show() {
		initData();
		if( dialog != null )
			dialog.showAtLocation( FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0 , 0 );
	}

        public void initData( ) {
                // This must run before InitControls, which builds captions and the selection from
                // these bounds and m_nUseHeader.
                m_nUseHeader = set.getInt( 16398 );
                m_nR1 = set.getInt( 16394 );
                m_nR2 = set.getInt( 16395 );
                m_nC1 = set.getInt( 16396 );
                m_nC2 = set.getInt( 16397 );

                m_AllRadio.setControlChecked( true );
                m_NotAllRadio.setControlChecked( false );
                InitControls( true, true );

                if( m_nUseHeader == 1 )
                {
                        // If the check is not yet in state 1, setting it may raise
                        // onCheckedChanged; m_bCheckState then makes that handler ignore one event
                        // instead of flipping m_nUseHeader and rebuilding.
                        m_bCheckState = m_HeaderCheck.getControlChecked( ) != 1;
                        m_HeaderCheck.setControlChecked( 1 );
                }
                else
                {
                        m_HeaderCheck.setControlChecked( 2 );
                }
        }

	public void InitControls( boolean bCheck, boolean bAll )
	{
		final class RangeBounds {
			int startRow;
			int startCol;
			int endRow;
			int endCol;
			final void set( int r1, int c1, int r2, int c2 )
			{
				startRow = r1;
				startCol = c1;
				endRow = r2;
				endCol = c2;
			}
		}
		RangeBounds rb = new RangeBounds();

		// check states of the current column list, reused when bAll is false
		Vector prevChecks = new Vector(); 

		int nRecentCheckCount = m_linearButtons.getCount();
		for( int nIdx = 0; nIdx < nRecentCheckCount; nIdx++ ) {
			if( ColCheck[nIdx] != null )
				prevChecks.add( ColCheck[nIdx].getControlChecked( ) );
		}

		// With a header, the selection starts a row lower: m_nR1 = 2 and m_nR2 = 10 select rows 3
		// to 10, while captions come from row 2.
		if( m_nUseHeader == 1 ) {
			rb.set( m_nR1+1, m_nC1, m_nR2, m_nC2);
		} else {
			rb.set( m_nR1, m_nC1, m_nR2, m_nC2 );
		}

		String szRef;

		String szCol = context.getResources().getString( R.string.IDS_COMMON_TABLE_COLUMN );

		// Only m_nC2 - m_nC1 + 1 slots are filled, from index 0: columns 3 to 5 give an array of 6
		// with indices 0 to 2 used.
		ColCheck = new Check[m_nC2 + 1];
		m_linearButtons.clear();

		m_cols.clear();
	
		for( int nIdx = 0, nCol = m_nC1; nCol <= m_nC2; nCol++, nIdx++ ) {
			if( m_nUseHeader == 1 ) 
				szRef = doc.getFormattedText( m_nR1, nCol, true );
			else 
				szRef = szCol + " " + doc.refUnParseCol( nCol, true );

			ColCheck[nIdx] =  new Check( context, FrameEngine.getInstance().getSkin() );
			ColCheck[nIdx].setCaption( szRef );

			// State 1 is what the OK handler counts as checked; with bAll false, nCheck is ignored
			// and each box takes the state at its index in the old list.
			int nCheck =( bCheck )? 1:2;
			if( bAll )
				ColCheck[nIdx].setControlChecked( nCheck );
			else
				ColCheck[nIdx].setControlChecked( (Integer)prevChecks.get(nIdx) );
			m_linearButtons.add( ColCheck[nIdx] );
			m_cols.add( nCol );
		}
		
		// The redraw starts at m_nR1, so the header row is repainted whether or not it is in the
		// selection.
		doc.setSelection( rb.startRow, rb.startCol, rb.endRow, rb.endCol, 0, 0 );
		doc.invalidateRange( m_nR1, m_nC1, m_nR2, m_nC2 );
	}

	@Override
	public void init() {
		context = actor.getContext();
		set = actor.getDefault( );
		doc = (( HCell )context )
				.mHclViewLayout.doc;
		dialog = Loader.getInstance().loadDialog( context, 
				FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( context, "dlg_hcell___hclactionbase___actionbase___idd_duplication_.xml" ));
	}

	@Override
	public void getControls() {
		m_AllRadio = (Radio) findById( "{HCell___HclActionBase___ActionBase___IDD_DUPLICATION_ALL}");
		m_NotAllRadio = (Radio) findById( "{HCell___HclActionBase___ActionBase___IDD_DUPLICATION_NOTALL}");

		m_OkBtn = (DialogButton) findById( "{HCell___HclActionBase___ActionBase___IDD_DUPLICATION_IDOK}");

		m_CancelBtn = (DialogButton) findById( "{HCell___HclActionBase___ActionBase___IDD_DUPLICATION_IDCANCEL}");

		m_HeaderCheck = (Check) findById( "{HCell___HclActionBase___ActionBase___IDD_DUPLICATION_HEADER}");

		m_linearButtons = (VertScrollPanel) findById( "{HCell___HclActionBase___ActionBase___IDD_DUPLICATION_LINEAR_CHECKLIST}");

	}

	@Override
	public void addListener()
	{
		if( m_OkBtn != null )
		{
			m_OkBtn.setContainerType( Attribute.ContainerType.Dialog );
			m_OkBtn.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public final void onClick(View view)
				{
					int i=0;
					int nRecentCheckCount = m_linearButtons.getCount();
					// Checked columns fill consecutive slots of item 16386: columns 3, 4 and 5
					// with 4 unchecked write 3 to slot 0 and 5 to slot 1. Without the item, no
					// columns are written, but the header flag is still stored and executed.
					if( set.itemExists( 16386 ) )
					{
						HncParameterArray A = set.getItemArray( 16386 );
						int k = 0;
						for( i = 0; i < nRecentCheckCount; i++ ) {
							if( ColCheck[i].getControlChecked( ) == 1 )
								A.setInt( k++, 5, m_cols.get( i ) );
						}
					}

					set.setInt( 16398, 4, m_nUseHeader );
					actor.execute( set );
					dialog.dismiss();
				}
			});
		}

		if( m_CancelBtn != null )
		{
			m_CancelBtn.setContainerType( Attribute.ContainerType.Dialog );
			m_CancelBtn.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public final void onClick( View view )
				{
					dialog.dismiss();
				}
			});
		}

		if( m_AllRadio != null ) {
			m_AllRadio.setContainerType( Attribute.ContainerType.Dialog );
			// Both radios rebuild with bAll true, this one checking every column and the other
			// clearing every column, which discards individual choices.
			m_AllRadio.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					m_NotAllRadio.setControlChecked( false );
					InitControls( true, true );
				}
			});
		}

		if( m_NotAllRadio != null ) {
			m_NotAllRadio.setContainerType( Attribute.ContainerType.Dialog );
			m_NotAllRadio.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					m_AllRadio.setControlChecked( false );
					InitControls( false, true );
				}
			});
		}

		if( m_HeaderCheck != null )
		{
			// The listener sits on the native widget, so onCheckedChanged identifies the header
			// check by comparing its view.
			Check.CheckImpl checkBox = (Check.CheckImpl)m_HeaderCheck.getNativeWidget();
			checkBox.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if( buttonView == ControlUtil.toView(m_HeaderCheck) )
		{
			// This consumes the one event flagged in initData and leaves the header flag as it is.
			if( m_bCheckState )
			{
				m_bCheckState = false;
				return;
			}
			
			// State 1 at event time gives 0, and any other state gives 1. Rebuilding with bAll
			// false keeps each column's check while captions switch between header text and column
			// letters and the selection moves by a row.
			if( m_HeaderCheck.getControlChecked( ) == 1 )
				m_nUseHeader = 0;
			else
				m_nUseHeader = 1;

			InitControls( true, false );
		}
	}
	/**
	 * This is set only in initData and cleared in onCheckedChanged after skipping one event.
	 */
	public boolean m_bCheckState = false;


}
