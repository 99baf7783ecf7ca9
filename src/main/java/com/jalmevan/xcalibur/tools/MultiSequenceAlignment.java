/*
 * Aligns n sequences of words into columns in which each sequence either gives its next word or a
 * gap, scoring a column by summing a cost function chosen for each pair of sequences. Words are
 * first mapped to indices in a shared vocabulary whose slot 0 stands for the gap. For each pair i
 * < j, a backward dynamic-programming table gives the cheapest cost of aligning any two suffixes.
 * With two sequences that table is the answer; with more, a best-first search over position
 * vectors uses the sum of those pairwise costs as its estimate of the remaining cost. backtrace
 * then turns the chain of states into one Integer[] per column.
 */
package com.jalmevan.xcalibur.tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.PriorityQueue;

public class MultiSequenceAlignment<W, Cost extends MultiSequenceAlignmentCost<Cost>>
{
    /**
     * Vocabulary index used for a gap; it matches the null that getEmptyVocab puts at slot 0, so a
     * gap reaches a PairwiseCostFunction as a null word.
     */
    private final int vocabNonWordIndex_ = 0;
    /**
     * Cost of the most recent findAlignment result, set by both align and getAlignCost; it is null
     * until one of them has run.
     */
    Cost lastAlignmentCost_;
    /**
     * Scores one column entry for a pair of sequences, with a gap passed as null; as a Factory it
     * also supplies the zero cost that sums start from.
     */
    public interface PairwiseCostFunction<W, Cost extends MultiSequenceAlignmentCost<Cost>> extends MultiSequenceAlignmentCost.Factory<Cost>
    {
        public Cost getCost(W w1, W w2);
    }

    /**
     * Number of sequences; align expects exactly this many input lists.
     */
    int n_;
    /**
     * Stores the cost function for each ordered pair of sequence indices as an index into a list
     * of distinct functions, together with the vocabulary that turns word indices back into words
     * before scoring.
     */
    private class PairwiseAlignCosts<CostFuncT extends PairwiseCostFunction<W, Cost>>
    {
        ArrayList<CostFuncT> costFuncList_ = new ArrayList<CostFuncT>();
        /**
         * An n by n table of indices into costFuncList_; entries stay null until set and getCost
         * unboxes them, so every pair it is called with must have been set.
         */
        private ArrayList<ArrayList<Integer>> costFuncMap_ = new ArrayList<ArrayList<Integer>>();
        /**
         * Grows across align calls as new words appear, and is replaced only when a cost function
         * is set.
         */
        private ArrayList<W> vocab_ = getEmptyVocab();
        
        public PairwiseAlignCosts(int n) 
        { 
            for (int i = 0; i < n; i++)
            {
                costFuncMap_.add(new ArrayList<Integer>());
                for (int j = 0; j < n; j++)
                    costFuncMap_.get(i).add(null);
            }
        }
        
        /**
         * Slot 0 holds null so that index 0 can denote a gap; the capacity of 100 is only an
         * initial size.
         */
        private ArrayList<W> getEmptyVocab() { ArrayList<W> vocab = new ArrayList<W>(100); vocab.add(null); return vocab; }
        

        public void setCostFunction(int i, int j, CostFuncT costfunc) 
        { 
            // indexOf compares with equals, so one function used for many pairs is stored only
            // once.
            int idx = costFuncList_.indexOf(costfunc);
            if (idx == -1)
            {
                idx = costFuncList_.size();
                costFuncList_.add(costfunc);
            }
            
            costFuncMap_.get(i).set(j, idx); 

            // The new vocabulary holds only the gap slot, so word indices from earlier alignments
            // no longer match it.
            clear();
        }
        public void clear() { this.vocab_ = getEmptyVocab(); }
        public ArrayList<W> getVocab() { return vocab_; }
        /**
         * Looks up the function for the ordered pair (node1, node2) and calls it on the words
         * behind the two indices; every caller in this class passes node1 < node2.
         */
        public Cost getCost(int node1, int word1, int node2, int word2)
        {
            int idx = costFuncMap_.get(node1).get(node2);
            return this.costFuncList_.get(idx).getCost(this.vocab_.get(word1), this.vocab_.get(word2));
        }
    }
    PairwiseAlignCosts<PairwiseCostFunction<W, Cost>> costs_;

