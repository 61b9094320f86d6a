/*
 * Abstract base for actor size and shape: subclasses supply a size per vertex, that size is scaled
 * here by a shared multiplier, and every vertex is drawn as an ellipse of that size.
 */
package landaRix.actorSize;

import edu.uci.ics.jung.graph.Vertex;
import edu.uci.ics.jung.graph.decorators.AbstractVertexShapeFunction;
import edu.uci.ics.jung.graph.decorators.VertexSizeFunction;

import java.awt.Shape;

/**
 * classe pour mettre une taille aux acteur d'un reseau en fonction d'un ou
 * plusieurs parametres
 */
public abstract class ActorSizeFunction extends AbstractVertexShapeFunction implements VertexSizeFunction {

	private float coeffMult = 1;

	protected static final int DEFAULT_SIZE = 20;

	public ActorSizeFunction() {
		// Registers itself as the size function, so the inherited shape factory builds ellipses
		// sized by getSize.
		this.setSizeFunction(this);
	}

	/**
	 * Multiplies and then rounds to the nearest int, e.g. 20 with coeffMult 1.5 gives 30.
	 */
	public int getSizeCoeff(float size) {
		Float s = new Float(size * coeffMult);
		return Math.round(s);
	}

	public abstract int getSize(Vertex v);

	public Shape getShape(Vertex v) {
		return factory.getEllipse(v);
	}

	public void setCoeffMult(float coeff) {
		this.coeffMult = coeff;
	}

	public float getCoeffMult() {
		return this.coeffMult;
	}

}
