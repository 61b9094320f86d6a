/*
 * Draws the organization graph built by BipartiteOrgGraph inside a QuickOrgGraphView. The
 * constructor plugs in anonymous JUNG callbacks that forward to private methods here for vertex
 * labels and shapes, edge labels and strokes, and the include predicates. Four public mode
 * strings, each NONE by default, choose which actor, relation or edge metric is added to labels
 * and used to scale vertex size and edge width. Scaling maps a value linearly between the
 * organization's minimum and maximum for that metric, so orgNew must be set before any mode other
 * than NONE is used. The view's graphType decides which vertices and edges are drawn.
 */
package DordeLix.tools.graph.orgBipartiteGraph;

import DordeLix.GUI.analysisView.QuickOrgGraphView;
import DordeLix.core.ActorNew;
import DordeLix.core.OrgNew;
import DordeLix.core.RelationNew;

import edu.uci.ics.jung.graph.ArchetypeEdge;
import edu.uci.ics.jung.graph.ArchetypeVertex;
import edu.uci.ics.jung.graph.DirectedEdge;
import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.EdgeShape;
import edu.uci.ics.jung.graph.decorators.EdgeShapeFunction;
import edu.uci.ics.jung.graph.decorators.EdgeStringer;
import edu.uci.ics.jung.graph.decorators.EdgeStrokeFunction;
import edu.uci.ics.jung.graph.decorators.VertexShapeFunction;
import edu.uci.ics.jung.graph.decorators.VertexStringer;
import edu.uci.ics.jung.visualization.GraphLabelRenderer;
import edu.uci.ics.jung.visualization.PluggableRenderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;

import javax.swing.JComponent;
import javax.swing.JLabel;

import org.apache.commons.collections.Predicate;

/**
 * This class is the renderer for BipartiteOrgGraph and its
 * vertices/edges
 */
public class OrgRenderer extends PluggableRenderer {

	/**
	 * Source of graphType, which the include tests read on every call, and of the organization
	 * taken at construction.
	 */
	private QuickOrgGraphView view;
	
