package helpers

/**
 * The core's activity helper, injected into the base screens.
 */
class ActivityHelper
