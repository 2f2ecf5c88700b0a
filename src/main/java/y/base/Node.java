package y.base;

/**
 * A node of a graph. It knows the edges that start or end at it.
 */
public class Node {

  final YList edgeList = new YList();

  /**
   * Returns a new node without edges. Graphs create their nodes with it.
   */
  public Node() {
  }

  /**
   * Returns a cursor over the edges at this node, in the order they were created. A self-loop
   * is visited once.
   */
  public EdgeCursor edges() {
    return (EdgeCursor) edgeList.cursor();
  }
}
