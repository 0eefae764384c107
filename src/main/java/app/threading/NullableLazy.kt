/*
 * Zero-argument supplier whose result may be null.
 */
package app.threading

internal interface NullableLazy<T> : () -> T?
