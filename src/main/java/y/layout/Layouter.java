package y.layout;

/**
 * A layout algorithm: it changes the positions of a graph's nodes and edges.
 */
public interface Layouter {

  /**
   * Returns whether this algorithm can lay out the given graph.
   */
  boolean canLayout(LayoutGraph graph);

  /**
   * Lays out the given graph.
   */
  void doLayout(LayoutGraph graph);
}
