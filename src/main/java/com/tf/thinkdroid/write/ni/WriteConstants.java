/*
 * Defines the fixed values a document-editing module uses: integer option, result and mode codes;
 * string-resource ids; style and table-style names; font-size and symbol lookup arrays; and
 * equation preset ids. Nearly all of it is static final fields grouped into nested static classes
 * by topic, with no shared mutable state and no order of calls to respect. Most groups are plain
 * numberings that start at 0 or 1, while FormattingMarks and the LOOK_ values of TableStyles are
 * single-bit values that can be combined with the bitwise OR operator. KindOfGroupShape stores bit
 * positions rather than masks, and its helper methods turn those positions into masks. The only
 * other behavior is the switch in SpecialCharacter.isSpecialCharacter, and the equation preset
 * families each count upward from their own multiple of 0x100.
 */
package com.tf.thinkdroid.write.ni;

/**
 * Holds only static members and nested static classes, so nothing here needs an instance. The int,
 * char and String fields are compile-time constants, which Java copies into every class that reads
 * them. After a value here changes, each class that uses it must be recompiled, or it keeps the
 * old number. The array fields are not inlined this way and are read at run time through the
 * shared reference.
 */
public class WriteConstants {

    /**
     * AUTO has the same value, 1, as TRUE. A stored 1 therefore cannot tell "automatic" from
     * "true" by itself, so code reading such a field must know from context which of the two sets
     * the value belongs to.
     */
    public static final int AUTO = 1;
    /**
     * FALSE shares the value 0 with RGB below, so the two compare equal even though their names
     * describe different things.
     */
    public static final int FALSE = 0;
    /**
     * -32768 equals Short.MIN_VALUE, the smallest value a 16-bit signed field can hold. A short
     * holding it widens to the int -32768 unchanged, so a comparison against this constant works
     * on both short and int variables.
     */
    public static final int INT16_UNDEFINED = -32768;
    /**
     * -2147483648 equals Integer.MIN_VALUE. Negating it, or passing it to Math.abs, overflows back
     * to the same negative number, so arithmetic on this marker does not turn it into a positive
     * value. Test for it explicitly before doing any math on the field.
     */
    public static final int INT32_UNDEFINED = -2147483648;
    /**
     * RGB is 0, the same value as FALSE, so a 0 stored in a field cannot be told apart by value
     * alone.
     */
    public static final int RGB = 0;
    public static final int TRUE = 1;
    /**
     * UNDEFINED is -1, the same value as AlignmentValue.SPEC_UNDEFINED and
     * Underline.UNDERLINE_UNDEFINE. INT16_UNDEFINED and INT32_UNDEFINED use the type minimums
     * instead, so a "not set" check has to compare against the marker that belongs to the field
     * being read, not any one of them.
     */
    public static final int UNDEFINED = -1;

    /**
     * Four display modes numbered 0 to 3 along two axes. Bit 1 (value 2) is set exactly for the
     * two original-version modes, and bit 0 (value 1) is set exactly for the two modes without
     * tracked changes. For example, DISPLAY_ORIGINAL is 3 = 2 | 1: the original version, without
     * changes.
     */
    public static class TrackChangeDisplayOption {

        /** displays the final version of the document with the tracked changes */
        public static final int DISPLAY_FINAL_CHANGE = 0;
        /** displays the final version of the document without the tracked changes */
        public static final int DISPLAY_FINAL = 1;
        /** displays the original version of the document with the tracked changes */
        public static final int DISPLAY_ORIGINAL_CHANGE = 2;
        /** displays the original version of the document without the tracked changes */
        public static final int DISPLAY_ORIGINAL = 3;
    }

    /**
     * Search outcomes. Success is 0, so any nonzero result is one of the three non-success cases.
     * FIND_NEXT_FAIL and FIND_PREVIOUS_FAIL carry the direction in which the search ran out, which
     * FIND_NONE does not.
     */
    public static class FindResult {

        /**
         * FIND_SUCCESS being 0 lets a caller test result == FIND_SUCCESS. It does not allow
         * treating the result as a boolean, since three different nonzero values follow.
         */
        public static final int FIND_SUCCESS = 0;
        public static final int FIND_NONE = 1;
        public static final int FIND_NEXT_FAIL = 2;
        public static final int FIND_PREVIOUS_FAIL = 3;
    }

    /**
     * Starting points for a search, numbered 0 to 2. The first name is spelled FIND_FROM_CCURRENT
     * and must be referenced with that exact spelling.
     */
    public static class FindFromOption {

        public static final int FIND_FROM_CCURRENT = 0;
        public static final int FIND_FROM_DOCUMENT_START = 1;
        public static final int FIND_FROM_DOCUMENT_END = 2;
    }

    /**
     * Direction codes numbered with NONE as 0, NEXT as 1 and PREVIOUS as 2. FindDirection further
     * down uses a different numbering, FORWARD 0 and BACKWARD 1. Passing a value from one set
     * where the other is expected silently changes the direction: FindDirection.BACKWARD (1)
     * equals FIND_DIRECTION_NEXT here.
     */
    public static class FindDirectionOption {

        public static final int FIND_DIRECTION_NONE = 0;
        public static final int FIND_DIRECTION_NEXT = 1;
        public static final int FIND_DIRECTION_PREVIOUS = 2;
    }

    /**
     * Revision options numbered 0 to 6. Each "not" variant is one more than its positive partner:
     * ALL_REVISIONS 1 and NOT_ALL 2, REVISION 3 and NOT_REVISION 4, ALL_SHOWN 5 and NOT_ALL_SHOWN
     * 6. APPLY_NONE (0) has no partner.
     */
    public static class ApplyRevisionsOption {

        /** apply no revisions */
        public static final int APPLY_NONE = 0;
        /** apply all the revisions */
        public static final int APPLY_ALL_REVISIONS = 1;
        /** apply not all the revisions */
        public static final int APPLY_NOT_ALL_REVISIONS = 2;
        /** apply revision */
        public static final int APPLY_REVISION = 3;
        /** apply not revision */
        public static final int APPLY_NOT_REVISION = 4;
        /** apply all the revisions shown */
        public static final int APPLY_ALL_REVISIONS_SHOWN = 5;
        /** apply not all the revisions shown */
        public static final int APPLY_NOT_ALL_REVISIONS_SHOWN = 6;
    }

    /**
     * Hit-test states for a point, ordered 0 to 2 from "not over text" through "over text" to
     * "over editable text". The higher values describe more specific cases.
     */
    public static class OverTextState {

        /** Point not over text */
        public static final int NONE = 0;
        /** point over text */
        public static final int IN_TEXT = 1;
        /** point over editable text */
        public static final int TEXT_EDITABLE = 2;
    }

    /**
     * A single string-resource id with value 0, kept apart from the StringID class, whose lowest
     * id is 1000. The field name IDS_NaskaDRMFileMsg must be used exactly as spelled.
     */
    public static class APCStringsId {

        /** DRM file message string */
        public static final int IDS_NaskaDRMFileMsg = 0;
    }

    /**
     * Two reference points for a page border's offset: PAGE is 0 and TEXT is 1.
     */
    public static class PageBorderOffsetFrom {

        /** Offset from page. */
        public static final int PAGE = 0;
        /** Offset from text. */
        public static final int TEXT = 1;
    }

    /**
     * Two stacking choices for a page border relative to the text: FRONT is 0 and BACK is 1.
     */
    public static class PageBorderZOrder {

        /** Page border will front of text. */
        public static final int FRONT = 0;
        /** Page border will back of text. */
        public static final int BACK = 1;
    }

    /**
     * Which pages carry the border: 0 for all pages, 1 for the first page only, and 2 for every
     * page except the first. These are plain choices, not bits to combine.
     */
    public static class PageBorderDisplay {

        /** border on all pages */
        public static final int ALL_PAGES = 0;

        /** border only on First Page */
        public static final int FIRST_PAGE = 1;

        /** border on all pages but First Page */
        public static final int NOT_FIRST_PAGE = 2;
    }

    /**
     * Column layouts numbered from 1, not 0, so 0 is not a valid layout here. The nested Cols
     * class below repeats the same five values (SINGLE 1 through COLS_DOUBLE_RIGHT 5), so the two
     * sets can be compared with == against each other.
     */
    public static class ColumnType {

        /** One Column */
        public static final int COLS_SINGLE = 1;

        /** Two(Twins) Column with same size */
        public static final int COLS_TWINS = 2;

        /** Three(Triplets) Column with same size */
        public static final int COLS_TRIPLETS = 3;

        /** Two Column [Double Columns(Left Big)] */
        public static final int COLS_DOUBLE_LEFT = 4;

        /** Two Column [Double Columns(Right Big)] */
        public static final int COLS_DOUBLE_RIGHT = 5;
    }

    /**
     * Header/footer options are indices 0 and 1, not bit flags. Because DIFFERENT_FIRST_PAGE is 0,
     * OR-ing the two gives 1, which is indistinguishable from DIFFERENT_EVEN_ODD_PAGE alone.
     */
    public static class HeaderFooterOption {

        /** Use Different First Page */
        public static final int DIFFERENT_FIRST_PAGE = 0;

        /** Use Different Even/Odd Pages */
        public static final int DIFFERENT_EVEN_ODD_PAGE = 1;
    }

    /**
     * Border positions numbered 0 to 12. The combined values TOP_BOTTOM (9), INSIDE (10), OUTSIDE
     * (11) and ALL (12) are their own codes, not bit combinations. For example, TOP | BOTTOM is 1
     * | 3 = 3, which is BOTTOM, not TOP_BOTTOM.
     */
    public static class BorderType {

        public static final int NONE = 0;

        public static final int TOP = 1;

        public static final int LEFT = 2;

        public static final int BOTTOM = 3;

        public static final int RIGHT = 4;

        public static final int INSIDE_H = 5;

        /**
         * INSIDE_H and INSIDE_V take 5 and 6, directly after the four outer sides 1 to 4.
         */
        public static final int INSIDE_V = 6;

        /**
         * TL2BR and TR2BL, used with the names as they stand, take 7 and 8, after the inside
         * borders. The cell-oriented combinations start at 9.
         */
        public static final int TL2BR = 7;

        public static final int TR2BL = 8;

        /** top & bottom (for Cell) */
        public static final int TOP_BOTTOM = 9;

        /** inside */
        public static final int INSIDE = 10;

        /** outside */
        public static final int OUTSIDE = 11;

        /** All */
        public static final int ALL = 12;
    }

    /**
     * Scope choices numbered 0 to 5, from the current section through the whole document to the
     * range from the current point forward. A single value is chosen, not a combination.
     */
    public static class ApplyTo {

        /** update the current section */
        public static final int CURRENT_SECTION = 0;
        /** update the new section */
        public static final int NEW_SECTION = 1;
        /** update the selection */
        public static final int SELECTED_TEXT = 2;
        /** update the selected section */
        public static final int SELECTED_SECTION = 3;
        /** update the all sections */
        public static final int ALL_SECTION = 4;
        /** update from this point to end of doc */
        public static final int THIS_POINT_FORWARD = 5;
    }

    /**
     * Tab leader styles numbered 0 to 6, with 0 meaning no leader. A value above 6 has no name in
     * this class.
     */
    public static class TabValueLead {

        /** No leader. */
        public static final int LEAD_NONE = 0;
        /** The leader type is dots. */
        public static final int LEAD_DOTS = 1;
        /** The leader type is hyphens. */
        public static final int LEAD_HYPHENS = 2;
        /** The leader type is underline. */
        public static final int LEAD_UNDERLINE = 3;
        /** The leader type is thickLine. */
        public static final int LEAD_THICKLINE = 4;
        /** The leader type is equal. */
        public static final int LEAD_EQUALS = 5;
        /** The leader type is up dots. */
        public static final int LEAD_UPDOTS = 6;
    }

    /**
     * Special keys numbered 0 to 4. These are codes of this set only and are not key codes of the
     * platform's input events.
     */
    public static class SpecialKey {

        public static final int TAB = 0;
        public static final int ENTER = 1;
        public static final int DEL = 2;
        public static final int BACKSPACE = 3;
        public static final int INSERT = 4;
    }

    /**
     * FORWARD 0 and BACKWARD 1 reuse the numbers FindDirectionOption assigns to NONE and NEXT, and
     * ENTIRE 2 matches FIND_DIRECTION_PREVIOUS there. Keep each value within the set it was taken
     * from.
     */
    public static class FindDirection {

        public static final int FORWARD = 0;
        public static final int BACKWARD = 1;
        public static final int ENTIRE = 2;
    }

    /**
     * The constants are bit positions, not masks: a group's content is a mask in which bit n is
     * set when kind n is present. AUTO_SHAPE 0 maps to mask 0x1, PICTURE 1 to 0x2, CHART 2 to 0x4
     * and TEXTBOX 3 to 0x8. A group holding a picture and a chart is therefore 0x6, and the has*
     * methods below test single bits of such a mask.
     */
    public static class KindOfGroupShape {
        /* kind of Group Shape */
        public static final int AUTO_SHAPE = 0x00;
        /**
         * PICTURE's mask bit is 1 << 1 = 0x2.
         */
        public static final int PICTURE = 0x01;
        /**
         * CHART's mask bit is 1 << 2 = 0x4.
         */
        public static final int CHART = 0x02;
        /**
         * TEXTBOX's mask bit is 1 << 3 = 0x8.
         */
        public static final int TEXTBOX = 0x03;

        /**
         * True when the auto-shape bit (0x1) is set, whatever other bits are also set. For
         * example, mask 0x3 (auto shape plus picture) gives true, and mask 0x2 gives false.
         */
        public static boolean hasAutoShape(int kindofGroupShape) {
            // 1 << AUTO_SHAPE is 1 << 0 = 1, so this masks the lowest bit. A nonzero result means
            // the bit was set.
            return ((kindofGroupShape & (1 << KindOfGroupShape.AUTO_SHAPE)) != 0);
        }

        /**
         * True only when the mask is exactly the auto-shape bit and nothing else. Mask 1 gives
         * true, while mask 3 or 0 gives false.
         */
        public static boolean hasOnlyAutoShape(int kindofGroupShape) {
            // XOR with the single bit clears that bit if set and sets it if clear. The result is 0
            // only when the mask had that bit and no other: 1 ^ 1 = 0, but 3 ^ 1 = 2 and 0 ^ 1 =
            // 1.
            return ((kindofGroupShape ^ (1 << KindOfGroupShape.AUTO_SHAPE)) == 0);
        }

        /**
         * True when the picture bit (0x2) is set, regardless of the other bits. Mask 0x6 gives
         * true, mask 0x5 gives false.
         */
        public static boolean hasPicture(int kindofGroupShape) {
            return ((kindofGroupShape & (1 << KindOfGroupShape.PICTURE)) != 0);
        }

        /**
         * True only for a mask equal to 0x2. 0x2 ^ 0x2 = 0, while a mask with any extra kind, such
         * as 0x3, leaves a nonzero remainder and gives false.
         */
        public static boolean hasOnlyPicture(int kindofGroupShape) {
            return ((kindofGroupShape ^ (1 << KindOfGroupShape.PICTURE)) == 0);
        }

        /**
         * Tests three bits: picture and auto shape must be set and chart must be clear. Mask 0x3
         * gives true, and mask 0x7 gives false because of the chart bit. The textbox bit (0x8) is
         * not consulted by this method.
         */
        public static boolean hasOnlyPictureAndAutoShape(int kindofGroupShape) {
            // The && operators short-circuit, so a mask without the picture bit returns false
            // without evaluating the other two checks.
            return hasPicture(kindofGroupShape) && hasAutoShape(kindofGroupShape)
                    && !hasChart(kindofGroupShape);
        }

        /**
         * True when the chart bit (0x4) is set. Mask 0x5 gives true, mask 0x3 gives false.
         */
        public static boolean hasChart(int kindofGroupShape) {
            return ((kindofGroupShape & (1 << KindOfGroupShape.CHART)) != 0);
        }

        /**
         * True only for a mask equal to 0x4. For mask 0x4, 0x4 ^ 0x4 = 0; for mask 0x5, the
         * remainder is 0x1, so the result is false.
         */
        public static boolean hasOnlyChart(int kindofGroupShape) {
            return ((kindofGroupShape ^ (1 << KindOfGroupShape.CHART)) == 0);
        }

