/*
 * Builds a three-node graph with one port offset and one bend, prints each node centre and bend,
 * rotates the layout by 90 degrees with a GraphTransformer and prints them again; print walks the
 * node cursor first, then the bends of each edge.
 */
import java.util.Arrays;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.geom.YPoint;
import y.geom.YPointCursor;
import y.geom.YPointPath;
import y.layout.LayoutGraph;
import y.layout.transformer.GraphTransformer;

/**
 * Builds a small graph, rotates its layout by 90 degrees and prints it before and after.
 */
public class GraphTransformerExample {

  public static void main(String[] args) {
    LayoutGraph graph = new LayoutGraph();
    Node a = graph.createNode();
    Node b = graph.createNode();
    Node c = graph.createNode();
    // Sizes are set before centres because setCenter places the upper-left corner half a size away
    // from the centre: a gets corner (-15,-15), while the reverse order would leave a centred at
    // (15,15).
    graph.setSize(a, 30, 30);
    graph.setSize(b, 40, 20);
    graph.setSize(c, 30, 30);
    graph.setCenter(a, 0, 0);
    graph.setCenter(b, 100, 0);
    graph.setCenter(c, 100, 60);
    Edge ab = graph.createEdge(a, b);
    graph.setSourcePointRel(ab, new YPoint(15, 0));
    Edge ac = graph.createEdge(a, c);
    graph.setPoints(ac, new YPointPath(Arrays.asList(new YPoint(0, 60))));

    print("before", graph);
    GraphTransformer transformer = new GraphTransformer();
    transformer.setOperation(GraphTransformer.ROTATE);
    transformer.setRotationAngle(90);
    transformer.doLayout(graph);
    print("after rotating by 90 degrees", graph);
  }

  private static void print(String title, LayoutGraph graph) {
    System.out.println(title + ":");
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      System.out.println("  node centre " + format(graph.getCenter(nc.node())));
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      // Edge ab has no bends, so only ac's bend (0,60) is printed, and port offsets are never
      // printed.
      for (YPointCursor pc = graph.getPoints(ec.edge()).points(); pc.ok(); pc.next()) {
        System.out.println("  bend " + format(pc.point()));
      }
    }
  }

  private static String format(YPoint p) {
    return String.format("(%.1f, %.1f)", p.x, p.y);
  }
}
