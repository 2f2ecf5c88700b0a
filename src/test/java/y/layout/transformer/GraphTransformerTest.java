/*
 * Checks GraphTransformer's operations on a two-node graph that is built fresh before each test:
 * mirroring, rotating by a fixed or best-fitting angle, scaling with or without node sizes,
 * translating, running a core layouter first and refitting group nodes. It also checks the static
 * helpers that scale a graph into a rectangle or shrink it into maximal bounds. Expected values
 * are worked out from the box (-5,-5,110,50) around both node boxes, whose centre (50,20) stays
 * fixed under the mirrors, rotations and scaling. The last test feeds in degenerate graphs and
 * bounds and expects them unchanged.
 */
package y.layout.transformer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import y.base.Edge;
import y.base.Node;
import y.geom.YPoint;
import y.geom.YPointCursor;
import y.geom.YPointPath;
import y.layout.LayoutGraph;
import y.layout.NodeLayout;

public class GraphTransformerTest {

  /**
   * Tolerance for comparing doubles; the best-fit angle checks use an exact delta of 0 instead.
   */
  private static final double EPS = 1e-9;

  private LayoutGraph graph;
  private Node a;
  private Node b;
  private Edge e;

  /** A: 10x10 at (0,0); B: 10x10 at (100,40); A to B with a bend at (20,0). Box (-5,-5,110,50). */
  @Before
  public void setUp() {
    graph = new LayoutGraph();
    a = node(graph, 0, 0, 10);
    b = node(graph, 100, 40, 10);
    e = graph.createEdge(a, b);
    graph.setPoints(e, new YPointPath(Arrays.asList(new YPoint(20, 0))));
    // The port offsets are nonzero in both coordinates, so each mirror test can show which sign
    // flips.
    graph.setSourcePointRel(e, new YPoint(5, 3));
    graph.setTargetPointRel(e, new YPoint(-2, -4));
  }

  /**
   * Sets the size before the centre, since setCenter derives the corner from the current size.
   */
  private static Node node(LayoutGraph g, double x, double y, double size) {
    Node n = g.createNode();
    g.setSize(n, size, size);
    g.setCenter(n, x, y);
    return n;
  }

  private static GraphTransformer transformer(int operation) {
    GraphTransformer transformer = new GraphTransformer();
    transformer.setOperation(operation);
    return transformer;
  }

  private static void assertPoint(double x, double y, YPoint p) {
    assertEquals(x, p.x, EPS);
    assertEquals(y, p.y, EPS);
  }

  /**
   * Only the first bend is checked; e has exactly one.
   */
  private void assertLayout(double ax, double ay, double bx, double by, double bendX, double bendY) {
    assertPoint(ax, ay, graph.getCenter(a));
    assertPoint(bx, by, graph.getCenter(b));
    YPointCursor bends = graph.getPoints(e).points();
    assertPoint(bendX, bendY, bends.point());
  }

  private static void assertBox(double x, double y, double w, double h, NodeLayout layout) {
    assertArrayEquals(new double[] {x, y, w, h},
        new double[] {layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight()}, EPS);
  }

  @Test
  public void mirrorsAtTheXAxis() {
    transformer(GraphTransformer.MIRROR_XAXIS).doLayout(graph);
    // Mirroring about y = 20 maps y to 40 - y and negates the offsets' y.
    assertLayout(0, 40, 100, 0, 20, 40);
    assertPoint(5, -3, graph.getSourcePointRel(e));
    assertPoint(-2, 4, graph.getTargetPointRel(e));
  }

  @Test
  public void mirrorsAtTheYAxis() {
    transformer(GraphTransformer.MIRROR_YAXIS).doLayout(graph);
    // Mirroring about x = 50 maps x to 100 - x, so the bend moves from 20 to 80, and the offsets'
    // x is negated.
    assertLayout(100, 0, 0, 40, 80, 0);
    assertPoint(-5, 3, graph.getSourcePointRel(e));
    assertPoint(2, -4, graph.getTargetPointRel(e));
  }

  @Test
  public void rotatesAboutTheBoundingBoxCentre() {
    GraphTransformer rotate = transformer(GraphTransformer.ROTATE);
    rotate.setRotationAngle(90);
    rotate.doLayout(graph);
    // about (50,20): (x,y) goes to (70 - y, x - 30)
    assertLayout(70, -30, 30, 70, 70, -10);
  }

  @Test
  public void rotatesToTheBestFittingAngle() {
    // four corners of a 100 wide, 200 tall rectangle; box (-5,-5,110,210), centre (50,100)
    LayoutGraph g = new LayoutGraph();
    Node[] corners = {node(g, 0, 0, 10), node(g, 100, 0, 10), node(g, 0, 200, 10), node(g, 100, 200, 10)};
    // A box 110 wide and 210 tall, with a preferred size of 2 by 1, is expected to turn by exactly
    // 90.
    assertEquals(90, GraphTransformer.findBestFitRotationAngle(g, 2, 1), 0);

    GraphTransformer rotate = transformer(GraphTransformer.ROTATE);
    rotate.setBestFitRotationEnabled(true);
    rotate.setPreferedLayoutSize(2, 1);
    rotate.doLayout(g);
    // rotated by 90 about (50,100): (x,y) goes to (150 - y, x + 50)
    assertPoint(150, 50, g.getCenter(corners[0]));
    assertPoint(150, 150, g.getCenter(corners[1]));
    assertPoint(-50, 50, g.getCenter(corners[2]));
    assertPoint(-50, 150, g.getCenter(corners[3]));
  }

