package com.lantelio.videoidkyc.ui.base;

import com.lantelio.base.ui.base.ModuleFactory;
import com.lantelio.base.ui.base.ModuleFragment;
import com.lantelio.vikycapi.FlowConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the list of Module factories which can give UI.
 *
 * @see ModuleFactory
 * @see SimpleModuleFactory
 */
public class BaseModuleFactory {

    private List<ModuleFactory> moduleFactories;

    /**
     * The builder's list is shared rather than copied, so factories added after build() still take
     * part in lookups.
     */
    BaseModuleFactory(Builder builder) {
        moduleFactories = builder.moduleFactories;
    }

    /**
     * Call this method to get fragment based on a given {@link FlowConstants.ModuleCode}.
     * The fragment factories are called in reverse order that they are added.
     * <p>
     * {@code Builder().addModuleFactory(F1).addModuleFactory(F2).addModuleFactory(F3)}
     * For the above series of creation, to module code X
     * <p>
     * {@code F3 := f3.getModuleFragment(X); if F3 != null return F3;
     * F2 := f2.getModuleFragment(X); if F2 != null return F2;
     * F1 := f1.getModuleFragment(X); return F1;}
     */
    public ModuleFragment getModuleFragment(FlowConstants.ModuleCode moduleCode, Map<String, String> moduleConfig) {
        // Walking from the last index down gives later-added factories priority over earlier ones.
        for (int i = moduleFactories.size() - 1; i >= 0; i--) {
            ModuleFactory moduleFactory = moduleFactories.get(i);
            ModuleFragment moduleFragment = moduleFactory.getModuleFragment(moduleCode, moduleConfig);
            if (moduleFragment != null) return moduleFragment;
        }
        // Null when no factory handles the code, including when none were added.
        return null;
    }

    /**
     * Builder for {@link BaseModuleFactory}
     */
    public static final class Builder {
        private List<ModuleFactory> moduleFactories;

        public Builder() {
            moduleFactories = new ArrayList<>();
        }

        /**
         * Call this method to add a factory. The returned factory by {@code getModuleFragment}
         * will be given preference over factories already added.
         */
        public final Builder addModuleFactory(ModuleFactory moduleFactory) {
            // Duplicates are accepted. A null factory would throw a NullPointerException during
            // lookup.
            this.moduleFactories.add(moduleFactory);
            return this;
        }

        /**
         * Call this method to generate BaseModuleFactory out of builder.
         */
        public final BaseModuleFactory build() {
            return new BaseModuleFactory(this);
        }
    }
}
