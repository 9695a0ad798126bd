/*
 * Runs as a delayed check: if the manager still waits for focus, it sends message 303 with an
 * empty body to the remote side, shows a short notice on the main thread and clears the flag.
 */
package com.lordedor.office.api;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lordedor.office.common.MessagePacketBuilder;
import com.lordedor.office.remote.R;

// 포커스를 얻지 못한 상태가 유지되면 원격지에 알리고 안내 메시지를 출력한다.
final class FocusTimeoutTask implements Runnable {

    final SlideShowManager manager;

    FocusTimeoutTask(SlideShowManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        if (!manager.waitingForFocus) {
            return;
        }
        byte[] messageBytes = MessagePacketBuilder.buildMessage(303, "");
        // Nothing is written when the manager has no chat connection.
        manager.sendBytes(0, messageBytes);
        (new Handler(Looper.getMainLooper())).post(new Runnable() {

            @Override
            public final void run() {
                Toast.makeText(manager.activity, manager.activity.getResources().getString(R.string.notfocused), Toast.LENGTH_SHORT).show();
            }
        });
        manager.waitingForFocus = false;
    }
}
