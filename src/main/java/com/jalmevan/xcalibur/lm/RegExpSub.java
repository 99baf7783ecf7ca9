/*
 * Holds one regular-expression substitution rule: a compiled Pattern, its replacement text, a
 * display name and a match counter. The fields are package-private and are read and updated
 * directly by RegExpFilter. The Descriptor builds a rule from the regExp, substitute, name and
 * caseinsens attributes.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.util.regex.Pattern;

public class RegExpSub {
  String name_;
  Pattern pattern_;
  String substitution_;
  boolean caseinsens_;
  /**
   * Starts at zero; RegExpFilter increments it once per matching line.
   */
  int ruleCounter_;

  //
  // Create substitution filter from regular expression
  // and substitution string.
  //
  public RegExpSub(String regExp, String name, String substitution, boolean caseinsens) {
    Pattern pattern = null;

    // compile pattern
    if (caseinsens) {
      // DOTALL lets . match line breaks, and MULTILINE makes ^ and $ match at each line inside the
      // text; case-insensitive matching is added only on request. An invalid expression makes
      // compile throw PatternSyntaxException.
      pattern = Pattern.compile(regExp, Pattern.DOTALL | Pattern.CASE_INSENSITIVE |
              Pattern.MULTILINE);
    } else {
      pattern = Pattern.compile(regExp, Pattern.DOTALL | Pattern.MULTILINE);
    }

    // A null or empty name falls back to the regular expression text, so toString still identifies
    // the rule.
    if (name == null || name.equals("")) {
      name = regExp;
    }

    name_ = name;
    pattern_ = pattern;
    substitution_ = substitution;
    caseinsens_ = caseinsens;
  }

  //
  // Filter description
  //
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("<RegExpSubs ");
    buf.append(" name=\"");
    buf.append(name_);
    buf.append("\" substitution=\"");
    buf.append(substitution_);
    buf.append("\" caseinsensitive=\"");
    buf.append(caseinsens_);
    buf.append("\" ruleCounter=\"");
    buf.append(ruleCounter_);
    buf.append("\"> </RegExpSubs>");
    return buf.toString();
  }

  //  ///////////////////////
  // RegExpSub.Descriptor
  //  ///////////////////////

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String tag, Attributes a, Node node, Document doc) {
      super(tag, a, node, doc);
    }

    public final Class getType() {
      return RegExpSub.class;
    }

    public Object buildObject(boolean optional) throws Throwable {
      String regExp = getAttribute("regExp", false);
      String substitution = getAttribute("substitute", false);
      String name = getAttribute("name", false);
      boolean caseinsens = getBooleanAttribute("caseinsens", true);

      RegExpSub regExpSub = new RegExpSub(regExp, name, substitution, caseinsens);

      if (optional) {
        setObject(regExpSub);
      }

      return regExpSub;
    }
  }
}
