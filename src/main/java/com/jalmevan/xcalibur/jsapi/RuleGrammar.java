/*
 * Adapts a native JSGF rule grammar to the JSAPI RuleGrammar interface. Every edit goes to a
 * pending grammar copy that is fetched lazily from the recognizer's pending grammar set, while
 * reads prefer that copy once fetched and otherwise use a committed copy fetched lazily from the
 * committed grammar set. While the grammar is inactive, the names of its enabled rules are kept in
 * a set and replayed onto the next pending copy. commitChanges compares content ids to report what
 * changed and then drops both cached copies. Two static converters translate rule trees
 * recursively between the JSAPI and native forms.
 */
package com.jalmevan.xcalibur.jsapi;

import com.jalmevan.xcalibur.base.Log;
import com.jalmevan.xcalibur.base.ObjectOutputStream;
import com.jalmevan.xcalibur.grammar.GrammarSet;
import com.jalmevan.xcalibur.parser.CompactGrammarParser;
import com.jalmevan.xcalibur.parser.CompactGrammarParserConfig;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleAlternatives;
import com.talmezo.grammar.IRuleCount;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.IRuleGrammarJsgf;
import com.talmezo.grammar.IRuleName;
import com.talmezo.grammar.IRuleParse;
import com.talmezo.grammar.IRuleSequence;
import com.talmezo.grammar.IRuleTag;
import com.talmezo.grammar.IRuleToken;
import com.talmezo.grammar.RuleGrammarJsgfTools;

import java.util.HashSet;

import javax.speech.recognition.FinalRuleResult;
import javax.speech.recognition.GrammarEvent;
import javax.speech.recognition.GrammarException;
import javax.speech.recognition.ResultStateError;
import javax.speech.recognition.ResultToken;
import javax.speech.recognition.Rule;
import javax.speech.recognition.RuleAlternatives;
import javax.speech.recognition.RuleCount;
import javax.speech.recognition.RuleName;
import javax.speech.recognition.RuleParse;
import javax.speech.recognition.RuleSequence;
import javax.speech.recognition.RuleTag;
import javax.speech.recognition.RuleToken;

public class RuleGrammar extends Grammar implements javax.speech.recognition.RuleGrammar {

    /**
     * Names of the rules that were enabled on the pending copy when the grammar was committed
     * while inactive; null means nothing was recorded. isEnabled answers from it when no grammar
     * copy is consulted, and getPendingGrammar replays it onto each newly fetched pending copy.
     */
    private HashSet    enabled_      = null;

    private GrammarState                 grammarState_      = new GrammarState();

    /**
     * Caches the pending and committed grammar objects, so that each is looked up by name in the
     * recognizer at most once between resets.
     */
    protected class GrammarState {

    /** The pending grammar. */
    private IRuleGrammarJsgf            pendingGrammar_       = null;

    /**
     * Content id of the pending copy, recorded when that copy is fetched and used by
     * grammarDefinitionChanged; it stays -1 until the first fetch.
     */
    private int pendingGrammarContentId_ = -1;

    /**
     * Fetched lazily by getGrammarConst and cleared by commitChanges.
     */
    private IRuleGrammarJsgf        committedGrammar_   = null;

    public GrammarState() {

        }

    /**
     * Only drops the cached copies so that the next access fetches fresh ones; enabled_ is left
     * untouched.
     */
    public void commitChanges() {
    pendingGrammar_ = null;
            committedGrammar_ = null;
    }

    /**
     * The first call after a reset fetches this grammar by name from the pending set, re-enables
     * each name in enabled_, and only then records the content id. Later edits are therefore
     * compared against a state that already includes the restored rules.
     */
    public synchronized IRuleGrammarJsgf getPendingGrammar() {
        if (pendingGrammar_ != null) {
        return pendingGrammar_;
        }

        pendingGrammar_ =
        (IRuleGrammarJsgf)getNativeRecognizer().getPendingGrammarSet()
                .getGrammar(getName());

        // Restore enabled state
        if (enabled_ != null) {
        // Unchecked cast; commitChanges only ever adds rule name strings to this set.
        for (String name: (HashSet<String>) enabled_) {
                    // A name that fails is skipped, and the remaining names are still restored.
                    try {
                pendingGrammar_.setEnabled(name, true);
                    } catch (Exception ex) {
                        // Ignore failure to set enabled rules.
            }
        }
    }

        pendingGrammarContentId_ = pendingGrammar_.getContentId();

    return pendingGrammar_;
    }

