/*
 * Groups the reviewer-list actor, which declares no members and keeps HwpCmdActor's behavior.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

public class ReviewActor {
	
	/**
	 * 기능 : 검토자 목록
	 */
	public class ReviewersListActor extends HwpCmdActor {
	}
}
