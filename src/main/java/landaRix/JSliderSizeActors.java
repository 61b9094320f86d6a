package landaRix;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import landaRix.actorSize.ActorSizeFunction;

import java.util.Hashtable;

import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Un slider permettant de redimensionner les acteurs d'un graphe, et d'appliquer directement le changement sur un renderer particulier 
 * 
 *
 */
public class JSliderSizeActors extends JSlider {

	private static final long serialVersionUID = 1L;

	private ActorSizeFunction asf;

	private VisualizationViewer vv;

	private float zoomMax;

	private float zoomMin;

	private static final int SLIDER_MAX = 100;

	private static final int SLIDER_MIN = 0;

	private static final int SLIDER_MIDDLE = 50;

	/**
	 * Le constructeur
	 * 
	 * @param min
	 *            : facteur d'agrandissement minimum (min <= 1)
	 * @param max
	 *            : facteur d'agrandissement maximum (max >= 1)
	 * @throws Exception
	 */
	public JSliderSizeActors(ActorSizeFunction asf, VisualizationViewer vv,
			float max, float min) throws Exception {
		// This creates a horizontal slider over 0..100. The start value 50 is replaced below by
		// the position of factor 1.
		super(0, SLIDER_MIN, SLIDER_MAX, SLIDER_MIDDLE);

		// These bounds keep factor 1 inside [min, max], so the x1 mark always falls on the slider.
		if (!(min < max && min <= 1 && max >= 1 && min > 0 && max > 0))
			throw new Exception("min and max or not in the bounds");

		this.zoomMax = max;
		this.zoomMin = min;
		this.asf = asf;
		this.vv = vv;

		// The listener is attached before setValue, so moving to the x1 position already sets the
		// function's coefficient.
		addChangeListener(changeListener());

		float step = (float) (max - min) / (SLIDER_MAX - SLIDER_MIN);

		// This is the position of factor 1. For example, with min 0.5 and max 2: step is 0.015 and
		// middle is round(33.33) = 33. That maps back to 0.995, so x1 is approximate.
		int middle = Math.round(new Float((1.0 - min) / step).floatValue());
		setMajorTickSpacing(middle);
		setValue(middle);
		setPaintTicks(true);
		Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
		labelTable.put(new Integer(SLIDER_MIN), new JLabel("x" + zoomMin));
		labelTable.put(new Integer(middle), new JLabel("x1"));
		labelTable.put(new Integer(SLIDER_MAX), new JLabel("x" + zoomMax));
		setLabelTable(labelTable);
		setPaintLabels(true);
	}

	/**
	 * Facteur d'agrandissement/rétrécissement à appliquer aux acteur en fonction de la position du slider
	 *  
	 * @param value
	 * @return
	 */
	protected float getZoom(float value) {
		// This is a linear map: 0 gives zoomMin and 100 gives zoomMax. With 0.5 and 2, the value
		// 50 gives 1.25.
		return ((zoomMax - zoomMin) * ((value - SLIDER_MIN) / (SLIDER_MAX - SLIDER_MIN))) + zoomMin;
	}

	/**
	 * Le renderer des acteurs à modifier
	 * @param asf
	 */
	public void setActorSizeFunction(ActorSizeFunction asf) {
		this.asf = asf;
	}

	/**
	 * Le listener associé au slider
	 * 
	 * @return
	 */
	private ChangeListener changeListener() {
		ChangeListener cl = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				float i = getValue();
				float coeff = getZoom(i);
				// asf is read on each change, so after setActorSizeFunction the next move scales
				// the new function.
				asf.setCoeffMult(coeff);
				vv.repaint();
			}
		};
		return cl;
	}

}
