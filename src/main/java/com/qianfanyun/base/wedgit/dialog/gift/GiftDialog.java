package com.qianfanyun.base.wedgit.dialog.gift;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.gift.GiftSourceEntity;

/**
 * The gift panel (send a gift to a user, a post or a pai) that the program opens and whose content
 * no part of this program holds: it opens for the given gift source and shows nothing of its own.
 */
public class GiftDialog extends DialogFragment {

    public static final String TAG = "GiftDialog";

    /** Opens the panel for the gift source (who gets the gift, and for what). */
    public void show(FragmentManager manager, GiftSourceEntity sourceEntity) {
        Bundle args = new Bundle();
        args.putSerializable("gift_source", sourceEntity);
        setArguments(args);
        show(manager, TAG);
    }
}
