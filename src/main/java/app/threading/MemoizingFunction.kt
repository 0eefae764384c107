/*
 * Function type from P to R that declares no members of its own.
 */
package app.threading

internal interface MemoizingFunction<P, R> : (P) -> R
