/*
 * Something that can be started through a single launch call.
 */
package gui.synthesis;

public interface Gui {
  public void launch();
}
