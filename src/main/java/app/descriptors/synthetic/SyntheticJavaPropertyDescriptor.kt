/*
 * Builds a synthetic property descriptor from a getter and an optional setter, taking visibility
 * and source from the getter and the name from the overridden property, and passing whether a
 * setter exists.
 */
package app.descriptors.synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2
import t9.b_2
import t9.e_2
import t9.t0_2
import t9.y0_2

class SyntheticJavaPropertyDescriptor(
    ownerDescriptor: e_2,
    private val getterMethod: y0_2,
    private val setter: y0_2?,
    private val overriddenProperty: t0_2
) : SyntheticPropertyDescriptor(
    ownerDescriptor, g_2.l.b(), getterMethod.j(), getterMethod.visibility,
    setter != null, overriddenProperty.name, getterMethod.source, null, b_2.a_2.DECLARATION, false, null
) {}
