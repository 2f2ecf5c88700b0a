package y.layout;

import java.awt.geom.Rectangle2D;
import java.util.HashSet;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.NodeCursor;
import y.geom.YPoint;

/**
 * Helper functions that move and measure parts of a layout.
 */
public class LayoutTool {

  private LayoutTool() {
  }

  /**
   * Moves the given nodes by (dx, dy), and the bends of each edge whose two nodes are among them.
   */
  public static void moveSubgraph(LayoutGraph graph, NodeCursor nodes, double dx, double dy) {
    HashSet moved = new HashSet();
    for (; nodes.ok(); nodes.next()) {
      moved.add(nodes.node());
      NodeLayout layout = graph.getLayout(nodes.node());
      layout.x += dx;
      layout.y += dy;
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      if (moved.contains(e.source()) && moved.contains(e.target())) {
        EdgeLayout layout = graph.getLayout(e);
        for (int i = 0; i < layout.pointCount(); i++) {
          YPoint p = layout.getPoint(i);
          layout.points.set(i, new YPoint(p.x + dx, p.y + dy));
        }
      }
    }
  }

  /**
   * Returns the bounds of the given nodes' boxes and the given edges' bends. With neither, the
   * result has no area.
   */
  public static Rectangle2D getBoundingBox(LayoutGraph graph, NodeCursor nodes, EdgeCursor edges) {
    Rectangle2D box = null;
    for (; nodes.ok(); nodes.next()) {
      NodeLayout layout = graph.getLayout(nodes.node());
      box = add(box, layout.x, layout.y, layout.width, layout.height);
    }
    for (; edges.ok(); edges.next()) {
      EdgeLayout layout = graph.getLayout(edges.edge());
      for (int i = 0; i < layout.pointCount(); i++) {
        box = add(box, layout.getPoint(i).x, layout.getPoint(i).y, 0, 0);
      }
    }
    return box != null ? box : new Rectangle2D.Double();
  }

  private static Rectangle2D add(Rectangle2D box, double x, double y, double width, double height) {
    Rectangle2D r = new Rectangle2D.Double(x, y, width, height);
    if (box != null) {
      r.add(box);
    }
    return r;
  }
}
