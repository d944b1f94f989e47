/*
 * Binds a phone number using an SMS code. The request button checks the number format, then calls
 * userService.bindPhoneH5 with the action "get_code". On success it starts a one-second countdown
 * on a background thread, which posts label updates to the UI thread and re-enables the button at
 * the end. The bind button checks that phone and code are filled in and that the code has 4 or 6
 * characters, then calls bindPhoneH5 with "check_code". On success it restarts the app at
 * SplashActivity in a fresh task, and both calls hide their load dialog in every callback.
 */
package com.zallero.findmee.home.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView

import com.blankj.utilcode.util.BarUtils
import com.zallero.findmee.R
import com.bramemex.ziya.app.ui.activity.SplashActivity
import com.zallero.findmee.base.LoadDialog
import com.bramemex.ziya.common.base.MichatBaseActivity
import com.bramemex.ziya.common.callback.ReqCallback
import com.bramemex.ziya.common.share.ThreadManager
import com.zallero.findmee.login.entity.BindPhoneBean
import com.zallero.findmee.login.ui.widget.LoginBgView
import com.bramemex.ziya.personal.service.UserService
import com.bramemex.ziya.utils.LifeCycleUtil
import com.bramemex.ziya.utils.ProgressDialogUtils
import com.bramemex.ziya.utils.ToastUtil

import java.text.MessageFormat

class BindPhoneActivity2 : MichatBaseActivity() {
    private val userService = UserService()
    /**
     * Seconds left in the resend countdown. The countdown thread decrements it, and the UI-thread
     * reset at the end of sendSmsSuccess writes it.
     */
    private var countdownSeconds = 60

    @BindView(R.id.loginBgView)
    lateinit var loginBgView: LoginBgView

    @BindView(R.id.input_phone_et)
    lateinit var inputPhoneEt: EditText

    @BindView(R.id.input_code_et)
    lateinit var inputCodeEt: EditText

    @BindView(R.id.requestCodeBtn)
    lateinit var requestCodeBtn: TextView

    @BindView(R.id.tv_bind_phone)
    lateinit var tvBindPhone: TextView

    override fun hasTitleBar(): Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_bind_phone2
    }

    override fun initView() {
        BarUtils.setStatusBarLightMode(this, true)
        BarUtils.transparentStatusBar(this)
        // The two fixed color sets are shuffled and the first is used, so each launch picks one of
        // the two at random.
        val colors = mutableListOf<IntArray>()
        colors.add(intArrayOf(-1089, -7990, -19000, -3749377))
        colors.add(intArrayOf(-2818080, -2690561, -1977857, -80129))
        colors.shuffle()
        loginBgView.setColors(colors[0])
    }

    override fun initData() {
        requestCodeBtn.setOnClickListener {
            val phone: String = inputPhoneEt.text.toString()
            // judgePhoneNums shows its own toast on failure, so the click only returns.
            if (!judgePhoneNums(phone)) {
                return@setOnClickListener
            }
            LoadDialog.showLoadDialog(supportFragmentManager, "正在发送...", false)
            userService.bindPhoneH5("get_code", phone, "", object : ReqCallback<BindPhoneBean> {
                override fun onSuccess(response: BindPhoneBean?) {
                    LoadDialog.hideLoadDialog()
                    ToastUtil.showShortToastCenter(response?.content)
                    sendSmsSuccess()
                }

                override fun onFail(errorCode: Int, msg: String) {
                    LoadDialog.hideLoadDialog()
                    ToastUtil.showShortToastCenter(msg)
                }
            })
        }

        tvBindPhone.setOnClickListener {
            val phone = inputPhoneEt.text.toString()
            val code = inputCodeEt.text.toString()
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {
                // Only codes of 4 or 6 characters are sent. For example, "12345" is rejected here
                // without a network call, and no check is made that the characters are digits.
                if (code.length != 4 && code.length != 6) {
                    ToastUtil.showShortToastCenter("验证码输入不正确，请重新输入！")
                } else {
                    LoadDialog.showLoadDialog(supportFragmentManager, "正在登录...")
                    userService.bindPhoneH5(
                        "check_code", phone, code, object : ReqCallback<BindPhoneBean> {
                            override fun onSuccess(response: BindPhoneBean?) {
                                LoadDialog.hideLoadDialog()
                                ToastUtil.showShortToastCenter(response?.content)
                                val intent =
                                    Intent(this@BindPhoneActivity2, SplashActivity::class.java)
                                // NEW_TASK together with CLEAR_TASK removes every existing
                                // activity of the task, so pressing back from SplashActivity
                                // cannot return to this screen.
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                                startActivity(intent)
                                ProgressDialogUtils.closeProgressDialog()
                                finish()
                            }

                            override fun onFail(errorCode: Int, msg: String) {
                                LoadDialog.hideLoadDialog()
                                ToastUtil.showShortToastCenter(msg)
                            }
                        })
                }
            } else {
                ToastUtil.showShortToastCenter("手机号和验证码不能为空！")
            }

        }
    }

    private fun sendSmsSuccess() {
        // The button is disabled before the thread starts, so a second click cannot start another
        // countdown while one is running.
        requestCodeBtn.isClickable = false
        requestCodeBtn.text = MessageFormat.format("发送验证码({0})", countdownSeconds)

        Thread(Runnable {
            // The loop ends when the count reaches 0 or the activity is finishing. Each pass posts
            // a label update, sleeps one second and then decrements, so a count of 60 runs for
            // about a minute.
            while (countdownSeconds > 0 && !LifeCycleUtil.isFinishing(this@BindPhoneActivity2)) {
                ThreadManager.runOnUiThread(Runnable {
                    // The posted update may run after the activity has started finishing, so it is
                    // dropped in that case.
                    if (LifeCycleUtil.isFinishing(this@BindPhoneActivity2)) {
                        return@Runnable
                    }
                    requestCodeBtn.text =
                        MessageFormat.format("重新发送({0})", countdownSeconds)
                })
                if (countdownSeconds <= 0) {
                    break
                }
                // An interrupt is only printed, and the count still decrements afterwards, so the
                // countdown goes on.
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                countdownSeconds--
            }
            // The reset is posted after the loop ends, including when it ended because the
            // activity was finishing, in which case the guard below skips it.
            ThreadManager.runOnUiThread(Runnable {
                if (LifeCycleUtil.isFinishing(this@BindPhoneActivity2)) {
                    return@Runnable
                }
                requestCodeBtn.text = "发送验证码"
                requestCodeBtn.isClickable = true
                countdownSeconds = 30
            })
        }).start()
    }

    private fun judgePhoneNums(phoneNums: String): Boolean {
        // Both checks must pass: exactly 11 characters and the mobile pattern.
        if (isMatchLength(phoneNums, 11) && isMobileNO(phoneNums)) {
            return true
        }
        Toast.makeText(this, "手机号码输入有误！", Toast.LENGTH_SHORT).show()
        return false
    }

    fun isMatchLength(str: String, length: Int): Boolean {
        return !str.isEmpty() && str.length == length
    }

    fun isMobileNO(mobileNums: String): Boolean {
        // The pattern is a 1, then one digit from 3 to 9, then nine digits, 11 characters in all,
        // and Regex.matches needs the whole string to fit. "13912345678" matches, while
        // "12912345678" fails on its second digit.
        val p = "[1]" + "[3456789]" + "\\d{9}"
        val r = Regex(p)
        return !TextUtils.isEmpty(mobileNums) && r.matches(mobileNums)
    }

    override fun onDestroy() {
        super.onDestroy()
        loginBgView.endAnimation()
    }
}
