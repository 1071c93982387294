// Adapter: unnamed.BiometricAuthenticator is androidx.biometric.BiometricManager, built by the app through
// its package-private constructor and DefaultInjector; the public equivalent is BiometricManager.from(context).
package unnamed

import android.content.Context
import androidx.biometric.BiometricManager

class BiometricAuthenticator(injector: DefaultInjector) {
    private val manager = BiometricManager.from(injector.context)

    class DefaultInjector(internal val context: Context)

    fun canAuthenticate(): Int = manager.canAuthenticate()
}
