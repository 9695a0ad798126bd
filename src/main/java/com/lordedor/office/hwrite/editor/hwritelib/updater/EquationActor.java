/*
 * Fills the editor's equation and math-symbol gallery lists, and switches a few controls on or off
 * from the current selection. Most inner updaters build their List once: they pass fixed preset
 * ids, a starting font size and a cell-size class to initEquationList, which renders each preset
 * through the native WriteInterface into a bitmap and enlarges the bitmap or shrinks the font
 * until the drawing fits. Symbol updaters copy an id array from WriteConstants.MathSymbolValue and
 * pass it to initSymbolList, which renders each symbol into a fixed square cell and lowers the
 * font until it fits. The isInit flag in the shared base class stops an updater from rebuilding
 * after its first build, while the selection is cleared on every refresh. The updaters are
 * non-static inner classes, so they must be created through an EquationActor instance and share
 * its size constants and private helpers.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.data.Attribute.ContainerType;
import com.lordedor.androidpc.common.control.data.Attribute.UIType;
import com.lordedor.androidpc.common.control.skin.ColorInfo;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.skin.Skin;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.common.util.algo.SparseArray;
import com.tf.ni.Bounds;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Holds the dp size constants and the two private list builders; every updater is an inner class
 * so it can reach them directly.
 */
public class EquationActor {
  /**
   * Updater for a gallery of five equation presets, using the SIZE_TYPE_COMMON_2 cell ladder and a
   * starting font size of 8.
   */
  public class SummationListUpdater extends EquationInitUpdater {
    public SummationListUpdater() {
      super();
    }

