package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.fsm.FsmGraph;
import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;
import com.jalmevan.xcalibur.xml.NodeList;

/**
 * A set of HypoAlignmentMappers that expand labels in the reference
 * transcriptions and/or the hypotheses to multiple alternative labels of
 * arbitrary length.
 */
public class HypoAlignmentMapperSet extends RefObject {

	protected HypoAlignmentMapperSet(long ptr_) {
		super(ptr_);
	}

	/**
	 * Construct a HypoAlignmentMapperSet which can be constructed with multiple
	 * HypoAlignmentMappers.
	 */
	public HypoAlignmentMapperSet(HypoAlignmentMapper... mappers) {
		// The empty native set is created first, and then the mappers are added in argument order.
		// With no arguments the set stays empty, which buildObject relies on.
		super(HypoAlignmentMapperSet_());
		for (HypoAlignmentMapper mapper : mappers) {
			add(mapper);
		}
	}

	protected static native long HypoAlignmentMapperSet_();

	/** Add a HypoAlignmentMapper to the set. */
	public native void add(HypoAlignmentMapper mapper);

	/** Apply all the mappers to a reference fsm graph. */
	public native void applyToRef(FsmGraph graph);

	/** Apply all the mappers to a hypothesis fsm graph. */
	public native void applyToHypo(FsmGraph graph);

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

		private static final long serialVersionUID = 1L;

		public Descriptor(String id, Attributes attributes, Node parentNode, Document document) {
			super(id, attributes, parentNode, document);
		}

		@Override
		public final Class<?> getType() {
			return HypoAlignmentMapperSet.class;
		}

		/**
		 * Children are built without a parent object. Results that are not HypoAlignmentMapper
		 * instances are built and then ignored.
		 */
		public Object buildObject(boolean storeInFactory) throws Throwable {
			HypoAlignmentMapperSet mapperSet;
			Object child;
			NodeList nodeList;
			int i, n;

			mapperSet = new HypoAlignmentMapperSet();
			nodeList = getChildNodes();
			n = nodeList.getLength();
			for (i = 0; i < n; i++) {
				child = buildNode(nodeList.item(i), null, storeInFactory);
				if (child instanceof HypoAlignmentMapper)
					mapperSet.add((HypoAlignmentMapper) child);
			}

			if (storeInFactory)
				setObject(mapperSet);
			// Runs after every mapper has been added, so the remaining nodes see the complete set.
			buildNodes(mapperSet, storeInFactory);
			return mapperSet;
		}
	}
}
