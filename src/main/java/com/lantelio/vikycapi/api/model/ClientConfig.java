/*
 * Holds a client configuration decoded from JSON. With no constructor or setters, its fields are
 * set only by reflection such as Gson decoding under the @SerializedName keys; a missing
 * allowed_redo leaves allowedRedo at 0, and missing objects and lists stay null.
 */
package com.lantelio.vikycapi.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClientConfig {

    @SerializedName("client_code")
    private String clientCode;
    @SerializedName("version")
    private String version;
    @SerializedName("allowed_redo")
    private int allowedRedo;
    @SerializedName("pre_flow")
    private Flow preFlow;
    @SerializedName("flow_hierarchy")
    private List<FlowHierarchy> flowHierarchy;
    private List<Flow> flows;

    public String getClientCode() {
        return clientCode;
    }

    public String getVersion() {
        return version;
    }

    public int getAllowedRedo() {
        return allowedRedo;
    }

    public Flow getPreFlow() {
        return preFlow;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it alter this config.
     */
    public List<FlowHierarchy> getFlowHierarchy() {
        return flowHierarchy;
    }

    public List<Flow> getFlows() {
        return flows;
    }

    /**
     * Lists every field except version; the Flow and FlowHierarchy values appear through their own
     * toString.
     */
    @Override
    public String toString() {
        return "ClientConfig{" +
                "clientCode='" + clientCode + '\'' +
                ", allowedRedo=" + allowedRedo +
                ", preFlow=" + preFlow +
                ", flowHierarchy=" + flowHierarchy +
                ", flows=" + flows +
                '}';
    }
}
