/*
 * Holds a relation's state, frequency, lower bound and upper bound as plain doubles; the only
 * constructor overwrites the field initialisers.
 */
package DordeLix.core;

import java.io.Serializable;

public class RelationParamsNew implements Serializable
{
	private double state=0;
	private double frequency;
	/**
	 * Nothing keeps lowerBound at or below upperBound; when it is above, RelationNew's bounded
	 * scans take no samples.
	 */
	private double lowerBound=-10;
	private double upperBound=10;

	public RelationParamsNew(double state, double frequency, double lowerBound, double upperBound)
	{
		this.state=state;
		this.frequency=frequency;
		this.lowerBound=lowerBound;
		this.upperBound=upperBound;
	}

	public double getState()
	{
		return state;
	}

	public void setState(double state)
	{
		this.state = state;
	}

	public double getFrequency()
	{
		return frequency;
	}

	public void setFrequency(double frequency)
	{
		this.frequency = frequency;
	}

	public double getLowerBound() {
		return lowerBound;
	}

	public void setLowerBound(double lowerBound) {
		this.lowerBound = lowerBound;
	}

	public double getUpperBound() {
		return upperBound;
	}

	public void setUpperBound(double upperBound) {
		this.upperBound = upperBound;
	}

}
