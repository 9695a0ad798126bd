/*
 * Shows a bookmark dialog that lists the document's bookmarks with their type, and lets the user
 * insert, move to, rename or delete one. Setup must run in order: init loads the layout and the
 * parameter set, getControls looks up the widgets in it, addListener wires them, and show fills
 * them and displays the dialog. The bookmarkData list is the one model shared by reload, both
 * sorts and refreshBookmarkList, which copies it into the list view. Insert and move write the
 * name and flags back into set and hand it to actor.execute, while delete and rename call the app
 * directly and rebuild the list.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.ListView;
import com.lordedor.androidpc.common.control.widget.ListViewItem;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.editor.hwplib.DialogHandler;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Column 0 of each list row holds the bookmark name and column 1 holds the localized type text.
 * Both the selection handler and the buttons read these columns back.
 */
public class BookmarkDlg extends HwpDialog {

    private ListView bookMarkListView ;
    private Edit bookmarkName ;
    private Button insertBtn ;
    private Button cancelBtn ;
    private Button moveBtn ;
    private Button replaceNameBtn ;
    private Button deleteBtn ;

    private Radio sortByName ;
    private Radio sortByPos ;

    /**
     * Localized type labels loaded in initControl. A row counts as a block bookmark only when its
     * column 1 equals type_block exactly.
     */
    String type_normal ;
    String type_block ;

    /**
     * Read in the constructor because init needs it to choose between the phone layout and the
     * normal layout.
     */
    boolean isPhoneUI;

    /**
     * Name and type-text pairs in display order. The list is rebuilt in full on every reload or
     * sort, never edited in place.
     */
    List<Pair<String, String>> bookmarkData;
    /**
     * Block flag sent with insert and move. It is set from item 28673 on show and from the type
     * column of the row the user selects.
     */
    boolean mIsBlock = false ;

    public BookmarkDlg(){
        isPhoneUI = FrameEngine.getInstance().getSkin().isPhoneUI();
    }

    @Override
    public void show() {
        initControl();
        if( dialog != null )
            dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * Both action buttons start disabled, and the name watcher enables them once text is typed.
     * The list is filled in position order, which matches the position radio that is checked at
     * the end.
     */
    private void initControl() {

        insertBtn.setControlEnabled(false);
        moveBtn.setControlEnabled( false );

        bookmarkData = new ArrayList<Pair<String, String>>();

        bookMarkListView.setSelectMode( 1 );

        String strName = context.getResources().getString(com.lordedor.office.hwp.editor.hwplib.R.string.Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_LIST_HEADER_NAME);
        String strCategory = context.getResources().getString(com.lordedor.office.hwp.editor.hwplib.R.string.Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_LIST_HEADER_CATEGORY);

        bookMarkListView.setTopHeaderData( new String[]{strName, strCategory} );

        type_normal = context.getResources().getString( com.lordedor.office.hwp.editor.hwplib.R.string.Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDS_BOOKMARK_TYPE_NORMAL );
        type_block = context.getResources().getString( com.lordedor.office.hwp.editor.hwplib.R.string.Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDS_BOOKMARK_TYPE_BLOCK );

        // On non-XLarge screens the list is 406dp wide, or 320dp in phone UI where the second call
        // overrides the first. XLarge screens keep the layout's own width.
        if( DisplayUtil.getDeviceScreenKind(context) != Attribute.FrameSize.XLarge ){
            bookMarkListView.setControlWidth( DisplayUtil.pixelFromDP(406) );
            if( isPhoneUI ) {
                bookMarkListView.setControlWidth( DisplayUtil.pixelFromDP(320) );
            }
        }

        // The incoming name is prefilled and fully selected only in an editable document, so
        // typing replaces it.
        if( actor.mActivity.getHwpView().isEditable() ){
            if( set.itemExists( 28672 ) == true )
            {
                String strName0  = set.getString( 28672 );
                bookmarkName.setText( strName0 );
                bookmarkName.requestFocus();
                bookmarkName.selectAll();
            }
        }

        // Only a stored value of 1 marks block mode, and any other value clears it. If the item is
        // absent, mIsBlock keeps whatever value it already had.
        if( set.itemExists( 28673 ) == true ){
            if( set.getUInt( 28673 ) == 1 ){
                mIsBlock = true ;
            }else {
                mIsBlock = false ;
            }
        }

        reloadBookmarkData() ;
        refreshBookmarkList() ;

        replaceNameBtn.setControlEnabled( false );
        deleteBtn.setControlEnabled( false );

        sortByPos.setControlChecked( true );
    }

    /**
     * Every control is looked up in dialog, so init must already have loaded it. Insert, rename,
     * delete and the name field are usable only when the document is editable.
     */
    @Override
    public void getControls() {

        insertBtn   = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_ID_BOOKMARK_INSERT}") ;
        insertBtn.setContainerType( Attribute.ContainerType.Dialog );
        insertBtn.setControlEnabled( actor.mActivity.getHwpView().isEditable() );

        cancelBtn   = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_ID_BOOKMARK_CANCEL}") ;
        cancelBtn.setContainerType( Attribute.ContainerType.Dialog );

