package com.talmezo.generation;

import com.talmezo.grammar.IGrammarSet;
import com.talmezo.grammar.IRule;
import com.talmezo.grammar.IRuleAlternatives;
import com.talmezo.grammar.IRuleCount;
import com.talmezo.grammar.IRuleGrammar;
import com.talmezo.grammar.IRuleName;
import com.talmezo.grammar.IRuleParse;
import com.talmezo.grammar.IRuleSequence;
import com.talmezo.grammar.IRuleTag;
import com.talmezo.grammar.IRuleToken;
import com.talmezo.grammar.RuleAlternativesFactory;
import com.talmezo.grammar.RuleCountFactory;
import com.talmezo.grammar.RuleGrammarJsgfFactory;
import com.talmezo.grammar.RuleGrammarJsgfTools;
import com.talmezo.grammar.RuleNameFactory;
import com.talmezo.grammar.RuleSequenceFactory;
import com.talmezo.grammar.RuleTagFactory;
import com.talmezo.grammar.RuleTokenFactory;
import com.talmezo.nlp.IScriptInterpreter;
import com.talmezo.nlp.LiteScriptInterpreterFactory;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * The GrammarGenerator uses input grammars (templates)
 * to construct new grammars from.
 *
 * The generator has the task of filtering the grammar
 * according to properties provided for rule substitution.
 *
 * The use cases to be served by this class:
 *      (1) use parts of a grammar by referencing the top level rule
 *              (e.g. REFERENCE)
 * 	(2) compose a grammar from many parts guided by a rule hierarchy
 *              (e.g. COMPOSITION - driving rule is specified)
 *              ( e.g. commands = alternatives(tokens(REFERENCE.switch_on!), tokens(REFERENCE.switch_off!)))
 * 	(3) free form composition with tags
 *              (e.g. gettld(url),:-> extract tld from the url)
 *
 * Substitution variables (where a rule token has a '$' prefix)
 * will always be substituted by a name for composition. However, if this is
 * the final substitution then the variable is loaded with the IRuleGrammar
 * text at runtime. e.g.
 *
 * Suppose the property $GRAMMAR1 was substituted
 *  with the IRuleName "g1.myrule", then we must
 *  ensure that the IRuleGrammar g1 exists at runtime
 *  so that $GRAMMAR1 is assigned if this substitution
 *  is retained during run time rule filtering
 */

public class GrammarGenerator
{
    /**
     * Templates and filter grammars are read from grammarSetIn_; every copied grammar and every
     * output grammar is created in grammarSetOut_.
     */
    protected IGrammarSet grammarSetIn_;
    protected IGrammarSet grammarSetOut_;
    protected IGrammarFilter grammarFilter_;
    protected IScriptInterpreter interpreter_;

    // the keys are the rule token substitution variables starting
    // with $.  The values are the grammar names that exist in grammarSetIn_
    // which contain the variables for substitution
    protected Hashtable propertyFilters_;

    // map the values of any symbols in the variables which
    // exist in the propertyFilters IRuleGrammars
    // for example, suppose in the property $NUMS the IRuleGrammar nums is used, some mappings could be:
    //      map key=true value=on
    //      map key=false value=off
    protected Hashtable propertyMappings_;

    // variables that are visible globally during filtering of every grammar
    protected HashSet globalVariables_;

    /**
     * Advanced only by addAlternative, and only when an alternative is actually stored.
     */
    protected int counter_;
    protected int uniqCounter_;

    /**
     * Never changed in this class, so copyRuleToken always stores substitutions as named private
     * rules.
     */
    private boolean override_ = true;
    private transient Logger log_ = Logger.getLogger(getClass());

    /**
     * Separates a template name from the count suffix in makeUnique.
     */
    static final String UNIQINFIX = "____";
    static final String SUBSTPREFIX = "$";

    static final int UPPER_ALTERNATIVE_BOUND = 100;
    static final String ALTERNATIVE_RULE_NAME = "alternative_";

    /**
     * This constructor is used when token filtering is required
     * and the IGrammarFilter used in any of the token filtering
     * is compatible with the input IGrammarSet
     * @param grammarSetIn_
     * @param grammarSetOut_
     * @param grammarFilter_
     */
        public GrammarGenerator(
                IGrammarSet grammarSetIn_,
                IGrammarSet grammarSetOut_,
                IGrammarFilter grammarFilter_) throws IllegalArgumentException
        {
                if(grammarSetIn_ == null)
                {
                        throw new IllegalArgumentException("Input grammar set is null");
                }
                if(grammarSetOut_ == null)
                {
                        throw new IllegalArgumentException("Output grammar set is null");
                }
                if(grammarFilter_ == null)
                {
                        throw new IllegalArgumentException("Grammar filter is null");
                }

                this.grammarSetIn_ = grammarSetIn_;
                this.grammarSetOut_ = grammarSetOut_;
                this.grammarFilter_ = grammarFilter_;
                // One interpreter is shared by every filterGrammar call, so global variable values
                // persist between calls until filterGrammar redefines them.
                this.interpreter_ =
                        LiteScriptInterpreterFactory.construct();

                // init filter maps
                this.propertyFilters_ = new Hashtable();
                this.propertyMappings_ = new Hashtable();

                this.counter_ = 0;
                this.uniqCounter_ = 0;
        }

