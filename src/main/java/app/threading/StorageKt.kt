/*
 * Lets Lazy and NullableLazy back delegated properties by invoking them on each read.
 */
package app.threading

import kotlin.reflect.KProperty

internal operator fun <T> Lazy<out T>.getValue(thisRef: Any?, p: KProperty<*>) = invoke()

internal operator fun <T> NullableLazy<out T>.getValue(thisRef: Any?, p: KProperty<*>) = invoke()
