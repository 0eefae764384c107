package localization2

/**
 * Interface to communicate between ViewModel and Associated View
 */
interface ViewStateListener {
    /**
     * Callback to notify the view about loading progress
     * @param visible to show and hide progress
     */
    fun onLoadingChanged(visible: Boolean)

    /**
     * Callback to notify the view about any messages which are supposed to pop up
     * @param message to be shown to user
     */
    fun onMessageReceived(message: String)

    /**
     * Callback to notify visibility changes for views which require dynamic visibility
     * @param visible to show and hide views
     */
    fun onVisibilityChanged(visible: Boolean)

    /**
     * Callback to notify that the stored strings match the server's
     * @param changed whether they were downloaded anew since the previous check
     */
    fun onStringsUpToDate(changed: Boolean)
}
