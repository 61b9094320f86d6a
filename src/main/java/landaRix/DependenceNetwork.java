package landaRix;

import controller.staticAnalysis.Controller;

import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.impl.DirectedSparseEdge;
import edu.uci.ics.jung.graph.impl.SimpleSparseVertex;
import edu.uci.ics.jung.graph.impl.SparseGraph;
import edu.uci.ics.jung.graph.impl.UndirectedSparseEdge;
import edu.uci.ics.jung.utils.UserData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import organization.Actor;
import organization.Organization;

import staticParameters.StaticMath;

/** netork/graphe des dépendances dans une organisation multi-acteurs.
 * 
 */
public class DependenceNetwork{
	private Collection<Actor> listActor;
	private Organization org;
	
	SparseGraph graph;
	private Map<Actor, Vertex> mapActVtx;
	/**
	 * Each vertex stores its Actor under this key, and code reading actors back from the graph
	 * must use the same key.
	 */
	public static String actorKey = "acteur";
	
	/** construit le graph des dépendances
	 * 
	 * @param o : l'organisation en question.
	 */
	public DependenceNetwork(Organization o){
		org = o;
		listActor = org.getActors();
		int nbActor = listActor.size();
		mapActVtx = new HashMap<Actor, Vertex>(nbActor);
		// Vertices must exist before calculeDependance runs, since it looks them up in mapActVtx.
		initGraph();
		for(Actor suivant : listActor){
			calculeDependance(suivant);
		}
	}
	
	/** renvoie le graph qui représente le réseau de dépendences.
	 * 
	 * @return le graph qui représente le réseau de dépendences.
	 */
	public Graph getGrah(){
		return this.graph;
		
	}
	
	/** renvoie un panneau avec le graph qui représente le réseau de dépendences.
	 * 
	 * @param ctrlGenDoc : le controller qui est le médiateur entre les différentes parties du logiciel.
	 * @return le panneau avec le graph qui représente le réseau de dépendences.
	 */
	public JPanel getPanelGraph(Controller ctrlGenDoc){
		JPanel jp = new IHMGraph(graph, org, ctrlGenDoc);
		return jp;
	}
	
	private void initGraph(){
		graph = new SparseGraph();
		for(Actor suivant : listActor){
			@SuppressWarnings("cast")
			SimpleSparseVertex sdsv = (SimpleSparseVertex)new SimpleSparseVertex();
			Vertex v = graph.addVertex(sdsv);
			v.addUserDatum(actorKey, suivant, UserData.SHARED);
			mapActVtx.put(suivant, v);
		}
	}
	
	/**
	 * Every pair is visited twice, once from each side. A positive domination adds a directed edge
	 * from the dominating actor, and the negative side adds nothing. Power 0.6 one way and 0.4 the
	 * other gives 0.2, so there is one edge from act to suivant.
	 */
	private void calculeDependance(Actor act){
		//on parcourt les acteurs deux ï¿½ deux
		for(Actor suivant : listActor)
			if(!suivant.equals(act)){
				float pouvoirIJ = StaticMath.power(org, act, suivant, false);
				float pouvoirIJEffectif = StaticMath.power(org, act, suivant, true);
				float pouvoirJI = StaticMath.power(org, suivant, act, false);
				float pouvoirJIEffectif = StaticMath.power(org, suivant, act, true);
				float domination = pouvoirIJ - pouvoirJI;
				// Only the plain domination decides the edge; the effective value is just stored
				// on it for labels.
				float dominationBorne = pouvoirIJEffectif - pouvoirJIEffectif;
				//si l'actor act domine le "suivant" on ajoute un lien
				if(domination >= 0){
					Vertex v1 = mapActVtx.get(act);
					Vertex v2 = mapActVtx.get(suivant);
					// A tie means exact float equality; tied pairs get an undirected edge carrying
					// domination 0.
					if(domination == 0 && !v1.isPredecessorOf(v2)){
						UndirectedSparseEdge e = new UndirectedSparseEdge(v1,v2);
						e.addUserDatum("domination", domination, UserData.SHARED);
						e.addUserDatum("effective domination", dominationBorne, UserData.SHARED);
						graph.addEdge(e);
					} else if(domination > 0){
						DirectedSparseEdge e = new DirectedSparseEdge(v1,v2);
						e.addUserDatum("domination", domination, UserData.SHARED);
						e.addUserDatum("effective domination", dominationBorne, UserData.SHARED);
						graph.addEdge(e);
					}
				}

			}
	}
}
