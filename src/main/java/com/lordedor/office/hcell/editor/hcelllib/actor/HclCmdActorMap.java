package com.lordedor.office.hcell.editor.hcelllib.actor;

import java.util.HashMap;
import java.util.Map;

/**
 * Static lookup from action name to an integer command ID. Every entry is added once, in the
 * static initializer, when the class is first initialized. The JVM's class initialization locking
 * means any thread that then uses the class sees the full table. The section markers below are
 * only comments, and the map is one flat namespace, so a name put twice anywhere keeps only the
 * later value.
 */
public class HclCmdActorMap {
  /**
   * Keys are exact, case-sensitive action names. get returns null for a name not listed here, and
   * unboxing that null into an int throws NullPointerException, so check containsKey or handle
   * null first. A HashMap's iteration order is unspecified, so nothing may rely on the order in
   * which entries are added below.
   */
  public static Map<String, Integer> actionIDMap = new HashMap<>();
  static {
    //[s]File Action case----------------------------------------------------------------
    actionIDMap.put("New", 53249);                                    //새문서
    // Values are stored as boxed Integer. Nearly all IDs are above 127, outside the range
    // Integer.valueOf is guaranteed to cache, so two equal IDs taken from get may be different
    // objects. Compare them with equals or after unboxing, not with ==.
    actionIDMap.put("RecentOpenDlg", 53363);                          //최근문서열기
    actionIDMap.put("SendFileDlg", 53354);                            //Send
    actionIDMap.put("LockCell", 54019);                               //문서 보호 설정
    actionIDMap.put("SetPrintArea", 53273);                           //인쇄 영역 설정
    actionIDMap.put("ClearPrintArea", 53274);                         //인쇄 영역 해제
    actionIDMap.put("BackGroundDlg", 53653);                          //배경 대화상자
    //[e]File Action case----------------------------------------------------------------
    
    
    //[s]Edit Action case----------------------------------------------------------------
    actionIDMap.put("Undo", 53505);                                   //되돌리기
    actionIDMap.put("Redo", 53506);                                   //다시
    actionIDMap.put("Cut", 53507);                                    //오려두기
    actionIDMap.put("Copy", 53508);                                   //복사
    actionIDMap.put("Paste", 53509);                                  //붙이기
    
    // tempStr only carries the key into the next put. Each assignment must stay directly before
    // its own put. A put that runs while tempStr still holds the previous name replaces that
    // name's ID instead of adding a new entry.
    String tempStr = "DeleteAll";                                     //(셀) 모두 지우기
    actionIDMap.put(tempStr, 53553);
    // DeleteAll through DeleteMemo run consecutively, 53553 to 56.
    tempStr = "DeleteFormat";                                         //(셀) 서식 지우기
    actionIDMap.put(tempStr, 53554);
    tempStr = "DeleteValue";                                          //(셀) 값 지우기
    actionIDMap.put(tempStr, 53555);
    tempStr = "DeleteMemo";                                           //(셀) 메모 지우기
    actionIDMap.put(tempStr, 53556);
    
    actionIDMap.put("CopyProperty", 53531);                           //서식 복사
    // PasteProperty shares 53523 with PasteFormat below, while CopyProperty has 53531.
    actionIDMap.put("PasteProperty", 53523);                          //서식 붙여넣기
    actionIDMap.put("ChangeRowCol", 54027);                           //행과 열 바꿈
    actionIDMap.put("SelectVisibleOnly", 53588);                      //화면에 보이는 셀만 선택
    
    tempStr = "CellFillDown";                                         //채울 항목 (셀) 아래로
    actionIDMap.put(tempStr, 53537);
    tempStr = "CellFillRight";                                        //채울 항목 (셀) 오른쪽으로
    actionIDMap.put(tempStr, 53538);
    tempStr = "CellFillUp";                                           //채울 항목 (셀) 위로
    actionIDMap.put(tempStr, 53539);
    tempStr = "CellFillLeft";                                         //채울 항목 (셀) 왼쪽으로
    actionIDMap.put(tempStr, 53540);
    tempStr = "CellFillSheetGroupDlg";                                //채울 항목 (셀) 시트 그룹
    actionIDMap.put(tempStr, 53543);
    tempStr = "CellFillSeriesDlg";                                    //채울 항목 (셀) 계열
    // By ID, SeriesDlg (53541) and Blank (53542) come before SheetGroupDlg (53543), even though
    // they are listed after it.
    actionIDMap.put(tempStr, 53541);
    tempStr = "CellFillBiAlign";                                      //채울 항목 (셀) 양쪽 정렬
    actionIDMap.put(tempStr, 53544);
    tempStr = "CellFillBlank";                                        //채울 항목 (셀) 빈 셀까지
    actionIDMap.put(tempStr, 53542);
    tempStr = "CellFillCopyCell";                                     //채울 항목 (셀) 셀 복사
    // CellFillCopyCell through CellFillYears run consecutively from 53606 to 53615.
    actionIDMap.put(tempStr, 53606);
    tempStr = "CellFillLinearTrend";                                  //채울 항목 (셀) 선형 추세
    actionIDMap.put(tempStr, 53607);
    tempStr = "CellFillGrowthTrend";                                  //채울 항목 (셀) 증가 추세
    actionIDMap.put(tempStr, 53608);
    tempStr = "CellFillDataSeries";                                   //채울 항목 (셀) 데이터 계열
    actionIDMap.put(tempStr, 53609);
    tempStr = "CellFillFormatting";                                   //채울 항목 (셀) 서식 채우기
    actionIDMap.put(tempStr, 53610);
    tempStr = "CellFillWithoutFormatting";                            //채울 항목 (셀) 서식없이 채우기
    actionIDMap.put(tempStr, 53611);
    tempStr = "CellFillDays";                                         //채울 항목 (셀) 일 단위
    actionIDMap.put(tempStr, 53612);
    tempStr = "CellFillWeekdays";                                     //채울 항목 (셀) 평일 단위
    actionIDMap.put(tempStr, 53613);
    tempStr = "CellFillMonths";                                       //채울 항목 (셀) 월 단위
    actionIDMap.put(tempStr, 53614);
    tempStr = "CellFillYears";                                        //채울 항목 (셀) 년 단위
    actionIDMap.put(tempStr, 53615);
    
    actionIDMap.put("OpenHyperlink", 55104);                          //하이퍼링크 열기
    actionIDMap.put("RemoveHyperlink", 55106);                        //하이퍼링크 제거
    // The IDs run the other way from the names: SelectExRow is 53587, SelectExCol 53586 and
    // SelectExRowCol 53585.
    actionIDMap.put("SelectExRow", 53587);                            //셀이 포함된 행 선택
    actionIDMap.put("SelectExCol", 53586);                            //셀이 포함된 열 선택
    actionIDMap.put("SelectExRowCol", 53585);                         //현재 셀이 포함된 행, 열 선택
    actionIDMap.put("EditFunction", 53578);                           //함수 마법사 - View
    actionIDMap.put("SelectEqBarEditor", 53591);                      //(셀) 입력줄
    actionIDMap.put("RepeatLastFind", 34263);                         //이전 찾기/바꾸기 반복
    actionIDMap.put("PasteEquation", 53521);                          //붙이기 (셀) 수식
    actionIDMap.put("PasteValue", 53522);                             //붙이기 (셀) 값
    actionIDMap.put("PasteIgnoreBorder", 53524);                      //붙이기 (셀) 테두리 제외
    actionIDMap.put("PasteFormat", 53523);                            //붙이기 (셀) 서식
    actionIDMap.put("PasteChangeRowCol", 53525);                      //붙이기 (셀) 행과 열 바꿈
    actionIDMap.put("PasteConnection", 53529);                        //붙이기 (셀) 연결
    actionIDMap.put("PasteImage", 53533);                             //붙이기 (셀) 그림
    //[e]Edit Action case----------------------------------------------------------------
    
    
    //[s]Format Action case--------------------------------------------------------------
    actionIDMap.put("CellFormatGeneral", 53889);                      //(셀서식) 일반
    // Every CellFormat* name here maps to the same ID, 53889. CellFormatPercentStyle and
    // ShowCellFormatWs further down use it too. The ID alone cannot tell which format was asked
    // for; only the name does, and any reverse map from ID to name would keep just one of these
    // names.
    actionIDMap.put("CellFormatNumber", 53889);                       //(셀서식) 숫자
    actionIDMap.put("CellFormatCurrency", 53889);                     //(셀서식) 통화
    actionIDMap.put("CellFormatAccount", 53889);                      //(셀서식) 회계
    actionIDMap.put("CellFormatDate", 53889);                         //(셀서식) 날짜
    actionIDMap.put("CellFormatLongDate", 53889);                     //(셀서식) 자세한 날짜
    actionIDMap.put("CellFormatTime", 53889);                         //(셀서식) 시간
    actionIDMap.put("CellFormatPercent", 53889);                      //(셀서식) 백분율
    actionIDMap.put("CellFormatFraction", 53889);                     //(셀서식) 분수
    actionIDMap.put("CellFormatExponent", 53889);                     //(셀서식) 지수
    actionIDMap.put("CellFormatText", 53889);                         //(셀서식) 텍스트
    actionIDMap.put("Currency", 34304);                               //(서식) 통화
    // The currency symbols run consecutively from 34314 for Won to 34319 for Yuan, while Currency
    // itself is 34304.
    actionIDMap.put("CurrencyWon", 34314);                            //(서식) 통화 ₩
    actionIDMap.put("CurrencyDollar", 34315);                         //(서식) 통화 $
    actionIDMap.put("CurrencyPound", 34316);                          //(서식) 통화 £
    actionIDMap.put("CurrencyEuro", 34317);                           //(서식) 통화 €
    actionIDMap.put("CurrencyYen", 34318);                            //(서식) 통화 ￥
    actionIDMap.put("CurrencyYuan", 34319);                           //(서식) 통화 元
    // PercentStyle shares 53889 with all the CellFormat* names, while CommaStyle has its own
    // 53893.
    actionIDMap.put("CellFormatPercentStyle", 53889);                 //(서식) 백분율 스타일
    actionIDMap.put("CellFormatCommaStyle", 53893);                   //(서식) 자릿수 구분 스타일
    actionIDMap.put("IncDigit", 53900);                               //(셀서식) 자릿수 늘림
    actionIDMap.put("DecDigit", 53901);                               //(셀서식) 자릿수 줄임
    actionIDMap.put("WordWrap", 53980);                               //(셀) 줄바꿈
    // MergeCellCenter (53975) and MergeCellDefault (53976) are adjacent, while MergeAcross sits
    // apart at 53981.
    actionIDMap.put("MergeCellCenter", 53975);                        //(셀) 가운데로 병합
    actionIDMap.put("MergeAcross", 53981);                            //(셀) 행방향 병합
    actionIDMap.put("MergeCellDefault", 53976);                       //(셀) 기본값으로 병합
    
    actionIDMap.put("CellBorder", 53904);                             //(셀테두리) 테두리 스타일
    // Same ID as CellBorder, 53904.
    actionIDMap.put("CellBorderList", 53904);
    // CellBorder_n maps to 53905 + n for n from 0 to 14; for example, CellBorder_7 is 53912. No
    // name exists past _14, so a name built from a larger index gets null. CellBorder and
    // CellBorderList share 53904, one below _0.
    actionIDMap.put("CellBorder_0", 53905);
    actionIDMap.put("CellBorder_1", 53906);
    actionIDMap.put("CellBorder_2", 53907);
    actionIDMap.put("CellBorder_3", 53908);
    actionIDMap.put("CellBorder_4", 53909);
    actionIDMap.put("CellBorder_5", 53910);
    actionIDMap.put("CellBorder_6", 53911);
    actionIDMap.put("CellBorder_7", 53912);
    actionIDMap.put("CellBorder_8", 53913);
    actionIDMap.put("CellBorder_9", 53914);
    actionIDMap.put("CellBorder_10", 53915);
    actionIDMap.put("CellBorder_11", 53916);
    actionIDMap.put("CellBorder_12", 53917);
    actionIDMap.put("CellBorder_13", 53918);
    actionIDMap.put("CellBorder_14", 53919);
    
    tempStr = "CellBorderDefaultColor";                               //(셀테두리) 테두리 색
    actionIDMap.put(tempStr, 54951);
    // Same ID as CellBorderDefaultColor, 54951.
    actionIDMap.put("CellBorderColorList", 54951);
    
    tempStr = "CellBorderStyleList";                                  //(셀)테두리 형식
    actionIDMap.put(tempStr, 54950);
    
    actionIDMap.put("InsertCells_Right", 53762);                      //(셀삽입) 셀, 오른쪽으로 밀기
    actionIDMap.put("InsertCells_Down", 53763);                       //(셀삽입) 셀, 아래로 밀기
    // The row and column inserts are two apart, 53766 and 53768. The Next variants below have
    // 54013 and 54014.
    actionIDMap.put("InsertRow", 53766);                              //(셀삽입) 행
    actionIDMap.put("InsertCol", 53768);                              //(셀삽입) 열
    
    tempStr = "DeleteCells_Left";                                     //(셀삭제) 셀, 왼쪽으로 밀기
    actionIDMap.put(tempStr, 53561);
    tempStr = "DeleteCells_Top";                                      //(셀삭제) 셀, 위로 밀기
    actionIDMap.put(tempStr, 53562);
    tempStr = "RemoveRow";                                            //(셀삭제) 행
    // RemoveRow is 53558 and RemoveCol 53557, the reverse of the order in which they are listed.
    actionIDMap.put(tempStr, 53558);
    tempStr = "RemoveCol";                                            //(셀삭제) 열
    actionIDMap.put(tempStr, 53557);
    
    // InsertRowPrev and InsertColPrev reuse the IDs of InsertRow (53766) and InsertCol (53768).
    // Only the Next variants have IDs of their own.
    actionIDMap.put("InsertRowPrev", 53766);                          //(셀삽입) 이전 행 삽입
    actionIDMap.put("InsertRowNext", 54013);                          //(셀삽입) 다음 행 삽입
    actionIDMap.put("InsertColPrev", 53768);                          //(셀삽입) 이전 열 삽입
    actionIDMap.put("InsertColNext", 54014);                          //(셀삽입) 다음 열 삽입
    // Hide and cancel-hide are adjacent for each axis: rows use 53922 and 53923, columns 53926 and
    // 53927.
    actionIDMap.put("HideRow", 53922);                                //(행) 숨기기
    actionIDMap.put("HideCol", 53926);                                //(열) 숨기기
    actionIDMap.put("CancelHideRow", 53923);                          //(행) 숨기기 해제
    actionIDMap.put("CancelHideCol", 53927);                          //(열) 숨기기 해제
    actionIDMap.put("AscendingSort", 54162);                          //오름차순 정렬
    actionIDMap.put("DescendingSort", 54164);                         //내림차순 정렬
    actionIDMap.put("PivotFieldAscendSort", 54376);                   //(피벗테이블) 오름차순 정렬
    actionIDMap.put("PivotFieldDescendSort", 54377);                  //(피벗테이블) 내림차순 정렬
    actionIDMap.put("AutoDataFilter", 54177);                         //(옵션) 자동 필터
    actionIDMap.put("AutoDataFilterRecalc", 54178);                   //자동 필터 다시 계산
    // All four Find_Goto_* names map to the one ID 53581, so the target of the move is told apart
    // by name only.
    tempStr = "Find_Goto_Formula";                                    //이동 (수식)
    actionIDMap.put(tempStr, 53581);
    
    tempStr = "Find_Goto_Comments";                                   //이동 (메모)
    actionIDMap.put(tempStr, 53581);
    
    tempStr = "Find_Goto_ConditionalFormat";                          //이동 (조건부서식)
    actionIDMap.put(tempStr, 53581);
    
    tempStr = "Find_Goto_Constant";                                   //이동 (상수)
    actionIDMap.put(tempStr, 53581);
    
    actionIDMap.put("ToggleCellLine", 53659);                         //(보기)그리드 설정
    actionIDMap.put("ShowAllMemo", 54393);                            //(보기)메모 모두 표시
    actionIDMap.put("ToggleSelectCellRow", 53726);                    //행 선택
    actionIDMap.put("ToggleSelectCellCol", 53727);                    //열 선택
    actionIDMap.put("ZoomByWidth", 53721);                            //(확대/축소)너비 맞춤
    actionIDMap.put("ZoomByHeight", 53722);                           //(확대/축소)높이 맞춤
    actionIDMap.put("ZoomHundred", 53716);                            //(확대/축소)100%
    actionIDMap.put("NextSheet", 54343);                              //다음 시트 보기
    actionIDMap.put("ToggleRowColHeader", 53729);                     //(보기)행/열 머리글 표시
    // These two repeat the IDs of ToggleSelectCellRow and ToggleSelectCellCol, 53726 and 53727.
    // ZoomCombo below likewise shares 53716 with ZoomHundred.
    actionIDMap.put("ToggleSelectRow", 53726);                        //(보기)행 선택
    actionIDMap.put("ToggleSelectCol", 53727);                        //(보기)열 선택
    actionIDMap.put("ToggleRefCell", 53730);                          //(보기)셀 참조
    actionIDMap.put("ZoomCombo", 53716);                              //(보기)확대/축소
    actionIDMap.put("ZoomInc", 53720);                                //(보기)확대
    actionIDMap.put("ZoomDec", 53718);                                //(보기)축소
    actionIDMap.put("NormalView", 53648);                             //기본
    actionIDMap.put("PageBreakPreView", 53649);                       //페이지 나누기 미리보기
    actionIDMap.put("InsertSheet", 53769);                            //(시트삽입) 시트
    actionIDMap.put("UsefulSentenceLastSaveDate", 53859);             //문자삽입 - 문서의 수정날짜
    actionIDMap.put("UsefulSentenceLastSavePeople", 53860);           //문자삽입 - 문서의 수정자
    actionIDMap.put("UsefulSentenceLastPrintDate", 53869);            //문자삽입 - 문서의 인쇄날짜
    actionIDMap.put("UsefulSentenceCreateDate", 53861);               //문자삽입 - 문서의 작성날짜
    actionIDMap.put("UsefulSentenceCreatePeople", 53862);             //문자삽입 - 문서의 작성자
    actionIDMap.put("UsefulSentenceCreatePeopleSheetNameCreateDate", 53870);  //문자삽입 - 시트명, 작성자, 작성일
    actionIDMap.put("UsefulSentenceDocTitle", 53864);                 //문자삽입 - 문서의 제목
    actionIDMap.put("UsefulSentenceDocTopic", 53865);                 //문자삽입 - 문서의 주제
    actionIDMap.put("UsefulSentenceDocDesc", 53863);                  //문자삽입 - 문서의 주석
    actionIDMap.put("UsefulSentenceCentralWord", 53868);              //문자삽입 - 문서의 핵심어
    actionIDMap.put("UsefulSentenceFileNamePath", 53867);             //문자삽입 - 문서파일의 파일이름 및 경로
    actionIDMap.put("UsefulSentenceFileName", 53866);                 //문자삽입 - 문서파일의 파일이름
    actionIDMap.put("DateTimeString", 53801);                         //날짜와 시간 삽입
    actionIDMap.put("InsertMemo", 54384);                             //메모 삽입
    actionIDMap.put("InputShortcutDate", 53812);                      //(셀추가기능) 날짜 입력
    actionIDMap.put("InputShortcutTime", 53813);                      //(셀추가기능) 시간 입력
    actionIDMap.put("InsertChartList", 45706);                        //차트 삽입
    actionIDMap.put("PrevMemo", 54388);                               //이전 메모 보기
    actionIDMap.put("NextMemo", 54389);                               //다음 메모 보기
    actionIDMap.put("RowHeightAutoFit", 53921);                       //(행) 높이 자동 맞춤
    actionIDMap.put("ColWidthAutoFit", 53925);                        //(열) 너비 자동 맞춤
    actionIDMap.put("ToggleParaNumber", 34199);                       //(번호매기기/글머리표) (문단) 번호매기기
    actionIDMap.put("ToggleBullet", 34200);                           //(번호매기기/글머리표) (문단) 글머리표
    actionIDMap.put("ShowCellFormatWs", 53889);                       //셀 서식
    
    // Databar numbers do not follow ID order: 1 is 54572, 2 is 54575, 3 is 54573 and 7 is 54617.
    // No formula from the index fits, so each name must be looked up as listed.
    actionIDMap.put("ConditionFormatDatabarList_1", 54572);           //조건부서식 (데이터바 1)
    actionIDMap.put("ConditionFormatDatabarList_2", 54575);           //조건부서식 (데이터바 2)
    actionIDMap.put("ConditionFormatDatabarList_3", 54573);           //조건부서식 (데이터바 3)
    actionIDMap.put("ConditionFormatDatabarList_4", 54574);           //조건부서식 (데이터바 4)
    actionIDMap.put("ConditionFormatDatabarList_5", 54576);           //조건부서식 (데이터바 5)
    actionIDMap.put("ConditionFormatDatabarList_6", 54577);           //조건부서식 (데이터바 6)
    actionIDMap.put("ConditionFormatDatabarList_7", 54617);           //조건부서식 (데이터바 7)
    actionIDMap.put("ConditionFormatDatabarList_8", 54620);           //조건부서식 (데이터바 8)
    actionIDMap.put("ConditionFormatDatabarList_9", 54618);           //조건부서식 (데이터바 9)
    actionIDMap.put("ConditionFormatDatabarList_10", 54619);          //조건부서식 (데이터바 10)
    actionIDMap.put("ConditionFormatDatabarList_11", 54621);          //조건부서식 (데이터바 11)
    actionIDMap.put("ConditionFormatDatabarList_12", 54622);          //조건부서식 (데이터바 12)
    // Gradation entries are consecutive: ConditionFormatGradationList_n maps to 54578 + n for n
    // from 1 to 12, so _1 is 54579 and _12 is 54590.
    actionIDMap.put("ConditionFormatGradationList_1", 54579);         //조건부서식 (색조 1)
    actionIDMap.put("ConditionFormatGradationList_2", 54580);         //조건부서식 (색조 2)
    actionIDMap.put("ConditionFormatGradationList_3", 54581);         //조건부서식 (색조 3)
    actionIDMap.put("ConditionFormatGradationList_4", 54582);         //조건부서식 (색조 4)
    actionIDMap.put("ConditionFormatGradationList_5", 54583);         //조건부서식 (색조 5)
    actionIDMap.put("ConditionFormatGradationList_6", 54584);         //조건부서식 (색조 6)
    actionIDMap.put("ConditionFormatGradationList_7", 54585);         //조건부서식 (색조 7)
    actionIDMap.put("ConditionFormatGradationList_8", 54586);         //조건부서식 (색조 8)
    actionIDMap.put("ConditionFormatGradationList_9", 54587);         //조건부서식 (색조 9)
    actionIDMap.put("ConditionFormatGradationList_10", 54588);        //조건부서식 (색조 10)
    actionIDMap.put("ConditionFormatGradationList_11", 54589);        //조건부서식 (색조 11)
    actionIDMap.put("ConditionFormatGradationList_12", 54590);        //조건부서식 (색조 12)
    actionIDMap.put("ConditionFormatDeleteRuleSelectCell", 54613);    //조건부서식 규칙 삭제 (선택된 셀)
    actionIDMap.put("ConditionFormatDeleteRuleSheet", 54614);         //조건부서식 규칙 삭제 (전체시트)
    //[e]Format Action case--------------------------------------------------------------
    
    
    //[s]Character Action case-----------------------------------------------------------
    actionIDMap.put("CharShapeSuperscript", 34065);                   // 위 첨자
    actionIDMap.put("CharShapeSubscript", 34066);                     // 아래 첨자
    actionIDMap.put("CharShapeNormal", 34050);                        // 보통 모양
    actionIDMap.put("ParaShapeAlignJustify", 34144);                  // 양쪽 정렬
    actionIDMap.put("ParaShapeAlignFit", 34148);                      // 나눔 정렬
    // FormatCellExponent (53899) has a different name and ID from CellFormatExponent (53889)
    // above. A lookup must use the exact spelling.
    actionIDMap.put("FormatCellExponent", 53899);                     // 지수
    actionIDMap.put("SelectDataRange", 53590);                        // 데이터 범위 선택
    //[e]Character Action case-----------------------------------------------------------
    
    
    //[s]Cell Action case----------------------------------------------------------------
    actionIDMap.put("CellColor", 54784);                              // 셀 음영 색
    actionIDMap.put("FillEmptyCellColor", 54784);                     // 빈셀에 색채우기
    actionIDMap.put("CellColorList", 54784);
    
    tempStr = "CellHatchList";                                        // 셀 음영 무늬 리스트
    actionIDMap.put(tempStr, 54864);
    tempStr = "CellHatch_0";
    // CellHatch_n maps to 54866 + n for n from 0 to 17; for example, CellHatch_17 is 54883.
    // NoCellHatch takes 54865, one below _0, and CellHatchList is 54864.
    actionIDMap.put(tempStr, 54866);
    tempStr = "CellHatch_1";
    actionIDMap.put(tempStr, 54867);
    tempStr = "CellHatch_2";
    actionIDMap.put(tempStr, 54868);
    tempStr = "CellHatch_3";
    actionIDMap.put(tempStr, 54869);
    tempStr = "CellHatch_4";
    actionIDMap.put(tempStr, 54870);
    tempStr = "CellHatch_5";
    actionIDMap.put(tempStr, 54871);
    tempStr = "CellHatch_6";
    actionIDMap.put(tempStr, 54872);
    tempStr = "CellHatch_7";
    actionIDMap.put(tempStr, 54873);
    tempStr = "CellHatch_8";
    actionIDMap.put(tempStr, 54874);
    tempStr = "CellHatch_9";
    actionIDMap.put(tempStr, 54875);
    tempStr = "CellHatch_10";
    actionIDMap.put(tempStr, 54876);
    tempStr = "CellHatch_11";
    actionIDMap.put(tempStr, 54877);
    tempStr = "CellHatch_12";
    actionIDMap.put(tempStr, 54878);
    tempStr = "CellHatch_13";
    actionIDMap.put(tempStr, 54879);
    tempStr = "CellHatch_14";
    actionIDMap.put(tempStr, 54880);
    tempStr = "CellHatch_15";
    actionIDMap.put(tempStr, 54881);
    tempStr = "CellHatch_16";
    actionIDMap.put(tempStr, 54882);
    tempStr = "CellHatch_17";
    actionIDMap.put(tempStr, 54883);
    tempStr = "NoCellHatch";                                          // 셀 음영 무늬 없음
    actionIDMap.put(tempStr, 54865);
    
    actionIDMap.put("CellLuminanceList", 54010);                      //셀 음영 밝기 리스트
    // INC_n maps to 55297 + n and DEC_n to 55303 + n, each for n from 0 to 5. For example, INC_5
    // is 55302 and DEC_0 is 55303, so the two runs meet without a gap. NoCellLuminance is 55296,
    // one below INC_0, while CellLuminanceList itself is 54010, outside that run.
    actionIDMap.put("CellLuminanceList_INC_0", 55297);
    actionIDMap.put("CellLuminanceList_INC_1", 55298);
    actionIDMap.put("CellLuminanceList_INC_2", 55299);
    actionIDMap.put("CellLuminanceList_INC_3", 55300);
    actionIDMap.put("CellLuminanceList_INC_4", 55301);
    actionIDMap.put("CellLuminanceList_INC_5", 55302);
    
    actionIDMap.put("CellLuminanceList_DEC_0", 55303);
    actionIDMap.put("CellLuminanceList_DEC_1", 55304);
    actionIDMap.put("CellLuminanceList_DEC_2", 55305);
    actionIDMap.put("CellLuminanceList_DEC_3", 55306);
    actionIDMap.put("CellLuminanceList_DEC_4", 55307);
    actionIDMap.put("CellLuminanceList_DEC_5", 55308);
    
    tempStr = "NoCellLuminance";                                      //셀 음영 밝기 밝게/어둡게 초기화
    actionIDMap.put(tempStr, 55296);
    
    // Here Decrease holds the higher ID, 34072 against 34071, and the margins below do the same,
    // 34163 against 34162. ID order does not follow increase or decrease.
    actionIDMap.put("SpacingDecrease", 34072);                        //문단 간격 줄임
    actionIDMap.put("SpacingIncrease", 34071);                        //문단 간격 넓힘
    actionIDMap.put("Para_Top", 53971);                               //위쪽 맞춤
    actionIDMap.put("Para_VCenter", 53972);                           //가운데(세로) 맞춤
    actionIDMap.put("Para_Bottom", 53973);                            //아래 정렬
    
    actionIDMap.put("Decrease_LeftMargin", 34163);                    //왼쪽 여백 줄임
    actionIDMap.put("Increase_LeftMargin", 34162);                    //왼쪽 여백 늘림
    actionIDMap.put("FitCell", 34150);                                //셀에 맞춤
    
    
    actionIDMap.put("HideSheet", 53937);                              //시트 숨기기
    // Each Dec/Inc pair shares one ID, 53946 for rows and 53947 for columns. The ID does not carry
    // the direction; only the name does.
    actionIDMap.put("RowHeightDec", 53946);                           //행 크기 줄이기
    actionIDMap.put("RowHeightInc", 53946);                           //행 크기 늘리기
    actionIDMap.put("ColWidthDec", 53947);                            //열 크기 줄이기
    actionIDMap.put("ColWidthInc", 53947);                            //열 크기 늘리기
    actionIDMap.put("ViewEquation", 53660);                           //수식 보기
    tempStr = "CalcTypeAuto";                                         //자동 (셀)계산
    actionIDMap.put(tempStr, 54043);
    tempStr = "CalcTypeManual";                                       //수동 (셀)계산
    actionIDMap.put(tempStr, 54044);
    tempStr = "CalcImmediately";                                      //시트 계산
    actionIDMap.put(tempStr, 53616);
    tempStr = "CalcAll";                                              //모두 계산
    actionIDMap.put(tempStr, 53617);
    tempStr = "ToolTraceLinesMenu";                                   //추적선 보기
    actionIDMap.put(tempStr, 54082);
    tempStr = "TraceDependents";                                      //종속 요소 추적
    actionIDMap.put(tempStr, 54080);
    tempStr = "TracePrecedents";                                      //참조 요소 추적
    actionIDMap.put(tempStr, 54081);
    
    tempStr = "TraceError";                                           //오류 추적
    actionIDMap.put(tempStr, 54087);
    tempStr = "RemoveDependentsTraceLine";                            //종속 화살표 제거
    actionIDMap.put(tempStr, 54085);
    tempStr = "RemovePrecedentsTraceLine";                            //참조 화살표 제거
    actionIDMap.put(tempStr, 54086);
    tempStr = "RemoveCurrentTraceLine";                               //현재 시트의 화살표 제거
    actionIDMap.put(tempStr, 54083);
    tempStr = "RemoveAllTraceLines";                                  //모든 시트의 화살표 제거
    actionIDMap.put(tempStr, 54084);
    
    actionIDMap.put("FunctionRound", 53823);                          //지정된 반올림
    actionIDMap.put("FunctionFindRanking", 53825);                    //순위
    
    // Shares 54178 with AutoDataFilterRecalc, so the two names reach the same command.
    actionIDMap.put("ShowAllDataFilter", 54178);                      //모두 표시
    actionIDMap.put("HideDataGroup", 54192);                          //데이터 그룹 숨기기
    actionIDMap.put("ShowDataGroup", 54193);                          //데이터 그룹 표시
    actionIDMap.put("SetDataGroupDlg", 54194);                        //데이터 그룹 설정
    actionIDMap.put("ResetDataGroupDlg", 54196);                      //데이터 그룹 해제
    actionIDMap.put("ResetDataGroup", 54197);
    // The bracketed hex in these comments is the same value as the decimal: 0xD984 is 55684 and
    // 0xD985 is 55685. Change both together.
    actionIDMap.put("SparklineGroupDeleteCurrent", 55684);            //[0xD984]현재 스파크라인만 삭제
    actionIDMap.put("SparklineGroupDeleteGroup", 55685);              //[0xD985]스파크라인 그룹 삭제
    
    // This name is present with the value 0. containsKey is true and get returns 0 rather than
    // null, so a caller that tests only for null treats it as found.
    actionIDMap.put("PivotTableWS", 0);                               //피벗 테이블 설정
    actionIDMap.put("PivotTableRefresh", 54355);                      //새로고침
    actionIDMap.put("PivotTableGroup", 54370);                        //그룹화
    actionIDMap.put("PivotTableUngroup", 54371);                      //그룹 해제
    //[e]Cell Action case----------------------------------------------------------------
    
    
    //[s]Object Action case--------------------------------------------------------------
    actionIDMap.put("NoShapeShadow", 45461);
    // The four NoShape* entries are consecutive, 45461 to 45464. NoShapeBevel further down has
    // 45469.
    actionIDMap.put("NoShapeReflection", 45462);
    actionIDMap.put("NoShapeGlow", 45463);
    actionIDMap.put("NoShapeSoftEdge", 45464);
    
    actionIDMap.put("Group", 45486);                                  //개체 그룹
    actionIDMap.put("Ungroup", 45487);
    
    // The order IDs run 45498 to 45501 in the listed order.
    actionIDMap.put("OrderFirst", 45498);                             //맨 위로 개체 순서
    actionIDMap.put("OrderFront", 45499);                             //한 단계 위로 개체 순서
    actionIDMap.put("OrderLast", 45500);                              //맨 아래로 개체 순서
    actionIDMap.put("OrderBack", 45501);                              //한 단계 아래로 개체 순서
    
    // The alignment IDs are consecutive from 45489 to 45496 in the listed order.
    actionIDMap.put("AlignLeft", 45489);                              //왼쪽 맞춤 개체 맞춤
    actionIDMap.put("AlignCenter", 45490);                            //가로 가운데 맞춤 개체 맞춤
    actionIDMap.put("AlignRight", 45491);                             //오른쪽 맞춤
    actionIDMap.put("AlignTop", 45492);                               //위쪽 맞춤 개체 맞춤
    actionIDMap.put("AlignMiddle", 45493);                            //세로 가운데 맞춤 개체
    actionIDMap.put("AlignBottom", 45494);                            //아래쪽 맞춤 개체 맞춤
    actionIDMap.put("AlignHorizSpaceEqual", 45495);                   //가로 간격 같게 개체 맞춤
    actionIDMap.put("AlignVertSpaceEqual", 45496);                    //세로 간격 같게 개체 맞춤
    
    actionIDMap.put("Rotate270", 45575);                              //왼쪽으로 90도 회전 개체 회전
    actionIDMap.put("Rotate90", 45576);                               //오른쪽으로 90도 회전 개체 회전
    
    actionIDMap.put("FlipY", 45484);                                  //상하대칭 개체 회전/대칭
    actionIDMap.put("FlipX", 45485);                                  //좌우대칭 개체 회전/대칭
    
    actionIDMap.put("EmptyBrush", 45442);                             //채우기 없음
    actionIDMap.put("ArrowStyleList", 45453);                         //화살표 스타일
    actionIDMap.put("SnapToShapes", 45586);                           //개체에 자동 맞춤
    actionIDMap.put("SnapToGridlines", 45587);                        //눈금선에 자동 맞춤
    
    actionIDMap.put("SegmentEdit", 45632);                            //곡선 편집
    // The segment editing IDs are consecutive, 45632 through 45643.
    actionIDMap.put("InsertPoint", 45633);                            //정점 삽입
    actionIDMap.put("RemovePoint", 45634);                            //정점 삭제
    actionIDMap.put("SoftPoint", 45635);                              //곡선 점 변경
    actionIDMap.put("LinePoint", 45636);                              //직선 점 변경
    actionIDMap.put("EdgePoint", 45637);                              //꼭지점 점 변경
    actionIDMap.put("RemoveSegment", 45638);                          //구간 삭제
    actionIDMap.put("LineSegment", 45639);                            //직선 분할 구간 변경
    actionIDMap.put("CurveSegment", 45640);                           //곡선 분할 구간 변경
    actionIDMap.put("OpenPathSegment", 45641);                        //패스 끊기
    actionIDMap.put("ClosePathSegment", 45642);                       //닫힌 패스 변경
    actionIDMap.put("EndSegmentEdit", 45643);                         //편집 종료
    actionIDMap.put("ResetConnection", 45624);                        //이음선 원래대로
    actionIDMap.put("StraightConnection", 45503);                     //직선 이음선
    actionIDMap.put("BentConnection", 45504);                         //꺾인선 이음선
    actionIDMap.put("CurvedConnection", 45505);                       //곡선 이음선
    
    actionIDMap.put("DeleteTextInShape", 55697);                      //도형 내 글상자 지우기
    //[e]Object Action case--------------------------------------------------------------
    
    
    //[s]Tool Action case----------------------------------------------------------------
    actionIDMap.put("Bold", 53955);                                   // 굵게
    actionIDMap.put("Italic", 53956);                                 // 기울어지게
    actionIDMap.put("Underline", 53959);                              // 밑줄
    actionIDMap.put("StrikeOut", 53965);                              // 취소선
    actionIDMap.put("TextColor", 53982);                              // 글자색
    // Same ID as TextColor, 53982.
    actionIDMap.put("TextColorList", 53982);
    actionIDMap.put("ParaLeft", 53968);                               // 왼쪽 정렬
    actionIDMap.put("ParaCenter", 53969);                             // 가운데 정렬
    actionIDMap.put("ParaRight", 53970);                              // 오른쪽 정렬
    actionIDMap.put("CellWidthEqual", 54001);                         //셀 너비 같게
    actionIDMap.put("CellHeightEqual", 54000);                        //셀 높이 같게
    // Shares 54384 with InsertMemo, so the ID cannot tell editing from inserting.
    actionIDMap.put("EditMemo", 54384);                               //메모 편집
    tempStr = "MovePageLeft";                                         //페이지를 옆으로 이동 (왼쪽으로)
    actionIDMap.put(tempStr, 53573);
    tempStr = "MovePageRight";                                        //페이지를 옆으로 이동 (오른쪽으로)
    actionIDMap.put(tempStr, 53574);
    //[e]Tool Action case----------------------------------------------------------------
    
    
    //[s]기타 ----------------------------------------------------------------
    actionIDMap.put("NoShapeBevel", 45469);                           //도형 면, 도형 테마 면 없음
    actionIDMap.put("Format_NumberToText", 54004);                    //숫자 → 텍스트
    actionIDMap.put("Format_TextToNumber", 54005);                    //텍스트 → 숫자
    
    actionIDMap.put("OriginPicture", 45520);                          //그림 원래대로
    actionIDMap.put("NoRecolor", 45528);                              //다시 칠하기 없음
    actionIDMap.put("NoBrightness", 45529);                           //밝기 없음
    actionIDMap.put("NoContrast", 45530);                             //대비 없음
    actionIDMap.put("Crop", 45597);                                   //자르기
    actionIDMap.put("PictureBorderStyleList", 45521);                 //그림 테두리 스타일 리스트
    actionIDMap.put("PictureBorderStyleNone", 45522);                 //그림 외곽선 없음
    
    actionIDMap.put("HorizChartAxis", 39152);                         //기본 가로 축
    actionIDMap.put("VertChartAxis", 39153);                          //기본 세로 축
    actionIDMap.put("HorizChartAxisTitle", 39157);                    //기본 가로 축 제목
    actionIDMap.put("VertChartAxisTitle", 39158);                     //기본 세로 축 제목
    actionIDMap.put("NoneChartTitle", 39160);                         //기본 차트 제목 없음
    actionIDMap.put("TopChartTitle", 39161);                          //기본 차트 제목 위 겹치기 없음
    actionIDMap.put("CenterChartTitle", 39162);                       //기본 차트 제목 가운데 겹치기
    actionIDMap.put("NoneChartDataLabel", 39164);                     //기본 데이터 레이블 없음
    actionIDMap.put("ShowChartDataLabel", 39165);                     //기본 데이터 레이블 표시
    actionIDMap.put("HorizChartGrid", 39180);                         //기본 가로 눈금선
    actionIDMap.put("VertChartGrid", 39181);                          //기본 세로 눈금선
    actionIDMap.put("HorizChartAssistGrid", 39182);                   //기본 가로 눈금선(보조)
    actionIDMap.put("VertChartAssistGrid", 39183);                    //기본 세로 눈금선(보조)
    actionIDMap.put("NoneChartLegend", 39185);                        //기본 범례 없음
    actionIDMap.put("RightChartLegend", 39186);                       //기본 범례 오른쪽
    actionIDMap.put("TopChartLegend", 39187);                         //기본 범례 위쪽
    actionIDMap.put("LeftChartLegend", 39188);                        //기본 범례 왼쪽
    actionIDMap.put("BottomChartLegend", 39189);                      //기본 범례 아래쪽
    
    actionIDMap.put("Delete", 45740);                                 //지우기
    
    actionIDMap.put("FontSizeCombo", 53954);                          //글꼴 크기컴보(글꼴 크기)
    actionIDMap.put("FaceNameFontListCombo", 53953);                  //(글꼴 글꼴이름)
    
    actionIDMap.put("FillColor", 45443);                              //(도형) 채움색
    actionIDMap.put("OutlineColor", 45450);                           //(도형) 선색
    actionIDMap.put("EmptyPen", 45449);                               //(도형) 선 없음
    actionIDMap.put("IntersectSelection", 45541);                     //도형교차
    actionIDMap.put("EditText", 53806);                               //글자 넣기
    //[e]기타 ----------------------------------------------------------------
    
    
    //[s]Font Size / Memo Action case----------------------------------------------------------------
    actionIDMap.put("FontSizeInc", 34067);                            //글꼴 크기 크게
    actionIDMap.put("FontSizeDec", 34068);                            //글꼴 크기 작게
    
    actionIDMap.put("ShowHideMemo", 54390);                           //메모 표시/메모 숨기기
    //[e]Font Size / Memo Action case----------------------------------------------------------------
    
    //[s]스마트 표 설정 ----------------------------------------------------------------
    actionIDMap.put("SmartTableToRange", 55315);                      // 범위로 변환
    // ToRange is 55315, and the toggles run 55317 to 55322, so 55316 is not used here.
    actionIDMap.put("SmartTableHeaderRow", 55317);                    // 머리글 행
    actionIDMap.put("SmartTableSumRow", 55318);                       // 요약 행
    actionIDMap.put("SmartTableFirstCol", 55319);                     // 첫 번째 열
    actionIDMap.put("SmartTableLastCol", 55320);                      // 마지막 열
    actionIDMap.put("SmartTableStripeCol", 55321);                    // 세로로 줄무늬
    actionIDMap.put("SmartTableStripeRow", 55322);                    // 가로로 줄무늬
    //[e]스마트 표 설정 ----------------------------------------------------------------
  }
}
