/*
 * Turns master-view editor commands into calls on the HShow activity, which each actor with a body
 * reaches by casting the control's view context. Two static helpers map a placeholder command id
 * to the object type and direction values. The placeholder actors write those values into a 12291
 * parameter set, run action 34091 with updates paused, release the action and refresh the main
 * frame with flag 1024. Each specific placeholder actor first stores its id on HShow, and
 * CreatePlaceholderActor replays whichever id was stored last. Layout insertion, master reset and
 * unchecking keep-master go through OK/Cancel message boxes whose listeners act later, while the
 * toggle actors wrap one command between setUpdateFrameTabDisabled and
 * setUpdateFrameTabEnabled(true).
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.SparseArray;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public class MasterActor
{
	/**
	 * Sends command 34093 to the activity and is called from the OK branch of ResetMasterActor's
	 * dialog. The null check only catches a null context, because casting null yields null; a
	 * non-HShow context throws ClassCastException at the cast instead.
	 */
	public static void runResetMaster(Context context)
	{
		HShow main = (HShow)context;
		
		if (main == null)
			return;

		main.onCommandAction(34093);
	}	
	
	/**
	 * Gives the direction value written under key 28673. Ids 34059 and 34061 give 1 and every
	 * other id gives 0, so 34061 gives 1 and 34058 gives 0.
	 */
	public static int InsertSlideMasterLayoutObjectDirection(int actorId)
	{
		int direction = 0;
		switch (actorId)
		{
		case 34059:
		case 34061:
			direction = 1;				
			break;
		default:
			direction = 0;
			break;
		}
		
		return direction;
	}
	
	/**
	 * Gives the object type value written under key 28672. The starting value of 1 is always
	 * replaced by the switch. 34060 and 34061 give 1, 34062 gives 10, 34063 gives 15, 34064 gives
	 * 13 and 34065 gives 11. Any other id, including 34058 and 34059, falls to the default of 8.
	 */
	public static int InsertSlideMasterLayoutObjectType(int actorId)
	{
		int objectType = 1;
		switch (actorId)
		{
		case 34060:
		case 34061:
			objectType = 1;
			break;
		case 34062:
			objectType = 10;
			break;
		case 34063:
			objectType = 15;
			break;
		case 34064:
			objectType = 13;
			break;
		case 34065:
			objectType = 11;
			break;
		default:
			objectType = 8;
			break;
		}
		
		return objectType;
	}	

	// Layout
	public class InsertSlideMasterActor extends HslCmdActor { /* empty */ }
	/**
	 * Adds no members, so all behaviour comes from HslCmdActor; the class above and the dialog
	 * actor below do the same with their own base classes.
	 */
	public class InsertMasterLayoutActor extends HslCmdActor { /* empty */ }
	
	// Master 편집
	public class MasterLayoutDlgActor extends HslDlgActor   { /* empty */ }	
	/**
	 * Inserts a placeholder for id 34058, which the helpers turn into type 8 (the default case)
	 * and direction 0.
	 */
	public class CreateContentsPlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34058;
			
			// The id is stored before the action is created, so CreatePlaceholderActor can repeat
			// this insertion later; it stays stored even when createAction returns null and the
			// run ends early.
			main.setLasterSlideMasterLayoutObjectAID(actorId);
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			// Both helper results come from the same actorId, so type and direction always match
			// one command; the master layout key is always written as 0 here.
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			// The result is saved so that releaseAction and the view refresh still run before it
			// is returned, whether the action succeeded or not.
			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			// The refresh is skipped without error when there is no main frame, and it does not
			// change the returned result.
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		/**
		 * Live preview is not supported, so this always reports false.
		 */
		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		/**
		 * Only the control-driven run above does any work; a run through a Command always returns
		 * false.
		 */
		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}
	
	
	/**
	 * Same flow with id 34059, which maps to type 8 and direction 1.
	 */
	public class CreateVertContentsPlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34059;

			main.setLasterSlideMasterLayoutObjectAID(actorId);
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}	
	
	/**
	 * Same flow with id 34060, which maps to type 1 and direction 0.
	 */
	public class CreateBodyPlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34060;
			
			main.setLasterSlideMasterLayoutObjectAID(actorId);
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}	
	
	/**
	 * Same flow with id 34061, which maps to type 1 and direction 1.
	 */
	public class CreateVertBodyPlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34061;
			
			main.setLasterSlideMasterLayoutObjectAID(actorId);
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}	
	
	/**
	 * Same flow with id 34062, which maps to type 10 and direction 0.
	 */
	public class CreateTablePlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34062;
			
			main.setLasterSlideMasterLayoutObjectAID(actorId);
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}	
	
	/**
	 * Same flow with id 34063, which maps to type 15 and direction 0.
	 */
	public class CreatePicturePlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34063;
			
			main.setLasterSlideMasterLayoutObjectAID(actorId);
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}	
	
	
	/**
	 * Same flow with id 34064, which maps to type 13 and direction 0.
	 */
	public class CreateMediaPlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34064;
			
			main.setLasterSlideMasterLayoutObjectAID(actorId);			
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}		
	
	/**
	 * Same flow with id 34065, which maps to type 11 and direction 0.
	 */
	public class CreateClipartPlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			int actorId = 34065;
			
			main.setLasterSlideMasterLayoutObjectAID(actorId);			
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}	
	
	
	/**
	 * Repeats the last placeholder insertion without storing a new id.
	 */
	public class CreatePlaceholderActor	implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;	
			
			// The id comes from the most recent specific placeholder actor; an id outside the
			// switch cases still gives type 8 and direction 0.
			int actorId = main.getLasterSlideMasterLayoutObjectAID();
			
			HslAction action = main.createAction(34091);
			
			if (action == null)
				return false;
			
			HncParameterSet parameterSet = new HncParameterSet(12291);

			// ObjectType
			parameterSet.setUInt(28672, 9, InsertSlideMasterLayoutObjectType(actorId));
			
			// Direction
			parameterSet.setUInt(28673, 9, InsertSlideMasterLayoutObjectDirection(actorId));

			// Master Layout
			parameterSet.setUInt(28674, 6, 0);

			boolean result = action.runWithUpdatesPaused(parameterSet);
			
			main.releaseAction(action);
			
			Frame frame = main.getMainFrame();
			
			if (frame != null)
				FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
			
			return result;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
	}

	@SuppressLint("UseSparseArrays")
	public class InsertMasterLayoutListActor implements IActor
	{
		/**
		 * These keys are resolved to view ids through StringManager.getIdByString, and
		 * createLayoutListMap ties each one to a group index.
		 */
		private final String BODY = "{IDC_LayoutBody}";
		private final String CONTENTS = "{IDC_LayoutContents}";
		private final String BODYCONTENTS = "{IDC_LayoutBodyContents}";
		private final String ETC = "{IDC_LayoutEtc}";
		
		/**
		 * Maps a resolved list view id to group index 0 to 3; it is filled once per actor instance
		 * and reused on later runs.
		 */
		private SparseArray<Integer> layoutListMap = new SparseArray<Integer>();
				
		@Override
		public boolean run(IControl control)
		{
			// A control that is not a List throws ClassCastException here; the null check only
			// covers a null control.
			List listView = (List)control;
			if (listView == null)
				return false;
			
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			final HShow activity = (HShow)context;
			final Frame frame = activity.getMainFrame();
			if (frame == null)
				return false;
			// The map must be filled before the id lookup below, and the first run is the one that
			// fills it.
			createLayoutListMap(context);
			
			if (control.getViewId() == 0)
				return false;
			
			int id = control.getViewId();

			// The group index tells the action which of the four lists was used, and the selected
			// item is the position within that list.
			final int groupIndex = layoutListMap.get(id);
			final int itemIndex	= listView.getSelectedIndex(); 
			
			// Either index being -1 ends the run with false, before any dialog or action.
			if (groupIndex == -1 ||
				itemIndex == -1)
				return false;
			
			// When the layout already exists, the user must confirm. The run then returns true
			// once the dialog is shown, and action 34049 runs later only on OK.
			if (activity.isExistLayoutByMaster(groupIndex, itemIndex))
			{
				String WarningMessage = activity.getResources().getString(R.string.IDS_Exist_Same_Layout);
				MessageBox.Builder builder = new MessageBox.Builder(activity,
						frame, MessageBox.MessageBoxCategory.OkCancelCategory,
						MessageBox.MessageBoxIconType.InformationType, activity.getResources().getString(R.string.IDS_MessageBoxTitle), WarningMessage);
				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener()
				{
					@Override
					public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType)
					{
					
						// The listener runs after run has returned, so the engine is checked again
						// before it is used.
						if (FrameEngine.getInstance() == null)
							return;
						
						if (buttonType == MessageBox.MessageBoxButtonType.PositiveType)
						{
							// Uses the same group and item indices captured when the dialog was
							// built; the frame is refreshed only if the action succeeds.
							if (activity.ExecuteFrameGroupUIAction(34049, groupIndex, itemIndex) == true)
								FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
						}
						else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType)
						{
						}
					}
				});
				builder.show();
			}			
			else // Layout이 없을 때만 추가하고 있음.
			{				
				// With no existing layout, action 34049 runs at once, and a failure makes run
				// return false.
				if (activity.ExecuteFrameGroupUIAction(34049, groupIndex, itemIndex) == true)
					FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(frame, 1024);
				else
					return false;
			}			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData)
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command)
		{
			return false;
		}
		
		/**
		 * Builds the map in order: BODY 0, CONTENTS 1, BODYCONTENTS 2, ETC 3. A map that already
		 * has entries is left unchanged.
		 */
		private void createLayoutListMap(Context context)
		{
			if (layoutListMap.size() != 0)
				return;
			
			StringManager stringManager = FrameEngine.getInstance().getStringManager();

			layoutListMap.append(stringManager.getIdByString(context, BODY), 0);
			layoutListMap.append(stringManager.getIdByString(context, CONTENTS), 1);
			layoutListMap.append(stringManager.getIdByString(context, BODYCONTENTS), 2);
			layoutListMap.append(stringManager.getIdByString(context, ETC), 3);
		}
	}
	public class ChangeMasterNameActor extends HslDlgActor { }
	/**
	 * Asks for confirmation before resetting the master. Cancel does nothing, and run returns true
	 * whatever the answer.
	 */
	public class ResetMasterActor 		extends HslCmdActor {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			HShow main = (HShow)context;
			Frame frame = main.getMainFrame();
			if (frame == null)
				return false;
			
			String WarningMessage = main.getResources().getString(R.string.IDS_AskToResetMaster);
			MessageBox.Builder builder = new MessageBox.Builder(main,
					frame, MessageBox.MessageBoxCategory.OkCancelCategory,
					MessageBox.MessageBoxIconType.InformationType, main.getResources().getString(R.string.IDS_MessageBoxTitle), WarningMessage);
			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener()
			{
				@Override
				public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType)
				{
					if (buttonType == MessageBox.MessageBoxButtonType.PositiveType)
					{
						// Uses the view context taken at the start of run, which runResetMaster
						// casts to HShow again.
						runResetMaster(context);
					}
					else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType)
					{
					}
				}
			});
			builder.show();
			
			// True means the dialog was shown, not that the reset happened.
			return true;
		}
		
	}
	/**
	 * Runs the inherited command first, then checks the button state, and may offer to delete the
	 * master.
	 */
	public class KeepMasterActor 		extends HslCmdActor {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;

			final HShow main = (HShow)context;			
			final Frame frame = main.getMainFrame();
			
			if (frame == null)
				return false;
			
			// The inherited run's result is not used; past the frame check this method returns
			// true on every path.
			super.run(control);
			
			// Only the unchecked state can lead to the dialog; a control that is not a Button
			// throws ClassCastException at this cast.
			if (((Button)control).getChecked() == false)  // unchecked 상태
			{
				// The delete prompt appears only when isExistReferenceMasterPage reports false.
				if (main.isExistReferenceMasterPage() == false)
				{
					String WarningMessage = main.getResources().getString(R.string.HShowUR_IDS_IDS_REMOVE_NOKEEP_MASTER);
					MessageBox.Builder builder = new MessageBox.Builder(main,
							frame, MessageBox.MessageBoxCategory.OkCancelCategory,
							MessageBox.MessageBoxIconType.InformationType, main.getResources().getString(R.string.IDS_MessageBoxTitle), WarningMessage);
					builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener()
					{
						@Override
						public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType)
						{
							if (FrameEngine.getInstance() == null)
								return;
							
							if (buttonType == MessageBox.MessageBoxButtonType.PositiveType)
							{
								// On OK, the command registered as "DeleteMaster" is looked up by
								// name and run through the actor manager with the activity as
								// context.
								Command command = FrameEngine.getInstance().getCommandManager().find("DeleteMaster");
								FrameEngine.getInstance().getCommandManager().getActorManager().run(main, command);											
							}
							else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType)
							{
							}
						}
					});						
					builder.show();
				}
			}	
			return true;
		}
	}
	/**
	 * This class and the ones down to SlideCountOutlineActor add nothing to HslCmdActor.
	 */
	public class DeleteMasterActor 	extends HslCmdActor { }
	public class ToggleMasterTitleActor 	extends HslCmdActor { }	
	public class ToggleMasterFooterActor 	extends HslCmdActor  { }

	public class SlideCount1Actor 		extends HslCmdActor  { }
	public class SlideCount2Actor 		extends HslCmdActor  { }
	public class SlideCount3Actor 		extends HslCmdActor  { }
	public class SlideCount4Actor 		extends HslCmdActor  { }
	public class SlideCount6Actor 		extends HslCmdActor  { }
	public class SlideCount9Actor 		extends HslCmdActor  { }
	public class SlideCountOutlineActor 		extends HslCmdActor  { }	
	
	/**
	 * Runs command 34227 while frame-tab updates are disabled, re-enables them with true and
	 * returns the command's result. The four toggle actors after it follow the same order with
	 * their own command ids.
	 */
	public class TogglePageNumActor extends HslCmdActor {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			final HShow main = (HShow)context;
			main.setUpdateFrameTabDisabled();
			
			boolean result = main.onCommandAction(34227);

			main.setUpdateFrameTabEnabled(true);

			return result;
		}
	
	}
	/**
	 * Same wrapping with command 34228.
	 */
	public class ToggleDateTimeActor	extends HslCmdActor {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			final HShow main = (HShow)context;
			main.setUpdateFrameTabDisabled();
			
			boolean result = main.onCommandAction(34228);

			main.setUpdateFrameTabEnabled(true);

			return result;
		}
	}
	/**
	 * Same wrapping with command 34226.
	 */
	public class ToggleBottomTextActor  extends HslCmdActor  {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			final HShow main = (HShow)context;
			main.setUpdateFrameTabDisabled();
			
			boolean result = main.onCommandAction(34226);

			main.setUpdateFrameTabEnabled(true);

			return result;
		}
	}
	
	/**
	 * Same wrapping with command 34225.
	 */
	public class ToggleHeaderActor	  extends HslCmdActor  {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			final HShow main = (HShow)context;
			main.setUpdateFrameTabDisabled();
			
			boolean result = main.onCommandAction(34225);

			main.setUpdateFrameTabEnabled(true);

			return result;
		}
	}
	/**
	 * Same wrapping with command 34230.
	 */
	public class ToggleBodyActor  extends HslCmdActor  {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			final HShow main = (HShow)context;
			main.setUpdateFrameTabDisabled();
			
			boolean result = main.onCommandAction(34230);

			main.setUpdateFrameTabEnabled(true);

			return result;
		}
	}
	/**
	 * Same wrapping with command 34229.
	 */
	public class ToggleSlideAreaActor  extends HslCmdActor  {
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			final HShow main = (HShow)context;
			main.setUpdateFrameTabDisabled();
			
			boolean result = main.onCommandAction(34229);

			main.setUpdateFrameTabEnabled(true);

			return result;
		}
	}	
	/**
	 * Calls SetupSlideDirection(0, 1) and returns true whenever a context exists, whatever that
	 * call does.
	 */
	public class NoteDirectionHorizActor extends HslCmdActor 
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			HShow main = (HShow)context;
			main.SetupSlideDirection(0, 1);

			return true;
		}
	}	
	/**
	 * Calls SetupSlideDirection(0, 2) and returns true once a context exists.
	 */
	public class NoteDirectionVertActor extends HslCmdActor 
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			HShow main = (HShow)context;
			main.SetupSlideDirection(0, 2);
			
			return true;
		}
	}	
	/**
	 * Passes the same arguments (0, 1) as NoteDirectionHorizActor.
	 */
	public class HandoutDirectionHorizActor extends HslCmdActor 
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			HShow main = (HShow)context;
			main.SetupSlideDirection(0, 1);

			return true;
		}
	}	
	/**
	 * Passes the same arguments (0, 2) as NoteDirectionVertActor.
	 */
	public class HandoutDirectionVertActor extends HslCmdActor 
	{
		@Override
		public boolean run(IControl control)
		{
			Context context = control.getViewContext();
			if (context == null)
				return false;
			
			HShow main = (HShow)context;
			main.SetupSlideDirection(0, 2);
			
			return true;
		}
	}	
	/**
	 * Adds no members to HslCmdActor.
	 */
	public class CopySelectedSlideActor extends HslCmdActor  { }	

}
