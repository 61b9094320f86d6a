/*
 * Graph vertex that carries one actor together with its organization; OrgRenderer reads actorNew
 * from it to build labels, sizes and edge metrics.
 */
package DordeLix.tools.graph.orgBipartiteGraph;

import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;

import edu.uci.ics.jung.graph.impl.SparseVertex;

class ActorVertex extends SparseVertex {
    ActorNew actorNew;
    OrgNew orgNew;

    ActorVertex(OrgNew orgNew,ActorNew aNew) {
        super();
	this.orgNew = orgNew;
	this.actorNew = aNew;
    }
}
