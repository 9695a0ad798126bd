package com.lordedor.office.hshow.editor.hshowlib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.util.Log;
import android.view.Gravity;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.Popup;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.ToolTip;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;
import com.branonia.clientlib.AuthCallback;

public class HShow extends LordedorActivity implements AudioManager.OnAudioFocusChangeListener,
		IActivityListener, SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener,
		HspCursor.CursorInitListener, AuthCallback {	
	private HslApp mHslApp = null;
	private HslLayoutManager mLayoutManager = null;
	private HslSlideShowRunShowView mHslSlideShowView = null;
	private Frame mMainFrame = null;	
	/**
	 * 0 means no context-menu request is pending. Otherwise it holds the addedInfo of the last
	 * unanswered request.
	 */
	private int mContextMenuShape;
	/**
	 * -1 means no popup position has been stored yet. See the reuse rule in popupContextMenu.
	 */
	private float mOldPopupX = -1;
	private float mOldPopupY = -1;
	private String mDocumentPath = null;
	private boolean mIsTemplateFile = false;
	private SlideShowManager mRemoteManager = null;
    private MessageBox.Builder inkBuilder = null;
	private boolean mIsAutoPopupContextMenu = true;

    /**
     * Asks whether to keep ink drawn during the slide show. Without a frame engine or an active
     * run-show view, no dialog is shown.
     */
    public void inkSaveDlgForQuitShow() {
        if(FrameEngine.getInstance() == null){
            return;
        }

        if(mHslSlideShowView == null){
            return;
        }

        Resources resources = getResources();
        inkBuilder = new MessageBox.Builder(this, mMainFrame, MessageBox.MessageBoxCategory.OkCancelCategory, MessageBox.MessageBoxIconType.QuestionType, resources.getString(R.string.IDS_MessageBoxTitle), resources.getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK) + "\t" + resources.getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_SAVE) + "\t" + resources.getString(R.string.HShowUR_IDS_IDS_QUESTION_SAVE_INK_NO));
        Bitmap b = ((BitmapDrawable) resources.getDrawable(R.drawable.sm_dlg_alert)).getBitmap();

        inkBuilder.setIcon(b);
        inkBuilder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener(){
            public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
                // The view is checked again at click time because the field may have been cleared
                // while the dialog was open. Button types other than positive and negative do
                // nothing.
                if(mHslSlideShowView == null ){
                    return;
                }
                if(buttonType == MessageBox.MessageBoxButtonType.PositiveType){
                    mHslSlideShowView.inkSaveDlgForQuitShow(true);
                }else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType){
                    mHslSlideShowView.inkSaveDlgForQuitShow(false);
                }
            }
        });

        inkBuilder.show();

        mRemoteManager.handleLifecycle(109);
    }

	/**
	 * Releases the document from every layout that exists. Path and template flag are reset even
	 * when there is no layout manager.
	 */
	public void closeDocument() {
		if (mHslApp != null) {
			mHslApp.unselectAll();
		}		
		mDocumentPath = null;
		mIsTemplateFile = false;

		closeAnimationDlg();
		
		if (mLayoutManager == null) {
			return;
		}		
		// The simple UI uses its own first and second layouts in place of the regular ones. The
		// remaining layouts are closed in either mode.
		if (mLayoutManager.activity.isSimpleUIType()) {
			if (mLayoutManager.simpleFirstLayout != null) {
				mLayoutManager.simpleFirstLayout.closeDocument();
			}
			if (mLayoutManager.simpleSecondLayout != null) {
				mLayoutManager.simpleSecondLayout.closeDocument();
			}
		} else {
			if (mLayoutManager.firstLayout != null) {
				mLayoutManager.firstLayout.closeDocument();
			}
			if (mLayoutManager.secondLayout != null) {
				mLayoutManager.secondLayout.closeDocument();
			}
		}
		if (mLayoutManager.thirdLayout != null) {
			mLayoutManager.thirdLayout.closeDocument();
		}
		if (mLayoutManager.fourthLayout != null) {
			mLayoutManager.fourthLayout.closeDocument();
		}
		if (mLayoutManager.fifthLayout != null) {
			mLayoutManager.fifthLayout.closeDocument();
		}
		if (mLayoutManager.slideSorterLayout != null) {
			// The slide sorter is also cleared after closing.
			mLayoutManager.slideSorterLayout.closeDocument();
			mLayoutManager.slideSorterLayout.clear();
		}
		if (mLayoutManager.seventhLayout != null) {
			mLayoutManager.seventhLayout.closeDocument();
		}
		if (mLayoutManager.eighthLayout != null) {
			mLayoutManager.eighthLayout.closeDocument();
		}
	}

	/**
	 * Resets the page state of the existing layouts. The slide sorter and seventh layout are not
	 * included.
	 */
	public void initResetPage() {
		if (mLayoutManager == null) {
			return;
		}
		if (mLayoutManager.activity.isSimpleUIType()) {
			if (mLayoutManager.simpleFirstLayout != null) {
				mLayoutManager.simpleFirstLayout.initResetPage();
			}
			if (mLayoutManager.simpleSecondLayout != null) {
				mLayoutManager.simpleSecondLayout.initResetPage();
			}
		} else {
			if (mLayoutManager.firstLayout != null) {
				mLayoutManager.firstLayout.initResetPage();
			}
			if (mLayoutManager.secondLayout != null) {
				mLayoutManager.secondLayout.initResetPage();
			}
		}
		if (mLayoutManager.thirdLayout != null) {
			mLayoutManager.thirdLayout.initResetPage();
		}
		if (mLayoutManager.fourthLayout != null) {
			mLayoutManager.fourthLayout.initResetPage();
		}
		if (mLayoutManager.fifthLayout != null) {
			mLayoutManager.fifthLayout.initResetPage();
		}
		if (mLayoutManager.eighthLayout != null) {
			mLayoutManager.eighthLayout.initResetPage();
		}
	}

	public void updateFrameLayout() {
		if(mHslApp == null){
            Log.d("HShow", "updateFrameLayout() mHslApp is null");
            return;
        }
		// The ruler is updated only for users who are not branonia non-paid users.
		if (!isBranoniaNonPaidUser()) {
			setVisibleRuler(mHslApp.isUseRuler());
		}		
	}

	private void setVisibleRuler(boolean visibility) {
		if (mLayoutManager == null) {
			return;
		}

		mLayoutManager.setVisibleRuler(visibility);
	}

	public void changeWorkPage(int page) {
		if (mLayoutManager == null) {
			return;
		}

		// Only children 0, 1 and 7 take a work-page change. Other displayed children ignore it.
		switch (mLayoutManager.getDisplayedChild()) {
		case 0:
			if (mLayoutManager.activity.isSimpleUIType()) {
				if (mLayoutManager.simpleFirstLayout != null) {
					mLayoutManager.simpleFirstLayout.changeWorkPage(page);
				}
			} else if (mLayoutManager.firstLayout != null) {
				mLayoutManager.firstLayout.changeWorkPage(page);
			}
			break;
		case 1:
			if (mLayoutManager.activity.isSimpleUIType()) {
				if (mLayoutManager.simpleSecondLayout != null) {
					mLayoutManager.simpleSecondLayout.changeWorkPage(page);
				}
			} else if (mLayoutManager.secondLayout != null) {
				mLayoutManager.secondLayout.changeWorkPage(page);
			}
			break;
		case 7:
			if (mLayoutManager.eighthLayout != null) {
				mLayoutManager.eighthLayout.changeWorkPage(page);
			}
			break;
		default:
			break;
		}
	}

	public void reArrangeLayout(final boolean whenZoom) {
		if (mLayoutManager == null) {
			return;
		}
		// As with changeWorkPage, only children 0, 1 and 7 are rearranged.
		switch (mLayoutManager.getDisplayedChild()) {
		case 0:
			if (mLayoutManager.activity.isSimpleUIType()) {
				if (mLayoutManager.simpleFirstLayout != null) {
					mLayoutManager.simpleFirstLayout.reArrangeLayout(whenZoom);
				}
			} else if (mLayoutManager.firstLayout != null) {
				mLayoutManager.firstLayout.reArrangeLayout(whenZoom);
			}
			break;
		case 1:
			if (mLayoutManager.activity.isSimpleUIType()) {
				if (mLayoutManager.simpleSecondLayout != null) {
					mLayoutManager.simpleSecondLayout.reArrangeLayout(whenZoom);
				}
			} else if (mLayoutManager.secondLayout != null) {
				mLayoutManager.secondLayout.reArrangeLayout(whenZoom);
			}
			break;
		case 7:
			if (mLayoutManager.eighthLayout != null) {
				mLayoutManager.eighthLayout.reArrangeLayout(whenZoom);
			}
			break;
		default:
			break;
		}
	}

	public void requestFocusMainView() {
		if (mLayoutManager == null) {
			return;
		}
		switch (mLayoutManager.getDisplayedChild()) {
		case 0:
			if (mLayoutManager.activity.isSimpleUIType()) {
				if (mLayoutManager.simpleFirstLayout != null) {
					mLayoutManager.simpleFirstLayout.requestFocusView();
				}
			} else if (mLayoutManager.firstLayout != null) {
				mLayoutManager.firstLayout.requestFocusMainView();
			}
			break;
		case 1:
			if (mLayoutManager.activity.isSimpleUIType()) {
				if (mLayoutManager.simpleSecondLayout != null) {
					mLayoutManager.simpleSecondLayout.requestFocusView();
				}
			} else if (mLayoutManager.secondLayout != null) {
				mLayoutManager.secondLayout.requestFocusMainView();
			}
			break;
		case 2:
			if (mLayoutManager.thirdLayout != null) {
				mLayoutManager.thirdLayout.requestFocusMainView();
			}
			break;
		case 3:
			if (mLayoutManager.fourthLayout != null) {
				mLayoutManager.fourthLayout.requestFocusMainView();
			}
			break;
		case 4:
			if (mLayoutManager.fifthLayout != null) {
				mLayoutManager.fifthLayout.requestFocusMainView();
			}
			break;
		case 5:
			// The slide sorter has no requestFocusMainView call here, so its sorter view is
			// focused directly.
			if (mLayoutManager.slideSorterLayout != null) {
				HslLayoutSlideSorter slideSorter = mLayoutManager.slideSorterLayout;
				if (slideSorter.sorterView != null) {
					slideSorter.sorterView.requestFocus();
				}
			}
			break;
		case 6:
			if (mLayoutManager.seventhLayout != null) {
				mLayoutManager.seventhLayout.requestFocusMainView();
			}
			break;
		case 7:
			if (mLayoutManager.eighthLayout != null) {
				mLayoutManager.eighthLayout.requestFocusMainView();
			}
			break;
		default:
			break;
		}
	}

	public void setEditViewVisibilty(int visibility) {
		if (mLayoutManager == null) {
			return;
		}

		// Applies to whichever child is currently displayed.
		setEditViewVisibilty(mLayoutManager.getDisplayedChild(), visibility);

	}
	
	public void setEditViewVisibilty(int layoutId, int visibility) {
		if (mLayoutManager == null) {
			return;
		}

		mLayoutManager.setEditViewVisibilty(layoutId, visibility);	
	}	
	
	public void popupContextMenu(int menuType, float x, float y, int addedInfo, boolean executeTimer, boolean mouseCcontext, boolean branoNiaMenuContext) {

		if (mHslApp == null) {
			return;
		}

		//If mIsAutoPopupContextMenu variable value is false, call passes only call about popup context menu dlg.
		if(mIsAutoPopupContextMenu == false && branoNiaMenuContext == false)
			return;
		//free draw mode
		if(getFreeDrawMode() != 0)
			return;

		//runshow mode
		if (isRunShow())
			return;
		
		// A menu usually shows only on the second request in a row for the same addedInfo. The
		// first request records it and returns, and the matching second one resets it to 0. Mouse
		// requests and menu types 37 and 48 to 61 show at once. With addedInfo 0 the non-mouse
		// branch stores 0 and returns, so no menu shows.
		if (mouseCcontext) {
			mContextMenuShape = 0;
		} else {
			// While text is being edited, addedInfo -1 alternates: the first request shows the
			// menu and stores -1, and the next identical one clears the state and shows nothing.
			if (isTextEditing() && addedInfo == -1) {
				if (mContextMenuShape == 0 || mContextMenuShape != addedInfo) {
					mContextMenuShape = addedInfo;
				} else {
					mContextMenuShape = 0;
					return;
				}
			} else {			
				if (menuType == 37 
					|| (menuType >= 48
							&& menuType <= 61)) {	
					mContextMenuShape = 0;
				} else {
					if (mContextMenuShape == 0 || mContextMenuShape != addedInfo) {
						mContextMenuShape = addedInfo;
						return;
					} else {
						mContextMenuShape = 0;
					}
				}				
			}
		}


		String type = "";

		// Non-paid users get a smaller set of menus, each with the "branonia_" prefix. Unlisted
		// menu types give no menu.
		if (isBranoniaNonPaidUser()) {
			switch (menuType) {
				case 9:
				case 12:
				case 15:
				case 16:
					type = "page";
					break;
				case 24:
				case 25:
				case 27:
				case 29:
				case 30:
				case 32:
				case 33:
				case 34:
				case 45:
				case 47:
					type = "shape";
					break;
				case 26:
					type = "textbox";
					break;
				case 28:
					type = "edit_text";
					break;
				case 31:
					type = isTextEditing() ? "edit_text" : "shape";
					break;
				case 62:
				case 63:
					type = "text_block";
					break;
				case 21:
					if (mHslApp != null) {
						if (mHslApp.isOneTextTypePlaceHolder()) {
							type = "textbox";
						}
						else 
							type = "shape";					
					}			
					break;
				default:
					break;
			}

			if (!type.isEmpty()) {
				type = "branonia_" + type;
			}
		}
		else {
			// Multi-selection mode picks its menu whatever menuType is.
			if (isMultiSelectionMode()) {
				type = "multiselection_mode";
			} else {
                switch (menuType) {
					case 6:
						type = "edit_slidepage";
						break;
					case 8:
						type = "outline";
						break;
					case 9:
						type = "slidepage";
						break;
					case 10:
						type = "default_slide_page";
						break;
					case 12:
						type = "multi_slide";
						break;
					case 13:
						type = "multi_slide_not_selection";
						break;
					case 14:
						type = "edit_master_layout";
						break;
					case 15:
						type = "master";
						break;
					case 16:
						type = "layout";
						break;
					case 17:
						type = "default_master_layout";
						break;
					case 18:
						type = "slidenote";
						break;
					case 19:
						type = "slidenotemaster";
						break;
					case 20:
						type = "handoutmaster";
						break;
					case 21:
						type = "shape";
						break;
					case 24:
						type = "group";
						break;
					case 25:
						type = "multiselection";
						break;
					case 26:
						type = "textbox";
						break;
					case 27:
						type = "multi_textbox";
						break;
					case 28:
						type = "edit_text";
						break;
					case 29:
						if (isOneVideoSelected() || isOneFlashSelected() || isOneSoundSelected()) {
							type = "media";
						} else {
							type = "picture";
						}
						break;
					case 30:
						type = "table";
						break;
					case 31:
						type = isTextEditing() ? "one_cell_edit" : "cell";
						break;
					case 32:
						type = "line";
						break;
					case 33:
						type = "wordshop";
						break;
					case 34:
						type = "ole";
						break;
					case 36:
						type = "memo";
						break;
					case 37:
						type = "placeholder_object";
						break;
					case 45:
						type = "ink";
						break;
					case 46:
						type = "diagram";
						break;
					case 47:
						type = "chart";
						break;
					case 48:
					case 49:
					case 50:
					case 51:
					case 52:
					case 53:
					case 54:
					case 55:
					case 56:
					case 57:
					case 58:
					case 59:
					case 60:
					case 61:
						type = "chart_indata";
						break;
					case 62:
					case 63:
						type = "edit_text_block";
						break;
					case 80:
						type = "thumbnail_layout";
						break;
					default:
						break;
				}
			}
		}

		// An empty type means menuType has no menu in the current mode. The previous context menu
		// is cleared only when a new one will be loaded.
		if (type.isEmpty()) {
			return;
		} else {
			clearContextMenu();
		}

		if (FrameEngine.getInstance() == null) {
			return;
		}

		if (FrameEngine.getInstance().getStringManager() == null) {
			return;
		}

		// The resource name comes from the type, e.g. "shape" for a non-paid user gives
		// "hshow_context_menu_branonia_shape.xml".
		final String fileName = "hshow_context_menu_" + type + ".xml";
		int id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPathAutoFoundByUIType(HShow.this, fileName);
		Popup popup = Loader.getInstance().loadContextMenu(null, HShow.this, id, FrameEngine.getInstance().getPopupManager());

		if (popup == null) {
			return;
		}
		
		// 하이퍼링크 삭제가 불가능하면 팝업에서 RemoveHyperlink 항목을 제거한다.
		switch (menuType) {
		case 21:
		case 24:
		case 26:
		case 28:
		case 29:
		case 32:
		case 33:
		case 62:
		case 63:
			if (mHslApp != null && mHslApp.isDeleteHyperlinkEnabled() == false) {
				LinearPanel panelTop = (LinearPanel) popup.getAttachedTopControl();
				if (panelTop != null && panelTop.getCount() > 0) {
					// Scans from the last item back to index 1, so the item at index 0 is never
					// checked. Only the first match found is removed.
					for (int i = 1; i < panelTop.getCount(); ++i) {
						IControl control = panelTop.getAt(panelTop.getCount() - i);
						if (control != null && control.getCommand() != null && control.getCommand().equals("RemoveHyperlink")) {
							panelTop.dettachContextMenuItem(panelTop.getCount() - i);
							break;
						}
					}
				}
			}
			break;
		default:
			break;
		}
		
		// Runs only in phone UI, and only for menu type 37.
		if (menuType == 37) { 
			if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
				// 폰 UI에서는 InsertPictureMadangDlg 항목을 제거한다.
					LinearPanel panelTop = (LinearPanel) popup.getAttachedTopControl();
					if (panelTop != null && panelTop.getCount() > 0) {
						for (int i = 1; i < panelTop.getCount(); ++i) {
							IControl control = panelTop.getAt(panelTop.getCount() - i);
							if (control != null && control.getCommand() != null && control.getCommand().equals("InsertPictureMadangDlg")) {
								panelTop.dettachContextMenuItem(panelTop.getCount() - i);
								break;
							}
						}
					}
			}
		}

		if (FrameEngine.getInstance().getSkin().isPhoneUI()) {
			String nameStr = getResources().getString(R.string.IDS_ContextMenu_Animation);
			LinearPanel panelTop = (LinearPanel) popup.getAttachedTopControl();
			if(panelTop != null && panelTop.getCount() > 0) {
				// Controls that are not Buttons make the cast throw and are skipped. Every Button
				// whose caption equals the animation caption is detached.
				for(int i = 1; i < panelTop.getCount(); ++i){
					final IControl control = panelTop.getAt(panelTop.getCount() - i);
					if (control != null) {
						Button button;
						try {
							button = (Button)control;
						} catch  (Exception e) {
							continue;
						}
						if (button != null) {
							if(nameStr.equals(button.getCaption())) {
								panelTop.dettachContextMenuItem(panelTop.getCount() - i);
							}
						}
					}
				}
			}
		}
		
		// Sets the arrow cursor while hovering over the popup.
		popup.setOnStateChangedListener(new Popup.OnStateChangedListener() {
			@Override
			public void onHoverChanged(Popup sender, boolean enter) {
				HspCursor.setCursor(HspCursor.IDC_ARROW);
			}
		});
		
		if (FrameEngine.getInstance().getPopupManager() != null) {
			// Both coordinates negative means reuse the last position. Before any position is
			// stored, both stay -1 and no menu is requested. If only one coordinate is negative,
			// the given values are used as they are.
			if (x < 0.0f && y < 0.0f) {
				if (mOldPopupX >= 0.0f && mOldPopupY >= 0.0f) {
					FrameEngine.getInstance().getPopupManager().requestContextMenu(mLayoutManager.getCurrentLayout(0), popup, (int)mOldPopupX, (int)mOldPopupY);
				}
			} else {
				FrameEngine.getInstance().getPopupManager().requestContextMenu(mLayoutManager.getCurrentLayout(0), popup, (int)x, (int)y);
				// The position is remembered only when a menu is actually requested with explicit
				// coordinates.
				mOldPopupX = x;
				mOldPopupY = y;
			}
		}
	}

	float LogicalToCm(float logical) {
		// The value is scaled before the inch conversion, e.g. 100 becomes
		// LogicalToInch(253.96824).
		return LogicalToInch(logical * 2.5396824F);
	}

	public void hoveringToolTip(Point showPoint, Point hoverPoint, Rect area, RectF textBoxArea, float widthMM) {

		if (mLayoutManager == null) {
			return;
		}

		// Two decimals in the default locale, e.g. 12.3456 gives "12.35".
		String width = String.format("%.2f", widthMM);

		PointF point = new PointF(0, 0);
		Size tipSize = ToolTip.getSize(width);
		int tipY = tipSize.getHeight();
		int tipX = tipSize.getWidth();
		// The tip is centred horizontally on the hover point and raised by three tip heights. For
		// example, a 40x20 tip at hover (100, 200) lands at (80, 140) before showPoint is added.
		point.set(hoverPoint.x - tipX / 2, hoverPoint.y - tipY - (2 * tipY));
		point.offset(showPoint.x, showPoint.y);

		int duration = 1000;
		ToolTip.show(mLayoutManager.getChildAt(mLayoutManager.getDisplayedChild()), width, Gravity.LEFT | Gravity.TOP, (int)point.x, (int)point.y, duration);

	}
}