    /**
     * Clears the selection on every refresh, then builds the list only on the first refresh whose
     * control context is an HWrite. If the context is anything else, isInit stays false and the
     * build is tried again on the next refresh.
     */
    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      // The selection is reset before the isInit check, so it is cleared on later refreshes too,
      // not only when the list is first built.
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        // The flag is raised before the build starts, so if initEquationList throws, later
        // refreshes do not try the build again.
        isInit = true;
        // The 8 is the starting font size, not a pixel width; on the tablet UI initEquationList
        // scales it to (int)(8 * 1.6 * 0.5) = 6.
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    /**
     * Each id is passed unchanged to drawMathPresetEquation, and the list order is the order in
     * which the items appear.
     */
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x600));
      valueList.add(Integer.valueOf(0x601));
      valueList.add(Integer.valueOf(0x602));
      valueList.add(Integer.valueOf(0x603));
      valueList.add(Integer.valueOf(0x604));
      return valueList;
    }
    
    /**
     * Returns an empty list, so initEquationList gives the items no caption; since visibleName is
     * false, no name is drawn into the bitmaps either.
     */
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }
  
  /**
   * Updater for ten equation presets, sized exactly like the five-item list above: COMMON_2 cells
   * and a starting font size of 8.
   */
  public class ProductsAndCo_ProductsListUpdater extends EquationInitUpdater {
    public ProductsAndCo_ProductsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        // On a UI type other than APC115 and APC130 the offset is 4, so COMMON_2 gives a 58 dp
        // small cell (62 − 4), 122 dp medium, 186 dp large and a 46 dp height.
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    /**
     * The ten ids are consecutive; inserting one shifts every later item's position in the
     * gallery.
     */
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x605));
      valueList.add(Integer.valueOf(0x606));
      valueList.add(Integer.valueOf(0x607));
      valueList.add(Integer.valueOf(0x608));
      valueList.add(Integer.valueOf(0x609));
      valueList.add(Integer.valueOf(0x60A));
      valueList.add(Integer.valueOf(0x60B));
      valueList.add(Integer.valueOf(0x60C));
      valueList.add(Integer.valueOf(0x60D));
      valueList.add(Integer.valueOf(0x60E));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for ten consecutive presets drawn in COMMON_2 cells with a starting font size of 8.
   */
  public class UnionsAndIntersectionsListUpdater extends EquationInitUpdater {
    public UnionsAndIntersectionsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        // On the APC130 UI the offset is −1, so these cells grow by 1 dp: 63, 127 and 191 dp wide
        // and 51 dp high.
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x60F));
      valueList.add(Integer.valueOf(0x610));
      valueList.add(Integer.valueOf(0x611));
      valueList.add(Integer.valueOf(0x612));
      valueList.add(Integer.valueOf(0x613));
      valueList.add(Integer.valueOf(0x614));
      valueList.add(Integer.valueOf(0x615));
      valueList.add(Integer.valueOf(0x616));
      valueList.add(Integer.valueOf(0x617));
      valueList.add(Integer.valueOf(0x618));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for a further ten consecutive presets, sized like the previous COMMON_2 lists.
   */
  public class OtherLargeOperatorsListUpdater extends EquationInitUpdater {
    public OtherLargeOperatorsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x619));
      valueList.add(Integer.valueOf(0x61A));
      valueList.add(Integer.valueOf(0x61B));
      valueList.add(Integer.valueOf(0x61C));
      valueList.add(Integer.valueOf(0x61D));
      valueList.add(Integer.valueOf(0x61E));
      valueList.add(Integer.valueOf(0x61F));
      valueList.add(Integer.valueOf(0x620));
      valueList.add(Integer.valueOf(0x621));
      valueList.add(Integer.valueOf(0x622));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for five presets in COMMON_2 cells with a starting font size of 8.
   */
  public class CommonLargeOperatorsListUpdater extends EquationInitUpdater {
    public CommonLargeOperatorsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    /**
     * These ids are not in ascending order, and the items appear in exactly this order, so
     * reordering these lines reorders the gallery.
     */
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x625));
      valueList.add(Integer.valueOf(0x624));
      valueList.add(Integer.valueOf(0x623));
      valueList.add(Integer.valueOf(0x627));
      valueList.add(Integer.valueOf(0x626));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for three presets; a short list like this still starts every item from the small
   * COMMON_2 width.
   */
  public class DifferentialListUpdater extends EquationInitUpdater {
    public DifferentialListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x512));
      valueList.add(Integer.valueOf(0x513));
      valueList.add(Integer.valueOf(0x514));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for nine consecutive presets in COMMON_2 cells with a starting font size of 8.
   */
  public class ContourIntegralListUpdater extends EquationInitUpdater {
    public ContourIntegralListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x509));
      valueList.add(Integer.valueOf(0x50A));
      valueList.add(Integer.valueOf(0x50B));
      valueList.add(Integer.valueOf(0x50C));
      valueList.add(Integer.valueOf(0x50D));
      valueList.add(Integer.valueOf(0x50E));
      valueList.add(Integer.valueOf(0x50F));
      valueList.add(Integer.valueOf(0x510));
      valueList.add(Integer.valueOf(0x511));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for nine consecutive presets, sized like the list above it.
   */
  public class IntegralListUpdater extends EquationInitUpdater {
    public IntegralListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex) {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x500));
      valueList.add(Integer.valueOf(0x501));
      valueList.add(Integer.valueOf(0x502));
      valueList.add(Integer.valueOf(0x503));
      valueList.add(Integer.valueOf(0x504));
      valueList.add(Integer.valueOf(0x505));
      valueList.add(Integer.valueOf(0x506));
      valueList.add(Integer.valueOf(0x507));
      valueList.add(Integer.valueOf(0x508));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets using the larger SIZE_TYPE_COMMON_1 cell ladder with a starting font
   * size of 8.
   */
  public class CasesAndStacksListUpdater extends EquationInitUpdater {
    public CasesAndStacksListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        // On the APC115 UI the offset is 0, so COMMON_1 cells start at 80 dp wide and 70 dp high
        // and may grow to 162 dp, then 244 dp.
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x722));
      valueList.add(Integer.valueOf(0x723));
      valueList.add(Integer.valueOf(0x724));
      valueList.add(Integer.valueOf(0x725));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets in COMMON_1 cells with a starting font size of 8.
   */
  public class BracketsWithSeparatorsListUpdater extends EquationInitUpdater {
    public BracketsWithSeparatorsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x70C));
      valueList.add(Integer.valueOf(0x70D));
      valueList.add(Integer.valueOf(0x70E));
      valueList.add(Integer.valueOf(0x70F));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for twelve consecutive presets in COMMON_1 cells.
   */
  public class BracketListUpdater extends EquationInitUpdater {
    public BracketListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x700));
      valueList.add(Integer.valueOf(0x701));
      valueList.add(Integer.valueOf(0x702));
      valueList.add(Integer.valueOf(0x703));
      valueList.add(Integer.valueOf(0x704));
      valueList.add(Integer.valueOf(0x705));
      valueList.add(Integer.valueOf(0x706));
      valueList.add(Integer.valueOf(0x707));
      valueList.add(Integer.valueOf(0x708));
      valueList.add(Integer.valueOf(0x709));
      valueList.add(Integer.valueOf(0x70A));
      valueList.add(Integer.valueOf(0x70B));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for eighteen consecutive presets in COMMON_1 cells with a starting font size of 8.
   */
  public class SingleBracketListUpdater extends EquationInitUpdater {
    public SingleBracketListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    } 
    
    /**
     * Eighteen items each get their own bitmap render, so this list costs the most native draw
     * calls of the COMMON_1 galleries at build time.
     */
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x710));
      valueList.add(Integer.valueOf(0x711));
      valueList.add(Integer.valueOf(0x712));
      valueList.add(Integer.valueOf(0x713));
      valueList.add(Integer.valueOf(0x714));
      valueList.add(Integer.valueOf(0x715));
      valueList.add(Integer.valueOf(0x716));
      valueList.add(Integer.valueOf(0x717));
      valueList.add(Integer.valueOf(0x718));
      valueList.add(Integer.valueOf(0x719));
      valueList.add(Integer.valueOf(0x71A));
      valueList.add(Integer.valueOf(0x71B));
      valueList.add(Integer.valueOf(0x71C));
      valueList.add(Integer.valueOf(0x71D));
      valueList.add(Integer.valueOf(0x71E));
      valueList.add(Integer.valueOf(0x71F));
      valueList.add(Integer.valueOf(0x720));
      valueList.add(Integer.valueOf(0x721));
      return valueList;
    } 
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for three presets in COMMON_1 cells.
   */
  public class CommonBracketsListUpdater extends EquationInitUpdater {
    public CommonBracketsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }   
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x726));
      valueList.add(Integer.valueOf(0x727));
      valueList.add(Integer.valueOf(0x728));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets in COMMON_1 cells with a starting font size of 8.
   */
  public class IdentityMatricesListUpdater extends EquationInitUpdater {
    public IdentityMatricesListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 8, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }   
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xC0C));
      valueList.add(Integer.valueOf(0xC0D));
      valueList.add(Integer.valueOf(0xC0E));
      valueList.add(Integer.valueOf(0xC0F));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for two presets in COMMON_1 cells with the smaller starting font size of 6.
   */
  public class SparseMatricesListUpdater extends EquationInitUpdater {
    public SparseMatricesListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        // On the tablet UI the 6 becomes (int)(6 * 1.6 * 0.5) = (int)4.8 = 4, the smallest
        // starting size in this file.
        initEquationList(listBox, 6, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xC14));
      valueList.add(Integer.valueOf(0xC15));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for eight presets in COMMON_1 cells with a starting font size of 6.
   */
  public class EmptyMatricesListUpdater extends EquationInitUpdater {
    public EmptyMatricesListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 6, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      } 
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xC00));
      valueList.add(Integer.valueOf(0xC01));
      valueList.add(Integer.valueOf(0xC02));
      valueList.add(Integer.valueOf(0xC03));
      valueList.add(Integer.valueOf(0xC04));
      valueList.add(Integer.valueOf(0xC05));
      valueList.add(Integer.valueOf(0xC06));
      valueList.add(Integer.valueOf(0xC07));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets in COMMON_1 cells with a starting font size of 10, or 8 on the tablet
   * UI.
   */
  public class DotsListUpdater extends EquationInitUpdater {
    public DotsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }   
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xC08));
      valueList.add(Integer.valueOf(0xC09));
      valueList.add(Integer.valueOf(0xC0A));
      valueList.add(Integer.valueOf(0xC0B));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets in COMMON_1 cells with a starting font size of 6.
   */
  public class MatricesWidthBracketsListUpdater extends EquationInitUpdater {
    public MatricesWidthBracketsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 6, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xC10));
      valueList.add(Integer.valueOf(0xC11));
      valueList.add(Integer.valueOf(0xC12));
      valueList.add(Integer.valueOf(0xC13));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Builds no list: on every refresh it only enables the control when the native selection type of
   * the current document is TEXTS.
   */
  public class EquationGroupUpdater extends EquationInitUpdater {
    public EquationGroupUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {     
      // The control's view context must be an HWrite, whose document id tells the native layer
      // which document's selection to report.
      int type = ((WriteInterface) NativeInterface.getInstance()).getSelectionType(((HWrite) control.getViewContext()).getDocId());
      if (type == WriteConstants.SelectionType.TEXTS) {
        control.setControlEnabled(true);
      } else {
        control.setControlEnabled(false);
      }      
    } 
  }

  /**
   * Updater for seven presets in COMMON_2 cells with a starting font size of 10.
   */
  public class BasicOperatorsListUpdater extends EquationInitUpdater {
    public BasicOperatorsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xB00));
      valueList.add(Integer.valueOf(0xB01));
      valueList.add(Integer.valueOf(0xB02));
      valueList.add(Integer.valueOf(0xB03));
      valueList.add(Integer.valueOf(0xB04));
      valueList.add(Integer.valueOf(0xB05));
      valueList.add(Integer.valueOf(0xB06));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for twelve consecutive presets in COMMON_2 cells with a starting font size of 10.
   */
  public class OperatorStructuresListUpdater extends EquationInitUpdater {
    public OperatorStructuresListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xB07));
      valueList.add(Integer.valueOf(0xB08));
      valueList.add(Integer.valueOf(0xB09));
      valueList.add(Integer.valueOf(0xB0A));
      valueList.add(Integer.valueOf(0xB0B));
      valueList.add(Integer.valueOf(0xB0C));
      valueList.add(Integer.valueOf(0xB0D));
      valueList.add(Integer.valueOf(0xB0E));
      valueList.add(Integer.valueOf(0xB0F));
      valueList.add(Integer.valueOf(0xB10));      
      valueList.add(Integer.valueOf(0xB11));
      valueList.add(Integer.valueOf(0xB12));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for two presets in COMMON_2 cells with the largest starting font size in this file.
   */
  public class CommonOperatorStructuresListUpdater extends EquationInitUpdater {
    public CommonOperatorStructuresListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        // A starting size of 12 becomes (int)(12 * 1.6 * 0.5) = (int)9.6 = 9 on the tablet UI.
        initEquationList(listBox, 12, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0xB13));
      valueList.add(Integer.valueOf(0xB14));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  } 
  
  /**
   * Symbol updater: it uses initSymbolList, so it passes no size class or font size, and every
   * item is a fixed 32 dp square.
   */
  public class DoubleStrike_ScriptSymbolListUpdater extends EquationInitUpdater {
    public DoubleStrike_ScriptSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        // The symbol path always draws with its own font ladder starting at 10, whatever the UI
        // type or tablet mode.
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    /**
     * Copies the constant array into a boxed list in the same order. An empty array yields an
     * empty list, and initSymbolList then clears the list and adds nothing.
     */
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.DOUBLE_STRIKE_SCRIPT_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater whose ids come from WriteConstants.MathSymbolValue.NAGATED_RELATIONS_SYMBOL;
   * the behaviour matches the other symbol updaters.
   */
  public class NagatedRelationsSymbolListUpdater extends EquationInitUpdater {
    public NagatedRelationsSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.NAGATED_RELATIONS_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from SENIORITY_RELATIONAL_OPERATOR_SIMBOL; the gallery shows as many items
   * as that array has entries.
   */
  public class SeniorityRelationalOperatorSymbolListUpdater extends EquationInitUpdater {
    public SeniorityRelationalOperatorSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.SENIORITY_RELATIONAL_OPERATOR_SIMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from SENIORITY_BINARY_OPERATOR_SIMBOL.
   */
  public class SeniorityBinaryOperatorSymbolListUpdater extends EquationInitUpdater {
    public SeniorityBinaryOperatorSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.SENIORITY_BINARY_OPERATOR_SIMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from SCRIPT_SYMBOL.
   */
  public class ScriptSymbolListUpdater extends EquationInitUpdater {
    public ScriptSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      int[] symbolList = WriteConstants.MathSymbolValue.SCRIPT_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from BASIC_INFINITE_OPERATOR_SIMBOL.
   */
  public class BasicInfiniteOperatorSymbolListUpdater extends EquationInitUpdater {
    public BasicInfiniteOperatorSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.BASIC_INFINITE_OPERATOR_SIMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from COMMON_RELATIONAL_OPERATOR_SIMBOL.
   */
  public class CommonRelationalOperatorSymbolListUpdater extends EquationInitUpdater {
    public CommonRelationalOperatorSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.COMMON_RELATIONAL_OPERATOR_SIMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from COMMON_BINARY_OPERATOR_SYMBOL.
   */
  public class CommonBinaryOperatorSymbolListUpdater extends EquationInitUpdater {
    public CommonBinaryOperatorSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.COMMON_BINARY_OPERATOR_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from GERMAN_SCRIPT_SYMBOL.
   */
  public class German_ScriptSymbolListUpdater extends EquationInitUpdater {
    public German_ScriptSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.GERMAN_SCRIPT_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from LETTER_LIKE_SYMBOL.
   */
  public class LetterLikeSymbolListUpdater extends EquationInitUpdater {
    public LetterLikeSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      int[] symbolList = WriteConstants.MathSymbolValue.LETTER_LIKE_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from GREEK_UPPER_SYMBOL.
   */
  public class GreekUpperLettersSymbolListUpdater extends EquationInitUpdater {
    public GreekUpperLettersSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.GREEK_UPPER_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from GREEK_LOWER_SYMBOL.
   */
  public class GreekLowerLettersSymbolListUpdater extends EquationInitUpdater {
    public GreekLowerLettersSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      int[] symbolList = WriteConstants.MathSymbolValue.GREEK_LOWER_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from GEOMETRY_SYMBOL.
   */
  public class GeometrySymbolListUpdater extends EquationInitUpdater {
    public GeometrySymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      int[] symbolList = WriteConstants.MathSymbolValue.GEOMETRY_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();   
      return nameList;
    }
  }

  /**
   * Symbol updater fed from BASIC_MATH_SYMBOL.
   */
  public class BasicMathSymbolListUpdater extends EquationInitUpdater {
    public BasicMathSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.BASIC_MATH_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Symbol updater fed from ARROW_SYMBOL.
   */
  public class ArrowSymbolListUpdater extends EquationInitUpdater {
    public ArrowSymbolListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initSymbolList(listBox, getValueList(), getNameList(context));
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      int[] symbolList = WriteConstants.MathSymbolValue.ARROW_SYMBOL;
      int length = symbolList.length;
      for (int index = 0; index < length; index++) {
        valueList.add(Integer.valueOf(symbolList[index]));
      }
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }
  }

  /**
   * Updater for six presets in COMMON_1 cells with a starting font size of 10.
   */
  public class InverseFuncListUpdater extends EquationInitUpdater {
    public InverseFuncListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x806));
      valueList.add(Integer.valueOf(0x807));
      valueList.add(Integer.valueOf(0x808));
      valueList.add(Integer.valueOf(0x809));
      valueList.add(Integer.valueOf(0x80A));
      valueList.add(Integer.valueOf(0x80B));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for six consecutive presets, sized like the list above.
   */
  public class TrigFuncListUpdater extends EquationInitUpdater {
    public TrigFuncListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x800));
      valueList.add(Integer.valueOf(0x801));
      valueList.add(Integer.valueOf(0x802));
      valueList.add(Integer.valueOf(0x803));
      valueList.add(Integer.valueOf(0x804));
      valueList.add(Integer.valueOf(0x805));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for six consecutive presets in COMMON_1 cells with a starting font size of 10.
   */
  public class InverseHyperbolicFuncListUpdater extends EquationInitUpdater {
    public InverseHyperbolicFuncListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x812));
      valueList.add(Integer.valueOf(0x813));
      valueList.add(Integer.valueOf(0x814));
      valueList.add(Integer.valueOf(0x815));
      valueList.add(Integer.valueOf(0x816));
      valueList.add(Integer.valueOf(0x817));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for six consecutive presets in COMMON_1 cells.
   */
  public class HyperbolicFuncListUpdater extends EquationInitUpdater {
    public HyperbolicFuncListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x80C));
      valueList.add(Integer.valueOf(0x80D));
      valueList.add(Integer.valueOf(0x80E));
      valueList.add(Integer.valueOf(0x80F));
      valueList.add(Integer.valueOf(0x810));
      valueList.add(Integer.valueOf(0x811));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for two presets in COMMON_1 cells with a starting font size of 10.
   */
  public class CommonFuncList_1Updater extends EquationInitUpdater {
    public CommonFuncList_1Updater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x818));
      valueList.add(Integer.valueOf(0x819));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater whose gallery holds a single preset; lastIndex is 0, so initEquationList runs its item
   * loop once.
   */
  public class CommonFuncList_2Updater extends EquationInitUpdater {
    public CommonFuncList_2Updater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x81A));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for six presets in COMMON_1 cells with a starting font size of 10.
   */
  public class LimitAndLogList_1Updater extends EquationInitUpdater {
    public LimitAndLogList_1Updater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      valueList.add(Integer.valueOf(0xA00));
      valueList.add(Integer.valueOf(0xA01));
      valueList.add(Integer.valueOf(0xA02));
      // This id sits between the third and fourth entries instead of after them, and it is shown
      // in that position.
      valueList.add(Integer.valueOf(0xA05));
      valueList.add(Integer.valueOf(0xA03));
      valueList.add(Integer.valueOf(0xA04));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  } 
  
  /**
   * Updater for two presets in COMMON_1 cells.
   */
  public class LimitAndLogList_2Updater extends EquationInitUpdater {
    public LimitAndLogList_2Updater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      valueList.add(Integer.valueOf(0xA06));
      valueList.add(Integer.valueOf(0xA07));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for three presets in COMMON_2 cells with a starting font size of 10.
   */
  public class CommonAccentObjectListUpdater extends EquationInitUpdater {
    public CommonAccentObjectListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x918));
      valueList.add(Integer.valueOf(0x919));
      valueList.add(Integer.valueOf(0x91A));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for two presets in COMMON_2 cells.
   */
  public class OverAndUnderbarsListUpdater extends EquationInitUpdater {
    public OverAndUnderbarsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x916));
      valueList.add(Integer.valueOf(0x917));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for two presets in COMMON_2 cells with a starting font size of 10.
   */
  public class BoxedFormulasListUpdater extends EquationInitUpdater {
    public BoxedFormulasListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x914));
      valueList.add(Integer.valueOf(0x915));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for twenty consecutive presets, the longest fixed id list in this file, drawn in
   * COMMON_2 cells.
   */
  public class AccentListUpdater extends EquationInitUpdater {
    public AccentListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x900));
      valueList.add(Integer.valueOf(0x901));
      valueList.add(Integer.valueOf(0x902));
      valueList.add(Integer.valueOf(0x903));
      valueList.add(Integer.valueOf(0x904));
      valueList.add(Integer.valueOf(0x905));
      valueList.add(Integer.valueOf(0x906));
      valueList.add(Integer.valueOf(0x907));
      valueList.add(Integer.valueOf(0x908));
      valueList.add(Integer.valueOf(0x909));
      valueList.add(Integer.valueOf(0x90A));
      valueList.add(Integer.valueOf(0x90B));
      valueList.add(Integer.valueOf(0x90C));
      valueList.add(Integer.valueOf(0x90D));
      valueList.add(Integer.valueOf(0x90E));
      valueList.add(Integer.valueOf(0x90F));
      valueList.add(Integer.valueOf(0x910));
      valueList.add(Integer.valueOf(0x911));
      valueList.add(Integer.valueOf(0x912));
      valueList.add(Integer.valueOf(0x913));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets in COMMON_1 cells with a starting font size of 10.
   */
  public class RadicalList_1Updater extends EquationInitUpdater {
    public RadicalList_1Updater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      valueList.add(Integer.valueOf(0x400));
      valueList.add(Integer.valueOf(0x401));
      valueList.add(Integer.valueOf(0x402));
      valueList.add(Integer.valueOf(0x403));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for two presets in COMMON_1 cells.
   */
  public class RadicalList_2Updater extends EquationInitUpdater {
    public RadicalList_2Updater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_1, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();      
      valueList.add(Integer.valueOf(0x404));
      valueList.add(Integer.valueOf(0x405));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets in COMMON_2 cells with a starting font size of 10.
   */
  public class CommonSubAndSuperscriptsListUpdater extends EquationInitUpdater {
    public CommonSubAndSuperscriptsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x304));
      valueList.add(Integer.valueOf(0x305));
      valueList.add(Integer.valueOf(0x306));
      valueList.add(Integer.valueOf(0x307));     
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for four presets in COMMON_2 cells.
   */
  public class SubAndSuperscriptsListUpdater extends EquationInitUpdater {
    public SubAndSuperscriptsListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 10, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x300));
      valueList.add(Integer.valueOf(0x301));
      valueList.add(Integer.valueOf(0x302));
      valueList.add(Integer.valueOf(0x303));     
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();      
      return nameList;
    }
  }

  /**
   * Updater for five presets in COMMON_2 cells with a starting font size of 9, or 7 on the tablet
   * UI ((int)7.2).
   */
  public class CommonFractionListUpdater extends EquationInitUpdater {
    public CommonFractionListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      // The 2 dp item margin is applied on every refresh, before the isInit check, so it is
      // already in place when the list is first built.
      listBox.setItemMargin(DisplayUtil.pixelFromDP(2));
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 9, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x204));
      valueList.add(Integer.valueOf(0x205));
      valueList.add(Integer.valueOf(0x206));
      valueList.add(Integer.valueOf(0x207));      
      valueList.add(Integer.valueOf(0x208));
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }    
  }
  
  /**
   * Updater for four presets that, unlike most list updaters, also sets the list's enabled state
   * on every refresh.
   */
  public class FractionListUpdater extends EquationInitUpdater {
    public FractionListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      // The same 2 dp margin as the sibling fraction list, applied before the one-time build.
      listBox.setItemMargin(DisplayUtil.pixelFromDP(2));
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        initEquationList(listBox, 9, SIZE_TYPE_COMMON_2, 
                        getValueList(), getNameList(context), false);
      }
      
      // The enabled state is recomputed after the build on every refresh, so the list follows each
      // change of selection: enabled only when the selection type is TEXTS.
      int type = ((WriteInterface) NativeInterface.getInstance()).getSelectionType(((HWrite) listBox.getContext()).getDocId());
      boolean bEnabled = (type == WriteConstants.SelectionType.TEXTS) ? true : false;
      listBox.setControlEnabled(bEnabled);
    }
    
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x200));
      valueList.add(Integer.valueOf(0x201));
      valueList.add(Integer.valueOf(0x202));
      valueList.add(Integer.valueOf(0x203));      
      return valueList;
    }
    
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();      
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      return nameList;
    }    
  }
  
  /**
   * Drives a Button instead of a List: on each refresh it enables the button only when the
   * selection type of the current document is TEXTS.
   */
  public class EmptyEquationUpdater extends EquationInitUpdater {
    public EmptyEquationUpdater() {
      super();
    }
    
    @Override
    public void updateView(IControl control, int selIndex)
    {
      Button emptyEquationBtn = (Button) control;
      Context context = emptyEquationBtn.getContext();      
      
      int type = ((WriteInterface) NativeInterface.getInstance()).getSelectionType(((HWrite) context).getDocId());
      boolean bEnabled = (type == WriteConstants.SelectionType.TEXTS) ? true : false;
      // Uses the Button's own setEnabled, where the other updaters call setControlEnabled on the
      // IControl.
      emptyEquationBtn.setEnabled(bEnabled);
    }  
  }
  
  /**
   * Updater for the nine captioned equation presets: it uses the SIZE_TYPE_EQUATION cell and asks
   * initEquationList to draw each name into its bitmap.
   */
  public class EquationPresetListUpdater extends EquationInitUpdater {
    public EquationPresetListUpdater() {
      super();
    }

    @Override
    public void updateView(IControl control, int selIndex)
    {
      List listBox = (List) control;
      Context context = listBox.getContext();
      
      listBox.setSelectedIndex(-1);
      if (context instanceof HWrite && !isInit) {
        isInit = true;
        // With SIZE_TYPE_EQUATION the tablet scaling is skipped, so 9 is the starting font size,
        // and the equation branch lowers it from there.
        initEquationList(listBox, 9, SIZE_TYPE_EQUATION, 
                        getValueList(), getNameList(context), true);        
      }
      
      // Outside workspace containers the items get a 10 dp margin, set after the build on every
      // refresh; the workspace-sized equation branch reads getItemMargin only inside those
      // containers.
      if (listBox.getContainerType() != ContainerType.WorkspaceItem && 
          listBox.getContainerType() != ContainerType.WorkspaceNavigate) {
        listBox.setItemMargin(DisplayUtil.pixelFromDP(10));
      }
    }
    
    /**
     * The nine ids pair with the nine names of getNameList by index. With visibleName true,
     * initEquationList calls nameList.get(index) for every item, so the two lists must stay the
     * same length.
     */
    private ArrayList<Integer> getValueList() {
      ArrayList<Integer> valueList = new ArrayList<Integer>();
      valueList.add(Integer.valueOf(0x100));
      valueList.add(Integer.valueOf(0x101));
      valueList.add(Integer.valueOf(0x102));
      valueList.add(Integer.valueOf(0x103));
      valueList.add(Integer.valueOf(0x104));
      valueList.add(Integer.valueOf(0x105));
      valueList.add(Integer.valueOf(0x106));
      valueList.add(Integer.valueOf(0x107));
      valueList.add(Integer.valueOf(0x108));
      return valueList;
    }
    
    /**
     * Each caption is looked up by resource id through the engine's StringManager for the given
     * context, in the same order as the ids.
     */
    private ArrayList<String> getNameList(Context context) {
      ArrayList<String> nameList = new ArrayList<String>();
      StringManager stringManager = FrameEngine.getInstance().getStringManager();
      nameList.add(stringManager.getStringById(context, R.string.IDS_QuadraticFormula));
      nameList.add(stringManager.getStringById(context, R.string.IDS_TrigIdentity1));
      nameList.add(stringManager.getStringById(context, R.string.IDS_TrigIdentity2));
      nameList.add(stringManager.getStringById(context, R.string.IDS_AreaOfCircle));
      nameList.add(stringManager.getStringById(context, R.string.IDS_BinomialTheorem));
      nameList.add(stringManager.getStringById(context, R.string.IDS_TaylorExpansion));
      nameList.add(stringManager.getStringById(context, R.string.IDS_FourierSeries));      
      nameList.add(stringManager.getStringById(context, R.string.IDS_PythagoreanTheorem));
      nameList.add(stringManager.getStringById(context, R.string.IDS_ExpansionOfASum));
      return nameList;
    }    
  }

  /**
   * Shared base for every updater here; isInit belongs to each instance, so two instances of the
   * same updater each build their own list once.
   */
  public abstract class EquationInitUpdater implements IUpdater {
    protected boolean isInit = false;
  }
   
  
  /**
   * Owner-draw helper that paints one stored bitmap at an inset of margin pixels from the
   * control's top-left corner, with an anti-aliased fill paint.
   */
  public class DynamicListItemDraw implements IOwnerDraw {
    private Paint mPaint; 
    private Bitmap mBitmap;
    private int mMargin = 0;
    
    
    public DynamicListItemDraw(Bitmap bitmap, int margin) {
      mBitmap = bitmap;
      mMargin = margin;
      mPaint = new Paint();
      mPaint.setStyle(Paint.Style.FILL);
      mPaint.setAntiAlias(true);
    }

    @Override
    public void paint(IControl control, Canvas canvas) {    
      // The bitmap is drawn unscaled, so its own size, not the control's, decides how much area it
      // covers.
      canvas.drawBitmap(mBitmap, mMargin, mMargin, mPaint);
    }
  }  
 
  /**
   * Base equation-preset cell in dp; initEquationList subtracts the UI offset, or, for workspace
   * containers, derives 650 x 155 dp from these two values.
   */
  private final int PRESET_SIZE_EQUATION_WIDTH = 350;
  private final int PRESET_SIZE_EQUATION_HEIGHT = 75;
  
  /**
   * Edge of the square symbol cell in dp, used for both width and height.
   */
  private final int PRESET_SIZE_SYMBOL = 32;
  
  /**
   * Width ladder for COMMON_1 cells: the growth loop steps from small to medium to large before
   * switching to an exact width.
   */
  private final int PRESET_SIZE_COMMON_1_WIDTH_SMALL = 80; 
  private final int PRESET_SIZE_COMMON_1_WIDTH_MEDIUM = 162;
  private final int PRESET_SIZE_COMMON_1_WIDTH_LARGE = 244;
  private final int PRESET_SIZE_COMMON_1_HEIGHT = 70;
  
  /**
   * Width ladder for COMMON_2 cells, used the same way with a lower base height.
   */
  private final int PRESET_SIZE_COMMON_2_WIDTH_SMALL = 62; 
  private final int PRESET_SIZE_COMMON_2_WIDTH_MEDIUM = 126;
  private final int PRESET_SIZE_COMMON_2_WIDTH_LARGE = 190;
  private final int PRESET_SIZE_COMMON_2_HEIGHT = 50;

  /**
   * Base sp size from which both builders derive mathDrawMinSize, adding 10 in initSymbolList and
   * 4 in initEquationList.
   */
  private final int PRESET_DEFAULT_FONT_SIZE = 10;
  
  /**
   * Values for the sizeType argument of initEquationList; any other value falls back to the
   * COMMON_1 sizes through the switch's default.
   */
  private final int SIZE_TYPE_EQUATION = 0;
  private final int SIZE_TYPE_COMMON_1 = 1;
  private final int SIZE_TYPE_COMMON_2 = 2;
  
  /**
   * Replaces the list's items with one Label per id, each showing a bitmap of the symbol drawn
   * natively into a square cell. It expects the list's context to be an HWrite and nameList to be
   * empty or as long as valueList.
   */
  private void initSymbolList(List listBox, ArrayList<Integer> valueList, 
      ArrayList<String> nameList) {
    // The cast holds because every caller checks instanceof HWrite before calling.
    HWrite context = (HWrite) listBox.getContext();
    WriteInterface management = (WriteInterface)NativeInterface.getInstance();
    FrameEngine.getInstance().getSkin();
    SparseArray<WeakReference<Bitmap> > bitmapArray = new SparseArray<WeakReference<Bitmap> >();
 
    // lastIndex is −1 for an empty id list, so the loop below adds no items.
    int lastIndex = valueList.size() - 1;
    // The item margin is taken off both sides of the cell: at density 2, 32 dp is 64 px, and a 4
    // px margin leaves a 56 x 56 bitmap.
    int margin = listBox.getItemMargin();
    int width = DisplayUtil.pixelFromDP(PRESET_SIZE_SYMBOL);
    int height = DisplayUtil.pixelFromDP(PRESET_SIZE_SYMBOL);
    
    // Clearing first makes a rebuild replace the items instead of appending a second copy.
    listBox.removeItemAll();
    for (int index = 0; index <= lastIndex; index++) {
      Label item = new Label(listBox.getContext(), listBox.getSkin());
      item.setContainerType(ContainerType.List);
      // An empty name list leaves the items without captions; a shorter, non-empty list would
      // throw at the first missing index.
      if (!nameList.isEmpty()) {
        item.setCaption(nameList.get(index));
      }
      
      // bitmapArray maps an item index to a weak reference to its bitmap; a live entry lets the
      // item reuse that bitmap instead of rendering again.
      WeakReference<Bitmap> valuePromise = bitmapArray.getValue(index, null);
      if (valuePromise != null && valuePromise.get() != null) {
        Bitmap bitmap = valuePromise.get();
        BitmapDrawable drawableBitmap = new BitmapDrawable(context.getResources(), valuePromise.get());
        item.setBitmap(bitmap);
      } else {
        int contentLeftPadding = DisplayUtil.pixelFromDP(item.getControlPaddingLeft());
        int bitmapWidth = width - (margin * 2);
        int bitmapHeight = height - (margin * 2);
        // Bitmap.createBitmap throws when a size is zero or negative, so the item margin must stay
        // below half the 32 dp cell in pixels.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        
        Bounds bounds = new Bounds();
        int mathDrawMinSize = DisplayUtil.pointFromPixel((int) DisplayUtil.pixelFromSp(context, PRESET_DEFAULT_FONT_SIZE + 10));
        
        boolean canDraw = false;
        // The native call draws into the same bitmap on each attempt and reports the symbol's
        // extent in bounds; the font starts at 10 and drops by one per failed attempt.
        int fontSize = 10;

        // shrink the font until the symbol fits into the bitmap
        while(!canDraw) {
          management.drawMathPresetSymbol(context.getDocId(), valueList.get(index), 0, 
              fontSize, bounds, bitmap);
          int drawWidth = bounds.right - bounds.left;
          int drawHeight = bounds.bottom - bounds.top;
          
          // The test is strict, so a symbol exactly as wide as the bitmap does not fit: with a 56
          // px bitmap and a 56 px drawing the font goes down one step.
          if (drawWidth < bitmapWidth && drawHeight < bitmapHeight) {
            canDraw = true;
          }
          
          if (!canDraw) {
            fontSize--;
          }
        }
        
        // The cache keeps only a weak reference, so it does not by itself keep the bitmap alive.
        WeakReference<Bitmap> promisedBitmap = new WeakReference<Bitmap>(bitmap);
       
        final Resources res = context.getResources();
        final BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
        
        // Only for an index not yet cached, a 300 ms transition from transparent to the new bitmap
        // is built and started.
        if (bitmapArray.indexOfKey(index) < 0) {
          Drawable initialDrawable =  new ColorDrawable(res.getColor(android.R.color.transparent));
          TransitionDrawable fadeDrawable =  new TransitionDrawable(new Drawable[]{initialDrawable, drawable});
          fadeDrawable.startTransition(300);
        }
        
        // The entry is stored after that check, so the check sees only entries made earlier for
        // this index.
        bitmapArray.put(index, promisedBitmap);
        item.setBitmap(bitmap);
      }
      
      // add item
      listBox.addItem(item);
    }
  }
  
  /**
   * Replaces the list's items with rendered equation presets. The width argument is the starting
   * font size, sizeType picks the cell ladder, and visibleName draws each name into the top of its
   * bitmap, which then needs one name per id.
   */
  private void initEquationList(List listBox, int width, int sizeType, ArrayList<Integer> valueList, 
      ArrayList<String> nameList, boolean visibleName) {     
    Skin skin = (Skin) FrameEngine.getInstance().getSkin();
    HWrite context = (HWrite) listBox.getContext();
    WriteInterface management = (WriteInterface)NativeInterface.getInstance();
    SparseArray<WeakReference<Bitmap> > bitmapArray = new SparseArray<WeakReference<Bitmap> >();
    // The system layout direction decides the native align type for equation presets and where the
    // equation and caption are placed in the bitmap.
    boolean isRTL = (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == 
      LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL) ? true: false;
    
    // The UI-type offset is subtracted from every dp size below: 0 keeps the base sizes, −1 adds 1
    // dp, and any other UI type removes 4 dp.
    int ctrlSizeOffset = 0;
    if (skin.getUIType() == UIType.APC115) {
      ctrlSizeOffset = 0;
    } else if (skin.getUIType() == UIType.APC130) {
      ctrlSizeOffset = -1;
    } else {
      ctrlSizeOffset = 4;
    }
    
    int contentWidthDP = 0;
    int contentMediumWidthDP = 0;
    int contentLargeWidthDP = 0;
    int contentHeightDP = 0;
    
    switch(sizeType) {
      case SIZE_TYPE_EQUATION:
        // In workspace containers the equation cell ignores the offset and is 650 x 155 dp (350 ×
        // 2 − 50 by 75 × 2 + 5); everywhere else it is 350 x 75 dp minus the offset.
        if (listBox.getContainerType() != ContainerType.WorkspaceItem && 
            listBox.getContainerType() != ContainerType.WorkspaceNavigate) {
          contentWidthDP = PRESET_SIZE_EQUATION_WIDTH - ctrlSizeOffset;
          contentMediumWidthDP = contentWidthDP;
          contentLargeWidthDP = contentWidthDP; 
          contentHeightDP = PRESET_SIZE_EQUATION_HEIGHT  - ctrlSizeOffset;

        
        } else {
          contentWidthDP = PRESET_SIZE_EQUATION_WIDTH * 2 - 50;
          contentMediumWidthDP = contentWidthDP;
          contentLargeWidthDP =  contentWidthDP;
          contentHeightDP = PRESET_SIZE_EQUATION_HEIGHT * 2 + 5;
        }
        break;
      case SIZE_TYPE_COMMON_1:
        contentWidthDP = PRESET_SIZE_COMMON_1_WIDTH_SMALL - ctrlSizeOffset;
        contentMediumWidthDP = PRESET_SIZE_COMMON_1_WIDTH_MEDIUM - ctrlSizeOffset;
        contentLargeWidthDP = PRESET_SIZE_COMMON_1_WIDTH_LARGE - ctrlSizeOffset;
        contentHeightDP = PRESET_SIZE_COMMON_1_HEIGHT - ctrlSizeOffset;
        break;
      case SIZE_TYPE_COMMON_2:
        contentWidthDP = PRESET_SIZE_COMMON_2_WIDTH_SMALL - ctrlSizeOffset;
        contentMediumWidthDP =  PRESET_SIZE_COMMON_2_WIDTH_MEDIUM - ctrlSizeOffset;
        contentLargeWidthDP = PRESET_SIZE_COMMON_2_WIDTH_LARGE - ctrlSizeOffset;
        contentHeightDP = PRESET_SIZE_COMMON_2_HEIGHT - ctrlSizeOffset;
        break;
      // An unknown sizeType gets the COMMON_1 sizes, the same as SIZE_TYPE_COMMON_1.
      default:
        contentWidthDP = PRESET_SIZE_COMMON_1_WIDTH_SMALL - ctrlSizeOffset;
        contentMediumWidthDP = PRESET_SIZE_COMMON_1_WIDTH_MEDIUM - ctrlSizeOffset;
        contentLargeWidthDP = PRESET_SIZE_COMMON_1_WIDTH_LARGE - ctrlSizeOffset;
        contentHeightDP = PRESET_SIZE_COMMON_1_HEIGHT - ctrlSizeOffset;
    }
    
    // An empty id list gives −1, so after clearing no items are added.
    int lastIndex = valueList.size() - 1;
    // These start at the small width and base height and are reset after each item, so growth for
    // one item never carries over to the next.
    int width_px = DisplayUtil.pixelFromDP(contentWidthDP);
    int height_px = DisplayUtil.pixelFromDP(contentHeightDP);
    
    listBox.removeItemAll();
    listBox.setStyle(List.Style.IconOnly);
    int mathAlignType;
    // Only equation presets get a direction-dependent align value (2 for RTL, 1 otherwise); every
    // other size type passes 0 to the native draw.
    if (sizeType == SIZE_TYPE_EQUATION) {
      mathAlignType = isRTL ? 2 : 1;
    } else {
      mathAlignType = 0;
    }
  
    // On the tablet UI, non-equation lists start at 80% of the given size, truncated: 10 gives 8
    // and 8 gives 6. orgWidth is declared outside the item loop, so changes made by the equation
    // branch persist for later items.
    int orgWidth = (skin.isTabletNewUI() && sizeType != SIZE_TYPE_EQUATION) ? (int)(width * 1.6 * 0.5) : width;
    // set once the font had to be shrunk; the caption is then drawn smaller
    boolean fontReduced = false;
    for (int index = 0; index <= lastIndex; index++) {
      Label item = new Label(listBox.getContext(), listBox.getSkin());
      item.setContainerType(ContainerType.List);
      if (!nameList.isEmpty()) {
        item.setCaption(nameList.get(index));
      }
      
      // On a live cache entry the item reuses that bitmap and no native drawing happens for it.
      WeakReference<Bitmap> valuePromise = bitmapArray.getValue(index, null);
      
      if (valuePromise != null && valuePromise.get() != null) {
        Bitmap bitmap = valuePromise.get();
        BitmapDrawable drawableBitmap = new BitmapDrawable(context.getResources(), valuePromise.get());
        item.setBitmap(bitmap);
      } else {
        // The label's left padding is used as an inset on every side of the cell when sizing the
        // bitmap.
        int contentLeftPadding = item.getControlPaddingLeft();
        int bitmapWidth = width_px - (contentLeftPadding * 2);
        int bitmapHeight = height_px - (contentLeftPadding * 2);
        
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Bounds bounds = new Bounds();
        int mathDrawMinSize = DisplayUtil.pointFromPixel((int) DisplayUtil.pixelFromSp(context, PRESET_DEFAULT_FONT_SIZE + 4));
        boolean canDraw = false;
        // Non-equation lists keep this font size fixed and grow the bitmap instead; the equation
        // branch shrinks orgWidth instead.
        int fontSize = orgWidth;
        
        // Growth loop: each pass renders at the same font size, and if the drawing does not
        // strictly fit, the cell is widened, made taller, or both, and a new bitmap is made.
        if (sizeType != SIZE_TYPE_EQUATION) {
          // grow the bitmap until the equation fits into it
          while(!canDraw) {        
            management.drawMathPresetEquation(context.getDocId(), valueList.get(index), mathAlignType, fontSize, bounds, bitmap);
            int drawWidth = bounds.right - bounds.left;
            int drawHeight = bounds.bottom - bounds.top;
          
            if (drawWidth < bitmapWidth && drawHeight < bitmapHeight) {
              canDraw = true;
            } 
            
            if (!canDraw) {
              // Width steps up the ladder by comparing the current pixel width to each rung: at
              // density 2 with COMMON_2 and offset 4, a 116 px cell goes to 244 px, then 372 px,
              // then to an exact width.
              if (drawWidth >= bitmapWidth) {
                if (width_px == DisplayUtil.pixelFromDP(contentWidthDP)) {
                  width_px = DisplayUtil.pixelFromDP(contentMediumWidthDP);
                } else if (width_px == DisplayUtil.pixelFromDP(contentMediumWidthDP)) {
                  width_px = DisplayUtil.pixelFromDP(contentLargeWidthDP);
                } else if (width_px == DisplayUtil.pixelFromDP(contentLargeWidthDP)) {
                  // Past the large rung the width becomes exact: with a 500 px drawing and 4 px
                  // padding, width_px is 512, the bitmap 504, and 500 < 504 fits on the next pass.
                  width_px = drawWidth + contentLeftPadding * 3;
                }
              }
              
              // If the cell is already taller than the drawing, one padding is added per pass;
              // otherwise the height jumps to drawing + 2 × padding. Example: height 92, padding
              // 4, drawing 90 gives 96, then 100 with an 92 px bitmap, which fits.
              if (drawHeight >= bitmapHeight) {
                if (height_px > drawHeight) {
                  height_px = height_px + contentLeftPadding;
                } else {
                  height_px = drawHeight + (contentLeftPadding * 2);
                }
              }
              
              bitmapWidth = width_px - (contentLeftPadding * 2);
              bitmapHeight = height_px - (contentLeftPadding * 2);
              // A fresh bitmap is made each pass, and the native call redraws into it from
              // scratch.
              bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            }
          }
        } else {
          // Equation branch: the equation goes into its own bitmap, placed below a band kept for
          // the caption and, in LTR, to the right of a left margin.
          int fontAlignLeft = DisplayUtil.pixelFromDP(context, 2);
          int fontMarginLeft = DisplayUtil.pixelFromDP(23 - fontAlignLeft);
          Paint fontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          
          // The band's height is the default paint's text size minus the extra line height (ascent
          // plus descent beyond the text size), plus 2 dp and 5 dp of spacing.
          int fontDrawTop = (int)(fontPaint.getTextSize() - 
              ((-fontPaint.ascent() + fontPaint.descent()) - fontPaint.getTextSize())) + 
              fontAlignLeft + 
              DisplayUtil.pixelFromDP(context, 5);

          // The original width is kept before width_px is replaced, so the workspace height below
          // can be scaled in proportion.
          int nonZeroWidth = width_px;
          
          if (listBox.getContainerType() == ContainerType.WorkspaceItem || 
              listBox.getContainerType() == ContainerType.WorkspaceNavigate) {
            // Workspace containers fit a 288 dp width minus the item margin on both sides, and the
            // height scales with it: at density 2 a 1300 x 310 px cell with no margin becomes 576
            // x 137 px (integer division).
            width_px = DisplayUtil.pixelFromDP(288) - listBox.getItemMargin() * 2;
            height_px = height_px * width_px / nonZeroWidth;
            
            bitmap = Bitmap.createBitmap(width_px - (contentLeftPadding * 2), height_px - (contentLeftPadding * 2), Bitmap.Config.ARGB_8888);
            // Workspace equations restart from font size 8, whatever size was passed in.
            orgWidth = 8;
          }

          // fontPadding is the width left beside the left margin and mathPadding the height left
          // below the caption band; both must be positive or createBitmap throws.
          int fontPadding = width_px - (contentLeftPadding * 2) - fontMarginLeft;  
          int mathPadding = height_px - (contentLeftPadding * 2) - fontDrawTop;
          
          // The equation is drawn into this smaller bitmap so it can then be copied into the cell
          // at an offset.
          Bitmap dstBitmap = Bitmap.createBitmap(fontPadding, mathPadding, Bitmap.Config.ARGB_8888);
          
          // shrink the font until the equation fits below the caption
          while(!canDraw) {        
            // In this branch orgWidth serves as the font size and drops by one per failed attempt
            // until the drawing is strictly smaller than dstBitmap.
            management.drawMathPresetEquation(context.getDocId(), valueList.get(index), mathAlignType, orgWidth, bounds, dstBitmap);
            int drawWidth = bounds.right - bounds.left;
            int drawHeight = bounds.bottom - bounds.top;
          
            if (drawWidth < fontPadding && drawHeight < mathPadding) {
              canDraw = true;
            } 
          
            if (!canDraw) {
              // Neither the lowered size nor fontReduced is reset between items, so later presets
              // in the same call start from the smaller size and also get the smaller caption.
              orgWidth--;
              fontReduced = true;
            }
          }

          Canvas bg = new Canvas(bitmap);
          // In LTR the equation starts after the left margin; in RTL it sits at x = 0, leaving the
          // right side clear. Vertically it always starts below the caption band.
          bg.drawBitmap(dstBitmap, isRTL ? 0.0f : fontMarginLeft, fontDrawTop, new Paint());
        }
        
        // Draws the preset's name at the top of the same bitmap, in bold and in the toolbox's
        // selected foreground color.
        if(visibleName) {
          Canvas bg = new Canvas(bitmap);
          ColorInfo colorInfo = new ColorInfo();
          Paint textBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
          textBackgroundPaint.setColor(colorInfo.getToolboxButtonForegroundSelectedColor());
          Typeface font = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
          textBackgroundPaint.setTypeface(font);   
          // The caption uses the skin's label font size, or 90% of it truncated to an int once any
          // equation had to be shrunk.
          textBackgroundPaint.setTextSize((fontReduced) ? 
              (int)(FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.LabelFontSize) * 0.9) : 
                FrameEngine.getInstance().getSkin().getSize(SizeInfo.Type.LabelFontSize));
          textBackgroundPaint.setAntiAlias(true);

          Rect bgRect = new Rect();
          // The caption's measured width is needed only to right-align it in RTL.
          textBackgroundPaint.getTextBounds(nameList.get(index), 0, 
              nameList.get(index).length(), bgRect);

          int fontAlignLeft = DisplayUtil.pixelFromDP(context, 2);
          // Baseline y: twice the text size minus the line height, plus 2 dp, so the text sits
          // just inside the top edge.
          int fontDrawTop = (int)(textBackgroundPaint.getTextSize() - 
              ((-textBackgroundPaint.ascent() + textBackgroundPaint.descent()) - textBackgroundPaint.getTextSize())) + 
              fontAlignLeft;
          
          int textStartPosition = fontAlignLeft;
          if (isRTL) {
            // RTL right-aligns the caption: in a 600 px bitmap with a 4 px inset and 120 px of
            // text it starts at 600 − 4 − 120 = 476.
            textStartPosition = bg.getWidth() - textStartPosition - (bgRect.right - bgRect.left);
          }
          
          bg.drawText(nameList.get(index), textStartPosition, fontDrawTop, textBackgroundPaint);
        }
        
        WeakReference<Bitmap> promisedBitmap = new WeakReference<Bitmap>(bitmap);
        Resources res = context.getResources();
        final BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
       
        // As in initSymbolList, a 300 ms fade drawable is built and started only for an index not
        // yet cached.
        if (bitmapArray.indexOfKey(index) < 0) {
          Drawable initialDrawable =  new ColorDrawable(res.getColor(android.R.color.transparent));
          TransitionDrawable fadeDrawable =  new TransitionDrawable(new Drawable[]{initialDrawable, drawable});
          fadeDrawable.startTransition(300);    
        }
      
        // Storing the weak reference after the check keeps that check limited to earlier entries.
        bitmapArray.put(index, promisedBitmap);
        item.setBitmap(bitmap);
      }

      // add item
      listBox.addItem(item);
      
      // Restores the base cell size so the next item starts from the small width, whatever this
      // item grew to.
      width_px = DisplayUtil.pixelFromDP(contentWidthDP);
      height_px = DisplayUtil.pixelFromDP(contentHeightDP);
    }
  }
}
