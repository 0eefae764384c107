/*
 * Holds one flow as a singly linked chain of FlowModuleNode steps and walks a cursor through it.
 * The nested Builder appends nodes in call order and numbers them from 0. Each node's fail and
 * back targets are resolved against nodes that were already added. build passes the chain's ends
 * and the fail flow ids to the private constructor. The cursor then starts at the first node and
 * moves by nodeSuccess, nodeFailed, nodeBack, reset and goToLastNode.
 */
package com.lantelio.base.flow.graph;

import androidx.collection.SparseArrayCompat;

import com.lantelio.vikycapi.FlowConstants;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlowGraph {

    private int flowId;
    private String optionCode;
    private String subOptionCode;
    private String name;
    private String subName;

    private List<Integer> onFailFlowIds;
    private FlowModuleNode firstNode;
    private FlowModuleNode lastNode;
    private FlowModuleNode curNode;

    private FlowGraph(Builder builder) {
        this.flowId = builder.flowId;
        this.optionCode = builder.optionCode;
        this.subOptionCode = builder.subOptionCode;
        this.name = builder.name;
        this.subName = builder.subName;
        // Copies the builder's HashSet into a new list. An id given twice, as in onFailFlowId(5,
        // 5), appears once, and the order follows the set's iteration rather than the call order.
        this.onFailFlowIds = new ArrayList<>(builder.onFailFlowIds);
        this.firstNode = builder.firstNode;
        this.lastNode = builder.lastNode;

        this.curNode = this.firstNode;
    }

    public int getFlowId() {
        return flowId;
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

    public List<Integer> getOnFailFlowIds() {
        return onFailFlowIds;
    }

    public FlowModuleNode getCurNode() {
        return curNode;
    }

    /**
     * Moves to the fail target fixed at build time. When the fail index equalled the node's own
     * index, that target is the node itself, so the cursor stays on the same step.
     */
    public FlowModuleNode nodeFailed() {
        this.curNode = curNode.getOnFailModule();
        return this.curNode;
    }

    /**
     * Follows the next link. On the last node this sets the cursor to null and returns null, and
     * hasNext and hasPrevious dereference the cursor.
     */
    public FlowModuleNode nodeSuccess() {
        this.curNode = curNode.getNextModule();
        return this.curNode;
    }

    /**
     * Nodes added without a back index have a null back target: null is returned and the cursor
     * stays where it was.
     */
    public FlowModuleNode nodeBack() {
        FlowModuleNode back = curNode.getOnBackModule();
        if (back != null) {
            this.curNode = back;
        }
        return back;
    }

    public boolean hasNext() {
        return this.curNode.getNextModule() != null;
    }

    public boolean hasPrevious() {
        // Compares the index, not the back link, so this is true for every node but the first even
        // when nodeBack would return null.
        return this.curNode.getIndex() != 0;
    }

    public void reset() {
        this.curNode = firstNode;
    }

    public void goToLastNode() {
        this.curNode = lastNode;
    }

    @Override
    public String toString() {
        return "FlowGraph{" +
                "flowId=" + flowId +
                ", optionCode='" + optionCode + '\'' +
                ", subOptionCode='" + subOptionCode + '\'' +
                ", name='" + name + '\'' +
                ", subName='" + subName + '\'' +
                ", onFailFlowIds=" + onFailFlowIds +
                ", firstNode=" + firstNode +
                ", curNode=" + curNode +
                '}';
    }

    public static class Builder {

        private int flowId;
        private String optionCode;
        private String subOptionCode;
        private String name;
        private String subName;
        private Set<Integer> onFailFlowIds;
        private FlowModuleNode firstNode;
        private FlowModuleNode lastNode;
        private FlowModuleNode curNode;

        /**
         * Holds the index of the last module added and is -1 before any. addModule pre-increments
         * it, so the first node gets index 0.
         */
        private int curIndex;
        private SparseArrayCompat<FlowModuleNode> indexFlowModuleNodeMap;

        public Builder(int flowId, String optionCode, String subOptionCode, String name, String subName) {

            this.curIndex = -1;

            this.flowId = flowId;
            this.optionCode = optionCode;
            this.subOptionCode = subOptionCode;
            this.name = name;
            this.subName = subName;
            this.onFailFlowIds = new HashSet<>();
            this.indexFlowModuleNodeMap = new SparseArrayCompat<>();
        }

        public Builder onFailFlowId(int... onFailFlowIds) {

            for (int id : onFailFlowIds)
                this.onFailFlowIds.add(id);

            return this;
        }

        /**
         * Appends one node, and a fail index greater than the node's own index is refused with
         * null. The node is stored before its fail target is looked up, so an equal index makes
         * the node fail to itself and a lower one points back to an earlier node. The lookup
         * replaces the node builder's self-fail default, so an index with no stored node, such as
         * a negative one, leaves the fail target null.
         */
        public Builder addModule(FlowConstants.ModuleCode moduleCode, int retries, FlowConstants.Scope scope
                , int onFailFlowModuleIndex, int onBackFlowModuleIndex, String adapterCode,
                                 FlowConstants.ParamPair... params) {

            // The index is advanced even when the module is rejected
            if (onFailFlowModuleIndex > ++curIndex)
                return null;

            FlowModuleNode.Builder builder = new FlowModuleNode.Builder(moduleCode)
                    .index(curIndex)
                    .retries(retries)
                    .scope(scope)
                    .adapterCode(adapterCode);

            for (FlowConstants.ParamPair param : params)
                builder.param(param.key, param.value);
            FlowModuleNode node = builder.build();
            indexFlowModuleNodeMap.put(curIndex, node);
            node.setOnFailModule(indexFlowModuleNodeMap.get(onFailFlowModuleIndex));
            // -1 means no back link. Any other index that has not been added yet, such as a later
            // one, resolves to null.
            if (onBackFlowModuleIndex != -1)
                node.setOnBackModule(indexFlowModuleNodeMap.get(onBackFlowModuleIndex));

            // The node at index 0 becomes the head. Each later node is linked from the previous
            // node, which is held in curNode.
            if (curIndex == 0)
                this.firstNode = node;
            else
                this.curNode.setNextModule(node);

            this.curNode = node;
            this.lastNode = node;

            return this;
        }

        public Builder addModule(FlowConstants.ModuleCode moduleCode, int retries
                , int onFailFlowModuleIndex, int onBackFlowModuleIndex, FlowConstants.ParamPair... params) {
            return this.addModule(moduleCode, retries, FlowConstants.Scope.MODULE
                    , onFailFlowModuleIndex, onBackFlowModuleIndex, "DEFAULT", params);
        }


        public Builder addModule(FlowConstants.ModuleCode moduleCode, int retries, FlowConstants.ParamPair... params) {
            // Passes curIndex + 1, which is the index the new node will get, so the node fails to
            // itself. With curIndex 2 the fail index is 3, ++curIndex makes 3, and 3 > 3 is false,
            // so the node at index 3 is its own fail target.
            return this.addModule(moduleCode, retries, FlowConstants.Scope.MODULE, curIndex + 1, -1, "DEFAULT", params);
        }

        public FlowGraph build() {
            // If no module was ever added there is no node to start the cursor on, so null is
            // returned.
            if (curIndex == -1) return null;
            FlowGraph flowGraph = new FlowGraph(this);
            return flowGraph;
        }
    }
}
