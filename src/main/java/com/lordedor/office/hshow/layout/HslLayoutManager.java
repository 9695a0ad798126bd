/*
 * A ViewFlipper that owns the presentation view layouts and forwards each command to the right
 * one. Most methods switch on the displayed child index with a fixed map: 0 normal, 1 slide
 * master, 2 slide note master, 3 slide note, 4 handout master, 5 slide sorter, 6 print preview, 7
 * outline. A few methods take the index as a parameter or address several layouts at once. For
 * indexes 0 and 1, app.isSimpleUIType() picks the simple or the full variant on every call. The
 * layout fields start null, and every method that calls into a layout first checks that layout for
 * null.
 */
package com.lordedor.office.hshow.layout;

import android.app.FragmentManager;
import android.content.Context;
import android.view.View;
import android.widget.ViewFlipper;

import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.view.HslSlidePageOutlineView;

/**
 * 레이아웃 컨트롤러
 *
 */
public class HslLayoutManager extends ViewFlipper {

    /**
     * Most dispatch methods call app.isSimpleUIType() without a null check, so this must be set
     * before they run.
     */
    public HslApp 						app = null;

    /**
     * Created in the constructor with the same context and app, and exposed publicly.
     */
    public ViewLayoutManager 			layoutFactory = null;

    public FragmentManager 				fragmentManager = null;

    // 레이아웃들
    public HslLayoutNormal 				normalLayout = null;
    /**
     * Each layout field stays null until assigned from outside. The simple variants replace
     * normalLayout and slideMasterLayout whenever app.isSimpleUIType() is true.
     */
    public HslLayoutNormalSimple 		normalSimpleLayout = null;
    public HslLayoutSlideMaster 		slideMasterLayout = null;
    public HslLayoutSlideMasterSimple 	slideMasterSimpleLayout = null;
    public HslLayoutSlideNoteMaster 	slideNoteMasterLayout = null;
    public HslLayoutSlideNote 			slideNoteLayout = null;
    public HslLayoutHandoutMaster 		handoutMasterLayout = null;
    public HslLayoutSlideSorter 		slideSorterLayout = null;
    public HslLayoutPrintPreview 		printPreviewLayout = null;
    public HslLayoutOutline 			outlineLayout = null;

    public HslLayoutManager(Context context, HslApp app, FragmentManager fragmentManager) {
        super(context);

        this.app = app;
        this.fragmentManager = fragmentManager;

        layoutFactory = new ViewLayoutManager(context, app);
    }

    /**
     * 아웃라인 뷰 리스너 설정
     *
     */
    public final void setOutlineViewListener(int layoutIdx, HslSlidePageOutlineView.OnContextMenuListener listener) {
        // Calls ensureInitialized with layoutIdx before attaching the listener, so the outline
        // layout is set up for that index first. With no outline layout, the listener is dropped.
        if (outlineLayout != null) {
            outlineLayout.ensureInitialized(layoutIdx);
            outlineLayout.setOnOutlineViewContextMenuListener(listener);
        }
    }

    /**
     * 일반 보기 레이아웃 가져오기
     *
     */
    public final View getCurrentLayout(int layoutIdx) {
        // Chooses by UI type alone, not by the displayed child. It can return null if the chosen
        // field has not been assigned.
        if (app.isSimpleUIType()) {
            return normalSimpleLayout;
        }
        return normalLayout;
    }

    /**
     * 현재 레이아웃 보이기 및 회전 설정
     *
     */
    public final void scrollCurrent(int layoutIdx, boolean smooth, boolean show) {
        // getDisplayedChild is the position of the view the flipper is showing, so this map holds
        // only if the layouts were added as children in the 0 to 7 order. Each layout type exposes
        // this step under a different method. For example, with child 1 shown and the simple UI
        // on, slideMasterSimpleLayout.showWithOrientation(layoutIdx, smooth, show) runs. Any index
        // outside 0 to 7 does nothing.
        switch (getDisplayedChild()) {
            case 0:
                // The UI type is read fresh here, so if it changes between calls, commands go to
                // the other variant; no state is moved between variants by this class.
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.showWithOrientation(layoutIdx, smooth, show);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.applyOrientation(layoutIdx, smooth, show);
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        slideMasterSimpleLayout.showWithOrientation(layoutIdx, smooth, show);
                    }
                } else {
                    if (slideMasterLayout != null) {
                        slideMasterLayout.applyOrientation(layoutIdx, smooth, show);
                    }
                }
                break;

            case 2:
                if (slideNoteMasterLayout != null) {
                    slideNoteMasterLayout.showEditorPane(layoutIdx, smooth, show);
                }
                break;

            case 3:
                if (slideNoteLayout != null) {
                    slideNoteLayout.showEditorPane(layoutIdx, smooth, show);
                }
                break;