        /**
         * True when the textbox bit (0x8) is set. Mask 0x9 gives true, and mask 0x7 gives false
         * because it has only the lower three bits.
         */
        public static boolean hasTextbox(int kindofGroupShape) {
            return ((kindofGroupShape & (1 << KindOfGroupShape.TEXTBOX)) != 0);
        }
    }

    /**
     * Clipboard or transfer formats numbered 0 to 3, with INTERNAL as 0. These are codes of this
     * set, not MIME type strings, so they have to be mapped before use wherever a text MIME type
     * is expected.
     */
    public static class MimeType {

        public static final int INTERNAL = 0;
        public static final int TEXT_PLAIN = 1;
        public static final int TEXT_HTML = 2;
        public static final int DOCX = 3;
    }

    /**
     * Phases of a selection gesture in the order they occur: START 0, MOVE 1 and END 2. A gesture
     * is expected to begin with START and finish with END, with any number of MOVE values between.
     */
    public static class SelectionEvent {

        /**
         * Start of selection.
         */
        public static final int START = 0;
        /**
         * Middle of selection.
         */
        public static final int MOVE = 1;
        /**
         * End of selection
         */
        public static final int END = 2;
    }

    /**
     * Watermark scale choices are list indices, not percentages. RATIO_200 is 2 and RATIO_50 is 5,
     * so a value has to be translated through these names rather than used as a factor. The
     * percentages fall as the index rises after RATIO_AUTO at 0.
     */
    public static class WaterMarkRatio {
        /**
         * auto
         */
        public static final int RATIO_AUTO = 0;

        /**
         * 500%
         */
        public static final int RATIO_500 = 1;

        /**
         * 200%
         */
        public static final int RATIO_200 = 2;

        /**
         * 150%
         */
        public static final int RATIO_150 = 3;

        /**
         * 100%
         */
        public static final int RATIO_100 = 4;

        /**
         * 50%
         */
        public static final int RATIO_50 = 5;
    }

    /**
     * Step direction for a go-to action: DEFAULT 0, INCREASE 1, DECREASE 2.
     */
    public static class GoToMove {

        public static final int DEFAULT = 0;
        public static final int INCREASE = 1;
        public static final int DECREASE = 2;
    }

    /**
     * Targets of a go-to action numbered 0 to 5, from PAGE through COMMENT.
     */
    public static class GoToWhat {

        public static final int PAGE = 0;
        public static final int SECTION = 1;
        public static final int BOOKMARK = 2;
        public static final int FOOT_NOTE = 3;
        public static final int END_NOTE = 4;
        public static final int COMMENT = 5;
    }

    /**
     * Navigation keys numbered 0 to 7. Arrow keys occupy 0 to 3 in the order up, left, down,
     * right, followed by HOME, END, PAGEUP and PAGEDOWN.
     */
    public static class NavigationKey {

        public static final int UP = 0;
        public static final int LEFT = 1;
        public static final int DOWN = 2;
        public static final int RIGHT = 3;
        public static final int HOME = 4;
        public static final int END = 5;
        public static final int PAGEUP = 6;
        public static final int PAGEDOWN = 7;
    }

    /**
     * Print scope: 0 prints all pages, 1 the current page, and 2 a chosen set of pages. With
     * PRINT_PAGES, the page list has to be supplied separately, since this value carries no page
     * numbers.
     */
    public static class PrintRange {
        /**
         * print all pages
         */
        public static final int PRINT_ALL = 0;

        /**
         * print current page
         */
        public static final int PRINT_CURRENT_PAGE = 1;

        /**
         * print selected pages
         */
        public static final int PRINT_PAGES = 2;
    }

    /**
     * Page-number format codes with the non-contiguous values 2, 3, 4, 7, 44 and 45. Compare
     * against these names rather than looping over a range. The FILED_ prefix is the name as
     * spelled.
     */
    public static class PageNumber {
        public static final int FILED_SWITCH_ALPHABETIC_UPPER = 2;

        public static final int FILED_SWITCH_ALPHABETIC_LOWER = 3;

        public static final int FILED_SWITCH_ARABIC = 4;

        public static final int FILED_SWITCH_ARABIC_DASH = 7;

        public static final int FILED_SWITCH_ROMAN_UPPER = 44;

        public static final int FILED_SWITCH_ROMAN_LOWER = 45;
    }

    /**
     * Single-bit flags that can be combined with the bitwise OR operator. Showing paragraph marks
     * and tabs gives 0x01 | 0x08 = 0x09. MARK_ALL is its own bit, 0x40, and is not the OR of the
     * other five flags (which would be 0x3F), so a test for "all" must check 0x40 itself.
     * MARK_NONE is 0, the empty mask.
     */
    public static class FormattingMarks {
        /** marks for none */
        public static final int MARK_NONE = 0x00;
        /** displays marks for end of paragraph (enter) */
        public static final int MARK_PARAGRAPH_BREAK = 0x01;
        /** displays marks for new line (shift+enter) */
        public static final int MARK_SOFT_BREAK = 0x02;
        /** displays marks for section end */
        public static final int MARK_SECTION_BREAK = 0x04;
        /** displays marks for tab keys */
        public static final int MARK_TAB = 0x08;
        /** displays marks for white space */
        public static final int MARK_WHITESPACE = 0x10;
        /** displays marks for soft hypen */
        public static final int MARK_SOFT_HYPHEN = 0x20;
        /** display for all */
        public static final int MARK_ALL = 0x40;
    }

    /**
     * Text flow directions numbered 0 to 5. The three values with a _V suffix rotate characters as
     * their comments describe. TB_LR_V (5) has no plain counterpart without the suffix.
     */
    public static class TextFlow {

        /** Text direction is from left to right and top to bottom. */
        public static final int LR_TB = 0;

        /** Text direction is from top to bottom and right to left. */
        public static final int TB_RL = 1;

        /** Text direction is from bottom to top and left to right. */
        public static final int BT_LR = 2;

        /**
         * Text direction is from left to right and top to bottom. Characters will
         * be rotated 90 degrees so that they are viewed rotated clockwise 90
         * degrees.
         */
        public static final int LR_TB_V = 3;

        /**
         * Text direction is from top to bottom and right to left. Characters will
         * be rotated 90 degrees so that they are viewed rotated clockwise 90
         * degrees.
         */
        public static final int TB_RL_V = 4;

        /**
         * Text direction is from top to bottom and left to right.
         */
        public static final int TB_LR_V = 5;
    }

    /**
     * Drop-cap placement: NONE 0, BODY 1 (dropped into the text) and MARGIN 2 (dropped into the
     * margin).
     */
    public static class DropCap {
        /** not dropped */
        public static final int NONE = 0;

        /** dropped inwards */
        public static final int BODY = 1;

        /** dropped outwards */
        public static final int MARGIN = 2;

    }

    /**
     * Emphasis marks numbered 0 to 4. Four of them sit above the text, and UNDER_DOT (4) sits
     * below it.
     */
    public static class Emphasis {
        /** No emphasis mark. */
        public static final int NONE = 0;
        /** Dot above. */
        public static final int DOT = 1;
        /** Comma above. */
        public static final int COMMA = 2;
        /** Circle above. */
        public static final int CIRCLE = 3;
        /** Dot below. */
        public static final int UNDER_DOT = 4;
    }

    /**
     * The eight resize handles are numbered by reading the handles around the table row by row:
     * top row left to right 1 to 3 (NW, TOP, NE), middle row 4 and 5 (LEFT, RIGHT), and bottom row
     * 6 to 8 (SW, BOTTOM, SE). The declarations do not appear in that numeric order. Values 9 to
     * 13 are the other handles, and 14 and 15 are the activated states. DEACTIVATED is 0.
     */
    public static class TableHandlerType {
        /** Table handler are deactivated */
        public static final int DEACTIVATED = 0;

        /** Resize handler on the east north corner */
        public static final int NE_RESIZE_HANDLER = 3;

        /** Resize handler on the north edge */
        public static final int TOP_RESIZE_HANDLER = 2;

        /** Resize handler on the west north corner */
        public static final int NW_RESIZE_HANDLER = 1;

        /** Resize handler on the west edge */
        public static final int LEFT_RESIZE_HANDLER = 4;

        /** Resize handler on the east edge */
        public static final int RIGHT_RESIZE_HANDLER = 5;

        /** Resize handler on the south west corner */
        public static final int SW_RESIZE_HANDLER = 6;

        /** Resize handler on the south edge */
        public static final int BOTTOM_RESIZE_HANDLER = 7;

        /** Resize handler on the south east corner */
        public static final int SE_RESIZE_HANDLER = 8;

        /** Table move handler */
        public static final int MOVE_HANDLER = 9;

        /** Table delete handler */
        public static final int DELETE_TABLE_HANDLER = 10;

        /** Row height resize handler */
        public static final int ROW_HEIHGT_RESIZE_HANDLER = 11;

        /** Column width resize handler */
        public static final int COLUMN_WIDTH_RESIZE_HANDLER = 12;

        /** Cell selection handler */
        public static final int CELL_SELECTION_HANDLER = 13;

        /** Table is activated and text editing mode */
        public static final int ACTIVATED_TEXT = 14;

        /** Table is activated and cell(s) selection mode */
        public static final int ACTIVATED_SELECTION = 15;
    }

    /**
     * Results of a table selection numbered 0 to 4. Despite the hex notation these are not
     * independent flags: INTO_CELL is 0x03, which equals TABLE | CELL. A bitwise test for CELL
     * would therefore also match INTO_CELL, so compare whole values with ==.
     */
    public static class SelectTableResult {
        public static final int NONE = 0x00;
        public static final int TABLE = 0x01;
        public static final int CELL = 0x02;
        public static final int INTO_CELL = 0x03;
        public static final int NO_CHANGE = 0x04;
    }

    /**
     * Results of moving a selection: 0 means nothing changed, and 1 and 2 give the side (LEFT,
     * RIGHT) the selection moved to.
     */
    public static class MoveSelectionResult {
        public static final int NO_CHANGE = 0x00;
        public static final int LEFT = 0x01;
        public static final int RIGHT = 0x02;
    }

    /**
     * Kinds of current selection numbered 0 to 7, with 0 for none. MULTI (7) is a separate code
     * and not a combination of the others.
     */
    public static class SelectionType {
        public static final int NONE = 0;
        public static final int SHAPE = 1;
        public static final int TABLE = 2;
        public static final int ROWS = 3;
        public static final int COLUMNS = 4;
        public static final int CELLS = 5;
        public static final int TEXTS = 6;
        public static final int MULTI = 7;
    }

    /**
     * Groups the parameter values of several native actions into nested classes. Each nested class
     * numbers its own options from 0, except Id, which holds action ids.
     */
    public static class NativeAction {

        /**
         * Choices for deleting table cells, numbered 0 to 3: shift cells left, shift cells up,
         * remove the entire row, or remove the entire column.
         */
        public static class DeleteCells {
            public static final int SHIFT_LEFT = 0;
            public static final int SHIFT_UP = 1;
            public static final int ENTIRE_ROW = 2;
            public static final int ENTIRE_COLUMN = 3;
        }

        /**
         * A 3 by 3 grid of cell alignments laid out as row * 3 + column, with row 0 at the top and
         * column 0 on the left. For example, CENTER_RIGHT is 1 * 3 + 2 = 5 and BOTTOM_LEFT is 2 *
         * 3 + 0 = 6. The row is value / 3 and the column is value % 3.
         */
        public static class CellAlignmentAction {
            public static final int TOP_LEFT = 0;
            public static final int TOP_CENTER = 1;
            public static final int TOP_RIGHT = 2;
            public static final int CENTER_LEFT = 3;
            public static final int CENTER = 4;
            public static final int CENTER_RIGHT = 5;
            public static final int BOTTOM_LEFT = 6;
            public static final int BOTTOM_CENTER = 7;
            public static final int BOTTOM_RIGHT = 8;
        }

        /**
         * Text-wrap choices for a shape, numbered 0 to 7, with "in line with text" as 0.
         */
        public static class WrapTypeAction {
            public static final int WRAP_TYPE_IN_LINE_WITH_TEXT = 0;
            public static final int WRAP_TYPE_SQUARE = 1;
            public static final int WRAP_TYPE_TIGHT = 2;
            public static final int WRAP_TYPE_TEXT_BEHIND = 3;
            public static final int WRAP_TYPE_TEXT_INFRONT = 4;
            public static final int WRAP_TYPE_THROUGH = 5;
            public static final int WRAP_TYPE_TOP_AND_BOTTOM = 6;
            public static final int WRAP_TYPE_TEXT_BEHIND_FRONT = 7;
        }

        /**
         * Stacking-order actions: one-step moves (BRING_FORWARD 0, SEND_BACKWARD 2) alternate in
         * numbering with the moves to the extreme (BRING_TO_FRONT 1, SEND_TO_BACK 3).
         */
        public static class ZIndexAction {
            public static final int BRING_FORWARD = 0;
            public static final int BRING_TO_FRONT = 1;
            public static final int SEND_BACKWARD = 2;
            public static final int SEND_TO_BACK = 3;
        }

        /**
         * Action ids with sparse, unrelated values: a group below 120 and a group above 200000.
         * Refer to them by name; the gaps between values are not reserved for anything here.
         */
        public static class Id {
            public static final int INSERT_AUTO_SHAPE = 57;
            public static final int ADD_TEXT_IN_SHAPE = 98;
            public static final int POSITION_SHAPE_WITH_TEXT_WRAPPING = 116;
            public static final int ALIGN_SHAPE = 117;
            public static final int DISTRIBUTE_SHAPE = 118;
            public static final int SPLIT_CELLS = 200018;
            public static final int DISTRIBUTE_TABLE_ROWS = 200049;
            public static final int DISTRIBUTE_TABLE_COLUMNS = 200050;
        }
    }

    /**
     * Border line styles with hex codes. 0x00 to 0x07 are contiguous, then WAVE is 0x12 (18) and
     * DOUBLE_WAVE 0x13 (19). For 0 to 7 and the two waves, StringID's border-style string id
     * equals 5006 + this value: SINGLE 1 gives 5007 (STRING_ID_BFC_SINGLE), and WAVE 18 gives 5024
     * (STRING_ID_BFC_WAVE).
     */
    public static class BorderStyle {
        public static final int NONE = 0x00;
        public static final int SINGLE = 0x01;
        public static final int THICK = 0x02;
        public static final int DOUBLE = 0x03;
        public static final int DOTTED = 0x04;
        public static final int DASHED = 0x05;
        public static final int DOT_DASH = 0x06;
        public static final int DOT_DOT_DASH = 0x07;
        public static final int WAVE = 0x12;
        public static final int DOUBLE_WAVE = 0x13;
        /**
         * NIL (0xC4, 196) lies far outside the other values. 5006 + 196 = 5202 has no StringID
         * entry, so the offset rule above does not cover it.
         */
        public static final int NIL = 0xC4;
    }

    /**
     * The String fields are table style names matched by exact text; TABLE_GRID equals
     * IStyleValue.STYLE_NAME_TABLE_GRID. The LOOK_ ints are single bits from 0x20 to 0x400 that
     * combine with OR, so first row plus row banding is 0x20 | 0x200 = 0x220. A flag is tested
     * with (look & LOOK_ROW_BAND) != 0.
     */
    public static class TableStyles {
        /** Table style - No Grid */
        public static final String NO_GRID = "No Grid";
        /** Table style - Light Shading */
        public static final String LIGHT_SHADING = "Light Shading";
        /** Table style - Light Shading Accent */
        public static final String LIGHT_SHADING_ACCENT = "Light Shading Accent";
        /** Table style - Light List */
        public static final String LIGHT_LIST = "Light List";
        /** Table style - Light List Accent */
        public static final String LIGHT_LIST_ACCENT = "Light List Accent";
        /** Table style - Light Grid */
        public static final String LIGHT_GRID = "Light Grid";
        /** Table style - Light Grid Accent */
        public static final String LIGHT_GRID_ACCENT = "Light Grid Accent";
        /** Table style - Medium Shading 1 */
        public static final String MEDIUM_SHADING_1 = "Medium Shading 1";
        /** Table style - Medium Shading 1 Accent */
        public static final String MEDIUM_SHADING_1_ACCENT = "Medium Shading 1 Accent";
        /** Table style - Medium Grid 2 */
        public static final String MEDIUM_GRID_2 = "Medium Grid 2";
        /** Table style - Medium Grid 2 Accent */
        public static final String MEDIUM_GRID_2_ACCENT = "Medium Grid 2 Accent";
        /** Table style - Medium Grid 3 */
        public static final String MEDIUM_GRID_3 = "Medium Grid 3";
        /** Table style - Medium Grid 3 Accent */
        public static final String MEDIUM_GRID_3_ACCENT = "Medium Grid 3 Accent";
        /** Table style - Table Grid */
        public static final String TABLE_GRID = "Table Grid";
        /** Table style - Box Title */
        public static final String BOX_TITLE = "Box Title";
        /** Apply to first row */
        public static final int LOOK_FIRST_ROW = 0x20;
        /** Apply to last row */
        public static final int LOOK_LAST_ROW = 0x40;
        /** Apply to first column */
        public static final int LOOK_FIRST_COLUMN = 0x80;
        /** Apply to last column */
        public static final int LOOK_LAST_COLUMN = 0x100;
        /** Enable row band */
        public static final int LOOK_ROW_BAND = 0x200;
        /** Enable colulmn band */
        public static final int LOOK_COLUMN_BAND = 0x400;
    }

