package com.qianfanyun.base.entity.pai;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A pai (short post) being published: the files it uploads. */
public class PaiPublishPageData implements Serializable {
    public List<FileEntity> fileEntityList = new ArrayList<>();
}
