/*
 * Describes one interval of state values from stateBegin to stateEnd, with a flag for each end
 * telling whether that end belongs to the interval, plus a text description.
 */
package DordeLix.core.structures;

public class Interpretation {
	private double stateBegin, stateEnd;
	private boolean includeBegin, includeEnd;
	private String description;

	public Interpretation() {
		// The no-argument form gives the interval 0.0 to 0.0 with both ends excluded and an empty
		// description.
		stateBegin = 0.0;
		stateEnd = 0.0;
		includeBegin = false;
		includeEnd = false;
		description = "";
	}

	public Interpretation(double sb, double se, boolean ib, boolean ie, String d) {
		// Stores the arguments as given; nothing checks that sb is at most se.
		stateBegin = sb;
		stateEnd = se;
		includeBegin = ib;
		includeEnd = ie;
		description = d;
	}

	public double getStateBegin() {
		return stateBegin;
	}

	public void setStateBegin(double stateBegin) {
		this.stateBegin = stateBegin;
	}

	public double getStateEnd() {
		return stateEnd;
	}

	public void setStateEnd(double stateEnd) {
		this.stateEnd = stateEnd;
	}

	public boolean getIncludeBegin() {
		return includeBegin;
	}

	public void setIncludeBegin(boolean includeBegin) {
		this.includeBegin = includeBegin;
	}

	public boolean getIncludeEnd() {
		return includeEnd;
	}

	public void setIncludeEnd(boolean includeEnd) {
		this.includeEnd = includeEnd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

}