            case 4:
                if (handoutMasterLayout != null) {
                    handoutMasterLayout.showEditorPane(layoutIdx, smooth, show);
                }
                break;

            case 5:
                if (slideSorterLayout != null) {
                    // The slide sorter receives only layoutIdx; smooth and show are not passed to
                    // it.
                    slideSorterLayout.applyOrientation(layoutIdx);
                }
                break;

            case 6:
                if (printPreviewLayout != null) {
                    printPreviewLayout.showEditorPane(layoutIdx, smooth, show);
                }
                break;

            case 7:
                if (outlineLayout != null) {
                    outlineLayout.applyOrientation(layoutIdx, smooth, show);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 현재 레이아웃 에디터 플래그 설정
     *
     */
    public final void setCurrentFlag(boolean enable) {
        // Routes the flag to whatever the displayed layout uses for it. Indexes 0 and 1 use
        // setEditorActive (simple) or setEditorFlag (full), and 7 uses setEditorFlag. Indexes 2,
        // 3, 4 and 6 use setInputEnabled, and the slide sorter gets invalidateSorter.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setEditorActive(enable);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setEditorFlag(enable);
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        slideMasterSimpleLayout.setEditorActive(enable);
                    }
                } else {
                    if (slideMasterLayout != null) {
                        slideMasterLayout.setEditorFlag(enable);
                    }
                }
                break;

            case 2:
                if (slideNoteMasterLayout != null) {
                    slideNoteMasterLayout.setInputEnabled(enable);
                }
                break;

            case 3:
                if (slideNoteLayout != null) {
                    slideNoteLayout.setInputEnabled(enable);
                }
                break;

            case 4:
                if (handoutMasterLayout != null) {
                    handoutMasterLayout.setInputEnabled(enable);
                }
                break;

            case 5:
                if (slideSorterLayout != null) {
                    slideSorterLayout.invalidateSorter(enable);
                }
                break;

            case 6:
                if (printPreviewLayout != null) {
                    printPreviewLayout.setInputEnabled(enable);
                }
                break;

            case 7:
                if (outlineLayout != null) {
                    outlineLayout.setEditorFlag(enable);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 현재 레이아웃 준비 상태 확인
     *
     */
    public final boolean isCurrentReady() {
        // Returns what the displayed layout reports: isEditorBusy for the simple normal and master
        // variants, isEditorActive for the full ones, and isTextEditing for indexes 2 to 4.
        // Indexes 5 to 7, unassigned layouts and unknown indexes all fall through to false.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        return normalSimpleLayout.isEditorBusy();
                    }
                } else {
                    if (normalLayout != null) {
                        return normalLayout.isEditorActive();
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        return slideMasterSimpleLayout.isEditorBusy();
                    }
                } else {
                    if (slideMasterLayout != null) {
                        return slideMasterLayout.isEditorActive();
                    }
                }
                break;

            case 2:
                if (slideNoteMasterLayout != null) {
                    return slideNoteMasterLayout.isTextEditing();
                }
                break;

            case 3:
                if (slideNoteLayout != null) {
                    return slideNoteLayout.isTextEditing();
                }
                break;

            case 4:
                if (handoutMasterLayout != null) {
                    return handoutMasterLayout.isTextEditing();
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * 실시간 미리보기 설정
     *
     */
    public void setLivePreview(boolean livePreview) {
        // Covers children 0 to 5 only. With the print preview or outline displayed, the flag is
        // not passed anywhere.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setLivePreview(livePreview);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setLivePreview(livePreview);
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        slideMasterSimpleLayout.setLivePreview(livePreview);
                    }
                } else {
                    if (slideMasterLayout != null) {
                        slideMasterLayout.setLivePreview(livePreview);
                    }
                }
                break;

            case 2:
                if (slideNoteMasterLayout != null) {
                    slideNoteMasterLayout.setLivePreview(livePreview);
                }
                break;

            case 3:
                if (slideNoteLayout != null) {
                    slideNoteLayout.setLivePreview(livePreview);
                }
                break;

            case 4:
                if (handoutMasterLayout != null) {
                    handoutMasterLayout.setLivePreview(livePreview);
                }
                break;

