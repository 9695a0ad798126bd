package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

import java.io.File;

/**
 * 열기 다이얼로그
 * 
 */
public class OpenDlg extends HwpDialog {
	// interface implement
	@Override
	public void show() {
		// The toast appears only when no file chooser activity answers. The actor is released
		// either way.
		if (!showOpenDialog()) {
			Toast.makeText(
				actor.getContext(), "APC Launcher NotFound! ", Toast.LENGTH_SHORT).show();
		}

		actor.release();
	}

	/**
	 * 열기 다이얼로그창 실행 메소드
	 * 특정 폴더 지정한 후 그 밑의 파일만 보여줌.
	 * @return 파일 선택 화면을 띄웠거나 넷피스로 연 경우 true
	 */
	static public boolean showOpenDialog() {
		HwpApcActivity activity =
			(HwpApcActivity) FrameEngine.getInstance().getFrameActivity();

		// 특정폴더 바로 밑의 탐색 시킬 파일들 지정.
		String dir = activity.getHomeDirectory();
		// The chooser starts in the home directory. For a document opened from a URI that is not a
		// template, it starts in that document's parent folder instead.
		String sdcardPath = dir;

		Intent intent = activity.getIntent();
		Uri uri = intent.getData();
		if (uri != null) {
			if (activity.isTemplateFile() == false) {
				if (uri.getScheme().equals("file"))	{
					sdcardPath = new File(uri.getPath()).getParent();
				} else {	// 컨텐츠 프로바이더
					// A content URI is first resolved to a file path, and the folder above it is
					// used.
					sdcardPath = FileUriUtils.getPathFromUri(activity, uri);
					sdcardPath = new File(sdcardPath).getParent();
				}
			}
		}

		// 넷피스 앱에서 열린 경우
		if (activity.isOpenedFromBranoniaApp()) {
			activity.openBranonia(null);
			return true;
		}


		Intent i = new Intent("com.lordedor.intent.action.FILE_CHOOSER");
		i.putExtra("sdcard_path", sdcardPath); 							// 특정폴더 위치 결정 : 처음 위치할 폴더
		String[] formats = { "hwp", "hwt", "hml", "hwpx" };				// 보여줄 확장자
		String[] hiddenformats = { "bak" };								// 안보여줄 확장자
		i.putExtra("hidden_exportables", hiddenformats);		// 확장자 명시된 파일 안보여 주기
		// Limiting the intent to this app's package means only its own chooser can answer. If none
		// exists, ActivityNotFoundException makes the method return false.
		i.setPackage(activity.getPackageName());
		i.putExtra("exportables", formats);									// 보여줄 확장자만 명시
		i.putExtra("module_code", 4);
		try {
			// The chosen file comes back through the activity's onActivityResult with request code
			// 16386.
			activity.startActivityForResult(i, 16386);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	@Override
	public void getControls() {
	}

	@Override
	public void addListener() {
	}

	@Override
	public void init() {
	}
}
