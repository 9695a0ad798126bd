/*
 * Adapts ListItem entries to list rows or grid cells, and in grid mode feeds local-file thumbnails
 * through a one-at-a-time pipeline. getView chooses listView or gridView from localListMode. Grid
 * cells whose thumbnail file exists load it with ThumbnailLoadTask, while cells missing one push
 * the file path onto thumbnailQueue. createNextThumbnail polls that queue and asks
 * ThumbnailManager2 to render, and the onComplete and onFailure callbacks call it again, so
 * thumbnailReady acts as a busy flag shared by getView and the callbacks. ThumbnailCreatorTask
 * builds the creator and queue asynchronously, and releaseThumbnailCreator tears the creator down.
 */
package com.lordedor.androidpc.launcher.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordedor.android.office.thumbnail.ThumbnailManager2;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.CloudFile;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.SimpleListItem;
import com.lordedor.androidpc.launcher.task.ThumbnailLoadTask;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.PriorityBlockingQueue;

public final class FileListAdapter extends ArrayAdapter<ListItem> implements ThumbnailManager2.ThumbnailListener {

	/**
	 * Null until ThumbnailCreatorTask finishes, and null again after releaseThumbnailCreator;
	 * onFailure and createNextThumbnail check it before use.
	 */
	private ThumbnailManager2 thumbnailCreator = null;
	/**
	 * True while a render is in flight, and gridView starts the next one only when it is false. It
	 * starts as true, so gridView does not poll the queue until a callback or createNextThumbnail
	 * has set it to false.
	 */
	private boolean thumbnailReady = true;
	/**
	 * Created only inside ThumbnailCreatorTask, and only when officeType is non-null, so adds and
	 * polls must tolerate null. PriorityBlockingQueue orders paths by natural String order:
	 * "/a/x.hwp" is rendered before "/b/a.hwp" whichever was pushed first.
	 */
	private PriorityBlockingQueue<String> thumbnailQueue;
	/**
	 * Positions drawn as selected in grid mode; setSelectedPositions replaces the whole list.
	 */
	private ArrayList<Integer> selectedPositions = new ArrayList<Integer>();

	/**
	 * Only callback id 0 advances the queue; other ids leave thumbnailReady unchanged.
	 */
	@Override
	public final void onComplete(int id) {
		if (id == 0) {
			thumbnailReady = false;
			this.createNextThumbnail();
		}
	}

	/**
	 * Does not advance once the creator has been released, because createNextThumbnail would
	 * otherwise start building a new one.
	 */
	@Override
	public final void onFailure() {
		if (thumbnailCreator != null) {
			thumbnailReady = false;
			this.createNextThumbnail();
		}
	}

	/**
	 * Compared with "open_storage" to choose layouts and checkbox handling, and to decide whether
	 * grid mode is available at all.
	 */
	private String viewMode;

	private boolean checkable;
	private boolean localListMode;
	private OfficeType officeType;

	/**
	 * This constructor builds no thumbnail creator and no queue, so grid cells built through it
	 * never enqueue renders.
	 */
	public FileListAdapter(Context context, String viewMode) {
		super(context, 0);

		this.viewMode = viewMode;

		checkable = false;
		localListMode = true;
	}

	/**
	 * Starts the asynchronous creator build at once; the context must be an Activity because
	 * ThumbnailCreatorTask casts it.
	 */
	public FileListAdapter(Context context, String viewMode, OfficeType type) {
		this(context, viewMode);

		officeType = type;

		initThumbnailCreator();
	}
	
	public final void setCheckable(boolean checkable) {
		this.checkable = checkable;
		notifyDataSetChanged();
	}
	
	/**
	 * Persists the choice with a synchronous commit, then invalidates the data so every row is
	 * rebuilt with the other layout.
	 */
	public final void setLocalListMode(boolean localListMode) {
		LauncherPreferences.getInstance(getContext()).preferences.edit().putBoolean("is_local_list_mode", localListMode).commit();
		this.localListMode = localListMode;
		notifyDataSetInvalidated();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View listView = localListMode ? listView(position, convertView, parent) : gridView(position, convertView, parent);
		return listView;
	}

	/**
	 * Relies on every recycled view carrying a tag, which listView and gridView always set; a grid
	 * cell's "grid_view_item" tag returns false.
	 */
	private static boolean isListItem(View convertView) {
		return convertView.getTag().equals("list_view_item");
	}

	private View listView(int position, View convertView, ViewGroup parent) {
		if (convertView == null || !isListItem(convertView)) {
			convertView = createListItemView(parent);
		}
		convertView.setTag("list_view_item");

		ListItem item = getItem(position);

        if (viewMode.equals("open_storage")) {
            convertView.setBackgroundResource(R.drawable.bg_file_list_item);

            // Up-directory rows never show a checkbox. In checkable mode their checkbox is
            // INVISIBLE so it still takes its space, and when not checkable every checkbox is
            // GONE.
            if (item instanceof SimpleListItem || !checkable) {
                if (checkable) {
                    convertView.findViewById(R.id.check).setVisibility(View.INVISIBLE);
                } else {
                    convertView.findViewById(R.id.check).setVisibility(View.GONE);
                }
            } else {
                convertView.findViewById(R.id.check).setVisibility(View.VISIBLE);
            }
        }

		// File icon
		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.file_icon);
		if (item.icon != null) {
			ivIcon.setImageDrawable(item.icon);
		}

