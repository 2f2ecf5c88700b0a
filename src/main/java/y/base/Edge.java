package y.base;

/**
 * A directed edge of a graph, from its source node to its target node.
 */
public class Edge {

  private final Node source;
  private final Node target;

  /**
   * Returns a new edge and registers it at both of its nodes, at a self-loop's node once.
   * Graphs create their edges with it.
   */
  public Edge(Node source, Node target) {
    this.source = source;
    this.target = target;
    source.edgeList.add(this);
    if (target != source) {
      target.edgeList.add(this);
    }
  }

  /**
   * Returns the node this edge starts at.
   */
  public Node source() {
    return source;
  }

  /**
   * Returns the node this edge ends at.
   */
  public Node target() {
    return target;
  }
}