    /**
     * Supplies zero costs for sums; the one-argument constructor leaves it null, so
     * setCostFunction must be called before aligning.
     */
    MultiSequenceAlignmentCost.Factory<Cost> costFactory_;

    public MultiSequenceAlignment(int n, PairwiseCostFunction<W, Cost> reference)
    {
        initForRefWithHyps(n, reference, reference);
    }

    public MultiSequenceAlignment(int n, PairwiseCostFunction<W, Cost> reference, PairwiseCostFunction<W, Cost> hyps)
    {
        initForRefWithHyps(n, reference, hyps);
    }

    /**
     * Sequence 0 is the reference: pairs (0, i) use reference and pairs (i, j) among the rest use
     * hyps, filling only the smaller-index-first entries that lookups use; for example, with n =
     * 3, (0,1) and (0,2) get reference and (1,2) gets hyps.
     */
    private void initForRefWithHyps(int n, PairwiseCostFunction<W, Cost> reference, PairwiseCostFunction<W, Cost> hyps)
    {
        //number of sequences to align
        n_ = n;
        
        //configuring costs_ for every pair
        costs_ = new PairwiseAlignCosts<PairwiseCostFunction<W, Cost>>(n);

        //this is the factory to create cost objects
        costFactory_ = reference;
        
        //configuring costs_: cost from reference to every hypothesis
        for (int i = 1; i < n; i++)
            costs_.setCostFunction(0, i, reference);
        //configuring costs_: cost from hypothesis to every other hypothesis
        for (int i = 1; i < n; i++)
            for (int j = i + 1; j < n; j++)
                costs_.setCostFunction(i, j, hyps);
    }
          
    public MultiSequenceAlignment(int n)
    {
        //number of sequences to align
        n_ = n;
        
        //configuring costs_ for every pair
        costs_ = new PairwiseAlignCosts<PairwiseCostFunction<W, Cost>>(n);
    }

    /**
     * Fills both (i, j) and (j, i), so the argument order does not matter; each call also resets
     * the vocabulary.
     */
    public void setCostFunction(int i, int j, PairwiseCostFunction<W, Cost> costfunc)
    {
        //use the last costfunc also for costFactory_
        costFactory_ = costfunc;
    
        costs_.setCostFunction(i, j, costfunc);
        costs_.setCostFunction(j, i, costfunc);
    }

    /**
     * Returns one Integer[] per column, where entry i is the position of the word sequence i gives
     * there, or null for a gap; for example, [a, b] against [a], with a match costing least, gives
     * [0, 0] then [1, null].
     */
    public List<Integer[]> align(List<List<W>> list)
    {
        return backtrace(findAlignment(list), n_ == 2);
    }

    /**
     * Runs the same search as align but skips backtrace, returning only the best alignment's cost.
     */
    public Cost getAlignCost(List<List<W>> list)
    {
        return findAlignment(list).cost_;
    }
    
    public Cost getLastAlignmentCost(){
        return lastAlignmentCost_;
    }

    private SearchState<Cost> findAlignment(List<List<W>> list)
    {
        // This check runs only when the JVM has assertions enabled.
        assert n_ == list.size();      
        //convert words into index into vocabulary
        List<List<Integer>> wordIdx = wordToVocabIndex(list, costs_.getVocab());
        
        // table[i][j] exists only for i < j and holds, at [p][q], the cheapest cost of aligning
        // sequence i from p with sequence j from q.
        List<List<List<List<SearchState<Cost>>>>> table = findPairwiseAlignments(wordIdx);
        //with only two sequences the pairwise table already holds the alignment
        SearchState<Cost> last;
        if(n_ > 2) {
        last = computeAlignment(wordIdx, table);
        } else {
            // This start cell holds the cost of aligning both whole sequences, and its ptr_ chain
            // runs forward to the end cell, which is why backtrace does not reverse it for two
            // sequences.
            last = table.get(0).get(1).get(0).get(0);
        }
        lastAlignmentCost_ = last.cost_;
        return last;
    }

