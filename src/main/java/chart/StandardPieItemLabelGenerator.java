package chart;

import java.text.NumberFormat;

import org.jfree.chart.labels.StandardPieSectionLabelGenerator;

/**
 * Label generator of the pie sections, formatting the value and its percentage.
 */
public class StandardPieItemLabelGenerator extends StandardPieSectionLabelGenerator {
	private static final long serialVersionUID = 1L;

	public StandardPieItemLabelGenerator(String labelFormat, NumberFormat numberFormat, NumberFormat percentFormat) {
		super(labelFormat, numberFormat, percentFormat);
	}
}
