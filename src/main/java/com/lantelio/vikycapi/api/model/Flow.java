/*
 * Gson model of one flow definition: identifying codes and names, an on_fail list of other flow
 * ids, and the ordered module_flow list of Module steps to run.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Flow {

    public String getFid() {
        return fid;
    }

    public String getOptionCode() {
        return optionCode;
    }

    public String getSubOptionCode() {
        return subOptionCode;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    /**
     * Returns the internal array itself, so a caller that writes into it changes this Flow.
     */
    public int[] getOnFailFlowIds() {
        return onFailFlowIds;
    }

    public List<Module> getModuleFlow() {
        return moduleFlow;
    }

    private String fid;
    @SerializedName("option_code")
    private String optionCode;
    @SerializedName("sub_option_code")
    private String subOptionCode;

    private String name;
    @SerializedName("sub_name")
    private String subName;
    /**
     * Null when on_fail is absent, not an empty array.
     */
    @SerializedName("on_fail")
    private int[] onFailFlowIds;
    @SerializedName("module_flow")
    private List<Module> moduleFlow;

}