    /**
     * True if the pending grammar is not null.
     * @return True if the pending grammar is not null.
     */
    boolean hasPendingCopy() {
    return pendingGrammar_ != null;
    }

    /**
     * False when no pending copy has been fetched since the last reset. Otherwise it compares the
     * current content id with the one recorded at fetch time.
     */
    boolean grammarDefinitionChanged() {
        return (pendingGrammar_ != null) ?
         (pendingGrammarContentId_ != pendingGrammar_.getContentId()) : false;
    }

    /**
     * With tryPending set, this returns the pending copy only if one has already been fetched; it
     * never fetches that copy itself. Otherwise the committed copy is fetched once and cached. The
     * result is null when the committed set has no grammar under this name.
     */
    public IRuleGrammarJsgf getGrammarConst(boolean tryPending) {
        if (tryPending && (pendingGrammar_ != null)) {
        return pendingGrammar_;
        }

        if (committedGrammar_ == null) {
        committedGrammar_ =
                (IRuleGrammarJsgf)getNativeRecognizer().getCommittedGrammarSet()
                    .getGrammar(getName());
        }

            return committedGrammar_;
    }

    }

    protected RuleGrammar(String name, Recognizer engine) {
        super(name,engine);
    }

    /**
     * Prefers the committed grammar and falls back to the pending copy if one has been fetched.
     */
    public void saveObject(ObjectOutputStream out) {

        IRuleGrammarJsgf grammar = grammarState_.getGrammarConst(false);
        if (grammar == null) {
            grammar = grammarState_.getGrammarConst(true);
        }
        grammar.saveObject(out);

    }

    /**
     *
     * @param ruleName_in RuleName
     */
    public synchronized void addImport(RuleName ruleName_in) {
        // The import is made only on the pending copy. parse works on the committed set, so it
        // sees the import only after a commit.
        grammarState_.getPendingGrammar()
            .addImport((IRuleName)convertFromJsapi(ruleName_in));
    }

    /**
     * deleteRule
     *
     * @param ruleName String
     */
    public synchronized void deleteRule(String ruleName) throws
            IllegalArgumentException {

        grammarState_.getPendingGrammar()
            .deleteRule(ruleName);
    }

    /**
     * getRuleInternal
     *
     * @param ruleName String
     * @return Rule
     */
    public synchronized Rule getRuleInternal(String ruleName) {
        // Behaves exactly like getRule: it reads the pending copy if one was fetched, else the
        // committed one.
        return convertToJsapi(grammarState_.getGrammarConst(true)
            .getRule(ruleName));
    }

    /**
     * getRule
     *
     * @param ruleName String
     * @return Rule
     */
    public synchronized Rule getRule(String ruleName) {
        return convertToJsapi(grammarState_.getGrammarConst(true)
            .getRule(ruleName));
    }

    /**
     * isEnabled
     *
     * @return boolean
     */
    public synchronized boolean isEnabled() {
        // When the grammar is active or a pending copy exists, the grammar itself is asked.
        // Otherwise the answer is whether enabled_ holds at least one name, so a null or empty set
        // gives false.
        if (isActive() || grammarState_.hasPendingCopy() ) {
            return grammarState_
                    .getGrammarConst(true).isEnabled();

        } else {
            return (enabled_ == null) ? false : (enabled_.size() > 0);
        }
    }

    /**
     *
     * @param ruleName String
     * @return boolean
     * @throws IllegalArgumentException
     */
    public synchronized boolean isEnabled(String ruleName) throws
                                    IllegalArgumentException {

        // Same choice as isEnabled(): without a pending copy and while inactive, a rule counts as
        // enabled only if its name is in enabled_.
        if (isActive() || grammarState_.hasPendingCopy()) {
            return grammarState_.getGrammarConst(true)
                            .isEnabled(ruleName);
        } else {
            return (enabled_ != null) && enabled_.contains(ruleName);
        }
    }

