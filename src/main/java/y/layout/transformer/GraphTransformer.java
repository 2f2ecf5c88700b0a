package y.layout.transformer;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import y.base.Edge;
import y.base.EdgeCursor;
import y.base.Node;
import y.base.NodeCursor;
import y.base.YCursor;
import y.base.YList;
import y.geom.Geom;
import y.geom.YDimension;
import y.geom.YPoint;
import y.geom.YPointCursor;
import y.geom.YPointPath;
import y.layout.CanonicMultiStageLayouter;
import y.layout.EdgeLayout;
import y.layout.LayoutGraph;
import y.layout.LayoutStage;
import y.layout.LayoutTool;
import y.layout.Layouter;
import y.layout.NodeLayout;
import y.layout.grouping.Grouping;
import y.layout.grouping.RecursiveGroupLayouter;

/**
 * GraphTransformer transforms a graph according to the configured
 * operation. It can be configured to perform mirroring, rotation, scaling,
 * and translation. In addition, it can be combined with an arbitrary core
 * layout algorithm to combine the layout of a graph with some post-processing.
 * The following properties affect layout processing:
 * <ul>
 *   <li><code>coreLayouter</code>: When set to an instance of
 *    <code>Layouter</code>, this algorithm is applied before a further
 *    transformation is carried out.
 *   </li>
 *   <li><code>operation</code>: Specifies the type of transformation that
 *     is applied to the graph.
 *   </li>
 *   <li><code>rotationAngle</code>: When rotating, this angle specifies the
 *     magnitude of the rotation.
 *   </li>
 *   <li><code>scaleNodeSize</code>: When scaling, a value of true indicates
 *     that the node sizes are scaled as well. The default is false.
 *   </li>
 *   <li><code>scaleFactorX</code>, <code>scaleFactorY</code>:
 *     Scaling factors in x and y direction.
 *   </li>
 * </ul>
 */
public class GraphTransformer extends CanonicMultiStageLayouter implements LayoutStage {

  /**
   * Constant specifying that a mirroring operation at the X axis should be
   * applied.
   */
  public static final int MIRROR_XAXIS = 0;

  /**
   * Constant specifying that a mirroring operation at the Y axis should be
   * applied.
   */
  public static final int MIRROR_YAXIS = 1;

  /**
   * Constant specifying that a rotation operation should be applied.
   */
  public static final int ROTATE = 2;

  /**
   * Constant specifying that a scaling operation should be applied.
   */
  public static final int SCALE = 3;

  /**
   * Constant specifying that a translation operation should be applied.
   */
  public static final int TRANSLATE = 4;

  private int operation;
  private double rotationAngle;
  private boolean scaleNodeSize;
  private double scaleFactorX;
  private double scaleFactorY;
  private double translateX;
  private double translateY;
  private boolean bestFitRotationEnabled;
  private double preferedLayoutWidth;
  private double preferedLayoutHeight;
  private Layouter coreLayouter;

  /**
   * Returns a new GraphTransformer instance.
   * Per default, the instance performs a scaling transformation with a scaling
   * factor of 1.
   */
  public GraphTransformer() {
    super();
    this.operation = SCALE;
    this.rotationAngle = 0.0;
    this.scaleNodeSize = false;
    this.scaleFactorX = 1.0;
    this.scaleFactorY = 1.0;
    this.translateX = 0.0;
    this.translateY = 0.0;
    this.bestFitRotationEnabled = false;
    // The default preferred aspect ratio for best-fit rotation is 1.41:1.
    this.preferedLayoutWidth = 1.41;
    this.preferedLayoutHeight = 1.0;
    // Turns off the component, self-loop, parallel-edge and group-hiding stages of the multi-stage
    // pipeline, so doLayoutCore gets the graph as given.
    setComponentLayouterEnabled(false);
    setSelfLoopLayouterEnabled(false);
    setParallelEdgeLayouterEnabled(false);
    setGroupNodeHidingEnabled(false);
  }

  /**
   * Specifies a layout algorithm that should be applied to a graph before the
   * actual transformation is performed.
   */
  public void setCoreLayouter(Layouter coreLayouter)
  {
      this.coreLayouter = coreLayouter;
  }

