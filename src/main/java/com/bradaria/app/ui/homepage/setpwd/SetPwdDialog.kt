/*
 * Shows a non-cancelable dialog that asks the user to set or change the login password. The
 * wording and an optional "later" link depend on a pop count passed in the arguments. After the
 * view exists, initContent sets the texts and visibility from that count, and bindListeners wires
 * the fields. Every keystroke in any of the three password fields re-reads all three trimmed
 * values and enables the confirm button only when each required value has at least six characters.
 * Confirm checks that the new and confirmation values match, then posts the old and new passwords
 * and dismisses only on a confirmed success.
 */
package com.bradaria.app.ui.homepage.setpwd

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.utils.ToastUtils
import com.bradaria.ucapp.R
import okhttp3.Call
import org.json.JSONObject

class SetPwdDialog : DialogFragment() {

    /**
     * Read from the "updatePwdPopNumber" argument. 0 means a first-time set with no old password
     * row, 1 or 2 allow postponing, and 3 or more force an immediate change.
     */
    private var popNumber: Int = 0

    /** 原始密码 */
    private var oldPwd: String? = null

    /** 新密码 */
    private var newPwd: String? = null

    /** 再次确认新密码 */
    private var confirmPwd: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_set_pwd, container)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both calls use requireView, which works here because onCreateView has already returned
        // the inflated layout.
        initContent()
        bindListeners()
    }

    private fun bindListeners() {
        // The "later" link closes the dialog without any request. initContent hides it for
        // popNumber 0 and for 3 or more.
        requireView().findViewById<TextView>(R.id.tv_after).setOnClickListener {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            // This compares the trimmed values captured by the watcher. For example, "abc123"
            // against "abc124" shows the mismatch toast and sends nothing.
            if (newPwd != confirmPwd) {
                ToastUtils.showError(context, "两次输入的密码不一致")
                return@setOnClickListener
            }
            // When popNumber is 0 the old-password row is not made visible, so oldPwd carries
            // whatever that field holds, usually an empty string.
            requestPasswordChange(oldPwd, newPwd)
        }
        // Each field gets its own watcher instance, but all of them write the same three
        // properties and the same button state.
        requireView().findViewById<EditText>(R.id.et_pwd_new).addTextChangedListener(createPasswordWatcher())
        requireView().findViewById<EditText>(R.id.et_pwd_old).addTextChangedListener(createPasswordWatcher())
        requireView().findViewById<EditText>(R.id.et_pwd_new_confirm).addTextChangedListener(createPasswordWatcher())
        // The eye checkbox for a field is shown only while that field has focus.
        requireView().findViewById<EditText>(R.id.et_pwd_old).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            requireView().findViewById<CheckBox>(R.id.pwd_visible_old).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }

        requireView().findViewById<CheckBox>(R.id.pwd_visible_old).setOnCheckedChangeListener { _, isChecked ->
            val pos = requireView().findViewById<EditText>(R.id.et_pwd_old).selectionEnd
            if (isChecked) {
                // HideReturnsTransformationMethod shows plain characters, while
                // PasswordTransformationMethod masks them.
                requireView().findViewById<EditText>(R.id.et_pwd_old).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                requireView().findViewById<EditText>(R.id.et_pwd_old).transformationMethod = PasswordTransformationMethod.getInstance()
            }
            requireView().findViewById<EditText>(R.id.et_pwd_old).setSelection(pos)
        }

        requireView().findViewById<EditText>(R.id.et_pwd_new).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            requireView().findViewById<CheckBox>(R.id.pwd_visible_new).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }

        requireView().findViewById<CheckBox>(R.id.pwd_visible_new).setOnCheckedChangeListener { _, isChecked ->
            val pos = requireView().findViewById<EditText>(R.id.et_pwd_new).selectionEnd
            if (isChecked) {
                requireView().findViewById<EditText>(R.id.et_pwd_new).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                requireView().findViewById<EditText>(R.id.et_pwd_new).transformationMethod = PasswordTransformationMethod.getInstance()
            }
            requireView().findViewById<EditText>(R.id.et_pwd_new).setSelection(pos)
        }

        requireView().findViewById<EditText>(R.id.et_pwd_new_confirm).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            requireView().findViewById<CheckBox>(R.id.pwd_visible_new_confirm).visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }

        requireView().findViewById<CheckBox>(R.id.pwd_visible_new_confirm).setOnCheckedChangeListener { _, isChecked ->
            val pos = requireView().findViewById<EditText>(R.id.et_pwd_new_confirm).selectionEnd
            if (isChecked) {
                requireView().findViewById<EditText>(R.id.et_pwd_new_confirm).transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                requireView().findViewById<EditText>(R.id.et_pwd_new_confirm).transformationMethod = PasswordTransformationMethod.getInstance()
            }
            requireView().findViewById<EditText>(R.id.et_pwd_new_confirm).setSelection(pos)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initContent() {
        this.setCancelable(false)
        // getInt returns 0 for a missing key, so the elvis branch runs only when there are no
        // arguments at all. Both paths give 0 in that case.
        arguments?.getInt("updatePwdPopNumber")?.let {
            this.popNumber = it
        } ?: let {
            this.popNumber = 0
        }
        // First-time set: only the new and confirmation fields matter, and there is no way to
        // postpone.
        if (popNumber == 0) {
            // 首次设置密码
            requireView().findViewById<TextView>(R.id.tv_tip).text = "系统监测到您的账户存在安全风险\n请立即设置账号密码。"
            requireView().findViewById<TextView>(R.id.tv_after).visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_old).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line_pwd_old).visibility = View.VISIBLE
            // At 3 or more the prompt demands an immediate change and the "later" link is removed.
            if (popNumber >= 3) {
                requireView().findViewById<TextView>(R.id.tv_after).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tv_tip).text = "系统监测到您的账户存在安全风险\n请立即修改账号密码。"
            } else {
                // The remaining logins are 3 minus popNumber. For example, popNumber 1 gives
                // "within 2 logins" and popNumber 2 gives "within 1".
                requireView().findViewById<TextView>(R.id.tv_tip).text = "系统监测到您的账户存在安全风险\n请在" + (3 - popNumber) + "次登录内修改账号密码。"
                requireView().findViewById<TextView>(R.id.tv_after).visibility = View.VISIBLE
            }
        }
    }

    private fun createPasswordWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // All three fields are re-read on any change so the stored values always match the
                // screen, whichever field was edited.
                oldPwd = requireView().findViewById<EditText>(R.id.et_pwd_old).text.toString().trim()
                newPwd = requireView().findViewById<EditText>(R.id.et_pwd_new).text.toString().trim()
                confirmPwd = requireView().findViewById<EditText>(R.id.et_pwd_new_confirm).text.toString().trim()
                // For example, with popNumber 0, a new value of "abcdef" and a confirmation of
                // "abc" give false because the confirmation is only 3 characters long.
                val lastConfirmBtnState = if (popNumber == 0) {
                    isPasswordValid(newPwd) &&
                            isPasswordValid(confirmPwd)
                } else {
                    isPasswordValid(newPwd) &&
                            isPasswordValid(confirmPwd) && isPasswordValid(oldPwd)
                }
                requireView().findViewById<Button>(R.id.btn_confirm).isEnabled = lastConfirmBtnState
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
    }

    /**
     * 检查密码长度是否符合要求
     */
    private fun isPasswordValid(password: String?): Boolean {
        // Null or empty gives false. Callers pass trimmed text, so surrounding spaces do not count
        // toward the six characters.
        if (TextUtils.isEmpty(password)) {
            return false
        }
        return password!!.length >= 6
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Showing is skipped while the host activity is finishing or destroyed. A null activity
        // matches neither check, so the dialog is still shown.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return
        }
        // Any exception from the superclass show is caught and discarded, so the caller gets no
        // signal when the dialog fails to appear.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
        return
    }

    /**
     * 请求密码更改
     */
    private fun requestPasswordChange(oldPwd: String?, newPwd: String?) {
        val request = HttpClient.newRequest()
        request.url("login/userManage/changePwd")
        request.addParam("oldPwd", oldPwd)
        request.addParam("newPwd", newPwd)
        request.setContext(context)
        request.build().execute(object : JsonCallback2() {
            override fun onResponse(response: JSONObject?, id: Int) {
                // A missing response or a missing "rs" value becomes 0 and takes the failure path.
                val rs = response?.optInt("rs") ?: 0
                if (rs != 1) {
                    var errorMsg = "登录密码设置失败"
                    // optString yields an empty string rather than null for a missing key, so the
                    // check below restores the default message.
                    if (response?.optString("errMsg") != null) {
                        errorMsg = response.optString("errMsg")
                    }
                    if (TextUtils.isEmpty(errorMsg)) {
                        errorMsg = "登录密码设置失败"
                    }
                    ToastUtils.showError(context, errorMsg)
                    return
                } else {
                    // rs equal to 1 is not enough by itself. Success also needs
                    // resultMessage.changePwd to be true, and only then does the dialog close.
                    if (response?.optJSONObject("resultMessage")?.optBoolean("changePwd") == true) {
                        ToastUtils.showSuccess(context, "登录密码已设置成功")
                        dismissAllowingStateLoss()
                    } else {
                        ToastUtils.showError(context, "登录密码设置失败")
                    }
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                // Network or parse errors show the same generic failure toast and leave the dialog
                // open for another try.
                ToastUtils.showError(context, "登录密码设置失败")
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
