/*
 * Turns HostCheckManager's log method into a plain string callback.
 */
package app.hostcheck

class CheckLogForwarder(private val receiver: HostCheckManager) : (String) -> Unit {
    override fun invoke(message: String) {
        receiver.log(message)
    }
}