            case 5:
                if (slideSorterLayout != null) {
                    slideSorterLayout.setLivePreview(livePreview);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 눈금자 표시 및 미표시 설정
     *
     */
    public void setVisibleRuler(boolean visibility) {
        // This updates every eligible layout, not just the displayed one, so the ruler state is
        // already set when another view is flipped in. A layout with no child views yet is
        // skipped. Only the normal and slide-master variants matching the UI type are touched, and
        // the sorter, print preview and outline layouts are never included.
        if (app.isSimpleUIType()) {
            if (normalSimpleLayout != null && normalSimpleLayout.getChildCount() > 0) {
                normalSimpleLayout.setVisibleRuler(visibility);
            }
            if (slideMasterSimpleLayout != null && slideMasterSimpleLayout.getChildCount() > 0) {
                slideMasterSimpleLayout.setVisibleRuler(visibility);
            }

        } else {
            if (normalLayout != null && normalLayout.getChildCount() > 0) {
                normalLayout.setVisibleRuler(visibility);
            }
            if (slideMasterLayout != null && slideMasterLayout.getChildCount() > 0) {
                slideMasterLayout.setVisibleRuler(visibility);
            }
        }
        // These three layouts have a single variant, so they are updated in both UI modes.
        if (slideNoteMasterLayout != null && slideNoteMasterLayout.getChildCount() > 0) {
            slideNoteMasterLayout.setVisibleRuler(visibility);
        }
        if (slideNoteLayout != null && slideNoteLayout.getChildCount() > 0) {
            slideNoteLayout.setVisibleRuler(visibility);
        }
        if (handoutMasterLayout != null && handoutMasterLayout.getChildCount() > 0) {
            handoutMasterLayout.setVisibleRuler(visibility);
        }
    }

    /**
     * 지정 레이아웃의 편집 가시성(Visibility) 설정
     *
     */
    public void setEditViewVisibilty(int layoutIndex, int visibility) {
        // Reads the target index from the parameter instead of the displayed child, so a hidden
        // layout can be changed too, using the same 0 to 7 map. For example,
        // setEditViewVisibilty(6, v) reaches printPreviewLayout even while the normal view is
        // shown.
        switch (layoutIndex) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setEditViewVisibilty(visibility);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setEditViewVisibilty(visibility);
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        slideMasterSimpleLayout.setEditViewVisibilty(visibility);
                    }
                } else {
                    if (slideMasterLayout != null) {
                        slideMasterLayout.setEditViewVisibilty(visibility);
                    }
                }
                break;

            case 2:
                if (slideNoteMasterLayout != null) {
                    slideNoteMasterLayout.setEditViewVisibilty(visibility);
                }
                break;

            case 3:
                if (slideNoteLayout != null) {
                    slideNoteLayout.setEditViewVisibilty(visibility);
                }
                break;

            case 4:
                if (handoutMasterLayout != null) {
                    handoutMasterLayout.setEditViewVisibilty(visibility);
                }
                break;

            case 5:
                if (slideSorterLayout != null) {
                    slideSorterLayout.setEditViewVisibilty(visibility);
                }
                break;

            case 6:
                if (printPreviewLayout != null) {
                    printPreviewLayout.setEditViewVisibilty(visibility);
                }
                break;

