/*
 * Worker that tries the candidate URLs for one origin host in order until one passes the checker.
 * It stores the first passing URL in the shared resultHost and counts down the latch when it
 * finishes, so a waiter can join several workers.
 */
package app.hostcheck

import kotlin.jvm.internal.Ref
import java.util.concurrent.CountDownLatch

class HostCheckThread(
    private val logger: (String) -> Unit,
    private val originHost: String,
    private val urls: MutableList<String>,
    private val checker: (String, String, Boolean) -> Boolean,
    private val checkPoint: Boolean,
    private val handshakeFlag: Ref.BooleanRef,
    private val resultHost: Ref.ObjectRef<String>,
    private val doneLatch: CountDownLatch
) : Runnable {
    override fun run() {
        logger("new thread($originHost) checkSize: ${urls.size}")
        for (url in urls) {
            val isCheck = checker(originHost, url, checkPoint)
            logger("new thread($originHost) check: $url result: $isCheck")
            // Stop once a result has already been returned elsewhere
            if (handshakeFlag.element) {
                break
            } else {
                if (isCheck) {
                    resultHost.element = url
                    break
                }
            }
        }
        // Counted down also for an empty URL list or when no URL passes.
        doneLatch.countDown()
    }
}
