/*
 * Empty abstract Dagger module that declares no bindings of its own.
 */
package `in`.dortavel.core.common

import dagger.Module

@Module
abstract class CommonModule
