/*
 * Shows the recent documents of the host activity's office type as a paged grid. A background
 * RecentFilesTask loads the list, its result becomes a PreviewPagerAdapter that builds each page
 * of tile rows, and an IconPageIndicator follows the pager. A ContentObserver registered in
 * onCreateView on the recent-files URI reloads the list, and onDestroyView unregisters it. Tiles
 * for cloud paths share the cloudFiles cache: filling a page stores each path's account info, and
 * the tile click handler reads it back to check transfer state and the page to open at. The empty
 * view acts as a loading indicator until the first load ends.
 */
package com.lordedor.androidpc.launcher.phone;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo2;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.FileInfo;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.task.RecentFilesTask;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RecentPreviewFragment extends Fragment {
	/**
	 * Cache from a cloud file's path to its account info. It is created lazily while pages are
	 * filled, read by tile clicks, and cleared and nulled in onDestroyView, so the next view
	 * refills it from scratch.
	 */
	HashMap<String, CloudFileInfo2> cloudFiles;
	private IconPageIndicator pageIndicator;
	/**
	 * Read once from the host activity in onCreate. It picks the empty-state image and is passed
	 * to the load task and to the file openers.
	 */
	OfficeType officeType;
	public PreviewPagerAdapter pagerAdapter;
	private ViewPager pager;
	private RecentChangeObserver changeObserver;
	private View emptyView;

	/**
	 * Grid shape shared by every instance because it is static. Both getCount and fillPage read
	 * it, so a page holds itemsPerRow * rowsPerPage tiles (2 with these values), and maxItemCount
	 * caps the pages at ceil(6 / 2) = 3.
	 */
	public static int rowsPerPage = 1;
	public static int itemsPerRow = 2;
	public static int maxItemCount = 6;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Retained across configuration changes, so these fields survive a rotation while the
		// views are rebuilt.
		setRetainInstance(true);
		// The host activity must implement IOfficeTypeActivity, or this cast throws
		// ClassCastException.
		officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recent_preview, null);

		emptyView = view.findViewById(R.id.recent_preview_empty);
		ImageView emptyImage = (ImageView) view.findViewById(R.id.recent_empty_image);
		
		// Any other office type leaves the layout's default empty image.
		if (officeType == OfficeType.HWP) {
			emptyImage.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_recent_empty_img_hwp));
		} else if (officeType == OfficeType.HWRITE) {
			emptyImage.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_recent_empty_img_hword));
		} else if (officeType == OfficeType.HCELL) {
			emptyImage.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_recent_empty_img_cell));
		} else if (officeType == OfficeType.HSHOW) {
			emptyImage.setImageDrawable(getActivity().getResources()
					.getDrawable(R.drawable.ic_recent_empty_img_show));
		}
		pager = (ViewPager) view.findViewById(R.id.recent_preview_pager);
		pageIndicator = (IconPageIndicator) view
				.findViewById(R.id.recent_preview_pager_indicator);

		// The Handler is created on the main thread, so onChange runs there and can touch views.
		// Because notifyForDescendants is true, changes under any URI below the recent-files URI
		// also trigger it.
		changeObserver = new RecentChangeObserver(new Handler());
		Uri uri = RecentProvider.getRecentFilesUri(getActivity());
		getActivity().getContentResolver().registerContentObserver(uri, true,
				changeObserver);

		// Until the first load finishes, the empty view shows only its progress indicator;
		// loadRecentFiles later switches it to the empty content or hides it.
		if (isAdded()) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.findViewById(R.id.recent_empty_progress).setVisibility(
					View.VISIBLE);
			emptyView.findViewById(R.id.recent_empty_content).setVisibility(
					View.GONE);
		}

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Loading waits until onActivityCreated so the task's callback finds the pager, indicator
		// and emptyView already set up by onCreateView.
		loadRecentFiles();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (cloudFiles != null) {
			cloudFiles.clear();
			cloudFiles = null;
		}

		Activity activity = getActivity();
		if (activity != null) {
			activity.getContentResolver().unregisterContentObserver(
					changeObserver);
		}
	}


	final class RecentChangeObserver extends ContentObserver {
		public RecentChangeObserver(Handler handler) {
			super(handler);
		}

		@Override
		public final void onChange(boolean selfChange) {
			// Reloads only while the fragment is attached and not resumed; changes that arrive
			// while it is resumed do not rebuild the pager here.
			if (isAdded() && !isResumed()) {
				loadRecentFiles();
			}
		}
	}

	/**
	 * 최근 문서 목록을 백그라운드에서 읽어 pager 를 다시 구성함
	 */
	final void loadRecentFiles() {
		// The task's onPostExecute runs on the main thread and replaces the whole adapter each
		// time, so every reload rebuilds all pages rather than updating them.
		RecentFilesTask filesTask = new RecentFilesTask(getActivity(),
				officeType) {
			@Override
			protected final void onPreExecute() {

			}

			@Override
			protected final void onPostExecute(ArrayList<FileInfo> result) {
				ArrayList<FileInfo> localFiles = result;

				// The result is copied into a new list that the adapter then owns.
				ArrayList<FileInfo> files = new ArrayList<FileInfo>();
				for (FileInfo fileInfo : localFiles) {
					files.add(fileInfo);
				}

				pagerAdapter = new PreviewPagerAdapter(getActivity(),
						files);
				pager.setAdapter(pagerAdapter);

				// The indicator is rebound after each new adapter so its icons match the new
				// getCount.
				pageIndicator.setViewPager(pager);
				pageIndicator.updateIndicators();

				// With no files the adapter still reports one page of invisible tiles, so the
				// indicator is hidden and the empty content replaces the progress indicator.
				if (files.size() == 0) {
					pageIndicator.setVisibility(View.GONE);
					if (isAdded()) {
						emptyView.setVisibility(View.VISIBLE);
						emptyView.findViewById(R.id.recent_empty_progress)
								.setVisibility(View.GONE);
						emptyView.findViewById(R.id.recent_empty_content)
								.setVisibility(View.VISIBLE);
					}
				} else {
					pageIndicator.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				}
			}
		};
		filesTask.execute();
	}

	final class PreviewPagerAdapter extends PagerAdapter {
		private LayoutInflater inflater;
		private Context context;

		private ArrayList<FileInfo> items;

		private Animation fadeAnimation;

		public PreviewPagerAdapter(Context context, ArrayList<FileInfo> items) {
			// With a null context, items and inflater stay null, and getCount then reports one
			// page.
			if (context == null) {
				return;
			}
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			this.items = items;

			// One fade-in animation object is shared by every thumbnail this adapter sets up.
			fadeAnimation = AnimationUtils.loadAnimation(context,
					android.R.anim.fade_in);
		}

		@Override
		public final int getCount() {
			int size = 0;

			if (items != null) {
				size = items.size();
			}

			/* 항목이 없을 때는 empty view 를 띄우기 위해 pager 생성 */
			if (size == 0) {
				return 1;
			}

			// Pages needed at itemsPerRow * rowsPerPage tiles each, rounded up: with the defaults,
			// 5 files give ceil(5 / 2.0) = 3 pages.
			int pages = (int) Math.ceil(size
					/ (double) (itemsPerRow * rowsPerPage));

			/* 문서 최대 개수 관련 변수로 계산한 페이지수보다 실제 문서 개수에 의해 계산한 페이지수가 클 경우 */
			int maxPages = (int) Math.ceil(maxItemCount / (double) (itemsPerRow * rowsPerPage));
			// Files past maxItemCount get no page: with the defaults, 9 files give 5 pages, capped
			// to 3, so only the first 6 files show.
			if (pages > maxPages) {
				return maxPages;
			}

			return pages;

		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			LinearLayout page = new LinearLayout(this.context);
			page.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			page.setOrientation(LinearLayout.VERTICAL);
			page.setGravity(Gravity.CENTER);
			fillPage(page, position);

			// The page view is its own key object, which isViewFromObject matches by identity and
			// destroyItem removes.
			container.addView(page, 0);
			return page;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			if (object instanceof View) {
				container.removeView((View) object);
			}
		}

		@Override
		public final boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public final int getItemPosition(Object object) {
			// POSITION_NONE: 데이터 변경 시 항상 페이지를 다시 생성
			return -2;
		}

		/**
		 * Builds rowsPerPage equal-weight rows of itemsPerRow equal-width tiles. Tiles past the
		 * end of items stay in the layout but are invisible, which keeps the grid shape on the
		 * last page.
		 */
		private void fillPage(LinearLayout page, int position) {

			for (int row = 0; row < rowsPerPage; row++) {
				LinearLayout rowLayout = new LinearLayout(this.context);
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setGravity(Gravity.CENTER);
				LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, 0);
				rowLayoutParams.weight = 1;
				rowLayout.setLayoutParams(rowLayoutParams);
				page.addView(rowLayout);

				for (int column = 0; column < itemsPerRow; column++) {
					LinearLayout recentPreviewItem = (LinearLayout) inflater
							.inflate(R.layout.recent_preview_item, null);

					LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
							0, ViewGroup.LayoutParams.WRAP_CONTENT);
					itemParams.gravity = Gravity.CENTER;
					itemParams.weight = 1;
					// The first column gets an outer left margin and every other column gets a
					// right margin.
					if (column == 0) {
						itemParams
								.setMargins(
										(int) getResources()
												.getDimension(
														R.dimen.phone_recent_preview_item_margin),
										0, 0, 0);
					} else {
						itemParams
								.setMargins(
										0,
										0,
										(int) getResources()
												.getDimension(
														R.dimen.phone_recent_preview_item_margin),
										0);
					}

					rowLayout.addView(recentPreviewItem, itemParams);

					// A tile's item index is its offset within the page plus the page start. For
					// example, page 2, row 0, column 1 gives 1 + 2 * 1 * 2 = 5. The position 0
					// branch adds 0, which matches the general formula.
					int itemIndex = (itemsPerRow * row) + column;

					if (position == 0) {
						itemIndex += position;
					} else {
						itemIndex += itemsPerRow * rowsPerPage * position;
					}

					if (itemIndex >= 0 && itemIndex < items.size()) {
						final FileInfo fileInfo = items.get(itemIndex);

						View deleteBtn = recentPreviewItem
								.findViewById(R.id.delete);
						deleteBtn.setVisibility(View.GONE);

						final ImageView thumbnail = (ImageView) recentPreviewItem
								.findViewById(R.id.file_icon);
						final View contentBtn = recentPreviewItem
								.findViewById(R.id.recent_preview_item_content);
						
						// 썸네일 뷰 default 이미지 설정
						thumbnail.setImageResource(R.drawable.template_thumbnail_default);
						// The default image is stretched with FIT_XY until a loaded thumbnail
						// switches the scale type.
						thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
						
						// Cloud paths are checked here while the page is built, before any click,
						// and each path is looked up only while it is absent from the cache.
						if (CloudServiceHelper
								.isCloudFilePath(fileInfo.subtitle)) {
							boolean success = true;

							if (cloudFiles == null) {
								cloudFiles = new HashMap<String, CloudFileInfo2>();
							}

							if (cloudFiles == null
									|| !cloudFiles
											.containsKey(fileInfo.subtitle)) {
								CloudFileInfo2 cloudFile = CloudServiceHelper
										.buildAccountInfo(getActivity(),
												fileInfo.subtitle, false);
								int downloadSequence = CloudServiceHelper.getDocumentLoadingState(
										getActivity(), cloudFile.accountId, null,
										fileInfo.subtitle, getActivity()
												.getTaskId());

								// A status of 0 or below means no transfer is running for this
								// file. The file is looked up in its folder info first, and the entry is cached only
								// on success. During a transfer the entry is cached without
								// a look-up.
								if (downloadSequence <= 0) {
									success = CloudServiceHelper
											.findLocalFileInfo(
													fileInfo.subtitle,
													cloudFile);

									if (success) {
										if (cloudFiles
												.containsKey(fileInfo.subtitle)) {
											cloudFiles
													.remove(fileInfo.subtitle);
										}

										cloudFiles.put(fileInfo.subtitle,
												cloudFile);
									}
								} else {
									cloudFiles.put(fileInfo.subtitle, cloudFile);
								}
							}

							// When the folder info look-up fails, the recent row is removed by
							// _id taken from fileInfo.count; the local copy is kept.
							if (!success) {
								Uri uri = RecentProvider.getRecentFilesUri(getActivity());
								String walhere = "_id=" + 
										fileInfo.count;
								getActivity().getContentResolver().delete(uri,walhere,null);
							}
						}

						// A thumbnail is loaded only for a file that exists locally; otherwise the
						// default image stays.
						if (new File(fileInfo.subtitle).exists()) {
							new AsyncTask<ImageView, Void, Bitmap>() {
								private ImageView thumbnailView;

								@Override
								protected final Bitmap doInBackground(
										ImageView... params) {
									// Runs off the main thread; the ImageView passed to execute is
									// kept in thumbnailView for onPostExecute.
									return loadThumbnail(params);
								}

								@Override
								protected final void onPostExecute(
										Bitmap bitmap) {
									// A null bitmap leaves the default image and FIT_XY scale in
									// place.
									if (thumbnailView != null && bitmap != null) {
										thumbnailView.setImageBitmap(bitmap);
										thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
									}
								}

								private Bitmap loadThumbnail(
										ImageView... mthumbnail) {
									String thumbPath = "";
									try{
									thumbPath = LauncherUtils
											.getThumbnailPath(
													getActivity(),
													new LocalFile(
															fileInfo.subtitle));
									}catch(Exception e) {
										Logger.errorWithThrowable("", e.getMessage(), e);
									}
									thumbnailView = mthumbnail[0];
									Bitmap bitmap = LauncherUtils
											.getSquareThumbnail(thumbPath);
									return bitmap;
								}
							}.execute(thumbnail);
						}

						thumbnail.setContentDescription(fileInfo.title);
						contentBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public final void onClick(View v) {
								File sourceFile = null;
								int downloadSequence;

								sourceFile = new File(fileInfo.subtitle);
								// Only paths cached while filling a page take the cloud branch. A
								// cloud path whose look-up failed was never cached, so it falls
								// through to the plain open below.
								if(cloudFiles != null && cloudFiles.containsKey(sourceFile.getAbsolutePath())){
								CloudFileInfo2 sourceCloudFiles = cloudFiles
										.get(sourceFile.getAbsolutePath());

								// The transfer state is queried again at click time, now with the
								// cached fileId, because it can change after the page was built.
								downloadSequence = CloudServiceHelper
										.getDocumentLoadingState(getActivity(),
												sourceCloudFiles.accountId,
												sourceCloudFiles.fileId,
												sourceFile.getAbsolutePath(),
												getActivity().getTaskId());
								
								// Any positive state blocks opening. State 2 shows the downloading
								// message, state 1 shows the cloud_busy_uloading message, and any
								// other positive value shows the already-open message.
								if (downloadSequence > 0) {
									switch (downloadSequence) {
									case 2:
										Toast.makeText(
												new ContextThemeWrapper(
														getActivity(),
														android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
												String.format(
														getText(
																R.string.cloud_busy_downloading)
																.toString(),
														sourceFile.getName()),
												Toast.LENGTH_SHORT).show();
										break;
									case 1:
										Toast.makeText(
												new ContextThemeWrapper(
														getActivity(),
														android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
												String.format(
														getText(
																R.string.cloud_busy_uloading)
																.toString(),
														sourceFile.getName()),
												Toast.LENGTH_SHORT).show();
		
										break;
									default:
										Toast.makeText(
												new ContextThemeWrapper(
														getActivity(),
														android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
												R.string.msg_open_fail_already_open,
												Toast.LENGTH_SHORT).show();
		
										break;
									}

									return;
								}

								// With no remote id yet, the file is looked up in its folder info again. On failure the
								// entry is dropped from the cache, the list reloads, and a
								// not-found message is shown.
								if (sourceCloudFiles.fileId == null) {
									boolean success = CloudServiceHelper
											.findLocalFileInfo(
													fileInfo.subtitle,
													sourceCloudFiles);

									if (!success) {
										cloudFiles.remove(sourceFile
												.getAbsolutePath());
										loadRecentFiles();

										Toast.makeText(
												getActivity(),
												getString(
														R.string.msg_file_not_found,
														fileInfo.subtitle),
												Toast.LENGTH_SHORT).show();
										return;
									}
								}

								// A cached cloud file that exists locally opens at its cached
								// focusPage. A missing one falls through to the not-found branch
								// below.
								if (sourceFile != null && sourceFile.exists()) {
									CloudFileInfo2 cloudFile = cloudFiles
											.get(sourceFile.getAbsolutePath());

									// The cached focusPage is used as the page index to
									// open at.
									int pageIndex = cloudFile
											.focusPage;
									LauncherUtils.openFileAtPage(getActivity(), officeType, pageIndex, new LocalFile(
											fileInfo.subtitle));
									return;
								}
								}
								
								// Non-cloud files open through openSharedFile. A file that is gone
								// from disk reloads the list and shows the not-found message.
								if(sourceFile != null && sourceFile.exists())
									LauncherUtils.openSharedFile(getActivity(), officeType, new LocalFile(fileInfo.subtitle), false);
								else {
									loadRecentFiles();

									Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, fileInfo.subtitle), Toast.LENGTH_SHORT).show();
								}
							}
						});

						TextView filename = (TextView) recentPreviewItem
								.findViewById(R.id.file_name);
						filename.setText(fileInfo.title);

						thumbnail.setAnimation(fadeAnimation);

						recentPreviewItem.setFocusable(true);
						// A tap anywhere on the tile is forwarded to the content view's click
						// handler, so both run the same open logic.
						recentPreviewItem.setOnClickListener(new View.OnClickListener() {
							@Override
							public final void onClick(View v) {
								contentBtn.performClick();
							}
						});
					} else {
						// INVISIBLE rather than GONE keeps the empty slot's weighted width, so the
						// remaining tiles keep their positions.
						recentPreviewItem.setVisibility(View.INVISIBLE);
					}
				}
			}
		}
	}
}