    /**
     * The base -268435456 is 0xF0000000 as a 32-bit int, so the list ids are 0xF0000000,
     * 0xF0000001 and 0xF0000002. Each is negative and far below the small negative ids used by
     * Numbering and Bullet. The class name MulitLevel is used as spelled, and each javadoc index
     * is one lower than the number in the field name.
     */
    public static class MulitLevel {
        /** Multilevel List base Value */
        public static final int MULTILEVEL_LIST_BASE = -268435456;
        /** Multilevel List 0 */
        public static final int MULTILEVEL_LIST_1 = MULTILEVEL_LIST_BASE + 0x0;
        /** Multilevel List 1 */
        public static final int MULTILEVEL_LIST_2 = MULTILEVEL_LIST_BASE + 0x1;
        /** Multilevel List 2 */
        public static final int MULTILEVEL_LIST_3 = MULTILEVEL_LIST_BASE + 0x2;
    }

    /**
     * Mixes small negative ids (-1, -2, -3 and -15 for custom) with large positive hex codes. The
     * negative ids do not collide with Bullet's -16 or its small default of 2. The hex values are
     * opaque codes and should be copied as they are, not computed.
     */
    public static class Numbering {
        /** number>Enclosed */
        public static final int NUMBERING_DECIMAL_ENCLOSED = -1;
        /** number>ga,na,da,.. */
        public static final int NUMBERING_GANADA_BRACE = -2;
        /** number>chosung */
        public static final int NUMBERING_CHOSUNG_BRACE = -3;
        /** number>decimal Brace */
        public static final int NUMBERING_DECIMAL_BRACE = 0x6F36D066;
        /** number>decimal Dot */
        public static final int NUMBERING_DECIMAL_DOT = 0x0409000F;
        /** number>alpha lower bracket */
        public static final int NUMBERING_ALPHA_LOWER_BRACE = 0x3E7ED196;
        /** number>alpha lower Dot */
        public static final int NUMBERING_ALPHA_LOWER_DOT = 0x4392858C;
        /** number>alpha upper Dot */
        public static final int NUMBERING_ALPHA_UPPER_DOT = 0x04090019;
        /** number>roman lower Dot */
        public static final int NUMBERING_ROMAN_LOWER_DOT = 0x0409001B;
        /** number>roman upper Dot */
        public static final int NUMBERING_ROMAN_UPPER_DOT = 0x04090013;
        /** number>custom */
        public static final int NUMBERING_CUSTOM = -15;
    }

    /**
     * BULLETED_DEFAULT is the small positive 2, BULLET_CUSTOM is -16, and the remaining values are
     * opaque hex codes that share their upper 16 bits (0x0409) with several Numbering codes. Use
     * them by name.
     */
    public static class Bullet {
        /** bullet>default */
        public static final int BULLETED_DEFAULT = 2;
        /** bullet>custom */
        public static final int BULLET_CUSTOM = -16;
        /** bullet>wingdings */
        public static final int BULLETED_WINGDINGS_108 = 0x0409006C;
        /**
         * These hex codes continue the same series as BULLETED_WINGDINGS_108 above and are
         * compared as whole ints.
         */
        public static final int BULLETED_WINGDINGS_110 = 0x0409006E;
        public static final int BULLETED_WINGDINGS_117 = 0x04090075;
        public static final int BULLETED_WINGDINGS_118 = 0x04090076;
        public static final int BULLETED_WINGDINGS_161 = 0x040900A1;
        public static final int BULLETED_WINGDINGS_178 = 0x040900B2;
        public static final int BULLETED_WINGDINGS_216 = 0x040900D8;
        public static final int BULLETED_WINGDINGS_252 = 0x040900FC;
    }

    /**
     * Search option ids: 0 for the matching option and 1 for whole-word matching.
     */
    public static class Find {
        /* Find option id. */
        public static final int ID_OPTION_MATCH = 0;
        public static final int ID_OPTION_WORD_ONLY = 1;
    }

    /**
     * Outcomes of opening or converting a document. Success is not limited to 0: COPY_SUCCEEDED
     * (9) and PDF_SUCCEEDED (10) are also successes. A test like result != 0 would wrongly treat
     * those as failures. Values 1 to 8 are open failures, 11 and 12 are PDF failures, and 13 marks
     * a forced stop.
     */
    public static class FilterResult {
        /* Filter result. */
        /** Open filter succeeded. */
        public static final int FILTER_RESULT_SUCCEEDED = 0;
        /** Filter failed to open document, file not found. */
        public static final int FILTER_RESULT_FILE_NOT_FOUND_ERROR = 1;
        /** Filter failed to open document, read error. */
        public static final int FILTER_RESULT_READ_ERROR = 2;
        /** Filter failed to open document, corrupted file. */
        public static final int FILTER_RESULT_CORRUPTED_ERROR = 3;
        /** Filter failed to open document, need password. */
        public static final int FILTER_RESULT_NEED_PASSWORD = 4;
        /** Filter failed to open document, invalid password. */
        public static final int FILTER_RESULT_INVALID_PASSWORD = 5;
        /** Filter failed to open document, encrypted content read error. */
        public static final int FILTER_RESULT_ENCRYPTED_CONTENT_READ_ERROR = 6;
        /** Filter failed to open document, unsupported document version. */
        public static final int FILTER_RESULT_UNSUPPORTED_DOC_VERSION = 7;
        /** Filter failed to open document, unsupported file. */
        public static final int FILTER_RESULT_UNSUPPORTED_FILE = 8;
        /** Filter copy succeeded. */
        public static final int FILTER_RESULT_COPY_SUCCEEDED = 9;
        /** Filter PDF succeeded. */
        public static final int FILTER_RESULT_PDF_SUCCEEDED = 10;
        /** Filter PDF failed. */
        public static final int FILTER_RESULT_PDF_FAILED = 11;
        /** Filter PDF memory failed. */
        public static final int FILTER_RESULT_PDF_MEMORY_FAILED = 12;
        /** Filter force stop. */
        public static final int FILTER_RESULT_FORCE_STOP = 13;
    }

    /**
     * Font-size bounds and the list of sizes offered for choice. The 24 list entries are strings
     * in ascending order from "8" to "320". Each parses with Float.parseFloat to a value inside
     * the MIN_SIZE to MAX_SIZE range, and the last entry equals MAX_SIZE.
     */
    public static class FontFormat {

        /** String array of selectable font sizes. */
        public static final String[] FONT_SIZE_LIST = new String[] {
                "8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24",
                "26", "28", "36", "48", "72", "96", "108", "120", "160", "200",
                "240", "280", "320"
        };

        /**
         * The lower bound 1 is well below the smallest listed size of 8, so a size such as 5 is
         * within range even though it is not in FONT_SIZE_LIST.
         */
        public static final float MIN_SIZE = 1.f;

        /**
         * 320 matches the last entry of FONT_SIZE_LIST, so the list reaches the upper bound
         * exactly.
         */
        public static final float MAX_SIZE = 320.f;
    }

    /**
     * SHAPE_TYPE_NOT_PRIMITIVE (0) and SHAPE_TYPE_IMAGE (75) are marked in their comments as not
     * real preset types, while SHAPE_TYPE_LINE (20) is a preset. Code that maps shape types to
     * presets must handle the first two separately.
     */
    public static class ShapeType {

        /**
         * Not an actual DrawingML shape preset type.
         */
        public static final int SHAPE_TYPE_NOT_PRIMITIVE = 0;

        /**
         * Not an actual DrawingML shape preset type.
         */
        public static final int SHAPE_TYPE_IMAGE = 75;

        /**
         * DrawingML shape preset type : msosptLine
         */
        public static final int SHAPE_TYPE_LINE = 20;
    }

    /**
     * String keys for extra values attached to a save action. The text must match exactly between
     * the sender and the receiver of the extra.
     */
    public static class Save {

        /**
         * Key for the save-as extra, read by whatever handles the save action.
         */
        public static final String EXTRA_SAVEAS = "write.action.save.saveas";
        /**
         * Key for the extra that asks for exit after saving.
         */
        public static final String EXTRA_EXIT = "write.action.save.exit";
    }

    /**
     * A single size limit for images; no unit is stated in this class.
     */
    public static class Image {

        public static final int MAX_SIZE = 800;
    }

    /**
     * Layout targets numbered 0 to 2: body, header/footer, and task.
     */
    public static class LayoutTarget {
        /** Body layouting */
        public static final int LAYOUT_TARGET_BODY = 0;
        /** Header/Footer layouting */
        public static final int LAYOUT_TARGET_HEADER_FOOTER = 1;
        /** Task layouting */
        public static final int LAYOUT_TARGET_TASK = 2;
    }

    /**
     * Style kinds numbered 0 to 5. The first four index IStyleValue.StyleHeaders: TYPE_PARAGRAPH 0
     * gives "paragraph" and TYPE_LIST 3 gives "list". TYPE_BALLOON and TYPE_DEFAULT have no entry
     * there, so indexing that array with 4 or 5 throws ArrayIndexOutOfBoundsException.
     */
    public static class Style {

        public static final int TYPE_PARAGRAPH = 0;
        public static final int TYPE_CHARACTER = 1;
        public static final int TYPE_TABLE = 2;
        public static final int TYPE_LIST = 3;
        public static final int TYPE_BALLOON = 4;
        public static final int TYPE_DEFAULT = 5;

    }

    /**
     * Style names are compared as exact strings. Several names appear twice under different
     * fields: "Normal" (NORMAL_STYLE, STYLE_NAME_NORMAL), "Normal Table" (STYLE_NAME_NORAML_TABLE,
     * TABLE_NORMAL_STYLE) and "Default Paragraph Font". Others differ only by spacing:
     * "BalloonText" and "Balloon Text", "NoList" and "No List". These do not compare equal with
     * String.equals.
     */
    public static class IStyleValue {

        /**
         * AVAILABLES (0) and ALL (1) select how many styles are meant: the usable subset or every
         * style.
         */
        public static final int AVAILABLES = 0;
        public static final int ALL = 1;
        /**
         * NORMAL_STYLE holds the same text as STYLE_NAME_NORMAL, so either constant matches a
         * style named "Normal".
         */
        public static final String NORMAL_STYLE = "Normal";
        public static final String BALLOON_TEXT_STYLE = "BalloonText";
        /**
         * The field name is spelled NORAML and must be referenced that way. Its value equals
         * TABLE_NORMAL_STYLE.
         */
        public static final String STYLE_NAME_NORAML_TABLE = "Normal Table";
        public static final String NO_LIST_STYLE = "NoList";
        public static final String CharacterHeader = "character";
        public static final String ListHeader = "list";
        public static final String ParagraphHeader = "paragraph";
        public static final String TableHeader = "table";
        /**
         * The array order is paragraph, character, table, list, so positions 0 to 3 match
         * Style.TYPE_PARAGRAPH through Style.TYPE_LIST. Reordering this array changes which header
         * every one of those indices yields. As with FONT_SIZE_LIST, the elements themselves can
         * still be reassigned by any reader.
         */
        public static final String[] StyleHeaders = {
                ParagraphHeader, CharacterHeader, TableHeader, ListHeader
        };
        public static final String DEFAULT_PARA_FONT_STYLE = "Default Paragraph Font";
        public static final String TABLE_NORMAL_STYLE = "Normal Table";

        public static final String STYLE_NAME_NORMAL = "Normal";
        /**
         * The trailing space makes this a prefix. Appending a level digit gives "heading 1", which
         * equals STYLE_NAME_HEADING_1. Trimming the space would break that match.
         */
        public static final String STYLE_NAME_HEADING = "heading ";
        public static final String STYLE_NAME_LIST_PARAGRAPH = "List Paragraph";
        public static final String STYLE_NAME_TABLE_GRID = "Table Grid";
        public static final String STYLE_NAME_BALLOON_TEXT = "Balloon Text";
        /**
         * Prefix with a trailing space like STYLE_NAME_HEADING: "toc " plus "1" gives "toc 1".
         */
        public static final String STYLE_NAME_TOC = "toc ";
        public static final String STYLE_NAME_HYPERLINK = "Hyperlink";
        public static final String STYLE_NAME_DEFAULT_PARA_FONT = "Default Paragraph Font";
        /**
         * The three heading names are the prefix STYLE_NAME_HEADING followed by 1, 2 or 3.
         */
        public static final String STYLE_NAME_HEADING_1 = "heading 1";
        public static final String STYLE_NAME_HEADING_2 = "heading 2";
        public static final String STYLE_NAME_HEADING_3 = "heading 3";
        public static final String STYLE_NAME_TITLE = "Title";
        public static final String STYLE_NAME_SUBTITLE = "Subtitle";

        public static final String STYLE_NAME_FOOTNOTE_TEXT = "footnote text";
        public static final String STYLE_NAME_FOOTNOTE_REFERENCE = "footnote reference";
        public static final String STYLE_NAME_HEADER = "header";
        public static final String STYLE_NAME_FOOTER = "footer";
        public static final String STYLE_NAME_PAGENUMBER = "page number";
        public static final String STYLE_NAME_ANNOTATION_REFERENCE = "annotation reference";
        public static final String STYLE_NAME_ANNOTATION_TEXT = "annotation text";
        public static final String STYLE_NAME_CAPTION = "caption";
        public static final String STYLE_NAME_NO_LIST = "No List";
        public static final String STYLE_NAME_ENDNOTE_REFERENCE = "endnote reference";
        public static final String STYLE_NAME_ENDNOTE_TEXT = "endnote text";
    }

    /**
     * Column counts or layouts with the same values as ColumnType: SINGLE 1, TWINS 2, TRIPLETS 3,
     * then the two uneven two-column layouts, 4 and 5.
     */
    public static class Cols {
        public static final int SINGLE = 1;
        public static final int TWINS = 2;
        public static final int TRIPLETS = 3;
        public static final int COLS_DOUBLE_LEFT = 4;
        public static final int COLS_DOUBLE_RIGHT = 5;
    }

    /**
     * Line-spacing rules 0 to 2 and the values used with them. Two scales are present:
     * LINE_SPACING_100 uses 240 for 100 percent, while the SPACING_ values are plain percentages
     * in which 100 is single spacing.
     */
    public static class IParaLineSpacingValue {

        /** Line Spacing Rules */
        public static final int LINE_RULE_AUTO = 0;
        public static final int LINE_RULE_AT_LEAST = 1;
        public static final int LINE_RULE_EXACT = 2;
        /**
         * LINE_RULE_NAMES is indexed by the rule value: LINE_RULE_AT_LEAST (1) gives "at-least". A
         * rule outside 0 to 2 would throw ArrayIndexOutOfBoundsException.
         */
        public static final String[] LINE_RULE_NAMES = {
                "auto", "at-least", "exact"
        };
        /** Line Spacing Values */
        public static final int LINE_SPACING_100 = 240; // 100%
        /**
         * Percent values: 100 single, 150 one and a half, 200 double and 300 triple. These are not
         * on the 240 scale of LINE_SPACING_100.
         */
        public static final int SPACING_SINGLE = 100;
        public static final int SPACING_ONE_AND_HALF = 150;
        public static final int SPACING_DOUBLE = 200;
        public static final int SPACING_TRIPLE = 300;

        /**
         * 115 percent lies between SPACING_SINGLE (100) and SPACING_ONE_AND_HALF (150), so it
         * matches none of the named presets.
         */
        public static final int SPACING_DEFAULT = 115;
    }

