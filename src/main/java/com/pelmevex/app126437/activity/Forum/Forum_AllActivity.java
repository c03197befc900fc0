package com.pelmevex.app126437.activity.Forum;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelmevex.app126437.R;

/**
 * A screen that the program launches (the list of all boards) and whose content no part of this
 * program holds: it opens and shows nothing of its own. The fields and onClick are what
 * Forum_AllActivity_ViewBinding fills and calls.
 */
public class Forum_AllActivity extends AppCompatActivity {
    public RecyclerView parent_forum_recyclerview;
    public RecyclerView child_forum_recyclerview;
    public FloatingActionButton iv_publish;

    public void onClick(View view) {
        if (view.getId() == R.id.btn_finish) {
            finish();
        }
    }
}
