/*
 * Reads the SIM operator pair from the application once, through a lazy property, and keeps it for
 * the life of the process. counter is a shared mutable value that starts at 1.
 */
package app.hostcheck

import com.app.BloodEyeApplication

class OperatorHolder {
    class OperatorProvider : Function0<Pair<String?, String?>> {
        override fun invoke(): Pair<String?, String?> {
            return SimOperatorReader.getOperatorInfo(BloodEyeApplication.instance)
        }
        companion object {
            val instance = OperatorProvider()
        }
    }

    companion object {
        val operator: Pair<String?, String?> by lazy(OperatorProvider.instance)

        var counter = 1
    }
}