    public OrgRenderer(QuickOrgGraphView view) {
    
    	this.view = view;

        // If the view has no organization yet, orgNew stays null until setOrgNew is called, and
        // the scaled shapes and strokes read it whenever a mode is not NONE.
        if(view.orgNew != null)
        {
        	setOrgNew(view.orgNew);
        }
        // Labels ,Shape of vertices and edges
        
        setVertexStringer(new VertexStringer() {
                public String getLabel(ArchetypeVertex v) {
                    return getVertexLabel(v);
                }
            });

        setVertexShapeFunction(

                               new VertexShapeFunction() {
                                       public Shape getShape(Vertex v) {
                                           return OrgRenderer.this.getShape(v);
                                       }
                                   });

        setEdgeShapeFunction(
                new EdgeShapeFunction(){
                    public Shape getShape(Edge e){
                        return OrgRenderer.this.getShape(e);
                    }});
        setEdgeShapeFunction(new EdgeShape.Line());
        setEdgeStrokeFunction( new EdgeStrokeFunction() {
                public Stroke getStroke(Edge e) {
                    return OrgRenderer.this.getStroke(e);
                }
            });

        // The cast assumes every edge is directed, which holds for the DirectedSparseEdge
        // instances BipartiteOrgGraph adds.
        setEdgeIncludePredicate(new Predicate() {
                public boolean evaluate(Object o) {
                    return getEdgeIncludePredicate((DirectedEdge)o);
                }
            });

        setVertexIncludePredicate(new Predicate() {
		public boolean evaluate(Object o) {
		    return getVertexIncludePredicate((ArchetypeVertex)o);
		}
	    });

	setEdgeStringer( new EdgeStringer () {
		public String getLabel(ArchetypeEdge e) {
		    return getEdgeLabel((DirectedEdge)e);
		}
	    });

        // Vertex labels are drawn as plain 16-point text over a translucent blue background; edge
        // labels are drawn over opaque white.
        setGraphLabelRenderer(new GraphLabelRenderer(){
		public Component getGraphLabelRendererComponent(JComponent vv, Object value, Font font, boolean isSelected, Vertex vertex){
                    JLabel label = new JLabel(value.toString(),JLabel.CENTER);
                    label.setOpaque(true);
                    Font current_font =new Font (label.getFont().getFontName(),Font.PLAIN,16);
                    label.setFont(current_font);
                    label.setBackground(new Color(0,0,255,66));
                    label.setForeground(Color.black);
                    return label;
		}

		public Component getGraphLabelRendererComponent(JComponent vv, Object value, Font font, boolean isSelected, Edge edge)
                {
                    // An empty edge label, which getEdgeLabel returns when the edge's mode is
                    // NONE, yields a blank JLabel. Any other value is parsed as a number below, so
                    // it must be the rounded number getEdgeLabel produces.
                    if(!value.toString().equals(""))
                    {
                    JLabel label = new JLabel(value.toString(),JLabel.CENTER);
                    label.setOpaque(true);
                    Font current_font =new Font (label.getFont().getFontName(),Font.PLAIN,16);
                    label.setFont(current_font);
                    label.setBackground(new Color(255,255,255,255));

                    if(new Double(value.toString())>0)
                    {label.setForeground(Color.black);}


                    if(new Double(value.toString())==0)
                    {label.setForeground(Color.black);}


                    if(new Double(value.toString())<0)
                    {label.setForeground(Color.black);}

		    return label;
                    }
                    else
                    {return new JLabel();}
		}




                // Edge labels are kept horizontal, and requests to turn rotation on are ignored.
                public boolean isRotateEdgeLabels() { return false; }
		public void setRotateEdgeLabels(boolean rotate) { return; }
            });

    }
    
    
    /**
     * Edges that touch a relation vertex, in either direction, get a quadratic curve; all other
     * edges get a straight line.
     */
    private  Shape getShape(Edge e){
	DirectedEdge de = (DirectedEdge)e;
	boolean relation2actorEdge =
	    ((de.getSource() instanceof RelationVertex) &&
	     (de.getDest() instanceof ActorVertex));
	boolean actor2relationEdge =
	    ((de.getSource() instanceof ActorVertex) &&
	     (de.getDest() instanceof RelationVertex));
	boolean actor2actorEdge =
	    ((de.getSource() instanceof ActorVertex) &&
	     (de.getDest() instanceof ActorVertex));
	
	if (relation2actorEdge) {
	    return ((Shape) new EdgeShape.QuadCurve());
	    
	}
	else {
	    if (actor2relationEdge) {
		return ((Shape) new EdgeShape.QuadCurve());
	    }
	    else {
		if (actor2actorEdge) {
		    return ((Shape) new EdgeShape.Line());
		}
		else {
		    return ((Shape) new EdgeShape.Line());
		}
	    
	    }
	}
    }
    
    /**
     * Returns the metric shown on an edge, rounded to one decimal, or an empty string. In both
     * directions between a relation and an actor, it shows the strength of the relation's
     * dependency entry for that actor whenever relationActorEdgeType is anything but NONE.
     * Actor-to-actor edges show getStructPowerBrut of the source actor's target entry for the
     * destination whenever actorActorEdgeType is not NONE. For example, a strength of 0.47 becomes
     * "0.5".
     */
    private String getEdgeLabel(DirectedEdge edge) {
	boolean relation2actorEdge =
	    ((edge.getSource() instanceof RelationVertex) &&
	     (edge.getDest() instanceof ActorVertex));
	boolean actor2relationEdge =
	    ((edge.getSource() instanceof ActorVertex) &&
	     (edge.getDest() instanceof RelationVertex));
	boolean actor2actorEdge =
	    ((edge.getSource() instanceof ActorVertex) &&
	     (edge.getDest() instanceof ActorVertex));

	if (relation2actorEdge) {
	    RelationNew r = ((RelationVertex)edge.getSource()).relationNew;
	    ActorNew a = ((ActorVertex)edge.getDest()).actorNew;
	    if (!relationActorEdgeType.equals("NONE")) {
		return ""+shiftDecimal(r.getDepend(a.getName()).getStrength(),1);
	    }
	}
	if (actor2relationEdge) {
	    RelationNew r = ((RelationVertex)edge.getDest()).relationNew;
	    ActorNew a = ((ActorVertex)edge.getSource()).actorNew;
	    if (!relationActorEdgeType.equals("NONE")) {
		return ""+shiftDecimal(r.getDepend(a.getName()).getStrength(),1);
	    }
	}
	
	if (actor2actorEdge) {
	    ActorNew a = ((ActorVertex)edge.getSource()).actorNew;
	    ActorNew b = ((ActorVertex)edge.getDest()).actorNew;
	    if (!actorActorEdgeType.equals("NONE")) {
		return ""+shiftDecimal(a.getTarget(b.getName()).getStructPowerBrut(),1);
	    }
	}
	
	return "";
    }
    
