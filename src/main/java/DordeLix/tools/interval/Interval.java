/*
 * Holds a numeric range whose two ends are each open or closed, tests whether a value lies inside
 * it, and prints itself in bracket notation where a reversed bracket marks an open end. Both ends
 * stay closed unless the four-argument constructor or the setters change them. If from is above
 * to, isIn returns false for every value, because no branch can have both bound comparisons hold.
 */
package DordeLix.tools.interval;

public class Interval {
	
	private double from; 
	private double to;
	private boolean includeFrom = true;
	private boolean includeTo = true;

	
	public Interval (double from,double to , boolean includeFrom, boolean includeTo){
		this.from = from ; 
		this.to = to;
		this.includeFrom = includeFrom;
		this.includeTo = includeTo ;
	}
	
	/**
	 * Both ends stay closed through the field defaults.
	 */
	public Interval (double from,double to)
	{
		this.from = from ; 
		this.to = to;
	}
	
	/**
	 * Only one branch can match a given pair of end flags; for ]1 ; 3] the value 3 is accepted and
	 * 1 is rejected. NaN always gives false, since every comparison with it fails.
	 */
	boolean isIn (double value) {
		if ((includeFrom && includeTo && from<=value && value<=to) // [a,b]
		|| (!includeFrom && !includeTo && from<value && value<to)  // ]a,b[
		|| (!includeFrom && includeTo && from<value && value<=to)	//]a,b]
		|| (includeFrom && !includeTo && from<=value && value<to)	//[a,b[
		)
		{ return true; }
		return false;
	}
	
	public double getFrom() {
		return from;
	}

	public void setFrom(double from) {
		this.from = from;
	}

	public boolean isIncludeFrom() {
		return includeFrom;
	}

	public void setIncludeFrom(boolean includeFrom) {
		this.includeFrom = includeFrom;
	}

	public boolean isIncludeTo() {
		return includeTo;
	}

	public void setIncludeTo(boolean includeTo) {
		this.includeTo = includeTo;
	}

	public double getTo() {
		return to;
	}

	public void setTo(double to) {
		this.to = to;
	}
	
	@Override
	public String toString () {
		String fromParenthesis ="[";
		String toParenthesis ="]";
		if (! includeFrom) { fromParenthesis ="]"; }
		if (! includeTo) { toParenthesis ="[";}
		// For example, an interval from 2 to 5 that is open at 5 prints as [2.0 ; 5.0[.
		String s = fromParenthesis +from + " ; " + to +toParenthesis ;
		return s;
	}
}
