/*
 * Rewrites a parsed labeling rule tree so that its tokens fit the pronunciation dictionary. Words
 * in the silent set become "<NULL>" tags that keep the original text. Words missing from the
 * dictionary become the configured unknown word, or are made silent when there is none. Optional
 * words are wrapped in a count rule. The word sets are filled through the add methods or a
 * word-list file before postprocessRule is called, which dispatches by rule type and recurses into
 * nested rules.
 */
package com.jalmevan.xcalibur.train;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.TextReader;
import com.jalmevan.xcalibur.grammar.RuleCount;
import com.jalmevan.xcalibur.grammar.RuleName;
import com.jalmevan.xcalibur.grammar.RuleTag;
import com.jalmevan.xcalibur.grammar.RuleToken;
import com.jalmevan.xcalibur.inducer.Dict;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleAlternatives;
import com.talmezo.grammar.IRuleCount;
import com.talmezo.grammar.IRuleSequence;
import com.talmezo.grammar.IRuleTag;
import com.talmezo.grammar.IRuleToken;

import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;

public class LabelRuleProcessor
{
   HashSet<String> optionalWords_ = new HashSet<String>();
   HashSet<String> silentWords_   = new HashSet<String>();
   String unkWord_ = null;
   
   Dict dict_;

   /**
    * A null or empty unkWord leaves unkWord_ null, so unknown tokens are later made silent. A
    * non-empty unkWord must have its own dictionary entry, or construction fails.
    */
   public LabelRuleProcessor(Dict dict, String unkWord)
   {
      dict_ = dict;
      if (unkWord != null && unkWord.length() > 0)
         unkWord_ = unkWord;
      if (unkWord_ != null && dict_.find(unkWord_).isNull())
         throw new IllegalArgumentException("Unknown word '"+unkWord_+" has no dictionary entry");
   }
   
   public void addOptionalWords(Collection<String> words)
   {
      optionalWords_.addAll(words);
   }

   public void addSilentWords(Collection<String> words)
   {
      silentWords_.addAll(words);
   }

   /**
    * Each line is split on whitespace. One item adds that word as optional. Two items read as a
    * marker and a word: "[]" makes the word optional, "{}" makes it silent, and any other marker
    * is ignored without a message. For example, "{} cough" adds cough to the silent words. Lines
    * with more items are only logged as errors.
    */
   public void readOptionalWordsFile(String optioFn, String charset) throws IOException
   {
      TextReader r = new TextReader(optioFn, charset);
      try
      {
      for (;;)
      {
         String line = r.readLine();
         if (line == null)
            break;
         String[] line_split = line.split("\\s+");
         if (line_split.length == 1)
            optionalWords_.add(line_split[0]);
         else if (line_split.length == 2)
         {
            if (line_split[0].equals("[]"))
               optionalWords_.add(line_split[1]);
            if (line_split[0].equals("{}"))
               silentWords_.add(line_split[1]);
         }
         else
            Log.getErr().write("Labeler.readOptionalWordsFile: ERROR: line.split() "
               + "has too many items: '" + line + "'\n");
      }
      }
      finally
      {
         // Closing in finally releases the reader even when readLine throws.
         r.close();
      }
   }

   /**
    * Rules of any other type come back unchanged. Checks run in this order, so a rule that
    * implements several of these interfaces takes the first matching branch.
    */
   public IRule postprocessRule(IRule rule)
   {
      if (rule instanceof IRuleToken)
         rule = postprocessRuleToken((IRuleToken)rule);
      else
      if (rule instanceof IRuleTag)
         rule = postprocessRuleTag((IRuleTag)rule);
      else
      if (rule instanceof IRuleCount)
         rule = postprocessRuleCount((IRuleCount)rule);
      else 
      if (rule instanceof IRuleAlternatives)
         rule = postprocessRuleAlternatives((IRuleAlternatives)rule);
      else 
      if (rule instanceof IRuleSequence)
         rule = postprocessRuleSequence((IRuleSequence)rule);
      return rule;
   }

   /**
    * The silent check runs before the dictionary lookup, so a silent word needs no dictionary
    * entry.
    */
   protected IRule postprocessRuleToken(IRuleToken token)
   {
      IRule ret = token;
      String text = token.getText();
      if (silentWords_.contains(text))
         ret = new RuleTag(new RuleName("<NULL>"), text);
      else
      if (dict_.find(text).isNull())
      {
         if (unkWord_ == null)
         {
            // we don't have a mapping for unknown words so mark it as silent
            ret = new RuleTag(new RuleName("<NULL>"), text);
            Log.getErr().write("WARNING: Unknown word '" + text + "' found in" +
               " text, but no unknown mapping was specified.\n");
            Log.getErr().write("WARNING: Marking unknown word as silent");
         }
         else {
            ret = new RuleToken(unkWord_);
            Log.getErr().write("MAPPED '" + text + "' to '" + unkWord_ + "'\n");
         }
      }
      // The optional test uses the original text, so it wraps whatever replacement was chosen
      // above, including an unknown-word or silent tag.
      if (optionalWords_.contains(text))
         ret = new RuleCount(ret, 2);
      return ret;
   }
   
   /**
    * Tag and count rules are rebuilt as new objects around the processed inner rule, keeping their
    * tag or count.
    */
   protected IRule postprocessRuleTag(IRuleTag tag)
   {
      return new RuleTag(postprocessRule(tag.getRule()), tag.getTag());
   }
   
   protected IRule postprocessRuleCount(IRuleCount count)
   {
      return new RuleCount(postprocessRule(count.getRule()), count.getCount());
   }
   
   /**
    * The array from getRules is overwritten element by element and set back, so the given object
    * is changed in place and returned itself.
    */
   protected IRule postprocessRuleAlternatives(IRuleAlternatives alt)
   {
      IRule[] rules = alt.getRules();
      for (int i = 0; i < rules.length; ++i)
         rules[i] = postprocessRule(rules[i]);
      alt.setRules(rules);
      return alt;
   }
   
   protected IRule postprocessRuleSequence(IRuleSequence seq)
   {
      IRule[] rules = seq.getRules();
      for (int i = 0; i < rules.length; ++i)
         rules[i] = postprocessRule(rules[i]);
      seq.setRules(rules);
      return seq;

   }
   
}