    /**
     * isRulePublic
     *
     * @param ruleName String
     * @return boolean
     */
    public synchronized boolean isRulePublic(String ruleName) throws
            IllegalArgumentException {

        return grammarState_.getGrammarConst(true)
                        .isRulePublic(ruleName);
    }

    /**
     * listImports
     *
     * @return RuleName[]
     */
    public synchronized RuleName[] listImports() {

        IRuleName[] imports = grammarState_.getGrammarConst(true)
                        .listImports();
        // Each native import is converted in turn, so the result keeps the same length and order.
        RuleName[] result = new RuleName[imports.length];
        for (int i = 0; i < imports.length; i++) {
            result[i] = (RuleName)convertToJsapi(imports[i]);
        }

        return result;
    }

    /**
     * listRuleNames
     *
     * @return String[]
     */
    public synchronized String[] listRuleNames() {
        return grammarState_.getGrammarConst(true).listRuleNames();
    }

    /**
     * parse
     *
     * @param str String
     * @param ruleName String
     * @return RuleParse
     * @throws GrammarException
     */
    public synchronized RuleParse parse(String     str,
                                       String ruleName) throws GrammarException {

        // The text is parsed as its whitespace-separated tokens.
        String[] utterance = str.trim().length() == 0 ? new String[0] : str.trim().split("\\s+");
        // For example, "  open the  door " becomes {"open", "the", "door"}. A blank string becomes
        // an empty array, rather than the {""} that split would yield.
        return parse(utterance,ruleName);
    }

    /**
     * parse
     *
     * @param utterance String[]
     * @param ruleName String
     * @return RuleParse
     * @throws GrammarException
     */
    public synchronized RuleParse parse(String[]   utterance,
                                       String ruleName) throws GrammarException {
        // Parsing always uses the committed grammar set, so pending edits that have not been
        // committed are ignored.
        GrammarSet grammarSet =
                (GrammarSet)getNativeRecognizer().getCommittedGrammarSet();

        IRuleGrammar rgrammar =
                grammarSet.getGrammar(getName());

        CompactGrammarParser parser =
                new CompactGrammarParser(grammarSet);
        CompactGrammarParserConfig config =
                parser.getDefaultParserConfig();

        // All rules lose their top-level flag first, so only the named rule, or this grammar's
        // rules when no name is given, can serve as a start point.
        config.makeAllRulesTopLevel(false);
        if (ruleName != null) {
                    // The given name is resolved within this grammar against the committed set to
                    // obtain the full rule name that is marked top-level.
                    config.makeRuleTopLevel(
                        rgrammar.resolve(
                            new com.jalmevan.xcalibur.grammar.RuleName(
                                           ruleName),grammarSet).getRuleName(),
                       true);
        } else
            config.makeGrammarTopLevel(getName(),true);

        IRuleParse parse = parser.parse(utterance,config);

        // A null parse result converts to null.
        return (RuleParse)convertToJsapi(parse);
    }

    /**
     * parse
     *
     * @param result FinalRuleResult
     * @param n int
     * @param ruleName String
     * @return RuleParse
     * @throws GrammarException
     */

    public synchronized RuleParse parse(FinalRuleResult result,
                                       int             n,
                                       String      ruleName) throws GrammarException {

        // The n-th alternative's tokens are mapped to their written text and then parsed like a
        // string array. A null token array returns null without any log entry.
        String[] tokens = null;
        ResultToken[] rtokens = null;
        try {
            // If the n-th alternative is not available, the error is logged and null is returned.
            rtokens = result.getAlternativeTokens(n);
            if (rtokens == null)
                return null;
            tokens = new String[rtokens.length];
            for (int i=0;i<rtokens.length;i++)
                tokens[i] = rtokens[i].getWrittenText();
        } catch (ResultStateError ex) {
                // A ResultStateError, for example when the n-th alternative is not kept, is logged
                // and turned into a null result instead of an exception.
                Log.getErr().writeln(n + "-best Result not available. "+ ex);
                return null;
        }

        return parse(tokens, ruleName);
    }

