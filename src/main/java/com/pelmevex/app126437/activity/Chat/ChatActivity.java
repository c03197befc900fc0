package com.pelmevex.app126437.activity.Chat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat screen with one user. Its content (the message list and the input bar) is not held by
 * any part of this program: the screen keeps whom it was opened for ("uid", "nickname" extras)
 * and shows an empty message list.
 */
public class ChatActivity extends AppCompatActivity {

    /**
     * The uid of the user the open chat screen talks to, as the "uid" extra gave it.
     */
    public static String toUserUid = "";

    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String uid = getIntent().getStringExtra("uid");
        toUserUid = uid == null ? "" : uid;
        String nickname = getIntent().getStringExtra("nickname");
        if (nickname != null && !nickname.isEmpty()) {
            setTitle(nickname);
        }
        RecyclerView recyclerView = new RecyclerView(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        setContentView(recyclerView);
    }

    /**
     * The layout manager of the message list.
     */
    public LinearLayoutManager getListView() {
        return layoutManager;
    }
}
