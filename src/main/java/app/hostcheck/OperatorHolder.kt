package app.hostcheck

import app.util2.AppUtils

class OperatorHolder {
    class OperatorProvider : Function0<Pair<String, String>> {
        override fun invoke(): Pair<String, String> {
            return SimOperatorReader.getOperatorInfo(AppUtils.getApplicationContext())
        }
        companion object {
            val instance = OperatorProvider()
        }
    }

    companion object {
        /**
         * Fetched through SimOperatorReader on first access and cached for the life of the
         * process.
         */
        val operator: Pair<String, String> by lazy(OperatorProvider.instance)

        var counter = 1
    }
}
