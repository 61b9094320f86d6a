/*
 * Graph vertex on the JUNG sparse vertex type that pairs one OrgNew with one RelationNew, both set
 * by the constructor.
 */
package DordeLix.tools.graph.orgBipartiteGraph;

import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;

import edu.uci.ics.jung.graph.impl.SparseVertex;

class RelationVertex extends SparseVertex{
		
		RelationNew relationNew;
		OrgNew orgNew;
		
		RelationVertex (OrgNew orgNew,RelationNew rNew){
			this.orgNew=orgNew;
			relationNew=rNew;
		}
	}
