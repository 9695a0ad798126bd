/*
 * Callbacks an activity implements for the frame: showing the frame keyboard, animation start,
 * progress and stop with sizes, text search and commit requests, file-mode and toolbox changes, a
 * workspace index lookup, and toggling the tool box, tool bar, status bar and workspace.
 */
package com.lordedor.androidpc.common.frame.engine;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.widget.Button;

public interface IActivityListener {
    void onShowFrameKeyBoard(boolean show);
    void onGoingAnimation(int animation, float fProgress);
    void onStartAnimation(int animation, Size startSize, Size endSize);
    void onStopAnimation(int animation);
    boolean evaluateInputViewShown();
    void onSearchText(String text);
    void onRequestCommitText(int what);
    void preChangeFileMode(boolean isFileMode);
    int getMatchWorkspaceItemIndex(IControl iControl);
    void changeToolBox(Button button);
    void setWillChangeLayout();
    void showToolBox(boolean show);
    void showToolBar(boolean show);
    void showStatusBar(boolean show);
    void showWorkspace(boolean show);
}
