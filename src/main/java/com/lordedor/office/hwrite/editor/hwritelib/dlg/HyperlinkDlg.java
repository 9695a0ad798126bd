/*
 * Shows the insert/edit hyperlink dialog for the write view and applies the chosen link to the
 * document through WriteInterface. show loads the phone or tablet layout, looks up its widgets by
 * string IDs, fills a tree with top-of-document, heading and bookmark targets, and reads any
 * hyperlink at the caret to preset the target type and fields. Listeners on the display-text
 * field, the address fields, the target chooser and the OK/Cancel buttons keep the OK button in
 * step with the inputs, sharing curPosName, syncWithURLField, isResultComplex and
 * isExistHyperlink. OK inserts or updates the link and records email targets in shared preferences
 * as a recent list. Closing restores the caret and any selection that opening the dialog changed.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TreeItem;
import com.lordedor.androidpc.common.control.widget.TreeListView;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.HyperlinkInfo;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.TitleParagraphInfo;
import com.tf.thinkdroid.write.ni.util.WriteUtils;
import com.tf.thinkdroid.write.ni.view.WriteView;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Dialog controller whose state lives in fields, because the anonymous listeners created in show
 * read and change it after show has returned.
 */
public class HyperlinkDlg extends HWriteDlg {
    private static final String WEB_PREFIX = "www.";
    /**
     * Used both as the shared preferences file name for recent email targets and as the key prefix
     * of its entries: entry i is stored under this name followed by i.
     */
    private static final String EMAIL_RECORD = "email_record.tmp";
    /**
     * Key of the number of stored email entries; entries run from index 0 (oldest) to count - 1
     * (newest).
     */
    private static final String EMAIL_RECORD_SIZE = "email_record.size";
    
    private HWrite activity;
    
    /**
     * OK button; its enabled state is recomputed by the tree callbacks, the text watchers and the
     * visible*Linear helpers whenever an input or the target type changes.
     */
    private Button ButtonOk;
    
    /**
     * Last view known to have focus; hideSoftkeyboard takes its window token. It starts as the
     * write view and is replaced whenever one of the three edit fields gains focus.
     */
    private View mFocusedView;
    
    /**
     * Trimmed display text taken from the document when the dialog opens; set to null for a
     * complex result so OK skips its length check.
     */
    private String mText;
    /**
     * Name of the in-document target chosen in the tree: "_top", a heading caption or a bookmark
     * name. It stays null until an item is selected, and the display-text watcher keeps OK
     * disabled for document targets while it is null.
     */
    private String curPosName;
    
    private Edit mWebAddress;
    private Edit mEmailAddress;
    
    /**
     * The three root items of the target tree in order: top of the document, the headings group
     * and the bookmarks group; the two groups are containers and OK stays disabled while one of
     * them is selected.
     */
    private TreeItem [] parentItems;
    
    
    private TreeListView selectDocPosList;
    /**
     * Copied from the hyperlink info at open and forced true on OK when mText is longer than 2100
     * characters; it is passed to every insert and update call.
     */
    private boolean isResultComplex;
    /**
     * True while the display text matches the address text (or both are empty), letting typing in
     * an address field fill an empty display field.
     */
    private boolean syncWithURLField = false;
    /**
     * True when the caret is on an existing hyperlink (info type not 0); OK then calls the update
     * variants of the WriteInterface methods instead of the insert variants.
     */
    private boolean isExistHyperlink = false;
    
    private Edit mTextToDisplay;
    private Button mHttpButton;
    private Button mMailtoButton;
    
    /**
     * URLs read by makeHyperlinkLabel; favoriteEmailArray below holds the recent emails in stored
     * order, oldest first, while the recent list shows them newest first.
     */
    private ArrayList<String> favoriteUrlArray = new ArrayList<String>();
    private ArrayList<String> favoriteEmailArray = new ArrayList<String>();
    
