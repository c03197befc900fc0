package com.pelmevex.app126437.activity.My;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the program launches (the items of one collection folder: extras favorite_id,
 * favorite_name) and whose content no part of this program holds: it opens and shows nothing of
 * its own.
 */
public class CollectFolderItemsActivity extends AppCompatActivity {
}
