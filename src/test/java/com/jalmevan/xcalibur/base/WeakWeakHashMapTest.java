/*
 * Checks WeakWeakHashMap through put, get, its key set view and toString, and that removing a key
 * through that view also empties the map.
 */
package com.jalmevan.xcalibur.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Set;

import org.junit.jupiter.api.Test;

class WeakWeakHashMapTest {

	@Test
	void putGetKeySetAndToString() {
		WeakWeakHashMap<String, String> map = new WeakWeakHashMap<>();
		// new String makes key and value objects distinct from the literals used for lookup, so
		// get must match keys by equality; the locals also keep both reachable for the whole test.
		String key = new String("voice"), value = new String("alto");
		assertNull(map.put(key, value));
		assertEquals("alto", map.get("voice"));
		assertEquals(Set.of("voice"), map.keySet());
		assertEquals("{voice=alto}", map.toString());

		map.keySet().remove("voice");
		assertEquals(0, map.size());
		assertEquals("{}", map.toString());
	}
}