    /**
     * An edge is drawn only when its kind matches the view: edges between an actor and a relation,
     * in either direction, under "Actors & Relations", and actor-to-actor edges under "Actors".
     * Any other graphType hides every edge. graphType is read on each call, so the view's current
     * setting applies.
     */
    private  boolean getEdgeIncludePredicate(DirectedEdge edge)
    {
    	boolean relation2actorEdge = ((edge.getSource() instanceof RelationVertex) &&
    								  (edge.getDest() instanceof ActorVertex));
    	boolean actor2actorEdge =
    	    ((edge.getSource() instanceof ActorVertex) &&
    	     (edge.getDest() instanceof ActorVertex));
    	boolean actor2relationEdge = ((edge.getSource() instanceof ActorVertex) &&
				   (edge.getDest() instanceof RelationVertex));
    	boolean actorGraphType = view.graphType.equals("Actors");
    	boolean reLationActorGraphType = view.graphType.equals("Actors & Relations");

    	if((reLationActorGraphType && (relation2actorEdge || actor2relationEdge))
    			|| (actorGraphType && actor2actorEdge))
    	{
    		return true;
    	}
    	else
    	{
    		return false;
    	}
    	
    }
    
    /**
     * Under "Actors & Relations" every vertex is shown, under "Actors" only actor vertices are
     * shown, and under any other graphType none are.
     */
    private  boolean getVertexIncludePredicate(ArchetypeVertex v)
    {
    	boolean actorVertex = (v instanceof ActorVertex );
    	boolean actorGraphType = view.graphType.equals("Actors");
    	boolean reLationActorGraphType = view.graphType.equals("Actors & Relations");
    	if(!reLationActorGraphType && !(actorGraphType && actorVertex))
    	{
    		return false;
    	}
    	else
    	{
    		return true;
    	}
    	
    }


    
    /**
     * Shared default for the four mode fields; any other value turns a metric on.
     */
    private static final String NONE = "NONE";
    
    
    /**
     * Mode strings set from outside the class. relationVertexType and actorVertexType pick a named
     * metric for vertex labels and sizes. A value that is not NONE but not recognised leaves the
     * label as the bare name and gives the default size. For the two edge modes, any value other
     * than NONE selects the single metric their edge kind has.
     */
    public String relationVertexType = NONE;
    public String actorVertexType = NONE;
    public String relationActorEdgeType = NONE;
    public String actorActorEdgeType = NONE;
    
    /**
     * Supplies the minimum and maximum of each metric used for scaling; it is null until setOrgNew
     * is called.
     */
    private  OrgNew orgNew;

    // Method to set the OrgNew object
    public void setOrgNew(OrgNew orgNew) {
    	this.orgNew = orgNew;
    }
    
    
    
