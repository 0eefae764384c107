package `in`.dortavel.core.common.dagger

/**
 * A module's Dagger graph as the core screens see it: the injector of the module's activities.
 */
interface ModuleComponent {
    /**
     * Asked by ModuleRootActivity in onCreate, before super, for every screen.
     */
    fun getModuleInjector(): ModuleActivityInjector
}
