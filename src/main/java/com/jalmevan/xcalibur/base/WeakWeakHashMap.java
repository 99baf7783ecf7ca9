package com.jalmevan.xcalibur.base;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A HashMap which keeps weak references to the values and weak references
 * to the keys.  That means that map entries with either the key of a
 * value object that is no longer referenced in the Virtual Machine is
 * forgotten from this map.<p>
 *
 * A key/value pair disappears if either the key object or the value
 * object is no longer refrenced in the Virtual Machine.
 *
 * @see java.lang.ref.WeakReference
 * @see java.util.Map
 * @see java.util.WeakHashMap
 * @see java.util.AbstractMap
 */
public class WeakWeakHashMap<K,V> extends AbstractMap<K,V>
    implements Map<K,V> {
    /** the backing store */
    private WeakHashMap<K,WeakReference<V>> hashMap_;

  /**
   * Constructs an empty HashMap with the specified capacity and
   * load factor.  This map will be unsynchronized.
   *
   * @param initialCapacity the initial capacity.
   * @param loadFactor the load factor.
   */
  public WeakWeakHashMap(int initialCapacity, float loadFactor) {
    // Passed to the backing WeakHashMap, which throws IllegalArgumentException for a negative
    // capacity or a non-positive load factor.
    hashMap_ = new WeakHashMap<K,WeakReference<V>>(initialCapacity, loadFactor);
  }

  /**
   * Constructs an empty HashMap with the specified capacity and
   * the default load factor.  This map will be unsynchronized.
   *
   * @param initialCapacity the initial capacity
   */
  public WeakWeakHashMap(int initialCapacity) {
    hashMap_ = new WeakHashMap<K,WeakReference<V>>(initialCapacity);
  }

  /**
   * Constructs an empty HashMap with the default capacity.
   * This map will be unsynchronized.
   *
   */
  public WeakWeakHashMap() {
    hashMap_ = new WeakHashMap<K,WeakReference<V>>();
  }

  /**
   * Retrieve number of key/value pairs in this map.
   *
   * @return the number of key/value pairs.
   */
  @Override
  public int size() {
    // Entries are removed only when a key is collected, so this also counts entries whose value is
    // already cleared.
    return hashMap_.size();
  }

  /**
   * Tests if the map is empty.
   *
   * @return True is this map is empty.
   */
  @Override
  public boolean isEmpty() {
    return hashMap_.isEmpty();
  }

  /**
   * Tests if the specified object is a key in the map.
   */
  @Override
  public boolean containsKey(final Object key) {
    // True even if the value has been collected, in which case get returns null for this key.
    return hashMap_.containsKey(key);
  }

  /**
   * Retrieve value belonging to a key.
   *
   * Every call to get(key) on a WeakHashMap checks if
   * all the weak references are still valid and removes the needed
   * memory.<p>
   *
   * <em>Warning:</em>The Map interface expects null return values if
   * no value is associated with the key. But the WeakHashMap returns
   * also null values if the value references are nulled.
   *
   * @param key The key to retrieve value.
   * @return The value, or null.
   */
  @Override
  public V get(final Object key) {
      // Null both for a missing key and for a value already collected; the two cannot be told
      // apart here.
      WeakReference<V> reference =(WeakReference<V>) hashMap_.get(key);
    return reference != null ? reference.get() : null;
  }

  /**
   * Add a new key/value pair to the map.
   *
   */
  @Override
  public V put(K key,
          V value) {
      // Every put wraps the value in a new WeakReference; the map alone never keeps a value alive.
      WeakReference<V> reference =
          hashMap_.put(key, new WeakReference<V>(value));
    // The previous value is returned only if it has not been collected yet.
    return reference != null ? reference.get() : null;
  }

  /**
   * Remove a key/value pair from the map.
   */
  @Override
  public V remove(final Object key) {
      WeakReference<V> reference = hashMap_.remove(key);
    // Same rule as put: null if there was no entry or its value was collected.
    return reference != null ? reference.get() : null;
  }

  /**
   * Remove all key/value pair from the map.
   */
  @Override
  public void clear() {
    hashMap_.clear();
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
      // The pairs whose value is still referenced, taken when iteration starts; removing through
      // the iterator removes the pair from the map.
      return new AbstractSet<Map.Entry<K, V>>() {
          @Override
          public Iterator<Map.Entry<K, V>> iterator() {
              List<Map.Entry<K, V>> live = new ArrayList<Map.Entry<K, V>>();
              for (Map.Entry<K, WeakReference<V>> entry : hashMap_.entrySet()) {
                  V value = entry.getValue().get();
                  if (value != null)
                      live.add(new SimpleEntry<K, V>(entry.getKey(), value));
              }
              final Iterator<Map.Entry<K, V>> it = live.iterator();
              return new Iterator<Map.Entry<K, V>>() {
                  private Map.Entry<K, V> last_;
                  public boolean hasNext() { return it.hasNext(); }
                  public Map.Entry<K, V> next() { return last_ = it.next(); }
                  public void remove() { it.remove(); hashMap_.remove(last_.getKey()); }
              };
          }

          @Override
          public int size() {
              int n = 0;
              for (Iterator<Map.Entry<K, V>> it = iterator(); it.hasNext(); it.next())
                  n++;
              return n;
          }
      };
  }
}
