/*
 * Shows login error toasts from a string resource or plain text. The three error codes are
 * appended in brackets and the install id on a new line. A fixed code triple can suppress the
 * toast entirely. Callers reach one shared instance that is created lazily.
 */
package app.login.session

import android.text.SpannableStringBuilder
import android.widget.Toast
import app.context.AppContext
import app.toast.ToastUtils
import com.app.BloodEyeApplication

class LoginToastUtil {

    /**
     * The no-argument form sets all three codes to -1.
     */
    data class ErrData(val err1: Int, val err2: Int, val err3: Int) {
        constructor() : this(-1, -1, -1)
    }

    /**
     * For "Failed" with codes 1, 2, 3 this builds "Failed(1,2,3)", then a newline and the install
     * id. With null errData, only the newline and id are added.
     */
    fun buildMessage(message: CharSequence, errData: ErrData?): SpannableStringBuilder {
        val builder = SpannableStringBuilder(message)
        errData?.let {
            builder.append("(")
                .append("" + it.err1)
                .append("," + it.err2)
                .append("," + it.err3)
                .append(")")
        }
        builder.append("\n").append(BloodEyeApplication.instance.installId)
        return builder
    }

    fun showResourceToast(resId: Int, errData: ErrData?) {
        val content = AppContext.getContext().getString(resId)
        showToast(content, errData)
    }

    fun showToast(content: CharSequence, errData: ErrData?) {
        errData?.let {
            // Only this exact triple returns early without a toast; a null errData always shows
            // one.
            if (it.err1 == 2 && it.err2 == -1 && it.err3 == 444) {
                return
            }
        }
        val msg = buildMessage(content, errData)
        toString()
        ToastUtils.showTextToast(AppContext.application, msg, Toast.LENGTH_SHORT)
    }

    companion object {
        /**
         * The default synchronized lazy creates the instance once, on the first getInstance call,
         * even across threads.
         */
        private val lazyInstance = lazy(ToastUtilInitializer.getInstance())
        fun getInstance(): LoginToastUtil = lazyInstance.value
    }

    private class ToastUtilInitializer private constructor() : () -> LoginToastUtil {
        override fun invoke(): LoginToastUtil = LoginToastUtil()
        companion object {
            fun getInstance() = ToastUtilInitializer()
        }
    }
}
