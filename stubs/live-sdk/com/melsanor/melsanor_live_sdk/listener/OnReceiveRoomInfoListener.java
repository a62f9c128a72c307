// Stand-in for the live and replay video SDK: delivery of the room information.
package com.melsanor.melsanor_live_sdk.listener;

import com.melsanor.melsanor_live_sdk.listener.entity.Room;

public interface OnReceiveRoomInfoListener {
    void onReceivedRoomInfo(Room room);
}