    /**
     * Read again at the start of show so the layout file and the choice between List and Combo
     * follow the skin current at that moment.
     */
    private boolean isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();
    
    
    /**
     * Builds and shows the dialog for the actor's HWrite activity. It returns without showing
     * anything when the layout can't be loaded, or when the caret spans more than one hyperlink;
     * in the second case the caret it stopped is restarted before returning.
     */
    @Override
    public void show( final DlgActor actor ) {
        HWrite activity = (HWrite)actor.getContext();
        this.activity = activity;
        
        // //////////////////////////////////////////////////
        // Load dialog
        // //////////////////////////////////////////////////
        isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();

        // The layout differs between phone and other skins: on phone the target type is chosen
        // from a Combo, otherwise from a List, and every later access picks the one matching
        // isPhone.
        Dialog dialog = Loader.getInstance().loadDialog( activity, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath( activity, isPhone ? "p_hwrite_dlg_hyperlink.xml" : "hwrite_dlg_hyperlink.xml" ) );
        if (dialog == null) {
            return;
        }     

        setPopupListener(dialog);
        
        // The caret is stopped and disabled while the dialog is open; the early return for
        // multiple links and onCloseDialog re-enable and restart it.
        final WriteView writeView = activity.getWriteView();
        final Caret caret = writeView.getCaret();
        caret.stop();
        caret.setEnabled(false);
        final Resources resources = activity.getResources();
        final WriteInterface writeInterface = activity.getWriteInterface();
        
        // Control IDs are resolved from the "{IDC_...}" names used in the dialog XML, then each
        // control is fetched from the loaded dialog by that ID.
        int nIdc_Ok = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_Ok}" );
        int nIdc_Cancel = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_Cancel}" );
        int nIdc_LIST_LinkTarget = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_LIST_LinkTarget}" );
        int nIdc_COMBO_TargetCombo = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_COMBO_TargetCombo}" );
        int nIdc_LINEAR_CurrentDocument = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_LINEAR_CurrentDocument}" );
        int nIdc_LINEAR_WebAddress = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_LINEAR_WebAddress}" );
        int nIdc_LINEAR_Email = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_LINEAR_Email}" );       
        int nIdc_TextToDisplay = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_EDIT_TextToDisplay}" );
        int nIdc_Address = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_EDIT_Address}" );
        int nIdc_Email = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_EDIT_Email}" );
        int nIdc_BUTTON_Http = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_BUTTON_Http}" );
        int nIdc_BUTTON_MailTo = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_BUTTON_MailTo}" );
        int nIdc_LIST_RecentEmail = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_LIST_RecentEmail}" );
                        
        int nIdc_TREE_LocationInThisDocument = FrameEngine.getInstance().getStringManager().getIdByString( activity, "{IDC_TREE_LocationInThisDocument}" );
        
        ButtonOk = (Button) dialog.findById(nIdc_Ok);
        Button ButtonCancel = (Button) dialog.findById(nIdc_Cancel);
        
        // The link target is chosen from a List, or from a Combo on phone UI.
        List LinkTargetList = (List) dialog.findById( nIdc_LIST_LinkTarget );
        Combo ComboTargetCombo = (Combo) dialog.findById( nIdc_COMBO_TargetCombo ); 
        
        LinearPanel CurrentDocument = (LinearPanel) dialog.findById( nIdc_LINEAR_CurrentDocument );
        LinearPanel WebAddress = (LinearPanel) dialog.findById( nIdc_LINEAR_WebAddress );
        LinearPanel EmailAddress = (LinearPanel) dialog.findById( nIdc_LINEAR_Email );
        
        mTextToDisplay = (Edit) dialog.findById( nIdc_TextToDisplay );
        
        selectDocPosList = (TreeListView) dialog.findById(nIdc_TREE_LocationInThisDocument);
        
        mWebAddress = (Edit) dialog.findById( nIdc_Address );
        // Sentence auto-capitalisation is cleared so an address typed on a soft keyboard keeps a
        // lower-case first letter.
        mWebAddress.setInputType(mWebAddress.getInputType() & (~InputType.TYPE_TEXT_FLAG_CAP_SENTENCES));
        mHttpButton = (Button) dialog.findById( nIdc_BUTTON_Http );
        List recentEmailList = (List) dialog.findById( nIdc_LIST_RecentEmail);
        mEmailAddress = (Edit) dialog.findById( nIdc_Email );
        
        // The email field is given the web field's input type with the same capitalisation flag
        // cleared.
        mEmailAddress.setInputType(mWebAddress.getInputType() & (~InputType.TYPE_TEXT_FLAG_CAP_SENTENCES));
        mMailtoButton = (Button) dialog.findById( nIdc_BUTTON_MailTo );
        
        // A shape handle type of -1 means no shape is active; with a shape active the link belongs
        // to the shape, so the display text can't be edited.
        if ( mTextToDisplay != null ) {
            int shapeType = writeInterface.getActiveShapeHandleType(activity.getDocId());
            if (shapeType == -1) {
               mTextToDisplay.setEnabled(true);
            } else {
                mTextToDisplay.setEnabled(false);
            }
        }
        
        // Running index that places the three root items in order at the top of the tree.
        int insertTreeItemCount = 0;
        parentItems = new TreeItem[3];
        
        // Selecting the top item sets curPosName to "_top" and, when the display field is enabled
        // and empty and the document has no selected text, fills it with the item's caption.
        // Selecting a group node disables OK; selecting a heading or bookmark uses its caption as
        // curPosName.
        final TreeListView.TreeListViewCallbacks callbacks = new TreeListView.TreeListViewCallbacks() {
            
            @Override
            public void onSelected(TreeItem item) {
                if ( parentItems[0].equals(item)) {
                    // OK is off only when the display field is enabled and empty; for example a
                    // disabled field (shape link) enables OK whatever its text holds.
                    ButtonOk.setEnabled(mTextToDisplay.isEnabled() && mTextToDisplay.getText().length() <= 0 ? false : true);
                    curPosName = "_top";          
                    
                    String selectedStr = writeInterface.getSelectedText(activity.getDocId());
                    if (mTextToDisplay.isEnabled()) {
                        if (selectedStr == null || selectedStr.equals(""))
                        {
                            if (mTextToDisplay.getText().length() == 0)
                            {
                                mTextToDisplay.setText( parentItems[0].getText());
                            }
                        }
                    }
                }
                else if (parentItems[1].equals(item) || parentItems[2].equals(item))
                {
                    // Group nodes still set curPosName, but OK stays disabled so that name is not
                    // used for a link.
                    ButtonOk.setEnabled(false);
                    curPosName = item.getText();
                }
                else
                {
                    ButtonOk.setEnabled(mTextToDisplay.isEnabled() && mTextToDisplay.getText().length() <= 0 ? false : true);
                    curPosName = item.getText();
                }
            }

            @Override
            public void onExpandCollapseChanged(TreeItem item, boolean expand) {
            }

            @Override
            public void onCheckChanged(TreeItem item, int checkState) {
            }            
        };
        
        TreeItem mHeadItem [] = null;
        if ( selectDocPosList != null ) {
            selectDocPosList.setExpandCollapsecheckChanged(callbacks);
            selectDocPosList.setDrawCheckBoxMode( false );
            
            // Root items for the top of the document, headings and bookmarks; the OK handler
            // recognises the top item by comparing the selected item's tag with the same
            // IDS_TopOfTheDocument string.
            parentItems[0] = selectDocPosList.insertItem(null, resources.getString(R.string.IDS_TopOfTheDocument), true, insertTreeItemCount++);         
            parentItems[1] = selectDocPosList.insertItem(null, resources.getString(R.string.IDS_HyperlinkHeadings), true, insertTreeItemCount++);
            parentItems[2] = selectDocPosList.insertItem(null, resources.getString(R.string.IDS_HyperlinkBookmarks), true, insertTreeItemCount++);
                        
            //add headings                        
            ArrayList<TitleParagraphInfo> infoList = writeInterface.makeTitleParagraphInfo(activity.getDocId());
            
            // Headings are nested by level. A heading exactly one level deeper than the previous
            // added heading becomes its child; any other level is put straight under the headings
            // group. For levels 1, 2, 3, 2 the first three nest as a chain, and the last goes
            // under the group because the previous depth is 3, not 1.
            if (infoList != null)
            {
                TreeItem prevItem = null;
                int prevDepth = 0;
                
                for (int i = 0; i < infoList.size(); i++)
                {
                    TitleParagraphInfo info = infoList.get(i);
                    // Headings without text are skipped and don't change prevItem or prevDepth, so
                    // the next heading is compared with the last one actually added.
                    if (info.text == null || info.text.equals(""))
                        continue;
                    
                    TreeItem curItem = null;
                    if (prevItem != null && (info.level) == (prevDepth +1))
                    {
                        // The TitleParagraphInfo is passed as the item's data; on OK an item whose
                        // tag is a TitleParagraphInfo is linked through its storyId and pos.
                        curItem = selectDocPosList.insertItem(prevItem, info.text, true, info);
                        prevItem.setExpendIcon(true);
                        selectDocPosList.Expand(prevItem, true);
                        curItem.setExpendIcon(false);
                    }
                    else
                    {
                        curItem = selectDocPosList.insertItem(parentItems[1], info.text, true, info);
                        curItem.setExpendIcon( false );
                    }
                    prevItem = curItem;
                    prevDepth = info.level;
                }
                // The headings group is expanded once all headings are in place.
                selectDocPosList.Expand(parentItems[1], true);
            }
            
            //add Bookmarks            
            String [] bookmarkList = writeInterface.getBookmarkNames(activity.getDocId(), true, false);
            if ( bookmarkList != null ) {
                mHeadItem = new TreeItem[ bookmarkList.length ];
                for ( int idx = 0; idx < bookmarkList.length; idx++ ) {
                    mHeadItem[ idx ] = selectDocPosList.insertItem(parentItems[2], bookmarkList[ idx ], true, bookmarkList[idx]);
                    mHeadItem[idx].setExpendIcon(false);
                    selectDocPosList.Expand(parentItems[2], true);
                }
            }
        }
        
        // selection receives the range as it was before a word is auto-selected, so it can be
        // restored on close; All receives the range after selectWord.
        final Range selection = new Range();
        final Range All   = new Range();
        
        boolean bySelectedWord = false;
        int docId = activity.getDocId();
        
        // Type 0 means no hyperlink at the caret; type 2 is treated as an in-document target, and
        // any other type as a web or email address.
        final HyperlinkInfo hyperlinkInfo = writeInterface.getHyperlinkInfo(activity.getDocType(), docId, true);            
        isExistHyperlink = hyperlinkInfo.type != 0;
        // More than one hyperlink in the selection can't be edited here, so the dialog is not
        // shown and the caret is restored.
        if ( isExistHyperlink && !hyperlinkInfo.isSingle() ) {                
            caret.setEnabled(true);
            caret.start();
            return;
        }
        isResultComplex = hyperlinkInfo.isResultComplex();
               
        boolean isHyperlinkInShape = false;
        
        // The link's text takes precedence over its tooltip because it is assigned second.
        String selectedTitle = null;
        if (hyperlinkInfo.tooltip != null)
            selectedTitle = hyperlinkInfo.tooltip;
        
        if (hyperlinkInfo.text!= null)
            selectedTitle = hyperlinkInfo.text;
        
        String selectedHyperLink = null;
        
        if (isExistHyperlink)
        {
            selectedHyperLink = hyperlinkInfo.data;
            
            //linked text
            String selectedStr = writeInterface.getSelectedText(docId);
            
            // When the link's text differs from the current selection, the selection is shown as
            // the display text and locked (not editable, disabled), so OK keeps the document text
            // as it is.
            if (selectedTitle != null)
            {
                if (!selectedTitle.equals(selectedStr))
                {
                    mTextToDisplay.setText(selectedStr);
                    selectedTitle = selectedStr;
                    mTextToDisplay.setEditable(false);
                    mTextToDisplay.setEnabled(false);
                }
            }
        }
        else
        {
            // With no link at the caret, an active shape means the link goes on the shape, and no
            // word is selected.
            int shapeType = writeInterface.getActiveShapeHandleType(docId);
            if (shapeType != -1) {
                isHyperlinkInShape = true;
            }
            
            if (!isHyperlinkInShape) {        
                //no hyperlinked text
                String selectedStr = writeInterface.getSelectedText(docId);
    
                // Text already selected in the document is used as it is.
                if (selectedStr != null && !selectedStr.equals(""))
                {
                    bySelectedWord = false;
                }
                else
                {
                    // With nothing selected, the current range is saved, the word at the caret is
                    // selected, and a trailing newline or space is cut from the new range. For
                    // example, a selection "word " from 10 to 15 becomes 10 to 14.
                    writeInterface.getRange(docId, selection);
                    writeInterface.selectWord(activity.getDocType(),docId);
                    
                    selectedStr = writeInterface.getSelectedText(docId);
                    if (selectedStr != null && !selectedStr.equals(""))
                    {
                        writeInterface.getRange(docId, All);
                        
                        char[] lastChar = selectedStr.toCharArray();
                        char cr = lastChar[lastChar.length-1];
                        
                        if (cr == '\n' || cr == ' ')
                        {
                            writeInterface.setRange(docId, All.mStart, All.mEnd-1);
                            writeView.update();
                        }
                    }
                    
                    selectedStr = writeInterface.getSelectedText(docId);                
                    // bySelectedWord records that this dialog changed the selection, so
                    // onCloseDialog puts the saved range back.
                    if (selectedStr != null && !selectedStr.equals("")) {
                        bySelectedWord = true;
                    }
                    else
                    {
                        bySelectedWord = false;
                    }
                    
                }
            }
            
            //linked text
            selectedTitle = writeInterface.getSelectedText(docId);
        }
        
        // Spaces, tabs and newlines are passed to WriteUtils.trim one character at a time, in that
        // order.
        String text = selectedTitle;
        if ( text != null && text.length() > 0 ) {
            text = WriteUtils.trim( text, ' ' );
            text = WriteUtils.trim( text, '\t' );
            text = WriteUtils.trim( text, '\n' );

            // The trimmed text is written only into an enabled display field, so a locked field
            // keeps the text set above.
            if ( text.length() > 0 && mTextToDisplay.isEnabled() ) {
                mText = text;
                mTextToDisplay.setEditText(text);
            }
        }
        
        // A complex result can't have its display text edited; clearing mText skips the
        // 2100-character check on OK.
        if ( isResultComplex ) {
            mTextToDisplay.setEnabled( false );
            mTextToDisplay.clearFocus();
            mText = null;
        }
        
        final String url = selectedHyperLink;
        if ( url != null ) {
                        
            // For in-document links the data is the target name: "_top" selects the top item, a
            // name starting with "_" disables the display field and selects nothing, and any other
            // name selects the bookmark item with the same text.
            if ( hyperlinkInfo.type == 2 ) {
                if ( hyperlinkInfo.data.equals("_top") ) {
                    selectDocPosList.SelectItem( parentItems[0] );
                    curPosName = "_top";
                }
                else {
                    if ( hyperlinkInfo.data.startsWith("_") ) {
                        /*for defined name*/
                        mTextToDisplay.setEnabled( false );
                    }
                    else {
	                    if ( mHeadItem!=null && mHeadItem.length > 0 ) {
	                        for ( int i = 0; i < mHeadItem.length; i++ ) {
	                            if ( hyperlinkInfo.data.equals( mHeadItem[i].getText() ) ) {
	                                selectDocPosList.SelectItem( mHeadItem[i] );
	                                curPosName = mHeadItem[i].getText();
	                            }
	                        }
	                    }
	                }
	            }
                
                // text is null when no selected title was found; the link's own text is then shown
                // instead.
                if (text != null)                    
                {
                    mTextToDisplay.setEditText(text);
                }
                else
                    if (hyperlinkInfo.text != null)
                        mTextToDisplay.setEditText(hyperlinkInfo.text);
                
                // Chooser index 0 is the document panel, 1 the web panel and 2 the email panel;
                // the text watcher, the chooser listeners and OK switch on the same indexes.
                visibleDocumentLinear(CurrentDocument, WebAddress, EmailAddress, ButtonOk,selectDocPosList );
                if( !isPhone ) {
                	LinkTargetList.setSelectedIndex(0);
                } else {
                	ComboTargetCombo.setSelectedIndex(0);
                }
            }
            else {                
                // An address starting with the IDS_MailTo string opens the email panel; any other
                // address opens the web panel, with the address placed in the matching field.
                if ( url.startsWith(activity.getResources().getString(R.string.IDS_MailTo)) ) {
                    visibleMailLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk, mEmailAddress );
                    mEmailAddress.setEditText( url );
                    if( !isPhone ) {
                    	LinkTargetList.setSelectedIndex( 2 );
                    } else {
                    	ComboTargetCombo.setSelectedIndex( 2 );
                    }
                }
                else {
                    visibleWebLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk, mWebAddress );
                    mWebAddress.setEditText( url );
                    if( !isPhone ) {
                    	LinkTargetList.setSelectedIndex( 1 );
                    } else {
                    	ComboTargetCombo.setSelectedIndex( 1 );
                    }
                }
            }
        }
        else {
            // With no existing link, the dialog opens on the document-position panel.
            visibleDocumentLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk,selectDocPosList );
            if( !isPhone ) {
            	LinkTargetList.setSelectedIndex( 0 );
            } else {
            	ComboTargetCombo.setSelectedIndex( 0 );
            }
        }
        
        if (mHttpButton != null) {
            mHttpButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    updateSyncWithURL( mTextToDisplay, mWebAddress );
                    String address = mWebAddress.getEditText();
                    final String httpPre = activity.getResources().getString( R.string.IDS_Http );
                    final String mailPre = activity.getResources().getString( R.string.IDS_MailTo );
                    if (address != null) {
                        if (address.startsWith(httpPre)) {
                            mWebAddress.setSelection(httpPre.length());
                        }
                        else if (mailPre != null && address.startsWith(mailPre)){
                        	StringBuilder sb = new StringBuilder();
                        	sb.append(httpPre);
                        	sb.append(address.substring(mailPre.length()));
                            String httpAddress = sb.toString();
                            mWebAddress.setEditText(httpAddress);
                            mWebAddress.setSelection(httpAddress.length());
                        }
                        else {
                        	StringBuilder sb = new StringBuilder();
                        	sb.append(httpPre);
                        	sb.append(address);
                            String httpAddress = sb.toString();
                            mWebAddress.setEditText(httpAddress);
                            mWebAddress.setSelection(httpAddress.length());
                        }
                    }
                    else {
                        mWebAddress.setEditText(httpPre);
                        mWebAddress.setSelection(httpPre.length());
                    } 
                    mWebAddress.requestFocusFromTouch();
                }                
            });
        }
        
        if (mMailtoButton != null) {
            // Mirror of the Http button for the email field: puts the IDS_MailTo prefix in front,
            // swapping an http prefix for it, and leaves the cursor at the end of the prefix or
            // address.
            mMailtoButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    updateSyncWithURL( mTextToDisplay, mEmailAddress );
                    String address = mEmailAddress.getEditText();
                    final String mailPre = activity.getResources().getString( R.string.IDS_MailTo );
                    final String httpPre = activity.getResources().getString( R.string.IDS_Http );
                    if (address != null) {
                        if (address.startsWith(mailPre)) {
                            mEmailAddress.setSelection(mailPre.length());
                        }
                        else if (httpPre != null && address.startsWith(httpPre)){
                        	StringBuilder sb = new StringBuilder();
                        	sb.append(mailPre);
                        	sb.append(address.substring(httpPre.length()));
                            String mailAddress = sb.toString();
                            mEmailAddress.setEditText(mailAddress);
                            mEmailAddress.setSelection(mailAddress.length());
                        }
                        else {
                        	StringBuilder sb = new StringBuilder();
                        	sb.append(mailPre);
                        	sb.append(address);
                            String mailAddress = sb.toString();
                            mEmailAddress.setEditText(mailAddress);
                            mEmailAddress.setSelection(mailAddress.length());
                        }
                    }
                    else {
                        mEmailAddress.setEditText(mailPre);
                        mEmailAddress.setSelection(mailPre.length());
                    }   
                    mEmailAddress.requestFocusFromTouch();
                }
                
            });
        }

        // Every change to the display text recomputes OK for the current target type. The document
        // target needs non-empty text and a tree choice; web and email need checkValid on their
        // field, after which the sync flag is refreshed.
        mTextToDisplay.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charE, int start, int before,
                                      int count) {
            	int currentIndex = !isPhone ? LinkTargetList.getSelectedIndex() : ComboTargetCombo.getSelectedIndex();
                switch (currentIndex) {
                    case 0 :
                        ButtonOk.setEnabled(charE.length() > 0 && curPosName != null );
                        break;
                    case 1 :
                        boolean isEnable = checkValid( mTextToDisplay, mWebAddress );
                        ButtonOk.setEnabled(isEnable);
                        updateSyncWithURL( mTextToDisplay, mWebAddress );
                        break;
                    case 2 :
                        isEnable  = checkValid( mTextToDisplay, mEmailAddress );
                        ButtonOk.setEnabled(isEnable);
                        updateSyncWithURL( mTextToDisplay, mEmailAddress );
                        break;
                }
            }           
        });
        // Each of the three edit fields records itself in mFocusedView when it gains focus, so the
        // keyboard is hidden from the window of the last focused field.
        mTextToDisplay.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange( View v, boolean hasFocus ) {
                if( hasFocus ) {
                    mFocusedView = mTextToDisplay;
                }
            }
        });
        
        // The same watcher class serves both address fields; it compares the field it was built
        // with against mEmailAddress to apply the mailto rule only to email.
        mWebAddress.addTextChangedListener( new AddressTextWatcher( mWebAddress ) );
        mWebAddress.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange( View v, boolean hasFocus ) {
                if( hasFocus ) {
                    mFocusedView = mWebAddress;
                }
            }
        });
        
        mEmailAddress.addTextChangedListener( new AddressTextWatcher( mEmailAddress ) );
        mEmailAddress.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange( View v, boolean hasFocus ) {
                if( hasFocus ) {
                    mFocusedView = mEmailAddress;
                }
            }
        });
        
        // With a hardware keyboard attached, expands "www." to "http://www." on key up
        mWebAddress.setOnKeyListener(new View.OnKeyListener() {
                
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    boolean replace = mWebAddress.getText().toString().equalsIgnoreCase(WEB_PREFIX);
                    boolean isChangedText = false;
                    String displayText = mTextToDisplay.getText().toString();
                    
                    if (displayText.equals(WEB_PREFIX.substring(0, WEB_PREFIX.length() -1)))
                        isChangedText  = true;
                    
                    if (activity.hasAttachedKeyboardDevice()) {
                        if (replace) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("http://");
                            sb.append(WEB_PREFIX);
                            mWebAddress.setText(sb.toString());
                            mWebAddress.setSelection(mWebAddress.getText().length());
                            
                            if (isChangedText && mTextToDisplay.isEnabled())
                            {
                                mTextToDisplay.setText(sb.toString());
                            }
                            return true;
                        }
                    }
                }
                
                return false;
            }});
        
        // The recent list is filled newest first by reading entries from size - 1 down to 0, while
        // favoriteEmailArray is loaded oldest first in stored order.
        SharedPreferences prefs = activity.getSharedPreferences(EMAIL_RECORD, Context.MODE_PRIVATE);
        int size = prefs.getInt(EMAIL_RECORD_SIZE, 0);
        if (size != 0) {
            for (int i = size - 1; i >= 0; i--) {
                String email = prefs.getString(EMAIL_RECORD + i, null);
                if (email != null) {
                    Label label = new Label(activity, FrameEngine.getInstance().getSkin());
                    label.setContainerType(Attribute.ContainerType.Dialog);
                    label.setCaption(email);
                    recentEmailList.addItem(label);
                }
            }
            for (int i = 0; i < size; i++) {
                String email = prefs.getString(EMAIL_RECORD + i, null);
                favoriteEmailArray.add(email);
            }
        }
        // A list row idx maps back to favoriteEmailArray index size - 1 - idx; with three entries,
        // row 0 is entry 2, the newest. The email fills both the address and the display field.
        recentEmailList.setSelectListener(new List.OnSelectionChangedListener() {
            
            @Override
            public void onRightClick(List list, int idx) {
            }
            
            @Override
            public boolean onSelectionChanged(List list, int idx, boolean selection) {
                if (selection) {
                    String email = favoriteEmailArray.get(favoriteEmailArray.size() - 1 - idx);
                    mEmailAddress.setText(email);
                    mTextToDisplay.setEditText(email);
                }
                return false;
            }
        });
        
        if( !isPhone ) {
        	// Switching the target type swaps the visible panel and recomputes OK; the web and
        	// email choices also move focus to their address field.
        	LinkTargetList.setSelectListener( new List.OnSelectionChangedListener() {
                @Override
                public boolean onSelectionChanged( List list, int idx, boolean selection ) {
                	switch (LinkTargetList.getSelectedIndex()) {
                        case 0:                   
                            visibleDocumentLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk, selectDocPosList );
                            break;
                        case 1:
                            visibleWebLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk, mWebAddress );
                            mWebAddress.requestFocus();
                            break;
                        case 2:
                            visibleMailLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk, mEmailAddress );
                            mEmailAddress.requestFocus();
                            break;
                    }
                    return false;
                }
                @Override
                public void onRightClick( List list, int idx ) {
                    
                }
            });
        } else {
        
        	// Phone counterpart of the List listener, driven by the Combo's selected index.
        	ComboTargetCombo.setOnComboItemSelectedActorListener( new Combo.OnComboItemSelectedActorListener(){
        		@Override
        		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
								
				
					switch(ComboTargetCombo.getSelectedIndex()){
								case 0:
										visibleDocumentLinear(CurrentDocument, WebAddress, EmailAddress,ButtonOk,selectDocPosList );
											break;
												
								case 1:
										visibleWebLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk , mWebAddress);
										mWebAddress.requestFocus();
										break;
								case 2:
										visibleMailLinear( CurrentDocument, WebAddress, EmailAddress, ButtonOk, mEmailAddress);
										mEmailAddress.requestFocus();
										break;
								}  
        		}	
        	});  
        	
        }
        if ( ButtonOk != null ) {
        	// Document targets call the bookmark or title insert/update methods directly; web and
        	// email targets only build hyperlink here and are applied by the shared insert/update
        	// after the switch. All paths then clear the activity's dialog reference, hide the
        	// keyboard and dismiss.
        	ButtonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int type = activity.getDocType();
                    int docId = activity.getDocId();
                    String textToDisplay = mTextToDisplay.getEditText();
                    String hyperlink = "";
                    if (!isResultComplex)
                    {
                        if (mText != null)
                        {
                            String tmpText = mText;
                            // Display text longer than 2100 characters forces a complex result;
                            // for example 2101 characters sets isResultComplex, while 2100 does
                            // not.
                            if (tmpText.length() > 2100)
                            {
                                isResultComplex = true;
                            }
                                                                
                        }
                    }
                    int config = !isPhone ? LinkTargetList.getSelectedIndex() :	ComboTargetCombo.getSelectedIndex();
                    switch ( config ) {
                        case 0 :
                            //Document Position
                            TreeItem curSelectedItem = selectDocPosList.getSelectedItem();
                            // The top item is recognised by its tag and linked as the "_top"
                            // bookmark.
                            if (curSelectedItem.getTag().equals(resources.getString(R.string.IDS_TopOfTheDocument)))
                            {
                                if (isExistHyperlink)
                                    writeInterface.updateBookmarkHyperlink(docId, isResultComplex,"_top", textToDisplay);
								else
                                    writeInterface.insertBookmarkHyperlink(docId, isResultComplex,"_top", textToDisplay);
                                    
                            }
                            else
                            {
                                
                                Object tag = curSelectedItem.getTag();
                                // Heading items carry their TitleParagraphInfo, whose story id,
                                // position and text identify the heading to link to.
                                if (tag instanceof TitleParagraphInfo)
                                {
                                    TitleParagraphInfo tpi = (TitleParagraphInfo)tag;                                
                                    if (isExistHyperlink)
                                        writeInterface.updateTitleHyperlink(docId, tpi.storyId, tpi.pos, isResultComplex, tpi.text, textToDisplay);
                                    else 
                                        writeInterface.insertTitleHyperlink(docId, tpi.storyId, tpi.pos, isResultComplex, tpi.text, textToDisplay);
                                }
                                else
                                {
                                    // Any other item is a bookmark, linked by the name kept in
                                    // curPosName.
                                    if (isExistHyperlink)
                                        writeInterface.updateBookmarkHyperlink(docId, isResultComplex, curPosName, textToDisplay);
                                    else
                                        writeInterface.insertBookmarkHyperlink(docId, isResultComplex, curPosName, textToDisplay);
                                }
                            }
                            
                            break;
                        case 1 :
                            //web address
                            hyperlink = mWebAddress.getEditText();
                            break;
                        case 2 :
                            //email address
                            hyperlink = mEmailAddress.getEditText();
                            // Email links are stored with a "mailto:" prefix, added here when the
                            // field lacks it.
                            if (!hyperlink.startsWith("mailto:"))
                            {
                            	StringBuilder sb = new StringBuilder();
                            	sb.append("mailto:");
                            	sb.append(hyperlink);
                                hyperlink = sb.toString();
                            }
                            
                            HWrite tFrame = activity;
                            // An address already in the recent list is removed and the stored list
                            // rewritten without it, then the address is appended as the newest
                            // entry, so no address is stored twice. For example, stored [a, b, c]
                            // and choosing b rewrites [a, c], then stores b at index 2 with count
                            // 3.
                            SharedPreferences.Editor editor = tFrame.getSharedPreferences(EMAIL_RECORD, Context.MODE_PRIVATE).edit();
                            if (favoriteEmailArray.contains(hyperlink)) {
                                favoriteEmailArray.remove(hyperlink);
                                editor.clear();
                                for ( int i = 0; i < favoriteEmailArray.size(); i++ ) {
                                    editor.putString(EMAIL_RECORD + i, favoriteEmailArray.get(i));
                                }
                            }
                            editor.putString(EMAIL_RECORD + favoriteEmailArray.size(), hyperlink);
                            editor.putInt(EMAIL_RECORD_SIZE, favoriteEmailArray.size() + 1);
                            editor.commit();
                            break;
                    }
                    
                    // add or replace hyperlink
                    if (config != 0)
                    {
                        // An empty display text falls back to the address itself as the link's
                        // visible text.
                        if (textToDisplay == null || textToDisplay.length() <= 0 || textToDisplay.equalsIgnoreCase(""))
                        {
                            textToDisplay = hyperlink;
                        }
                        if (isExistHyperlink)
                            writeInterface.updateHyperlink(type, docId,  isResultComplex,hyperlink, null, textToDisplay);
                        else 
                            writeInterface.insertHyperlink(type, docId, isResultComplex, hyperlink, null, textToDisplay);
                    }
                    activity.setHyperlnkDlg(null);
                    hideSoftkeyboard( activity );
                    dialog.dismiss();
                }
            });
        }
        
        
        
        if ( ButtonCancel != null ) {
            // Cancel closes the dialog like OK but writes nothing to the document.
            ButtonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.setHyperlnkDlg(null);
                    hideSoftkeyboard( activity );
                    dialog.dismiss();
                }
            });
        }
        // With both display text and web address filled at open, OK starts enabled; sync starts on
        // when the two texts are equal or both empty.
        String strTitle = mTextToDisplay.getEditText();
        String strAddress = mWebAddress.getEditText();
        if ( strTitle != null && !strTitle.equals("") &&
             strAddress != null && !strAddress.equals("") )
            ButtonOk.setEnabled(true);
        if ( strTitle != null && strAddress != null && strTitle.equals(strAddress))
            syncWithURLField = true;
        else if ( strTitle == null && strAddress == null )
            syncWithURLField = true;
        else if (strTitle == null && strAddress.equals(""))
            syncWithURLField = true;
        else if (strAddress == null && strTitle.equals(""))
            syncWithURLField = true;        
        
        // Copies for the close listener, which runs after show has returned.
        final boolean isByWord = bySelectedWord;
        final int selStart = selection.mStart;
        final int selEnd   = selection.mEnd;
        
        // On close, a word auto-selected at open is replaced by the saved selection, the caret is
        // restarted, the activity's reference is cleared and the keyboard hidden. Returning false
        // from onClickOwnCloseButton leaves the own close button to the dialog.
        dialog.setDialogListener(new Dialog.IDialogListener() {            
            @Override
            public void onCloseDialog(Dialog dialog) {
                // restore the selection that was there before a word was selected
                if (isByWord )
                {
                    writeInterface.setRange(docId, selStart, selEnd);
                    writeView.update();
                }
                caret.setEnabled(true);
                caret.start();
                
                activity.setHyperlnkDlg(null);
                hideSoftkeyboard( activity );
            }

            @Override
            public boolean onClickOwnCloseButton(Dialog dialog) {
                return false;
            }
        });
        
        // Set dialog min width
        int treeWidth = FrameEngine.getInstance().getSkin().getTreeListViewMinSize(selectDocPosList).getWidth();
        // The web and email panels are given at least the tree's minimum width, the width the
        // document panel needs.
        WebAddress.setMinimumWidth(treeWidth);
        EmailAddress.setMinimumWidth(treeWidth);
        
        // The activity keeps a reference to the open dialog until OK, Cancel or close sets it back
        // to null.
        activity.setHyperlnkDlg(this);
        // Until an edit field gains focus, the keyboard is hidden using the write view's window.
        mFocusedView = activity.getWriteView();
        dialog.showAtLocation( FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0 );
    }  
	
	/**
	 *  Searches along the first child of each level; children are popped from the item's list.
	 */
	TreeItem searchTreeItem( TreeItem parent, String textToSearch ){
	    // Only the first child of each level is checked: the popped child is returned when its
	    // text matches, otherwise the search goes on into that child's own list. A level without
	    // children ends the search with null; for root > A > B and text "B", A is popped, then B
	    // is popped and returned.
	    LinkedList<TreeItem> children = (LinkedList<TreeItem>) parent.getChildIdList();
	    TreeItem retItem = null;
	
	    if( children != null && children.size() > 0 ){
	        TreeItem item = children.pop();
	
	        if ( item != null && item.getText().equals( textToSearch )) {
	            return item;
	        }
	        retItem = searchTreeItem( item, textToSearch );
	    }
	    return retItem;
	}
    
    /**
     * The result depends only on the address text, passed through isValidURL; title only supplies
     * the Context for the resource lookups.
     */
    private boolean checkValid(Edit title, Edit address) {
        boolean isValid = false;
        title.getText();
        String addressText = address.getText().toString();

        if (addressText == null || isValidURL(title.getContext(), addressText)) {
            isValid = true;
        }

        return isValid;
    }
    
    /**
     * Returns true only for text that is not empty, is not just the web or email prefix resource
     * (in any case), and parses as a java.net.URI. For example "a b" throws URISyntaxException and
     * gives false, which is logged; "example.org" parses and gives true.
     */
    private boolean isValidURL(Context ctx, String text) {
        boolean invalid = false;
        boolean onlyPref = text.equalsIgnoreCase(ctx.getString(R.string.hyperlink_web_prefix));
        boolean MailPref = text.equalsIgnoreCase(ctx.getString(R.string.hyperlink_email_prefix));

        if (text.length() == 0) {
            invalid = true;
        }

        if (onlyPref || MailPref || invalid) {
            invalid = false;
        } else {
            if (text != null) {
                try {
                    URI uri = new URI(text);
                    invalid = true;
                } catch (URISyntaxException e) {
                    Log.w("Hypelink", e.getMessage());
                }
            }
        }
        
        return invalid;
    }
    
    /**
     * Sync is on exactly when the display text equals the address text; the address watcher reads
     * it to decide whether an empty display field takes the typed address.
     */
    private void updateSyncWithURL( Edit title, Edit address ) {
        String titleText = title.getText().toString();
        String addressText = address.getText().toString();

        if( addressText.equals( titleText ) ) {
            syncWithURLField = true;
        } else {
            syncWithURLField = false;
        }
    }
	
    /**
     * Shows the document panel and hides the others. OK is enabled when the display text is not
     * empty and a tree item other than the two group nodes is selected.
     */
    private void visibleDocumentLinear(LinearPanel currentDocument,
                                       LinearPanel webAddress, LinearPanel emailAddress,
                                       Button buttonOk, TreeListView selectDocumentPos) {
        currentDocument.setControlVisible(View.VISIBLE);
        webAddress.setControlVisible(View.GONE);
        emailAddress.setControlVisible(View.GONE);

        TreeItem currentItem = selectDocumentPos.getSelectedItem();

        ButtonOk.setEnabled(
            mTextToDisplay.getText().length() > 0 && currentItem != null
                    && (!parentItems[1].equals(currentItem) && !parentItems[2].equals(currentItem)));
    }
    
    /**
     * Shows the web panel with focus on the web field; OK needs both display text and a web
     * address.
     */
    private void visibleWebLinear(LinearPanel currentDocument,
                                  LinearPanel webAddress, LinearPanel emailAddress,
                                  Button buttonOk, Edit webAddressEdit) {
        mWebAddress.requestFocus();
        currentDocument.setControlVisible(View.GONE);
        webAddress.setControlVisible(View.VISIBLE);
        emailAddress.setControlVisible(View.GONE);

        ButtonOk.setEnabled(
            mTextToDisplay.getText().length() > 0 && mWebAddress.getText().length() > 0);
    }
    
    /**
     * Shows the email panel with focus on the email field; OK needs both display text and an email
     * address.
     */
    private void visibleMailLinear( LinearPanel currentDocument, LinearPanel webAddress, LinearPanel emailAddress,
            Button buttonOk, Edit emailEdit) {
        mEmailAddress.requestFocus();
        currentDocument.setControlVisible( View.GONE );
        webAddress.setControlVisible( View.GONE );
        emailAddress.setControlVisible( View.VISIBLE );

        ButtonOk.setEnabled(
            mTextToDisplay.getText().length() > 0
                    && mEmailAddress.getText().length() > 0);
    }

    /**
     * Reads the url and title columns from cursor, adding each url it reads to favoriteUrlArray
     * and captioning a dialog-styled Label with the title; the cursor is closed afterwards.
     */
    private void makeHyperlinkLabel( Cursor cursor ) {
        if( cursor != null ) {
            cursor.moveToFirst();
            while( cursor.moveToNext() ) {
                String url = cursor.getString( cursor.getColumnIndex("url") );
                favoriteUrlArray.add( url );

                String title = cursor.getString( cursor.getColumnIndex("title") );
                Label label = new Label( activity, FrameEngine.getInstance().getSkin() );
                label.setContainerType( Attribute.ContainerType.Dialog );
                label.setCaption(title);
            }

            cursor.close();
        }
    }

    /**
     * Hides the soft keyboard from the window of mFocusedView, the last focused field or the write
     * view.
     */
    private void hideSoftkeyboard( HWrite activity ) {
        InputMethodManager inputMgr = activity.getInputMethodManager();
        inputMgr.hideSoftInputFromWindow( mFocusedView.getWindowToken(), 0 );
    }

    public final class AddressTextWatcher implements TextWatcher {
        Edit edit;
        /**
         * Length of the text before the current change, captured in beforeTextChanged; 0 marks the
         * first input into an empty field.
         */
        int previousLength = 0;

        public AddressTextWatcher(Edit UrlEmailEdit) {
            edit = UrlEmailEdit;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
            int count, int after) {
            previousLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start,
            int before, int count) {
            String typedText = s.toString();
            
            boolean replace = typedText.equalsIgnoreCase(WEB_PREFIX);
            boolean isChangedText = false;
            String changedStr = mTextToDisplay.getText().toString();
            // The display text is treated as following the address when it reads "www", the prefix
            // without its dot.
            if (changedStr.equals(WEB_PREFIX.substring(0, WEB_PREFIX.length()-1)))
                isChangedText = true;
            
            boolean ftpReplace = typedText.equals("ftp.");
            // The display text follows the ftp expansion only when it reads "ftp".
            boolean ftpText = mTextToDisplay.getText().toString().equals("ftp");
            boolean mailAdress = typedText.contains("@");

            // With a hardware keyboard attached this case is left to the onKey listener, which
            // expands on key up.
            if (!activity.hasAttachedKeyboardDevice() && replace) {
                StringBuilder sb = new StringBuilder();
                sb.append("http://");
                sb.append(WEB_PREFIX);
                edit.setText(sb.toString());
                edit.setSelection(edit.getText().length());
                
                if (isChangedText && mTextToDisplay.isEnabled())
                {
                    mTextToDisplay.setText(sb.toString());
                }
            } else if (ftpReplace) {
                edit.setText("ftp://" + "ftp.");
                edit.setSelection(("ftp://" + "ftp.").length());
                
                if (ftpText && mTextToDisplay.isEnabled())
                {
                    mTextToDisplay.setText("ftp://" + "ftp.");
                }
            } else {
                // Only the first input into an empty email field gets "mailto:" prepended. Typing
                // "a" sets the field to "mailto:a". That setText re-enters this watcher with
                // previousLength 1, so the prefix is not added a second time. Input that already
                // begins with "mailto:" is kept as it is.
                if (previousLength == 0 && count > 0
                    && edit.getId() == mEmailAddress.getId()) {
                    String mailtoText = null;
                    if (s.toString().startsWith("mailto:")) {
                        mailtoText = s.toString();
                    } else {
                    	StringBuilder sb = new StringBuilder();
                    	sb.append("mailto:");
                    	sb.append(s);
                        mailtoText = sb.toString();
                    }
                    edit.setText(mailtoText);
                    edit.setSelection(mailtoText.length());
                } else {
                    // Outside the first email input, the typed address fills the display text only
                    // when sync is on and the display field is enabled and empty.
                    if (syncWithURLField && mTextToDisplay.isEnabled()) {
                        String changedStr2 = mTextToDisplay.getText().toString();
                        if (changedStr2.length() == 0)
                            mTextToDisplay.setText(typedText);
                    }
                }
            }

            // After the cases above, an enabled but empty display field takes the address field's
            // current text.
            if (mTextToDisplay.isEnabled()) {
                if (mTextToDisplay.getText().length() == 0) {
                    mTextToDisplay.setText(edit.getText().toString());
                }
                else if (mTextToDisplay.equals(edit))
                {
                    mTextToDisplay.setText(edit.getText().toString());
                }
            }   
            // With an enabled display field OK needs non-empty display text and a valid address;
            // with a disabled one address validity alone decides. Sync is then refreshed from the
            // two texts.
            boolean isEnable = checkValid(mTextToDisplay, edit);            
            ButtonOk.setEnabled(mTextToDisplay.isEnabled() ? mTextToDisplay.getText().length() > 0 && isEnable : isEnable);
            updateSyncWithURL(mTextToDisplay, edit);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

}
