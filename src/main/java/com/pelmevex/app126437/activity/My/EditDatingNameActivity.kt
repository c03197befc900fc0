/*
 * Lets the user edit a dating nickname. The field is prefilled from the "name" extra, and tapping
 * a suggestion from the "list" extra fills it too. A watcher checks each edit against a 2 to 12
 * character range and enables or disables saving. Saving, from the button or from the dialog shown
 * on back, goes through updateName, and UpdateNameCallback closes the screen after success.
 */
package com.pelmevex.app126437.activity.My

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.Toast
import com.qianfanyun.base.apiservice.UserService
import com.pelmevex.app126437.R
import com.pelmevex.app126437.activity.adapter.EditDatingNameAdapter
import com.pelmevex.app126437.databinding.ActivityEditDatingnameBinding
import com.pelmevex.app126437.wedgit.AutoLineFeedLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.wangjing.utilslibrary.FastClickUtils
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog as CustomTwoButtonDialog
import network.RetrofitManager as RetrofitUtils

class EditDatingNameActivity : BaseActivity() {

    // inflate the view binding reflectively and install it as the content view
    val binding by lazy {
        val inflated = ActivityEditDatingnameBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityEditDatingnameBinding
        initExtraViews()
        setContentView(inflated.root)
        inflated
    }
    /**
     * True only while the current text passed the length check or a suggestion was picked;
     * onBackPressed reads it to decide whether to offer saving.
     */
    private var nameValid = false
    lateinit var mAdapter: EditDatingNameAdapter

    override fun setAppTheme() {
    }

    override fun init(savedInstanceState: Bundle?) {
        // The watcher is attached further down, so this preset text runs no validation: nameValid
        // stays false and the save button keeps its layout state until the user edits or picks a
        // suggestion.
        binding.nicknameInput.text = intent?.getStringExtra("name") ?: ""

        binding.nameRecyclerView.layoutManager =
            AutoLineFeedLayoutManager()
        // The flag is set first, then setText fires afterTextChanged, which rechecks the length
        // and may overwrite it; for example, a one-character suggestion ends with nameValid false.
        mAdapter = EditDatingNameAdapter(this) { data ->
            nameValid = true
            binding.nicknameInput.setText(data)
        }
        binding.nameRecyclerView.adapter = mAdapter

        binding.nicknameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                //监听文本改变之后的
                if (p0?.isEmpty() != false) {
                    nameValid = false
                    binding.nicknameInput.hint = resources.getString(R.string.set_dating_nickname)
                    canEnabled(false)
                } else {
                    // Length is counted in chars. "A" (1) and any 13-char name are rejected with a
                    // toast, while "Ann" (3) enables saving; the toast repeats on every edit that
                    // stays out of range.
                    if (p0.length < 2) {
                        nameValid = false
                        Toast.makeText(mContext, resources.getString(R.string.low_limit), Toast.LENGTH_SHORT).show()
                        canEnabled(false)
                    } else if (p0.length > 12) {
                        nameValid = false
                        Toast.makeText(mContext, resources.getString(R.string.most_limit), Toast.LENGTH_SHORT).show()
                        canEnabled(false)
                    } else {
                        nameValid = true
                        canEnabled(true)
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        })

        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        binding.saveButton.setOnClickListener {
            updateName()
        }
        binding.copyButton.setOnClickListener {
            val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("username", "${binding.nicknameInput.text}"))
            Toast.makeText(mContext, resources.getString(R.string.dating_nickname_copy), Toast.LENGTH_SHORT)
                .show()
        }


        // setData is called only when the caller passed a "list" extra.
        intent?.getStringArrayListExtra("list")?.let {
            mAdapter.setData(it)
        }

    }

    /**
     * Besides enabling or disabling, the text color is swapped between two fixed values so the
     * disabled state looks different.
     */
    fun canEnabled(canClick: Boolean) {
        if (canClick) {
            binding.saveButton.isEnabled = true
            binding.saveButton.setTextColor(Color.parseColor("#666666"))
        } else {
            binding.saveButton.isEnabled = false
            binding.saveButton.setTextColor(Color.parseColor("#80666666"))
        }
    }

    /**
     * Only valid text makes leaving ask first. Save sends the name and leaves finishing to the
     * callback; Cancel closes without saving.
     */
    override fun onBackPressed() {
        if (nameValid) {
            val n = CustomTwoButtonDialog(this)
            n.showInfo(
                resources.getString(R.string.dialog_nearby_hint_hint),
                resources.getString(R.string.dating_nickname_save),
                resources.getString(R.string.save),
                resources.getString(R.string.cancel)
            )
            n.confirmButton.setOnClickListener {
                n.dismiss()
                updateName()
            }
            n.cancelButton.setOnClickListener {
                n.dismiss()
                finish()
            }
        } else {
            finish()
        }

    }


    fun updateName() {
        // When FastClickUtils reports a fast click, no request is sent, which guards against
        // duplicate submissions from rapid taps.
        if (FastClickUtils.isFastClick()) {
            return
        }
        val name = binding.nicknameInput.text.toString()
        val apiService =
            RetrofitUtils.getInstance().create(UserService::class.java).updateDatingNickname(name)

        // The safe call skips sending if no Call is returned; the callback keeps the name so it
        // can publish it after success.
        apiService?.enqueue(UpdateNameCallback(name, this@EditDatingNameActivity))
    }
}
