package com.pelmevex.app126437.activity.Chat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The page of a service account, opened from its avatar in a chat ("service_id" extra).
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class ServiceDetailActivity extends AppCompatActivity {
}
