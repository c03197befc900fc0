package com.pelmevex.app126437.fragment.chat;

import android.os.Bundle;

/**
 * The red-packet form for one person (a chat): one packet.
 */
public class sendPersonRedPacketFragment extends BaseSendRedPacketFragment {

    public static sendPersonRedPacketFragment newInstance(Bundle bundle) {
        sendPersonRedPacketFragment fragment = new sendPersonRedPacketFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isGroup() {
        return false;
    }
}
