package unnamed

import androidx.compose.runtime.MutableState
import com.oblelix.tv.MainActivity
import com.oblelix.tv.service.ParentalControlService
import com.oblelix.tv.ui.tv.handleParentalControl

// دالة بلا معاملات تنفذ أحد فرعين بحسب kind
class LambdaSwitch2(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 expects a MainActivity and an x84; any other kind expects a
        // ParentalControlService and a MutableState, otherwise the casts throw.
        if (kind == 0) {
            // الحالة 0: إعادة ضبط الملفات الشخصية ثم الانتقال إلى شاشة الملفات الشخصية
            val activity = first as MainActivity
            val navController = second as x84
            // إيقاف الاستماع
            activity.getListener().stopListening()
            // جلب الملفات الشخصية الحالية وحفظ نسخ منها مع تعطيل isActive
            val profiles = activity.getPrefs().getProfiles()
            // Every profile is saved inactive, so none stays active when the profiles screen
            // opens.
            val updatedProfiles = profiles.map { profile -> profile.copy(isActive = false) }
            activity.getPrefs().saveProfiles(updatedProfiles)
            // الانتقال إلى شاشة الملفات الشخصية
            val navOptionsBuilder = PopAllNavOptions(1)
            q74.l(navController, "profiles", o27.g(navOptionsBuilder), 4)
            return Unit
        } else {
            // الحالات الأخرى: تفويض إلى دالة شاشة إعدادات التلفاز
            val service = first as ParentalControlService
            val state = second as MutableState<String?>
            return handleParentalControl(service, state)
        }
    }
}
