package `in`.dortavel.localization.ui

/**
 * The localization settings the server's config carries for the localization SDK.
 */
class LocaleConfigResponse