        /**
         * Must be called before embedAlternatives or addAlternative. The constructor leaves
         * globalVariables_ unset, and both paths read it through filterGrammar and
         * createTopLevelRule. Each call replaces the whole set and predefines every name as an
         * empty string in the shared interpreter. Duplicate names collapse to one entry.
         */
        public void setGlobalVariables(String[] globalVariables)
        {
                this.globalVariables_ = new HashSet();
                for(int i=0; i<globalVariables.length; i++)
                {
                        this.globalVariables_.add(globalVariables[i]);
                        this.interpreter_.defineVariable(globalVariables[i], "");
                }
        }

        /**
         * Construct the alternatives from the template.
         * The alternatives are added to the IRuleAlternatives
         * in the output grammar.
         *
         * The top level rule IRuleName is created in the
         * output grammar too.
         * IRuleTag variant of the IRuleName is assigned as defined
         * by the matching tag.
         *
         * @param propertiesList
         * @param templateGrammarName
         * @param templateRuleName
         * @param grammarNameOut
         * @param ruleName
         * @param tags
         * @param weights
         */
        public void embedAlternatives(Hashtable[] propertiesList,
                                      String templateGrammarName,
                                      String templateRuleName,
                                      String grammarNameOut,
                                      String ruleName,
                                      String[] tags,
                                      float[] weights) throws IllegalArgumentException
        {
                if(templateGrammarName == null)
                {
                        throw new IllegalArgumentException("Template grammar name is null");
                }
                if(templateRuleName == null)
                {
                        throw new IllegalArgumentException("Template rule name is null");
                }
                if(grammarNameOut == null)
                {
                        throw new IllegalArgumentException("Grammar name is null");
                }
                if(ruleName == null)
                {
                        throw new IllegalArgumentException("Rule name is null");
                }
                // tags[i] and weights[i] belong to propertiesList[i], so the three arrays must
                // have the same length. A null tag leaves that alternative untagged.
                if(propertiesList.length != tags.length)
                {
                        throw new IllegalArgumentException("Properties List array is different in size from array of tags\n");
                }
                if(propertiesList.length != weights.length)
                {
                        throw new IllegalArgumentException("Properties List array is different in size from array of weights\n");
                }

                // no need to allocate the rule if we have calls
                // for multiple alternatives and the rule is
                // a pre-existing IRuleAlternatives
                IRuleGrammar outGrammar = null;
                IRuleAlternatives ruleA = null;
                // The output grammar and the alternatives holder are created on first use, so
                // repeated calls with the same grammarNameOut add rules to one grammar.
                if(this.grammarSetOut_.getGrammar(grammarNameOut) == null)
                {
                        if(log_.isInfoEnabled()){
                                this.log_.info("Creating output IRuleGrammar: " + grammarNameOut);
                        }
                        outGrammar = RuleGrammarJsgfFactory.construct(grammarNameOut,
                                                                      this.grammarSetOut_);
                        ruleA = RuleAlternativesFactory.construct(new IRule[0]);
                }
                else
                {
                        if(log_.isInfoEnabled()){
                                this.log_.info("Retrieving output IRuleGrammar: " + grammarNameOut);
                        }
                        outGrammar = this.grammarSetOut_.getGrammar(grammarNameOut);
                        IRule rule = outGrammar.getRule(ruleName);
                        if(rule == null)
                        {
                                // creating a rule with the next rule index
                                if(log_.isInfoEnabled()){
                                        this.log_.info("Creating IRuleName '" + ruleName +
                                                       "' in retrieved output IRuleGrammar '" + grammarNameOut + "'");
                                }
                                
                                ruleA = RuleAlternativesFactory.construct(new IRule[0]);
                        }
                        else if(rule instanceof IRuleAlternatives)
                        {
                                // An existing IRuleAlternatives is reused as the holder, but
                                // setRules below replaces its rules and weights rather than
                                // appending to them.
                                ruleA = (IRuleAlternatives)rule;
                        }
                        else if(rule instanceof IRuleName)
                        {
                                if(log_.isInfoEnabled()){
                                        this.log_.info("Found IRuleName '" + ruleName +
                                                       "' in retrieved output IRuleGrammar '" + grammarNameOut + "'");
                                        this.log_.info("Will be resetting to irule alternatives");
                                }
                                
                                // An existing plain rule reference is discarded and replaced by a
                                // fresh, empty alternatives.
                                ruleA = RuleAlternativesFactory.construct(new IRule[0]);
                        }
                        else
                        {
                                ruleA = topLevelAlternatives(rule);
                                if(ruleA == null)
                                {
                                        // Any other kind of existing rule under ruleName is rejected
                                        // instead of being overwritten.
                                        throw new IllegalArgumentException(
                                                "Invalid output grammar '" + grammarNameOut + " " + ruleName);
                                }
                        }
                }

                // Index i of this array always matches weights[i]. A property set whose filtered
                // copy comes back null leaves its slot null rather than shifting later entries.
                IRule[] rules = new IRule[propertiesList.length];
                for( int i=0; i<propertiesList.length; i++ )
                {
                        // Each property set produces its own uniquely named copy of the template
                        // in the output grammar set, even if filtering later drops it.
                        Hashtable filterPropertyHash = propertiesList[i];

                        String tag = tags[i];

                        // copy the template, apply substitutions and
                        // return the top level rule of the grammar
                        IRuleName irn = copyGrammar(templateGrammarName,
                                                    templateRuleName,
                                                    filterPropertyHash,
                                                    tag);

                        // filter the grammar structure
                        IRuleName filtered_irn = filterGrammar(irn, filterPropertyHash);

                        // A null result means the filter removed the whole copy for these
                        // properties. The alternative is skipped with a warning rather than
                        // failing the batch.
                        if(filtered_irn == null)
                        {
                                log_.warn("Null rule:" + irn.getSimpleRuleName() +
                                          " after filtering");
                        }
                        else if(tag != null)
                        {
                                rules[i] = RuleTagFactory.construct(filtered_irn, tag);
                        }
                        else
                        {
                                rules[i] = filtered_irn;
                        }
                }

                // Weights are stored as given, including entries for skipped alternatives. The
                // wrapped top rule is then stored public under ruleName, replacing whatever that
                // name held.
                ruleA.setRules(rules);
                ruleA.setWeights(weights);
                
                /*
                 * Construct the top level irule
                 */
                IRule top = createTopLevelRule(ruleA);

                /*
                 * There is only ever a single alternatives in the output grammar
                 */
                outGrammar.setRule(ruleName, top, true);
        }


