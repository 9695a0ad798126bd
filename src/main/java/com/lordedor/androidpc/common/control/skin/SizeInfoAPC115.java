/*
 * Supplies pixel sizes for fonts, paddings, margins and control dimensions in one skin variant,
 * answering each size key with a fixed design value passed through toPixel. Only the toolbar child
 * and toolbar combo label vertical paddings vary with the isLarge flag, and
 * ToolBoxChildLineSpacingPercent returns a bare number instead of a converted one. Keys this class
 * does not list fall through to the inherited SizeInfo lookup.
 */
package com.lordedor.androidpc.common.control.skin;

/**
 * Keeps no state of its own, so every answer depends only on the key, the isLarge flag and
 * whatever toPixel returns.
 */
public class SizeInfoAPC115 extends SizeInfo
{	
	/**
	 * Overrides the SizeInfo lookup. Each listed key returns straight from its case, so no case
	 * falls through to the next, and isLarge is ignored everywhere except the four toolbar padding
	 * keys.
	 */
	public int get(Type type, boolean isLarge)
	{
		switch (type)
		{
		// 폰트 공통
		case TitleFontSize:						return toPixel(12);	
		
		// 버튼 공통
		case ButtonIconPaddingLeft:				return toPixel(6);
		// Icon padding is 6 units on every side, so an icon button adds 12 units both across and
		// down around its icon.
		case ButtonIconPaddingRight:         	return toPixel(6);
		case ButtonIconPaddingTop:              return toPixel(6);
		case ButtonIconPaddingBottom:			return toPixel(6);
		
		// Text padding is 11 units on all four sides, larger than the 6 used around icons.
		case ButtonTextPaddingLeft:				return toPixel(11);
		case ButtonTextPaddingRight:			return toPixel(11);
		case ButtonTextPaddingTop:				return toPixel(11);
		case ButtonTextPaddingBottom:			return toPixel(11);
		
		// The expander range width of 27 units also appears for ComboExpanderRangeWidth and
		// SpinExpanderRangeWidth, so the three stay equal unless edited together.
		case ButtonExpanderRangeWidth:			return toPixel(27);
		case ButtonExpanderSize:				return toPixel(10);
		
		case ButtonFontSize:					return toPixel(14);
		
		// 다이얼로그 공통
		case DialogButtonFontSize:				return toPixel(15);
		case DialogButtonWidth:					return toPixel(113);
		case DialogButtonHeight:				return toPixel(45);
		// The bottom dialog button keeps the 113-unit width but is 47 units tall, 2 more than
		// DialogButtonHeight.
		case DialogButtonBottomWidth:			return toPixel(113);
		case DialogButtonBottomHeight:			return toPixel(47);
		
		// 리본 공통
		case MenuBarChildRangeHeight:			return toPixel(30);
		case MenuBarChildMinWidth:				return toPixel(30);
		case MenuBarChildExpanderRangeWidth:	return toPixel(30);
		case MenuBarChildFontSize:	 			return toPixel(18);
		
		// Menu bar children get 11 units of horizontal padding and zero vertical padding, so their
		// height comes from MenuBarChildRangeHeight alone.
		case MenuBarChildPaddingLeft:			return toPixel(11);
		case MenuBarChildPaddingTop:			return toPixel(0);
		case MenuBarChildPaddingRight:			return toPixel(11);
		case MenuBarChildPaddingBottom:			return toPixel(0);
		
		case PopupChildRangeHeight:				return toPixel(38);
		case PopupChildIconRangeWidth:			return toPixel(39);
		case PopupChildExpanderRangeWidth:		return toPixel(28);
		case popupChildFontSize:				return toPixel(14);
		
		case PopupChildSeparatorHeight:			return toPixel(22);
		
		case ToolBoxChildIconRangeHeight:		return toPixel(41);
		case ToolBoxChildTextRangeHeight:		return toPixel(37);
		// Unlike the other cases this value is not passed through toPixel, because it is a
		// percentage rather than a length.
		case ToolBoxChildLineSpacingPercent:	return 108;
		
		case ToolBoxChildSeparatorWidth:         return toPixel(37);
		
		// 리본 공통
		case ToolBarChildPaddingLeft:          	return toPixel(6);
		// With isLarge true this gives toPixel(7) and otherwise toPixel(6), so top plus bottom
		// padding is 14 units for large items against 12 for small ones.
		case ToolBarChildPaddingTop:          	return isLarge ? toPixel(7) : toPixel(6);
		case ToolBarChildPaddingRight:         	return toPixel(6);
		case ToolBarChildPaddingBottom:        	return isLarge ? toPixel(7) : toPixel(6);
		
		case ToolBarComboLabelPaddingLeft:     	return toPixel(8);
		// Combo label top and bottom padding are 12 each when isLarge is true and 11 otherwise, so
		// the label's vertical padding total moves between 24 and 22 units.
		case ToolBarComboLabelPaddingTop:		return isLarge ? toPixel(12) : toPixel(11);
		case ToolBarComboLabelPaddingRight:    	return toPixel(8);
		case ToolBarComboLabelPaddingBottom:    return isLarge ? toPixel(12) : toPixel(11);
		
		case ToolBarChildRadiusX:				return toPixel(3);
		case ToolBarChildRadiusY:				return toPixel(3);
		
		// 라디오 버튼
		case RadioButtonSize:        			return toPixel(18);
		// An inner circle of 12 units inside an 18-unit radio button leaves 3 units on each side.
		case RadiosInnerCircleSize:        		return toPixel(12);
		case RadioFontSize:						return toPixel(14);
		
		// 구분선
		case SeparatorFontSize:					return toPixel(14);
		
		// 문단제목용 컨테이너
		case ListContainerCaptionFontSize:		return toPixel(14);
		
		// 다이얼로그 공통
		case DialogTitlePaddingLeft:			return toPixel(9);
		case DialogTitlePaddingRight:			return toPixel(9);
		case DialogTitlePaddingBottom:			return toPixel(8);
		case DialogTitlePaddingTop:         	return toPixel(8);
		case DialogTitleFontSize:       		return toPixel(18);
		
		// 라벨
		case LabelPaddingLeft:				return toPixel(4);
		case LabelPaddingTop:				return toPixel(13);
		case LabelPaddingRight:				return toPixel(4);
		case LabelPaddingBottom:			return toPixel(13);
		case LabelFontSize:					return toPixel(14);
		
		case LabelListContainerPaddingLeft: 	return toPixel(16);
		case LabelListContainerPaddingTop: 		return toPixel(10);
		case LabelListContainerPaddingRight: 	return toPixel(16);
		case LabelListContainerPaddingBottom:  	return toPixel(10);
		
		// 콤보 상자
		case ComboTextSize:					return toPixel(14);
		
		// Combo and spin controls both use a 4-unit margin on every side.
		case ComboMarginLeft:				return toPixel(4);
		case ComboMarginTop:           		return toPixel(4);
		case ComboMarginRight:           	return toPixel(4);
		case ComboMarginBottom:        		return toPixel(4);
		
		case ComboExpanderRangeWidth:		return toPixel(27);
		
		// 스핀
		case SpinPaddingLeft:	            return toPixel(11);
		case SpinPaddingTop:				return toPixel(10);
		case SpinPaddingRight:	            return toPixel(11);
		case SpinPaddingBottom:				return toPixel(10);
		
		case SpinMarginLeft:				return toPixel(4);
		case SpinMarginTop:					return toPixel(4);
		case SpinMarginRight:				return toPixel(4);
		case SpinMarginBottom:				return toPixel(4);
		
		case SpinExpanderRangeWidth:		return toPixel(27);
		
		case SpinLabelMinWidth:				return toPixel(43);
		case SpinUnitMinWidth:				return toPixel(21);
		
		// The number buttons are square, 43 by 43 units, matching SpinLabelMinWidth.
		case SpinNumberButtonWidth:			return toPixel(43);
		case SpinNumberButtonHeight:		return toPixel(43);
		
		case SpinNumberButtonFontSize:      return toPixel(18);
		case SpinLabelFontSize:				return toPixel(14);
		
		// 슬라이더 바
		case SliderBarMinWidth:             	return toPixel(145);
		case SliderBarMinHeight:            	return toPixel(17);
				
		case SliderThumbWidth:              	return toPixel(14);
		case SliderThumbHeight:             	return toPixel(40);
		
		// 체크 버튼
		case CheckFontSize:                     return toPixel(14);
		case CheckIconSize:                   return toPixel(17);
		
		// 리스트형 콤보 상자
		case ListComboListMinWidth:             return toPixel(230);
		
		// These key names are spelled as the Type constants declare them and have to stay that way
		// for the case labels to match.
		case ListComboExpanderRagneWidth:		return toPixel(30);
		case ListComboExpanderRagneHeight:		return toPixel(25);
		
		case ListComboItemSize:				return toPixel(25);
		case ListComboBitmapSize:			return toPixel(25);
		
		// 탭 버튼
		case TabSelectButtonMinHeight:		return toPixel(28);
		case TabSeparatorHeight:			return toPixel(15);
		
		// 텍스트 입력 상자
		case EditPaddingLeft:				return toPixel(3);
		case EditPaddingTop:				return toPixel(3);
		case EditPaddingRight:				return toPixel(3);
		case EditPaddingBottom:				return toPixel(3);
		
		case EditTextSize:					return toPixel(14);
		
		// 메시지 대화 상자
		case MessageBoxMessageFontSize:		return toPixel(14);
		
		// MessageBoxBodyMaxSize is the largest value here at 610 units.
		case MessageBoxBodyMaxSize:			return toPixel(610);
		
		// 문서 갤러리
		case GalleryItemWidth:				return toPixel(119);
		// A 115-unit thumbnail inside a 119-unit gallery item leaves 4 units of width to spare.
		case GalleryItemThumbnailWidth:		return toPixel(115);
		case GalleryItemThumbnailHeight:	return toPixel(80);
		
		case GalleryMenuButtonHeight:		return toPixel(34);
		
		// 애니메이션 효과 : 커스텀 뷰 아이템
		case AnimationCustromViewIndexWidth:		return toPixel(27);
		case AnimationCustomViewStartTypeWidth:		return toPixel(27);
		
		case AnimationCustomTimerBarSize:			return toPixel(23);
		
		// 애니메이션 : 컨트롤 본체
		case AnimationControlTimeRulerSectionHeight:	return toPixel(5);
		case AnimationControlTimeRulerCurrentBoxWidth:	return toPixel(23);
		case AnimationControlTimeStampRepeatDotWidth:	return toPixel(6);
		case AnimationControlTimeStampRepeatArrowWidth:	return toPixel(12);
		
		// The six ruler section widths rise steadily from 12 to 92 units, each larger than the
		// last.
		case AnimationControlTimeRulerSectionWidth1:	return toPixel(12);
		case AnimationControlTimeRulerSectionWidth2:	return toPixel(24);
		case AnimationControlTimeRulerSectionWidth3:	return toPixel(36);
		case AnimationControlTimeRulerSectionWidth4:	return toPixel(51);
		case AnimationControlTimeRulerSectionWidth5:	return toPixel(69);
		case AnimationControlTimeRulerSectionWidth6:	return toPixel(92);
		
		// 프로그램 정보
		case AboutCopyrightTitle:			return toPixel(16);
		
		// 격자 제어판 항목
		case GridControlFontSize:			return toPixel(12);
		// Grid cells are 92 by 37 units with a 12-unit font.
		case GridControlCellWidth:			return toPixel(92);
		case GridControlCellHeight:			return toPixel(37);
		
		// 그라데이션 슬라이더
		case GradationSliderMinHeight:				return toPixel(18);
		case ListHeaderButtonFontSize:			return toPixel(14);
		
		
		case ListItemTextViewFontSize:			return toPixel(12);
		case TreeListFontSize:			return toPixel(12);
		case TreeListItemHeight:			return toPixel(24);
		
		case ExpandButtonPaddingLeft:			return toPixel(5);
		case ExpandButtonControlWidth:			return toPixel(26);
		case ExpandButtonControlHeight:			return toPixel(26);
		
		case CheckViewPaddingLeft:			return toPixel(5);
		// The check view is 18 units square inside a 26-unit control, the same 26 used for expand
		// buttons and tree lines.
		case CheckViewWidth:			return toPixel(18);
		case CheckViewHeight:			return toPixel(18);
		case CheckViewControlWidth:			return toPixel(26);
		case CheckViewControlHeight:			return toPixel(26);
		
		case TreeLineWidth:			return toPixel(26);
		case TreeLineHeight:			return toPixel(26);
		
		case TextViewFontSize:			return toPixel(14);
		
		case TreeItemImageViewPaddingLeft:			return toPixel(5);
		// The tree item image is 20 units inside a 24-unit control, smaller than the 26 used by
		// the neighbouring tree controls.
		case TreeItemImageViewWidth:			return toPixel(20);
		case TreeItemImageViewHeight:			return toPixel(20);
		case TreeItemImageViewControlWidth:			return toPixel(24);
		case TreeItemImageViewControlHeight:			return toPixel(24);
				

		// Any key not matched above goes to SizeInfo.get with the same arguments, so the values
		// listed here take precedence over the base ones for the same keys.
		default:
			return super.get(type, isLarge);
		}
	}
}