    /**
     * Starts from the actor or relation name and, when the matching mode names a known metric,
     * appends " : " and that metric rounded to one decimal. For example, actor A1 with autonomy
     * 3.14 under AUTONOMY becomes "A1 : 3.1". Vertices of any other type get an empty label.
     */
    private  String getVertexLabel(ArchetypeVertex v) {
	String label = "";

	if (v instanceof ActorVertex) {
	    ActorVertex av = (ActorVertex)v;
	    label = av.actorNew.getName();
	    ActorNew a = av.actorNew;
	    if (!actorVertexType.equals(NONE)) {
		if (actorVertexType.equals("AUTONOMY"))  { 
		    label+=" : "+shiftDecimal(a.getAutonomy(),1); }
		else  {if (actorVertexType.equals("SUBORDINATION")) {
		    label+=" : "+shiftDecimal(a.getSubordination(),1); }
		      else {if (actorVertexType.equals("MAX_SATISFACTION")) {
			  label+=" : "+shiftDecimal(a.getMaxSatis(),1); }
			    else {if (actorVertexType.equals("MIN_SATISFACTION")) {
				label+=" : "+shiftDecimal(a.getMinSatis(),1); }
			    }
		      }
		}
	    }
	}

	if (v instanceof RelationVertex) {
	    RelationVertex rv = (RelationVertex)v;
	    label = rv.relationNew.getName();
	    RelationNew r = rv.relationNew;
	    if (!relationVertexType.equals(NONE)) {
		if (relationVertexType.equals("MAX_POTENTIAL_STRENGTH"))  { 
		    label+=" : "+shiftDecimal(r.getMaxPotentialStrength(),1); }
		else  {if (relationVertexType.equals("ACCUMULATED_POTENTIAL_STRENGTH")) {
		   label+=" : "+shiftDecimal(r.getAccumulatedPotentialStrength(),1); }
		      else {if (relationVertexType.equals("EFFECTIVE_MAX_STRENGTH")) {
		  label+=" : "+shiftDecimal(r.getEffectiveMaxStrength(),1); }
			    else {if (relationVertexType.equals("ACCUMULATED_EFFECTIVE_STRENGTH")) {
					label+=" : "+shiftDecimal(r.getAccumulatedEffectiveStrength(),1); }
				else {if (relationVertexType.equals("RELEVANCE")) {
					label+=" : "+shiftDecimal(r.getRelevance(),1); }
				}
			    }
		      }
		}
	    }
	}

	return label;
	
    }

    /**
     * Relation vertices are squares and actor vertices are circles, 16 pixels across while their
     * mode is NONE. Otherwise the metric value is mapped linearly from the organization's [min,
     * max] for that metric onto [15, 40], multiplied by the square root of 2 and truncated to an
     * int.
     */
    private  Shape getShape(Vertex v) {
    	// size scaled linearly between minSize and maxSize
    	double minSize = 15;
	    double maxSize = 40;
	    
    	if (v instanceof RelationVertex) {
    	    RelationVertex rv = (RelationVertex)v;
    	    RelationNew r = rv.relationNew;
    	    // default size
    	    int size = 16;
    	    if (!relationVertexType.equals(NONE)) {
    	    	double val = 0, max=0, min=0;
    	    
    	    	if (relationVertexType.equals("MAX_POTENTIAL_STRENGTH"))  { 
    	    		val = r.getMaxPotentialStrength();
    	    		max = orgNew.getMaxRelationMaxPotentialStrength();
    	    		min = orgNew.getMinRelationMaxPotentialStrength();
	    	}
    	    	else  {if (relationVertexType.equals("ACCUMULATED_POTENTIAL_STRENGTH")) {
    	    		val = r.getAccumulatedPotentialStrength();
    	    		max = orgNew.getMaxRelationAccumulatedPotentialStrength();
    	    		min = orgNew.getMinRelationAccumulatedPotentialStrength();
	    	} 
	    	else {if (relationVertexType.equals("EFFECTIVE_MAX_STRENGTH")) {
    	    		val = r.getEffectiveMaxStrength();
    	    		max = orgNew.getMaxRelationEffectiveMaxStrength();
    	    		min = orgNew.getMinRelationEffectiveMaxStrength();
	    	} 
	    	else {if (relationVertexType.equals("ACCUMULATED_EFFECTIVE_STRENGTH")) {
    	    		val = r.getAccumulatedEffectiveStrength();
    	    		max = orgNew.getMaxRelationAccumulatedEffectiveStrength();
    	    		min = orgNew.getMinRelationAccumulatedEffectiveStrength();
			} 
			else {if (relationVertexType.equals("RELEVANCE")) {
    	    		val = r.getRelevance();
    	    		max = orgNew.getMaxRelationRelevance();
    	    		min = orgNew.getMinRelationRelevance();
    	    		}
			}
			
	    	    }
	    	 }
    	      }
    	      // Example: min 0, max 10 and value 5 give 5*25/10 + 15 = 27.5, which times 1.414 is
    	      // 38.9, so a side of 38; values at the minimum and the maximum give 21 and 56. When
    	      // max equals min and the value equals them too, the result is 0/0, the NaN converts
    	      // to 0, and the check below falls back to 16. An unrecognised mode leaves all three
    	      // at 0 and ends the same way.
    	      double val1 = (Math.abs(val - min) * Math.abs(maxSize - minSize))/Math.abs(max-min) + minSize;
    	      size = new Double(val1 * Math.sqrt(2)).intValue();
    	      if(size==0){size=16;}

	    }
    	    
	    return (new Rectangle(-size/2, -size/2, size, size));
	}
	else {
	    if (v instanceof ActorVertex) {
		ActorVertex av = (ActorVertex)v;
		ActorNew a = av.actorNew;
		// default size
		int size = 16;
		if (!actorVertexType.equals(NONE)) {
		    double val = 0, max=0, min=0;
		    if (actorVertexType.equals("AUTONOMY")) {
				val = a.getAutonomy();
				max = orgNew.getMaxActorAutonomy();
				min = orgNew.getMinActorAutonomy();

		    }
		    else {if (actorVertexType.equals("SUBORDINATION")) {
				val = a.getSubordination();
				max = orgNew.getMaxActorSubordination();
				min = orgNew.getMinActorSubordination();

		    }
		    	else {if (actorVertexType.equals("MAX_SATISFACTION")) {
				val = a.getMaxSatis();
				max = orgNew.getMaxActorMaxSatisfaction();
				min = orgNew.getMinActorMaxSatisfaction();
		    	
		    	}
		    		else {if (actorVertexType.equals("MIN_SATISFACTION")) {
    	    			val = a.getMinSatis();
    	    			max = orgNew.getMaxActorMinSatisfaction();
    	    			min = orgNew.getMinActorMinSatisfaction();

    	    		}
		    
		    		}	    }	    
		    }
		    // Same mapping as for relations. For example, autonomy 2 with a minimum of 0 and a
		    // maximum of 8 gives 2*25/8 + 15 = 21.25, which times 1.414 is about 30.05, a diameter
		    // of 30.
		    double val1 = (Math.abs(val - min) * Math.abs(maxSize - minSize))/Math.abs(max-min) + minSize;
		    size = new Double(val1 * Math.sqrt(2)).intValue();
		    if(size==0){size=16;}

		}
		return (new Ellipse2D.Double(-size/2, -size/2, size, size));
	    }
	    else {
		// A vertex that is neither an actor nor a relation gets a fixed circle of diameter 16.
		return (new Ellipse2D.Double(-8, -8, 16, 16));
	    }
	    
	}
    }
    