        /**
         * Construct the alternatives from the template.
         * The top level rule IRuleName is created in the
         * output grammar too. IRuleTag variant of the IRuleName
         * is assigned as defined by the matching tag.
         *
         * @param properties
         * @param templateGrammarName
         * @param templateRuleName
         * @param grammarNameOut
         * @param ruleName
         * @param tag
         */
        public void addAlternative(Hashtable properties,
                                   String templateGrammarName,
                                   String templateRuleName,
                                   String grammarNameOut,
                                   String ruleName,
                                   String tag) throws IllegalArgumentException
        {
                if(properties == null)
                {
                        throw new IllegalArgumentException("Properties are null");
                }
                if(templateGrammarName == null)
                {
                        throw new IllegalArgumentException("Template grammar name is null");
                }
                if(templateRuleName == null)
                {
                        throw new IllegalArgumentException("Template rule name is null");
                }
                if(grammarNameOut == null)
                {
                        throw new IllegalArgumentException("Grammar name is null");
                }
                if(ruleName == null)
                {
                        throw new IllegalArgumentException("Rule name is null");
                }

                // no need to allocate the rule if we have calls
                // for multiple alternatives and the rule is
                // a pre-existing IRuleAlternatives
                IRuleGrammar outGrammar = null;
                IRuleAlternatives ruleA = null;
                if(this.grammarSetOut_.getGrammar(grammarNameOut) == null)
                {
                        if(log_.isInfoEnabled()){
                                this.log_.info("Creating output IRuleGrammar: " + grammarNameOut);
                        }
                        outGrammar = RuleGrammarJsgfFactory.construct(grammarNameOut,
                                                                      this.grammarSetOut_);
                        ruleA = RuleAlternativesFactory.construct(new IRule[0]);
                }
                else
                {
                        if(log_.isInfoEnabled()){
                                this.log_.info("Retrieving output IRuleGrammar: " + grammarNameOut);
                        }
                        outGrammar = this.grammarSetOut_.getGrammar(grammarNameOut);
                        IRule rule = outGrammar.getRule(ruleName);
                        if(rule == null)
                        {
                                // creating a rule with the next rule index
                                if(log_.isInfoEnabled()){
                                        this.log_.info("Creating IRuleName '" + ruleName +
                                                       "' in retrieved output IRuleGrammar '" + grammarNameOut + "'");
                                }
                                
                                ruleA = RuleAlternativesFactory.construct(new IRule[0]);
                        }
                        else if(rule instanceof IRuleAlternatives)
                        {
                                ruleA = (IRuleAlternatives)rule;
                        }
                        else
                        {
                                ruleA = topLevelAlternatives(rule);
                                if(ruleA == null)
                                {
                                        // Unlike embedAlternatives, an existing IRuleName under ruleName
                                        // is rejected here, as is any other non-alternatives rule.
                                        throw new IllegalArgumentException(
                                                "Invalid output grammar '" + grammarNameOut + " " + ruleName);
                                }
                        }
                }


                // The new alternatives keep the existing rules but reset every weight to 1, so
                // weights set earlier by embedAlternatives are not carried over. Example: two
                // existing rules plus the new one give weights {1, 1, 1}.
                IRule[] currentRules = ruleA.getRules();
                IRule[] rules = new IRule[currentRules.length+1];
                float[] weights = new float[rules.length];
                int r=0;
                for(; r<currentRules.length; r++)
                {
                        rules[r] = currentRules[r];
                        weights[r] = 1;
                }

                // copy the template, apply substitutions and
                // return the top level rule of the grammar
                IRuleName irn = copyGrammar(templateGrammarName,
                                            templateRuleName,
                                            properties,
                                            tag);

                // filter the grammar structure
                IRuleName filtered_irn = filterGrammar(irn, properties);

                // When filtering removes the copy, nothing is written under ruleName and counter_
                // is not advanced.
                if(filtered_irn == null)
                {
                        log_.warn("Null rule:" + irn.getSimpleRuleName() +
                                  " after filtering");
                        return;
                }

                IRule rule;
                if(tag != null)
                {
                        rule = RuleTagFactory.construct(filtered_irn, tag);
                }
                else
                {
                        rule = filtered_irn;
                }
                rules[r] = rule;
                weights[r] = 1;

                /*
                 * Construct the top level irule from a fresh alternatives
                 */
                IRule top = createTopLevelRule(
                        RuleAlternativesFactory.construct(rules, weights));

                // copying the IRule in the alternatives
                outGrammar.setRule(ruleName, top,  true);

                this.counter_++;
        }
        

