/*
 * Advances an organisation one step at a time. Every actor first chooses actions, which are stored
 * on the relations it controls. Then, unless the organisation is flagged incoherent, each
 * relation's controller applies its stored action. When constraints are enabled, bounds are reset
 * and constraints re-verified before the actions are applied, and again after any relation with
 * sons in the constraint graph. The step counter grows on every call, incoherent or not.
 */
package DordeLix.core;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class Simu implements Serializable
{
	
	private OrgNew orgNew;
	private int currentStep;
	
	/**
	 * Leaves orgNew null, so setOrgNew must be called before step.
	 */
	public Simu()
	{
		
	}
	
	public Simu(OrgNew orgNew)
	{
		this.orgNew=orgNew;
		// Registers this simulation on the organisation, linking the two both ways.
		orgNew.setSimu(this);
		this.currentStep=0;
	}

    public void step()
	{
        Vector<ActorNew> vAct=orgNew.getActorsNew();
        Vector<RelationNew> vRel=orgNew.getRelationsNew();
        ActorNew aN;
        RelationNew rN;
        HashMap _actions;

        for(int i=0;i<vAct.size();i++)
		{
            aN=vAct.elementAt(i);
            _actions = aN.acts();
            for(int j=0;j<vRel.size();j++)
            {
                rN=vRel.elementAt(j);

                if((rN.getControlActor()!=null)&&(rN.getControlActor().getActorNew().getName().equals(aN.getName())))
				{
					// The action map is keyed by the relation object; a relation absent from the
					// map stores null.
					rN.getControlActor().setSelectedAction((Double) _actions.get(rN));
                }
			}
		}

        if(orgNew.getSimuWithConstraints()==true)
		{
			orgNew.reInitilizationBound();
			orgNew.verifyConstraint(orgNew.getConstraintsElementOriginal());
		}


        if(!orgNew.incoherent)
        {
            for (int i = 0; i < vRel.size(); i++) {
                rN = vRel.elementAt(i);

                if (rN.getControlActor() != null)
                    rN.getControlActor().getActorNew().doAction(rN, rN.getControlActor().getSelectedAction());


                if (orgNew.getSimuWithConstraints()) {
                    if (orgNew.getConstraintsElement(rN).getNbSonss() > 0) {
                        orgNew.reInitilizationBound();
                        orgNew.verifyConstraint(orgNew.getConstraintsElementOriginal());
                    }
                }
            }
        }


        currentStep++;
	}


	public int getCurrentStep()
	{
		return currentStep;
	}


	public void setCurrentStep(int currentStep)
	{
		this.currentStep = currentStep;
	}

	public OrgNew getOrgNew()
	{
		return orgNew;
	}
	
	public void setOrgNew(OrgNew orgNew)
	{
		this.orgNew = orgNew;
	}
	
}
