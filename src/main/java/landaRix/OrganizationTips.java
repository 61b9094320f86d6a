/*
 * Builds the hover text for the dependence network view. Each actor vertex gets an HTML tooltip
 * listing its name and the measures StaticMath computes against the stored organization. Each edge
 * gets a one-line text naming its two end actors. Both methods read the Actor stored on vertices
 * under DependenceNetwork.actorKey.
 */
package landaRix;

import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.DefaultToolTipFunction;

import java.util.Iterator;

import organization.Actor;
import organization.Organization;

import staticParameters.StaticMath;

public class OrganizationTips extends DefaultToolTipFunction {

	private Organization org;

	public OrganizationTips(Organization o) {
		this.org = o;
	}

	/**
	 * Every measure is recomputed on each call, so the tooltip follows the current organization;
	 * the center and p tags make Swing render one centered line per measure.
	 */
	public String getToolTipText(Vertex v) {
		Actor a = (Actor) v.getUserDatum(DependenceNetwork.actorKey);
		String txt ="";		
		txt = "<html><center>Name : " + a.getName()
		+ "<p>Autonomy : " + StaticMath.autonomy(org, a)
		+ "<p>Subordination : " + StaticMath.subordination(org, a)
		+ "<p>Satisfaction max : " + StaticMath.satisfactionMax(org, a).getValue() 
		+ "<p>Satisfaction min : " + StaticMath.satisfactionMin(org, a).getValue()
		+ "<p>Power : " + StaticMath.power(org, a, false)
		+ "<p>Dependency : " + StaticMath.dependency(org, a) 
		+ "</center></html>";
		return txt;
	}

	public String getToolTipText(Edge edge) {
		// The first two incident vertices are taken in iterator order, and each must carry an
		// Actor under actorKey.
		Iterator it = edge.getIncidentVertices().iterator();
		Vertex v1 = (Vertex) it.next();
		Vertex v2 = (Vertex) it.next();
		String a1 = ((Actor) v1.getUserDatum(DependenceNetwork.actorKey)).getName();
		String a2 = ((Actor) v2.getUserDatum(DependenceNetwork.actorKey)).getName();
		return "bind " + a1 + " with " + a2;
	}
}