    /**
     * Paragraph justification codes numbered 0 to 9. The two fields at the bottom are alias names,
     * not new values.
     */
    public static class IJc {

        public static final int JC_LEFT = 0;
        public static final int JC_CENTER = 1;
        public static final int JC_RIGHT = 2;
        public static final int JC_BOTH = 3;
        public static final int JC_MEDIUM_KASHIDA = 4;
        public static final int JC_DISTRIBUTE = 5;
        public static final int JC_LIST_TAB = 6;
        public static final int JC_HIGH_KASHIDA = 7;
        public static final int JC_LOW_KASHIDA = 8;
        public static final int JC_THAI_DISTRIBUTE = 9;

        /**
         * JC_JUSTIFIED is the same value as JC_BOTH (3), and JC_DISTRIBUTED the same as
         * JC_DISTRIBUTE (5). Switch statements cannot list both names of a pair as separate cases.
         */
        public static final int JC_JUSTIFIED = JC_BOTH;
        public static final int JC_DISTRIBUTED = JC_DISTRIBUTE;
    }

    /**
     * Horizontal alignment for positioned objects, numbered 0 to 4. SPEC_UNDEFINED is -1, the same
     * value as WriteConstants.UNDEFINED.
     */
    public static class AlignmentValue {

        /**
         * Indicates that no valid alignment value was specified on this object
         */
        public static final int SPEC_UNDEFINED = -1;

        /**
         * Indicates that the object is left aligned / positioned
         */
        public static final int X_ALIGN_LEFT = 0;

        /**
         * Indicates that the object is centered
         */
        public static final int X_ALIGN_CENTER = 1;

        /**
         * Indicates that the object is right aligned / positioned
         */
        public static final int X_ALIGN_RIGHT = 2;

        /**
         * Indicates that the object is inside aligned / positioned
         */
        public static final int X_ALIGN_INSIDE = 3;

        /**
         * Indicates that the object is outside aligned / positioned
         */
        public static final int X_ALIGN_OUTSIDE = 4;
    }

    /**
     * Vertical text position: 0 for normal, 1 for superscript and 2 for subscript. StringID's
     * labels for these run in a different order (see STRING_ID_RFC_VERT_ALIGN_UP), so there is no
     * offset between the two sets.
     */
    public static class VERTALIGN {
        public static final int VERTALIGN_NORMAL = 0;
        public static final int VERTALIGN_SUPERSCRIPT = 1;
        public static final int VERTALIGN_SUBSCRIPT = 2;
    }

    /**
     * Underline styles numbered 0 to 17, plus -1 meaning the value comes from the parent. For 0 to
     * 17, the matching label id in StringID is 3011 + value: UNDERLINE_DASH (7) maps to 3018,
     * STRING_ID_RFC_UNDERLINE_DASH. For -1 the same sum gives 3010, which is the underline color
     * label, so -1 has to be handled before any such offset.
     */
    public static class Underline {
        /* underline style - Don't be confused last bits of attribute !!! */
        public static final int UNDERLINE_NONE = 0; // No
        public static final int UNDERLINE_WORDS = 1; // Underline words.
        public static final int UNDERLINE_SINGLE = 2; // Underline single.
        public static final int UNDERLINE_DOUBLE = 3; // Underline double.
        public static final int UNDERLINE_THICK = 4; // Underline thick.
        public static final int UNDERLINE_DOTTED = 5; // Underline dotted.
        public static final int UNDERLINE_DOTTED_HEAVY = 6; // Underline dotted
        // heavy.
        public static final int UNDERLINE_DASH = 7; // Underline dash.
        public static final int UNDERLINE_DASHED_HEAVY = 8; // Underline dashed
        // heavy.
        public static final int UNDERLINE_DASH_LONG = 9; // Underline dash long.
        public static final int UNDERLINE_DASH_LONG_HEAVY = 10; // Underline dash
        // long heavy.
        public static final int UNDERLINE_DOT_DASH = 11; // Underline dot dash.
        public static final int UNDERLINE_DASH_DOT_HEAVY = 12; // Underline dash
        // dot heavy.
        public static final int UNDERLINE_DOT_DOT_DASH = 13; // Underline dot dot
        // dash.
        public static final int UNDERLINE_DASH_DOT_DOT_HEAVY = 14; // Underline
        // dash
        // dot
        // dot
        // heavy.
        public static final int UNDERLINE_WAVE = 15; // Underline wave.
        public static final int UNDERLINE_WAVY_HEAVY = 16; // Underline wavy
        // heavy.
        public static final int UNDERLINE_WAVY_DOUBLE = 17; // Underline wavy
        // double.
        public static final int UNDERLINE_UNDEFINE = -1; // the same as parent
    }

    /**
     * Character codes that mark objects embedded in text, all below 0x20. Because they are char
     * constants, they can be compared with == against characters from a string or char array and
     * can serve as switch labels, which isSpecialCharacter relies on.
     */
    public static class SpecialCharacter {

        /** Note or anonate reference. */
        public static final char NOTE_REF = 0x02;

        /** OLE or graphic attached. */
        public static final char SHAPE_REF = 0x01;

        /** Comment reference mark. */
        public static final char COMMENT_REF = 0x05;

        /** The beginning of a field. */
        public static final char FIELD_BEGIN = 0x13;

        /** The separator between a field's field descriptor and result */
        public static final char FIELD_SEPARATOR = 0x14;

        /** End of the field. */
        public static final char FIELD_END = 0x15;

        /**
         * Return true if the given character is a special character defined in
         * constants, else return false;
         */
        public static boolean isSpecialCharacter(char code) {
            // The switch works on the char itself, and its six case labels fall through to a
            // single return. A seventh marker would need both a new constant and a new case label
            // here.
            switch (code) {
                case SpecialCharacter.NOTE_REF:
                case SpecialCharacter.SHAPE_REF:
                case SpecialCharacter.FIELD_BEGIN:
                case SpecialCharacter.FIELD_END:
                case SpecialCharacter.FIELD_SEPARATOR:
                case SpecialCharacter.COMMENT_REF:
                    return true;
            }

            // Any other code returns false, including the unused control codes 0x03 and 0x04
            // between the listed ones. For example, (char) 0x14 gives true and 'A' gives false.
            return false;
        }
    }

    /**
     * Story kinds numbered 0 to 6, with the main body at 0. Headers and footers take 1 and 2,
     * followed by textbox, comment, footnote and endnote text.
     */
    public static class StoryType {

        /** Main document. */
        public static final int STORY_TYPE_BODY = 0;
        /** Header. */
        public static final int STORY_TYPE_HEADER = 1;
        /** Footer. */
        public static final int STORY_TYPE_FOOTER = 2;
        /** Textbox text. */
        public static final int STORY_TYPE_TEXTBOX = 3;
        /** Comment text. */
        public static final int STORY_TYPE_COMMENT = 4;
        /** Footnote. */
        public static final int STORY_TYPE_FOOTNOTE = 5;
        /** Endnote. */
        public static final int STORY_TYPE_ENDNOTE = 6;
    }

    /**
     * Values at the top of the int range: RIGHT_DOWN is 2147483646, RIGHT_UP 2147483647 and
     * WHELL_SCROLL (the name as spelled) 2147483645. Adding 1 to RIGHT_UP overflows to
     * Integer.MIN_VALUE, which equals INT32_UNDEFINED, so arithmetic on these codes is not
     * meaningful.
     */
    public static class MouseEvent {

        public static final int RIGHT_DOWN = Integer.MAX_VALUE - 1;
        public static final int RIGHT_UP = Integer.MAX_VALUE;
        public static final int WHELL_SCROLL = Integer.MAX_VALUE - 2;
    }

    /**
     * String-resource ids grouped by thousand: fields 1000, paragraph formatting 2000, run
     * formatting 3000, page setup 4000, borders 5000, units 6000, text, revision and task labels
     * 7000, panel titles 8000, colors 9000 and styles 10000. Declaration order does not always
     * follow numeric order: 5015 is declared after 5017, and 8002 comes before 8001. Style heading
     * ids are 10001 + level, so STRING_ID_STYLE_HEADING_9 is 10010.
     */
    public static class StringID {

        /** Field string for text format */
        public static final int TEXT_FORMAT_STRING = 7000;

        /** Paragraph format - previous */
        public static final int PARAGRAPH_FORMAT_PREV_STRING = 7001;

        /** Paragraph format - next */
        public static final int PARAGRAPH_FORMAT_NEXT_STRING = 7002;

        /** Balloon shape text */
        public static final int BALLOON_SHAPE_TEXT = 7003;

        /** Revision - comment */
        public static final int REVISION_COMMENT_TEXT = 7004;

        /** Revision - insertion */
        public static final int REVISION_INSERTION_TEXT = 7005;

        /** Revision - deletion */
        public static final int REVISION_DELETION_TEXT = 7006;

        /** Revision - format change */
        public static final int REVISION_FORMATCHANGE_TEXT = 7007;

        /** Revision - style */
        public static final int REVISION_STYLE_TEXT = 7008;

        /** Task item - no content */
        public static final int TASK_ITEM_CONTENT_NONE = 7009;

        /** Task item group string */
        public static final int TASK_GROUP_TITLE_DOCUMENT_COMMENT = 7010;

        /** Task item group string */
        public static final int TASK_GROUP_TITLE_HEADER_FOOTER = 7011;

        /** Task item group string */
        public static final int TASK_GROUP_TITLE_TEXTBOX = 7012;

        /** Task item group string */
        public static final int TASK_GROUP_TITLE_HEADER_FOOTER_TEXT = 7013;

        /** Task item group string */
        public static final int TASK_GROUP_TITLE_FOOTNOTE = 7014;

        /** Task item group string */
        public static final int TASK_GROUP_TITLE_ENDNOTE = 7015;

        /** Style - Normal */
        public static final int STRING_ID_STYLE_NORMAL = 10000;

        /** Style - No Spacing */
        public static final int STRING_ID_STYLE_NO_SPACING = 10001;

        /** Style - Heading 1 */
        public static final int STRING_ID_STYLE_HEADING_1 = 10002;

        /** Style - Heading 2 */
        public static final int STRING_ID_STYLE_HEADING_2 = 10003;

        /** Style - Heading 3 */
        public static final int STRING_ID_STYLE_HEADING_3 = 10004;

        /** Style - Heading 4 */
        public static final int STRING_ID_STYLE_HEADING_4 = 10005;

        /** Style - Heading 5 */
        public static final int STRING_ID_STYLE_HEADING_5 = 10006;

        /** Style - Heading 6 */
        public static final int STRING_ID_STYLE_HEADING_6 = 10007;

        /** Style - Heading 7 */
        public static final int STRING_ID_STYLE_HEADING_7 = 10008;

        /** Style - Heading 8 */
        public static final int STRING_ID_STYLE_HEADING_8 = 10009;

        /** Style - Heading 9 */
        public static final int STRING_ID_STYLE_HEADING_9 = 10010;

        /** Style - Heading */
        public static final int STRING_ID_STYLE_HEADING = 10011;

        /** Style - Subtitle */
        public static final int STRING_ID_STYLE_SUBTITLE = 10012;

        /** Style - Subtitle Emphasis */
        public static final int STRING_ID_STYLE_SUBTITLE_EMPHASIS = 10013;

        /** Style - Emphasis */
        public static final int STRING_ID_STYLE_EMPHASIS = 10014;

        /** Style - Intense Emphasis */
        public static final int STRING_ID_STYLE_INTENSE_EMPHASIS = 10015;

        /** Style - Strong */
        public static final int STRING_ID_STYLE_STRONG = 10016;

        /** Style - Quote */
        public static final int STRING_ID_STYLE_QUOTE = 10017;

        /** Style - Intense Quote */
        public static final int STRING_ID_STYLE_INTENSE_QUOTE = 10018;

        /** Style - Subtle Reference */
        public static final int STRING_ID_STYLE_SUBTLE_REFERENCE = 10019;

        /** Style - Intense Reference */
        public static final int STRING_ID_STYLE_INTENSE_REFERENCE = 10020;

        /** Style - Book Title */
        public static final int STRING_ID_STYLE_BOOK_TITLE = 10021;

        /** Style - List Paragraph */
        public static final int STRING_ID_STYLE_LIST_PARAGRAPH = 10022;

        /** Style - Caption */
        public static final int STRING_ID_STYLE_CAPTION = 10023;

        /** Color - White */
        public static final int STRING_ID_WHITE = 9000;

        /** Color - Black */
        public static final int STRING_ID_BLACK = 9001;

        /** Color - Aqua */
        public static final int STRING_ID_AQUA = 9005;

        /** Color - Light Olive */
        public static final int STRING_ID_LIGHT_OLIVE = 9004;

        /** Color - Emerald blue */
        public static final int STRING_ID_EMERALD_BLUE = 9009;

        /** Color - Melon */
        public static final int STRING_ID_MELON = 9008;

        /** Color - Yolk */
        public static final int STRING_ID_YOLK = 9007;

        /** Color - Ruby */
        public static final int STRING_ID_RUBY = 9006;

        /** Color - Red */
        public static final int STRING_ID_RED = 9011;

        /** Color - Azalea */
        public static final int STRING_ID_AZALEA = 9010;

        /** Color - Dark Red */
        public static final int STRING_ID_DARK_RED = 9012;

        /** Color - Orange */
        public static final int STRING_ID_ORANGE = 9013;

        /** Color - Yellow */
        public static final int STRING_ID_YELLOW = 9014;

        /** Color - Green */
        public static final int STRING_ID_GREEN = 9015;

        /** Color - Olive Green */
        public static final int STRING_ID_OLIVE_GREEN = 9016;

        /** Color - Light Green */
        public static final int STRING_ID_LIGHT_GREEN = 9017;

        /** Color - Brigth Yellowish Green */
        public static final int STRING_ID_BRIGHT_YELLOWISH_GREEN = 9018;

        /** Color - Blue */
        public static final int STRING_ID_BLUE = 9019;

        /** Color - Cyan */
        public static final int STRING_ID_CYAN = 9019;

        /** Color - Dark Blue */
        public static final int STRING_ID_DARK_BLUE = 9020;

        /** Color - Light Blue */
        public static final int STRING_ID_LIGHT_BLUE = 9021;

        /** Color - Violet */
        public static final int STRING_ID_VIOLET = 9022;

        /** Color - Tan */
        public static final int STRING_ID_TAN = 9023;

        /** Color - Purple */
        public static final int STRING_ID_PURPLE = 9024;

        /** Color - black, ultra marine */
        public static final int STRING_ID_BLACK_ULTRA_MARINE = 9003;

        /** Color - black, aqua */
        public static final int STRING_ID_BLACK_AQUA = 9002;

        /** Unit - cm */
        public static final int STRING_ID_UNIT_CM = 6000;

        /** Unit - char */
        public static final int STRING_ID_UNIT_CHAR = 6001;

        /** Unit - pt */
        public static final int STRING_ID_UNIT_PT = 6002;

        /** Unit - line */
        public static final int STRING_ID_UNIT_LINE = 6003;

        /** Unit - percent */
        public static final int STRING_ID_UNIT_PERCENT = 6004;

        /** Page - margin left */
        public static final int STRING_ID_SFC_PAGE_MARGIN_LEFT = 4000;

        /** Page - margin right */
        public static final int STRING_ID_SFC_PAGE_MARGIN_RIGHT = 4001;

        /** Page - margin top */
        public static final int STRING_ID_SFC_PAGE_MARGIN_TOP = 4002;

        /** Page - margin bottom */
        public static final int STRING_ID_SFC_PAGE_MARGIN_BOTTOM = 4003;

        /** Page - margin gutter */
        public static final int STRING_ID_SFC_PAGE_MARGIN_GUTTER = 4004;

        /** Page - width */
        public static final int STRING_ID_SFC_PAGE_WIDTH = 4005;

        /** Page - height */
        public static final int STRING_ID_SFC_PAGE_HEIGHT = 4006;

        /** Page - break type */
        public static final int STRING_ID_SFC_BREAK_TYPE = 4007;

        /** Page - break continuous */
        public static final int STRING_ID_SFC_CONTINUOUS = 4008;

        /** Page - break next column */
        public static final int STRING_ID_SFC_NEXT_COLUMN = 4009;

        /** Page - break next page */
        public static final int STRING_ID_SFC_NEXT_PAGE = 4010;

