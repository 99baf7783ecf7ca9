package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.base.FileInputStream;
import com.jalmevan.xcalibur.base.FileOutputStream;
import com.jalmevan.xcalibur.base.ObjectInputStream;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.inducer.Dict;
import com.jalmevan.xcalibur.itf.RefObject;

/**
 * Dictionary of {@link Hmm Hmms}.
 */
public class HmmDict extends RefObject
{

	/** Construct an HMM dictionary from a hmm map and a dictionary. */
	public HmmDict(HmmMap set, Dict dict, int maxTriLm) {
		super(HmmDict_(set, dict, maxTriLm));
	}
	private static native long HmmDict_(HmmMap set, Dict dict, int maxTriLm);

	/** Construct an HMM dictionary from a hmm map and a dictionary. */
	public HmmDict(HmmMap set, Dict dict) {
		// Same as the three-argument constructor with maxTriLm fixed at 2500, the value loadObject
		// also uses.
		super(HmmDict_(set, dict, 2500));
	}

	protected HmmDict(long cppObject) {
		super(cppObject);
	}

	/** Return the Hmm map this dictionary is for. */
	public native HmmMap getHmmMap();

	/** Get the underlying dict. */
	public native Dict getDict();

	/** Return the number of hmm in the dictionary (without any language model). */
	public final native int getSize();

	/** Enter all entries of the underlying dict. */
	public native void putAll();

	/** Return true if two dictionaries are equal. */
	public native boolean equals(HmmDict dict);

	/** Load Hmm dictionary from dump stream (without any language model). */
	public static HmmDict loadObject(String href, HmmMap hmmMap, Dict dict) {
		ObjectInputStream is = new ObjectInputStream(new FileInputStream(href));
		try {
			// maxTriLm is always 2500 here, whatever was used before saving; the content then comes
			// from the shallow dump.
			HmmDict hmmDict = new HmmDict(hmmMap, dict, 2500);
			// Reads only the shallow dump written by saveShallow; no language model is restored.
			hmmDict.loadShallow(is);
			return hmmDict;
		} finally {
			is.close();
		}
	}

	/** Save Hmm dictionary (without any language model) in dump stream. */
	public void saveObject(String href) {
		ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(href));
		// Only the shallow dump is written; loadObject takes the HmmMap and Dict as arguments
		// rather than reading them from the stream.
		try {
			saveShallow(os);
		} finally {
			os.close();
		}
	}

	/** Dump the dictionary to the specified stream (without any language model). */
	public native void saveShallow(ObjectOutputStream outputStream);

	/** Load a dict from dump stream (without any language model). */
	private native void loadShallow(ObjectInputStream inputStream);
}
