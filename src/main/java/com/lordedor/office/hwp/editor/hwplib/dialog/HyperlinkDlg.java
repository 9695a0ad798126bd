/*
 * Drives the hyperlink dialog for an HWP document. It lets the user point a link at a place in the
 * document, at a web address or at an email address, and writes the result into the actor's
 * parameter set. init loads the phone or tablet layout and the default set, getControls looks up
 * the widgets and addListener wires them; all three must run before show, which relies on the
 * fields they fill. show builds the target tree, fills the controls from the set and displays the
 * dialog. hyperlinkType, mSelectedItem and mHwpJumpType are shared state that the panel switchers,
 * the tree callback and the text watchers update, and the OK handler reads them when it writes the
 * link into the set.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.panel.FramePanel;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Combo.OnComboItemSelectedActorListener;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.List.OnSelectionChangedListener;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.hwp.HwpHyperlinkTarget;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class HyperlinkDlg extends HwpDialog
{
	/**
	 * Active link type: 0 document position, 1 web address, 2 email. The visible* methods and the
	 * tree callback set it, and it chooses the branch in updateHyperLinkData(true).
	 */
	private int hyperlinkType;
	
	/**
	 * Group index of the selected tree target (0 bookmark, 2 table, 3 figure, 4 equation), or -1
	 * until an item is selected. mInstanceId holds that item's tag, or -1 for bookmarks.
	 */
	private int mHwpJumpType = -1;
	private int mInstanceId	= -1;

	/**
	 * SharedPreferences file holding recently used email addresses; its name also prefixes each
	 * stored key.
	 */
	private static final String	EMAIL_RECORD				= "email_record.tmp";
	private static final String	WEB_PREFIX				= "www.";
	/**
	 * Both link prefixes are 7 characters long, which is why the watchers and buttons insert 7
	 * characters and move the caret by 7.
	 */
	private static final String WEB_APPEND_PREFIX		= "http://";
	private static final String EMAIL_APPEND_PREFEIX	= "mailto:";

	private Button mOkBtn		= null;
	private Button mCancelBtn	= null;
	private Combo	mHyperLinkTypeCombo		= null;
	private List 	mHyperLinkTypeList		= null;
	private Edit	mHyperLinkTextEdit		= null;
	private Edit	mHyperLinkWebAdressEdit	= null;
	private Edit    mHyperLinkEmailAdressEdit = null;

	private TreeListView mSelectDocPosList = null;
	private LinearPanel	mDocumentLinear	= null;
	private LinearPanel	mWebLinear		= null;
	private LinearPanel	mMailLinear		= null;

	private List	mEmailList	= null;
	private Button	mHttpBtn	= null;
	private Button	mMailBtn	= null;
	
	// 문서내 선택 트리.
	private ArrayList<TreeItem>		mBookmarkItems		= null;
	private ArrayList<TreeItem>		mOutlineItems		= null;
	private ArrayList<TreeItem>		mTableItems			= null;
	private ArrayList<TreeItem>		mFigureItems		= null;
	private ArrayList<TreeItem>		mEquationItems		= null;
	
	private TreeItem				mSelectedItem		= null;

	/**
	 * Group roots of the target tree, indexed by jump type. The position of a clicked item's
	 * parent in this array becomes mHwpJumpType. initTreeView fills slots 0, 2, 3 and 4.
	 */
	private TreeItem[]				mParentItems		= new TreeItem[5];
	
	private ArrayList<String> 	favoriteUrlArray   = new ArrayList<String>();  
    private ArrayList<String> 	favoriteEmailArray = new ArrayList<String>();
    /**
     * Fixed when the dialog object is created. It chooses the layout file and whether the type
     * selector is the combo (phone) or the list (tablet), so exactly one of those two fields is
     * non-null.
     */
    private boolean isPhoneUI = FrameEngine.getInstance().getSkin().isPhoneUI();
    /**
     * Characters that get a backslash in front when an address is written into the
     * semicolon-delimited link string, and lose it again when the string is read back.
     */
    private char[] mEscList = {'?', '#', '|', ':', ';', '÷'};
    
	@Override
	public void show()
	{
		// The controls must already exist from getControls, because initControl fills and
		// rearranges them.
		initControl();
		if ( dialog != null )
		{
			dialog.showAtLocation(	FrameEngine.getInstance().getFrame(),
									Gravity.CENTER,
									0,
									0 );
		}
	}

	private void initControl()
	{
		initTreeView();
		
		// Starts on the document-position type; updateHyperLinkData(false) below may switch to web
		// or email when the set already holds a link.
		if((isPhoneUI)) {
			mHyperLinkTypeCombo.setSelectedIndex(0);
		}else {
			mHyperLinkTypeList.setSelectedIndex(0);
		}
		// View Toggle.
		visibleDocumentLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mSelectDocPosList);
		
		// Recent emails are loaded before the set is read, so the list and favoriteEmailArray are
		// ready for index lookups.
		refreshFavoriteEmailList();
		
		updateHyperLinkData(false);
		
		
		// 세 패널을 하나의 FramePanel 아래로 옮긴다.
		Panel oldParent	= null;
		
		// Each of the three panels is detached from its parent. The first parent found is
		// remembered and later receives the new frame, so the panels end up in one container and
		// changing the type only toggles visibility.
		if ( mDocumentLinear != null && mDocumentLinear.getParentView() instanceof Panel )
		{
			oldParent = (Panel) mDocumentLinear.getParentView();
			oldParent.detach( mDocumentLinear );
		}

		if ( mWebLinear != null && mWebLinear.getParentView() instanceof Panel )
		{
			Panel parent = (Panel) mWebLinear.getParentView();
			parent.detach( mWebLinear );

			if ( oldParent == null )
				oldParent = parent;
		}

		if ( mMailLinear != null && mMailLinear.getParentView() instanceof Panel )
		{
			Panel parent = (Panel) mMailLinear.getParentView();
			parent.detach( mMailLinear );

			if ( oldParent == null )
				oldParent = parent;
		}

		// The panels are regrouped only when a parent was found; if none of them had a Panel
		// parent, they stay where they are.
		if ( oldParent != null )
		{
			FramePanel newParent = new FramePanel( 	mDocumentLinear.getViewContext(),
													mDocumentLinear.getSkin() );

			newParent.add( mDocumentLinear );  
			newParent.add( mWebLinear );  
			newParent.add( mMailLinear );
			
			// wrap content
			newParent.setControlWidth( -2 );
			// -2 is the same value as Android's wrap-content size for both dimensions.
			newParent.setControlHeight( -2 );
			oldParent.add( newParent );
		}
	}

	private void initTreeView()
	{
		// Only selection matters; check and expand events are ignored.
		TreeListView.TreeListViewCallbacks callbacks = new TreeListView.TreeListViewCallbacks()
		{
			@Override
			public final void onCheckChanged(	TreeItem item,
												int checkState )
			{

			}

			@Override
			public final void onExpandCollapseChanged(	TreeItem item,
														boolean expand )
			{

			}

			@Override
			public final void onSelected( TreeItem item )
			{
				// Cleared first, so a click on a group heading or on an unmatched item leaves no
				// target. The document panel then keeps OK off, and the saved link falls back to
				// the form with an empty address.
				mSelectedItem = null;
				// Items with no parent or no grandparent are not link targets, so OK is turned
				// off.
				if ( item.getParent() == null || item.getParent().getParent() == null )
				{
					mOkBtn.setControlEnabled( false );
					return;
				}

				// OK is enabled when link text is present, or when the text field is disabled
				// because the set carries 28675.
				if ( mHyperLinkTextEdit.getEditText().isEmpty() == false || mHyperLinkTextEdit.getControlEnabled() == false )
					mOkBtn.setControlEnabled( true );

				// Example: a figure item's parent is mParentItems[3], so mHwpJumpType becomes 3
				// and mInstanceId becomes the item's tag.
				for ( int i = 0; i < mParentItems.length; i++ )
				{
					if ( item.getParent().equals( mParentItems[i] ) )
					{
						mSelectedItem = item;
						hyperlinkType = 0;
						
						switch ( i )
						{
							case 0 :
								mHwpJumpType = 0; // Bookmark
								// Bookmarks are saved by name, so no instance id is needed.
								mInstanceId = -1;

								break;

							case 1 :
								mHwpJumpType = 1;
								// Unboxes the Integer tag set in initTreeView; a tag that is not
								// an Integer would throw ClassCastException.
								mInstanceId = (int)item.getTag();
								break;

							case 2 :
								mHwpJumpType = 2; // Table
								mInstanceId = (int)item.getTag();
								
								break;

							case 3 :
								mHwpJumpType = 3; // Figure
								mInstanceId = (int)item.getTag();
								break;

							case 4 :
								mHwpJumpType = 4; // Equation
								mInstanceId = (int)item.getTag();
								break;

							default :
								break;
						}

						return;
					}
				}
			}
		};

		mSelectDocPosList.setExpandCollapsecheckChanged( callbacks );
		mSelectDocPosList.setDrawCheckBoxMode( false );

		Resources res = context.getResources();

		// Each root's tag is its own group index. Slot 1 is not created here.
		mParentItems[0] = mSelectDocPosList.insertItem( null, res.getString( R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_HYPERLINK_TARGET_BOOKMARK ), true, Integer.valueOf( 0 ) );
		mParentItems[2] = mSelectDocPosList.insertItem( null, res.getString( R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_HYPERLINK_TARGET_TABLE ), true, Integer.valueOf( 2 ) );
		mParentItems[3] = mSelectDocPosList.insertItem( null, res.getString( R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_HYPERLINK_TARGET_FIGURE ), true, Integer.valueOf( 3 ) );
		mParentItems[4] = mSelectDocPosList.insertItem( null, res.getString( R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_HYPERLINK_TARGET_EQUATION ), true, Integer.valueOf( 4 ) );

		// Icons start hidden; the groups that receive children get them back at the end of this
		// method.
		for ( int i = 0; i < mParentItems.length; i++ )
		{
			if ( mParentItems[i] != null )
			{
				mParentItems[i].setExpendIcon( false );
			}
		}

		// Root 아이템들.
		mBookmarkItems		= new ArrayList<TreeItem>();
		mOutlineItems		= new ArrayList<TreeItem>();
		mTableItems			= new ArrayList<TreeItem>();
		mFigureItems		= new ArrayList<TreeItem>();
		mEquationItems		= new ArrayList<TreeItem>();
		
		// 최상단 추가. ( Tag 설정은 id로. )
		String topOfDocCaption = null;
		topOfDocCaption = HncResManager.getString("HwpActions", "IDS_HYPERLINK_TOPOFDOC");
		
		// This item is always the first bookmark. Its tag -1 makes the saved address '?' with an
		// empty name.
		TreeItem	item = mSelectDocPosList.insertItem( mParentItems[0], topOfDocCaption, true, -1 );
		mBookmarkItems.add(item);
		
		// 서브뷰 프로젝트 엔진으로부터 목록을 가져온다.
		HwpHyperlinkTarget[]	hyperTargetList = actor.mActivity.getHwpApp().getHyperlinkTarget();

		// The target array comes from the document engine; a null array would throw here.
		int		targetCount	= hyperTargetList.length;

		if ( targetCount > 0 ) // Tree items
		{
			for ( int bookmarkCount = 0; bookmarkCount < targetCount; bookmarkCount++ )
			{
				// target uses the same codes as the group indices. Any other code creates no tree
				// item.
				switch ( hyperTargetList[bookmarkCount].target )
				{
					case 0: // Bookmark
					{
						item = mSelectDocPosList.insertItem( mParentItems[0], hyperTargetList[bookmarkCount].name, true, hyperTargetList[bookmarkCount].instanceId );
						mBookmarkItems.add(item);
					}
					break;

					case 2: // Table
					{
						item = mSelectDocPosList.insertItem( mParentItems[2], hyperTargetList[bookmarkCount].name, true, hyperTargetList[bookmarkCount].instanceId );
						mTableItems.add(item);
					}
					break;

					case 3: // Figure
					{
						item = mSelectDocPosList.insertItem( mParentItems[3], hyperTargetList[bookmarkCount].name, true, hyperTargetList[bookmarkCount].instanceId );
						mFigureItems.add(item);
					}
					break;

					case 4: // Equation
					{
						item = mSelectDocPosList.insertItem( mParentItems[4], hyperTargetList[bookmarkCount].name, true, hyperTargetList[bookmarkCount].instanceId );
						mEquationItems.add(item);
					}
					break;

					default :

						item = null;
						break;
				}

				if( item != null )  item.setExpendIcon( false );
			}
		}

		// Groups with children are expanded. The bookmark group always qualifies because of the
		// top-of-document item.
		if ( mBookmarkItems.size() > 0 )
		{
			mSelectDocPosList.Expand( mParentItems[0], true );
			mParentItems[0].setExpendIcon( true );
		}
		if ( mOutlineItems.size() > 0 )
		{
			mSelectDocPosList.Expand( mParentItems[1], true );
			mParentItems[1].setExpendIcon( true );
		}
		if ( mTableItems.size() > 0 )
		{
			mSelectDocPosList.Expand( mParentItems[2], true );
			mParentItems[2].setExpendIcon( true );
		}
		if ( mFigureItems.size() > 0 )
		{
			mSelectDocPosList.Expand( mParentItems[3], true );
			mParentItems[3].setExpendIcon( true );
		}
		if ( mEquationItems.size() > 0 )
		{
			mSelectDocPosList.Expand( mParentItems[4], true );
			mParentItems[4].setExpendIcon( true );
		}
	}

	/**
	 * When isEditData is true, writes the dialog state into set (28672 link text, 28673 link
	 * string). When false, reads set back into the controls. The link string has the form
	 * 'address;type;0;0;'.
	 */
	private void updateHyperLinkData( boolean isEditData )
	{
		if ( isEditData )
		{
			// 하이퍼링크 텍스트.
			set.setString( 28672, mHyperLinkTextEdit.getEditText() );

			StringBuilder tmpStrBuf = new StringBuilder();
			if ( hyperlinkType == 1 ) // 웹 주소.
			{
				// Example: 'a.com?x=1' is saved as 'a.com\?x=1;1;0;0;'.
				tmpStrBuf.append(( checkHyperLinkRegulations( mHyperLinkWebAdressEdit.getEditText(), true ) ) + ";" + hyperlinkType + ";0;0;" );
			}
			else if ( hyperlinkType == 2 ) // Email
			{
				tmpStrBuf.append(( checkHyperLinkRegulations( mHyperLinkEmailAdressEdit.getEditText(), true ) ) + ";" + hyperlinkType + ";0;0;" );

				// The raw address is stored under EMAIL_RECORD plus the current count. With three
				// saved addresses the key is 'email_record.tmp3', so repeating an earlier address
				// still adds a new entry.
				SharedPreferences.Editor editor = context.getSharedPreferences( EMAIL_RECORD, Activity.MODE_PRIVATE ).edit();
				editor.putString( EMAIL_RECORD + favoriteEmailArray.size(), mHyperLinkEmailAdressEdit.getEditText() );
				
				editor.commit();
			}
			else if ( hyperlinkType == 0 ) //  문서내 선택.
			{
				// Tables, figures and equations are saved by instance id: id 12 gives
				// '?#12;0;0;0;'. Jump type 1 appends nothing, which leaves 28673 empty. With no
				// selection, the address part is empty: ';0;0;0;'.
				if ( mSelectedItem != null )
				{
					// 북마크는 텍스트로, 나머지는 태그(Id)로 전송.
					if ( mHwpJumpType == 0 )
					{
						// Example: bookmark 'Intro' gives '?Intro;0;0;0;', and the top-of-document
						// item (tag -1) gives '?;0;0;0;'. Bookmark names are not escaped.
						String tag = mSelectedItem.getText();
						tmpStrBuf.append(("?" + ((mSelectedItem.getTag().toString().equalsIgnoreCase("-1")) ? "" : tag) + ";" + ( hyperlinkType ) + ";0;0;") );
					}
					else if ( mHwpJumpType == 1 )
					{
						// 용어설명 처리 보류.
					}
					else
						tmpStrBuf.append("?#" + mSelectedItem.getTag().toString() + ";" + hyperlinkType + ";0;0;");
				}
				else
					// 예외 처리.
					tmpStrBuf.append( ";" + hyperlinkType + ";0;0;" );
			}

			set.setString( 28673, tmpStrBuf.toString() );
			return;
		}

		// 하이퍼링크 텍스트.
		if(set.itemExists( 28672)) {
			mHyperLinkTextEdit.setEditText( set.getString( 28672 ) );
		}

		// When 28675 exists, the link text label and field are disabled, and the other handlers
		// then enable OK without needing link text.
		if ( set.itemExists( 28675 ) )
		{
			((Label)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_STATIC_TEXT}" )).setControlEnabled( false );
			mHyperLinkTextEdit.setControlEnabled( false );
		}
		else
		{
			((Label)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_STATIC_TEXT}" )).setControlEnabled( true );
			mHyperLinkTextEdit.setControlEnabled( true );
		}

		// 메인 문자열 목록.
		if ( set.itemExists( 28673 ) )
		{
			String linkInfo = set.getString( 28673 );
		
			// The split below cuts at semicolons that have no backslash before them, so escaped
			// ones stay in the address: 'http\://a.com;1;0;0;' gives 'http\://a.com', '1', '0',
			// '0'. The string needs at least two fields and a numeric second field, or parsing
			// throws.
			if ( linkInfo.length() > 0 )
			{
				// URL;type;index1;index2
				String[] resultStrings = linkInfo.split("(?<!\\\\);");
				
				// 문서내 선택.
				if ( Integer.parseInt(resultStrings[1]) == 0 )
				{
					if(isPhoneUI) {
						mHyperLinkTypeCombo.setSelectedIndex(0);
					}else {
						mHyperLinkTypeList.setSelectedIndex(0);
					}
					
					visibleDocumentLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mSelectDocPosList);
					// Marks the tree item named by the stored address.
					selectDocPosList(resultStrings[0] );
				}
				else if ( Integer.parseInt(resultStrings[1])== 1 )
				{
					// 웹주소.
					if(isPhoneUI) {
						mHyperLinkTypeCombo.setSelectedIndex(1);
					}else {
						mHyperLinkTypeList.setSelectedIndex(1);
					}
					
					visibleWebLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mHyperLinkWebAdressEdit);
					// The address is unescaped for display, so 'a\?b' becomes 'a?b'.
					mHyperLinkWebAdressEdit.setEditText(checkHyperLinkRegulations( resultStrings[0], false ));
				}
				else if ( Integer.parseInt(resultStrings[1]) == 2 )
				{
					// mailto
					if(isPhoneUI) {
						mHyperLinkTypeCombo.setSelectedIndex(2);
					}else {
						mHyperLinkTypeList.setSelectedIndex(2);
					}
					
					visibleMailLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mHyperLinkEmailAdressEdit);
					mHyperLinkEmailAdressEdit.setEditText(checkHyperLinkRegulations( resultStrings[0], false ));
				}
			}
		}
	}
	
	/**
	 * The address must start with '?'. '?#id' searches the table, figure and equation groups by
	 * tag, and '?name' searches bookmarks by text. Anything shorter than two characters does
	 * nothing, so the top-of-document address '?' selects no item.
	 */
	void selectDocPosList(String urlInfo) {
		int strLength = urlInfo.length();

		if ( strLength < 2 ) { return;}

		if ( urlInfo.charAt( 0 ) != '?' ) { return; }

		if ( urlInfo.charAt( 1 ) == '#' )
		{			
			urlInfo = urlInfo.substring( 2 );
			
			TreeItem	findParent	= null;
			TreeItem	findItem		= null;

			// Only groups 2 to 4 are searched. getNextItem with flag 0 supplies each group's first
			// child, and an exception counts as an empty group.
			for ( int i = 2; i < 5; i++ )
			{
				try
				{
					findParent = mSelectDocPosList.getNextItem( mParentItems[i], 0 );
				}
				catch ( Exception e )
				{
					findParent = null;
				}

				if ( findParent == null ) continue;
				
				findItem = findParent;

				while ( findItem != null )
				{
					// Compares the tag as decimal text, so tag 12 matches '12'. Every tag here
					// must be an Integer.
					if ( ( (Integer)findItem.getTag() ).toString().compareTo( urlInfo ) == 0 )
					{
						mSelectDocPosList.SelectItem( findItem );
						return;
					}

					TreeItem sibling = mSelectDocPosList.getNextSiblingItem( findItem );
					findItem = sibling;
				}
			}

			return;
		}

		// 북마크에서 찾는다.
		urlInfo = urlInfo.substring( 1 );
		TreeItem	findItem	= null;

		try
		{
			findItem = mSelectDocPosList.getNextItem( mParentItems[0], 0 );
		}
		catch ( Exception e )
		{
			findItem = null;
		}

		if ( findItem == null ) return;
		
		while ( findItem != null )
		{
			// Exact, case-sensitive name match; the first match wins.
			if ( findItem.getText().compareTo( urlInfo ) == 0 )
			{
				mSelectDocPosList.SelectItem( findItem );
				return;
			}

			TreeItem sibling = mSelectDocPosList.getNextSiblingItem( findItem );
			findItem = sibling;
		}
	}
	
	/**
	 * rule true escapes and rule false unescapes. cnt counts the edits made so far, because each
	 * edit shifts builder's indices one place away from url's.
	 */
	private String checkHyperLinkRegulations( String url, boolean rule )
	{
		StringBuilder builder = new StringBuilder(url);
		int cnt = 0;

		if ( rule ) // webURL에 예약어 체크시 "\" 붙이기. for SetHyperlink입력시
		{
			for ( int i = 0; i < url.length(); i++ )
			{
				char ch = url.charAt(i);
				
				if ( checkEscChar( ch ) )
				{
					// Example: for 'a:b#c', ':' at 1 inserts at 1 and '#' at 3 inserts at 4,
					// giving 'a\:b\#c'.
					int aaa = i + cnt;
					builder.insert(aaa, '\\');
					cnt++;
				}
			}
		}
		else
		// "\"를 제거 해야함. for GetHyperlink시
		{
			for ( int i = 0; i < url.length(); i++ )
			{
				char ch = url.charAt( i );

				if ( checkEscChar( ch ) )
				{
					// Removes the character just before each reserved one: in 'a\:b', ':' is at 2,
					// so delete(1,2) gives 'a:b'. A reserved character at position 0 gives a start
					// of -1, and delete throws.
					int aaa = i - cnt;
					builder.delete(aaa - 1, aaa );
					cnt++;
				}
			}
		}
		
		return builder.toString();
	}


	/**
	 * True when ch is one of the six characters in mEscList.
	 */
	private boolean checkEscChar( char ch )
	{
		for ( int i = 0; i < mEscList.length; i++ )
		{
			if ( ch == mEscList[i] )
			{
				return true;
			}
		}

		return false;
	}
	

	@Override
	public void getControls()
	{
		// Each lookup is cast to the expected widget type, so a layout whose id is missing or
		// holds another widget fails here.
		mOkBtn = (Button)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDOK}" );
		mOkBtn.setContainerType( ContainerType.Dialog );
		mCancelBtn = (Button)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDCANCEL}" );
		mCancelBtn.setContainerType( ContainerType.Dialog );
		
		// The phone layout has a combo and the tablet layout a list. The other field stays null,
		// and later code branches on isPhoneUI or a null check.
		if(isPhoneUI) {
			mHyperLinkTypeCombo = (Combo) findById("{IDC_COMBO_TargetCombo}");
			mHyperLinkTypeCombo.setContainerType( ContainerType.Dialog );
		}else {
			mHyperLinkTypeList = (List)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_LIST}" );
			mHyperLinkTypeList.setContainerType( ContainerType.Dialog );
		}
		mHyperLinkTextEdit = (Edit)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK2_IDC_STATIC_TEXT_EDIT}" );
		mHyperLinkTextEdit.setContainerType( ContainerType.Dialog );
		mSelectDocPosList = (TreeListView)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_PAGE_TREE1}" );
		mSelectDocPosList.setContainerType( ContainerType.Dialog );
		
		mHyperLinkWebAdressEdit= (Edit)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_WEB_ADDRESS}" );
		mHyperLinkWebAdressEdit.setContainerType( ContainerType.Dialog );
		mHyperLinkEmailAdressEdit = (Edit)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_EMAIL_ADDRESS}" );
		mHyperLinkEmailAdressEdit.setContainerType( ContainerType.Dialog );
		
		mDocumentLinear = (LinearPanel)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_PAGE_TREE}" );
		mDocumentLinear.setContainerType( ContainerType.Dialog );
		mWebLinear = (LinearPanel)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_WEB_FAVORITES}" );
		mWebLinear.setContainerType( ContainerType.Dialog );
		mMailLinear = (LinearPanel)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_STATIC_RECENT_EMAIL}" );
		mMailLinear.setContainerType( ContainerType.Dialog );
		
		mEmailList = (List)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_OFN_LIST_FILE}" );
		mEmailList.setContainerType( ContainerType.Dialog );
		mHttpBtn = (Button)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_HTTP}" );
		mHttpBtn.setContainerType( ContainerType.Dialog );
		mMailBtn = (Button)findById( "{Hwp___Group1___ActionGroup1___IDD_HYPERLINK_IDC_MAIL}" );
		mMailBtn.setContainerType( ContainerType.Dialog );
	}
	
	@Override
	public void addListener()
	{
		mOkBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v )
			{
				// The set is filled before execute, so the actor receives the current choices;
				// then the dialog closes.
				updateHyperLinkData( true );
				actor.execute( set );
				dialog.dismiss();
			}
		});

		mCancelBtn.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick( View v )
			{
				dialog.dismiss();
			}
		});
		
		if(mHyperLinkTypeList != null) {
			mHyperLinkTypeList.setSelectListener( new List.OnSelectionChangedListener() {

				@Override
				public boolean onSelectionChanged(List list, int index, boolean selected) {
					
					// Notifications whose index already equals the selected index are ignored.
					// Otherwise the panel follows the list's selected index, not the index passed
					// in.
					if ( index == mHyperLinkTypeList.getSelectedIndex() ) return false;
					
					switch ( mHyperLinkTypeList.getSelectedIndex() )
					{
						case 0 :// 문서내 선택.
							visibleDocumentLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mSelectDocPosList);
							mSelectDocPosList.requestFocus();
							break;
		
						case 1 : // 웹주소.
							visibleWebLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mHyperLinkWebAdressEdit);
							mHyperLinkWebAdressEdit.requestFocus();
							break;
		
						case 2 : // 이메일주소.
							visibleMailLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mHyperLinkEmailAdressEdit);
							mHyperLinkEmailAdressEdit.requestFocus();
							break;
						}
					
					return false;
				}
				
				@Override
				public void onRightClick(List list, int index) {
				}
			} );
		}
		
		if(mHyperLinkTypeCombo != null) {
			
			mHyperLinkTypeCombo.setOnComboItemSelectedActorListener( new OnComboItemSelectedActorListener() {
				@Override
				public void onItemSelected(	AdapterView<?> parent, View view, int position, long id )
				{
					// Switches on the combo's selected index rather than on position.
					switch ( mHyperLinkTypeCombo.getSelectedIndex() )
					{
					case 0 :// 문서내 선택.
						visibleDocumentLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mSelectDocPosList);
						mSelectDocPosList.requestFocus();
						break;

					case 1 : // 웹주소.
						visibleWebLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mHyperLinkWebAdressEdit);
						mHyperLinkWebAdressEdit.requestFocus();
						break;

					case 2 : // 이메일주소.
						visibleMailLinear(mDocumentLinear, mWebLinear, mMailLinear, mOkBtn, mHyperLinkEmailAdressEdit);
						mHyperLinkEmailAdressEdit.requestFocus();

						break;
					}
				}
			});
		}
		
		mHyperLinkTextEdit.addTextChangedListener( new TextWatcher() {
			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{
			}

			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{
			}

			@Override
			public void afterTextChanged( Editable ss )
			{
				// OK needs link text plus a target for the current type: a selected tree item, or
				// a non-empty web or email address.
				boolean enableCondition = false;
				
				// Only one selector exists, so isPhoneUI decides which one to read.
				int iso = isPhoneUI ? mHyperLinkTypeCombo.getSelectedIndex() : mHyperLinkTypeList.getSelectedIndex();
				// 문서내링크에서 변경.
				switch ( iso )
				{
					case 0 :
						enableCondition = ( mSelectedItem != null ) ? true : false;
						break;

					case 1 :
						enableCondition = ( mHyperLinkWebAdressEdit.getEditText().isEmpty() == false ) ? true : false;
						break;

					case 2 :
						enableCondition = ( mHyperLinkEmailAdressEdit.getEditText().isEmpty() == false ) ? true : false;
						break;

					default :
						enableCondition = false;
						break;
				}

				// 텍스트가 입력되어 있고 링크주소가 있을때만 버튼 활성화.
				if ( ss.length() > 0 && enableCondition == true )
					mOkBtn.setControlEnabled( true );
				else
					mOkBtn.setControlEnabled( false );
			}
		});

		
		mHyperLinkWebAdressEdit.addTextChangedListener( new TextWatcher() {
			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{
			}

			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{
			}

			@Override
			public void afterTextChanged( Editable ss )
			{
				// Clearing the address turns OK off.
				if ( mHyperLinkWebAdressEdit.getText().length() == 0 )
				{
					mOkBtn.setControlEnabled( false );
					return;
				}

				// 텍스트 비교.
				String	s1		= ss.toString();
				String	tmpS1	= s1.toLowerCase();

				if ( tmpS1.startsWith( "www." ) )
				{
					ss.insert( 0, WEB_APPEND_PREFIX, 0, 7 );
					mHyperLinkWebAdressEdit.setSelection( mHyperLinkWebAdressEdit.getText().length() );
				}

				// This only enables OK; an empty link text is handled by the link text watcher.
				if ( mHyperLinkTextEdit.getEditText().isEmpty() == false || mHyperLinkTextEdit.getControlEnabled() == false )
					mOkBtn.setControlEnabled( true );
			}
		});

		// 하이퍼링크 이메일 주소창.
		mHyperLinkEmailAdressEdit.addTextChangedListener( new TextWatcher() {

			// Length seen at the previous callback, used to tell typing from deleting.
			int	beforeEditTextSize	= 0;

			@Override
			public void onTextChanged( CharSequence s, int start, int before, int count )
			{
			}

			@Override
			public void beforeTextChanged( CharSequence s, int start, int count, int after )
			{
			}

			@Override
			public void afterTextChanged( Editable ss )
			{
				int afterEditTextSize = ss.length();

				if ( afterEditTextSize == 0 )
				{
					mOkBtn.setControlEnabled( false );
					beforeEditTextSize = 0;
					return;
				}

				// While the address is under 6 characters and not shrinking, 'mailto:' is put in
				// front, so typing 'a' into an empty field gives 'mailto:a'. Deleting below 6
				// makes before larger than after, so the prefix is not forced back.
				if ( afterEditTextSize < 6 )
				{
					// 삽입.
					if ( beforeEditTextSize <= afterEditTextSize )
					{
						ss.insert( 0, EMAIL_APPEND_PREFEIX, 0, 7 );
						mHyperLinkEmailAdressEdit.setSelection( mHyperLinkEmailAdressEdit.getText().length() );
					}
				}

				if ( mHyperLinkTextEdit.getEditText().isEmpty() == false || mHyperLinkTextEdit.getControlEnabled() == false )
					mOkBtn.setControlEnabled( true );

				beforeEditTextSize = afterEditTextSize;
			}
		});
		
		// 최근이메일 리스트 연동.
		mEmailList.setSelectListener( new OnSelectionChangedListener() {

			@Override
			public boolean onSelectionChanged(List list, int index, boolean selected) {
				
				// index matches favoriteEmailArray because refreshFavoriteEmailList adds to both
				// in the same order.
				if ( selected ) {
					mHyperLinkEmailAdressEdit.setText(favoriteEmailArray.get(index));
				}
				
				return false;
			}

			@Override
			public void onRightClick(List list, int index) {
			}
		} );
		
		// HTTP 버튼 처리.
		mHttpBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v )
			{
				String addr = mHyperLinkWebAdressEdit.getEditText();
				int selEnd = mHyperLinkWebAdressEdit.getSelectionEnd();
				
				// 이미 http://가 있는 경우. 처리않함.				
				if ( addr.startsWith( WEB_APPEND_PREFIX ) )
					return;

				addr = WEB_APPEND_PREFIX + addr;
				mHyperLinkWebAdressEdit.setEditText(addr);
				mHyperLinkWebAdressEdit.setSelection(selEnd + 7);
			}
		});
		
		// EMAIL(mailto:) 버튼 처리.
		mMailBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick( View v )
			{
				// Same as the HTTP button, with the 'mailto:' prefix.
				String addr = mHyperLinkEmailAdressEdit.getEditText();
				int selEnd = mHyperLinkEmailAdressEdit.getSelectionEnd();
				
				// 이미 mailto:가 있는 경우. 처리않함.				
				if ( addr.startsWith( EMAIL_APPEND_PREFEIX ) )
					return;

				addr = EMAIL_APPEND_PREFEIX + addr;
				mHyperLinkEmailAdressEdit.setEditText(addr);
				mHyperLinkEmailAdressEdit.setSelection(selEnd + 7);
			}
		});
	}

	// 최근 이메일 주소 리스트.
	private void refreshFavoriteEmailList()
	{
		// Reads every stored value and casts it to String; the order follows the map that getAll
		// returns. Each address goes both into favoriteEmailArray and, as a label, into
		// mEmailList, which keeps their indices aligned.
		Map<String, ?> list = context.getSharedPreferences( EMAIL_RECORD, Activity.MODE_PRIVATE ).getAll();
		Iterator<?> iter = list.values().iterator();
		
		while (iter.hasNext()) { 		    
		    String email = (String)iter.next();
		    
		    favoriteEmailArray.add(email);
		    
		    Label label  = (Label)new Label(context, FrameEngine.getInstance().getSkin());
		    label.setContainerType( ContainerType.Dialog );
		    
		    label.setCaption(email); 
		    
		    mEmailList.addItem(label);
		}
	}

	// 커서의 url/title 로 라벨을 만든다.
	private void makeHyperlinkLabel( Cursor cursor )
	{
		// A null cursor is ignored. Otherwise the url and title columns are read per row, urls are
		// collected in favoriteUrlArray, a label captioned with the title is built, and the cursor
		// is closed.
		if ( cursor != null )
		{
            cursor.moveToFirst(); 
            while (cursor.moveToNext()) {
                String url = cursor.getString(cursor.getColumnIndex("url"));                
                favoriteUrlArray.add(url);
                
                String title = cursor.getString(cursor.getColumnIndex("title"));
                
                Label label  = (Label)new Label(context, FrameEngine.getInstance().getSkin());
			    label.setContainerType( ContainerType.Dialog );
			    
			    label.setCaption(title); 
            }

            cursor.close();
        }
	}
	
	/**
	 * Shows only the document panel and sets hyperlinkType to 0. OK needs both link text and a
	 * selected tree item.
	 */
	private void visibleDocumentLinear(	LinearPanel docPanel, LinearPanel webPanel, LinearPanel mailPanel, Button okbtn, TreeListView treeView )
	{
		docPanel.setControlVisible( View.VISIBLE );
		webPanel.setControlVisible( View.INVISIBLE );
		mailPanel.setControlVisible( View.INVISIBLE );

		if ( mHyperLinkTextEdit.getEditText().isEmpty() == false && mSelectedItem != null )
			okbtn.setControlEnabled( true );
		else
			okbtn.setControlEnabled( false );
		
		hyperlinkType = 0;
	}
	
	/**
	 * Shows only the web panel and sets hyperlinkType to 1. OK needs link text and a web address.
	 */
	private void visibleWebLinear(	LinearPanel docPanel, LinearPanel webPanel, LinearPanel mailPanel, Button okbtn, Edit webEdit )
	{
		docPanel.setControlVisible( View.INVISIBLE );
		webPanel.setControlVisible( View.VISIBLE );
		mailPanel.setControlVisible( View.INVISIBLE );

		if ( mHyperLinkTextEdit.getEditText().isEmpty() == false && mHyperLinkWebAdressEdit.getEditText().isEmpty() == false )
			okbtn.setControlEnabled( true );
		else
			okbtn.setControlEnabled( false );
		
		hyperlinkType = 1;
	}
	
	/**
	 * Shows only the mail panel and sets hyperlinkType to 2. OK needs link text and text in
	 * mailEdit.
	 */
	private void visibleMailLinear(	LinearPanel docPanel, LinearPanel webPanel, LinearPanel mailPanel, Button okbtn, Edit mailEdit )
	{
		docPanel.setControlVisible( View.INVISIBLE );
		webPanel.setControlVisible( View.INVISIBLE );
		mailPanel.setControlVisible( View.VISIBLE );

		if ( mHyperLinkTextEdit.getEditText().isEmpty() == false && mailEdit.getEditText().isEmpty() == false )
			okbtn.setControlEnabled( true );
		else
			okbtn.setControlEnabled( false );
		
		hyperlinkType = 2;
	}

	@Override
	public void init()
	{
		// context and set come from the actor. dialog is loaded from the phone or tablet layout
		// that isPhoneUI selects; show skips display if it stays null.
		context = actor.getContext();
		set = actor.getDefault();
		dialog = Loader.getInstance().loadDialog( context,
																		FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( 	context,
																				isPhoneUI ? "p_hwp_hyperlink_dlg.xml" : "hwp_hyperlink_dlg.xml" ) );
	}
}
