/*
 * Builds and runs a non-modal dialog for picking a slide animation effect, which either adds a new
 * animation or changes the current one depending on addAnimation. show loads the layout, wires the
 * controls and fills a scroll panel with one collapsible list per effect category for the current
 * animation type. Switching the type in the combo hides those containers and then shows, or builds
 * on first use, the containers for the new type. Item selections are debounced through a Handler
 * and, when preview is checked, play the effect in a separate overlay window placed over the
 * preview placeholder. OK passes a type code and the item's position across all visible lists to
 * the activity, and closing the dialog hides the overlay and drops the handler's pending messages.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.panel.ListGroup;
import com.lordedor.androidpc.common.control.panel.VertScrollPanel;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslDlgActor;
import com.lordedor.office.hshow.slideshow.HslSlideShowPreviewAnimationView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the controls and state for one showing of the dialog. Most fields, including dialog,
 * mAnimationView, the controls and the lists, start as null and are filled by show, so show must
 * run before the other instance methods except the type and add-mode accessors.
 */
public class AnimationDlg
        extends HslDialog {

    /**
     * Loaded in show and left null when the layout fails to load; updateSelectInfo checks it and
     * does nothing while it is null.
     */
    private Dialog dialog = null;
    private Button btnOK = null;
    private Button btnCancel = null;
    private Check checkPreview = null;
    private Check checkContinueApplying = null;
    private Combo comboType = null;
    private VertScrollPanel effectLinearScroll = null;
    private LinearPanel effectLinearPanel = null;
    /**
     * Every effect list built so far, across all types and categories, in creation order. Lists
     * are only ever added, so updateEnabled and hideEffectList also reach lists whose containers
     * are currently hidden.
     */
    private ArrayList<List> arrayEffectList = null;
    /**
     * Non-null only while effect lists are being built. show sets it before setTitle and setEffect
     * and nulls it afterwards, and the type listener borrows it the same way, because
     * setEffectList and getCategoryName read captions through it.
     */
    private Resources resources = null;
    /**
     * Single-select group shared by every effect list, so the selection is kept across all
     * category lists together. It must exist before setEffect runs, because setEffectList attaches
     * each new list to it.
     */
    private ListGroup listGroup;
    /**
     * Created lazily by getHandler and set back to null by the close listeners after its pending
     * messages and callbacks are removed.
     */
    private AnimationHandler timeHandle = null;
    /**
     * Message code for the deferred refresh of enabled states after the shape selection on the
     * slide changes; updateSelectInfo queues it.
     */
    private static final int MESSAGE_UPDATESELECTINFO = 10;
    /**
     * Message code for the delayed handling of an effect list selection: arg1 carries the item
     * index, arg2 is 1 for a selection and 0 for a deselection, and obj holds the list.
     */
    private static final int MESSAGE_UPDATESELECTLISTITEM = 11;

    /* 프리뷰 에니메이션 표시 뷰 */
    private LinearPanel mEffectPreviewPlaceHolder;
    /* 에니메이션 표시 뷰 클래스 */
    private AnimationPreviewView mAnimationView;
    /* 프리뷰 기능 실행 가능 여부 */
    private boolean previewDisable = false;
    /* 텍스트 에니메이션 적용 가능 여부 */
    private boolean enableTextAnimation = false;

     /**
      * Static, so the preview and continue-applying states outlast a dialog instance and are
      * written back into the checkboxes by the next show.
      */
     private static int checkPreviewValue = 1; // 1 : 사용, 2 : 사용안함
     private static int checkContinueApplyingValue = 2; // 1 : 사용, 2 : 사용안함


    // 에니메이션 타입 ( 등장, 강조, 이동경로, 사라짐 )
    private AnimationType animationType = AnimationType.Appear;

    // 신규 에니메이션 추가 지원
    private boolean addAnimation = true;

    public AnimationType getType() {
        return animationType;
    }

    /**
     * Only the field changes. Lists that are already built are not refreshed, so a call after show
     * only affects later list building and the code produced by animationTypeToInt.
     */
    public void setType(AnimationType type) {
        this.animationType = type;
    }

    public boolean isAddAnimation() {
        return addAnimation;
    }

    /**
     * Decides both the title that show sets and whether apply and effectPreview insert a new
     * animation or change the existing one. It must be set before show for the title to match.
     */
    public void setAddAnimation(boolean add) {
        this.addAnimation = add;
    }

    /**
     * Passed to setColNum of every effect list. LIST_MAX_COLUMN is passed to setMaxColCount, which
     * limits each list to two columns.
     */
    private static final int LIST_COLUMN = -1;
    private static final int LIST_MAX_COLUMN = 2;

    // 에니메이션 유형
    public enum AnimationType {
        /**
         * The combo rows are ordered Appear, Emphasis, Exit, MotionPaths, which differs from this
         * declaration order. The code therefore maps between rows, types and codes through
         * explicit switches and never through ordinal().
         */
        Appear, Exit, Emphasis, MotionPaths
    };

    /**
     * The first four categories are used for Appear, Emphasis and Exit, and the last three only
     * for MotionPaths; setEffect picks between the two sets.
     */
    enum EffectCategory {
        BasicEffect, SubtleEffect, ModerateEffect, ExcitingEffect, BasicPath, StraightAndCurvedPath, OtherPaths
    };

    //사용자 에니메이션 효과 리스트 아이템 데이타 클래스
    final class EffectItemData
            implements List.IListItemExData {
        /* 텍스트 애니메이션 가능 여부  */
        boolean hasTextAnimation = false;

        @Override
        public void destroy() {
        }

        /**
         * Attached only to entries marked text-animatable. Other items get no extra data, and that
         * is how updateEnabled tells the two kinds apart.
         */
        public EffectItemData(boolean bText) {
            hasTextAnimation = bText;
        }
    }

    /**
     * One row of an effect table: the id used both as the item's view id and in its image name,
     * the string resource of its caption, and whether the effect only applies to text.
     */
    final class EffectEntry {
        int effectId;
        int captionResId;
        boolean textAnimatable;

        public EffectEntry(int effectId, int caption) {
            this.effectId = effectId;
            this.captionResId = caption;
            this.textAnimatable = false;
        }

        /**
         * Used for text-only effects; entries built with this form end up with textAnimatable set
         * to true, and setEffectList then gives them EffectItemData and may disable them.
         */
        public EffectEntry(int effectId, int caption, boolean textAnim) {
            this.effectId = effectId;
            this.captionResId = caption;
            this.textAnimatable = true;
        }
    }
    // 다이얼로그 리스너
    private Dialog.IDialogListener dialogListener = new Dialog.IDialogListener() {

        // Runs when the dialog closes. It hides the preview overlay and detaches this dialog from
        // the activity, then drops all pending debounced messages so that no delayed selection or
        // refresh runs against a closed dialog.
        public void onCloseDialog(Dialog dlg) {
            HShow activity =
                    (HShow) FrameEngine.getInstance().getFrameActivity();
            if (activity != null) {
                mAnimationView.hide();
                activity.setAnimationDlg(null);
            }

            if (timeHandle != null) {
                timeHandle.removeCallbacksAndMessages(null);
                timeHandle = null;
            }
        }

        // Does the same cleanup as onCloseDialog when the dialog's own close button is used, then
        // returns false.
        public boolean onClickOwnCloseButton(Dialog dlg) {
            HShow activity =
                    (HShow) FrameEngine.getInstance().getFrameActivity();
            if (activity != null) {
                mAnimationView.hide();
                activity.setAnimationDlg(null);
            }

            if (timeHandle != null) {
                timeHandle.removeCallbacksAndMessages(null);
                timeHandle = null;
            }
            return false;
        }
    };

    // 에니메이션 타입 선택 → 콤보박스 리스너
    Combo.OnComboItemSelectedActorListener typeSelectedActorListener =
            new Combo.OnComboItemSelectedActorListener() {
                // Maps the combo row to a type: 0 is Appear, 1 Emphasis, 2 Exit and 3 MotionPaths.
                // Any other row falls back to Appear.
                @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
                                                     long id) {
                    //입장,강조,나가기,이동경로
                    int nSelectedIndex = comboType.getSelectedIndex();
                    AnimationType newAnimationType;
                    switch (nSelectedIndex) {
                        case 0:
                            newAnimationType = AnimationType.Appear;
                            break;
                        case 1:
                            newAnimationType = AnimationType.Emphasis;
                            break;
                        case 2:
                            newAnimationType = AnimationType.Exit;
                            break;
                        case 3:
                            newAnimationType = AnimationType.MotionPaths;
                            break;
                        default:
                            newAnimationType = AnimationType.Appear;
                            break;
                    }
                    // Returning early on an unchanged type keeps the current lists and selection.
                    // It also makes a combo callback caused by the setSelectedIndex calls inside
                    // setEffectList end here without rebuilding anything.
                    if (animationType == newAnimationType) {
                        return;
                    }
                    // Clearing comes first: every selection is removed and every container hidden,
                    // so the new type starts with nothing chosen and setEffect leaves OK disabled.
                    hideEffectList();
                    animationType = newAnimationType;

                    // If show has already released resources, they are borrowed here for list
                    // building and released again at the end of the listener.
                    boolean bTempResources = false;
                    if (resources == null) {
                        resources = effectLinearPanel.getViewContext().getResources();
                        bTempResources = true;
                    }

                    setEffect(effectLinearPanel.getViewContext());
                    // Custom scroll is switched on only around the jump back to the top, so the
                    // newly shown lists start at their first row.
                    effectLinearScroll.setCustomScroll(true);
                    effectLinearScroll.scrollTo(0, 0);
                    effectLinearScroll.setCustomScroll(false);

                    if (bTempResources == true) {
                        resources = null;
                    }
                }
            };

    // 미리보기 체크
    private View.OnClickListener checkPreviewClickListener =
            new View.OnClickListener() {
                // Reads the control's current state and flips it between 1 and 2, storing the
                // result in the static field so the next dialog opens in the same state. Any other
                // value is left as read. Turning preview off does not hide an overlay that is
                // already showing.
                public void onClick(View v) {
                    checkPreviewValue = checkPreview.getControlChecked();
                    if (checkPreviewValue == 1) {
                        checkPreviewValue = 2;
                        checkPreview.setControlChecked(checkPreviewValue);
                    } else if (checkPreviewValue == 2) {
                        checkPreviewValue = 1;
                        checkPreview.setControlChecked(checkPreviewValue);
                    }
                    checkPreview.invalidateView();

                }
            };

    // 계속적용 체크
    private View.OnClickListener checkContinueApplyingClickListener =
            new View.OnClickListener() {
                // Same toggle for continue-applying. The OK handler reads this checkbox to decide
                // whether the dialog stays open after applying.
                public void onClick(View v) {
                    checkContinueApplyingValue = checkContinueApplying.getControlChecked();
                    if (checkContinueApplyingValue == 1) {
                        checkContinueApplyingValue = 2;
                        checkContinueApplying.setControlChecked(checkContinueApplyingValue);
                    } else if (checkContinueApplyingValue == 2) {
                        checkContinueApplyingValue = 1;
                        checkContinueApplying.setControlChecked(checkContinueApplyingValue);
                    }
                    checkContinueApplying.invalidateView();
                }
            };

    @Override
    public void show(HslDlgActor actor) {
        Context context = actor.getContext();

        final HShow activity =
                (HShow) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) {
            return;
        }

        // Medium and Small screens use the t_ layout variant and all other sizes use the default
        // layout. Both layouts must define the control ids that initializeControl and
        // initializeEffectPreviewPlaceHolder look up.
        Attribute.FrameSize size = DisplayUtil.getDeviceScreenKind(context);
        String unxPath;
        if ((size == Attribute.FrameSize.Medium) || (size == Attribute.FrameSize.Small)) {
            unxPath = "t_hshow_animation_dlg.xml";
        } else {
            unxPath = "hshow_animation_dlg.xml";
        }

        int resId = FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, unxPath);

        dialog = Loader.getInstance().loadDialog(context, resId);
        if (dialog == null) {
            return;
        }

        // Tells the activity a dialog is showing; the dismiss listener below reports the matching
        // dismissal.
        activity.onNotifyShowDlg();
        dialog.setUserDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity.onNotifyDismissDlg();
            }
        });


        // Registers this dialog with the activity; both close listeners set it back to null.
        activity.setAnimationDlg(this);

        // When this is true, the effect lists and OK are disabled while the preview overlay is
        // showing. effectPreview disables them and AnimationPreviewView.hide restores them.
        previewDisable = activity.IsPreviewDisable();
        arrayEffectList = new ArrayList<List>();

        // 컨트롤
        initializeControl(context, dialog);
        // 미리보기
        checkPreview.setControlChecked(checkPreviewValue);
        checkPreview.setOnClickListener(checkPreviewClickListener);

        // 계속적용
        checkContinueApplying.setControlChecked(checkContinueApplyingValue);
        checkContinueApplying.setOnClickListener(checkContinueApplyingClickListener);

        // 확인 버튼
        btnOK.setControlEnabled(false);
        // Applies the selected effect. When continue-applying is unchecked (2), it also hides the
        // preview and closes the dialog; otherwise the dialog stays open for another pick. Nothing
        // happens if apply finds no valid type or selection.
        btnOK.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // 화면에 표시된 애니메이션 효과적용
                if (apply()) {
                    // 계속 적용 기능 확인
                    if(checkContinueApplying.getControlChecked() == 2)
                    {
                        // 현재 다이어로그 종료
                        mAnimationView.hide();
                        dialog.dismiss();
                    }
                }
            }
        });

        // 취소 버튼
        btnCancel.setOnClickListener(new View.OnClickListener() {

            // Cancel only hides the overlay and closes the dialog; nothing is applied.
            public void onClick(View v) {
                mAnimationView.hide();
                dialog.dismiss();
            }
        });

        // 콤보박스 선택 리스너
        comboType.setOnComboItemSelectedActorListener(typeSelectedActorListener);


        // 미리보기 컨트롤
        initializeEffectPreviewPlaceHolder(context, dialog);

        // 리소스 로딩
        resources = context.getResources();

        // 타이틀 설정
        setTitle(dialog, resources);

        // 에니메이션 효과 ( 입장,강조,이동경로,나가기 )
        listGroup = new ListGroup();
        // The group is configured before setEffect attaches the first lists to it.
        listGroup.setType(ListGroup.Type.SingleSelect);
        listGroup.setSyncCol(false);
        setEffect(context);

        // 개체선택 유무 확인
        boolean bSelectObj = (activity.getSelectShapeCount() == 0) ? false : true;
        // Controls are refreshed only when shapes are selected. enableTextAnimation is read first
        // so that text-only items get the right state inside updateEnabled.
        if (bSelectObj)
        {
            enableTextAnimation = activity.isContainsTextObjectShape();
            updateEnabled(true);
        }

        // Released here; later list building borrows resources again, as the type listener does.
        resources = null;

        dialog.setDialogListener(dialogListener);
        // Shown non-modal and centred on the frame; updateSelectInfo keeps the controls in step
        // with the slide selection while the dialog is open.
        dialog.setModal(false);
        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * Null-checked because the preview view only exists once show has built it.
     */
    public void hideAnimationView() {
        if (mAnimationView != null) {
            mAnimationView.hide();
        }
    }

    /**
     * Chooses the add title or the change title from addAnimation.
     */
    private void setTitle(Dialog dialog, Resources resources) {
        dialog.setTitleById(addAnimation ? R.string.IDS_AnimationDlg_Title_Add
                : R.string.IDS_AnimationDlg_Title_Change);
    }

    /**
     * Resolves each key, such as {IDS_AnimationDlg_Ok}, to a view id through the string manager,
     * finds the control with that id in the loaded dialog and casts it to its expected widget
     * type.
     */
    private void initializeControl(Context context, Dialog dialog) {
        btnOK = (Button) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_AnimationDlg_Ok}"));
        btnCancel = (Button) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_AnimationDlg_Cancel}"));

        checkPreview = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_AnimationDlg_Preview}"));
        checkContinueApplying = (Check) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_AnimationDlg_ContinueApplying}"));

        comboType = (Combo) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDS_AnimationDlg_Type}"));

        effectLinearScroll = (VertScrollPanel) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDC_Animation_EffectListScroll}"));
        effectLinearPanel = (LinearPanel) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDC_Animation_EffectListPanel}"));
    }

    /**
     * Fills the preview placeholder with a centred caption and the AnimationPreviewView. The
     * moving preview is not drawn inside the placeholder: effectPreview shows it in a separate
     * window laid over the placeholder's position on screen.
     */
    private void initializeEffectPreviewPlaceHolder(Context context, Dialog dialog){
        // 컨트롤 생성 ( 본문 )
        mEffectPreviewPlaceHolder = (LinearPanel) dialog.findById(FrameEngine.getInstance().getStringManager()
                .getIdByString(context, "{IDC_Animation_EffectPreviewPlaceHolder}"));

        // 미리보기 화면 라이브러리 쪽으로 연결 + 프리뷰 표시 컨트롤 생성
        HShow AcitivityObj = (HShow) FrameEngine.getInstance().getFrameActivity();
        // The activity supplies the render view that the overlay window will carry when
        // effectPreview attaches it.
        this.mAnimationView = new AnimationPreviewView(AcitivityObj, AcitivityObj.initHslSlideShowPreviewAnimationView());

        // 본문 + 미리보기 표시 컨트롤 → Linearlayout
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll.setLayoutParams(layoutParams);
        ll.setGravity(Gravity.CENTER);
        TextView previewText = new TextView(context);
        previewText.setText(context.getString(R.string.IDS_AnimationDlg_PreviewCaption));
        /* 미리보기 제목 크기 */
        previewText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.EditTextSize));
        ll.addView(previewText);

        // 컨트롤 추가
        mEffectPreviewPlaceHolder.getNativeWidget().addView(ll);
        mEffectPreviewPlaceHolder.getNativeWidget().addView(mAnimationView);
    }

    // 에니메이션 효과 활성|비활성화
    private void updateEnabled(boolean enabled) {
        // OK is disabled first and re-enabled below only when some list holds a selection, so
        // after each call the button reflects the lists' state. With enabled false, lists are
        // disabled and normally lose their selection; with true, they are enabled again.
        if (btnOK != null) {
            btnOK.setControlEnabled(false);
        }

        if (comboType != null) {
            comboType.setControlEnabled(enabled);
        }

        if (checkPreview != null) {
            checkPreview.setControlEnabled(enabled);
        }

        if (checkContinueApplying != null) {
            checkContinueApplying.setControlEnabled(enabled);
        }

        if (arrayEffectList != null) {
            int count = arrayEffectList.size();
            for (int i = 0; i < count; ++i) {
                List list = arrayEffectList.get(i);

                if (list != null) {
                    // With previewDisable set and the overlay attached, OK stays disabled and
                    // selections are kept. effectPreview takes this path because it marks the
                    // overlay attached before it calls updateEnabled(false). Once hide detaches
                    // the overlay, updateEnabled(true) re-enables OK if a selection survived.
                    if (previewDisable) {
                        if (mAnimationView.attached) {
                            btnOK.setControlEnabled(false);
                        } else {
                            if (!enabled) {
                                list.setSelectedIndex(-1);
                            } else {
                                if (list.getSelectedIndex() != -1) {
                                    btnOK.setControlEnabled(true);
                                }
                            }
                        }
                    } else {
                        // Disabling clears the selection, so re-enabling later leaves OK off until
                        // a new item is picked.
                        if (!enabled) {
                            list.setSelectedIndex(-1);
                        } else {
                            if (list.getSelectedIndex() != -1) {
                                btnOK.setControlEnabled(true);
                            }
                        }
                    }

                    list.setControlEnabled(enabled);
                    // Text-only items follow enableTextAnimation only when the lists are enabled;
                    // when disabling, the whole list is already turned off.
                    if (enabled) {
                        int nSize = list.getItemCount();
                        for (int j = 0; j < nSize; j++) {
                            List.IListItem item = (List.IListItem) list.getListItem(j);
                            // Items without EffectItemData keep the enabled state the list gave
                            // them.
                            if (item == null || item.getExData() == null || item.getExData() instanceof EffectItemData == false)
                                continue;
                            if (((EffectItemData) item.getExData()).hasTextAnimation) {
                                item.setEnabled(enableTextAnimation);
                            }
                        }
                    }
                }
            }
        }
    }

    // 에니메이션 효과 리스트 적용
    private void setEffect(Context context) {
        // Shows the category lists for the current type in a fixed order and builds any that do
        // not exist yet. OK is disabled at the end because a set shown from show, or after
        // hideEffectList, carries no selection.
        EffectCategory category = EffectCategory.BasicEffect;
        if (animationType != AnimationType.MotionPaths) {
            category = EffectCategory.BasicEffect;
            setEffectList(context, category);
            category = EffectCategory.SubtleEffect;
            setEffectList(context, category);
            category = EffectCategory.ModerateEffect;
            setEffectList(context, category);
            category = EffectCategory.ExcitingEffect;
            setEffectList(context, category);
        } else {
            category = EffectCategory.BasicPath;
            setEffectList(context, category);
            category = EffectCategory.StraightAndCurvedPath;
            setEffectList(context, category);
            category = EffectCategory.OtherPaths;
            setEffectList(context, category);
        }
        btnOK.setControlEnabled(false);
    }

    // 에니메이션 효과 리스트 세팅
    private void setEffectList(Context context, EffectCategory category) {
        // Reuses a container already built for this type and category by making it visible and
        // expanded. Otherwise it creates a list and a container and appends them, so the panel
        // only grows, up to 15 containers: four categories for each of three types plus three path
        // categories. Every child of the panel is cast to EffectListContainer.
        int i = 0;
        EffectListContainer container = null;
        for (i = 0; i < this.effectLinearPanel.getCount(); i++) {
            container = (EffectListContainer) this.effectLinearPanel.getAt(i);
            if (container.getAnimationType() == this.animationType
                    && container.getEffectCategory() == category) {
                container.setControlVisible(View.VISIBLE);
                container.setExpand(true);
                return;
            }
        }

        List list = new List(context, FrameEngine.getInstance().getSkin());
        list.setColNum(LIST_COLUMN);
        list.setSingleSelect(true);
        list.setStyle(List.Style.ButtonText);
        // A new list starts with no selection, so the OK button stays off until the user picks an
        // item.
        list.setSelectedIndex(-1);
        list.setListGroup(listGroup);
        list.setContainerType(Attribute.ContainerType.Combo);

        list.setMaxColCount(LIST_MAX_COLUMN);
        list.setControlWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        list.setControlHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        List.OnSelectionChangedListener listener = new List.OnSelectionChangedListener() {

            @Override
            public boolean onSelectionChanged(List list, int index, boolean selected) {

                // Each selection change replaces any pending one and is handled 200 ms later, so a
                // quick run of clicks leads to a single preview for the last change.
                getHandler().removeMessages(MESSAGE_UPDATESELECTLISTITEM);
                Message msg = getHandler().obtainMessage();
                msg.what = MESSAGE_UPDATESELECTLISTITEM;
                msg.arg1 = index;
                msg.arg2 = 0;
                if (selected) {
                    msg.arg2 = 1;
                }
                msg.obj = list;
                getHandler().sendMessageDelayed(msg, 200);
                return false;
            }

            @Override
            public void onRightClick(List currentList, int currentItemIndex) {
            }
        };

        list.setSelectListener(listener);
        // Joining the group and arrayEffectList makes the list reachable by the single-select
        // group, updateEnabled and hideEffectList.
        listGroup.attachControl(list, false);
        arrayEffectList.add(list);

        container = new EffectListContainer(context,
                FrameEngine.getInstance().getSkin(),
                this.animationType,
                category);

        container.setControlWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        container.setControlHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        container.setFrameListener(FrameEngine.getInstance().getFrameListener());

        container.setControlMargin(0, 0, 0, 0);
        container.add(list);
        container.setCaption(getCategoryName(category));
        container.setExpand(true);
        this.effectLinearPanel.add(container);

        ArrayList<EffectEntry> effectList = new ArrayList<EffectEntry>();
        String imagePrefix = "";
        // Fills the entries and the image prefix for the type, and moves the combo to the matching
        // row (Appear 0, Emphasis 1, Exit 2, MotionPaths 3). The combo therefore follows the type
        // whenever a list is first built.
        switch (this.animationType) {
            case Appear:
                getEffectList_Appear(effectList, category);
                imagePrefix = "sm_aniamtion_appear_";
                comboType.setSelectedIndex(0);
                break;
            case Emphasis:
                getEffectList_Emphasis(effectList, category);
                imagePrefix = "sm_aniamtion_emphasis_";
                comboType.setSelectedIndex(1);
                break;
            case Exit:
                getEffectList_Exit(effectList, category);
                imagePrefix = "sm_aniamtion_exit_";
                comboType.setSelectedIndex(2);
                break;
            case MotionPaths:
                getEffectList_MotionPaths(effectList, category);
                imagePrefix = "sm_aniamtion_motionpaths_";
                comboType.setSelectedIndex(3);
                break;
        }

        Iterator<EffectEntry> iterator = effectList.iterator();
        while (iterator.hasNext()) {
            EffectEntry entry = iterator.next();

            Label effect = new Label(context, FrameEngine.getInstance().getSkin());
            String caption = resources.getString(entry.captionResId);
            int effectId = entry.effectId;
            // 일부 효과는 다른 효과의 이미지 사용
            if (this.animationType == AnimationType.Emphasis
                    && effectId == 501) {
                effectId = 91;
            } else if (this.animationType == AnimationType.Exit
                    && effectId == 77) {
                effectId = 64;
            }

            // For example, Appear entry 12 loads sm_aniamtion_appear_12.png, and Emphasis entry
            // 501 loads sm_aniamtion_emphasis_91.png.
            String imageName = imagePrefix + Integer.toString(effectId) + ".png";
            int resId = FrameEngine.getInstance().getStringManager()
                    .getDrawableIdByImagePath(context, imageName);

            effect.setFrameListener(FrameEngine.getInstance().getFrameListener());
            effect.setContainerType(Attribute.ContainerType.Combo);
            effect.setBitmapById(resId);

            effect.setCaption(caption);
            effect.setViewId(entry.effectId);

            EffectItemData item = null;
            // Only text-animatable entries get EffectItemData, and they start disabled when the
            // current shapes hold no text.
            if (entry.textAnimatable == true) {
                item = new EffectItemData(entry.textAnimatable);
                if (enableTextAnimation == false) {
                    effect.setControlEnabled(false);
                }
            }

            list.addItem(effect, item);
        }

        list.requestLayout();
    }

    // 에니메이션 효과 리스트 해제
    private void hideEffectList() {
        // Clears the selection in every list ever built and hides every container. Containers stay
        // in the panel so setEffectList can reuse them.
        Iterator<List> iterator = arrayEffectList.iterator();
        List list = null;

        while (iterator.hasNext()) {
            list = iterator.next();
            list.setSelectedIndex(-1);
        }

        int count = effectLinearPanel.getCount();
        for (int i = 0; i < count; ++i) {
            effectLinearPanel.getAt(i).setControlVisible(View.GONE);
        }
    }

    // 에니메이션 효과 분류 이름
    private String getCategoryName(EffectCategory category) {
        // Returns an empty string for a category without a case. It reads resources, so it must
        // only run while that field is set.
        String result = "";
        switch (category) {
            case BasicEffect:
                result = resources.getString(R.string.IDS_Animation_Cateogry_BasicEffect);
                break;
            case SubtleEffect:
                result = resources.getString(R.string.IDS_Animation_Category_SubtleEffect);
                break;
            case ModerateEffect:
                result = resources.getString(R.string.IDS_Animation_Category_ModerateEffect);
                break;
            case ExcitingEffect:
                result = resources.getString(R.string.IDS_Animation_Category_ExcitingEffect);
                break;
            case BasicPath:
                result = resources.getString(R.string.IDS_Animation_Category_BasicPath);
                break;
            case StraightAndCurvedPath:
                result = resources.getString(R.string.IDS_Animation_Category_StraightAndCurvedPaths);
                break;
            case OtherPaths:
                result = resources.getString(R.string.IDS_Animation_Category_OtherPaths);
                break;
        }
        return result;
    }

    // 에니메이션 번호 (범위에 따른 분류)
    private void getEffectList_Appear(ArrayList<EffectEntry> list, EffectCategory category) {
        // Fills list with the Appear entries for one category in display order. apply and
        // effectPreview send an entry's position across the visible lists, not its effect id, so
        // reordering or inserting rows changes the number the activity receives. The path
        // categories leave the list empty.
        list.clear();
        switch (category) {
            case BasicEffect:
                list.add(new EffectEntry(32, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_VShape));
                list.add(new EffectEntry(6, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Strips));
                list.add(new EffectEntry(3, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Appear));
                list.add(new EffectEntry(1, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FlyIn));
                list.add(new EffectEntry(16, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_PeekIn));
                list.add(new EffectEntry(30, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Diamond));
                list.add(new EffectEntry(2, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wipe));
                list.add(new EffectEntry(28, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wedge));
                list.add(new EffectEntry(7, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Checkerboard));
                list.add(new EffectEntry(4, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Blinds));
                list.add(new EffectEntry(33, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Box));
                list.add(new EffectEntry(24, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SplitVertically));
                list.add(new EffectEntry(25, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SplitHorizontally));
                list.add(new EffectEntry(31, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wheel));
                list.add(new EffectEntry(19, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_RandomBars));
                list.add(new EffectEntry(26, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Plus));
                list.add(new EffectEntry(29, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Circle));
                list.add(new EffectEntry(1000, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_RandomEffects));
                list.add(new EffectEntry(66, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FlashOnce));
                list.add(new EffectEntry(18, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Dissolve));
                break;
            // With the four Appear lists holding 20, 5, 12 and 18 rows, Fade here (row 2 of this
            // list) is sent as position 20 + 2 = 22.
            case SubtleEffect:
                list.add(new EffectEntry(12, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Zoom));
                list.add(new EffectEntry(112, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Swivel, true));
                list.add(new EffectEntry(11, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Fade));
                list.add(new EffectEntry(43, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BrightenedFlyIn));
                list.add(new EffectEntry(13, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Expand));
                break;
            case ModerateEffect:
                list.add(new EffectEntry(14, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FloatDown));
                list.add(new EffectEntry(17, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Stretch));
                list.add(new EffectEntry(77, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_GrowTurn));
                list.add(new EffectEntry(55, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_RiseUp));
                list.add(new EffectEntry(60, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_EaseIn));
                list.add(new EffectEntry(56, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Compress));
                list.add(new EffectEntry(15, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FloatUp));
                list.add(new EffectEntry(61, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CenterRevolve));
                list.add(new EffectEntry(113, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ColorTypewriter, true));
                list.add(new EffectEntry(114, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Upfold, true));
                list.add(new EffectEntry(10, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ZoomInOut));
                list.add(new EffectEntry(22, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Spinner));
                break;
            case ExcitingEffect:
                list.add(new EffectEntry(59, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Magnify));
                list.add(new EffectEntry(70, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_LightSpeed));
                list.add(new EffectEntry(39, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Glide));
                list.add(new EffectEntry(27, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wave));
                list.add(new EffectEntry(64, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Pinwheel));
                list.add(new EffectEntry(71, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Bounce));
                list.add(new EffectEntry(65, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Boomerang));
                list.add(new EffectEntry(68, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CircularFlight1));
                list.add(new EffectEntry(69, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CircularFlight2));
                list.add(new EffectEntry(117, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Sliding, true));
                list.add(new EffectEntry(57, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Thread));
                list.add(new EffectEntry(72, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Credits));
                list.add(new EffectEntry(58, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurtainCall));
                list.add(new EffectEntry(116, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Flip, true));
                list.add(new EffectEntry(21, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BasicSwivel));
                list.add(new EffectEntry(20, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SpiralIn));
                list.add(new EffectEntry(115, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Whip, true));
                list.add(new EffectEntry(62, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurveUp));
                break;
        }
    }

    /**
     * Same scheme for Emphasis, with 12, 14, 6 and 5 rows per category. Many rows are text-only
     * and follow enableTextAnimation. Entry 501 has its image redirected in setEffectList.
     */
    private void getEffectList_Emphasis(ArrayList<EffectEntry> list, EffectCategory category) {
        list.clear();
        switch (category) {
            case BasicEffect:
                list.add(new EffectEntry(98, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ChangeFont, true));
                list.add(new EffectEntry(101, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FontColor, true));
                list.add(new EffectEntry(99, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ChangeFontStyle, true));
                list.add(new EffectEntry(102, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ChangeFontSize, true));
                list.add(new EffectEntry(46, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Tiny));
                list.add(new EffectEntry(49, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Huge));
                list.add(new EffectEntry(501, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FillColor));
                list.add(new EffectEntry(89, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_LineColor));
                list.add(new EffectEntry(47, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Shrink));
                list.add(new EffectEntry(48, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Grow));
                list.add(new EffectEntry(45, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Transparency));
                list.add(new EffectEntry(40, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Spin));
                break;
            case SubtleEffect:
                list.add(new EffectEntry(103, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BoldFlash, true));
                list.add(new EffectEntry(94, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ContrastingColor));
                list.add(new EffectEntry(104, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Underline, true));
                list.add(new EffectEntry(95, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ComplementaryColor1));
                list.add(new EffectEntry(90, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ComplementaryColor2));
                list.add(new EffectEntry(105, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ColorWave, true));
                list.add(new EffectEntry(91, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ColorBlend));
                list.add(new EffectEntry(106, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BrushColor, true));
                list.add(new EffectEntry(92, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_VerticalHighlight));
                list.add(new EffectEntry(96, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Darken));
                list.add(new EffectEntry(93, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Lighten));
                list.add(new EffectEntry(52, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FlashBulb));
                list.add(new EffectEntry(50, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Desaturate));
                list.add(new EffectEntry(51, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_DesaturateInReverse));
                break;
            case ModerateEffect:
                list.add(new EffectEntry(54, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Teeter));
                list.add(new EffectEntry(53, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Flicker));
                list.add(new EffectEntry(42, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FadedFlyIn));
                list.add(new EffectEntry(41, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FadedDisappear));
                list.add(new EffectEntry(109, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_GroveWidthClor, true));
                list.add(new EffectEntry(110, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Embossing, true));
                break;
            case ExcitingEffect:
                list.add(new EffectEntry(107, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BoldReveal, true));
                list.add(new EffectEntry(9, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Blink));
                list.add(new EffectEntry(111, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wave, true));
                list.add(new EffectEntry(97, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Blast));
                list.add(new EffectEntry(108, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_StyleEmphasis, true));
                break;
        }
    }

    /**
     * Same row layout as the Appear table, but some ids and captions are specific to exit effects;
     * for example, FlashOnce is 75 here and 66 for Appear. Entry 77 has its image redirected in
     * setEffectList.
     */
    private void getEffectList_Exit(ArrayList<EffectEntry> list, EffectCategory category) {
        list.clear();
        switch (category) {
            case BasicEffect:
                list.add(new EffectEntry(32, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_VShape));
                list.add(new EffectEntry(6, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Strips));
                list.add(new EffectEntry(3, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Disappear));
                list.add(new EffectEntry(1, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FlyOut));
                list.add(new EffectEntry(16, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_PeekIn));
                list.add(new EffectEntry(30, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Diamond));
                list.add(new EffectEntry(2, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wipe));
                list.add(new EffectEntry(28, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wedge));
                list.add(new EffectEntry(7, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Checkerboard));
                list.add(new EffectEntry(4, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Blinds));
                list.add(new EffectEntry(33, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Box));
                list.add(new EffectEntry(24, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SplitVertically));
                list.add(new EffectEntry(25, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SplitHorizontally));
                list.add(new EffectEntry(31, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wheel));
                list.add(new EffectEntry(19, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_RandomBars));
                list.add(new EffectEntry(26, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Plus));
                list.add(new EffectEntry(29, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Circle));
                list.add(new EffectEntry(1000, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_RandomEffects));
                list.add(new EffectEntry(75, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FlashOnce));
                list.add(new EffectEntry(18, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Dissolve));
                break;
            case SubtleEffect:
                list.add(new EffectEntry(12, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Zoom));
                list.add(new EffectEntry(112, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Swivel, true));
                list.add(new EffectEntry(11, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Fade));
                list.add(new EffectEntry(43, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_DimmedFlyOut));
                list.add(new EffectEntry(13, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Contract));
                break;
            case ModerateEffect:
                list.add(new EffectEntry(15, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FloatDown));
                list.add(new EffectEntry(73, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Collapse));
                list.add(new EffectEntry(77, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_GrowTurn));
                list.add(new EffectEntry(78, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Drop));
                list.add(new EffectEntry(79, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_DisappearSlowly));
                list.add(new EffectEntry(74, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Stretch));
                list.add(new EffectEntry(14, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_FloatUp));
                list.add(new EffectEntry(61, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CenterRevolve));
                list.add(new EffectEntry(113, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ColorTypewriter, true));
                list.add(new EffectEntry(114, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Upfold, true));
                list.add(new EffectEntry(10, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ZoomInOut));
                list.add(new EffectEntry(22, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Spinner));
                break;
            case ExcitingEffect:
                list.add(new EffectEntry(59, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Magnify));
                list.add(new EffectEntry(80, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_LightSpeed));
                list.add(new EffectEntry(39, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Glide));
                list.add(new EffectEntry(27, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wave));
                list.add(new EffectEntry(64, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Pinwheel));
                list.add(new EffectEntry(81, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Bounce));
                list.add(new EffectEntry(65, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Boomerang));
                list.add(new EffectEntry(68, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CircularFlight1));
                list.add(new EffectEntry(69, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CircularFlight2));
                list.add(new EffectEntry(117, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Sliding, true));
                list.add(new EffectEntry(57, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Thread));
                list.add(new EffectEntry(72, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Credits));
                list.add(new EffectEntry(58, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurtainCall));
                list.add(new EffectEntry(116, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Flip, true));
                list.add(new EffectEntry(21, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BasicSwivel));
                list.add(new EffectEntry(20, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SpiralOut));
                list.add(new EffectEntry(115, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Whip, true));
                list.add(new EffectEntry(76, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurveDown));
                break;
        }
    }

    /**
     * Path entries for the three path categories, none of them text-only. The other four
     * categories leave the list empty. Ids repeat numbers used by other types, but each id only
     * builds an image name under the motionpaths prefix.
     */
    private void getEffectList_MotionPaths(ArrayList<EffectEntry> list, EffectCategory category) {
        list.clear();
        switch (category) {
            case BasicPath:
                list.add(new EffectEntry(9, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_4PointStar));
                list.add(new EffectEntry(10, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_5PointStar));
                list.add(new EffectEntry(11, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_6PointStar));
                list.add(new EffectEntry(12, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_8PointStar));
                list.add(new EffectEntry(13, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Diamond));
                list.add(new EffectEntry(14, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Teardrop));
                list.add(new EffectEntry(15, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Football));
                list.add(new EffectEntry(16, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Trapezoid));
                list.add(new EffectEntry(17, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Pentagon));
                list.add(new EffectEntry(18, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Circle));
                list.add(new EffectEntry(19, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Hexagon));
                list.add(new EffectEntry(20, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Square));
                list.add(new EffectEntry(21, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_EqualTriangle));
                list.add(new EffectEntry(22, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_RightTrangle));
                list.add(new EffectEntry(23, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CrescentMoon));
                list.add(new EffectEntry(24, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Octagon));
                list.add(new EffectEntry(25, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Parallelogram));
                list.add(new EffectEntry(26, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Heart));
                break;
            // Rows are in display order, not id order. For example, Down (123) comes before
            // TurnDown (122), and it is the row position that reaches the activity.
            case StraightAndCurvedPath:
                list.add(new EffectEntry(144, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SCurve1));
                list.add(new EffectEntry(145, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SCurve2));
                list.add(new EffectEntry(116, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_StairsDown));
                list.add(new EffectEntry(117, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Funnel));
                list.add(new EffectEntry(118, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Wave));
                list.add(new EffectEntry(119, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Heartbeat));
                list.add(new EffectEntry(120, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SineWave));
                list.add(new EffectEntry(121, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Spring));
                list.add(new EffectEntry(123, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Down));
                list.add(new EffectEntry(122, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_TurnDown));
                list.add(new EffectEntry(124, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ArcDown));
                list.add(new EffectEntry(126, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_DiagonalDownRight));
                list.add(new EffectEntry(125, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_TurnDownRight));
                list.add(new EffectEntry(128, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_DiagonalUpRight));
                list.add(new EffectEntry(127, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_TurnUpRight));
                list.add(new EffectEntry(129, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ArcRight));
                list.add(new EffectEntry(133, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Right));
                list.add(new EffectEntry(130, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SpiralRight));
                list.add(new EffectEntry(131, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BounceRight));
                list.add(new EffectEntry(132, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurvyRight));
                list.add(new EffectEntry(134, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ArcLeft));
                list.add(new EffectEntry(138, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Left));
                list.add(new EffectEntry(135, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_SpiralLeft));
                list.add(new EffectEntry(136, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_BounceLeft));
                list.add(new EffectEntry(137, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurvyLeft));
                list.add(new EffectEntry(140, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Up));
                list.add(new EffectEntry(139, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_TurnUp));
                list.add(new EffectEntry(141, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_ArcUp));
                list.add(new EffectEntry(142, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_DecayingWave));
                list.add(new EffectEntry(143, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Zigzag));
                break;
            case OtherPaths:
                list.add(new EffectEntry(100, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_VerticalFigure8));
                list.add(new EffectEntry(101, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_HorizontalFigure8));
                list.add(new EffectEntry(102, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_LoopDeLoop));
                list.add(new EffectEntry(105, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurvedX));
                list.add(new EffectEntry(103, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurvedStar));
                list.add(new EffectEntry(104, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CurvedSquare));
                list.add(new EffectEntry(106, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Peanut));
                list.add(new EffectEntry(107, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_PointyStar));
                list.add(new EffectEntry(108, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Swoosh));
                list.add(new EffectEntry(109, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Plus));
                list.add(new EffectEntry(110, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Figuare8Four));
                list.add(new EffectEntry(111, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_InvertedSquare));
                list.add(new EffectEntry(112, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_InvertedTriangle));
                list.add(new EffectEntry(113, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_CircularSaw));
                list.add(new EffectEntry(114, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Neutron));
                list.add(new EffectEntry(115, com.lordedor.office.hshow.editor.hshowlib.R.string.IDS_Animation_Effect_Bean));
                break;
        }
    }

    // 에니메이션 미리보기 표시 뷰
    final class AnimationPreviewView
            extends RelativeLayout {

        private Context context; // 윈도우 생성시, 컨텍스트 필요
        /**
         * Scratch buffer that effectPreview fills with the placeholder's position on screen.
         */
        int[] location;

        // 화면에 이미 출력이 되었나 체크
        boolean attached = false;
        /**
         * The render view that is actually added to the window manager; this RelativeLayout itself
         * only sits inside the placeholder panel.
         */
        HslSlideShowPreviewAnimationView animationView = null;
        /**
         * Window parameters reused for every add and update; effectPreview writes the position and
         * size before each use.
         */
        WindowManager.LayoutParams layoutParams = null;

        /**
         * Prepares an overlay window that takes neither focus nor touches, keeps the screen on,
         * may extend past the screen limits and is positioned from the top-left in absolute
         * coordinates, with a translucent pixel format.
         */
        public AnimationPreviewView(Context context, HslSlideShowPreviewAnimationView animationView) {
            super(context);

            layoutParams = new WindowManager.LayoutParams();
            location = new int[2];

            // 윈도우 설정 플래그
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN;

            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            this.context = context;
            this.animationView = animationView;
        }

        // 에니메이션 미리보기 해제
        public final void hide() {
            // Does nothing unless the overlay is attached, so repeated calls add nothing.
            // Otherwise it posts command 34500 to the activity, under HslApp.mLock, on the calling
            // thread's looper. It then removes the render view from the window right away,
            // restores the effect lists when previewDisable is set, lets the dialog move again and
            // destroys the render thread.
            if (attached) {
                new Handler().post(new Runnable() {
                    public void run() {
                        synchronized (HslApp.mLock) {
                            HShow activity = (HShow)
                                    FrameEngine.getInstance().getFrameActivity();

                            if (activity != null) {
                                activity.onCommandAction(34500);
                            }
                        }
                    }
                });


                getWindowManager().removeView(animationView);
                // Cleared before updateEnabled runs, so that method takes the branch that can
                // re-enable OK for a surviving selection.
                attached = false;

                if (previewDisable) {
                    // 에니메이션 효과 활성화
                    updateEnabled(true);
                }

                dialog.setEnableMove(true);

                releaseRenderThread();
            }
        }

        // 렌더 스레드 해제
        private void releaseRenderThread() {
            // Stops only the render thread; the view itself was already removed from the window
            // above.
            if (animationView != null) {
                animationView.destroyRenderThread();
            }
        }

        /**
         * Window manager of the context given to the constructor, which is the frame activity in
         * this file.
         */
        WindowManager getWindowManager() {
            return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    public void updateWindow() {
    }

    public void setProgressCurrent(int value) {
    }

    // 다이어로그 투명도 애니메이션
    public void setAlpha(float from, float to) {

        // Fades the dialog content from one alpha to another, and only while the dialog is
        // showing. Fades below 1 last 300 ms, while a fade to full opacity keeps the animation's
        // default duration. When the animation ends, the target alpha is set directly on the
        // content through a post on the calling thread's looper, so the value stays after the
        // animation's transformation is gone.
        if (dialog.isShowing() == true) {
            AlphaAnimation anim = new AlphaAnimation(from, to);
            if (to < 1.0f) {
                anim.setDuration(300);
            }

            anim.setAnimationListener(new AlphaAnimation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.getContentView().setControlAlpha(to);
                        }
                    });
                }
            });

            dialog.getContentView().startAnimation(anim);
        }
    }

    /**
     * Hides the overlay first so that the separate preview window does not outlive the dialog.
     */
    public void dismiss() {
        mAnimationView.hide();
        dialog.dismiss();
    }

    /**
     * Converts the type to the code passed to the activity: Appear 0, Exit 1, Emphasis 2,
     * MotionPaths 3. Emphasis and Exit are swapped compared with the combo rows (Emphasis is row 1
     * but code 2), so the two mappings must be kept apart.
     */
    private int animationTypeToInt() {
        switch (animationType) {
            case Appear:
                return 0;

            case Emphasis:
                return 2;

            case Exit:
                return 1;

            case MotionPaths:
                return 3;

        }

        return -1;
    }

    /**
     * Turns a selection into one position across all visible containers in panel order, by adding
     * up the item counts of the lists before the target and then the target's selected index.
     * Given a list, that list is the target; given null, the first list holding a selection is.
     * Containers of other types are hidden and skipped. Example: Appear lists of 20, 5, 12 and 18
     * rows with row 3 of the Moderate list selected give 20 + 5 + 3 = 28. Returns -1 when no
     * target is found.
     */
    private int getSelectedItemIndex(List currentListPtr) {
        int nSelectedIndex = 0;
        int nSize = 0;
        int nListIndex = 0;

        nSize = effectLinearPanel.getCount();
        for (int i = 0; i < nSize; ++i) {
            EffectListContainer container =
                    (EffectListContainer) effectLinearPanel.getAt(i);

            if (container.getControlVisible() == View.VISIBLE) {
                int listCount = container.getBodyPanel().getCount();

                for (int j = 0; j < listCount; ++j) {
                    if (container.getBodyPanel().getAt(j) instanceof List == false) {
                        continue;
                    }
                    List list = (List) container.getBodyPanel().getAt(j);

                    if ((currentListPtr != null && list == currentListPtr)
                            || (currentListPtr == null && list.getSelectedIndex() != -1)) {
                        nListIndex = list.getSelectedIndex();
                        nSelectedIndex += nListIndex;
                        return nSelectedIndex;
                    } else {
                        nListIndex = list.getItemCount();
                        nSelectedIndex += nListIndex;
                    }
                }
            }
        }

        return -1;
    }

    // 애니메이션 적용
    private boolean apply() {
        // Stops any running animation, then sends the type code and the flattened position to the
        // activity with the flag pair (true, false). It returns false without contacting the
        // activity when the type or selection is invalid, and true otherwise, even when no
        // activity is found.
        int nCur = animationTypeToInt();
        int nSel = getSelectedItemIndex(null);

        if (nCur < 0 || nSel < 0) {
            return false;
        }

        HShow activity =
                (HShow) FrameEngine.getInstance().getFrameActivity();

        if (activity != null) {
            activity.quitAnimation();

            if (addAnimation) {
                // 신규추가 에니메이션
                activity.insertAnimation(nCur, nSel, true, false);
            } else {
                // 에니메이션 변경
                activity.changeAnimation(nCur, nSel, true, false);
            }
        }
        return true;
    }

    // 에니메이션 미리보기
    private void effectPreview(List list, int nIndex) {
        // Runs only while preview is checked (1). It places the overlay window exactly over the
        // placeholder using its on-screen position and size, adds the window on first use and
        // updates it afterwards, and locks dialog movement because the window does not follow the
        // dialog. It then stops any running animation and plays the chosen one through the same
        // insert or change call as apply, with the flags reversed (false, true).
        if (checkPreview.getControlChecked() != 1) {
            return;
        }

        int nCur = animationTypeToInt();
        int nSel = getSelectedItemIndex(list);

        if (nCur < 0 || nSel == -1) {
            return;
        }

        HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) {
            return;
        }

        // 프리뷰 에니메이션 창 위치 및 크기 설정
        mEffectPreviewPlaceHolder.getNativeWidget().getLocationOnScreen(mAnimationView.location);
        mAnimationView.layoutParams.x = mAnimationView.location[0];
        mAnimationView.layoutParams.y = mAnimationView.location[1];
        mAnimationView.layoutParams.width = mEffectPreviewPlaceHolder.getWidth();
        mAnimationView.layoutParams.height = mEffectPreviewPlaceHolder.getHeight();
        // In DeX the overlay coordinates are taken relative to the frame's window: x loses the
        // frame's screen x, and y loses the gap between its screen y and its window y. Example: a
        // frame at screen (100, 150) and window (0, 30) moves a placeholder at (300, 400) to (200,
        // 280).
        if (DisplayUtil.isDeXMode(mAnimationView.getContext())
                && dialog.getFrame() != null) {
            // DeX 모드에서는 프레임 윈도우 기준 좌표로 보정
            int[] screenLocation = new int[2];
            int[] windowLocation = new int[2];
            dialog.getFrame().getNativeWidget().getLocationOnScreen(screenLocation);
            dialog.getFrame().getNativeWidget().getLocationInWindow(windowLocation);
            mAnimationView.layoutParams.x -= screenLocation[0];
            mAnimationView.layoutParams.y -= screenLocation[1] - windowLocation[1];
        }

        // 프리뷰 에니메이션 창 표시
        WindowManager windowManager = mAnimationView.getWindowManager();
        if (mAnimationView.attached) {
            windowManager.updateViewLayout(mAnimationView.animationView, mAnimationView.layoutParams);
        } else {
            // The flag is set before updateEnabled(false) below, so with previewDisable set the
            // lists are disabled while they keep their selection.
            mAnimationView.attached = true;
            mAnimationView.animationView.setViewSize(mAnimationView.layoutParams.width,
                    mAnimationView.layoutParams.height);
            windowManager.addView(mAnimationView.animationView, mAnimationView.layoutParams);
        }

        // 대화상자 위치 변경 불가설정
        dialog.setEnableMove(false);

        if (previewDisable) {
            updateEnabled(false);
        }

        // 에니메이션 해제
        activity.quitAnimation();

        // 애니메이션 적용
        if (addAnimation) {
            activity.insertAnimation(nCur, nSel, false, true);
        } else {
            activity.changeAnimation(nCur, nSel, false, true);
        }
    }

    /**
     * Runs deferred work on the looper of the thread that created it through getHandler.
     */
    final class AnimationHandler
            extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Shape-selection refresh: re-enables the controls when shapes are selected, and
            // disables them when none are, which normally also clears the list selections.
            if (msg.what == MESSAGE_UPDATESELECTINFO) {
                if (FrameEngine.getInstance() == null) {
                    return;
                }

                HShow activity =
                        (HShow) FrameEngine.getInstance().getFrameActivity();
                if (activity == null) {
                    return;
                }

                boolean bSelectObj = (activity.getSelectShapeCount() == 0) ? false : true;

                updateEnabled(bSelectObj);
            } else if (msg.what == MESSAGE_UPDATESELECTLISTITEM) {
                List list = (List) msg.obj;
                int itemIndex = msg.arg1;
                int selectFlag = msg.arg2;
                // Previews only a selection, never a deselection, and only if the index still
                // falls inside the list. OK is enabled either way.
                if (selectFlag == 1 && itemIndex >= 0 && itemIndex < list.getItemCount()) {
                    effectPreview(list, itemIndex);
                }
                btnOK.setControlEnabled(true);
            }

        }

        /**
         * Private, so in this file instances come only from getHandler.
         */
        private AnimationHandler() {
            super();
        }
    }

    /**
     * Refreshes the dialog after the slide's shape selection changes. It replaces any pending
     * refresh with a new one and then updates enableTextAnimation. When called on the handler's
     * own thread, the queued refresh runs after this method returns, so updateEnabled already sees
     * the new text flag. Does nothing before show has loaded the dialog.
     */
    public void updateSelectInfo() {
        if (dialog == null) {
            return;
        }

        if (getHandler() != null) {
            getHandler().removeMessages(MESSAGE_UPDATESELECTINFO);
            getHandler().sendEmptyMessage(MESSAGE_UPDATESELECTINFO);
        }

        HShow activity =
                (HShow) FrameEngine.getInstance().getFrameActivity();

        if (activity != null) {
            enableTextAnimation = activity.isContainsTextObjectShape();
        }
    }

    /**
     * Creates the handler on first use, bound to the calling thread's looper. After a close
     * listener clears the field, the next call creates a new handler.
     */
    private AnimationHandler getHandler() {
        if (this.timeHandle == null) {
            this.timeHandle = new AnimationHandler();
        }

        return this.timeHandle;
    }

    // 애니메이션 효과 리스트
    class EffectListContainer
            extends ListContainer {
        /**
         * Each container is tagged with the type and category it was built for, so setEffectList
         * can find and reuse it instead of building a duplicate.
         */
        private AnimationType animationType;
        private EffectCategory effectCategory;

        public EffectListContainer(Context context, ISkin skin, AnimationType animationType,
                                   EffectCategory effectCategory) {
            super(context, skin);
            this.animationType = animationType;
            this.effectCategory = effectCategory;
        }

        public AnimationType getAnimationType() {
            return animationType;
        }

        public EffectCategory getEffectCategory() {
            return effectCategory;
        }
    }
}
