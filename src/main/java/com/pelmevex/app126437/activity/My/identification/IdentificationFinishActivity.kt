/*
 * Shows a completion screen that closes itself after a countdown, or earlier when the user taps
 * back or confirm. init connects both buttons and starts a CountDownHelper that runs for show_time
 * milliseconds with 1000 ms ticks. Each tick writes the remaining whole seconds into tvCountDown.
 * The buttons and the end of the countdown all send message 1 to handler, which cancels the timer,
 * posts TimerEvent(0) on the application bus and finishes the activity.
 */
package com.pelmevex.app126437.activity.My.identification

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import com.pelmevex.app126437.MyApplication
import com.pelmevex.app126437.databinding.ActivityIdentificationFinishBinding
import com.pelmevex.app126437.wedgit.AppCountDownTimer
import com.qianfanyun.base.base.BaseActivity
import event.TimerEvent

class IdentificationFinishActivity : BaseActivity() {

    var myCountDownTimer: CountDownHelper? = null
    /**
     * In milliseconds; with 1000 ms ticks, the value 6000 keeps the screen up for about six
     * seconds.
     */
    var show_time: Long = 6000

    /**
     * 通过反射调用 inflate 创建布局并设置为内容视图
     */
    val binding: ActivityIdentificationFinishBinding by lazy {
        // The lazy block calls setContentView, so the layout only appears on screen when binding
        // is first read, which happens in init. initExtraViews runs just before the view is set.
        val viewBinding = ActivityIdentificationFinishBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityIdentificationFinishBinding
        initExtraViews()
        setContentView(viewBinding.root)
        viewBinding
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }

        binding.tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }

        myCountDownTimer = CountDownHelper(show_time, 1000)
        myCountDownTimer!!.start()
    }

    /**
     * Message 1 is the shared exit path for both buttons and the timer's onFinish; messages with
     * any other what value are ignored.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // The timer is cancelled and cleared first so that it cannot tick or finish again
                // while the activity is closing.
                if (myCountDownTimer != null) {
                    myCountDownTimer?.cancel()
                    myCountDownTimer = null
                }
                MyApplication.getBus().post(TimerEvent(0))
                finish()
            }
        }
    }

    override fun setAppTheme() {
    }

    private fun onBackClick(view: View) {
        handler.sendEmptyMessage(1)
    }

    private fun onConfirmClick(view: View) {
        handler.sendEmptyMessage(1)
    }

    inner class CountDownHelper(millisInFuture: Long, countDownInterval: Long) :
        AppCountDownTimer(millisInFuture, countDownInterval)
    {

        /**
         * 倒计时每次回调，刷新剩余秒数
         */
        override fun onTick(millisUntilFinished: Long) {
            try {
                // Integer division drops the fraction, so 4500 ms remaining is shown as 4.
                binding.tvCountDown.text = (millisUntilFinished / 1000).toString() + "s后自动返回"
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * 倒计时结束
         */
        override fun onFinish() {
            handler.sendEmptyMessage(1)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Also stops the timer when the activity is destroyed without going through handler, so
        // its callbacks no longer reach the views.
        if (myCountDownTimer != null) {
            myCountDownTimer?.cancel()
            myCountDownTimer = null
        }
    }
}
