package com.jalmevan.xcalibur.tools.scoring;

import com.jalmevan.xcalibur.itf.RefObject;
import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

public class HypoAlignmentRegexSub extends RefObject
{
  protected HypoAlignmentRegexSub(long ptr_) {
    super(ptr_);
  }

  /**
   * Constructor
   *
   * @param from Regular expression to replace
   * @param to  Words to replace it with
   * @param firstOnly If true, substitute only the first match
   */
  public HypoAlignmentRegexSub(String from, String to, boolean firstOnly) {
    // The factory receives the pattern and the replacement as given. This constructor checks
    // neither for null.
    super(HypoAlignmentRegexSub_(from, to, firstOnly));
  }

  protected static native long HypoAlignmentRegexSub_(String from, String to, boolean firstOnly);

  /**
   * This descriptor builds a HypoAlignmentRegexSub object.
   * The following attributes are recognized by this descriptor:
   * <TABLE border=1>
   * <TR><TH> Name   <TH> Required <TH> Default   <TH> Description </TR>
   * <TR><TD> from <TD> true <TD> undefined   <TD> This attribute represents the regular expression to be matched. </TR>
   * <TR><TD> firstOnly <TD> false <TD> false   <TD> This attribute indicates if only the first place where the regular expression matches should be substituted or if all of them should be substituted. </TR>
   * <TR><TD> to <TD> true <TD> undefined   <TD> This attribute represents the replacement text of the matching regular expression. </TR>
   *  </TABLE>
   */
  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor
  {
    private static final long serialVersionUID = 1L;

    public Descriptor (String id, Attributes attributes, Node parentNode,
                       Document document) {
      super(id, attributes, parentNode, document);
    }

    
    @Override
    public final Class<?> getType () {
      return HypoAlignmentRegexSub.class;
    }

    
    /**
     * A missing attribute reaches the native constructor as null, because nothing here checks for
     * one.
     */
    public Object buildObject (boolean storeInFactory) throws Throwable {
      HypoAlignmentRegexSub subs;
      String from, to;
      boolean firstOnly;

      from = getAttribute("from");
      to = getAttribute("to");
      // Defaults to false, which means every match is substituted.
      firstOnly = getBooleanAttribute("firstOnly", false);
      subs = new HypoAlignmentRegexSub(from, to, firstOnly);
      // No buildNodes call follows, so child nodes of this element are not processed.
      if (storeInFactory) setObject(subs);
      return subs;
    }
  }
}
