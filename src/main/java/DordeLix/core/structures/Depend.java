/*
 * Holds the stake an actor has in a relation, built through ActorRelation from an actor and a
 * relation. Alongside the stake it keeps a fuzzy range for the stake, a range for sensitivity
 * analysis, an effect, and a text description for the stake, the fuzzy stake and the effect. Every
 * constructor starts the sensitivity bounds at 0.0 and all descriptions empty. From then on the
 * getters and setters read and replace each value independently.
 */
package DordeLix.core.structures;

import DordeLix.core.ActorNew;
import DordeLix.core.EffectNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;

import java.io.Serializable;

public class Depend extends ActorRelation implements Serializable {
	private double stake;
	/**
	 * Public and set by no constructor, so it holds Java's default 0.0 until other code writes it.
	 */
	public double tempStake;
	private String stakeDesc;
	/**
	 * The fuzzy bounds come from the six-argument constructor or the setters; the sensitivity
	 * bounds start at 0.0 in every constructor and change only through their setters.
	 */
	private double fuzzyStakeMin, fuzzyStakeMax, sensibilityAnalysisStakeMin, sensibilityAnalysisStakeMax;
	private String fuzzyStakeDesc;
	private EffectNew effectNew;
	private String effectNewDesc;

	public Depend() {

		stake = 0;
		stakeDesc = "";
		fuzzyStakeMin = 0.0;
		fuzzyStakeMax = 0.0;
		sensibilityAnalysisStakeMin = 0.0;
		sensibilityAnalysisStakeMax = 0.0;
		fuzzyStakeDesc = "";
		// With no actor or relation given, the superclass no-argument constructor runs; the effect
		// is built around this dependency with OrgNew.effetNull as its function.
		effectNew = new EffectNew(this, OrgNew.effetNull);
		effectNewDesc = "";
	}

	public Depend(ActorNew AN, RelationNew RN) {
		super(AN, RN);
		stake = 0;
		stakeDesc = "";
		fuzzyStakeMin = 0.0;
		fuzzyStakeMax = 0.0;
		sensibilityAnalysisStakeMin = 0.0;
		sensibilityAnalysisStakeMax = 0.0;
		fuzzyStakeDesc = "";
		effectNew = new EffectNew(this, OrgNew.effetNull);
		effectNewDesc = "";
	}

	/**
	 * Takes the stake, the fuzzy minimum and maximum, and an effect as given; the effect reference
	 * is stored directly rather than built around this dependency as the other constructors do.
	 */
	public Depend(ActorNew AN, RelationNew RN, double s, double fsmn, double fsmx, EffectNew e) {
		super(AN, RN);
		stake = s;
		stakeDesc = "";
		fuzzyStakeMin = fsmn;
		fuzzyStakeMax = fsmx;
		sensibilityAnalysisStakeMin = 0.0;
		sensibilityAnalysisStakeMax = 0.0;
		fuzzyStakeDesc = "";
		effectNew = e;
		effectNewDesc = "";
	}

	public double getStake() {
		return stake;
	}

	public void setStake(double stake) {
		this.stake = stake;
	}

	public double getFuzzyStakeMin() {
		return fuzzyStakeMin;
	}

	public void setFuzzyStakeMin(double fuzzyStakeMin) {
		this.fuzzyStakeMin = fuzzyStakeMin;
	}

	public double getSensibilityAnalysisStakeMin() {
		return sensibilityAnalysisStakeMin;
	}

	public void setSensibilityAnalysisStakeMin(double sensibilityAnalysisStakeMin) {
		this.sensibilityAnalysisStakeMin = sensibilityAnalysisStakeMin;
	}

	public double getFuzzyStakeMax() {
		return fuzzyStakeMax;
	}

	public void setFuzzyStakeMax(double fuzzyStakeMax) {
		this.fuzzyStakeMax = fuzzyStakeMax;
	}

	public double getSensibilityAnalysisStakeMax() {
		return sensibilityAnalysisStakeMax;
	}

	public void setSensibilityAnalysisStakeMax(double sensibilityAnalysisStakeMax) {
		this.sensibilityAnalysisStakeMax = sensibilityAnalysisStakeMax;
	}

	public EffectNew getEffectNew() {
		return effectNew;
	}

	public void setEffectNew(EffectNew ef) {
		effectNew = ef;
	}

	public String getStakeDesc() {
		return stakeDesc;
	}

	public void setStakeDesc(String desc) {
		stakeDesc = desc;
	}

	public String getFuzzyStakeDesc() {
		return fuzzyStakeDesc;
	}

	public void setFuzzyStakeDesc(String desc) {
		fuzzyStakeDesc = desc;
	}

	public String getEffectNewDesc() {
		return effectNewDesc;
	}

	public void setEffectNewDesc(String desc) {
		effectNewDesc = desc;
	}

}
