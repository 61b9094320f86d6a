/*
 * Checked exception thrown when a graphic generator is requested by a name that is not recognised.
 */
package chart;

public class GraphicGeneratorException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public GraphicGeneratorException (String message) {
		super(message);
	}

}
