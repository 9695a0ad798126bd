/*
 * Groups ten outline command actors as inner classes of OutlineActor. Each one extends HslCmdActor
 * without adding members, so all their behaviour is inherited from that base class.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

public class OutlineActor
{
	public class CollapseActor extends HslCmdActor { }
	public class CollapseAllActor extends HslCmdActor { }
	public class ExpandActor extends HslCmdActor { }
	public class ExpandAllActor extends HslCmdActor { }
	public class PromoteActor extends HslCmdActor { }
	public class DemoteActor extends HslCmdActor { }
	public class OutlineMoveUpActor extends HslCmdActor { }
	public class OutlineMoveDownActor extends HslCmdActor { }
	public class OutlineShowTextFormattingActor extends HslCmdActor { }
	public class OutlineRemoveSlideActor extends HslCmdActor { }
}
