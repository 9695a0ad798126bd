package com.lordedor.office.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.lordedor.office.common.Logger;
import com.lordedor.office.common.MessagePacketBuilder;
import com.lordedor.office.data.BitmapMessage;
import com.lordedor.office.data.DocumentInfoMessage;
import com.lordedor.office.data.PageInfoMessage;
import com.lordedor.office.remote.BluetoothConnectorServer;
import com.lordedor.office.remote.R;
import com.lordedor.office.remote.service.SlideShowControlClient;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class SlideShowManager {
    public static Handler mainHandler = null;
    public static HashMap<Handler, String> handlerRegistry = new HashMap<Handler, String>();
    // 전역 변수
    public static boolean isConnected = false;
    public static int ownerTaskId = 0;
    public static int currentTaskId = 0;
    public static SlideShowHost activeSlideHost = null;
    public static BluetoothConnectorServer pendingChat = null;
    public static BluetoothConnectorServer connectedChat = null;
    public static HashMap<SlideShowHost, String> hostRegistry = new HashMap<SlideShowHost, String>();
    public Activity activity = null;
    public SlideShowHost slideHost = null;
    // Member fields
    private String connectedDeviceName = null;
    public BluetoothAdapter bluetoothAdapter = null;
    public SlideShowControlClient chatService = null;
    public BluetoothConnectorServer chatConnection = null;
    private int currentSlideIndex;

    private	String currentGuid;
    private	int		pageWidth;
    private	int		pageHeight;
    private	Bitmap	slidePageShot;

    /**
     * 블루투스 연결에서 전달되는 메시지 처리
     * <ul>
     * <li>1 : 연결 상태 변경
     * <li>2 : 원격지에서 받은 명령 처리
     * <li>4 : 연결된 블루투스 디바이스 이름 출력
     * <li>5 : 메시지 출력 후 연결 상태 초기화
     * <li>8 : 연결 요청 확인 대화상자
     * </ul>
     */

    @SuppressLint("HandlerLeak")
    public final Handler messageHandler = new Handler() {
        @Override
        public final void handleMessage(Message message) {
            switch (message.what) {
                case 8:
                    connectedDeviceName = message.getData().getString("device_name");
                    if (activity != null) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
                                .setCancelable(false)
                                .setMessage(activity.getResources().getString(R.string.wanttoconnect_en) + " " + connectedDeviceName + activity.getResources().getString(R.string.wanttoconnect_ko) + "?");
                        dialog.setPositiveButton(activity.getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {

                                    @Override
                                    public final void onClick(DialogInterface dialog, int id) {
                                        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.connectedto_en) + " " + connectedDeviceName + activity.getResources().getString(R.string.connectedto_kr), Toast.LENGTH_SHORT).show();
                                        chatConnection.setState(3);
                                        BluetoothConnectorServer.remoteDeviceName = connectedDeviceName;
                                    }

                                })
                                .setNegativeButton(activity.getResources().getString(R.string.button_cancel), new DialogInterface.OnClickListener() {

                                    @Override
                                    public final void onClick(DialogInterface dialog, int id) {
                                        BluetoothConnectorServer debugServer = chatConnection;
                                        debugServer.connectedThread = debugServer.new ConnectedThread(BluetoothConnectorServer.acceptedSocket);
                                        debugServer.connectedThread.start();
                                        debugServer.setState(3);
                                        if (debugServer.connectedThread != null) {
                                            debugServer.connectedThread.cancel();
                                            debugServer.connectedThread = null;
                                        }
                                        if (debugServer.acceptThread != null) {
                                            debugServer.acceptThread.cancel();
                                            debugServer.acceptThread = null;
                                        }
                                        debugServer.setState(0);
                                    }

                                }).show();
                    }
                    break;
                case 5:
                    Toast.makeText(activity, message.getData().getString("toast"), Toast.LENGTH_LONG).show();
                    isConnected = false;
                    ownerTaskId = 0;
                    currentTaskId = 0;
                    return;
                case 3:
                    return;
                case 1:
                    Logger.verbose("SlideShowManager", (new StringBuilder()).append("MESSAGE_STATE_CHANGE: ").append(message.arg1).toString());
                    if (message.arg1 == 3) { // 원격장치 연결 완료
                        ownerTaskId = activity.getTaskId();
                        currentTaskId = activity.getTaskId();
                        isConnected = true;
                        connectedChat = chatConnection;
                    }
                    break;
                case 2:
                    String message1 = (String)message.obj;

                    int message2 = message.arg1;
                    if (ownerTaskId == currentTaskId) {
                        handleRemoteCommand(message2, message1);
                    } else {
                        messageHandler.removeCallbacksAndMessages(null);
                        messageHandler.postDelayed(new FocusTimeoutTask(SlideShowManager.this), 2000L);
                        waitingForFocus = true;
                    }
                    return;
                case 4:
                    connectedDeviceName = message.getData().getString("device_name");
                    Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.connectedto_en) + " " + connectedDeviceName + activity.getResources().getString(R.string.connectedto_kr), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };
    boolean waitingForFocus = true;

    public SlideShowManager(Activity inActivity) {
        activity = inActivity;
        if (activity != null && slideHost == null) {
            slideHost = (SlideShowHost) activity;
            hostRegistry.put(slideHost, "-1");
        }
        if (chatService == null) {
            chatService = new SlideShowControlClient(activity.getApplicationContext(), slideHost);
        }
    }

    public final void handleLifecycle(int eventType) {
        if (eventType == 300) {
            Logger.info("SlideShowManager", "++ ON START ++");
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled() && chatConnection == null) {
                createChatConnection();
                return;
            }
        } else if (eventType == 301) {
            Logger.info("SlideShowManager", "+ ON RESUME +");
            if (activity != null) {
                IntentFilter intentFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
                activity.registerReceiver(bluetoothStateReceiver, intentFilter);
                return;
            }
        } else {
            if (eventType == 303) {
                Logger.info("SlideShowManager", "-- ON STOP --");
                return;
            } else if (eventType == 302) {
                Logger.info("SlideShowManager", "- ON PAUSE -");
                return;
            } else if (eventType == 304) {
                Logger.info("SlideShowManager", "--- ON DESTROY ---");
                sendEvent(304, -1);
                if (chatConnection != null) {
                    chatConnection.stop();
                }
                if (activity != null) {
                    try {
                        activity.unregisterReceiver(bluetoothStateReceiver);
                    } catch (Exception e) {

                    }
                }
                if (chatService != null && chatService.connected) {
                    Logger.info("IRShowControlManager", "~ closeConnection()");
                    chatService.context.unbindService(chatService);
                    chatService.connected = false;
                }
                hostRegistry.remove(slideHost);
                handlerRegistry.remove(messageHandler);
                isConnected = false;
                return;
            } else if (eventType == 100) {
                if (SlideShowControlClient.controlReady) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {

                        @Override
                        public final void run() {
                            Toast.makeText(activity, activity.getResources().getString(R.string.lostconnect), Toast.LENGTH_SHORT).show();
                        }
                    });

                    SlideShowControlClient.controlReady = false;
                    isConnected = false;
                    ownerTaskId = 0;
                    currentTaskId = 0;
                    return;
                }
            } else {
                if (eventType == 2) {
                    ownerTaskId = activity.getTaskId();
                    currentTaskId = activity.getTaskId();
                    return;
                }
                if (eventType == 109) {
                    if (ownerTaskId == currentTaskId) {
                        sendBytes(0, MessagePacketBuilder.buildMessage(302, ""));
                        return;
                    }
                } else if (eventType == 110 && ownerTaskId == currentTaskId) {
                    chatService.sendAction(eventType, -1);
                    sendBytes(0, MessagePacketBuilder.buildMessage(300, ""));
                    return;
                }
            }
        }
    }

    public final void sendEvent(int eventType, int inActivity) {
        if (ownerTaskId == currentTaskId) {
            sendBytes(
                    0,
                    MessagePacketBuilder.buildMessage(301,
                            (new StringBuilder()).append(Integer.toString(eventType)).append("\u0001F").append(Integer.toString(inActivity)).append("\u0001F").toString())
            );
            chatService.sendAction(eventType, inActivity);
        }
    }

    public static int getCurrentTaskId() {
        return currentTaskId;
    }

    public static int getOwnerTaskId() {
        return ownerTaskId;
    }

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                switch (intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 0x80000000)) {
                    case 10:
                        handleLifecycle(304);
                        return;

                    case 13:
                        return;

                    case 12:
                        if (bluetoothAdapter.isEnabled() && chatConnection == null) {
                            createChatConnection();
                            return;
                        }
                        break;

                    default:
                        return;
                }
            }
        }

    };

    private void createChatConnection() {
        Logger.debug("SlideShowManager", "setupChat()");
        chatConnection = new BluetoothConnectorServer(activity.getApplicationContext(), messageHandler);
        handlerRegistry.put(messageHandler, "-1");
    }

    public interface Callback {
    }

    public final void sendBytes(int i, byte[] bytes) {
        if (chatConnection != null) {
            chatConnection.write(bytes);
        }
    }

    private static boolean hasIntFields(String[] fields, int from, int count) {
        if (fields == null || fields.length < from + count) {
            return false;
        }
        for (int i = from; i < from + count; i++) {
            try {
                Integer.parseInt(fields[i]);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    public final void handleRemoteCommand(int command, String message) {
        String[] dataLength = (message == null || message.equals("")) ? null : message.split("\u0001F");

        switch (command) {
            case 77:
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(102)).append("\u0001F").toString()));
                break;

            case 302:
                Logger.debug("SlideShowManager", "TMSG_AO_INK_SAVE: message = " + message);
                if (!hasIntFields(dataLength, 0, 1)) {
                    break;
                }
                int sel = Integer.parseInt(dataLength[0]);
                slideHost.showAction(207, sel);
                break;

            case 101:
                Logger.debug("SlideShowManager", "TMSG_IO_DOCUMENT_INFO: message = " + message);
                DocumentInfoMessage documentInfoMessage = new DocumentInfoMessage();
                documentInfoMessage.title = slideHost.getFileName();
                documentInfoMessage.sheetCount = slideHost.getSlideCount();
                documentInfoMessage.index = slideHost.getStatusInfo(103, 0);
                documentInfoMessage.width = slideHost.getDeviceWidth();
                documentInfoMessage.height = slideHost.getDeviceHeight();
                documentInfoMessage.totalCount = slideHost.getWorkingSlideIndex(); // 작업 중인 슬라이드 인덱스
                documentInfoMessage.extraInfo = slideHost.getAppName();
                sendBytes(0, MessagePacketBuilder.buildPacket(command, documentInfoMessage.serialize().getBytes(StandardCharsets.UTF_8)));
                break;

            case 102:
                Logger.debug("SlideShowManager", "TMSG_IO_PAGE_INFO: message = " + message);
                if (!hasIntFields(dataLength, 0, 3)) {
                    break;
                }
                currentSlideIndex = Integer.parseInt(dataLength[0]);
                pageWidth = Integer.parseInt(dataLength[1]);
                pageHeight = Integer.parseInt(dataLength[2]);
                PageInfoMessage pageInfoMessage = new PageInfoMessage();
                if (currentSlideIndex >= 0) {
                    pageInfoMessage.pageLabel = slideHost.getGUID(currentSlideIndex);
                }
                pageInfoMessage.pageIndex = slideHost.getSlideRealIndex(pageInfoMessage.pageLabel);
                pageInfoMessage.sheetName = slideHost.getSlideNote(pageInfoMessage.pageIndex);
                pageInfoMessage.pageCount = slideHost.isSlideShowHide(currentSlideIndex) ? 1 : 0;
                sendBytes(0, MessagePacketBuilder.buildPacket(command, pageInfoMessage.serialize().getBytes(StandardCharsets.UTF_8)));

                if (pageWidth > 0 && pageHeight > 0) {
                    slidePageShot = slideHost.getSlidePageShot(pageInfoMessage.pageIndex, pageWidth, pageHeight);
                }
                BitmapMessage bitmapMessage = new BitmapMessage(slidePageShot);
                bitmapMessage.fileName = pageInfoMessage.pageLabel;
                sendBytes(0, MessagePacketBuilder.buildPacket(104, bitmapMessage.getMessageBytes()));
                break;

            case 103:
                String[] guidTable = slideHost.getGUIDTable();
                StringBuilder builder = new StringBuilder();

                if (guidTable != null && guidTable.length > 0) {
                    int length = guidTable.length;
                    for (String guid : guidTable) {
                        builder.append(guid).append("\u0001F");
                    }

                    int[] indices = new int[guidTable.length];
                    for (int i = 0; i < length; i++) {
                        indices[i] = slideHost.getSlideRealIndex(guidTable[i]);
                    }
                    slideHost.getSlideCount();
                    sendBytes(0, MessagePacketBuilder.buildMessage(command, builder.toString()));
                    builder.delete(0, builder.length());

                    for (int index : indices) {
                        builder.append(Integer.toString(index)).append("\u0001F");
                    }

                    sendBytes(0, MessagePacketBuilder.buildMessage(107, builder.toString()));
                }
                break;

            case 105:
                int deviceWidth = slideHost.getDeviceWidth();
                int deviceHeight = slideHost.getDeviceHeight();
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(deviceWidth)).append("\u0001F").append(Integer.toString(deviceHeight)).toString()));
                break;

            case 106:
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(slideHost.getStatusInfo(103, 0))).append("\u0001F").toString()));
                break;

            case 108:
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(slideHost.getSlideBeginIndex())).append("\u0001F").toString()));
                break;

            // 이전 페이지 정보
            case 109:
                Logger.debug("SlideShowManager", "TMSG_IO_PREV_PAGE_INFO: message = " + message);
                if (!hasIntFields(dataLength, 1, 2)) {
                    break;
                }
                currentGuid = dataLength[0];
                pageWidth = Integer.parseInt(dataLength[1]);
                pageHeight = Integer.parseInt(dataLength[2]);
                PageInfoMessage pageInfo = new PageInfoMessage();
                pageInfo.pageLabel = currentGuid;
                pageInfo.pageIndex = slideHost.getSlideRealIndex(pageInfo.pageLabel);
                pageInfo.sheetName = slideHost.getSlideNote(pageInfo.pageIndex);
                pageInfo.pageCount = slideHost.isSlideShowHide(pageInfo.pageIndex) ? 1 : 0;

                sendBytes(0, MessagePacketBuilder.buildPacket(command, pageInfo.serialize().getBytes(StandardCharsets.UTF_8)));

                if (pageWidth > 0 && pageHeight > 0) {
                    slidePageShot = slideHost.getPrevPageShot(pageWidth, pageHeight);
                }
                BitmapMessage prevBitmapMessage = new BitmapMessage(slidePageShot);
                prevBitmapMessage.fileName = pageInfo.pageLabel;
                sendBytes(0, MessagePacketBuilder.buildPacket(104, prevBitmapMessage.getMessageBytes()));

                break;

            // 다음 페이지 정보를 전달
            case 110:
                Logger.debug("SlideShowManager", "TMSG_IO_NEXT_PAGE_INFO: message = " + message);
                if (!hasIntFields(dataLength, 1, 2)) {
                    break;
                }
                currentGuid = dataLength[0];
                pageWidth = Integer.parseInt(dataLength[1]);
                pageHeight = Integer.parseInt(dataLength[2]);
                PageInfoMessage next = new PageInfoMessage();
                next.pageLabel = currentGuid;
                next.pageIndex = slideHost.getSlideRealIndex(next.pageLabel);
                next.sheetName = slideHost.getSlideNote(next.pageIndex);
                next.pageCount = slideHost.isSlideShowHide(next.pageIndex) ? 1 : 0;

                sendBytes(0, MessagePacketBuilder.buildPacket(command, next.serialize().getBytes(StandardCharsets.UTF_8)));

                if (pageWidth > 0 && pageHeight > 0)
                    slidePageShot = slideHost.getNextPageShot(pageWidth, pageHeight);
                BitmapMessage nextPage = new BitmapMessage(slidePageShot);
                nextPage.fileName = next.pageLabel;
                sendBytes(0, MessagePacketBuilder.buildPacket(104, nextPage.getMessageBytes()));

                break;

            // 이전 페이지 GUID 스트링 전달
            case 111:
                Logger.debug("SlideShowManager", "TMSG_IO_PREV_GUID: message = " + message);
                currentGuid = slideHost.getPrevGUID();
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(currentGuid).append("\u0001F").toString()));
                break;

            // 다음 페이지 GUID 스트링 전달
            case 112:
                Logger.debug("SlideShowManager", "TMSG_IO_NEXT_GUID: message = " + message);
                currentGuid = slideHost.getNextGUID();
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(currentGuid).append("\u0001F").toString()));
                break;

            case 201:
                int start = slideHost.showAction(201, -1);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(start)).append("\u0001F").toString()));
                break;

            case 202:
                int stop = slideHost.showAction(202, -1);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(stop)).append("\u0001F").toString()));
                break;

            case 203:
                if (!hasIntFields(dataLength, 0, 1)) {
                    break;
                }
                currentSlideIndex = Integer.parseInt(dataLength[0]);
                int pause = slideHost.showAction(203, currentSlideIndex);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(pause)).append("\u0001F").toString()));
                break;

            case 207:
                if (!hasIntFields(dataLength, 0, 1)) {
                    break;
                }
                int penColor =  Integer.parseInt(dataLength[0]);
                int penColorFeedback = slideHost.setPenColor(penColor);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(penColorFeedback)).append("\u0001F").toString()));
                break;

            case 204:
                if (!hasIntFields(dataLength, 0, 1)) {
                    break;
                }
                int inking = Integer.parseInt(dataLength[0]);
                int pointerStyle = slideHost.setPointerStyle(inking);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(pointerStyle)).append("\u0001F").toString()));
                break;

            case 206:
                if (!hasIntFields(dataLength, 0, 1)) {
                    break;
                }
                int inkwidth =  Integer.parseInt(dataLength[0]);
                int inkWidthFeedback = slideHost.setPenStyle(inkwidth);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(inkWidthFeedback)).append("\u0001F").toString()));
                break;

            case 205:
                if (!hasIntFields(dataLength, 0, 3)) {
                    break;
                }
                int flush = Integer.parseInt(dataLength[0]);
                int feedback = Integer.parseInt(dataLength[1]);
                int params = Integer.parseInt(dataLength[2]);
                slideHost.dispatchEvent(flush, feedback, params);
                break;

            case 208:
                int btnStartSemananti = slideHost.showAction(200, 0);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(btnStartSemananti)).append("\u0001F").toString()));
                break;

            case 209:
                int btnStopSemananti = slideHost.showAction(204, 0);
                sendBytes(0, MessagePacketBuilder.buildMessage(command, (new StringBuilder()).append(Integer.toString(btnStopSemananti)).append("\u0001F").toString()));
                break;
        }
    }

    /**
     * Status callbacks of a slide show host; every method has a default, so a host overrides only
     * what it needs (none are declared yet).
     */
    public interface StatusChangeListener {
    }
}
