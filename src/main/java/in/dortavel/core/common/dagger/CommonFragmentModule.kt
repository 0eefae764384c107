package `in`.dortavel.core.common.dagger

import dagger.Module

/**
 * Bindings every module fragment's subcomponent gets; the fragments take theirs from the core
 * component and the activity's graph, so it has none of its own.
 */
@Module
abstract class CommonFragmentModule
