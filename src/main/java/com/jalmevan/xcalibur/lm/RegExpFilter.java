/*
 * Rewrites text by running an ordered list of RegExpSub rules over it, optionally after a prior
 * TextFilter. Rules run in the order they were added, and each one works on the output of the one
 * before. When counting is on, each rule records how many lines it matched. Text arrives either as
 * one string at a time or streamed line by line from a Reader to a Writer. The nested Descriptor
 * builds a filter from XML attributes plus a prepared array of substitutions.
 */
package com.jalmevan.xcalibur.lm;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *
 * Apply a sequence of regular expression based substitutions to text.
 */

public class RegExpFilter implements TextFilter {
  /**
   * Runs first in both filter methods; null means there is no prior stage.
   */
  private TextFilter priorTextFilter_; // filter that is applied before this one
  private String name_;

  // substitutions 
  private ArrayList<RegExpSub> regExpSubsA_ = new ArrayList<RegExpSub>(128);

  // count rule application rates
  private boolean doRuleCounting_ = true;

  //
  // Construct a text filter with dummy name.
  //
  public RegExpFilter() {
    name_ = "NONE";
  }

  //
  // Construct a text filter - name describes filter 
  //
  public RegExpFilter(String name) {
    name_ = name;
  }

  /**
   * Filter the text in line by applying a sequence of substitutions.
   */
  private String _filter(String line) {
    if (line == null) {
      return null;
    }

    boolean doRuleCounting = doRuleCounting_;
    int substsN = regExpSubsA_.size();
    for (int i = 0; i < substsN; i++) {
      RegExpSub sub = regExpSubsA_.get(i);

      Pattern pattern = sub.pattern_;
      String subst = sub.substitution_;
      Matcher matcher = pattern.matcher(line);

      // count rule applications
      if (doRuleCounting) {
        // find runs before replaceAll, and replaceAll resets the matcher, so the probe does not
        // change the replacement. The counter grows by one per line that matches, not per match: a
        // line with three hits adds 1.
        if (matcher.find()) {
          sub.ruleCounter_++;
        }
      }

      // Group references such as $1 in the substitution are expanded by replaceAll. The result
      // feeds the next rule, so order matters: rules a to b, then b to c, turn "a" into "c".
      line = matcher.replaceAll(subst);
    }

    return line;
  }

  //
  // setDoRuleCounting
  //
  public void setDoRuleCounting(boolean doRuleCounting) {
    doRuleCounting_ = doRuleCounting;
  }

  //
  // getDoRuleCounting
  //
  public boolean getDoRuleCounting(boolean doRuleCounting) {
    return doRuleCounting_;
  }

  //
  // reset rule counters
  //
  public void clearRuleCounters() {
    // Zeroes the counter of every rule currently in the list; the rules themselves stay.
    int substsN = regExpSubsA_.size();
    for (int i = 0; i < substsN; i++) {
      RegExpSub sub = regExpSubsA_.get(i);
      sub.ruleCounter_ = 0;
    }
  }

  //
  // addSubstitution
  //
  public void addSubstitution(String regExp,
                              String name,
                              String substitution,
                              boolean caseinsens) {
    // The pattern is compiled here, so a malformed regExp throws at add time; the new rule runs
    // after all existing ones.
    RegExpSub so = new RegExpSub(regExp, name, substitution, caseinsens);
    regExpSubsA_.add(so);
  }

  //
  // addSubstitution
  //
  private void addSubstitution(RegExpSub so) {
    regExpSubsA_.add(so);
  }

  //
  // addSubstitution
  //
  private void addSubstitution(RegExpSub[] sos) {
    int sosN = sos.length;
    for (int i = 0; i < sosN; i++) {
      regExpSubsA_.add(sos[i]);
    }
  }

  //
  // filter TextFilter implementation
  //
  @Override
  public String filter(String line) {
    // A prior filter may return null, and _filter then returns null as well.
    if (null != priorTextFilter_) {
      line = priorTextFilter_.filter(line);
    }
    return _filter(line);
  }

  //
  // filter TextFilter implementation
  //
  @Override
  public void filter(Reader in, Writer out) throws IOException {
    // fast line by line processing; applies prior
    // text filter for each line

    // make sure we have buffered io streams for fast IO
    BufferedReader reader = null;
    if (in instanceof BufferedReader) {
      reader = (BufferedReader) in;
    } else {
      reader = new BufferedReader(in);
    }

    BufferedWriter writer = null;
    if (out instanceof BufferedWriter) {
      writer = (BufferedWriter) out;
    } else {
      writer = new BufferedWriter(out);
    }

    TextFilter f = priorTextFilter_;

    String line;
    // Lines arrive without their terminator; a null from the prior filter or from _filter skips
    // the line, and newLine writes the platform separator.
    while ((line = reader.readLine()) != null) {
      if (null != f) {
        line = f.filter(line);
      }
      line = _filter(line);
      // rejected lines are dropped
      if (line == null) continue;
      writer.append(line);
      writer.newLine();
    }
    // Flushes the buffered writer so the output reaches out; neither stream is closed here.
    writer.flush();
  }

  //
  // setPriorTextFilter
  //
  public void setPriorTextFilter(TextFilter prior) {
    priorTextFilter_ = prior;
  }

  //
  // Filter description
  //
  public String toString() {
    // Produces an XML-like element with the name and counting flag, one nested line per rule with
    // its counter, then a closing tag.
    StringBuffer buf = new StringBuffer();
    buf.append("<RegExpFilter name=\"");
    buf.append(name_);
    buf.append("\" doRuleCounting=\"");
    buf.append(doRuleCounting_);
    buf.append("\">\n");

    int regExpSubsN = regExpSubsA_.size();
    for (int i = 0; i < regExpSubsN; i++) {
      RegExpSub o = regExpSubsA_.get(i);
      buf.append(o.toString());
      buf.append("\n");
    }

    buf.append("</RegExpFilter>");

    return buf.toString();
  }

  //  ///////////////////////
  // RegExpFilter.Descriptor
  //  ///////////////////////

  public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
    public Descriptor(String tag, Attributes a, Node node, Document doc) {
      super(tag, a, node, doc);
    }

    public final Class getType() {
      return RegExpFilter.class;
    }

    /**
     * Rules are added in the given array order; setObject is called only when optional is true.
     */
    public Object buildObject(RegExpSub[] regExpSubs, boolean optional) throws Throwable {
      String name = getAttribute("name", false);

      RegExpFilter regExpFilter = new RegExpFilter(name);

      Boolean doRuleCounting = getBooleanAttribute("doRuleCounting", false);

      regExpFilter.setDoRuleCounting(doRuleCounting.booleanValue());

      for (int i = 0; i < regExpSubs.length; i++) {
        regExpFilter.addSubstitution(regExpSubs[i]);
      }

      if (optional) {
        setObject(regExpFilter);
      }

      return regExpFilter;
    }
  }
}
