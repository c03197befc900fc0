package com.pelmevex.app126437.activity.pangolin;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The articles of the content service, opened by the "tabs_yun_info" route with several tabs and by
 * the "yun_info" route with one (extra "type", a {@link TabType}).
 * No part of this program holds its content: it opens and shows nothing of its own.
 */
public class ArticleActivity extends AppCompatActivity {

    /**
     * How the articles are laid out: one tab per category, or a single list.
     */
    public enum TabType {
        MULTI_TAB,
        SINGLE_TAB
    }
}