    /**
     * Edge width is 0.5 while the mode for the edge's kind is NONE. Otherwise the metric is mapped
     * linearly from the organization's [min, max] onto [0.5, 3]; for example, strength 2 with a
     * minimum of 0 and a maximum of 4 gives 2*2.5/4 + 0.5 = 1.75. A NaN width, which arises when
     * min equals max and the value equals them, falls back to 0.5.
     */
    public Stroke getStroke(Edge e) {
	// width scaled linearly between minSize and maxSize
	double minSize = 0.5;
	double maxSize = 3;
	DirectedEdge de = (DirectedEdge)e;
	boolean relation2actorEdge =
	    ((de.getSource() instanceof RelationVertex) &&
	     (de.getDest() instanceof ActorVertex));
	boolean actor2relationEdge =
	    ((de.getSource() instanceof ActorVertex) &&
	     (de.getDest() instanceof RelationVertex));
	boolean actor2actorEdge =
	    ((de.getSource() instanceof ActorVertex) &&
	     (de.getDest() instanceof ActorVertex));
	
	if (relation2actorEdge) {
	    RelationVertex rv = (RelationVertex)de.getSource();
	    ActorVertex av = (ActorVertex)de.getDest();
	    RelationNew r = rv.relationNew;
	    ActorNew a = av.actorNew;
	    // default size
	    float size = (float)0.5;
	    if (!relationActorEdgeType.equals(NONE)) {
		double val = r.getDepend(a.getName()).getStrength();
		double max = orgNew.getMaxActorRelationStrength(); 
		double min = orgNew.getMinActorRelationStrength();
		double val1 = (Math.abs(val - min) * Math.abs(maxSize - minSize))/Math.abs(max-min) + minSize;
		size = new Double(val1).floatValue();
	    }
	    if (Float.isNaN(size)) {size = (float)0.5;}
	    // Relation-to-actor edges are dashed when the relation's controlling actor is someone
	    // other than this actor. They are solid when this actor is the controller or when the
	    // relation has no controller. In a graph built by BipartiteOrgGraph, the edges leaving a
	    // relation that has a controller always point to non-controlling actors, so they come out
	    // dashed.
	    if (r.getControlActor().getActorNew()!=null) {
		// relation to Actor edge
		
		if (r.getControlActor().getActorNew().getName().equals(a.getName())) {
		    //has to be normal size
		    return new BasicStroke(size);
		}
		else {
		    //dashed edge
		    // dashpattern - the array representing the pattern of dash lengths: [3,3,3,3,3]
		    float dash[] = { 3, 3, 3, 3, 3};
		    float dash_phase = 0;
		    return new BasicStroke(size,
					   BasicStroke.CAP_BUTT, 
					   BasicStroke.JOIN_MITER,
					   1.0f, 
					   dash, 
					   dash_phase);
		}
	    }
	    return new BasicStroke(size);
	}
	if (actor2relationEdge) {
	    RelationVertex rv = (RelationVertex)de.getDest();
	    ActorVertex av = (ActorVertex)de.getSource();
	    RelationNew r = rv.relationNew;
	    ActorNew a = av.actorNew;
	    // default size
	    float size = (float)0.5;
	    if (!relationActorEdgeType.equals(NONE)) {
		double val = r.getDepend(a.getName()).getStrength();
		double max = orgNew.getMaxActorRelationStrength();
		double min = orgNew.getMinActorRelationStrength();
		double val1 = (Math.abs(val - min) * Math.abs(maxSize - minSize))/Math.abs(max-min) + minSize;
		size = new Double(val1).floatValue();
	    }
	    if (Float.isNaN(size)) {size = (float)0.5;}
	    // BipartiteOrgGraph creates actor-to-relation edges only from the controlling actor, so
	    // for those edges the name test below holds and the stroke is solid.
	    if (r.getControlActor().getActorNew()!=null) {

		if (r.getControlActor().getActorNew().getName().equals(a.getName())) {
		return new BasicStroke(size);
		}
		else {
		    //dashed edge
		    // dashpattern - the array representing the pattern of dash lengths: [3,3,3,3,3]
		    float dash[] = { 3, 3, 3, 3, 3};
		    float dash_phase = 0;
		    return new BasicStroke(size,
					   BasicStroke.CAP_BUTT, 
					   BasicStroke.JOIN_MITER,
					   1.0f, 
					   dash, 
					   dash_phase);
		}
	    }
	    return new BasicStroke(size);
	}
	
	if (actor2actorEdge) {
	    ActorVertex av1 = (ActorVertex)de.getSource();
	    ActorVertex av2 = (ActorVertex)de.getDest();
	    ActorNew a = av1.actorNew;
	    ActorNew b = av2.actorNew;
	    // default size
	    float size = (float)0.5;
	    // The width comes from getStructPowerBrut of the source actor's target entry for the
	    // destination, scaled against the organization's actor-to-actor extremes.
	    if (!actorActorEdgeType.equals(NONE)) {
		double val = a.getTarget(b.getName()).getStructPowerBrut();
		double max = orgNew.getMaxActorActorStructuralPower();
		double min = orgNew.getMinActorActorStructuralPower();
		double val1 = (Math.abs(val - min) * Math.abs(maxSize - minSize))/Math.abs(max-min) + minSize;
		size = new Double(val1).floatValue();
	    }
	    if (Float.isNaN(size)) {size = (float)0.5;}
	    return new BasicStroke(size);
	}

	// Edges whose endpoints match none of the three kinds above get the thin default.
	return new BasicStroke((float)0.5);
    }

    /**
     * Rounds to decay decimal places by scaling up, rounding to the nearest whole number and
     * scaling back down. For example, 2.36 with decay 1 becomes 23.6, which rounds to 24 and
     * returns 2.4.
     */
    private double shiftDecimal(double d,int decay) {
    	double coef = Math.pow(10.0,decay);
    	double result = d*coef;
    	return Math.round(result)/coef;
    }

 }