    /**
     *
     * @param ruleName RuleName
     * @throws IllegalArgumentException
     */
    public synchronized void removeImport(RuleName ruleName) throws
        IllegalArgumentException {

        grammarState_.getPendingGrammar()
                .removeImport((IRuleName)convertFromJsapi(ruleName));

    }

    /**
     *
     * @param ruleName RuleName
     * @return RuleName
     * @throws GrammarException
     */
    public synchronized RuleName resolve(RuleName ruleName) throws
            GrammarException {
        // Resolution needs the committed grammar; pending edits are not considered, and without a
        // committed grammar a GrammarException is thrown.
        IRuleGrammarJsgf grammar =
                grammarState_.getGrammarConst(false);
        if (grammar == null) {
            throw new GrammarException(
                    "No committed grammar state to resolve reference. Commit first!");
        }
        return (RuleName)convertToJsapi(grammar
                .resolve((IRuleName)convertFromJsapi(ruleName),
               getNativeRecognizer().getCommittedGrammarSet()));

    }

    /**
     *
     * @param jsgf String
     * @return Rule
     * @throws GrammarException
     */
    public synchronized Rule ruleForJSGF(String jsgf) throws GrammarException {
        // Parses the JSGF text on its own; the grammar's pending or committed state plays no part.
        return convertToJsapi(RuleGrammarJsgfTools.ruleForJsgf(jsgf));
    }

    /**
     * setEnabled
     *
     * @param enabled boolean
     */
    public synchronized void setEnabled(boolean enabled) {

        // The first edit after a commit fetches the pending copy and replays enabled_, and this
        // call then applies on top of that. For example, setEnabled(false) disables the whole
        // grammar after the restore.
        grammarState_.getPendingGrammar()
            .setEnabled(enabled);
        }

    /**
     *
     * @param ruleName String
     * @param enabled boolean
     */
    public synchronized void setEnabled(String  ruleName,
                                        boolean enabled) {

           grammarState_.getPendingGrammar()
           .setEnabled(ruleName,enabled);
    }

    /**
     *
     * @param ruleNames String[]
     * @param enabled boolean
     */
    public synchronized void setEnabled(String[] ruleNames, boolean enabled) {
        // The pending copy is fetched once for all names. An exception part way through leaves the
        // earlier names already changed.
        IRuleGrammarJsgf grammar = grammarState_.getPendingGrammar();
        for (int i = 0; i < ruleNames.length; i++) {
            grammar.setEnabled(ruleNames[i],enabled);
        }
    }

    /**
     *
     * @param ruleName String
     * @param definition Rule
     * @param publicRule boolean
     */

    public synchronized void setRule(String  ruleName,
                                     Rule definition,
                                     boolean publicRule) {

        // The definition is converted to the native form first, and a null definition converts to
        // null.
        grammarState_.getPendingGrammar()
            .setRule(ruleName,convertFromJsapi(definition),publicRule);

    }

    /**
     * toString
     *
     * @return String
     */
    public synchronized String toString() {
        // Same preference as saveObject: committed first, then the pending copy.
        IRuleGrammarJsgf grammar = grammarState_.getGrammarConst(false);
        if (grammar == null) {
            grammar = grammarState_.getGrammarConst(true);
        }

        return grammar.toString();
    }