    /**
     * Appends unseen words to vocab; the lookup is seeded from vocab, including null at slot 0, so
     * a null input word gets index 0 like a gap. For example, with vocab [null], the sequences [x,
     * y, x] and [y] become [1, 2, 1] and [2].
     */
    private List<List<Integer>> wordToVocabIndex(List<List<W>> list, ArrayList<W> vocab)
    {
        //the final container with Integers, connected to vocab words
        List<List<Integer>> vocabIdxList = new ArrayList<List<Integer>>();
        //container to check whether a word exists in Vocabulary to find the index in vocab
        HashMap<W, Integer> lookup = new HashMap<W, Integer> (vocab.size());
        for (int i = 0; i < vocab.size(); i++)
            lookup.put(vocab.get(i), i);
        
        
        ListIterator<List<W>> listItr = list.listIterator();
        //iterate over sequences
        while (listItr.hasNext())
        {
            List<W> ref = listItr.next();
            //the current sequence with Integers, connected to vocab words
            List<Integer> vocabIdx = new ArrayList<Integer>();
            vocabIdxList.add(vocabIdx);
            
            ListIterator<W> itr = ref.listIterator();
            //iterate over words in one sequence
            while (itr.hasNext())
            {
                W word = itr.next();
                //check if word exists in Vocabulary to find the index in vocab
                Integer idx = lookup.get(word);
                
                //if word is new, add it to the vocabulary
                if (idx == null)
                {
                    //update vocabulary with new item
                    lookup.put(word, vocab.size());
                    
                    //create lookup from new word index/number to word
                    idx = vocab.size();
                    vocab.add(word);
                    
                }
                vocabIdx.add(idx);
            }
        }
        
        return vocabIdxList;
    }

    /**
     * Each step advances any non-empty subset of sequences, and the queue orders states by cost so
     * far plus getFutureCost. Each pairwise table entry is the minimum over that pair's
     * alignments, so the estimate never exceeds the true remaining sum; the search stops at the
     * first polled state where every sequence is finished.
     */
    private SearchState<Cost> computeAlignment(List<List<Integer>> vocabIdxList, List<List<List<List<SearchState<Cost>>>>> dpTable)
    {
        // PriorityQueue rejects a capacity below 1, so an empty first sequence gets a capacity of 1.
        PriorityQueue<SearchState<Cost>> open = new PriorityQueue<SearchState<Cost>>(Math.max(1, vocabIdxList.get(0).size()));
        // Maps each position vector to the cheapest state found for it; queued states it no longer
        // points to are stale.
        HashMap<HashableIntArray, SearchState<Cost>> stateLookup = new HashMap<HashableIntArray, SearchState<Cost>>();
        
        int[] state = new int[n_];
        for (int i = 0; i < n_; i++)
            state[i] = 0;
        
        Cost zeroCost = costFactory_.getZeroCost();
        
        Cost futureCost = getFutureCost(dpTable, state);
        SearchState<Cost> startState = new SearchState<Cost>(state, zeroCost, futureCost, futureCost, null);
            
        // One iterator and one nextPos buffer are reused for every expansion; HashableIntArray
        // copies nextPos, so reusing it leaves stored states unchanged.
        BinaryIterator binIter = new BinaryIterator(n_);
        int[] nextPos = new int[n_];
        SearchState<Cost> node = startState;        
        while(true)
        {        
            int n_finished = 0;
            // The goal is the state where every position equals its sequence length.
            for (int i = 0; i < n_; i++)
                if (node.state_.pos_[i] == vocabIdxList.get(i).size())
                    n_finished += 1;
            if (n_finished == n_)
                return node;
            
            //skip the combination where no sequence moves
            binIter.reset();
            binIter.getNextPos();
            
            while (!binIter.isEnd())
            {
                boolean[] moveDecoding = binIter.getNextPos();
                // Moves that would step past the end of any sequence are dropped.
                boolean success = getNextPos(vocabIdxList, node.state_.pos_, moveDecoding, nextPos); 
                if (!success)
                    continue;
                
                Cost deltaCost = getCost(vocabIdxList, node.state_.pos_, moveDecoding);
                // accu folds the parent's accumulated cost into the fresh step cost, so deltaCost
                // becomes the full cost from the start to nextPos.
                deltaCost.accu(node.cost_);
                
                Cost futureCost0 = getFutureCost(dpTable, nextPos);
                Cost totalCost0 = deltaCost.add(futureCost0);
                SearchState<Cost> nextState = new SearchState<Cost>(nextPos, deltaCost, futureCost0, totalCost0, node);
                
                SearchState<Cost> prev = stateLookup.get(nextState.state_);
                // A position is queued again only when strictly cheaper than the recorded state,
                // and the new entry replaces that state in stateLookup.
                if (prev == null || prev.cost_.compareTo(deltaCost) > 0)
                {
                    open.add(nextState);
                    stateLookup.put(nextState.state_, nextState);
                }
            }
            
            //skip queue entries that were superseded by a cheaper state
            do
            {
                node = open.poll();
            }
            while(stateLookup.get(node.state_) != node);
        } 
    }
    
