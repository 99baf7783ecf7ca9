package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterator through nodes of the given confusion net.
 * <p>
 * An iterator through nodes of the given confusion net allows for
 * scanning nodes of the net, examining and even updating their arcs.
 * See {@link #next()} method.
 * <p>
 * The node index is available through {@link #getIndex}.  The number of
 * arcs in the current node is available through {@link #getArcN()}.
 * <p>
 * The position of the iterator is accessed through {@link #getIndex}
 * method.  When the iterator is initially created from the net, it is
 * officially at the position -1.  When reaching the end of the node
 * array, it is officially at the position -2.  Use {@link #getSize()} to find the
 * size of the node array.
 * <p>
 * For enumeration of node collection you should reset the
 * position before reuse using {@link #reset} method.
 */
public class CnfNetNodeIterator extends RefObject implements IndexIterator
{
   /**
    * Protected constructor (called by the native code).
    * <p>
    * This constructor is hidden to keep the object construction under control.
    *
    * @param peer of native class instance
    */
   protected CnfNetNodeIterator(long peer) {super(peer);}
   
   /**
    * Return the index of the current word from the insert vector.
    *
    * @return index of the current word from the insert vector
    */
   public final native  int getIndex();
   
   /**
    * Return the result length, that is the current word array length.
    *
    * @return current word array length
    */
   public final native  int getSize();
   
   /**
    * Return "true" is the iterator is the null iterator.
    *
    * Returns true when pointing to null element, false otherwise.
    *
    * @return "true" when iterator is the null iterator
    */
   public final native  boolean isNull();
   
   /**
    * Determine whether the parent of the iterator is not empty.
    *
    * Returns true when the parent has elements, false otherwise.
    *
    * @return "true" when there are elements
    */
   public final native  boolean hasElements();
   
   /**
    * Return the confusion net of the node iterator.
    *
    * @return confusion net of the node iterator
    */
   public native CnfNet getCnfNet();
   
   /**
    * Get the iterator through the current node.
    *
    * The net iterator is used for traversing over arcs of the node.
    *
    * @return arc iterator
    * @see CnfNetArcIterator
    */
   public native CnfNetArcIterator begin();

   /**
    * Return the number of arcs in the current node.
    *
    * @return current node number of arcs
    */
   public native int getArcN();
   
   /**
    * Return the word at the given position in the current node.
    *
    * @return current node word
    */
   public native String getWord(int toIndex);
   
   /**
    * Return the epsilon flag of the arc at given position in the current node.
    *
    * @return epsilon flag
    */
   public native boolean isEpsilon(int toIndex);
   
   /**
    * Return posterior probability of the arc at given position in the current node.
    *
    * @return arc posterior probability
    */
   public native float getPost(int toIndex);
   
   /**
    * Return confusability (confidence) of the arc at given position in the current node.
    *
    * @return arc confusability (confidence)
    */
   public native float getConf(int toIndex);
   
   /**
    * Return reference to the source node of the arc at current node.
    *
    * @return source node reference
    */
   public native int getFromX(int toIndex);
   
   /**
    * Return reference to the target node of the arc at current node.
    *
    * @return target node reference
    */
   public native int getToX(int toIndex);
   
   /**
    * Reset the position of this enumerator to start.
    *
    * The method is called before reuse of the enumerator to reset the
    * enumerator position (make the current position before
    * the first node of the node array).
    *
    * @see #next
    */
   public native void reset();
   
   /**
    * Move the position in the node array.
    *
    * The position is moved to the next node if there is any,
    * or to the end of the node array when the end is reached.
    *
    * @return "true" when moved to the next element or "false" when reached the end
    * @see #reset
    */
   public final native boolean next();
}
