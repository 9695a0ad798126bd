/*
 * Runs command actors obtained from an actor factory. Each run is wrapped with optional before and
 * after listeners, frame focus clearing and a live-preview exit notice. Actors are looked up by
 * group and actor name, either directly or through a Command found by the engine's CommandManager.
 * The factory is set at construction and dropped by destroy.
 */
package com.lordedor.androidpc.common.frame.engine;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.util.DebugLog;
import com.lordedor.androidpc.common.frame.data.Command;

public class ActorManager {

    /**
     * This is the source of actors; find asks it on every call and keeps nothing, so each run
     * works on whatever the factory returns at that moment.
     */
    private IActorFactory actorFactory = null;
    private IActorListener actorListener;
    private IPreActorListener preActorListener;

    public ActorManager(IActorFactory actorFactory) {
        this.actorFactory = actorFactory;
    }

    public void destroy() {
        if (actorFactory != null) {
            actorFactory = null;
        }
    }

    public void setActorListener(IActorListener listener) {
        this.actorListener = listener;
    }

    public interface IActorListener {
        void doActor();
    }

    public void setPreActorListener(IPreActorListener listener) {
        this.preActorListener = listener;
    }

    public interface IPreActorListener {
        void doPreActor();
    }

    public IActor find(String groupName, String name) {
        return actorFactory.create(groupName, name);
    }

    /**
     * This shortcut clears frame focus after the actor runs.
     */
    public boolean run(String groupName, String name, IControl iControl) {
        return run(groupName, name, iControl, true);
    }

    /**
     * A run goes in this order: pre-listener, the actor, focus clearing when clear is true,
     * post-listener, then a preview exit notice. A null name or control, or no actor found,
     * returns false before any listener fires; otherwise the actor's own result is returned.
     */
    public boolean run(String groupName, String name, IControl iControl, boolean clear/*Focus Clear*/) {
        if (name != null && iControl != null) {
            IActor actor = find(groupName, name);
            if (actor == null) {
                DebugLog.d("Frame", "ActorFactory::run Actor를 찾지 못했습니다. Actor 명 : " + name);
                return false;
            }
            if (preActorListener != null) {
                preActorListener.doPreActor();
            }
            boolean bRet = actor.run(iControl);
            if (clear) {
                FrameEngine.getInstance().requestClearFocusFromFrame();
                FrameEngine.getInstance().clearFocusFromFrame();
            }

            if (actorListener != null) {
                actorListener.doActor();
            }

            // A live preview that is open on a site is told to exit, carrying the control that
            // ran.
            if (FrameEngine.getInstance().getLivePreviewManager() != null
                    && FrameEngine.getInstance().getLivePreviewManager().getPreviewSite() != null) {
                LivePreviewData data = new LivePreviewData();
                data.setLivePreviewData(iControl,
                        LivePreviewData.State.LivePreviewExitDoActor, 0, 0);
                FrameEngine.getInstance().getLivePreviewManager().onPreview(data);
            }
            return bRet;
        }
        return false;
    }

    /**
     * In the command form of run, the actor comes from the command's group and actor names and
     * focus is always cleared; the preview exit notice carries no control.
     */
    public boolean run(Context context, Command command) {
        if (context != null && command != null) {
            IActor actor = find(command.getGroupName(), command.getActor());
            if (actor == null) {
                DebugLog.d("Frame",
                        "ActorFactory::run Actor를 찾지 못했습니다. Actor 명 : " + command.getActor());
                return false;
            }
            if (preActorListener != null) {
                preActorListener.doPreActor();
            }
            boolean bRet = actor.run(context, command);

            FrameEngine.getInstance().requestClearFocusFromFrame();
            FrameEngine.getInstance().clearFocusFromFrame();
            if (actorListener != null) {
                actorListener.doActor();
            }

            if (FrameEngine.getInstance().getLivePreviewManager() != null
                    && FrameEngine.getInstance().getLivePreviewManager().getPreviewSite() != null) {
                LivePreviewData data = new LivePreviewData();
                data.setLivePreviewData(null,
                        LivePreviewData.State.LivePreviewExitDoActor, 0, 0);
                FrameEngine.getInstance().getLivePreviewManager().onPreview(data);
            }
            return bRet;
        }
        return false;
    }

    /**
     * The preview path goes from the control to its command name, then to the Command from
     * CommandManager, then to the actor. Any missing link returns false without calling the actor,
     * and no listeners or focus changes happen here.
     */
    public boolean preview(LivePreviewData data) {
        if (data == null)
            return false;

        if (data.getControl() == null)
            return false;

        Command command = FrameEngine.getInstance().getCommandManager()
                .find(data.getControl().getCommand());

        if (command == null)
            return false;

        IActor actor = find(command.getGroupName(), command.getActor());
        if (actor == null)
            return false;

        return actor.preview(data);
    }
}
