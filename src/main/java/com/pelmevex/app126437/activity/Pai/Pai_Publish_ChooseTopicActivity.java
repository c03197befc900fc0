package com.pelmevex.app126437.activity.Pai;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.pai.InfoFlowTopicEntity;

/**
 * A screen that the program launches and whose content no part of this program holds: it opens
 * and shows nothing of its own. Its navigator keeps the listener a chosen topic would be handed to.
 */
public class Pai_Publish_ChooseTopicActivity extends AppCompatActivity {

    /** Set by navToActivity before launch; the last caller's listener applies. */
    public static GetDataListener<InfoFlowTopicEntity> callBack;

    public static void navToActivity(Context context, GetDataListener<InfoFlowTopicEntity> listener) {
        callBack = listener;
        context.startActivity(new Intent(context, Pai_Publish_ChooseTopicActivity.class));
    }
}
