/*
 * Marks instances whose duration is too long for their duration model as unreliable, by handing
 * each label iterator to LabelTools.markLongInstances together with the stored map,
 * unreliable-instance name and z-score limit. The descriptor builds the mapper from XML attributes
 * and a DurModelMap supplied by the caller.
 */
package com.jalmevan.xcalibur.hmm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Mapper marking instances that are too long for their duration model with an unreliable instance.
 *
 */
public class LabelDurationMapper extends LabelMapper {
  DurModelMap durModelMap_;
  String unreliableInst_ = "unreliable";
  float maxZScore_;

  public LabelDurationMapper(DurModelMap durModels, String unreliableInst, float maxZScore) {
    durModelMap_ = durModels;
    unreliableInst_ = unreliableInst;
    maxZScore_ = maxZScore;
  }

  @Override
  public void map(LabelIterator hmmLabel) {
      // All work is delegated; the three fields are passed unchanged on every call.
      LabelTools.markLongInstances(hmmLabel, unreliableInst_, durModelMap_, maxZScore_);
  }

	public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {

	  private static final long serialVersionUID = 1L;

	  public Descriptor(String name, Attributes attributes, Node parent, Document document) {
      super(name, attributes, parent, document);
    }

    public final Class<?> getType() {
      return LabelDurationMapper.class;
    }

    public Object buildObject(DurModelMap durModelMap, boolean forRef) throws Throwable {
      String unreliableInst = getAttribute("unreliableInst", "unreliable");
      // With no maxZScore attribute the limit is 4.0.
      float maxZScore = getFloatAttribute("maxZScore", 4.0f);

      LabelDurationMapper mapper = new LabelDurationMapper(durModelMap, unreliableInst, maxZScore);

      if (forRef) {
        setObject(mapper);
      }
      // Child nodes are built after the mapper exists and, for references, has been registered.
      buildNodes(mapper, forRef);
      return mapper;
    }
  }

}
