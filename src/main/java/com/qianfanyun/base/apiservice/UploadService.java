package com.qianfanyun.base.apiservice;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.upload.UploadTokenEntity;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The site's upload paths: the token for an upload to the site's file storage (Qiniu).
 */
public interface UploadService {

    /** A token for the signed-in user's upload of files of one kind (type 0 pictures, 1 videos). */
    @GET("upload/qiniu-token")
    Call<BaseEntity<UploadTokenEntity>> getQiniuToken(@Query("type") int type);
}
