package com.pelmevex.app126437.activity.baiduinfoflowmodule;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the program launches (the detail of a Baidu content-feed item, with its url, title
 * and id as extras) and whose content no part of this program holds: it opens and shows nothing of
 * its own.
 */
public class BaiduInfoFlowDetailActivity extends AppCompatActivity {
}
