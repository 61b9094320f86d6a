/*
 * Contract for a sensitivity user interface that is started via launch.
 */
package gui.sensitivity;

public interface Gui {

	void launch();
}
