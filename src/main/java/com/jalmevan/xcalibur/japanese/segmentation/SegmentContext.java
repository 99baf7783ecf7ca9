package com.jalmevan.xcalibur.japanese.segmentation;

/**
 * Represents context of segments around specified range from the input phrase.
 */

public class SegmentContext {
   /// Private fields
   // segments in the sample
   private String[] segments_;
   // left segment boundary included in the range
   private int from_;
   // right segment boundary excluded from the range
   private int to_;

   /**
    * Constructs a new instance of <CODE>SegmentContext</CODE> with the
    * specified parameters.
    * @param segments The segments in the sample
    * @param from A segment boundary (inclusive) to indicate the start of the
    *             range
    * @param to A segment boundary (exclusive) to indicate the end of the
    *             range
    */
   public SegmentContext ( String[] segments, int from, int to ) {
      // The array is kept, not copied, so later changes by the caller show through getSegments,
      // equals and hashCode.
      this.segments_ = segments;
      this.from_ = from;
      this.to_ = to;
      // from must lie in [0, length) and to must be at most length, so an empty segment array is
      // always rejected; a null array throws NullPointerException.
      if (!(this.from_ >= 0 && this.from_ < segments.length
            && this.to_ <= segments.length)) {
         throw new IllegalArgumentException("Segment boundaries out of bound" +
               ": from=" + this.from_ + " to=" + this.to_ +
               " length=" + this.segments_.length);
      }
   }

   /**
    * Gets the start segment boundary of the range
    * @return the left-side segment boundary, inclusive
    */
   public int getFrom () { return this.from_; }

   /**
    * Gets the end segment boundary of the range
    * @return the right-side segment boundary, exclusive
    */
   public int getTo () { return this.to_; }

   /**
    * Gets all segments of the sample
    * @return the segments
    */
   public String[] getSegments () { return this.segments_; }

   /**
    * Gets the string representation of this instance of the segment context
    * @return the string representation of this SegmentContext
    */
   public String toString () {
      StringBuffer buf = new StringBuffer();
      // Example: segments {a,b,c,d} with from 1 and to 3 print as "a  | bc |  d".
      for (int i = 0; i < from_; ++i) buf.append(segments_[i] + " ");
      buf.append(" | ");
      for (int i = from_; i < to_; ++i) buf.append(segments_[i]);
      buf.append(" | ");
      for (int i = to_; i < segments_.length; ++i)
         buf.append(" " + segments_[i]);
      return buf.toString();
   }

   /**
    * Projects this context onto one that keeps at most the given number of
    * segments before and after the range
    * @param from the number of segments to keep before the range
    * @param to the number of segments to keep after the range
    * @return a projected segment context
    */
   public SegmentContext project ( int from, int to ) {
      // Each ignore count is how many segments lie beyond the requested margin on that side;
      // returns this when neither side needs trimming.
      int rhsIgnore = segments_.length - to_ - to;
      int lhsIgnore = from_ - from;
      if (rhsIgnore <= 0) {
         if (lhsIgnore <= 0) return this;
         String[] s = new String[segments_.length - lhsIgnore];
         System.arraycopy(segments_, lhsIgnore, s, 0, s.length);
         // Example: six segments with range [2,4) projected by (1,1) keep segments 1 to 4 and give
         // range [1,3).
         return new SegmentContext(s, from, to_ - lhsIgnore);
      } else if (lhsIgnore <= 0) {
         String[] s = new String[segments_.length - rhsIgnore];
         System.arraycopy(segments_, 0, s, 0, s.length);
         // Only the tail is cut, so the range boundaries stay the same.
         return new SegmentContext(s, from_, to_);
      } else {
         String[] s = new String[segments_.length - lhsIgnore - rhsIgnore];
         System.arraycopy(segments_, lhsIgnore, s, 0, s.length);
         return new SegmentContext(s, from, to_ - lhsIgnore);
      }
   }

   /**
    * @see java.lang.Object#equals
    */
   public boolean equals ( Object o ) {
      if (!(o instanceof SegmentContext)) return false;
      SegmentContext that = (SegmentContext)o;
      if (this.from_ != that.getFrom()) return false;
      if (this.to_ != that.getTo()) return false;
      String[] s = that.getSegments();
      if (this.segments_.length != s.length) return false;
      for (int i=0; i<s.length; ++i) {
         if (!s[i].equals(this.segments_[i])) return false;
      }
      return true;
   }

   /**
    * @see java.lang.Object#hashCode
    */
   public int hashCode () {
      // Depends only on from, to and the segment strings, which are what equals compares. Because
      // the segment hashes are summed, reordered segments hash alike without being equal.
      long h = (long)(from_*Integer.MAX_VALUE)+to_*33*Integer.MAX_VALUE;
      for (int i=0; i<segments_.length; ++i) {
         h += segments_[i].hashCode();
      }
      // The remainder keeps the sign of h, so the result may be negative.
      return (int)(h % (long)Integer.MAX_VALUE);
   }
}