        /**
         * Copy from the template grammar, synthesizing the filtered grammar
         * and records in the output grammar file.
         *
         * The properties are the variables that are used to perform
         * substitution. Variables that have the $ prefix are potentially substituted
         *
         * The template grammar name and rule name are retrieved from the input grammar set.
         * The rule is then copied into the output grammar rules with the same rule name
         *
         * @param properties
         * @param templateGrammarName
         * @param templateRuleName
         * @param grammarNameOut
         * @param ruleNameOut
         * @throws IllegalArgumentException
         */
        public void addRule(Hashtable properties,
                            String templateGrammarName,
                            String templateRuleName,
                            String grammarNameOut,
                            String ruleNameOut) throws IllegalArgumentException
        {
                // Unlike the alternative methods, addRule performs no argument checks, no
                // filtering with global variables and no top-level wrapping. The stored rule is a
                // reference to the uniquely named copy of the template.
                IRuleGrammar outGrammar = null;
                if(this.grammarSetOut_.getGrammar(grammarNameOut) == null)
                {
                        if(log_.isInfoEnabled()){
                                this.log_.info("Creating output IRuleGrammar: " + grammarNameOut);
                        }
                        outGrammar = RuleGrammarJsgfFactory.construct(grammarNameOut,
                                                                      this.grammarSetOut_);
                }
                else
                {
                        if(log_.isInfoEnabled()){
                                this.log_.info("Retrieving output IRuleGrammar: " + grammarNameOut);
                        }
                        outGrammar = this.grammarSetOut_.getGrammar(grammarNameOut);
                }

                IRule rule = copyGrammar(templateGrammarName,
                                         templateRuleName,
                                         properties);

                outGrammar.setRule(ruleNameOut, rule, true);
        }


        /**
         * Set the grammar filter for the property.
         *
         * @param propertyName - of the IRule to be substituted
         * @param filterGrammarName - the grammar encoding the filters
         * @param propertyMapping - replacement values to substitute for the <filter_spec>
         *                          which are specified in the filtering grammar at
         *                          filterGrammarName
         * @throws IllegalArgumentException
         */
        public void setGrammarFilter(String propertyName,
                                     String filterGrammarName,
                                     Hashtable propertyMapping) throws IllegalArgumentException
        {
                // our IGrammarSet must contain the filters
                if( this.grammarSetIn_.contains(filterGrammarName) ){
                        // Keys are property names without the $ prefix, matching how copyRuleToken
                        // strips it. Hashtable rejects null keys and values, so propertyName and
                        // propertyMapping must both be non-null.
                        this.propertyFilters_.put(propertyName, filterGrammarName);
                        this.propertyMappings_.put(propertyName, propertyMapping);
                }
                else{
                        throw new IllegalArgumentException(
                                "IGrammarSet does not contain the filter grammar: " +
                                filterGrammarName);
                }
        }