  /**
   * Returns the layout algorithm that will be applied before the actual
   * transformation is carried out.
   */
  public Layouter getCoreLayouter()
  {
      return this.coreLayouter;
  }

  /**
   * Specified the type of transformation that should be applied to the graph.
   * Allowed values are {@link #MIRROR_XAXIS}, {@link #MIRROR_YAXIS},
   * {@link #ROTATE}, {@link #SCALE}, or {@link #TRANSLATE}.
   */
  public void setOperation(int operation)
  {
      // Switching to any other operation clears best fit. Switching back to ROTATE does not
      // restore it, so enable best fit after choosing ROTATE.
      this.operation = operation;
      //disable bestfit when not in rotate mode
      if(operation!=ROTATE)
          bestFitRotationEnabled=false;
  }

  /**
   * Returns the type of transformation that will be applied to the graph.
   */
  public int getOperation()
  {
      return this.operation;
  }

  /**
   * Specifies the rotation angle. This is only relevant when the operation
   * is set to {@link #ROTATE}.
   */
  public void setRotationAngle(double rotationAngle)
  {
      this.rotationAngle = rotationAngle;
  }

  /**
   * Returns the rotation angle which will be applied to the graph.
   */
  public double getRotationAngle() {
      return this.rotationAngle;
  }

  /**
   * If enabled automatically computes a rotation angle that yields better
   * aspect ratio for the drawing.
   */
  public void setBestFitRotationEnabled(final boolean value) {
      bestFitRotationEnabled = value;
  }

  /**
   * Returns whether the BestFitRotation strategy is enabled. See also
   * {@link #setBestFitRotationEnabled(boolean)} for more information.
   */
  public boolean isBestFitRotationEnabled() {
      return bestFitRotationEnabled;
  }

  /**
   * If BestFitRotation is enabled specifies a prefered aspect ratio for the
   * drawing.
   */
  public void setPreferedLayoutSize(double width, double height) {
      preferedLayoutWidth = width;
      preferedLayoutHeight = height;
  }

  /**
   * Specifies whether scaling also applies to the node sizes and to the
   * relative positions of the edge ports.
   */
  public void setScaleNodeSize(final boolean scaleNodeSize) {
    this.scaleNodeSize = scaleNodeSize;
  }

  /**
   * Returns whether the scaling factor is applied to the node geometries.
   * See also {@link #setScaleNodeSize(boolean)} for more information.
   */
  public boolean getScaleNodeSize() {
    return this.scaleNodeSize;
  }

  /**
   * Sets the scaling factor. This is only relevant when the operation is set
   * to {@link #SCALE}
   */
  public void setScaleFactor(final double scaleFactor) {
      // Sets the same factor for both directions.
      this.scaleFactorY = scaleFactor;
      this.scaleFactorX = scaleFactor;
  }

  /**
   * Sets the scaling factors for x and y direction. This is only relevant
   * when the operation is set to {@link #SCALE}.
   */
  public void setScaleFactors(final double scaleFactorX,
                              final double scaleFactorY) {
      this.scaleFactorX = scaleFactorX;
      this.scaleFactorY = scaleFactorY;
  }

  /**
   * Returns the scaling factor for the y direction.
   */
  public double getScaleFactorY() {
    return this.scaleFactorY;
  }

  /**
   * Returns the scaling factor for the x direction.
   */
  public double getScaleFactorX() {
    return this.scaleFactorX;
  }

  /**
   * Returns the translation offset for the x direction.
   */
  public double getTranslateX() {
    return this.translateX;
  }

  /**
   * Sets the translation offset for the x direction. This is only relevant
   * when the operation is set to {@link #TRANSLATE}.
   */
  public void setTranslateX(final double value) {
    this.translateX = value;
  }

  /**
   * Returns the translation offset for the y direction.
   */
  public double getTranslateY() {
    return this.translateY;
  }

  /**
   * Sets the translation offset for the y direction. This is only relevant
   * when the operation is set to {@link #TRANSLATE}.
   */
  public void setTranslateY(final double value) {
    this.translateY = value;
  }

