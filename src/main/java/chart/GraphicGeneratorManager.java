/*
 * Factory that returns a GraphicGenerator, either the default one or one chosen by name.
 */
package chart;

/**
 * 
 * This class is to get the current GraphicGenerator
 * 
 * 
 */

public class GraphicGeneratorManager {

	/**
	 * Each call builds a new JFreeChartGraphicGenerator, and no instance is cached.
	 */
	public static GraphicGenerator getDefaultGraphicGenerator() {
		return new JFreeChartGraphicGenerator();
	}
	
	public static GraphicGenerator getGraphicGenerator(String name) throws GraphicGeneratorException {
		// The match ignores case, so jfreechart also works; any other name throws, and a null name
		// fails with NullPointerException.
		if (name.toUpperCase().equals("JFREECHART")) {
			return new JFreeChartGraphicGenerator();		
		}
		throw new GraphicGeneratorException("Unknow graphic generator");
	}
}