        public IGrammarSet getInputGrammarSet()
        {
                return this.grammarSetIn_;
        }


        public IGrammarSet getOutputGrammarSet()
        {
                return this.grammarSetOut_;
        }


        public IGrammarFilter getGrammarFilter()
        {
                return this.grammarFilter_;
        }


        /**
         * Copy the Tree and resolve the substitution variables
         * @param templateGrammarName
         * @param templateRuleName
         * @param properties
         * @return
         * @throws IllegalArgumentException
         */
        protected IRule copyGrammar(String templateGrammarName,
                                    String templateRuleName,
                                    Hashtable properties) throws IllegalArgumentException
        {
                return this.copyGrammar(templateGrammarName,
                                             templateRuleName,
                                             properties,
                                             null);
        }


        /**
         * The copy is made into a uniquely named grammar, unique
         * since there is a possibility that there may be two properties which will trigger
         * the same IRuleGrammar for token substitution (and each filter is distinct)
         *
         * @param templateGrammarName
         * @param templateRuleName
         * @param properties
         * @return
         * @throws IllegalArgumentException
         */
        protected IRuleName copyGrammar(String templateGrammarName,
                                        String templateRuleName,
                                        Hashtable properties,
                                        String tag) throws IllegalArgumentException
        {
                if(! this.grammarSetIn_.contains(templateGrammarName) )
                {
                        throw new IllegalArgumentException(
                                "IGrammarSet does not contain the template grammar: " +
                                templateGrammarName);
                }

                String outGrammarName = templateGrammarName;

                IRuleGrammar templateGrammar = this.grammarSetIn_.getGrammar(templateGrammarName);
                IRuleGrammar outGrammar;
                // Every call creates a new output grammar, so the same template can be copied for
                // several property sets without one copy overwriting another.
                outGrammarName = makeUnique(templateGrammarName);
                outGrammar = RuleGrammarJsgfFactory.construct(outGrammarName,
                                                              this.grammarSetOut_);

                IRule templateRule = templateGrammar.getRule(templateRuleName);
                if(templateRule == null)
                {
                        throw new IllegalArgumentException(
                                "Template grammar '" +
                                templateGrammarName +
                                "' does not contain the IRule: " +
                                templateRuleName);
                }

                // Seeded with the top rule's name, so a reference back to it under that name is
                // kept as a reference instead of being copied again.
                HashSet alreadyCopiedRules = new HashSet();
                IRuleName topRuleName = RuleNameFactory.construct(outGrammarName,
                                                              templateRuleName);
                alreadyCopiedRules.add(topRuleName.getRuleName());

                IRule rule = copyGrammar(templateGrammar,
                                         outGrammar,
                                         templateRule,
                                         properties,
                                         alreadyCopiedRules);

                // The top rule is stored public in the copy, and the returned reference names it
                // inside that copy.
                outGrammar.setRule(topRuleName.getRuleName(), rule, true);

                return topRuleName;
        }


