/*
 * Builds and drives the launcher's side menu list. onCreate filters the SideMenu enum values by
 * device, layout, update support, office type and cloud availability into an adapter, and
 * selectMenu repeats the same filtering to turn a menu value into its list position. Clicks go
 * through onListItemClick, which records selectedMenu and forwards the item to the hosting
 * activity's SideMenuListener. The NEW item instead sets clickLocked, which getView reads to show
 * a progress view, and DROPBOX is intercepted when the cloud service version is incompatible.
 * selectedMenu is saved in the instance state bundle and restored in onActivityCreated, which also
 * picks the first selection.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ListFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.SideMenu;
import com.lordedor.androidpc.launcher.dialog.CloudAlertDialogFragment;
import com.lordedor.androidpc.launcher.dialog.UpdateDialogFragment;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;

public class SideMenuFragment extends ListFragment {
	/**
	 * Holds the filtered items in display order; the positions selectMenu computes must line up
	 * with this order.
	 */
	private ArrayAdapter<SideMenu> menuAdapter;
	/**
	 * The hosting activity when it implements SideMenuListener, otherwise null, which the null
	 * checks in refreshSelectedMenu and onListItemClick guard against.
	 */
	private SideMenuListener listener;

	/**
	 * True while a NEW click is pending: repeat NEW clicks are ignored and popup rows show the
	 * progress view instead of the popup icon. Cleared after 5000 ms, in onResume and in onStop.
	 */
	private boolean clickLocked = false;
	/**
	 * The cloud update dialog while it is shown; its dismiss listener sets this back to null so
	 * the button handlers dismiss only a live dialog.
	 */
	CloudAlertDialogFragment dialogFragment;

	public interface SideMenuListener {
		void onSideMenuItemClicked(SideMenu selectedMenu);

		void refresh(SideMenu selectedMenu);
	}

	/**
	 * Last menu the user moved to, excluding NEW and intercepted DROPBOX clicks; saved with the
	 * instance state and re-checked by selectMenu.
	 */
	private SideMenu selectedMenu;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof SideMenuListener) {
			listener = (SideMenuListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Each row binds title, icon, popup or progress indicator and divider from its SideMenu
		// value; a reused convertView is updated in place.
		menuAdapter = new ArrayAdapter<SideMenu>(getActivity(), R.layout.side_menu_item) {

			@Override
			public final View getView(final int position, View convertView,
					ViewGroup parent) {
				View view = convertView;

				if (view == null) {
					if (getActivity() != null && getActivity().getLayoutInflater() != null) {
						view = getActivity().getLayoutInflater().inflate(R.layout.side_menu_item, parent, false);
					}
				}

				TextView textView = (TextView) view.findViewById(R.id.side_menu_name);
				SideMenu sideMenu = getItem(position);
				Context context = getContext();
				// TEMPLATE's titleResId is a theme attribute, so it is first resolved to a string
				// resource; other items hold a string id directly.
				textView.setText(
					(sideMenu == SideMenu.TEMPLATE ?
						context.getString(LauncherUtils.getResourceIdFromAttr(context, sideMenu.titleResId)) :
						context.getString(sideMenu.titleResId))
				);

				final int iconId = getItem(position).iconResId;
				// A negative iconResId means no icon, so the icon view is removed from layout with
				// GONE.
				if (iconId >= 0) {
					view.findViewById(R.id.side_menu_icon).setVisibility(View.VISIBLE);
					((ImageView) view.findViewById(R.id.side_menu_icon)).setImageResource(iconId);
				} else {
					view.findViewById(R.id.side_menu_icon).setVisibility(View.GONE);
				}

				final SideMenu menu = getItem(position);
				// isPopupMenu is written onto the shared enum constant, so it holds the layout
				// seen at the last bind.
				menu.isPopupMenu = LauncherUtils.isPhoneLayout(getContext());

				if (menu.isPopupMenu) {
					if (clickLocked) {
						view.findViewById(R.id.progress).setVisibility(View.VISIBLE);
						view.findViewById(R.id.ic_popup).setVisibility(View.GONE);
					} else {
						view.findViewById(R.id.progress).setVisibility(View.GONE);
						view.findViewById(R.id.ic_popup).setVisibility(View.VISIBLE);
					}
				} else {
					view.findViewById(R.id.progress).setVisibility(View.GONE);
					view.findViewById(R.id.ic_popup).setVisibility(View.GONE);

				}

				// Dividers show only for items that are not phone items and set isUseDivider.
				if (!menu.isPhone && menu.isUseDivider) {
					view.findViewById(R.id.side_menu_divider).setVisibility(View.VISIBLE);
				} else {
					view.findViewById(R.id.side_menu_divider).setVisibility(View.GONE);
				}

				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Sends the row click through the ListView so onListItemClick and the
						// checked state treat it as a normal item click.
						getListView().performItemClick(v, position, 0);
					}
				});

				return view;
			}
		};

		// Notifications are held off while the list is rebuilt and fired once after the loop.
		menuAdapter.setNotifyOnChange(false);
		menuAdapter.clear();

		SideMenu[] sideMenu = SideMenu.values();
		// Filters run in order: Chromebook drops ALL_DOCUMENT, phone layout keeps only isPhone
		// items, UPDATE needs update support, HVIEWER keeps only supportViewer items, and DROPBOX
		// needs the cloud menu enabled. The remove-then-add pair keeps each item at most once,
		// appended in enum order.
		for (SideMenu menu : sideMenu) {
			// The all-documents menu is hidden on Chromebook.
			if (LordedorActivity.IS_CHROMEBOOK && menu.name().equals(SideMenu.ALL_DOCUMENT.name())) {
				continue;
			}

			if (LauncherUtils.isPhoneLayout(getActivity()) && !menu.isPhone) {
				continue;
			}

			if (menu.equals(SideMenu.UPDATE) && !LauncherUtils.isUpdateSupported(getActivity())) {
				continue;
			}

			final OfficeType officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
			if (officeType.equals(OfficeType.HVIEWER)) {
				if (!menu.supportViewer) {
					continue;
				} else {
					if (!menu.equals(SideMenu.DROPBOX)) {
						menuAdapter.remove(menu);
						menuAdapter.add(menu);
					} else {
						if (CloudDialogHelper.isCloudMenuEnabled(getActivity(), OfficeType.HVIEWER)) {
							menuAdapter.remove(menu);
							menuAdapter.add(menu);
						}
					}
				}
			} else {
				if (menu.equals(SideMenu.DROPBOX)) {
					if (CloudDialogHelper.isCloudMenuEnabled(getActivity(), ((IOfficeTypeActivity)getActivity()).getOfficeType())) {
						menuAdapter.remove(menu);
						menuAdapter.add(menu);
					} else {
						continue;
					}
				} else {
					menuAdapter.remove(menu);
					menuAdapter.add(menu);
				}
			}
		}
		menuAdapter.setNotifyOnChange(true);
		menuAdapter.notifyDataSetChanged();
		setListAdapter(menuAdapter);

		// Retained across configuration changes, so the adapter and selectedMenu survive activity
		// recreation.
		setRetainInstance(true);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Read back under the same key in onActivityCreated.
		outState.putSerializable("selectedSideMenu", selectedMenu);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null) {
			selectedMenu = (SideMenu) savedInstanceState.getSerializable("selectedSideMenu");
		}
		getListView().setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		// Phone layout gets themed dividers without a footer divider; both layouts replace the
		// selector with a transparent drawable.
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			getListView().setDivider(getResources().getDrawable(R.color.color_side_menu_divider));
			getListView().setDividerHeight(getResources().getDimensionPixelSize(R.dimen.divider_height));
			getListView().setFooterDividersEnabled(false);

			getListView().setSelector(new PaintDrawable(Color.TRANSPARENT));

		} else {
			getListView().setDivider(null);
			getListView().setSelector(new PaintDrawable(Color.TRANSPARENT));
		}

		// With no saved choice, RECENT is checked; the listener opens it for HVIEWER, and for
		// other office types only on non-phone layouts. A restored choice is re-applied and opened
		// only on non-phone layouts.
		if (selectedMenu == null) {
			if (((IOfficeTypeActivity)getActivity()).getOfficeType().equals(OfficeType.HVIEWER)) {
				selectMenu(SideMenu.RECENT);
				listener.onSideMenuItemClicked(SideMenu.RECENT);
			} else {
				selectMenu(SideMenu.RECENT);
				if (!LauncherUtils.isPhoneLayout(getActivity())) {
					listener.onSideMenuItemClicked(SideMenu.RECENT);
				}
			}
		} else {
			if (!LauncherUtils.isPhoneLayout(getActivity())) {
				selectMenu(selectedMenu);
				listener.onSideMenuItemClicked(selectedMenu);
			}
		}

		// 스크롤바 삭제
		getListView().setVerticalScrollBarEnabled(false);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		clickLocked = false;

		if (selectedMenu == null) {
			// Takes the ListView's checked row as the selection when none was set yet.
			selectedMenu = menuAdapter.getItem(getListView().getCheckedItemPosition());
		}
		super.onResume();
	}

	/**
	 * Re-checks the current menu and asks the listener to reload its content; does nothing before
	 * a menu is selected.
	 */
	public final void refreshSelectedMenu() {
		if (selectedMenu != null) {
			selectMenu(selectedMenu);
			if (listener != null) {
				listener.refresh(selectedMenu);
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (!isAdded()) {
			return;
		}

		// Only landscape continues to the scroll below.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			return;
		}

		if (getListView() != null) {
			// The 100 ms background sleep gives the list time to lay out for the new
			// configuration; onPostExecute then scrolls the checked row to the top if the fragment
			// is still visible.
			new AsyncTask() {
				// Scrolls to the checked item after a short delay
				@Override
				protected Object doInBackground(Object[] objects) {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return null;
				}

				@Override
				protected void onPostExecute(Object o) {
					if (isVisible()) {
						getListView().setSelectionFromTop(getListView().getCheckedItemPosition(), 0);
					}
				}
			}.execute();
		}
	}

	@Override
	public void onStop() {
		// Puts the check back on selectedMenu, which a NEW click may have moved, and clears the
		// lock so a later return does not stay blocked.
		selectMenu(selectedMenu);

		clickLocked = false;

		super.onStop();
	}

	@Override
	public void onListItemClick(ListView l, View v, final int position, long id) {
		super.onListItemClick(l, v, position, id);
		final SideMenu selectedSideMenuItem = menuAdapter.getItem(position);

		// NEW leaves selectedMenu unchanged: its row is checked for a moment, and after 5000 ms
		// the check returns to selectedMenu. The listener is still told about NEW below.
		if (selectedSideMenuItem.equals(SideMenu.NEW)) {
			if (clickLocked) {
				return;
			}

			selectMenu(selectedMenu);

			clickLocked = true;
			getListView().setItemChecked(position, true);
			getListView().setSelection(position);

			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					clickLocked = false;
					if (isVisible()) {
						selectMenu(selectedMenu);
						// Rebinding the rows makes getView see clickLocked as false and hide the
						// progress view.
						menuAdapter.notifyDataSetChanged();
					}
				}
			}, 5000);

		} else {
			if (selectedSideMenuItem.equals(SideMenu.DROPBOX)) {
				// An incompatible cloud service version stops navigation to DROPBOX. With update
				// support a dialog offers the in-app update, otherwise a store page opens; either
				// way the check returns to selectedMenu and the listener is not called.
				if (!CloudServiceHelper.isServiceVersionCompatible((Context) getActivity())) {
					if (LauncherUtils.isUpdateSupported(getActivity())) {
						View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_confirm_update_service, null);
						((TextView)contentView.findViewById(R.id.dialog_title)).setText(R.string.cloud);
						contentView.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (dialogFragment != null) {
									dialogFragment.dismiss();
								}
							}
						});
						contentView.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								FragmentManager fragmentManager = getActivity().getFragmentManager();
								OfficeType officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
								// An update dialog already added under this tag is reused; the
								// remove and add in one transaction re-add it with the module code
								// for the current office type. commitAllowingStateLoss lets this
								// commit even after state was saved.
								UpdateDialogFragment updateDialog = (UpdateDialogFragment) fragmentManager.findFragmentByTag("UpdateDialogFragment");
								if (updateDialog == null) {
									updateDialog = new UpdateDialogFragment();
								}
								// Shows the update dialog unless it is already visible
								if (!updateDialog.isVisible()) {
									FragmentTransaction transaction = fragmentManager.beginTransaction();
									Bundle arguments = updateDialog.getArguments();
									if (arguments == null) {
										arguments = new Bundle();
										updateDialog.setArguments(arguments);
									}
									arguments.putInt("module_code", LauncherUtils.getOfficeCode(officeType));
									transaction.remove(updateDialog);
									transaction.add(updateDialog, "UpdateDialogFragment");
									transaction.commitAllowingStateLoss();
								}
								if (dialogFragment != null) {
									dialogFragment.dismiss();
								}
							}
						});
						AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.cloudDialogStyle)
								.setView(contentView)
								.create();

						dialogFragment = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								dialogFragment = null;
							}
						}, false);
					} else {
						Context context = getActivity();
						String url = "market://details?id=com.lordedor.androidpc.cloud_service";
						// A build flag switches to a store-specific URI. If nothing handles it, a
						// web URL is used instead, and when that or the default market URI does
						// not resolve either, a toast reports it.
						if (context.getResources().getBoolean(R.bool.is_build_onestore)) {
							url = "onestore://common/product/0000704824";
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							if (intent.resolveActivity(context.getPackageManager()) != null) {
								context.startActivity(intent);
								selectMenu(selectedMenu);
								return;
							} else {
								url = "http://onesto.re/0000704824";
							}
						}
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						if (intent.resolveActivity(context.getPackageManager()) != null) {
							context.startActivity(intent);
						} else {
							Toast.makeText(context, R.string.msg_error_activity_not_found, Toast.LENGTH_LONG).show();
						}

					}
					selectMenu(selectedMenu);
					return;
				}
			}

			// Only ordinary destinations become selectedMenu.
			selectedMenu = selectedSideMenuItem;
		}

		if (listener != null) {
			listener.onSideMenuItemClicked(selectedSideMenuItem);
		}
	}

	/**
	 * Walks SideMenu values with the same filters as onCreate and counts the items before menu,
	 * for HVIEWER only those with supportViewer; two earlier surviving items give position 2. The
	 * match also becomes selectedMenu, and the row is checked and scrolled to. Does nothing when
	 * the office type is null.
	 */
	public final void selectMenu(SideMenu menu) {
		OfficeType officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
		if (officeType != null) {
			int position = 0;
			SideMenu[] sideMenu = SideMenu.values();
			for (SideMenu item : sideMenu) {
				if (LordedorActivity.IS_CHROMEBOOK && item == SideMenu.ALL_DOCUMENT) {
					continue;
				}

				if (LauncherUtils.isPhoneLayout(getActivity()) && !item.isPhone) {
					continue;
				}

				if (item == SideMenu.UPDATE && !LauncherUtils.isUpdateSupported(getActivity())) {
					continue;
				}

				if (item == SideMenu.DROPBOX) {
					if (!CloudDialogHelper.isCloudMenuEnabled(getActivity(), officeType)) {
						continue;
					}
				}

				if (!menu.equals(item)) {
					if (officeType.equals(OfficeType.HVIEWER)) {
						if (item.supportViewer) {
							position++;
						}
					} else {
						position++;
					}
				} else {
					selectedMenu = item;
					break;
				}
			}
			getListView().setItemChecked(position, true);
			getListView().setSelection(position);
		}
	}
}