  /*
   * Always returns true.
   */
  public boolean canLayoutCore(final LayoutGraph graph) {
    return true;
  }

  /**
   * Does the layout.
   */
  public void doLayoutCore(final LayoutGraph graph) {
    // Runs the core layouter first. The bounding box is taken afterwards, so the transformation
    // refers to the core layouter's result.
    if(getCoreLayouter()!=null)
        getCoreLayouter().doLayout(graph);

    // compute Bounding Box
    Rectangle bBox = graph.getBoundingBox();
    // Returns before the switch when the box has no area, e.g. all nodes lie on one line and have
    // zero size. Then not even TRANSLATE or the group post-processing runs.
    if (bBox.width <= 0 || bBox.height <= 0) {
      return;
    }

    // chose graph transformation
    switch (operation) {
      case MIRROR_XAXIS:
        // layout all Nodes
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
          Node n = nc.node();
          graph.setCenter(n, mirrorXAxisPoint(graph.getCenter(n), bBox));
        }

        // layout all Edges
        ArrayList pathPoints = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
          Edge e = ec.edge();
          // update alignement of source port
          YPoint pt = graph.getSourcePointRel(e);
          // Port offsets are relative to the node centre. The centre is mirrored, so the offset's
          // y must be negated for the port to land on the mirrored position.
          graph.setSourcePointRel(e, new YPoint(pt.getX(), -(pt.getY())));
          // update alignement of target port
          pt = graph.getTargetPointRel(e);
          graph.setTargetPointRel(e, new YPoint(pt.getX(), -(pt.getY())));

          pathPoints.clear();
          // update position of all path points
          for (YPointCursor yc = graph.getPoints(e).points(); yc.ok(); yc.next()) {
            pathPoints.add(mirrorXAxisPoint(yc.point(), bBox));
          }
          graph.setPoints(e, new YPointPath(pathPoints));


        }