        /** Page - break even page */
        public static final int STRING_ID_SFC_EVEN_PAGE = 4011;

        /** Page - break odd page */
        public static final int STRING_ID_SFC_ODD_PAGE = 4012;

        /** Page - Title page checked */
        public static final int STRING_ID_SFC_TITLE_PAGE_CHECKED = 4013;

        /** Page - Title page unchecked */
        public static final int STRING_ID_SFC_TITLE_PAGE_UNCHECKED = 4014;

        /** Page - margin Header */
        public static final int STRING_ID_SFC_PAGE_MARGIN_HEADER = 4015;

        /** Page - margin Footer */
        public static final int STRING_ID_SFC_PAGE_MARGIN_FOOTER = 4016;

        /** Page - vertical alignment */
        public static final int STRING_ID_SFC_V_ALIGN = 4017;

        /** Page - vertical align top */
        public static final int STRING_ID_SFC_V_ALIGN_TOP = 4018;

        /** Page - vertical align center */
        public static final int STRING_ID_SFC_V_ALIGN_CENTER = 4019;

        /** Page - vertical align both */
        public static final int STRING_ID_SFC_V_ALIGN_BOTH = 4020;

        /** Page - vertical align bottom */
        public static final int STRING_ID_SFC_V_ALIGN_BOTTOM = 4021;

        /** Page - column num */
        public static final int STRING_ID_SFC_COLUMN_NUM = 4022;

        /** Page - grid type : No grid */
        public static final int STRING_ID_SFC_GRIDTYPE_NONE = 4023;

        /** Page - grid type : line and char grid */
        public static final int STRING_ID_SFC_GRIDTYPE_LINE_CHAR = 4024;

        /** Page - grid type : line only */
        public static final int STRING_ID_SFC_GRIDTYPE_LINE_ONLY = 4025;

        /** Page - grid type : char only */
        public static final int STRING_ID_SFC_GRIDTYPE_CHAR_ONLY = 4026;

        /** border */
        public static final int STRING_ID_BFC_BORDER = 5000;

        /** border - top */
        public static final int STRING_ID_BFC_TOP_BORDER = 5001;

        /** border - bottom */
        public static final int STRING_ID_BFC_BOTTOM_BORDER = 5002;

        /** border - left */
        public static final int STRING_ID_BFC_LEFT_BORDER = 5003;

        /** border - right */
        public static final int STRING_ID_BFC_RIGHT_BORDER = 5004;

        /** border - size */
        public static final int STRING_ID_BFC_BORDER_SIZE = 5005;

        /** border - none */
        public static final int STRING_ID_BFC_NONE = 5006;

        /** border - single */
        public static final int STRING_ID_BFC_SINGLE = 5007;

        /** border - thick */
        public static final int STRING_ID_BFC_THICK = 5008;

        /** border - double */
        public static final int STRING_ID_BFC_DOUBLE = 5009;

        /** border - dot */
        public static final int STRING_ID_BFC_DOTTED = 5010;

        /** border - dash */
        public static final int STRING_ID_BFC_DASHED = 5011;

        /** border - dot dash */
        public static final int STRING_ID_BFC_DOT_DASH = 5012;

        /** border - dot dot dash */
        public static final int STRING_ID_BFC_DOT_DOT_DASH = 5013;

        /** border - triple */
        public static final int STRING_ID_BFC_TRIPLE = 5014;

        /** border - thick thin small gap */
        public static final int STRING_ID_BFC_THICK_THIN_SMALL_GAP = 5016;

        /** border - thin thick thin small gap */
        public static final int STRING_ID_BFC_THIN_THICK_THIN_SMALL_GAP = 5017;

        /** border - thin thick small gap */
        public static final int STRING_ID_BFC_THIN_THICK_SMALL_GAP = 5015;

        /** border - thick thin medium gap */
        public static final int STRING_ID_BFC_THICK_THIN_MEDIUM_GAP = 5019;

        /** border - thin thick thin medium gap */
        public static final int STRING_ID_BFC_THIN_THICK_THIN_MEDIUM_GAP = 5020;

        /** border - thin thick medium gap */
        public static final int STRING_ID_BFC_THIN_THICK_MEDIUM_GAP = 5018;

        /** border - thick thin large gap */
        public static final int STRING_ID_BFC_THICK_THIN_LARGE_GAP = 5022;

        /** border - thin thick thin large gap */
        public static final int STRING_ID_BFC_THIN_THICK_THIN_LARGE_GAP = 5023;

        /** border - thin thick large gap */
        public static final int STRING_ID_BFC_THIN_THICK_LARGE_GAP = 5021;

        /** border - wave */
        public static final int STRING_ID_BFC_WAVE = 5024;

        /** border - double wave */
        public static final int STRING_ID_BFC_DOUBLE_WAVE = 5025;

        /** border - dash small gap */
        public static final int STRING_ID_BFC_DASH_SMALL_GAP = 5026;

        /** border - dash dot stroked */
        public static final int STRING_ID_BFC_DASH_DOT_STROKED = 5027;

        /** border - three D emboss */
        public static final int STRING_ID_BFC_THREE_D_EMBOSS = 5028;

        /** border - three D engrave */
        public static final int STRING_ID_BFC_THREE_D_ENGRAVE = 5029;

        /** border - Outset */
        public static final int STRING_ID_BFC_OUTSET = 5030;

        /** border - Inset */
        public static final int STRING_ID_BFC_INSET = 5031;

        /** Font Decoration Color Title */
        public static final int STRING_ID_TFC_TITLE = 8000;

        /** Right Panel Control Title */
        public static final int STRING_ID_CFC_TITLE = 8002;

        /** Right Panel Control Title */
        public static final int STRING_ID_RFC_TITLE = 8001;

        /** Paragraph format strings */
        public static final int STRING_ID_PFC_LEFT = 2000;
        /**
         * STRING_ID_PFC_LEFT through STRING_ID_PFC_DISTRIBUTE (2000 to 2006) interleave vertical
         * and horizontal choices, so they are not IJc plus an offset. IJc.JC_CENTER (1) plus 2000
         * would give 2001, which is STRING_ID_PFC_TOP. Map each value by name.
         */
        public static final int STRING_ID_PFC_TOP = 2001;
        public static final int STRING_ID_PFC_CENTER = 2002;
        public static final int STRING_ID_PFC_RIGHT = 2003;
        public static final int STRING_ID_PFC_BOTTOM = 2004;
        public static final int STRING_ID_PFC_BOTH = 2005;
        public static final int STRING_ID_PFC_DISTRIBUTE = 2006;
        public static final int STRING_ID_PFC_NONE = 2007;
        public static final int STRING_ID_PFC_AUTO = 2008;
        /**
         * The outline-level labels are 2008 + level: level 1 is 2009 and level 9 is 2017.
         */
        public static final int STRING_ID_PFC_OUTLINE_1 = 2009;
        public static final int STRING_ID_PFC_OUTLINE_2 = 2010;
        public static final int STRING_ID_PFC_OUTLINE_3 = 2011;
        public static final int STRING_ID_PFC_OUTLINE_4 = 2012;
        public static final int STRING_ID_PFC_OUTLINE_5 = 2013;
        public static final int STRING_ID_PFC_OUTLINE_6 = 2014;
        public static final int STRING_ID_PFC_OUTLINE_7 = 2015;
        public static final int STRING_ID_PFC_OUTLINE_8 = 2016;
        public static final int STRING_ID_PFC_OUTLINE_9 = 2017;
        public static final int STRING_ID_PFC_INDENT = 2018;
        public static final int STRING_ID_PFC_INDENT_LEFT = 2019;
        public static final int STRING_ID_PFC_INDENT_RIGHT = 2020;
        public static final int STRING_ID_PFC_INDENT_FIRSTLINE = 2021;
        public static final int STRING_ID_PFC_INDENT_HANGING = 2022;
        public static final int STRING_ID_PFC_OUTDENT = 2023;
        /**
         * Checkbox labels come in pairs in which the unchecked id is the checked id plus 1, for
         * example mirror indent 2024 and 2025, and keep-next 2043 and 2044. The same holds for
         * every CHECKED/UNCHECKED pair in this paragraph block.
         */
        public static final int STRING_ID_PFC_MIRROR_INDENT_CHECKED = 2024;
        public static final int STRING_ID_PFC_MIRROR_INDENT_UNCHECKED = 2025;
        public static final int STRING_ID_PFC_ADJUST_RIGHTIND_CHECKED = 2026;
        public static final int STRING_ID_PFC_ADJUST_RIGHTIND_UNCHECKED = 2027;
        public static final int STRING_ID_PFC_SPACING = 2028;
        public static final int STRING_ID_PFC_SPACING_BEFORE = 2029;
        public static final int STRING_ID_PFC_SPACING_BEFORE_AUTO = 2030;
        public static final int STRING_ID_PFC_SPACING_AFTER = 2031;
        public static final int STRING_ID_PFC_SPACING_AFTER_AUTO = 2032;
        public static final int STRING_ID_PFC_SPACING_LINE = 2033;
        public static final int STRING_ID_PFC_SPACING_LINE_ATLEAST = 2034;
        public static final int STRING_ID_PFC_SPACING_LINE_EXACT = 2035;
        public static final int STRING_ID_PFC_SPACING_LINE_AUTO = 2036;
        public static final int STRING_ID_PFC_CONTEXTUAL_SPACING_CHECKED = 2037;
        public static final int STRING_ID_PFC_CONTEXTUAL_SPACING_UNCHECKED = 2038;
        public static final int STRING_ID_PFC_SNAP_TO_GRID_CHECKED = 2039;
        public static final int STRING_ID_PFC_SNAP_TO_GRID_UNCHECKED = 2040;
        public static final int STRING_ID_PFC_WIDOW_CONTROL_CHECKED = 2041;
        public static final int STRING_ID_PFC_WIDOW_CONTROL_UNCHECKED = 2042;
        public static final int STRING_ID_PFC_KEEP_NEXT_CHECKED = 2043;
        public static final int STRING_ID_PFC_KEEP_NEXT_UNCHECKED = 2044;
        public static final int STRING_ID_PFC_KEEP_LINES_CHECKED = 2045;
        public static final int STRING_ID_PFC_KEEP_LINES_UNCHECKED = 2046;
        public static final int STRING_ID_PFC_PAGEBREAK_BEFORE_CHECKED = 2047;
        public static final int STRING_ID_PFC_PAGEBREAK_BEFORE_UNCHECKED = 2048;
        public static final int STRING_ID_PFC_SUPRESS_LINE_NUMBER_CHECKED = 2049;
        public static final int STRING_ID_PFC_SUPRESS_LINE_NUMBER_UNCHECKED = 2050;
        public static final int STRING_ID_PFC_SUPRESS_AUTO_HYPENS_CHECKED = 2051;
        public static final int STRING_ID_PFC_SUPRESS_AUTO_HYPENS_UNCHECKED = 2052;
        /**
         * STRING_ID_PFC_ALL through STRING_ID_PFC_LAST_LINE (2053 to 2056) are a separate run of
         * four values placed between the checkbox pairs.
         */
        public static final int STRING_ID_PFC_ALL = 2053;
        public static final int STRING_ID_PFC_FIRST_LAST_LINE = 2054;
        public static final int STRING_ID_PFC_FIRST_LINE = 2055;
        public static final int STRING_ID_PFC_LAST_LINE = 2056;
        public static final int STRING_ID_PFC_KINSOKU_CHECKED = 2057;
        public static final int STRING_ID_PFC_KINSOKU_UNCHECKED = 2058;
        public static final int STRING_ID_PFC_WORDWRAP_CHECKED = 2059;
        public static final int STRING_ID_PFC_WORDWRAP_UNCHECKED = 2060;
        public static final int STRING_ID_PFC_OVERFLOW_PUNCT_CHECKED = 2061;
        public static final int STRING_ID_PFC_OVERFLOW_PUNCT_UNCHECKED = 2062;
        public static final int STRING_ID_PFC_TOP_LINE_PUNCT_CHECKED = 2063;
        public static final int STRING_ID_PFC_TOP_LINE_PUNCT_UNCHECKED = 2064;
        public static final int STRING_ID_PFC_AUTO_SPACE_DE_CHECKED = 2065;
        public static final int STRING_ID_PFC_AUTO_SPACE_DE_UNCHECKED = 2066;
        public static final int STRING_ID_PFC_AUTO_SPACE_DN_CHECKED = 2067;
        public static final int STRING_ID_PFC_AUTO_SPACE_DN_UNCHECKED = 2068;
        public static final int STRING_ID_PFC_TEXT_ALIGN = 2069;
        public static final int STRING_ID_PFC_BASELINE = 2070;
        public static final int STRING_ID_PFC_SHADE = 2071;
        /**
         * Shade-pattern labels run contiguously from clear (2072) to thin diagonal cross (2085),
         * fourteen ids in all. They are followed by the background and foreground color labels at
         * 2086 and 2087.
         */
        public static final int STRING_ID_PFC_SHADE_STYLE_CLEAR = 2072;
        public static final int STRING_ID_PFC_SHADE_STYLE_SOLID = 2073;
        public static final int STRING_ID_PFC_SHADE_STYLE_HORZ_STRIPE = 2074;
        public static final int STRING_ID_PFC_SHADE_STYLE_VERT_STRIPE = 2075;
        public static final int STRING_ID_PFC_SHADE_STYLE_REVERSE_DIAG_STRIPE = 2076;
        public static final int STRING_ID_PFC_SHADE_STYLE_DIAG_STRIPE = 2077;
        public static final int STRING_ID_PFC_SHADE_STYLE_HORZ_CROSS = 2078;
        public static final int STRING_ID_PFC_SHADE_STYLE_DIAG_CROSS = 2079;
        public static final int STRING_ID_PFC_SHADE_STYLE_THIN_HORZ_STRIPE = 2080;
        public static final int STRING_ID_PFC_SHADE_STYLE_THIN_VERT_STRIPE = 2081;
        public static final int STRING_ID_PFC_SHADE_STYLE_THIN_REVERSE_DIAG_STRIPE = 2082;
        public static final int STRING_ID_PFC_SHADE_STYLE_THIN_DIAG_STRIPE = 2083;
        public static final int STRING_ID_PFC_SHADE_STYLE_THIN_HORZ_CROSS = 2084;
        public static final int STRING_ID_PFC_SHADE_STYLE_THIN_DIAG_CROSS = 2085;
        public static final int STRING_ID_PFC_SHADE_BG_COLOR = 2086;
        public static final int STRING_ID_PFC_SHADE_FG_COLOR = 2087;

        /** String - Bullet */
        public static final int STRING_ID_PFC_BULLET = 2088;

        /** String - List */
        public static final int STRING_ID_PFC_LIST = 2089;

        /** String - Multilevel list */
        public static final int STRING_ID_PFC_MULTILEVEL_LIST = 2090;

        /** String - empty numbering or bullet replace text */
        public static final int STRING_ID_PFC_NUMBERING_REMOVED = 2091;

