package o7

/**
 * Request codes of the screens the core's base screens start for a result.
 */
object ActivityRequests {

    /** The login screen, whose OK result re-creates the current fragment. */
    @JvmStatic
    fun loginRequestCode(): Int = 4211
}
