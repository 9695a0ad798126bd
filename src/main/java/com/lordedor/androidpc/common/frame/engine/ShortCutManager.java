/*
 * Routes key presses to commands through per-mode shortcut tables, handles multi-key sequences,
 * and keeps display labels for each command's key bindings. onShortCut first offers the key to the
 * keyboard manager. If that manager does not take it, processShortCut finds the ShortCutMap
 * registered under the given flag, folds Ctrl/Alt/Shift and the key code into one combined code,
 * and runs the matching command through the command manager. Pending sequence state (nextShortCut,
 * nextShortCutSets, prevKeyCode) carries over between calls so the next press can continue a
 * sequence, and a key that doesn't continue it clears that state. addShortCutString fills a
 * command-name index of labels that the find methods read back.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.annotation.SuppressLint;
import android.util.Pair;
import android.view.KeyEvent;

import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.ShortCut;
import com.lordedor.androidpc.common.frame.data.ShortCutKeyCode;
import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.data.ShortCutSet;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 단축키를 관리한다.
 */
@SuppressLint("UseSparseArrays")
public class ShortCutManager {
	/**
	 * Flag values; find and processShortCut pick the registered ShortCutMap whose getFlag() equals
	 * the flag passed in.
	 */
	public static final int SHORTCUT_ALL					= 0;
	public static final int SHORTCUT_EDIT					= 1;
	public static final int SHORTCUT_SHAPE					= 2;
	public static final int SHORTCUT_TABLE					= 3;
	public static final int SHORTCUT_CHART					= 4;
	public static final int SHORTCUT_SLIDESHOW			= 5;
	public static final int SHORTCUT_TABLE_EDIT			= 6;
	public static final int SHORTCUT_TABLE_CELL			= 7;
	public static final int SHORTCUT_TABLE_TAB_MOVE_CELL	= 8;
	public static final int SHORTCUT_EQUATION			= 9;

	/**
	 * One ShortCutMap per flag; add keeps the first map registered for a flag and drops later
	 * ones.
	 */
	private HashMap<Integer, ShortCutMap> maps = new HashMap<Integer, ShortCutMap>();
	/**
	 * Key code of the first key of an ambiguous sequence, kept so the next press can look it up
	 * again in each candidate set.
	 */
	private int prevKeyCode;
	/**
	 * Candidate sets saved when the first key's combined code matched more than one set; they stay
	 * set only until the next key press is handled.
	 */
	private ArrayList<ShortCutSet> nextShortCutSets;
	/**
	 * Expected next step of a multi-key shortcut; while set, the next press is compared only
	 * against its key code.
	 */
	private ShortCut nextShortCut;
	/**
	 * Command name to (visible, label) pairs, in the order addShortCutString added them; one
	 * command can hold several bindings.
	 */
	public HashMap<String, ArrayList<Pair<Boolean, String>>> shortCuts =
			new HashMap<String, ArrayList<Pair<Boolean, String>>>();
	
	public HashMap<Integer, ShortCutMap> getShortCutMaps() {
		return maps;
	}

	/**
	 * 자체 리소스를 해제한다.
	 */
	public void destroy() {
		nextShortCut = null;
		nextShortCutSets = null;
		prevKeyCode = 0;

		if(maps != null) {
			for(Integer key : maps.keySet()) {
				if(maps.get(key) != null) {
					maps.get(key).destroy();
				}
			}

			maps.clear();
			maps = null;
		}

		if(shortCuts != null) {
			for(String key : shortCuts.keySet()) {
				if(shortCuts.get(key) != null) {
					ArrayList<Pair<Boolean, String>> elements = shortCuts.get(key);
					for(int i=0 ; i<elements.size() ; i++) {
						if(elements.get(i) != null) {
							Pair<Boolean, String> element = elements.get(i);
							element = null;
						}
					}
					elements.clear();
				}
			}

			shortCuts.clear();
			shortCuts = null;
		}
	}

	/**
	 * 단축키를 실행한다.
	 * @param flag 모드와 action을 구분해 주는 flag 번호
	 * @param keyCode 키 코드
	 * @param event 키 이벤트
	 * @return 처리 여부
	 */
	public boolean onShortCut(int flag, int keyCode, KeyEvent event) {
		// The keyboard manager gets the key first; if it consumes it, shortcut processing and any
		// pending sequence state are left untouched.
		if(FrameEngine.getInstance().getKeyboardManager() != null) {
			if(FrameEngine.getInstance().getKeyboardManager().onKeyboardEvent(keyCode, event)) {
				return true;
			}
		}

		if(processShortCut(flag, keyCode, event)) {
			return true;
		}
		return false;
	}