        /** Run format strings */
        public static final int STRING_ID_RFC_FONT = 3000;
        /**
         * Run-formatting labels start at 3000. As in the paragraph block, each UNCHECKED id is its
         * CHECKED id plus 1: italic 3005 and 3006, strike 3032 and 3033, snap to grid 3060 and
         * 3061. The bold pair uses the spelling UNCKECKED for its second name.
         */
        public static final int STRING_ID_RFC_TEXT_FONT = 3001;
        public static final int STRING_ID_RFC_FONT_COLOR = 3002;
        public static final int STRING_ID_RFC_KOREAN_FONT = 3003;
        public static final int STRING_ID_RFC_ENGLISH_FONT = 3004;
        public static final int STRING_ID_RFC_ITALIC_CHECKED = 3005;
        public static final int STRING_ID_RFC_ITALIC_UNCHECKED = 3006;
        public static final int STRING_ID_RFC_BOLD_CHECKED = 3007;
        public static final int STRING_ID_RFC_BOLD_UNCKECKED = 3008;
        public static final int STRING_ID_RFC_USER_DEFINE_COLOR = 3009;
        public static final int STRING_ID_RFC_UNDERLINE_COLOR = 3010;
        /**
         * The eighteen underline labels from 3011 to 3028 follow the Underline constants in order,
         * with label = 3011 + style. For example, UNDERLINE_WAVE (15) gives 3026.
         */
        public static final int STRING_ID_RFC_UNDERLINE_NONE = 3011;
        public static final int STRING_ID_RFC_UNDERLINE_WORDS = 3012;
        public static final int STRING_ID_RFC_UNDERLINE_SINGLE = 3013;
        public static final int STRING_ID_RFC_UNDERLINE_DOUBLE = 3014;
        public static final int STRING_ID_RFC_UNDERLINE_THICK = 3015;
        public static final int STRING_ID_RFC_UNDERLINE_DOTTED = 3016;
        public static final int STRING_ID_RFC_UNDERLINE_DOTTED_HEAVY = 3017;
        public static final int STRING_ID_RFC_UNDERLINE_DASH = 3018;
        public static final int STRING_ID_RFC_UNDERLINE_DASHED_HEAVY = 3019;
        public static final int STRING_ID_RFC_UNDERLINE_DASH_LONG = 3020;
        public static final int STRING_ID_RFC_UNDERLINE_DASH_LONG_HEAVY = 3021;
        public static final int STRING_ID_RFC_UNDERLINE_DOT_DASH = 3022;
        public static final int STRING_ID_RFC_UNDERLINE_DASH_DOT_HEAVY = 3023;
        public static final int STRING_ID_RFC_UNDERLINE_DOT_DOT_DASH = 3024;
        public static final int STRING_ID_RFC_UNDERLINE_DASH_DOT_DOT_HEAVY = 3025;
        public static final int STRING_ID_RFC_UNDERLINE_WAVE = 3026;
        public static final int STRING_ID_RFC_UNDERLINE_WAVE_HEAVY = 3027;
        public static final int STRING_ID_RFC_UNDERLINE_WAVE_DOUBLE = 3028;
        /**
         * The emphasis labels cover only three marks and do not follow an offset from Emphasis:
         * NONE 0 maps to 3029, DOT 1 to 3030, and CIRCLE, which is 3 in Emphasis, maps to 3031.
         * 3029 + 3 would land on STRING_ID_RFC_STRIKE_CHECKED instead.
         */
        public static final int STRING_ID_RFC_EMPHASIS_NONE = 3029;
        public static final int STRING_ID_RFC_EMPHASIS_DOT = 3030;
        public static final int STRING_ID_RFC_EMPHASIS_CIRCLE = 3031;
        public static final int STRING_ID_RFC_STRIKE_CHECKED = 3032;
        public static final int STRING_ID_RFC_STRIKE_UNCHECKED = 3033;
        public static final int STRING_ID_RFC_SHADOW_CHECKED = 3034;
        public static final int STRING_ID_RFC_SHADOW_UNCHECKED = 3035;
        public static final int STRING_ID_RFC_SMALLCAP_CHECKED = 3036;
        public static final int STRING_ID_RFC_SMALLCAP_UNCHECKED = 3037;
        public static final int STRING_ID_RFC_DOUBLE_STRIKE_CHECKED = 3038;
        public static final int STRING_ID_RFC_DOUBLE_STRIKE_UNCHECKED = 3039;
        public static final int STRING_ID_RFC_OUTLINE_CHECKED = 3040;
        public static final int STRING_ID_RFC_OUTLINE_UNCHECKED = 3041;
        public static final int STRING_ID_RFC_CAPS_CHECKED = 3042;
        public static final int STRING_ID_RFC_CAPS_UNCHECKED = 3043;
        /**
         * The vertical-alignment labels are not contiguous: UP is 3044 and NONE is 3045, while
         * DOWN is 3050, further down the list. The run-position labels at 3056 to 3058 use the
         * order none, up, down instead.
         */
        public static final int STRING_ID_RFC_VERT_ALIGN_UP = 3044;
        public static final int STRING_ID_RFC_VERT_ALIGN_NONE = 3045;
        public static final int STRING_ID_RFC_EMBOSS_CHECKED = 3046;
        public static final int STRING_ID_RFC_EMBOSS_UNCHECKED = 3047;
        public static final int STRING_ID_RFC_VANISH_CHECKED = 3048;
        public static final int STRING_ID_RFC_VANISH_UNCHECKED = 3049;
        public static final int STRING_ID_RFC_VERT_ALIGN_DOWN = 3050;
        public static final int STRING_ID_RFC_IMPRINT_CHECKED = 3051;
        public static final int STRING_ID_RFC_IMPRINT_UNCHECKED = 3052;
        public static final int STRING_ID_RFC_WIDTH = 3053;
        public static final int STRING_ID_RFC_RUN_SPACING_EXPAND = 3054;
        public static final int STRING_ID_RFC_RUN_SPACING_CONDENSE = 3055;
        public static final int STRING_ID_RFC_RUN_POSITION_NONE = 3056;
        public static final int STRING_ID_RFC_RUN_POSITION_UP = 3057;
        public static final int STRING_ID_RFC_RUN_POSITION_DOWN = 3058;
        public static final int STRING_ID_RFC_KERN = 3059;
        public static final int STRING_ID_RFC_RUN_SNAPTOGRID_CHECKED = 3060;
        public static final int STRING_ID_RFC_RUN_SNAPTOGRID_UNCHECKED = 3061;
        public static final int STRING_ID_RFC_HIGHLIGHT = 3062;
        public static final int STRING_ID_RFC_ASIAN_VERTICAL_LAYOUT = 3063;
        public static final int STRING_ID_RFC_ASIAN_COMBINE_LAYOUT = 3064;
        public static final int STRING_ID_RFC_FIT_TEXT = 3065;

        /** Field strings */
        public static final int STRING_ID_FIELD_1 = 1000;
        /**
         * Field labels are 999 + n for STRING_ID_FIELD_n, so FIELD_1 is 1000 and FIELD_26 is 1025.
         * The era label at 1200 sits outside that contiguous run.
         */
        public static final int STRING_ID_FIELD_2 = 1001;
        public static final int STRING_ID_FIELD_3 = 1002;
        public static final int STRING_ID_FIELD_4 = 1003;
        public static final int STRING_ID_FIELD_5 = 1004;
        public static final int STRING_ID_FIELD_6 = 1005;
        public static final int STRING_ID_FIELD_7 = 1006;
        public static final int STRING_ID_FIELD_8 = 1007;
        public static final int STRING_ID_FIELD_9 = 1008;
        public static final int STRING_ID_FIELD_10 = 1009;
        public static final int STRING_ID_FIELD_11 = 1010;
        public static final int STRING_ID_FIELD_12 = 1011;
        public static final int STRING_ID_FIELD_13 = 1012;
        public static final int STRING_ID_FIELD_14 = 1013;
        public static final int STRING_ID_FIELD_15 = 1014;
        public static final int STRING_ID_FIELD_16 = 1015;
        public static final int STRING_ID_FIELD_17 = 1016;
        public static final int STRING_ID_FIELD_18 = 1017;
        public static final int STRING_ID_FIELD_19 = 1018;
        public static final int STRING_ID_FIELD_20 = 1019;
        public static final int STRING_ID_FIELD_21 = 1020;
        public static final int STRING_ID_FIELD_22 = 1021;
        public static final int STRING_ID_FIELD_23 = 1022;
        public static final int STRING_ID_FIELD_24 = 1023;
        public static final int STRING_ID_FIELD_25 = 1024;
        public static final int STRING_ID_FIELD_26 = 1025;

        /** String - Era Dangi */
        public static final int STRING_ID_FIELD_ERA_DANGI = 1200;
    }

    /**
     * Symbol tables stored as int arrays, since several entries exceed 0xFFFF (such as 0x10041 and
     * 0x1D6A4) and do not fit in a char. A value can appear in more than one table; 0x2200 is in
     * both BASIC_MATH_SYMBOL and LETTER_LIKE_SYMBOL. SCRIPT_SYMBOL, GERMAN_SCRIPT_SYMBOL and
     * DOUBLE_STRIKE_SCRIPT_SYMBOL each hold 52 entries with the same lower 16 bits in the same
     * order, differing only above 0xFFFF, so index i picks matching entries across the three. As
     * with the other arrays, the elements can be reassigned by any reader.
     */
    public static class MathSymbolValue {

        /**
         * Basic MathSymbol.
         */
        public static final int[] BASIC_MATH_SYMBOL = {
                0x00B1,
                0x221E,
                0x003D,
                0x2260,
                0x007E,
                0x00D7,
                0x00F7,
                0x0021,
                0x221D,
                0x003C,
                0x226A,
                0x003E,
                0x226B,
                0x2264,
                0x2265,
                0x2213,
                0x2245,
                0x2248,
                0x2261,
                0x2200,
                0x2201,
                0x2202,
                0x221A,
                0x221B,
                0x221C,
                0x222A,
                0x2229,
                0x2205,
                0x0025,
                0x00B0,
                0x2109,
                0x2103,
                0x2206,
                0x2207,
                0x2203,
                0x2204,
                0x2208,
                0x220B,
                0x2190,
                0x2191,
                0x2192,
                0x2193,
                0x2194,
                0x2234,
                0x002B,
                0x002D,
                0x00AC,
                0x03B1,
                0x03B2,
                0x03B3,
                0x03B4,
                0x03B5,
                0x03F5,
                0x03B8,
                0x03D1,
                0x03BC,
                0x03C0,
                0x03C1,
                0x03C3,
                0x03C4,
                0x03C6,
                0x03C9,
                0x002A,
                0x2219,
                0x22EE,
                0x22EF,
                0x22F0,
                0x22F1,
                0x2135,
                0x2136,
                0x220E,
        };

        /**
         * Greek lower case MathSymbol.
         */
        public static final int[] GREEK_LOWER_SYMBOL = {
                0x03B1,
                0x03B2,
                0x03B3,
                0x03B4,
                0x03B5,
                0x03F5,
                0x03B6,
                0x03B7,
                0x03B8,
                0x03D1,
                0x03B9,
                0x03BA,
                0x03BB,
                0x03BC,
                0x03BD,
                0x03BE,
                0x03BF,
                0x03C0,
                0x03D6,
                0x03C1,
                0x03F1,
                0x03C3,
                0x03C2,
                0x03C4,
                0x03C5,
                0x03C6,
                0x03D5,
                0x03C7,
                0x03C8,
                0x03C9,
        };

        /**
         * Greek upper case MathSymbol.
         */
        public static final int[] GREEK_UPPER_SYMBOL = {
                0x0391,
                0x0392,
                0x0393,
                0x0394,
                0x0395,
                0x0396,
                0x0397,
                0x0398,
                0x0399,
                0x039A,
                0x039B,
                0x039C,
                0x039D,
                0x039E,
                0x039F,
                0x03A0,
                0x03A1,
                0x03A3,
                0x03A4,
                0x03A5,
                0x03A6,
                0x03A7,
                0x03A8,
                0x03A9,
        };

        /**
         * Letter like MathSymbol.
         */
        public static final int[] LETTER_LIKE_SYMBOL = {
                0x2200,
                0x2201,
                0x30043,
                0x2202,
                0x00F0,
                0x2107,
                0x03DC,
                0x2132,
                0x10067,
                0x10048,
                0x20048,
                0x210E,
                0x210F,
                0x2129,
                0x1D6A4,
                0x20049,
                0x1D457,
                0x1D718,
                0x1004C,
                0x1006C,
                0x3004E,
                0x2118,
                0x30051,
                0x10052,
                0x20052,
                0x30052,
                0x3005A,
                0x2127,
                0x212B,
                0x10042,
                0x212E,
                0x10045,
                0x2203,
                0x2204,
                0x10046,
                0x1004D,
                0x1006F,
                0x2135,
                0x2136,
                0x2137,
                0x2138,
        };

        /**
         * Common binary operator MathSymbol.
         */
        public static final int[] COMMON_BINARY_OPERATOR_SYMBOL = {
                0x002B,
                0x002D,
                0x00F7,
                0x00D7,
                0x00B1,
                0x2213,
                0x221D,
                0x2215,
                0x002A,
                0x2218,
                0x2219,
                0x22C5,
                0x2229,
                0x222A,
                0x228E,
                0x2293,
                0x2294,
                0x2227,
                0x2228,
        };

        /**
         * Common relational operator MathSymbol.
         */
        public static final int[] COMMON_RELATIONAL_OPERATOR_SIMBOL = {
                0x003D,
                0x2260,
                0x003C,
                0x003E,
                0x2264,
                0x2265,
                0x226E,
                0x2270,
                0x226F,
                0x2271,
                0x2261,
                0x223C,
                0x2243,
                0x2248,
                0x2245,
                0x2262,
                0x2244,
                0x2249,
                0x2247,
                0x221D,
                0x226A,
                0x226B,
                0x2208,
                0x220B,
                0x2209,
                0x2282,
                0x2283,
                0x2286,
                0x2287,
                0x227A,
                0x227B,
                0x227C,
                0x227D,
                0x228F,
                0x2290,
                0x2291,
                0x2292,
                0x2225,
                0x22A5,
                0x22A2,
                0x22A3,
                0x22C8,
                0x224D,
        };

        /**
         * Basic infinite operator MathSymbol.
         */
        public static final int[] BASIC_INFINITE_OPERATOR_SIMBOL = {
                0x2211,
                0x222B,
                0x222C,
                0x222D,
                0x222E,
                0x222F,
                0x2230,
                0x2231,
                0x2232,
                0x2233,
                0x220F,
                0x2210,
                0x22C2,
                0x22C3,
                0x22C0,
                0x22C1,
                0x2A00,
                0x2A02,
                0x2A01,
                0x2A04,
                0x2A03,
        };

        /**
         * Seniority binary operator MathSymbol.
         */
        public static final int[] SENIORITY_BINARY_OPERATOR_SIMBOL = {
                0x2214,
                0x2238,
                0x2216,
                0x22D2,
                0x22D3,
                0x229F,
                0x22A0,
                0x22A1,
                0x229E,
                0x22C7,
                0x22C9,
                0x22CA,
                0x22CB,
                0x22CC,
                0x22CF,
                0x22CE,
                0x229D,
                0x22BA,
                0x2295,
                0x2296,
                0x2297,
                0x2298,
                0x2299,
                0x229B,
                0x229A,
                0x2020,
                0x2021,
                0x22C6,
                0x22C4,
                0x2240,
                0x25B3,
                0x22C0,
                0x22C1,
                0x2A00,
                0x2A02,
                0x2A01,
                0x2A05,
                0x2A06,
                0x2A04,
                0x2A03,
        };

        /**
         * Seniority relational operator MathSymbol.
         */
        public static final int[] SENIORITY_RELATIONAL_OPERATOR_SIMBOL = {
                0x2234,
                0x2235,
                0x22D8,
                0x22D9,
                0x2266,
                0x2267,
                0x2272,
                0x2273,
                0x22D6,
                0x22D7,
                0x2276,
                0x22DA,
                0x2277,
                0x22DB,
                0x2251,
                0x2252,
                0x2253,
                0x223D,
                0x224A,
                0x22CD,
                0x227C,
                0x227D,
                0x22DE,
                0x22DF,
                0x227E,
                0x227F,
                0x22DC,
                0x22DD,
                0x2286,
                0x2287,
                0x22B2,
                0x22B3,
                0x22B4,
                0x22B5,
                0x22A8,
                0x22D0,
                0x22D1,
                0x228F,
                0x2290,
                0x22A9,
                0x22AA,
                0x2256,
                0x2257,
                0x225C,
                0x224F,
                0x224E,
                0x221D,
                0x226C,
                0x22D4,
                0x2250,
                0x22C8,
        };

        /**
         * Arrow MathSymbol.
         */
        public static final int[] ARROW_SYMBOL = {
                0x2190,
                0x2192,
                0x2191,
                0x2193,
                0x2194,
                0x2195,
                0x21D0,
                0x21D2,
                0x21D1,
                0x21D3,
                0x21D4,
                0x21D5,
                0x27F5,
                0x27F6,
                0x27F7,
                0x27F8,
                0x27F9,
                0x27FA,
                0x2197,
                0x2196,
                0x2198,
                0x2199,
                0x219A,
                0x219B,
                0x21AE,
                0x21CD,
                0x21CF,
                0x21CE,
                0x21E0,
                0x21E2,
                0x21A4,
                0x21A6,
                0x27FB,
                0x27FC,
                0x21A9,
                0x21AA,
                0x21BC,
                0x21BD,
                0x21C0,
                0x21C1,
                0x21BF,
                0x21BE,
                0x21C3,
                0x21C2,
                0x21CB,
                0x21CC,
                0x21C7,
                0x21C9,
                0x21C8,
                0x21CA,
                0x21C6,
                0x21C4,
                0x21AB,
                0x21AC,
                0x21A2,
                0x21A3,
                0x21B0,
                0x21B1,
                0x21B2,
                0x21B3,
                0x21DA,
                0x21DB,
                0x219E,
                0x21A0,
                0x21B6,
                0x21B7,
                0x21BA,
                0x21BB,
                0x22B8,
                0x21AD,
                0x219C,
                0x219D,
                0x21DC,
                0x21DD,
        };

