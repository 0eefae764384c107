/*
 * Converts a server ClientConfig into parsed flow graphs: the optional pre-flow becomes one
 * FlowGraph and each listed Flow is parsed and stored under its numeric flow id, while client
 * code, allowed redo count and flow hierarchy are kept as the config returns them.
 */
package com.lantelio.base.flow;

import androidx.collection.SparseArrayCompat;

import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.graph.FlowGraphParser;
import com.lantelio.vikycapi.FlowConstants;
import com.lantelio.vikycapi.api.model.ClientConfig;
import com.lantelio.vikycapi.api.model.Flow;
import com.lantelio.vikycapi.api.model.FlowHierarchy;

import java.util.List;
import java.util.Set;

public class LocalClientConfig {

    private String clientCode;
    private int allowedRedo;

    private FlowGraph preFlow;
    private List<FlowHierarchy> flowHierarchy;
    /**
     * Keyed by Integer.parseInt of each Flow's fid, e.g. fid "3" maps to key 3; a non-numeric fid
     * throws NumberFormatException during construction, and a repeated fid leaves only the later
     * graph.
     */
    private SparseArrayCompat<FlowGraph> idFlowMap;


    @Deprecated
    public LocalClientConfig(ClientConfig clientConfig) {
        clientCode = clientConfig.getClientCode();
        allowedRedo = clientConfig.getAllowedRedo();
        // preFlow stays null when the config has none, so getPreFlow() can return null.
        if(clientConfig.getPreFlow() != null) {
            preFlow = FlowGraphParser.parse(clientConfig.getPreFlow());
        }
        flowHierarchy = clientConfig.getFlowHierarchy();

        idFlowMap = new SparseArrayCompat<>();

        for (Flow f : clientConfig.getFlows()) {
            idFlowMap.append(Integer.parseInt(f.getFid()), FlowGraphParser.parse(f));
        }
    }


    /**
     * Same steps as the deprecated constructor, except each flow is parsed with the given module
     * codes; this constructor is declared to throw ModuleNotAvailableException.
     */
    public LocalClientConfig(ClientConfig clientConfig, Set<FlowConstants.ModuleCode> moduleCodes) throws ModuleNotAvailableException {
        clientCode = clientConfig.getClientCode();
        allowedRedo = clientConfig.getAllowedRedo();
        if(clientConfig.getPreFlow() != null) {
            preFlow = FlowGraphParser.parse(clientConfig.getPreFlow());
        }
        flowHierarchy = clientConfig.getFlowHierarchy();

        idFlowMap = new SparseArrayCompat<>();

        for (Flow f : clientConfig.getFlows()) {
            idFlowMap.append(Integer.parseInt(f.getFid()), FlowGraphParser.parse(f, moduleCodes));
        }
    }

    public String getClientCode() {
        return clientCode;
    }

    public int getAllowedRedo() {
        return allowedRedo;
    }


    public FlowGraph getPreFlow() {
        return preFlow;
    }

    public List<FlowHierarchy> getFlowHierarchy() {
        return flowHierarchy;
    }

    /**
     * Returns the stored map itself, so changes made by a caller are seen by every other holder of
     * this config.
     */
    public SparseArrayCompat<FlowGraph> getIdFlowMap() {
        return idFlowMap;
    }
}
