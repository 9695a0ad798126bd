package com.lordedor.office.hshow.editor.hshowlib;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Editor activity. Most public methods forward to mHslApp and, while it is null, log and return a
 * fallback value instead of throwing.
 */
public class HShow extends LordedorActivity  implements AudioManager.OnAudioFocusChangeListener, IActivityListener, 
						SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener,
						HspCursor.CursorInitListener, AuthCallback{

	/**
	 * Static, so the counter is shared by every instance and only resets with the process. Each
	 * video thumbnail gets a new file name: 0, 1, 2 and so on.
	 */
	private static int mVideoThumbnailCount = 0;
	
	private HslApp mHslApp;
	private HslLayoutManager mLayoutManager;
	private float mFreeDrawOutlineWidth = 914400.0f;
	private Uri cameraUUIDImageUri = null;
	
	private void setFreeDrawProperty() {
		HncParameterSet oParamSet = getFreeDrawOutlineColor();
		// Black is used when no outline colour set is returned.
		int nColor =Color.BLACK;
		
		if (oParamSet != null) {
			// The low 24 bits are read as red, green and blue, and anything above bit 23 is
			// dropped. For example, 0x00FF8000 becomes Color.rgb(255, 128, 0), fully opaque.
			long lRGB = getRenderColor(oParamSet.handle);
			nColor = Color.rgb((int)((lRGB >> 16) & 0xff),
					(int)((lRGB >> 8) & 0xff),
					(int)((lRGB >> 0) & 0xff));
		}
			
		if (mLayoutManager != null) {
			mLayoutManager.setRecognizeProperty(0, nColor,	mFreeDrawOutlineWidth);
		}
	}
	
	/**
	 * Looks up the exact path in the video table first, then in the image table. Returns false
	 * when neither table has a row for it.
	 */
	public boolean  insertGallery(final String filePath) {
		
		// Keep-insert mode is switched on before the lookups and stays on even when nothing is
		// inserted.
		FrameEngine.getInstance().getFrame().getWorkspace().setKeepInsertMode(true);
		
		Cursor cursor = getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Video.Media._ID },
				MediaStore.Video.Media.DATA + "=?", new String[] { filePath }, null);
		
		if (cursor != null) {

			// The move result is ignored; only getCount decides the branch.
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				cursor.close();
				// Whether to link to the media file is passed in the isDelayed position.
				return insertVideo(filePath, isLinkToMediaFile());
			}
			cursor.close();
		}
		
		cursor = getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID },
				MediaStore.Images.Media.DATA + "=?", new String[] { filePath }, null);
																	
		if (cursor != null) {
			// From the before-first position, moveToNext lands on the same row as moveToFirst.
			cursor.moveToNext();
			if (cursor.getCount() > 0) {
				cursor.close();
				// Gallery pictures are never inserted delayed.
				return insertPicture(filePath, false);
			}
			
			cursor.close();
		}
		
		return false;
	}
	
	public boolean insertPicture(final String filePath, boolean isDelayed) {
		// Empty path returns false; a null path throws here.
		if (filePath.isEmpty())
		{
			return false;
		}

		HncParameterSet oParamSet = new HncParameterSet(12324);
		HncParameterSet oParamSet1 = new HncParameterSet(28672);		
		HncParameterArray oArray = new HncParameterArray(1);	
		oArray.setString(0, filePath);
		oParamSet1.setItemArray(28672, oArray);
		oParamSet1.setUInt(28675, 5, 1);
		oParamSet.setItemSet(28672, oParamSet1);
		
		// Only the delayed case passes the path as the third argument; otherwise it gets an empty
		// string.
		if(isDelayed)
			ImageActionByAsyncTask(45518, oParamSet, filePath);
		else
			ImageActionByAsyncTask(45518, oParamSet, "");
		
		return true;
	}
	
	public boolean insertVideo(final String filePath, boolean isDelayed) {
		
		if (filePath.isEmpty())
		{
			return false;
		}
		
		HncParameterSet oParamSet = new HncParameterSet(12298);	
		HncParameterSet oParamImage = new HncParameterSet(28672);
		HncParameterArray oArray = new HncParameterArray(1);
		oArray.setString(0, filePath);
		oParamImage.setItemArray(28672, oArray);
		// The delayed flag is encoded as 1 or 0.
		oParamSet.setUInt(28673, 6, isDelayed ? 1 : 0);
		oParamSet.setUInt(28674, 6, 1);
		oParamSet.setItemSet(28672, oParamImage);
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inSampleSize = 1;
		
		// Get Tempdirectory Path
		String aDirectoryPath = mHslApp.getDocumentTempPath();
		
		// When there is no document temp path, the thumbnail goes under the external storage root
		// instead.
		if ((aDirectoryPath ==null) || aDirectoryPath.isEmpty())
		{
			Log.d("HShow", "DocumentTempPath is Null");
			aDirectoryPath = Environment.getExternalStorageDirectory() + "/";
		}
		
		String fname = new String();
		
		// For example, with the counter at 3 this writes hshow_cachevideo3.png and leaves the
		// counter at 4.
		fname = aDirectoryPath + "/hshow_cachevideo"+ mVideoThumbnailCount + ".png";
		mVideoThumbnailCount++;
		
		// A null thumbnail skips writing the file, and the video is still inserted without one.
		Bitmap thumbBmp = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MINI_KIND);
		if(thumbBmp != null){
			FileOutputStream out = null;
			try {
				out =new FileOutputStream(fname);
				// If compression fails, the name is not set, but the file opened above is not
				// removed.
				boolean result = thumbBmp.compress(Bitmap.CompressFormat.PNG, 100, out);
				// if value is false, we don't send the file name
				if (result)
					oParamSet.setString(28683,	fname); 
			}
			catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The broad catch also covers out being null after the open failed.
			try {
				out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
		
		// The result reflects only the action, never whether a thumbnail was produced.
		return ExecuteActionByAsyncTask(33376, oParamSet, 1);
	}
	
	/**
	 * Returns false only for a null uri or an empty resolved path.
	 */
	public boolean insertVideo(Uri uri, boolean fromGallery, boolean isDelayed) {
	
		if (uri == null)
		{
			return false;
		}
		
		if (fromGallery)
		{
			// Gallery URIs are used as a file path directly; other URIs are resolved through their
			// id.
			return insertVideo(uri.getPath(), isDelayed);
		}
		
		String aPath = uri.getPath();
		String id = PathUtils.getIdFromPath(aPath);
		aPath = PathUtils.getVideoPathById(this, id);
		
	    if(!aPath.isEmpty())
	    {
			// The insert result is ignored; success is reported once a path was found.
			insertVideo(aPath, isDelayed);
			return true;
	    }
	    
	    return false;
	}

	/**
	 * Resolves the image's file path from the DATA column. The cursor is closed on every return
	 * path.
	 */
	private  boolean insertPicture(Uri uri) {

		String[] filePathColumn = { MediaStore.Images.Media.DATA };

        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
        if ( cursor == null)
        {
        	return false;
        }
        
		cursor.moveToFirst();
        if (cursor.getColumnCount() == 0)
        {
        	cursor.close();
        	return false;
        }
        
		int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String picturePath = null; 
    
        // An empty result or a missing column surfaces as an exception from getString and returns
        // false.
        try
        {
        	picturePath = cursor.getString(columnIndex);      
        }catch(Exception e)
        {
        	cursor.close();
        	return false;
        }
        
		if (picturePath == null)
		{
			cursor.close();
			return false;
		}
    
        // The insert result is ignored; a non-null path is enough to return true.
        insertPicture(picturePath, false);
        cursor.close();
        
		return true;
	}
	
	/**
	 * Only holds the URI between setting and reading it; nothing here clears it.
	 */
	public void setUUIDImageUri(Uri imageUri) {
		cameraUUIDImageUri = imageUri;
	}
	
	public Uri getUUIDImageUri() {
		return cameraUUIDImageUri;
	}
		
	/**
	 * A given uuidImagePath wins. The uri is saved to a file only when that path is null, and the
	 * file must exist.
	 */
	public boolean insertImageToShape(final Uri uri, String uuidImagePath) 
	{	
		String imagePath = uuidImagePath;
		if(uuidImagePath == null)
		{
			imagePath = saveUUIDImage(uri);
		}
		
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}
		
		// The same picture-fill structure is built in insertImageToBackground and
		// insertImageToText, so changes must be made in all three places.
		HncParameterSet oParamSet = new HncParameterSet(32804);
		HncParameterSet oParamSetFill = new HncParameterSet(32788);
		HncParameterSet oParamSetPicture = new HncParameterSet(32787);
		oParamSetPicture.setUInt(40961, 6, 1);
		oParamSetPicture.setString(40963, imagePath);
		oParamSetPicture.setUInt(40965, 6, 1);
		oParamSetPicture.setUInt(40966, 6, 1);
		oParamSetFill.setUInt(40962, 6, 3);
		oParamSetFill.setItemSet(40966, oParamSetPicture);
		oParamSet.setItemSet(40962, oParamSetFill);		
		// The original uuidImagePath is passed, which may be null, not the resolved imagePath.
		ImageActionByAsyncTask(45502, oParamSet, uuidImagePath);
		
		return true;
	}
	
	public boolean insertImageToBackground(final Uri uri, String uuidImagePath) 
	{
		String imagePath = uuidImagePath;
		// Unlike the other insertImageTo methods, a non-null uri wins over uuidImagePath here.
		if(uri != null)
		{
			imagePath = saveUUIDImage(uri);
		}
			
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}

		HncParameterSet oParamSet = new HncParameterSet(32804);

		// Reads the action's set id and default values before release, so the overrides below
		// start from those defaults. oParam is used after the action is released.
		HslAction actionObj = createAction(34073);
		HncParameterSet oParam = new HncParameterSet(actionObj.getSetId());
		actionObj.isDefault(oParam);
		actionObj.release();
				
		HncParameterSet oParamSetFill = new HncParameterSet(32788);
		HncParameterSet oParamSetPicture = new HncParameterSet(32787);	
		oParamSetPicture.setUInt(40961, 6, 1);
		oParamSetPicture.setString(40963, imagePath);
		oParamSetPicture.setUInt(40965, 6, 1);
		oParamSetPicture.setUInt(40966, 6, 1);
		oParamSetFill.setUInt(40962, 6, 3);
		oParamSetFill.setItemSet(40966, oParamSetPicture);
		oParam.setUInt(40983, 6, 0);
		oParam.setItemSet(40962, oParamSetFill);		
		ImageActionByAsyncTask(34073, oParam, uuidImagePath);
		
		return true;
	}
	
	public boolean insertImageToPicture(final Uri uri, String uuidImagePath) 
	{	
		String imagePath = uuidImagePath;
		if(uuidImagePath == null)
		{
			imagePath = saveUUIDImage(uri);
		}
			
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}

		// Inserts the single path as a one-entry array.
		HncParameterSet oParam = new HncParameterSet(12292);
		HncParameterArray oPathArr = new HncParameterArray(1);
		oPathArr.setCount(1);
		oPathArr.setString(0, imagePath);
		oParam.setUInt(28673, 6, 0);
		oParam.setItemArray(28672, oPathArr);
		oParam.setUInt(28675, 9, 1);
		
		ImageActionByAsyncTask(45519, oParam, uuidImagePath);
		
		return true;
	}
	
	public boolean insertImageToText(final Uri uri, String uuidImagePath) 
	{	
		String imagePath = uuidImagePath;
		if(uuidImagePath == null)
		{
			imagePath = saveUUIDImage(uri);
		}
			
		if(imagePath == null)
		{
			return false;
		}
		
		File aFile = new File(imagePath);
		if(!aFile.exists()){
			return false;
		}
		
		HncParameterSet oParamSet = new HncParameterSet(32804);
		HncParameterSet oParamSetFill = new HncParameterSet(32788);
		HncParameterSet oParamSetPicture = new HncParameterSet(32787);
		oParamSetPicture.setUInt(40961, 6, 1);
		oParamSetPicture.setString(40963, imagePath);
		oParamSetPicture.setUInt(40965, 6, 1);
		oParamSetPicture.setUInt(40966, 6, 1);
		oParamSetFill.setUInt(40962, 6, 3);
		oParamSetFill.setItemSet(40966, oParamSetPicture);

		oParamSet.setItemSet(40962, oParamSetFill);
		
		// The chart check is made on the frame's current activity, not on this instance.
		HShow hshow = (HShow)FrameEngine.getInstance().getFrameActivity();
		
		int hshtActionID = 45653;
		// With exactly one chart selected, action 39208 is used instead of 45653.
		if(hshow.isSelectedOneChart())
		{
			hshtActionID = 39208;
		}
		
		ImageActionByAsyncTask(hshtActionID, oParamSet, uuidImagePath);
		
		return true;
	}
	
	/**
	 * This method and the forwarding getters below share fallbacks while mHslApp is null: -1 for
	 * indexes, counts and modes, false for checks, null for arrays and names, and nothing for void
	 * calls.
	 */
	public int getNumberBulletIndex() 
	{
		if (mHslApp == null) {
			Log.d("HShow", "getNumberBulletIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getNumberBulletIndex();
	}
	
	public int getSymbolBulletIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getSymbolBulletIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getSymbolBulletIndex();
	}
	
	public boolean getSelectedContentsProperties(HncParameterSet properties) {
		
		if (mHslApp == null) {
			Log.d("HShow", "getSelectedContentsProperties() mHslApp is null");
			return false;
		}
		
		return mHslApp.getSelectedContentsProperties(properties);
	}
	
	public boolean isTableSytleOptionChecked(int index) {
		
		if (mHslApp == null) {
			Log.d("HShow", "isTableSytleOptionChecked() mHslApp is null");
			return false;
		}
		
		return mHslApp.isTableSytleOptionChecked(index);
	}
	
	public int getTableStyleIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTableStyleIndex();
	}

	public int getShapeStyleIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getShapeStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShapeStyleIndex();
	}
	
	public int getShapeEffectUIIndex(int nCateIndex) {

		if (mHslApp == null) {
			Log.d("HShow", "getShapeEffectUIIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShapeEffectUIIndex(nCateIndex);
	}
	
	public int getShape3dRotateType() {
		if (mHslApp == null) {
			Log.d("HShow", "getShape3dRotateType() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShape3dRotateType();
	}
	
	public int[] getShape3dRotateIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getShape3dRotateIndex() mHslApp is null");
			return null;
		}
		
		return mHslApp.getShape3dRotateIndex();
	}
	
	public boolean toggleIsChecked(int itemId) {
		if (mHslApp == null) {
			Log.d("HShow", "toggleIsChecked() mHslApp is null");
			return false;
		}
		
		return mHslApp.toggleIsChecked(itemId);
	}
	
	public int getGradationIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getGradationIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getGradationIndex();
	}
	
	public int getPictureEffectIndex(int index) {
		if (mHslApp == null) {
			Log.d("HShow", "getPictureEffectIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getPictureEffectIndex(index);
	}
	
	public int getWordshopFormIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getWordshopFormIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getWordshopFormIndex();
	}
	
	public int getShapeAlignMode() {
		if (mHslApp == null) {
			Log.d("HShow", "getShapeAlignMode() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getShapeAlignMode();
	}
	
	public boolean isEmptyBrush() {
		if (mHslApp == null) {
			Log.d("HShow", "isEmptyBrush() mHslApp is null");
			return false;
		}
		
		return mHslApp.isEmptyBrush();
	}
	
	public void getTextStyleTileImage(Bitmap bitmap, int index, int width, int height, boolean isSmall) {
		if (mHslApp == null) {
			Log.d("HShow", "getTextStyleTileImage() mHslApp is null");
			return;
		}
		
		mHslApp.getTextStyleTileImage(bitmap, index, width, height, isSmall);
	}
	
	public int getTextStyleIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getTextStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTextStyleIndex();
	}

	public int getTextEffectUIIndex(int nCateIndex) {
		if (mHslApp == null) {
			Log.d("HShow", "getTextEffectUIIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTextEffectUIIndex(nCateIndex);
	}
	
	public boolean isReadDecodeFile(final String filePath) {
		if (mHslApp == null) {
			Log.d("HShow", "isReadDecodeFile() mHslApp is null");
			return false;
		}
		
		return mHslApp.isDecodeFile(filePath);
	}

	public boolean isWriteDecodeFile(final String filePath, final String password) {
		if (mHslApp == null) {
			Log.d("HShow", "isWriteDecodeFile() mHslApp is null");
			return false;
		}
		
		return mHslApp.isWriteDecodeFile(filePath, password);
	}
	
	public boolean checkReadDecodePassword(final String filePath, final String pwd) {
		if (mHslApp == null) {
			Log.d("HShow", "checkReadDecodePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.checkReadDecodePassword(filePath, pwd);
	}
	
	public boolean checkWriteDecodePassword(final String filePath, final String pwd, final String pwd1) {
		if (mHslApp == null) {
			Log.d("HShow", "checkWriteDecodePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.checkWriteDecodePassword(filePath, pwd, pwd1);
	}
	
	public boolean checkWritePassword(final String pwd) {
		if (mHslApp == null) {	
			Log.d("HShow", "checkWritePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.checkWritePassword(pwd);
	}
	
	public boolean setDefaultFillTypeSet(int index, HncParameterSet fillParamSet){ 
		if (mHslApp == null) {	
			Log.d("HShow", "setDefaultFillTypeSet() mHslApp is null");
			return false;
		}
		
		return mHslApp.setDefaultFillTypeSet(index, fillParamSet);
	}
	
	public boolean isContainTable() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainTable() mHslApp is null");
			return false;
		}
		
		return mHslApp.isContainTable();
	}
	
	public boolean isSelectedOneTable() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedOneTable() mHslApp is null");
			return false;
		}
		
		return mHslApp.isOneTableSelected();
	}
	
	public boolean isContainPicture() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainPicture() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainPicture();
	}
	
	public boolean isContainImage() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainImage() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainImage();
	}
	
	public boolean isSelectedOneChart() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedOneChart() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isSelectedOneChart();
	}
		
	public boolean isContainWordshop() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainWordshop() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainWordshop();
	}
	
	public boolean isContainShape() {
		if (mHslApp == null) {
			Log.d("HShow", "isContainShape() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isContainShape();
	}
	
	public boolean isSelectedInk() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedInk() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isSelectedInk();
	}
	
	public boolean isSelectedOLEs() {
		if (mHslApp == null) {
			Log.d("HShow", "isSelectedOLEs() mHslApp is null");
			return false;			
		}
		
		return mHslApp.isSelectedOLEs();
	}
	
	public boolean isNewFileSavePassword() {
		if (mHslApp == null) {
			Log.d("HShow", "isNewFileSavePassword() mHslApp is null");
			return false;
		}
		
		return mHslApp.isNewFileSavePassword();
	}
	
	public void renderSelectThumbnail() {
		if (mHslApp == null) {
			Log.d("HShow", "renderSelectThumbnail() mHslApp is null");
			return;
		}
		
		mHslApp.renderSelectThumbnail();
	}

	public void renderAllThumbnail() {
		if (mHslApp == null) {
			Log.d("HShow", "renderAllThumbnail() mHslApp is null");
			return;
		}
		
		mHslApp.renderAllThumbnail();
	}

	/**
	 * Defaults to keeping slide order changes.
	 */
	public void resetPage() {
		resetPage(true);
	}

	public void resetPage(boolean keepSlideOrderChange) {
		if (mHslApp == null) {
			Log.d("HShow", "resetPage() mHslApp is null");
			return;
		}
		
		mHslApp.resetPage(keepSlideOrderChange);
	}
	
	public boolean onDrawSlideThumbnail(Bitmap bitmap, int masterLayoutType, int pageIndex, int maxVal) {
		if (mHslApp == null) {
			Log.d("HShow", "onDrawSlideThumbnail() mHslApp is null");
			return false;
		}
		
		return mHslApp.onDrawSlideThumbnail(bitmap, masterLayoutType, pageIndex, maxVal);
	}
	
	public float getPageRatio()
	{
		if (mHslApp == null) {
			Log.d("HShow", "getPageRatio() mHslApp is null");
			// Falls back to a 1:1 ratio.
			return 1;
		}
		
		return mHslApp.getPageRatio();
	}
	
	public int getMasterCount() {
		if (mHslApp == null) {
			Log.d("HShow", "getMasterCount() mHslApp is null");
			return -1;			
		}
		
		return mHslApp.getMasterCount();
	}

	public String getMasterName(int index) {
		if (mHslApp == null) {
			Log.d("HShow", "getMasterName() mHslApp is null");
			return null;			
		}
		
		return mHslApp.getMasterName(index);
	}
	
	public boolean onDrawWordshopStyle(Bitmap bitmap, int index, int outlineWidth, int fontSize) {
		if (mHslApp == null) {
			Log.d("HShow", "onDrawWordshopStyle() mHslApp is null");
			return false;
		}
		
		return mHslApp.onDrawWordshopStyle(bitmap, index, outlineWidth, fontSize);
	}
	
	public int getWordshopStyleIndex() {
		if (mHslApp == null) {
			Log.d("HShow", "getWordshopStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getWordshopStyleIndex();
	}
	
	/**
	 * True only if mHslApp exists, reports a clean slide master, and action 34098 is enabled.
	 */
	public boolean isCleanSlideMasterAtSave() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isCleanSlideMasterAtSave() mHslApp is null");
			return false;
		}		

		if (!mHslApp.isCleanSlideMaster()) {
			return false;
		}
		
		if(isActionEnabledByHslActionId(34098) == false) {
			return false;
		}
		
		return true;
	}

	public boolean isKeepSelectedSlideMaster() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isKeepSelectedSlideMaster() mHslApp is null");
			return false;
		}		
		
		return mHslApp.isKeepSelectedSlideMaster();
	}
	
	public boolean isExistImageStyle() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isExistImageStyle() mHslApp is null");
			return false;
		}		
		
		return mHslApp.isExistImageStyle();
	}
	
	public int getColorMode() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getColorMode() mHslApp is null");
			return -1;
		}		
		
		return mHslApp.getColorMode();
	}

	/**
	 * Depends only on whether action 34307 is enabled; mHslApp is not consulted.
	 */
	public boolean isRemoveHyperlink() {
		if(isActionEnabledByHslActionId(34307) == false) {
			return false;
		}
		
		return true;
	}	
	
	public int getTableBorderStyleIndex() {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableBorderStyleIndex() mHslApp is null");
			return -1;
		}
		
		return mHslApp.getTableBorderStyleIndex();
	}
	
	public boolean getTableBorderListEanbled(int index) {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableBorderListEanbled() mHslApp is null");
			return false;
		}
		
		return mHslApp.getTableBorderListEanbled(index);
	}
	
	public boolean getTableBorderListChecked(int index) {
		
		if (mHslApp == null) {
			Log.d("HShow", "getTableBorderListChecked() mHslApp is null");
			return false;
		}
		
		return mHslApp.getTableBorderListChecked(index);
	}
	
	public boolean isExistLayoutByMaster(final int masterLayout, final int masterIndex) {

		if (mHslApp == null) {
			Log.d("HShow", "isExistLayoutByMaster() mHslApp is null");
			return false;
		}

		return mHslApp.isExistLayoutByMaster(masterLayout, masterIndex);
	}
	
	public boolean isExistReferenceMasterPage() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isExistReferenceMasterPage() mHslApp is null");
			return false;
		}

		return mHslApp.isExistReferenceMasterPage();
	}
	
	public boolean isLinkToMediaFile() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isLinkToMediaFile() mHslApp is null");
			return false;
		}	
		
		return mHslApp.isLinkToMediaFile();
	}
	
	public boolean isMemoryLow() {
		
		if (mHslApp == null) {
			Log.d("HShow", "isMemoryLow() mHslApp is null");
			return false;
		}
		
		return mHslApp.isMemoryLow();
	}
	
}
