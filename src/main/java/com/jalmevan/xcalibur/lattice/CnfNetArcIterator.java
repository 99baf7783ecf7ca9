package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Iterator through arcs of the given confusion net node.
 * <p>
 * An iterator through arcs of the given confusion net node allows for
 * scanning arcs of the node, examining and even updating their attributes.
 * <p>
 * The arc index is available through {@link #getIndex}.  The confusable
 * word of the current arc of the node can be obtained through
 * {@link #getWord} method.  The probability (posterior) is obtained through
 * {@link #getPost}.
 * {@link #getFromX()} and {@link #getToX()} return the source and target
 * nodes of the current arc.
 * <p>
 * The final state of the iterator is accessed through {@link #getIndex}
 * method.  When the iterator is initially created from the node iterator, it
 * is officially at the position -1.  When reaching the end of the confusion
 * net, it is officially at the position -2.
 * <p>
 * The arcs of the node can be scanned using {@link #next} method.  The method
 * returns "true" when reaching an valid arc and "false" when reaching the end.
 * Unlike <code>java.util.Iterator</code>,
 * the <code>next()</code> method does not return a value, just
 * the termination flag.  The value can be read using {@link #getIndex} or
 * {@link #getWord} methods.
 * <p>
 * For continuous scanning of the arcs of a node collection,
 * the iterator should be reset before reuse using {@link #reset} method.
 */
public class CnfNetArcIterator extends RefObject implements IndexIterator
{
   /**
    * Protected constructor (called by the native code).
    * <p>
    * This constructor is hidden to keep the object construction under control.
    *
    * @param peer of native class instance
    */
   protected CnfNetArcIterator(long peer) {super(peer);}
   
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
    * Return the confusion net arc iterator as a node iterator.
    *
    * <b>Note:</b>Use this method when you encounter the need to move backward
    * along the result from the current item.  On initialization, or after reset,
    * or when reaching the end the result is not defined.
    *
    * @return confusion net node iterator
    */
   public native CnfNetNodeIterator getNodeIterator();
   
   /**
    * Return the word of the current arc.
    *
    * @return current word
    */
   public native String getWord();
   
   /**
    * Return the epsilon flag of the current arc.
    *
    * @return epsilon flag
    */
   public native boolean isEpsilon();
   
   /**
    * Return the posterior probability of the current arc.
    *
    * @return posterior probability
    */
   public native float getPost();
   
   /**
    * Return the confusability (confidence) of the current arc.
    *
    * @return confusability (confidence)
    */
   public native float getConf();
   
   /**
    * Return reference to the source node of the current arc.
    *
    * @return source node reference
    */
   public native int getFromX();
   
   /**
    * Return reference to the target node of the current arc.
    *
    * @return target node reference
    */
   public native int getToX();
   
   /**
    * Return the current arc rank.
    *
    * @return current arc rank
    */
   public native int getRank();
   
   /**
    * Reset the position of this enumerator to start.
    *
    * This method is called before reuse of the iterator to reset the
    * iterator position (make the current position just before the
    * first arc of the node).
    *
    * @see #next
    */
   public native void reset();
   
   /**
    * Move the position in the arcs.
    *
    * This method is used to scan the arcs of the node.  The position
    * is moved to the next arc if there is any, or to the end of the list when
    * the end is reached.
    *
    * @return "true" when moved to the next element or "false" when reached the end
    */
   public final native boolean next();
}
