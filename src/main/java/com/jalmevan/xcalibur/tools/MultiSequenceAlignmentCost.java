/*
 * Comparable cost values that can be set, accumulated in place with accu or combined with add,
 * plus a factory for zero.
 */
package com.jalmevan.xcalibur.tools;

public interface MultiSequenceAlignmentCost<Cost> extends Comparable<Cost>
{
    public void set(Cost cost);
    public void accu(Cost cost);
    public Cost add(Cost cost);
    
    public interface Factory<AlignCost extends MultiSequenceAlignmentCost<AlignCost>>
    {
        public AlignCost getZeroCost();
    }
}
