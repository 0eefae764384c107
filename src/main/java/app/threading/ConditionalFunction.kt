/*
 * Function from P to R that also tells whether it accepts a value.
 */
package app.threading

internal interface ConditionalFunction<P, R> : (P) -> R {
    fun accepts(value: P): Boolean
}