        break;
      case MIRROR_YAXIS:
        // layout all Nodes
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
          Node n = nc.node();
          graph.setCenter(n, mirrorYAxisPoint(graph.getCenter(n), bBox));
        }
        // layout all Edges

        ArrayList mirroredPoints = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
          Edge e = ec.edge();
          // update alignement of source port
          YPoint pt = graph.getSourcePointRel(e);
          // Same idea as for the X axis, but the offset's x is negated.
          graph.setSourcePointRel(e, new YPoint(-(pt.getX()), pt.getY()));

          // update alignement of target port
          pt = graph.getTargetPointRel(e);
          graph.setTargetPointRel(e, new YPoint(-(pt.getX()), pt.getY()));

          mirroredPoints.clear();
          // update position of all path points
          for (YPointCursor yc = graph.getPoints(e).points(); yc.ok(); yc.next()) {
            mirroredPoints.add(mirrorYAxisPoint(yc.point(), bBox));
          }

          graph.setPoints(e, new YPointPath(mirroredPoints));

        }

        break;
      case ROTATE :
          if (bestFitRotationEnabled) {
              applyBestFitRotationAngle(graph,preferedLayoutWidth,preferedLayoutHeight);
          } else {
              rotateGraph(graph,rotationAngle,bBox);
          }
          break;
      case SCALE :
        // transform the graph using an AffineTransform
        AffineTransform gt = new AffineTransform();

        // Rectangle fields are ints, so width / 2 truncates. With x=10 and width=5 the origin is
        // 12, not 12.5.
        double originX = bBox.x + bBox.width / 2;
        double originY = bBox.y + bBox.height / 2;
        Point2D tmp = new Point2D.Double();

        // Translating to the origin, scaling, then translating back scales about the bounding-box
        // centre. With centre (50,50) and factor 2, the point (60,50) goes to (70,50).
        gt.translate(originX, originY);
        gt.scale(scaleFactorX, scaleFactorY);
        gt.translate(-originX, -originY);

        // Layout all Nodes
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
          Node n = nc.node();

          // update the node position
          tmp.setLocation(graph.getCenterX(n), graph.getCenterY(n));
          gt.transform(tmp, tmp);

          // Port offsets are relative to the node centre. Scaling them with the node keeps each
          // port at the same relative spot on the resized node. A self-loop passes both checks, so
          // each of its ends is scaled exactly once. Without scaleNodeSize, ports keep their
          // absolute offsets.
          if (scaleNodeSize) {
              graph.setSize(n,graph.getWidth(n) * scaleFactorX,graph.getHeight(n) * scaleFactorY);

              for (EdgeCursor ec = n.edges(); ec.ok(); ec.next()) {
                  Edge edge = ec.edge();
                  if (edge.source() == n) {
                    YPoint pt = graph.getSourcePointRel(edge);
                    graph.setSourcePointRel(edge,new YPoint(pt.x * scaleFactorX,pt.y * scaleFactorY));
                  }
                  if (edge.target() == n) {
                    YPoint pt = graph.getTargetPointRel(edge);
                    graph.setTargetPointRel(edge, new YPoint(pt.x * scaleFactorX,pt.y * scaleFactorY));
                  }
              }
          }

          // The centre is set after setSize, so the node ends up centred on the transformed point
          // whichever corner setSize keeps fixed.
          graph.setCenter(n, tmp.getX(), tmp.getY());
        }

        // layout all Edges
        ArrayList scaledPoints = new ArrayList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
          Edge e = ec.edge();
          scaledPoints.clear();

          // update all bendspoints
          for (YPointCursor yc = graph.getPoints(e).points(); yc.ok(); yc.next()) {
            YPoint ptTmp = yc.point();
            tmp.setLocation(ptTmp.getX(), ptTmp.getY());
            gt.transform(tmp, tmp);
            scaledPoints.add(new YPoint(tmp.getX(), tmp.getY()));
          }
          graph.setPoints(e, new YPointPath(scaledPoints));
        }

        break;
      case TRANSLATE:
          LayoutTool.moveSubgraph(graph,graph.nodes(),getTranslateX(),getTranslateY());
          break;
    }

    // post-process graphs that contain groups
    if ( !Grouping.isFlat(graph)) {
        new RecursiveGroupLayouter().doLayout(graph);
    }
  }

  /**
   * Rotates the graph clock-wise by the specified rotation angle.
   *
   * @see Geom#toRadians(double)
   */
  private static void rotateGraph(final LayoutGraph g, double rotationAngle, Rectangle bBox) {
    // transform the graph using an AffineTransform
    AffineTransform gt = new AffineTransform();

    double originX = bBox.x + bBox.width / 2;
    double originY = bBox.y + bBox.height / 2;
    Point2D tmp = new Point2D.Double();

    gt.translate(originX, originY);
    // Geom.toRadians turns degrees into radians. With y growing downwards, a positive angle turns
    // the drawing clockwise on screen.
    gt.rotate(Geom.toRadians(rotationAngle));
    gt.translate(-originX, -originY);

    // Layout all Nodes
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();

      // update the node position
      tmp.setLocation(g.getCenterX(n), g.getCenterY(n));
      gt.transform(tmp, tmp);
      g.setCenter(n, tmp.getX(), tmp.getY());
    }

    // layout all Edges
    ArrayList rotatedPoints = new ArrayList();
    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      rotatedPoints.clear();

      // update all bendspoints
      for (YPointCursor yc = g.getPoints(e).points(); yc.ok(); yc.next()) {
        YPoint ptTmp = yc.point();
        tmp.setLocation(ptTmp.getX(), ptTmp.getY());
        gt.transform(tmp, tmp);
        rotatedPoints.add(new YPoint(tmp.getX(), tmp.getY()));
      }

      g.setPoints(e, new YPointPath(rotatedPoints));
    }
  }

  /**
   * Computes a rotation angle for the graph that leads to a drawing with better
   * aspect ratio and rotates the graph by it.
   * @return the rotation angle that was applied
   */
  public static double applyBestFitRotationAngle(LayoutGraph g,double preferedWidth,double preferedHeight) {
    double rotationAngle = findBestFitRotationAngle(g,preferedWidth,preferedHeight);
    // Uses a fresh bounding box, because this method can also be called on its own, outside
    // doLayoutCore.
    rotateGraph(g,rotationAngle,g.getBoundingBox());
    return rotationAngle;
  }

  /**
   * Computes a rotation angle for the graph that leads to a drawing with better
   * aspect ratio.
   * @return the best fitting rotation angle
   */
  public static double findBestFitRotationAngle(LayoutGraph g,double preferedWidth,double preferedHeight) {
    // With zero or one node no aspect ratio can be improved, so the angle is 0.
    if(g.nodeCount()>1) {
        // compute the convex hull for all layout objects
        // the points in extent points are the points from the convex hull so we don't have to do it later.

        YList extentPoints = computeLayoutHull(g);

        double bestAspectDiff = Double.MAX_VALUE;
        double bestAngle = 0.0;
        // Tries the 36 angles 0, 10, ..., 350 degrees. Because the comparison is a strict "<",
        // ties keep the smaller angle, so the result is always a multiple of 10.
        for (double i=0; i < 360; i+=10.0) {
            // determine the extent of the rotated graph
            YDimension rotatedExtent = computeRotatedExtent(extentPoints, i);

            // compare the computed size with the best fit
            double aspectDiff = Math.abs(rotatedExtent.getWidth() * preferedHeight - preferedWidth * rotatedExtent.getHeight());

            if (aspectDiff < bestAspectDiff) {
                bestAspectDiff = aspectDiff;
                bestAngle = i;
            }
        }
        return bestAngle;
    } else
        return 0.0;
  }

  /**
   * Scales and shifts the original positions of the nodes and bendpoints of a graph
   * in x and y to match the specified rectangle. This method considers the
   * node geometries during the transformation.
   *
   * @param g    the graph to transform
   * @param rect the rectangle defining the transformation.
   * @return the scale factors for x and y
   */
  public static double[] scaleToRect(final LayoutGraph g, final Rectangle rect) {
    double[] scaleValues = new double[2];

    // special case handling
    if (g.nodeCount() == 0) {
      // An empty graph yields {0, 0}, unlike {1, 1} for a graph that is left unscaled.
      return scaleValues;
    }

    // determine the minimum and the maximum coordinates at all four edges
    // of the graph via the node layouts.

    Node minXNode = null, maxXNode = null, minYNode = null, maxYNode = null;
    double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;

    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      NodeLayout nl = g.getLayout(n);

      if (nl.getX() < minX) {
        minX = nl.getX();
        minXNode = n;
      }
      if (nl.getX() + nl.getWidth() > maxX) {
        maxX = nl.getX() + nl.getWidth();
        maxXNode = n;
      }
      if (nl.getY() < minY) {
        minY = nl.getY();
        minYNode = n;
      }
      if (nl.getY() + nl.getHeight() > maxY) {
        maxY = nl.getY() + nl.getHeight();
        maxYNode = n;
      }
    }

    // shrink the rectangle by the half-sized nodes and bend points of the extreme
    // nodes.
    Rectangle extent = new Rectangle((int) g.getCenterX(minXNode),
                                     (int) g.getCenterY(minYNode),
                                     (int) (g.getCenterX(maxXNode) - g.getCenterX(minXNode)),
                                     (int) (g.getCenterY(maxYNode) - g.getCenterY(minYNode)));

    double minXHalfWidth = g.getWidth(minXNode) / 2;
    double maxXHalfWidth = g.getWidth(maxXNode) / 2;
    double minYHalfHeight = g.getHeight(minYNode) / 2;
    double maxYHalfHeight = g.getHeight(maxYNode) / 2;

    Rectangle target = new Rectangle((int) (rect.x + minXHalfWidth),
                                     (int) (rect.y + maxXHalfWidth),
                                     (int) (rect.width - minXHalfWidth - maxXHalfWidth),
                                     (int) (rect.height - minYHalfHeight - maxYHalfHeight));

    // scale if the extent has a valid size

    if (extent.width > 1 && extent.height > 1) {
      // compute the scale factor for both coords.
      double sx = target.width / (double) extent.width;
      double sy = target.height / (double) extent.height;

      scaleValues[0] = sx;
      scaleValues[1] = sy;

      // transform all node center coordinates
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        Node n = nc.node();
        // Scales about (0,0) rather than the centre. The translate below moves the result back
        // into rect. Node sizes and port offsets stay unchanged.
        g.setCenter(n, g.getCenterX(n) * sx, g.getCenterY(n) * sy);
      }

      // transform all edge bendpoints
      ArrayList coords = new ArrayList();
      for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
        Edge e = ec.edge();
        coords.clear();

        // update all bendspoints
        for (YPointCursor yc = g.getPoints(e).points(); yc.ok(); yc.next()) {
          YPoint orig = yc.point();
          coords.add(new YPoint(orig.x * sx, orig.y * sy));
        }

        g.setPoints(e, new YPointPath(coords));
      }

      Rectangle bounds = g.getBoundingBox();

      // Aligns the top-left corner of the scaled bounding box with the top-left corner of rect.
      translate(g, rect.x - bounds.x, rect.y - bounds.y);
    } else {
      scaleValues[0] = scaleValues[1] = 1.0;
    }
    return scaleValues;
  }

  /**
   * Scales and translates the original positions of the nodes and the bendpoints of a graph
   * to match the specified rectangle. This method considers the
   * node sizes during the transformation.
   */
  public static void setMaximalBounds(final LayoutGraph g, final double x,
                                      final double y, final double width,
                                      final double height) {
    Rectangle2D.Double maxBounds = new Rectangle2D.Double(x, y, width, height);
    // Special case handling:
    if (g.N() == 0) {
      return;
    }

    // Calculate the bounds of the graph and make sure the area which is
    // available for the graph is large enough to contain at least all nodes.
    // Since all nodes keep their size, this area is large enough for the
    // graph, if it is large enough for all nodes
    double gMinX = Double.MAX_VALUE;
    double gMinY = Double.MAX_VALUE;
    double gMaxX = -Double.MAX_VALUE;
    double gMaxY = -Double.MAX_VALUE;
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      Node node = nc.node();
      // If any node is wider or taller than the area, the graph is left entirely unchanged.
      if (g.getWidth(node) > width || g.getHeight(node) > height) {
        return;
      }
      gMinX = Math.min(gMinX, g.getCenterX(node));
      gMinY = Math.min(gMinY, g.getCenterY(node));
      gMaxX = Math.max(gMaxX, g.getCenterX(node));
      gMaxY = Math.max(gMaxY, g.getCenterY(node));
    }
    // The midpoint of the node centres, not of the node bounds.
    double gCenterX = gMinX + (gMaxX - gMinX) / 2.0;
    double gCenterY = gMinY + (gMaxY - gMinY) / 2.0;
    // Only the size of the area matters here. Its position is handled by the final move.
    double aCenterX = width / 2.0;
    double aCenterY = height / 2.0;

    // Calculate the factor for rescaling only the coordinates of the
    // nodes as large as possible, but not larger than the available
    // area.
    double scaleX = 1.0;
    double scaleY = 1.0;
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      // calculate the factor for the node, which is maximal for x and y
      // without overlapping the border of the available area
      double distanceX = Math.abs(gCenterX - g.getCenterX(n));
      double distanceY = Math.abs(gCenterY - g.getCenterY(n));
      double roomX = aCenterX - g.getWidth(n) / 2.0;
      double roomY = aCenterY - g.getHeight(n) / 2.0;
      scaleX = Math.min(scaleX, roomX / distanceX);
      scaleY = Math.min(scaleY, roomY / distanceY);
    }

    // Scale with the calculated factors iff one of the factors is smaller
    // than 1.0
    if (scaleX < 1.0 || scaleY < 1.0) {
      GraphTransformer transformer = new GraphTransformer();
      transformer.setOperation(SCALE);
      transformer.setScaleFactors(scaleX, scaleY);
      transformer.setScaleNodeSize(false);
      // Scales about the bounding-box centre and keeps node sizes. It also runs group
      // post-processing when the graph isn't flat.
      transformer.doLayoutCore(g);
    }

    Rectangle2D bounds = LayoutTool.getBoundingBox(g,g.nodes(),g.edges());
    // Centres the graph in maxBounds only if it doesn't already fit. A graph that fits keeps its
    // position.
    if (!maxBounds.contains(bounds)) {
        LayoutTool.moveSubgraph(g,g.nodes(),maxBounds.getCenterX()-bounds.getCenterX(),maxBounds.getCenterY()-bounds.getCenterY());
    }
  }

  /**
   * Shifts node centres and bends by (x, y). Port offsets are relative to node centres, so they
   * need no change.
   */
  public static void translate(LayoutGraph g, double x, double y) {
      NodeCursor nc;
      // transform all node center coordinates
      for (nc = g.nodes(); nc.ok(); nc.next()) {
        Node n = nc.node();
        g.setCenter(n, g.getCenterX(n) + x, g.getCenterY(n) + y);
      }

      // transform all edge bendpoints
      ArrayList coords = new ArrayList();
      for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
        Edge e = ec.edge();
        coords.clear();

        // update all bendspoints
        for (YPointCursor yc = g.getPoints(e).points(); yc.ok(); yc.next()) {
          YPoint orig = yc.point();
          coords.add(new YPoint(orig.x + x, orig.y + y));
        }

        g.setPoints(e, new YPointPath(coords));
      }
  }

  private static YPoint mirrorXAxisPoint(YPoint pt, Rectangle bbox) {
    // Reflects about the horizontal line through the box centre. With box y=10 and height=40
    // (centre 30), y=15 becomes 45.
    return new YPoint(pt.x, 2 * bbox.y + bbox.height - pt.y);
  }

  private static YPoint mirrorYAxisPoint(YPoint pt, Rectangle bbox) {
    // Reflects about the vertical line through the box centre. With box x=0 and width=100, x=20
    // becomes 80.
    return new YPoint(2 * bbox.x + bbox.width - pt.x, pt.y);
  }

  /**
   * Uses only node centres and bend points, so node sizes don't count towards the rotated extent.
   * The bounding box of a point set equals that of its convex hull at every angle, so checking
   * just the hull points gives the same extent from fewer points.
   */
  private static YList computeLayoutHull(LayoutGraph g) {
    // collect all layout points
    YList pointList = new YList();
    for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
      NodeLayout nl = g.getLayout(nc.node());
      pointList.add(new YPoint(nl.getX() + nl.getWidth() / 2.0, nl.getY() + nl.getHeight() / 2.0));
    }

    for (EdgeCursor ec = g.edges(); ec.ok(); ec.next()) {
      EdgeLayout el = g.getLayout(ec.edge());

      for (int i = 0; i < el.pointCount(); i++) {
        pointList.add(el.getPoint(i));
      }
    }

    // return the convex hull for the list of points
    return Geom.calcConvexHull(pointList);
  }

  private static YDimension computeRotatedExtent(YList extentPoints, double rotationAngle) {
    // input angle is in degrees ... convert it to radians
    double rotationAngleRad = Geom.toRadians(rotationAngle);

    // the bounding-box for the rotated layout
    double minX = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE;
    double minY = Double.MAX_VALUE;
    double maxY = -Double.MAX_VALUE;

    // the values for the rotation matrix
    double m00 = Math.cos(rotationAngleRad);
    // These are the same rotation terms AffineTransform.rotate uses, so the angle chosen here is
    // measured the same way rotateGraph applies it. Rotating about the origin rather than the
    // layout centre is fine, because width and height don't depend on translation.
    double m01 = -Math.sin(rotationAngleRad);
    double m10 = Math.sin(rotationAngleRad);
    double m11 = Math.cos(rotationAngleRad);

    for (YCursor yc = extentPoints.cursor(); yc.ok(); yc.next()) {
      YPoint pt = (YPoint) yc.current();

      double newX = pt.getX() * m00 + pt.getY() * m01;
      double newY = pt.getX() * m10 + pt.getY() * m11;

      if (newX < minX) {
        minX = newX;
      }

      if (newY < minY) {
        minY = newY;
      }

      if (newX > maxX) {
        maxX = newX;
      }

      if (newY > maxY) {
        maxY = newY;
      }
    }

    return new YDimension(maxX - minX, maxY - minY);
  }
}
