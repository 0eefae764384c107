package com.lantelio.base.flow.flowmanager;

import android.util.Log;

import com.lantelio.base.flow.InvalidFlowException;
import com.lantelio.base.flow.LocalClientConfig;
import com.lantelio.base.flow.graph.FlowGraph;
import com.lantelio.base.flow.graph.FlowModuleNode;
import com.lantelio.base.flow.module.FlowModule;
import com.lantelio.base.util.Util;

import java.util.HashMap;

/**
 * Class to handle all the starting, completion or back operation for the flows inside sdk.
 */
public class FlowManagerImpl implements FlowManager {

    /**
     * Flow id that marks the pre-flow graph; it is checked to decide whether finishing or leaving
     * a graph goes to the bridging module.
     */
    private static final int PRE_FLOW_ID = -1;

    private final String TAG = Util.getLogTag(this);

    private LocalClientConfig localClientConfig;
    private FlowGraph curFlowGraph;
    private FlowManagerCallback flowManagerCallback;

    public FlowManagerImpl(LocalClientConfig localClientConfig, FlowManagerCallback flowManagerCallback) {
        this.localClientConfig = localClientConfig;
        this.flowManagerCallback = flowManagerCallback;
    }


    /**
     * Start the pre-registration flow if pre-registration flow is provided
     * else load a bridging module to select the appropriate flow.
     */
    @Override
    public synchronized void start() {
        // Cleared first so a graph left over from an earlier run is never resumed when no pre-flow
        // exists.
        curFlowGraph = null;

        boolean preFlowExists = startPreFlow();
        if(!preFlowExists) {
            loadBridgingModule();
        }
    }

    /**
     * Start the pre flow or registration flow if available.
     * @return False, if pre-flow module is not provided otherwise true.
     */
    private boolean startPreFlow() {
        curFlowGraph = localClientConfig.getPreFlow();
        if(curFlowGraph != null) {
            curFlowGraph.reset();
        }
        // A pre-flow with no current node counts as absent.
        if(curFlowGraph != null && curFlowGraph.getCurNode() != null) {
            flowManagerCallback
                    .onStartModule(curFlowGraph.getCurNode().getModuleCode(), curFlowGraph.getCurNode().getParams());
            return true;
        }

        return false;
    }

    /**
     * Handle the module's result.
     */
    @Override
    public synchronized void onFlowResult(FlowModule.FlowModuleResult flowModuleResult) throws InvalidFlowException {

        if(flowModuleResult.getStatus() == FlowModule.FlowModuleResult.Status.SUCCESS) {
            //If curFlowGraph is null, this is the bridging module's result, so load the selected flow.
            if(curFlowGraph == null) {
                Integer selectedFlowId = flowManagerCallback.getSelectedFlowId();

                if(selectedFlowId == null) {
                    Log.e(TAG, "onFlowResult: Selected flow id is null on bridging module's result.");
                    throw new InvalidFlowException("Selected flow id is null on bridging module's result.");
                }

                // Unknown ids return null from the map and are rejected below.
                curFlowGraph = localClientConfig.getIdFlowMap().get(selectedFlowId);

                if(curFlowGraph == null) {
                    Log.e(TAG, "onFlowResult: Flow graph with id " + selectedFlowId + " does not exist.");
                    throw new InvalidFlowException("Flow graph with id " + selectedFlowId + " does not exist.");
                }

                /**
                 * Reset all the nodes of flow graph, so the flow starts from its first node when entered again.
                 */
                curFlowGraph.reset();

                new StringBuilder("onFlowResult: Cur flow graph's first node = ").append(curFlowGraph.getCurNode());
                flowManagerCallback
                        .onStartModule(curFlowGraph.getCurNode().getModuleCode(), curFlowGraph.getCurNode().getParams());

                return;
            }

            if(curFlowGraph.hasNext()) {
                FlowModuleNode next = curFlowGraph.nodeSuccess();
                flowManagerCallback
                        .onStartModule(next.getModuleCode(), next.getParams());
            } else {
                // Finishing the pre-flow leads to flow selection, not completion.
                if(curFlowGraph.getFlowId() == PRE_FLOW_ID) {
                    loadBridgingModule();
                }else{
                    flowManagerCallback.onFlowSuccessfullyCompleted();
                }
            }

        } else {
            // On any non-success status, nodeFailed() decides the next node; this path requires a
            // graph to be active.
            if(curFlowGraph == null) {
                Log.e(TAG, "onFlowResult: Non-success status received with no active flow graph.");
                throw new InvalidFlowException("Non-success status received with no active flow graph.");
            }
            FlowModuleNode next = curFlowGraph.nodeFailed();
            flowManagerCallback
                    .onStartModule(next.getModuleCode(), next.getParams());
        }
    }

    @Override
    public synchronized void onFlowModuleBack() throws InvalidFlowException {

        // A null graph means the bridging module is current.
        if(curFlowGraph == null) {
            if(localClientConfig.getPreFlow() != null && localClientConfig.getPreFlow().getCurNode() != null) {
                /**
                 * If cur flow graph is null, check if preflow's cur node exists and load it.
                 */
                curFlowGraph = localClientConfig.getPreFlow();
                // Going back from the bridge re-enters the pre-flow at its last node.
                curFlowGraph.goToLastNode();
                flowManagerCallback
                        .onStartModule(curFlowGraph.getCurNode().getModuleCode(), curFlowGraph.getCurNode().getParams());

            } else {
                /**
                 * If cur flow graph is null, it means we popped from the front, which means the current module was bridge module.
                 * So pass the bridge module code and pop the current front module from stack.
                 */
                flowManagerCallback.onPoppedFromFront(flowManagerCallback.getBridgeModuleCode());
            }


        } else {

            // With no earlier node, back leaves the graph: the pre-flow is popped, a selected flow
            // returns to the bridge.
            if(curFlowGraph.hasPrevious()) {

                FlowModuleNode back = curFlowGraph.nodeBack();
                if(back == null) {
                    Log.e(TAG, "onFlowModuleBack: No back node found for the cur node of flow " + curFlowGraph.getFlowId() + ".");
                    throw new InvalidFlowException("No back node found for the cur node of flow " + curFlowGraph.getFlowId() + ".");
                }
                flowManagerCallback
                        .onStartModule(back.getModuleCode(), back.getParams());

            } else {

                if(curFlowGraph.getFlowId() == PRE_FLOW_ID) {
                    /**
                     * If current flow is pre flow then pop it from the front,
                     * passing the current node's module code.
                     */
                    flowManagerCallback.onPoppedFromFront(curFlowGraph.getCurNode().getModuleCode());
                } else {
                    loadBridgingModule();
                }
            }
        }
    }

    /**
     * Start the bridging module to select the appropriate flow.
     */
    @Override
    public synchronized void loadBridgingModule() {
        // Nulling the graph is how onFlowResult and onFlowModuleBack recognise that the bridge is
        // running.
        curFlowGraph = null;
        flowManagerCallback.onStartModule(flowManagerCallback.getBridgeModuleCode(), new HashMap<>());
    }

    @Override
    public synchronized FlowModuleNode getCurModule() {
        // Null while the bridging module is running.
        return curFlowGraph != null ? curFlowGraph.getCurNode() : null;
    }


}
