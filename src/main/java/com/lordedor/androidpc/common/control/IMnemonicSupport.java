/*
 * Implemented by views that own a mnemonic; getMnemonicList fills the given list rather than
 * returning a new one.
 */
package com.lordedor.androidpc.common.control;

import java.util.List;

public interface IMnemonicSupport
{
    void setMnemonic(IMnemonic mnemonic);

    IMnemonic getMnemonic();

    void getMnemonicList(List<IMnemonic> out);
    
    /**
	 * 현재 선택된 내용(아이템/셀)의 명령을 호출한다.
	 * */
    void doMnemonic();

}
