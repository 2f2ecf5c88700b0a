package y.layout;

import java.util.ArrayList;

import y.geom.YPoint;

/**
 * The geometry of an edge: its bends, and its port offsets relative to the centres of its nodes.
 */
public class EdgeLayout {

  ArrayList points = new ArrayList();
  YPoint sourcePoint = new YPoint(0, 0);
  YPoint targetPoint = new YPoint(0, 0);

  EdgeLayout() {
  }

  /**
   * Returns the number of bends.
   */
  public int pointCount() {
    return points.size();
  }

  /**
   * Returns the bend at the given index.
   */
  public YPoint getPoint(int index) {
    return (YPoint) points.get(index);
  }
}