		// Locker
		ImageView locker = (ImageView) convertView.findViewById(R.id.file_lock_icon);
		// The lock icon follows item.checked; layouts without that icon skip this step.
		if (locker != null)
			locker.setVisibility(item.checked ? View.VISIBLE : View.GONE);

		// File name
		TextView filenameView = (TextView) convertView.findViewById(R.id.file_name);
		TextView descriptionView = (TextView) convertView.findViewById(R.id.file_description);
		if (item instanceof SimpleListItem) { // UP DIRECTORY
			filenameView.setText(getContext().getResources().getString(R.string.up_directory));

		} else if (item.entry.getPath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
			filenameView.setText(getContext().getResources().getString(R.string.storage_sdcard));
		} else {
			filenameView.setText(item.entry.getName());
		}

		descriptionView.setText(item.title);

		return convertView;
	}

	private View createListItemView(ViewGroup parent) {
		// open_storage uses the full list row; any other mode uses the dialog row layout.
		int id = viewMode.equals("open_storage") ? R.layout.file_list_item : R.layout.dialog_file_list_item;
		return LayoutInflater.from(getContext()).inflate(id, parent, false);
	}

	/**
	 * Grid cells exist only in open_storage mode; every other viewMode falls back to listView even
	 * when localListMode is false.
	 */
	private View gridView(int position, View convertView, ViewGroup parent) {
        if (viewMode.equals("open_storage")) {
            // Reinflates when the recycled view is a list row, so grid and list layouts never mix.
            if (convertView == null || isListItem(convertView)) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.file_grid_item, parent, false);
            }
            convertView.setTag("grid_view_item");

            ListItem item = getItem(position);

            // Checkbox
            if (viewMode.equals("open_storage")) {
                if ((item instanceof SimpleListItem) || !checkable) {
                    convertView.findViewById(R.id.check).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.check).setVisibility(View.VISIBLE);
                }
            }

            // Thumbnail view
            ImageView thumbView = (ImageView) convertView.findViewById(R.id.file_icon);
            // Reset first because a recycled cell may still show another file's thumbnail.
            thumbView.setImageResource(R.drawable.template_thumbnail_default);

            boolean isUpDirectory = item instanceof SimpleListItem;

            if (isUpDirectory) {
                thumbView.setImageResource(R.drawable.ic_folder_up_grid);
                thumbView.setBackground(null);
                thumbView.setScaleType(ImageView.ScaleType.CENTER);

            } else if (item.entry.isDirectory()) {
                thumbView.setImageResource(R.drawable.ic_folder_grid);
                thumbView.setBackground(null);
                thumbView.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                // Cloud files get only the placeholder; thumbnails are loaded or queued for local
                // files only.
                if (item.entry instanceof CloudFile) {
                    thumbView.setBackgroundResource(R.drawable.bg_template_item);
                    thumbView.setImageResource(R.drawable.template_thumbnail_default);
                    thumbView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    Resources res = getContext().getResources();
                    thumbView.setBackground(res.getDrawable(R.drawable.bg_grid_view_item));
                    thumbView.setScaleType(ImageView.ScaleType.FIT_XY);

                    File thumbFile = new File(LauncherUtils.getThumbnailPath(getContext(), (LocalFile) item.entry));
                    thumbView.setTag(thumbFile.getName());
                    if (thumbFile.exists()) {
                        // An existing thumbnail is loaded only if the source file still exists and
                        // is smaller than 10 * 1024 * 1024 = 10,485,760 bytes; otherwise the
                        // placeholder set above stays.
                        if (((LocalFile) item.entry).exists() && ((LocalFile) item.entry).length() < 10 * 1024 * 1024) {
                            try {
								new ThumbnailLoadTask(getContext(), thumbView, true).execute(LauncherUtils.getThumbnailPath(getContext(), (LocalFile) item.entry));
                            } catch (Exception e) {
                                thumbView.setImageResource(R.drawable.template_thumbnail_default);
                            }
                        }
                    } else {
                        thumbView.setImageResource(R.drawable.template_thumbnail_default);

                        LocalFile file = (LocalFile) item.entry;
                        String extension = FileUtils.getExtension(file.getPath());
                        // Only extensions that FileExtensions.canEdit accepts for this adapter's
                        // officeType are queued for rendering.
                        boolean isSupportTypeFile = FileExtensions.canEdit(officeType, extension);

                        // queue push
                        if ((!file.isDirectory()) && isSupportTypeFile) {
                            if (thumbnailQueue != null) {
                                thumbnailQueue.add(file.getPath());
                            }
                        }

                        // Starts the pipeline only when no render is in flight; otherwise the path
                        // waits for the next onComplete or onFailure.
                        if (!thumbnailReady) {
                            this.createNextThumbnail();
                        }
                    }
                }
            }

		// Filename view
		TextView filenameView = (TextView) convertView.findViewById(R.id.file_name);
            if (isUpDirectory) {
                filenameView.setText(getContext().getResources().getString(R.string.up_directory));
            } else if (item.entry.getPath().equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                filenameView.setText(getContext().getResources().getString(R.string.storage_sdcard));
            } else {
                filenameView.setText(item.entry.getName());
            }

            // Selection is looked up by adapter position in selectedPositions.
            thumbView.setSelected(selectedPositions.contains(position));
            convertView.findViewById(R.id.check).setSelected(selectedPositions.contains(position));
        } else {
            convertView = listView(position, convertView, parent);
        }

        return convertView;
    }

    /**
     * Takes one path off the queue and either starts a render, setting thumbnailReady to true, or
     * marks the pipeline idle, setting it to false. A path whose thumbnail already exists is
     * dropped and the pipeline goes idle until the next gridView or callback. If the creator is
     * not built yet, it starts building one instead, and this path is not rendered.
     */
    private void createNextThumbnail() {
        String path = null;
        File file = null;
        try {
            // poll throws NullPointerException while thumbnailQueue is still null; it is caught,
            // so path stays null and the pipeline goes idle, just as with an empty queue.
            path = this.thumbnailQueue.poll();
        } catch (Throwable t) {
            Log.d("createThumbnail", t.getMessage());
        }
        if (path != null && path.length() > 0) {
            file = new File(path);
        }

        // Missing files and directories are skipped by setting thumbnailReady to false.
        if (file != null && file.exists() && (!file.isDirectory())) {
            thumbnailReady = true;

            File thumbnail = new File(LauncherUtils.getThumbnailPath(getContext(), file));
            if (thumbnail.exists()) {
                thumbnailReady = false;
            } else {
                if (thumbnailCreator == null) {
                    initThumbnailCreator();
                } else {
                    thumbnailCreator.generateThumbnail(path, LauncherUtils.getThumbnailPath(getContext(), file));
                }
            }
        } else {
            thumbnailReady = false;
        }
    }

    /**
     * pauseAll runs before unbindAll on the same renderer. Once the field is nulled, onFailure
     * stops advancing, and a later initThumbnailCreator builds a fresh creator.
     */
    public final void releaseThumbnailCreator() {
        if (thumbnailCreator != null) {
            ThumbnailManager2 creator = thumbnailCreator;
            try {
                // A failure in pauseAll() is logged so unbindAll() still runs.
                creator.renderer.pauseAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            creator.renderer.unbindAll();

            thumbnailCreator = null;
        }
    }

    /**
     * Builds the creator off the UI thread; thumbnailCreator is set only when the task's
     * onPostExecute runs.
     */
    public final void initThumbnailCreator() {
        if (thumbnailCreator == null) {
            ThumbnailCreatorTask creatorTask = new ThumbnailCreatorTask();
            creatorTask.execute(getContext());
        }
    }

    /**
     * Copies the given positions without notifying, so callers must trigger a redraw themselves.
     */
    public final void setSelectedPositions(java.util.List<Integer> positions) {
        this.selectedPositions.clear();
        this.selectedPositions.addAll(positions);
    }

    /**
     * Constructs ThumbnailManager2 on a background thread and publishes it to thumbnailCreator in
     * onPostExecute on the UI thread.
     */
    private class ThumbnailCreatorTask extends AsyncTask<Context, Void, ThumbnailManager2> {

        @Override
        protected ThumbnailManager2 doInBackground(Context... contextArray) {
            // The cast below requires the passed Context to be an Activity, and throws
            // ClassCastException otherwise.
            Context context = contextArray[0];
            ((Activity) contextArray[0]).getTaskId();

            ThumbnailManager2 creator = new ThumbnailManager2(context, FileListAdapter.this);
            if (officeType != null) {
                // The queue is created here, so gridView cannot enqueue until this task has run; a
                // null officeType leaves the queue null.
                thumbnailQueue = new PriorityBlockingQueue<String>();
                // Each listed office type passes its own fixed number to generateThumbnails; any
                // other type makes no call.
                switch (officeType) {
                    case HWRITE:
                        creator.generateThumbnails(9);
                        break;
                    case HCELL:
                        creator.generateThumbnails(12);
                        break;
                    case HSHOW:
                        creator.generateThumbnails(10);
                        break;
                    case HWP:
                        creator.generateThumbnails(24);
                        break;
                    case HVIEWER:
                        creator.generateThumbnails(31);
                        break;
                    default:
                        break;
                }
            }

            return creator;
        }

        @Override
        protected void onPostExecute(ThumbnailManager2 result) {
            thumbnailCreator = result;
        }
    }

}