    /**
     * commitChanges
     *
     * @return GrammarEvent
     */
    protected GrammarEvent commitChanges() {

        // Runs first; its result decides further down whether the pending copy is refetched and
        // enabled_ cleared.
        boolean grammarChanged = commitChangesGrammar();

        // This has to be read before grammarState_.commitChanges() clears the pending copy,
        // because without a pending copy it is always false.
        boolean definitionChanged = grammarState_.grammarDefinitionChanged();
        boolean enabledStateChanged = false;
        if (definitionChanged) {

            IRuleGrammarJsgf committedGrammar =
                    grammarState_.getGrammarConst(false);
            // The committed side counts as enabled if enabled_ holds any name or the committed
            // grammar reports itself enabled. For example, an empty enabled_ and a disabled
            // committed grammar give false, so a pending copy that is enabled yields
            // enabledStateChanged true.
            boolean committedEnabled =
                    (((enabled_ == null) || (enabled_.size() <= 0)) &&
                     ((committedGrammar == null) ||
                      !committedGrammar.isEnabled())) ? false : true;
            // definitionChanged implies a pending copy exists, so getGrammarConst(true) returns
            // that copy here.
            enabledStateChanged =
                    (committedEnabled !=
                     grammarState_.getGrammarConst(true).isEnabled());

        }

        if (grammarChanged) {
            // The pending copy is fetched, replaying enabled_, before enabled_ is cleared, so the
            // previously enabled rules carry over into the new copy.
            grammarState_.getPendingGrammar();
            enabled_ = null;
        }


        // When the grammar is inactive, its enabled rule names are captured into a fresh set and
        // the pending grammar is then disabled as a whole. isEnabled later answers from this set
        // while no pending copy exists. After the fetch at 461 this branch also runs when the
        // grammar changed.
        if (!isActive() && grammarState_.hasPendingCopy()) {

        enabled_ = new HashSet();

           IRuleGrammarJsgf pendingGrammar =
                   grammarState_.getPendingGrammar();

            String[] ruleNames = pendingGrammar.listRuleNames();
            for (int i = 0; i < ruleNames.length; i++) {
                if (pendingGrammar.isEnabled(ruleNames[i])) {
                    enabled_.add(ruleNames[i]);
                }
            }

            pendingGrammar.setEnabled(false);
        }

        // Both cached copies are dropped last, after every check above has read them.
        grammarState_.commitChanges();

        // The event carries the two flags computed above.
        return new GrammarEvent(this, GrammarEvent.GRAMMAR_CHANGES_COMMITTED,
                                enabledStateChanged, definitionChanged, null);
    }

    /**
     * resetCachedData
     */
    protected synchronized void resetCachedData() {
            // Only the cached grammar copies are discarded; enabled_ is kept.
            grammarState_.commitChanges();
    }

    /**
     * convertFromJsapi
     *
     * @param rule Rule
     * @return IRule
     */
    public static IRule convertFromJsapi(Rule rule) {

        // Null maps to null, which also covers null children met during the recursion.
        if (rule == null) {
            return null;
        }
        IRule nrule = null;

        // Each JSAPI subtype is mapped to its native counterpart, and nested rules are converted
        // recursively. An unknown type is logged and gives null.
        if (rule instanceof RuleName) {

            RuleName ref = (RuleName)rule;
            nrule = new com.jalmevan.xcalibur.grammar.RuleName(ref.
                    getPackageName(),
                    ref.getSimpleGrammarName(),
                    ref.getSimpleRuleName());

        } else if (rule instanceof RuleToken) {

            RuleToken token = (RuleToken)rule;
            nrule = new com.jalmevan.xcalibur.grammar.RuleToken(token.getText());

        } else if (rule instanceof RuleTag) {

            RuleTag tag = (RuleTag)rule;
            nrule = new com.jalmevan.xcalibur.grammar.RuleTag(convertFromJsapi(tag.getRule()),
                                                 tag.getTag());

        } else if (rule instanceof RuleSequence) {

            Rule[] rules = ((RuleSequence)rule).getRules();
            IRule[] irules = new IRule[rules.length];
            for (int i = 0; i < rules.length; i++) {
                irules[i] = convertFromJsapi(rules[i]);
            }
            nrule = new com.jalmevan.xcalibur.grammar.RuleSequence(irules);

        } else if (rule instanceof RuleAlternatives) {

            RuleAlternatives alt = (RuleAlternatives)rule;
            Rule[] rules = alt.getRules();
            IRule[] irules = new IRule[rules.length];
            for (int i = 0; i < rules.length; i++) {
                irules[i] = convertFromJsapi(rules[i]);
            }
            // When the native constructor rejects the arguments, the error is logged and null is
            // returned for this node.
            try {
                if (alt.getWeights() != null) {
                    nrule = new com.jalmevan.xcalibur.grammar.RuleAlternatives(irules,
                            alt.getWeights());
                } else {
                    nrule = new com.jalmevan.xcalibur.grammar.RuleAlternatives(irules);
                }
            } catch (IllegalArgumentException ex) {
                Log.getErr().writeln("Illegal RuleAlternatives object :" + ex);
            }

        } else  if (rule instanceof RuleCount) {

            RuleCount count = (RuleCount)rule;
            nrule = new com.jalmevan.xcalibur.grammar.RuleCount(convertFromJsapi(count.getRule()),
                                                count.getCount());

        } else if (rule instanceof RuleParse) {

            RuleParse parse = (RuleParse)rule;
            // The converted rule name is cast to the native RuleName class, which matches what the
            // RuleName branch above creates.
            nrule = new com.jalmevan.xcalibur.grammar.RuleParse((com.jalmevan.xcalibur.grammar.RuleName)convertFromJsapi(
                    parse.getRuleName()), convertFromJsapi(parse.getRule()));

        } else {
            Log.getErr().writeln("Unknown rule type :" + rule.getClass().getName() +
                                 "  " + rule );
        }
        return nrule;

    }

