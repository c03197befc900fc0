package com.pelmevex.app126437.fragment.chat;

import android.os.Bundle;

/**
 * The red-packet form for a group: a total shared by a number of packets.
 */
public class sendGroupRedPacketFragment extends BaseSendRedPacketFragment {

    public static sendGroupRedPacketFragment newInstance(Bundle bundle) {
        sendGroupRedPacketFragment fragment = new sendGroupRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isGroup() {
        return true;
    }
}
