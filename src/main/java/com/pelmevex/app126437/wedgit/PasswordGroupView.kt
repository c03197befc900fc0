/*
 * Collects a four-digit numeric code across four single-character boxes. All boxes share one
 * cursor, index, and one buffer, entered. Whichever box receives text, its first character goes
 * into the next free slot, and then every box is rewritten from the buffer. Backspace is caught at
 * the view level to empty the last filled slot. When all slots are filled, the joined code is
 * passed to onInputPasswordSuccess.
 */
package com.pelmevex.app126437.wedgit

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.widget.EditText
import android.widget.LinearLayout
import com.pelmevex.app126437.R
import com.wangjing.utilslibrary.DensityUtils
import com.wangjing.utilslibrary.KeyboardUtils

class PasswordGroupView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val passwordLength: Int = 4
    /**
     * Count of filled slots and the position the next character goes into, from 0 to
     * passwordLength.
     */
    private var index: Int = 0
    private var entered: Array<String> = Array(passwordLength) { "" }
    private val inputs: ArrayList<EditText> = arrayListOf()
    private val watchers: ArrayList<TextWatcher> = arrayListOf()
    var onInputPasswordSuccess: (String) -> Unit = {}

    init {
        this.orientation = HORIZONTAL
        var editText: EditText
        for (i in 0 until passwordLength) {
            val td = object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Only the first character of the changed box's text is stored, at
                    // entered[index], even when that box is not the one at index.
                    if (index < passwordLength && !s.isNullOrEmpty()) {
                        entered[index] = s!!.toString().substring(0, 1)
                        index++
                    }
                    // Watchers are detached during setText, or the rewrite would re-enter
                    // onTextChanged and fill further slots. The rewrite also moves the typed
                    // character into slot order.
                    inputs.forEachIndexed { indexed, editText ->
                        editText.removeTextChangedListener(watchers[indexed])
                        editText.setText(entered[indexed])
                        editText.addTextChangedListener(watchers[indexed])
                    }
                    // Once full, any later change still arrives here and reports the same code
                    // again, because index no longer advances.
                    if (index >= passwordLength) {
                        notifyPasswordComplete()
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }
            }
            editText = EditText(context).apply {
                setBackgroundResource(R.drawable.bg_corner_4_ededed)
                val size = DensityUtils.dp2px(context, 43f)
                val lp = LayoutParams(size, size)
                if (i < passwordLength - 1) {
                    lp.rightMargin = DensityUtils.dp2px(context, 8f)
                }
                layoutParams = lp
                isCursorVisible = false
                setTextIsSelectable(false)
                isLongClickable = false
                textSize = 17f
                gravity = Gravity.CENTER
                inputType = InputType.TYPE_CLASS_NUMBER
                addTextChangedListener(td)
            }
            watchers.add(td)
            inputs.add(editText)
            this.addView(editText)
        }
        postDelayed({ KeyboardUtils.showSoftInput(inputs[0]) }, 200)
    }


    /**
     * 监听键盘事件
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only DEL key-down is handled: the last filled slot and its box are emptied with the
        // watcher detached. The event is consumed even when nothing is left to delete; other
        // events use default dispatch.
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (this.index >= 1) {
                        inputs[this.index - 1].removeTextChangedListener(watchers[this.index - 1])
                        inputs[this.index - 1].setText("")
                        entered[this.index - 1] = ""
                        inputs[this.index - 1].addTextChangedListener(watchers[this.index - 1])
                        this.index--
                    }
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * 清除全部输入的密码
     */
    fun clear() {
        // The cursor and buffer are reset, and the boxes are blanked with watchers detached so the
        // blanking is not read as input.
        index = 0
        entered = Array(passwordLength) { "" }
        inputs.forEachIndexed { indexed, editText ->
            editText.removeTextChangedListener(watchers[indexed])
            editText.setText("")
            editText.addTextChangedListener(watchers[indexed])
        }
    }

    private fun notifyPasswordComplete() {
        // Joins the slots in order, so "1","2","3","4" gives "1234".
        onInputPasswordSuccess(entered.mapIndexed { _, item -> item }.reduce { acc, s -> acc + s })
    }
}
