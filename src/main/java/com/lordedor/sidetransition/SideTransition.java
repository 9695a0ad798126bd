/*
 * Sets up a two-channel side transition on the renderer reached through the proxy, then starts it.
 * startTransition fixes channel 0's type and content, looks up channel 1's type from a table, and
 * passes four textures plus both settings to applyChannelSettings. That method builds the
 * channels, attaches them to the renderer's current transition model and starts the renderer.
 * runTransition is a separate path that forwards straight to the renderer.
 */
package com.lordedor.sidetransition;

import com.lordedor.pansy3d.RendererProxy;
import com.lordedor.pansy3d.engine.model.ModelChannel;
import com.lordedor.pansy3d.engine.resourcemanager.Texture;
import com.lordedor.pansy3d.transitions.models.TransitionModel2;

public final class SideTransition {
    
    public final int startTransition(RendererProxy proxy,
                                     Texture texture1, Texture texture2,
                                     Texture texture3, Texture texture4,
                                     int transitionType, int color,
                                     float progress, boolean isTexture, TransitionCallback callback) {

        // Row index is transitionType - 49, so only types 49 to 55 fit the seven rows; any other
        // value throws ArrayIndexOutOfBoundsException.
        int[][] preferedModels = {{0x06, 0x01}, {0x38, 0x01}, {0x2A, 0x01}, {0x39, 0x01}, 
                                 {0x0A, 0x0B}, {0x07, 0x01}, {0x18, 0x09}};

        // The four slots hold the caller's textures, two per channel.
        Texture[] textures = new Texture[4];
        textures[0] = texture1;
        textures[1] = texture2;
        textures[2] = texture3;
        textures[3] = texture4;
        
        int[] types = new int[2];
        int[] contents = new int[2];
        
        types[0] = 0x02;
        contents[0] = 0x1000;
        // transition types start at 49
        types[1] = preferedModels[transitionType - 49][0];
        contents[1] = color;
        
        applyChannelSettings(proxy, textures, types, contents, progress, isTexture, callback);
        return 0;
    }
    
    public static int runTransition(RendererProxy proxy, int control, float time, int direction, boolean fromBottom, TransitionCallback callback) {
        // The renderer takes fromBottom before direction, the reverse of this method's parameter
        // order.
        proxy.renderer.startTransitionTo(control, time, fromBottom, direction, callback);
        return 0;
    }
    
    private static int applyChannelSettings(RendererProxy proxy, 
                                            Texture[] textures,
                                            int[] types, 
                                            int[] contents,
                                            float progress,
                                            boolean isTexture,
                                            TransitionCallback callback) {

        // If there is no current model, the channels built below are dropped but the transition
        // still starts.
        TransitionModel2 model = proxy.renderer.getCurrentTransition();
        
        ModelChannel[] channels = new ModelChannel[2];
        int channelIndex = 0;
        // each channel takes a pair of textures
        for (int i = 0; i < 4; i += 2) {
            ModelChannel channel = new ModelChannel();
            channel.setTextures(textures[i], textures[i + 1]);
            channel.type = types[channelIndex];
            channel.content = contents[channelIndex];
            channels[channelIndex] = channel;
            channelIndex++;
        }
        
        if (model != null) {
            if (model.channels != null) {
                model.channels = null;
            }
            model.channels = channels;
        }
        
        proxy.renderer.startTransition(progress, isTexture, callback);
        
        return 0;
    }
}