    /**
     * Writes pos plus the move into nextPos and reports whether every position stays within 0 to
     * its length; when it returns false, nextPos may be only partly written.
     */
    private boolean getNextPos(List<List<Integer>> vocabIdxList, int[] pos, boolean[] moveDecoding, int[] nextPos)
    {
        for (int i = 0; i < n_; i++)
        {
            nextPos[i] = pos[i] + (moveDecoding[i] ? 1 : 0);
            //nextPos may equal the list size, meaning the sequence is finished
            if (nextPos[i] > vocabIdxList.get(i).size())
                return false;
        }
        
        return true;
    }
    
    /**
     * Sums the pairwise cost over pairs i < j, where a sequence that does not move gives gap index
     * 0 and pairs that are both gaps add nothing. For example, with n = 3 and sequences 0 and 2
     * moving, the pairs are (0,1) word against gap, (0,2) word against word and (1,2) gap against
     * word.
     */
    private Cost getCost(List<List<Integer>> vocabIdxList, int[] pos, boolean[] moveDecoding)
    {
        //TODO: inefficient to create new objs; remove
        Cost ret = costFactory_.getZeroCost();
        
        for (int i = 0; i < n_; i++)
        {
            int w1 = moveDecoding[i] ? vocabIdxList.get(i).get(pos[i]) : vocabNonWordIndex_;
            
            for (int j = i + 1; j < n_; j++)
            {
                if (!moveDecoding[i] && !moveDecoding[j])
                    continue;
                    
                int w2 = moveDecoding[j] ? vocabIdxList.get(j).get(pos[j]) : vocabNonWordIndex_;
                
                ret.accu(costs_.getCost(i, w1, j, w2));
            }
        }
        
        return ret;
    }
    
    /**
     * Sums, over every pair i < j, the table's cheapest cost of aligning the suffixes starting at
     * pos[i] and pos[j].
     */
    private Cost getFutureCost(List<List<List<List<SearchState<Cost>>>>> dpTable, int[] pos)
    {
        //TODO: is inefficient to create new objs; remove
        Cost ret = costFactory_.getZeroCost();
        
        for (int i = 0; i < n_; i++)
            for (int j = i + 1; j < n_; j++)
                ret.accu((dpTable.get(i).get(j).get(pos[i]).get(pos[j])).cost_);
        
        return ret;
    }
    
