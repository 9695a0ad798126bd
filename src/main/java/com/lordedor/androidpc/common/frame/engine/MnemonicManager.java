package com.lordedor.androidpc.common.frame.engine;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;
import android.view.KeyEvent;

import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IMnemonicListener;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.frame.data.ShortCut;
import com.lordedor.androidpc.common.frame.data.ShortCutKeyCode;
import com.lordedor.androidpc.common.frame.data.ShortCutMap;
import com.lordedor.androidpc.common.frame.data.ShortCutMapDefine;
import com.lordedor.androidpc.common.frame.data.ShortCutSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 니모닉(Alt) 키 이벤트 처리를 담당하는 클래스.
 */
public class MnemonicManager implements IMnemonicListener {
    /**
     * 현재 니모닉이 보여진 상태인지 여부.
     */
    private boolean isShowMnemonic;
    /**
     * 현재 보여저야 할 니모닉 리스트.
     */
    private ArrayList<IMnemonic> mnemonics;
    /**
     * 니모닉을 보여주기 위한 Alt 키 연속 입력 횟수.
     */
    private final int altRepeatCountForShowMnemonic = 5;
    /**
     * 현재 선택된 니모닉레벨.
     * 뷰가 가진 니모닉들은 리스트인데, 리스트의 2차원적인 속성을 표현하는데 사용.
     */
    private int mnemonicLevel = 0;
    /**
     * 툴박스 연결용 타이머.
     */
    private ShowDelayMnemonicTimer showDelayMnemonicTimer;
    
    /**
     * Set whenever an Alt-related down event was consumed, so that the next Alt up is skipped once
     * instead of toggling the mnemonics. It is cleared on that up event.
     */
    private boolean ignoreUpKey = false;
    
    public MnemonicManager() {
        
    }
    
    /**
     * 니모닉 매니저 해제.
     */
    public void destroy() {
        // Clears the list and the shown flag and cancels any pending delayed show.
        if (mnemonics != null) {
            mnemonics.clear();
            mnemonics = null;
        }
        setShowMnemonic(false);
        if (showDelayMnemonicTimer != null) {
            showDelayMnemonicTimer.destroy();
            showDelayMnemonicTimer = null;
        }
        
    }
    