        /**
         * Negated relations MathSymbol.
         */
        public static final int[] NAGATED_RELATIONS_SYMBOL = {
                0x2260,
                0x226E,
                0x226F,
                0x2270,
                0x2271,
                0x2262,
                0x2241,
                0x2244,
                0x2249,
                0x2247,
                0x226D,
                0x2268,
                0x2269,
                0x2280,
                0x2281,
                0x22E0,
                0x22E1,
                0x2209,
                0x220C,
                0x2284,
                0x2285,
                0x2288,
                0x2289,
                0x228A,
                0x228B,
                0x22E2,
                0x22E3,
                0x22E6,
                0x22E7,
                0x22E8,
                0x22E9,
                0x22EA,
                0x22EB,
                0x22EC,
                0x22ED,
                0x2224,
                0x2226,
                0x22AC,
                0x22AD,
                0x22AE,
                0x22AF,
                0x2204,
        };

        /**
         * Script MathSymbol.
         */
        public static final int[] SCRIPT_SYMBOL = {
                0x10041,
                0x10042,
                0x10043,
                0x10044,
                0x10045,
                0x10046,
                0x10047,
                0x10048,
                0x10049,
                0x1004A,
                0x1004B,
                0x1004C,
                0x1004D,
                0x1004E,
                0x1004F,
                0x10050,
                0x10051,
                0x10052,
                0x10053,
                0x10054,
                0x10055,
                0x10056,
                0x10057,
                0x10058,
                0x10059,
                0x1005A,
                0x10061,
                0x10062,
                0x10063,
                0x10064,
                0x10065,
                0x10066,
                0x10067,
                0x10068,
                0x10069,
                0x1006A,
                0x1006B,
                0x1006C,
                0x1006D,
                0x1006E,
                0x1006F,
                0x10070,
                0x10071,
                0x10072,
                0x10073,
                0x10074,
                0x10075,
                0x10076,
                0x10077,
                0x10078,
                0x10079,
                0x1007A,
        };

        /**
         * GERMAN Script MathSymbol.
         */
        public static final int[] GERMAN_SCRIPT_SYMBOL = {
                0x20041,
                0x20042,
                0x20043,
                0x20044,
                0x20045,
                0x20046,
                0x20047,
                0x20048,
                0x20049,
                0x2004A,
                0x2004B,
                0x2004C,
                0x2004D,
                0x2004E,
                0x2004F,
                0x20050,
                0x20051,
                0x20052,
                0x20053,
                0x20054,
                0x20055,
                0x20056,
                0x20057,
                0x20058,
                0x20059,
                0x2005A,
                0x20061,
                0x20062,
                0x20063,
                0x20064,
                0x20065,
                0x20066,
                0x20067,
                0x20068,
                0x20069,
                0x2006A,
                0x2006B,
                0x2006C,
                0x2006D,
                0x2006E,
                0x2006F,
                0x20070,
                0x20071,
                0x20072,
                0x20073,
                0x20074,
                0x20075,
                0x20076,
                0x20077,
                0x20078,
                0x20079,
                0x2007A,
        };

        /**
         * Double strike script MathSymbol.
         */
        public static final int[] DOUBLE_STRIKE_SCRIPT_SYMBOL = {
                0x30041,
                0x30042,
                0x30043,
                0x30044,
                0x30045,
                0x30046,
                0x30047,
                0x30048,
                0x30049,
                0x3004A,
                0x3004B,
                0x3004C,
                0x3004D,
                0x3004E,
                0x3004F,
                0x30050,
                0x30051,
                0x30052,
                0x30053,
                0x30054,
                0x30055,
                0x30056,
                0x30057,
                0x30058,
                0x30059,
                0x3005A,
                0x30061,
                0x30062,
                0x30063,
                0x30064,
                0x30065,
                0x30066,
                0x30067,
                0x30068,
                0x30069,
                0x3006A,
                0x3006B,
                0x3006C,
                0x3006D,
                0x3006E,
                0x3006F,
                0x30070,
                0x30071,
                0x30072,
                0x30073,
                0x30074,
                0x30075,
                0x30076,
                0x30077,
                0x30078,
                0x30079,
                0x3007A,
        };

        /**
         * Geometry MathSymbol.
         */
        public static final int[] GEOMETRY_SYMBOL = {
                0x221F,
                0x2220,
                0x2221,
                0x2222,
                0x22BE,
                0x22BF,
                0x22D5,
                0x22A5,
                0x2224,
                0x2225,
                0x2226,
                0x2236,
                0x2237,
                0x2234,
                0x2235,
                0x220E,
        };
    }

    /**
     * Matrix presets start at 0x0C00 (3072) and count upward, so MATRIX_21 is 3072 + 21 = 3093.
     * The preset families below use bases 0x100 to 0xC00, one per family, and no family's offset
     * goes above 40. A preset's value >> 8 therefore yields its family number, here 12.
     */
    public static class MatrixPresetValue {

        /** ( ... ) */
        public static final int MATRIX_0 = 0x00000C00;
        /** [ ... ] */
        public static final int MATRIX_1 = MATRIX_0 + 1;
        /** { ... } */
        public static final int MATRIX_2 = MATRIX_0 + 2;
        /** | ... | */
        public static final int MATRIX_3 = MATRIX_0 + 3;
        /** || ... || */
        public static final int MATRIX_4 = MATRIX_0 + 4;
        /** c c c: ( ... ) */
        public static final int MATRIX_5 = MATRIX_0 + 5;
        /** c c c: [ ... ] */
        public static final int MATRIX_6 = MATRIX_0 + 6;
        /** c c c: { ... } */
        public static final int MATRIX_7 = MATRIX_0 + 7;
        /** c c c: | ... | */
        public static final int MATRIX_8 = MATRIX_0 + 8;
        /** c c c: || ... || */
        public static final int MATRIX_9 = MATRIX_0 + 9;
        /** _1 ... : ( ... ) */
        public static final int MATRIX_10 = MATRIX_0 + 10;
        /** _1 ... : [ ... ] */
        public static final int MATRIX_11 = MATRIX_0 + 11;
        /** _1 ... : { ... } */
        public static final int MATRIX_12 = MATRIX_0 + 12;
        /** _1 ... : | ... | */
        public static final int MATRIX_13 = MATRIX_0 + 13;
        /** _1 ... : || ... || */
        public static final int MATRIX_14 = MATRIX_0 + 14;
        /** _c ... : ( ... ) */
        public static final int MATRIX_15 = MATRIX_0 + 15;
        /** _c ... : [ ... ] */
        public static final int MATRIX_16 = MATRIX_0 + 16;
        /** _c ... : { ... } */
        public static final int MATRIX_17 = MATRIX_0 + 17;
        /** _c ... : | ... | */
        public static final int MATRIX_18 = MATRIX_0 + 18;
        /** _c ... : || ... || */
        public static final int MATRIX_19 = MATRIX_0 + 19;
        /** base_0 */
        public static final int MATRIX_20 = MATRIX_0 + 20;
        /** potential m, n for big matrix */
        public static final int MATRIX_21 = MATRIX_0 + 21;
    }

    /**
     * Operator presets start at 0x0B00 (2816). OPERATOR_20 is 2836, and 2836 >> 8 is 11.
     */
    public static class OperatorPresetValue {

        /** base */
        public static final int OPERATOR_0 = 0x00000B00;
        /** Sum */
        public static final int OPERATOR_1 = OPERATOR_0 + 1;
        /** Path Integral */
        public static final int OPERATOR_2 = OPERATOR_0 + 2;
        /** Volume Integral */
        public static final int OPERATOR_3 = OPERATOR_0 + 3;
        /** Closed Path Integral */
        public static final int OPERATOR_4 = OPERATOR_0 + 4;
        /** Closed surface */
        public static final int OPERATOR_5 = OPERATOR_0 + 5;
        /** Closed volume */
        public static final int OPERATOR_6 = OPERATOR_0 + 6;
        /** Product */
        public static final int OPERATOR_7 = OPERATOR_0 + 7;
        /** Coproduct */
        public static final int OPERATOR_8 = OPERATOR_0 + 8;
        /** Intersection */
        public static final int OPERATOR_9 = OPERATOR_0 + 9;
        /** Union Plus Sign */
        public static final int OPERATOR_10 = OPERATOR_0 + 10;
        /** Large Triangle */
        public static final int OPERATOR_11 = OPERATOR_0 + 11;
        /** Large Square */
        public static final int OPERATOR_12 = OPERATOR_0 + 12;
        /** Square Union */
        public static final int OPERATOR_13 = OPERATOR_0 + 13;
        /** Large Multiplication Sign */
        public static final int OPERATOR_14 = OPERATOR_0 + 14;
        /** Large Asterisk */
        public static final int OPERATOR_15 = OPERATOR_0 + 15;
        /** Large Circle */
        public static final int OPERATOR_16 = OPERATOR_0 + 16;
        /** Logical AND */
        public static final int OPERATOR_17 = OPERATOR_0 + 17;
        /** Logical OR */
        public static final int OPERATOR_18 = OPERATOR_0 + 18;
        /** Subset */
        public static final int OPERATOR_19 = OPERATOR_0 + 19;
        /** Argmin Structure ( sub. sup. holder as variation )*/
        public static final int OPERATOR_20 = OPERATOR_0 + 20;
    }

    /**
     * Limit and log presets start at 0x0A00 (2560) and run up to LIMIT_LOG_7 = 2567.
     */
    public static class LimitAndLogPresetValue {

        /** base */
        public static final int LIMIT_LOG_0 = 0x00000A00;
        /** Limit */
        public static final int LIMIT_LOG_1 = LIMIT_LOG_0 + 1;
        /** Limit ( lower ) */
        public static final int LIMIT_LOG_2 = LIMIT_LOG_0 + 2;
        /** Log */
        public static final int LIMIT_LOG_3 = LIMIT_LOG_0 + 3;
        /** Natural Log */
        public static final int LIMIT_LOG_4 = LIMIT_LOG_0 + 4;
        /** Max  */
        public static final int LIMIT_LOG_5 = LIMIT_LOG_0 + 5;
        /** Max ( lower ) */
        public static final int LIMIT_LOG_6 = LIMIT_LOG_0 + 6;
        /** Min */
        public static final int LIMIT_LOG_7 = LIMIT_LOG_0 + 7;
    }

    /**
     * Accent presets start at 0x0900 (2304) and run up to ACCENT_26 = 2330.
     */
    public static class AccentPresetValue {

        /** base */
        public static final int ACCENT_0 = 0x00000900;
        /** Dot Accent */
        public static final int ACCENT_1 = ACCENT_0 + 1;
        /** Dot Double Accent */
        public static final int ACCENT_2 = ACCENT_0 + 2;
        /** Dot Triple Accent */
        public static final int ACCENT_3 = ACCENT_0 + 3;
        /** Hat Accent */
        public static final int ACCENT_4 = ACCENT_0 + 4;
        /** Check Accent */
        public static final int ACCENT_5 = ACCENT_0 + 5;
        /** Acute Accent */
        public static final int ACCENT_6 = ACCENT_0 + 6;
        /** Grave Accent */
        public static final int ACCENT_7 = ACCENT_0 + 7;
        /** Bar Accent */
        public static final int ACCENT_8 = ACCENT_0 + 8;
        /** Wide Bar Accent */
        public static final int ACCENT_9 = ACCENT_0 + 9;
        /** Double Bar Accent */
        public static final int ACCENT_10 = ACCENT_0 + 10;
        /** Quad Bar Accent */
        public static final int ACCENT_11 = ACCENT_0 + 11;
        /** Right Arrow Accent */
        public static final int ACCENT_12 = ACCENT_0 + 12;
        /** Left Arrow Accent */
        public static final int ACCENT_13 = ACCENT_0 + 13;
        /** Tilda Accent */
        public static final int ACCENT_14 = ACCENT_0 + 14;
        /** Left and Right Arrow Accent */
        public static final int ACCENT_15 = ACCENT_0 + 15;
        /** Double Left And Right Arrow Accent */
        public static final int ACCENT_16 = ACCENT_0 + 16;
        /** Breath Accent */
        public static final int ACCENT_17 = ACCENT_0 + 17;
        /** Underline Accent */
        public static final int ACCENT_18 = ACCENT_0 + 18;
        /** Wide Underline Accent */
        public static final int ACCENT_19 = ACCENT_0 + 19;
        /** Double Underline Accent */
        public static final int ACCENT_20 = ACCENT_0 + 20;
        /** Quad Underline Accent */
        public static final int ACCENT_21 = ACCENT_0 + 21;
        /** Left Right Arrow Underline Accent */
        public static final int ACCENT_22 = ACCENT_0 + 22;
        /** Down Arrow Underline Accent */
        public static final int ACCENT_23 = ACCENT_0 + 23;
        /** Cup Underline Accent */
        public static final int ACCENT_24 = ACCENT_0 + 24;
        /** Cap Underline Accent */
        public static final int ACCENT_25 = ACCENT_0 + 25;
        /** Crook Accent */
        public static final int ACCENT_26 = ACCENT_0 + 26;
    }

    /**
     * Function presets start at 0x0800 (2048). Most functions take four consecutive slots for the
     * bracket kinds shown in their comments, but the sec group takes five (13 to 17), so the cosec
     * group starts at 18 rather than 17. Offsets therefore cannot be computed as 4 * function +
     * bracket.
     */
    public static class FunctionPresetValue {

        /** base */
        public static final int FUNCTION_0 = 0x00000800;
        /** cos (  ) */
        public static final int FUNCTION_1 = FUNCTION_0 + 1;
        /** cos ( [ ) */
        public static final int FUNCTION_2 = FUNCTION_0 + 2;
        /** cos ( { ) */
        public static final int FUNCTION_3 = FUNCTION_0 + 3;
        /** cos ( | ) */
        public static final int FUNCTION_4 = FUNCTION_0 + 4;
        /** sin (  ) */
        public static final int FUNCTION_5 = FUNCTION_0 + 5;
        /** sin ( [ ) */
        public static final int FUNCTION_6 = FUNCTION_0 + 6;
        /** sin ( { ) */
        public static final int FUNCTION_7 = FUNCTION_0 + 7;
        /** sin ( | ) */
        public static final int FUNCTION_8 = FUNCTION_0 + 8;
        /** tan (  ) */
        public static final int FUNCTION_9 = FUNCTION_0 + 9;
        /** tan ( [ ) */
        public static final int FUNCTION_10 = FUNCTION_0 + 10;
        /** tan ( { ) */
        public static final int FUNCTION_11 = FUNCTION_0 + 11;
        /** tan ( | ) */
        public static final int FUNCTION_12 = FUNCTION_0 + 12;
        /** sec (  ) */
        public static final int FUNCTION_13 = FUNCTION_0 + 13;
        /** sec ( [ )*/
        public static final int FUNCTION_14 = FUNCTION_0 + 14;
        /** sec ( f ) */
        public static final int FUNCTION_15 = FUNCTION_0 + 15;
        /** sec ( { ) */
        public static final int FUNCTION_16 = FUNCTION_0 + 16;
        /** sec ( | ) */
        public static final int FUNCTION_17 = FUNCTION_0 + 17;
        /** cosec (  )*/
        public static final int FUNCTION_18 = FUNCTION_0 + 18;
        /** cosec ( [ ) */
        public static final int FUNCTION_19 = FUNCTION_0 + 19;
        /** cosec ( { ) */
        public static final int FUNCTION_20 = FUNCTION_0 + 20;
        /** cosec ( | ) */
        public static final int FUNCTION_21 = FUNCTION_0 + 21;
        /** cot (  )*/
        public static final int FUNCTION_22 = FUNCTION_0 + 22;
        /** cot ( [ ) */
        public static final int FUNCTION_23 = FUNCTION_0 + 23;
        /** cot ( { ) */
        public static final int FUNCTION_24 = FUNCTION_0 + 24;
        /** cot ( | ) */
        public static final int FUNCTION_25 = FUNCTION_0 + 25;
        /** Progressive Function */
        public static final int FUNCTION_26 = FUNCTION_0 + 26;
    }

