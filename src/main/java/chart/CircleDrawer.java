/*
 * Draws a circle or ellipse that fills a given rectangle, as a JFreeChart Drawable. The paints and
 * stroke are fixed by the constructor, and each draw call uses them to fill the shape and then
 * outline it.
 */
package chart;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;

import org.jfree.ui.Drawable;

/**
 * Draws a circle inside the given area: filled with fill when it is not null, then outlined.
 */
public class CircleDrawer implements Drawable {

	private Paint outlinePaint;
	private Stroke outlineStroke;
	private Paint fillPaint;

	public CircleDrawer(Paint outlinePaint, Stroke outlineStroke, Paint fillPaint) {
		this.outlinePaint = outlinePaint;
		this.outlineStroke = outlineStroke;
		this.fillPaint = fillPaint;
	}

	public void draw(Graphics2D g2, Rectangle2D area) {
		// The ellipse takes the area's bounds exactly, so a non-square area gives an ellipse
		// rather than a circle.
		Ellipse2D ellipse = new Ellipse2D.Double(area.getX(), area.getY(), area.getWidth(), area.getHeight());
		if (fillPaint != null) {
			g2.setPaint(fillPaint);
			g2.fill(ellipse);
		}
		// The outline is drawn only when both its paint and its stroke are set; otherwise the
		// shape stays fill-only.
		if (outlinePaint != null && outlineStroke != null) {
			g2.setPaint(outlinePaint);
			g2.setStroke(outlineStroke);
			g2.draw(ellipse);
		}
	}
}
