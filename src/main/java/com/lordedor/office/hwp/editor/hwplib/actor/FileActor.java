/*
 * Groups the file-menu command handlers of the HWP editor as inner classes, each overriding one
 * hook of HwpDlgActor or HwpCmdActor. Commands that replace the current document (template, open,
 * recent) first check mActivity.isModified() and hand off to a save prompt instead of opening
 * their dialog. Save commands stop early with false while the view reports it is not ready. Page
 * setup actors write spin or combo values into a nested parameter set under one shared item key,
 * converting millimetres to HWP units.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.util.ActivityUtil;
import com.lordedor.androidpc.common.util.FileSender;
import com.lordedor.androidpc.launcher.dialog.SubscribeDialog;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.dialog.OpenDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.RecentOpenDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.SaveAsDlg;
import com.lordedor.office.hwp.editor.hwplib.dialog.TemplateDlg;
import com.lordedor.office.hwp.UnitConverter;

public class FileActor {
	////////////////////////////////////////////////////////////
	// 새 글
	public class NewActor extends HwpDlgActor {	
		@Override
		public boolean run(Context context, Command command) {
			// There is no isModified check here, unlike the template, open and recent actors; the
			// decision is left to askDoesThisSaveAndNewDocument, and true is returned either way.
			mActivity.askDoesThisSaveAndNewDocument();
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 서식 문서
	public class TemplateDlgActor extends HwpDlgActor {	
		@Override
		public boolean run(Context context, Command command) {		
			// With unsaved changes the user is asked first; otherwise the template dialog opens at
			// once, with this actor passed to show.
			if (mActivity.isModified())
				mActivity.askDoesThisSaveAndTemplateDocument();
			else
				new TemplateDlg().show(this);
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 열기
	public class OpenDlgActor extends HwpDlgActor {	
		@Override
		public boolean run(Context context, Command command) {		
			// Uses the same modified-first branching as the template actor, opening OpenDlg when
			// there is nothing to save.
			if (mActivity.isModified())
				mActivity.askDoesThisSaveAndOpenDocument();
			else
				new OpenDlg().show(this);
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 저장
	public class SaveDlgActor extends HwpDlgActor {	
		@Override
		public boolean run(Context context, Command command) {
			// When the view is not ready, no save is attempted and false is returned instead of
			// true.
			if(mActivity.getHwpView().viewReady == false)
				return false;
			mActivity.saveDocument();
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 다른 이름으로 저장
	public class SaveAsDlgActor extends HwpDlgActor {	
		@Override
		public boolean run(Context context, Command command) {
			if(mActivity.getHwpView().viewReady == false)
				return false;
			// Passes the fixed code 16385 to saveAsDocument; the PDF actor below uses 16400 and
			// calls SaveAsDlg directly instead.
			mActivity.saveAsDocument(16385);
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// PDF로 저장
	public class SaveAsPDFDlgActor extends HwpDlgActor {	
		@Override
		public boolean run(Context context, Command command) {
			if(mActivity.getHwpView().viewReady == false)
				return false;
			// Unlike SaveAsDlgActor, this opens the static SaveAsDlg dialog itself rather than
			// going through the activity.
			SaveAsDlg.showSaveAsDialog(16400);
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 최근 문서
	public class RecentOpenDlgActor extends HwpDlgActor {	
		@Override
		public boolean run(Context context, Command command) {
			// Uses the same modified-first branching again, here leading to the recent documents
			// dialog.
			if (mActivity.isModified())
				mActivity.askDoesThisSaveAndRecentDocument();
			else
				new RecentOpenDlg().show(this);
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 프린트
	public class PrintDlgActor extends HwpDlgActor {	
		@Override
		public boolean init(Context context, Command command) {
			// The check runs in init before the base class is called, so a print restriction stops
			// the dialog from being prepared; otherwise the base result is returned unchanged.
			if (ActivityUtil.isPrintRestricted(mActivity))
				return false;
			return super.init(context, command);
		}
	}

	////////////////////////////////////////////////////////////
	// 파일 정보
	public class DocInfoDlgActor extends HwpDlgActor {
		@Override
		public boolean init(Context context, Command command) {
			// The base result is ignored, so init always reports success for the document info
			// dialog.
			super.init(context, command);
			return true;
		}
	}

	/**
	 * These empty subclasses add no behaviour; everything comes from HwpDlgActor.
	 */
	public class DocPasswordSettingDlgActor extends HwpDlgActor {};

	public class DocPasswordChangeDlgActor extends HwpDlgActor {};

	public class DocDistributeSaveDlg extends HwpDlgActor {};

	public class DocDistributeEditDlg extends HwpDlgActor {};

	////////////////////////////////////////////////////////////
	// 배포용 문서
	public class DocDistributeSettingDlg extends HwpDlgActor {};

	////////////////////////////////////////////////////////////
	// 편집용지
	public class PageSetupDlgActor extends HwpDlgActor {};

	////////////////////////////////////////////////////////////
	// 메일로 보내기
	public class SendFileDlgActor extends HwpDlgActor {
		@Override
		public boolean run(Context context, Command command) {
			// The activity is taken from FrameEngine rather than from the passed context.
			HwpApcActivity activity =
					(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			
			if (activity == null)
				return false;
			
			String filePath = activity.getFilePath();
			// An empty path gives FileSender nothing to send, so nothing is sent and false is
			// returned.
			if (filePath.equals(""))
				return false;
			else
				FileSender.getInstance(activity).send(filePath);
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 쪽 미리보기
	public class PreviewActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			// Casting a null context yields null, so this check covers a missing context.
			HwpApcActivity activity = (HwpApcActivity) context;
			if(activity == null){
				return false;
			}

			// Passing true shows the preview frame tab; ExitPreviewActor passes false to leave it.
			activity.setPreviewFrameTab(true);
			return true;
		}
	}

	public class ExitPreviewActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if(activity == null){
				return false;
			}
			
			activity.setPreviewFrameTab(false);
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 닫기
	public class CloseDocumentActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			HwpApcActivity activity = (HwpApcActivity) context;
			if(activity == null){
				return false;
			}
			activity.exitDocument();			
			return true;
		}
	}

	public class BranoniaEditActor extends HwpCmdActor {
		@Override
		public boolean run(Context context, Command command, IControl control) {
			// mActivity is overwritten with the current frame activity before it is used.
			mActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
			
			// Documents opened from the Branonia app get the upgrade guide; otherwise the
			// subscribe dialog is shown only when PolicyChecker grants permission, and the command
			// returns true in every case.
			if (mActivity.isOpenedFromBranoniaApp()) {
				mActivity.showUpgradeBranoniaProGuide();
			}
			else {
				if(PolicyChecker.hasPermission(context)){
					SubscribeDialog dialog = new SubscribeDialog(context);
					dialog.dialog.show();
				}
			}
			return true;
		}
	}

	////////////////////////////////////////////////////////////
	// 편집용지의 용지여백(위쪽, 아래쪽, 왼쪽, 오른쪽, 머리말, 꼬리말, 제본) 수정
	public class PageMarginSpinActor extends HwpCmdActor {
		/**
		 * Runs for every margin spin. The command name, not the actor's class, decides which
		 * sub-item of the page-definition set is written, so the seven empty subclasses below all
		 * reuse this one body.
		 */
		@Override
		public void modifySet(Context context, Command command, IControl control,
				HncParameterSet parameterSet) {
			if (control instanceof Spin) {
				Spin spin = (Spin)control;
				// The spin value is taken as millimetres and converted with
				// UnitConverter.mmToHwpUnit before it is stored.
				double value = spin.getCur();

				int pageMarginHeight = 24576;

				// If the parameter set has no item under this key, nothing is written.
				if (parameterSet.itemExists(pageMarginHeight)) {	
					HncParameterSet pageMarginSet = parameterSet.getItemSet(pageMarginHeight);
					String actorName = command.getName();
					// compareTo(...) == 0 is an exact, case-sensitive match; a command name that
					// matches none of the seven leaves the set unchanged.
					if (actorName.compareTo("PageMarginTopSpin") == 0)
						pageMarginSet.setFloat(0x4007, 4, UnitConverter.mmToHwpUnit((float)value));
					else if (actorName.compareTo("PageMarginBottomSpin") == 0)
						pageMarginSet.setFloat(0x4008, 4, UnitConverter.mmToHwpUnit((float)value));
					else if (actorName.compareTo("PageMarginLeftSpin") == 0)
						pageMarginSet.setFloat(0x4005, 4, UnitConverter.mmToHwpUnit((float)value));
					else if (actorName.compareTo("PageMarginRightSpin") == 0)
						pageMarginSet.setFloat(0x4006, 4, UnitConverter.mmToHwpUnit((float)value));
					else if (actorName.compareTo("PageMarginHeaderSpin") == 0)
						pageMarginSet.setFloat(0x4009, 4, UnitConverter.mmToHwpUnit((float)value));
					else if (actorName.compareTo("PageMarginFooterSpin") == 0)
						pageMarginSet.setFloat(0x400A, 4, UnitConverter.mmToHwpUnit((float)value));
					else if (actorName.compareTo("PageMarginGutterSpin") == 0)
						pageMarginSet.setFloat(0x400B, 4, UnitConverter.mmToHwpUnit((float)value));
				}	
			}
		}
	}

	/**
	 * All behaviour, including the choice of margin, comes from the command name checked in
	 * PageMarginSpinActor.modifySet.
	 */
	public class PageMarginTopSpinActor extends PageMarginSpinActor {};

	public class PageMarginBottomSpinActor extends PageMarginSpinActor {};

	public class PageMarginLeftSpinActor extends PageMarginSpinActor {};

	public class PageMarginRightSpinActor extends PageMarginSpinActor {};

	public class PageMarginHeaderSpinActor extends PageMarginSpinActor {};

	public class PageMarginFooterSpinActor extends PageMarginSpinActor {};

	public class PageMarginGutterSpinActor extends PageMarginSpinActor {};

	////////////////////////////////////////////////////////////
	// 편집용지의 용지 크기를 수정
	public class PageWidthSpinActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command, IControl control,
				HncParameterSet parameterSet) {
			if (control instanceof Spin) {
				Spin spin = (Spin)control;
				double width = spin.getCur();		
				// Uses the same item key as the margin actors; only the sub-item written differs
				// from PageHeightSpinActor.
				int pageMarginHeight = 24576;
				if (parameterSet.itemExists(pageMarginHeight)) {
					HncParameterSet pageMarginSet = parameterSet.getItemSet(pageMarginHeight);
					pageMarginSet.setFloat(0x4002, 4, UnitConverter.mmToHwpUnit((float)width));
				}
			}
		}
	}

	public class PageHeightSpinActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command, IControl control,
				HncParameterSet parameterSet) {
			if (control instanceof Spin) {
				Spin spin = (Spin)control;
				double height = spin.getCur();		
				// Mirrors PageWidthSpinActor, writing a different sub-item of the same nested set.
				int pageMarginHeight = 24576;
				if (parameterSet.itemExists(pageMarginHeight)) {
					HncParameterSet pageMarginSet = parameterSet.getItemSet(pageMarginHeight);
					pageMarginSet.setFloat(0x4003, 4, UnitConverter.mmToHwpUnit((float)height));
				}
			}
		}
	}

	////////////////////////////////////////////////////////////
	// 편집용지의 용지 크기 기본 목록 수정
	public class PageSizeComboActor extends HwpCmdActor {
		@Override
		public void modifySet(Context context, Command command, IControl control,
				HncParameterSet parameterSet) {
			if (control instanceof Combo) {
				// The selected index and parameterSet are passed to getPageDefByIndex; no other
				// value is written here.
				int index = ((Combo)control).getSelectedIndex();
				mActivity.getPageDefByIndex(index, parameterSet);
			}
		}
		/**
		 * A refresh is requested through delayedUpdateView(0) after execution, whatever the
		 * result.
		 */
		@Override
		public void postExecute(Boolean result) {
			// 지연 업데이트
			mActivity.delayedUpdateView(0);
		}
	}
	
	////////////////////////////////////////////////////////////
	// 배포용 문서 편집
	public class DocDistributeEditDlgActor extends HwpDlgActor {
		@Override
		public boolean init(Context context, Command command) {
			// As in DocInfoDlgActor, the base init result is discarded and true is returned.
			super.init(context, command);
			return true;
		}
	}
}
