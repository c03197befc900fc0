package com.pelmevex.app126437.activity.My;

import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A screen that the program launches and whose content no part of this program holds: it opens
 * and shows nothing of its own. The fields are the views that JoinBoardActivity_ViewBinding fills.
 */
public class JoinBoardActivity extends AppCompatActivity {
    public ImageView backIv;
    public RecyclerView rv;
}