    /**
     * convertToJsapi
     *
     * @param rule IRule
     * @return Rule
     */
    public static Rule convertToJsapi(IRule rule) {

        if (rule == null) {
            return null;
        }
        Rule nrule = null;

        // Mirrors convertFromJsapi. A name whose simple rule name is "NULL" or "VOID" maps to the
        // matching JSAPI constant, and any other name is rebuilt from its full rule name string.
        if (rule instanceof IRuleName) {

            IRuleName ref = (IRuleName)rule;
            if (ref.getSimpleRuleName().equals("NULL"))
                nrule = RuleName.NULL;
            else if (ref.getSimpleRuleName().equals("VOID"))
                nrule = RuleName.VOID;
            else
                nrule = new RuleName(ref.getRuleName());

        } else if (rule instanceof IRuleToken) {

            IRuleToken token = (IRuleToken)rule;
            nrule = new RuleToken(token.getText());

        } else if (rule instanceof IRuleTag) {

            IRuleTag tag = (IRuleTag)rule;
            nrule = new RuleTag(convertToJsapi(tag.getRule()), tag.getTag());

        } else if (rule instanceof IRuleSequence) {

            IRule[] irules = ((IRuleSequence)rule).getRules();
            Rule rules[] = new Rule[irules.length];

            for (int i = 0; i < irules.length; i++) {
                rules[i] = convertToJsapi(irules[i]);
            }
            nrule = new RuleSequence(rules);

        } else if (rule instanceof IRuleAlternatives) {

            IRuleAlternatives alt = (IRuleAlternatives)rule;
            IRule[] irules = alt.getRules();
            Rule rules[] = new Rule[irules.length];
            for (int i = 0; i < irules.length; i++) {
                rules[i] = convertToJsapi(irules[i]);
            }
            // As in the other direction, rejected alternatives are logged and leave this node
            // null.
            try {
                if (alt.getWeights() != null) {
                    nrule = new RuleAlternatives(rules,alt.getWeights());
                } else {
                    nrule = new RuleAlternatives(rules);
                }
            } catch (IllegalArgumentException ex) {
                Log.getErr().writeln("Illegal RuleAlternatives object :" + ex);
            }

        } else  if (rule instanceof IRuleCount) {

            IRuleCount count = (IRuleCount)rule;
            nrule = new RuleCount(convertToJsapi(count.getRule()), count.getCount());

        } else if (rule instanceof IRuleParse) {

            IRuleParse parse = (IRuleParse)rule;
            nrule = new RuleParse((RuleName)convertToJsapi(parse.getRuleName()),
               convertToJsapi(parse.getRule()));

        } else {
            // Any type not matched above is logged and converted to null, and that null is
            // returned to the caller.
            Log.getErr().writeln("Unsupported rule type :" + rule.getClass().getName()
                 +  "  " + rule);
        }
        return nrule;

    }
}
