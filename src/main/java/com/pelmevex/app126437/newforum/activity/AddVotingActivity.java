package com.pelmevex.app126437.newforum.activity;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;

/**
 * A screen that the program launches and whose content no part of this program holds: it opens
 * and shows nothing of its own. Its navigator keeps what the opener handed it (the vote item, and
 * the listener a vote would be handed to).
 */
public class AddVotingActivity extends AppCompatActivity {

    public static final Navigator Instance = new Navigator();

    public static final class Navigator {
        /** Set by navToActivity before launch; the last caller's values apply. */
        public boolean isEdit;
        public boolean canDelete;
        public ForumItemEntity voteItem;
        public GetDataListener<ForumItemEntity> callBack;

        private Navigator() {
        }

        public void navToActivity(Context context, boolean isEdit, boolean canDelete, ForumItemEntity voteItem,
                                  GetDataListener<ForumItemEntity> callBack) {
            this.isEdit = isEdit;
            this.canDelete = canDelete;
            this.voteItem = voteItem;
            this.callBack = callBack;
            context.startActivity(new Intent(context, AddVotingActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            Instance.callBack = null;
        }
    }
}
