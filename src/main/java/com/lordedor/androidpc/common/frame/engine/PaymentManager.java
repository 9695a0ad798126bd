/*
 * Tracks whether the user is paid, the remaining days and device counts, and a list of command
 * names that are free to use. The paid flag only ever turns true, when setRemaingInfo gets
 * positive days; nothing shown sets it back to false.
 */
package com.lordedor.androidpc.common.frame.engine;

import java.util.ArrayList;

public class PaymentManager {
    /**
     * 유료 사용자인지 여부를 관리하는 변수
     */
    private boolean mIsPaidUser = false;
    private ArrayList<String> mFreeCommandList = new ArrayList<String>();
    private int remainigDays;
    private int remainigDevices;

    public void addFreeCommand(String command) {
        mFreeCommandList.add(command);
    }

    /**
     * The match is exact and case-sensitive, so "SaveActor" is trimmed to "Save" and found only if
     * "Save" was added. A null name throws.
     */
    public boolean isFreeCommand(String commandName) {
        // "Actor" 접미사는 떼고 비교한다.
        if (commandName.endsWith("Actor"))
            commandName = commandName.substring(0, commandName.length() - 5);
        return mFreeCommandList.contains(commandName);
    }

    public boolean isPaidUser() {
        return mIsPaidUser;
    }

    // 남은 일수가 있으면 유료 사용자로 본다.
    public void setRemaingInfo(int devices, int days) {
        remainigDevices = devices;
        remainigDays = days;
        if (remainigDays > 0) {
            mIsPaidUser = true;
        }
    }

    public int getRemainigDays() {
        return remainigDays;
    }

    /**
     * Unlike setRemaingInfo, this leaves the paid flag unchanged.
     */
    public void setRemainigDays(int remainigDays) {
        this.remainigDays = remainigDays;
    }

    public int getRemainigDevices() {
        return remainigDevices;
    }

    public void setRemainigDevices(int remainigDevices) {
        this.remainigDevices = remainigDevices;
    }

    public boolean checkPaidCommand(String commandName) {
        return false;
    }
}
