package com.pelmevex.app126437.newforum.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevex.app126437.entity.live.LiveGoodsEntity;

import java.util.List;

/**
 * A screen that the program launches and whose content no part of this program holds: it opens
 * and shows nothing of its own. hasChooseList holds the goods chosen before it opened (shown as
 * chosen by AddGoodsAdapter).
 */
public class AddGoodsActivity extends AppCompatActivity {

    public static List<LiveGoodsEntity> hasChooseList;
}
