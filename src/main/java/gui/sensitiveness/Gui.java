package gui.sensitiveness;

/**
 * Graphical user interface that can be launched
 */
public interface Gui {

    /**
     * Starts the interface; how it is shown is left to the implementation.
     */
    public void launch();

}
