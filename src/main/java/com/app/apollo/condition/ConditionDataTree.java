package com.app.apollo.condition;

import java.util.List;

/**
 * Binary tree of conditions: inner nodes carry an operator, the leaves are ConditionData. A leaf
 * matches when its state is 2 (done); an inner node matches as its operator joins its children.
 */
public class ConditionDataTree {

    private ConditionOperator operator;

    private ConditionDataTree parent;

    private ConditionDataTree leftChild;

    private ConditionDataTree rightChild;

    /**
     * The match state as last worked out by refreshMatch.
     */
    private boolean match;

    public ConditionOperator getOperator() {
        return operator;
    }

    public void setOperator(ConditionOperator operator) {
        this.operator = operator;
    }

    public ConditionDataTree getParent() {
        return parent;
    }

    public void setParent(ConditionDataTree parent) {
        this.parent = parent;
    }

    public ConditionDataTree getLeftChild() {
        return leftChild;
    }

    public void setLeftChild(ConditionDataTree leftChild) {
        this.leftChild = leftChild;
    }

    public ConditionDataTree getRightChild() {
        return rightChild;
    }

    public void setRightChild(ConditionDataTree rightChild) {
        this.rightChild = rightChild;
    }

    /**
     * Worked out from the current leaf states each time, so a leaf state change is seen at once.
     */
    public boolean isMatch() {
        if (leftChild == null && rightChild == null) {
            return false;
        }
        if (leftChild == null) {
            return rightChild.isMatch();
        }
        if (rightChild == null) {
            return leftChild.isMatch();
        }
        if (operator == ConditionOperator.AND) {
            return leftChild.isMatch() && rightChild.isMatch();
        }
        return leftChild.isMatch() || rightChild.isMatch();
    }

    public boolean refreshMatch() {
        match = isMatch();
        return match;
    }

    /**
     * Adds the leaves under this node to out, left before right.
     */
    public void collectLeaves(List<ConditionData> out) {
        if (this instanceof ConditionData) {
            out.add((ConditionData) this);
            return;
        }
        if (leftChild != null) {
            leftChild.collectLeaves(out);
        }
        if (rightChild != null) {
            rightChild.collectLeaves(out);
        }
    }
}
