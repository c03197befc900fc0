package com.pelmevex.app126437.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import api.UserApi;
import callback.ApiCallback;
import network.RetrofitManager;
import retrofit2.Call;

/**
 * Register step 2, opened by RegistIdentifyPhoneActivity with the phone ("regist_phone") the SMS code went to; this
 * part of the program doesn't hold its content. It has the site check the typed code (the site then lets the phone
 * go on a new account) and hands the phone on to RegistUserInfoActivity ("regist_key_phone_number").
 */
public class RegistFillCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_fill_code);
        String phone = getIntent().getStringExtra("regist_phone");
        EditText code = findViewById(R.id.et_verify_code);
        findViewById(R.id.btn_next).setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("verifyCode", code.getText().toString().trim());
            RetrofitManager.getInstance().create(UserApi.class).verifySmsCode(map).enqueue(new ApiCallback<BaseEntity<String>>() {
                @Override
                public void onSuc(BaseEntity<String> response) {
                    startActivity(new Intent(RegistFillCodeActivity.this, RegistUserInfoActivity.class).putExtra("regist_key_phone_number", phone));
                    finish();
                }

                @Override
                public void onOtherRet(BaseEntity<String> response, int ret) {
                }

                @Override
                public void onFail(Call<BaseEntity<String>> call, Throwable t, int httpCode) {
                    Toast.makeText(RegistFillCodeActivity.this, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                }
            });
        });
    }
}
