package com.jalmevan.xcalibur.lattice;

import com.jalmevan.xcalibur.base.IndexIterator;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * DT Lattice collection iterator.
 *
 * This iterator traverses provided DT lattice vector.
 * In addition to the base iterator, it permits to search for the object(s)
 * with the document URL name given:
 * <pre>
 *    for (iter.find(documentURL); iter.next();) {
 *      ...
 *    }
 * </pre>
 *
 * DTLattice collection iterator can also be used to scan the collection
 * from the map:
 * <pre>
 *    for (DTLatticeIterator iter = map.begin(); iter.next();) {
 *    ...
 *    }
 * </pre>
 */
public class DTLatticeIterator extends RefObject implements IndexIterator
{
   /**
    * Protected constructor, called by the native code.
    *
    * @param peer native code reference value.
    */
   protected DTLatticeIterator (long peer) { super(peer); }

   /**
    * Return the index of the current lattice from the insert vector.
    *
    * @return index of the current lattice from the insert vector
    */
   public final native  int getIndex();

   /**
    * Return the result length, that is the current lattice array length.
    *
    * @return current lattice array length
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
    * Return the DT lattice of the iterator.
    *
    * @return DT lattice of the iterator.
    */
   public native DTLattice getDTLattice();

   /**
    * Reset the position of this enumerator to start.
    *
    * The method is called before reuse of the enumerator to reset the
    * enumerator position (make the current position before
    * the first element of the element array).
    *
    * @see #next
    */
   public native void reset();

   /**
    * Set the iterator to the given instance of the record.
    *
    * The find method puts the iterator to the first occurrence of
    * the given name, if any.  It looks always from the beginning.
    * If the method finds the object(s) with the given property
    * the iterator points to the first occurrence of the request,
    * otherwise it remains pointing nowhere.
    *
    * @param docName document URL name of lattice to look for
    */
   public final native boolean find(String docName);

   /**
    * Move the position in the element array.
    *
    * The position is moved to the next element if there is any,
    * or to the end of the element array when the end is reached.
    *
    * @return "true" when moved to the next element or "false" when reached the end
    * @see #reset
    */
   public final native boolean next();
}