    /**
     * Bracket presets start at 0x0700 (1792) and have the largest offset of all the families, 40,
     * which gives PARENTHESIS_40 = 1832. That still leaves the value below the next base, 0x0800.
     */
    public static class BracketPresetValue {

        /** base */
        public static final int PARENTHESIS_0 = 0x00000700;
        /** ( ... ) */
        public static final int PARENTHESIS_1 = PARENTHESIS_0 + 1;
        /** ( ) */
        public static final int PARENTHESIS_2 = PARENTHESIS_0 + 2;
        /** [ ) */
        public static final int PARENTHESIS_3 = PARENTHESIS_0 + 3;
        /** [ ... ] */
        public static final int PARENTHESIS_4 = PARENTHESIS_0 + 4;
        /** [ ] */
        public static final int PARENTHESIS_5 = PARENTHESIS_0 + 5;
        /** { ... } */
        public static final int PARENTHESIS_6 = PARENTHESIS_0 + 6;
        /** { } */
        public static final int PARENTHESIS_7 = PARENTHESIS_0 + 7;
        /** | ... | */
        public static final int PARENTHESIS_8 = PARENTHESIS_0 + 8;
        /** || | */
        public static final int PARENTHESIS_9 = PARENTHESIS_0 + 9;
        /** | ... |  */
        public static final int PARENTHESIS_10 = PARENTHESIS_0 + 10;
        /** < ... > */
        public static final int PARENTHESIS_11 = PARENTHESIS_0 + 11;
        /** ( ... ) */
        public static final int PARENTHESIS_12 = PARENTHESIS_0 + 12;
        /** (( ))) */
        public static final int PARENTHESIS_13 = PARENTHESIS_0 + 13;
        /** ( )  */
        public static final int PARENTHESIS_14 = PARENTHESIS_0 + 14;
        /** { ...  } */
        public static final int PARENTHESIS_15 = PARENTHESIS_0 + 15;
        /** multi < ... > */
        public static final int PARENTHESIS_16 = PARENTHESIS_0 + 16;
        /** multi < >  */
        public static final int PARENTHESIS_17 = PARENTHESIS_0 + 17;
        /** angle ( */
        public static final int PARENTHESIS_18 = PARENTHESIS_0 + 18;
        /** angle ( ...) */
        public static final int PARENTHESIS_19 = PARENTHESIS_0 + 19;
        /** angle ( ) */
        public static final int PARENTHESIS_20 = PARENTHESIS_0 + 20;
        /** angle <  */
        public static final int PARENTHESIS_21 = PARENTHESIS_0 + 21;
        /** angle < ...> */
        public static final int PARENTHESIS_22 = PARENTHESIS_0 + 22;
        /** angle < >  */
        public static final int PARENTHESIS_23 = PARENTHESIS_0 + 23;
        /** multi angle < */
        public static final int PARENTHESIS_24 = PARENTHESIS_0 + 24;
        /** multi angle < ...> */
        public static final int PARENTHESIS_25 = PARENTHESIS_0 + 25;
        /** multi angle < >  */
        public static final int PARENTHESIS_26 = PARENTHESIS_0 + 26;
        /** case case 1 */
        public static final int PARENTHESIS_27 = PARENTHESIS_0 + 27;
        /** case case 2  */
        public static final int PARENTHESIS_28 = PARENTHESIS_0 + 28;
        /** case case 3 */
        public static final int PARENTHESIS_29 = PARENTHESIS_0 + 29;
        /** ok */
        public static final int PARENTHESIS_30 = PARENTHESIS_0 + 30;
        /** ok&not */
        public static final int PARENTHESIS_31 = PARENTHESIS_0 + 31;
        /** not ok */
        public static final int PARENTHESIS_32 = PARENTHESIS_0 + 32;
        /** multi bracket 1 */
        public static final int PARENTHESIS_33 = PARENTHESIS_0 + 33;
        /** multi bracket 1/2  */
        public static final int PARENTHESIS_34 = PARENTHESIS_0 + 34;
        /** multi bracket 2 */
        public static final int PARENTHESIS_35 = PARENTHESIS_0 + 35;
        /** multi ( ....  */
        public static final int PARENTHESIS_36 = PARENTHESIS_0 + 36;
        /** multi [ ....  */
        public static final int PARENTHESIS_37 = PARENTHESIS_0 + 37;
        /** multi { ....  */
        public static final int PARENTHESIS_38 = PARENTHESIS_0 + 38;
        /** multi | ....  */
        public static final int PARENTHESIS_39 = PARENTHESIS_0 + 39;
        /** multi < ....  */
        public static final int PARENTHESIS_40 = PARENTHESIS_0 + 40;
    }

    /**
     * Large-operator presets start at 0x0600 (1536) and run up to LARGE_OPERATOR_39 = 1575. Apart
     * from the five named operators at 1 to 5, the presets from 6 onward come in pairs, with the
     * first of each pair on an even offset.
     */
    public static class LargeOperationPresetValue {

        /** base A*/
        public static final int LARGE_OPERATOR_0 = 0x00000600;
        /** Summation ! */
        public static final int LARGE_OPERATOR_1 = LARGE_OPERATOR_0 + 1;
        /** Product ! */
        public static final int LARGE_OPERATOR_2 = LARGE_OPERATOR_0 + 2;
        /** Coproduct ! */
        public static final int LARGE_OPERATOR_3 = LARGE_OPERATOR_0 + 3;
        /** Intersection ! */
        public static final int LARGE_OPERATOR_4 = LARGE_OPERATOR_0 + 4;
        /** Union ! */
        public static final int LARGE_OPERATOR_5 = LARGE_OPERATOR_0 + 5;
        /** vertical block A */
        public static final int LARGE_OPERATOR_6 = LARGE_OPERATOR_0 + 6;
        /** vertical block B */
        public static final int LARGE_OPERATOR_7 = LARGE_OPERATOR_0 + 7;
        /** square block A */
        public static final int LARGE_OPERATOR_8 = LARGE_OPERATOR_0 + 8;
        /** square block B */
        public static final int LARGE_OPERATOR_9 = LARGE_OPERATOR_0 + 9;
        /** two stage A */
        public static final int LARGE_OPERATOR_10 = LARGE_OPERATOR_0 + 10;
        /** two stage B */
        public static final int LARGE_OPERATOR_11 = LARGE_OPERATOR_0 + 11;
        /** three stage A */
        public static final int LARGE_OPERATOR_12 = LARGE_OPERATOR_0 + 12;
        /** three stage B */
        public static final int LARGE_OPERATOR_13 = LARGE_OPERATOR_0 + 13;
        /** triangle A */
        public static final int LARGE_OPERATOR_14 = LARGE_OPERATOR_0 + 14;
        /** triangle B */
        public static final int LARGE_OPERATOR_15 = LARGE_OPERATOR_0 + 15;
        /** circle A */
        public static final int LARGE_OPERATOR_16 = LARGE_OPERATOR_0 + 16;
        /** circle B */
        public static final int LARGE_OPERATOR_17 = LARGE_OPERATOR_0 + 17;
        /** logical and A */
        public static final int LARGE_OPERATOR_18 = LARGE_OPERATOR_0 + 18;
        /** logical and B */
        public static final int LARGE_OPERATOR_19 = LARGE_OPERATOR_0 + 19;
        /** logical or A */
        public static final int LARGE_OPERATOR_20 = LARGE_OPERATOR_0 + 20;
        /** logical or B */
        public static final int LARGE_OPERATOR_21 = LARGE_OPERATOR_0 + 21;
        /** five stage A */
        public static final int LARGE_OPERATOR_22 = LARGE_OPERATOR_0 + 22;
        /** five stage B */
        public static final int LARGE_OPERATOR_23 = LARGE_OPERATOR_0 + 23;
        /** six stage A */
        public static final int LARGE_OPERATOR_24 = LARGE_OPERATOR_0 + 24;
        /** six stage B */
        public static final int LARGE_OPERATOR_25 = LARGE_OPERATOR_0 + 25;
        /** horizontal A */
        public static final int LARGE_OPERATOR_26 = LARGE_OPERATOR_0 + 26;
        /** horizontal G */
        public static final int LARGE_OPERATOR_27 = LARGE_OPERATOR_0 + 27;
        /** horizontal L */
        public static final int LARGE_OPERATOR_28 = LARGE_OPERATOR_0 + 28;
        /** special number A */
        public static final int LARGE_OPERATOR_29 = LARGE_OPERATOR_0 + 29;
        /** special cup A */
        public static final int LARGE_OPERATOR_30 = LARGE_OPERATOR_0 + 30;
        /** special cup B */
        public static final int LARGE_OPERATOR_31 = LARGE_OPERATOR_0 + 31;
        /** belt A */
        public static final int LARGE_OPERATOR_32 = LARGE_OPERATOR_0 + 32;
        /** belt S */
        public static final int LARGE_OPERATOR_33 = LARGE_OPERATOR_0 + 33;
        /** box P */
        public static final int LARGE_OPERATOR_34 = LARGE_OPERATOR_0 + 34;
        /** box U */
        public static final int LARGE_OPERATOR_35 = LARGE_OPERATOR_0 + 35;
        /** skewness A */
        public static final int LARGE_OPERATOR_36 = LARGE_OPERATOR_0 + 36;
        /** skewness W */
        public static final int LARGE_OPERATOR_37 = LARGE_OPERATOR_0 + 37;
        /** junction T */
        public static final int LARGE_OPERATOR_38 = LARGE_OPERATOR_0 + 38;
        /** junction K */
        public static final int LARGE_OPERATOR_39 = LARGE_OPERATOR_0 + 39;
    }

    /**
     * Integral presets start at 0x0500 (1280) and run up to INTEGRAL_20 = 1300.
     */
    public static class IntegralPresetValue {

        /** base */
        public static final int INTEGRAL_0 = 0x00000500;
        /** Simple Integral ! */
        public static final int INTEGRAL_1 = INTEGRAL_0 + 1;
        /** Double Integral ! */
        public static final int INTEGRAL_2 = INTEGRAL_0 + 2;
        /** Triple Integral ! */
        public static final int INTEGRAL_3 = INTEGRAL_0 + 3;
        /** Underlined Simple Integral ! */
        public static final int INTEGRAL_4 = INTEGRAL_0 + 4;
        /** Underlined Double Integral ! */
        public static final int INTEGRAL_5 = INTEGRAL_0 + 5;
        /** Path Integral */
        public static final int INTEGRAL_6 = INTEGRAL_0 + 6;
        /** Path Integral Arrow */
        public static final int INTEGRAL_7 = INTEGRAL_0 + 7;
        /** Volume Integral */
        public static final int INTEGRAL_8 = INTEGRAL_0 + 8;
        /** Volume Integral Arrow  */
        public static final int INTEGRAL_9 = INTEGRAL_0 + 9;
        /** Closed Path Integral  */
        public static final int INTEGRAL_10 = INTEGRAL_0 + 10;
        /** Closed Path Integral Arrow  */
        public static final int INTEGRAL_11 = INTEGRAL_0 + 11;
        /** surface Integral  */
        public static final int INTEGRAL_12 = INTEGRAL_0 + 12;
        /** surface Integral Arrow  */
        public static final int INTEGRAL_13 = INTEGRAL_0 + 13;
        /** volume Integral  */
        public static final int INTEGRAL_14 = INTEGRAL_0 + 14;
        /** volume Integral Arrow  */
        public static final int INTEGRAL_15 = INTEGRAL_0 + 15;
        /**
         * INTEGRAL_16 to INTEGRAL_20 carry no description, only their values 1296 to 1300 (0x510
         * to 0x514). They keep counting from the same base as the described presets.
         */
        public static final int INTEGRAL_16 = INTEGRAL_0 + 16;
        public static final int INTEGRAL_17 = INTEGRAL_0 + 17;
        public static final int INTEGRAL_18 = INTEGRAL_0 + 18;
        public static final int INTEGRAL_19 = INTEGRAL_0 + 19;
        public static final int INTEGRAL_20 = INTEGRAL_0 + 20;
    }

    /**
     * Radical presets start at 0x0400 (1024). RADICAL_1 is 1025, the same int as
     * StringID.STRING_ID_FIELD_26, so a bare int does not reveal which of the two sets it came
     * from.
     */
    public static class RadicalPresetValue {

        /** base */
        public static final int RADICAL_0 = 0x00000400;
        /** Square Root */
        public static final int RADICAL_1 = RADICAL_0 + 1;
        /** Square Root Deg m */
        public static final int RADICAL_2 = RADICAL_0 + 2;
        /** Square Root Deg n */
        public static final int RADICAL_3 = RADICAL_0 + 3;
        /** Square Root Deg m+n */
        public static final int RADICAL_4 = RADICAL_0 + 4;
        /** Square Root Bracket m+n */
        public static final int RADICAL_5 = RADICAL_0 + 5;
    }

    /**
     * Script presets start at 0x0300 (768) and run up to SCRIPT_7 = 775.
     */
    public static class ScriptPresetValue {

        /** base */
        public static final int SCRIPT_0 = 0x00000300;
        /** Subscript ! */
        public static final int SCRIPT_1 = SCRIPT_0 + 1;
        /** Superscript ! */
        public static final int SCRIPT_2 = SCRIPT_0 + 2;
        /** Lower Script Pair ! */
        public static final int SCRIPT_3 = SCRIPT_0 + 3;
        /** Upper Script Pair ! */
        public static final int SCRIPT_4 = SCRIPT_0 + 4;
        /** Preview Sub / Sup ! */
        public static final int SCRIPT_5 = SCRIPT_0 + 5;
        /** Preview Left/Right Sub / Sup ! */
        public static final int SCRIPT_6 = SCRIPT_0 + 6;
        /** Pre superscript ! */
        public static final int SCRIPT_7 = SCRIPT_0 + 7;
    }

    /**
     * Fraction presets start at 0x0200 (512) and run up to FRACTION_8 = 520.
     */
    public static class FractionPresetValue {

        /** base */
        public static final int FRACTION_0 = 0x00000200;
        /** Stacked Fraction ! */
        public static final int FRACTION_1 = FRACTION_0 + 1;
        /** Displayed Fraction ! */
        public static final int FRACTION_2 = FRACTION_0 + 2;
        /** Linear Fraction ! */
        public static final int FRACTION_3 = FRACTION_0 + 3;
        /** Skewed Fraction ! */
        public static final int FRACTION_4 = FRACTION_0 + 4;
        /** Small Fraction ! */
        public static final int FRACTION_5 = FRACTION_0 + 5;
        /** Binomial Coefficient */
        public static final int FRACTION_6 = FRACTION_0 + 6;
        /** Binomial Coefficient 1/2 */
        public static final int FRACTION_7 = FRACTION_0 + 7;
        /** underlined linear Fraction ! */
        public static final int FRACTION_8 = FRACTION_0 + 8;
    }

    /**
     * General math presets start at 0x0100 (256), the lowest base, and run up to DEFAULT_8 = 264.
     */
    public static class MathPresetValue {

        /** base */
        public static final int DEFAULT_0 = 0x00000100;
        /** empty square A ! */
        public static final int DEFAULT_1 = DEFAULT_0 + 1;
        /** empty square B ! */
        public static final int DEFAULT_2 = DEFAULT_0 + 2;
        /** default equation line */
        public static final int DEFAULT_3 = DEFAULT_0 + 3;
        /** default equation one-index */
        public static final int DEFAULT_4 = DEFAULT_0 + 4;
        /** default equation BS ! */
        public static final int DEFAULT_5 = DEFAULT_0 + 5;
        /** default equation mu ! */
        public static final int DEFAULT_6 = DEFAULT_0 + 6;
        /** equation line */
        public static final int DEFAULT_7 = DEFAULT_0 + 7;
        /** +, -, =, &lt;, &gt; */
        public static final int DEFAULT_8 = DEFAULT_0 + 8;
    }

    /**
     * EMPTY is 0x10 (16). That is below the lowest preset base, 0x100, so EMPTY >> 8 is 0 and it
     * falls into none of the preset families.
     */
    public static class EmptyEquationValue {

        /** Empty equation value. */
        public static final int EMPTY = 0x00000010;
    }
}
