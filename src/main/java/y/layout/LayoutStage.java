package y.layout;

/**
 * A layout algorithm that wraps another one, its core layouter.
 */
public interface LayoutStage extends Layouter {

  /**
   * Sets the wrapped layout algorithm.
   */
  void setCoreLayouter(Layouter coreLayouter);

  /**
   * Returns the wrapped layout algorithm.
   */
  Layouter getCoreLayouter();
}
