/*
 * Represents one step of a flow: a module code with a retry budget, a scope, an adapter code,
 * string parameters, and links for success, failure and back. Nodes are made only through the
 * nested Builder. Its build fills the private constructor and makes the node its own fail target
 * unless a fail target was set explicitly. The links can be rewired afterward through the setters,
 * which is how FlowGraph.Builder joins nodes into a chain.
 */
package com.lantelio.base.flow.graph;

import com.lantelio.vikycapi.FlowConstants;

import java.util.HashMap;
import java.util.Map;

public class FlowModuleNode {

    private int index;
    private FlowConstants.ModuleCode moduleCode;
    private int retries;
    /**
     * Counts down from retries through decrementRetries and is restored to retries by
     * resetRetries. It stays at 0 or above.
     */
    private int retriesLeft;
    private FlowConstants.Scope scope;
    private FlowModuleNode nextModule;
    private FlowModuleNode onFailModule;
    private FlowModuleNode onBackModule;
    private String adapterCode;

    // Module specific parameters, that affect its behaviour
    private Map<String, String> params;

    private FlowModuleNode(Builder builder) {
        this.index = builder.index;
        this.moduleCode = builder.moduleCode;
        this.retries = builder.retries;
        this.retriesLeft = builder.retriesLeft;
        this.scope = builder.scope;
        this.nextModule = builder.nextModule;
        this.onFailModule = builder.onFailModule;
        this.onBackModule = builder.onBackModule;
        this.adapterCode = builder.adapterCode;
        // The node keeps the builder's map instance, not a copy of it.
        this.params = builder.params;
    }

    public int getIndex() {
        return index;
    }

    public FlowConstants.ModuleCode getModuleCode() {
        return this.moduleCode;
    }

    public int getRetriesLeft() {
        return this.retriesLeft;
    }

    public FlowConstants.Scope getScope() {
        return this.scope;
    }

    public FlowModuleNode getNextModule() {
        return this.nextModule;
    }

    public FlowModuleNode getOnFailModule() {
        return this.onFailModule;
    }

    public FlowModuleNode getOnBackModule() {
        return this.onBackModule;
    }

    public String getAdapterCode() {
        return this.adapterCode;
    }

    public String getParam(String key) {
        return this.params.get(key);
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public void setOnFailModule(FlowModuleNode onFailModule) {
        this.onFailModule = onFailModule;
    }

    public void setNextModule(FlowModuleNode nextModule) {
        this.nextModule = nextModule;
    }

    public void setOnBackModule(FlowModuleNode onBackModule) {
        this.onBackModule = onBackModule;
    }

    public void resetRetries() {
        retriesLeft = retries;
    }

    public void decrementRetries() {
        // The count stops at 0, so with retries 2, three calls leave 0.
        if (retriesLeft != 0)
            retriesLeft--;
    }

    @Override
    public String toString() {
        // Each link prints as the index of its target, and then the next node's own toString is
        // appended. Printing one node therefore prints the whole chain after it, ending in "null".
        return "{ " +
                "index=" + this.index +
                ",code=" + this.moduleCode +
                ",retries=" + this.retries +
                ",scope=" + this.scope +
                ",next=" + (this.nextModule != null ? this.nextModule.index : "null") +
                ",onFail=" + (this.onFailModule != null ? this.onFailModule.index : "null") +
                ",onBack=" + (this.onBackModule != null ? this.onBackModule.index : "null") +
                ",adapterCode=" + this.adapterCode +
                ",params=" + this.params +
                " : " + this.nextModule +
                " }";
    }


    public final static class Builder {
        private int index;
        private FlowConstants.ModuleCode moduleCode;
        private int retries;
        private int retriesLeft;
        private FlowConstants.Scope scope;
        private FlowModuleNode nextModule;
        private FlowModuleNode onFailModule;
        private FlowModuleNode onBackModule;
        private String adapterCode;
        private Map<String, String> params;

        /**
         * onFailModule sets this even when it is passed null, so an explicit null fail target
         * survives build instead of being replaced by the self link.
         */
        private boolean onFailModuleOverrided;

        public Builder(FlowConstants.ModuleCode moduleCode) {

            index = 0;

            this.onFailModuleOverrided = false;
            this.moduleCode = moduleCode;

            this.retries = 0;
            this.retriesLeft = 0;
            this.scope = FlowConstants.Scope.MODULE;
            this.nextModule = null;
            this.onFailModule = null;
            this.onBackModule = null;
            this.adapterCode = "DEFAULT";
            this.params = new HashMap<>();
        }

        public final Builder index(int index) {
            this.index = index;
            return this;
        }

        public final Builder moduleCode(FlowConstants.ModuleCode moduleCode) {
            this.moduleCode = moduleCode;
            return this;
        }

        public final Builder retries(int retries) {
            // Negative counts are clamped to 0, and the remaining count starts at the full budget.
            if (retries < 0) retries = 0;
            this.retries = retries;
            this.retriesLeft = retries;
            return this;
        }

        public final Builder scope(FlowConstants.Scope scope) {
            this.scope = scope;
            return this;
        }

        public final Builder nextModule(FlowModuleNode nextModule) {
            this.nextModule = nextModule;
            return this;
        }

        public final Builder onFailModule(FlowModuleNode onFailFlowModule) {
            this.onFailModuleOverrided = true;
            this.onFailModule = onFailFlowModule;
            return this;
        }

        public final Builder onBackModule(FlowModuleNode onBackFlowModule) {
            this.onBackModule = onBackFlowModule;
            return this;
        }

        public final Builder adapterCode(String adapterCode) {
            this.adapterCode = adapterCode;
            return this;
        }

        public final Builder param(String key, String value) {
            this.params.put(key, value);
            return this;
        }

        public final FlowModuleNode build() {
            FlowModuleNode flowModule = new FlowModuleNode(this);
            // Without an explicit fail target the node becomes its own fail target.
            if (!onFailModuleOverrided)
                flowModule.setOnFailModule(flowModule);
            return flowModule;
        }
    }
}
