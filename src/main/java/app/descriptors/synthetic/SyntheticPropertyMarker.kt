/*
 * Declares a marker type for synthetic properties that exposes a Boolean isVar flag.
 */
package app.descriptors.synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.c

interface SyntheticPropertyMarker : c {
    val isVar: Boolean
}