	/**
	 * 단축키가 존재하는지 체크한다.
	 * @param flag 모드와 action을 구분해 주는 flag 번호
	 * @param keyCode 키 코드
	 * @param event 키 이벤트
	 * @return 처리 여부
	 */
	public boolean isExist(int flag, int keyCode, KeyEvent event) {
		// Mirrors the first-key lookup of processShortCut but runs nothing and changes no sequence
		// state; bare modifier presses never count.
		if(isMetaKey(keyCode)) {
			return false;
		}

		ShortCutMap map = find(flag);
		if(map == null) {
			return false;
		}

		// A combined code of 0 from createMetaKeyCode is treated as no shortcut.
		long metaKeyCode = convertMetaKeyCode(event);
		if(metaKeyCode == 0) {
			return false;
		}

		if(map.find(metaKeyCode) == null) {
			return false;
		}

		return true;
	}

	/**
	 * ShortCutMap을 추가한다.
	 * @param map ShortCutMap
	 */
	public void add(ShortCutMap map) {
		// On a duplicate flag the first registration wins and the new map is dropped with only a
		// debug log.
		if(maps.containsKey(map.getFlag())) {
			DebugLog.d("Frame.ShortCutManager", "이미 등록된 map flag 입니다.");
			return;
		}

		maps.put(map.getFlag(), map);
	}

	/**
	 * 모든 ShortCutMap, ShortCutString을 삭제한다.
	 */
	public void clear() {
		maps.clear();
		shortCuts.clear();
	}

	/**
	 * ShortCutMap을 가져온다.
	 * @param flag 모드와 action을 구분해 주는 flag 번호
	 * @return ShortCutMap
	 */
	public ShortCutMap find(int flag) {
		if(!maps.containsKey(flag)) {
			DebugLog.d("Frame.ShortCutManager", "찾을 수 없는 flag 코드 입니다.");
			return null;
		}

		return maps.get(flag);
	}

	/**
	 * shortCutString을 설정한다.
	 * @param shortCut 단축키
	 * @param visible 화면 표시 여부
	 */
	public void addShortCutString(ShortCut shortCut, boolean visible) {
		String commandName = getShortCutCommandName(shortCut);
		String shortCutString = getShortCutString(shortCut);
		Pair<Boolean, String> pair = new Pair<Boolean, String>(visible, shortCutString);
		// Appends, so a command bound to several shortcuts keeps every label in registration
		// order.
		if(shortCuts.containsKey(commandName)) {
			shortCuts.get(commandName).add(pair);
		}
		else {
			ArrayList<Pair<Boolean, String>> strs = new ArrayList<Pair<Boolean, String>>();
			strs.add(pair);
			shortCuts.put(commandName, strs);
		}
	}


	/**
	 * 화면에 표시되는 shortCutString을 가져온다.
	 * @param commandName 명령어 이름
	 * @return 화면에 표시되는 shortCutString
	 */
	public String findVisibleShortCutStringByCommandName(String commandName) {
		if(commandName == null) {
			return null;
		}

		if(shortCuts.containsKey(commandName)) {
			ArrayList<Pair<Boolean, String>> strs = shortCuts.get(commandName);
			for(int i=0 ; i<strs.size() ; i++) {
				// The earliest-registered pair marked visible wins; null when none is visible or
				// the name is unknown.
				if(strs.get(i).first == true) {
					return strs.get(i).second;
				}
			}
		}

		return null;
	}

	/**
	 * shortCutString을 가져온다.
	 * @param commandName 명령어 이름
	 * @return shortCutString
	 */
	public String findShortCutStringByCommandName(String commandName) {
		if(commandName == null) {
			return null;
		}

		if(shortCuts.containsKey(commandName)) {
			ArrayList<Pair<Boolean, String>> strs = shortCuts.get(commandName);
			StringBuffer buffer = new StringBuffer();
			// Joins all labels, visible or not, with "/", e.g. "A" and "B" give "A/B"; an existing
			// empty list gives "" rather than null.
			for(int i=1 ; i<=strs.size() ; i++) {
				buffer.append(strs.get(i-1).second);
				if(i<strs.size()) {
					buffer.append("/");
				}
			}
			return buffer.toString();
		}

		return null;
	}