    /**
     * Walks the ptr_ chain from its first state and adds one Integer[] per step, setting entry i
     * to the position sequence i advanced from and leaving it null where that sequence did not
     * advance.
     */
    private ArrayList<Integer[]> backtrace(SearchState<Cost> lastState, boolean twoNodes)
    {
        if (lastState == null)
            return new ArrayList<Integer[]>(0);
        
        //revert order
        int nNodes = 0;
        SearchState<Cost> head = null;
        // Search states point to their parents, so the chain is reversed in place, which
        // overwrites ptr_ on those states.
        if (!twoNodes){
            SearchState<Cost> curNode = lastState;
            while (curNode != null)
            {
                SearchState<Cost> nextNode = curNode.ptr_;
                curNode.ptr_ = head;
                head = curNode;
                curNode = nextNode;
                ++nNodes;
            }
        } else {
            // DP cells already point forward toward the end cell, so the chain is only counted
            // here.
            head = lastState;
            for (SearchState<Cost> curNode = lastState; curNode != null; curNode = curNode.ptr_)
                ++nNodes;
        }
       
        // nNodes states give nNodes - 1 columns.
        ArrayList<Integer[]> ret = new ArrayList<Integer[]>(nNodes - 1);
        for (SearchState<Cost> curNode = head; curNode.ptr_ != null; curNode = curNode.ptr_)
        {
            SearchState<Cost> nextNode = curNode.ptr_;
            Integer[] aligned = new Integer[n_];
            for (int i = 0; i < n_; i++)
                if (nextNode.state_.pos_[i] > curNode.state_.pos_[i])
                    aligned[i] = curNode.state_.pos_[i];
            ret.add(aligned);
        }
        return ret;
    }

    /**
     * Serves as a DP table cell, where cost_ is the cheapest cost to the end and ptr_ the next
     * cell, or as a search node, where cost_ is the cost from the start, ptr_ the parent and
     * totalCost_ the queue priority.
     */
    private static class SearchState<Cost extends Comparable<Cost>> implements Comparable<SearchState<Cost>>
    {
        public HashableIntArray state_;
        public Cost cost_;
        public Cost futureCost_;
        public Cost totalCost_;
        public SearchState<Cost> ptr_;

        SearchState(int p1, int p2)
        {
            state_ = new HashableIntArray(p1, p2);
        }
        
        SearchState(int[] p, Cost c, Cost futureCost, Cost totalCost, SearchState<Cost> ptr)
        {
            state_ = new HashableIntArray(p);
            cost_ = c;
            futureCost_ = futureCost;
            totalCost_ = totalCost;
            ptr_ = ptr;
        }
        
        public void set(Cost c, SearchState<Cost> ptr)
        {
            cost_ = c;
            ptr_ = ptr;
        }
        
        @Override
        public int compareTo(SearchState<Cost> t)
        {
            // Orders by totalCost_ alone, which table cells leave null; only search states enter
            // the PriorityQueue.
            return totalCost_.compareTo(t.totalCost_);
        }
    }

    /**
     * Position vector used as a HashMap key, compared by contents, with its hash computed once.
     */
    private static class HashableIntArray 
    { 
        public int[] pos_;
        public int hashCode_;
        
        HashableIntArray(int[] state)
        {
            // The copy keeps the key from changing when the caller reuses its array, as
            // computeAlignment does with nextPos.
            pos_ = state.clone();
            hashCode_ = Arrays.hashCode(pos_); 
        }

        HashableIntArray(int p1, int p2)
        {
            pos_ = new int[2];
            pos_[0] = p1;
            pos_[1] = p2;
        }
        
        @Override
        public boolean equals(Object o)
        {
            if (o == null || !(o instanceof HashableIntArray))
                return false;
            
            HashableIntArray o2 = (HashableIntArray) o;
            
            return Arrays.equals(pos_, o2.pos_);
        }
        
        @Override
        public int hashCode()
        {
            return hashCode_; 
        }
    }
    
    /**
     * Enumerates every subset of n sequences as a boolean[] by counting ctr_ from 0 to 2^n - 1 and
     * reading bit i as whether sequence i moves; for example, with n = 3, ctr_ = 5 gives {true,
     * false, true}. n must stay below 31 for 1 << n to be positive.
     */
    private static class BinaryIterator
    {
        int n_;
        int ctr_;
        boolean[] states_;
        
        BinaryIterator(int n)
        {
            n_ = n;
            
            states_ = new boolean[n];
            
            reset();
        }
        
        public void reset()
        {
            ctr_ = 0;
        }
        
        public boolean isEnd()
        {
            return ctr_ == (1 << n_);
        }
        
        public boolean[] getNextPos()
        {
            for (int i = 0; i < n_; i++)
                states_[i] = ((1 << i) & ctr_) > 0;
            
            ++ctr_;
            
            // The same array is returned by every call, so its contents change on the next call.
            return states_;
        }
    }
    