        /**
         * Replace substitution variables with calculated values
         * Construct a deep copy of the grammar at the specified rule
         */
        protected IRule copyGrammar(IRuleGrammar templateGrammar,
                                    IRuleGrammar outGrammar,
                                    IRule rule,
                                    Hashtable properties,
                                    HashSet alreadyCopiedRules)
        {
                IRule irule = null;
 
                // Each structural kind is rebuilt recursively. Only tokens can change content,
                // through substitution in copyRuleToken.
                if(rule instanceof IRuleToken)
                {
                        irule = copyRuleToken((IRuleToken)rule,
                                                   properties, outGrammar);
                }
                else if(rule instanceof IRuleTag)
                {
                        IRuleTag ruleT = (IRuleTag)rule;
                        IRule rule2 = ruleT.getRule();
                        irule = RuleTagFactory.construct(copyGrammar(templateGrammar,
                                                                     outGrammar,
                                                                     rule2,
                                                                     properties,
                                                                     alreadyCopiedRules),
                                                          ruleT.getTag());
                }
                else if(rule instanceof IRuleSequence)
                {
                        IRuleSequence ruleS = (IRuleSequence)rule;
                        IRule[] rules = ruleS.getRules();
                        IRule[] irules = new IRule[rules.length];

                        for(int r=0; r<rules.length; r++)
                        {
                                irules[r] = copyGrammar(templateGrammar,
                                                             outGrammar,
                                                             rules[r],
                                                             properties,
                                                             alreadyCopiedRules);
                        }

                        irule = RuleSequenceFactory.construct(irules);
                }
                else if(rule instanceof IRuleAlternatives)
                {
                        IRuleAlternatives ruleA = (IRuleAlternatives)rule;

                        IRule[] rules = ruleA.getRules();
                        float[] weights = ruleA.getWeights();

                        IRule[] irules = new IRule[rules.length];
                        for(int r=0; r<rules.length; r++)
                        {
                                irules[r] = copyGrammar(templateGrammar,
                                                             outGrammar,
                                                             rules[r],
                                                             properties,
                                                             alreadyCopiedRules);
                        }

                        // Weights are passed through unchanged from the template alternatives.
                        irule = RuleAlternativesFactory.construct(irules, weights);
                }
                else if(rule instanceof IRuleCount)
                {
                        IRuleCount ruleC = (IRuleCount)rule;
                        irule = RuleCountFactory.construct(copyGrammar(templateGrammar,
                                                                            outGrammar,
                                                                            ruleC.getRule(),
                                                                            properties,
                                                                            alreadyCopiedRules),
                                                      ruleC.getCount());
                }
                else if(rule instanceof IRuleName)
                {
                        // naively recursive - support mutual recursion
                        // by checking for previously visited IRules
                        // n.b. only one copy of the cycle
                        IRuleName ruleN = (IRuleName)rule;

                        // A name seen before is returned as the template's own reference,
                        // unrewritten, so a cycle is copied only once and recursion ends.
                        if(alreadyCopiedRules.contains(ruleN.getRuleName())){
                                irule = ruleN;
                        }
                        else
                        {
                                // Marked before recursing, so a rule that refers back to itself
                                // while being copied stops at the check above.
                                alreadyCopiedRules.add(ruleN.getRuleName());

                                // copy the referenced rule of the template grammar
                                irule = copyGrammar(templateGrammar,
                                                         outGrammar,
                                                         templateGrammar.getRule(ruleN.getRuleName()),
                                                         properties,
                                                         alreadyCopiedRules);

                                // make sure we become independant of the intermediary grammar
                                outGrammar.setRule(ruleN.getSimpleRuleName(),
                                                 irule,
                                                 templateGrammar.isRulePublic(ruleN.getSimpleRuleName()));

                                // if this rule name isn't associated with a particular
                                // grammar, then we use the base reference to the rule
                                if(ruleN.getGrammarName() == null)
                                {
                                        // An unqualified reference stays unqualified and resolves
                                        // within whichever grammar holds it.
                                        irule = RuleNameFactory.construct(null,
                                                                 ruleN.getSimpleRuleName());
                                }
                                // we can now use the output grammar with the same structure
                                else
                                {
                                        // A qualified reference is redirected to the output
                                        // grammar, where the copied rule was just stored under its
                                        // simple name.
                                        irule = RuleNameFactory.construct(outGrammar.getGrammarName(),
                                                                 ruleN.getSimpleRuleName());
                                }
                        }
                }
                else
                {
                        // Reached for an unknown rule kind. It is also reached when a referenced
                        // name has no rule in the template grammar, since getRule then yields null
                        // and no instanceof test matches.
                        throw new IllegalArgumentException("Failed to copy grammar.");
                }

                return irule;
        }


