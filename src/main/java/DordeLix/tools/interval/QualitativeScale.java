/*
 * Maps numeric values to text labels by holding an ordered series of intervals plus a vector of
 * maps from interval to label, where map 0 is the primary interpretation. getQuality scans the
 * intervals in order and returns the label of the first one that contains the value, so where
 * intervals overlap the earlier one wins. Interval has no equals or hashCode of its own, so each
 * map is keyed by object identity, and changing an interval's bounds keeps its labels.
 */
package DordeLix.tools.interval;

import java.util.HashMap;
import java.util.Vector;

public class QualitativeScale {

	private IntervalSerie intervalSerie = new IntervalSerie();
	/**
	 * Only map 0 is created, in the constructor, and the n-indexed methods read the vector
	 * directly, so n must stay below getInterpretationsSize().
	 */
	private Vector<HashMap<Interval,String>> interpretations = new Vector<HashMap<Interval,String>>();
	
	
	public QualitativeScale () {	
		interpretations.add(new HashMap<Interval,String> ());
	}
	
	public String getQuality (double value) {
		for (int i=0;i<getIntervalSerieSize();i++) {
			if (getIntervalAt(i).isIn(value)) { return getInterpretation(getIntervalAt(i)); }
		}
		// Returned when no interval contains the value, including when the series is empty; a
		// matching interval with no label gives an empty string instead.
		return "NO INTERPRETATION";
	}
	
	private String getInterpretation(Interval interval) {
		String s = interpretations.elementAt(0).get(interval);
		if (s==null) {s="";}
		return s;
	}
	
	public String getInterpretationAt (int i) {
		Interval interval = intervalSerie.getIntervalAt(i);
		String s = interpretations.elementAt(0).get(interval);
		if (s==null) {s="";}
		return s;
	}
	
	public String getNthInterpretationAt (int n, int i) {
		Interval interval = intervalSerie.getIntervalAt(i);
		String s = interpretations.elementAt(n).get(interval);
		if (s==null) {s="";}
		return s;
	}
	
	public void addInterval (Interval interval){
		intervalSerie.addInterval(interval);
	}
	
	/**
	 * Removing the interval's entry from every map leaves no label keyed by an interval that is
	 * gone from the series.
	 */
	public void removeIntervalAt (int at) {
		Interval interval = intervalSerie.removeIntervalAt(at);
		for (int i=0;i<interpretations.size();i++){
			interpretations.elementAt(i).remove(interval);
		}
	}
	
	public Interval getIntervalAt (int at) {
		return intervalSerie.getIntervalAt(at);
	}
	
	/**
	 * Does not add the interval to the series, so getQuality never returns this label unless the
	 * interval is also added.
	 */
	public void putInterpretation (Interval interval, String interpretation) {
		interpretations.elementAt(0).put(interval,interpretation);
	}
	
	public void putNthInterpretation (int n, int intervalIndex,String interpretation) {
		Interval interval = intervalSerie.getIntervalAt(intervalIndex);
		interpretations.elementAt(n).put(interval,interpretation);
	}
	
	public int getInterpretationsSize() {
		return interpretations.size();
	}
	
	public int getIntervalSerieSize() {
		return intervalSerie.intervals.size();
	}
	
	@Override
	public String toString() {
		String s = "";
		for (int i=0;i<getIntervalSerieSize();i++) {
			// Builds text such as ( [0.0 ; 5.0] = low ) // ( ]5.0 ; 10.0] = high ), with the
			// separator only between entries.
			s+= "( "+this.getIntervalAt(i)+" = "+this.getInterpretationAt(i)+" )";
			if (i<getIntervalSerieSize()-1) {s+= " // ";}
		}
		return s;
	}
	
}