	private boolean hasShortCutMap(int flag) {
		if(maps.containsKey(flag)) {
			return true;
		}
		return false;
	}

	/**
	 * Only Ctrl, Alt and Shift are folded into the meta state; any other modifier on the event is
	 * ignored.
	 */
	private long convertMetaKeyCode(KeyEvent event) {
		int metaState = 0;

		if(event.isCtrlPressed()) {
			metaState |= KeyEvent.META_CTRL_ON;
		}

		if(event.isAltPressed()) {
			metaState |= KeyEvent.META_ALT_ON;
		}

		if(event.isShiftPressed()) {
			metaState |= KeyEvent.META_SHIFT_ON;
		}

		return ShortCutMapDefine.createMetaKeyCode(metaState, event.getKeyCode());
	}

	/**
	 * 커맨드를 실행한다.
	 * @param shortCut 단축키
	 * @return 처리 여부
	 */
	private boolean doCommand(ShortCut shortCut) {
		// A step without a command name does nothing and returns false; processShortCut ignores
		// this result and still reports the key as handled.
		if(shortCut.getCommandName() != null) {
			Command command = FrameEngine.getInstance().getCommandManager().find(shortCut.getCommandName());
			if(command == null) {
				return false;
			}
			FrameEngine.getInstance().getCommandManager().getActorManager().run(FrameEngine.getInstance().getFrameActivity(), command);

			FrameEngine.getInstance().closePopup();
			return true;
		}

		return false;
	}

	/**
	 * 다음 shortCut을 저장한다.
	 * @param shortCut 단축키
	 */
	private void reserveNextShortCut(ShortCut shortCut) {
		// After a step runs, its following step becomes the expected next key; at the end of the
		// chain all pending state is cleared so the next press starts fresh.
		if(shortCut.getNextShortCut() != null) {
			nextShortCut = shortCut.getNextShortCut();
			nextShortCutSets = null;
		}
		else {
			nextShortCutSets = null;
			nextShortCut = null;
		}
	}

	/**
	 * 다음 shortCutSets을 저장한다.
	 * @param shortCutSets ShortCutSet 리스트
	 * @param keyCode 이전 키 코드
	 */
	private void reserveNextShortCutSets(ArrayList<ShortCutSet> shortCutSets, int keyCode) {
		// Defers the choice: the candidates and the first key are kept so the next press can pick
		// the set whose shortcut continues with it.
		nextShortCutSets = shortCutSets;
		prevKeyCode = keyCode;
	}

