/*
 * Ordered list of intervals addressed by index, backed by a synchronized Vector that
 * QualitativeScale reads directly to get its size.
 */
package DordeLix.tools.interval;

import java.util.Vector;

class IntervalSerie {

	Vector<Interval> intervals = new Vector<Interval>(); 
	
	public IntervalSerie () {
		
	}
	
	void addInterval(Interval interval){
		intervals.add(interval);
	}
	
	void insertIntervalAt (Interval interval, int at) {
		intervals.insertElementAt(interval,at);
	}
	
	Interval removeIntervalAt (int at)
	{ 
		return intervals.remove(at);
	}
	
	/**
	 * Removes the first element equal to the argument; Interval does not override equals, so only
	 * the same object matches.
	 */
	boolean removeInterval (Interval interval)
	{
		return intervals.remove(interval);
	}
	
	Interval getIntervalAt (int at)
	{
		return intervals.elementAt(at);
	}
}
