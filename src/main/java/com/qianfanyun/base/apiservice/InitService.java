package com.qianfanyun.base.apiservice;

import com.pelmevex.app126437.entity.login.CountryDetailEntity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.BaseSettingDataEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The site's account-help paths: the tip under the register and bind-phone forms, and the
 * countries and regions offered for phone numbers.
 */
public interface InitService {

    @GET("site/find-pwd")
    Call<BaseEntity<FindPwdEntity>> findPwd();

    @GET("site/countries")
    Call<BaseEntity<List<CountryDetailEntity>>> getCountries();

    /** The site's base setting (switches and texts the screens read through BaseSettingUtils). */
    @GET("site/base-setting")
    Call<BaseEntity<BaseSettingDataEntity>> getBaseSetting();
}
