/*
 * Holds ten numeric tuning parameters for an actor as a serializable value object, with a getter
 * and setter for each one. Nothing is validated or derived here, so callers must enforce any range
 * rules.
 */
package DordeLix.core;

import java.io.Serializable;

public class ActorParamsNew implements Serializable
{
    /**
     * All ten fields are primitive doubles, so none can be null, and each is serialized along with
     * the object.
     */
    private double scope;
    private double oblivion;
    private double reward;
    private double typeOfRules;
    private double repartitionPourcentage;
    private double evaluationCriterium;
    private double tenacity;
    private double reactivity;



    /**
     * Unlike the other nine fields, this one is public, so code in any package can change it
     * without calling setMoralSensibility; both paths write the same field.
     */
    public double moralSensibility;
    private double actionRange;

    /**
     * Arguments are assigned one to one in declaration order, so a caller who swaps two adjacent
     * doubles, such as tenacity and reactivity, still compiles and stores them in the wrong
     * fields.
     */
    public ActorParamsNew(double scope, double oblivion, double reward, double typeOfRules, double repartitionPourcentage, double evaluationCriterium, double tenacity,double reactivity, double moralSensibility, double actionRange)
    {
        this.scope=scope;
        this.oblivion=oblivion;
        this.reward=reward;
        this.typeOfRules = typeOfRules;
        this.repartitionPourcentage=repartitionPourcentage;
        this.evaluationCriterium=evaluationCriterium;
        this.tenacity=tenacity;
        this.reactivity=reactivity;
        this.moralSensibility=moralSensibility;
        this.actionRange=actionRange;
    }

    public double getScope() {
        return scope;
    }

    public void setScope(double scope) {
        this.scope = scope;
    }

    public double getOblivion() {
        return oblivion;
    }

    public void setOblivion(double oblivion) {
        this.oblivion = oblivion;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward)
    {
        this.reward=reward;
    }

    public double getTypeOfRules() {
        return typeOfRules;
    }

    public void setTypeOfRules(double typeOfRules) {
        this.typeOfRules = typeOfRules;
    }

    public double getRepartitionPourcentage() {
        return repartitionPourcentage;
    }

    public void setRepartitionPourcentage(double repartitionPourcentage) {
        this.repartitionPourcentage = repartitionPourcentage;
    }


    public double getEvaluationCriterium() { return evaluationCriterium; }

    public void setEvaluationCriterium(double evaluationCriterium) {
        this.evaluationCriterium = evaluationCriterium;
    }

    public double getTenacity() {
        return tenacity;
    }

    public void setTenacity(double tenacity) {
        this.tenacity = tenacity;
    }

    public double getReactivity() {
        return reactivity;
    }

    public void setReactivity(double reactivity) {
        this.reactivity = reactivity;
    }

    public double getMoralSensibility() {
        return moralSensibility;
    }

    /**
     * Writes the same public field that callers may also assign directly.
     */
    public void setMoralSensibility(double moralSensibility) {
        this.moralSensibility = moralSensibility;
    }

    public double getActionRange() {
        return actionRange;
    }

    public void setActionRange(double actionRange) {
        this.actionRange = actionRange;
    }
}