    /**
     * 받은 이벤트를 처리.
     * 알트 키만 처리가 되거나 알트 키 + 니모닉 키까지 처리가 된경우 true.
     * 알트 키라도 처리 할 이벤트가 아닌 경우 false.
     * false 의 경우는 비워두는 것이 아닌, 다음 이벤트 처리할 곳으로 넘겨야 하기때문이다.
     * @param view
     * @param keyCode
     * @param event
     * @return 처리해야할 키인 경우 true, 처리대상이 아닌 키이면 false.
     */
    public boolean onMnemonicEvent(IView view, int keyCode, KeyEvent event) {
        DebugLog.d("Mnemonic", this.getClass().getSimpleName() + ".onMnemonicEvent(" + event.toString() + ")");
        // Ctrl or Shift ends any mnemonic sequence in progress: the mnemonics are hidden, the list
        // is cleared and the frame level drops by one.
        if (event.isCtrlPressed() || event.isShiftPressed()) {
            resetMnemonicEvent();
            // 컨트롤과 시프트키가 눌린 상태라면 니모닉이 아니므로 처리 할 수 없다.
            return false;
        }
        
        boolean isAltKey = keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT;
        // 팝업이 있다면 Alt만 입력되더라도 리스너에서는 true를 리턴되어야 한다.
        if (FrameEngine.getInstance().getPopupManager() != null && isAltKey && event.getAction() == KeyEvent.ACTION_DOWN) {
            // An Alt down while a popup is open only closes the popup and is consumed. The
            // matching Alt up is then skipped.
            if (FrameEngine.getInstance().getPopupManager().isExistPopup()) {
                FrameEngine.getInstance().closePopup();
                ignoreUpKey = true;
                return true;
            }
        }
        
        if (event.getAction() == KeyEvent.ACTION_DOWN && !isAltKey && event.isAltPressed()) {
            // Alt 키가 눌린 상태에서 다른 키가 입력된 경우 니모닉 키로 처리한다.
            int mnemonicLevel = 0;
            // Only a Frame carries a stored level. Any other view is searched from level 0.
            boolean isMnemonicKeyDownAfterTabKey = view instanceof Frame;
            if (isMnemonicKeyDownAfterTabKey) {
                mnemonicLevel = ((Frame) view).getMnemonicLevelForFrame();
            }
            // With the frame at level 0, a shown toolbox and exactly one menu bar mnemonic, the
            // frame level stays 0 and the search uses level 1.
            if (mnemonicLevel == 0 && isMnemonicKeyDownAfterTabKey) {
                // 툴박스와 연결된 메뉴가 하나뿐이면 니모닉 레벨을 1 증가시켜 검색한다.
                Frame frame2 = (Frame) view;
                MenuBar menuBar = frame2.getMenuBar();
                if (menuBar != null && menuBar.getShowToolBox()) {
                    // 메뉴 중에 현재 툴박스와 연결된 데이터가 있는지 검사.
                    ArrayList<IMnemonic> mnemonicList = new ArrayList<IMnemonic>();
                    menuBar.getMnemonicList(mnemonicList);
                    if (!mnemonicList.isEmpty() && mnemonicList.size() == 1) {
                        frame2.setMnemonicLevelForFrame(mnemonicLevel);
                        mnemonicLevel++;
                    }
                }
            }
            
            getMnemonicsForView(view, mnemonicLevel);
            
            // The Alt release that follows an Alt+key combination must not toggle the mnemonics.
            ignoreUpKey = true;
            
            return processMnemonicKey(keyCode);
        }
        
        // 무언가의 처리가 됐다면 항상 우선적으로 true가 리턴되어야 하고, 처리 되지 않았고
        // 안드로이드의 기본처리에 의존할 부분들만 false가 리턴되어야 한다.
        if (isShowMnemonic() == false && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Repeat count starts at 0 for the first press, so this fires once, on the sixth down
            // event of a held Alt. That event shows the mnemonics.
            if (isAltKey && event.getRepeatCount() == altRepeatCountForShowMnemonic) {
                ignoreUpKey = true;
                return processAltKey(view);
            } else if (isAltKey && event.getRepeatCount() > altRepeatCountForShowMnemonic) {
                if (getMnemonics().size() == 0 && !isShowMnemonic()) {
                    // 니모닉 목록이 비어 있으면 뷰에서 다시 가져온다.
                    int mnemonicLevel = 0;
                    if (view instanceof Frame) {
                        mnemonicLevel = ((Frame) view).getMnemonicLevelForFrame();
                    }
                    getMnemonicsForView(view, mnemonicLevel);
                }
                // 특수한 Alt 키라면 true.
                return true;
            }
        }

        // A released Alt toggles between showing and hiding unless its down event was already
        // handled.
        if (isAltKey && event.getAction() == KeyEvent.ACTION_UP) {
            // DOWN 에서 이미 처리 했다면 Up 키는 한 번 무시한다.
            if (!ignoreUpKey) {
                return processAltKey(view);
            }
            ignoreUpKey = false;
        }
        
        // A key down without Alt is matched against the current list at the current level. With an
        // empty list it returns false and passes on.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return processMnemonicKey(keyCode);
        }
        
        // 니모닉이 남아 있으면 처리된 것으로 본다.
        if (getMnemonics().size() > 0) {
            return true;
        }
        
