/*
 * Wraps a ThumbnailManager and the ThumbnailServiceFinder it shares, so callers first open service
 * connections for a set of type bits and then request thumbnails one file at a time.
 * generateThumbnails must run first, because it fills renderer.connections on a background thread.
 * generateThumbnail only uses connections that already exist and sends nothing when its type has
 * none. Results reach the ThumbnailListener: onComplete after connecting, whatever the connection
 * reports for each request, and onFailure only when there is no renderer.
 */
package com.lordedor.android.office.thumbnail;

import android.content.Context;
import android.util.Log;

public final class ThumbnailManager2 {
	
	/**
	 * Created in the constructor and handed to the renderer; its services map is keyed by type
	 * index.
	 */
	private ThumbnailServiceFinder cache;
	
	/**
	 * Public and non-final, so outside code can replace or null it; both generate methods check it
	 * before use.
	 */
	public ThumbnailManager renderer;
	
	ThumbnailListener listener;

	public ThumbnailManager2(Context context, ThumbnailListener listener) {
		Log.i("ThumbManager", "ThumbManager ASYNC_GET is  true");
		
		cache = new ThumbnailServiceFinder(context);
		renderer = new ThumbnailManager(context, cache);
		
		this.listener = listener;
	}
	
	/**
	 * Connecting runs on a new thread, so this returns at once and onComplete arrives on that
	 * thread. Example: levelMask 3 with levels holding 1 and 2 selects both, since 3 & 1 == 1 and
	 * 3 & 2 == 2.
	 */
	public final void generateThumbnails(final int levelMask) {
		if (renderer != null) {
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						ThumbnailManager manager = ThumbnailManager2.this.renderer;
						// Stays -1 unless some connect() returns 0; one success is enough to
						// report 0.
						int res = -1;
						// Create a connection for every requested type that has a known service
						for (int type : manager.levels) {
							if ((levelMask & type) == type) {
								int typeIndex = ThumbnailTypes.getTypeIndex(type);
								// Slots that are already filled are kept, so repeated calls do not
								// reopen them; types without a discovered service are skipped.
								if (manager.connections[typeIndex] == null && manager.finder.services.containsKey(typeIndex)) {
									manager.connections[typeIndex] = new ThumbnailServiceConnection(manager.context,
											manager.finder.services.get(typeIndex).packageName,
											manager.finder.services.get(typeIndex).className);
								}
							}
						}
						// Connects every non-null slot, including ones opened by earlier calls
						// with other masks.
						for (ThumbnailServiceConnection conn : manager.connections) {
							if (conn != null) {
								int result = conn.connect();
								if (result == 0) {
									res = result;
								}
							}
						}
						if (ThumbnailManager2.this.listener != null) {
							ThumbnailManager2.this.listener.onComplete(res);
						}
					} catch (Exception e) {
						// An exception is only printed, and the listener then gets no onComplete
						// for this call.
						e.printStackTrace();
					}
				}
			}).start();
		} else {
			// Without a renderer, -1 is reported at once on the caller's thread.
			if (listener != null)
				this.listener.onComplete(-1);
		}
	}
	
	public final void generateThumbnail(final String filePath, final String destinationPath) {
		if (renderer != null) {
			ThumbnailManager manager = renderer;
			ThumbnailListener thumbListener = listener;
			
			String extension = ThumbnailTypes.getExtension(filePath);
			
			// Marks plain-text files for the fallback connection below.
			boolean txtOpenFlag = 	(extension.equalsIgnoreCase("txt") || extension.equalsIgnoreCase("TXT")) ? true : false;
			int fileType;
			
			String ext = ThumbnailTypes.getExtension(filePath);
			// Each branch picks one single-bit type code of the kind used as a mask in
			// generateThumbnails; an unknown or missing extension gives 0. Example: "report.XLSX"
			// matches case-insensitively and gives 4.
			if(ext == null){
				fileType = 0;
			} else if(ext.equalsIgnoreCase("pdf")){
				fileType = 8;
			} else if(ext.equalsIgnoreCase("hwp") || ext.equalsIgnoreCase("hwt") 	|| ext.equalsIgnoreCase("hml")
					|| ext.equalsIgnoreCase("hwpx") || ext.equalsIgnoreCase(".bak")){
				fileType = 16;
			} else if(ext.equalsIgnoreCase("ppt") || ext.equalsIgnoreCase("pptx") 	|| ext.equalsIgnoreCase("show") 
					|| ext.equalsIgnoreCase("potx") || ext.equalsIgnoreCase("thmx") 	|| ext.equalsIgnoreCase("hsdt") 
					|| ext.equalsIgnoreCase("htheme")){
				fileType = 2;
			} else if(ext.equalsIgnoreCase("doc") 	|| ext.equalsIgnoreCase("docx")	|| ext.equalsIgnoreCase("txt") 
					|| ext.equalsIgnoreCase("TXT") 	|| ext.equalsIgnoreCase("rtf")	|| ext.equalsIgnoreCase("dot") 
					|| ext.equalsIgnoreCase("dotx")|| ext.equalsIgnoreCase("hwdt")	|| ext.equalsIgnoreCase("word")){
				fileType = 1;
			} else if(ext.equalsIgnoreCase("xls") 	|| ext.equalsIgnoreCase("xlsx") || ext.equalsIgnoreCase("xlsb") 
					|| ext.equalsIgnoreCase("cell") 	|| ext.equalsIgnoreCase("csv") 	|| ext.equalsIgnoreCase("xlt")
					|| ext.equalsIgnoreCase("hcdt") 	|| ext.equalsIgnoreCase("prn") 	|| ext.equalsIgnoreCase("tsv")
					|| ext.equalsIgnoreCase("xlsm") 	|| ext.equalsIgnoreCase("xltm") || ext.equalsIgnoreCase("xltx")){
				fileType = 4;
			} else {
				fileType = 0;
			}
			
			int typeIndex = ThumbnailTypes.getTypeIndex(fileType);
						
			// Only indices 0 to 5 are looked up here; any other index sends no request and calls
			// no listener.
			if (typeIndex >= 0 && typeIndex <= 5) {
				
				ThumbnailServiceConnection conn = manager.connections[typeIndex];
				if (conn != null) {
					conn.requestThumbnail(filePath, destinationPath, thumbListener);
					// Return so the fallback below is never tried once a request went out.
					return;
				} else if (txtOpenFlag) {
					// Text files fall back to the type 4 connection
					int newTypeIndex4Txt = ThumbnailTypes.getTypeIndex(4);
					// If this slot is also empty, nothing is sent and the listener is not called.
					conn = manager.connections[newTypeIndex4Txt];
					if (conn != null) {
						conn.requestThumbnail(filePath, destinationPath, thumbListener);
					}
				}
			}
		} else {
			// Only the missing-renderer case reports onFailure from this method.
			if (listener != null)
				listener.onFailure();
		}
	}
	
	public static interface ThumbnailListener {
		
		public void onComplete(int i);
		public void onFailure();
		
	}
}
