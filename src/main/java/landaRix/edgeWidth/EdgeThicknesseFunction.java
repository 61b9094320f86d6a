/*
 * Base for edge strokes whose width follows a per-edge value, mapped linearly between the bounds
 * each subclass reports.
 */
package landaRix.edgeWidth;

import edu.uci.ics.jung.graph.Edge;
import edu.uci.ics.jung.graph.decorators.EdgeStrokeFunction;

import java.awt.BasicStroke;
import java.awt.Stroke;

public abstract class EdgeThicknesseFunction implements EdgeStrokeFunction {

	protected static final float MAX_WIDTH = 3;

	protected static final float MIN_WIDTH = 0.5f;

	protected static final float DEFAULT_WIDTH = 1;

	public Stroke getStroke(Edge e) {
		float width = DEFAULT_WIDTH;
		float maxValue = getMaxValue();
		float minValue = getMinValue();
		// With equal bounds the width stays DEFAULT_WIDTH, which avoids a zero division; otherwise
		// the minimum maps to 0.5 and the maximum to 3, so bounds 0 and 4 with value 2 give 1.75.
		if (Double.compare(maxValue, minValue) != 0) {
			float var = getValue(e);
			width = (var - minValue) / (maxValue - minValue) * (MAX_WIDTH - MIN_WIDTH) + MIN_WIDTH;
		}
		return new BasicStroke(width);
	}

	protected abstract float getValue(Edge e);

	protected abstract float getMaxValue();

	protected abstract float getMinValue();
}