        /**
         * Perform filtering & substitution. If the variable is to be
         * substituted by a IRuleGrammar, then the grammar name is
         * stored as the IRuleName and left to some other rule to determine
         * when to filter and substitute the variable
         *
         * @param irt - we need a IRuleToken aparently so that if we decide
         *              that it should self-substitute then we can return the
         *              same object
         * @param properties
         */
        protected IRule copyRuleToken(IRuleToken irt,
                                           Hashtable properties,
                                           IRuleGrammar outGrammar)
        {
                String token = irt.getText();
                IRule irule = irt;

                // if the token is longer than one char then it must be
                // a variable to substitute if it starts with the symbol $
                if(token.length() > 1 && token.startsWith(SUBSTPREFIX))
                {
                        // Only tokens longer than one character that start with $ are variables,
                        // so a lone "$" stays a literal token. The key drops the prefix, e.g.
                        // "$NUMS" gives "NUMS".
                        String key = token.substring(1);

                        // A filter grammar registered with setGrammarFilter takes priority over
                        // any direct value for the same key in properties.
                        if( this.propertyFilters_.containsKey(key) )
                        {
                                irule = filterRuleToken(key,
                                                        properties,
                                                        (String)this.propertyFilters_.get(key),
                                                        (Hashtable)this.propertyMappings_.get(key));
                        }
                        else
                        {
                                if(properties.containsKey(key))
                                {
                                        Object obj = properties.get(key);

                                        // An IRuleParse value is refused with only an error log,
                                        // and the token is kept as it was.
                                        if(obj instanceof IRuleParse)
                                        {
                                                log_.error("Illegal substitution with IRuleParse for token: " + key);
                                        }
                                        else if(obj instanceof IRule)
                                        {
                                                irule = (IRule)obj;
                                        }
                                        // we want to break up any non-IRuleToken
                                        // substitutions into individual (sequenced) tokens
                                        // or '|' separated alternatives
                                        else if(obj instanceof String)
                                        {
                                                String aName = (String)obj;
                                                // Example: "on | off" becomes alternatives of the
                                                // trimmed tokens "on" and "off". "a b|c d" gives two
                                                // multi-word tokens, not split on spaces.
                                                if(aName.indexOf("|") > -1)
                                                {
                                                        StringTokenizer st =
                                                                new StringTokenizer(aName,"|");

                                                        int count = st.countTokens();
                                                        if(count > 1)
                                                        {
                                                                IRule[] rules = new IRule[count];
                                                                int r=0;
                                                                while(st.hasMoreTokens()){
                                                                        String name =
                                                                                st.nextToken().trim();
                                                                        IRuleToken irt2 =
                                                                                RuleTokenFactory.construct(name);
                                                                        rules[r++] = irt2;
                                                                }

                                                                irule = RuleAlternativesFactory.construct(rules);
                                                        }
                                                        else
                                                        {
                                                                // A single piece, e.g. "on|", is kept whole as one
                                                                // token, separator included and untrimmed.
                                                                irule = RuleTokenFactory.construct(aName);
                                                        }

                                                }
                                                else
                                                {
                                                        // Example: "switch on" becomes the sequence of
                                                        // tokens "switch" and "on". One word, or an empty
                                                        // string, becomes a single token of the whole text.
                                                        StringTokenizer st = new StringTokenizer(aName);

                                                        int count = st.countTokens();
                                                        if(count > 1)
                                                        {
                                                                IRule[] rules = new IRule[count];
                                                                int r=0;
                                                                while(st.hasMoreTokens()){
                                                                        String name =
                                                                                st.nextToken();
                                                                        IRuleToken irt2 =
                                                                                RuleTokenFactory.construct(name);
                                                                        rules[r++] = irt2;
                                                                }

                                                                irule = RuleSequenceFactory.construct(rules);
                                                        }
                                                        else
                                                        {
                                                                irule = RuleTokenFactory.construct(aName);
                                                        }

                                                }
                                        }
                                        else{
                                                // Hashtable holds no null values, so obj is never
                                                // null here.
                                                throw new IllegalArgumentException(
                                                        "Cannot substitute with: '" + obj.getClass() +
                                                        "' for token: " + key);
                                        }
                                }
                                else
                                {
                                        // With no value, the token becomes a reference to NULL,
                                        // the JSGF special rule that matches without consuming
                                        // input.
                                        irule = RuleNameFactory.construct(null, "NULL");
                                        if(log_.isDebugEnabled()){
                                                log_.debug("Substitution not defined for: " + key);
                                        }
                                }

                                // Every substitution, filtered or direct, is stored as a private
                                // rule named by the full token text, e.g. "$NUMS", and replaced by
                                // a reference to it. A second occurrence of the same token in one
                                // copy overwrites that rule.
                                if(override_)
                                {
                                        // store the substitution as a private rule named after the token
                                        IRuleName rn = RuleNameFactory.construct(null, token);
                                        outGrammar.setRule(rn.getSimpleRuleName(), irule, false);
                                        irule = rn;
                                }
                        }
                }

                return irule;

        }


        /**
         * Perform filtering on the rule with the current global
         * variables substituted into the script
         * Only remove filtering tags, but retain IRuleTag structures
         * (since we may then filter later if the substitution happens
         *  to be optionally inserted at runtime) and remove partial
         * structure if necessary
         *
         * @param rule
         * @param properties
         * @return
         */
        protected IRuleName filterGrammar(IRuleName rule, Hashtable properties)
        {
                // With no global variables, the copy is returned unfiltered.
                if(this.globalVariables_.size() == 0)
                {
                        return rule;
                }

                for (Iterator it = this.globalVariables_.iterator(); it.hasNext();)
                {
                        String variable = (String) it.next();

                        // Variables absent from these properties are reset to an empty string, so
                        // values from the previous property set do not carry over through the
                        // shared interpreter.
                        String value = "";
                        if(properties.containsKey(variable))
                        {
                                Object obj = properties.get(variable);
                                if(obj instanceof IRule)
                                {
                                        // Rule values reach the script as their JSGF text. Any
                                        // other value must be a String, or the cast throws
                                        // ClassCastException.
                                        value =
                                                RuleGrammarJsgfTools.toJsgfString((IRule)obj);
                                }
                                else{
                                        value = (String)obj;
                                }
                        }

                        this.interpreter_.defineVariable(variable, value);
                }

                // Rule name can't have tags (ruletag)
                IRuleGrammar outGrammar =
                        this.grammarSetOut_.getGrammar(rule.getGrammarName());

                // Filters the whole uniquely named copy that holds the rule, passing false as
                // filterXcaliburTags. Callers treat a null result as the copy being removed.
                return
                        this.grammarFilter_.filter(
                                outGrammar,
                                this.grammarSetIn_,
                                this.grammarSetOut_,
                                this.interpreter_,
                                false);
        }


