/*
 * Gson model of one step within a Flow's module_flow: its position, module code, retry count,
 * scope, on_fail and on_back values, adaptor code and input parameters.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;
import com.lantelio.vikycapi.FlowConstants;

public class Module {

    public int getIndex() {
        return index;
    }

    public FlowConstants.ModuleCode getModuleCode() {
        return moduleCode;
    }

    public int getRetry() {
        return retry;
    }

    public FlowConstants.Scope getScope() {
        return scope;
    }

    public int getOnFail() {
        return onFail;
    }

    public int getOnBack() {
        return onBack;
    }

    public String getAdapterCode() {
        return adapterCode;
    }

    public FlowConstants.ParamPair[] getParams() {
        return params;
    }

    /**
     * Primitive ints, so index, retry, onFail and onBack read as 0 whenever their keys are absent.
     */
    private int index;
    @SerializedName("module_code")
    private FlowConstants.ModuleCode moduleCode;
    private int retry;
    private FlowConstants.Scope scope;
    @SerializedName("on_fail")
    private int onFail;
    @SerializedName("on_back")
    private int onBack;
    /**
     * The JSON key is spelled adaptor_code, while the field and getter use "adapter".
     */
    @SerializedName("adaptor_code")
    private String adapterCode;
    /**
     * Null when in_params is absent; getParams returns the array itself, not a copy.
     */
    @SerializedName("in_params")
    private FlowConstants.ParamPair[] params;

}
