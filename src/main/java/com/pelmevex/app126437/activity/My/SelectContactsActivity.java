package com.pelmevex.app126437.activity.My;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.List;

/**
 * The screen for picking people to mention. Its content (the contact list) is not held by any part
 * of this program: the screen opens and shows nothing of its own, so the listener it was opened
 * with is kept but not called.
 */
public class SelectContactsActivity extends AppCompatActivity {

    private static GetDataListener<List<ContactsDetailEntity>> callBack;

    /**
     * Opens the picker from the post editor; listener receives the people picked.
     */
    public static void navToActivityFromForum(Context context, GetDataListener<List<ContactsDetailEntity>> listener) {
        callBack = listener;
        Intent intent = new Intent(context, SelectContactsActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            callBack = null;
        }
    }
}
