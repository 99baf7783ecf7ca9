package com.jalmevan.xcalibur.tools;

import com.jalmevan.xcalibur.xml.Attributes;
import com.jalmevan.xcalibur.xml.Document;
import com.jalmevan.xcalibur.xml.Node;

/**
 * Holds two regex/pattern pairs, one for written forms and one for pronunciations. The pattern
 * strings use Java regex replacement syntax.
 */
public class Inflector {

  private String writtenFormRegex_;
  /**
   * "$1" is the text of the first capture group.
   */
  private String writtenFormPattern_ = "$1";		// default writtenFormPattern_
  /**
   * Group 1 is the last run of word characters, with an optional ":wf" suffix allowed before the
   * end. For example, "read:wf" gives group 1 "read".
   */
  private String pronunciationRegex_ = "(\\w+)(?::wf)?$";	// default pronunciationRegex_
  /**
   * Has no default. The Descriptor always sets it, even when the attribute is absent.
   */
  private String pronunciationPattern_;

  /**
   * <p>Getter for the field <code>pronunciationPattern</code>.</p>
   *
   * @return a {@link java.lang.String} object
   */
  public String getPronunciationPattern() {
    return pronunciationPattern_;
  }

  /**
   * <p>Setter for the field <code>pronunciationPattern</code>.</p>
   *
   * @param template a {@link java.lang.String} object
   */
  public void setPronunciationPattern(String template) {
    pronunciationPattern_ = template;
  }

  /**
   * <p>Getter for the field <code>pronunciationRegex</code>.</p>
   *
   * @return a {@link java.lang.String} object
   */
  public String getPronunciationRegex() {
    return pronunciationRegex_;
  }

  /**
   * <p>Setter for the field <code>pronunciationRegex</code>.</p>
   *
   * @param regex a {@link java.lang.String} object
   */
  public void setPronunciationRegex(String regex) {
    pronunciationRegex_ = regex;
  }

  /**
   * <p>Getter for the field <code>writtenFormPattern</code>.</p>
   *
   * @return a {@link java.lang.String} object
   */
  public String getWrittenFormPattern() {
    return writtenFormPattern_;
  }

  /**
   * <p>Setter for the field <code>writtenFormPattern</code>.</p>
   *
   * @param template a {@link java.lang.String} object
   */
  public void setWrittenFormPattern(String template) {
    writtenFormPattern_ = template;
  }

  /**
   * <p>Getter for the field <code>writtenFormRegex</code>.</p>
   *
   * @return a {@link java.lang.String} object
   */
  public String getWrittenFormRegex() {
    return writtenFormRegex_;
  }

  /**
   * <p>Setter for the field <code>writtenFormRegex</code>.</p>
   *
   * @param regex a {@link java.lang.String} object
   */
  public void setWrittenFormRegex(String regex) {
    writtenFormRegex_ = regex;
  }

/**
 * <p>Descriptor class.</p>
 *
 */
public static class Descriptor extends com.jalmevan.xcalibur.xml.Descriptor {
  /**
   * <p>Constructor for Descriptor.</p>
   *
   * @param tagName a {@link java.lang.String} object
   * @param attrs a {@link com.jalmevan.xcalibur.xml.Attributes} object
   * @param parent a {@link com.jalmevan.xcalibur.xml.Node} object
   * @param doc a {@link com.jalmevan.xcalibur.xml.Document} object
   * @throws java.lang.Throwable if any.
   */
  public Descriptor(String tagName, Attributes attrs, Node parent, Document doc) throws Throwable {
    super(tagName, attrs, parent, doc);
  }

  /** {@inheritDoc} */
  @Override
public final Class<?> getType()
  {
    return Inflector.class;
  }

/**
 * Fields with defaults are overridden only when their attribute is present. The two fields without
 * defaults are always assigned from the two-argument lookup. Child nodes are built only after
 * every field is set.
 */
public Object buildObject(boolean recursive) throws Throwable {
    String attr;
    Inflector inflector = new Inflector();

    inflector.setWrittenFormRegex(getAttribute("writtenFormRegex", true));
    if ((attr = getAttribute("writtenFormPattern")) != null)
      inflector.setWrittenFormPattern(attr);
    if ((attr = getAttribute("pronunciationRegex")) != null)
      inflector.setPronunciationRegex(attr);
    inflector.setPronunciationPattern(getAttribute("pronunciationPattern", true));

    buildNodes(inflector, recursive);
    return inflector;
  }
  
}
}