    /**
     * Leaves null at i >= j, since only i < j is ever looked up.
     */
    private List<List<List<List<SearchState<Cost>>>>> findPairwiseAlignments(List<List<Integer>> list)
    {
        List<List<List<List<SearchState<Cost>>>>> ret = new ArrayList<List<List<List<SearchState<Cost>>>>>(list.size());
        for (int i = 0; i < list.size(); i++)
        {
            ret.add(new ArrayList<List<List<SearchState<Cost>>>>(list.size()));
            for (int j = 0; j < list.size(); j++)
            {
                List<List<SearchState<Cost>>> nextTable1 = null;
                
                if (j > i)
                    nextTable1 = dpAlign(i, list.get(i), j, list.get(j));
                
                ret.get(i).add(nextTable1);
            }
        }
        
        return ret;
    }
    
    /**
     * Cell [r][c] ends up with the cheapest cost of aligning seq1 from r with seq2 from c, filled
     * from the end cell at cost zero back toward [0][0]. Rows and columns are both visited in
     * decreasing order, so a cell's cost is final before it relaxes [r-1][c] (seq1[r-1] against a
     * gap), [r][c-1] (a gap against seq2[c-1]) and [r-1][c-1] (both words).
     */
    private List<List<SearchState<Cost>>> dpAlign(int node1, List<Integer> seq1, int node2, List<Integer> seq2)
    {
        //report long sequences
        if (seq1.size() > 25) {
        System.out.println("SEQUENCES seq1 "+node1+" seq1 "+node2);
        }
        int width = seq1.size() + 1;
        int height = seq2.size() + 1;
        List<List<SearchState<Cost>>> ret = new ArrayList<List<SearchState<Cost>>>(width);
        //one additional, so that range is 0 .. width-1
        for (int i = 0; i < width; i++)
        {
            ArrayList<SearchState<Cost>> row = new ArrayList<SearchState<Cost>>(height);
            ret.add(row);
            for (int j = 0; j < height; j++)
                row.add(new SearchState<Cost>(i, j));
        }
        
        //set cost to 0 of last element in the list
        //which is last row and last column
        ret.get(width - 1).get(height - 1).set(costFactory_.getZeroCost(), null);
        
        for (int rowIdx = width - 1; rowIdx >= 0; rowIdx--)
        {
            for (int colIdx = height - 1; colIdx >= 0; colIdx--)
            {
                //iterate through ret backward
                SearchState<Cost> node = ret.get(rowIdx).get(colIdx);
                
                //left element
                if (rowIdx > 0)
                {
                    Cost cost = costs_.getCost(node1, seq1.get(rowIdx - 1), node2, 0);
                    Cost nextCost = node.cost_.add(cost);
                    SearchState<Cost> nextNode = ret.get(rowIdx - 1).get(colIdx);
                    
                    // A null cost means the cell has not been reached yet; on a tie the first ptr_
                    // set is kept.
                    if (nextNode.cost_ == null || nextNode.cost_.compareTo(nextCost) > 0)
                        nextNode.set(nextCost, node);
                }
                
                //bottom element
                if (colIdx > 0)
                {
                    Cost cost = costs_.getCost(node1, 0, node2, seq2.get(colIdx - 1));
                    Cost nextCost = node.cost_.add(cost);
                    SearchState<Cost> nextNode = ret.get(rowIdx).get(colIdx - 1);
                    
                    if (nextNode.cost_ == null || nextNode.cost_.compareTo(nextCost) > 0)
                        nextNode.set(nextCost, node);
                    
                }
                //left-bottom element corner
                if (rowIdx > 0 && colIdx > 0)
                {
                    Cost cost = costs_.getCost(node1, seq1.get(rowIdx - 1), node2, seq2.get(colIdx - 1));
                    Cost nextCost = node.cost_.add(cost);
                    SearchState<Cost> nextNode = ret.get(rowIdx - 1).get(colIdx - 1);
                    
                    if (nextNode.cost_ == null || nextNode.cost_.compareTo(nextCost) > 0)
                        nextNode.set(nextCost, node);
                }
            }
        }
        return ret;
    }
}
