package com.lordedor.androidpc.common.dlg;

public final class R {
    public static final class xml {
        private xml() {
        }

        public static final int file_provider = 0x7f130001;
        public static final int shared_data_file_provider = 0x7f130004;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] LoadingImageView = {
            0x7f04004a, 0x7f040098, 0x7f040099
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {
            0x7f040042, 0x7f04005b, 0x7f040118
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] slidingtab = {
            0x7f040047
        };
        public static final int slidingtab_check_threestate = 0;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 0x7f110005;
        public static final int AppTheme = 0x7f110007;
        public static final int AppTheme_APC_SHARED = 0x7f110009;
        public static final int ButtonBackground = 0x7f1100a7;
        public static final int Branonia_DefaultTheme_AlertDialog = 0x7f1100c7;
        public static final int Branonia_DefaultTheme_borderlessButtonStyle = 0x7f1100c8;
        public static final int NotificationText = 0x7f1100c9;
        public static final int NotificationTextSecondary = 0x7f1100ca;
        public static final int NotificationTextShadow = 0x7f1100cb;
        public static final int NotificationTitle = 0x7f1100cc;
    }

    public static final class string {
        public static final int Common___HncActionDialog___HncActionDialog___IDD_CODE_TABLE_HWP97_MODELESS_IDC_STATIC_HNC_DOMAIN2 = 0x7f100006;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_CODE_TABLE_HWP97_MODELESS_IDC_STATIC_HNC_UNICODE2 = 0x7f100007;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_CAPTION = 0x7f100008;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDCANCEL = 0x7f100009;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_CHECK_CODE_MAGNIFICATION2 = 0x7f10000a;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_CODE_TABLE_ADD2 = 0x7f10000b;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_CODE_TABLE_DEL2 = 0x7f10000c;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_CODE_TABLE_EDIT2 = 0x7f10000d;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_USER_CODE_ADD2 = 0x7f10000e;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_USER_CODE_ADDALL2 = 0x7f10000f;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_USER_CODE_BACKWARD2 = 0x7f100010;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_USER_CODE_DEL2 = 0x7f100011;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDC_USER_CODE_FORWARD2 = 0x7f100012;
        public static final int Common___HncActionDialog___HncActionDialog___IDD_SHEET_CODE_TABLE_MODELESS_IDOK = 0x7f100013;
        public static final int Common___HncActionDialog___HncActionDialog___STRINGTABLE_IDS_CODETABLE_USER_TITLE2 = 0x7f100014;
        public static final int Common___HncActionDialog___HncActionDialog___STRINGTABLE_IDS_HNCCODE_TITLE2 = 0x7f100015;
        public static final int Common___HncActionDialog___HncActionDialog___STRINGTABLE_IDS_KSCODE_TITLE2 = 0x7f100016;
        public static final int Common___HncActionDialog___HncActionDialog___STRINGTABLE_IDS_UNICODE_TITLE2 = 0x7f100017;
        public static final int Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA;
        public static final int Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA_NO;
        public static final int Common___HncAtlExt___HncATLExt___IDD_GRID_DIALOG_IDC_CLEAR_DATA_YES;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_CAPTION = 0x7f10001b;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDCANCEL = 0x7f10001c;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_HANJA = 0x7f10001d;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_HG_HANJA = 0x7f10001e;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_INTYPE_PN_HANJA_HANGUL = 0x7f10001f;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_SKIP = 0x7f100020;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_HANJA = 0x7f100021;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_HANJA1 = 0x7f100022;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_HANJALIST = 0x7f100023;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDC_STATIC_INPUTTYPE = 0x7f100024;
        public static final int Common___HncAtlExt___HncATLExt___IDD_INPUT_HANJA_IDOK = 0x7f100025;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDM_EDITCTRL_DELETE = 0x7f100026;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE0 = 0x7f100027;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE1 = 0x7f100028;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE10 = 0x7f100029;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE11 = 0x7f10002a;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE11_1 = 0x7f10002b;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE12 = 0x7f10002c;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE12_1 = 0x7f10002d;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE13 = 0x7f10002e;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE14 = 0x7f10002f;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE15 = 0x7f100030;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE16 = 0x7f100031;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE17 = 0x7f100032;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE18 = 0x7f100033;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE19 = 0x7f100034;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE2 = 0x7f100035;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE20 = 0x7f100036;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE21 = 0x7f100037;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE22 = 0x7f100038;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE23 = 0x7f100039;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE24 = 0x7f10003a;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE25 = 0x7f10003b;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE26 = 0x7f10003c;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE27 = 0x7f10003d;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE28 = 0x7f10003e;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE29 = 0x7f10003f;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE29_1 = 0x7f100040;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE3 = 0x7f100041;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE30 = 0x7f100042;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE31 = 0x7f100043;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE32 = 0x7f100044;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE33 = 0x7f100045;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE33_1 = 0x7f100046;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE33_2 = 0x7f100047;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE33_3 = 0x7f100048;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE33_4 = 0x7f100049;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE34 = 0x7f10004a;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35 = 0x7f10004b;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_1 = 0x7f10004c;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_2 = 0x7f10004d;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_3 = 0x7f10004e;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_4 = 0x7f10004f;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_5 = 0x7f100050;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_6 = 0x7f100051;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_7 = 0x7f100052;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_8 = 0x7f100053;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE35_9 = 0x7f100054;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE36 = 0x7f100055;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE37 = 0x7f100056;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE38 = 0x7f100057;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE39 = 0x7f100058;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE4 = 0x7f100059;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE40 = 0x7f10005a;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE41 = 0x7f10005b;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE42 = 0x7f10005c;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE43 = 0x7f10005d;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE44 = 0x7f10005e;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE45 = 0x7f10005f;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE46 = 0x7f100060;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE47 = 0x7f100061;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE48 = 0x7f100062;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE49 = 0x7f100063;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE5 = 0x7f100064;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE50 = 0x7f100065;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE51 = 0x7f100066;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE52 = 0x7f100067;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE53 = 0x7f100068;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE54 = 0x7f100069;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE54_1 = 0x7f10006a;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE54_2 = 0x7f10006b;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55 = 0x7f10006c;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_1 = 0x7f10006d;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_10 = 0x7f10006e;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_11 = 0x7f10006f;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_2 = 0x7f100070;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_3 = 0x7f100071;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_4 = 0x7f100072;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_5 = 0x7f100073;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_6 = 0x7f100074;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_7 = 0x7f100075;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_8 = 0x7f100076;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE55_9 = 0x7f100077;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE56 = 0x7f100078;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE57 = 0x7f100079;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE57_1 = 0x7f10007a;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE58 = 0x7f10007b;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE59 = 0x7f10007c;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE6 = 0x7f10007d;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE60 = 0x7f10007e;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE61 = 0x7f10007f;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE62 = 0x7f100080;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE63 = 0x7f100081;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE64 = 0x7f100082;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE64_1 = 0x7f100083;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE64_2 = 0x7f100084;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE65 = 0x7f100085;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE66 = 0x7f100086;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE67 = 0x7f100087;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE67_1 = 0x7f100088;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE68 = 0x7f100089;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE69 = 0x7f10008a;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE7 = 0x7f10008b;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE70 = 0x7f10008c;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE70_1 = 0x7f10008d;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE70_2 = 0x7f10008e;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE70_3 = 0x7f10008f;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE70_4 = 0x7f100090;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE70_5 = 0x7f100091;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE71 = 0x7f100092;
        public static final int Common___HncAtlExt___HncATLExt___STRINGTABLE_IDS_CODE_RANGE71_1 = 0x7f100093;
    }

}