            case 7:
                if (outlineLayout != null) {
                    outlineLayout.setEditViewVisibilty(visibility);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 모든 레이아웃 새로고침
     *
     */
    public final void refreshCurrent() {
        // Refreshes thumbnails in the normal and slide-master layouts of the current UI type, plus
        // the outline layout, whichever child is displayed. Simple variants use refreshThumbnails
        // and full ones use updateThumbnailState; the note, handout, sorter and print-preview
        // layouts are not touched.
        if (app.isSimpleUIType()) {
            if (normalSimpleLayout != null) {
                normalSimpleLayout.refreshThumbnails();
            }
            if (slideMasterSimpleLayout != null) {
                slideMasterSimpleLayout.refreshThumbnails();
            }
        } else {
            if (normalLayout != null) {
                normalLayout.updateThumbnailState();
            }
            if (slideMasterLayout != null) {
                slideMasterLayout.updateThumbnailState();

            }
        }

        // The outline refresh runs in both UI modes.
        if (outlineLayout != null) {
            outlineLayout.updateThumbnailState();
        }
    }

    public void setNoteTextViewVisible(boolean visibility) {
        // Acts only while child 0 is displayed; for any other child the call is ignored.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setNoteTextViewVisible(visibility);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setNoteTextViewVisible(visibility);
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 현재 레이아웃 방향
     *
     */
    public int getOrientation() {
        // Starts at 0 and keeps it when the displayed child is 2 to 6, when the layout is
        // unassigned or when the index is unknown. Callers therefore see 0 both in those cases and
        // for a layout that itself reports 0.
        int orientation = 0;
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    // This break leaves the switch early, so orientation stays 0.
                    if (normalSimpleLayout == null) {
                        break;
                    }
                    orientation = normalSimpleLayout.getOrientation();
                } else {
                    if (normalLayout == null) {
                        break;
                    }
                    orientation = normalLayout.getOrientation();
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout == null) {
                        break;
                    }
                    orientation = slideMasterSimpleLayout.getOrientation();
                } else {
                    if (slideMasterLayout == null) {
                        break;
                    }
                    orientation = slideMasterLayout.getOrientation();
                }
                break;

            case 2:
                break;

            case 3:
                break;

            case 4:
                break;

            case 5:
                break;

            case 6:
                break;

            case 7:
                if (outlineLayout != null) {
                    orientation = outlineLayout.getOrientation();
                }
                break;

            default:
                break;
        }
        return orientation;
    }

    public void setFreeDrawMode(int layoutIdx, int drawMode) {
        // Selects by the layoutIdx parameter. Only index 0, the normal view, forwards the mode;
        // index 1 and every other index do nothing.
        switch (layoutIdx) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setFreeDrawMode(drawMode);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setFreeDrawMode(drawMode);
                    }
                }
                break;

            case 1:
                break;

            default:
                break;
        }
    }

    public void setRecognizeProperty(int layoutIdx, int cmd, float value) {
        // Like setFreeDrawMode, this forwards cmd and value only for layoutIdx 0; every other
        // index is ignored.
        switch (layoutIdx) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setRecognizeProperty(cmd, value);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setRecognizeProperty(cmd, value);
                    }
                }
                break;

            default:
                break;
        }
    }

    public final void setCurrentVisible(boolean visible) {
        // For children 0 and 1, the flag goes to setEditorEnabled. For 2 to 4 it goes to
        // setFullscreen instead, and children 5 to 7 ignore it.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setEditorEnabled(visible);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setEditorEnabled(visible);
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        slideMasterSimpleLayout.setEditorEnabled(visible);
                    }
                } else {
                    if (slideMasterLayout != null) {
                        slideMasterLayout.setEditorEnabled(visible);
                    }
                }
                break;

            case 2:
                if (slideNoteMasterLayout != null) {
                    slideNoteMasterLayout.setFullscreen(visible);
                }
                break;

            case 3:
                if (slideNoteLayout != null) {
                    slideNoteLayout.setFullscreen(visible);
                }
                break;

            case 4:
                if (handoutMasterLayout != null) {
                    handoutMasterLayout.setFullscreen(visible);
                }
                break;

            case 5:
            case 6:
            case 7:
            default:
                break;
        }
    }

    public final boolean isCurrentGridShown() {
        // Reads state differently per variant: the simple layouts answer through
        // isThumbnailVisible(), while the full ones expose a thumbnailShown field that is read
        // directly. Anything other than children 0 and 1 reports false.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        return normalSimpleLayout.isThumbnailVisible();
                    }
                } else {
                    if (normalLayout != null) {
                        return normalLayout.thumbnailShown;
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        return slideMasterSimpleLayout.isThumbnailVisible();
                    }
                } else {
                    if (slideMasterLayout != null) {
                        return slideMasterLayout.thumbnailShown;
                    }
                }
                break;

            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                break;
        }
        return false;
    }

    public void setThumbnailViewState(boolean visible) {
        // Pairs with isCurrentGridShown: only children 0 and 1 react, and the call goes to the
        // variant matching the UI type.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setThumbnailViewState(visible);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setThumbnailViewState(visible);
                    }
                }
                break;

            case 1:
                if (app.isSimpleUIType()) {
                    if (slideMasterSimpleLayout != null) {
                        slideMasterSimpleLayout.setThumbnailViewState(visible);
                    }
                } else {
                    if (slideMasterLayout != null) {
                        slideMasterLayout.setThumbnailViewState(visible);
                    }
                }
                break;

            case 2:
                break;

            case 3:
                break;

            case 4:
                break;

            case 5:
                break;

            case 6:
                break;

            case 7:
                break;

            default:
                break;
        }
    }

    public final boolean isCurrentNotesShown() {
        // Reads the simple layout's noteTextVisible field or the full layout's noteVisible field
        // directly. Every child other than 0 reports false.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        return normalSimpleLayout.noteTextVisible;
                    }
                } else {
                    if (normalLayout != null) {
                        return normalLayout.noteVisible;
                    }
                }
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                break;
        }
        return false;
    }

    public void setNotesViewState(boolean visible) {
        // Only child 0 forwards the state, matching isCurrentNotesShown, which reports false
        // everywhere else.
        switch (getDisplayedChild()) {
            case 0:
                if (app.isSimpleUIType()) {
                    if (normalSimpleLayout != null) {
                        normalSimpleLayout.setNotesViewState(visible);
                    }
                } else {
                    if (normalLayout != null) {
                        normalLayout.setNotesViewState(visible);
                    }
                }
                break;

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            default:
                break;
        }
    }

    public void setPopupTextContextMenu(boolean visible) {
        // Targets the normal layout of the current UI type regardless of the displayed child, and
        // skips the call only when that field is null.
        if (app.isSimpleUIType()) {
            if (normalSimpleLayout != null) {
                normalSimpleLayout.setPopupTextContextMenu(visible);
            }
        } else {
            if (normalLayout != null) {
                normalLayout.setPopupTextContextMenu(visible);
            }
        }
    }
}
