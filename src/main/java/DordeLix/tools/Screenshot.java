package DordeLix.tools;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

/**
 * Writes the painted content of a panel into a PNG file.
 */
public class Screenshot {

	/**
	 * Paints panel into an image and writes it to name.png.
	 */
	public static void export_frame2png(String name, JPanel panel) throws IOException {
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		panel.paint(image.getGraphics());
		ImageIO.write(image, "png", new File(name + ".png"));
	}
}