  @Test
  public void scalesWithAndWithoutNodeSizes() {
    // A self-loop's offset (1,1) is expected to become (2,2), scaled once although both of its
    // ends are A.
    Edge loop = graph.createEdge(a, a);
    graph.setSourcePointRel(loop, new YPoint(1, 1));
    GraphTransformer scale = new GraphTransformer();
    scale.setScaleFactor(2);
    scale.setScaleNodeSize(true);
    scale.doLayout(graph);
    // about (50,20): (x,y) goes to (2x - 50, 2y - 20)
    assertLayout(-50, -20, 150, 60, -10, -20);
    // With node sizes scaled, the 10 by 10 boxes become 20 by 20 and the offsets double: (5,3)
    // becomes (10,6).
    assertEquals(20, graph.getWidth(a), EPS);
    assertEquals(20, graph.getHeight(b), EPS);
    assertPoint(10, 6, graph.getSourcePointRel(e));
    assertPoint(-4, -8, graph.getTargetPointRel(e));
    assertPoint(2, 2, graph.getSourcePointRel(loop));

    // box now (-60,-30,220,100), centre (50,20) again
    scale.setScaleFactor(0.5);
    scale.setScaleNodeSize(false);
    scale.doLayout(graph);
    assertLayout(0, 0, 100, 40, 20, 0);
    // With node sizes unscaled, the width stays 20 and the port offset is left at (10,6) as well.
    assertEquals(20, graph.getWidth(a), EPS);
    assertPoint(10, 6, graph.getSourcePointRel(e));
  }

  @Test
  public void translatesByTheOffsets() {
    GraphTransformer translate = transformer(GraphTransformer.TRANSLATE);
    translate.setTranslateX(10);
    translate.setTranslateY(-5);
    translate.doLayout(graph);
    assertLayout(10, -5, 110, 35, 30, -5);

    // The static helper undoes the offsets applied above.
    GraphTransformer.translate(graph, -10, 5);
    assertLayout(0, 0, 100, 40, 20, 0);
  }

  @Test
  public void runsTheCoreLayouterFirst() {
    GraphTransformer rotate = transformer(GraphTransformer.ROTATE);
    rotate.setRotationAngle(90);
    GraphTransformer mirror = transformer(GraphTransformer.MIRROR_XAXIS);
    // mirror wraps rotate, and the expected values show that the rotation happens first.
    mirror.setCoreLayouter(rotate);
    mirror.doLayout(graph);
    // rotated as above, then mirrored in the new box (25,-35,50,110): y goes to 40 - y
    assertLayout(70, 70, 30, -30, 70, 50);
  }

  @Test
  public void refitsNestedGroupsInnermostFirst() {
    // Both group nodes start with size 0; inner holds a, while outer holds inner and b.
    Node inner = graph.createNode();
    Node outer = graph.createNode();
    graph.setParent(a, inner);
    graph.setParent(inner, outer);
    graph.setParent(b, outer);
    GraphTransformer translate = transformer(GraphTransformer.TRANSLATE);
    translate.setTranslateX(10);
    translate.doLayout(graph);
    // After the move, inner fits a's box; outer spans from inner's left edge 5 to b's right edge
    // 115 and from -5 to 45.
    assertBox(5, -5, 10, 10, graph.getLayout(inner));
    assertBox(5, -5, 110, 50, graph.getLayout(outer));
  }

  @Test
  public void scalesIntoARectangle() {
    // centres span 100 by 40; the rectangle less the half node sizes leaves 300 by 80
    double[] factors = GraphTransformer.scaleToRect(graph, new Rectangle(20, 30, 310, 90));
    assertArrayEquals(new double[] {3, 2}, factors, EPS);
    assertLayout(25, 35, 325, 115, 85, 35);
  }

  @Test
  public void shrinksAndCentresIntoTheMaximalBounds() {
    // The box is 110 wide and 50 tall, so only the width exceeds the 60 by 60 bounds.
    GraphTransformer.setMaximalBounds(graph, 0, 0, 60, 60);
    // x is scaled by (30 - 5) / 50 about x = 50, then the graph is moved by (-20, 10)
    assertLayout(5, 10, 55, 50, 15, 10);
  }

  @Test
  public void leavesDegenerateInputsAlone() {
    LayoutGraph line = new LayoutGraph();
    Node left = node(line, 0, 0, 0);
    Node right = node(line, 100, 0, 0);
    GraphTransformer translate = transformer(GraphTransformer.TRANSLATE);
    translate.setTranslateX(10);
    translate.setTranslateY(10);
    // Zero-size nodes on one line give a box with no area, and the translation is expected to
    // leave them where they are.
    translate.doLayout(line);
    assertPoint(0, 0, line.getCenter(left));
    assertPoint(100, 0, line.getCenter(right));

    // An empty graph is expected to give factors 0 and 0.
    assertArrayEquals(new double[] {0, 0},
        GraphTransformer.scaleToRect(new LayoutGraph(), new Rectangle(0, 0, 10, 10)), 0);

    // Bounds narrower than one node (8 < 10) are expected to leave the layout unchanged.
    GraphTransformer.setMaximalBounds(graph, 0, 0, 8, 100);
    assertLayout(0, 0, 100, 40, 20, 0);

    // one node whose self-loop bends far off to the right still keeps angle 0
    LayoutGraph single = new LayoutGraph();
    Node only = node(single, 0, 0, 10);
    single.setPoints(single.createEdge(only, only), new YPointPath(Arrays.asList(new YPoint(100, 0))));
    assertEquals(0, GraphTransformer.findBestFitRotationAngle(single, 1, 100), 0);
  }
}
