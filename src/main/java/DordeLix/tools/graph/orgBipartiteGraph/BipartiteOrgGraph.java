/*
 * Builds a directed JUNG graph from an organization, with one vertex per actor and one per
 * relation. The vertices are stored in arrays indexed in the same order as the organization's name
 * lists, and the edge loops rely on that order to pair names with vertices. Edges between
 * relations and actors follow each actor's stake, and a second pass joins every ordered pair of
 * distinct actors.
 */
package DordeLix.tools.graph.orgBipartiteGraph;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;

import edu.uci.ics.jung.graph.impl.DirectedSparseEdge;
import edu.uci.ics.jung.graph.impl.SparseGraph;

/**
 * This class create a bipartite graph representing relations between all actors and all relations
 *
 */
public class BipartiteOrgGraph extends SparseGraph
{
    private ActorVertex[] actorVertexs;
    private RelationVertex[] relationVertexs;

    public BipartiteOrgGraph(OrgNew orgNew)
    {
        super();

        // create actor vertices
        this.actorVertexs = new ActorVertex[orgNew.getNbActorsNew()];
	// Assumes the name list holds at least getNbActorsNew entries; index i of aNames and of
	// actorVertexs refers to the same actor.
	String[] aNames = orgNew.getActorsNewName();
	for (int i=0; i<orgNew.getNbActorsNew(); i++) {
	    this.actorVertexs[i] = new ActorVertex(orgNew,orgNew.getActorNew(aNames[i]));
            this.addVertex(this.actorVertexs[i]);
        }

        // create relation vertices
	String[] rNames = orgNew.getRelationsNewName();
	this.relationVertexs = new RelationVertex[orgNew.getNbRelationsNew()];
	for (int i=0; i<orgNew.getNbRelationsNew(); i++) {
	    this.relationVertexs[i] = new RelationVertex(orgNew,orgNew.getRelationNew(rNames[i]));
            this.addVertex(this.relationVertexs[i]);
        }

        // Plug edges
        for (int i=0; i<orgNew.getNbRelationsNew(); i++) {
	    for(int j=0; j<orgNew.getNbActorsNew(); j++) {
		RelationNew rN = orgNew.getRelationNew(rNames[i]);
		ActorNew aN = orgNew.getActorNew(aNames[j]);
		// Only a positive stake creates an edge. A relation's controlling actor gets an edge
		// pointing into the relation. Every other stakeholder, and every stakeholder of a relation
		// with no controller, gets an edge from the relation to the actor. getDepend must return a
		// dependency for each relation name.
		if (aN.getDepend(rN.getName()).getStake()>0) {
		    if (rN.getControlActor().getActorNew()!=null) {
			// controlling actor to relation edge
			if (rN.getControlActor().getActorNew().getName().equals(aN.getName())) {
			addEdge(new DirectedSparseEdge(actorVertexs[j],relationVertexs[i]));
			}
			else {addEdge(new DirectedSparseEdge(relationVertexs[i],actorVertexs[j]));
			}
		    }
		   else  {
			// relation to actor edge
			addEdge(new DirectedSparseEdge(relationVertexs[i],actorVertexs[j]));
		    }
		}
	    }
	}


	// Edges for Actor to Actor
        for (int i=0; i<orgNew.getNbActorsNew(); i++) {

        	// Each ordered pair of distinct actors gets its own edge, so n actors produce n*(n-1)
        	// actor-to-actor edges; for example, 3 actors give 6.
        	for(int j=0; j<orgNew.getNbActorsNew(); j++) {

        		if(!(actorVertexs[i].equals(actorVertexs[j]))){
        			addEdge(new DirectedSparseEdge(actorVertexs[i],actorVertexs[j]));
        		}
        	}
        }
	}
}
