package DordeLix.GUI.simuLauncher.paramsPanels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * A component that paints a buffered image, as large as the image.
 */
public class BIComponent extends Component {
	private static final long serialVersionUID = 1L;

	private BufferedImage image;

	public BIComponent(BufferedImage image) {
		this.image = image;
		Dimension size = new Dimension(image.getWidth(), image.getHeight());
		setPreferredSize(size);
		setMinimumSize(size);
	}

	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, null);
	}
}
