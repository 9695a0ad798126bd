/*
 * Maps integer cursor ids to pointer icons. Callers store a Drawable or an icon name per id with
 * set. setCursor tells native code the new id and passes the matching icon to PointerIconHelper.
 * init and fini are reference counted through sRef. Only the first init creates the map, calls
 * back a CursorInitListener context and runs nativeInit. Only the fini that brings the count to
 * zero or below runs nativeFini, drops the map and restores the default icon. set and the
 * setCursor methods read sCursorMap directly, so they need a live init first.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

public class HspCursor {
    private static String TAG;
    /**
     * These ids are static but not final and get their values in the static block, so they are not
     * compile-time constants: they cannot serve as switch case labels, and any code could reassign
     * them.
     */
    public static int IDC_APPSTARTING;
    public static int IDC_ARROW;
    public static int IDC_AUTO_SCROLL_ALL;
    public static int IDC_AUTO_SCROLL_D;
    public static int IDC_AUTO_SCROLL_HOR;
    public static int IDC_AUTO_SCROLL_L;
    public static int IDC_AUTO_SCROLL_LD;
    public static int IDC_AUTO_SCROLL_LU;
    public static int IDC_AUTO_SCROLL_R;
    public static int IDC_AUTO_SCROLL_RD;
    public static int IDC_AUTO_SCROLL_RU;
    public static int IDC_AUTO_SCROLL_U;
    public static int IDC_AUTO_SCROLL_VER;
    public static int IDC_BACKARROW;
    public static int IDC_BODY_TEXT;
    public static int IDC_BORDERDRAWALL;
    public static int IDC_BORDERDRAWOUTSIDE;
    public static int IDC_BORDERERASEALL;
    public static int IDC_CAPTURE;
    public static int IDC_CARET_POS;
    public static int IDC_CHARMOVE;
    public static int IDC_CLICK_CURSOR;
    public static int IDC_COLHEADER;
    public static int IDC_COPYMOVE;
    public static int IDC_COPYSHEET;
    public static int IDC_COPYSHEETS;
    public static int IDC_COPY_CURSOR;
    public static int IDC_CROP_IMAGE_B;
    public static int IDC_CROP_IMAGE_L;
    public static int IDC_CROP_IMAGE_LB;
    public static int IDC_CROP_IMAGE_LT;
    public static int IDC_CROP_IMAGE_R;
    public static int IDC_CROP_IMAGE_RB;
    public static int IDC_CROP_IMAGE_RT;
    public static int IDC_CROP_IMAGE_T;
    public static int IDC_CROSS;
    public static int IDC_CURSOR_BEAMLOCKH;
    public static int IDC_CURSOR_BEAMLOCKV;
    public static int IDC_CURSOR_CELL;
    public static int IDC_CURSOR_CELL_COPY;
    public static int IDC_CURSOR_CELL_MOVE;
    public static int IDC_CURSOR_COPY;
    public static int IDC_CURSOR_COPY_SHAPE;
    public static int IDC_CURSOR_COPY_TEXT;
    public static int IDC_CURSOR_CROP;
    public static int IDC_CURSOR_CROP_BOTTOM;
    public static int IDC_CURSOR_CROP_LEFT;
    public static int IDC_CURSOR_CROP_LEFTBOTTOM;
    public static int IDC_CURSOR_CROP_LEFTTOP;
    public static int IDC_CURSOR_CROP_RIGHT;
    public static int IDC_CURSOR_CROP_RIGHTBOTTOM;
    public static int IDC_CURSOR_CROP_RIGHTTOP;
    public static int IDC_CURSOR_CROP_TOP;
    public static int IDC_CURSOR_CROSS;
    public static int IDC_CURSOR_DUPLICATE;
    public static int IDC_CURSOR_ERASER;
    public static int IDC_CURSOR_FINGER;
    public static int IDC_CURSOR_GRADATION_ADD;
    public static int IDC_CURSOR_HAND;
    public static int IDC_CURSOR_HORIZ;
    public static int IDC_CURSOR_HYPERLINK;
    public static int IDC_CURSOR_MOVE;
    public static int IDC_CURSOR_MOVEBUTTON;
    public static int IDC_CURSOR_MOVE_ARROW;
    public static int IDC_CURSOR_MOVE_EX;
    public static int IDC_CURSOR_NO_ACTION;
    public static int IDC_CURSOR_NO_TARGET;
    public static int IDC_CURSOR_ORDER;
    public static int IDC_CURSOR_PEN;
    public static int IDC_CURSOR_PENCIL;
    public static int IDC_CURSOR_PIVOT_TABLE;
    public static int IDC_CURSOR_ROTATION;
    public static int IDC_CURSOR_ROTATION4;
    public static int IDC_CURSOR_SEGMENTKNOB;
    public static int IDC_CURSOR_SEGMENTLINE;
    public static int IDC_CURSOR_SEGMENTREMOVE;
    public static int IDC_CURSOR_SIZE_NS;
    public static int IDC_CURSOR_SIZE_NS_PLUS;
    public static int IDC_CURSOR_SIZE_WE;
    public static int IDC_CURSOR_SIZE_WE_PLUS;
    public static int IDC_CURSOR_STEALTH;
    public static int IDC_CURSOR_TRANSPARENT;
    public static int IDC_CURSOR_UNLOCK;
    public static int IDC_CURSOR_VERT;
    public static int IDC_CURSOR_ZOOM_MINUS;
    public static int IDC_CURSOR_ZOOM_PLUS;
    public static int IDC_CUR_HAND;
    public static int IDC_CUR_LOCK;
    public static int IDC_CUR_SELECT;
    public static int IDC_DELETE_CURSOR;
    public static int IDC_DELETE_CURSOR_EX;
    public static int IDC_DETAIL_ON_DELETE;
    public static int IDC_DETAIL_ON_EDIT;
    public static int IDC_DETAIL_ON_LINE;
    public static int IDC_DETAIL_ON_NODE;
    public static int IDC_FILTERMULTIPLESEL;
    public static int IDC_FOOTER;
    public static int IDC_FOOTNOTE;
    public static int IDC_FORBID;
    public static int IDC_GRID_COL_CURSOR;
    public static int IDC_GRID_ROW_CURSOR;
    public static int IDC_HAND;
    public static int IDC_HANDCURSOR;
    public static int IDC_HANDDRAG;
    public static int IDC_HAND_CURSOR;
    public static int IDC_HEADER;
    public static int IDC_HELP;
    public static int IDC_HNCEDIT_IBEAM_VERT;
    public static int IDC_IBEAM;
    public static int IDC_IBEAM_HORZ;
    public static int IDC_IBEAM_VERT;
    public static int IDC_IBEAM_VERT_LINUX;
    public static int IDC_ICON;
    public static int IDC_IMAGECROP;
    public static int IDC_IMAGECROPCURSOR;
    public static int IDC_LINKTEXTBOX;
    public static int IDC_MAGNIFY;
    public static int IDC_MARKPEN;
    public static int IDC_MARKPEN_BACK;
    public static int IDC_MARKPEN_VERT;
    public static int IDC_MOVESHEET;
    public static int IDC_MOVESHEETS;
    public static int IDC_MOVE_CURSOR;
    public static int IDC_MOVE_EW;
    public static int IDC_NEWCUR_COPYOBJ;
    public static int IDC_NEWCUR_MOVEOBJ;
    public static int IDC_NO;
    public static int IDC_NORESIZE;
    public static int IDC_OBJ_ROTATION;
    public static int IDC_ONOBJECT;
    public static int IDC_PARALLELMOVE;
    public static int IDC_PASTE_FORMAT;
    public static int IDC_PENCIL;
    public static int IDC_PICKCOLOR;
    public static int IDC_PIVOT_DROPDISABLE;
    public static int IDC_PIVOT_DROPIN;
    public static int IDC_PIVOT_DROPOUT;
    public static int IDC_PREVIEW_HAND;
    public static int IDC_PREVIEW_HANDDRAG;
    public static int IDC_REDUCE;
    public static int IDC_RESIZEALL;
    public static int IDC_RESIZENESW;
    public static int IDC_RESIZENS;
    public static int IDC_RESIZENWSE;
    public static int IDC_RESIZEWE;
    public static int IDC_REVISION_SPLIT;
    public static int IDC_ROTATE;
    public static int IDC_ROTATE_C1;
    public static int IDC_ROTATE_C2;
    public static int IDC_ROWHEADER;
    public static int IDC_RULER_COLUMN;
    public static int IDC_RULER_COLUMN_VERT;
    public static int IDC_RULER_TAB;
    public static int IDC_RULER_TAB_VERT;
    public static int IDC_SCISSOR;
    public static int IDC_SCISSOR_BTM;
    public static int IDC_SCISSOR_LEFT;
    public static int IDC_SCISSOR_LEFTBTM;
    public static int IDC_SCISSOR_LEFTOP;
    public static int IDC_SCISSOR_RIGHT;
    public static int IDC_SCISSOR_RIGHTBTM;
    public static int IDC_SCISSOR_RIGHTOP;
    public static int IDC_SCISSOR_TOP;
    public static int IDC_SCRMACRO;
    public static int IDC_SCROLL_ALL;
    public static int IDC_SCROLL_DOWN;
    public static int IDC_SCROLL_HORZ;
    public static int IDC_SCROLL_HSTATIONARY;
    public static int IDC_SCROLL_LEFT;
    public static int IDC_SCROLL_LEFT_DOWN;
    public static int IDC_SCROLL_LEFT_UP;
    public static int IDC_SCROLL_RIGHT;
    public static int IDC_SCROLL_RIGHT_DOWN;
    public static int IDC_SCROLL_RIGHT_UP;
    public static int IDC_SCROLL_STATIONARY;
    public static int IDC_SCROLL_UP;
    public static int IDC_SCROLL_VERT;
    public static int IDC_SCROLL_VSTATIONARY;
    public static int IDC_SELECT_OBJ;
    public static int IDC_SIZE;
    public static int IDC_SIZEALL;
    public static int IDC_SIZEEW2;
    public static int IDC_SIZEEW3;
    public static int IDC_SIZENESW;
    public static int IDC_SIZENS;
    public static int IDC_SIZENS2;
    public static int IDC_SIZENS3;
    public static int IDC_SIZENWSE;
    public static int IDC_SIZEWE;
    public static int IDC_SIZEWE_CURSOR;
    public static int IDC_SIZEWE_X_CURSOR;
    public static int IDC_SPLITNS_CURSOR;
    public static int IDC_SPLITWE_CURSOR;
    public static int IDC_SPUIT_CUR;
    public static int IDC_SSCROSSHAIR;
    public static int IDC_SSCROSSHAIR_CTRL;
    public static int IDC_TABLE;
    public static int IDC_TABLE_ERASER;
    public static int IDC_TABLE_NO_RESIZE_COL;
    public static int IDC_TABLE_NO_RESIZE_ROW;
    public static int IDC_TABLE_PENCIL;
    public static int IDC_TABLE_PENCIL2;
    public static int IDC_TABLE_PROTECTED;
    public static int IDC_TABLE_RESIZE_COL;
    public static int IDC_TABLE_RESIZE_ROW;
    public static int IDC_TABLE_SEL_ALL;
    public static int IDC_TABLE_SEL_COL;
    public static int IDC_TABLE_SEL_ROW;
    public static int IDC_TABLE_SIZE;
    public static int IDC_TABLE_SIZE2;
    public static int IDC_TEXTSEL_BEGIN;
    public static int IDC_TEXTSEL_END;
    public static int IDC_UPARROW;
    public static int IDC_WAIT;

    /**
     * Implemented by the Context passed to the first init. Its callback runs after the empty map
     * exists and before nativeInit, which makes it the place to register icons with set.
     */
    public interface CursorInitListener {
        void onHspCursorInit();
    }

    /**
     * Values are either a Drawable or an icon name String. setCursor ignores any other type:
     * native code and sCurrentCursorId are updated, but the pointer icon is left as it was.
     */
    private static SparseArray<Object> sCursorMap;
    /**
     * Starts at 0, so a first setCursor(0) returns early. fini does not reset it. After fini and a
     * new init, setCursor with the last id still returns early, even though fini reset the icon to
     * the default; setCursorForce reapplies it.
     */
    private static int sCurrentCursorId;

    /**
     * Counts init calls not yet matched by fini; fini clamps it back to 0 when an unmatched call
     * drives it below.
     */
    private static int sRef;

    static {
        // Every id is assigned here, once, when the class is first initialised, so they hold these
        // values before any init call.
        HspCursor.TAG = "HspCursor";
        HspCursor.IDC_ARROW = 32512;
        HspCursor.IDC_WAIT = 32514;
        HspCursor.IDC_IBEAM = 32513;
        HspCursor.IDC_UPARROW = 32516;
        HspCursor.IDC_CROSS = 32515;
        HspCursor.IDC_SIZE = 32640;
        HspCursor.IDC_ICON = 32641;
        HspCursor.IDC_SIZENWSE = 32642;
        HspCursor.IDC_SIZENESW = 32643;
        HspCursor.IDC_SIZEWE = 32644;
        HspCursor.IDC_SIZENS = 32645;
        HspCursor.IDC_SIZEALL = 32646;
        HspCursor.IDC_NO = 32648;
        HspCursor.IDC_HAND = 32649;
        HspCursor.IDC_APPSTARTING = 32650;
        HspCursor.IDC_HELP = 32651;

        // The values below serve only as keys: set stores under them and setCursor looks them up.
        // Two names with the same value therefore share one map entry and one native id.
        HspCursor.IDC_BACKARROW = 4311;
        HspCursor.IDC_ROTATE_C2 = 4308;
        HspCursor.IDC_ROTATE_C1 = 4309;
        HspCursor.IDC_DETAIL_ON_NODE = 4316;
        HspCursor.IDC_DETAIL_ON_EDIT = 4318;
        HspCursor.IDC_DETAIL_ON_LINE = 4320;
        HspCursor.IDC_DETAIL_ON_DELETE = 4322;
        HspCursor.IDC_MAGNIFY = 4324;
        HspCursor.IDC_REDUCE = 4326;
        HspCursor.IDC_SCISSOR = 4328;
        HspCursor.IDC_FOOTNOTE = 4330;
        HspCursor.IDC_HEADER = 4332;
        HspCursor.IDC_FOOTER = 4334;
        HspCursor.IDC_BODY_TEXT = 4337;
        HspCursor.IDC_ONOBJECT = 4344;
        HspCursor.IDC_CHARMOVE = 4346;
        HspCursor.IDC_RESIZEALL = 4348;
        HspCursor.IDC_COPYMOVE = 4350;
        HspCursor.IDC_RESIZENESW = 4352;
        HspCursor.IDC_RESIZENWSE = 4353;
        HspCursor.IDC_RESIZENS = 4355;
        HspCursor.IDC_RESIZEWE = 4357;
        HspCursor.IDC_NORESIZE = 4359;
        HspCursor.IDC_PARALLELMOVE = 4361;
        HspCursor.IDC_TABLE_RESIZE_COL = 4363;
        HspCursor.IDC_TABLE_RESIZE_ROW = 4365;
        HspCursor.IDC_CUR_HAND = 4368;
        HspCursor.IDC_CUR_SELECT = 4369;
        HspCursor.IDC_PENCIL = 4377;
        HspCursor.IDC_TABLE_SEL_ROW = 10961;
        HspCursor.IDC_TABLE_SEL_COL = 10962;
        HspCursor.IDC_TABLE_SEL_ALL = 10963;
        HspCursor.IDC_PIVOT_DROPIN = 10964;
        HspCursor.IDC_PIVOT_DROPOUT = 10965;
        HspCursor.IDC_PIVOT_DROPDISABLE = 10966;
        HspCursor.IDC_TABLE_ERASER = 4385;
        HspCursor.IDC_TABLE_PENCIL = 4383;
        HspCursor.IDC_TABLE_NO_RESIZE_COL = 4375;
        HspCursor.IDC_TABLE_NO_RESIZE_ROW = 4373;
        HspCursor.IDC_TABLE_PENCIL2 = 4412;
        HspCursor.IDC_TABLE_PROTECTED = 4428;
        HspCursor.IDC_CAPTURE = 4411;
        HspCursor.IDC_CUR_LOCK = 4912;
        HspCursor.IDC_DELETE_CURSOR = 140;
        HspCursor.IDC_DELETE_CURSOR_EX = 141;
        HspCursor.IDC_ROTATE = 147;
        HspCursor.IDC_MOVE_EW = 164;
        HspCursor.IDC_PICKCOLOR = 8020;
        HspCursor.IDC_FILTERMULTIPLESEL = 8011;
        HspCursor.IDC_MOVESHEET = 8014;
        HspCursor.IDC_MOVESHEETS = 8015;
        HspCursor.IDC_COPYSHEET = 8007;
        HspCursor.IDC_COPYSHEETS = 8009;
        HspCursor.IDC_OBJ_ROTATION = 8018;
        HspCursor.IDC_IMAGECROP = 8012;
        HspCursor.IDC_IMAGECROPCURSOR = 8013;
        HspCursor.IDC_PASTE_FORMAT = 8019;
        HspCursor.IDC_SELECT_OBJ = 10977;
        HspCursor.IDC_NEWCUR_COPYOBJ = 8016;
        HspCursor.IDC_NEWCUR_MOVEOBJ = 8017;
        HspCursor.IDC_BORDERDRAWALL = 7307;
        HspCursor.IDC_BORDERDRAWOUTSIDE = 8005;
        HspCursor.IDC_BORDERERASEALL = 8006;
        HspCursor.IDC_CURSOR_ROTATION = 126;
        HspCursor.IDC_CURSOR_ROTATION4 = 127;
        HspCursor.IDC_SCRMACRO = 4095;
        HspCursor.IDC_REVISION_SPLIT = 4104;
        HspCursor.IDC_HANDDRAG = 4631;
        HspCursor.IDC_LINKTEXTBOX = 4632;
        HspCursor.IDC_IBEAM_HORZ = 4471;
        HspCursor.IDC_IBEAM_VERT = 4472;
        HspCursor.IDC_PREVIEW_HAND = 4636;
        HspCursor.IDC_PREVIEW_HANDDRAG = 4635;
        HspCursor.IDC_HANDCURSOR = 8035;
        HspCursor.IDC_TEXTSEL_BEGIN = 4671;
        HspCursor.IDC_TEXTSEL_END = 4672;
        HspCursor.IDC_IBEAM_VERT_LINUX = 4670;
        HspCursor.IDC_CARET_POS = 4673;
        HspCursor.IDC_GRID_COL_CURSOR = 142;
        HspCursor.IDC_GRID_ROW_CURSOR = 143;
        HspCursor.IDC_MARKPEN = 4090;
        HspCursor.IDC_MARKPEN_BACK = 4093;
        HspCursor.IDC_MARKPEN_VERT = 4092;
        HspCursor.IDC_COLHEADER = 10971;
        HspCursor.IDC_ROWHEADER = 10972;
        HspCursor.IDC_RULER_TAB = 1333;
        HspCursor.IDC_RULER_TAB_VERT = 1336;
        HspCursor.IDC_RULER_COLUMN = 1334;
        HspCursor.IDC_RULER_COLUMN_VERT = 1335;
        HspCursor.IDC_HNCEDIT_IBEAM_VERT = 145;
        HspCursor.IDC_SCROLL_STATIONARY = 8027;
        HspCursor.IDC_SCROLL_HSTATIONARY = 8024;
        HspCursor.IDC_SCROLL_VSTATIONARY = 8029;
        HspCursor.IDC_SIZEEW2 = 8030;
        HspCursor.IDC_SIZENS2 = 8031;
        HspCursor.IDC_SIZEEW3 = 8047;
        HspCursor.IDC_SIZENS3 = 8048;
        HspCursor.IDC_CROP_IMAGE_LT = 8049;
        HspCursor.IDC_CROP_IMAGE_L = 8050;
        HspCursor.IDC_CROP_IMAGE_LB = 8051;
        HspCursor.IDC_CROP_IMAGE_T = 8052;
        HspCursor.IDC_CROP_IMAGE_B = 8053;
        HspCursor.IDC_CROP_IMAGE_RT = 8054;
        HspCursor.IDC_CROP_IMAGE_R = 8055;
        HspCursor.IDC_CROP_IMAGE_RB = 8056;
        HspCursor.IDC_FORBID = 8021;
        HspCursor.IDC_SSCROSSHAIR = 8032;
        HspCursor.IDC_SSCROSSHAIR_CTRL = 8033;
        HspCursor.IDC_TABLE = 8034;
        HspCursor.IDC_TABLE_SIZE = 10960;
        HspCursor.IDC_TABLE_SIZE2 = 10962;

        HspCursor.IDC_SCISSOR_LEFTOP = 4731;
        HspCursor.IDC_SCISSOR_TOP = 4732;
        HspCursor.IDC_SCISSOR_RIGHTOP = 4733;
        HspCursor.IDC_SCISSOR_RIGHT = 4734;
        HspCursor.IDC_SCISSOR_RIGHTBTM = 4735;
        HspCursor.IDC_SCISSOR_BTM = 4736;
        HspCursor.IDC_SCISSOR_LEFTBTM = 4737;
        HspCursor.IDC_SCISSOR_LEFT = 4738;

        HspCursor.IDC_CURSOR_CELL_MOVE = 104;

        HspCursor.IDC_CURSOR_CELL_COPY = 103;

        HspCursor.IDC_CLICK_CURSOR = 100;
        HspCursor.IDC_COPY_CURSOR = 101;
        HspCursor.IDC_CURSOR_BEAMLOCKH = 15714;
        HspCursor.IDC_CURSOR_BEAMLOCKV = 15713;
        HspCursor.IDC_CURSOR_CELL = 102;
        HspCursor.IDC_CURSOR_COPY = 105;
        HspCursor.IDC_CURSOR_COPY_SHAPE = 15701;
        HspCursor.IDC_CURSOR_COPY_TEXT = 15702;
        HspCursor.IDC_CURSOR_CROP = 106;
        HspCursor.IDC_CURSOR_CROP_BOTTOM = 107;
        HspCursor.IDC_CURSOR_CROP_LEFT = 108;
        HspCursor.IDC_CURSOR_CROP_LEFTBOTTOM = 109;
        HspCursor.IDC_CURSOR_CROP_LEFTTOP = 110;
        HspCursor.IDC_CURSOR_CROP_RIGHT = 111;
        HspCursor.IDC_CURSOR_CROP_RIGHTBOTTOM = 112;
        HspCursor.IDC_CURSOR_CROP_RIGHTTOP = 113;
        HspCursor.IDC_CURSOR_CROP_TOP = 114;
        HspCursor.IDC_CURSOR_CROSS = 115;
        HspCursor.IDC_CURSOR_DUPLICATE = 15704;
        HspCursor.IDC_CURSOR_ERASER = 116;
        HspCursor.IDC_CURSOR_FINGER = 117;
        HspCursor.IDC_CURSOR_GRADATION_ADD = 118;
        HspCursor.IDC_CURSOR_HAND = 119;
        HspCursor.IDC_CURSOR_HORIZ = 120;
        HspCursor.IDC_CURSOR_HYPERLINK = 15709;
        HspCursor.IDC_CURSOR_NO_ACTION = 15711;
        HspCursor.IDC_CURSOR_MOVE = 121;
        HspCursor.IDC_CURSOR_MOVEBUTTON = 15715;
        HspCursor.IDC_CURSOR_MOVE_ARROW = 122;
        HspCursor.IDC_CURSOR_MOVE_EX = 123;
        HspCursor.IDC_CURSOR_NO_TARGET = 124;
        HspCursor.IDC_CURSOR_ORDER = 15703;
        HspCursor.IDC_CURSOR_PEN = 15710;
        HspCursor.IDC_CURSOR_PENCIL = 125;
        HspCursor.IDC_CURSOR_PIVOT_TABLE = 8010;
        HspCursor.IDC_CURSOR_ZOOM_MINUS = 15708;
        HspCursor.IDC_CURSOR_ZOOM_PLUS = 15707;
        HspCursor.IDC_CURSOR_SEGMENTKNOB = 128;
        HspCursor.IDC_CURSOR_SEGMENTLINE = 129;
        HspCursor.IDC_CURSOR_SEGMENTREMOVE = 130;
        HspCursor.IDC_CURSOR_SIZE_NS = 131;
        HspCursor.IDC_CURSOR_SIZE_NS_PLUS = 132;
        HspCursor.IDC_CURSOR_SIZE_WE = 133;
        HspCursor.IDC_CURSOR_SIZE_WE_PLUS = 134;
        HspCursor.IDC_CURSOR_STEALTH = 135;
        HspCursor.IDC_CURSOR_TRANSPARENT = 136;
        HspCursor.IDC_CURSOR_UNLOCK = 15712;
        HspCursor.IDC_CURSOR_VERT = 137;
        HspCursor.IDC_MOVE_CURSOR = 146;
        HspCursor.IDC_HAND_CURSOR = 144;
        HspCursor.IDC_SIZEWE_CURSOR = 159;
        HspCursor.IDC_SIZEWE_X_CURSOR = 160;

        HspCursor.IDC_SPLITWE_CURSOR = 162;
        HspCursor.IDC_SPLITNS_CURSOR = 161;

        HspCursor.IDC_SCROLL_ALL = 148;
        HspCursor.IDC_SCROLL_DOWN = 149;
        HspCursor.IDC_SCROLL_HORZ = 150;
        HspCursor.IDC_SCROLL_LEFT = 151;
        HspCursor.IDC_SCROLL_LEFT_DOWN = 152;
        HspCursor.IDC_SCROLL_LEFT_UP = 153;
        HspCursor.IDC_SCROLL_RIGHT = 154;
        HspCursor.IDC_SCROLL_RIGHT_DOWN = 155;
        HspCursor.IDC_SCROLL_RIGHT_UP = 156;
        HspCursor.IDC_SCROLL_UP = 157;
        HspCursor.IDC_SCROLL_VERT = 158;

        HspCursor.IDC_SPUIT_CUR = 163;


        // Only a field's numeric value reaches set, setCursor and native code, never its name, so
        // the order of these assignments has no effect.
        HspCursor.IDC_AUTO_SCROLL_ALL = 4417;
        HspCursor.IDC_AUTO_SCROLL_VER = 4418;
        HspCursor.IDC_AUTO_SCROLL_HOR = 4419;
        HspCursor.IDC_AUTO_SCROLL_LD =  4420;
        HspCursor.IDC_AUTO_SCROLL_D =  4421;
        HspCursor.IDC_AUTO_SCROLL_L =  4422;
        HspCursor.IDC_AUTO_SCROLL_R =  4423;
        HspCursor.IDC_AUTO_SCROLL_U =  4425;
        HspCursor.IDC_AUTO_SCROLL_LU = 4424;
        HspCursor.IDC_AUTO_SCROLL_RD =  4426;
        HspCursor.IDC_AUTO_SCROLL_RU = 4427;

    }

    /**
     * For example, init, init gives sRef 2, but only the first call creates the map, notifies the
     * listener and calls nativeInit. The counter is raised before the null check so that every
     * call needs a matching fini.
     */
    public static void init(Context context) {
        ++sRef;
        if (sCursorMap != null) return;

        sCursorMap = new SparseArray<Object>();

        // The listener is called after the new map is assigned, so set calls made from it land in
        // the map that setCursor will read.
        if (context instanceof CursorInitListener) {
            ((CursorInitListener) context).onHspCursorInit();
        }

        nativeInit();
    }

    /**
     * For example, with sRef 2, the first fini drops it to 1 and returns; the second reaches 0 and
     * tears everything down. A third, unmatched fini drives it to -1, runs the teardown again (the
     * clear is skipped because the map is already null) and clamps the count back to 0.
     */
    public static void fini(Context context) {
        --sRef;
        if (sRef > 0) return;

        sRef = 0;
        // Native teardown runs while the map still exists, and the default icon is restored last,
        // so the pointer does not keep a custom icon once the Drawables are dropped.
        nativeFini();

        if (sCursorMap != null) {
            sCursorMap.clear();
        }
        sCursorMap = null;
        PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
    }

    /**
     * Replaces any earlier entry for the same id. It throws NullPointerException before the first
     * init or after the final fini, because the map is null then.
     */
    public static void set(int id, Object object) {
        sCursorMap.put(id, object);
    }

    /**
     * The early return makes repeated calls with the current id cost nothing; native code hears
     * only of changes. For example, setCursor(IDC_IBEAM) passes 32513 to native code, records it,
     * and sets the icon stored for that id, or the default icon if none is stored. An immediate
     * second call does nothing.
     */
    public static void setCursor(int id) {
        if (sCurrentCursorId == id) return;

        nativeSetCurrentCursor(id);

        sCurrentCursorId = id;
        // An id with no stored entry falls back to the default icon name instead of keeping the
        // previous icon.
        Object object = sCursorMap.get(id, null);
        if (object == null) {
            PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
        } else if (object instanceof Drawable) {
            PointerIconHelper.setPointerIconDrawable(3, (Drawable) object);

        } else if (object instanceof String) {
            PointerIconHelper.setPointerIconByName(3, (String) object);
        }
    }

    /**
     * Same steps as setCursor without the equality check. Use it when the icon may have been
     * changed elsewhere, for example after fini reset it, while sCurrentCursorId still holds the
     * id.
     */
    public static void setCursorForce(int id) {
        nativeSetCurrentCursor(id);

        sCurrentCursorId = id;
        Object object = sCursorMap.get(id, null);
        if (object == null) {
            PointerIconHelper.setPointerIconByName(3, "MOUSEICON_DEFAULT");
        } else if (object instanceof Drawable) {
            PointerIconHelper.setPointerIconDrawable(3, (Drawable) object);
        } else if (object instanceof String) {
            PointerIconHelper.setPointerIconByName(3, (String) object);
        }
    }

    private static native void nativeFini();

    private static native void nativeInit();

    private static native void nativeSetCurrentCursor(int id);
}
