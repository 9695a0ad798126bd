/*
 * Navigation drawer view built on the support library's NavigationMenu and
 * NavigationMenuPresenter. The constructor reads styled attributes, connects the menu to the
 * presenter, adds the presenter's RecyclerView as its child and can inflate a menu and a header.
 * Selections go from the menu callback to the registered listener. applyScrollOffset walks the
 * visible rows and applies a per-row ItemTransform, built lazily and cached by adapter position
 * until the view detaches. onMeasure caps the width at maxWidth, and the presenter state is saved
 * and restored through a Bundle in SavedState.
 */
package com.lordedor.androidpc.navlauncher.widget.mininav;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.R;
import android.support.design.internal.NavigationMenuView;
import android.support.design.internal.ScrimInsetsFrameLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CustomNavigationView extends ScrimInsetsFrameLayout {
   /**
    * Single-entry state sets used by resolveTextColorStateList; the negative entry in
    * disabledState matches when that state is absent.
    */
   private static final int[] checkedState = new int[]{16842912};
   private static final int[] disabledState = new int[]{-16842910};
   private final android.support.design.internal.NavigationMenu menu;
   private final NavigationMenuView menuView;
   @SuppressLint("RestrictedApi")
   public final android.support.design.internal.NavigationMenuPresenter navigationPresenter;
   private CustomNavigationView.NavigationItemSelectedListener listener;
   /**
    * Stays 0 when the attribute is missing, and onMeasure then passes 0 as the exact width for
    * AT_MOST and UNSPECIFIED specs.
    */
   private int maxWidth;
   private MenuInflater menuInflater;
   /**
    * Keyed by adapter position, not by view holder; applyScrollOffset fills it lazily and
    * onDetachedFromWindow empties it.
    */
   private final Map<Integer, ItemTransform> itemHolders;
   private final LinearLayoutManager layoutManager;

   @SuppressLint("RestrictedApi")
   public CustomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      navigationPresenter = new android.support.design.internal.NavigationMenuPresenter();
      itemHolders = new HashMap<>();
      // Rejects a context whose theme is not an AppCompat theme, before any attribute is read.
      android.support.design.internal.ThemeEnforcement.checkAppCompatTheme(context);
      menu = new android.support.design.internal.NavigationMenu(context);
      // The array is recycled at the end of the constructor, so every attribute must be read
      // before that point.
      TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.NavigationView, defStyleAttr, R.style.Widget_Design_NavigationView);
      if (obtainStyledAttributes.hasValue(R.styleable.NavigationView_elevation)) {
         ViewCompat.setElevation(this, obtainStyledAttributes.getDimensionPixelSize(R.styleable.NavigationView_elevation, 0));
      }

      ViewCompat.setFitsSystemWindows(this, obtainStyledAttributes.getBoolean(R.styleable.NavigationView_android_fitsSystemWindows, false));
      this.maxWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.NavigationView_android_maxWidth, 0);
      ColorStateList colorStateList;
      if (obtainStyledAttributes.hasValue(R.styleable.NavigationView_itemIconTint)) {
         colorStateList = obtainStyledAttributes.getColorStateList(R.styleable.NavigationView_itemIconTint);
      } else {
         colorStateList = this.resolveTextColorStateList(16842808);
      }

      boolean hasAttrAppearance = false;
      int attrAppearance = 0;
      if (obtainStyledAttributes.hasValue(R.styleable.NavigationView_itemTextAppearance)) {
         hasAttrAppearance = true;
         attrAppearance = obtainStyledAttributes.getResourceId(R.styleable.NavigationView_itemTextAppearance, 0);
      }

      ColorStateList textColor = null;
      if (obtainStyledAttributes.hasValue(R.styleable.NavigationView_itemTextColor)) {
         textColor = obtainStyledAttributes.getColorStateList(R.styleable.NavigationView_itemTextColor);
      }

      // The theme-derived text color is used only when neither a text appearance nor a text color
      // was given, so a supplied appearance is not overridden.
      if (!hasAttrAppearance && textColor == null) {
         textColor = this.resolveTextColorStateList(16842806);
      }

      Drawable backgroundDrawable = obtainStyledAttributes.getDrawable(R.styleable.NavigationView_itemBackground);
      // With no listener registered, selections return false and count as unhandled.
      this.menu.setCallback(new MenuBuilder.Callback() {
         @Override
         public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
            return listener != null && listener.onNavigationItemSelected(menuItem);
         }

         @Override
         public final void onMenuModeChange(MenuBuilder menu) {
         }
      });
      // A positive id lets the menu store and restore this presenter's state under that key in
      // savePresenterStates.
      this.navigationPresenter.setId(1);
      this.navigationPresenter.initForMenu(context, this.menu);
      this.navigationPresenter.setItemIconTintList(colorStateList);
      if (hasAttrAppearance) {
         this.navigationPresenter.setItemTextAppearance(attrAppearance);
      }

      this.navigationPresenter.setItemTextColor(textColor);
      this.navigationPresenter.setItemBackground(backgroundDrawable);
      this.menu.addMenuPresenter(this.navigationPresenter);
      // getMenuView creates the RecyclerView, so the layout manager cast below only works after
      // this call.
      this.menuView = (NavigationMenuView) this.navigationPresenter.getMenuView(this);
      this.addView(this.menuView);
      this.layoutManager = (LinearLayoutManager) this.menuView.getLayoutManager();
      if (obtainStyledAttributes.hasValue(R.styleable.NavigationView_menu)) {
         int menuResource = obtainStyledAttributes.getResourceId(R.styleable.NavigationView_menu, 0);
         // Suspending updates while the menu is inflated means the presenter rebuilds its rows
         // once, here, instead of once per added item.
         this.navigationPresenter.setUpdateSuspended(true);
         this.getMenuInflater().inflate(menuResource, this.menu);
         this.navigationPresenter.setUpdateSuspended(false);
         this.navigationPresenter.updateMenuView(false);
      }

      if (obtainStyledAttributes.hasValue(R.styleable.NavigationView_headerLayout)) {
         int headerResource = obtainStyledAttributes.getResourceId(R.styleable.NavigationView_headerLayout, 0);
         // The header becomes part of the presenter's list and is what getHeaderCount reports.
         this.navigationPresenter.inflateHeaderView(headerResource);
      }

      obtainStyledAttributes.recycle();
   }

   public CustomNavigationView(Context context) {
      this(context, null);
   }

   public CustomNavigationView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   @Override
   @SuppressLint("RestrictedApi")
   public void onDetachedFromWindow() {
      // Cached transforms hold the old item views, so they are dropped and rebuilt on demand after
      // the view is attached again.
      itemHolders.clear();
      super.onDetachedFromWindow();
   }

   @Override
   @SuppressLint("RestrictedApi")
   protected Parcelable onSaveInstanceState() {
      Parcelable savedState = super.onSaveInstanceState();
      CustomNavigationView.SavedState savedState2 = new CustomNavigationView.SavedState(savedState);
      savedState2.presenterState = new Bundle();
      this.menu.savePresenterStates(savedState2.presenterState);
      return savedState2;
   }

   @Override
   @SuppressLint("RestrictedApi")
   protected void onRestoreInstanceState(Parcelable state) {
      // Assumes the state came from onSaveInstanceState of this class; any other Parcelable throws
      // ClassCastException here.
      CustomNavigationView.SavedState savedState2 = (CustomNavigationView.SavedState) state;
      super.onRestoreInstanceState(savedState2.getSuperState());
      this.menu.restorePresenterStates(savedState2.presenterState);
   }

   public void setNavigationItemSelectedListener(CustomNavigationView.NavigationItemSelectedListener listener) {
      this.listener = listener;
   }

   public final void applyScrollOffset(float itemOffset) {
      if (layoutManager == null) {
         return;
      }
      // Both bounds are inclusive, for example visible positions 2 to 5 apply the offset to rows
      // 2, 3, 4 and 5.
      for (int index = layoutManager.findFirstVisibleItemPosition(), lastIndex = layoutManager.findLastVisibleItemPosition(); index <= lastIndex; index++) {
         // Null when the position has no laid-out holder; such rows are skipped.
         RecyclerView.ViewHolder holder = menuView.findViewHolderForAdapterPosition(index);
         if (holder != null) {
            // Because the key is the adapter position, a recycled view bound to another position
            // gets its own transform.
            ItemTransform itemTransform = itemHolders.get(holder.getAdapterPosition());

            if (itemTransform == null) {
               int type = holder.getItemViewType();
               // The subclass hook is tried first; the built-in types below are used only if it
               // returns null.
               itemTransform = createItemHolder(type, holder.itemView);

               if (itemTransform == null) {
                  // Only view types 0 to 3 are built in; a subclass that uses other types must
                  // handle them in createItemHolder or this throws.
                  switch (type) {
                     case 0: {
                        itemTransform = new TextItemTransform(holder.itemView);
                        break;
                     }
                     case 1: {
                        itemTransform = new TextHeightTransform(holder.itemView);
                        break;
                     }
                     case 2: {
                        itemTransform = new EmptyTransform(holder.itemView);
                        break;
                     }
                     case 3: {
                        itemTransform = new DefaultTransform(holder.itemView);
                        break;
                     }
                     default: {
                        throw new IllegalArgumentException("Non-supported navigation item type");
                     }
                  }
               }

               itemHolders.put(holder.getAdapterPosition(), itemTransform);
            }

            // Runs for cached and new transforms alike, so each visible row tracks the latest
            // offset.
            itemTransform.apply(itemOffset);
         }
      }
   }

   @SuppressLint("RestrictedApi")
   public void setItemBackground(Drawable drawable) {
      this.navigationPresenter.setItemBackground(drawable);
   }

   @Override
   protected void onMeasure(int widthSpec, int heightSpec) {
      int widthMode = MeasureSpec.getMode(widthSpec);
      switch (widthMode) {
         case MeasureSpec.AT_MOST:
            // For example, a parent limit of 400px with maxWidth 280 gives exactly 280, while a
            // limit of 200 gives exactly 200.
            widthSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthSpec), this.maxWidth), MeasureSpec.EXACTLY);
            break;
         case MeasureSpec.UNSPECIFIED:
            // With no parent limit, the width is exactly maxWidth.
            widthSpec = MeasureSpec.makeMeasureSpec(this.maxWidth, MeasureSpec.EXACTLY);
            break;
         case MeasureSpec.EXACTLY:
         default:
            break;
      }

      super.onMeasure(widthSpec, heightSpec);
   }

   public Menu getMenu() {
      return this.menu;
   }

   @SuppressLint("RestrictedApi")
   public int getHeaderCount() {
      return this.navigationPresenter.getHeaderCount();
   }

   @SuppressLint("RestrictedApi")
   public ColorStateList getItemIconTintList() {
      return this.navigationPresenter.getItemTintList();
   }

   @SuppressLint("RestrictedApi")
   public void setItemIconTintList(ColorStateList tintList) {
      this.navigationPresenter.setItemIconTintList(tintList);
   }

   @SuppressLint("RestrictedApi")
   public ColorStateList getItemTextColor() {
      return this.navigationPresenter.getItemTextColor();
   }

   @SuppressLint("RestrictedApi")
   public void setItemTextColor(ColorStateList textColor) {
      this.navigationPresenter.setItemTextColor(textColor);
   }

   @SuppressLint("RestrictedApi")
   public Drawable getItemBackground() {
      return this.navigationPresenter.getItemBackground();
   }

   public void setItemBackgroundResource(int resource) {
      this.setItemBackground(ContextCompat.getDrawable(getContext(), resource));
   }

   @SuppressLint("RestrictedApi")
   public void setCheckedItem(int id) {
      // Unknown ids are ignored; items created by this menu are MenuItemImpl instances, which the
      // cast below relies on.
      MenuItem menuItem = this.menu.findItem(id);
      if (menuItem != null) {
         this.navigationPresenter.setCheckedItem((MenuItemImpl) menuItem);
      }

   }

   @SuppressLint("RestrictedApi")
   public void setItemTextAppearance(int resId) {
      this.navigationPresenter.setItemTextAppearance(resId);
   }

   /**
    * Subclasses return a transform for a view type, or null to fall back to the built-in types.
    */
   protected ItemTransform createItemHolder(int type, View itemView) {
      return null;
   }

   @SuppressLint("RestrictedApi")
   private MenuInflater getMenuInflater() {
      if (this.menuInflater == null) {
         this.menuInflater = new SupportMenuInflater(this.getContext());
      }

      return this.menuInflater;
   }

   /**
    * Builds a three-state list from the given theme attribute and the theme's colorPrimary, or
    * returns null if either cannot be resolved. The first matching entry wins: a disabled item
    * takes the base list's disabled color (even when checked), a checked item takes colorPrimary,
    * and anything else takes the base default color.
    */
   private ColorStateList resolveTextColorStateList(int textColorAttr) {
      TypedValue value = new TypedValue();
      Resources.Theme theme = this.getContext().getTheme();
      if (!theme.resolveAttribute(textColorAttr, value, true)) {
         return null;
      } else {
         ColorStateList systemTextColor = this.getResources().getColorStateList(value.resourceId);
         if (!this.getContext().getTheme().resolveAttribute(R.attr.colorPrimary, value, true)) {
            return null;
         } else {
            // value was overwritten by the second resolveAttribute call, so data now holds the
            // primary color.
            int colorPrimary = value.data;
            int defaultColor = systemTextColor.getDefaultColor();
            return new ColorStateList(new int[][]{disabledState, checkedState, EMPTY_STATE_SET}, new int[]{systemTextColor.getColorForState(disabledState, defaultColor), colorPrimary, defaultColor});
         }
      }
   }

   /**
    * Parcel layout is the superclass fields followed by the presenter Bundle; writeToParcel and
    * the reading constructor keep that order.
    */
   public static class SavedState extends BaseSavedState {
      /**
       * The class loader is passed on to the reading constructor so the Bundle's contents can be
       * unparceled.
       */
      public static final Parcelable.Creator<CustomNavigationView.SavedState> CREATOR = ParcelableCompat.newCreator(new ParcelableCompatCreatorCallbacks<CustomNavigationView.SavedState>() {
         @Override
         public final CustomNavigationView.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new CustomNavigationView.SavedState(parcel, classLoader);
         }

         @Override
         public final CustomNavigationView.SavedState[] newArray(int n) {
            return new CustomNavigationView.SavedState[n];
         }
      });
      public Bundle presenterState;

      public SavedState(Parcel parcel, ClassLoader parcelableClassLoader) {
         super(parcel);
         this.presenterState = parcel.readBundle(parcelableClassLoader);
      }

      public SavedState(Parcelable state) {
         super(state);
      }

      @Override
      public void writeToParcel(Parcel parcel, int n) {
         super.writeToParcel(parcel, n);
         parcel.writeBundle(this.presenterState);
      }
   }

   /**
    * Return true to mark the selection as handled.
    */
   public interface NavigationItemSelectedListener {
      boolean onNavigationItemSelected(MenuItem item);
   }
}
