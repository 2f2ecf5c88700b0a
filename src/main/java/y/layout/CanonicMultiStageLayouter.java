package y.layout;

/**
 * Base class of layout algorithms that run their core step inside a pipeline of optional
 * stages. The stages are not part of this library: the switches record the choice only, and
 * {@link #doLayout(LayoutGraph)} hands the graph to {@link #doLayoutCore(LayoutGraph)}.
 */
public abstract class CanonicMultiStageLayouter implements Layouter {

  private boolean componentLayouterEnabled = true;
  private boolean selfLoopLayouterEnabled = true;
  private boolean parallelEdgeLayouterEnabled = true;
  private boolean groupNodeHidingEnabled = true;

  /**
   * Specifies whether the connected components are laid out one by one.
   */
  public void setComponentLayouterEnabled(boolean enabled) {
    componentLayouterEnabled = enabled;
  }

  /**
   * Specifies whether self-loops are laid out by a stage of their own.
   */
  public void setSelfLoopLayouterEnabled(boolean enabled) {
    selfLoopLayouterEnabled = enabled;
  }

  /**
   * Specifies whether parallel edges are laid out by a stage of their own.
   */
  public void setParallelEdgeLayouterEnabled(boolean enabled) {
    parallelEdgeLayouterEnabled = enabled;
  }

  /**
   * Specifies whether group nodes are hidden from the core step.
   */
  public void setGroupNodeHidingEnabled(boolean enabled) {
    groupNodeHidingEnabled = enabled;
  }

  /**
   * Returns whether the core step can lay out the given graph.
   */
  public abstract boolean canLayoutCore(LayoutGraph graph);

  /**
   * Runs the core step on the given graph.
   */
  public abstract void doLayoutCore(LayoutGraph graph);

  /**
   * Returns whether the core step can lay out the given graph.
   */
  public boolean canLayout(LayoutGraph graph) {
    return canLayoutCore(graph);
  }

  /**
   * Lays out the given graph by running the core step.
   */
  public void doLayout(LayoutGraph graph) {
    doLayoutCore(graph);
  }
}
