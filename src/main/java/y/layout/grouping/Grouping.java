package y.layout.grouping;

import y.base.NodeCursor;
import y.layout.LayoutGraph;

/**
 * Reads the group hierarchy of a graph.
 */
public class Grouping {

  private Grouping() {
  }

  /**
   * Returns true when no node of the graph lies in a group node.
   */
  public static boolean isFlat(LayoutGraph graph) {
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (graph.getParent(nc.node()) != null) {
        return false;
      }
    }
    return true;
  }
}