        return false;
    }
    
    /**
     * 어떠한 이유로든 니모닉 이벤트가 리셋 되어야 하는 상황에서 사용.
     */
    public void resetMnemonicEvent() {
        hideMnemonic();
        if (getMnemonics() != null) {
            getMnemonics().clear();
        }
        resetMnemonicLevel();
        
        if (FrameEngine.getInstance().getFrame() == null) {
            return;
        }
        
        int mnemonicLevel = FrameEngine.getInstance().getFrame().getMnemonicLevelForFrame();
        // 프레임의 니모닉 레벨을 하나 낮춘다.
        if (mnemonicLevel > 0) {
            mnemonicLevel--;
        }
        FrameEngine.getInstance().getFrame().setMnemonicLevelForFrame(mnemonicLevel);
    }
    
    /**
     * 현재 니모닉이 보여진 상태인지 확인하는 함수.
     * @return 니모닉이 보여진 상태면 true. 그렇지 않은 경우는 false.
     */
    public boolean isShowMnemonic() {
        return isShowMnemonic;
    }
    
    /**
     * 현재 보여 줘야 할 니모닉 레벨. 현재는 프레임이나 메뉴바 등과 같이 즉시 보여줘야 하는 등의 니모닉 보여줄때
     * 사용된다.
     * @param frame
     * @param mnemonicLevel
     */
    public void showFrameMnemonicLevel(Frame frame, int mnemonicLevel) {
        getMnemonicsForView(frame, mnemonicLevel);
        // With nothing found, the visibility state is left unchanged.
        if (getMnemonics().isEmpty()) {
            return;
        }
        showMnemonic();
        resetMnemonicLevel();
    }
    
    private ShowDelayMnemonicTimer getShowDelayMnemonicTimer() {
        if (showDelayMnemonicTimer == null) {
            showDelayMnemonicTimer = new ShowDelayMnemonicTimer();
        }
        
        return showDelayMnemonicTimer;
    }
    
    /**
     * 알트 키 입력시 처리를 하고, 화면에 니모닉을 보여주거나 숨겨주는 역할을 한다.
     * @return 가져온 니모닉이 없으면 false, 그 외에는 true.
     */
    private boolean processAltKey(IView view) {
        DebugLog.d("Mnemonic", this.getClass().getSimpleName() + ".processAltKey()");
        if (isShowMnemonic() == false) {
            // view에 연결된 니모닉 정보를 불러와서 니모닉을 보여준다.
            getMnemonicsForView(view, 0);
            
            if (getMnemonics().isEmpty()) {
                // 1차 뎁스 니모닉 가져왔는데 아무것도 없으면 바로 탈출.
                return false;
            }
            // 메뉴바의 메뉴와 하나만 연결되어 있고, 툴박스가 펼쳐진 상태라면 메뉴의 툴박스의 아이탬 니모닉으로 연결.
            if (view instanceof Frame) {
                MenuBar menuBar = ((Frame) view).getMenuBar();
                if (menuBar != null && menuBar.getShowToolBox()) {
                    // 메뉴 중에 현재 툴박스와 연결된 데이터가 있는지 검사.
                    ArrayList<IMnemonic> mnemonicList = new ArrayList<IMnemonic>();
                    menuBar.getMnemonicList(mnemonicList);
                    if (!mnemonicList.isEmpty() && mnemonicList.size() == 1) {
                        IMnemonic mnemonic = mnemonicList.get(0);
                        if (mnemonic != null && mnemonic.getMnemonicKeys() != null && !mnemonic.getMnemonicKeys().isEmpty()) {
                            doMnemonic(mnemonic);
                            return true;
                        }
                    }
                }
            }
            // showMnemonic() closes any open popup before drawing.
            showMnemonic();
        } else {
            hideMnemonic();
            if (getMnemonics() != null) {
                getMnemonics().clear();
            }
        }
        
        resetMnemonicLevel();
        
        return true;
    }
    
    /**
     * 화면에 보여지도록 설정된 니모닉이 수행되어야 할 때, Key 이벤트가 들어와서 IMnemonic의 리스트를 실제로 수행한다.
     * @param keyCode
     * @return 해당 키에 맞는 니모닉이 없으면 false.
     */
    private boolean processMnemonicKey(int keyCode) {
        DebugLog.d("Mnemonic", this.getClass().getSimpleName() + ".processMnemonicKey(" + keyCode + ")");
        // 니모닉 리스트에서 해당 키값으로 실행할 니모닉 리스트를 만들어 준다.
        ArrayList<IMnemonic> executeMnemonics = findMnemonicList(keyCode);
        
        if (executeMnemonics.size() == 0) {
            return false;
        } else if (executeMnemonics.size() <= 1
                && getMnemonicLevel() == executeMnemonics.get(0).getMnemonicKeys().size() - 1) {
            doMnemonic(executeMnemonics.get(0));
        } else {
            showIncreaseMnemonic(executeMnemonics);
        }
        
        return true;
    }
    
    /**
     * 매개변수로 넘어온 키에 해당하는 니모닉을 찾아서 리턴 시킨다.
     * @param keyCode
     * @return 현재 레벨의 키가 일치하는 니모닉 리스트.
     */
    private ArrayList<IMnemonic> findMnemonicList(int keyCode) {
        ArrayList<IMnemonic> findMnemonics = new ArrayList<IMnemonic>();
        for (IMnemonic mnemonic : getMnemonics()) {
            if (mnemonic == null) {
                continue;
            }
            
            ArrayList<Pair<Integer, String>> mnemonicKeys = mnemonic.getMnemonicKeys();
            if (mnemonicKeys == null) {
                continue;
            }
            // Sequences shorter than the current level are skipped. The key at index mnemonicLevel
            // is compared by int value.
            if (mnemonicKeys.size() > getMnemonicLevel() && keyCode == mnemonicKeys.get(getMnemonicLevel()).first.intValue()) {
                findMnemonics.add(mnemonic);
            }
        }
        return findMnemonics;
    }
    
    /**
     * 받아온 니모닉에 다음 레벨을 알맞게 보여주는 부분.
     * @param executeMnemonics
     */
    private void showIncreaseMnemonic(ArrayList<IMnemonic> executeMnemonics) {
        DebugLog.d("Mnemonic", this.getClass().getSimpleName() + ".showIncreaseMnemonic()");
        for (IMnemonic mnemonicForeach : getMnemonics()) {
            if (mnemonicForeach == null) {
                continue;
            }
            
            boolean isIgnore = true;
            for (IMnemonic mnemonicExecute : executeMnemonics) {
                if (mnemonicExecute.equals(mnemonicForeach)) {
                    isIgnore = false;
                }
            }
            // 다음 레벨 대상이 아닌 니모닉은 숨긴다.
            if (isIgnore == true) {
                mnemonicForeach.hide();
            }
        }
        // The list is replaced by the matches, so the entries not chosen stop being tracked. They
        // are hidden in the loop above because a later hideMnemonic() would no longer reach them.
        this.mnemonics = executeMnemonics;
        increaseMnemonicLevel();
    }
    
    /**
     * 해당 니모닉을 실행하는 부분.
     * 실제로 수행되는 부분이므로 done() 함수를 호출하고, 이는 외부에서 실제 로직의 수행을 할 수 있게 한다.
     */
    private void doMnemonic(IMnemonic mnemonic) {
        if (mnemonic == null) {
            return;
        }
        
        DebugLog.d("Mnemonic", this.getClass().getSimpleName() + ".doMnemonic()");
        // Hiding and resetting happen before done(), so the action runs with no mnemonics shown. A
        // pending delayed show is cancelled after it.
        hideMnemonic();
        clearMnemonic();
        resetMnemonicLevel();
        mnemonic.done(FrameEngine.getInstance().getFrame());
        // 메뉴의 아이템을 선택했지만 툴박스와 연결되어진 메뉴라면 하위객체를 찾기 위해서 다시 룩업을 해야한다.
        getShowDelayMnemonicTimer().stopShowDelayMnemonic();
        
        if (!(mnemonic.getParentView() instanceof Button)) {
            return;
        }
        
        // 메뉴바 GroupBox에서 Button을 가져와야 함.
        Button buttonMenuParent = (Button) mnemonic.getParentView();
        // 상위객체가 메뉴바가 아닌 경우라면 실행해서는 안되는 조건이다.
        if (buttonMenuParent.getContainerType() != Attribute.ContainerType.MenuBarRoot) {
            return;
        }
        
        if (buttonMenuParent.getToolBoxLink() == null) {
            // 연결된 툴박스가 없으면 메뉴바의 하위 항목을 찾지 않는다.
            return;
        }
        
        // Only a menu bar root button linked to a toolbox reloads the frame's level 1 mnemonics.
        // They are shown 100 ms later through the timer.
        getMnemonicsForView(FrameEngine.getInstance().getFrame(), 1);
        getShowDelayMnemonicTimer().startShowDelayMnemonic();
    }
    
    private void clearMnemonic() {
        if (getMnemonics() != null) {
            getMnemonics().clear();
        }
    }
    
    /**
     * View가 들고 있는 IMnemonic을 얻어오도록 처리하는 부분. 뷰가 프레임이면 프레임의 니모닉 레벨을 함께 설정한다.
     * @param view
     * @param mnemonicLevel
     */
    private void getMnemonicsForView(IView view, int mnemonicLevel) {
        if (view == null) {
            return;
        }
        
        if (view instanceof Frame) {
            // Sets the level on the engine's current frame, not on the view argument, so a Frame
            // passed here is taken to be that frame.
            FrameEngine.getInstance().getFrame().setMnemonicLevelForFrame(mnemonicLevel);
        }
        
        clearMnemonic();
        // The list is cleared first, so the view's mnemonics replace the previous ones rather than
        // adding to them.
        view.getMnemonicList(getMnemonics());
    }
    
    /**
     * 니모닉을 보여준다. 여기서 니모닉을 보여주는 것은 데이터의 처리 및 갱신이 아니라, 실제 니모닉을 보여지게하는 동작을 의미한다.
     */
    private void showMnemonic() {
        FrameEngine.getInstance().closePopup();
        setShowMnemonic(true);
        for (IMnemonic mnemonic : getMnemonics()) {
            mnemonic.show(FrameEngine.getInstance().getFrame());
        }
    }
    
    /**
     * 니모닉을 숨겨준다.
     */
    private void hideMnemonic() {
        setShowMnemonic(false);
        for (IMnemonic mnemonic : getMnemonics()) {
            mnemonic.hide();
        }
    }
    
    private ArrayList<IMnemonic> getMnemonics() {
        // Created lazily, so this never returns null.
        if (mnemonics == null) {
            mnemonics = new ArrayList<IMnemonic>();
        }
        return mnemonics;
    }
    
    private void setShowMnemonic(boolean isShowMnemonic) {
        this.isShowMnemonic = isShowMnemonic;
    }
    
    /**
     * 현재 니모닉 레벨.
     */
    private int getMnemonicLevel() {
        return mnemonicLevel;
    }
    
    private void increaseMnemonicLevel() {
        mnemonicLevel++;
    }
    
    private void resetMnemonicLevel() {
        mnemonicLevel = 0;
    }
    
    class ShowDelayMnemonicTimer {
        private Timer showMnemonicTimer;
        private final int delayTime = 100;
        
        public ShowDelayMnemonicTimer() {
            // The no-argument Handler binds to the looper of the thread that builds this object.
            // showMnemonic() therefore runs on that thread and not on the Timer thread.
            showMnemonicHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    DebugLog.d("Mnemonic", "ShowDelayMnemonicTimer.getShowMnemonicHandler()");
                    // The frame keeps level 1 from doMnemonic(), while the key-sequence level
                    // restarts at 0.
                    showMnemonic();
                    resetMnemonicLevel();
                }
            };
        }
        
        Handler showMnemonicHandler;
        
        public void destroy() {
            if (showMnemonicHandler != null) {
                showMnemonicHandler = null;
            }
            
            if (showMnemonicTimer != null) {
                stopShowDelayMnemonic();
                showMnemonicTimer = null;
            }
        }
        
        public void startShowDelayMnemonic() {
            DebugLog.d("Mnemonic", this.getClass().getSimpleName() + ".startShowDelayMnemonic()");
            getShowMnemonicTimer().schedule(new TimerTask() {
                @Override
                public void run() {
                    DebugLog.d("Mnemonic", "ShowDelayMnemonicTimer.run()");
                    showMnemonicHandler.sendMessage(new Message());
                }
            }, delayTime);
        }
        
        public void stopShowDelayMnemonic() {
            DebugLog.d("Mnemonic", this.getClass().getSimpleName() + ".stopShowDelayMnemonic()");
            if (showMnemonicTimer != null) {
                showMnemonicTimer.cancel();
                showMnemonicTimer.purge();
                showMnemonicTimer = null;
            }
        }
        
        private Timer getShowMnemonicTimer() {
            if (showMnemonicTimer == null) {
                // A cancelled java.util.Timer cannot schedule again, so stopShowDelayMnemonic()
                // drops it and a new one is created here on the next start.
                showMnemonicTimer = new Timer();
            }
            
            return showMnemonicTimer;
        }
    }
    
    /**
     * Reports a collision with the keyboard manager's Alt bindings, then with shortcuts (only
     * outside dialog and context mode), then with the other current mnemonics.
     */
    private boolean checkOverlappedKey(IMnemonic mnemonic) {
        if (checkOverlappedKeyboardManager(mnemonic)) {
            return true;
        }
        KeyboardManager keyboardManager = FrameEngine.getInstance().getKeyboardManager();
        if (keyboardManager == null) {
            return false;
        }
        if (!keyboardManager.isDialogMode() && !keyboardManager.isContextMode()
                && checkOverlappedShortCutManager(mnemonic)) {
            return true;
        }
        if (checkOverlappedMnemonicManager(mnemonic)) {
            return true;
        }
        return false;
    }
    
    private boolean checkOverlappedMnemonicManager(IMnemonic mnemonic) {
        ArrayList<IMnemonic> mnemonicArrayList = getMnemonics();
        if (mnemonicArrayList == null) {
            return false;
        }
        if (mnemonicArrayList.size() <= 0) {
            return false;
        }
        ArrayList<Pair<Integer, String>> mnemonicS = mnemonic.getMnemonicKeys();
        if (mnemonicS == null) {
            return false;
        }
        if (mnemonicS.size() <= 0) {
            return false;
        }
        // A single-key mnemonic collides with any other mnemonic that has the same first key. A
        // longer one collides with a single-key mnemonic on the same first key, or with one
        // sharing the first two keys. [F] and [F, A] collide; [F, A] and [F, B] do not.
        if (mnemonicS.size() == 1) {
            for (IMnemonic mnemonicOld : mnemonicArrayList) {
                if (mnemonic.equals(mnemonicOld) == false) {
                    ArrayList<Pair<Integer, String>> mnemonicSOld = mnemonicOld.getMnemonicKeys();
                    if (mnemonicSOld == null) {
                        continue;
                    } else if (mnemonicSOld.isEmpty()) {
                        continue;
                    } else if (mnemonicSOld.size() <= 0) {
                        continue;
                    } else if (mnemonicSOld.get(0) == null) {
                        continue;
                    } else {
                        if (mnemonicS.get(0).first == mnemonicSOld.get(0).first) {
                            return true;
                        }
                    }
                }
            }
        } else {
            for (IMnemonic mnemonicOld : mnemonicArrayList) {
                if (mnemonic.equals(mnemonicOld) == false) {
                    ArrayList<Pair<Integer, String>> mnemonicSOld = mnemonicOld.getMnemonicKeys();
                    if (mnemonicSOld == null) {
                        continue;
                    } else if (mnemonicSOld.isEmpty()) {
                        continue;
                    } else if (mnemonicSOld.size() <= 0) {
                        continue;
                    } else if (mnemonicSOld.get(0) == null) {
                        continue;
                    } else {
                        if (mnemonicSOld.size() == 1) {
                            if (mnemonicS.get(0).first == mnemonicSOld.get(0).first) {
                                return true;
                            }
                        } else {
                            if ((mnemonicS.get(0).first == mnemonicSOld.get(0).first) && (mnemonicSOld.size() > 1)
                                    && (mnemonicS.get(1).first == mnemonicSOld.get(1).first)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    private boolean checkOverlappedKeyboardManager(IMnemonic mnemonic) {
        if (FrameEngine.getInstance().getKeyboardManager() == null) {
            return false;
        }
        
        KeyboardManager mKeyboardManager = FrameEngine.getInstance().getKeyboardManager();
        ArrayList<Pair<Integer, String>> mnemonicS = mnemonic.getMnemonicKeys();
        if (mnemonicS == null) {
            return false;
        }
        if (mnemonicS.isEmpty()) {
            return false;
        }
        if (mnemonicS != null) {
            // Only single-key mnemonics are checked against the keyboard manager. Longer sequences
            // never collide here.
            if (mnemonicS.size() <= 1) {
                Pair<Integer, String> mnemonicKeyFirst = mnemonicS.get(0);
                if (mnemonicKeyFirst == null) {
                    return false;
                }
                // 메타 2(Alt)와 조합한 키가 키보드 매니저에 등록되어 있으면 겹침.
                if (mKeyboardManager.getKeyTypeByMetaKeyCode(mKeyboardManager.createMetaKeyCode(
                        2, mnemonicKeyFirst.first)) != null) {
                    DebugLog.d("Frame.MnemonicManager", "니모닉 키 : " + ShortCutKeyCode.getKeyName(mnemonicKeyFirst.first)
                            + ", KeyboardManager.keyCodeTable : meta : 2, key : "
                            + ShortCutKeyCode.getKeyName(mnemonicKeyFirst.first) + "겹침 !!!");
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean checkOverlappedShortCutManager(IMnemonic mnemonic) {
        ArrayList<Pair<Integer, String>> mnemonicS = mnemonic.getMnemonicKeys();
        if (mnemonicS == null) {
            return false;
        }
        if (mnemonicS.isEmpty()) {
            return false;
        }
        
        ShortCutManager mShortCutManager = FrameEngine.getInstance().getShortCutManager();
        if (mShortCutManager == null) {
            return false;
        }
        HashMap<Integer, ShortCutMap> mShortCutMaps = mShortCutManager.getShortCutMaps();
        if (mShortCutMaps == null) {
            return false;
        }
        
        Set<Integer> keySet = mShortCutMaps.keySet();
        for (Integer key : keySet) {
            if (mShortCutMaps.get(key) == null) {
                continue;
            }
            
            ShortCutMap sm = mShortCutMaps.get(key);
            if (sm == null) {
                continue;
            }
            // 메타 2(Alt)와 조합한 첫 번째 니모닉 키로 등록된 단축키를 찾는다.
            ArrayList<ShortCutSet> findKeySets = sm.find(ShortCutMapDefine.createMetaKeyCode(2,
                   mnemonicS.get(0).first));
            if (findKeySets == null) {
                continue;
            }
            
            for (ShortCutSet ss : findKeySets) {
                ShortCut s = ss.find(mnemonicS.get(0).first);
                if (s == null) {
                    continue;
                }
                
                ShortCut nextShortCut = s.getNextShortCut();
                // A single-key mnemonic collides with any shortcut on Alt plus its key. A longer
                // one collides when the shortcut has no second key, or when that second key equals
                // the mnemonic's second key.
                if ((mnemonicS.size() - 1) == 0) {
                    DebugLog.d("Frame.MnemonicManager", "니모닉 키 : " + ShortCutKeyCode.getKeyName(mnemonicS.get(0).first)
                            + ", ShortCut Command : " + s.getCommandName() + ", meta : "
                            + ShortCutKeyCode.getMetaName(s.getMetaState()) + ", key : "
                            + ShortCutKeyCode.getKeyName(s.getKeyCode()) + "겹침 !!!");
                    return true;
                } else {
                    if (nextShortCut == null) {
                        DebugLog.d("Frame.MnemonicManager", "니모닉 키 : " + ShortCutKeyCode.getKeyName(mnemonicS.get(0).first)
                                + ", 니모닉 second 키 : " + ShortCutKeyCode.getKeyName(mnemonicS.get(1).first)
                                + ", ShortCut Command : " + s.getCommandName() + ", meta : "
                                + ShortCutKeyCode.getMetaName(s.getMetaState()) + ", key : "
                                + ShortCutKeyCode.getKeyName(s.getKeyCode()) + "겹침 !!!");
                        return true;
                    } else if (nextShortCut.getKeyCode() == mnemonicS.get(1).first) {
                        DebugLog.d("Frame.MnemonicManager", "니모닉 first 키 : "
                                + ShortCutKeyCode.getKeyName(mnemonicS.get(0).first) + ", 니모닉 second 키 : "
                                + ShortCutKeyCode.getKeyName(mnemonicS.get(1).first) + ", ShortCut Command : "
                                + s.getCommandName() + ", meta : " + ShortCutKeyCode.getMetaName(s.getMetaState())
                                + ", key : " + ShortCutKeyCode.getKeyName(s.getKeyCode()) + "ShortCut nextShortCut 키 : "
                                + ShortCutKeyCode.getKeyName(nextShortCut.getKeyCode()) + "겹침 !!!");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The listener callbacks take no action. State changes are driven by the key handling above.
     */
    @Override
    public void onShow(IMnemonic mnemonic) {
    }

    @Override
    public void onHide(IMnemonic mnemonic) {
    }

    @Override
    public void onDone(IMnemonic mnemonic) {
    }
}
