package y.layout;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.base.YList;
import y.geom.YPoint;
import y.geom.YPointCursor;
import y.geom.YPointPath;

/**
 * A graph whose nodes and edges carry a layout: a box for each node, and bends and port offsets
 * for each edge. Nodes can be put into group nodes.
 */
public class LayoutGraph {

  private final YList nodeList = new YList();
  private final YList edgeList = new YList();
  private final HashMap nodeLayouts = new HashMap();
  private final HashMap edgeLayouts = new HashMap();
  private final HashMap parents = new HashMap();

  /**
   * Returns a new empty graph.
   */
  public LayoutGraph() {
  }

  /**
   * Creates a node at (0,0) with width and height 0.
   */
  public Node createNode() {
    Node node = new Node();
    nodeList.add(node);
    nodeLayouts.put(node, new NodeLayout());
    return node;
  }

  /**
   * Creates an edge from source to target, without bends and with both port offsets (0,0).
   */
  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge(source, target);
    edgeList.add(edge);
    edgeLayouts.put(edge, new EdgeLayout());
    return edge;
  }

  /**
   * Returns a cursor over the nodes, in the order they were created.
   */
  public NodeCursor nodes() {
    return (NodeCursor) nodeList.cursor();
  }

  /**
   * Returns a cursor over the edges, in the order they were created.
   */
  public EdgeCursor edges() {
    return (EdgeCursor) edgeList.cursor();
  }

  /**
   * Returns the number of nodes.
   */
  public int nodeCount() {
    return nodeLayouts.size();
  }

  /**
   * Returns the number of nodes, like {@link #nodeCount()}.
   */
  public int N() {
    return nodeCount();
  }

  /**
   * Returns the box of the given node.
   */
  public NodeLayout getLayout(Node node) {
    return (NodeLayout) nodeLayouts.get(node);
  }

  /**
   * Returns the bends and port offsets of the given edge.
   */
  public EdgeLayout getLayout(Edge edge) {
    return (EdgeLayout) edgeLayouts.get(edge);
  }

  /**
   * Returns the centre of the given node.
   */
  public YPoint getCenter(Node node) {
    return new YPoint(getCenterX(node), getCenterY(node));
  }

  /**
   * Returns the x coordinate of the given node's centre.
   */
  public double getCenterX(Node node) {
    NodeLayout layout = getLayout(node);
    return layout.x + layout.width / 2;
  }

  /**
   * Returns the y coordinate of the given node's centre.
   */
  public double getCenterY(Node node) {
    NodeLayout layout = getLayout(node);
    return layout.y + layout.height / 2;
  }

  /**
   * Moves the given node so that its centre lies at the given point.
   */
  public void setCenter(Node node, YPoint center) {
    setCenter(node, center.x, center.y);
  }

  /**
   * Moves the given node so that its centre lies at (x, y).
   */
  public void setCenter(Node node, double x, double y) {
    NodeLayout layout = getLayout(node);
    layout.x = x - layout.width / 2;
    layout.y = y - layout.height / 2;
  }

  /**
   * Returns the width of the given node.
   */
  public double getWidth(Node node) {
    return getLayout(node).width;
  }

  /**
   * Returns the height of the given node.
   */
  public double getHeight(Node node) {
    return getLayout(node).height;
  }

  /**
   * Sets the size of the given node; its upper-left corner stays where it is.
   */
  public void setSize(Node node, double width, double height) {
    NodeLayout layout = getLayout(node);
    layout.width = width;
    layout.height = height;
  }

  /**
   * Returns the source port offset of the given edge, relative to the centre of its source.
   */
  public YPoint getSourcePointRel(Edge edge) {
    return getLayout(edge).sourcePoint;
  }

  /**
   * Sets the source port offset of the given edge, relative to the centre of its source.
   */
  public void setSourcePointRel(Edge edge, YPoint point) {
    getLayout(edge).sourcePoint = point;
  }

  /**
   * Returns the target port offset of the given edge, relative to the centre of its target.
   */
  public YPoint getTargetPointRel(Edge edge) {
    return getLayout(edge).targetPoint;
  }

  /**
   * Sets the target port offset of the given edge, relative to the centre of its target.
   */
  public void setTargetPointRel(Edge edge, YPoint point) {
    getLayout(edge).targetPoint = point;
  }

  /**
   * Returns the bends of the given edge.
   */
  public YPointPath getPoints(Edge edge) {
    return new YPointPath(getLayout(edge).points);
  }

  /**
   * Replaces the bends of the given edge.
   */
  public void setPoints(Edge edge, YPointPath path) {
    ArrayList points = new ArrayList();
    for (YPointCursor pc = path.points(); pc.ok(); pc.next()) {
      points.add(pc.point());
    }
    getLayout(edge).points = points;
  }

  /**
   * Returns the smallest integer rectangle around all node boxes and bends. An empty graph gives
   * a rectangle with no area.
   */
  public Rectangle getBoundingBox() {
    return LayoutTool.getBoundingBox(this, nodes(), edges()).getBounds();
  }

  /**
   * Puts the given node into the given group node; null puts it at the top level.
   */
  public void setParent(Node node, Node group) {
    parents.put(node, group);
  }

  /**
   * Returns the group node that holds the given node, or null at the top level.
   */
  public Node getParent(Node node) {
    return (Node) parents.get(node);
  }
}
