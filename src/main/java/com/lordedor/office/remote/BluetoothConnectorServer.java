/*
 * Runs the server side of an RFCOMM Bluetooth link. An AcceptThread listens for the shared service
 * UUID, checks each incoming device, and hands an accepted socket to a ConnectedThread, which
 * reads framed messages and posts them to a Handler. The state value (0 to 3) is guarded by the
 * connector's monitor, and every setState call reports the new value to the handler as message 1.
 * The usual order is start() to listen, then connected() from the accept loop (or
 * connectSocket()), write() while the state is 3, and stop() to cancel both threads. The handler
 * message codes are 1 for a state change, 2 for a received body, 3 for a finished write, 4 for the
 * device name, 5 for a lost-connection toast and 8 for a rejected device.
 */
package com.lordedor.office.remote;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lordedor.office.api.SlideShowManager;
import com.lordedor.office.common.ServiceUuids;
import com.lordedor.office.common.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public final class BluetoothConnectorServer {
    /**
     * The server socket advertises this UUID, so a client must connect with the same one.
     */
    private static final UUID serviceUuid = ServiceUuids.serviceUuid;
    public AcceptThread acceptThread;
    public ConnectedThread connectedThread;
    /**
     * This is static, so it is shared across connector instances. connected() sets it, and the
     * accept loop compares each incoming device's name against it, ignoring case.
     */
    public static String remoteDeviceName = "";
    /**
     * The socket most recently returned by accept(). It is static, so it is shared across
     * instances and is overwritten by each accept.
     */
    public static BluetoothSocket acceptedSocket = null;
    private final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    // 0 = none, 1 = listening, 2 = connecting, 3 = connected
    private int state = 0;
    private String deviceName;
    /**
     * This is not final. connected() and rejectDevice() replace it with
     * SlideShowManager.mainHandler, so later state changes, received bodies and write notices go
     * to that handler.
     */
    private Handler handler;
    private final Context context;

    /**
     * The handler given here receives state changes until a device is connected or rejected.
     */
    public BluetoothConnectorServer(Context context, Handler handler) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * Posts message 1 with arg1 set to the new state and arg2 set to -1. start(), stop(),
     * connected() and connectSocket() call it while they already hold the connector's lock.
     */
    public synchronized void setState(int state) {
        Logger.debug("BluetoothConnector_Server", "setState() " + this.state + " -> " + state);
        this.state = state;

        handler.obtainMessage(1, state, -1).sendToTarget();
    }

    public final synchronized int getState() {
        return state;
    }

    /**
     * Drops any live connection but keeps an existing accept thread, so a listener that is already
     * waiting is not replaced. It then reports state 1 (listening).
     */
    public final synchronized void start() {
        Logger.debug("BluetoothConnector_Server", "@@ start");

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        if (acceptThread == null) {
            acceptThread = new AcceptThread();
            acceptThread.start();
        }

        setState(1);
    }

    /**
     * Runs on the accept thread while it holds the connector's lock. Cancelling the accept thread
     * here closes its own server socket, and because the state becomes 3, its loop then exits.
     * Message 4 is built first but sent only after setState(3), so the handler sees state 3 before
     * it receives the device name.
     */
    public final synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        Logger.debug("BluetoothConnector_Server", "@@ connected");

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }

        // From here on the switched handler also receives state changes and the ConnectedThread's
        // messages, because that thread reads the field when it posts.
        handler = SlideShowManager.mainHandler;
        Logger.verbose("BluetoothConnector_Server", "##### CONNECTED mHandler = " + handler);

        Message msg = handler.obtainMessage(4);
        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        msg.setData(bundle);

        connectedThread = new ConnectedThread(socket);
        connectedThread.start();

        setState(3);

        handler.sendMessage(msg);

        deviceName = device.getName();
        // Recording the name means later incoming sockets are let in only from a device with this
        // same name.
        remoteDeviceName = device.getName();
    }

    /**
     * Starts reading on a socket obtained elsewhere. Unlike connected(), it does not cancel
     * existing threads or switch the handler.
     */
    public final synchronized void connectSocket(BluetoothSocket socket) {
        connectedThread = new ConnectedThread(socket);
        connectedThread.start();

        setState(3);
    }

    /**
     * Stops both threads and posts message 8 with the device's name and address. The state is left
     * unchanged. Because the server socket is now closed, the accept loop's next accept() throws,
     * and that ends the accept thread.
     */
    public final synchronized void rejectDevice(BluetoothDevice device) {
        Logger.debug("BluetoothConnector_Server", "@@ connected");

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }

        handler = SlideShowManager.mainHandler;
        Logger.verbose("BluetoothConnector_Server", "##### REJECTED mHandler = " + handler);
        Message msg = handler.obtainMessage(8);

        Bundle bundle = new Bundle();
        bundle.putString("device_name", device.getName());
        bundle.putString("Device_Address", device.getAddress());
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Cancels whichever threads exist and reports state 0. A cancelled ConnectedThread still posts
     * its lost-connection message.
     */
    public final synchronized void stop() {
        Logger.debug("BluetoothConnector_Server", "@@ stop");

        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        if (acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }

        setState(0);
    }

    /**
     * The state and the thread reference are read under the lock, but the write itself happens
     * outside it, so a slow write does not block start() or stop(). In any state other than 3, the
     * bytes are silently dropped.
     */
    public final void write(byte[] out) {
        ConnectedThread thread;
        synchronized (this) {
            if (this.state != 3) {
                return;
            }
            thread = this.connectedThread;
        }
        thread.write(out);
    }


    /**
     * A single-use listener. Its server socket is opened in the constructor and closed by
     * cancel().
     */
    public final class AcceptThread extends Thread {
        private final BluetoothServerSocket serverSocket;
        /**
         * Holds the result of the pairing check for the most recently accepted socket.
         */
        boolean deviceBonded = false;
        private BluetoothAdapter adapter;

        /**
         * The server socket stays null if there is no adapter or if listening fails. In that case
         * run() exits at once.
         */
        public AcceptThread() {
            BluetoothServerSocket socket = null;
            try {
                if (bluetoothAdapter != null) {
                    socket = bluetoothAdapter.listenUsingRfcommWithServiceRecord("com.lordedor.office.wireless.controller", serviceUuid);
                }
            } catch (Exception e) {
                Logger.error("BluetoothConnector_Server", "listen() failed" + e);
            }
            this.serverSocket = socket;
        }

        @Override
        public final void run() {
            Logger.debug("BluetoothConnector_Server", "BEGIN mAcceptThread" + this);
            setName("AcceptThread");

            // Keeps accepting until a connection is made. It also leaves when the server socket is
            // missing or accept() throws, and cancel() causes that throw by closing the socket.
            while (state != 3) {
                try {
                    if (this.serverSocket == null) {
                        break;
                    }
                    acceptedSocket = this.serverSocket.accept();
                } catch (IOException e) {
                    Logger.error("BluetoothConnector_Server", "accept() failed" + e);
                    break;
                }

                if (acceptedSocket != null) {
                    // Holding the connector's lock keeps start() and stop() from changing the
                    // state between this check and the connect or reject.
                    synchronized (BluetoothConnectorServer.this) {
                        switch (state) {
                            case 1:
                            case 2:
                                // Only accept the device we were last connected to, if it is still paired
                                this.adapter = BluetoothAdapter.getDefaultAdapter();
                                BluetoothDevice remoteDevice = acceptedSocket.getRemoteDevice();
                                String remoteAddress = remoteDevice.getAddress();
                                deviceBonded = false;
                                // Scans every bonded device and matches the remote address,
                                // ignoring case.
                                Set<BluetoothDevice> pairedDevices = this.adapter.getBondedDevices();
                                if (pairedDevices.size() > 0 && remoteAddress != null) {
                                    for (BluetoothDevice device : pairedDevices) {
                                        if (remoteAddress.equalsIgnoreCase(device.getAddress())) {
                                            deviceBonded = true;
                                        }
                                    }
                                }
                                // A device is admitted only if both checks pass. For example, a
                                // device named "Tablet" that is paired is still rejected when
                                // remoteDeviceName is "Phone".
                                if (!remoteDeviceName.equalsIgnoreCase(remoteDevice.getName()) || !deviceBonded) {
                                    Logger.verbose("BluetoothConnector_Server", "##### rejected");
                                    rejectDevice(acceptedSocket.getRemoteDevice());
                                    break;
                                } else {
                                    Logger.verbose("BluetoothConnector_Server", "##### connected");
                                    connected(acceptedSocket, acceptedSocket.getRemoteDevice());
                                    break;
                                }
                            // In state 0 the connector is stopped, and in state 3 it is already
                            // connected, so the new socket is closed rather than used.
                            case 0:
                            case 3:
                                try {
                                    acceptedSocket.close();
                                } catch (IOException e) {
                                    Logger.error("BluetoothConnector_Server", "Could not close unwanted socket" + e);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            Logger.info("BluetoothConnector_Server", "END mAcceptThread");
        }

        /**
         * Closing the server socket makes a blocked accept() throw IOException, and that ends
         * run().
         */
        public final void cancel() {
            Logger.debug("BluetoothConnector_Server", "cancel " + this);
            try {
                if (this.serverSocket != null) {
                    this.serverSocket.close();
                }
            } catch (IOException e) {
                Logger.error("BluetoothConnector_Server", "close() of server failed" + e);
            }
        }
    }


    /**
     * Owns one connected socket. It reads header-plus-body frames until an IOException and
     * serialises its own writes.
     */
    public final class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;

        /**
         * If a stream getter throws, that stream stays null. The first read or write on it then
         * fails outside the IOException handling.
         */
        public ConnectedThread(BluetoothSocket socket) {
            Logger.debug("BluetoothConnector_Server", "create ConnectedThread");
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Logger.error("BluetoothConnector_Server", "temp sockets not created" + e);
            }

            this.inputStream = tmpIn;
            this.outputStream = tmpOut;
        }

        @Override
        public final void run() {
            Logger.info("BluetoothConnector_Server", "BEGIN mConnectedThread");
            try {
                // Holds one message body. A body is only read if it fits in these 2048 bytes.
                byte[] buffer = new byte[2048];

                // Every message starts with the 79-byte header MessagePacketBuilder writes:
                // "tag&type&length&" (a 48-byte "tag&", 10 digits, '&', 19 digits, '&')
                byte[] buffer_received = new byte[79];
                String actualChat = null;
                boolean beginsWithCom = false;
                int receivingDataType = -1;
                long receivingDataLength = 0;

                while (true) {
                    try {
                        // A single read may return fewer than 79 bytes, so reading repeats until
                        // the header is full or the stream ends.
                        int byteCount = this.inputStream.read(buffer_received, 0, 79);
                        while (byteCount > 0 && byteCount < 79) {
                            int more = this.inputStream.read(buffer_received, byteCount, 79 - byteCount);
                            // At end of stream, read returns -1, which stops the fill with
                            // byteCount below 79. If the very first read returns -1, the fill loop
                            // is skipped entirely.
                            if (more < 0) {
                                break;
                            }
                            byteCount += more;
                        }
                        String[] messages = null;
                        // A header cut short by the end of the stream or with the wrong tag
                        // discards those bytes. The next loop then reads another 79.
                        if (byteCount == 79) {
                            // Decodes the header with the platform default charset.
                            String incomingMessage = new String(buffer_received, 0, 79);
                            messages = incomingMessage.split("&");
                            // The trailing '&' produces no empty last field, so a valid header
                            // splits into exactly three fields. For example,
                            // "<tag>&0000000002&0000000000000000012&" gives the tag, the type 2
                            // and the length 12.
                            beginsWithCom = (messages.length == 3) && ("com.lordedor.office.wireless.controller.message").equalsIgnoreCase(messages[0]);

                        } else {
                            beginsWithCom = false;
                        }

                        if (beginsWithCom) {
                            // A non-numeric field throws NumberFormatException. That is not an
                            // IOException, so it bypasses the lost-connection handling and the
                            // outer catch ends the thread.
                            receivingDataType = Integer.parseInt(messages[1]);
                            receivingDataLength = Long.parseLong(messages[2]);
                            Logger.debug("PI", "msg_type = " + receivingDataType + " msg_size = " + receivingDataLength);

                            // A body over 2048 bytes is neither read nor skipped, so its bytes are
                            // read next as header data. With a length of 12, exactly 12 bytes are
                            // read into buffer.
                            if (receivingDataLength <= 2048L) {
                                // For a length of 0, this read returns 0 and the fill loop is
                                // skipped. readSize then equals the length, so an empty string is
                                // delivered.
                                int readSize = this.inputStream.read(buffer, 0, (int) receivingDataLength);
                                while (readSize > 0 && readSize < receivingDataLength) {
                                    int more = this.inputStream.read(buffer, readSize, (int) receivingDataLength - readSize);
                                    if (more < 0) {
                                        break;
                                    }
                                    readSize += more;
                                }

                                // A body cut short by the end of the stream is not delivered.
                                if (readSize == receivingDataLength) {
                                    actualChat = new String(buffer, 0, readSize);
                                    // Message 2 carries the type in arg1 and the decoded body text
                                    // in obj.
                                    handler.obtainMessage(2, receivingDataType, -1, actualChat).sendToTarget();
                                }
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();

                        // Connection lost
                        Logger.errorWithoutTag("@@ connectionLost");

                        // Message 5 carries the localised lost-connection text under the key
                        // "toast".
                        Message msg = handler.obtainMessage(5);
                        Bundle bundle = new Bundle();
                        bundle.putString("toast", context.getString(R.string.lostconnect));
                        msg.setData(bundle);
                        handler.sendMessage(msg);

                        // A registry value of "1" for this handler restarts listening on this
                        // connector. Any other value, or none after the manager's destroy,
                        // switches SlideShowManager's pendingChat and connectedChat.
                        if ("1".equalsIgnoreCase(SlideShowManager.handlerRegistry.get(handler))) {
                            Logger.verbose("BluetoothConnector_Server", "##### connectionLost FOCUS ON");
                            synchronized (BluetoothConnectorServer.this) {
                                // Restarts only if this thread is still the current one. A thread
                                // already cancelled by start(), connected() or stop() has been
                                // replaced or cleared, so it will not restart listening.
                                if (connectedThread == this) {
                                    BluetoothConnectorServer.this.start();
                                }
                            }
                        } else {
                            Logger.verbose("BluetoothConnector_Server", "##### connectionLost FOCUS OFF");
                            SlideShowManager.pendingChat.start();
                            SlideShowManager.connectedChat.stop();
                            Logger.verbose("BluetoothConnector_Server", "#####  SlideShowManager.mTempConnector_Server = " + SlideShowManager.pendingChat);
                            Logger.verbose("BluetoothConnector_Server", "#####  SlideShowManager.mConnected_Server = " + SlideShowManager.connectedChat);
                        }
                        // Ends the read loop, so the thread finishes after any IOException.
                        break;
                    }
                }
            } catch (Exception e) {
                // Catches failures other than IOException, such as a malformed header number.
                // These end the thread without posting a lost-connection message.
                e.printStackTrace();
            }
        }

        /**
         * Holding this thread's monitor keeps concurrent writes from interleaving their bytes.
         * Message 3 is posted only after a successful flush.
         */
        public final void write(byte[] buffer) {
            try {
                synchronized (this) {
                    this.outputStream.write(buffer);
                    this.outputStream.flush();
                }

                handler.obtainMessage(3, -1, -1, null).sendToTarget();
            } catch (IOException e) {
                Logger.error("BluetoothConnector_Server", "Exception during write" + e);
            }
        }

        /**
         * Closing the socket makes a blocked read in run() throw IOException, so the
         * lost-connection path runs even for an intended cancel.
         */
        public final void cancel() {
            try {
                this.socket.close();
            } catch (IOException e) {
                Logger.error("BluetoothConnector_Server", "close() of connect socket failed" + e);
            }
        }
    }
}