        moveBtn = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_MOVE}");
        moveBtn.setContainerType( Attribute.ContainerType.Dialog );

        int id  = FrameEngine.getInstance().getStringManager().getIdByString(context ,"{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_STATIC_BOOKMARK_LIST}" );
        // The list is found by numeric id from the string manager instead of this.findById. Its
        // left padding is zeroed while the other three sides keep their values.
        bookMarkListView = (ListView) dialog.findById(id );
        bookMarkListView.setControlPadding(0, bookMarkListView.getControlPaddingTop(), bookMarkListView.getControlPaddingRight(), bookMarkListView.getControlPaddingBottom() );

        bookmarkName    = (Edit) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_STATIC_BOOKMARK_NAME}") ;

        bookmarkName.setEditable( actor.mActivity.getHwpView().isEditable() );

        replaceNameBtn  = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_EDIT}") ;
        replaceNameBtn.setControlEnabled( actor.mActivity.getHwpView().isEditable() );

        deleteBtn       = (Button) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_DELETE}") ;
        deleteBtn.setControlEnabled( actor.mActivity.getHwpView().isEditable() );

        sortByName  = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_ALIGN_BY_NAME}") ;
        sortByPos   = (Radio) this.findById("{Hwp___Group1___ActionGroup1___IDD_BOOKMARK_IDC_BOOKMARK_ALIGN_BY_POSITION}") ;
    }

    /**
     * Every handler reaches the fields filled by getControls, so this must run after it.
     */
    @Override
    public void addListener() {
        insertBtn.setOnClickListener(new View.OnClickListener() {
         @Override
            public void onClick(View v) {
                String name = bookmarkName.getEditText();
                // A name that already exists shows an error and returns without dismissing, so the
                // user can enter another name.
                if (findBookmarkName(name)) {
                    DialogHandler dlgHandler = new DialogHandler(context, actor.mActivity.getHwpApp());
                    dlgHandler.showMessage(context, actor.mActivity.getString( com.lordedor.office.hwp.editor.hwplib.R.string.Hwp___Group1___ActionGroup1___STRINGTABLE_IDS_BOOKMARK_ERROR_SAMENAME ),
                            actor.mActivity.getString( com.lordedor.office.hwp.editor.hwplib.R.string.Hwp___Group1___ActionGroup1___IDD_BOOKMARK_CAPTION ), 0 );

                    return;
                } else {
                    // An insert sends item 28672 as the name, 28674 as 0 and 28673 as the block
                    // flag. Move sends the same items except that 28674 is 1.
                    set.setString( 28672, name );
                    set.setUInt( 28674, 9, 0 );
                    set.setUInt( 28673, 9, ( (mIsBlock == true) ? 1 : 0 ) );

                    actor.execute( set );

                    dialog.dismiss();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Move is enabled only while the field exactly matches an existing bookmark, so the name
        // sent here refers to one that exists.
        moveBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                String name = bookmarkName.getEditText() ;

                set.setString( 28672, name );
                set.setUInt( 28674, 9, 1 );
                set.setUInt( 28673, 9, ( (mIsBlock == true) ? 1 : 0 ) );

                actor.execute( set );

                dialog.dismiss();
            }
        });

        // Selecting a row copies its name into the field and takes the block flag from its type
        // text. Edit and delete are unlocked only when the document is editable.
        bookMarkListView.setOnItemSelectedListener( new ListView.OnItemSelectedListener() {
            @Override
            public void onItemSelectedListener(ArrayList<ListViewItem> selectedItems, ArrayList<Integer> index) {
                if( actor.mActivity.getHwpView().isEditable() ){
                    replaceNameBtn.setControlEnabled( true );
                    deleteBtn.setControlEnabled( true );
                }

                bookmarkName.setEditText( selectedItems.get( 0 ).getData( 0 ) );

                mIsBlock = ( selectedItems.get( 0 ).getData( 1 ).equals( type_block ) );
            }
        });

        // Runs on every edit of the name field. Insert needs non-blank text, and move needs an
        // exact match with an existing name. The read-only check comes last so that it overrides
        // the enable above it.
        bookmarkName.addTextChangedListener( new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // Only spaces count as blank, so "   " disables insert while a tab or " a" does
                // not.
                boolean isBlank = s.toString().isEmpty() || s.toString().matches("[ ]+");
                insertBtn.setControlEnabled( !isBlank );

                moveBtn.setControlEnabled( false );
                if( findBookmarkName( s.toString() ) ){
                    moveBtn.setControlEnabled( true );
                }

                if( actor.mActivity.getHwpView().isEditable() == false ){
                    insertBtn.setControlEnabled( false );
                }
            }

            @Override
            public void beforeTextChanged( CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The selected name is passed to the rename dialog, or "" if it no longer matches a
        // bookmark. The rename dialog gets this dialog as its parent, and updateBookmarkName works
        // on the row that is still selected.
        replaceNameBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ArrayList<ListViewItem> selectedItems = bookMarkListView.getSelectedItems();

                if( selectedItems == null || selectedItems.size() <= 0 )
                    return;

                String name = selectedItems.get( 0 ).getData( 0 ) ;
                if( findBookmarkName( name ) == false )
                    name = "" ;

                ReplaceBookmarkNameDlg replaceBookmarkNameDlg = new ReplaceBookmarkNameDlg() ;
                replaceBookmarkNameDlg.setParentDlg( BookmarkDlg.this );
                replaceBookmarkNameDlg.setName( name );
                replaceBookmarkNameDlg.show( actor );

            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ArrayList<ListViewItem> selectedItems = bookMarkListView.getSelectedItems();

                if( selectedItems == null || selectedItems.size() <= 0 )
                    return;

                // After the app deletes the bookmark, the list is reloaded from the app and the
                // name sort is reapplied if it is chosen. The field and the edit and delete
                // buttons are then cleared because that row is gone.
                String name = selectedItems.get( 0 ).getData( 0 );
                if( name != null ){
                    actor.mActivity.getHwpApp().deleteBookmark( name );

                    reloadBookmarkData() ;

                    if( sortByName.getControlChecked() ){
                        sortBookmarkDataByName();
                    }

                    refreshBookmarkList();

                    bookmarkName.setText( "" );
                    replaceNameBtn.setControlEnabled( false );
                    deleteBtn.setControlEnabled( false );
                }
            }
        });

        // Each radio acts only when it becomes checked. The unchecking event of the other radio is
        // ignored, so each switch sorts once.
        sortByName.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean bChecked) {
                if( bChecked ){
                    sortBookmarkDataByName();

                    refreshBookmarkList();
                }
            }
        });

        sortByPos.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean bChecked) {
                if( bChecked ){
                    sortBookmarkDataByPosition();

                    refreshBookmarkList();
                }
            }
        });
    }

    @Override
    public void init() {
        context = actor.getContext();
        set = actor.getDefault();

        dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, isPhoneUI ? "p_hwp_bookmark_dlg.xml" : "hwp_bookmark_dlg.xml"));

    }

    /**
     * Asks the app rather than bookmarkData, so the check reflects the document as it is now. The
     * match is a case-sensitive equals. With zero bookmarks the result is false.
     */
    private boolean findBookmarkName( String a_strName ){

        int nCount = actor.mActivity.getHwpApp().bookmarkCount() ;

        for( int i = 0 ; i < nCount ; ++i ){
            if( actor.mActivity.getHwpApp().getBookmarkName( i ).equals( a_strName ) ){
                return true ;
            }
        }

        return false ;

    }

    /**
     * Sorts the names in natural String order, where uppercase comes first, so "B" comes before
     * "a". Each name is then paired again with the type of the first old entry that has the same
     * name. For example, [("b", block), ("a", normal)] becomes [("a", normal), ("b", block)]. The
     * old pairs are copied before the list is cleared because clearing would lose the types.
     */
    private void sortBookmarkDataByName(){

        ArrayList<String> strArList = new ArrayList<String>();

        int mCount = bookmarkData.size() ;

        for( int i = 0 ; i < mCount ; ++i ){
            strArList.add( bookmarkData.get( i ).first );
        }

        Collections.sort( strArList );

        ArrayList<Pair<String, String>> oldData = new ArrayList<Pair<String, String>>( bookmarkData );
        bookmarkData.clear();

        String typeStr ;
        for( int i = 0 ; i < mCount ; ++i ){
            // Keep the type that belongs to the name, not to its old position
            typeStr = type_normal ;
            for( Pair<String, String> oldPair : oldData ){
                if( strArList.get(i).equals( oldPair.first ) ){
                    typeStr = oldPair.second ;
                    break;
                }
            }
            bookmarkData.add( new Pair<String, String>( strArList.get(i), typeStr) );
        }

    }

    /**
     * Rebuilds the rows in the app's index order without calling initBookmark, so it shows
     * whatever the app last loaded. Type 0 gives type_normal, and any other type gives type_block.
     */
    private void sortBookmarkDataByPosition(){
        bookmarkData.clear();

        int nCount = actor.mActivity.getHwpApp().bookmarkCount() ;

        for( int i = 0; i < nCount ; ++i ){
            String[] row = new String[2];
            row[0] = actor.mActivity.getHwpApp().getBookmarkName( i );
            int type = actor.mActivity.getHwpApp().getBookmarkType( i );
            row[1] = ( type == 0 ) ? type_normal : type_block;
            bookmarkData.add( new Pair<String, String>(row[0], row[1]) );
        }
    }

    /**
     * Same rows as the position sort, but initBookmark is called first so that deletions and
     * renames made through the app are picked up.
     */
    private void reloadBookmarkData(){
        bookmarkData.clear();
        actor.mActivity.getHwpApp().initBookmark();

        int nCount = actor.mActivity.getHwpApp().bookmarkCount() ;

        for( int i = 0; i < nCount ; ++i ){
            String[] row = new String[2];
            row[0] = actor.mActivity.getHwpApp().getBookmarkName( i );
            int type = actor.mActivity.getHwpApp().getBookmarkType( i );
            row[1] = ( type == 0 ) ? type_normal : type_block;
            bookmarkData.add( new Pair<String, String>(row[0], row[1]) );
        }
    }

    /**
     * Clears the view and adds one two-column row per pair, so the view always mirrors
     * bookmarkData in its current order.
     */
    private void refreshBookmarkList(){
        bookMarkListView.deleteAllItems() ;

        for( Pair<String, String> strPair : bookmarkData ){
            String[] row = new String[2];

            row[0] = strPair.first ;
            row[1] = strPair.second ;

            bookMarkListView.addItem( row );
        }
    }

    /**
     * Renames the still-selected row from outside this dialog. renameBookmark takes the new name
     * first and the old name second. Afterwards the list is reloaded and the name sort is
     * reapplied if it is chosen. The new name goes into the field, and edit and delete are
     * disabled until a row is selected again.
     */
    public void updateBookmarkName( String a_strNewName ){
        ArrayList<ListViewItem> selectedItems = bookMarkListView.getSelectedItems();

        if( selectedItems == null || selectedItems.size() <= 0 )
            return;

        String strOldName = selectedItems.get( 0 ).getData( 0 );

        if( a_strNewName == null || strOldName == null ){
            return ;
        }

        actor.mActivity.getHwpApp().renameBookmark( a_strNewName, strOldName );

        reloadBookmarkData();

        if( sortByName.getControlChecked() ){
            sortBookmarkDataByName();
        }

        refreshBookmarkList();

        bookmarkName.setEditText( a_strNewName );
        replaceNameBtn.setControlEnabled( false );
        deleteBtn.setControlEnabled( false );

    }
}
