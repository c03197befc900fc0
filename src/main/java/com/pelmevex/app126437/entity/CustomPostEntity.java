package com.pelmevex.app126437.entity;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;

/**
 * desc :自定义帖子
 */
public class CustomPostEntity {

    /**
     * Maps style to a layout: 3 gives style_three, 2 gives style_one and 1 gives style_two. Any
     * other value, 0 included, falls back to style_three.
     */
    public int getLayoutId() {
        if(style == 3){
             return R.layout.new_post_style_three;
        }else if(style == 2){
             return R.layout.new_post_style_one;
        }else if(style == 1){
             return R.layout.new_post_style_two;
        }
        return R.layout.new_post_style_three;
    }
    public double currentShow = 0.3;
    public int postContentHeight;//当前的高度
    public PaiNewDetailEntity paiNewDetailEntity;// 详情实体
    public String webUrl = "";// 配置web
    public boolean isHidenContent;// 是否隐藏内容


    /**
     * //来自哪里: 0 //0=>帖子详情 //1=>话题列表  //2=>帖子列表  //3=>精选首页
     * 如果用在了  可能 需要在外面  重置它 因为是公用的
     */
    public int from = 0;
    /**
     * 样式:3 //3=>帖子3,默认  //2=>帖子1 //1=>帖子2
     */
    public int style = 3;

}