	/**
	 * ShortCut을 실행한다.
	 * @param flag 모드와 action을 구분해 주는 flag 번호
	 * @param keyCode 키 코드
	 * @param event 키 이벤트
	 * @return 실행 여부
	 */
	private boolean processShortCut(int flag, int keyCode, KeyEvent event) {
		// 다음에 이루어질 키 코드 처리
		if(nextShortCut != null) {
			// Only the raw key code is compared, not the modifiers of the second press; on a
			// mismatch the sequence is dropped and false is returned without retrying the key as a
			// fresh shortcut.
			if(nextShortCut.getKeyCode() == keyCode) {
				doCommand(nextShortCut);
				reserveNextShortCut(nextShortCut);
				return true;
			}
			else {
				nextShortCutSets = null;
				nextShortCut = null;
				return false;
			}
		}
		else if(nextShortCutSets != null) {
			// For each candidate set, the shortcut for the saved first key is looked up, and the
			// first whose next step has this key code runs. E.g. with sets S1 and S2 both bound to
			// key K, continued by X and Y, pressing Y skips S1 and runs S2's step.
			for(int i=0 ; i<nextShortCutSets.size() ; i++) {
				ShortCutSet shortCutSet = nextShortCutSets.get(i);
				if(shortCutSet != null) {
					ShortCut shortCut = shortCutSet.find(prevKeyCode);
					if(shortCut != null) {
						nextShortCut = shortCut.getNextShortCut();
						if(nextShortCut != null && nextShortCut.getKeyCode() == keyCode) {
							doCommand(nextShortCut);
							reserveNextShortCut(nextShortCut);
							return true;
						}
					}
				}
			}

			nextShortCutSets = null;
			nextShortCut = null;
			return false;
		}

		// Reached only when no sequence is pending; a bare modifier press is ignored here.
		if(isMetaKey(keyCode)) {
			return false;
		}

		// ShortCutMap 선택
		ShortCutMap map = find(flag);
		if(map == null) {
			return false;
		}

		long metaKeyCode = convertMetaKeyCode(event);
		if(metaKeyCode == 0) {
			return false;
		}

		// Candidate sets for this modifier+key code; a single set runs at once, while several are
		// deferred to the next press.
		ArrayList<ShortCutSet> shortCutSets = map.find(metaKeyCode);
		if(shortCutSets == null) {
			return false;
		}

		// With one set, the shortcut is found by the plain key code, run, and its chain (if any)
		// armed for the next press.
		if(shortCutSets.size() == 1) {
			ShortCutSet shortCutSet = shortCutSets.get(0);
			if(shortCutSet != null) {
				ShortCut shortCut = shortCutSet.find(event.getKeyCode());
				if(shortCut != null) {
					doCommand(shortCut);
					reserveNextShortCut(shortCut);
					return true;
				}
			}
		}
		else if(shortCutSets.size() > 1) {
			// Returns true although nothing ran yet, so the first key of an ambiguous sequence is
			// consumed.
			reserveNextShortCutSets(shortCutSets, event.getKeyCode());
			return true;
		}

		// An empty list, or a single set without a matching shortcut, ends here and clears the
		// pending state.
		nextShortCutSets = null;
		nextShortCut = null;
		return false;
	}

	/**
	 * 단축키에 해당하는 명령어 이름을 가져온다.
	 * @param shortCut 단축키
	 * @return 명령어 이름
	 */
	private String getShortCutCommandName(ShortCut shortCut) {
		if(shortCut == null) {
			return null;
		}

		// Walks the chain and takes the first step that carries a command name, since earlier
		// steps of a sequence may carry none.
		while(shortCut != null) {
			if(shortCut.getCommandName() != null) {
				return shortCut.getCommandName();
			}

			shortCut = shortCut.getNextShortCut();
		}

		DebugLog.d("Frame.ShortCutManager", "CommandName 정의가 되지 않았습니다.");
		return null;
	}

	/**
	 * 단축키 이름을 만든다.
	 * @param metaState 메타 키 상태
	 * @param keyCode 키 코드
	 * @return 단축키 이름
	 */
	private String makeShortCutString(int metaState, int keyCode) {
		StringBuffer buffer = new StringBuffer();
		// The '+' separator is added only when a modifier is set; a plain key yields just its key
		// name.
		if(metaState != 0) {
			buffer.append(ShortCutKeyCode.getMetaName(metaState));
			buffer.append('+');
		}
		buffer.append(ShortCutKeyCode.getKeyName(keyCode));

		return buffer.toString();
	}

	private String getShortCutString(ShortCut shortCut) {
		if(shortCut == null) {
			return null;
		}

		StringBuffer buffer = new StringBuffer();
		// Chain steps are joined with ','; with the '/' from findShortCutStringByCommandName, two
		// bindings "A,B" and "C" read "A,B/C".
		while(shortCut != null) {
			buffer.append(makeShortCutString(shortCut.getMetaState(), shortCut.getKeyCode()));
			if(shortCut.getNextShortCut() != null) {
				buffer.append(',');
				shortCut = shortCut.getNextShortCut();
			}
			else {
				shortCut = null;
			}
		}

		return buffer.toString();
	}

	/**
	 * True only for the left and right Ctrl, Alt and Shift key codes.
	 */
	private boolean isMetaKey(int keyCode) {
		switch(keyCode) {
			case KeyEvent.KEYCODE_CTRL_LEFT:
			case KeyEvent.KEYCODE_CTRL_RIGHT:
				return true;
			case KeyEvent.KEYCODE_ALT_LEFT:
			case KeyEvent.KEYCODE_ALT_RIGHT:
				return true;
			case KeyEvent.KEYCODE_SHIFT_LEFT:
			case KeyEvent.KEYCODE_SHIFT_RIGHT:
				return true;
		}

		return false;
	}

}
