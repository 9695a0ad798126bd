/*
 * Collects the shared enums and constants that describe controls: sizes, modes, units, draw-state
 * bit flags, container kinds and layout values. Several enums wrap an Android value behind
 * getValue(): View visibility codes, Gravity alignments, or the -1/-2 size codes. The visibility
 * and alignment enums add isValid to check a raw int against exactly their own constants.
 */
package com.lordedor.androidpc.common.control.data;

import android.view.Gravity;
import android.view.View;

public class Attribute {

	/**
	 * 공통 속성
	 */
	public static final String KEY_UITYPE = "FrameUIType";
	public static final String KEY_UITYPE_DEX = "FrameUITypeDeX";

	/**
	 * 피규어 Size
	 */
	public static enum FrameSize {
		XSmall, Small, Medium, Large, XLarge, Unkown
	}

	public static enum ContextMenuType {
		Phone, APC
	}

	/*
	 * UI Type
	 */
	public static enum UIType {
		APC100, APC115, APC130, Simple100, Simple115, Simple130, TabletNew, Phone100
	}

	/**
	 * 피규어 Type
	 */
	public static enum FrameType {
		Tablet, Phone;
	}

	/**
	 * 피규어 실행 모드
	 */
	public static enum FrameMode {
		Editor, Viewer
	}

	/**
	 * 컨트롤 단위 구분
	 */
	public static enum Unit {
		Millimeter, Centimeter, Inch, Pica, Geup, Pixel, Point, Angle, Percentage, Character, Second, None
	}

	/**
	 * Holds one display suffix per Unit constant, in the same order, and both have twelve entries.
	 * Position 0 is Millimeter's "mm" and the last, empty string belongs to None, so adding or
	 * reordering a Unit constant must be mirrored here.
	 */
	public static final String[] UnitArray = new String[] { "mm", "cm", "″",
			"pi", "gp", "px", "pt", "°", "%", "ch", "sec", "" };

	/**
	 * 컨트롤의 데이터 유형
	 */
	public static enum DataType {
		None, Combo
	}

	/**
	 * 컨트롤의 상태
	 */
	public static enum DrawStatus {
		/**
		 * Each value is a bit mask: Selected 1, Focus 2, Hover 4, Pressed 16, CommandPressed 32,
		 * LinkPressed 64, LinkHovered 128 and Disabled 32768. CommandHovered is 96, both bits of
		 * CommandPressed and LinkPressed, so (state & 96) != 0 is also true when only one of those
		 * two is set.
		 */
		Normal(0), Selected(1 << 0x00), Focus(1 << 0x01), Hover(1 << 0x02), Pressed(
				1 << 0x04), CommandPressed(1 << 0x05), LinkPressed(1 << 0x06), CommandHovered(
				(1 << 0x05) | (1 << 0x06)), LinkHovered(1 << 0x07), PopupOpened(1 << 0x08), TwoPartPopupOpened(1 << 0x09), Disabled(
				1 << 0x0F);

		private final int value;

		private DrawStatus(int v) {
			value = v;
		}

		public final int getValue() {
			return this.value;
		}
	}

	public static enum ControlSkinType {
		None, ButtonFill;
	}

	public static enum ContainerType {
		None, MenuBarRoot, MenuBarRootItemPanel, MenuBar, ToolBoxRoot, ToolBoxScrollButton, ToolBox, ToolBarRoot, ToolBar, Workspace, WorkspaceItem, WorkspaceNavigate, WorkspaceNavigateBackButton, WorkspaceTab, StatusBar, TitleBar, Popup, Toast, Dialog, MessageBox, Frame, ListContainer,ListContainerHead, List, Tab, TabItem, Control, DialogButton,Combo, EditCombo,ToolTip, Spin, ListCombo, SymbolGridToolTip, WorkspaceList, ColorPicker, PopupColorPicker, ContextMenu, ActionBar,ListView
	}

	public static enum ExpandTarget {
		Undefinded, Popup, DropDown, WorkspaceNavigation,
	}

	public static enum ExpandType {
		All, Single
	}

	public static enum ClosePopupByActor {
		All, Last, None
	}

	/**
	 * Visibility
	 */
	public static enum Visible {
		/**
		 * Values are the platform's View visibility codes, so getValue() can go straight to
		 * View.setVisibility.
		 */
		Show(View.VISIBLE), Hide(View.INVISIBLE), Collapse(View.GONE);

		private final int value;

		private Visible(int v) {
			value = v;
		}

		public final int getValue() {
			return this.value;
		}

		/**
		 * True only for the three View codes mapped here; any other int gives false.
		 */
		public static boolean isValid(int visibility) {
			if (visibility == Show.getValue() || visibility == Hide.getValue()
					|| visibility == Collapse.getValue()) {
				return true;
			}
			return false;
		}
	}

	public static enum Toggle {
		True(true), False(false);

		private final boolean value;

		private Toggle(boolean v) {
			value = v;
		}

		public final boolean getValue() {
			return this.value;
		}
	}

	public static enum Checked {
		True(true), False(false);

		private final boolean value;

		private Checked(boolean v) {
			value = v;
		}

		public final boolean getValue() {
			return this.value;
		}
	}

	/**
	 * Fill is -1 and Fit is -2, the same numbers ViewGroup.LayoutParams uses for MATCH_PARENT and
	 * WRAP_CONTENT; LayoutSize and the int constants below repeat them.
	 */
	public static enum Height {
		Fill(-1), Fit(-2);

		private final int value;

		private Height(int v) {
			value = v;
		}

		public final int getValue() {
			return this.value;
		}
	}

	/**
	 * Plain int forms of Fill and Fit for sizes kept as ints, such as ColDef's default width and
	 * height.
	 */
	public static final int Fill = -1;
	public static final int Fit = -2;

	public static enum LayoutSize {
		Fill(-1), Fit(-2);

		private final int value;

		private LayoutSize(int v) {
			value = v;
		}

		public final int getValue() {
			return this.value;
		}
	}

	public static enum HorizAlign {
		Left(Gravity.LEFT), Center(
				Gravity.CENTER_HORIZONTAL), Right(
				Gravity.RIGHT);

		private final int value;

		private HorizAlign(int v) {
			value = v;
		}

		public final int getValue() {
			return this.value;
		}

		/**
		 * Only an exact Gravity value matches, so a combined gravity such as Gravity.LEFT |
		 * Gravity.TOP returns false.
		 */
		public static boolean isValid(int horizAlign) {
			if (horizAlign == Left.getValue() || horizAlign == Center.getValue()
					|| horizAlign == Right.getValue()) {
				return true;
			}
			return false;
		}
	}

	public static enum VertAlign {
		Top(Gravity.TOP), Middle(
				Gravity.CENTER_VERTICAL), Bottom(
				Gravity.BOTTOM);

		private final int value;

		private VertAlign(int v) {
			value = v;
		}

		public final int getValue() {
			return this.value;
		}

		/**
		 * Same exact-match check as HorizAlign.isValid, against the vertical Gravity values.
		 */
		public static boolean isValid(int vertAlign) {
			if (vertAlign == Top.getValue() || vertAlign == Middle.getValue()
					|| vertAlign == Bottom.getValue()) {
				return true;
			}
			return false;
		}
	}

	/**
	 * 컨트롤의 주기
	 */
	public static final int ShortPeriod = 0;
	public static final int LongPeriod = 1;

	public static enum Type {
		None, SmallImageText, LargeImageText, ImageText, SmallImage, LargeImage, Image, Text, MiddleLeft, MiddleCenter
	}

	public static enum ControlType {
		DontCare, TabItem ,ListContainer
	}
}
