package y.layout.grouping;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;

import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.base.YCursor;
import y.base.YList;
import y.layout.LayoutGraph;
import y.layout.LayoutTool;
import y.layout.Layouter;

/**
 * Lays out a grouped graph group by group. Without a core layouter it leaves the nodes where
 * they are and fits each group node's box to the union of its children's boxes, innermost groups
 * first, so that an outer group encloses its refitted inner groups. A group without children
 * keeps its box.
 */
public class RecursiveGroupLayouter implements Layouter {

  /**
   * Returns a new instance without a core layouter.
   */
  public RecursiveGroupLayouter() {
  }

  /**
   * Returns true: every graph can be laid out.
   */
  public boolean canLayout(LayoutGraph graph) {
    return true;
  }

  /**
   * Fits the group nodes of the given graph to their children.
   */
  public void doLayout(LayoutGraph graph) {
    HashMap children = new HashMap();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Node parent = graph.getParent(nc.node());
      if (parent != null) {
        if (!children.containsKey(parent)) {
          children.put(parent, new YList());
        }
        ((YList) children.get(parent)).add(nc.node());
      }
    }
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (graph.getParent(nc.node()) == null) {
        fit(graph, nc.node(), children);
      }
    }
  }

  private static void fit(LayoutGraph graph, Node group, HashMap children) {
    YList list = (YList) children.get(group);
    if (list == null) {
      return;
    }
    for (YCursor c = list.cursor(); c.ok(); c.next()) {
      fit(graph, (Node) c.current(), children);
    }
    Rectangle2D box = LayoutTool.getBoundingBox(graph, (NodeCursor) list.cursor(),
                                                (EdgeCursor) new YList().cursor());
    graph.setSize(group, box.getWidth(), box.getHeight());
    graph.setCenter(group, box.getCenterX(), box.getCenterY());
  }
}
