/*
 * Zero-argument supplier that also reports whether its value is initialized.
 */
package app.threading

internal interface Lazy<T> : () -> T {
    val isInitialized: Boolean
}