        protected IRule filterRuleToken(String propertyName,
                                             Hashtable propertyHash,
                                             String grammarName,
                                             Hashtable mappings)
        {
                if(log_.isDebugEnabled()){
                        log_.debug("Filtering: " + propertyName);
                }

                // our IGrammarSet must contain the filter grammar
                if(! this.grammarSetIn_.contains(grammarName))
                {
                        throw new IllegalArgumentException(
                                "IGrammarSet does not contain: " + grammarName);
                }


                // create the interpreter with the property variables
                IScriptInterpreter interpreter =
                        LiteScriptInterpreterFactory.construct();
                IRuleGrammar filterGrammar =
                        this.grammarSetIn_.getGrammar(grammarName);

                // The interpreter is fresh for each call, so only this property set's string
                // values, after mapping, are visible to the filter grammar.
                properties2IScriptValues(propertyHash, interpreter, mappings);

                return
                        this.grammarFilter_.filter(filterGrammar,
                                                   this.grammarSetIn_,
                                                   interpreter);
        }


        protected void properties2IScriptValues(Hashtable propertyHash,
                                                IScriptInterpreter interpreter,
                                                Hashtable mappings)
        {
                // Only String values are defined as script variables; IRule values are left out.
                for (Enumeration e = propertyHash.keys(); e.hasMoreElements();)
                {
                        String key = (String) e.nextElement();

                        Object obj = propertyHash.get(key);

                        if(obj instanceof String)
                        {
                                String value = (String)obj;

                                // The mapping is looked up by the property's value. When it holds
                                // that value, its entry replaces the value.
                                if( mappings.containsKey(value) ){
                                        value = (String)mappings.get(value);
                                }
                                interpreter.defineVariable(key, value);

                                if(log_.isDebugEnabled()){
                                        log_.debug("Setting IScriptValue variable" +
                                                   " '" + key + "' to: " + value);
                                }
                        }
                }
        }


        protected String makeUnique(String baseName)
        {
                // The suffix is the current number of output grammars, e.g. "g1" with 3 grammars
                // gives "g1____3". It stays unique only while the count grows between calls.
                String nameGeneric = baseName +
                        UNIQINFIX + this.grammarSetOut_.listGrammars().length;

                // A name already taken fails instead of overwriting an existing grammar.
                if( this.grammarSetOut_.contains(nameGeneric) )
                {
                        throw new IllegalArgumentException(
                                "Failed to create unique grammar name: " + nameGeneric);
                }

                return nameGeneric;
        }


    private IRule createTopLevelRule(IRule rule)
    {
        // With no global variables the rule is used as is, with no declaration or initialisation
        // tags.
        if(this.globalVariables_.size() == 0)
        {
            return rule;
        }
        
        String initString = "";
        String varDeclarationString = "";

        // Example with variables x and y: the declarations read var x="", y="" and the
        // initialisation reads this.x=x; this.y=y;. HashSet iteration decides the variable order
        // in both strings.
        int c=0;
        for (Iterator it = this.globalVariables_.iterator(); it.hasNext();)
        {
            String variable = (String) it.next();
            // initialization, used as the tag of the given rule
            initString += " this." + variable + "=" + variable + ";";
            // variable declarations, used as the tag of the rule name "NULL"
            varDeclarationString += ((c!=0) ? ", " : "var ");
            varDeclarationString += variable + "=\"\"";
            c++;
        }
        
        if(initString.equals(""))
        {
            return rule;
        }

        // The declarations ride on a tag over NULL, so they add no words to what the rule matches.
        IRule junk = RuleNameFactory.construct(null, "NULL");
        IRuleTag ident = RuleTagFactory.construct(junk, varDeclarationString);
        
        IRuleTag irt = RuleTagFactory.construct(rule, initString );
        // Declarations come first in the sequence so the variables exist before the rule's tag
        // assigns them.
        IRuleSequence irSeq = RuleSequenceFactory.construct(
            new IRule[]{ident, irt});

        return irSeq;
    }


    private IRuleAlternatives topLevelAlternatives(IRule rule)
    {
        if(rule instanceof IRuleSequence)
        {
            IRule[] seq = ((IRuleSequence)rule).getRules();
            if(seq.length == 2 && seq[1] instanceof IRuleTag
               && ((IRuleTag)seq[1]).getRule() instanceof IRuleAlternatives)
            {
                return (IRuleAlternatives)((IRuleTag)seq[1]).getRule();
            }
        }
        return null;
    }


}
